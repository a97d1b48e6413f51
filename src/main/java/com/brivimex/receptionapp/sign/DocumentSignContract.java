/*
 * Declares the roles of the document signing screen: the view it shows, the presenter reacting to
 * the user, the model doing the loading and signing, and single-purpose callbacks the model
 * answers through. A presenter is bound to a view and one file or rental id, and its methods cover
 * loading the PDF, checking and changing confirmation, gathering employee and client signatures
 * and opening follow-up screens. Most model operations come in a file and a rental form, so a
 * presenter uses the side matching the kind of document it was bound to.
 */
package com.brivimex.receptionapp.sign;

import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Personnel;
import com.brivimex.receptionapp.data.model.Rental;

import java.io.File;
import java.util.List;

/**
 * Contract for reviewing and signing a file agreement or a rental contract.
 */
public interface DocumentSignContract {

    /**
     * Implemented by the signing screen; every method is a display or navigation step.
     */
    interface View {
        void setUpPdf(File file);

        void showId(int id);

        void showSignatureClient();

        void showSignatureEmployee();

        void showDialogPersonnel(List<Personnel> personnel, String sig);

        void showDialogSignature();

        void dismissDialogSignature();

        void showNoSignatureToast();

        void showNoSignatureDialog(String fileName);

        void processSignature(String fileName, String name);

        /**
         * Follow-up screens: the damage view takes a file id, the replacement view a rental id.
         */
        void showDamageCarView(int fileId);

        void showReplacementCarView(int rentalId);

        void showLoading();

        void hideLoading();

        void showSignaturePad();

        void showSignaturePadAnimated();

        void clearSignature();

        /**
         * The key is the extra name ("file_id" or "rental_id") under which the id is passed.
         */
        void showEmailView(String extraKey);

        void close();

        void showErrorMessage(int messageId);

        /**
         * Same as the one-argument form, with format arguments for the message.
         */
        void showErrorMessage(int messageId, Object... args);

        void showComplexMessage(int messageId);
    }

    /**
     * bind must come before the other calls, since it ties the presenter to its view and to the id
     * it works on.
     */
    interface UserActionListener {
        void bind(View view, int id);

        void unbind();

        void loadDocument(int id, String folderPath);

        void checkDocumentConfirmed(int id);

        void confirmDocument(int id);

        void revokeDocument(int id);

        void loadId();

        void loadSignatureUser(int id);

        /**
         * A flag the presenter stores and returns through isSignButtonClicked.
         */
        void setSignButtonClicked(boolean isSignButtonClicked);

        boolean isSignButtonClicked();

        /**
         * The employee signature also needs the staff id, unlike the client form below.
         */
        void signDocumentPersonnel(int id, int staffId, File documentFile);

        void signDocumentClient(int id, File documentFile);

        void networkError();

        void apiError(ErrorEvent error);

        void emptySignature();

        void signDocument(int id, boolean isAnySignaturePresent);

        void openEmailView(int id);

        void close();
    }

    /**
     * Every id is either a file id or a rental id; loadPersonnel and unbind are the only
     * operations without that split.
     */
    interface Model {
        void unbind();

        void loadAndLinkFileAddressed(int fileId, LinkAddressedFileCallback callback);

        void loadAndLinkRentalAddressed(int rentalId, LinkAddressedRentalCallback callback);

        void loadSignatureFile(int fileId, SignatureLoadCallback callback);

        void loadSignatureRental(int rentalId, SignatureLoadCallback callback);

        void loadPersonnel(LoadPersonnelCallback callback);

        void signRentalPersonnel(int rentalId, int personnelId, File file, SignCallback callback);

        void signFilePersonnel(int fileId, int personnelId, File file, SignCallback callback);

        void signRentalClient(int rentalId, File file, SignCallback callback);

        /**
         * Unlike signRentalClient, signing a file as the client also sends the check list.
         */
        void signFileClientAndSendCheckList(int fileId, File file, SignCallback callback);

        void loadFile(int fileId, LoadFileCallback callback);

        void loadRental(int rentalId, LoadRentalCallback callback);

        void checkRentalExists(int rentalId, RentalCheckCallback callback);

        void checkFileExists(int fileId, FileCheckCallback callback);

        /**
         * Neither clear operation takes a callback.
         */
        void clearRental(int rentalId);

        void clearFile(int fileId);

        void confirmDocumentFile(int fileId, UpdateCallback callback);

        void confirmDocumentRental(int rentalId, UpdateCallback callback);

        void revokeDocumentFile(int fileId, UpdateCallback callback);

        void revokeDocumentRental(int rentalId, UpdateCallback callback);

        /**
         * Answers at once with a boolean, unlike checkRentalExists and checkFileExists, which
         * answer through a callback.
         */
        boolean rentalNotExist(int rentalId);

        boolean fileNotExist(int fileId);
    }

    interface FileCheckCallback {
        void onFileLoaded(boolean exists);
    }

    interface RentalCheckCallback {
        void onRentalLoaded(boolean exists);
    }

    /**
     * The data model File is spelled out because java.io.File, imported above, names the PDF.
     */
    interface LoadFileCallback {
        void onFileLoaded(com.brivimex.receptionapp.data.model.File file);
    }

    interface LoadRentalCallback {
        void onRentalLoaded(Rental rental);
    }

    interface LoadPersonnelCallback {
        void onPersonnelLoaded(List<Personnel> personnel);
    }

    interface SignCallback {
        void onSigned();
    }

    interface UpdateCallback {
        void onUpdated();
    }

    /**
     * The path is the name of the signature step, e.g. "SIGUSER" or "ENDSIGCLIENT".
     */
    interface SignatureLoadCallback {
        /**
         * The client form also carries the customer, which the employee form does not.
         */
        void onClientSignature(String path, Person customer);

        void onEmployeeSignature(String path);
    }

    /**
     * The file form has one more callback than the rental form, for the insured party.
     */
    interface LinkAddressedFileCallback {
        void onOwnerCountUp();

        void onDriverCountUp();

        void onInsuredPartyCountUp();
    }

    interface LinkAddressedRentalCallback {
        void onOwnerCountUp();

        void onDriverCountUp();
    }
}
