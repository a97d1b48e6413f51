/*
 * Declares the damage-car screen as three roles, plus callback types. View is the display side:
 * apart from validateStatusPictures and getPath, its methods return nothing. UserActionListener
 * takes user input keyed by a file id, and the Model reads and writes files, pictures, check
 * lines, makes, models, statuses and configs. Nearly every Model method has no return value and
 * reports through one of the single-method callback interfaces at the end, so a listener acts on
 * results when the callback fires rather than on return. bind and unbind attach and release the
 * View, and Model has its own unbind.
 */
package com.brivimex.receptionapp.damagecar;

import android.net.Uri;

import com.brivimex.receptionapp.api.model.Document;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.data.model.CheckItemFile;
import com.brivimex.receptionapp.data.model.CheckListLineFile;
import com.brivimex.receptionapp.data.model.Config;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Make;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.model.Status;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves only as a namespace, so callers write DamageCarContract.View, DamageCarContract.Model and
 * so on; it is distinct from DamageCarRetourContract, whose nested types share several of these
 * names.
 */
public interface DamageCarContract {
    interface View {
        void close();

        /**
         * File here is the imported data-model class, not java.io.File.
         */
        void showFile(File file);

        void inflateStatusPictures();

        /**
         * java.io.File must be written in full because the simple name File already refers to the
         * imported data-model class; despite the method name it receives a file object, not a Uri.
         */
        void setPictureUri(java.io.File pictureFile);

        void showSignView();

        void showStatuses(List<Status> statuses);

        void createAndShowDataSavingDialog();

        void dismissDataSavingDialog();

        void setFinished(boolean finished);

        void setCurrentProgress(String progress);

        void changeDialogMessageDownload();

        void showGeneralPictures(List<Picture> pictures);

        void setHasRental(boolean has);

        void showComplexMessage(int messageId);

        void setOwnersNameRequiredError(boolean required);

        void setDriversNameRequiredError(boolean required);

        void setInsuredPartysNameRequiredError(boolean required);

        void showErrorMessage(int messageId);

        void showTimePickerDialog();

        void showDatePickerDialog();

        void showCheckListLines(List<CheckItemFile> checkItemFiles);

        /**
         * The boxed Integer ids and the isCheck/comment pair follow the same layout as
         * Model.updateCheckItemFile, so a dialog result can be passed on as it stands.
         */
        void showCommentDialog(Integer fileId, Integer checkId, boolean isCheck, String comment);

        void showPersonalItems();

        void showLockingWheelnut();

        void showCameraLockingWheel();

        void showBarcodeScanner();

        void showScannedVin(String vin);

        void prepareTakeLockingWheel();

        void showCamera(String pictureType);

        /**
         * One of only two View members that answer back with a value; getPath is the other.
         */
        boolean validateStatusPictures();

        /**
         * Double is boxed, so the maximum can arrive as null and must not be auto-unboxed without
         * a check.
         */
        void showVatDeductabilityOutOfBounds(Double maximum);

        void showErrorMessage(String message);

        void showReplacementCarView(Integer fileId);

        void showPictureView(int idNumber);

        void showPictureView();

        /**
         * Written in full because inside DamageCarContract the simple name Model resolves to the
         * nested Model interface, which shadows the imported data-model class.
         */
        void showModels(List<com.brivimex.receptionapp.data.model.Model> models);

        void showMakes(List<Make> makes);

        void showCameraMileage();

        void colorMileageButtonGrey();

        void colorMileageButtonGreen();

        void showFileTakenInDialog();

        /**
         * With three showErrorMessage overloads, a call such as showErrorMessage(5) binds to the
         * int form above, since Java considers varargs overloads last; only calls with extra
         * arguments reach this one.
         */
        void showErrorMessage(int messageId, Object... arguments);

        void showFileWithRentalTakenInDialog(Integer fileId);

        void showClearPreferencesDialog();

        String getPath();
    }

    interface UserActionListener {
        void bind(View view);

        void unbind();

        void loadFile(int idNumber);

        /**
         * Unlike loadFile, which reports nothing back, this hands the File straight to the caller.
         */
        File loadFileRealm(int idNumber);

        void updateDataServer(int idNumber, Calendar calendar);

        void sendPictures(int idNumber, Calendar calendar);

        void changeStatus(int idNumber, Integer idStatus);

        void networkError();

        void openBarcodeScanner();

        void loadAndSavePicture(int idNumber, Uri parse, String type);

        /**
         * The vehicle change methods below share this (id, valueWithoutTags, boolExtra) shape, so
         * a new field setter can follow the same signature.
         */
        void changeVehicleVin(int idNumber, String valueWithoutTags, boolean boolExtra);

        void barcodeScanned(int idNumber, String fakeBarcode);

        void changeVehicleLicensePlate(int idNumber, String valueWithoutTags, boolean boolExtra);

        void changeVehicleMake(int idNumber, String valueWithoutTags, boolean boolExtra);

        void changeVehicleModel(int idNumber, String valueWithoutTags, boolean boolExtra);

        void changeVehicleMileage(int idNumber, String valueWithoutTags, boolean boolExtra);

        void changeDamage(int idNumber, String description, boolean editing);

        void openDatePicker();

        void openTimePicker();

        void prepareTakePicture(String pictureType);

        void takePictureClicked(String pictureType);

        void cleanFile(int idNumber);

        /**
         * Parameter order is (savePhrase, idNumber, calendar), unlike the retour contract's
         * checkCurrentProgress, which puts the id first.
         */
        void checkCurrentProgress(String savePhrase, int idNumber, Calendar calendar);

        void openPictureView();

        void changeDateInTime(int idNumber, Calendar date, int hourOfDay, int minute);

        void changeDateIn(int idNumber, Calendar calendar, int year, int monthOfYear, int dayOfMonth);

        void changeRentalNeeded(int idNumber, boolean checked);

        void checkCheckLine(Integer idFile, Integer idCheckLine, boolean checked, String comment, boolean extra);

        void downloadContract(int idNumber, Calendar calendar);

        void loadStatuses();

        void getModelsByMake(Make make);

        void loadMakes();

        void openMileagePicturesCamera();

        void apiError(ErrorEvent errorEvent);

        void deletePicture(int pictureId);

        /**
         * The callback type comes from DamageCarRetourContract, so changing that UpdateCallback
         * changes this signature too.
         */
        void updateDateIn(int idNumber, Calendar calendar, boolean definitive, DamageCarRetourContract.UpdateCallback updateCallback);

        void checkPictureMileage(int idNumber);

        void changeVatDeductability(int idNumber, String value, boolean dateFocus);

        void checkConfigs();
    }

    interface Model {

        void loadFile(int idNumber, LoadFileCallback loadFileCallback);

        void loadAndSavePicture(int fileId, Uri pictureUri, String pictureType);

        /**
         * Updates one field named by column with a string value; both are plain strings, so a
         * misspelt column name is not caught at compile time.
         */
        void loadAndUpdateFile(int fileId, String column, String value, UpdateFileCallback updateFileCallback);

        void unbind();

        void loadCheckItemsFile(int fileId, int checkListId,
                                LoadCheckItemsFile loadCheckItemsFile);

        void updateCheckItemFile(Integer checkId, Integer fileId, boolean isCheck,
                                 String checkComment,
                                 LoadCheckItemsFile loadCheckItemsFile);

        /**
         * A synchronous check, whereas checkFileExists below reports asynchronously with more
         * detail.
         */
        boolean notExists(int fileID);

        void loadMakes(LoadMakesCallback loadMakesCallback);

        void loadModels(Integer makeId, LoadModelsCallback loadModelsCallback);

        void cleanUp(int fileID);

        void loadCheckLineFile(Integer checkID, Integer fileID,
                               LoadCheckLineFile checkLineFile);

        void loadAndUpdateFileDateInDef(int fileId, Date date, boolean isDefinitive, UpdateFileCallback updateFileCallback);

        void loadStatuses(LoadStatusesCallback loadStatusesCallback);

        void checkFileExists(int idNumber, FileCheckCallback checkFileExistsCallback);

        void preparePicturesForUpload(int fileId, LoadFileCallback loadFileCallback);

        void checkNotAnsweredCheckLines(int fileId,
                                        NotAnsweredCheckLinesCallback answeredCheckLinesCallback);

        void loadPictureMileage(int fileId, LoadPictureCallback loadPictureCallback);

        /**
         * Same as the four-argument overload above plus a trailing reschedule flag; callers pick
         * the overload by argument count.
         */
        void loadAndUpdateFileDateInDef(int idNumber, Date date, boolean isDefinitive, UpdateFileCallback updateFileCallback, boolean reschedule);

        void findConfig(String configName, LoadConfigCallback loadConfigCallback);

        void downloadContract(int idNumber, UpdateServerCallback updateServerCallback);

        /**
         * Takes no callback, so the caller gets no signal when the vehicle update finishes.
         */
        void loadAndUpdateVehicle(int fileId, String column, String value);

        void updateFile(File file, Calendar currentTime, UpdateServerCallback updateServerCallback);

        void updateFileLinkedData(File file, UpdatePersonsCallback updatePersonsCallback);

        void savePictureLockingWheel(int fileId, Uri pictureUri, UpdateFileCallback updateFileCallback);

        void deletePicture(int pictureId);

        void loadAndUpdateFileDateIn(int fileId, Date date, UpdateFileCallback updateFileCallback);

        void getRentalFile(int fileId, LoadRentalCallback loadRentalCallback);

        void getFile(int fileId, LoadFileCallback loadFileCallback);

        void savePictureMileage(int fileId, Uri pictureUri, UpdateFileCallback updateFileCallback);

        void fetchGeneralPictures(int fileId, GeneralPicturesCallback generalPicturesCallback);
    }

    interface LoadRentalCallback {
        void onRentalLoaded(Rental rental);
    }

    interface LoadPictureCallback {
        void onPictureLoaded(Picture picture);
    }

    interface UpdateFileCallback {
        void onFileUpdated(File file);
    }

    interface LoadCheckItemsFile {
        void onCheckListLinesLoaded(List<CheckItemFile> checkItemFiles);
    }

    interface LoadFileCallback {
        void onFileLoaded(File file);
    }

    interface UpdatePersonsCallback {
        /**
         * Eight Integer ids passed by position; because every one has the same type, swapping two
         * of them still compiles, so implementations and callers must keep this exact order.
         */
        void onPersonsUpdated(Integer ownerId, Integer insuredId, Integer driverId, Integer ownerToBeContactedId, Integer driverToBeContactedId, Integer insuredToBeContactedId, Integer addressOfDamageId, Integer addressOfRetourId);
    }

    interface LoadModelsCallback {
        void onModelsLoaded(List<com.brivimex.receptionapp.data.model.Model> models);
    }

    interface LoadMakesCallback {
        void onMakesLoaded(List<Make> makes);
    }

    interface LoadConfigCallback {
        void onConfigLoaded(Config config);
    }

    interface UpdateServerCallback {
        void onUpdated();
    }

    interface LoadCheckLineFile {
        void onCheckLineFileLoaded(CheckListLineFile checkListLineFile);
    }

    interface FileCheckCallback {
        /**
         * Three positional flags, one more than the FileCheckCallback of the same name in
         * DamageCarRetourContract; the two types are not interchangeable.
         */
        void onFileLoaded(boolean isExists, boolean hasBlobs, boolean hasSignature);
    }

    interface PictureSentCallback {
        void onPictureSend(int pictureId);
    }

    interface LoadStatusesCallback {
        void onStatusesLoaded(List<Status> statuses);
    }

    interface GeneralPicturesCallback {
        void onGeneralPicturesLoaded(List<Document> documents);
    }

    interface NotAnsweredCheckLinesCallback {
        /**
         * The single flag is named answeredNot; read it by that name when choosing which branch
         * follows.
         */
        void onIsAllAnsweredOrNot(boolean answeredNot);
    }
}
