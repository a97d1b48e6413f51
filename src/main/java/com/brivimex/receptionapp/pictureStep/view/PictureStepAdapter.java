/*
 * Supplies the stepper with one PictureStepFragment per picture step, takes each title from the
 * step's toString, and delegates validity checks to the host activity. stepSelected hands a step
 * and its answer, matched by index, to the fragment the stepper has already created.
 */
package com.brivimex.receptionapp.pictureStep.view;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.brivimex.receptionapp.data.model.PictureStep;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

import java.util.List;

public class PictureStepAdapter extends AbstractFragmentStepAdapter {
	private List<PictureStep> pictureSteps;
	private List<PictureStepAnswer> pictureStepAnswers;
	private int fileId;
	private String inOut;

	public PictureStepAdapter(FragmentManager fm, Context context, List<PictureStep> pictureSteps, List<PictureStepAnswer> pictureStepAnswers, int fileId, boolean isIn, String inOut) {
		super(fm, context);
		this.pictureSteps = pictureSteps;
		this.pictureStepAnswers = pictureStepAnswers;
		this.fileId = fileId;
		this.isIn = isIn;
		this.inOut = inOut;
	}

	private boolean isIn;

	@Override
	public Boolean isStepValid(int position) {
		// The context must be a PictureRoundActivity, or this cast fails.
		return ((PictureRoundActivity) context).isStepValid(position);
	}

	@Override
	public Step createStep(int position) {
		return PictureStepFragment.newInstance(fileId, position, inOut);
	}

	@Override
	public int getCount() {
		return pictureSteps.size();
	}

	@Override
	public StepViewModel getViewModel(int position) {
		if (pictureSteps.isEmpty()) {
			return new StepViewModel.Builder(context).create();
		}
		// Indexes past the end reuse the last title: with three steps, position 5 shows the title
		// of step 2.
		int titlePosition = position >= pictureSteps.size() ? pictureSteps.size() - 1 : position;
		return new StepViewModel.Builder(context)
				.setTitle(pictureSteps.get(titlePosition).toString())
				.create();
	}

	public void stepSelected(int position) {
		Step step = findStep(position);
		if (step == null) return;
		if (!(step instanceof PictureStepFragment)) return;
		// Positions past the steps are dropped. Answers may be fewer than steps, so with four
		// steps and two answers, position 3 is shown with a null answer.
		if (position >= pictureSteps.size()) return;
		((PictureStepFragment) step).showPictureStep(pictureSteps.get(position), position < pictureStepAnswers.size() ? pictureStepAnswers.get(position) : null);
	}
}
