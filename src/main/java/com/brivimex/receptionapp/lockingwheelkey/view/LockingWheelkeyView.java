/*
 * A card that lets the user mark whether a locking wheel key is available, take its picture and
 * open it full screen. It stays hidden until inflate(fileId) builds the layout, binds views,
 * registers for EventBus events, creates and binds the presenter and starts the first load;
 * detaching from the window undoes those steps. User input goes to the presenter, which calls back
 * through the contract methods here. Picture save or delete events refresh or clear the image.
 */
package com.brivimex.receptionapp.lockingwheelkey.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.damagecar.DamageCarContract;
import com.brivimex.receptionapp.lockingwheelkey.LockingWheelkeyContract;
import com.brivimex.receptionapp.lockingwheelkey.presenter.LockingWheelkeyPresenter;
import com.brivimex.receptionapp.picture.model.DrawingPictureSavedEvent;
import com.brivimex.receptionapp.picture.model.PictureDeletedEvent;
import com.brivimex.receptionapp.picture.view.PictureViewActivity;
import com.brivimex.receptionapp.replacementcar.view.NothingSelectedSpinnerAdapter;
import com.squareup.picasso.Picasso;

import icepick.Icepick;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LockingWheelkeyView extends CardView implements LockingWheelkeyContract.View {

    @BindView(R.id.spWheelkey)
    Spinner spWheelkey;
    @BindView(R.id.pbProgressLocking)
    ProgressBar pbProgressLocking;
    @BindView(R.id.ivPictureLocking)
    ImageView ivPictureLocking;
    /**
     * Primary key of the file shown. It is 0 until inflate sets it, and Icepick keeps it across
     * state restore.
     */
    int fileId;
    private Dialog dialog;
    private LockingWheelkeyContract.UserActionListener userActionListener;
    private Unbinder unbinder;


    public LockingWheelkeyView(Context context) {
        super(context);
        init();
    }

    public LockingWheelkeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LockingWheelkeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVisibility(GONE);
    }

    /**
     * Must be called once, after construction and before any click or event arrives, since the
     * click handlers and event subscribers use the presenter created here.
     */
    public void inflate(int fileId) {
        inflate(getContext(), R.layout.view_locking_wheelkey, this);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        this.fileId = fileId;
        userActionListener = new LockingWheelkeyPresenter();
        userActionListener.bind(this);
        ArrayAdapter<CharSequence> adapterWheelKey =
                new ArrayAdapter(
                        getContext(),
                        android.R.layout.simple_spinner_item,
                        getResources().getStringArray(R.array.wheel_key_values)
                );
        adapterWheelKey.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The wrapping adapter gets a separate layout for the unselected state. wheelKeySelected
        // ignores position 0, and the presenter reads positions 1 and 2 as available and not
        // available.
        spWheelkey.setAdapter(new NothingSelectedSpinnerAdapter(
                adapterWheelKey,
                R.layout.spinner_wheel_key,
                getContext()
        ));
        setVisibility(VISIBLE);
        userActionListener.loadData(fileId);
    }

    public void reloadDataIfPossible() {
        // A fileId of 0 means inflate has not run, so there is nothing to reload yet.
        if (userActionListener != null && fileId != 0) {
            userActionListener.loadData(fileId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (userActionListener != null) {
            userActionListener.unbind();
        }

        EventBus.getDefault().unregister(this);

        // A confirmation dialog that is still open is dismissed so it does not outlive the card.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return Icepick.saveInstanceState(this, superState);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }


    /**
     * Only a host context that implements DamageCarContract.View can take the picture.
     * prepareTakeLockingWheel is called before showCameraLockingWheel, and any other context makes
     * this a no-op.
     */
    @Override
    public void showCamera() {
        //call the camera intent, just if the context implements the contract
        if (getContext() instanceof DamageCarContract.View) {
            ((DamageCarContract.View) getContext()).prepareTakeLockingWheel();
            ((DamageCarContract.View) getContext()).showCameraLockingWheel();
        }
    }

    @Override
    public void showPictureView(Integer pictureId) {
        // The context is cast to AppCompatActivity, so this card must live in one. Any focused
        // view loses focus before the picture viewer starts.
        View currentFocusView = ((AppCompatActivity) getContext()).getCurrentFocus();
        if (currentFocusView != null) {
            currentFocusView.clearFocus();
        }
        Intent intent = new Intent(getContext(), PictureViewActivity.class);
        intent.putExtra("picture_id", pictureId);
        intent.putExtra("is_preview", false);
        intent.putExtra("key_type", "locking_wheelkey");
        getContext().startActivity(intent);
    }

    @Override
    public void showDialogChangeAvailabilityWPicture() {
        // Yes repeats the change with removal confirmed. No or cancelling sets the spinner back to
        // position 1, the available choice; as a changed selection, that reaches wheelKeySelected
        // and stores available again.
        dialog = new MaterialDialog.Builder(getContext())
                .title(R.string.wheel_key_change_availability_title)
                .content(R.string.wheel_key_change_availability_content)
                .positiveText(R.string.yes)
                .negativeText(R.string.cancel)
                .onPositive((d, t) -> {
                    userActionListener.changeAvailability(fileId, 2, true);
                })
                .onNegative((d, t) -> spWheelkey.setSelection(1))
                .cancelListener(d -> spWheelkey.setSelection(1))
                .build();
        dialog.show();
    }

    @Override
    public void clearPicture(String path) {
        // Dropping Picasso's cache entry for this file keeps a later load of the same path from
        // showing the old bitmap.
        Picasso.get()
                .invalidate(new File(path));
        ivPictureLocking.setImageResource(0);
        pbProgressLocking.setVisibility(GONE);
    }

    @OnClick(R.id.btnWheelnutCamera)
    public void onTakePictureClicked(View view) {
        userActionListener.openCamera();
    }

    @OnClick(R.id.ivPictureLocking)
    public void onPictureClicked(View view) {
        userActionListener.loadLockingPicture(fileId);
    }

    @OnItemSelected(R.id.spWheelkey)
    public void wheelKeySelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Position 0 is the placeholder shown when no choice has been made.
        if (position == 0) {
            return;
        }
        userActionListener.changeAvailability(fileId, position, false);
    }

    @Override
    public void showLockingWheelkeyPicture(String path) {
        pbProgressLocking.setVisibility(VISIBLE);
        // fit() makes Picasso wait until the ImageView has a size, then scale the image to it with
        // a center crop.
        Picasso.get()
                .load(new File(path))
                .fit()
                .centerCrop()
                .into(ivPictureLocking);
    }

    @Override
    public void showLockingWheelnutAvailability(Boolean available) {
        // The Boolean is unboxed, so available must not be null; the presenter only passes
        // non-null values. A changed selection also reaches wheelKeySelected, which writes the
        // shown value back through the presenter.
        if (available) {
            spWheelkey.setSelection(1);
        } else {
            spWheelkey.setSelection(2);
        }
    }

    @Subscribe
    public void pictureUpdated(DrawingPictureSavedEvent event) {
        // Any saved drawing reloads the whole card, whatever picture it was for.
        userActionListener.loadData(fileId);
    }

    @Subscribe
    public void pictureDeleted(PictureDeletedEvent event) {
        // Only deletions tagged "lockingwheel" clear this card's image.
        if (event.getType().equals("lockingwheel")) {
            clearPicture(event.getPath());
        }
    }

}
