/*
 * Presenter for the two-sided picture screen. bind creates the model and a subscription set and
 * unbind clears them, so the other calls belong between the two, and setActivity must come first
 * for anything that builds a storage path. createTempFilePicture fixes the file the camera writes
 * to and records it in tempPath, which the show methods then save as a picture record.
 * processPictures loads the saved records, resizes them, merges them into one file named after the
 * shared identifier and closes the view with its path, posting failures on the EventBus.
 */
package com.brivimex.receptionapp.licensepicture.presenter;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.IncompatibleErrorEvent;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.licensepicture.LicensePictureContract;
import com.brivimex.receptionapp.licensepicture.model.LicensePictureModel;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.FileUtil;
import com.brivimex.receptionapp.utils.StorageHelper;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LicensePicturePresenter implements LicensePictureContract.UserActionListener {
    /**
     * Side codes: createTempFilePicture maps FRONT_FACING to the front file name and any other
     * value to the back one, and checkPicture compares facings against FRONT_FACING.
     */
    public static final int FRONT_FACING = 0;
    public static final int BACK_FACING = 1;

    private LicensePictureContract.View licensePictureView;
    private Activity activity;
    private LicensePictureContract.Model licensePictureModel;
    /**
     * Absolute path of the last file created by createTempFilePicture; the show methods save this
     * path, not the Uri they receive.
     */
    private String tempPath;
    /**
     * Timestamp prefix shared by the front, back and merged file names; it is created lazily and
     * unbind does not clear it, so one presenter keeps one identifier.
     */
    private String pictureIdentifier;
    private CompositeSubscription subscriptions;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(LicensePictureContract.View licensePictureView) {
        this.licensePictureView = licensePictureView;
        licensePictureModel = new LicensePictureModel();
        // A fresh set is needed on each bind because an unsubscribed CompositeSubscription at once
        // unsubscribes anything added to it later.
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void unbind() {
        // Nulling the view lets pending callbacks notice the unbind through their null checks.
        licensePictureModel = null;
        licensePictureView = null;
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void checkPicture(Uri pathFront, Uri pathBack, Integer facingFront, Integer facingBack) {
        if (licensePictureView == null) {
            return;
        }
        if (pathFront != null && facingFront != null) {
            licensePictureView.showLoadingFront();
            licensePictureView.showPictureFront(pathFront, facingFront);
        } else {
            licensePictureView.hideLoadingFront();
        }
        if (facingFront != null && facingFront == FRONT_FACING) {
            licensePictureView.hideLoadingFront();
        }
        if (pathBack != null && facingBack != null) {
            licensePictureView.showLoadingBack();
            licensePictureView.showPictureBack(pathBack, facingBack);
        } else {
            licensePictureView.hideLoadingBack();
        }
        if (facingBack != null && facingBack == FRONT_FACING) {
            licensePictureView.hideLoadingBack();
        }
    }

    @Override
    public void showPictureFront(Uri pathFront) {
        if (licensePictureView == null) {
            return;
        }
        licensePictureView.showLoadingFront();
        // The save uses tempPath, and the callback checks the view and tempPath again because it
        // may run after unbind.
        licensePictureModel.savePicture(
                tempPath,
                pictureId -> {
                    if (licensePictureView != null && tempPath != null) {
                        licensePictureView.showPictureFront(Uri.parse(tempPath), pictureId);
                    }
                });
    }

    @Override
    public void showPictureBack(Uri pathBack) {
        if (licensePictureView == null) {
            return;
        }
        licensePictureView.showLoadingBack();
        // Mirrors showPictureFront for the back slot.
        licensePictureModel.savePicture(
                tempPath,
                pictureId -> {
                    if (licensePictureView != null && tempPath != null) {
                        licensePictureView.showPictureBack(Uri.parse(tempPath), pictureId);
                    }
                });
    }

    @Override
    public void openCamera(Integer side, Uri previousUri) {
        if (licensePictureView == null) {
            return;
        }
        licensePictureView.showCamera(side, previousUri);
    }

    @Override
    public void processPictures(Integer idFront, Integer idBack, int angleFront, int angleBack) {
        if (licensePictureView == null) {
            return;
        }
        // With no id at all there is nothing to merge, so the error comes before any storage or
        // database work.
        if (idFront == null && idBack == null) {
            licensePictureView.showErrorNoPictures();
            return;
        }

        // If the identifier was lost, it is rebuilt from the front picture name, or the back one
        // when there is no front, for example "20240101_120000000_front.jpg" gives
        // "20240101_120000000".
        if (pictureIdentifier == null) {
            Realm realm = Realm.getDefaultInstance();
            Picture picture = realm.where(Picture.class).equalTo("id", idFront != null ? idFront : idBack).findFirst();
            if (picture != null) {
                pictureIdentifier = picture.getName().replaceFirst("_front.jpg", "").replaceFirst("_back.jpg", "");
            }
            realm.close();
        }
        // The merged file name derives from the identifier, so an existing file means this pair
        // was merged already; the same path is rebuilt below as the merge output.
        File file = new File(StorageHelper.getStorageDirectory(activity) + "/reception/" + pictureIdentifier + "_merged.jpg");
        if (file.exists()) {
            licensePictureView.showErrorAlreadyMerged();
            return;
        }

        // The screen is locked and the dialog shown before the asynchronous work; the empty
        // result, the success path and both error handlers hide the dialog.
        licensePictureView.lockScreen();
        licensePictureView.showProcessingDialog();
        licensePictureModel.loadPictures(
                pictures -> {
                    // Empty when neither id matches a stored picture.
                    if (pictures.size() == 0) {
                        licensePictureView.hideProcessingDialog();
                        licensePictureView.showErrorNoPictures();
                        return;
                    }

                    // resize emits the pictures one by one, and toList gathers them so the merge
                    // receives the whole set in a single list.
                    Subscription subscription = FileUtil.getInstance().resize(pictures)
                            .toList()
                            .subscribe(pics -> {
                                Subscription subscription2 = FileUtil.getInstance().mendPicturesTogether(pics,
                                        StorageHelper.getStorageDirectory(activity) + "/reception/" + pictureIdentifier + "_merged.jpg",
                                        angleBack, angleFront, licensePictureView.getContext()
                                )
                                        .subscribe(file1 -> {
                                            if (licensePictureView != null && file1 != null) {
                                                licensePictureView.hideProcessingDialog();
                                                licensePictureView.closeWithResult(file1.getPath());
                                            }
                                        }, error -> {
                                            error.printStackTrace();
                                            licensePictureView.hideProcessingDialog();
                                            // An IOException is reported as incompatible pictures
                                            // and anything else as a general error; the resize
                                            // handler below uses the same mapping.
                                            if (error instanceof IOException) {
                                                EventBus.getDefault().post(new IncompatibleErrorEvent(error));
                                            } else {
                                                EventBus.getDefault().post(new ErrorEvent(error));
                                            }
                                        });
                                // Both subscriptions join the set so unbind cancels work still
                                // running.
                                subscriptions.add(subscription2);
                            }, error -> {
                                error.printStackTrace();
                                licensePictureView.hideProcessingDialog();
                                if (error instanceof IOException) {
                                    EventBus.getDefault().post(new IncompatibleErrorEvent(error));
                                } else {
                                    EventBus.getDefault().post(new ErrorEvent(error));
                                }
                            });
                    subscriptions.add(subscription);
                }, idFront, idBack);
    }

    @Override
    public void openPicturesView(Integer side, boolean licensePicture) {
        // A null side is ignored.
        if (side != null && licensePictureView != null) {
            licensePictureView.showPictureView(side, licensePicture);
        }
    }

    @Override
    public void deleteLicensePictures() {
        // Deletes every picture saved under the "tempLicense" tag, both its record and its file;
        // file deletion results are ignored and stream errors go to ApiUtils.onError.
        licensePictureModel.loadPicturesLicense(
                pictures -> {
                    // Id and path are copied into a Pair first because a Realm object can no
                    // longer be read once its record is deleted.
                    Subscription subscription = Observable.from(pictures).map(picture -> new Pair<>(picture.getId(), picture.getPath()))
                            .subscribe(pair -> {
                                licensePictureModel.deletePictures(pair.first);
                                FileUtil.deletePicture(pair.second, success -> {
                                });
                            }, ApiUtils::onError);
                    subscriptions.add(subscription);
                });
    }

    @Override
    public void deleteLicensePicture(int side, String path) {
        // The record and the file are removed only after the lookup calls back, and the value
        // passed as side serves as the record id.
        licensePictureModel.loadPictureLicense(side,
                picture -> {
                    licensePictureModel.deletePictures(side);
                    FileUtil.deletePicture(path, success -> {
                    });
                });
    }

    @Override
    public File createTempFilePicture(int side) {
        // Pictures live in the reception folder of the storage directory, created on first use.
        String pictureAddress = StorageHelper.getStorageDirectory(activity) + "/reception";
        File pictureFile = new File(pictureAddress);
        if (!pictureFile.exists()) {
            pictureFile.mkdirs();
        }

        // Reusing the identifier gives a front and back pair the same prefix; the pattern
        // yyyyMMdd_HHmmssSSS yields 18 characters, then "_front.jpg" or "_back.jpg" is appended.
        if (pictureIdentifier == null) {
            createTempFileName();
        }

        String side2 = side == FRONT_FACING ? "_front.jpg" : "_back.jpg";
        File file = new File(pictureFile, pictureIdentifier + side2);
        // Overwritten on every call, so a later save uses whichever side's file was created last.
        tempPath = file.getAbsolutePath();
        Log.d(tempPath, "tempPath");
        return file;
    }

    private void createTempFileName() {
        pictureIdentifier = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
    }

    @Override
    public String getPictureIdentifier() {
        if (pictureIdentifier == null) {
            createTempFileName();
        }
        return pictureIdentifier;
    }

}
