/*
 * Presenter for managing a file's or rental's email recipients and sending its reception email,
 * mediating between a View that shows dialogs and progress and a Model that stores recipients and
 * calls the API. A nonzero fileId always takes precedence over rentalId, so each flow has a file
 * branch and a rental branch. The send flow runs sendMail, then an existence check, then a
 * template load, then createCommunication, then checkRental, which either opens a rental or damage
 * screen or closes. The current step is stored in the view through setCurrentProgress so that
 * checkCurrentProgress can resume it. bind must run before any other call, and after unbind every
 * asynchronous callback guards against the null view or model.
 */
package com.brivimex.receptionapp.documentmail.presenter;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.ApiCodes;
import com.brivimex.receptionapp.api.model.CommunicationOverview;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.data.model.Addressed;
import com.brivimex.receptionapp.data.model.CommunicationTemplate;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.documentmail.DocumentMailContract;
import com.brivimex.receptionapp.documentmail.model.DocumentMailModel;
import com.brivimex.receptionapp.utils.SerialUtil;

import java.util.List;

/**
 * Each View call is made on the main flow or inside model callbacks, so the view may already be
 * unbound when a callback fires.
 */
public class DocumentMailPresenter implements DocumentMailContract.UserActionListener {

    /**
     * Null before bind and after unbind; callbacks test it before touching the view.
     */
    private DocumentMailContract.View mailView;

    /**
     * Created anew by every bind and dropped by unbind, so callbacks also test it before chaining
     * further model calls.
     */
    private DocumentMailContract.Model mailModel;

    /**
     * Progress keys are final fields initialised with literals, which makes them compile-time
     * constants that the switch in checkCurrentProgress can use as case labels.
     */
    private final String PROGRESS_SEND_MAIL = "send_mail";
    private final String PROGRESS_RENTAL_CHECK = "rental_check";
    private final String PROGRESS_CREATE_COMM = "create_comm";

    @Override
    public void bind(DocumentMailContract.View view) {
        // Each bind replaces the model, so a re-bind without unbind leaves the previous model
        // without its unbind call.
        this.mailView = view;
        mailModel = new DocumentMailModel();
    }

    @Override
    public void unbind() {
        // The model is told to unbind before it is dropped, and nulling both fields makes pending
        // callbacks stop at their null checks.
        mailModel.unbind();
        mailModel = null;
        mailView = null;
    }

    /**
     * Resumes the step whose key the view kept, for example after the view is recreated; a null
     * key or one that matches no case does nothing.
     */
    @Override
    public void checkCurrentProgress(int fileId, int rentalId, String progress) {
        if(progress == null)
            return;

        switch (progress)
        {
            case PROGRESS_CREATE_COMM:
                this.createCommunication(fileId, rentalId);
                break;
            case PROGRESS_RENTAL_CHECK:
                this.checkRental(fileId, rentalId);
                break;
            case PROGRESS_SEND_MAIL:
                this.sendMail(fileId, rentalId);
                break;
        }
    }

    /**
     * Exactly one branch runs: with fileId 5 and rentalId 9 only the file's recipients load, and
     * with both zero nothing happens and the view keeps its current list.
     */
    @Override
    public void loadAddressed(int fileId, int rentalId) {
        if(fileId != 0) {
            // checkNotExists has already shown an error and closed the view when it returns true.
            if(checkNotExists(fileId, false))
                return;

            mailModel.loadAddressedFile(fileId, this::processEmails);
        }
        else if(rentalId != 0) {
            if(checkNotExists(rentalId, true))
                return;

            mailModel.loadAddressedRental(rentalId, this::processEmails);
        }
    }

    /**
     * The list and the placeholder are toggled as a pair so that exactly one is visible; a null
     * list is treated like an empty one.
     */
    private void processEmails(List<Addressed> addresseds) {
        if(mailView != null) {
            if (addresseds != null && addresseds.size() > 0) {
                mailView.showAddressedList();
                mailView.hideNoAddressedPlaceholder();
                mailView.showAddressMails(addresseds);
            } else {
                mailView.hideAddressedList();
                mailView.showNoAddressedPlaceholder();
            }
        }
    }

    @Override
    public void openAddEmailDialog() {
        mailView.showAddEmailDialog();
    }

    @Override
    public void addAddressedEmail(final int fileId, final int rentalId, String email) {
        // An empty address stops here, with the dialog kept open to show the error, before any
        // model call.
        if(email.isEmpty())
        {
            mailView.showDialogAddEmptyError();
            return;
        }

        if(fileId != 0) {
            if(checkNotExists(fileId, false))
                return;

            // On completion the dialog closes and the list reloads with the same ids so that the
            // new address appears.
            mailModel.insertEmailFile(fileId, email,
                    () -> {
                        if(mailView != null) {
                            mailView.closeDialog();
                            loadAddressed(fileId, rentalId);
                        }
                    });

        }
        else if(rentalId != 0) {
            if(checkNotExists(rentalId, true))
                return;

            mailModel.insertEmailRental(rentalId, email,
                    () -> {
                        if(mailView != null) {
                            mailView.closeDialog();
                            loadAddressed(fileId, rentalId);
                        }
                    });
        }
    }

    @Override
    public void openEditEmailDialog(int addressedId, String email) {
        mailView.showEditEmailDialog(addressedId, email);
    }

    /**
     * Unlike adding, editing works on the addressed id alone and does no file or rental existence
     * check; the ids are only used to reload the list afterwards.
     */
    @Override
    public void editAddressedEmail(int fileId, int rentalId, int addressedId, String email) {
        if(email.isEmpty()) {
            mailView.showDialogAddEmptyError();
            return;
        }

        mailModel.editAddressed(addressedId, email,
                () -> {
                    if(mailView != null) {
                        mailView.closeDialog();
                        loadAddressed(fileId, rentalId);
                    }
                });
    }

    /**
     * Stores the checkbox state of one recipient; sendMail later reads only the checked ones.
     */
    @Override
    public void updateAddressedCheck(int addressedId, String isSend) {
        mailModel.updateStatus(addressedId, isSend);
    }

    @Override
    public void checkRental(int fileId, int rentalId) {
        // The key is stored before any asynchronous work so that a recreated view re-enters here
        // through checkCurrentProgress.
        mailView.setCurrentProgress(PROGRESS_RENTAL_CHECK);
        if(fileId != 0) {
            if(checkNotExists(fileId, false))
                return;

            // The file status is updated first, and existence is checked again inside the callback
            // because the file may have been removed meanwhile.
            mailModel.updateStatus(fileId,
                    () -> {
                        if(mailModel != null) {
                            if (checkNotExists(fileId, false))
                                return;

                            mailModel.findFile(fileId, (File file) -> {
                                if(mailView != null && mailModel != null) {
                                    // getRentalNeeded returns a Boolean, so a null is tested
                                    // before unboxing; null counts as not needed.
                                    if (file.getRentalNeeded() != null && file.getRentalNeeded()) {
                                        // Progress is cleared before the rental lookup, so a
                                        // recreated view does not repeat this step.
                                        mailView.setCurrentProgress(null);
                                        mailModel.findFileRental(fileId, (Rental rental) -> {
                                            if(mailView == null)
                                                return;

                                            // A rental screen opens either when the rental has
                                            // damage and a replacement car, or when a rental is
                                            // needed and its id is negative; for example,
                                            // rentalNeeded true and id -1 opens the rental view
                                            // with -1.
                                            if (rental.damageAndReplacementCar() ||
                                                    (file.getRentalNeeded() != null &&
                                                            file.getRentalNeeded() &&
                                                            rental.getId() < 0)) {
                                                mailView.showRentalView(rental.getId());
                                            } else {
                                                mailView.setCurrentProgress(null);
                                                mailView.close();
                                            }
                                        });
                                    } else {
                                        // No rental is needed, so the file's local data is cleaned
                                        // (after its own existence check) and the screen closes.
                                        checkClean(fileId, true);
                                        mailView.setCurrentProgress(null);
                                        mailView.close();
                                    }
                                }
                            });
                        }
                    });
        }
        else if(rentalId != 0) {
            if(mailModel != null) {
                if(checkNotExists(rentalId, true))
                    return;

                mailModel.updateStatusRental(rentalId,
                        () -> {
                            if(mailModel != null) {
                                if(checkNotExists(rentalId, true))
                                    return;

                                // The rental branch mirrors the file branch: update status, check
                                // existence again, then load the rental itself.
                                mailModel.findRental(rentalId,
                                        (Rental rental) -> {
                                            if(mailView != null) {
                                                mailView.setCurrentProgress(null);
                                                // A rental that has an end and has damage with a
                                                // replacement car leads to the damage return screen
                                                // for the rental's file; any other rental closes the
                                                // view and is cleaned.
                                                if (rental.getEnd() != null && rental.damageAndReplacementCar()) {
                                                    mailView.showDamageRetour(rental.getFile().getId());
                                                }
                                                else {
                                                    mailView.close();
                                                    checkClean(rentalId, false);
                                                }
                                            }
                                        });
                            }
                        });
            }
        }
    }

    @Override
    public void openRentalView(Integer fileId) {
        mailView.showRentalView(fileId);
    }

    @Override
    public void sendMail(int fileId, int rentalId) {
        if(fileId != 0) {
            // Only recipients that were checked are loaded; with none, a message is shown and
            // progress is left unchanged, so nothing resumes.
            mailModel.findAddressedCheckedFile(fileId,
                    (List<Addressed> addresseds) -> {
                        if(mailView != null) {
                            if (addresseds == null || addresseds.size() == 0) {
                                mailView.showNoAddressedMessage();
                                return;
                            }

                            // From here the send step is recorded, so a recreated view restarts
                            // sendMail, beginning again with the recipient check.
                            mailView.setCurrentProgress(PROGRESS_SEND_MAIL);
                            mailView.showSendMailProgress();

                            mailModel.checkFileExists(fileId,
                                    check -> {
                                        // A file that no longer exists remotely is removed locally
                                        // and the view closes, stopping the chain before any
                                        // template is loaded.
                                        if(!check && mailView != null) {
                                            mailModel.cleanFile(fileId);
                                            mailView.showErrorMessage(R.string.error_file_deleted_pm);
                                            mailView.dismissProgress();
                                            mailView.close();
                                            return;
                                        }
                                        // File mails use the agreement template key, while rentals
                                        // use the rental template key; a missing template ends the
                                        // chain with a specific error.
                                        mailModel.loadCommunicationTemplate("RECEPTION_AGREEMENT_TEMPLATE", (CommunicationTemplate template) -> {
                                            if(template == null) {
                                                noCommunicationTemplateError(R.string.email_no_template_file_error);
                                                return;
                                            }

                                            // The boolean tells the model whether the id is a file
                                            // (true) or a rental (false); once created,
                                            // checkRental continues the flow and overwrites the
                                            // stored progress key.
                                            mailModel.createCommunication(fileId, template, true, (CommunicationOverview communicationOverview) -> {
                                                if(mailView != null) {
                                                    mailView.dismissProgress();
                                                    checkRental(fileId, rentalId);
                                                }
                                            });
                                        });
                                    });
                        }
                    });
        }
        else if(rentalId != 0) {
            mailModel.findAddressedCheckedRental(rentalId,
                    (List<Addressed> addresseds) -> {
                        if(mailView != null) {
                            if (addresseds == null || addresseds.size() == 0) {
                                mailView.showNoAddressedMessage();
                                return;
                            }

                            mailView.setCurrentProgress(PROGRESS_SEND_MAIL);
                            mailView.showSendMailProgress();

                            mailModel.checkRentalExists(rentalId,
                                    check -> {
                                        if(!check && mailView != null) {
                                            mailModel.cleanRental(rentalId);
                                            mailView.showErrorMessage(R.string.error_rental_deleted_pm);
                                            mailView.dismissProgress();
                                            mailView.close();
                                            return;
                                        }

                                        mailModel.loadCommunicationTemplate("RECEPTION_RENTAL_TEMPLATE", (CommunicationTemplate template) -> {
                                            if(template == null) {
                                                noCommunicationTemplateError(R.string.email_no_template_rental_error);
                                                return;
                                            }

                                            mailModel.createCommunication(rentalId, template, false, (CommunicationOverview communicationOverview) -> {
                                                if(mailView != null) {
                                                    mailView.dismissProgress();
                                                    checkRental(fileId, rentalId);
                                                }
                                            });
                                        });
                                    });
                        }
                    });
        }
    }

    /**
     * Runs the same existence and template checks as sendMail but calls no model
     * createCommunication and needs no checked recipients; on success it goes straight to
     * checkRental.
     */
    @Override
    public void createCommunication(int fileId, int rentalId) {
        mailView.showCreateCommunicationProgress();

        if(fileId != 0) {
            mailModel.checkFileExists(fileId,
                    check -> {
                        if(!check && mailView != null) {
                            mailModel.cleanFile(fileId);
                            mailView.showErrorMessage(R.string.error_file_deleted_pm);
                            mailView.dismissProgress();
                            mailView.close();
                            return;
                        }
                        mailModel.loadCommunicationTemplate("RECEPTION_AGREEMENT_TEMPLATE",
                                (CommunicationTemplate template) -> {
                                    if(template == null) {
                                        noCommunicationTemplateError(R.string.email_no_template_file_error);
                                        return;
                                    }

                                    if(mailView != null) {
                                        mailView.dismissProgress();
                                        checkRental(fileId, rentalId);
                                    }
                                });
                    });
        }
        else if(rentalId != 0) {
            mailModel.checkRentalExists(rentalId,
                    check -> {
                        if(!check && mailView != null) {
                            mailModel.cleanRental(rentalId);
                            mailView.showErrorMessage(R.string.error_rental_deleted_pm);
                            mailView.dismissProgress();
                            mailView.close();
                            return;
                        }
                        mailModel.loadCommunicationTemplate("RECEPTION_RENTAL_TEMPLATE",
                                (CommunicationTemplate template) -> {
                                    if(template == null) {
                                        noCommunicationTemplateError(R.string.email_no_template_rental_error);
                                        return;
                                    }

                                    if(mailView != null) {
                                        mailView.dismissProgress();
                                        checkRental(fileId, rentalId);
                                    }
                                });
                    });
        }
    }

    /**
     * Hides the send or create progress and shows the template error chosen by the caller.
     */
    private void noCommunicationTemplateError(int id) {
        if(mailView != null) {
            mailView.dismissProgress();
            mailView.showErrorMessage(id);
        }
    }

    /**
     * Files are cleaned with cleanFile and rentals with clean; both first verify existence, which
     * closes the view when the entity is missing.
     */
    @Override
    public void checkClean(int id, boolean isFile) {
        if(isFile) {
            if(checkNotExists(id, false))
                return;

            mailModel.cleanFile(id);
        }
        else {
            if(checkNotExists(id, true))
                return;

            mailModel.clean(id);
        }
    }

    @Override
    public void close() {
        mailView.close();
    }

    @Override
    public void networkError() {
        // Progress is cleared so a failed step is not resumed automatically when the view is
        // recreated.
        if(mailView != null) {
            mailView.dismissProgress();
            mailView.showErrorMessage(R.string.error_network);
            mailView.setCurrentProgress(null);
        }
    }

    @Override
    public void apiError(ErrorEvent error)
    {
        if(mailView != null) {
            mailView.setCurrentProgress(null);
            mailView.dismissProgress();
            // Only HTTP 401 and 500 are matched against API error codes; any other status, for
            // example 404, shows the generic unknown error.
            if(error.getCode() == 401 || error.getCode() == 500) {
                if(error.getErrorCode().equals(ApiCodes.ERROR_DEVICE_WITHOUT_VALID_LICENSE.toString())) {
                    // The invalid-license message takes the device UUID as a format argument.
                    mailView.showErrorMessage(R.string.error_api_auth_invalid_license, SerialUtil.getUuid());
                } else if(error.getErrorCode().equals(ApiCodes.ERROR_DEVICE_PERMANENTLY_DISABLED.toString())) {
                    mailView.showErrorMessage(R.string.error_api_auth_deactivated);
                } else if(error.getErrorCode().equals(ApiCodes.ERROR_UNABLE_TO_SAVE_OBJECT.toString())) {
                    mailView.showErrorMessage(R.string.error_api_courtesy_not_returned);
                }
                else {
                    // For other codes every ApiCodes entry whose string equals the error code
                    // shows its complex message; if none matches, only the progress is dismissed
                    // and no message appears.
                    ApiCodes[] apiCodes = ApiCodes.values();
                    for(ApiCodes code : apiCodes)
                    {
                        if(error.getErrorCode().equals(code.toString()))
                            mailView.showComplexMessage(code.errorCode);
                    }
                }
            }
            else {
                mailView.showErrorMessage(R.string.error_api_unknown);
            }
        }
    }

    /**
     * Returns true only when the model is present, reports the entity missing, and the view is
     * bound, in which case the view has already shown an error and closed. If either field is null
     * it returns false, so callers proceed even for an entity that is missing.
     */
    private boolean checkNotExists(int id, boolean rental) {
        if(rental) {
            if(mailModel != null) {
                if (mailModel.rentalNotExist(id)) {
                    if (mailView != null) {
                        mailView.showErrorMessage(R.string.error_not_found_rental);
                        mailView.close();
                        return true;
                    }
                }
            }
        }
        else {
            if(mailModel != null) {
                if (mailModel.fileNotExist(id)) {
                    if (mailView != null) {
                        mailView.showErrorMessage(R.string.error_not_found_file);
                        mailView.close();
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
