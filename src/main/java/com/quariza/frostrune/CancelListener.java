package com.quariza.frostrune;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
	final DialogParams params;

	CancelListener(DialogParams dialogParams) {
		this.params = dialogParams;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		if (this.params.listener != null) {
			this.params.listener.onCancel(dialogInterface);
		}
	}
}
