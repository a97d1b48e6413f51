/*
 * Adapts TextWatcher to a one-method listener: only afterTextChanged is passed on, as a String,
 * and the other two callbacks do nothing.
 */
package com.brivimex.receptionapp.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that passes the text on once it has changed.
 */
public class AfterTextChangedListener implements TextWatcher {

	public interface Listener {
		void afterTextChanged(String text);
	}

	private final Listener listener;

	public AfterTextChangedListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// toString hands the listener a plain copy of the current text instead of the live
		// Editable.
		listener.afterTextChanged(s.toString());
	}
}
