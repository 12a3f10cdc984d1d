package com.quariza.frostrune;

public final class BoundTarget {

	private final AdData owner;
	private final String key;

	public BoundTarget(AdData owner, String key) {
		this.owner = owner;
		this.key = key;
	}
}
