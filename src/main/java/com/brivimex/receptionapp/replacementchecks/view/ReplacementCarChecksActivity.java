/*
 * Screen for a replacement-car rental where fuel level and mileage are recorded with pictures,
 * along with check items, a green card date and comments. It works as the view half of a
 * presenter: clicks, dialog choices and event-bus errors go to userActionListener, and the
 * presenter calls back the View methods to fill fields, show errors, open the camera or open
 * dialogs. Fields marked @State are restored in onCreate before the presenter gets
 * currentProgress, so a recreated screen resumes where it stopped. The signing screen and the
 * damage-return screen are both started with request code 0. A RESULT_OK from either one closes
 * this screen with RESULT_OK.
 */
package com.brivimex.receptionapp.replacementchecks.view;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.MyApplication;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.model.CourtesyCarNotInError;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.damagecar.view.DamageCarRetourActivity;
import com.brivimex.receptionapp.damagesummary.view.DamageSummaryView;
import com.brivimex.receptionapp.data.model.CheckItem;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.replacementchecks.ReplacementCarChecksContract;
import com.brivimex.receptionapp.replacementchecks.presenter.ReplacementCarChecksPresenter;
import com.brivimex.receptionapp.sign.view.DocumentSignActivity;
import com.brivimex.receptionapp.statuspicture.view.StatusPicturesView;
import com.brivimex.receptionapp.utils.BaseActivity;
import com.brivimex.receptionapp.utils.StorageHelper;

import icepick.Icepick;
import icepick.State;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplacementCarChecksActivity extends BaseActivity implements ReplacementCarChecksContract.View, DatePickerDialog.OnDateSetListener, ReplacementCarChecksContract.CheckItemClickCallback {

    /**
     * Read from the launching intent in onCreate. If it is absent, rentalId keeps its restored
     * value or 0.
     */
    public static final String KEY_RENTAL_ID = "rentalId";

    @BindView(R.id.tToolbar)
    Toolbar toolbar;

    @BindView(R.id.damageSummaryView)
    DamageSummaryView damageSummaryView;
    @BindView(R.id.statusPicturesView)
    StatusPicturesView statusPicturesView;

    @BindView(R.id.csevFuelLevel)
    CheckStartEndView csevFuelLevel;
    @BindView(R.id.csevMileage)
    CheckStartEndView csevMileage;

    @BindView(R.id.rvCheckItems)
    RecyclerView rvCheckItems;
    @BindView(R.id.cvCheckItems)
    CardView cvCheckItems;

    @BindView(R.id.cvGreenCard)
    CardView cvGreenCard;
    @BindView(R.id.etGreenCardDate)
    EditText etGreenCardDate;
    @BindView(R.id.tvErrorGreenCard)
    TextView tvErrorGreenCard;

    @BindView(R.id.etComments)
    EditText etComments;

    private CheckItemsAdapter checkItemsAdapter;

    /**
     * Marks the camera result in onActivityResult. It differs from request code 0, which the
     * signing and damage-return screens use.
     */
    private final int TAKE_START_END_PIC = 123;
    /**
     * Kept across recreation because the activity can be destroyed while the camera app is in
     * front. When the result returns, the type still names the check the picture belongs to.
     */
    @State
    String startEndPictureType;
    @State
    Uri startEndPictureUri;

    @State
    int rentalId;

    /**
     * Once the presenter sets this to true, onResume stops reloading pictures, damages and the
     * rental.
     */
    @State
    boolean finished = false;
    /**
     * Passed to the presenter in onCreate. It is cleared when the user chooses the damage-return
     * path for an ended rental.
     */
    @State
    String currentProgress;
    private MaterialDialog dialog;
    /**
     * Holds the date the date picker opens on. It starts at the current date and is replaced by
     * the rental's green card date when one exists.
     */
    private Calendar greenCardDateCalendar = Calendar.getInstance();
    private ProgressDialog savingDialog;

    private ReplacementCarChecksContract.UserActionListener userActionListener;

    @State
    String path;

    public ReplacementCarChecksActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacement_car_checks);

        // Restoring runs before the intent is read, so an intent extra still overrides a restored
        // rentalId.
        if (savedInstanceState != null)
            Icepick.restoreInstanceState(this, savedInstanceState);

        // Binding must come before setupToolbar and before the recycler setup, which both use the
        // bound views.
        ButterKnife.bind(this);
        // Registered until onDestroy, so subscribed events can reach this screen during its whole
        // life.
        EventBus.getDefault().register(this);


        userActionListener = new ReplacementCarChecksPresenter();
        userActionListener.bind(this);

        setupToolbar();

        // Starts with an empty list in a four-column grid. showCheckItems fills it once the
        // presenter has the items.
        checkItemsAdapter = new CheckItemsAdapter(new ArrayList<>(0));
        checkItemsAdapter.bind(this);
        rvCheckItems.setLayoutManager(new GridLayoutManager(this, 4));
        rvCheckItems.setAdapter(checkItemsAdapter);

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(KEY_RENTAL_ID)) {
            // The extra must be an Integer. Any other boxed type fails the cast with a
            // ClassCastException.
            rentalId = (int) getIntent().getExtras().get(KEY_RENTAL_ID);
        }

        damageSummaryView.comeToLife(rentalId, true);
        userActionListener.checkStatusPictures();
        userActionListener.checkGB(Locale.getDefault().getCountry());

        // currentProgress is null on a first launch and holds the saved value after recreation.
        userActionListener.checkCurrentProgress(rentalId, currentProgress);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here only because setSupportActionBar was called just
        // before.
        getSupportActionBar().setTitle(R.string.title_checks);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every return to the screen, for example after the camera or signing screen,
        // until the checks are finished.
        if (!finished) {
            statusPicturesView.reloadData();
            damageSummaryView.reloadData();
            userActionListener.loadRental(rentalId);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes every @State field, including the pending picture URI and path, into the outgoing
        // Bundle.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        // Only a successful capture is saved. A cancelled camera leaves the picture unsaved, with
        // the type still stored.
        if (requestCode == TAKE_START_END_PIC) {
            if (resultCode == RESULT_OK) {
                userActionListener.saveStartEndPicture(startEndPictureType);
            }
        } else if (resultCode == RESULT_OK && requestCode == 0) {
            close();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops event delivery to a destroyed activity. Open dialogs are dismissed
        // so their windows do not outlive it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        userActionListener.unbind();
        dismissDataSavingDialog();

        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();
        }
    }

    @Override
    public void setCurrentProgress(String currentProgress) {
        this.currentProgress = currentProgress;
    }

    @Override
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public void showRental(Rental rental) {
        // Any earlier green card error is hidden each time the rental is shown.
        tvErrorGreenCard.setVisibility(View.GONE);
        etComments.setText(rental.getComments());

        if (rental.getCourtesyCar() != null) {
            etGreenCardDate.setText(rental.getCourtesyCar().getGreenCardDateString());

            // The calendar changes only when the rental has a date. Otherwise the picker keeps its
            // previous or current date.
            if (rental.getCourtesyCar().getGreenCardDate() != null)
                greenCardDateCalendar.setTime(rental.getCourtesyCar().getGreenCardDate());
        }
    }

    @Override
    public void startInit(Rental rental) {
        // The type strings tell each CheckStartEndView which rental values to show. The start
        // variant uses "fuellevelexact" and "mileage", and endInit uses the "end" variants.
        csevFuelLevel.init("fuellevelexact", rental);
        csevMileage.init("mileage", rental);
    }

    @Override
    public void endInit(Rental rental) {
        csevFuelLevel.init("fuellevelexactend", rental);
        csevMileage.init("mileageend", rental);
    }

    @Override
    public void close() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void prepareTakePictureStartEnd(String type) {
        // Stored so that the camera result can be matched to the check, fuel level or mileage,
        // that asked for the picture.
        startEndPictureType = type;
        //The Path Where We Want To Save The Picture
        String outPath = StorageHelper.getStorageDirectory(this)
                + "/reception";

        userActionListener.prepareTakePicture(outPath);
    }

    @Override
    public void setStartEndPictureUri(File f) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startEndPictureUri = FileProvider.getUriForFile(this, MyApplication.PACKAGE_NAME + ".provider", f);
        } else {
            //Code for below N here.
            startEndPictureUri = Uri.fromFile(f);
        }
        // The absolute path is kept next to the URI because savePicture takes both.
        path = f.getAbsolutePath();
    }

    @Override
    public void showCameraStartEnd() {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full image to this URI. The data of the result intent is not
        // read.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, startEndPictureUri);
        try {
            startActivityForResult(cameraIntent, TAKE_START_END_PIC);
        } catch (ActivityNotFoundException a) {
            showMissingCameraDialog();
        }
    }

    @Override
    public void savePictureMileage() {
        csevMileage.savePicture(startEndPictureUri, path);
    }

    @Override
    public void savePictureFuelLevel() {
        csevFuelLevel.savePicture(startEndPictureUri, path);
    }

    @Override
    public void showDocumentSignView() {
        Intent intent = new Intent(ReplacementCarChecksActivity.this, DocumentSignActivity.class);
        intent.putExtra("title", getString(R.string.title_replacementcar_sign_activity));
        // Started with request code 0, so a successful signature closes this screen through
        // onActivityResult.
        intent.putExtra("rental_id", rentalId);
        startActivityForResult(intent, 0);
    }


    @Override
    public void showDatePicker() {
        // Calendar.MONTH is zero-based, which is the month form DatePickerDialog expects. The
        // picked date returns through onDateSet.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                this,
                greenCardDateCalendar.get(Calendar.YEAR),
                greenCardDateCalendar.get(Calendar.MONTH),
                greenCardDateCalendar.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.show();
    }


    @Override
    public void showCheckItemsList() {
        cvCheckItems.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCheckItems(List<CheckItem> checkItems) {
        checkItemsAdapter.updateCheckItems(checkItems);
    }

    @Override
    public void showErrorsToast() {
        Toast.makeText(this, getString(R.string.checks_error_toast), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFuelLevelError(int stringResId) {
        csevFuelLevel.showError(getString(stringResId));
    }

    @Override
    public void showMileageError(int stringResId) {
        csevMileage.showError(getString(stringResId));
    }

    @Override
    public void showGreenCardError() {
        tvErrorGreenCard.setText(R.string.check_error_green_card_date);
        tvErrorGreenCard.setVisibility(View.VISIBLE);
        tvErrorGreenCard.setError("");
    }

    @Override
    public void showMileageEndNotChangedDialog() {
        // Yes continues to signing even though the end mileage is unchanged. No selects the
        // mileage view so the user can edit it.
        dialog = new MaterialDialog.Builder(this)
                .content(R.string.dialog_mileage_not_changed_content)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive((dialog, which) -> {
                    userActionListener.openDocumentSignView(rentalId);
                })
                .onNegative((dialog, which) -> {
                    csevMileage.select();
                })
                .show();
    }

    @Override
    public void createAndShowDataSavingDialog() {
        // Not cancelable, so the user cannot dismiss it with back. It stays until
        // dismissDataSavingDialog or changeDialogMessageDownload replaces it.
        savingDialog = new ProgressDialog(this);
        savingDialog.setMessage(getString(R.string.progress_save_data));
        savingDialog.setCancelable(false);
        savingDialog.show();
    }

    @Override
    public void dismissDataSavingDialog() {
        if (savingDialog != null && savingDialog.isShowing()) {
            savingDialog.dismiss();
        }
    }

    /**
     * Any showing saving dialog is dismissed and replaced by a new non-cancelable one that carries
     * the download message.
     */
    @Override
    public void changeDialogMessageDownload() {
        if (savingDialog == null) savingDialog = new ProgressDialog(this);
        if (savingDialog.isShowing()) {
            dismissDataSavingDialog();
        }

        savingDialog = new ProgressDialog(this);
        savingDialog.setMessage(getString(R.string.progress_download_document_rental));
        savingDialog.setCancelable(false);
        savingDialog.show();
    }

    @Override
    public void showRentalWithFileEndedDialog(int fileId) {
        // Not cancelable, so the user must choose. The negative choice clears currentProgress and
        // has the presenter update the start and end date. Only in the callback does it open the
        // damage-return screen with fileId under request code 0.
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.dialog_rental_ended_title)
                .content(R.string.dialog_rental_w_file_ended_content)
                .positiveText(R.string.dialog_rental_w_file_ended_positive)
                .negativeText(R.string.dialog_rental_w_file_ended_negative)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    userActionListener.downloadContract(rentalId);
                })
                .onNegative((dialog, which) -> {
                    currentProgress = null;
                    userActionListener.updateStartEndDate(rentalId, false, () -> {
                        Intent intent = new Intent(ReplacementCarChecksActivity.this, DamageCarRetourActivity.class);
                        intent.putExtra("fileId", fileId);
                        startActivityForResult(intent, 0);
                    });

                })
                .show();
    }

    @Override
    public void showRentalEndedDialog() {


        // Positive downloads the contract. Negative has the presenter clean the rental and closes
        // the screen with RESULT_OK.
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.dialog_rental_ended_title)
                .content(R.string.dialog_rental_ended_content)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    userActionListener.downloadContract(rentalId);
                })
                .onNegative((dialog, which) -> {
                    userActionListener.cleanRental(rentalId);
                    close();
                })
                .show();
    }

    @Override
    public void showRentalStartedDialog() {
        // Follows the same choices as the rental-ended dialog, with the started title and text.
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.dialog_rental_started_title)
                .content(R.string.dialog_rental_started_content)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    userActionListener.downloadContract(rentalId);
                })
                .onNegative((dialog, which) -> {
                    userActionListener.cleanRental(rentalId);
                    close();
                })
                .show();
    }

    @Override
    public void showStatusPicturesView() {
        statusPicturesView.inflate(rentalId, true);
    }


    @Override
    public void showErrorMessage(int stringResId) {
        Toast.makeText(this, stringResId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorMessage(int stringResId, Object... args) {
        // The args are formatted into the string resource's placeholders before the toast is
        // shown.
        Toast.makeText(this, getString(stringResId, args), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showComplexMessage(int message) {
        // The numeric code is inserted into the error_api_code format string.
        Toast.makeText(this, String.format(getString(R.string.error_api_code), message), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean validateStatusPictures() {
        return statusPicturesView.valid();
    }

    @Override
    public void changeToUKMode() {
        cvGreenCard.setVisibility(View.GONE);
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picked values go to the presenter together with the calendar. The month is
        // zero-based, so January arrives as 0. The text field is not changed here.
        userActionListener.changeVehicleGreenCardDate(rentalId, greenCardDateCalendar, year, month, dayOfMonth);
    }

    @Override
    public void onCheckItemSelected(int position, boolean checked) {
        userActionListener.changeCheckItem(position, checked);
    }

    public void commentsChanged(Editable s) {
        // The presenter also receives whether etComments has focus at the moment the text changes.
        userActionListener.changeComments(rentalId, s.toString(), etComments.isFocused());
    }

    @OnClick(R.id.etGreenCardDate)
    public void setGreenCardDate(View view) {
        // Dropping focus from any field keeps it from staying focused behind the date picker.
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        userActionListener.openDatePicker();
    }

    @OnClick(R.id.btnCompleteChecks)
    public void completeChecks(View view) {
        // Sends the fuel level as both coarse and exact values, the exact mileage, the raw green
        // card text and the device country. The presenter validates these and either shows errors
        // or goes on toward signing.
        userActionListener.validateUpdateAndOpenDocumentSignView(rentalId, csevFuelLevel.getValue(), csevFuelLevel.getValueExact(), csevMileage.getValueExact(),
                etGreenCardDate.getText().toString(), Locale.getDefault().getCountry());
    }

    @Subscribe
    public void networkError(NetworkErrorEvent event) {
        userActionListener.networkError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void apiError(ErrorEvent event) {
        userActionListener.apiError(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void apiError(CourtesyCarNotInError event) {
        userActionListener.courtesyNotInError();
    }

    /**
     * Shown only when starting the camera intent fails with ActivityNotFoundException.
     */
    private void showMissingCameraDialog() {
        dialog = new MaterialDialog.Builder(this)
                .content(R.string.dialog_missing_camera_content)
                .positiveText(R.string.ok)
                .show();
    }

}
