// Stand-in for material-stepper (com.stepstone.stepper; the real library isn't served here): shows one step at a time with back and next buttons.
package com.stepstone.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

import java.util.Locale;

public class StepperLayout extends LinearLayout {

    public interface StepperListener {
        void onCompleted(android.view.View completeButton);

        void onError(VerificationError verificationError);

        void onStepSelected(int newStepPosition);

        void onReturn();
    }

    private final TextView header;
    private final FrameLayout container;
    private final Button next;
    private AbstractFragmentStepAdapter adapter;
    private StepperListener listener;
    private int currentStepPosition;

    /**
     * This stub builds fixed back and next buttons plus a text header, and passes attrs only to
     * LinearLayout. The real StepperLayout reads its layout attributes, such as the stepper type,
     * to configure itself; those have no effect here.
     */
    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        container = new FrameLayout(context);
        container.setId(generateViewId());
        LinearLayout buttons = new LinearLayout(context);
        Button back = new Button(context);
        back.setText("<");
        back.setOnClickListener(v -> back());
        next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> proceed());
        buttons.addView(back, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        this.adapter = adapter;
        show(currentStepPosition);
    }

    public AbstractFragmentStepAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentStepPosition(int position) {
        currentStepPosition = position;
        if (adapter != null) {
            show(position);
        }
    }

    /**
     * Moves to the next step when the current one verifies, and completes after the last one.
     */
    public void proceed() {
        Step step = adapter.findStep(currentStepPosition);
        VerificationError error = step == null ? null : step.verifyStep();
        if (error != null) {
            step.onError(error);
            if (listener != null) listener.onError(error);
        } else if (currentStepPosition < adapter.getCount() - 1) {
            show(currentStepPosition + 1);
        } else if (listener != null) {
            listener.onCompleted(next);
        }
    }

    private void back() {
        if (currentStepPosition > 0) {
            show(currentStepPosition - 1);
        } else if (listener != null) {
            listener.onReturn();
        }
    }

    /**
     * Shows the step (kept within the steps); the step and the listener hear of it once the
     * step's fragment is up.
     */
    private void show(int position) {
        int count = adapter.getCount();
        if (count == 0) {
            return;
        }
        currentStepPosition = Math.max(0, Math.min(position, count - 1));
        int shown = currentStepPosition;
        CharSequence title = adapter.getViewModel(shown).getTitle();
        header.setText(String.format(Locale.getDefault(), "%d/%d %s%s", shown + 1, count, title == null ? "" : title,
                Boolean.TRUE.equals(adapter.isStepValid(shown)) ? " \u2713" : ""));
        adapter.showStep(container.getId(), shown);
        post(() -> {
            Step step = adapter.findStep(shown);
            if (step != null) step.onSelected();
            if (listener != null) listener.onStepSelected(shown);
        });
    }
}
