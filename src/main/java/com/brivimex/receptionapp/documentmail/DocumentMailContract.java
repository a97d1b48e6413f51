/*
 * Defines the contract for the document mail screen: a View it can drive, a UserActionListener
 * that reacts to user and network events, a Model for storage work, and one-method callback
 * interfaces for the Model's results. Actions are keyed by a document id plus an int type, while
 * the Model offers paired file and rental variants of loading addressees, checking, inserting
 * emails and updating status. Most Model lookups report through callbacks, but fileNotExist and
 * rentalNotExist answer directly.
 */
package com.brivimex.receptionapp.documentmail;

import com.brivimex.receptionapp.api.model.CommunicationOverview;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.data.model.Addressed;
import com.brivimex.receptionapp.data.model.CommunicationTemplate;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.repository.Repository;

import java.util.List;

public interface DocumentMailContract {
    /**
     * The screen side: it shows or hides the addressee list, its empty placeholder, progress
     * states, dialogs and messages.
     */
    interface View {

        void showAddressMails(List<Addressed> addressedList);

        void showErrorMessage(int message);

        void dismissProgress();

        void setCurrentProgress(String progressName);

        void showSendMailProgress();

        void close();

        void closeDialog();

        void showComplexMessage(int message);

        void showDialogAddEmptyError();

        /**
         * Overload whose extra arguments fill in the message.
         */
        void showErrorMessage(int message, Object... args);

        void showNoAddressedMessage();

        void showAddEmailDialog();

        void showEditEmailDialog(int id, String email);

        void showCreateCommunicationProgress();

        void showDamageRetour(Integer rentalId);

        void showRentalView(Integer rentalId);

        void showNoRentalDialog(Integer rentalId);

        /**
         * The show and hide calls for the list and for the placeholder come in pairs, so the
         * screen can switch between the two states.
         */
        void showAddressedList();

        void hideAddressedList();

        void showNoAddressedPlaceholder();

        void hideNoAddressedPlaceholder();
    }

    interface UserActionListener {
        /**
         * bind hands over the View the listener drives, and unbind is its counterpart.
         */
        void bind(View view);

        void unbind();

        /**
         * documentId and type together name what the action works on; every action below that
         * takes a document repeats the pair.
         */
        void loadAddressed(int documentId, int type);

        void sendMail(int documentId, int type);

        void networkError();

        void checkCurrentProgress(int fileId, int error, String message);

        void apiError(ErrorEvent message);

        /**
         * The finished flag is passed along with the id.
         */
        void checkClean(int id, boolean finished);

        void updateAddressedCheck(int addressedId, String check);

        void openAddEmailDialog();

        void openEditEmailDialog(int id, String email);

        void addAddressedEmail(int documentId, int type, String email);

        void openRentalView(Integer rentalId);

        void editAddressedEmail(int documentId, int type, int addressedId, String email);

        void close();

        void checkRental(int documentId, int type);

        void createCommunication(int type, int id);
    }

    interface Model {
        void cleanFile(int fileId);

        void updateStatus(int fileId, String status);

        /**
         * Overload that reports completion through a callback, instead of taking a status string.
         */
        void updateStatus(int fileId, Repository.UpdatedCallback updatedCallback);

        /**
         * Answers directly, unlike checkFileExists, which reports through FileCheckCallback.
         */
        boolean fileNotExist(int fileId);

        void clean(int id);

        void editAddressed(int addressedId, String email, EmailEditCallback emailEditCallback);

        void insertEmailFile(int fileId, String email, EmailInsertCallback emailInsertCallback);

        void findFile(int fileId, FileLoadCallback fileLoadCallback);

        void findAddressedCheckedFile(int fileId, EmailsAddressedCallback emailsAddressedCallback);

        void checkFileExists(int fileId, FileCheckCallback fileLoadCallback);

        void checkRentalExists(int rentalId, RentalCheckCallback rentalLoadCallback);

        void updateStatusRental(int rentalId, Repository.UpdatedCallback updatedCallback);

        void findAddressedCheckedRental(int rentalId, EmailsAddressedCallback emailsAddressedCallback);

        void cleanRental(int rentalId);

        void loadCommunicationTemplate(String key, CommunicationTemplateLoadCallback communicationTemplateLoadCallback);

        /**
         * Same signature as createCommunicationNoAddressed; the retour flag is passed to both.
         */
        void createCommunication(int type, CommunicationTemplate call, boolean retour, CommunicationCreateCallback emailsAddressedCallback);

        void createCommunicationNoAddressed(int type, CommunicationTemplate call, boolean retour, CommunicationCreateCallback emailsAddressedCallback);

        void insertEmailRental(int rentalId, String email, EmailInsertCallback emailInsertCallback);

        void findFileRental(int fileId, RentalLoadCallback rentalLoadCallback);

        void loadAddressedFile(int fileId, EmailsAddressedCallback emailsAddressedCallback);

        void findRental(int rentalId, RentalLoadCallback rentalLoadCallback);

        /**
         * Direct counterpart of checkRentalExists.
         */
        boolean rentalNotExist(int rentalId);

        void loadAddressedRental(int documentId, EmailsAddressedCallback callback);

        void unbind();

    }

    /**
     * Each callback below has a single method, so any of them can be given as a lambda.
     */
    interface EmailInsertCallback {
        void onEmailInserted();
    }

    interface FileLoadCallback {
        void onFileLoaded(File file);
    }

    /**
     * Reports a boolean flag rather than the file itself, although the method shares its name with
     * FileLoadCallback.
     */
    interface FileCheckCallback {
        void onFileLoaded(boolean finished);
    }

    interface RentalLoadCallback {
        void onRentalLoaded(Rental rental);
    }

    /**
     * Like FileCheckCallback, this carries only a boolean result for a rental.
     */
    interface RentalCheckCallback {
        void onRentalLoaded(boolean aBoolean);
    }

    interface EmailEditCallback {
        void onEmailEdited();
    }

    interface EmailsAddressedCallback {
        void onEmailAddressedLoaded(List<Addressed> addresseds);
    }

    interface CommunicationTemplateLoadCallback {
        void onCommunicationTemplateLoaded(CommunicationTemplate communicationTemplate);
    }

    /**
     * Gives the created CommunicationOverview to the caller of either createCommunication variant.
     */
    interface CommunicationCreateCallback {
        void onCommunicationCreated(CommunicationOverview communicationOverview);
    }

    interface SendMailCallback {
        void onMailSend();
    }
}
