/*
 * Forwards the bound banner's view events to the placement's result listener as BtAdResult codes.
 */
package com.quariza.frostrune;

import com.gs_byte.mod.BtAdResult;

final class BannerAdListener implements ExpressAd.AdListener
{

	final BannerAd banner;

	BannerAdListener(BannerAd banner)
	{
		this.banner = banner;
	}

	@Override
	public final void onAdShow()
	{
		if (banner.listener != null)
			banner.listener.onResult(BtAdResult.SHOWN);
	}


	@Override
	public final void onAdClicked(ExpressAd ad)
	{
		// A click with a null ad is dropped. Any other click is reported as SHOWN, the same code
		// onAdShow sends.
		if (ad != null)
			if (banner.listener != null)
				banner.listener.onResult(BtAdResult.SHOWN);
	}

	@Override
	public final void onAdClosed()
	{
		if (banner.listener != null)
			banner.listener.onResult(BtAdResult.CLOSED);
	}

}
