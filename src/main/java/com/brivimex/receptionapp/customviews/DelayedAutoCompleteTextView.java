package com.brivimex.receptionapp.customviews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.brivimex.receptionapp.utils.AfterTextChangedListener;

/**
 * Auto complete field that reports its text only once typing has paused, and opens its drop down
 * as soon as an adapter with results is set.
 */
public class DelayedAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * Text is reported 600 ms after the last edit.
     */
    private static final long DELAY_MILLIS = 600;

    /**
     * Posts run on the main thread, where the listener then gets the text.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DelayedTextWatcher delayedTextWatcher;
    private TextWatcher textWatcher;

    public DelayedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDelayedTextChangedListener(DelayedTextWatcher watcher) {
        // Only one delayed listener is active at a time; the old watcher and any pending post are
        // dropped first.
        removeDelayedTextChangedListener();
        delayedTextWatcher = watcher;
        textWatcher = new AfterTextChangedListener(text -> {
            // Each edit restarts the wait, so only the text after the last keystroke is sent.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                // A post that runs after the listener was removed does nothing.
                if (delayedTextWatcher != null) {
                    delayedTextWatcher.onDelayedTextChanged(text);
                }
            }, DELAY_MILLIS);
        });
        addTextChangedListener(textWatcher);
    }

    public void removeDelayedTextChangedListener() {
        handler.removeCallbacksAndMessages(null);
        if (textWatcher != null) {
            removeTextChangedListener(textWatcher);
        }
        textWatcher = null;
        delayedTextWatcher = null;
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        // The drop down opens only with results while the field has focus and is attached to a
        // window; showing it without a window token fails.
        if (adapter != null && adapter.getCount() > 0 && hasFocus() && getWindowToken() != null) {
            showDropDown();
        }
    }

    public interface DelayedTextWatcher {
        void onDelayedTextChanged(String text);
    }
}
