/*
 * Shows a damage file's return and pick-up screen and passes every user action to a
 * DamageCarRetourPresenter through DamageCarRetourContract, while the presenter calls the View
 * methods here to fill fields, open dialogs and close. onCreate binds views, registers for
 * EventBus events, reads the file id from the intent, then asks the presenter to load the file and
 * resume any progress that Icepick restored. pickUpDate is one shared Calendar that the pickers
 * read and setPickUpDate writes. The survey steps run through a chain of dialogs (delivery mode,
 * survey, personnel or email), and cancelling any of them cleans up and closes.
 */
package com.brivimex.receptionapp.damagecar.view;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract;
import com.brivimex.receptionapp.damagecar.model.LogisticsDirection;
import com.brivimex.receptionapp.damagecar.presenter.DamageCarRetourPresenter;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Logistics;
import com.brivimex.receptionapp.data.model.Make;
import com.brivimex.receptionapp.data.model.Model;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Personnel;
import com.brivimex.receptionapp.data.model.Status;
import com.brivimex.receptionapp.data.model.Survey;
import com.brivimex.receptionapp.data.model.Vehicle;
import com.brivimex.receptionapp.data.repository.LogisticsRepository;
import com.brivimex.receptionapp.person.view.PersonView;
import com.brivimex.receptionapp.sign.view.DocumentSignActivity;
import com.brivimex.receptionapp.utils.BaseActivity;
import com.brivimex.receptionapp.utils.DateUtils;
import com.brivimex.receptionapp.utils.SpinnerUtils;

import es.dmoral.toasty.Toasty;

import icepick.Icepick;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DamageCarRetourActivity extends BaseActivity implements DamageCarRetourContract.View,
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
  /**
   * Intent extra holding the file id; when it is absent, fileId keeps its restored value or 0.
   */
  public static final String KEY_FILE_ID = "fileId";
  /**
   * Request code that onActivityResult uses to pick out the result from DocumentSignActivity.
   */
  private static final int RC_SIGN_DOC = 2896;

  @BindView(R.id.svScroll)
  ScrollView svScroll;

  @BindView(R.id.pvDriver)
  PersonView pvDriver;
  @BindView(R.id.pvInsured)
  PersonView pvInsured;
  @BindView(R.id.pvOwner)
  PersonView pvOwner;

  @BindView(R.id.etLicensePlate)
  EditText etLicensePlate;
  @BindView(R.id.etVin)
  EditText etVin;
  @BindView(R.id.etVatDeduct)
  EditText etVatDeduct;

  @BindView(R.id.etMake)
  EditText etMake;
  @BindView(R.id.etModel)
  EditText etModel;

  @BindView(R.id.etMileage)
  EditText etMileage;
  @BindView(R.id.etDamage)
  EditText etDamage;

  @BindView(R.id.etPickUpDate)
  EditText etPickUpDate;
  @BindView(R.id.etPickUpTime)
  EditText etPickUpTime;

  @BindView(R.id.spinnerStatus)
  AppCompatSpinner spinnerStatus;

  @BindView(R.id.tToolbar)
  Toolbar tToolbar;

  @BindView(R.id.cvLogistics)
  View cvLogistics;
  @BindView(R.id.cvMainButton)
  View cvMainButton;
  /**
   * Built in onCreate once cvLogistics is bound; showLogistics opens or closes it.
   */
  private LogisticsViewModel logisticsViewModel;
  /**
   * Set by showLogistics and read when the pick-up button is pressed, to decide whether the
   * logistics delivery date is stamped.
   */
  private boolean requiresLogistics;

  /**
   * Only one progress and one dialog reference are kept; each new one replaces the old, and
   * onDestroy dismisses whichever is current.
   */
  private ProgressDialog progress;
  private MaterialDialog dialog;

  private DamageCarRetourContract.UserActionListener userActionListener;
  /**
   * Not saved by Icepick, so after recreation it holds the current time until the presenter calls
   * setPickUpDate.
   */
  private Calendar pickUpDate = Calendar.getInstance();
  /**
   * These fields are not private because the Icepick helper in the same package assigns them
   * directly.
   */
  int fileId;
  File file;
  boolean firstTime = true;
  String currentProgress;
  int selectedSurveyId;
  String filledInEmail;
  boolean surveyViaMail;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_damage_car_retour);
    // Restores before the intent is read, so an intent fileId overrides the restored one, while
    // the restored currentProgress, filledInEmail and selectedSurveyId reach checkCurrentProgress.
    Icepick.restoreInstanceState(this, savedInstanceState);
    ButterKnife.bind(this);

    // Must come after ButterKnife.bind, because cvLogistics is null until the views are bound.
    logisticsViewModel = new LogisticsViewModel(cvLogistics, LogisticsDirection.OUT);

    // Enables the @Subscribe error handlers below; onDestroy unregisters.
    EventBus.getDefault().register(this);

    // Each level guards a case with no id: no extras, empty extras, or a missing key.
    if (getIntent().getExtras() != null) {
      if (!getIntent().getExtras().isEmpty()) {
        if (getIntent().getExtras().containsKey(KEY_FILE_ID)) {
          fileId = getIntent().getExtras().getInt(KEY_FILE_ID);
        }
      }
    }

    setupToolbar();

    // The presenter is bound before any call, then loads the file and resumes a step that was cut
    // off by recreation.
    userActionListener = new DamageCarRetourPresenter();
    userActionListener.bind(this);
    userActionListener.loadFile(fileId);
    userActionListener.checkCurrentProgress(fileId, currentProgress, pickUpDate, filledInEmail, selectedSurveyId);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, including the return from the sign screen, so the status list is
    // reloaded each time.
    userActionListener.loadDataStatus(fileId);
  }

  private void setupToolbar() {
    setSupportActionBar(tToolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar == null) {
      return;
    }
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);
    actionBar.setTitle(R.string.title_damage_car_retour_activity);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Home is routed to the presenter's close, like Back, but the event is still passed to
      // super.
      userActionListener.close();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful sign result moves the flow on; a cancelled sign screen is ignored.
    if (requestCode == RC_SIGN_DOC && resultCode == RESULT_OK) {
      userActionListener.returnedFromSign(fileId);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // super is not called, so the screen only finishes when the presenter calls close().
    userActionListener.close();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Icepick.saveInstanceState(this, outState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinds the presenter and stops events first, then dismisses any progress or dialog still
    // showing.
    userActionListener.unbind();
    EventBus.getDefault().unregister(this);
    dismissProgress();
    closeDialog();
  }

  // client actions

  @OnClick(R.id.etPickUpDate)
  public void pickUpDateClicked(View view) {
    userActionListener.openDatePicker();
  }

  @OnClick(R.id.etPickUpTime)
  public void pickUpTimeClicked(View view) {
    userActionListener.openTimePicker();
  }

  @OnClick(R.id.rlPickUpFile)
  public void pickUpFileCLicked(View view) {
    // Only for a file that uses logistics and has a logistics record, the record's delivery date
    // is set to now. The file update with the chosen pick-up date runs in every case.
    if (requiresLogistics && file != null && file.getLogistics() != null) {
      new LogisticsRepository().update(file.getLogistics().getId(), (logistics -> logistics.setDeliveryDate(new Date())));
    }

    userActionListener.update(fileId, pickUpDate);
  }

  @Override
  public void close() {
    // Reports RESULT_OK to the caller whenever the presenter ends the flow, including after a
    // cancel.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void setPickUpDate(Date time) {
    // Writing into the shared calendar makes the pickers open at this instant; both fields show
    // the same Date.
    pickUpDate.setTime(time);
    etPickUpDate.setText(DateUtils.getDateString(time));
    etPickUpTime.setText(DateUtils.getTimeString(time));
  }

  @Override
  public void setCurrentProgress(String progress) {
    this.currentProgress = progress;
  }

  @Override
  public void showDatePicker() {
    // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it is passed on
    // unchanged.
    DatePickerDialog pickerDialog = new DatePickerDialog(this, this, pickUpDate.get(Calendar.YEAR),
        pickUpDate.get(Calendar.MONTH), pickUpDate.get(Calendar.DAY_OF_MONTH));
    pickerDialog.show();
  }

  @Override
  public void showTimePicker() {
    TimePickerDialog pickerDialog = new TimePickerDialog(this, this,
        pickUpDate.get(Calendar.HOUR_OF_DAY), pickUpDate.get(Calendar.MINUTE), true);
    pickerDialog.setTitle(null);
    pickerDialog.show();
  }

  @Override
  public void showProgressPickUp() {
    progress = ProgressDialog.show(this, null, getString(R.string.progress_save_data), true);
    progress.show();
  }

  @Override
  public void showProgressSurvey() {
    // Reuses a progress dialog that is already showing, so the save progress carries on into the
    // survey step without a second window.
    if (progress == null || !progress.isShowing()) {
      showProgressPickUp();
    }
  }

  @Override
  public void dismissProgress() {
    // The null and isShowing checks let this run at any time, including from onDestroy.
    if (progress != null && progress.isShowing()) {
      progress.dismiss();
    }
  }

  // survey dialog

  @Override
  public void showSurveyDialog() {
    // Not cancelable, so one of the three buttons must be chosen. Positive and negative both fetch
    // surveys and differ only in surveyViaMail, which is later passed to surveySelected.
    dialog = new MaterialDialog.Builder(this)
        .title(R.string.dialog_survey_title)
        .content(R.string.dialog_survey_content)
        .positiveText(R.string.dialog_survey_positive)
        .negativeText(R.string.dialog_survey_negative)
        .neutralText(R.string.no)
        .onPositive((surveyDialog, which) -> {
          // via mail
          surveyViaMail = true;
          userActionListener.getSurveys();
        })
        .onNegative((surveyDialog1, which) -> {
          surveyViaMail = false;
          userActionListener.getSurveys();
        })
        .onNeutral((surveyDialog12, which) -> {
          // none, reset to initial status
          userActionListener.cleanUp(fileId);
          // Clearing the saved marker means a recreated screen has no step to resume.
          currentProgress = null;
          userActionListener.close();
        })
        .cancelable(false)
        .show();
  }

  // show general data

  @Override
  public void showInsured(Integer fileId, Person insuredPerson) {
    pvInsured.showPerson(fileId, insuredPerson, "insured", this);
  }

  @Override
  public void showOwner(Integer fileId, Person owner) {
    pvOwner.showPerson(fileId, owner, "owner", this);
  }

  @Override
  public void showDriver(Integer fileId, Person driver) {
    pvDriver.showPerson(fileId, driver, "driver", this);
  }

  @Override
  public void showFile(File file) {
    this.file = file;
    // A null mileage is shown as empty text.
    etMileage.setText(file.getMileage() == null ? "" : file.getMileage().toString());
    etDamage.setText(file.getDamage());
    showLogistics(file.getLogistics());
  }

  @Override
  public void showVehicle(Vehicle vehicle) {
    // A null plate is shown as empty text.
    if (vehicle.getLicensePlate() == null) {
      etLicensePlate.setText("");
    } else {
      etLicensePlate.setText(vehicle.getLicensePlate());
    }
    etVin.setText(vehicle.getVin());

    // Drops a trailing ".0": text 21.0 becomes 21, while 6.5 stays 6.5; a null value leaves the
    // field empty.
    String vatDeductability = "";
    if (vehicle.getVatDeductability() != null) {
      if (vehicle.getVatDeductability().toString().endsWith(".0")) {
        vatDeductability = vehicle.getVatDeductability().toString().replace(".0", "");
      } else {
        vatDeductability = vehicle.getVatDeductability().toString();
      }
    }
    etVatDeduct.setText(vatDeductability);
  }

  @Override
  public void showMake(Make make) {
    etMake.setText(make.toString());
  }

  @Override
  public void showModel(Model model) {
    etModel.setText(model.toString());
  }

  @Override
  public void showStatuses(List<Status> statuses) {
    // ArrayAdapter shows each Status through its toString.
    ArrayAdapter<Status> adapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_item, statuses);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnerStatus.setAdapter(adapter);
  }

  @Override
  public void showStatus(Integer statusId) {
    // When the lookup returns -1 for an unknown id, position 1 is selected instead of the first
    // entry.
    int index = SpinnerUtils.getIndex(spinnerStatus, statusId, "getId");
    spinnerStatus.setSelection(index == -1 ? 1 : index);
  }

  // show surveys

  @Override
  public void showSelectSurveyDialog(List<Survey> surveys) {
    // Preselects the first survey. Picking one stores its id, which Icepick keeps, and the
    // presenter continues with the delivery mode chosen earlier.
    dialog = new MaterialDialog.Builder(this)
        .title(R.string.dialog_select_survey_title)
        .canceledOnTouchOutside(false)
        .items(surveys)
        .cancelable(false)
        .canceledOnTouchOutside(false)
        .itemsCallbackSingleChoice(0, (surveyDialog, view, which, text) -> {
          Survey selectedSurvey = surveys.get(which);
          selectedSurveyId = selectedSurvey.getId();
          userActionListener.surveySelected(fileId, selectedSurvey, surveyViaMail);
          return true;
        })
        .onNegative((surveyDialog1, which) -> {
          userActionListener.cleanUp(fileId);
          currentProgress = null;
          userActionListener.close();
        })
        .positiveText(R.string.ok)
        .negativeText(R.string.cancel)
        .show();
  }

  // select personnel dialog

  @Override
  public void showSelectPersonnelDialog(List<Personnel> personnels, Survey survey) {
    dialog = new MaterialDialog.Builder(this)
        .title(R.string.sign_personnel_title)
        .items(personnels)
        .canceledOnTouchOutside(false)
        .cancelable(false)
        .itemsCallbackSingleChoice(-1, (dialog1, view, which, text) -> {

          if (which == -1) {
            Toasty.error(this, R.string.error_select_personnel).show();
            showSelectPersonnelDialog(personnels, survey);
            return false;
          }

          // which indexes the same list the dialog was built from.
          Personnel selectedPersonnel = personnels.get(which);
          userActionListener.updatePersonnelAndSendMail(fileId, selectedPersonnel.getId(), survey);
          return true;
        })
        .onNegative((dialog1, which) -> {
          userActionListener.cleanUp(fileId);
          currentProgress = null;
          userActionListener.close();
        })
        .positiveText(R.string.ok)
        .negativeText(R.string.cancel)
        .show();
  }

  // dialog send email

  @Override
  public void showSendMailProgress() {
    progress = ProgressDialog.show(this, null, getString(R.string.email_send_progress), true);
    progress.show();
  }

  @Override
  public void showNoEmailDialog(Survey survey) {
    // autoDismiss(false) keeps the dialog open after a button press, so showEmailNoInputError can
    // mark its field. alwaysCallInputCallback copies every edit into filledInEmail, which Icepick
    // saves, and the field starts with that text.
    dialog = new MaterialDialog.Builder(this)
        .autoDismiss(false)
        .title(R.string.dialog_survey_email_title)
        .content(R.string.dialog_survey_email_content)
        .canceledOnTouchOutside(false)
        .cancelable(false)
        .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        .input(null, filledInEmail, (surveyDialog, input) -> filledInEmail = input.toString())
        .alwaysCallInputCallback()
        .positiveText(R.string.dialog_survey_email_positive)
        .negativeText(R.string.cancel)
        .onPositive((surveyDialog, which) -> {

          // Without an input field there is no address to send to, so the flow is aborted as on
          // cancel.
          if (surveyDialog.getInputEditText() == null) {
            userActionListener.cleanUp(fileId);
            currentProgress = null;
            userActionListener.close();
            return;
          }

          // Rereads the field when the button is pressed rather than relying only on the input
          // callback.
          filledInEmail = surveyDialog.getInputEditText().getText().toString();
          userActionListener.sendMailSurveyEmail(fileId, filledInEmail, survey);
        })
        .onNegative((surveyDialog, which) -> {
          userActionListener.cleanUp(fileId);
          currentProgress = null;
          userActionListener.close();
        })
        .show();
  }

  @Override
  public void showEmailNoInputError() {
    // Acts on the current dialog, which is expected to be the email dialog; it does nothing when
    // that dialog has no input field.
    if (dialog.getInputEditText() == null) {
      return;
    }
    dialog.getInputEditText().setError(getString(R.string.email_add_empty_error));
  }

  // start browser

  @Override
  public void showSurveyInBrowser(String url) {

    String processedUrl = url;

    if (!url.startsWith("http://") && !url.startsWith("https://")) {
      processedUrl = "http://" + processedUrl;
    }

    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(processedUrl));

    try {
      // With no activity to handle VIEW, an error toast is shown instead of a crash.
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Toasty.error(this, R.string.toast_error_browser_not_found).show();
    }
  }

  // sign document

  @Override
  public void changeDialogMessageDownload() {
    // Any progress dialog still showing is dismissed, then a new non-cancelable one shows the
    // download message; the null case only creates one so isShowing can be checked.
    if (progress == null) {
      progress = new ProgressDialog(this);
    }

    if (progress.isShowing()) {
      dismissProgress();
    }

    progress = new ProgressDialog(this);
    progress.setMessage(getString(R.string.progress_download_document_satifiction));
    progress.setCancelable(false);
    progress.show();
  }

  @Override
  public void showSignView() {
    Intent intent = new Intent(this, DocumentSignActivity.class);
    intent.putExtra("title", getString(R.string.title_damagecarretour_sign_activity));
    intent.putExtra("file_id", fileId);
    // The result comes back in onActivityResult under RC_SIGN_DOC.
    startActivityForResult(intent, RC_SIGN_DOC);
  }

  @Override
  public void closeDialog() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  // errors

  @Override
  public void showErrorMessage(int messageId) {
    // runOnUiThread lets the presenter report errors from any thread.
    runOnUiThread(() -> Toast.makeText(this, messageId, Toast.LENGTH_LONG).show());
  }

  @Override
  public void showErrorMessage(int s, Object... args) {
    runOnUiThread(() -> {
      String message = getString(s, args);
      Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    });
  }

  @Override
  public void showComplexMessage(int errorCode) {
    // The error_api_code string is used as a format with the code as its argument.
    String message = String.format(getString(R.string.error_api_code), errorCode);
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }

  /*
   * LISTENERS
   */

  @Override
  public void onDateSet(DatePicker datePicker, int year, int month, int day) {
    // Passes the shared calendar and the picker's values as given; month stays zero-based.
    userActionListener.changePickUpDate(fileId, pickUpDate, year, month, day);
  }

  @Override
  public void onTimeSet(TimePicker timePicker, int hour, int minute) {
    userActionListener.changePickUpTime(fileId, pickUpDate, hour, minute);
  }

  /**
   * The first call gets firstTime true and every later call gets false. firstTime is saved by
   * Icepick, so after recreation it stays false once set.
   */
  public void statusSelected(AdapterView<?> av, View v, int index, long id) {
    Status selectedStatus = (Status) spinnerStatus.getItemAtPosition(index);
    userActionListener.changeStatus(fileId, selectedStatus.getId(), firstTime);
    firstTime = false;
  }

  /*
  EVENTBUS
   */

  @Subscribe
  public void networkError(NetworkErrorEvent event) {
    // Both EventBus error events are passed on to the presenter, which decides the message.
    userActionListener.networkError();
  }

  @Subscribe
  public void apiError(ErrorEvent event) {
    userActionListener.apiError(event);
  }

  /*
   * NO LOGISTICS + DRIVER / OWNER / INSURED
   */

  private void showLogistics(Logistics logistics) {

    // The callback updates the file with a null pick-up date and is skipped when no presenter is
    // set.
    logisticsViewModel.show(logistics, file.getBookOutDate(), () -> {
      if (userActionListener != null) {
        userActionListener.update(fileId, null);
      }
    });

    // A missing record, walk-in-out or recovery-out is treated as a walk-in; all other cases use
    // the logistics layout.
    if (logistics == null || logistics.isWalkInOut() || logistics.isRecoveryOut()) {
      setUpForWalkIn();
      return;
    }

    setUpForLogistics();
  }

  private void setUpForWalkIn() {
    requiresLogistics = false;
    // Each person section is toggled on only when the file has that person.
    pvDriver.setToggle(file.getDriver() != null);
    pvOwner.setToggle(file.getOwner() != null);
    pvInsured.setToggle(file.getInsuredParty() != null);
    logisticsViewModel.close();
    cvMainButton.setVisibility(View.VISIBLE);
  }

  private void setUpForLogistics() {
    requiresLogistics = true;
    cvMainButton.setVisibility(View.VISIBLE);
    pvDriver.close();
    pvOwner.close();
    pvInsured.close();
    logisticsViewModel.open();
    // Posted so the scroll runs after layout; before that, cvLogistics.getTop() may still be 0.
    new Handler().post(() -> svScroll.smoothScrollTo(0, cvLogistics.getTop()));
  }
}
