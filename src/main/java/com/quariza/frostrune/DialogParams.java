package com.quariza.frostrune;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 对话框参数 - 支持自定义图标和View
 */
public final class DialogParams {
    public Context context;
    public boolean cancelable = true;

    public String title, message, positiveText, negativeText;
    public Drawable icon;
    public View customView; // 自定义View
    public DialogListener listener;

    private DialogParams(Builder builder) {
        context = builder.context;
        title = builder.title;
        message = builder.message;
        positiveText = builder.positiveText;
        negativeText = builder.negativeText;
        cancelable = builder.cancelable;
        icon = builder.icon;
        customView = builder.customView;
        listener = builder.listener;
    }

    // 供外部创建实例，额外参数不使用
    public DialogParams(Builder builder, byte unused) {
        this(builder);
    }

    public static final class Builder {
        Context context;
        public String title, message, positiveText, negativeText;
        boolean cancelable;
        Drawable icon;
        public View customView;
        public DialogListener listener;

        public Builder(Context context) { 
            this.context = context; 
        }
    }

    public interface DialogListener {
        void onPositive(DialogInterface dialog);
        void onNegative(DialogInterface dialog);
        void onShow(DialogInterface dialog);
        void onCancel(DialogInterface dialog);
        void onDismiss(DialogInterface dialog);
    }
}
