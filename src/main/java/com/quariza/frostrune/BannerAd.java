/*
 * Holds the state of one banner placement: the host activity, the container it fills, the result
 * listener, the resource ids of the banner layout and its parts, and the action button once one is
 * bound. BannerLoadListener, BannerAdListener and BannerCloseClickListener read these
 * package-private fields directly. progressCallback turns download events into button labels and
 * into result codes for the listener.
 */
package com.quariza.frostrune;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Button;

import com.androidquery.AQuery;
import com.gs_byte.mod.BtAdResult;

public final class BannerAd {
	AQuery query;
	Activity activity;
	ViewGroup container;
	AdResultListener listener;
	boolean clearAfterShow;
	boolean showProgress;
	TaskListener2 taskListener;
	/**
	 * Every handler checks button first, because it stays null until BannerLoadListener binds a
	 * banner. Handlers that report a result also check listener, which the caller may pass as
	 * null.
	 */
	final RequestListener progressCallback = new RequestListener() {
		@Override
		public final void onStart() {
			if (button != null) {
				button.setText(ComponentId.build(StringDecoder2.decode("", ""),
						StringDecoder2.decode("", "")));
			}
		}

		@Override
		@SuppressLint("")
		public final void onProgress(long total, long loaded, String s, String s1) {
			if (button != null) {
				// A total of zero or less means the size is unknown. A fixed label then replaces
				// the percentage, and the division below is never reached.
				if (total <= 0L)
				{
					button.setText(ComponentId.build(StringDecoder2.decode("", ""),
							StringDecoder2.decode("", "")));
				} else {
					// Multiplying before dividing keeps integer precision. For 300 of 1200 bytes,
					// 30000 / 1200 = 25, while dividing first would give 0.
					long value = (loaded * 100L) / total;
					button.setText(ComponentId.build(StringDecoder2.decode("", ""),
							StringDecoder2.decode("", "")) + value + ComponentId.build(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));
				}
			}
		}

		@Override
		public final void onStatus(long total, String path, String resultJson) {
			if (button != null) {
				button.setText(ComponentId.build(StringDecoder2.decode("", ""),
						StringDecoder2.decode("", "")));
			}

			if (listener != null) {
				listener.onResult(BtAdResult.DOWNLOAD_COMPLETE);
			}
		}

		@Override
		public final void onError(String error, String targetPath) {
			if (button != null) {
				button.setText(ComponentId.build(StringDecoder2.decode("", ""),
						StringDecoder2.decode("", "")));
			}

			if (listener != null) {
				listener.onResult(BtAdResult.DOWNLOAD_FAILED);
			}
		}

		@Override
		@SuppressLint("")
		public final void onRequestComplete(long total, long loaded, String url, String fileName) {
			// Unlike onProgress, this handler leaves the label unchanged when total is not
			// positive.
			if (button != null && total > 0L) {
				long value = (loaded * 100L) / total;
				button.setText(ComponentId.build(StringDecoder2.decode("", ""),
						StringDecoder2.decode("", "")) + value + ComponentId.build(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));
			}
		}

		@Override
		public final void onRequestCancelled(long progress, long total, String path, String error) {
			if (button != null) {
				button.setText(ComponentId.build(StringDecoder2.decode("", ""),
						StringDecoder2.decode("", "")));
			}

			if (listener != null) {
				listener.onResult(BtAdResult.DOWNLOAD_PAUSED);
			}
		}
	};
	Button button;
	int layoutId;
	int titleId;
	int descriptionId;
	int closeId;
	int imageId;
	int buttonId;

	/**
	 * The first flag becomes showProgress and the second becomes clearAfterShow;
	 * BannerLoadListener reads both after a banner is bound. Resource ids are looked up once here
	 * by name: the layout through findResourceId and its child views through
	 * findResourceIdSecondary.
	 */
	public BannerAd(Activity activity, boolean bl, boolean bl2, ViewGroup viewGroup, AdResultListener result) {
		this.activity = activity;
		this.showProgress = bl;
		this.clearAfterShow = bl2;
		this.container = viewGroup;
		this.taskListener = SdkGuard.getRequestBuilder().build(this.activity);
		this.listener = result;
		this.layoutId = ResourceLookup.findResourceId(this.activity, ComponentId.build(StringDecoder2.decode("", ""),
				StringDecoder2.decode("", "")));
		this.titleId = ResourceLookup.findResourceIdSecondary(this.activity, ComponentId.build(StringDecoder2.decode("", ""),
				StringDecoder2.decode("", "")));
		this.descriptionId = ResourceLookup.findResourceIdSecondary(this.activity, ComponentId.build(StringDecoder2.decode("", ""),
				StringDecoder2.decode("", "")));
		this.closeId = ResourceLookup.findResourceIdSecondary(this.activity, ComponentId.build(StringDecoder2.decode("", ""),
				StringDecoder2.decode("", "")));
		this.imageId = ResourceLookup.findResourceIdSecondary(this.activity, ComponentId.build(StringDecoder2.decode("", ""),
				StringDecoder2.decode("", "")));
		this.buttonId = ResourceLookup.findResourceIdSecondary(this.activity, ComponentId.build(StringDecoder2.decode("", ""),
				StringDecoder2.decode("", "")));
	}
	/**
	 * Returns the shorter screen side in pixels, for example 1080 for a 1080x2340 display in
	 * either orientation. Returns 600 if the metrics cannot be read.
	 */
	static int getMinScreenSize(Context context) {
		try {
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			return displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
		} catch (Throwable t) {
			return 600;
		}
	}
}
