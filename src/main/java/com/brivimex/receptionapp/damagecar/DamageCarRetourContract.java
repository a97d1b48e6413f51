/*
 * Declares a second damage-car screen in the same View, UserActionListener and Model split. It
 * covers the pick-up date and time, status changes, choosing a survey, sending it by mail and
 * selecting personnel. Model results arrive through the callback interfaces at the end; notExists
 * is the only Model member that returns a value directly. UpdateCallback here also appears in
 * DamageCarContract.UserActionListener.updateDateIn, so both screens depend on its signature.
 */
package com.brivimex.receptionapp.damagecar;

import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.data.model.CommunicationTemplate;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Make;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Personnel;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.model.Status;
import com.brivimex.receptionapp.data.model.Survey;
import com.brivimex.receptionapp.data.model.Vehicle;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public interface DamageCarRetourContract {
    interface View {

        void setPickUpDate(Date date);

        void close();

        void showSignView();

        void showStatuses(List<Status> statuses);

        /**
         * The Survey travels with the personnel list, matching updatePersonnelAndSendMail(fileId,
         * personnelId, survey), which needs both once a person is picked.
         */
        void showSelectPersonnelDialog(List<Personnel> personnels, Survey survey);

        void showSurveyDialog();

        void changeDialogMessageDownload();

        void showFile(File file);

        void showOwner(Integer ownerId, Person owner);

        void showInsured(Integer insuredId, Person insured);

        void showDriver(Integer driverId, Person driver);

        void showVehicle(Vehicle vehicle);

        void showComplexMessage(int messageId);

        void showErrorMessage(int messageId);

        void showDatePicker();

        void showTimePicker();

        void showSelectSurveyDialog(List<Survey> surveys);

        void showMake(Make make);

        void showModel(com.brivimex.receptionapp.data.model.Model model);

        void showProgressSurvey();

        void showProgressPickUp();

        void closeDialog();

        void showEmailNoInputError();

        /**
         * Carries the Survey so that an address typed into this dialog can be passed to
         * sendMailSurveyEmail together with it.
         */
        void showNoEmailDialog(Survey survey);

        void dismissProgress();

        void setCurrentProgress(String saved);

        void showSendMailProgress();

        void showStatus(Integer idStatus);

        void showSurveyInBrowser(String templateURL);

        /**
         * As in the other contract, a call with only an int binds to the single-argument
         * showErrorMessage above, not to this varargs form.
         */
        void showErrorMessage(int messageId, Object... arguments);
    }

    interface UserActionListener {
        void bind(View view);

        void unbind();

        void loadFile(int idNumber);

        void loadDataStatus(int idNumber);

        void update(int fileId, Calendar calendar);

        /**
         * Takes an extra boolean that the other contract's changeStatus does not have.
         */
        void changeStatus(int idNumber, Integer idStatus, boolean boolExtra);

        void getSurveys();

        void loadSurveys(int idNumber);

        void surveySelected(int idNumber, Survey survey, boolean boolExtra);

        void returnedFromSign(int idNumber);

        void changePickUpTime(int idNumber, Calendar calendar, int hourOfDay, int minute);

        void changePickUpDate(int idNumber, Calendar calendar, int year, int monthOfYear, int dayOfMonth);

        void openDatePicker();

        void openTimePicker();

        void close();

        /**
         * The file id comes first here, the reverse of DamageCarContract's checkCurrentProgress.
         */
        void checkCurrentProgress(int idNumber, String savePhrase, Calendar time, String email, int signDataStatus);

        void sendMailSurvey(int idNumber, Survey survey);

        void networkError();

        void sendMailSurveyEmail(int idNumber, String email, Survey survey);

        void checkPersonnelId(int fileId, Survey survey);

        void updatePersonnelAndSendMail(int fileId, int personnelId, Survey survey);

        void cleanUp(int idNumber);

        void apiError(ErrorEvent errorEvent);
    }

    interface Model {

        void loadFile(int fileId, FileLoadCallback loadFileCallback);

        void loadStatuses(StatusesLoadCallback statusesLoadCallback);

        void loadSurveys(SurveysLoadCallback surveysLoadCallback);

        void loadSurvey(int surveyId, SurveyLoadCallback surveyLoadCallback);

        void unbind();

        void updatePickUpDate(int fileId, Date date, FileLoadCallback loadFileCallback);

        /**
         * This update overload takes no callback, while the int and Calendar overloads below do;
         * isValueDate marks a string that carries a date.
         */
        void update(int fileId, String column, String value, boolean isValueDate);

        void updateStatus(int fileId, UpdateCallback updateCallback);

        void update(int fileId, String column, int value, UpdateCallback updateCallback);

        void update(int fileId, Calendar date, UpdateCallback updateCallback);

        void loadSurveysServer(int fileId, SurveysLoadCallback surveysLoadCallback);

        void loadPersonnel(PersonnelLoadCallback personnelLoadCallback);

        void downloadContract(int idNumber, UpdateCallback updateCallback);

        void loadCommunicationTemplate(String template,
                                       CommunicationTemplateLoadCallback communicationTemplateLoadCallback);

        void sendMail(int idNumber, CommunicationTemplate communicationTemplate,
                                   Survey survey,
                                   String email, UpdateCallback updateCallback);

        void cleanUp(int idNumber);

        /**
         * Looks a status up by a string tag and hands back a single Status, unlike loadStatuses,
         * which returns the list.
         */
        void loadStatusByName(String tag, StatusLoadCallback statusLoadCallback);

        void loadRentalByFile(int fileId, RentalLoadCallback rentalLoadCallback);

        void checkFileExists(int idNumber, FileCheckCallback fileCheckCallback);

        boolean notExists(int fileID);
    }

    public interface RentalLoadCallback {
        void onRentalLoaded(Rental rental);
    }

    /**
     * Two flags only, one fewer than the FileCheckCallback in DamageCarContract; when both
     * contracts are in use, qualify the name.
     */
    public interface FileCheckCallback {
        void onFileLoaded(boolean isExists, boolean hasBlobs);
    }

    public interface CommunicationTemplateLoadCallback {
        void onCommunicationTemplateLoaded(CommunicationTemplate communicationTemplate);
    }

    public interface StatusesLoadCallback {
        void onStatusesLoaded(List<Status> statuses);
    }

    public interface StatusLoadCallback {
        public void onStatusLoaded(Status status);
    }

    public interface SurveysLoadCallback {
        void onSurveysLoaded(List<Survey> surveys);
    }

    /**
     * Shares its method name with SurveysLoadCallback but takes a single Survey, so a class
     * implementing both gets two overloads of onSurveysLoaded.
     */
    public interface SurveyLoadCallback {
        void onSurveysLoaded(Survey survey);
    }

    public interface FileLoadCallback {
        void onFileLoaded(File file);
    }

    public interface PersonnelLoadCallback {
        void onPersonnelLoaded(List<Personnel> personnel);
    }

    /**
     * Carries no data, so a caller needing the changed state must reload it after onUpdated.
     */
    public interface UpdateCallback {
        void onUpdated();
    }
}
