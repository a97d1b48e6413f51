/*
 * Shows one card for the fuel level or the mileage of a rental, at its start or end, together with
 * its picture. init(type, rental) stores the type and rental id, creates the presenter and the
 * EventBus subscription once, and hands the rental to the presenter through showRentalType; the
 * overriding methods are the view side of that contract. User input leaves through the presenter
 * with the rental id and a type string: bar moves in FuelLevelListener, text changes in
 * startValueChanged and endValueChanged, and clicks on the picture and camera. Picture events from
 * the picture view reload or clear the image when they match this card. Detaching releases the
 * view bindings, the presenter and the subscription.
 */
package com.brivimex.receptionapp.replacementchecks.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.picture.model.DrawingPictureSavedEvent;
import com.brivimex.receptionapp.picture.model.PictureDeletedEvent;
import com.brivimex.receptionapp.picture.view.PictureViewActivity;
import com.brivimex.receptionapp.replacementchecks.ChecksStartEndViewContract;
import com.brivimex.receptionapp.replacementchecks.ReplacementCarChecksContract;
import com.brivimex.receptionapp.replacementchecks.presenter.ChecksStartEndViewPresenter;
import com.brivimex.receptionapp.utils.ObjectUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Card for the fuel level or the mileage of a rental, at its start or at its end, with its picture.
 * The type given to init ("fuellevelexact", "fuellevelexactend", "mileage" or "mileageend") decides
 * which values are shown and which rental fields are written.
 */
public class CheckStartEndView extends CardView implements ChecksStartEndViewContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStartType)
    TextView tvStartType;
    @BindView(R.id.tvEndType)
    TextView tvEndType;
    @BindView(R.id.tvStartValue)
    TextView tvStartValue;
    @BindView(R.id.etStartValue)
    EditText etStartValue;
    @BindView(R.id.etEndValue)
    EditText etEndValue;
    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;
    @BindView(R.id.sbFuelLevelStart)
    DiscreteSeekBar sbFuelLevelStart;
    @BindView(R.id.sbFuelLevelEnd)
    DiscreteSeekBar sbFuelLevelEnd;
    @BindView(R.id.tvFuelLevelStart)
    TextView tvFuelLevelStart;
    @BindView(R.id.tvFuelLevelEnd)
    TextView tvFuelLevelEnd;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.flFuelLevelStart)
    FrameLayout flFuelLevelStart;
    @BindView(R.id.flFuelLevelEnd)
    FrameLayout flFuelLevelEnd;
    @BindView(R.id.llStart)
    LinearLayout llStart;
    @BindView(R.id.llEnd)
    LinearLayout llEnd;
    @BindView(R.id.llStartExact)
    LinearLayout llStartExact;
    @BindView(R.id.llEndExact)
    LinearLayout llEndExact;

    /**
     * Kept so the ButterKnife bindings can be released on detach.
     */
    private Unbinder unbinder;
    /**
     * Null until the first init(type, rental) and again after detach; every user action checks it
     * first.
     */
    private ChecksStartEndViewContract.UserActionListener userActionListener;
    /**
     * Its suffix and prefix pick the side and kind: "fuellevelexactend" is an end fuel card,
     * "mileage" a start mileage card.
     */
    private String type;
    private int rentalId;
    /**
     * Fuel level of the shown side as stored, e.g. "3/8"; null while unknown.
     */
    private String fuelLevel;
    /**
     * Path of the shown picture, null when none; matched against deleted events and reloaded after
     * a save.
     */
    private String picturePath;

    public CheckStartEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The layout must be inflated into this card before binding, since ButterKnife looks the
        // views up by id in it.
        inflate(getContext(), R.layout.view_check_start_end, this);
        unbinder = ButterKnife.bind(this);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CheckStartEndView, 0, 0);
            // The layout's title is only replaced when the first styleable attribute was given.
            if (a.hasValue(0)) {
                tvTitle.setText(a.getString(0));
            }
            a.recycle();
        }

        // Bars run over 0 to 8 eighths of a tank; their listeners ignore progress set from code.
        sbFuelLevelStart.setMin(0);
        sbFuelLevelStart.setMax(8);
        sbFuelLevelStart.setOnProgressChangeListener(new FuelLevelListener(tvFuelLevelStart, false));
        sbFuelLevelEnd.setMin(0);
        sbFuelLevelEnd.setMax(8);
        sbFuelLevelEnd.setOnProgressChangeListener(new FuelLevelListener(tvFuelLevelEnd, true));
    }

    /**
     * Called on every load of the rental; the presenter and the event subscription are made once.
     */
    public void init(String type, Rental rental) {
        this.type = type;
        this.rentalId = rental.getId();
        // Later loads only update type and id and rerun showRentalType; registering the same
        // subscriber twice with EventBus throws.
        if (userActionListener == null) {
            userActionListener = new ChecksStartEndViewPresenter();
            userActionListener.bind(this);
            EventBus.getDefault().register(this);
        }
        userActionListener.showRentalType(type, rental);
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
            userActionListener = null;
            EventBus.getDefault().unregister(this);
        }
    }

    public void savePicture(Uri uri, String absolutePath) {
        // Before init or after detach nothing is saved.
        if (userActionListener == null || absolutePath == null) {
            return;
        }
        File file = new File(absolutePath);
        // A missing or empty file has length 0, which tells the presenter the camera wrote
        // nothing.
        userActionListener.savePicture(rentalId, absolutePath, file.getName(), type, file.length() > 0);
    }

    private boolean isEnd() {
        return type != null && type.endsWith("end");
    }

    private boolean isFuel() {
        return type != null && type.startsWith("fuel");
    }

    @Override
    public void initFuelType(Rental rental) {
        etStartValue.setHint(R.string.check_hint_liters);
        // Holds the start fraction here, since this card shows the start side; getValue returns
        // it.
        fuelLevel = rental.getFuelLevelStart();
        showFuelLevel(sbFuelLevelStart, tvFuelLevelStart, fuelLevel);
        etStartValue.setText(rental.getFuelLevelStartExact());
        showPicture(rental.getPictureFuelLevel());
    }

    @Override
    public void initFuelTypeEnd(Rental rental) {
        // A null start fraction shows as empty text.
        String start = rental.getFuelLevelStart() == null ? "" : rental.getFuelLevelStart();
        String startExact = rental.getFuelLevelStartExact();
        // Without exact liters only the fraction shows, e.g. "3/8"; with them both go through the
        // check_fuel_level_exact string.
        showEndMode(startExact == null || startExact.isEmpty() ? start
                : getContext().getString(R.string.check_fuel_level_exact, start, startExact));
        etEndValue.setHint(R.string.check_hint_liters);
        fuelLevel = rental.getFuelLevelEnd();
        showFuelLevel(sbFuelLevelEnd, tvFuelLevelEnd, fuelLevel);
        etEndValue.setText(rental.getFuelLevelEndExact());
        showPicture(rental.getPictureFuelLevel());
    }

    @Override
    public void initMileage(Rental rental) {
        // Mileage has no bar, only the text input.
        flFuelLevelStart.setVisibility(GONE);
        etStartValue.setHint(R.string.check_hint_mileage);
        etStartValue.setText(rental.getMileageStart());
        showPicture(rental.getPictureMileage());
    }

    @Override
    public void initMileageEnd(Rental rental) {
        showEndMode(rental.getMileageStart());
        flFuelLevelEnd.setVisibility(GONE);
        etEndValue.setHint(R.string.check_hint_mileage);
        etEndValue.setText(rental.getMileageEnd());
        showPicture(rental.getPictureMileage());
    }

    /**
     * At the end of a rental the start is shown as text only, above the end inputs.
     */
    private void showEndMode(String startValue) {
        // The start inputs collapse into one read-only line and the end inputs show.
        flFuelLevelStart.setVisibility(GONE);
        llStartExact.setVisibility(GONE);
        tvStartValue.setText(startValue);
        tvStartValue.setVisibility(VISIBLE);
        llEnd.setVisibility(VISIBLE);
    }

    private void showFuelLevel(DiscreteSeekBar seekBar, TextView label, String level) {
        int eighths = 0;
        // Only the part before the slash counts: "3/8" and "3" give 3, and text that isInt rejects
        // gives 0.
        if (level != null && ObjectUtils.isInt(level.split("/")[0].trim())) {
            eighths = Integer.parseInt(level.split("/")[0].trim());
        }
        seekBar.setProgress(eighths);
        // Null or empty shows no label; other text shows its eighths, e.g. "3/8" shows "3/8".
        label.setText(level == null || level.isEmpty() ? "" : String.format("%d/8", eighths));
    }

    private void showPicture(Picture picture) {
        if (picture == null || picture.getPath() == null) {
            // Clears any earlier image so a card reused for another rental shows no stale picture.
            clearPicture();
            return;
        }
        picturePath = picture.getPath();
        loadPicture();
    }

    private void loadPicture() {
        pbProgress.setVisibility(VISIBLE);
        // Loading is asynchronous and fit waits until ivPicture has a size, so the progress bar is
        // hidden in both callbacks.
        Picasso.get()
                .load(new File(picturePath))
                .fit()
                .centerCrop()
                .into(ivPicture, new Callback() {
                    @Override
                    public void onSuccess() {
                        pbProgress.setVisibility(GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        pbProgress.setVisibility(GONE);
                    }
                });
    }

    private void clearPicture() {
        picturePath = null;
        // Resource 0 removes the image.
        ivPicture.setImageResource(0);
        pbProgress.setVisibility(GONE);
    }

    @Override
    public void showCamera() {
        // Only a host activity that implements the contract gets the request; the type goes first
        // so it knows which card the photo is for.
        if (getContext() instanceof ReplacementCarChecksContract.View) {
            ((ReplacementCarChecksContract.View) getContext()).prepareTakePictureStartEnd(type);
            ((ReplacementCarChecksContract.View) getContext()).showCameraStartEnd();
        }
    }

    /**
     * Receives the id of the picture, not of the rental.
     */
    @Override
    public void showPictureView(Integer pictureId) {
        // Requires an AppCompatActivity host; focus is cleared so no text field keeps editing
        // while the picture view is open.
        View currentFocusView = ((AppCompatActivity) getContext()).getCurrentFocus();
        if (currentFocusView != null) {
            currentFocusView.clearFocus();
        }
        Intent intent = new Intent(getContext(), PictureViewActivity.class);
        intent.putExtra("picture_id", pictureId);
        intent.putExtra("is_preview", false);
        intent.putExtra("key_type", type);
        getContext().startActivity(intent);
    }

    @Override
    public void showStartValue(String carStartValue) {
        // The presenter gives eighths alone, so "5" becomes "5/8" for the bar and getValue.
        fuelLevel = carStartValue + "/8";
        showFuelLevel(sbFuelLevelStart, tvFuelLevelStart, fuelLevel);
    }

    @Override
    public void showEndValue(String carEndValue) {
        fuelLevel = carEndValue + "/8";
        showFuelLevel(sbFuelLevelEnd, tvFuelLevelEnd, fuelLevel);
    }

    @Override
    public void showExactStartValue(String exactStartValue) {
        etStartValue.setText(exactStartValue);
    }

    @Override
    public void showExactEndValue(String exactEndValue) {
        etEndValue.setText(exactEndValue);
    }

    @Override
    public void showErrorMessage(int key) {
        // The key is a string resource id.
        Toast.makeText(getContext(), key, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError(String message) {
        tvError.setText(message);
        tvError.setVisibility(VISIBLE);
    }

    @Override
    public void hideErrorMessage() {
        tvError.setVisibility(GONE);
    }

    @Override
    public void hideStartValue() {
        llStart.setVisibility(GONE);
    }

    @Override
    public void hideExactFuelLevel() {
        llStartExact.setVisibility(GONE);
    }

    @Override
    public void hideExactFuelLevelEnd() {
        llEndExact.setVisibility(GONE);
    }

    /**
     * The fuel level fraction of the shown side, "" when none was given.
     */
    @Override
    public String getValue() {
        return fuelLevel == null ? "" : fuelLevel;
    }

    /**
     * The typed value of the shown side: liters for the fuel level, or the mileage.
     */
    @Override
    public String getValueExact() {
        // An end card reads the end field, a start card the start field.
        return (isEnd() ? etEndValue : etStartValue).getText().toString();
    }

    @Override
    public void close() {
        ((ReplacementCarChecksContract.View) getContext()).close();
    }

    @Override
    public void select() {
        EditText editText = isEnd() ? etEndValue : etStartValue;
        editText.requestFocus();
        // Selecting the whole text lets typing replace the value at once.
        editText.selectAll();
    }

    public void startValueChanged(Editable s) {
        if (userActionListener != null) {
            // The type follows the card's kind, not the field; the focus flag tells the presenter
            // whether the field had focus at the change.
            userActionListener.changeStartValue(rentalId, s.toString(), isFuel() ? "fuellevelexact" : "mileage", etStartValue.isFocused());
        }
    }

    public void endValueChanged(Editable s) {
        if (userActionListener != null) {
            // Same as for the start value, with the end type names.
            userActionListener.changeEndValue(rentalId, s.toString(), isFuel() ? "fuellevelexactend" : "mileageend", etEndValue.isFocused());
        }
    }

    @OnClick(R.id.ivPicture)
    public void openPictureView() {
        if (userActionListener != null) {
            // The rental id goes to the presenter, which answers through showPictureView.
            userActionListener.openPictureView(rentalId, type);
        }
    }

    @OnClick(R.id.btnCamera)
    public void clickCamera(View view) {
        if (userActionListener != null) {
            userActionListener.openCamera();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pictureSaved(DrawingPictureSavedEvent event) {
        // The edited picture keeps its path, so it is loaded again from the same file.
        if (picturePath != null && event.getType().startsWith(isFuel() ? "fuel" : "mileage")) {
            // Both cards of a kind match, e.g. a saved "mileageend" picture reloads the start and
            // end mileage cards.
            loadPicture();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pictureDeleted(PictureDeletedEvent event) {
        // getPath gives "" for null, so this can't throw; with no picture shown, the null
        // picturePath never matches.
        if (event.getPath().equals(picturePath)) {
            // The cache entry is dropped first so a later picture at the same path isn't served
            // from Picasso's cache.
            Picasso.get().invalidate(new File(picturePath));
            clearPicture();
        }
    }

    /**
     * Shows the chosen eighths and, when the user moved the bar, stores them as "n/8".
     */
    private class FuelLevelListener implements DiscreteSeekBar.OnProgressChangeListener {
        private final TextView label;
        private final boolean end;

        FuelLevelListener(TextView label, boolean end) {
            this.label = label;
            this.end = end;
        }

        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            // Ignores progress set from code, e.g. by showFuelLevel, so loaded values aren't sent
            // back.
            if (!fromUser || userActionListener == null) {
                return;
            }
            // Value 5 becomes "5/8", which getValue then returns; the types "fuellevel" and
            // "fuellevelend" differ from the exact-liters ones.
            fuelLevel = String.format("%d/8", value);
            label.setText(fuelLevel);
            if (end) {
                userActionListener.changeEndValue(rentalId, fuelLevel, "fuellevelend", true);
            } else {
                userActionListener.changeStartValue(rentalId, fuelLevel, "fuellevel", true);
            }
        }

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        }
    }
}
