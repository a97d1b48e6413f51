/*
 * Drives the signing screen for a file record. It loads the file's PDF into the view, shows the
 * signature pad once the document is confirmed, and runs the employee and client signing steps.
 * Most actions first ask the model whether the file id is known, then call an asynchronous model
 * method whose callback updates the view. Those callbacks check signView for null because unbind
 * clears it while model work may still be running. bind must run before any other call, since it
 * creates the model and stores the view and id.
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

public class FileDocumentSignPresenter implements DocumentSignContract.UserActionListener {

    /**
     * Created in bind and set to null in unbind, so every action that uses it has to be called
     * between those two.
     */
    private DocumentSignContract.Model signModel;
    private DocumentSignContract.View signView;
    /**
     * Stored at bind time; the only use is loadId, which passes it to the view.
     */
    private int id;
    /**
     * The view sets this through setSignButtonClicked. The presenter only ever resets it to false,
     * on failed, aborted or finished sign paths.
     */
    private boolean isSignButtonClicked;

    @Override
    public void bind(DocumentSignContract.View signView, int id) {
        this.signView = signView;
        // Each bind creates a fresh DocumentSignModel, so state held by the model does not carry
        // over from a previous bind.
        signModel = new DocumentSignModel();
        this.id = id;
    }

    @Override
    public void unbind() {
        // The model is unbound before both references are dropped. Callbacks that finish later
        // then find signView null and return early.
        signModel.unbind();
        signModel = null;
        signView = null;
    }

    @Override
    public void loadDocument(int fileId, String folderPath) {
        // checkNotExists returns true only when the file is missing and a view is bound. With no
        // view it returns false and the load goes ahead.
        if (checkNotExists(fileId)) {
            return;
        }
        signModel.loadFile(fileId, file -> {
            // The language is stored per file. For example, fileId 7 reads "file_language_7", and
            // "en" is used when nothing is stored.
            String language = PreferencesUtil.load("file_language_" + fileId, "en");
            // The agreement type is kept per file id.
            String agreement = PreferencesUtil.load(String.format("pm_generate_%d_agreement", fileId), "agreement");
            // The return document name is used only when the file has a pick-up date and the
            // stored agreement is "customersatisfaction". Every other case uses the document name
            // for the chosen language.
            String fileDocumentName = file.getPickUpDate() != null && (agreement.equals("customersatisfaction")) ?
                    file.getDocumentNameRetour() : file.getDocumentName(language);

            if (signView == null) {
                return;
            }
            // The path is folderPath + "/" + name + ".pdf". For example, folder "/docs" and name
            // "Contract" give "/docs/Contract.pdf".
            signView.setUpPdf(new File(folderPath + "/" + fileDocumentName + ".pdf"));
        });
    }

    @Override
    public void checkDocumentConfirmed(int fileId) {
        if (checkNotExists(fileId)) {
            return;
        }
        signModel.loadFile(fileId, file -> {
            if (signView == null) {
                return;
            }
            // The pad is shown when the confirmed flag is true or the file already has a pick-up
            // date. A null flag counts as not confirmed.
            if ((file.isDocumentConfirmed() != null && file.isDocumentConfirmed()) || file.getPickUpDate() != null) {
                signView.showSignaturePad();
            }
        });
    }

    @Override
    public void confirmDocument(int fileId) {
        if (checkNotExists(fileId)) {
            return;
        }
        signModel.confirmDocumentFile(fileId, () -> {
            if (signView == null) {
                return;
            }
            signView.showSignaturePadAnimated();
        });
    }

    @Override
    public void revokeDocument(int fileId) {
        if (checkNotExists(fileId)) {
            return;
        }
        // Like the other callbacks, this one skips the view when it is no longer bound when the
        // revoke finishes.
        signView.showLoading();
        signModel.revokeDocumentFile(fileId, () -> {
            if (signView == null) {
                return;
            }
            signView.hideLoading();
            signView.showDamageCarView(fileId);
        });
    }

    @Override
    public void loadId() {
        signView.showId(id);
    }

    @Override
    public void loadSignatureUser(int fileId) {
        if (checkNotExists(fileId)) {
            return;
        }
        // Each of the two callbacks only marks the matching signature as present on the view.
        signModel.loadSignatureFile(fileId, new DocumentSignContract.SignatureLoadCallback() {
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
        // The signature dialog opens before the existence check. processExists dismisses it again
        // if the model reports the file gone.
        signView.showDialogSignature();

        signModel.checkFileExists(type, exists -> {

            // Signing goes on only when checkFileExists reports true and the model still knows the
            // id. Otherwise the flag is cleared, and a missing file with a bound view also closes
            // the screen.
            if (!processExists(type, exists) && !checkNotExists(type)) {

                signModel.signFilePersonnel(type, staffId, documentFile, () -> {
                    // If the view went away while signing, only the button flag is reset.
                    if (signView == null) {
                        setSignButtonClicked(false);
                        return;
                    }
                    signView.dismissDialogSignature();
                    // The stored "signatures" preference picks the next step. If it contains
                    // Signature_Client, signature state is reloaded and the flag is cleared.
                    // Otherwise openEmailView runs and the flag keeps its value.
                    if (PreferencesUtil.load("signatures", "").contains("Signature_Client")) {
                        loadSignatureUser(type);
                        setSignButtonClicked(false);
                    } else {
                        openEmailView(type);
                    }
                });
            } else {
                setSignButtonClicked(false);
            }
        });

    }

    @Override
    public void signDocumentClient(int type, File documentFile) {
        // Non-positive ids return at once, without touching the view or the flag.
        if (type <= 0) {
            return;
        }
        signView.showDialogSignature();

        signModel.checkFileExists(type, exists -> {

            if (!processExists(type, exists) && !checkNotExists(type)) {

                signModel.signFileClientAndSendCheckList(type, documentFile, () -> {
                    if (signView == null) {
                        setSignButtonClicked(false);
                        return;
                    }
                    signView.dismissDialogSignature();
                    // The file is reloaded after the client signs. With a pick-up date the screen
                    // closes; without one, openEmailView starts linking the addressed parties.
                    signModel.loadFile(type, file -> {
                        if (file.getPickUpDate() != null) {
                            setSignButtonClicked(false);
                            signView.close();
                        } else {
                            openEmailView(type);
                        }
                    });
                });
            } else {
                setSignButtonClicked(false);
            }
        });
    }

    /**
     * Returns true and ends the screen only when the file is reported missing and a view is bound.
     * With no view it returns false even for a missing file.
     */
    private boolean processExists(int type, boolean exists) {
        if (!exists && signView != null) {
            signView.dismissDialogSignature();
            signModel.clearFile(type);
            signView.showErrorMessage(R.string.error_file_deleted_pm);
            signView.close();
            return true;
        }
        return false;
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
            // Only statuses 401 and 500 are decoded by error code; any other status shows the
            // generic unknown-error message. The license message receives the device UUID as its
            // argument.
            if (error.getCode() == 401 || error.getCode() == 500) {
                signView.dismissDialogSignature();
                if (error.getErrorCode().equals(ApiCodes.ERROR_DEVICE_WITHOUT_VALID_LICENSE.toString())) {
                    signView.showErrorMessage(R.string.error_api_auth_invalid_license, SerialUtil.getUuid());
                } else if (error.getErrorCode().equals(ApiCodes.ERROR_DEVICE_PERMANENTLY_DISABLED.toString())) {
                    signView.showErrorMessage(R.string.error_api_auth_deactivated);
                } else if (error.getErrorCode().equals(ApiCodes.ERROR_UNABLE_TO_SAVE_OBJECT.toString())) {
                    signView.showErrorMessage(R.string.error_api_courtesy_not_returned);
                } else {
                    // The fallback scans every ApiCodes value and shows each one whose text equals
                    // the error code. An unmatched code shows nothing beyond the dismissed dialog.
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

    @Override
    public void emptySignature() {
        signView.clearSignature();
    }

    @Override
    public void signDocument(int fileId, boolean isAnySignaturePresent) {
        if (checkNotExists(fileId)) {
            // A missing file also clears the button flag, so the view can accept another press.
            setSignButtonClicked(false);
            return;
        }
        signModel.loadSignatureFile(fileId, new DocumentSignContract.SignatureLoadCallback() {
            @Override
            public void onClientSignature(String path, Person customer) {
                if (signView == null) {
                    return;
                }
                // With nothing drawn, the flag is cleared and the no-signature dialog receives the
                // path. Otherwise the signature is processed with the customer name, or with ""
                // when the customer or its name is null.
                if (!isAnySignaturePresent) {
                    setSignButtonClicked(false);
                    signView.showNoSignatureDialog(path);
                    return;
                }

                String customerName = (customer != null && customer.getName() != null) ? customer.getName() : "";
                signView.processSignature(path, customerName);
            }

            @Override
            public void onEmployeeSignature(String path) {
                if (signView == null) {
                    return;
                }
                if (isAnySignaturePresent) {
                    // For an employee signature, the personnel list is loaded and passed to the
                    // personnel dialog together with the signature path.
                    signModel.loadPersonnel(personnel -> {
                        if (signView != null) {
                            signView.showDialogPersonnel(personnel, path);
                        }
                    });
                } else {
                    signView.showNoSignatureToast();
                    setSignButtonClicked(false);
                }
            }
        });
    }

    @Override
    public void openEmailView(int fileId) {
        if (checkNotExists(fileId)) {
            return;
        }
        // The email view opens once owner, driver and insured party have all been linked
        int[] count = {0};

        // A one-element array lets the anonymous callbacks change the counter, because captured
        // locals must be effectively final. Each callback adds one, and the view opens only when
        // the count hits exactly 3. For example, owner, driver and insured party give 1, 2, 3.
        signModel.loadAndLinkFileAddressed(fileId, new DocumentSignContract.LinkAddressedFileCallback() {
            @Override
            public void onOwnerCountUp() {
                count[0]++;
                if (count[0] == 3 && signView != null) {
                    // The view receives the key "file_id"; the rental presenter passes "rental_id"
                    // instead.
                    signView.showEmailView("file_id");
                }
            }

            @Override
            public void onDriverCountUp() {
                count[0]++;
                if (count[0] == 3 && signView != null) {
                    signView.showEmailView("file_id");
                }
            }

            @Override
            public void onInsuredPartyCountUp() {
                count[0]++;
                if (count[0] == 3 && signView != null) {
                    signView.showEmailView("file_id");
                }
            }
        });
    }

    @Override
    public void close() {
        signView.close();
    }

    private boolean checkNotExists(int fileId) {
        // The error and close happen only when a view is bound. A missing id with no view returns
        // false, so callers carry on.
        if (signModel.fileNotExist(fileId)) {
            if (signView != null) {
                signView.showErrorMessage(R.string.error_not_found_file);
                signView.close();
                return true;
            }
        }
        return false;
    }

}
