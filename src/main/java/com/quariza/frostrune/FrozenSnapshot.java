package com.quariza.frostrune;

public final class FrozenSnapshot {
	public static final class SnapshotBuilder {
		public int y;
		public int height;
		public int width;
		public int x;
		public long downTime;
		public long upTime;
		public int flagA;
		public int flagB;
		public int flagC;
		public int flagD;
	}

	public final int x;
	public final int y;
	public final int width;
	public final int height;
	public final long downTime;
	public final long upTime;
	public final int flagA;
	public final int flagB;
	public final int flagC;
	public final int flagD;

	private FrozenSnapshot(SnapshotBuilder b) {
		this.x = b.x;
		this.y = b.y;
		this.width = b.width;
		this.height = b.height;
		this.downTime = b.downTime;
		this.upTime = b.upTime;
		this.flagA = b.flagA;
		this.flagB = b.flagB;
		this.flagC = b.flagC;
		this.flagD = b.flagD;
	}

	public FrozenSnapshot(SnapshotBuilder builder, byte marker) {
		this(builder);
	}
}
