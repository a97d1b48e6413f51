/*
 * Declares the contract for customer information, split into three roles that call each other
 * through these interfaces. The View exposes display and state operations. The UserActionListener
 * receives each user action together with the ids of the file, person and role it concerns. The
 * Model performs loads, searches, links and field updates and reports back through the
 * single-method callback interfaces declared here. A smaller trio covers licence pictures; both
 * listener roles take their view through bind, and listeners and models each declare unbind.
 */
package com.brivimex.receptionapp.person;

import android.app.Activity;
import android.net.Uri;

import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.data.model.Config;
import com.brivimex.receptionapp.data.model.Countries;
import com.brivimex.receptionapp.data.model.Insurer;
import com.brivimex.receptionapp.data.model.Language;
import com.brivimex.receptionapp.data.model.Person;

import java.io.File;
import java.util.List;

/**
 * Contract to connect View to Model and vice versa for customer information.
 */
public interface PersonContract {
    /**
     * Every method here returns void except rentalNotExist, so results reach the caller only
     * through callback arguments; loadAndUpdateCountry and unbind take no callback at all.
     */
    interface Model {
        void loadPerson(int id, PersonLoadedCallback callback);

        void loadPersonByPictureId(int id, PersonLoadedCallback callback);

        void searchForPersonOnline(String lastName, String firstName, PersonsLoadedCallback callback);

        void searchForInsurerOnline(String insurerName, InsurersLoadedCallback callback);

        void linkOnlinePersonFile(int idFile, String type, Person person, PersonOnlineLinkedCallback callback);

        /**
         * Both loadAndUpdate overloads take the same file, rental, field and value arguments; this
         * one reports only to the person link and edit callbacks.
         */
        void loadAndUpdate(int idFile, int idRental, boolean isRental, String type, String field, String value,
                           PersonLinkCallback personLinkCallback, PersonEditedCallback personEditedCallback);

        /**
         * Adds insurer link and edit callbacks to the same arguments as the overload above.
         */
        void loadAndUpdate(int idFile, int idRental, boolean isRental, String type, String field, String value,
                           PersonLinkCallback personLinkCallback, PersonEditedCallback personEditedCallback,
                           InsurerLinkCallback insurerLinkCallback, InsurerEditedCallback insurerEditedCallback);

        /**
         * A country change passes a Countries object instead of a string and supplies no callback,
         * so the caller gets no notification from this call.
         */
        void loadAndUpdateCountry(int idFile, int idRental, boolean isRental, String type, Countries country);

        void clearPersonFile(int idFile, int idPerson, String type, PersonClearCallback callback);

        /**
         * The only Model method that answers directly, for the given file id, instead of through a
         * callback.
         */
        boolean rentalNotExist(int idFile);

        void clearPersonRental(int idFile, int idPerson, String type, PersonClearCallback callback);

        void linkOnlinePersonRental(int idFile, String type, Person person, PersonOnlineLinkedCallback callback);

        void loadLocation(int idFile, boolean hasPlanning, LoadLocationCallback callback);

        void linkOnlineInsurerFile(int idFile, Insurer insurer, InsurerOnlineLinkedCallback callback);

        /**
         * Unlike loadAndUpdate, an insurer update carries a linkOnly flag and no value argument.
         */
        void loadAndUpdateInsurer(int idFile, int idInsurer, boolean linkOnly, String type, String field,
                                  InsurerLinkCallback insurerLinkCallback, InsurerEditedCallback insurerEditedCallback);

        void loadLanguages(LanguageCallback callback);

        void getConfig(String type, ConfigLoadCallback callback);

        /**
         * Same lookup with a boxed Integer year added, so the year may be passed as null.
         */
        void getConfig(String type, Integer year, ConfigLoadCallback callback);

        /**
         * Needs an Activity besides the person; the result arrives through DocumentCallback as
         * both a File and a URL string.
         */
        void loadLicenseDoc(Person person, DocumentCallback callback, Activity activity);

        /**
         * Takes two callbacks, one for the saved picture and one for the person link, so a single
         * call can report both results.
         */
        void savePersonPictureLicense(int picture, int idPerson, String path, String type, boolean isLinkNew,
                                      boolean link, String insurerField, PictureCallback pictureCallback,
                                      PersonLinkCallback linkCallback);

        void unbind();
    }

    /**
     * Each callback interface from here to DocumentCallback declares exactly one method, so each
     * can be implemented with a lambda where the language level allows.
     */
    interface PersonsLoadedCallback {
        void onPersonsLoaded(List<Person> persons);
    }

    interface InsurersLoadedCallback {
        void onInsurersLoaded(List<Insurer> insurers);
    }

    interface PersonLoadedCallback {
        void onPersonLoaded(Person person);
    }

    interface PictureCallback {
        void onPictureSaved(Person person);
    }

    interface PersonOnlineLinkedCallback {
        void onPersonLinked(Person person);
    }

    interface InsurerOnlineLinkedCallback {
        void onInsurerLinked(Insurer insurer);
    }

    interface PersonEditedCallback {
        void onPersonEdited();
    }

    interface InsurerEditedCallback {
        void onInsurerEdited();
    }

    interface PersonLinkCallback {
        void onLinked(Person person);
    }

    /**
     * Shares the method name onLinked with PersonLinkCallback but takes an Insurer, so one class
     * can implement both as overloads.
     */
    interface InsurerLinkCallback {
        void onLinked(Insurer insurer);
    }

    interface PersonClearCallback {
        void onPersonCleared(Person person);
    }

    /**
     * The location id is a boxed Integer, so a receiver should handle null before unboxing.
     */
    interface LoadLocationCallback {
        void onLocationLoaded(Integer idLocation);
    }

    interface LanguageCallback {
        void onLanguagesLoaded(List<Language> languages);
    }

    interface ConfigLoadCallback {
        void onConfigLoaded(Config config);
    }

    interface DocumentCallback {
        void onDocumentLoaded(File file, String fileUrl);
    }

    /**
     * Each per-field change method carries idFile, idPerson, isRental and type, so one listener
     * can serve any person role on any file.
     */
    interface UserActionListener {
        void bind(View view);

        /**
         * hasPlanning here matches the argument of the same name on Model.loadLocation.
         */
        void loadPerson(int idFile, int idPerson, int maxFiles, boolean hasPlanning, String type);

        void searchPerson(String lastName, String firstName);

        void checkDisable(boolean rental);

        /**
         * Most text-field changes share this shape, ending in isNew; changeLegalPersonality,
         * changeLanguage, changeCountry and changePreferredCommunication omit isNew.
         */
        void changeFirstName(int idFile, int idPerson, boolean isRental, String type, String value, boolean isNew);

        void changeLastName(int idFile, int idPerson, boolean isRental, String type, String value, boolean isNew);

        void changeName(int idFile, int idPerson, boolean isRental, String type, String value, boolean isNew);

        void changeLegalPersonality(int idFile, int idPerson, boolean isRental, String type, String value);

        void changeLanguage(int idFile, int idPerson, boolean isRental, String type, Language language);

        void changeStreet(int idFile, int idPerson, boolean isRental, String type, String value, boolean isNew);

        void changeHouseNumber(int idFile, int idPerson, boolean isRental, String type, String value, boolean isNew);

        void changeZipCode(int idFile, int idPerson, boolean isRental, String type, String value, boolean isNew);

        void changeCity(int idFile, int idPerson, boolean isRental, String type, String value, boolean isNew);

        void changeState(int idFile, int idPerson, boolean isRental, String type, String value, boolean isNew);

        void changeCountry(int idFile, int idPerson, boolean isRental, String type, Countries country);

        void changeEligibleNumber(int idFile, int idPerson, boolean isRental, String type, String value, boolean isNew);

        /**
         * This checkbox change and attestChecked pass a boolean in place of a string value.
         */
        void changeEligibleCheck(int idFile, int idPerson, boolean isRental, String type, boolean checked, boolean isNew);

        void changeBusinessNumber(int idFile, int idPerson, boolean isRental, String type, String value, boolean isNew);

        void changeMobile(int idFile, int idPerson, boolean isRental, String type, String value, boolean isNew);

        void changeMail(int idFile, int idPerson, boolean isRental, String type, String value, boolean isNew);

        void changeTel(int idFile, int idPerson, boolean isRental, String type, String value, boolean isNew);

        void changePreferredCommunication(int idFile, int idPerson, boolean isRental, String type, String value);

        void changeLicenseNumber(int idFile, int idPerson, boolean isRental, String type, String value, boolean isNew);

        void attestChecked(int idFile, int idPerson, boolean isRental, String type, boolean value, boolean isNew);

        void searchForPersonOrClose(boolean newPerson);

        void linkOnlineUser(int idFile, String type, Person person, boolean isNew);

        /**
         * Linking an online insurer takes only the file and the insurer, with no person id, rental
         * flag or type.
         */
        void linkOnlineInsurer(int idFile, Insurer insurer, boolean isNew);

        void clearPerson(int idFile, int idPerson, boolean isRental, String type);

        void openClearPersonDialog();

        void openCamera();

        /**
         * The picture is identified here by a side string and an isDriver flag, whereas
         * Model.savePersonPictureLicense takes an int picture.
         */
        void savePictureLicense(int idFile, int idPerson, String type, String path, String side, boolean isDriver,
                                boolean isRental);

        void checkLicensePicture(Person person, int idPerson, boolean isRental, String type, Activity activity);

        void unbind();

        /**
         * API failures arrive with an ErrorEvent, while networkError below carries no details.
         */
        void apiError(ErrorEvent errorEvent);

        void networkError();

        void loadLanguages();

        /**
         * selectedYear is a primitive int here, while Model.getConfig takes a boxed year.
         */
        void loadConfigs(int selectedYear, boolean isLinkNew);

        void openPictureView(Person person);
    }

    /**
     * getPersonType is the only View method that returns a value; all others are void.
     */
    interface View {
        void showPerson(int idPerson, Person person, String type, Activity activity);

        void showLegalPersonality();

        void showLanguages(List<Language> languages);

        void showFirstLastName();

        void hideFirstLastName();

        void setDisabledEnabled(boolean enabled);

        void setVatEligibleEnabled(boolean enabled);

        String getPersonType();

        void clearDisabledNr();

        void clearVatEligible();

        void selectDisabled();

        void selectVatEligible();

        void enableDriversLicenseImageView();

        void updatePerson(int idPerson);

        void clearSearchResults();

        void startPersonSearch();

        void cancelPersonSearch();

        void showPersonSearchResults(List<Person> persons);

        void showSearchPersonProgress();

        void hideSearchPersonProgress();

        void showInsurerSearchResults(List<Insurer> insurers);

        void showHouseNumberField();

        void hideHouseNumberField();

        void setToggle(boolean toggle);

        void setPersonType(String type);

        /**
         * Both error methods take an int that names the message, one for the file and one for the
         * rental.
         */
        void showErrorMessageFile(int messageResId);

        void showErrorMessageRental(int messageRes);

        void open();

        void close();

        void setFinished(boolean isFinished);

        void closeRental();

        void disableViews();

        void closeFile();

        void setNameRequiredError(boolean isError);

        void showCamera();

        void saveLicensePicture(Uri filePath, String path);

        void deleteLicensePicture(int picture, String path);

        void showClearPersonDialog();

        void showInsurer(int idFile, Insurer insurer);

        void showPictureView(Person person);
    }

    /**
     * Declares only unbind, so all picture operations in this trio sit on the listener and the
     * view.
     */
    interface TakePictureModel {
        void unbind();
    }

    interface TakePictureUserActionListener {
        void bind(TakePictureView view);

        void savePictureLicense(String path, String type);

        void unbind();
    }

    /**
     * The listener's savePictureLicense receives a type string, while the view has a separate save
     * method for each role: driver, owner and insured.
     */
    interface TakePictureView {
        void savePictureLicenseDriver(String path);

        void savePictureLicenseOwner(String path);

        void savePictureLicenseInsured(String path);

        /**
         * Takes an int id and a side string, the same kind of side argument the person listener's
         * savePictureLicense receives.
         */
        void showCameraLicense(int id, String side);

        void prepareTakePicture(String imageUrl);
    }
}
