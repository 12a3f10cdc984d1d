/*
 * Carries a download error code and message, and can be passed between Android components as a
 * Parcelable. The (code, message) constructor prefixes the message with a fixed decoded string and
 * stores the result both as the Throwable message and in the public message field. The Throwable
 * variant reduces the cause to text first. Parceling writes only code and message.
 */
package com.sdk.android.socialbase.downloader.error;

import android.os.Parcel;
import android.os.Parcelable;

import com.quariza.frostrune.DownloadUtils2;
import com.quariza.frostrune.StringDecoder;

public class DownloadException extends Exception implements Parcelable {
    public int code;
    public String message;    

    public static final Parcelable.Creator<DownloadException> CREATOR =
            new Parcelable.Creator<DownloadException>() {
                @Override
                public DownloadException createFromParcel(Parcel in) {
                    return new DownloadException(in);
                }

                @Override
                public DownloadException[] newArray(int size) {
                    return new DownloadException[size];
                }
            };

    public DownloadException() {
    }

    public DownloadException(int code, String message) {
        super(StringDecoder.decode("PAwbUyYpTw==", "gh66^tuk*8") + message);
        this.message = StringDecoder.decode("PAwbUyYpTw==", "gh66^tuk*8") + message;
        this.code = code;
    }

    public DownloadException(int code, Throwable e) {
        this(code, DownloadUtils2.getThrowableMessage(e));
    }

    /**
     * Fields are read in the order writeToParcel writes them; the Throwable message given to super
     * is not part of the parcel.
     */
    protected DownloadException(Parcel in) {
        code = in.readInt();
        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }
}
