package com.quariza.frostrune;

import org.json.JSONObject;

public final class StatsReport {
	private final int mode;
	private final int[] steps;
	private final int[] sizes;
	private final int[] offsets;
	private final int sampleRate;
	private final int[] bounds;
	private final int sampleCount;
	private final int height;
	private final int width;
	private final long startTime;
	private final long endTime;
	private final int index;
	private final int depth;

	private StatsReport(final StatsBuilder builder) {
		this.mode = builder.mode;
		this.steps = builder.sizes;
		this.sizes = builder.steps;
		this.offsets = builder.bounds;
		this.bounds = builder.offsets;
		this.sampleRate = builder.sampleCount;
		this.sampleCount = builder.sampleRate;
		this.height = builder.width;
		this.width = builder.height;
		this.startTime = builder.endTime;
		this.endTime = builder.startTime;
		this.index = builder.index;
		this.depth = builder.depth;
	}

	StatsReport(final StatsBuilder builder, final byte marker) {
		this(builder);
	}

	public final JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try {
			if (this.steps != null && this.steps.length == 2) {
				obj.putOpt(StringDecoder2.decode("", ""), this.steps[0]).putOpt(StringDecoder2.decode("", ""), this.steps[1]);
			}
			if (this.offsets != null && this.offsets.length == 2) {
				obj.putOpt(StringDecoder2.decode("", ""), this.offsets[0]).putOpt(StringDecoder2.decode("", ""), this.offsets[1]);
			}
			if (this.sizes != null && this.sizes.length == 2) {
				obj.putOpt(StringDecoder2.decode("", ""), this.sizes[0]).putOpt(StringDecoder2.decode("", ""), this.sizes[1]);
			}
			if (this.bounds != null && this.bounds.length == 2) {
				obj.putOpt(StringDecoder2.decode("", ""), this.bounds[0]).putOpt(StringDecoder2.decode("", ""), this.bounds[1]);
			}
			obj.putOpt(StringDecoder2.decode("", ""), this.sampleRate).putOpt(StringDecoder2.decode("", ""), this.sampleCount).putOpt(StringDecoder2.decode("", ""), this.width).putOpt(StringDecoder2.decode("", ""), this.height).putOpt(StringDecoder2.decode("", ""), this.startTime).putOpt(StringDecoder2.decode("", ""), this.endTime).putOpt(StringDecoder2.decode("", ""), this.index).putOpt(StringDecoder2.decode("", ""), this.depth).putOpt(StringDecoder2.decode("", ""), this.mode);
		}
		catch (Exception e) {}
		return obj;
	}

	public final static class StatsBuilder
	{
		public int width;
		public int height;
		public int sampleCount;
		public int sampleRate;
		public long startTime;
		public long endTime;
		public int mode;
		public int[] bounds;
		public int[] steps;
		public int[] offsets;
		public int[] sizes;
		public int depth;
		public int index;

		public final StatsReport build() {
			return new StatsReport(this, (byte)0);
		}
	}
}
