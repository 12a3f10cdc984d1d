package com.quariza.frostrune;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

public final class AndroidDialogHandler implements DialogFactory {
	@Override 
	public final Dialog createDialog(DialogParams dialogParams) {
		AlertDialog dialog = new AlertDialog.Builder(dialogParams.context)
			.setTitle(dialogParams.title)
			.setMessage(dialogParams.message)
			.setPositiveButton(dialogParams.positiveText, new PositiveClickListener(dialogParams))
			.setNegativeButton(dialogParams.negativeText, new NegativeClickListener(dialogParams))
			.show();
		dialog.setCanceledOnTouchOutside(dialogParams.cancelable);
		dialog.setOnCancelListener(new CancelListener(dialogParams));
		if (dialogParams.icon != null) {
			dialog.setIcon(dialogParams.icon);
		}
		return dialog;
	}

	@Override 
	public final void showToast(Context context, String str) {
		Toast.makeText(context, str, 0).show();
	}
}
