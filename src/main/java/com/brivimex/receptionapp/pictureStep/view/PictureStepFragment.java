/*
 * Shows one picture step: its title, either the taken photo or a bundled example image, and a
 * button that starts the camera. A PictureStepPresenter drives the view. The adapter's
 * stepSelected reaches it through showPictureStep, and the presenter sets the Uri, path and ids
 * and calls back into the show methods. After a capture, onActivityResult reports the final path
 * to both the host activity and this presenter. Edit results arrive as EventBus events and are
 * handled only by the fragment whose picture was clicked, tracked with inEditState.
 */
package com.brivimex.receptionapp.pictureStep.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivimex.receptionapp.MyApplication;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.camera.CameraActivity;
import com.brivimex.receptionapp.data.model.PictureStep;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;
import com.brivimex.receptionapp.picture.model.DrawingCancelledEvent;
import com.brivimex.receptionapp.picture.model.DrawingPictureSavedEvent;
import com.brivimex.receptionapp.picture.model.PictureDeletedEvent;
import com.brivimex.receptionapp.pictureStep.PictureStepContract;
import com.brivimex.receptionapp.pictureStep.presenter.PictureStepPresenter;
import com.brivimex.receptionapp.utils.StorageHelper;
import com.brivimex.receptionapp.utils.ViewUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;

import icepick.Icepick;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PictureStepFragment extends Fragment implements Step, PictureStepContract.View {


	private static final int REQUEST_TAKE_PICTURES = 2541;
	private static final String KEY_POSITION = "key_position";
	private static final String KEY_IN_OUT = "key_in_out";
	private static final String KEY_FILE_ID = "key_file_id";
	@BindView(R.id.tvTitlePicture)
	TextView tvTitlePicture;

	@BindView(R.id.tvExample)
	TextView tvExample;

	@BindView(R.id.ivPictureStep)
	ImageView ivPictureStep;
	private Unbinder unbinder;
	private PictureStepContract.UserActionListener userActionListener;
	int pictureStepId;
	Uri pictureUri;
	int pictureId;
	int fileId;
	/**
	 * setPictureUri sets these to the directory and name of the picture file; path may later be
	 * replaced by a full file path.
	 */
	String fileName = "";
	String path = "";
	String inOut = "";
	int position;
	/**
	 * Set when the picture is clicked and cleared by the first edit event that follows, so other
	 * registered fragments ignore edits they did not start.
	 */
	boolean inEditState = false;

	/**
	 * The arguments carry fileId, position and the in/out label; they are applied in
	 * onViewCreated.
	 */
	public static PictureStepFragment newInstance(int fileId, int position, String inOut) {
		PictureStepFragment pictureStep = new PictureStepFragment();
		Bundle arguments = new Bundle();
		arguments.putInt(KEY_POSITION, position);
		arguments.putString(KEY_IN_OUT, inOut);
		arguments.putInt(KEY_FILE_ID, fileId);
		pictureStep.setArguments(arguments);
		return pictureStep;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered for the whole fragment lifetime, not just the view, so edit events can still
		// arrive while the view is gone; the event handlers then leave the views alone.
		EventBus.getDefault().register(this);
		userActionListener = new PictureStepPresenter();
		userActionListener.bind(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View baseView = getLayoutInflater().inflate(R.layout.fragment_picture_step, container, false);
		unbinder = ButterKnife.bind(this, baseView);
		// Restored state is applied here, but onViewCreated then overwrites position, inOut and
		// fileId from the arguments, so only the other six fields come from saved state.
		if (savedInstanceState != null)
			Icepick.restoreInstanceState(this, savedInstanceState);

		return baseView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if (getArguments() != null) {
			if (getArguments().containsKey(KEY_POSITION))
				position = getArguments().getInt(KEY_POSITION);
			if (getArguments().containsKey(KEY_IN_OUT))
				inOut = getArguments().getString(KEY_IN_OUT);
			if (getArguments().containsKey(KEY_FILE_ID))
				fileId = getArguments().getInt(KEY_FILE_ID);

		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null)
			unbinder.unbind();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// The presenter is unbound only here, matching its bind in onCreate, so it outlives view
		// recreation.
		userActionListener.unbind();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Icepick.saveInstanceState(this, outState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes and cancelled captures go to the superclass without changing any
		// state.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAKE_PICTURES) {
			// path still points at the directory: append the file name
			if (path.endsWith("reception"))
				path = path + "/" + fileName;
			// The activity is told first, then this step's presenter; a detached fragment skips
			// the activity but still updates its presenter.
			PictureRoundActivity activity = (PictureRoundActivity) getActivity();
			if (activity != null)
				activity.pictureTaken(pictureStepId, path);
			userActionListener.pictureTaken(path);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public VerificationError verifyStep() {
		// The activity's presenter decides validation for this position, so the fragment must be
		// attached to a PictureRoundActivity.
		return ((PictureRoundActivity) getActivity()).verifyStep(position);
	}

	@Override
	public void onSelected() {
		// NOOP
	}

	@Override
	public void onError(VerificationError error) {
		// NOOP
	}

	public void showPictureStep(PictureStep pictureStep, PictureStepAnswer pictureStepAnswer) {
		userActionListener.stepOpened(pictureStep, pictureStepAnswer);
	}

	@Override
	public void setPictureUri(File pictureFile) {
		// From Android N onward, a FileProvider content Uri under the authority of the package
		// name plus ".provider" is used, because file Uris cannot be passed to other apps there;
		// earlier versions use a plain file Uri.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			pictureUri = FileProvider.getUriForFile(MyApplication.getAppContext(),
					MyApplication.getAppContext().getPackageName() + ".provider", pictureFile);
		} else {
			pictureUri = Uri.fromFile(pictureFile);
		}
		path = pictureFile.getParent();
		fileName = pictureFile.getName();
	}

	@Override
	public void setPictureId(Integer pictureId) {
		this.pictureId = pictureId;
	}

	@Override
	public void showCamera() {
		// pictureUri, fileName and path must already be set by setPictureUri, and the result
		// returns to onActivityResult under REQUEST_TAKE_PICTURES.
		Intent intent = CameraActivity.getSinglePictureStartIntent(getContext(), "damage", pictureUri, fileName, path, getResources().getConfiguration().orientation);
		intent.putExtra(CameraActivity.KEY_FILE_ID, fileId);
		intent.putExtra(CameraActivity.KEY_OVERWRITE, true);
		startActivityForResult(intent, REQUEST_TAKE_PICTURES);
	}

	@Override
	public void setPictureStepId(Integer pictureStepId) {
		this.pictureStepId = pictureStepId;
	}

	@Override
	public int getPictureStepId() {
		return pictureStepId;
	}

	@Override
	public void setPicturePath(String pathTaken) {
		this.path = pathTaken;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public void showTitle(String pictureStepName) {
		tvTitlePicture.setText(pictureStepName);
	}

	@Override
	public void showPicture(String pathTaken) {
		// The example caption is hidden whenever a real photo is shown.
		tvExample.setVisibility(View.GONE);
		ivPictureStep.setScaleType(ImageView.ScaleType.CENTER_CROP);
		File f = new File(pathTaken);
		Picasso.get()
				.load(f)
				.centerCrop()
				.fit()
				.into(ivPictureStep);
	}

	@Override
	public void showExampleImage() {
		ivPictureStep.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The example image is looked up by name from the step index: position 0 loads the
		// resource named car1, and position 2 loads car3.
		Picasso.get()
				.load(ViewUtils.getResourceIdByName(getContext().getApplicationContext(), "car" + Integer.toString(position + 1)).intValue())
				.fit()
				.centerInside()
				.into(ivPictureStep, new Callback() {
					@Override
					public void onSuccess() {
						// The load finishes asynchronously, so the view may already be unbound by
						// then.
						if (tvExample == null) return;
						tvExample.setVisibility(View.VISIBLE);
					}

					@Override
					public void onError(Exception e) {

					}
				});
	}


	@OnClick(R.id.btnTakePictures)
	public void onTakePicturesClicked(View view) {
		FragmentActivity activity = getActivity();
		if (activity == null) return;
		// Does nothing when detached; otherwise the presenter is given the reception folder under
		// the storage directory and the in/out label.
		userActionListener.prepareTakePicture(StorageHelper.getStorageDirectory(activity) + "/reception", inOut);
	}

	@OnClick(R.id.ivPictureStep)
	public void onPictureClicked(View view) {
		// The flag is set before the activity opens the picture, so this fragment accepts the edit
		// events that come back.
		inEditState = true;
		((PictureRoundActivity) getActivity()).onPictureClicked(position);
	}


	@Subscribe
	public void pictureSaved(DrawingPictureSavedEvent event) {
		if (inEditState) {
			inEditState = false;
			// The flag is cleared even when the view is gone; only the refresh is skipped.
			if (ivPictureStep != null && getContext() != null)
				userActionListener.pictureSaved(path);
		}
	}


	@Subscribe
	public void pictureDeleted(PictureDeletedEvent event) {
		if (inEditState) {
			inEditState = false;
			if (ivPictureStep != null && getContext() != null)
				showExampleImage();
		}
	}

	@Subscribe
	public void pictureDrawCancelled(DrawingCancelledEvent event) {
		// A cancelled edit just clears the flag and leaves the shown picture as it was.
		if (inEditState) {
			inEditState = false;
		}
	}
}
