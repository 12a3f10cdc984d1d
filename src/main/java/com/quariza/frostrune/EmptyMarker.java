package com.quariza.frostrune;

/** Listener of the task store's start-up load (DownloadCenter.notifySessionListeners). */
public interface EmptyMarker {
}
