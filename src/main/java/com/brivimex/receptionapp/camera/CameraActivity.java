/*
 * A full-screen camera that writes each captured JPEG to a file, then either opens
 * PictureViewActivity to preview it (single-picture mode) or stores it as a Realm Picture and
 * shows a thumbnail (multi-picture mode). The two static intent factories choose the mode, folder
 * and file name. onCreate copies those extras into fields that imageFile, takePicture and
 * setMultiplePictures read later. Flash mode is restored from the "camera_flash_setting"
 * preference at startup and saved again through the FlashButton callbacks. When the preview
 * returns RESULT_OK, the picture id and type go back to this activity's caller and the camera
 * finishes.
 */
package com.brivimex.receptionapp.camera;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.Damage;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.picture.view.PictureViewActivity;
import com.brivimex.receptionapp.utils.BaseActivity;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.utils.StorageHelper;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Gesture;
import com.otaliastudios.cameraview.GestureAction;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraActivity extends BaseActivity implements FlashButton.FlashListener,
        PictureViewActivity.PictureSaveListener {

    /**
     * These are the values stored in the flash preference. FlashButton numbers its states
     * differently (0 on, 1 automatic, 2 off), so onCreate translates between the two schemes.
     */
    public static final int ON = 1;
    public static final int AUTO = 2;
    public static final int OFF = 0;

    private String type = "";
    private boolean isSinglePicture = false;
    private boolean overwrite;

    /**
     * 1 locks portrait and 2 locks landscape. The lock is applied only for the two license types.
     */
    private int orientation = 1;

    private int fileId = 0;
    private int personId = 0;
    private static final String KEY_DAMAGE_ID = "constant_id";

    private String fileName = "";

    private String path = "";

    private PreferencesUtil preferencesUtil;

    /**
     * Read from the start intent with -1 as the default, and passed to finishActivity when the
     * user goes back.
     */
    private int currentRequestCode = -1;

    private static String KEY_FACING = "key_type";
    private static String KEY_LICENSE_PATH = "key_license_path";
    private static String KEY_IS_SINGLE_PIC = "key_is_single_pic";
    private static String KEY_ORIENTATION = "orientation";

    public static String KEY_PERSON_ID = "person_id";
    public static String KEY_FILE_ID = "file_id";
    public static String KEY_FILENAME = "key_filename";
    public static String KEY_PATH = "key_path";
    public static String KEY_OVERWRITE = "key_overwrite";
    public static int PICTURE_VIEW_CAMERA_REQUEST_CODE = 11;
    public static String KEY_REQUEST_CODE = "request_code";
    private int damageId = 0;

    /**
     * Single-picture mode. An empty fileName or path makes imageFile fall back to a timestamped
     * name or the default reception folder.
     */
    public static Intent getSinglePictureStartIntent(Context context,
                                                     String type,
                                                     Uri licenseUri,
                                                     String fileName,
                                                     String path,
                                                     int orientation){
        Intent intent = new Intent(context,CameraActivity.class);
        intent.putExtra(KEY_FACING, type);
        intent.putExtra(KEY_LICENSE_PATH, licenseUri);
        intent.putExtra(KEY_IS_SINGLE_PIC, true);
        intent.putExtra(KEY_ORIENTATION, orientation);
        intent.putExtra(KEY_FILENAME, fileName);
        intent.putExtra(KEY_PATH, path);
        return intent;
    }

    /**
     * Multi-picture mode. Empty path and file name make every capture go to the default folder
     * under a new timestamped name.
     */
    public static Intent getDefaultStartIntent(Context context, int fileId, int personId, String type){
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(KEY_FILE_ID, fileId);
        intent.putExtra(KEY_FACING, type);
        intent.putExtra(KEY_IS_SINGLE_PIC, false);
        intent.putExtra(KEY_PATH,"");
        intent.putExtra(KEY_FILENAME,"");
        return intent;
    }

    @BindView(R.id.camera)
    CameraView cameraView;

    @BindView(R.id.torchSwitch)
    FlashButton flashButton;

    @BindView(R.id.switchCamera)
    ImageView switchCamera;

    @BindView(R.id.capture)
    AppCompatImageView capture;

    @BindView(R.id.result)
    ImageView result;

    @BindView(R.id.btnBack)
    ImageView btnBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_view);
        ButterKnife.bind(this);

        fileId = getIntent().getIntExtra(KEY_FILE_ID, 0);
        personId = getIntent().getIntExtra(KEY_PERSON_ID,0);
        // A damageId of 0 means setMultiplePictures does no Damage lookup.
        damageId = getIntent().getIntExtra(KEY_DAMAGE_ID, 0);

        type = getIntent().getStringExtra(KEY_FACING);

        isSinglePicture = getIntent().getBooleanExtra(KEY_IS_SINGLE_PIC, false);
        orientation = getIntent().getIntExtra(KEY_ORIENTATION, 1);

        fileName = getIntent().getStringExtra(KEY_FILENAME);
        path = getIntent().getStringExtra(KEY_PATH);

        overwrite = getIntent().getBooleanExtra(KEY_OVERWRITE, false);

        preferencesUtil = new PreferencesUtil();

        currentRequestCode = getIntent().getIntExtra(KEY_REQUEST_CODE, -1);

        // Other picture types get no orientation lock and follow the device.
        if("license_front".equals(type) || "license_back".equals(type)){
            if(orientation == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if ( orientation == 2){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        cameraView.setLifecycleOwner(this);
        cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        cameraView.mapGesture(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER);

        addListeners();

        // With no saved value the default is 2 (AUTO). For example, a stored 1 sets Flash.ON and
        // button state 0, so the next tap moves the button to automatic.
        int flashState = PreferencesUtil.load("camera_flash_setting", 2);

        switch (flashState){
            case OFF:
                cameraView.setFlash(Flash.OFF);
                flashButton.state = 2;
                flashButton.setImageResource(R.drawable.ic_flash_off_white_36dp);
                break;
            case ON:
                cameraView.setFlash(Flash.ON);
                flashButton.state = 0;
                flashButton.setImageResource(R.drawable.ic_flash_on_white_36dp);
                break;
            case AUTO:
                cameraView.setFlash(Flash.AUTO);
                flashButton.state = 1;
                flashButton.setImageResource(R.drawable.ic_flash_auto_white_36dp);
                break;
            // Any unknown stored value falls back to auto flash.
            default:
                cameraView.setFlash(Flash.AUTO);
                flashButton.state = 1;
                flashButton.setImageResource(R.drawable.ic_flash_auto_white_36dp);
        }

    }

    private void addListeners(){
        flashButton.setFlashListener(this);

        switchCamera.setOnClickListener(this::switchCameraOnClick);

        // This only wires the capture button. The JPEG bytes arrive later through the
        // onPictureTaken listener registered below.
        captureOnClick();

        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] jpeg) {
                takePicture(jpeg);
            }
        });
        btnBack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * The icon always shows the camera the user could switch to next: rear while the front camera
     * is active, and the reverse.
     */
    private void switchCameraOnClick(View view){
        if (cameraView.getFacing() == Facing.BACK){
            switchCamera.setImageResource(R.drawable.ic_camera_rear_white_24dp);
            cameraView.setFacing(Facing.FRONT);
        } else {
            switchCamera.setImageResource(R.drawable.ic_camera_front_white_24dp);
            cameraView.setFacing(Facing.BACK);
        }
    }

    private void shootSound(){
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The shutter click plays only when the notification stream volume is above zero.
        int volume = audio.getStreamVolume( AudioManager.STREAM_NOTIFICATION );
        if(volume != 0)
        {
            MediaActionSound sound = new MediaActionSound();
            sound.play(MediaActionSound.SHUTTER_CLICK);
        }
    }

    private void captureOnClick(){
        capture.setOnClickListener(this::takePictureOnClick);
    }

    private void takePictureOnClick(View v){
        cameraView.capturePicture();
    }

    /**
     * Builds the destination file and creates the folder, with parents, when it is missing. With
     * no preset name and type "license_front", the name is the yyyyMMdd_HHmmssSSS timestamp plus
     * "_front.jpg". Other types get no suffix. The millisecond timestamp gives distinct names to
     * captures taken in different milliseconds.
     */
    private File imageFile() {

        String mPath = "";
        if (path.equals(""))
             mPath = StorageHelper.getStorageDirectory(this) + "/reception";
        else
            mPath = path;


        File folder = new File(mPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }


        String fileName = "";
        if (this.fileName.equals("")) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
            String type = "";
            switch (this.type) {
                case "license_front":
                    type = "_front";
                    break;
                case "license_back":
                    type = "_back";
                    break;
            }
            fileName = timeStamp + type + ".jpg";
        }
        else
            fileName = this.fileName;


        File child = new File(folder, fileName);
        return child;
    }

    /**
     * On a write failure the partial file is removed and no scanning, preview or Realm record
     * follows.
     */
    public void takePicture(byte[] jpeg) {
        // The sound plays before the file is written, so it is heard even when the write then
        // fails.
        shootSound();
        File pictureFile = imageFile();

        try (OutputStream outputStream = new FileOutputStream(pictureFile)) {
          outputStream.write(jpeg);
        } catch (IOException e) {
          e.printStackTrace();
          pictureFile.delete();
          return;
        }

        // Broadcasts a media-scanner request so the new file becomes visible to gallery apps.
        scanMedia(pictureFile, CameraActivity.this);

        if (isSinglePicture) {
            showPictureView(pictureFile);
        } else {
            setMultiplePictures(pictureFile);
            // Picasso's into() must run on the main thread, so the thumbnail update is posted to
            // the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                Picasso.get().load(pictureFile).fit().into(result);
                result.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * The preview gets the file path and the overwrite flag. It is started for a result, so its
     * answer comes back through onActivityResult.
     */
    public void showPictureView(File file) {
        Intent intent = new Intent(CameraActivity.this, PictureViewActivity.class);
        intent.putExtra("picture_id", 0);
        intent.putExtra("file_id", fileId);
        intent.putExtra("person_id", personId);
        intent.putExtra("key_type", type);
        intent.putExtra("is_single_pic", true);
        intent.putExtra("path", file.getPath());
        intent.putExtra("is_preview", true);
        intent.putExtra(KEY_REQUEST_CODE, PICTURE_VIEW_CAMERA_REQUEST_CODE);
        intent.putExtra("overwrite", overwrite);
        startActivityForResult(intent, PICTURE_VIEW_CAMERA_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the preview ends this screen. It forwards picture_id (0 when
        // absent) and the type. Any other result keeps the camera open for another shot.
        if (requestCode == PICTURE_VIEW_CAMERA_REQUEST_CODE &&
                resultCode == RESULT_OK){
            int picId = data.getIntExtra("picture_id", 0);
            Intent intent = new Intent();
            intent.putExtra("picture_id", picId);
            intent.putExtra("type", type);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
        // finishActivity closes any activity this one started with the given request code.
        finishActivity(currentRequestCode);
    }

    /**
     * Runs one synchronous transaction on the default Realm and closes the instance afterwards. A
     * type of "personalItems" gets category 6 and is added to the File's personal items list. A
     * type of "general" gets category 1 and is added to its general pictures. Any other type is
     * stored with only name, path and type. When no File matches fileId, the picture is still
     * created but not linked.
     */
    public void setMultiplePictures(File file){
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            com.brivimex.receptionapp.data.model.File fileP = realm1.where(com.brivimex.receptionapp.data.model.File.class)
                    .equalTo("id", fileId).findFirst();

            Damage damage = new Damage();
            if (damageId != 0 ){
                damage = realm1.where(Damage.class)
                        .equalTo("id", damageId)
                        .findFirst();
            }

            // The new id is the highest existing Picture id plus one, or 1 when there are none;
            // for example, a max of 41 gives 42. It is computed inside the same write transaction
            // that creates the object.
            Number id = realm1.where(Picture.class).max("id");

            int finalId = (id == null) ? 1 : id.intValue() + 1;
            Picture realmPicture = realm1.createObject(Picture.class, (int) finalId);
            realmPicture.setName(file.getName());
            realmPicture.setPath(file.getAbsolutePath());
            realmPicture.setType(type);

            if (type.equals("personalItems")){
                realmPicture.setCategoryNr(6);
                realmPicture.setFileId(fileId);
                if (fileP != null)
                    fileP.getPersonalItems().add(realmPicture);
            }
            if (type.equals("general")){
                realmPicture.setCategoryNr(1);
                realmPicture.setFileId(fileId);
                if (fileP != null)
                    fileP.getGeneralPictures().add(realmPicture);
            }
        });
        realm.close();
    }

    public void scanMedia(File imageFile, Context context) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(imageFile));
        context.sendBroadcast(scanIntent);
    }

    @Override
    protected void onStart() {
        // The camera is started before the superclass call and stopped before it in onStop.
        // onDestroy releases it entirely.
        cameraView.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        cameraView.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy(){
        cameraView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPictureSaved() {

    }

    /**
     * Each flash callback applies the mode to the camera at once and saves the matching constant
     * from the top of this class, so the next launch restores it.
     */
    @Override
    public void onAutomatic() {
        cameraView.setFlash(Flash.AUTO);
        PreferencesUtil.save("camera_flash_setting", 2);
    }

    @Override
    public void onOn() {
        cameraView.setFlash(Flash.ON);
        PreferencesUtil.save("camera_flash_setting", 1);
    }

    @Override
    public void onOff() {
        cameraView.setFlash(Flash.OFF);
        PreferencesUtil.save("camera_flash_setting",0);
    }

    public interface PictureTakenListener {
        void onPictureTaken();
    }

}
