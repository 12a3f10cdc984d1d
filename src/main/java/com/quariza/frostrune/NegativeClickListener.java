package com.quariza.frostrune;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
	final DialogParams params;

	NegativeClickListener(DialogParams dialogParams) {
		this.params = dialogParams;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		if (this.params.listener != null) {
			this.params.listener.onNegative(dialogInterface);
		}
	}
}
