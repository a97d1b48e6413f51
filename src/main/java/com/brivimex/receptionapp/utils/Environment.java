package com.brivimex.receptionapp.utils;

import com.brivimex.receptionapp.BuildConfig;

public class Environment {

	/**
	 * True for a local build, which logs extra details.
	 */
	public static boolean isLocal() {
		// An exact match of the build type's name; any other build type counts as not local.
		return BuildType.LOCAL.getValue().equals(BuildConfig.BUILD_TYPE);
	}
}
