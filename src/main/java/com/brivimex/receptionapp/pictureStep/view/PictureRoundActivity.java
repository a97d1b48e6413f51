/*
 * Hosts a stepper of picture steps for one record, identified by either a file id or a rental id
 * from the launching intent. onCreate picks a presenter based on that id, binds it and asks it to
 * load data. The presenter answers through showPictureSteps, which builds the PictureStepAdapter
 * and jumps to the saved position. The adapter and each PictureStepFragment call back into
 * verifyStep, isStepValid, pictureTaken and onPictureClicked, which all forward to that same
 * presenter. position is kept current as steps change, so it survives recreation.
 */
package com.brivimex.receptionapp.pictureStep.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.PictureStep;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;
import com.brivimex.receptionapp.picture.view.PictureViewActivity;
import com.brivimex.receptionapp.pictureStep.PictureRoundContract;
import com.brivimex.receptionapp.pictureStep.model.StepperListener;
import com.brivimex.receptionapp.pictureStep.presenter.FilePictureRoundPresenter;
import com.brivimex.receptionapp.pictureStep.presenter.RentalPictureRoundPresenter;
import com.brivimex.receptionapp.utils.BaseActivity;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import icepick.Icepick;

import java.util.List;

public class PictureRoundActivity extends BaseActivity implements PictureRoundContract.View {


	private static final String KEY_RENTAL_ID = "key_rental_id";
	private static final String KEY_FILE_ID = "key_file_id";
	private static final String KEY_POSITION = "key_position";
	@BindView(R.id.tToolbar)
	Toolbar toolbar;

	@BindView(R.id.stepperLayout)
	StepperLayout stepperLayout;

	/**
	 * These fields are package-visible rather than private because the state-saving class in this
	 * package reads and writes them directly; position is the current step index.
	 */
	int rentalId;
	int fileId;
	int position;
	private PictureStepAdapter pictureStepAdapter;
	private PictureRoundContract.UserActionListener userActionListener;

	/**
	 * The id goes under the rental key when in is true and under the file key otherwise; in must
	 * be non-null because it is unboxed.
	 */
	public static Intent getStartIntent(Context context, Integer receptionId, Boolean in, int position) {
		Intent intent = new Intent(context, PictureRoundActivity.class);
		if (in)
			intent.putExtra(KEY_RENTAL_ID, receptionId);
		else
			intent.putExtra(KEY_FILE_ID, receptionId);
		intent.putExtra(KEY_POSITION, position);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_round);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(R.string.settings_status_pic);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);


		// Restored state supplies the position, and only a fresh start reads it from the intent,
		// so rotating keeps the step the user reached.
		if (savedInstanceState != null) {
			Icepick.restoreInstanceState(this, savedInstanceState);
		} else if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().containsKey(KEY_POSITION))
				position = getIntent().getExtras().getInt(KEY_POSITION);
		}

		// The ids are read from the intent even after a restore, and the file key wins when both
		// keys are present.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(KEY_FILE_ID))
			fileId = getIntent().getExtras().getInt(KEY_FILE_ID);
		else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(KEY_RENTAL_ID))
			rentalId = getIntent().getExtras().getInt(KEY_RENTAL_ID);

		// A zero fileId (no file key, or a file id of 0) selects the rental presenter; for
		// example, an intent carrying only a rental id of 42 gives the rental presenter and
		// loadData(42).
		if (fileId == 0)
			userActionListener = new RentalPictureRoundPresenter();
		else
			userActionListener = new FilePictureRoundPresenter();

		userActionListener.bind(this);
		userActionListener.loadData(fileId == 0 ? rentalId : fileId);


		addListeners();

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (userActionListener != null)
			userActionListener.unbind();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Icepick.saveInstanceState(this, outState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	private void addListeners() {
		stepperLayout.setListener(new StepperListener() {
			@Override
			public void onStepSelected(int newStepPosition) {
				// Selections made before the adapter exists are ignored; after that, the index is
				// recorded and the adapter tells that step's fragment to show its content.
				if (pictureStepAdapter != null) {
					position = newStepPosition;

					pictureStepAdapter.stepSelected(newStepPosition);
				}
			}

			@Override
			public void onCompleted(View completeButton) {
				finish();
			}

		});
	}

	@Override
	public void showPictureSteps(List<PictureStep> pictureSteps, List<PictureStepAnswer> pictureStepAnswers, int fileId, boolean inOut, int inOutResId) {
		// The position restored or read in onCreate is applied only after setAdapter, so the
		// target step exists in the stepper.
		pictureStepAdapter = new PictureStepAdapter(getSupportFragmentManager(), this, pictureSteps, pictureStepAnswers, fileId, inOut, getString(inOutResId));
		stepperLayout.setAdapter(pictureStepAdapter);
		stepperLayout.setCurrentStepPosition(position);
	}

	@Override
	public void showPictureView(Integer pictureId) {
		Intent intent = new Intent(this, PictureViewActivity.class);
		intent.putExtra("picture_id", pictureId);
		intent.putExtra("is_preview", false);
		startActivity(intent);
	}

	@Override
	public void showPictureView(PictureStepAnswer pictureStepAnswer) {
		// Unlike the id-only variant, this one passes the fileId, a type of "damage" and overwrite
		// set to true, along with the answer's picture id.
		Intent intent = new Intent(this, PictureViewActivity.class);
		intent.putExtra("file_id", fileId);
		intent.putExtra("picture_id", pictureStepAnswer.getPicture().getId());
		intent.putExtra("key_type", "damage");
		intent.putExtra("is_preview", false);
		intent.putExtra("overwrite", true);
		startActivity(intent);
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public void next() {
		try {
			// Proceeding is only attempted once an adapter is attached.
			if (stepperLayout.getAdapter() != null) {
				stepperLayout.proceed();
			}
		} catch (NullPointerException npe) {
		}
	}


	/**
	 * verifyStep, isStepValid, pictureTaken and onPictureClicked forward straight to the presenter
	 * chosen in onCreate, so none of them may be called before it.
	 */
	public VerificationError verifyStep(int stepNumber) {
		return userActionListener.verifyStep(stepNumber);
	}

	public Boolean isStepValid(int stepNumber) {
		return userActionListener.isStepValid(stepNumber);
	}

	public void pictureTaken(int pictureStepId, String pathTaken) {
		userActionListener.pictureTaken(pictureStepId, pathTaken);
	}

	public void onPictureClicked(int position) {
		userActionListener.pictureClicked(position);
	}
}
