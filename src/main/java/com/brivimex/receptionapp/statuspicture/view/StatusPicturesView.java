/*
 * Shows a card of status pictures for a file or a rental and lets the user open the picture-step
 * screen. The card stays hidden until inflate builds the layout. inflate then chooses the rental
 * or file presenter from isRental, binds it, and wires a PicturesAdapter whose clicks come back
 * here. Data loads only when reloadData is called. Detaching from the window releases the
 * bindings, the presenter and the adapter. id and isRental survive state restore through Icepick.
 */
package com.brivimex.receptionapp.statuspicture.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.damagecar.model.MarginDecorator;
import com.brivimex.receptionapp.damagecar.view.PicturesAdapter;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.pictureStep.view.PictureRoundActivity;
import com.brivimex.receptionapp.statuspicture.StatusPictureContract;
import com.brivimex.receptionapp.statuspicture.presenter.FileStatusPicturesPresenter;
import com.brivimex.receptionapp.statuspicture.presenter.RentalStatusPicturesPresenter;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

public class StatusPicturesView extends CardView implements StatusPictureContract.View, PicturesAdapter.PictureClickCallback  {

    @BindView(R.id.rvStatusPictures) RecyclerView rvStatusPictures;
    @BindView(R.id.tvErrorStatusPictures) TextView tvErrorStatusPictures;

    private PicturesAdapter picturesAdapter;
    private Unbinder unbinder;
    private StatusPictureContract.UserActionListener userActionListener;
    /**
     * Both fields are restored by Icepick and passed on when the picture-step screen opens.
     */
    @State int id;
    @State boolean isRental;

    public StatusPicturesView(Context context) {
        super(context);
        init();
    }

    public StatusPicturesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatusPicturesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Hidden until inflate has content to show.
     */
    private void init() {
        setVisibility(View.GONE);
    }

    /**
     * Must be called before reloadData, the click handlers or valid; it loads no data itself.
     */
    public void inflate(int id, boolean isRental) {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.view_status_pictures, this);
        unbinder = ButterKnife.bind(this);

        this.id = id;
        this.isRental = isRental;

        // isRental decides whether id is read as a rental id or a file id.
        if (this.isRental) {
            this.userActionListener = new RentalStatusPicturesPresenter();
        } else {
            this.userActionListener = new FileStatusPicturesPresenter();
        }
        // Starts empty; pictures arrive through showStatusPictures.
        this.picturesAdapter = new PicturesAdapter(new ArrayList<>(0));
        this.userActionListener.bind(this);

        rvStatusPictures.addItemDecoration(new MarginDecorator(getContext()));
        rvStatusPictures.setHasFixedSize(true);
        rvStatusPictures.setNestedScrollingEnabled(false);
        rvStatusPictures.setAdapter(picturesAdapter);
        // Routes adapter item clicks to pictureClicked below.
        picturesAdapter.bind(this);
        setVisibility(View.VISIBLE);
    }

    /**
     * No-op before inflate or after detach, when there is no presenter.
     */
    public void reloadData() {
        if (userActionListener != null) {
            userActionListener.loadStatusPictures(id);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
        if (userActionListener != null) {
            userActionListener.unbind();
        }
        userActionListener = null;

        if (picturesAdapter != null) {
            picturesAdapter.unbind();
        }
        picturesAdapter = null;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }

    @Override
    public void showStatusPictures(List<Picture> pictures) {
        // The adapter is null after detach, so late results are dropped.
        if (picturesAdapter != null) {
            picturesAdapter.addPictures(pictures);
        }
    }

    @Override
    public void showPictureStepView(int step, boolean isRental) {
        // Uses the stored id together with the requested step.
        getContext().startActivity(PictureRoundActivity.getStartIntent(getContext(), id, isRental, step));

    }

    @Override
    public void showNotCompleted() {
        // A non-null error, even empty, marks the text view with the error icon alongside the
        // message.
        tvErrorStatusPictures.setError("");
        tvErrorStatusPictures.setText(getContext().getString(R.string.error_status_pictures_incomplete));
        tvErrorStatusPictures.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNotCompleted() {
        tvErrorStatusPictures.setVisibility(View.GONE);
    }

    @Override
    public void pictureClicked(int position, int step) {
        userActionListener.pictureClicked(position, step, isRental);
    }

    @OnClick(R.id.btnTakeStatusPictures)
    public void takeStatusPicturesClicked(View view) {
        userActionListener.takePicturesClicked(isRental);
    }

    /**
     * True only when the presenter has exactly 8 pictures on disk.
     */
    public boolean valid() {
        return userActionListener.areAllPicturesTaken();
    }
}
