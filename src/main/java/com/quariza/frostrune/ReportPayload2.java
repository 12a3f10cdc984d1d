package com.quariza.frostrune;

import org.json.JSONObject;

public final class ReportPayload2 {
	public int count     = 0;
	public String tag    = null;
	public int level     = 0;
	public int total     = 0;
	public String title  = null;
	public String description     = null;
	public String identifier = null;
	public final JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put(StringDecoder2.decode("", ""), this.identifier);
			obj.put(StringDecoder2.decode("", ""), this.total);
			obj.put(StringDecoder2.decode("", ""), this.count);
			obj.put(StringDecoder2.decode("", ""), this.title);
			obj.put(StringDecoder2.decode("", ""), this.description);
			obj.put(StringDecoder2.decode("", ""), this.level);
		} catch (Exception e) {
			DebugLog.logStop();
		}
		return obj;
	}
}
