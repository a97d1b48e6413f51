/*
 * Runs the return (pick-up) flow of a damage file as a presenter between a view and a model. It
 * loads and shows the file, saves the pick-up date, and then either downloads a satisfaction
 * document for signing or loads surveys. A chosen survey is then opened in a browser, or mailed
 * after a personnel ID is stored on the file. Each step stores a progress key on the view through
 * setCurrentProgress, and checkCurrentProgress uses that key to resume at the same step. bind must
 * come first, unbind drops both references, and most entry points return early while unbound.
 * checkNotExists is the shared guard: it shows an error and closes the view when the file is gone.
 */
package com.brivimex.receptionapp.damagecar.presenter;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.ApiCodes;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract;
import com.brivimex.receptionapp.damagecar.model.DamageCarRetourModel;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Logistics;
import com.brivimex.receptionapp.data.model.Survey;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.utils.SerialUtil;

import java.util.Calendar;
import java.util.Date;

public class DamageCarRetourPresenter implements DamageCarRetourContract.UserActionListener {

    /**
     * Created in bind and nulled in unbind, so a null model is how the public methods detect that
     * the presenter is unbound.
     */
    private DamageCarRetourContract.Model damageCarRetourModel;
    private DamageCarRetourContract.View damageCarRetourView;
    /**
     * Progress keys are handed to the view and come back through checkCurrentProgress, so each
     * value must stay distinct and match a switch case. They compile as switch labels only because
     * they are final fields initialised with string literals.
     */
    private final String PROGRESS_PICK_UP = "pick_up";
    private final String PROGRESS_SURVEYS_LOAD = "surveys_load";
    private final String PROGRESS_SURVEY_DIALOG = "survey_dialog";
    private final String PROGRESS_SELECT_SURVEY_DIALOG = "select_survey_dialog";
    private final String PROGRESS_CHECK_P_ID = "check_p_id";
    private final String PROGRESS_SURVEY_MAIL = "survey_mail";
    private final String DIALOG_SURVEY_NO_MAIL = "dialog_survey_no_mail";
    /**
     * Despite its name, this is also a progress key, used while the satisfaction document
     * downloads.
     */
    private final String SATISFACTION_DOCUMENT = "satisfaction_doc";

    @Override
    public void bind(DamageCarRetourContract.View damageCarRetourView) {
        // A fresh model is created on every bind, so nothing held by an earlier model carries over
        // to the new binding.
        this.damageCarRetourView = damageCarRetourView;
        this.damageCarRetourModel = new DamageCarRetourModel();
    }

    @Override
    public void unbind() {
        // Because unbind nulls the model, a second unbind call returns here and does nothing.
        if(this.damageCarRetourModel == null) {
            return;
        }
        this.damageCarRetourModel.unbind();
        this.damageCarRetourModel = null;
        this.damageCarRetourView = null;
    }

    @Override
    public void close() {
        if(this.damageCarRetourView == null) {
            return;
        }
        this.damageCarRetourView.close();
    }

    @Override
    public void checkCurrentProgress(final int fileId, final String progress, Calendar dateCalendar, String emailAddress, int surveyId) {
        if(this.damageCarRetourModel == null || this.damageCarRetourView == null) {
            return;
        }
        if(progress == null) {
            return;
        }
        switch (progress) {
            case PROGRESS_PICK_UP:
                // Resume the pick up update
                this.update(fileId, dateCalendar);
                break;
            case SATISFACTION_DOCUMENT:
                // Do we need to download the satisfaction document
                this.downloadSatisfactionDocument(fileId);
                break;
            case PROGRESS_SURVEYS_LOAD:
                // Do we need to download the surveys
                this.loadSurveys(fileId);
                break;
            case PROGRESS_SURVEY_DIALOG:
                // Do we need to show the survey dialog again
                this.damageCarRetourView.showSurveyDialog();
                break;
            case PROGRESS_SELECT_SURVEY_DIALOG:
                // Do we need to show the select survey dialog again
                this.getSurveys();
                break;
            case PROGRESS_CHECK_P_ID:
                // Do we need to check the personnel ID / send mail
                this.damageCarRetourModel.loadSurvey(surveyId, survey -> checkPersonnelId(fileId, survey));
                break;
            case PROGRESS_SURVEY_MAIL:
                // Do we need to resume sending the survey mail
                this.damageCarRetourModel.loadSurvey(surveyId, survey -> sendEmail(fileId, emailAddress, survey));
                break;
            case DIALOG_SURVEY_NO_MAIL:
                // Do we need to show the no e-mail dialog again
                this.damageCarRetourModel.loadSurvey(surveyId, survey -> this.damageCarRetourView.showNoEmailDialog(survey));
                break;
        }
    }

    @Override
    public void loadFile(final int fileId) {
        if(this.damageCarRetourModel == null || this.damageCarRetourView == null) {
            return;
        }
        if(checkNotExists(fileId)) {
            return;
        }
        this.damageCarRetourModel.loadFile(fileId, (file) -> {
            if(file == null) {
                return;
            }
            // This rental lookup only decides whether the sign screen must reappear. It is
            // separate from the second lookup further down, and the two callbacks may finish in
            // either order.
            damageCarRetourModel.loadRentalByFile(fileId, rental -> {
                if(rental == null) {
                    return;
                }
                // A rental saved as "saved_retour" with either signature missing sends the user
                // back to signing. Any other status leaves the screen as it is.
                if(rental.getStatus() != null && rental.getStatus().equals("saved_retour")) {
                    if(file.getSignatureEmployee() == null || file.getSignatureClient() == null) {
                        this.damageCarRetourView.showSignView();
                    }
                }
            });

            // Show details on screen
            this.damageCarRetourView.showDriver(file.getId(), file.getDriver());
            this.damageCarRetourView.showOwner(file.getId(), file.getOwner());
            this.damageCarRetourView.showInsured(file.getId(), file.getInsuredParty());
            // File and vehicle details are shown only when a vehicle exists, and make and model
            // are each shown only when present.
            if(file.getVehicle() != null) {
                this.damageCarRetourView.showFile(file);
                this.damageCarRetourView.showVehicle(file.getVehicle());
                if(file.getVehicle().getMake() != null) {
                    this.damageCarRetourView.showMake(file.getVehicle().getMake());
                }
                if(file.getVehicle().getModel() != null) {
                    this.damageCarRetourView.showModel(file.getVehicle().getModel());
                }
            }

            if(file.getPickUpDate() != null) {
                this.damageCarRetourView.setPickUpDate(file.getPickUpDate());
            } else {
                // If we don't have a pick up date yet, get the rental
                this.damageCarRetourModel.loadRentalByFile(fileId, (rental) -> {
                    // Example: with no stored pick-up date, a rental that has a replacement car
                    // and an end date shows that end date. A missing rental, no replacement car,
                    // or no end date all fall through to the current time.
                    if(rental != null && rental.hasReplacementCar()) {
                        if (rental.getEnd() != null) {
                            // When we have a replacement car, and the rental ended, use that date
                            this.damageCarRetourView.setPickUpDate(rental.getEnd());
                            return;
                        }
                    }
                    // In all other cases, show current date
                    this.damageCarRetourView.setPickUpDate(Calendar.getInstance().getTime());
                });
            }
        });
    }

    @Override
    public void openDatePicker() {
        if(this.damageCarRetourModel == null || this.damageCarRetourView == null) {
            return;
        }
        this.damageCarRetourView.showDatePicker();
    }

    @Override
    public void openTimePicker() {
        if(this.damageCarRetourModel == null || this.damageCarRetourView == null) {
            return;
        }
        this.damageCarRetourView.showTimePicker();
    }

    @Override
    public void changeStatus(int fileId, Integer statusId,  boolean silent) {
        if(this.damageCarRetourModel == null) {
            return;
        }
        this.damageCarRetourModel.update(fileId, "statusId", String.valueOf(statusId), !silent);
    }

    @Override
    public void changePickUpDate(final int fileId, final Calendar dateCalendar, int year, int month, int day) {
        if(this.damageCarRetourModel == null || this.damageCarRetourView == null) {
            return;
        }
        // Only the date fields of the caller's calendar change, so a chosen time such as 14:30
        // survives a new day. Calendar months are zero-based, so 0 is January.
        dateCalendar.set(Calendar.YEAR, year);
        dateCalendar.set(Calendar.MONTH, month);
        dateCalendar.set(Calendar.DAY_OF_MONTH, day);
        // The caller's calendar is already changed by this point, even when the check fails and
        // nothing is saved.
        if(checkNotExists(fileId)) {
            return;
        }
        this.damageCarRetourModel.updatePickUpDate(fileId, dateCalendar.getTime(), (file) -> {
            // The view shows the pick-up date of the file returned by the model, not the local
            // calendar.
            this.damageCarRetourView.setPickUpDate(file.getPickUpDate());
        });
    }

    @Override
    public void changePickUpTime(final int fileId, final Calendar dateCalendar, int hour, int minute) {
        if(this.damageCarRetourModel == null || this.damageCarRetourView == null) {
            return;
        }
        // HOUR_OF_DAY takes the 24-hour value. Seconds and milliseconds are left as they were, and
        // so is the date part set by changePickUpDate.
        dateCalendar.set(Calendar.HOUR_OF_DAY,hour);
        dateCalendar.set(Calendar.MINUTE,minute);
        if(checkNotExists(fileId)) {
            return;
        }
        this.damageCarRetourModel.updatePickUpDate(fileId, dateCalendar.getTime(), (file) -> {
            this.damageCarRetourView.setPickUpDate(file.getPickUpDate());
        });
    }

    @Override
    public void update(final int fileId, final Calendar dateCalendar) {
        if(this.damageCarRetourModel == null || this.damageCarRetourView == null) {
            return;
        }
        if(checkNotExists(fileId)) {
            return;
        }
        // The progress key is set before the async check, so an interrupted run restarts update
        // from the beginning.
        this.damageCarRetourView.setCurrentProgress(PROGRESS_PICK_UP);
        this.damageCarRetourView.showProgressPickUp();

        // If the file no longer exists remotely, local data is cleaned up and the screen closes
        // with an error. A true status leads to the picked-up error further down.
        this.damageCarRetourModel.checkFileExists(fileId ,(bool, status) -> {
            if(!bool){
                this.damageCarRetourModel.cleanUp(fileId);
                this.damageCarRetourView.dismissProgress();
                this.damageCarRetourView.showErrorMessage(R.string.error_file_deleted_pm);
                this.damageCarRetourView.close();
                return;
            }
            // The file is read straight from the local repository rather than through the model,
            // to inspect its logistics.
            File file = new FileRepository().find(fileId);
            // Example: dateCalendar null and logistics present gives true, so a true status no
            // longer blocks the flow. Any non-null calendar gives false.
            boolean returningWithReplacementCar = dateCalendar == null && file != null && file.getLogistics() != null;
            if(status && !returningWithReplacementCar) {
                this.damageCarRetourModel.cleanUp(fileId);
                this.damageCarRetourView.dismissProgress();
                this.damageCarRetourView.showErrorMessage(R.string.error_file_picked_up_pm);
                this.damageCarRetourView.close();
                return;
            }

            if(returningWithReplacementCar) {
                Logistics logistics = file.getLogistics();
                // Only a delivery date with no arrival-out time uses the delivery date and
                // continues to the document or surveys. Every other logistics case saves without a
                // date and closes the screen.
                if (logistics.getDeliveryDate() != null) {
                    if (logistics.getArrivalAtRepairerOut() == null) {
                        Date deliveryDate = logistics.getDeliveryDate();
                        Calendar deliveryDateCalendar = Calendar.getInstance();
                        deliveryDateCalendar.setTime(deliveryDate);
                        // The in-memory file also gets the delivery date, matching the value sent
                        // to the model below.
                        file.setPickUpDateDate(deliveryDate);
                        // No arrival time at the repairer, set delivery date as pick up date
                        this.damageCarRetourModel.update(fileId, deliveryDateCalendar, () -> {
                            // The setting defaults to false, so surveys load unless the
                            // satisfaction document was enabled.
                            if(PreferencesUtil.load("satisfaction_document", false)) {
                                downloadSatisfactionDocument(fileId);
                            } else {
                                loadSurveys(fileId);
                            }
                        });
                        return;
                    }
                }
                // When we don't have a delivery date, or when we do have an arrival time, update without date and close
                this.damageCarRetourModel.update(fileId, null, () -> {
                    this.damageCarRetourView.close();
                });
                return;
            }

            // Download the satisfaction document if enabled in the settings, otherwise load the surveys
            this.damageCarRetourModel.update(fileId, dateCalendar, () -> {
                if(PreferencesUtil.load("satisfaction_document", false)) {
                    downloadSatisfactionDocument(fileId);
                } else {
                    loadSurveys(fileId);
                }
            });
        });
    }

    /**
     * Sets its own progress key, downloads the contract, records an agreement marker keyed by file
     * id, and updates the file status. Only after the status update does it show the sign view.
     */
    private void downloadSatisfactionDocument(int fileId) {
        if(this.damageCarRetourModel == null || this.damageCarRetourView == null) {
            return;
        }
        this.damageCarRetourView.setCurrentProgress(SATISFACTION_DOCUMENT);
        this.damageCarRetourView.changeDialogMessageDownload();
        this.damageCarRetourModel.downloadContract(fileId, () -> {
            // The key is stored with the file id filled into its "%d" placeholder.
            PreferencesUtil.save(String.format("pm_generate_%d_agreement", fileId), "customersatisfaction");
            this.damageCarRetourModel.updateStatus(fileId, () -> {
                // Progress is cleared before signing, so a resume will not download again.
                // returnedFromSign continues the flow after signing.
                this.damageCarRetourView.setCurrentProgress(null);
                this.damageCarRetourView.dismissProgress();
                this.damageCarRetourView.showSignView();
            });
        });
    }

    @Override
    public void loadSurveys(int fileId) {
        if(this.damageCarRetourView == null) {
            return;
        }
        this.damageCarRetourView.setCurrentProgress(PROGRESS_SURVEYS_LOAD);
        this.damageCarRetourView.showProgressSurvey();
        this.damageCarRetourModel.loadSurveysServer(fileId, (surveys) -> {
            // The progress indicator is dismissed before either outcome.
            this.damageCarRetourView.dismissProgress();
            if (surveys == null || surveys.size() <= 0) {
                this.damageCarRetourModel.cleanUp(fileId);
                this.damageCarRetourView.close();
                return;
            }
            this.damageCarRetourView.setCurrentProgress(PROGRESS_SURVEY_DIALOG);
            this.damageCarRetourView.showSurveyDialog();
        });
    }

    @Override
    public void getSurveys() {
        if(this.damageCarRetourView == null) {
            return;
        }
        this.damageCarRetourView.setCurrentProgress(PROGRESS_SELECT_SURVEY_DIALOG);
        this.damageCarRetourModel.loadSurveys((surveys) -> {
            this.damageCarRetourView.showSelectSurveyDialog(surveys);
        });
    }

    @Override
    public void loadDataStatus(final int fileId) {
        if(this.damageCarRetourModel == null || this.damageCarRetourView == null) {
            return;
        }
        this.damageCarRetourModel.loadStatuses((statuses) -> {
            this.damageCarRetourView.showStatuses(statuses);
            if(checkNotExists(fileId)) {
                return;
            }
            this.damageCarRetourModel.loadFile(fileId, (file -> {
                if(file == null) {
                    return;
                }
                this.damageCarRetourModel.loadStatusByName("Invoiced", (status -> {
                    if(file == null) {
                        return;
                    }
                    if(file.isRetourStatusAltered() || (status != null && status.getId().equals(file.getStatusId()))) {
                        this.damageCarRetourView.showStatus(file.getStatusId());
                        return;
                    }

                    this.damageCarRetourModel.loadStatusByName("Delivered/Picked up", (status2) -> {
                        if(status2 == null) {
                            if(file == null) {
                                return;
                            }
                            this.damageCarRetourView.showStatus(file.getStatusId());
                            return;
                        }
                        this.damageCarRetourView.showStatus(status2.getId());
                    });
                }));
            }));
        });
    }

    @Override
    public void surveySelected(final int fileId, final Survey survey, boolean assetNeededInSurvey) {
        if(damageCarRetourView == null) {
            return;
        }

        if(assetNeededInSurvey) {
            // Check the personnel ID before sending the survey mail
            this.checkPersonnelId(fileId, survey);
        } else {
            // The URL is taken first, then the file is cleaned up, progress cleared and the screen
            // closed, before the browser opens.
            String url = survey.getUrl();
            this.cleanUp(fileId);
            this.damageCarRetourView.setCurrentProgress(null);
            this.close();
            this.damageCarRetourView.showSurveyInBrowser(url);
        }
    }

    @Override
    public void checkPersonnelId(int fileId, Survey survey) {
        if(damageCarRetourView == null) {
            return;
        }
        if(checkNotExists(fileId)) {
            return;
        }
        this.damageCarRetourView.setCurrentProgress(PROGRESS_CHECK_P_ID);

        this.damageCarRetourModel.loadRentalByFile(fileId, (rental -> {
            if(rental != null && rental.getPersonnelId() != 0) {
                this.damageCarRetourModel.update(fileId, "personnelId", rental.getPersonnelId(), () -> {
                    sendMailSurvey(fileId, survey);
                });
                return;
            }

            this.damageCarRetourModel.loadPersonnel((personnels -> {
                this.damageCarRetourView.showSelectPersonnelDialog(personnels, survey);
            }));
        }));
    }

    @Override
    public void updatePersonnelAndSendMail(final int fileId, final int personnelId, Survey survey) {
        if(this.damageCarRetourModel == null) {
            return;
        }
        if(checkNotExists(fileId)) {
            return;
        }
        this.damageCarRetourModel.update(fileId, "personnelId", personnelId, () -> {
            sendMailSurvey(fileId, survey);
        });
    }

    @Override
    public void sendMailSurvey(int fileId, Survey survey) {
        if(this.damageCarRetourModel == null || this.damageCarRetourView == null) {
            return;
        }
        if(checkNotExists(fileId)) {
            return;
        }
        this.damageCarRetourModel.loadFile(fileId, (file) -> {
            if((file.getDriver() != null && file.getDriver().getEmail() != null && !file.getDriver().getEmail().isEmpty()) || (file.getOwner() != null && file.getOwner().getEmail() != null && !file.getOwner().getEmail().isEmpty())) {
                sendEmail(fileId, null, survey);
            } else {
                this.damageCarRetourView.setCurrentProgress(DIALOG_SURVEY_NO_MAIL);
                this.damageCarRetourView.showNoEmailDialog(survey);
            }
        });
    }

    @Override
    public void sendMailSurveyEmail(final int fileId, String emailAddress, Survey survey) {
        if(this.damageCarRetourView == null) {
            return;
        }
        if(emailAddress == null || emailAddress.isEmpty()) {
            this.damageCarRetourView.showEmailNoInputError();
            return;
        }
        this.damageCarRetourView.closeDialog();
        sendEmail(fileId, emailAddress, survey);
    }

    /**
     * Loads the named communication template, then sends the mail. When the file is gone or the
     * template is null, the method returns at once. Success cleans up the file, clears progress
     * and closes the screen.
     */
    private void sendEmail(final int fileId, String emailAddress, Survey survey) {
        if(this.damageCarRetourModel == null || this.damageCarRetourView == null) {
            return;
        }
        this.damageCarRetourView.setCurrentProgress(PROGRESS_SURVEY_MAIL);
        this.damageCarRetourView.showSendMailProgress();

        this.damageCarRetourModel.loadCommunicationTemplate("RESPONSTER_SEND_SURVEY_TEMPLATE", (template) -> {
            if(checkNotExists(fileId)) {
                return;
            }
            if(template == null) {
                return;
            }

            this.damageCarRetourModel.sendMail(fileId, template, survey, emailAddress, () -> {
                this.damageCarRetourView.dismissProgress();
                this.cleanUp(fileId);
                this.damageCarRetourView.setCurrentProgress(null);
                this.damageCarRetourView.close();
            });
        });
    }

    @Override
    public void returnedFromSign(int fileId) {
        if(this.damageCarRetourModel == null) {
            return;
        }
        this.damageCarRetourModel.loadFile(fileId, file -> {
            if(file == null || this.damageCarRetourView == null) {
                return;
            }
            if(file.getSignatureClient() != null && file.getSignatureEmployee() != null) {
                this.loadSurveys(fileId);
                return;
            }
            this.damageCarRetourView.close();
        });
    }

    @Override
    public void cleanUp(final int fileId) {
        if(this.damageCarRetourModel == null) {
            return;
        }
        if(checkNotExists(fileId)) {
            return;
        }
        this.damageCarRetourModel.cleanUp(fileId);
    }

    /**
     * Returns true when unbound, with no message, and also when the model reports the file
     * missing, after showing an error and closing. Callers treat true as "stop here".
     */
    private boolean checkNotExists(int fileId) {
        if(this.damageCarRetourModel == null || this.damageCarRetourView == null) {
            return true;
        }
        if(this.damageCarRetourModel.notExists(fileId)) {
            this.damageCarRetourView.showErrorMessage(R.string.error_not_found_file);
            this.damageCarRetourView.close();
            return true;
        }
        return false;
    }

    @Override
    public void networkError() {
        if(this.damageCarRetourView == null) {
            return;
        }
        this.damageCarRetourView.dismissProgress();
        this.damageCarRetourView.showErrorMessage(R.string.error_network);
    }

    @Override
    public void apiError(ErrorEvent errorEvent) {
        if(this.damageCarRetourView == null) {
            return;
        }
        if (errorEvent.getCode() == 401 || errorEvent.getCode() == 500) {
            this.damageCarRetourView.dismissProgress();

            if(errorEvent.getErrorCode().equals(ApiCodes.ERROR_DEVICE_WITHOUT_VALID_LICENSE.toString())) {
                // The device UUID goes into the message, so the device can be identified for
                // licensing.
                this.damageCarRetourView.showErrorMessage(R.string.error_api_auth_invalid_license, SerialUtil.getUuid());
                return;
            }

            if(errorEvent.getErrorCode().equals(ApiCodes.ERROR_DEVICE_PERMANENTLY_DISABLED.toString())) {
                this.damageCarRetourView.showErrorMessage(R.string.error_api_auth_deactivated);
                return;
            }

            if(errorEvent.getErrorCode().equals(ApiCodes.ERROR_UNABLE_TO_SAVE_OBJECT.toString())) {
                this.damageCarRetourView.showErrorMessage(R.string.error_api_courtesy_not_returned);
                return;
            }

            // Any other error code that matches an ApiCodes constant by toString shows that
            // constant's complex message. If nothing matches, only the progress is dismissed.
            for (ApiCodes apiError: ApiCodes.values()) {
                if(errorEvent.getErrorCode().equals(apiError.toString())) {
                    this.damageCarRetourView.showComplexMessage(apiError.errorCode);
                }
            }
            return;
        }

        this.damageCarRetourView.dismissProgress();
        this.damageCarRetourView.showErrorMessage(R.string.error_api_unknown);
    }
}
