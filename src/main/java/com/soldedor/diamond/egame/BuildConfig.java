package com.soldedor.diamond.egame;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
