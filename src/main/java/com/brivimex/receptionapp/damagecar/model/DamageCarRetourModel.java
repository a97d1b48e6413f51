/*
 * Coordinates local records (files, rentals, surveys, personnel, statuses) with server calls, and
 * hands every result back through the contract's callback interfaces. Local reads call back
 * synchronously on the calling thread. Server calls subscribe to RxJava observables, and all of
 * those subscriptions are collected in one CompositeSubscription. A server result is acted on only
 * when its status equals ApiStatuses.OK, and other statuses end without a callback. Several writes
 * chain through completion lambdas, for example server update, then local pick-up date, then
 * rental status, then the atr flag. unbind closes the local stores and cancels pending server
 * work, so it belongs at the end of the model's use.
 */
package com.brivimex.receptionapp.damagecar.model;

import android.util.Log;

import com.brivimex.receptionapp.api.ApiStatuses;
import com.brivimex.receptionapp.api.model.Communication;
import com.brivimex.receptionapp.api.model.CommunicationOverview;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.api.repository.ApiCommunicationRepository;
import com.brivimex.receptionapp.api.repository.ApiCommunicationTemplateRepository;
import com.brivimex.receptionapp.api.repository.ApiConfigRepository;
import com.brivimex.receptionapp.api.repository.ApiFileRepository;
import com.brivimex.receptionapp.api.repository.ApiRepository;
import com.brivimex.receptionapp.api.repository.ApiSurveyRepository;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract.CommunicationTemplateLoadCallback;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract.FileCheckCallback;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract.FileLoadCallback;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract.PersonnelLoadCallback;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract.RentalLoadCallback;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract.StatusLoadCallback;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract.StatusesLoadCallback;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract.SurveyLoadCallback;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract.SurveysLoadCallback;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract.UpdateCallback;
import com.brivimex.receptionapp.data.model.CommunicationTemplate;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Survey;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.data.repository.PersonnelRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.data.repository.StatusRepository;
import com.brivimex.receptionapp.data.repository.SurveyRepository;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.CollectionUtils;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class DamageCarRetourModel implements DamageCarRetourContract.Model{

    /**
     * Holds every server subscription started here so unbind can cancel them together; in RxJava 1
     * a subscription added after the composite is unsubscribed is cancelled at once, so the model
     * is not meant for reuse after unbind.
     */
    private CompositeSubscription subscriptions;
    /**
     * Local stores; each one is closed in unbind.
     */
    private Repository.File fileRepository;
    private Repository.Rental rentalRepository;
    private Repository.Survey surveyRepository;
    private Repository.Personnel personnelRepository;
    private Repository.Status statusRepository;

    /**
     * Server repositories that return observables; unbind does not close them, it only cancels
     * their subscriptions.
     */
    private ApiRepository.File apiFileRepository;
    private ApiRepository.Survey apiSurveyRepository;
    private ApiRepository.Config apiConfigRepository;
    private ApiRepository.CommunicationTemplate apiCommunicationTemplateRepository;
    private ApiRepository.Communication apiCommunicationRepository;


    /**
     * Creates every repository eagerly, before any load or update method can run.
     */
    public DamageCarRetourModel() {
        fileRepository = new FileRepository();
        rentalRepository = new RentalRepository();
        surveyRepository = new SurveyRepository();
        personnelRepository = new PersonnelRepository();
        statusRepository = new StatusRepository();

        apiFileRepository = new ApiFileRepository();
        apiSurveyRepository = new ApiSurveyRepository();
        apiConfigRepository = new ApiConfigRepository();
        apiCommunicationTemplateRepository = new ApiCommunicationTemplateRepository();
        apiCommunicationRepository = new ApiCommunicationRepository();

        subscriptions = new CompositeSubscription();
    }

    @Override
    public void unbind() {
        fileRepository.close();
        rentalRepository.close();
        surveyRepository.close();
        personnelRepository.close();
        statusRepository.close();

        // The check skips unsubscribing a second time when unbind is called again.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void loadFile(int fileId, FileLoadCallback callback) {
        // The callback runs before this method returns; notExists treats an
        // IllegalArgumentException from find as a missing file, and such an exception is not
        // caught here.
        File file = fileRepository.find(fileId);
        callback.onFileLoaded(file);
    }

    @Override
    public void loadRentalByFile(int fileId, RentalLoadCallback callback) {
        // Two-step lookup: the file gives its rental id, which then selects the rental.
        int rentalId = fileRepository.findRentalId(fileId);
        callback.onRentalLoaded(rentalRepository.find(rentalId));
    }

    @Override
    public void updatePickUpDate(int fileId, Date date, FileLoadCallback callback) {
        // Writes the new pick-up date locally; the first lambda reloads the file and hands it to
        // the callback, and the second marks the file's rental as edited_retour.
        fileRepository.update(fileId, date, "pickUpDate", () -> callback.onFileLoaded(fileRepository.find(fileId)), () -> rentalRepository.updateStatus(fileRepository.findRentalId(fileId), "edited_retour"));
    }

    @Override
    public void checkFileExists(int fileId, FileCheckCallback callback) {
        // Non-positive ids return without calling the callback, so callers must not wait on it for
        // such ids.
        if(fileId <= 0){
            return;
        }

        Subscription subscription = apiFileRepository.findFile(fileId)
                .subscribe(overview -> {
                    // Other statuses, and errors, which are only logged, never reach the callback.
                    if(overview.getStatus().equals(ApiStatuses.OK.toString())){
                        List<File> files = overview.getFiles();
                        // Exactly one match counts as existing, so zero or several files give
                        // false; gripCollected is true only when that single file already has a
                        // pick-up date.
                        boolean exists = files != null && files.size() == 1;
                        boolean gripCollected = exists && files.get(0).getPickUpDate() != null;
                        callback.onFileLoaded(exists, gripCollected);
                    }
                }, e -> Log.e("app", "exception: ", e));

        subscriptions.add(subscription);
    }

    @Override
    public void update(int id, Calendar pickUpDate, UpdateCallback callback) {
        // Non-positive ids return without a callback.
        if(id <= 0){
            return;
        }

        File file = fileRepository.find(id);
        // The server copy receives the given date only when the file has none yet; an existing
        // pick-up date is kept.
        if (file.getPickUpDate() == null && pickUpDate != null) {
            file.setPickUpDateDate(pickUpDate.getTime());
        }
        // The file is sent with showInAtr false, which matches the local atr flag that is cleared
        // after a successful response.
        file.setShowInAtr(false);

        Subscription subscription = apiFileRepository.update(file, null)
                .subscribe(overview -> {
                    if(overview != null && overview.getStatus().equals(ApiStatuses.OK.toString())){
                        // With a date, the local pick-up date is written first, and the status
                        // reset and atr write run only after it completes; without one, those
                        // steps run at once. In both branches the rental status becomes null, and
                        // onUpdated fires only after the atr column is written.
                        if(pickUpDate != null){
                            fileRepository.update(id, pickUpDate.getTime(), "pickUpDate", () -> {
                                rentalRepository.updateStatus(fileRepository.findRentalId(id), null);
                                fileRepository.update(id, "atr","false", callback::onUpdated);
                            }, () -> {});
                        }
                        else{
                            rentalRepository.updateStatus(fileRepository.findRentalId(id), null);
                            fileRepository.update(id, "atr","false", callback::onUpdated);
                        }
                    }
                }, e -> {
                    Log.e("app", "exception: ", e);
                    // Only I/O failures are broadcast as a NetworkErrorEvent on the default
                    // EventBus; other errors are just logged.
                    if(e instanceof IOException){
                        EventBus.getDefault().post(new NetworkErrorEvent());
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void update(int fileId, String columnName, int value, final UpdateCallback callback) {
        // The int is stored as its decimal string, e.g. 3 becomes "3"; the callback fires once the
        // write completes.
        fileRepository.update(fileId, columnName, String.valueOf(value), callback::onUpdated);
    }

    @Override
    public void update(int fileId, String columnName, String value, final boolean updateStatus){
        // No callback here. When updateStatus is true, the column write is followed by flagging
        // the file statusAltered and setting its rental to edited_retour; with false, only the
        // column changes.
        fileRepository.update(fileId, columnName, value, () -> {
            if(updateStatus){
                fileRepository.update(fileId, "statusAltered", "true", () -> {});
                rentalRepository.updateStatus(fileRepository.findRentalId(fileId), "edited_retour");
            }
        });
    }

    @Override
    public void loadSurveysServer(int fileId, SurveysLoadCallback callback) {
        Subscription subscription = apiSurveyRepository.findAll(fileId)
                .subscribe(surveyOverview -> {
                    if(surveyOverview != null && surveyOverview.getStatus().equals(ApiStatuses.OK.toString())){
                        // Server surveys are stored in the local survey repository before being
                        // handed on, so loadSurvey and loadSurveys can later read them.
                        surveyRepository.insert(surveyOverview.getSurveys());
                        callback.onSurveysLoaded(surveyOverview.getSurveys());
                    }
                }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    @Override
    public void loadSurvey(int surveyId, SurveyLoadCallback callback) {
        // This and the following load methods read only local stores and call back synchronously.
        callback.onSurveysLoaded(surveyRepository.find(surveyId));
    }

    @Override
    public void loadPersonnel(PersonnelLoadCallback callback) {
        callback.onPersonnelLoaded(personnelRepository.findAll());
    }

    @Override
    public void loadSurveys(SurveysLoadCallback callback) {
        callback.onSurveysLoaded(surveyRepository.findAll());
    }

    @Override
    public void loadStatuses(StatusesLoadCallback callback) {
        callback.onStatusesLoaded(statusRepository.findAll());
    }

    @Override
    public void loadStatusByName(String name, StatusLoadCallback callback) {
        callback.onStatusLoaded(statusRepository.findByName(name));
    }

    @Override
    public void loadCommunicationTemplate(String configName, CommunicationTemplateLoadCallback callback) {
        // Two hops: the named config's first value is parsed as a template id, and that template
        // is then fetched. An empty config list ends without a callback, and a value that is not
        // an integer makes parseInt throw NumberFormatException.
        Subscription subscription = apiConfigRepository.findByName(configName)
                .subscribe(overview -> {
                    if(overview != null && overview.getStatus().equals(ApiStatuses.OK.toString())){
                        if(overview.getConfigs().size() < 1){
                            return;
                        }

                        loadCommunicationTemplate(Integer.parseInt(overview.getConfigs().get(0).getValue()), callback);
                    }
                }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    private void loadCommunicationTemplate(int id, CommunicationTemplateLoadCallback callback) {
        // An id of zero or below, e.g. a config value of "0", yields a null template instead of a
        // server call.
        if(id <= 0){
            callback.onCommunicationTemplateLoaded(null);
            return;
        }

        Subscription subscription = apiCommunicationTemplateRepository.find(id)
                .subscribe(overview -> {
                    if(overview != null && overview.getStatus().equals(ApiStatuses.OK.toString())){
                        // Only the first template in the response is passed on.
                        callback.onCommunicationTemplateLoaded(overview.getCommunicationTemplates().get(0));
                    }
                }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    @Override
    public void sendMail(int fileId, CommunicationTemplate communicationTemplate, Survey survey, String email, UpdateCallback callback) {
        File file = fileRepository.find(fileId);

        PreferencesUtil.load("file_language_" + fileId, "en");

        Communication communication = new Communication();
        communication.setFileId(file.getId());
        communication.setSurveyId(survey.getId());
        communication.setCurrentStatus(null);
        communication.setPersonnelId(file.getPersonnelId());
        // Language and contact follow one priority: driver, then owner, then en_GB with contact
        // "other".
        if (file.getDriver() != null) {
            communication.setBody(communicationTemplate.getBodyByLanguage(file.getDriver().getLanguage()));
            communication.setSubject(communicationTemplate.getSubjectByLanguage(file.getDriver().getLanguage()));
            communication.setContact("driver");
        } else if (file.getOwner() != null) {
            communication.setBody(communicationTemplate.getBodyByLanguage(file.getOwner().getLanguage()));
            communication.setSubject(communicationTemplate.getSubjectByLanguage(file.getOwner().getLanguage()));
            communication.setContact("owner");
        } else {
            communication.setBody(communicationTemplate.getBodyByLanguage("en_GB"));
            communication.setSubject(communicationTemplate.getSubjectByLanguage("en_GB"));
            communication.setContact("other");
        }
        // The recipient is chosen separately: a driver with a null or empty email falls through to
        // the owner's email, then to the email argument. So a driver without an email and an owner
        // with one give a driver-language body and contact "driver", sent to the owner's address.
        if (file.getDriver() != null && file.getDriver().getEmail() != null && !file.getDriver().getEmail().isEmpty()) {
            communication.setTo(file.getDriver().getEmail());
        } else if (file.getOwner() != null && file.getOwner().getEmail() != null && !file.getOwner().getEmail().isEmpty()) {
            communication.setTo(file.getOwner().getEmail());
        } else {
            communication.setTo(email);
        }
        communication.setType("email");
        communication.setDirection("send to");


        // Creation alone does not call the callback; changeStatusPending must also succeed first.
        Subscription subscription = apiCommunicationRepository.create(communication)
                .subscribe(overview ->{
                    if(overview != null && overview.getStatus().equals(ApiStatuses.OK.toString())){
                        changeStatusPending(overview, callback);
                    }
                }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    /**
     * Marks the first communication returned by create as pending on the server; a null overview,
     * an empty list, or a null or non-positive-id communication ends without calling the callback.
     */
    private void changeStatusPending(CommunicationOverview communicationOverview, UpdateCallback callback) {
        if(communicationOverview == null){
            return;
        }

        if(CollectionUtils.isEmpty(communicationOverview.getCommunications())){
            return;
        }

        Communication communication = communicationOverview.getCommunications().get(0);
        if(communication == null || communication.getId() <= 0){
            return;
        }

        // The status is set on the returned communication, which carries the positive id checked
        // above.
        communication.setCurrentStatus("pending");

        Subscription subscription = apiCommunicationRepository.update(communication)
                .subscribe(overview -> {
                    if(overview != null && overview.getStatus().equals(ApiStatuses.OK.toString())){
                        callback.onUpdated();
                    }
                }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    @Override
    public void updateStatus(int fileId, UpdateCallback callback) {
        int rentalId = fileRepository.findRentalId(fileId);
        // Marks the file's rental saved_retour; the callback fires after that status write
        // completes.
        rentalRepository.updateStatus(rentalId, "saved_retour", callback::onUpdated);
    }

    @Override
    public void cleanUp(int fileId) {
        // The rental id is read before clean is called, so the rental cleanup that runs afterwards
        // does not look up the file again.
        int rentalId = fileRepository.findRentalId(fileId);
        fileRepository.clean(fileId, () -> rentalRepository.clean(rentalId));
    }

    @Override
    public void downloadContract(int fileId, UpdateCallback callback) {
        File file = fileRepository.find(fileId);
        // onUpdated runs for each item the download observable emits.
        Subscription subscription = apiFileRepository.downloadSatisfaction(file)
                .subscribe(f -> callback.onUpdated(), ApiUtils::onError);
        subscriptions.add(subscription);
    }

    @Override
    public boolean notExists(int fileId) {
        // Existence is tested by whether find throws IllegalArgumentException: no exception means
        // the file exists, while the exception is printed and reported as missing. Other
        // exceptions propagate.
        try{
            fileRepository.find(fileId);
            return false;
        }
        catch (IllegalArgumentException e){
            e.printStackTrace();
            return true;
        }

    }
}
