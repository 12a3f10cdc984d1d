/*
 * Abstracts a surface-backed view: its holder, visibility, size, underlying View and surface
 * callback.
 */
package com.quariza.frostrune;

import android.view.SurfaceHolder;
import android.view.View;

public interface ViewHost {
    SurfaceHolder getHolder();
    void setVisibility(int visibility);
    View getView();
    void setSurfaceCallback(SurfaceCallback callback);
    void setSize(int width, int height);
    
    interface Marker {
    }
}
