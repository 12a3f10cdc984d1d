package com.quariza.frostrune;

import org.json.JSONObject;

public final class StatsReport {
	private final int source;
	private final int[] downLocation;
	private final int[] downSize;
	private final int[] upSize;
	private final int downY;
	private final int[] upLocation;
	private final int downX;
	private final int upY;
	private final int upX;
	private final long downTime;
	private final long upTime;
	private final int toolType;
	private final int deviceId;

	private StatsReport(final StatsBuilder builder) {
		this.source = builder.source;
		this.downLocation = builder.downLocation;
		this.downSize = builder.downSize;
		this.upSize = builder.upSize;
		this.upLocation = builder.upLocation;
		this.downY = builder.downY;
		this.downX = builder.downX;
		this.upY = builder.upY;
		this.upX = builder.upX;
		this.downTime = builder.downTime;
		this.upTime = builder.upTime;
		this.toolType = builder.toolType;
		this.deviceId = builder.deviceId;
	}

	StatsReport(final StatsBuilder builder, final byte marker) {
		this(builder);
	}

	public final JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try {
			if (this.downLocation != null && this.downLocation.length == 2) {
				obj.putOpt(StringDecoder2.decode("", ""), this.downLocation[0]).putOpt(StringDecoder2.decode("", ""), this.downLocation[1]);
			}
			if (this.upSize != null && this.upSize.length == 2) {
				obj.putOpt(StringDecoder2.decode("", ""), this.upSize[0]).putOpt(StringDecoder2.decode("", ""), this.upSize[1]);
			}
			if (this.downSize != null && this.downSize.length == 2) {
				obj.putOpt(StringDecoder2.decode("", ""), this.downSize[0]).putOpt(StringDecoder2.decode("", ""), this.downSize[1]);
			}
			if (this.upLocation != null && this.upLocation.length == 2) {
				obj.putOpt(StringDecoder2.decode("", ""), this.upLocation[0]).putOpt(StringDecoder2.decode("", ""), this.upLocation[1]);
			}
			obj.putOpt(StringDecoder2.decode("", ""), this.downY).putOpt(StringDecoder2.decode("", ""), this.downX).putOpt(StringDecoder2.decode("", ""), this.upX).putOpt(StringDecoder2.decode("", ""), this.upY).putOpt(StringDecoder2.decode("", ""), this.downTime).putOpt(StringDecoder2.decode("", ""), this.upTime).putOpt(StringDecoder2.decode("", ""), this.toolType).putOpt(StringDecoder2.decode("", ""), this.deviceId).putOpt(StringDecoder2.decode("", ""), this.source);
		}
		catch (Exception e) {}
		return obj;
	}

	public final static class StatsBuilder
	{
		public int upY;
		public int upX;
		public int downY;
		public int downX;
		public long upTime;
		public long downTime;
		public int source;
		public int[] upSize;
		public int[] downSize;
		public int[] upLocation;
		public int[] downLocation;
		public int deviceId;
		public int toolType;

		public final StatsReport build() {
			return new StatsReport(this, (byte)0);
		}
	}
}
