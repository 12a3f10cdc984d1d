package com.quariza.frostrune;

public final class ToggleSettings {

	public boolean enabled = true;
	public boolean visible = true;
	public boolean clickable = true;
	public boolean focusable = true;
	public boolean selected = true;
	public boolean checked = true;

	@Override
	public final String toString() {
		return StringDecoder2.decode("", "") + enabled
				+ StringDecoder2.decode("", "") + visible
				+ StringDecoder2.decode("", "") + clickable
				+ StringDecoder2.decode("", "") + focusable
				+ StringDecoder2.decode("", "") + selected
				+ StringDecoder2.decode("", "") + checked + "}";
	}

}
