package com.brivimex.receptionapp.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class ViewUtils {

	public static void enableClick(View view) {
		// Both flags are set, since disableClick clears both.
		view.setEnabled(true);
		view.setClickable(true);
	}

	/**
	 * Stops taps, e.g. while the screen the view opens is starting.
	 */
	public static void disableClick(View view) {
		view.setEnabled(false);
		view.setClickable(false);
	}

	/**
	 * Empties every text field inside the group.
	 */
	public static void clearForm(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof EditText) {
				((EditText) child).setText("");
			} else if (child instanceof ViewGroup) {
				// Recurses into nested groups, so fields at any depth are emptied.
				clearForm((ViewGroup) child);
			}
		}
	}

	/**
	 * Shows the views, or removes them from the layout.
	 */
	public static void setVisibilities(boolean visible, View... views) {
		for (View view : views) {
			// GONE rather than INVISIBLE, so hidden views take no room in the layout.
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Id of the drawable with that name, or 0 when there is none.
	 */
	public static Integer getResourceIdByName(Context context, String name) {
		// Looks only among drawables in this app's package.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
