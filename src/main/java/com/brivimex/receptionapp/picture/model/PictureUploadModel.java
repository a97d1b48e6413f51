/*
 * Uploads locally stored pictures that the server reports as missing, and tracks progress across
 * repeated runs. checkPictures gathers the names of pictures not yet downloaded and asks the
 * server about them. It deletes local records for checked names that are not returned, then hands
 * the returned ones to sendPictures. sendPictures uploads them one at a time, checks each by
 * comparing file sizes and reports progress. amountToSend and amountSent survive between runs, so
 * addPicturesAmount can raise the total mid-upload, and on completion a new check starts while the
 * total is still ahead.
 */
package com.brivimex.receptionapp.picture.model;

import android.util.Log;
import android.util.Pair;

import com.brivimex.receptionapp.api.model.Document;
import com.brivimex.receptionapp.api.model.DocumentOverview;
import com.brivimex.receptionapp.api.model.PictureNotFoundException;
import com.brivimex.receptionapp.api.repository.ApiFileRepository;
import com.brivimex.receptionapp.api.repository.ApiMissingImagesRepository;
import com.brivimex.receptionapp.api.repository.ApiPersonRepository;
import com.brivimex.receptionapp.api.repository.ApiRentalRepository;
import com.brivimex.receptionapp.api.repository.ApiRepository;
import com.brivimex.receptionapp.data.model.MissingImages;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.data.repository.PersonRepository;
import com.brivimex.receptionapp.data.repository.PictureRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.picture.PictureContract;
import com.brivimex.receptionapp.utils.CollectionUtils;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PictureUploadModel implements PictureContract.UploadModel {

    private Repository.Picture pictureRepository = new PictureRepository();
    private Repository.Person personRepository = new PersonRepository();
    private Repository.File fileRepository = new FileRepository();
    private Repository.Rental rentalRepository = new RentalRepository();

    private ApiRepository.File apiFileRepository = new ApiFileRepository();

    private ApiRepository.Rental apiRentalRepository = new ApiRentalRepository();
    private ApiRepository.Person apiPersonRepository = new ApiPersonRepository();

    /**
     * Collects every subscription started by checkPictures and sendPictures.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Total expected in the current upload sequence; zero makes sendPictures take the list size as
     * the total.
     */
    private int amountToSend;
    /**
     * Counts pictures confirmed as uploaded; nothing here resets it, so it keeps counting across
     * repeated check runs.
     */
    private int amountSent;

    @Override
    public void unbind() {
        // An IllegalStateException from closing is logged and swallowed, and a throw from an
        // earlier close skips the closes after it.
        try {
            fileRepository.close();
            personRepository.close();
            rentalRepository.close();
        } catch (IllegalStateException ex) {
            Log.d(ex.toString(), ex.getMessage());
        }
    }

    /**
     * Groups names of pictures with downloaded == false by fileId (null for pictures of a rental or
     * person only); pictures with no name are left out.
     */
    private List<MissingImages> getImagesToCheck() {
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm returns detached objects, so the list stays usable after the Realm is
        // closed.
        List<Picture> pictures = realm.copyFromRealm(realm.where(Picture.class).equalTo("downloaded", false).findAll());
        realm.close();

        // Keyed by fileId, which may be null because HashMap accepts one null key; pictures a and
        // b with fileId 5 and c with none give the groups (5, [a, b]) and (null, [c]).
        HashMap<Integer, List<String>> imageToCheckHashMap = new HashMap<>();
        for (Picture picture : pictures) {
            Integer fileId = picture.getFileId();
            String pictureName = picture.getName();

            if (pictureName != null) {
                if (!imageToCheckHashMap.containsKey(fileId) || imageToCheckHashMap.get(fileId) == null) {
                    imageToCheckHashMap.put(fileId, new ArrayList<>());
                }
                imageToCheckHashMap.get(fileId).add(pictureName);
            }
        }

        List<MissingImages> imagesList = new ArrayList<>();
        // HashMap iteration order is unspecified, so the groups come out in no fixed order.
        for (Integer fileId : imageToCheckHashMap.keySet()) {
            MissingImages missingImages = new MissingImages(fileId, imageToCheckHashMap.get(fileId));
            imagesList.add(missingImages);
        }

        return imagesList;
    }

    @SuppressWarnings({"SuspiciousMethodCalls", "Convert2Lambda", "CodeBlock2Expr"})
    @Override
    public void checkPictures(PictureContract.PictureSentCallback sentCallback, PictureContract.UpdateServerCallback updateCallback, PictureContract.PictureSentError errorCallback) {

        List<MissingImages> imagesToCheck = getImagesToCheck();
        // With nothing to check, the run ends at once through the update callback.
        if (CollectionUtils.isEmpty(imagesToCheck)) {
            updateCallback.onUpdated();
            return;
        }

        Subscription subscription = new ApiMissingImagesRepository()
                .checkMissingImages(imagesToCheck)
                .subscribe(missingImages -> {
                    List<Picture> picturesToSend = getPicturesToSend(missingImages);
                    // Checking a, b and c with the reply [b] sends b and deletes the local records
                    // of a and c.
                    removePicturesOnServer(imagesToCheck, picturesToSend);

                    if (CollectionUtils.isEmpty(picturesToSend)) {
                        updateCallback.onUpdated();
                    } else {
                        sendPictures(picturesToSend, sentCallback, updateCallback, errorCallback);
                    }
                }, error -> {
                    // A failed check is reported only through the error callback, and
                    // updateCallback is not called.
                    error.printStackTrace();
                    errorCallback.onPictureSentError(error);
                });

        subscriptions.add(subscription);
    }

    /**
     * Deletes from the local Realm every checked name that is not about to be sent; List.remove
     * drops one occurrence for each sent picture.
     */
    private void removePicturesOnServer(List<MissingImages> missingImages, List<Picture> picturesToSend) {
        List<String> picturesOnServerToDelete = new ArrayList<>();
        for (MissingImages missingImage : missingImages) {
            picturesOnServerToDelete.addAll(missingImage.pictures);
        }
        for (Picture picture : picturesToSend) {
            picturesOnServerToDelete.remove(picture.getName());
        }

        Realm realm = Realm.getDefaultInstance();
        // The deletion needs a write transaction; executeTransaction commits it, or cancels it if
        // the block throws.
        realm.executeTransaction(realm1 -> {
            //noinspection ConstantConditions
            realm1.where(Picture.class)
                    .in("name", picturesOnServerToDelete.toArray(new String[0]))
                    .findAll()
                    .deleteAllFromRealm();
        });
        realm.close();
    }

    /**
     * Maps the returned names back to detached local Picture records; a name with no local record
     * simply yields nothing.
     */
    private List<Picture> getPicturesToSend(List<MissingImages> imagesToCheck) {
        List<Picture> pictures = new ArrayList<>();
        if (CollectionUtils.isEmpty(imagesToCheck)) {
            return pictures;
        }

        List<String> imagesToSendNotDownloaded = new ArrayList<>();
        for (MissingImages missingImages : imagesToCheck) {
            imagesToSendNotDownloaded.addAll(missingImages.pictures);
        }

        if (CollectionUtils.isEmpty(imagesToSendNotDownloaded)) {
            return pictures;
        }

        Realm realm = Realm.getDefaultInstance();
        pictures = realm.copyFromRealm(realm
                .where(Picture.class)
                .in("name", imagesToSendNotDownloaded.toArray(new String[0]))
                .findAll());
        realm.close();

        return pictures;
    }

    @SuppressWarnings("CodeBlock2Expr")
    @Override
    public void sendPictures(List<Picture> pictures, PictureContract.PictureSentCallback sentCallback, PictureContract.UpdateServerCallback updateCallback, PictureContract.PictureSentError errorCallback) {
        // A null or empty list ends the run through updateCallback without touching the counters.
        if (pictures == null || pictures.isEmpty()) {
            updateCallback.onUpdated();
            return;
        }
        // Keeps a total already raised by addPicturesAmount or an earlier run, and otherwise uses
        // the list size; for example, 4 pictures with amountToSend 0 report progress 0 of 4.
        amountToSend = amountToSend == 0 ? pictures.size() : amountToSend;
        sentCallback.onPictureSent(amountSent, amountToSend);

        Subscription subscription = Observable.from(pictures)
                .concatMap(this::getUploadObservable)
                .retryWhen(observable ->
                        observable.zipWith(Observable.range(1, 3), (Pair::new)).flatMap(pair -> {
                            if (pair.first instanceof IOException && (int) pair.second <= 3) {
                                return Observable.just(null);
                            } else {
                                return Observable.error(pair.first);
                            }
                        }))
                .concatMap(this::checkPictureSent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updatedPicture -> {
                    // A confirmed picture raises the sent count, and a null result lowers the
                    // total so that progress can still reach the total.
                    if (updatedPicture != null) {
                        amountSent++;
                        sentCallback.onPictureSent(amountSent, amountToSend);
                    } else {
                        amountToSend--;
                        sentCallback.onPictureSent(amountSent, amountToSend);
                    }

                }, error -> {
                    // A missing file or missing server document is reported with the picture's id;
                    // other errors, including size mismatches, go to onPictureSentError.
                    if (error instanceof PictureNotFoundException) {
                        errorCallback.onPictureNotFoundError(((PictureNotFoundException) error).getPicture().getId());
                    } else {
                        errorCallback.onPictureSentError(error);
                    }
                }, () -> {
                    // If addPicturesAmount raised the total during the upload, for example a total
                    // of 6 after 4 sent, another check run starts; otherwise the run ends.
                    if (newPicturesToUpload()) {
                        checkPictures(sentCallback, updateCallback, errorCallback);
                    } else {
                        updateCallback.onUpdated();
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Turns an upload result into the picture on success; a null document becomes
     * PictureNotFoundException, and a null pair or a size mismatch becomes an IOException.
     */
    private Observable<? extends Picture> checkPictureSent(Pair<Picture, DocumentOverview> pair) {
        if (pair != null) {
            if (pair.second != null) {
                if (hasEqualFileSize(pair)) {
                    return Observable.just(pair.first);
                }
            } else {
                return Observable.error(new PictureNotFoundException(pair.first));
            }
        }
        return Observable.error(new IOException());
    }

    private boolean hasEqualFileSize(Pair<Picture, DocumentOverview> pair) {
        File file = new File(pair.first.getPath());
        int originalFileSize = (int) file.length();
        // Only the first document in the server's overview is compared.
        int serverFileSize = ((Document) pair.second.getDocuments().get(0)).getOriginalSize();

        // Sizes within 200 bytes count as equal: 10,000 bytes locally against 10,150 on the server
        // gives a difference of 150 and passes, while 10,300 gives 300 and fails.
        return Math.abs(originalFileSize - serverFileSize) <= 200;
    }

    @Override
    public void addPicturesAmount(int amount) {
        // Adds to the expected total without touching amountSent, so the completion check of a
        // running upload sees the new pictures.
        this.amountToSend += amount;
    }

    @SuppressWarnings("Convert2Lambda")
    private Observable<Pair<Picture, DocumentOverview>> getUploadObservable(Picture picture) {
        // Merged license pictures are never uploaded by file id.
        Integer fileId = picture.getType().equals("license_merged") ? null : picture.getFileId();
        Integer rentalId = picture.getRentalId();
        Integer personId = picture.getPersonId();
        // Default result with no document; if the file is absent or no id is positive,
        // checkPictureSent turns it into PictureNotFoundException.
        Observable<Pair<Picture, DocumentOverview>> observable = Observable.just(new Pair<>(picture, null));

        if (new File(picture.getPath()).exists()) {
            // Each positive id replaces the observable, so when several ids are set the last one
            // wins: person over rental, and rental over file.
            if (fileId != null && fileId > 0) {
                observable = Observable.zip(
                        Observable.just(picture),
                        apiFileRepository.uploadPicture(fileId, picture),
                        (Pair::create));
            }

            if (rentalId != null && rentalId > 0) {
                observable = Observable.zip(
                        Observable.just(picture),
                        apiRentalRepository.uploadPicture(rentalId, picture),
                        (Pair::create));
            }

            if (personId != null && personId > 0) {
                observable = Observable.zip(
                        Observable.just(picture),
                        apiPersonRepository.uploadLicensePicture(personId, picture),
                        (Pair::create));
            }
        }

        return observable;
    }

    private boolean newPicturesToUpload() {
        // Pictures still expected but not yet confirmed; a positive result means new ones arrived.
        return (amountToSend - amountSent) > 0;
    }
}
