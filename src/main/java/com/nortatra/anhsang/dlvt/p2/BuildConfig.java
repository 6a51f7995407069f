package com.nortatra.anhsang.dlvt.p2;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
