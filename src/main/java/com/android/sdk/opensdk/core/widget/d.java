package com.android.sdk.opensdk.core.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.quariza.frostrune.NetworkUtils2;
import com.quariza.frostrune.TaskDetail;
import com.quariza.frostrune.VideoSurfaceListener;

/** Tip over the player asking before a video plays on a mobile network; its layout is a ViewStub of the player. */
public class d {
    public Context ֏;
    public u58f ހ;
    public VideoSurfaceListener ؠ;
    public ViewStub ށ;
    public View ނ;
    private View tip;
    private boolean allowed;

    /** The player UI that owns the tip. */
    public interface u58f {
    }

    /** True when the video may play now; otherwise shows the tip and the video waits. */
    public boolean ֏(TaskDetail video) {
        if (allowed || video == null || ֏ == null || !NetworkUtils2.isMobile(֏)) {
            return true;
        }
        if (tip == null && ށ != null && ށ.getParent() != null) {
            tip = ށ.inflate();
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allowed = true;
                    ֏(false);
                    if (ؠ != null) {
                        ؠ.onStart();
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
    public void ֏(boolean reset) {
        if (tip != null) {
            tip.setVisibility(View.GONE);
        }
    }

    public boolean ֏() {
        return tip != null && tip.getVisibility() == View.VISIBLE;
    }
}
