/*
 * Drives the signing screen for a rental record, with the same flow as the file screen but using
 * the model's rental calls. The PDF name gets the rental id appended, and the signature pad shows
 * only when the confirmed flag is true. The email view opens after two parties are linked rather
 * than three. Employee signing chooses its next step from the rental's start date and the stored
 * "signatures" preference, while client signing always goes on to the email view. As with files,
 * bind creates the model and must come first, and callbacks return early once unbind has cleared
 * the view.
 */
package com.brivimex.receptionapp.sign.presenter;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.ApiCodes;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.sign.DocumentSignContract;
import com.brivimex.receptionapp.sign.model.DocumentSignModel;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.utils.SerialUtil;

import java.io.File;

public class RentalDocumentSignPresenter implements DocumentSignContract.UserActionListener {

    /**
     * Created in bind and set to null in unbind. Callbacks in signDocumentPersonnel and
     * signDocumentClient check it because unbind may run while a check is still pending.
     */
    private DocumentSignContract.Model signModel;
    private DocumentSignContract.View signView;
    private int id;
    /**
     * Only ever reset to false by the presenter; the view sets it to true.
     */
    private boolean isSignButtonClicked;

    @Override
    public void bind(DocumentSignContract.View signView, int id) {
        this.signView = signView;
        signModel = new DocumentSignModel();
        this.id = id;
    }

    @Override
    public void unbind() {
        signModel.unbind();
        signModel = null;
        signView = null;
    }

    @Override
    public void emptySignature() {
        // Uses signView without a null check, so it needs a bound view.
        signView.clearSignature();
    }

    @Override
    public void signDocument(int rentalId, boolean isAnySignaturePresent) {
        if (checkNotExists(rentalId)) {
            // A missing rental also clears the button flag.
            setSignButtonClicked(false);
            return;
        }
        signModel.loadSignatureRental(rentalId, new DocumentSignContract.SignatureLoadCallback() {
            @Override
            public void onClientSignature(String path, Person customer) {
                if (signView != null) {
                    // Falls back to "" when the customer or its name is null, so processSignature
                    // always receives a non-null name.
                    String customerName = (customer != null && customer.getName() != null) ? customer.getName() : "";
                    if (isAnySignaturePresent) {
                        signView.processSignature(path, customerName);
                    } else {
                        setSignButtonClicked(false);
                        signView.showNoSignatureDialog(path);
                    }
                }
            }

            @Override
            public void onEmployeeSignature(String path) {
                if (signView != null) {
                    if (isAnySignaturePresent) {
                        signModel.loadPersonnel(personnel -> {
                            if (signView != null) {
                                signView.showDialogPersonnel(personnel, path);
                            }
                        });
                    } else {
                        setSignButtonClicked(false);
                        signView.showNoSignatureToast();
                    }
                } else {
                    // The flag is reset even with the view gone. onClientSignature leaves it as is
                    // in that case.
                    setSignButtonClicked(false);
                }
            }
        });
    }

    @Override
    public void openEmailView(int rentalId) {
        if (checkNotExists(rentalId)) {
            return;
        }
        // The email view opens once both owner and driver have been linked
        int[] count = {0};

        // The counter lives in a one-element array so the anonymous callbacks can change it. Owner
        // and driver each add one, and the view opens when the count hits exactly 2.
        signModel.loadAndLinkRentalAddressed(rentalId, new DocumentSignContract.LinkAddressedRentalCallback() {
            @Override
            public void onOwnerCountUp() {
                count[0]++;
                if (count[0] == 2 && signView != null) {
                    signView.showEmailView("rental_id");
                }
            }

            @Override
            public void onDriverCountUp() {
                count[0]++;
                if (count[0] == 2 && signView != null) {
                    signView.showEmailView("rental_id");
                }
            }
        });
    }

    @Override
    public void close() {
        signView.close();
    }

    @Override
    public void loadDocument(int rentalId, String folderPath) {
        if (checkNotExists(rentalId)) {
            return;
        }
        signModel.loadRental(rentalId, rental -> {
            if (signView == null) {
                return;
            }
            // The language key is per rental. For example, rentalId 12 reads "rental_language_12",
            // and "en" is the default.
            String language = PreferencesUtil.load("rental_language_" + rentalId, "en");
            // The rental id is appended to the name. For example, "Rental" and id 12 give
            // "Rental12", opened as folderPath + "/Rental12.pdf".
            String rentalDocumentName = rental.getDocumentName(language) + rentalId;

            signView.setUpPdf(new File(folderPath + "/" + rentalDocumentName + ".pdf"));
        });
    }

    @Override
    public void checkDocumentConfirmed(int rentalId) {
        if (checkNotExists(rentalId)) {
            return;
        }
        signModel.loadRental(rentalId, rental -> {
            if (signView == null) {
                return;
            }
            // Only a true confirmed flag shows the pad; a null flag counts as false, and no date
            // is consulted here.
            if (rental.isDocumentConfirmed() != null && rental.isDocumentConfirmed()) {
                signView.showSignaturePad();
            }
        });
    }

    @Override
    public void confirmDocument(int rentalId) {
        if (checkNotExists(rentalId)) {
            return;
        }
        signModel.confirmDocumentRental(rentalId, () -> {
            if (signView == null) {
                return;
            }
            signView.showSignaturePadAnimated();
        });
    }

    @Override
    public void revokeDocument(int rentalId) {
        if (checkNotExists(rentalId)) {
            return;
        }
        // The completion callback below checks signView, since the view may be gone when the
        // revoke ends.
        signView.showLoading();
        // When the revoke finishes and a view is still bound, loading is hidden and the
        // replacement car view opens for the rental.
        signModel.revokeDocumentRental(rentalId, () -> {
            if (signView == null) {
                return;
            }
            signView.hideLoading();
            signView.showReplacementCarView(rentalId);
        });
    }

    @Override
    public void loadId() {
        signView.showId(id);
    }

    @Override
    public void loadSignatureUser(int rentalId) {
        if (checkNotExists(rentalId)) {
            return;
        }
        signModel.loadSignatureRental(rentalId, new DocumentSignContract.SignatureLoadCallback() {
            @Override
            public void onClientSignature(String path, Person customer) {
                if (signView != null) {
                    signView.showSignatureClient();
                }
            }

            @Override
            public void onEmployeeSignature(String path) {
                if (signView != null) {
                    signView.showSignatureEmployee();
                }
            }
        });
    }

    @Override
    public void setSignButtonClicked(boolean isSignButtonClicked) {
        this.isSignButtonClicked = isSignButtonClicked;
    }

    @Override
    public boolean isSignButtonClicked() {
        return isSignButtonClicked;
    }

    @Override
    public void signDocumentPersonnel(int type, int staffId, File documentFile) {
        // Unlike signDocumentClient, this path does not clear the button flag when the rental is
        // missing.
        if (checkNotExists(type)) {
            return;
        }

        // The dialog opens only after the existence check has passed.
        signView.showDialogSignature();

        signModel.checkRentalExists(type, exists -> {

            // With no view bound, a deleted rental does not stop at this block, and the button
            // flag is not reset on this path.
            if (!exists && signView != null) {
                signView.showErrorMessage(R.string.error_rental_deleted_pm);
                signView.dismissDialogSignature();
                signModel.clearRental(type);
                signView.close();
                return;
            }

            // unbind may have cleared the model while checkRentalExists was pending. Returning
            // here keeps the later model calls from running.
            if (signModel == null) {
                return;
            }

            // Existence is checked again after the asynchronous step, and once more after signing
            // completes.
            if (checkNotExists(type)) {
                return;
            }

            signModel.signRentalPersonnel(type, staffId, documentFile, () -> {
                if (signView == null) {
                    return;
                }
                signView.dismissDialogSignature();
                if (checkNotExists(type)) {
                    return;
                }

                signModel.loadRental(type, rental -> {
                    // Without a start date, Signature_Start in the stored "signatures" decides;
                    // with one, Signature_End decides. A match reloads signature state, and
                    // anything else opens the email flow. For example, a null start with
                    // "Signature_Start" reloads.
                    if ((rental.getStart() == null && PreferencesUtil.load("signatures", "").contains("Signature_Start")) ||
                            (rental.getStart() != null && PreferencesUtil.load("signatures", "").contains("Signature_End"))) {
                        loadSignatureUser(type);
                    } else {
                        openEmailView(type);
                    }

                });
            });
        });

    }

    @Override
    public void signDocumentClient(int type, File documentFile) {
        if (checkNotExists(type)) {
            setSignButtonClicked(false);
            return;
        }

        signView.showDialogSignature();

        signModel.checkRentalExists(type, exists -> {

            // A deleted rental with a bound view shows the error, drops the local rental and
            // closes the screen.
            if (!exists && signView != null) {
                signView.showErrorMessage(R.string.error_rental_deleted_pm);
                signView.dismissDialogSignature();
                signModel.clearRental(type);
                signView.close();
                return;
            }

            if (signModel == null) {
                // Each early exit on this path clears the button flag so the view can accept a new
                // press.
                setSignButtonClicked(false);
                return;
            }

            if (checkNotExists(type)) {
                setSignButtonClicked(false);
                return;
            }

            signModel.signRentalClient(type, documentFile, () -> {
                if (signView == null) {
                    setSignButtonClicked(false);
                    return;
                }
                signView.dismissDialogSignature();
                // Client signing always goes on to the email flow; no date is checked on this
                // path.
                openEmailView(type);
            });
        });
    }

    @Override
    public void networkError() {
        if (signView != null) {
            signView.dismissDialogSignature();
            signView.showErrorMessage(R.string.error_network);
        }
    }

    @Override
    public void apiError(ErrorEvent error) {
        if (signView != null) {
            // Only statuses 401 and 500 are decoded by error code; any other status gets the
            // generic unknown-error message.
            if (error.getCode() == 401 || error.getCode() == 500) {
                signView.dismissDialogSignature();
                if (error.getErrorCode().equals(ApiCodes.ERROR_DEVICE_WITHOUT_VALID_LICENSE.toString())) {
                    signView.showErrorMessage(R.string.error_api_auth_invalid_license, SerialUtil.getUuid());
                } else if (error.getErrorCode().equals(ApiCodes.ERROR_DEVICE_PERMANENTLY_DISABLED.toString())) {
                    signView.showErrorMessage(R.string.error_api_auth_deactivated);
                } else if (error.getErrorCode().equals(ApiCodes.ERROR_UNABLE_TO_SAVE_OBJECT.toString())) {
                    signView.showErrorMessage(R.string.error_api_courtesy_not_returned);
                } else {
                    // Shows every ApiCodes value whose text equals the error code. With no match,
                    // nothing is shown beyond the dismissed dialog.
                    for (ApiCodes apiError : ApiCodes.values()) {
                        if (error.getErrorCode().equals(apiError.toString())) {
                            signView.showComplexMessage(apiError.errorCode);
                        }
                    }
                }
            } else {
                signView.dismissDialogSignature();
                signView.showErrorMessage(R.string.error_api_unknown);
            }
        }
    }

    private boolean checkNotExists(int fileId) {
        // Takes a rental id despite the parameter name. It returns true only when the rental is
        // missing and a view is bound; with no view it returns false and callers go on.
        if (signModel.rentalNotExist(fileId)) {
            if (signView != null) {
                signView.showErrorMessage(R.string.error_not_found_rental);
                signView.close();
                return true;
            }
        }
        return false;
    }

}
