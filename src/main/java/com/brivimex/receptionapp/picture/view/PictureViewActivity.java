/*
 * Shows a picture on screen, lets the user draw over it, and then saves the merged image to disk
 * and records it in Realm, or deletes it. The launch extras pick the mode: a non-zero picture id
 * loads an existing Picture row, while a path with id 0 makes a new Picture and writes it right
 * away. Button taps go to the PicturePresenter bound in onCreate, and this class implements the
 * contract's view methods (dialogs, savePicture, deletePicture, close) for it. Results go back to
 * the caller through setResult with the picture id, and deletions and saves are also posted on the
 * EventBus.
 */
package com.brivimex.receptionapp.picture.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.picture.PictureContract;
import com.brivimex.receptionapp.picture.model.DamageCarViewPictureDeletedEvent;
import com.brivimex.receptionapp.picture.model.DrawingPictureSavedEvent;
import com.brivimex.receptionapp.picture.model.ImageDimensions;
import com.brivimex.receptionapp.picture.model.LicenseViewPictureDeletedEvent;
import com.brivimex.receptionapp.picture.model.PictureDeletedEvent;
import com.brivimex.receptionapp.picture.model.PictureModel;
import com.brivimex.receptionapp.picture.presenter.PicturePresenter;
import com.brivimex.receptionapp.utils.BaseActivity;
import com.brivimex.receptionapp.utils.FileUtil;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PictureViewActivity extends BaseActivity implements PictureContract.View {

    /**
     * Bundle keys that onCreate checks when the activity is recreated: a stored bitmap is put back
     * over the image, and the mere presence of the enabled key turns the buttons on.
     */
    private static final String
        KEY_DRAW_ENABLED = "drawEnabled",
        KEY_DRAW_BITMAP = "drawBitmap";
    public static final String
        INSURED = "insured",
        DRIVER = "driver",
        INSURER = "insurer",
        OWNER = "owner";

    /**
     * Intent extra keys read in onCreate; KEY_PICTURE_ID is also the key of the result extra set
     * in close, deleteInRealm and both save paths.
     */
    public static final String
        KEY_REQUEST_CODE = "request_code",
        KEY_PATH = "path",
        KEY_FILE_ID = "file_id",
        KEY_TYPE = "key_type",
        KEY_PICTURE_ID = "picture_id",
        KEY_NAME = "name",
        KEY_IS_PREVIEW = "is_preview",
        KEY_IS_SINGLE_PIC = "is_single_pic",
        KEY_OVERWRITE = "overwrite",
        KEY_PERSON_ID = "person_id",
        KEY_PERSON_TYPE = "person_type";

    @BindView(R.id.ivDraw)
    DrawImageView ivDraw;
    @BindView(R.id.vDraw)
    DrawView vDraw;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.btnDeleteDrawing)
    Button btnDeleteDrawing;
    @BindView(R.id.btnDeletePicture)
    Button btnDeletePicture;

    /**
     * Id of the File row whose personal item or general picture list is updated on save.
     */
    private int fileId;
    /**
     * 0 means the picture has no stored id yet; the save transactions assign the new id here so
     * that the result intent carries it.
     */
    private int pictureId;
    private int personId;
    private String type;
    private String path;
    private String personType;
    private boolean isPreview;
    private boolean isSinglePic;
    /**
     * Chooses FileUtil.overwriteImage (keeps the current id) over saveImage (returns an id, -1
     * aborting the Realm write).
     */
    private boolean overwriteFile;
    private PictureContract.UserActionListener userActionListener;
    /**
     * Taken before any image is set; save() compares the current drawable with it by reference to
     * decide whether to ask for confirmation first.
     */
    private Drawable oldDrawable;
    private PictureSaveListener pictureSaveListener;
    private PictureModel pictureModel;
    /**
     * Always an object outside Realm (a copyFromRealm copy or a new instance); its name, path and
     * type seed the row created on save.
     */
    private Picture picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_view);
        ButterKnife.bind(this);
        vDraw.bind(this);
        userActionListener = new PicturePresenter();
        userActionListener.bind(this);

        pictureModel = new PictureModel();

        // Must run before setImageUri below, or the later reference check in save() would compare
        // against the loaded image.
        oldDrawable = ivDraw.getDrawable();

        // Assumes the launching intent has extras; missing int extras read as 0, so no picture id
        // means the new-picture branch.
        fileId = getIntent().getExtras().getInt(KEY_FILE_ID);
        pictureId = getIntent().getExtras().getInt(KEY_PICTURE_ID);
        type = getIntent().getExtras().getString(KEY_TYPE);
        personId = getIntent().getExtras().getInt(KEY_PERSON_ID, 0);
        personType = getIntent().getExtras().getString(KEY_PERSON_TYPE);
        isPreview = getIntent().getExtras().getBoolean(KEY_IS_PREVIEW);
        isSinglePic = getIntent().getExtras().getBoolean(KEY_IS_SINGLE_PIC, false);
        overwriteFile = getIntent().getExtras().getBoolean(KEY_OVERWRITE, false);

        if (pictureId != 0) {
            Realm realm = Realm.getDefaultInstance();
            Picture picture = realm.where(Picture.class).equalTo("id", pictureId).findFirst();
            // Copied out of Realm so the object stays usable after realm.close() on the next line.
            this.picture = picture == null ? null : realm.copyFromRealm(picture);
            realm.close();

            // A missing row or a file gone from disk ends the activity; the return keeps the rest
            // of setup from touching a null picture.
            if (this.picture == null || !new File(this.picture.getPath()).exists()) {
                Toasty.error(this, getString(R.string.picture_error_deleted), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            path = this.picture.getPath();
            Uri uri = Uri.fromFile(new File(path));

            // A null result means the image could not be loaded and is treated the same as a
            // deleted picture.
            ImageDimensions imageDimensions = ivDraw.setImageUri(uri);

            if (imageDimensions == null) {
                Toasty.error(this, getString(R.string.picture_error_deleted), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey(KEY_DRAW_BITMAP)) {
                    Bitmap bitmap = savedInstanceState.getParcelable(KEY_DRAW_BITMAP);
                    vDraw.restoreView(bitmap, imageDimensions);
                }
                if (savedInstanceState.containsKey(KEY_DRAW_ENABLED)) {
                    // For an existing picture the buttons are enabled only when restoring state; a
                    // fresh open leaves them as the layout defines.
                    setButtonsEnabled();
                }
            } else {
                // On a fresh start the drawing overlay is sized to the loaded image so strokes
                // line up with it.
                vDraw.setViewSize(imageDimensions);
            }
        } else {
            path = getIntent().getExtras().getString(KEY_PATH);

            if (path == null) {
                Toasty.error(this, getString(R.string.picture_error_deleted), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // The name is whatever follows the last '/', e.g. "/sdcard/pics/img_1.jpg" gives
            // "img_1.jpg"; with no slash lastIndexOf is -1 and the whole path is used.
            String name = path.substring(path.lastIndexOf("/") + 1);

            Picture picture = new Picture();
            // Stored under id 0; deletePictureByPathInRealm later removes this row by path when
            // the user deletes a picture that was never saved.
            picture.setId(0);
            picture.setPath(path);
            picture.setName(name);
            picture.setType(type);

            this.picture = picture;

            Realm realm = Realm.getDefaultInstance();
            // The managed copy returned by copyToRealmOrUpdate is dropped, so this.picture stays
            // the plain object with id 0.
            realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(picture));
            realm.close();

            ImageDimensions imageDimensions;

            // A NullPointerException while loading is handled like a deleted picture.
            try {
                Uri uri = Uri.fromFile(new File(path));
                imageDimensions = ivDraw.setImageUri(uri);
            } catch (NullPointerException e) {
                Toasty.error(this, getString(R.string.picture_error_deleted), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // this.picture is set just above, so in practice this checks that the file exists and
            // the image loaded.
            if (this.picture == null || !new File(this.picture.getPath()).exists() || imageDimensions == null) {
                Toasty.error(this, getString(R.string.picture_error_deleted), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // A new picture always makes save available, unlike the existing-picture branch.
            setButtonsEnabled();

            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey(KEY_DRAW_BITMAP)) {
                    Bitmap bitmap = savedInstanceState.getParcelable(KEY_DRAW_BITMAP);
                    vDraw.restoreView(bitmap, imageDimensions);
                }
            } else {
                vDraw.setViewSize(imageDimensions);
            }
        }

        // In preview mode the picture cannot be deleted.
        if (isPreview) {
            btnDeletePicture.setEnabled(false);
        } else {
            btnDeletePicture.setEnabled(true);
        }

        // Runs after both branches, so delete-drawing always starts disabled, even after
        // setButtonsEnabled; onBackPressed reads this state as the unsaved-drawing flag.
        btnDeleteDrawing.setEnabled(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userActionListener.unbind();
    }

    @Override
    public void onBackPressed() {
        // The delete-drawing button's enabled state is passed as "there are unsaved changes".
        userActionListener.openBackPressedDialog(btnDeleteDrawing.isEnabled());
    }

    @Override
    public void close() {
        // Returns the current id, which may be newly assigned by a save; super.onBackPressed
        // finishes without re-entering the overridden dialog flow.
        Intent intent = new Intent();
        intent.putExtra(KEY_PICTURE_ID, pictureId);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void showChangesBackDialog() {
        // Confirming re-enters the back flow with the changes flag false, so the presenter can
        // close this time.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.picture_finish_changes_title))
                .content(getString(R.string.picture_finish_changes_content))
                .positiveText(getString(R.string.dialog_positive))
                .negativeText(getString(R.string.dialog_negative))
                .onPositive((dialog, which) -> userActionListener.openBackPressedDialog(false))
                .show();
    }

    @Override
    public void showSaveDialog() {
        // Only the positive button saves; negative just dismisses.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.picture_save_title))
                .content(getString(R.string.picture_save_content))
                .positiveText(getString(R.string.dialog_positive))
                .negativeText(getString(R.string.dialog_negative))
                .onNegative((dialog, which) -> dialog.dismiss())
                .onPositive((dialog, which) -> userActionListener.executeSave())
                .show();
    }

    @Override
    public void showDeleteDialog() {
        // Confirmation hands the current picture and person id to the presenter's delete flow.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.picture_delete_title))
                .content(getString(R.string.picture_delete_content))
                .positiveText(getString(R.string.dialog_positive))
                .negativeText(getString(R.string.dialog_negative))
                .onPositive((dialog, which) -> userActionListener.executeDelete(picture, personId))
                .show();
    }

    @Override
    public void savePicture() {
        // onPreExecute reads the views on the UI thread, doInBackground writes the file and the
        // Realm row off it, and onPostExecute refreshes the image cache and posts the saved event.
        new AsyncTask<Void, Void, Void>() {
            Bitmap bitmapImage, bitmapDrawing;
            private File file;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // With no drawing, bitmapImage stays null and is passed to FileUtil as is.
                bitmapDrawing = vDraw.getBitmap();
                if (bitmapDrawing != null) {
                    bitmapImage = ivDraw.getBitmap(bitmapDrawing);
                }
                file = new File(path);
            }

            @Override
            protected Void doInBackground(Void... params) {
                // A null type becomes "none", which falls into the saveInRealmAsync branch below.
                if (type == null)
                    type = "none";

                // Overwriting keeps the current id; otherwise saveImage supplies the id that
                // saveInRealm looks up, with -1 making saveInRealm return at once.
                int newPictureId = pictureId;

                if (overwriteFile) {
                    FileUtil.getInstance().overwriteImage(PictureViewActivity.this, file, bitmapImage);
                } else {
                    newPictureId = FileUtil.getInstance().saveImage(PictureViewActivity.this, file, bitmapImage);
                }

                // These picture types are stored synchronously with the id returned by the save
                if (!type.equals("license_front")
                        && !type.equals("license_back")
                        && !type.equals("license_merged")
                        && !type.equals("locking_wheelkey")
                        && !type.equals("damage")
                        && !type.equals("general"))
                    saveInRealmAsync();
                else
                    saveInRealm(newPictureId);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // Drops Picasso's cached copy of this file so screens that load it again show the
                // new image.
                Picasso.get().invalidate(file);

                try {
                    // isValid is true for an object outside Realm; an IllegalStateException from
                    // Realm access is swallowed and the event is skipped.
                    if (picture != null && picture.isValid()) {
                        // After saveInRealm, this.picture is a copy with the assigned id;
                        // saveInRealmAsync does not replace it, so a new picture posts its
                        // original id there.
                        EventBus.getDefault().post(new DrawingPictureSavedEvent(picture.getId(), type));
                    }
                } catch (IllegalStateException ignored) {
                }
            }
        }.execute();
    }

    @Override
    public void deletePicture() {
        // A stored picture has its file and its row removed and an event posted; an unsaved one
        // (id 0) only loses the row written in onCreate.
        if (pictureId != 0) {
            FileUtil.getInstance().deletePicture(picture.getPath(), result -> {
                if (result) {
                    // Read into locals before the delete callbacks run, since the event needs them
                    // afterwards.
                    String path = picture.getPath();
                    String type = picture.getType();
                    pictureModel.deletePicture(pictureId, () -> {
                        deleteInRealm();

                        // The event class chosen here decides which listening screen refreshes:
                        // the general or fuel/mileage lists and the locking wheel card, the
                        // damage/car view for merged licences, and the licence view for everything else.
                        if (type.equals("general") || type.equals("fuellevelexact") || type.equals("fuellevelexactend") || type.equals("mileage") || type.equals("mileageend") || type.equals("lockingwheel"))
                            EventBus.getDefault().post(new PictureDeletedEvent(path, type, picture));
                        else if (type.equals("license_merged"))
                            EventBus.getDefault().post(new DamageCarViewPictureDeletedEvent(path, type, personType, personId));
                        else
                            EventBus.getDefault().post(new LicenseViewPictureDeletedEvent(path, type));
                    });
                }
            });
        } else {
            // Removes the file-less row created in onCreate; this branch sets no result and does
            // not finish.
            deletePictureByPathInRealm(path);
        }
    }

    @Override
    public void deleteDrawing() {
        vDraw.deleteDrawing();
    }

    private void deletePictureByPathInRealm(String path) {
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction(realm1 -> {
            // Only the first row with this path is removed.
            Picture picture = realm1.where(Picture.class).equalTo("path", path).findFirst();

            if (picture != null) {
                picture.deleteFromRealm();
            }
        });

        realm.close();
    }

    private void deleteInRealm() {
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction((in) -> {
            com.brivimex.receptionapp.data.model.File dbFile = in.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();

            // Removes every row with this id; the File row read above is not changed.
            if (pictureId != 0) {
                realm.where(Picture.class).equalTo("id", pictureId).findAll().deleteAllFromRealm();
            }
        });


        realm.close();

        Intent intent = new Intent();
        // A result id of 0 tells the caller the picture is gone.
        intent.putExtra(KEY_PICTURE_ID, 0);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void saveInRealm(int newPictureId) {

        // A failed save (-1) returns without a result, and the activity stays open.
        if (newPictureId == -1) {
            return;
        }

        Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction((in) -> {
            com.brivimex.receptionapp.data.model.File file = realm.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();

            Picture picture = null;

            if (pictureId == 0) {
                // The next id is max + 1 inside the transaction, e.g. a highest id of 41 gives 42,
                // and an empty table gives 1.
                Number currentId = realm.where(Picture.class).max("id");
                int nextId = (currentId == null) ? 1 : currentId.intValue() + 1;
                pictureId = nextId;
                picture = realm.createObject(Picture.class, nextId);
                picture.setName(this.picture.getName());
                picture.setPath(this.picture.getPath());
                picture.setType(this.picture.getType());
            } else {
                // Looks up the id returned by saveImage, or the current id when overwriting.
                picture = realm.where(Picture.class).equalTo("id", newPictureId).findFirst();
            }

            if (picture == null) {
                return;
            }

            // Every type gets the file id here, whereas saveInRealmAsync sets it only for personal
            // items and general pictures.
            picture.setFileId(fileId);

            List<Picture> pictureList = new ArrayList<>();

            if (type != null && type.equals("personalItems")) {
                picture.setCategoryNr(6);
                if (file != null) {
                    // Entries with the same id are removed and the picture is appended, e.g. [3,
                    // 7, 5] saving 7 becomes [3, 5, 7], so the list holds one entry per id.
                    for (Picture pic : file.getPersonalItems()) {


                        if (pic.getId().equals(picture.getId())) {
                            pictureList.add(pic);
                        }
                    }
                    file.getPersonalItems().removeAll(pictureList);
                    file.getPersonalItems().add(picture);
                }
            } else if (type != null && type.equals("general")) {
                picture.setCategoryNr(1);
                if (file != null) {
                    for (Picture pic : file.getGeneralPictures()) {
                        if (pic.getId().equals(picture.getId())) {
                            pictureList.add(pic);
                        }
                    }
                    file.getGeneralPictures().removeAll(pictureList);
                    file.getGeneralPictures().add(picture);
                }
            } else if (type != null && (type.equals("license_back") || type.equals("license_front") || type.equals("license_merged"))) {
                // Licence pictures are linked to the person instead of to a File list.
                picture.setPersonId(personId);
            }

            if (picture != null) {
                realm.insertOrUpdate(picture);
                // Replaces the field with a copy carrying the stored id, which onPostExecute then
                // posts.
                this.picture = realm.copyFromRealm(picture);
            }

            if (file != null) {
                realm.insertOrUpdate(file);
            }
        });

        realm.close();

        Intent intent = new Intent();
        intent.putExtra(KEY_PICTURE_ID, pictureId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The transaction runs on the calling background thread and completes before the code below
     * finishes. For a new picture, pictureId is assigned inside the transaction, so the result
     * intent carries the new id.
     */
    private void saveInRealmAsync() {
        Realm realm = Realm.getDefaultInstance();

        // The max+1 id is computed inside the transaction so it reflects rows committed just
        // before.
        realm.executeTransaction(realm1 -> {
            com.brivimex.receptionapp.data.model.File file = realm1.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();

            Number currentId = realm1.where(Picture.class).max("id");
            int nextId = (currentId == null) ? 1 : currentId.intValue() + 1;
            Picture picture = null;

            if (pictureId == 0) {
                pictureId = nextId;
                picture = realm1.createObject(Picture.class, nextId);
                picture.setName(this.picture.getName());
                picture.setPath(this.picture.getPath());
                picture.setType(this.picture.getType());
            } else {
                // Edits a copy taken out of Realm; insertOrUpdate below writes those edits back
                // under the same id.
                Picture pictureFromRealm = realm1.where(Picture.class).equalTo("id", pictureId).findFirst();
                if (pictureFromRealm != null)
                    picture = realm1.copyFromRealm(pictureFromRealm);
            }

            if (picture == null) {
                return;
            }

            // Only personal items and general pictures get a category and a file id here; other
            // types are written with their existing fields.
            if (type != null && type.equals("personalItems")) {
                picture.setCategoryNr(6);
                picture.setFileId(fileId);
                List<Picture> pictureList = new ArrayList<>();
                if (file != null) {
                    for (Picture pic : file.getPersonalItems()) {
                        if (pic.getId().equals(picture.getId())) {
                            pictureList.add(pic);
                        }
                    }
                    file.getPersonalItems().removeAll(pictureList);
                    file.getPersonalItems().add(picture);
                }
            } else if (type != null && type.equals("general")) {
                picture.setCategoryNr(1);
                picture.setFileId(fileId);
                List<Picture> pictureList = new ArrayList<>();
                if (file != null) {
                    for (Picture pic : file.getGeneralPictures()) {
                        if (pic.getId().equals(picture.getId())) {
                            pictureList.add(pic);
                        }
                    }
                    file.getGeneralPictures().removeAll(pictureList);
                    file.getGeneralPictures().add(picture);
                }
            }

            // Covers both cases: the copy of an existing row is merged back, and a newly created
            // object is already in Realm.
            realm1.insertOrUpdate(picture);

            if (file != null) {
                realm1.insertOrUpdate(file);
            }

        });

        realm.close();

        Intent intent = new Intent();
        intent.putExtra(KEY_PICTURE_ID, pictureId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void setButtonsDisabled() {
        // Only delete-drawing is turned off; save stays as it was.
        btnDeleteDrawing.setEnabled(false);
    }

    @Override
    public void setButtonsEnabled() {
        btnDeleteDrawing.setEnabled(true);
        btnSave.setEnabled(true);
    }

    @Override
    public void pictureDraw() {
        userActionListener.drawOnDrawing();
    }

    @OnClick(R.id.btnDeletePicture)
    public void deletePicture(View view) {
        userActionListener.openDeleteDialog();
    }

    @OnClick(R.id.btnDeleteDrawing)
    public void deleteDrawing(View view) {
        userActionListener.deleteDrawing();
    }

    @OnClick(R.id.btnSave)
    public void save(View view) {
        // The reference check and isSinglePic decide between asking for confirmation and saving
        // directly.
        if (ivDraw.getDrawable() != oldDrawable && !isSinglePic) {
            userActionListener.openSaveDialog();
        } else {
            userActionListener.executeSave();
        }
    }

    public interface PictureSaveListener {
        void onPictureSaved();
    }
}
