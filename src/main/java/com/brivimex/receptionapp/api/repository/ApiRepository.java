/*
 * Declares the contracts for the app's server-side repositories as nested interfaces, most
 * returning RxJava Observables of response overview types, alongside listener interfaces for the
 * few operations that report through callbacks instead. Implementations such as
 * ApiRentalRepository create a Retrofit service and return streams that run once subscribed.
 * Several nested names such as Rental, File, Person and Vehicle match model or java.io classes, so
 * those types are written fully qualified inside this interface.
 */
package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.model.CheckListLineFileOverview;
import com.brivimex.receptionapp.api.model.CheckListLinesOverview;
import com.brivimex.receptionapp.api.model.CommunicationOverview;
import com.brivimex.receptionapp.api.model.CommunicationsTemplateOverview;
import com.brivimex.receptionapp.api.model.ConfigOverview;
import com.brivimex.receptionapp.api.model.DamageDetailsOverview;
import com.brivimex.receptionapp.api.model.DocumentOverview;
import com.brivimex.receptionapp.api.model.FileOverview;
import com.brivimex.receptionapp.api.model.InsurerOverview;
import com.brivimex.receptionapp.api.model.LocationOverview;
import com.brivimex.receptionapp.api.model.ModelOverview;
import com.brivimex.receptionapp.api.model.NotificationTokenOverview;
import com.brivimex.receptionapp.api.model.OwnerOverview;
import com.brivimex.receptionapp.api.model.PersonnelOverview;
import com.brivimex.receptionapp.api.model.RemovedOptionOverview;
import com.brivimex.receptionapp.api.model.RentalOverview;
import com.brivimex.receptionapp.api.model.ReplacementCarsOverview;
import com.brivimex.receptionapp.api.model.StatusOverview;
import com.brivimex.receptionapp.api.model.SurveyOverview;
import com.brivimex.receptionapp.api.model.UndoDateInFile;
import com.brivimex.receptionapp.api.model.UndoEndRental;
import com.brivimex.receptionapp.api.model.UndoStartRental;
import com.brivimex.receptionapp.api.model.VehiclesOverview;
import com.brivimex.receptionapp.data.model.CheckItem;
import com.brivimex.receptionapp.data.model.CheckListLineFile;
import com.brivimex.receptionapp.data.model.Model;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.notifications.TokenData;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

public interface ApiRepository {

    /**
     * ApiPersonnelRepository requests records with an Id above lastId, so 0 asks for every record
     * with a positive Id.
     */
    interface Personnel {
        Observable<PersonnelOverview> findAll(int lastId);
    }

    /**
     * Both methods take the api.model Communication type, qualified because this nested interface
     * has the same simple name.
     */
    interface Communication {
        Observable<CommunicationOverview> create(com.brivimex.receptionapp.api.model.Communication communication);
        Observable<CommunicationOverview> update(com.brivimex.receptionapp.api.model.Communication communication);
    }

    interface CommunicationTemplate {
        Observable<CommunicationsTemplateOverview> find(Integer languagID);
    }

    /**
     * findMultipleByName is varargs: a call with two names passes a two-element array, and a call
     * with none passes an empty array.
     */
    interface Config {
        Observable<ConfigOverview> findByName(String configNaam);
        Observable<ConfigOverview> findMultipleByName(String ...namen);
    }

    /**
     * MoreModelsLoadCallback names the model class in full while ModelsFoundCallback uses the
     * imported Model; both refer to the same data.model.Model.
     */
    interface MoreModelsLoadCallback {
        void onMoreModelsToBeLoaded(List<com.brivimex.receptionapp.data.model.Model> models);
    }

    interface ModelsFoundCallback {
        void onAllModelsLoaded(List<Model> models);
    }

    /**
     * Same lastId signature as Personnel, Status, Survey, Location and Make.
     */
    interface DamageDetails {
        Observable<DamageDetailsOverview> findAll(int lastId);
    }

    /**
     * Implemented by ApiRentalRepository. linkNewCourtesyCar is the only method that enqueues a
     * request at once and reports through RentalLinked; close() cancels those pending calls and
     * touches nothing else.
     */
    interface Rental {
        Observable<RentalOverview> findAtDate(String filter);
        void linkNewCourtesyCar(int rentalPMId, int courtesyCarId, RentalLinked rl);
        Observable<RentalOverview> findRental(int rentalPMId);

        Observable<RentalOverview> getRentals(String filter);

        /**
         * The Rental overload alters its argument before sending, clearing nested objects; the
         * undo overloads send their objects as given.
         */
        Observable<RentalOverview> update(com.brivimex.receptionapp.data.model.Rental rental);
        Observable<RentalOverview> update(UndoStartRental undoStartRental);
        Observable<RentalOverview> update(UndoEndRental undoEndRental);
        /**
         * Sends only id, blocked, free and the owner and driver ids, leaving the passed rental
         * unchanged.
         */
        Observable<RentalOverview> linkNewPerson(com.brivimex.receptionapp.data.model.Rental rental);

        Observable<DocumentOverview> uploadPicture(int id, Picture picture);
        /**
         * last set to true adds a GeneratePdf=agreement part; false sends only Type and any stored
         * TemplateName.
         */
        Observable<DocumentOverview> uploadSignature(int id, java.io.File file, boolean last);
        /**
         * Besides returning the saved PDF, stores the signatures header and the per-rental
         * language and template name in preferences.
         */
        Observable<java.io.File> downloadAgreement(com.brivimex.receptionapp.data.model.Rental rental);

        Observable<RentalOverview> updatePlannedEnd(int id, Date newDate);

        Observable<RentalOverview> newRental(com.brivimex.receptionapp.data.model.Rental rental);

        void close();
    }

    /**
     * ApiSurveyRepository sends lastId as its own service argument next to an empty filter, unlike
     * Personnel and Status.
     */
    interface Survey {
        Observable<SurveyOverview> findAll(int lastId);
    }

    interface Status {
        Observable<StatusOverview> findAll(int lastId);
    }

    /**
     * The three finders deliver results through PersonsFoundCallback instead of an Observable;
     * uploadLicensePicture has one overload taking the whole driver and one taking an id and a
     * single picture.
     */
    interface Person {
        void findAllDrivers(String filter, PersonsFoundCallback pfc);
        void findAllInsuredParties(String filter, PersonsFoundCallback pfc);
        void findAllOwners(String filter, PersonsFoundCallback pfc);
        Observable<OwnerOverview> update(com.brivimex.receptionapp.data.model.Person person);
        Observable<DocumentOverview> findLicenseDoc(Integer driverId);
        Observable<DocumentOverview> uploadLicensePicture(com.brivimex.receptionapp.data.model.Person driver);
        Observable<DocumentOverview> uploadLicensePicture(Integer id, Picture picture);
    }

    /**
     * findAllInsurers reports through InsurersFoundCallback rather than returning a stream.
     */
    interface Insurer {
        void findAllInsurers(String query, InsurersFoundCallback ifc);
        Observable<InsurerOverview> updateInsurer(com.brivimex.receptionapp.data.model.Insurer selectedInsurer);
    }

    interface Company {
        Observable<com.brivimex.receptionapp.data.model.Company> getCompany();
    }

    interface PersonsFoundCallback {
        void onPersonsFound(List<com.brivimex.receptionapp.data.model.Person> persons);
    }

    interface InsurersFoundCallback {
        void onInsurersFound(List<com.brivimex.receptionapp.data.model.Insurer> insurers);
    }

    /**
     * ApiTranslationsRepository maps an invalid response to a null item, so subscribers must
     * handle null.
     */
    interface Translations {
        Observable<com.brivimex.receptionapp.data.model.Translations> getTranslations();
    }

    interface Update {
        Observable<String> getVersion();
        Observable<java.io.File> getApk();
    }

    /**
     * updateCheckItems returns a List of separate Observables rather than one stream, so the
     * caller chooses how to combine or subscribe to them.
     */
    interface Vehicle {
        Observable<VehiclesOverview> update(com.brivimex.receptionapp.data.model.Vehicle vehicle);
        List<Observable<RemovedOptionOverview>> updateCheckItems(int vehicleId, List<CheckItem> checkItems);
        Observable<ReplacementCarsOverview> updateCourtesy(com.brivimex.receptionapp.data.model.Rental rental);
        Observable<ReplacementCarsOverview> loadReplacementCars();
        Observable<ReplacementCarsOverview> loadReplacementWithRentalFilter(String rentalFilter, String vehicleFilter);
    }

    /**
     * This nested File shadows java.io.File, which is why uploads and downloads name java.io.File
     * in full. update has two overloads: one with a new Calendar date, one undoing a date through
     * UndoDateInFile.
     */
    interface File {
        Observable<FileOverview> findAtDate(String filter);

        Observable<DocumentOverview> uploadPicture(Integer id, Picture picture);
        Observable<DocumentOverview> uploadSignature(int fileID, java.io.File file, boolean last);

        Observable<FileOverview> linkNewPerson(com.brivimex.receptionapp.data.model.File file);

        Observable<FileOverview> findFile(int fileId);

        Observable<java.io.File> downloadSatisfaction(com.brivimex.receptionapp.data.model.File file);

        Observable<java.io.File> downloadAgreement(com.brivimex.receptionapp.data.model.File file);

        Observable<FileOverview> update(com.brivimex.receptionapp.data.model.File file, Calendar newDate);

        Observable<FileOverview> update(UndoDateInFile undoDateInFile);

        Observable<FileOverview> updateRepairCreator(int id, int repairCreatorId);

        /**
         * Returns the raw Retrofit Response, giving the caller the HTTP status code and headers
         * instead of a parsed overview.
         */
        Observable<Response<ResponseBody>> checkUserSatisfactionDocumentExists();
        Observable<DocumentOverview> getGeneralPictures(int fileId);
    }

    interface Location {
        Observable<LocationOverview> findAll(int lastId);
    }

    interface Make {
        Observable<ModelOverview> findAll(int lastId);
    }

    interface CheckListLine {
        /**
         * Takes a boxed Integer, so a null id can be passed.
         */
        Observable<CheckListLinesOverview> findByCheckListId(Integer checkListPMId);

        Observable<com.brivimex.receptionapp.api.model.CheckListLineFileOverview> createOrUpdate(CheckListLineFile checkListLineFile);

    }

    /**
     * Sends a list of MissingImages and receives a list of the same model type back.
     */
    interface MissingImages {
        Observable<List<com.brivimex.receptionapp.data.model.MissingImages>> checkMissingImages(List<com.brivimex.receptionapp.data.model.MissingImages> images);
    }

    interface FilesLoadedCallback {
        void onFilesLoaded(List<com.brivimex.receptionapp.data.model.File> files);
    }

    interface LoadMoreFilesCallback {
        void onLoadMoreFiles(List<com.brivimex.receptionapp.data.model.File> files);
    }

    /**
     * Invoked by ApiRentalRepository.linkNewCourtesyCar only after a successful response whose
     * status is OK; failures go to EventBus, not here.
     */
    interface RentalLinked {
        void onRentalLinked();
    }

    interface RentalsLoadCallback {
        void onRentalsLoaded(List<com.brivimex.receptionapp.data.model.Rental> rentals);
    }

    interface LoadMoreRentalsCallback {
        void onLoadMoreRentals(List<com.brivimex.receptionapp.data.model.Rental> rentals);
    }

    interface CheckItemsLoadedCallback {
        void onCheckItemsLoaded(int page, List<CheckItem> checkItems);
    }

    interface AllCheckItemsLoadedCallback {
        void onAllCheckItemsLoaded();
    }

    interface ReplacementCarsLoadedCallback {
        void onReplacementCarsLoaded(List<com.brivimex.receptionapp.data.model.Vehicle> courtesyCars);
    }

    interface PersonnelLoadCallback {
        void onPersonnelLoaded(List<com.brivimex.receptionapp.data.model.Personnel> personnelList);
    }

    interface PersonnelLoadMoreCallback {
        void onLoadMorePersonnel(List<com.brivimex.receptionapp.data.model.Personnel> personnelList);
    }

    interface DamageDetailsLoadCallback {
        void onDamageDetailsLoaded(List<com.brivimex.receptionapp.data.model.DamageDetails> damageDetailsList);
    }

    interface DamageDetailsLoadMoreCallback {
        void onLoadMoreDamageDetails(List<com.brivimex.receptionapp.data.model.DamageDetails> damageDetailsList);
    }

    /**
     * Both location callbacks carry api.model.Location objects, not a data model type.
     */
    interface LocationCallback {
        void onLocationsLoaded(List<com.brivimex.receptionapp.api.model.Location> locations);
    }

    interface LocationLoadMoreCallback {
        void onLoadMoreLocations(List<com.brivimex.receptionapp.api.model.Location> locations);
    }

    interface NotificationToken {
        Observable<NotificationTokenOverview> register(TokenData params);
    }
}
