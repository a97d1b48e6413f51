package com.brivimex.receptionapp.utils;

import android.content.Context;

import java.io.File;

public class StorageHelper {

	/**
	 * The app's own folder on external storage, or its internal files folder when there is none.
	 * Pictures go to its "reception" subfolder.
	 */
	public static String getStorageDirectory(Context context) {
		// getExternalFilesDir gives null when shared storage is unavailable, hence the internal
		// fallback.
		File directory = context.getExternalFilesDir(null);
		return (directory != null ? directory : context.getFilesDir()).getAbsolutePath();
	}
}
