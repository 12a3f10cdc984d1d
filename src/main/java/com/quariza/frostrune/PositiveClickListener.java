package com.quariza.frostrune;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
	final DialogParams params;

	PositiveClickListener(DialogParams dialogParams) {
		this.params = dialogParams;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		if (this.params.listener != null) {
			this.params.listener.onPositive(dialogInterface);
		}
	}
}
