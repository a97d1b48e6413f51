/*
 * Drives the locking wheel key card. It loads a file record through the model, decides which
 * availability to show and whether a stored picture can be displayed, and opens the camera or the
 * picture viewer. It also handles availability changes that may first need the user to confirm
 * dropping the picture. bind must run before any other call, since it creates the model and the
 * subscription set that every load adds to; unbind releases both and drops the view.
 */
package com.brivimex.receptionapp.lockingwheelkey.presenter;

import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.lockingwheelkey.LockingWheelkeyContract;
import com.brivimex.receptionapp.lockingwheelkey.model.LockingWheelkeyModel;
import com.brivimex.receptionapp.utils.ApiUtils;

import rx.subscriptions.CompositeSubscription;

public class LockingWheelkeyPresenter implements LockingWheelkeyContract.UserActionListener {

    private LockingWheelkeyContract.View lockingWheelkeyView;
    private LockingWheelkeyContract.Model lockingWheelkeyModel;
    /**
     * Holds every model subscription so unbind can cancel them together. Once it is unsubscribed,
     * RxJava cancels at once any subscription later added to it.
     */
    private CompositeSubscription subscriptions;

    @Override
    public void bind(LockingWheelkeyContract.View lockingWheelkeyView) {
        this.lockingWheelkeyView = lockingWheelkeyView;
        lockingWheelkeyModel = new LockingWheelkeyModel();
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void unbind() {
        lockingWheelkeyView = null;
        if (lockingWheelkeyModel != null) {
            lockingWheelkeyModel.unbind();
        }
        lockingWheelkeyModel = null;

        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void loadData(int fileId) {
        // A stored true is shown as available. A file with no picture shows its stored value, or
        // nothing when none is stored. A file with a picture but a false or unset flag is shown as
        // available. For example, flag false plus a picture gives available, while flag false and
        // no picture gives not available.
        subscriptions.add(
                lockingWheelkeyModel.loadFile(fileId).subscribe(
                        file -> {
                            //if has a picture but availability isnt set to true, we shows available
                            if (file.getLockingWheelNutAvailable() != null && file.getLockingWheelNutAvailable()
                                    || file.getPictureLockingWheel() == null) {
                                if (file.getLockingWheelNutAvailable() != null) {
                                    lockingWheelkeyView.showLockingWheelnutAvailability(file.getLockingWheelNutAvailable());
                                }
                            } else {
                                lockingWheelkeyView.showLockingWheelnutAvailability(true);
                            }
                            Picture picture = file.getPictureLockingWheel();
                            //show picture if exists
                            if (picture != null && picture.getPath() != null && new java.io.File(picture.getPath()).exists()) {
                                lockingWheelkeyView.showLockingWheelkeyPicture(picture.getPath());
                            }
                        },
                        ApiUtils::onError
                )
        );
    }

    @Override
    public void openCamera() {
        if (lockingWheelkeyView != null) {
            lockingWheelkeyView.showCamera();
        }
    }

    @Override
    public void loadLockingPicture(int fileId) {
        // Files without a locking wheel picture are filtered out, so tapping the image area when
        // there is no picture does nothing.
        subscriptions.add(
                lockingWheelkeyModel.loadFile(fileId)
                        .filter(file -> file.getPictureLockingWheel() != null)
                        .subscribe(
                                file -> {
                                    if (lockingWheelkeyView != null) {
                                        lockingWheelkeyView.showPictureView(
                                                file.getPictureLockingWheel().getId());
                                    }
                                },
                                ApiUtils::onError
                        )
        );
    }

    @Override
    public void changeAvailability(int fileId, int position, boolean isWithoutPhoto) {
        // Spinner position 1 means available and 2 means not available; the view never forwards
        // position 0. Choosing 2 while a picture exists and the stored flag is not false first
        // asks for confirmation and stops. The dialog's yes repeats this call with isWithoutPhoto
        // true, which deletes the picture, clears it from the view and then stores false.
        subscriptions.add(
                lockingWheelkeyModel.loadFile(fileId).subscribe(
                        file -> {
                            //show dialog to ensure removes picture when selects with not available picture
                            if (!isWithoutPhoto && position == 2 && file.getPictureLockingWheel() != null && !Boolean.FALSE.equals(file.getLockingWheelNutAvailable())) {
                                if (lockingWheelkeyView != null) {
                                    lockingWheelkeyView.showDialogChangeAvailabilityWPicture();
                                }
                                return;
                            }
                            //remove picture and change availibility
                            if (position == 2 && file.getPictureLockingWheel() != null && isWithoutPhoto) {
                                Picture picture = file.getPictureLockingWheel();
                                // The path is read before removal so the view can still drop the
                                // cached image for it afterwards.
                                String path = picture.getPath();
                                lockingWheelkeyModel.removePicture(picture);
                                if (lockingWheelkeyView != null) {
                                    lockingWheelkeyView.clearPicture(path);
                                }
                            }
                            lockingWheelkeyModel.changeAvailability(fileId, position == 1);
                        },
                        ApiUtils::onError
                )
        );
    }

}
