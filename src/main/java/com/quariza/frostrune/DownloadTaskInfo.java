/*
 * Describes one download item as read-only properties: twenty strings, an int priority, four
 * boolean flags and an untyped payload.
 */
package com.quariza.frostrune;

/**
 * Only getters are declared, so this type gives no way to change an item. getPayload returns
 * Object, so callers must cast it themselves.
 */
public interface DownloadTaskInfo {
    String getName();
    String getTitle();
    String getDescription();
    String getFilePath();
    String getIconName();
    String getPackageName();
    String getMimeType();
    String getVersion();
    String getCategory();
    String getAuthor();
    String getTag();
    String getLabel();
    String getExtra();
    String getHeader();
    String getFooter();
    String getSource();
    String getTarget();
    String getState();
    String getError();
    String getSummary();
    int getPriority();
    boolean isEnabled();
    boolean isVisible();
    boolean isCancelable();
    boolean isResumable();
    Object getPayload();
}
