package com.android.sdk.opensdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TTRatingBar extends LinearLayout {
    private int starFillNum;
    private int starEmptyNum;
    private int starImageWidth;
    private int starImageHeight;
    private int starImagePadding;

    public TTRatingBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TTRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStarFillNum(int num) {
        starFillNum = num;
    }

    public void setStarEmptyNum(int num) {
        starEmptyNum = num;
    }

    public void setStarImageWidth(int width) {
        starImageWidth = width;
    }

    public void setStarImageHeight(int height) {
        starImageHeight = height;
    }

    public void setStarImagePadding(int padding) {
        starImagePadding = padding;
    }

    /** Rebuilds the stars from the values set. */
    public void refresh() {
        removeAllViews();
        for (int i = 0; i < starFillNum + starEmptyNum; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageResource(i < starFillNum ? android.R.drawable.star_on : android.R.drawable.star_off);
            LayoutParams params = new LayoutParams(starImageWidth, starImageHeight);
            params.rightMargin = starImagePadding;
            addView(star, params);
        }
    }
}
