package com.android.sdk.opensdk.core.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.quariza.frostrune.NetworkUtils2;
import com.quariza.frostrune.TaskDetail;
import com.quariza.frostrune.VideoSurfaceListener;

/** Tip over the player asking before a video plays on a mobile network; its layout is a ViewStub of the player. */
public class MobileNetworkTip {
    public Context context;
    public Owner owner;
    public VideoSurfaceListener surfaceListener;
    public ViewStub tipStub;
    public View rootView;
    private View tip;
    private boolean allowed;

    /** The player UI that owns the tip. */
    public interface Owner {
    }

    /** True when the video may play now; otherwise shows the tip and the video waits. */
    public boolean canPlay(TaskDetail video) {
        if (allowed || video == null || context == null || !NetworkUtils2.isMobile(context)) {
            return true;
        }
        if (tip == null && tipStub != null && tipStub.getParent() != null) {
            tip = tipStub.inflate();
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allowed = true;
                    hide(false);
                    if (surfaceListener != null) {
                        surfaceListener.onStart();
                    }
                }
            });
        }
        if (tip == null) {
            return true;
        }
        tip.setVisibility(View.VISIBLE);
        return false;
    }

    /** Hides the tip. */
    public void hide(boolean reset) {
        if (tip != null) {
            tip.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return tip != null && tip.getVisibility() == View.VISIBLE;
    }
}
