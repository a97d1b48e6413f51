/*
 * Screen for one rental and its replacement car: planned and effective start and end dates and
 * hours, hire reason, driver and owner, and the assigned car's make, model, plate, colour and
 * fuel. It is the view for ReplacementCarPresenter and TakePicturePresenter. Clicks and picker
 * results become presenter calls, and the presenter calls back the show, change and close methods
 * here to fill widgets, open dialogs or start the checks, signing, car choice and license picture
 * screens. Editing a date or hour shares state across calls: the click stores that field's time in
 * lastSelectedDate, and the key handed back to the picker method is kept in selectedDate and sent
 * again with the picked values. Picker state, ids and currentProgress survive recreation through
 * Icepick, and a rental created elsewhere arrives as a sticky RentalCreatedEvent on resume.
 */
package com.brivimex.receptionapp.replacementcar.view;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivimex.receptionapp.MyApplication;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.GsonDeserializeExclusion;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.data.model.HireReason;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.licensepicture.view.LicensePictureActivity;
import com.brivimex.receptionapp.newreplacement.model.RentalCreatedEvent;
import com.brivimex.receptionapp.newreplacement.view.NewReplacementCarActivity;
import com.brivimex.receptionapp.person.PersonContract;
import com.brivimex.receptionapp.person.presenter.TakePicturePresenter;
import com.brivimex.receptionapp.person.view.PersonView;
import com.brivimex.receptionapp.replacementcar.ReplacementCarContract;
import com.brivimex.receptionapp.replacementcar.presenter.ReplacementCarPresenter;
import com.brivimex.receptionapp.replacementchecks.view.ReplacementCarChecksActivity;
import com.brivimex.receptionapp.sign.view.DocumentSignActivity;
import com.brivimex.receptionapp.utils.BaseActivity;
import com.brivimex.receptionapp.utils.DateUtils;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.utils.SpinnerUtils;

import es.dmoral.toasty.Toasty;

import icepick.Icepick;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplacementCarActivity extends BaseActivity implements ReplacementCarContract.View, PersonContract.TakePictureView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.tToolbar)
    Toolbar toolbar;

    @BindView(R.id.etPlannedStartDate)
    EditText etPlannedStartDate;
    @BindView(R.id.etPlannedEndDate)
    EditText etPlannedEndDate;
    @BindView(R.id.etPlannedStartHour)
    EditText etPlannedStartHour;
    @BindView(R.id.etPlannedEndHour)
    EditText etPlannedEndHour;
    @BindView(R.id.etEffectiveStartDate)
    EditText etEffectiveStartDate;
    @BindView(R.id.etEffectiveStartHour)
    EditText etEffectiveStartHour;
    @BindView(R.id.etEffectiveEndDate)
    EditText etEffectiveEndDate;
    @BindView(R.id.etEffectiveEndHour)
    EditText etEffectiveEndHour;

    @BindView(R.id.etMake)
    EditText etMake;
    @BindView(R.id.etModel)
    EditText etModel;
    @BindView(R.id.etLicensePlate)
    EditText etLicensePlate;
    @BindView(R.id.etColor)
    EditText etColor;
    @BindView(R.id.etFuelType)
    EditText etFuelType;

    @BindView(R.id.btnNewReplacementCar)
    Button btnNewReplacementCar;

    @BindView(R.id.tvPlannedEndDate)
    TextView tvPlannedEndDate;
    @BindView(R.id.tvEffectiveStartDate)
    TextView tvEffectiveStartDate;
    @BindView(R.id.tvEffectiveEndDate)
    TextView tvEffectiveEndDate;
    @BindView(R.id.tvHireReason)
    TextView tvHireReason;

    @BindView(R.id.spinnerHireReason)
    AppCompatSpinner spinnerHireReason;

    @BindView(R.id.pvDriver)
    PersonView pvDriver;
    @BindView(R.id.pvOwner)
    PersonView pvOwner;

    /**
     * 0 means not yet known. onCreate then takes the "rental_id" extra, and onResume or
     * showChecksView may replace it. Icepick saves it, so it must stay package-visible.
     */
    int rentalId;
    /**
     * Filled from the "file_id" extra when still 0, and sent to the license picture screen as
     * "file_id".
     */
    int fileId;

    int uniqueId;

    private ReplacementCarContract.UserActionListener userActionListener;
    private PersonContract.TakePictureUserActionListener pictureUserActionListener;

    /**
     * Set by prepareTakePicture and passed back to the picture presenter when the license picture
     * screen returns.
     */
    String currentPictureType;

    private ProgressDialog progressDialog;

    /**
     * These start at the current time, and showRental only overwrites them with non-null dates, so
     * a missing rental date shows as now. They are not part of the saved state, so after
     * recreation they hold the current time until showRental runs again.
     */
    private Calendar plannedStartDate = Calendar.getInstance();
    private Calendar plannedEndDate = Calendar.getInstance();
    private Calendar effectiveStartDate = Calendar.getInstance();
    private Calendar effectiveEndDate = Calendar.getInstance();

    /**
     * Handed to the presenter in onCreate, set through setCurrentProgress, and cleared by any
     * button of the planned end conflict dialog.
     */
    String currentProgress;

    /**
     * Time of the field being edited, which the pickers open on. The click handlers set it before
     * asking the presenter to open a picker.
     */
    Date lastSelectedDate;
    /**
     * Key for the field being edited, as handed back to showDatePickerDialog or
     * showTimePickerDialog, and sent again with the picked values.
     */
    String selectedDate;

    private ProgressDialog pdPlannedEndConflicts;

    /**
     * Must differ from 0, which onActivityResult treats as the checks, signing and car choice
     * screens.
     */
    private final int TAKE_PICTURE_LICENSE = 59;
    Uri pictureLicenseUri;

    /**
     * Holds only the most recently shown MaterialDialog, so that onDestroy can dismiss it; each
     * new dialog replaces the reference.
     */
    private MaterialDialog dialog;

    /**
     * Set when a screen started with request code 0 returns RESULT_OK. It keeps onResume from
     * reloading the rental while this screen is finishing.
     */
    private boolean finishing = false;

    private PreferencesUtil preferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_replacement_car);

        if (savedInstanceState != null) {
            // This must run before the extras checks below, which only fill rentalId and fileId
            // while they are 0, so restored ids win over the intent.
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        // Binds views after setContentView, because the bound ids live in that layout.
        ButterKnife.bind(this);

        // Registered before the presenters start any work, so error events from their first
        // requests reach networkError and apiError.
        EventBus.getDefault().register(this);

        userActionListener = new ReplacementCarPresenter();
        userActionListener.bind(this);

        pictureUserActionListener = new TakePicturePresenter();
        pictureUserActionListener.bind(this);

        preferencesUtil = new PreferencesUtil();

        setupToolbar();

        if (rentalId == 0 && getIntent().getExtras() != null && getIntent().getExtras().containsKey("rental_id")) {
            // The Object from get is cast to int, so this extra must hold an Integer. For example,
            // on first launch rentalId 0 and "rental_id" 12 give 12; after recreation a restored
            // 12 keeps the extra from being read.
            rentalId = (int) getIntent().getExtras().get("rental_id");
        }

        if (fileId == 0 && getIntent().getExtras() != null && getIntent().getExtras().containsKey("file_id")) {
            fileId = (int) getIntent().getExtras().get("file_id");
        }

        // Passes the restored progress and picker state to the presenter, with the reserved-dates
        // text, before hire reasons are requested.
        userActionListener.checkCurrentProgress(currentProgress, rentalId, lastSelectedDate, selectedDate, getString(R.string.new_replacement_reserved_dates));

        userActionListener.loadAllHireReasons();

        // This dialog is only a starting value. The loading and conflict methods replace it with a
        // new dialog that is already showing, and showDialogDownload reuses whichever one is held.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_replacement_cars));

        pdPlannedEndConflicts = new ProgressDialog(this);
        pdPlannedEndConflicts.setMessage(getString(R.string.replacement_progress_conflict));

    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_replacement_car_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The home arrow goes straight to the presenter's close, without the unsaved-picture
            // prompt that onBackPressed can show.
            userActionListener.close(rentalId);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the Icepick fields after the platform state, under the keys restored in onCreate.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //re-instantiate preferencesUtil if necessary
        if(preferencesUtil == null) {
            preferencesUtil = new PreferencesUtil();
        }

        // Another screen posts this sticky event when it creates a rental. Removing it after
        // reading makes its id apply once.
        RentalCreatedEvent stickyEvent = EventBus.getDefault().getStickyEvent(RentalCreatedEvent.class);

        if (stickyEvent != null) {
            rentalId = stickyEvent.getRentalId();

            EventBus.getDefault().removeStickyEvent(RentalCreatedEvent.class);
        }
        if (!finishing) {
            // Reloads on every resume, so edits made on screens started from here show up on
            // return.
            userActionListener.loadRental(rentalId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the presenter before unregistering, so late presenter callbacks find no view.
        userActionListener.unbind();

        EventBus.getDefault().unregister(this);

        // Closes the progress dialog and any MaterialDialog so neither outlives the window.
        dismissProgress();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            // Request code 0 is shared by the checks, signing and car choice screens. Success on
            // any of them closes this screen with RESULT_OK for its caller.
            if (requestCode == 0) {
                finishing = true;

                setResult(RESULT_OK);
                finish();
            } else if (requestCode == TAKE_PICTURE_LICENSE) {
                // The picture screen returns the saved file path as the "path" extra, so a
                // RESULT_OK without data cannot be handled here.
                pictureUserActionListener.savePictureLicense(currentPictureType, data.getStringExtra("path"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When license pictures are still unsaved, the user must first confirm that they will be
        // cleared before the screen closes.
        if(preferencesUtil.hasUnsavedLicensePictures()){
            showClearPreferencesDialog();
        }
        else{
            userActionListener.close(rentalId);
        }
    }

    @Override
    public void setCurrentProgress(String currentProgress) {
        this.currentProgress = currentProgress;
    }

    @Override
    public void showRental(Rental rental) {
        // A null rental shows an error and closes the screen, so the fields below never show stale
        // values.
        if (rental == null) {
            Toasty.error(this, R.string.error_rental_could_not_show).show();
            finish();
            return;
        }

        if (rental.getPlannedStart() != null) {
            plannedStartDate.setTime(rental.getPlannedStart());
        }

        if (rental.getPlannedEnd() != null) {
            plannedEndDate.setTime(rental.getPlannedEnd());
        }

        if (rental.getStartIntermediate() != null) {
            effectiveStartDate.setTime(rental.getStartIntermediate());
        }

        // Set after the intermediate start, so a real start wins. For example, an intermediate
        // 09:00 and a start 10:30 show 10:30.
        if (rental.getStart() != null) {
            effectiveStartDate.setTime(rental.getStart());
        }

        // Only the intermediate end feeds the effective end. It stays the current time when that
        // value is null.
        if (rental.getEndIntermediate() != null) {
            effectiveEndDate.setTime(rental.getEndIntermediate());
        }

        pvDriver.showPerson(rental.getId(), rental.getDriver(), "driver", this);
        pvOwner.showPerson(rental.getId(), rental.getOwner(), "owner", this);

        if (rental.getCourtesyCar() != null) {

            etMake.setText(rental.getCourtesyCar().getMake() == null ? "" : rental.getCourtesyCar().getMake().toString());
            etModel.setText(rental.getCourtesyCar().getModel() == null ? "" : rental.getCourtesyCar().getModel().toString());
            etLicensePlate.setText(rental.getCourtesyCar().getLicensePlate());
            etColor.setText(rental.getCourtesyCar().getColour() == null ? "" : rental.getCourtesyCar().getColour());

            // The fuel label is looked up by resource name, so a fuel type v reads the string
            // fuel_v. When no such string exists the id is 0 and the field is left empty.
            int id = getResources().getIdentifier("fuel_" + rental.getCourtesyCar().getFuelType(), "string", getPackageName());
            String fuelType = "";
            if (id != 0) {
                fuelType = getString(id);
            }
            etFuelType.setText(fuelType);
        }

        etPlannedStartDate.setText(DateUtils.getDateString(plannedStartDate.getTime()));
        etPlannedStartHour.setText(DateUtils.getTimeString(plannedStartDate.getTime()));

        etPlannedEndDate.setText(DateUtils.getDateString(plannedEndDate.getTime()));
        etPlannedEndHour.setText(DateUtils.getTimeString(plannedEndDate.getTime()));

        etEffectiveStartDate.setText(DateUtils.getDateString(effectiveStartDate.getTime()));
        etEffectiveStartHour.setText(DateUtils.getTimeString(effectiveStartDate.getTime()));

        // The effective end is shown only once the rental has a real start; otherwise those fields
        // keep their previous text.
        if (rental.getStart() != null) {
            etEffectiveEndDate.setText(DateUtils.getDateString(effectiveEndDate.getTime()));
            etEffectiveEndHour.setText(DateUtils.getTimeString(effectiveEndDate.getTime()));
        }

        int position = SpinnerUtils.getIndex(spinnerHireReason, rental.getReason());

        // -1 is taken as no matching reason, and the spinner then keeps its current selection.
        if (position != -1) {
            spinnerHireReason.setSelection(position);
        }
    }

    @Override
    public void showHireReasons(List<HireReason> hireReasons) {

        ArrayAdapter<HireReason> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, hireReasons);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Wraps the reasons in NothingSelectedSpinnerAdapter with a placeholder layout, so the
        // spinner can show a row for no reason selected.
        spinnerHireReason.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_hirereason_nothing_selected, this));

    }

    public void rentalReasonSelected(AdapterView<?> parent, View v, int position, long id) {
        // Reads the reason from the spinner at the clicked position and sends it to the presenter
        // with rentalId.
        HireReason hireReason = (HireReason) spinnerHireReason.getItemAtPosition(position);
        userActionListener.changeRentalReason(rentalId, hireReason);
    }

    @Override
    public void showChecksView(int rentalId) {

        // Stores the id the presenter passes, so later calls and the saved state use it.
        this.rentalId = rentalId;

        Intent intent = new Intent(this, ReplacementCarChecksActivity.class);
        // This screen reads the id under "rentalId", while the signing screen gets "rental_id".
        intent.putExtra("rentalId", this.rentalId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void setLastSelectedDate(Date date) {
        lastSelectedDate = date;
    }

    @Override
    public void showDatePickerDialog(String selectedDate) {

        this.selectedDate = selectedDate;

        Calendar lastSelectedDate = Calendar.getInstance();
        // The local Calendar hides the field of the same name, and this.lastSelectedDate must
        // already be set by a click handler or setLastSelectedDate.
        lastSelectedDate.setTime(this.lastSelectedDate);

        // Calendar.MONTH is zero-based, like the month that DatePickerDialog takes, and
        // Calendar.DATE is the day of the month.
        new DatePickerDialog(this, this, lastSelectedDate.get(Calendar.YEAR), lastSelectedDate.get(Calendar.MONTH), lastSelectedDate.get(Calendar.DATE)).show();

    }

    @Override
    public void showTimePickerDialog(String selectedDate) {

        this.selectedDate = selectedDate;

        Calendar lastSelectedDate = Calendar.getInstance();
        lastSelectedDate.setTime(this.lastSelectedDate);

        // The last argument asks for a 24-hour view; hours and minutes come from the date being
        // edited.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, this, lastSelectedDate.get(Calendar.HOUR_OF_DAY), lastSelectedDate.get(Calendar.MINUTE), true);
        timePickerDialog.setTitle(null);
        timePickerDialog.show();
    }

    @Override
    public void showReplacementCarsLoadingDialog() {
        // Replaces progressDialog with a new dialog that is already showing, so dismissProgress
        // closes this one.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.progress_replacement_cars), true);
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(int resId, Object... args) {
        Toast.makeText(this, getString(resId, args), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPlannedEndConflictDialog(Date date) {
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.replacement_conflict_title)
                .content(R.string.replacement_conflict_content)
                .negativeText(R.string.replacement_conflict_negative)
                .positiveText(R.string.replacement_conflict_positive)
                .onPositive((dialog, which) -> {
                    // Sends whatever lastSelectedDate holds when the button is clicked, not the
                    // date argument.
                    userActionListener.changePlannedEnd(rentalId, lastSelectedDate);
                })
                .onNegative((dialog, which) -> {
                    // Puts plannedEndDate back to the given date. The end date and hour fields
                    // keep their text until showRental runs again.
                    plannedEndDate.setTime(date);
                })
                .onAny((dialog, which) -> {
                    // Runs for either button, so the conflict step is never resumed from saved
                    // state.
                    currentProgress = null;
                })
                .show();
    }

    @Override
    public void showClearPreferencesDialog() {

        dialog = new MaterialDialog.Builder(this)
                .title(R.string.dialog_file_clear_prefs_title)
                .content(R.string.dialog_file_clear_prefs_content)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .cancelable(false)
                .onPositive((dialog1, which) -> {
                    preferencesUtil.clearAllPersonViewPreferences();
                    close();
                })
                .onNegative((dialog1, which) -> {
                })
                .show();
    }

    @Override
    public void showProgressCheckConflicts() {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.replacement_progress_conflict), true);
    }

    @Override
    public void changeButtonReplacement(int string) {
        btnNewReplacementCar.setText(string);
    }

    @Override
    public void showDialogNoCourtesy() {
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.replacement_no_courtesy_title)
                .content(R.string.replacement_no_courtesy_content)
                .positiveText(R.string.replacement_no_courtesy_positive)
                .negativeText(R.string.replacement_no_courtesy_negative)
                .onPositive((dialog, which) -> {
                    // Removes the rental file before closing the screen. The negative button only
                    // dismisses the dialog.
                    userActionListener.removeRentalFile(rentalId);
                    close();
                })
                .show();
    }

    @Override
    public void enableDisableRetourFields() {

        // Return mode: the replacement button is greyed out, and every editable field except the
        // effective end date and hour is locked, including both person views.
        btnNewReplacementCar.setEnabled(false);
        btnNewReplacementCar.setTextColor(ContextCompat.getColor(this, R.color.greyAccent));

        //Retour data
        etPlannedEndDate.setEnabled(false);
        etPlannedEndHour.setEnabled(false);
        tvPlannedEndDate.setEnabled(false);

        etEffectiveStartDate.setEnabled(false);
        etEffectiveStartHour.setEnabled(false);
        tvEffectiveStartDate.setEnabled(false);

        etEffectiveEndDate.setEnabled(true);
        etEffectiveEndHour.setEnabled(true);
        tvEffectiveEndDate.setEnabled(true);

        spinnerHireReason.setEnabled(false);
        tvHireReason.setEnabled(false);

        pvDriver.disableViews();
        pvOwner.disableViews();
    }

    @Override
    public void changeTitleRetour() {
        getSupportActionBar().setTitle(R.string.title_replacement_car_activity_bring_in);
    }

    @Override
    public void hideHireReasons() {
        tvHireReason.setVisibility(View.GONE);
        spinnerHireReason.setVisibility(View.GONE);
    }

    @Override
    public void showRentalStartedDialog(Date effectiveEndDate) {
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.dialog_rental_started_title)
                .content(R.string.dialog_rental_started_content)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    userActionListener.downloadContract(rentalId, effectiveEndDate);
                })
                .onNegative((dialog, which) -> {
                    userActionListener.clearRental(rentalId);
                    close();
                })
                .show();
    }

    @Override
    public void showDialogDownload() {
        // Reuses the held progress dialog and changes only its message, which works whether it was
        // created in onCreate or replaced later.
        progressDialog.setMessage(getString(R.string.progress_download_document_rental));
        progressDialog.show();
    }

    @Override
    public void close() {
        // Always reports RESULT_OK, so the caller sees the same result after a cancel, a removal
        // or a normal finish.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showErrorMessage(int stringId) {
        Toast.makeText(this, stringId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setOwnersNameRequiredError(boolean isRequired) {
        pvOwner.setNameRequiredError(isRequired);
    }

    @Override
    public void setDriversNameRequiredError(boolean isRequired) {
        pvDriver.setNameRequiredError(isRequired);
    }

    @Override
    public void showDocumentSignView() {

        Intent intent = new Intent(ReplacementCarActivity.this, DocumentSignActivity.class);
        intent.putExtra("title", getString(R.string.title_replacementcar_sign_activity));
        // Uses request code 0, so a signed result reaching onActivityResult closes this screen as
        // well.
        intent.putExtra("rental_id", rentalId);

        startActivityForResult(intent, 0);

    }

    @Override
    public void showComplexMessage(int code) {
        // The error string is a format pattern that receives the numeric API code.
        Toast.makeText(this, String.format(getString(R.string.error_api_code), code), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReplacementCarView(List<CourtesyCar> freeCars, List<CourtesyCar> conflictCars, List<String> conflictDates) {

        // Clearing focus first ends any edit in progress before the screen changes.
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        Intent intent = new Intent(ReplacementCarActivity.this, NewReplacementCarActivity.class);

        Gson gson = new GsonBuilder()
                .addDeserializationExclusionStrategy(new GsonDeserializeExclusion())
                .create();

        // The three lists travel as JSON strings in preferences under fixed keys, not in the
        // intent; only rentalId goes in the intent.
        PreferencesUtil.save("replacementsCarsFree", gson.toJson(freeCars));
        PreferencesUtil.save("replacementsCarsConflict", gson.toJson(conflictCars));
        PreferencesUtil.save("replacementsCarsConflictDates", gson.toJson(conflictDates));

        intent.putExtra("rentalId", rentalId);

        startActivityForResult(intent, 0);

        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, as DatePickerDialog delivers it. The presenter gets the old
        // date and the field key, so it can tell which date to change.
        userActionListener.changeDate(rentalId, lastSelectedDate, selectedDate, year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Sends the picked hour and minute with the date being edited and its key, so the
        // presenter can rebuild the full time.
        userActionListener.changeTime(rentalId, lastSelectedDate, selectedDate, hourOfDay, minute);
    }

    @Override
    public void prepareTakePicture(String pictureType) {
        // Remembered until the picture screen returns, then passed to savePictureLicense in
        // onActivityResult.
        this.currentPictureType = pictureType;
    }

    @Override
    public void showCameraLicense(int uniqueId, String personType) {

        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        Intent camera = new Intent(this, LicensePictureActivity.class);

        camera.putExtra("file_id", fileId);
        camera.putExtra("current_person_type", personType);
        // The person id comes from the parameter, while the file id comes from the fileId field.
        camera.putExtra("person_id", uniqueId);

        try {
            startActivityForResult(camera, TAKE_PICTURE_LICENSE);
        } catch (ActivityNotFoundException e) {
            // Without a screen that can handle the intent, a dialog is shown instead; the slide
            // transition below runs in both cases.
            showMissingCameraDialog();
        }

        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    @Override
    public void savePictureLicenseInsured(String filename) {
        //not implemented in ReplacementCar
    }

    @Override
    public void savePictureLicenseDriver(String filename) {

        Uri selectedImage = null;

        // From Android N on, the picture goes to the person view as a FileProvider content Uri
        // under the package name plus ".provider"; older versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            selectedImage = FileProvider.getUriForFile(this, MyApplication.getAppContext().getPackageName() + ".provider", new File(filename));
        } else {
            selectedImage = Uri.fromFile(new File(filename));
        }

        // The absolute path is passed along with the Uri.
        String path = new File(filename).getAbsolutePath();

        pvDriver.saveLicensePicture(selectedImage, path);
    }

    @Override
    public void savePictureLicenseOwner(String filename) {

        Uri selectedImage = null;

        // Same Uri rules as for the driver, here for the owner view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            selectedImage = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(filename));
        } else {
            selectedImage = Uri.fromFile(new File(filename));
        }

        String path = new File(filename).getAbsolutePath();

        pvOwner.saveLicensePicture(selectedImage, path);
    }

    @OnClick(R.id.etPlannedStartDate)
    public void setPlannedStartDate(View view) {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        // Each date or hour click stores that field's current time before asking the presenter to
        // open a picker. The key sent here, "plannedStart", names the field.
        lastSelectedDate = plannedStartDate.getTime();

        userActionListener.openDatePicker("plannedStart");
    }

    @OnClick(R.id.etPlannedEndDate)
    public void setPlannedEndDate(View view) {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        // Key "plannedEnd"; the picker opens on the current planned end.
        lastSelectedDate = plannedEndDate.getTime();

        userActionListener.openDatePicker("plannedEnd");
    }

    @OnClick(R.id.etEffectiveStartDate)
    public void setEffectiveStartDate(View view) {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        // Key "start" stands for the effective start.
        lastSelectedDate = effectiveStartDate.getTime();

        userActionListener.openDatePicker("start");
    }

    @OnClick(R.id.etPlannedStartHour)
    public void setPlannedStartHour(View view) {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        // Same time and key as the date click, with the time picker instead.
        lastSelectedDate = plannedStartDate.getTime();

        userActionListener.openTimePicker("plannedStart");

    }

    @OnClick(R.id.etPlannedEndHour)
    public void setPlannedEndHour(View view) {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        // The hour for the planned end uses the same key as its date.
        lastSelectedDate = plannedEndDate.getTime();

        userActionListener.openTimePicker("plannedEnd");

    }

    @OnClick(R.id.etEffectiveStartHour)
    public void setEffectiveStartHour(View view) {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        // The effective start hour, under key "start".
        lastSelectedDate = effectiveStartDate.getTime();

        userActionListener.openTimePicker("start");

    }

    @OnClick(R.id.etEffectiveEndDate)
    public void setEffectiveEndDate(View view) {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        // Key "end" stands for the effective end, which return mode leaves editable.
        lastSelectedDate = effectiveEndDate.getTime();

        userActionListener.openDatePicker("end");

    }

    @OnClick(R.id.etEffectiveEndHour)
    public void setEffectiveEndHour(View view) {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        // The effective end hour, under key "end".
        lastSelectedDate = effectiveEndDate.getTime();

        userActionListener.openTimePicker("end");

    }

    @OnClick(R.id.btnCheck)
    public void openChecks(View view) {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        // Sends both effective dates before the checks screen opens. The enabled state of the
        // start field is false in return mode, after enableDisableRetourFields.
        userActionListener.changeEffectiveDate(rentalId, effectiveStartDate, effectiveEndDate, etEffectiveStartDate.isEnabled());

        userActionListener.openChecksView(rentalId);
    }

    @OnClick(R.id.btnNewReplacementCar)
    public void newReplacementCar() {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        // The presenter decides what comes next; the reserved-dates text goes along for its
        // messages.
        userActionListener.openReplacementCarView(rentalId, getString(R.string.new_replacement_reserved_dates));

    }

    /**
     * The default EventBus thread mode runs this on the posting thread. apiError below is forced
     * onto the main thread.
     */
    @Subscribe
    public void networkError(NetworkErrorEvent event) {
        userActionListener.networkError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void apiError(ErrorEvent event) {
        userActionListener.apiError(event);
    }

    /**
     * Kept in dialog like the others, so onDestroy dismisses it too.
     */
    private void showMissingCameraDialog() {
        dialog = new MaterialDialog.Builder(this)
                .content(R.string.dialog_missing_camera_content)
                .positiveText(R.string.ok)
                .show();
    }

}
