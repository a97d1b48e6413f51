/*
 * Keeps a single selection among RadioButtons that are nested inside other layouts, which a plain
 * RadioGroup would not see. The buttons are collected once after inflation, and checking one
 * unchecks the rest.
 */
package com.brivimex.receptionapp.overview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio group whose radio buttons may sit at any depth inside it; checking one unchecks the others.
 */
public class NestedRadioGroup extends LinearLayout {

    /**
     * Filled depth-first in layout order, so a list index equals what getCheckedPosition returns.
     * Buttons added after inflation are not tracked.
     */
    private final List<RadioButton> radioButtons = new ArrayList<>();

    public NestedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectRadioButtons(this);
    }

    private void collectRadioButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                radioButtons.add((RadioButton) child);
                ((RadioButton) child).setOnCheckedChangeListener((button, isChecked) -> {
                    // Only a change to checked calls check; the unchecks it causes come back with
                    // isChecked false and stop here.
                    if (isChecked) {
                        check(button.getId());
                    }
                });
            } else if (child instanceof ViewGroup) {
                collectRadioButtons((ViewGroup) child);
            }
        }
    }

    public void check(int id) {
        for (RadioButton radioButton : radioButtons) {
            // Only buttons whose state differs are touched, which avoids extra listener calls. An
            // id that no button has, such as NO_ID, unchecks them all.
            if (radioButton.isChecked() != (radioButton.getId() == id)) {
                radioButton.setChecked(radioButton.getId() == id);
            }
        }
    }

    /**
     * Returns the id of the first checked button in layout order.
     */
    public int getCheckedRadioButtonId() {
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.isChecked()) {
                return radioButton.getId();
            }
        }
        return View.NO_ID;
    }

    /**
     * Index of the checked button in layout order, or -1 when none is checked.
     */
    public int getCheckedPosition() {
        for (int i = 0; i < radioButtons.size(); i++) {
            if (radioButtons.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }
}
