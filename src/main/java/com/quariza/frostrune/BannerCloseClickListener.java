/*
 * Dismisses the banner by clearing every view from the placement's container when the close view
 * is tapped.
 */
package com.quariza.frostrune;

import android.view.View;

final class BannerCloseClickListener
	 implements View.OnClickListener
{

	final BannerAd banner;

	BannerCloseClickListener(BannerAd banner)
	{
		this.banner = banner;
	}

	@Override
	public final void onClick(View view)
	{
		banner.container.removeAllViews();
	}
}
