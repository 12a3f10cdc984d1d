/*
 * Receives the result of a banner load and builds the banner view from the first ad in the batch.
 * It inflates the placement's layout into the container and fills in the title, description and
 * logo. It then sets up the action button by action type and registers the views with the ad for
 * click and close tracking. A load error is reported as LOAD_FAILED.
 */
package com.quariza.frostrune;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.gs_byte.mod.BtAdResult;

import java.util.ArrayList;
import java.util.List;

final class BannerLoadListener implements TaskListener2.BatchListener
{

	final BannerAd banner;

	BannerLoadListener(BannerAd banner)
	{
		this.banner = banner;
	}

	@Override
	public final void onError(String s)
	{
		if (banner.listener != null)
			banner.listener.onResult(BtAdResult.LOAD_FAILED);
	}

	@Override
	public final void onBatch(List<ExpressAd> list)
	{
		// Only the first ad is used. A null first entry leaves the container as it was.
		if (list.get(0) == null)
			return;

		View banner_view;
		// attachToRoot is false, so the view is added explicitly below once the old banner has
		// been cleared.
		banner_view = LayoutInflater.from(banner.activity).inflate(banner.layoutId, banner.container, false);


		if (banner_view == null) {
			return;
		}

		if (banner.button != null) {
			// The old button reference is dropped before the container is cleared. Progress
			// callbacks therefore skip label updates until the new button is bound.
			banner.button = null;
		}
		banner.container.removeAllViews();
		banner.container.addView(banner_view);

		ExpressAd expressAd = list.get(0);
		// AQuery is rebound to the new view so that image loads target it.
		banner.query = new AQuery(banner_view);
		((TextView) banner_view.findViewById(banner.titleId)).setText(expressAd.getTitle());
		((TextView) banner_view.findViewById(banner.descriptionId)).setText(expressAd.getDescription());
		ImageView closeButton = (ImageView) banner_view.findViewById(banner.closeId);
		closeButton.setOnClickListener(new BannerCloseClickListener(banner));

		ResourceInfo resource = null;
		expressAd.getImages();
		if (!expressAd.getImages().isEmpty())
			resource = (ResourceInfo) expressAd.getImages().get(0);

		if (resource != null)
			resource.isValid();

		resource = expressAd.getLogo();
		// Only a valid logo is loaded into the image view; otherwise that view keeps whatever the
		// layout gives it.
		if (resource != null && resource.isValid()) {
			ImageOptions imageOptions = new ImageOptions();
			((AQuery) banner.query.id(banner_view.findViewById(banner.imageId))).image(resource.url, imageOptions);
		}

		banner.button = (Button) banner_view.findViewById(banner.buttonId);
		// Type 4 attaches the activity and routes download events to progressCallback, so the
		// button shows progress. Types 2, 3 and 5 get fixed labels, and any other type hides the
		// button.
		switch (expressAd.getActionType())
		{
            default:
                banner.button.setVisibility(View.GONE);
                break;

            case 4:
                expressAd.attachActivity(banner.activity);
                banner.button.setVisibility(View.VISIBLE);
                expressAd.setEventListener(banner.progressCallback);
                break;

            case 2:
            case 3:
                banner.button.setVisibility(View.VISIBLE);
                banner.button.setText(ComponentId.build(StringDecoder2.decode("", ""),
						StringDecoder2.decode("", "")));
                break;

            case 5:
                banner.button.setVisibility(View.VISIBLE);
                banner.button.setText(ComponentId.build(StringDecoder2.decode("", ""),
						StringDecoder2.decode("", "")));
                break;
		}
		
		ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(banner_view);
        ArrayList<View> creativeViews = new ArrayList<>();
        creativeViews.add(banner_view);
        creativeViews.add(banner.button);
        // The whole banner is the click view, and the banner and button are the creative views.
        // The close view and a BannerAdListener receive the close and show events.
        expressAd.registerViews((ViewGroup)banner_view, clickViews, creativeViews, closeButton, new BannerAdListener(banner));
		
		if (banner.showProgress)
		{
			AdDisplayHelper.getInstance().showBanner(banner.activity, banner_view, 2000);
		}
		// With clearAfterShow set, the container is emptied right after registration.
		if(banner.clearAfterShow){
			banner.container.removeAllViews();
		}
	}
}
