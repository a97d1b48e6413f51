/*
 * Lets the user photograph the front and back of a license, shows both pictures and hands
 * checking, deleting and processing to a presenter through LicensePictureContract. Each side keeps
 * a Uri for the camera, a Picture id and a file path. These are kept in three places: Icepick
 * saves them in the instance Bundle, PreferencesUtil stores them under one key set per person type
 * ("insured", "driver" or "owner"), and Realm maps an id to the file on disk. Most changes end
 * with checkPicture on the presenter, which receives all four current values. EventBus events
 * report saved or deleted pictures and errors, and they update the same fields.
 */
package com.brivimex.receptionapp.licensepicture.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.IncompatibleErrorEvent;
import com.brivimex.receptionapp.camera.CameraActivity;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.licensepicture.LicensePictureContract;
import com.brivimex.receptionapp.licensepicture.presenter.LicensePicturePresenter;
import com.brivimex.receptionapp.picture.model.DrawingPictureSavedEvent;
import com.brivimex.receptionapp.picture.model.LicenseViewPictureDeletedEvent;
import com.brivimex.receptionapp.picture.view.PictureViewActivity;
import com.brivimex.receptionapp.utils.BaseActivity;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import icepick.Icepick;

import io.realm.Realm;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LicensePictureActivity extends BaseActivity implements LicensePictureContract.View {

    @BindView(R.id.tToolbar)
    Toolbar toolbar;

    @BindView(R.id.ivPictureFront)
    ImageView ivPictureFront;

    @BindView(R.id.tvPlaceholderFront)
    TextView tvPlaceholderFront;

    @BindView(R.id.pbFront)
    ProgressBar pbFront;

    @BindView(R.id.ivPictureBack)
    ImageView ivPictureBack;

    @BindView(R.id.tvPlaceholderBack)
    TextView tvPlaceholderBack;

    @BindView(R.id.pbBack)
    ProgressBar pbBack;

    /**
     * Package-private, not private, so the generated Icepick injector can read and write them. For
     * the ids, null means hideLoadingFront or hideLoadingBack cleared it, and 0 means no picture,
     * which is also the default loadPreferences uses.
     */
    Uri frontPicture;
    Uri backPicture;
    Integer frontPictureId;
    Integer backPictureId;
    String frontPicturePath;
    String backPicturePath;

    /**
     * Read from the intent extras in onCreate. fileId and personId are passed on to the camera,
     * and currentPersonType picks the preference key set.
     */
    private int fileId;
    private int personId;
    private String currentPersonType;

    private ProgressDialog pdProgress;
    private LicensePictureContract.UserActionListener userActionListener;

    /**
     * Each value is used as the startActivityForResult code and is also put in the camera intent
     * as an extra, so CameraActivity can tell which side it is taking.
     */
    public final static int LICENSE_FRONT_TAKE_PIC_REQUESTCODE = 12;
    public final static int LICENSE_BACK_TAKE_PIC_REQUESTCODE = 13;

    public final static int LICENSE_FRONT_REQUESTCODE = 14;
    public final static int LICENSE_BACK_REQUESTCODE = 15;


    public final static String KEY_FILE_ID = "file_id";
    public final static String KEY_PERSON_ID = "person_id";
    public final static String KEY_TYPE = "type";
    public final static String KEY_PICTURE_ID = "picture_id";
    public final static String KEY_PATH = "path";

    public final static String KEY_CURRENT_PERSON_TYPE = "current_person_type";

    /**
     * One group of four keys per person type. The same switch on currentPersonType chooses the
     * group in savePreferences, loadPreferences and clearPreferences.
     */
    public final static String KEY_DRIVER_LICENSE_PATH_FRONT = "driver_license_path_front_sis";
    public final static String KEY_DRIVER_LICENSE_PATH_BACK = "driver_license_path_back_sis";
    public final static String KEY_DRIVER_LICENSE_ID_FRONT = "driver_license_id_front_sis";
    public final static String KEY_DRIVER_LICENSE_ID_BACK = "driver_license_id_back_sis";

    public final static String KEY_OWNER_LICENSE_PATH_FRONT = "owner_license_driver_path_front_sis";
    public final static String KEY_OWNER_LICENSE_PATH_BACK = "owner_license_path_back_sis";
    public final static String KEY_OWNER_LICENSE_ID_FRONT = "owner_license_id_front_sis";
    public final static String KEY_OWNER_LICENSE_ID_BACK = "owner_license_id_back_sis";

    public final static String KEY_INSURED_LICENSE_PATH_FRONT = "insurer_license_driver_path_front_sis";
    public final static String KEY_INSURED_LICENSE_PATH_BACK = "insurer_license_path_back_sis";
    public final static String KEY_INSURED_LICENSE_ID_FRONT = "insurer_license_id_front_sis";
    public final static String KEY_INSURED_LICENSE_ID_BACK = "insurer_license_id_back_sis";

    /**
     * The pictureType values given to openCamera and compared in showCamera.
     */
    private final Integer PICTURE_FRONT = 3;
    private final Integer PICTURE_BACK = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the six picture fields before the views are bound. When a person type is set,
        // loadPreferences at the end of onCreate then overwrites the paths and ids with the stored
        // values.
        Icepick.restoreInstanceState(this, savedInstanceState);
        setContentView(R.layout.activity_license_picture);

        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        // getInt returns 0 for a missing key and getString returns null, which leads every
        // preference method into its null person type path.
        fileId = getIntent().getExtras().getInt(KEY_FILE_ID);
        personId = getIntent().getExtras().getInt(KEY_PERSON_ID);
        currentPersonType = getIntent().getExtras().getString(KEY_CURRENT_PERSON_TYPE);

        setupToolbar();

        // The presenter gets the activity through setActivity and the view through bind. Both must
        // happen before loadPreferences, which calls checkPicture on it.
        LicensePicturePresenter presenter = new LicensePicturePresenter();
        userActionListener = presenter;
        presenter.setActivity(this);

        userActionListener.bind(this);
        loadPreferences();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_license_picture);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the camera or the picture viewer reloads the
        // stored state before the presenter checks it again.
        loadPreferences();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Preferences are written before the presenter is unbound. savePreferences only reads
        // fields and does not use the presenter.
        savePreferences();
        userActionListener.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void savePreferences() {
        // The person type is stored first, even when null. After that, only non-empty paths and
        // non-null ids are written, so a blank field leaves the earlier stored value in place. For
        // example, after hideLoadingFront sets frontPictureId to null, the stored front id stays.
        // An unknown type stores nothing beyond the type.
        PreferencesUtil.save(KEY_CURRENT_PERSON_TYPE, currentPersonType);
        if (currentPersonType == null) return;
        switch (currentPersonType) {
            case "insured":
                if (frontPicturePath != null && !frontPicturePath.equals("")) {
                    PreferencesUtil.save(KEY_INSURED_LICENSE_PATH_FRONT, frontPicturePath);
                }
                if (backPicturePath != null && !backPicturePath.equals("")) {
                    PreferencesUtil.save(KEY_INSURED_LICENSE_PATH_BACK, backPicturePath);
                }
                if (frontPictureId != null)
                    PreferencesUtil.save(KEY_INSURED_LICENSE_ID_FRONT, frontPictureId);
                if (backPictureId != null)
                    PreferencesUtil.save(KEY_INSURED_LICENSE_ID_BACK, backPictureId);
                break;
            case "driver":
                if (frontPicturePath != null && !frontPicturePath.equals("")) {
                    PreferencesUtil.save(KEY_DRIVER_LICENSE_PATH_FRONT, frontPicturePath);
                }
                if (backPicturePath != null && !backPicturePath.equals("")) {
                    PreferencesUtil.save(KEY_DRIVER_LICENSE_PATH_BACK, backPicturePath);
                }
                if (frontPictureId != null)
                    PreferencesUtil.save(KEY_DRIVER_LICENSE_ID_FRONT, frontPictureId);
                if (backPictureId != null)
                    PreferencesUtil.save(KEY_DRIVER_LICENSE_ID_BACK, backPictureId);
                break;
            case "owner":
                if (frontPicturePath != null && !frontPicturePath.equals("")) {
                    PreferencesUtil.save(KEY_OWNER_LICENSE_PATH_FRONT, frontPicturePath);
                }
                if (backPicturePath != null && !backPicturePath.equals("")) {
                    PreferencesUtil.save(KEY_OWNER_LICENSE_PATH_BACK, backPicturePath);
                }
                if (frontPictureId != null)
                    PreferencesUtil.save(KEY_OWNER_LICENSE_ID_FRONT, frontPictureId);
                if (backPictureId != null)
                    PreferencesUtil.save(KEY_OWNER_LICENSE_ID_BACK, backPictureId);
                break;
        }
    }

    private void loadPreferences() {
        // With no person type, nothing is read, and the presenter checks whatever Icepick restored
        // or earlier code set.
        if (currentPersonType == null) {
            userActionListener.checkPicture(frontPicture, backPicture, frontPictureId, backPictureId);
            return;
        }
        switch (currentPersonType) {
            case "insured":
                // Paths and ids are always overwritten, but a Uri is set only for a non-empty
                // path. For example, with no stored front path, frontPicturePath becomes "",
                // frontPicture keeps its current value and frontPictureId becomes 0.
                frontPicturePath = PreferencesUtil.load(KEY_INSURED_LICENSE_PATH_FRONT, "");
                if (!frontPicturePath.equals("")) frontPicture = Uri.parse(frontPicturePath);
                frontPictureId = PreferencesUtil.load(KEY_INSURED_LICENSE_ID_FRONT, 0);
                backPicturePath = PreferencesUtil.load(KEY_INSURED_LICENSE_PATH_BACK, "");
                if (!backPicturePath.equals("")) backPicture = Uri.parse(backPicturePath);
                backPictureId = PreferencesUtil.load(KEY_INSURED_LICENSE_ID_BACK, 0);

                break;
            case "driver":
                frontPicturePath = PreferencesUtil.load(KEY_DRIVER_LICENSE_PATH_FRONT, "");
                if (!frontPicturePath.equals("")) frontPicture = Uri.parse(frontPicturePath);
                frontPictureId = PreferencesUtil.load(KEY_DRIVER_LICENSE_ID_FRONT, 0);
                backPicturePath = PreferencesUtil.load(KEY_DRIVER_LICENSE_PATH_BACK, "");
                if (!backPicturePath.equals("")) backPicture = Uri.parse(backPicturePath);
                backPictureId = PreferencesUtil.load(KEY_DRIVER_LICENSE_ID_BACK, 0);
                break;
            case "owner":
                frontPicturePath = PreferencesUtil.load(KEY_OWNER_LICENSE_PATH_FRONT, "");
                if (!frontPicturePath.equals("")) frontPicture = Uri.parse(frontPicturePath);
                frontPictureId = PreferencesUtil.load(KEY_OWNER_LICENSE_ID_FRONT, 0);
                backPicturePath = PreferencesUtil.load(KEY_OWNER_LICENSE_PATH_BACK, "");
                if (!backPicturePath.equals("")) backPicture = Uri.parse(backPicturePath);
                backPictureId = PreferencesUtil.load(KEY_OWNER_LICENSE_ID_BACK, 0);
                break;
        }
        userActionListener.checkPicture(frontPicture, backPicture, frontPictureId, backPictureId);
    }

    private void clearPreferences() {
        // This editor works only on the activity's own getPreferences file. It wipes that file
        // entirely when the person type is null or unmatched. For a known type, only that type's
        // four keys are removed through PreferencesUtil, covering both sides.
        SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
        if (currentPersonType == null) {
            editor.clear().apply();
            return;
        }
        switch (currentPersonType) {
            case "insured":
                PreferencesUtil.remove(KEY_INSURED_LICENSE_PATH_FRONT);
                PreferencesUtil.remove(KEY_INSURED_LICENSE_PATH_BACK);
                PreferencesUtil.remove(KEY_INSURED_LICENSE_ID_FRONT);
                PreferencesUtil.remove(KEY_INSURED_LICENSE_ID_BACK);
                break;
            case "driver":
                PreferencesUtil.remove(KEY_DRIVER_LICENSE_PATH_FRONT);
                PreferencesUtil.remove(KEY_DRIVER_LICENSE_PATH_BACK);
                PreferencesUtil.remove(KEY_DRIVER_LICENSE_ID_FRONT);
                PreferencesUtil.remove(KEY_DRIVER_LICENSE_ID_BACK);
                break;
            case "owner":
                PreferencesUtil.remove(KEY_OWNER_LICENSE_PATH_FRONT);
                PreferencesUtil.remove(KEY_OWNER_LICENSE_PATH_BACK);
                PreferencesUtil.remove(KEY_OWNER_LICENSE_ID_FRONT);
                PreferencesUtil.remove(KEY_OWNER_LICENSE_ID_BACK);
                break;
            default:
                editor.clear().apply();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the close icon set in setupToolbar, so it behaves exactly like the back
        // button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Stores the current paths and ids, then uses the slide-down exit animation that
        // closeWithResult also uses.
        super.onBackPressed();
        savePreferences();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }


    @Override
    public void showCamera(Integer pictureType, Uri pictureUri) {
        // Stores the state before leaving, so the loadPreferences in onResume finds it when the
        // camera returns here.
        savePreferences();

        if (getCurrentFocus() != null)
            getCurrentFocus().clearFocus();

        String type;
        // Example: pictureType 4 gives "license_back", an identifier ending in "_back.jpg" and
        // request code 13. An unmatched type falls back to "license_front", gets no suffix and
        // starts no activity.
        if (pictureType == PICTURE_FRONT) {
            type = "license_front";
        } else if (pictureType == PICTURE_BACK) {
            type = "license_back";
        } else {
            type = "license_front";
        }

        String ccid = userActionListener.getPictureIdentifier();
        if (pictureType.equals(PICTURE_FRONT)) ccid = ccid.concat("_front.jpg");
        else if (pictureType.equals(PICTURE_BACK)) ccid = ccid.concat("_back.jpg");

        // The identifier, the target Uri and the current screen orientation all go to the camera
        // together with the type.
        Intent intent = CameraActivity.getSinglePictureStartIntent(this, type, pictureUri, ccid, "", getResources().getConfiguration().orientation);
        intent.putExtra(KEY_FILE_ID, fileId);
        intent.putExtra(KEY_PERSON_ID, personId);

        if (pictureType == PICTURE_FRONT) {
            intent.putExtra(CameraActivity.KEY_REQUEST_CODE, LICENSE_FRONT_TAKE_PIC_REQUESTCODE);
            super.startActivityForResult(intent, LICENSE_FRONT_TAKE_PIC_REQUESTCODE);
        } else if (pictureType == PICTURE_BACK) {
            intent.putExtra(CameraActivity.KEY_REQUEST_CODE, LICENSE_BACK_TAKE_PIC_REQUESTCODE);
            super.startActivityForResult(intent, LICENSE_BACK_TAKE_PIC_REQUESTCODE);
        }
    }

    @Override
    public void showLoadingFront() {
        tvPlaceholderFront.setVisibility(View.GONE);
        pbFront.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingFront() {
        // Clears the id to null, not 0, and puts the side back to its empty placeholder.
        // processPictures treats only a null back id as having no back picture.
        frontPictureId = null;
        pbFront.setVisibility(View.GONE);
        tvPlaceholderFront.setVisibility(View.VISIBLE);
        ivPictureFront.setImageDrawable(null);
    }

    @Override
    public void showLoadingBack() {
        tvPlaceholderBack.setVisibility(View.GONE);
        pbBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingBack() {
        backPictureId = null;
        pbBack.setVisibility(View.GONE);
        tvPlaceholderBack.setVisibility(View.VISIBLE);
        ivPictureBack.setImageDrawable(null);
    }

    @Override
    public void showPictureFront(Uri uri, int pictureId) {
        // The id is stored first. An id of 0 stops here and leaves the views as they are.
        // Otherwise the id is looked up in the default Realm to find the file path.
        this.frontPictureId = pictureId;
        if (pictureId != 0) {
            Realm realm = Realm.getDefaultInstance();
            Picture picture = realm.where(Picture.class).equalTo("id", pictureId).findFirst();
            // Only getPath() of the row is read. It is read within this method, right after the
            // lookup and before the instance is closed.
            String path = picture != null ? picture.getPath() : null;
            realm.close();

            // A missing Picture row and a file that was deleted from disk both lead to the else
            // branch.
            if (path != null && new File(path).exists()) {
                Uri filePath = Uri.fromFile(new File(path));
                Picasso.get()
                        .load(filePath)
                        .fit()
                        .centerInside()
                        .into(ivPictureFront, new Callback() {
                            @Override
                            public void onSuccess() {
                                pbFront.setVisibility(View.GONE);
                                // INVISIBLE rather than GONE, so the placeholder keeps its layout
                                // space beneath the image.
                                tvPlaceholderFront.setVisibility(View.INVISIBLE);
                                ivPictureFront.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(Exception e) {
                                // On a load failure the presenter is asked to check again, with
                                // the id left as it is.
                                userActionListener.checkPicture(frontPicture, backPicture, frontPictureId, backPictureId);
                            }
                        });
            } else {
                // The id is reset to 0 before the recheck, so the presenter sees that the front
                // has no picture.
                this.frontPictureId = 0;
                userActionListener.checkPicture(frontPicture, backPicture, frontPictureId, backPictureId);
            }
        }
    }

    @Override
    public void showPictureBack(Uri uri, int pictureId) {
        this.backPictureId = pictureId;
        if (pictureId != 0) {

            Realm realm = Realm.getDefaultInstance();
            Picture picture = realm.where(Picture.class).equalTo("id", pictureId).findFirst();
            String path = picture != null ? picture.getPath() : null;
            realm.close();

            if (path != null && new File(path).exists()) {
                Uri filePath = Uri.fromFile(new File(path));
                Picasso.get()
                        .load(filePath)
                        .fit()
                        .centerInside()
                        .into(ivPictureBack, new Callback() {
                            @Override
                            public void onSuccess() {
                                pbBack.setVisibility(View.GONE);
                                tvPlaceholderBack.setVisibility(View.INVISIBLE);
                                ivPictureBack.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(Exception e) {
                                userActionListener.checkPicture(frontPicture, backPicture, frontPictureId, backPictureId);
                            }
                        });
            } else {
                this.backPictureId = 0;
                userActionListener.checkPicture(frontPicture, backPicture, frontPictureId, backPictureId);
            }
        }
    }

    @Override
    public void showPictureView(Integer pictureId, boolean blnIsFront) {
        savePreferences();
        Intent intent = new Intent(this, PictureViewActivity.class);
        intent.putExtra("file_id", fileId);
        intent.putExtra("picture_id", pictureId);
        if (blnIsFront) {
            intent.putExtra("key_type", "license_front");
            intent.putExtra("path", frontPicturePath);
        } else {
            intent.putExtra("key_type", "license_back");
            intent.putExtra("path", backPicturePath);
        }
        intent.putExtra("is_preview", false);
        startActivity(intent);
    }

    @Override
    public void lockScreen() {
        // Fixes the screen to its current orientation group while still letting the sensor flip it
        // within that group. For example, a device held in landscape gets SENSOR_LANDSCAPE, and
        // any non-portrait value, including undefined, also ends up in landscape.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void showProcessingDialog() {
        // Shows an indeterminate dialog. hideProcessingDialog relies on this having run first,
        // because pdProgress is set only here.
        pdProgress = ProgressDialog.show(this, null, getString(R.string.dialog_process_license_pic), true);
        pdProgress.show();
    }

    @Override
    public void hideProcessingDialog() {
        pdProgress.dismiss();
    }

    @Override
    public void closeWithResult(String uuid) {
        // Returns the given uuid to the caller under "path" with RESULT_OK, then finishes with the
        // slide-down exit animation.
        Intent returnIntent = new Intent();
        Log.d(uuid, "returnpath");
        returnIntent.putExtra("path", uuid);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    @Override
    public void showErrorNoPictures() {
        Toast.makeText(this, R.string.error_license_pic_no_taken, Toast.LENGTH_LONG).show();
    }

    public void showErrorMessage(String message){
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorIncompatiblePictures() {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.error_license_pic_incompatible_title))
                .content(getString(R.string.error_license_pic_incompatible_content))
                .positiveText(getString(R.string.ok))
                .show();
    }

    @Override
    public void showErrorAlreadyMerged() {
        // Confirming this dialog closes the activity, because the pictures cannot be processed
        // again.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.error_license_pic_already_merged_title))
                .content(getString(R.string.error_license_pic_already_merged_content))
                .positiveText(getString(R.string.ok))
                .onPositive((dialog, which) -> finish())
                .show();
    }

    @Override
    public void showProcessPicturesWarningDialog() {
        // Only the positive button processes anything, passing both ids and two zeros. The
        // negative button just dismisses the dialog.
        new MaterialDialog.Builder(this)
                .title(R.string.process_license_dialog_title)
                .content(R.string.process_license_dialog_content)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, which) -> userActionListener.processPictures(frontPictureId, backPictureId, 0, 0))
                .show();
    }

    @OnClick(R.id.llFront)
    public void takePictureFront(View v) {
        // Stores the current state before the front path is replaced. Index 0 asks the presenter
        // for the front temp file, and takePictureBack uses 1 for the back.
        savePreferences();
        File file = userActionListener.createTempFilePicture(0);
        frontPicturePath = file.getAbsolutePath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            frontPicture = FileProvider.getUriForFile(this, "com.brivimex.takeintakeout.provider", file);
        } else {
            frontPicture = Uri.fromFile(file);
        }

        userActionListener.openCamera(PICTURE_FRONT, frontPicture);
    }

    @OnClick(R.id.llBack)
    public void takePictureBack(View v) {
        savePreferences();

        File file = userActionListener.createTempFilePicture(1);
        backPicturePath = file.getAbsolutePath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            backPicture = FileProvider.getUriForFile(this, "com.brivimex.takeintakeout.provider", file);
        } else {
            backPicture = Uri.fromFile(file);
        }
        userActionListener.openCamera(PICTURE_BACK, backPicture);
    }

    @OnClick(R.id.ivBack)
    public void openPictureBackView(View v) {
        // Passes the back id as it is, which may be null or 0, and leaves the decision to the
        // presenter.
        userActionListener.openPicturesView(backPictureId, false);
    }


    @OnClick(R.id.ivFront)
    public void openPictureFrontView(View v) {
        userActionListener.openPicturesView(frontPictureId, true);
    }

    @OnClick(R.id.btnProcessPictures)
    public void processPictures() {
        // Only a null back id skips the confirmation dialog. Example: after loadPreferences finds
        // nothing stored, backPictureId is 0, so the dialog is shown.
        if (backPictureId == null) {
            userActionListener.processPictures(frontPictureId, backPictureId, 0, 0);
        } else {
            showProcessPicturesWarningDialog();
        }
    }

    @Subscribe
    public void pictureSaved(DrawingPictureSavedEvent event) {
        // The event type picks which id is updated, and any other type leaves both ids unchanged.
        // Paths and Uris are not touched. The state is always saved and rechecked.
        int pictureId = event.getPictureId();
        String type = event.getType();
        switch (type) {
            case "license_front":
                frontPictureId = pictureId;
                break;
            case "license_back":
                backPictureId = pictureId;
                break;
        }
        savePreferences();
        userActionListener.checkPicture(frontPicture, backPicture, frontPictureId, backPictureId);
    }

    @Subscribe
    public void pictureIsDeleted(LicenseViewPictureDeletedEvent event) {
        // The old id and path are captured before the fields are cleared, and they are what
        // deleteLicensePicture receives. clearPreferences then removes all four stored keys for
        // the person type, so onResume cannot restore the deleted picture. The other side's stored
        // values are written back from its fields by the next savePreferences.
        int pictureId = 0;
        String path = "";
        String type = event.getType();
        if (type.equals("license_front")) {
            pictureId = frontPictureId;
            frontPictureId = 0;
            path = frontPicturePath;
            frontPicture = null;
            frontPicturePath = null;
        } else if (type.equals("license_back")) {
            pictureId = backPictureId;
            backPictureId = 0;
            path = backPicturePath;
            backPicture = null;
            backPicturePath = null;
        }
        userActionListener.checkPicture(frontPicture, backPicture, frontPictureId, backPictureId);
        userActionListener.deleteLicensePicture(pictureId, path);
        clearPreferences();
    }

    @Subscribe
    public void onError(ErrorEvent event){
        showErrorMessage(event.getMessage());
        userActionListener.checkPicture(frontPicture, backPicture, frontPictureId, backPictureId);
    }

    @Subscribe
    public void onIncompatibleError(IncompatibleErrorEvent event) {
        showErrorIncompatiblePictures();
        userActionListener.checkPicture(frontPicture, backPicture, frontPictureId, backPictureId);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
