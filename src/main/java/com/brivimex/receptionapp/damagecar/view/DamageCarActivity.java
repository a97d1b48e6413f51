/*
 * Drives the vehicle reception screen for one file: it shows the vehicle, the people, the
 * checklist, pictures and logistics, and it forwards edits to DamageCarPresenter, which answers
 * through the DamageCarContract.View methods below. onCreate binds the views, registers on
 * EventBus, wires the presenters and adapters, reads "file_id" and calls fetchFile. fetchFile
 * downloads the complete file, stores it in Realm and only then runs continueSetUp, which loads
 * statuses, progress, configs, the file and makes. fileFetched gates the reloads in onResume, and
 * finished stops further loading once the take-in is done. The camera, license, scanner and sign
 * screens report back through onActivityResult by request code, while Icepick and
 * onSaveInstanceState carry state across recreation.
 */
package com.brivimex.receptionapp.damagecar.view;

import android.app.ActivityOptions;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.ApiCodes;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.HttpInternalServerErrorEvent;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.api.repository.ApiFileRepository;
import com.brivimex.receptionapp.camera.CameraActivity;
import com.brivimex.receptionapp.damagecar.DamageCarContract;
import com.brivimex.receptionapp.damagecar.model.DeletePictureEvent;
import com.brivimex.receptionapp.damagecar.model.LogisticsDirection;
import com.brivimex.receptionapp.damagecar.model.MarginDecorator;
import com.brivimex.receptionapp.damagecar.model.PictureObserver;
import com.brivimex.receptionapp.damagecar.presenter.DamageCarPresenter;
import com.brivimex.receptionapp.damagesummary.view.DamageSummaryView;
import com.brivimex.receptionapp.data.model.CheckItemFile;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Logistics;
import com.brivimex.receptionapp.data.model.Make;
import com.brivimex.receptionapp.data.model.Model;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Status;
import com.brivimex.receptionapp.data.repository.LogisticsRepository;
import com.brivimex.receptionapp.licensepicture.view.LicensePictureActivity;
import com.brivimex.receptionapp.lockingwheelkey.view.LockingWheelkeyView;
import com.brivimex.receptionapp.person.PersonContract;
import com.brivimex.receptionapp.person.presenter.TakePicturePresenter;
import com.brivimex.receptionapp.picture.model.DamageCarViewPictureDeletedEvent;
import com.brivimex.receptionapp.picture.model.DrawingPictureSavedEvent;
import com.brivimex.receptionapp.picture.model.PictureDeletedEvent;
import com.brivimex.receptionapp.picture.view.PictureViewActivity;
import com.brivimex.receptionapp.replacementcar.view.ReplacementCarActivity;
import com.brivimex.receptionapp.sign.view.DocumentSignActivity;
import com.brivimex.receptionapp.statuspicture.view.StatusPicturesView;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.BaseActivity;
import com.brivimex.receptionapp.utils.DateUtils;
import com.brivimex.receptionapp.utils.NetworkUtil;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.utils.SpinnerUtils;
import com.brivimex.receptionapp.utils.StorageHelper;
import com.brivimex.receptionapp.utils.ViewUtils;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import icepick.Icepick;
import icepick.State;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DamageCarActivity extends BaseActivity
    implements DamageCarContract.View, PersonContract.TakePictureView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
    PictureObserver.PictureObserverCallback, ChecklistAdapter.CheckListener, PersonalItemsView.PersonalItemsListener {

  /**
   * The file being received. It stays 0 when no "file_id" extra is given, and fetchFile then does
   * nothing.
   */
  @State int fileId;
  @BindView(R.id.cvDamageCar) View cvDamageCar;
  @BindView(R.id.tToolbar) Toolbar toolbar;
  @BindView(R.id.svScroll) NestedScrollView svScroll;
  @BindView(R.id.cvLogistics) View cvLogistics;
  @BindView(R.id.etMake) AutoCompleteTextView etMake;
  @BindView(R.id.etModel) AutoCompleteTextView etModel;
  @BindView(R.id.etVin) EditText etVin;
  @BindView(R.id.etLicensePlate) EditText etLicensePlate;
  @BindView(R.id.etDateIn) EditText etDateIn;
  @BindView(R.id.etHourIn) EditText etHourIn;
  @BindView(R.id.etMileage) EditText etMileage;
  @BindView(R.id.rvCheckItems) RecyclerView rvCheckItems;
  @BindView(R.id.rvPictures) RecyclerView rvPictures;
  @BindView(R.id.etDamage) EditText etDamage;
  @BindView(R.id.etVatDeduct) EditText etVatDeduct;
  @BindView(R.id.statusPicturesView) StatusPicturesView statusPicturesView;
  @BindView(R.id.lockingWheelkey) LockingWheelkeyView lockingWheelkey;
  @BindView(R.id.personalItemsView) PersonalItemsView personalItemsView;
  @BindView(R.id.cvCheckList) CardView cvCheckList;
  @BindView(R.id.cbRentalNeeded) CheckBox cbRentalNeeded;
  @BindView(R.id.tvRentalNeeded) TextView tvRentalNeeded;
  @BindView(R.id.spinnerStatus) AppCompatSpinner spinnerStatus;
  @BindView(R.id.btnTakeIn) Button btnTakeIn;
  @BindView(R.id.btnTakeMileagePicture) ImageButton btnTakeMileagePictures;
  @BindView(R.id.ivMileage) ImageView ivMileage;
  @BindView(R.id.cvMainButton) View cvMainButton;
  @BindView(R.id.damageSummaryView) DamageSummaryView damageSummaryView;
  @BindView(R.id.flPictureMileageWrapper) FrameLayout flPictureMileageWrapper;

  /**
   * Set to true while showFile fills the make and model fields. This stops showModels and
   * vehicleMakeChanged from blanking the model text that showFile has just written.
   */
  private boolean preventClearModel;

  private DamageCarContract.UserActionListener userActionListener;

  private PersonContract.TakePictureUserActionListener pictureUserActionListener;

  private PicturesAdapter picturesAdapter;

  private ChecklistAdapter checklistAdapter;

  private LogisticsViewModel logisticsViewModel;

  private PreferencesUtil preferencesUtil;

  /**
   * Intake date and time. It starts as the current moment and is replaced by the file's
   * intermediate date in showFile. It is handed to the presenter for date and time changes,
   * progress checks, uploads and contract downloads.
   */
  private Calendar dateIn = Calendar.getInstance();

  /**
   * Request codes that onActivityResult tells apart. Request code 0 is used separately by the sign
   * screen and by the replacement car screen.
   */
  private final int TAKE_PICTURE_LICENSE = 59;

  private final int TAKE_PICTURE_MILEAGE = 60;
  private final int TAKE_PICTURE_LOCKING_WHEEL = 61;

  private PersonContract.View pvDriver;
  private PersonContract.View pvOwner;
  private PersonContract.View pvInsurer;
  private PersonContract.View pvInsured;

  private ProgressDialog savingDialog;
  private ArrayAdapter<Make> makeAdapter;
  private ArrayAdapter<Model> modelAdapter;

  @State Uri pictureLicenseUri;
  @State Uri pictureUri;
  @State int pictureMileageId;
  @State String currentPictureType;
  /**
   * Not saved as state, so after recreation it is false again until fetchFile succeeds once more.
   * Until then onResume skips its reloads.
   */
  private boolean fileFetched = false;
  /**
   * Handed to checkCurrentProgress during setup. It is set back to null after either take-in
   * dialog has been answered with its negative choice.
   */
  @State String currentProgress = null;
  @State boolean hasRental = false;
  /**
   * Once true, continueSetUp only loads statuses and makes, and onResume and drawPictureSaved no
   * longer reload the file.
   */
  @State boolean finished = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_damage_car);

    if (savedInstanceState != null) {
      // Restoring happens before the intent is read further down, so a "file_id" extra overrides a
      // restored fileId.
      Icepick.restoreInstanceState(this, savedInstanceState);
    }

    ButterKnife.bind(this);

    // Created after ButterKnife.bind because it needs the bound cvLogistics view.
    logisticsViewModel = new LogisticsViewModel(cvLogistics, LogisticsDirection.IN);

    // Registration is paired with unregister in onDestroy. The @Subscribe methods at the end of
    // the class receive events only while registered.
    EventBus.getDefault().register(this);
    // Each person view is cast to the contract and tagged with a type string.
    // licensePictureDeleted later switches on these same strings.
    pvDriver = (PersonContract.View) findViewById(R.id.pvDriver);
    pvDriver.setPersonType("driver");
    pvOwner = (PersonContract.View) findViewById(R.id.pvOwner);
    pvOwner.setPersonType("owner");
    pvInsured = (PersonContract.View) findViewById(R.id.pvInsured);
    pvInsured.setPersonType("insured");
    pvInsurer = (PersonContract.View) findViewById(R.id.pvInsurer);
    pvInsurer.setPersonType("insurer");

    // The presenter gets both the activity and the view binding, and it is unbound in onDestroy.
    DamageCarPresenter presenter = new DamageCarPresenter();
    userActionListener = presenter;
    presenter.setActivity(this);
    userActionListener.bind(this);

    pictureUserActionListener = new TakePicturePresenter();
    pictureUserActionListener.bind(this);

    preferencesUtil = new PreferencesUtil();

    // Picking a make from the dropdown requests its models. The answer arrives in showModels,
    // which clears the model field unless showFile is filling it.
    etMake.setOnItemClickListener((parent, clickedView, position, id) -> userActionListener.getModelsByMake(makeAdapter.getItem(position)));

    setupToolbar();

    // Nested scrolling is turned off so that both lists scroll together with the outer
    // NestedScrollView.
    rvCheckItems.setNestedScrollingEnabled(false);
    rvCheckItems.setLayoutManager(new LinearLayoutManager(this));
    checklistAdapter = new ChecklistAdapter();
    checklistAdapter.bind(this);
    rvCheckItems.setAdapter(checklistAdapter);

    rvPictures.addItemDecoration(new MarginDecorator(this));
    rvPictures.setHasFixedSize(true);
    rvPictures.setNestedScrollingEnabled(false);

    // The adapter starts with an empty list. showFile and showGeneralPictures fill it later.
    picturesAdapter = new PicturesAdapter(new ArrayList<>(0));
    rvPictures.setAdapter(picturesAdapter);

    // Get fileID
    if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("file_id")) {
      // The extra is read as an Object and cast, so it must have been stored as an Integer.
      fileId = (int) getIntent().getExtras().get("file_id");
    }

    // The rest of the setup waits for the download. See continueSetUp.
    fetchFile();
  }

  private void fetchFile() {
    // Without a file id the setup never continues, and fileFetched stays false, so onResume never
    // reloads either.
    if (fileId == 0) return;
    // Find complete file
    ApiFileRepository fileRepo = new ApiFileRepository();
    // The success path stops early when there is no file or the first file is null. In both cases
    // fileFetched stays false and continueSetUp does not run. Errors go to ApiUtils.onError.
    fileRepo.findCompleteFile(fileId).subscribe(fileOverview -> {
      if (!fileOverview.hasFiles()) {
        return;
      }

      File data = fileOverview.getFiles().get(0);

      if (data == null) {
        return;
      }

      data.cleanCustomFields();

      Realm realm = Realm.getDefaultInstance();
      // copyToRealmOrUpdate overwrites a copy stored by an earlier fetch. This must finish before
      // continueSetUp, because that method reads the file back from Realm.
      realm.executeTransaction(transactionRealm -> transactionRealm.copyToRealmOrUpdate(data));
      // The instance is closed straight after the transaction, so the downloaded data object is
      // not used through it afterwards.
      realm.close();

      fileFetched = true;

      continueSetUp();

    }, ApiUtils::onError);
  }

  private void continueSetUp() {
    // The damage summary is only brought to life when Realm returns the file.
    File file = userActionListener.loadFileRealm(fileId);
    if (file != null) {
      damageSummaryView.comeToLife(fileId, false);
    }

    // Statuses are requested before the file, so the spinner can already hold entries when
    // showFile selects the file's status.
    userActionListener.loadStatuses();//load all statuses
    if (!this.finished) {
      userActionListener.checkCurrentProgress(currentProgress, fileId, dateIn);
      userActionListener.checkConfigs();
      userActionListener.loadFile(fileId);
    }
    // Make/Model
    userActionListener.loadMakes();
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);

    if (getSupportActionBar() == null) {
      return;
    }

    getSupportActionBar().setTitle(R.string.title_damage_car_activity);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }

  @Override protected void onResume() {
    super.onResume();
    // onResume also runs right after onCreate, before the download has finished. This flag keeps
    // it from reloading a file that is not stored yet.
    if (!fileFetched) {
      return;
    }

    if (!this.finished) {
      // Status pictures are reloaded only when the "file_pic_steps" preference is true.
      if (PreferencesUtil.load("file_pic_steps", false)) {
        if (statusPicturesView != null) {
          statusPicturesView.reloadData();
        }
      }

      damageSummaryView.reloadData();

      userActionListener.checkPictureMileage(fileId);
      // Reload file here
      userActionListener.loadFile(fileId);
      if (preferencesUtil == null) preferencesUtil = new PreferencesUtil();

      // Re-enables the license image views and the mileage thumbnail. openPictureView disables the
      // thumbnail's click before it leaves, so a double tap cannot open two viewers, and the click
      // comes back here when the screen resumes.
      pvDriver.enableDriversLicenseImageView();
      pvInsured.enableDriversLicenseImageView();
      pvOwner.enableDriversLicenseImageView();

      ViewUtils.enableClick(ivMileage);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {

    // The toolbar's up arrow goes through onBackPressed as well, so it also asks before leaving.
    if (item.getItemId() == android.R.id.home) onBackPressed();
    return super.onOptionsItemSelected(item);
  }

  /**
   * Runs after onCreate and puts back the field texts saved under the keys used in
   * onSaveInstanceState.
   */
  @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    etMake.setText(savedInstanceState.getString("Make"));
    etModel.setText(savedInstanceState.getString("Model"));
    etVin.setText(savedInstanceState.getString("Vin"));
    etLicensePlate.setText(savedInstanceState.getString("License"));
    etDateIn.setText(savedInstanceState.getString("DateIn"));
    etMileage.setText(savedInstanceState.getString("Mileage"));
    etDamage.setText(savedInstanceState.getString("Damage"));
    etVatDeduct.setText(savedInstanceState.getString("Vatdeduct"));
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Icepick writes the @State fields, and the visible field texts follow under plain keys.
    Icepick.saveInstanceState(this, outState);

    outState.putString("Make", etMake.getText().toString());
    outState.putString("Model", etModel.getText().toString());
    outState.putString("Vin", etVin.getText().toString());
    outState.putString("License", etLicensePlate.getText().toString());
    outState.putString("DateIn", etDateIn.getText().toString());
    outState.putString("Mileage", etMileage.getText().toString());
    outState.putString("Damage", etDamage.getText().toString());
    outState.putString("Vatdeduct", etVatDeduct.getText().toString());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Unregisters from events, unbinds both presenters and dismisses open dialogs so that no
    // window outlives the activity. The person view preferences are cleared on every destroy.
    EventBus.getDefault().unregister(this);
    userActionListener.unbind();
    pictureUserActionListener.unbind();
    this.dismissDataSavingDialog();
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    preferencesUtil.clearAllPersonViewPreferences();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // IntentIntegrator.parseActivityResult returns non-null only for its own scan request code.
    // That makes a scan result go to barcodeScanned, and all other results go through the
    // request-code chain below.
    IntentResult resultScan = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
    if (resultScan != null) {
      userActionListener.barcodeScanned(fileId, resultScan.getContents());
    } else {
      // pictureUri was set by setPictureUri before the camera was opened. The image written there
      // is saved as a "mileage" picture.
      if (resultCode == RESULT_OK && requestCode == TAKE_PICTURE_MILEAGE) {
        userActionListener.loadAndSavePicture(fileId, pictureUri, "mileage");
      } else if (resultCode == RESULT_OK && requestCode == 0) {
        setResult(RESULT_OK);
        close();
      } else if (resultCode == RESULT_OK && requestCode == TAKE_PICTURE_LOCKING_WHEEL) {
        userActionListener.loadAndSavePicture(fileId, pictureUri, "lockingwheel");
      } else if (resultCode == RESULT_OK && requestCode == TAKE_PICTURE_LICENSE) {
        // The presenter receives the picture type stored by prepareTakePicture, together with the
        // "path" extra returned by LicensePictureActivity.
        pictureUserActionListener.savePictureLicense(currentPictureType, data.getStringExtra("path"));
      }
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public void onBackPressed() {
    // Back never closes directly. Only the dialog's leave button calls close.
    showDiscardChangesDialog();
  }

  private void showDiscardChangesDialog() {
    MaterialDialog dialog = new MaterialDialog.Builder(this).content(R.string.dialog_message_discard_changes)
      .positiveText(R.string.dialog_button_leave)
      .onPositive((dialog1, which) -> {
        dialog1.dismiss();
        this.close();
      })
      .negativeText(R.string.dialog_button_stay)
      .onNegative((dialog1, which) -> dialog1.dismiss())
      .build();

    dialog.show();
  }

  /*----------------------------------------------------------------------------------------------------*/
  @Override public void setCurrentProgress(String currentProgress) {
    this.currentProgress = currentProgress;
  }

  @Override public void setFinished(boolean finished) {
    // The person views are updated first, then the local flag is set.
    setPersonsFinished(finished);
    this.finished = finished;
  }

  private void setPersonsFinished(boolean finished) {
    if (pvDriver != null) pvDriver.setFinished(finished);
    if (pvOwner != null) pvOwner.setFinished(finished);
    if (pvInsured != null) pvInsured.setFinished(finished);
    if (pvInsurer != null) pvInsurer.setFinished(finished);
  }

  @Override public void setHasRental(boolean hasRental) {
    this.hasRental = hasRental;
  }

  // Path of the latest picture file
  @State String path;

  /**
   * Holds the path set by setPictureUri, restored through Icepick. showFile uses it to decide
   * whether the mileage thumbnail can be shown.
   */
  @Override public String getPath() {
    return this.path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  /*----------------------------------------------------------------------------------------------------*/
  File file;

  /**
   * Fills every section from the file and keeps it in the file field for showLogistics, takeIn and
   * pictureDeleted. A null file is ignored.
   */
  @Override public void showFile(File file) {
    if (file == null) return;

    // Must be set before make and model text is written, and it is reset before showLogistics.
    // Otherwise the make watcher and showModels would clear the model that was just set.
    preventClearModel = true;

    this.file = file;

    // The checklist card is only ever made visible here, never hidden again.
    if (file.getReceptionCheckListId() != null) {
      cvCheckList.setVisibility(View.VISIBLE);
    }

    // Without an intermediate date, dateIn keeps its current value, either the creation time or an
    // earlier date.
    if (file.getDateInIntermediate() != null) dateIn.setTime(file.getDateInIntermediate());

    pvDriver.showPerson(file.getId(), file.getDriver(), "driver", this);
    pvInsured.showPerson(file.getId(), file.getInsuredParty(), "insured", this);
    pvOwner.showPerson(file.getId(), file.getOwner(), "owner", this);
    pvInsurer.showInsurer(file.getId(), file.getInsurer());

    etMake.setText(file.getVehicle().getMake() == null ? "" : file.getVehicle().getMake().toString());
    etModel.setText(file.getVehicle().getModel() == null ? "" : file.getVehicle().getModel().toString());

    // Requests the models of the file's make, so that the model dropdown matches the make.
    userActionListener.getModelsByMake(file.getVehicle().getMake());
    etVin.setText(file.getVehicle().getVin());

    if (file.getVehicle().getLicensePlate() == null) {
      etLicensePlate.setText("");
    } else {
      etLicensePlate.setText(file.getVehicle().getLicensePlate());
    }

    etDateIn.setText(DateUtils.getDateString(dateIn.getTime()));
    etHourIn.setText(DateUtils.getTimeString(dateIn.getTime()));
    // A mileage that is null or 0 leaves the field empty instead of showing "0".
    etMileage.setText((file.getMileage() != null && file.getMileage().intValue() != 0) ? String.valueOf(file.getMileage()) : "");
    etDamage.setText(file.getDamage());

    // Stored as a Double; drop the trailing ".0" of whole numbers
    etVatDeduct.setText((file.getVehicle().getVatDeductability() != null)
      ? (file.getVehicle().getVatDeductability().toString().endsWith(".0") ? file.getVehicle().getVatDeductability().toString().replace(".0", "")
      : file.getVehicle().getVatDeductability().toString())
      : "");

    // Check if we have a path, this means we have a picture we want to use
    if (path != null && file.getPictureMileage() != null) {
      // Needs both a local path and a mileage picture on the file. The id is kept for
      // showPictureView, and the thumbnail is loaded from the local file.
      pictureMileageId = file.getPictureMileage().getId();
      flPictureMileageWrapper.setVisibility(View.VISIBLE);
      Picasso.get().load(new java.io.File(path)).fit().centerCrop().into(ivMileage);
    } else {
      flPictureMileageWrapper.setVisibility(View.GONE);
    }

    // Checks the Boolean for null before unboxing it. Checking the box also fires
    // rentalNeededChecked if its state changes. The box is locked only when a rental already
    // exists.
    if (file.getRentalNeeded() != null && file.getRentalNeeded()) {
      cbRentalNeeded.setChecked(true);

      if (hasRental) {
        cbRentalNeeded.setEnabled(false);
        tvRentalNeeded.setEnabled(false);
      }
    }

    if (lockingWheelkey != null) {
      lockingWheelkey.reloadDataIfPossible();
    }

    if (personalItemsView != null && file.getPersonalItems() != null) {
      personalItemsView.showPicturesIfPossible(file.getPersonalItems());
    }

    // addPictures replaces the list, so each reload of the file shows its current pictures.
    picturesAdapter.addPictures(file.getGeneralPictures());

    // SpinnerUtils.getIndex gives -1 when no entry matches the file's status id, and the spinner
    // then falls back to position 1.
    int index = SpinnerUtils.getIndex(spinnerStatus, file.getStatusId(), "getId");
    spinnerStatus.setSelection(index != -1 ? index : 1);

    preventClearModel = false;

    // Runs after preventClearModel is reset. It reads the file field, which must already be
    // assigned.
    showLogistics(file.getLogistics());
  }

  @Override public void showGeneralPictures(List<Picture> pictures) {
    // Replaces the adapter's list with the given pictures.
    picturesAdapter.addPictures(pictures);
  }

  @Override public void showCheckListLines(List<CheckItemFile> checkList) {
    // Passes the check lines straight to the checklist adapter.
    checklistAdapter.showCheckItems(checkList);
  }

  /**
   * Opens on the year, month and day of dateIn. Calendar months are zero-based, and onDateSet
   * passes them on unchanged.
   */
  @Override public void showDatePickerDialog() {
    // Setup dialog for entering the date in field
    DatePickerDialog dialog = new DatePickerDialog(this, this, dateIn.get(Calendar.YEAR), dateIn.get(Calendar.MONTH), dateIn.get(Calendar.DAY_OF_MONTH));
    dialog.show();
  }

  @Override public void showTimePickerDialog() {
    // Uses a 24-hour clock, and the result arrives in onTimeSet.
    TimePickerDialog dialog = new TimePickerDialog(this, this, dateIn.get(Calendar.HOUR_OF_DAY), dateIn.get(Calendar.MINUTE), true);
    dialog.setTitle(null);
    dialog.show();
  }

  @Override public void showCamera(String typeOfPicture) {
    // Focus is cleared before leaving, as in the other camera and scanner openers. The text change
    // handlers report each field's focus state to the presenter.
    if (getCurrentFocus() != null) {
      getCurrentFocus().clearFocus();
    }

    Intent i = CameraActivity.getDefaultStartIntent(this, fileId, 0, typeOfPicture);

    // The scene transition needs API 21 or higher, so older devices start the camera without an
    // animation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
      super.startActivity(i, options.toBundle());
    } else {
      super.startActivity(i);
    }
  }

  @Override public void showVatDeductabilityOutOfBounds(Double vatDeductability) {
    // Again, workaround the double prints for whole numbers to contain ".0"
    etVatDeduct.setText(vatDeductability.toString().contains(".0") ? vatDeductability.toString().replace(".0", "") : vatDeductability.toString());
    // Moves the cursor to the end of the corrected value.
    etVatDeduct.setSelection(etVatDeduct.getText().length());
  }

  @Override public void showScannedVin(String contents) {
    etVin.setText(contents);
  }

  @Override public void showBarcodeScanner() {
    if (getCurrentFocus() != null) {
      getCurrentFocus().clearFocus();
    }

    IntentIntegrator integrator = new IntentIntegrator(this);
    // The scan result comes back through onActivityResult, where parseActivityResult picks it up.
    integrator.initiateScan();
  }

  @Override public void colorMileageButtonGreen() {
    btnTakeMileagePictures.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_camera_alt_green_36dp));
  }

  @Override public void colorMileageButtonGrey() {
    btnTakeMileagePictures.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_camera_alt_black_36dp));
  }

  @Override public void showMakes(List<Make> makes) {
    // A new adapter is built for each list of makes.
    makeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, makes);
    etMake.setAdapter(makeAdapter);
  }

  @Override public void showModels(List<Model> models) {
    modelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, models);
    etModel.setAdapter(modelAdapter);
    // Clears and focuses the model field so the user picks a model that fits the new make. This is
    // skipped while showFile is filling the field.
    if (!preventClearModel) {
      etModel.setText("");
      etModel.requestFocus();
    }
  }

  @Override public void showStatuses(List<Status> statusList) {
    ArrayAdapter<Status> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, statusList);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnerStatus.setAdapter(adapter);
  }

  /**
   * The dialog cannot be cancelled, so it stays until dismissDataSavingDialog,
   * changeDialogMessageDownload or onDestroy removes it.
   */
  @Override public void createAndShowDataSavingDialog() {
    savingDialog = new ProgressDialog(this);

    savingDialog.setMessage(getString(R.string.progress_save_data));
    savingDialog.setCancelable(false);

    savingDialog.show();
  }

  @Override public void dismissDataSavingDialog() {
    if (savingDialog != null && savingDialog.isShowing()) {
      savingDialog.dismiss();
    }
  }

  @Override public void showSignView() {
    Intent i = new Intent(this, DocumentSignActivity.class);
    i.putExtra("title", getString(R.string.title_damagecar_sign_activity));
    i.putExtra("file_id", fileId);
    // Request code 0 makes onActivityResult close this screen after a successful signature.
    startActivityForResult(i, 0);
  }

  /**
   * Dismisses a saving dialog that is still showing and opens a new, non-cancellable one with the
   * download message. The dialog created when none exists only serves the isShowing check.
   */
  @Override public void changeDialogMessageDownload() {
    if (savingDialog == null) {
      savingDialog = new ProgressDialog(this);
    }
    if (savingDialog.isShowing()) {
      this.dismissDataSavingDialog();
    }
    savingDialog = new ProgressDialog(this);
    savingDialog.setMessage(getString(R.string.progress_download_document_damage));
    savingDialog.setCancelable(false);

    savingDialog.show();
  }

  @Override public void showCameraMileage() {
    if (getCurrentFocus() != null) {
      getCurrentFocus().clearFocus();
    }

    // ACTION_IMAGE_CAPTURE writes the full image to pictureUri, which must be set by setPictureUri
    // first. The result arrives as TAKE_PICTURE_MILEAGE. Without a camera app the missing camera
    // dialog is shown.
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    try {
      startActivityForResult(takePictureIntent, TAKE_PICTURE_MILEAGE);
    } catch (ActivityNotFoundException e) {
      this.showMissingCameraDialog();
    }
  }

  //**************************************************************************************************
  @Override public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    // The presenter receives dateIn together with the picked values.
    userActionListener.changeDateIn(fileId, dateIn, year, month, dayOfMonth);
  }

  @Override public void onTimeSet(TimePicker timePicker, int hour, int minutes) {
    userActionListener.changeDateInTime(fileId, dateIn, hour, minutes);
  }

  @Override public void onPictureTaken(Uri uri, String pictureKey) {
    // Pictures reported by the picture observer are saved under their own key.
    userActionListener.loadAndSavePicture(fileId, uri, pictureKey);
  }

  @Override public void prepareTakePicture(String type) {
    // Stored so that the license result in onActivityResult can be matched to the right person.
    this.currentPictureType = type;
  }

  @Override public void setPictureUri(java.io.File file) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      pictureUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
    } else {
      pictureUri = Uri.fromFile(file);
    }

    this.path = file.getAbsolutePath();
  }

  /**
   * Builds the URI the same way as setPictureUri and hands it, with the absolute path, to the
   * driver view. The owner and insured versions below differ only in the target view.
   */
  @Override public void savePictureLicenseDriver(String path) {
    Uri pictureLicenseUri;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      pictureLicenseUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new java.io.File(path));
    } else {
      pictureLicenseUri = Uri.fromFile(new java.io.File(path));
    }

    String absolutePath = new java.io.File(path).getAbsolutePath();

    pvDriver.saveLicensePicture(pictureLicenseUri, absolutePath);
  }

  @Override public void savePictureLicenseOwner(String path) {
    Uri pictureLicenseUri;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      pictureLicenseUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new java.io.File(path));
    } else {
      pictureLicenseUri = Uri.fromFile(new java.io.File(path));
    }

    String absolutePath = new java.io.File(path).getAbsolutePath();

    pvOwner.saveLicensePicture(pictureLicenseUri, absolutePath);
  }

  @Override public void savePictureLicenseInsured(String path) {
    Uri pictureLicenseUri;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      pictureLicenseUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new java.io.File(path));
    } else {
      pictureLicenseUri = Uri.fromFile(new java.io.File(path));
    }

    String absolutePath = new java.io.File(path).getAbsolutePath();

    pvInsured.saveLicensePicture(pictureLicenseUri, absolutePath);
  }

  /**
   * Opens the license screen for the given person with a slide-up animation. Its "path" result
   * arrives as TAKE_PICTURE_LICENSE.
   */
  @Override public void showCameraLicense(int id, String personType) {

    if (getCurrentFocus() != null) {
      getCurrentFocus().clearFocus();
    }

    Intent i = new Intent(this, LicensePictureActivity.class);
    i.putExtra("file_id", fileId);
    i.putExtra("person_id", id);
    i.putExtra("current_person_type", personType);

    try {
      startActivityForResult(i, TAKE_PICTURE_LICENSE);
      overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    } catch (ActivityNotFoundException e) {
      this.showMissingCameraDialog();
    }
  }

  @Override public void onCheckChanged(Integer fileCheckItemId, Integer checkItemId, boolean checked) {
    // A plain tick is sent with an empty remark and false. The comment dialog sends its typed text
    // with true.
    userActionListener.checkCheckLine(fileCheckItemId, checkItemId, checked, "", false);
  }

  @Override public void prepareTakeLockingWheel() {
    // Uses the same "/reception" folder under app storage as the mileage picture.
    userActionListener.prepareTakePicture(StorageHelper.getStorageDirectory(this) + "/reception");
  }

  @Override public void showCameraLockingWheel() {
    if (getCurrentFocus() != null) {
      getCurrentFocus().clearFocus();
    }

    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // The captured image goes to pictureUri, and the result arrives as TAKE_PICTURE_LOCKING_WHEEL,
    // where it is saved as "lockingwheel".
    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);

    try {
      startActivityForResult(takePictureIntent, TAKE_PICTURE_LOCKING_WHEEL);
    } catch (ActivityNotFoundException e) {
      this.showMissingCameraDialog();
    }
  }

  /**
   * Shared by several dialogs. Each new dialog replaces the reference, and onDestroy dismisses
   * only the latest one.
   */
  private MaterialDialog dialog;

  @Override public void showClearPreferencesDialog() {
    // Not cancellable. Confirming clears the person view preferences and closes the screen, while
    // declining only dismisses the dialog.
    dialog = new MaterialDialog.Builder(this).title(R.string.dialog_file_clear_prefs_title)
      .content(R.string.dialog_file_clear_prefs_content)
      .positiveText(R.string.dialog_positive)
      .negativeText(R.string.dialog_negative)
      .cancelable(false)
      .onPositive((dialog, which) -> {
        preferencesUtil.clearAllPersonViewPreferences();
        this.close();
      })
      .onNegative((dialog, which) -> {
      })
      .show();
  }

  @Override public void showPictureView() {
    // Uses the picture id that showFile stored when it showed the mileage thumbnail.
    showPictureView(pictureMileageId);
  }

  @Override public void showPictureView(int pictureId) {
    Intent i = new Intent(this, PictureViewActivity.class);
    i.putExtra("picture_id", pictureId);
    i.putExtra("file_id", fileId);
    // Every picture opened through this method is shown as a "mileage" picture, not as a preview.
    i.putExtra("key_type", "mileage");
    i.putExtra("is_preview", false);
    startActivity(i);
  }

  @Override public void showErrorMessage(int stringresource) {
    Toast.makeText(this, stringresource, Toast.LENGTH_LONG).show();
  }

  @Override public void showErrorMessage(int stringres, Object... args) {
    Toast.makeText(this, getString(stringres, args), Toast.LENGTH_LONG).show();
  }

  /**
   * All three overloads show a long Toast.
   */
  @Override public void showErrorMessage(String s) {
    Toast.makeText(this, s, Toast.LENGTH_LONG).show();
  }

  @Override public void setOwnersNameRequiredError(boolean show) {
    pvOwner.setNameRequiredError(show);
  }

  @Override public void setDriversNameRequiredError(boolean show) {
    pvDriver.setNameRequiredError(show);
  }

  @Override public void setInsuredPartysNameRequiredError(boolean show) {
    pvInsured.setNameRequiredError(show);
  }

  @Override public void showFileWithRentalTakenInDialog(Integer rentalId) {
    // Shown when a file with a rental has been taken in. Confirming downloads the contract.
    // Declining updates the intake date, opens the replacement car view once that update reports
    // back, and marks the screen finished so no further reloads happen.
    dialog = new MaterialDialog.Builder(this).title(R.string.dialog_file_taken_in_title)
      .content(R.string.dialog_file_w_rental_taken_in_content)
      .positiveText(R.string.dialog_file_w_rental_taken_in_positive)
      .negativeText(R.string.dialog_file_w_rental_taken_in_negative)
      .cancelable(false)
      .onPositive((dialog, which) -> {
        userActionListener.downloadContract(fileId, dateIn);
      })
      .onNegative((dialog, which) -> {
        userActionListener.updateDateIn(fileId, dateIn, false, () -> showReplacementCarView(rentalId));
        finished = true;
        setPersonsFinished(true);
        currentProgress = null;
      })
      .show();
  }

  @Override public void showFileTakenInDialog() {
    // Confirming downloads the contract. Declining cleans the file, clears the progress and closes
    // the screen.
    dialog = new MaterialDialog.Builder(this).title(R.string.dialog_file_taken_in_title)
      .content(R.string.dialog_file_taken_in_content)
      .positiveText(R.string.yes)
      .negativeText(R.string.no)
      .cancelable(false)
      .onPositive((dialog, which) -> {
        userActionListener.downloadContract(fileId, dateIn);
      })
      .onNegative((dialog, which) -> {
        userActionListener.cleanFile(fileId);
        currentProgress = null;
        this.close();
      })
      .show();
  }

  @Override public void close() {
    // RESULT_OK is set only when a caller started this screen for a result.
    if (getCallingActivity() != null) setResult(RESULT_OK);
    finish();
  }

  @Override public void showReplacementCarView(Integer id) {
    Intent i = new Intent(this, ReplacementCarActivity.class);
    i.putExtra("rental_id", id);
    startActivityForResult(i, 0);
  }

  @Override public void showCommentDialog(Integer fileCheckList, Integer checkListId, boolean checked, String currentText) {
    // The input callback runs when the positive button is pressed, and it sends the remark with
    // true.
    dialog = new MaterialDialog.Builder(this).title(R.string.checklist_remark_title)
      .content(R.string.checklist_remark_desc)
      .inputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
      .input(getString(R.string.checklist_remark_title), currentText, (dialog, input) -> {
        userActionListener.checkCheckLine(fileCheckList, checkListId, checked, input.toString(), true);
      })
      .positiveText(R.string.ok)
      .negativeText(R.string.cancel)
      .show();

    // Enter or the keyboard's Done action presses the positive button. Returning false still lets
    // the default key handling run.
    dialog.getInputEditText().setOnEditorActionListener((v, actionId, event) -> {
      if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
        dialog.getActionButton(DialogAction.POSITIVE).callOnClick();
      }
      return false;
    });
  }

  @Override public void inflateStatusPictures() {
    // Sets up the status pictures for this file with false.
    statusPicturesView.inflate(this.fileId, false);
  }

  @Override public boolean validateStatusPictures() {
    return statusPicturesView.valid();
  }

  @Override public void showLockingWheelnut() {
    lockingWheelkey.inflate(this.fileId);
  }

  @Override public void showPersonalItems() {
    personalItemsView.inflate(this);
  }

  /**
   * Set to true by setUpForLogistics and to false by setUpForWalkIn. takeIn reads it to decide
   * whether to mark a pickup date.
   */
  private boolean requiresLogistics;

  @Override public void showComplexMessage(int code) {
    // Puts the API code into the error_api_code format string.
    Toast.makeText(this, String.format(getString(R.string.error_api_code), code), Toast.LENGTH_LONG).show();
  }

  @Override public void onTakePersonalItemPicturesClicked() {
    userActionListener.takePictureClicked("personalItems");
  }

  public boolean noLicense() {
    // Trims before comparing, so a plate made only of spaces counts as missing.
    return etLicensePlate.getText().toString().trim().equals("");
  }

  /**
   * The order of checks is license plate, then network, then the optional pickup date, and only
   * then the upload. A missing plate or no connection stops before anything is sent.
   */
  @OnClick(R.id.btnTakeIn) public void takeIn(View v) {

    if (getCurrentFocus() != null) {
      getCurrentFocus().clearFocus();
    }
    if (noLicense()) {
      showNoLicenseError();
    } else {
      if (!NetworkUtil.hasNetworkConnection(this)) {
        Snackbar.make(damageSummaryView, R.string.error_cant_open_no_internet, Snackbar.LENGTH_LONG).show();
        return;
      }
      // Mark the pickup date on the logistics
      if (requiresLogistics && file != null && file.getLogistics() != null) {
        // Only files shown with delivery logistics get the pickup date, and it is set to the
        // moment of take-in.
        new LogisticsRepository().update(file.getLogistics().getId(), logistics -> {
          logistics.setPickupDate(new Date());
        });
      }
      userActionListener.updateDataServer(fileId, dateIn);
    }
  }

  private void showNoLicenseError() {
    etLicensePlate.setError(getString(R.string.licenseplate_error));
    // Marks the plate field with the error and keeps it focusable so the user can correct it.
    etLicensePlate.setFocusable(true);
    Toasty.error(this, getString(R.string.licenseplate_error), Toast.LENGTH_LONG).show();
  }

  @OnClick(R.id.btnTakePicture) public void takePicture(View v) {
    userActionListener.takePictureClicked("general");
  }

  public void statusSelected(AdapterView<?> parent, View view, int position, long id) {
    // Reads the Status at the selected position and sends its id.
    Status status = (Status) spinnerStatus.getItemAtPosition(position);
    userActionListener.changeStatus(fileId, status.getId());
  }

  public void vehicleMakeChanged(Editable s) {
    // The edit is always forwarded. Only a real edit clears the model. For example, changing the
    // make from one brand to another blanks the model and empties its dropdown, while showFile's
    // own filling leaves both as they are.
    userActionListener.changeVehicleMake(fileId, s.toString(), etMake.isFocused());
    if (preventClearModel) return;
    // When make changes reset model
    etModel.setText("");
    if (modelAdapter != null) {
      modelAdapter.clear();
    }
  }

  public void vehicleModelChanged(Editable s) {
    // This and the handlers below forward the new text together with whether the field has focus.
    userActionListener.changeVehicleModel(fileId, s.toString(), etModel.isFocused());
  }

  public void vehicleVinChanged(Editable s) {
    userActionListener.changeVehicleVin(fileId, s.toString(), etVin.isFocused());
  }

  public void vehicleLicensePlateChanged(Editable s) {
    userActionListener.changeVehicleLicensePlate(fileId, s.toString(), etLicensePlate.isFocused());
  }

  public void mileageChanged(Editable s) {
    userActionListener.changeVehicleMileage(fileId, s.toString(), etMileage.isFocused());
  }

  public void damageChanged(Editable s) {
    userActionListener.changeDamage(fileId, s.toString(), etDamage.isFocused());
  }

  public void vatDeductabilityChanged(Editable s) {
    userActionListener.changeVatDeductability(fileId, s.toString(), etVatDeduct.isFocused());
  }

  @OnCheckedChanged(R.id.cbRentalNeeded) public void rentalNeededChecked(CompoundButton buttonView, boolean isChecked) {
    // This also runs when showFile checks the box.
    userActionListener.changeRentalNeeded(fileId, isChecked);
  }

  @OnClick(R.id.etDateIn) public void setDateIn(View view) {
    userActionListener.openDatePicker();
  }

  @OnClick(R.id.etHourIn) public void setHourIn(View view) {
    userActionListener.openTimePicker();
  }

  @OnClick(R.id.btnScanVin) public void scanVin(View view) {
    userActionListener.openBarcodeScanner();
  }

  @OnClick(R.id.btnTakeMileagePicture) public void takeMileagePictures(View view) {
    // Preparation is requested first, because showCameraMileage sends pictureUri as the capture
    // target.
    userActionListener.prepareTakePicture(StorageHelper.getStorageDirectory(this) + "/reception");
    userActionListener.openMileagePicturesCamera();
  }

  @OnClick(R.id.ivMileage) public void openPictureView(View view) {
    // Click stays disabled until onResume enables it again.
    ViewUtils.disableClick(ivMileage);
    userActionListener.openPictureView();
  }

  /**
   * Without a threadMode this runs on the posting thread. After take-in the file is no longer
   * reloaded.
   */
  @Subscribe public void drawPictureSaved(DrawingPictureSavedEvent event) {
    if (!finished) {
      userActionListener.loadFile(fileId);
    }
  }

  @Subscribe public void pictureDeleted(PictureDeletedEvent event) {
    // Needs the file field to be set by showFile. The picture is removed locally, the file is
    // reloaded and the list is refreshed.
    file.getGeneralPictures().remove(event.getPicture());
    userActionListener.loadFile(fileId);
    picturesAdapter.notifyDataSetChanged();
  }

  @Subscribe public void licensePictureDeleted(DamageCarViewPictureDeletedEvent event) {
    // Matches the type strings given to the person views in onCreate. Any other type, such as
    // "insurer", is ignored.
    switch (event.getPersonType()) {
      case "insured":
        pvInsured.deleteLicensePicture(event.getPersonId(), event.getPath());
        break;
      case "driver":
        pvDriver.deleteLicensePicture(event.getPersonId(), event.getPath());
        break;
      case "owner":
        pvOwner.deleteLicensePicture(event.getPersonId(), event.getPath());
        break;
    }
  }

  @Subscribe public void deletePicture(DeletePictureEvent event) {
    userActionListener.deletePicture(event.getPictureId());
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onHttpInternalServerErrorEvent(HttpInternalServerErrorEvent event) {
    // Runs on the main thread because it shows Toasts. Each known API code gets its own message
    // with the server text, and any other code gets the generic message.
    if (event.getErrorResponse().getCode().equals(ApiCodes.ERROR_OBJECT_NOT_FOUND.toString())) {
      Toasty.error(this, String.format(getString(R.string.ise_object_not_found), event.getErrorResponse().getMessage())).show();
    } else if (event.getErrorResponse().getCode().equals(ApiCodes.ERROR_UNABLE_TO_SAVE_OBJECT.toString())) {
      Toasty.error(this, String.format(getString(R.string.ise_unable_to_save_object), event.getErrorResponse().getMessage())).show();
    } else {
      Toasty.error(this, String.format(getString(R.string.ise_unknown_error), event.getErrorResponse().getMessage())).show();
    }
  }

  @Subscribe public void networkError(NetworkErrorEvent event) {
    // Passes network errors on to the presenter.
    userActionListener.networkError();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void apiError(ErrorEvent event) {
    // Runs on the main thread and passes the error on to the presenter.
    userActionListener.apiError(event);
  }

  private void showLogistics(Logistics logistics) {
    // The callback uploads the file with a null intake date.
    logisticsViewModel.show(logistics, file.getDateAppointment(), () -> {
      if (userActionListener != null) userActionListener.updateDataServer(fileId, null);
    });

    // No logistics, a walk-in or a recovery intake uses the walk-in layout. Any other logistics
    // uses the logistics layout.
    if (logistics == null || logistics.isWalkInIn() || logistics.isRecoveryIn()) {
      setUpForWalkIn();
    } else {
      setUpForLogistics();
    }
  }

  private void setUpForWalkIn() {
    requiresLogistics = false;

    // Each person section is toggled according to whether the file has that person. The logistics
    // card is closed and the take-in button is shown.
    pvDriver.setToggle(file.getDriver() != null);
    pvInsured.setToggle(file.getInsuredParty() != null);
    pvOwner.setToggle(file.getOwner() != null);
    pvInsurer.setToggle(file.getInsurer() != null);

    logisticsViewModel.close();
    cvMainButton.setVisibility(View.VISIBLE);
  }

  private void setUpForLogistics() {
    // Take-in runs through the logistics card, so the main button and all person sections are
    // hidden or closed.
    requiresLogistics = true;

    // Hide the main button
    cvMainButton.setVisibility(View.GONE);

    pvDriver.close();
    pvOwner.close();
    pvInsured.close();
    pvInsurer.close();

    // The scroll is posted so it runs after layout, when cvLogistics.getTop holds its real
    // position.
    logisticsViewModel.open();

    // Scroll to item
    new Handler().post(() -> svScroll.smoothScrollTo(0, cvLogistics.getTop()));
  }

  private void showMissingCameraDialog() {
    // This also replaces the shared dialog reference, so onDestroy will dismiss this dialog.
    dialog = new MaterialDialog.Builder(this).content(R.string.dialog_missing_camera_content).positiveText(R.string.ok).show();
  }
}
