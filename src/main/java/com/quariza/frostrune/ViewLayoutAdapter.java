package com.quariza.frostrune;

import android.view.View;

public class ViewLayoutAdapter extends VideoAdClickListener {

    public ViewLayoutAdapter(AdData adData, String adKey, int slotType) {
        super(adData, adKey, slotType);
    }

    /** Called with the clicked view before the click is handled. */
    public void onViewClick(View view) {
    }

    @Override
    public void handleClick(View view, int downX, int downY, int upX, int upY) {
        onViewClick(view);
        super.handleClick(view, downX, downY, upX, upY);
    }
}
