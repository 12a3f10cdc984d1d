package com.quariza.frostrune;

import org.json.JSONArray;

public final class PendingRequest {
	public final String id;
	public int startIndex;
	public int endIndex;
	public JSONArray items;
	
	{
		this.id = AppHelper.randomUuid();
		this.startIndex = -1;
		this.endIndex = -1;
		this.items = null;
	}
	
}
