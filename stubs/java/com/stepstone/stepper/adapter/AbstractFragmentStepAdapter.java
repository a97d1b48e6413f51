// Stand-in for material-stepper (com.stepstone.stepper; the real library isn't served here): supplies one fragment per step.
package com.stepstone.stepper.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.viewmodel.StepViewModel;

public abstract class AbstractFragmentStepAdapter {

    protected final Context context;
    private final FragmentManager fragmentManager;

    public AbstractFragmentStepAdapter(FragmentManager fragmentManager, Context context) {
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    /**
     * Creates the fragment of a step; it must be a Fragment implementing Step.
     */
    public abstract Step createStep(int position);

    public abstract int getCount();

    public StepViewModel getViewModel(int position) {
        return new StepViewModel.Builder(context).create();
    }

    /**
     * Whether the step is done, for the stepper's header; null when unknown.
     */
    public Boolean isStepValid(int position) {
        return null;
    }

    /**
     * The fragment of the step once it has been shown, else null.
     */
    public Step findStep(int position) {
        return (Step) fragmentManager.findFragmentByTag(tag(position));
    }

    /**
     * Shows the step's fragment in the container and hides the others; like a pager's pages, a
     * step's fragment is created once and stays alive while other steps are shown.
     */
    public void showStep(int containerId, int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == containerId) transaction.hide(fragment);
        }
        Fragment step = fragmentManager.findFragmentByTag(tag(position));
        if (step == null) transaction.add(containerId, (Fragment) createStep(position), tag(position));
        else transaction.show(step);
        transaction.commitNow();
    }

    private static String tag(int position) {
        return "step:" + position;
    }
}
