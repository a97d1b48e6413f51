/*
 * Backs the document-mail screen. It reads and edits addressee emails and rental or file records
 * in local repositories, checks and loads server data through API repositories, and builds
 * outgoing email communications. Local reads return through their callbacks straight away. Server
 * calls are RxJava observables whose subscriptions collect in one shared CompositeSubscription,
 * and unbind() cancels them after closing the local repositories. Server results reach a callback
 * only when their status equals ApiStatuses.OK; stream errors go to ApiUtils::onError, and missing
 * local data is posted as an ErrorEvent on the default EventBus.
 */
package com.brivimex.receptionapp.documentmail.model;

import com.brivimex.receptionapp.api.ApiStatuses;
import com.brivimex.receptionapp.api.model.Communication;
import com.brivimex.receptionapp.api.model.CommunicationOverview;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.repository.ApiCommunicationRepository;
import com.brivimex.receptionapp.api.repository.ApiCommunicationTemplateRepository;
import com.brivimex.receptionapp.api.repository.ApiConfigRepository;
import com.brivimex.receptionapp.api.repository.ApiFileRepository;
import com.brivimex.receptionapp.api.repository.ApiRentalRepository;
import com.brivimex.receptionapp.api.repository.ApiRepository;
import com.brivimex.receptionapp.data.model.Addressed;
import com.brivimex.receptionapp.data.model.CommunicationTemplate;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.repository.AddressedRepository;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.documentmail.DocumentMailContract;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.ObjectUtils;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Each instance owns its own repository objects and subscription set, so one model should live and
 * be unbound together with one screen.
 */
public class DocumentMailModel implements DocumentMailContract.Model {

    /**
     * Only the three local repositories (rental, file, addressed) are closed in unbind; the API
     * repositories are released only through their subscriptions.
     */
    private Repository.Rental           rentalRepository = new RentalRepository();
    private Repository.File             fileRepository = new FileRepository();
    private Repository.Addressed        addressedRepository = new AddressedRepository();
    private ApiRepository.Config        apiConfigRepository = new ApiConfigRepository();
    private ApiRepository.CommunicationTemplate apiCommunicationTemplateRepository = new ApiCommunicationTemplateRepository();
    private ApiRepository.Communication apiCommunicationRepository = new ApiCommunicationRepository();
    private ApiRepository.File apiFileRepository = new ApiFileRepository();
    private ApiRepository.Rental apiRentalRepository = new ApiRentalRepository();

    /**
     * Holds every server subscription made by this model. Once unsubscribed, a
     * CompositeSubscription immediately unsubscribes anything added later, so calls made after
     * unbind never deliver results.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void loadAddressedFile(int fileId, DocumentMailContract.EmailsAddressedCallback emailsAddressedCallback) {

        // Expects a file to exist for fileId, because the entity returned by find is used directly
        // to read its addressee emails.
        emailsAddressedCallback.onEmailAddressedLoaded(fileRepository.find(fileId).getAddressedEmails());

    }

    @Override
    public void loadAddressedRental(int rentalId, DocumentMailContract.EmailsAddressedCallback emailsAddressedCallback) {

        emailsAddressedCallback.onEmailAddressedLoaded(rentalRepository.find(rentalId).getAddressedEmails());

    }

    @Override
    public void insertEmailFile(int fileId, String email, DocumentMailContract.EmailInsertCallback emailInsertCallback) {

        // Stores the address with nulls, 0 and the fixed literals "checked" and "other", the same
        // pattern as insertEmailRental. The callback is passed as a method reference, so it fires
        // whenever the repository reports the insert.
        fileRepository.addAddressed(fileId, email, null, null, 0, "checked", "other", emailInsertCallback::onEmailInserted);

    }

    @Override
    public void insertEmailRental(int rentalId, String email, DocumentMailContract.EmailInsertCallback emailInsertCallback) {

        rentalRepository.addAddressed(rentalId, email, null, null, 0, "checked", "other", emailInsertCallback::onEmailInserted);

    }

    @Override
    public void editAddressed(int addressedId, String email, DocumentMailContract.EmailEditCallback emailEditCallback) {

        // The edit callback is forwarded the same way, so the repository decides when
        // onEmailEdited runs.
        addressedRepository.edit(addressedId, email, emailEditCallback::onEmailEdited);

    }

    @Override
    public void updateStatus(int addressedId, String status) {

        addressedRepository.updateStatus(addressedId, status);

    }

    /**
     * Overload keyed by a file id: it resolves the file's rental and updates that rental's status,
     * not the file's.
     */
    @Override
    public void updateStatus(int fileId, Repository.UpdatedCallback updatedCallback) {

        Rental rental = rentalRepository.find(fileRepository.findRentalId(fileId));
        // Example: a rental where damageAndReplacementCar() is true becomes "edited"; otherwise
        // the status is set to null.
        if (rental.damageAndReplacementCar()) {

            rentalRepository.updateStatus(rental.getId(), "edited", updatedCallback);

        } else {

            rentalRepository.updateStatus(rental.getId(), null, updatedCallback);

        }

    }

    /**
     * Return-trip variant: "edited_retour" needs both an end value and damageAndReplacementCar();
     * with end null the status is set to null even for a damage rental.
     */
    @Override
    public void updateStatusRental(int rentalId, Repository.UpdatedCallback updatedCallback) {

        Rental rental = rentalRepository.find(rentalId);
        if (rental.getEnd() != null && rental.damageAndReplacementCar()) {

            rentalRepository.updateStatus(rentalId, "edited_retour", updatedCallback);

        } else {

            rentalRepository.updateStatus(rentalId, null, updatedCallback);

        }

    }

    @Override
    public void findFileRental(int fileId, DocumentMailContract.RentalLoadCallback rentalLoadCallback) {

        rentalLoadCallback.onRentalLoaded(rentalRepository.find(fileRepository.findRentalId(fileId)));

    }

    @Override
    public void findFile(int fileId, DocumentMailContract.FileLoadCallback fileLoadCallback) {

        fileLoadCallback.onFileLoaded(fileRepository.find(fileId));

    }

    @Override
    public void checkRentalExists(int rentalId, DocumentMailContract.RentalCheckCallback rentalCheckCallback) {

        // A zero or negative id returns without a server call, and the callback is never invoked,
        // so callers must not wait on it for such ids.
        if (rentalId <= 0) {

            return;

        }

        Subscription subscription = apiRentalRepository.findRental(rentalId).subscribe(rentalOverview -> {

            // A non-OK status also leaves the callback uncalled, so "no answer" and "false" are
            // different outcomes.
            if (rentalOverview.getStatus().equals(ApiStatuses.OK.toString())) {

                // Reports true only for exactly one rental. A null list, an empty list or two or
                // more matches all give false.
                rentalCheckCallback.onRentalLoaded(rentalOverview.getRentals() != null && rentalOverview.getRentals().size() == 1);

            }

        }, ApiUtils::onError);
        subscriptions.add(subscription);

    }

    @Override
    public void checkFileExists(int fileId, DocumentMailContract.FileCheckCallback fileCheckCallback) {

        if (fileId <= 0) {

            return;

        }

        Subscription subscription = apiFileRepository.findFile(fileId).subscribe(fileOverview -> {

            if (fileOverview.getStatus().equals(ApiStatuses.OK.toString())) {

                List<File> fileResponse = fileOverview.getFiles();
                fileCheckCallback.onFileLoaded(fileResponse != null && fileResponse.size() == 1);

            }

        }, ApiUtils::onError);
        subscriptions.add(subscription);

    }

    /**
     * Two-step lookup: the named config's value holds a template id, which the private overload
     * then fetches.
     */
    @Override
    public void loadCommunicationTemplate(String configName, DocumentMailContract.CommunicationTemplateLoadCallback communicationTemplateLoadCallback) {

        Subscription subscription = apiConfigRepository.findByName(configName).subscribe(configOverview -> {

            // A null response or a non-OK status ends silently without a callback. The
            // valid-but-unusable cases below call back with null instead.
            if (configOverview != null && configOverview.getStatus().equals(ApiStatuses.OK.toString())) {

                // The first config's value must be present, non-empty and integer per
                // ObjectUtils.isInt. Example: "12" loads template 12, while "abc" or an empty
                // config list yields null. "0" passes this check and then gets null from the id
                // check in the overload.
                if (configOverview.getConfigs().size() >= 1
                        && configOverview.getConfigs().get(0).getValue() != null
                        && !configOverview.getConfigs().get(0).getValue().isEmpty()
                        && ObjectUtils.isInt(configOverview.getConfigs().get(0).getValue())) {

                    loadCommunicationTemplate(Integer.parseInt(configOverview.getConfigs().get(0).getValue()), communicationTemplateLoadCallback);

                } else {

                    communicationTemplateLoadCallback.onCommunicationTemplateLoaded(null);

                }

            }

        }, ApiUtils::onError);
        subscriptions.add(subscription);

    }

    /**
     * Ids at or below zero answer null at once without a server call.
     */
    private void loadCommunicationTemplate(int id, DocumentMailContract.CommunicationTemplateLoadCallback communicationTemplateLoadCallback) {

        if (id <= 0) {

            communicationTemplateLoadCallback.onCommunicationTemplateLoaded(null);
            return;

        }

        Subscription subscription = apiCommunicationTemplateRepository.find(id).subscribe(communicationTemplateOverview -> {

            // Only the first template is used. A null response, an empty template list or a non-OK
            // status all yield null, so every delivered response calls back exactly once.
            if (communicationTemplateOverview != null && !communicationTemplateOverview.getCommunicationTemplates().isEmpty() && communicationTemplateOverview.getStatus().equals(ApiStatuses.OK.toString())) {

                communicationTemplateLoadCallback.onCommunicationTemplateLoaded(communicationTemplateOverview.getCommunicationTemplates().get(0));

            } else {

                communicationTemplateLoadCallback.onCommunicationTemplateLoaded(null);

            }

        }, ApiUtils::onError);
        subscriptions.add(subscription);

    }

    /**
     * Builds an email communication from a local file (isFile true) or rental. It addresses it to
     * the record's main addressee with the other addressees as BCC, then sends it to the server.
     */
    @Override
    public void createCommunication(int id, CommunicationTemplate communicationTemplate, boolean isFile, DocumentMailContract.CommunicationCreateCallback communicationCreateCallback) {

        File file = null;
        Rental rental = null;
        Addressed mainAddressed;
        List<Addressed> bccAddresses;
        String language;

        if (isFile) {

            file = fileRepository.find(id);
            // A missing record is reported on the EventBus and the callback is never called.
            if (file == null) {

                EventBus.getDefault().post(new ErrorEvent(new Throwable("Communication File id " + id + " == null")));
                return;

            }
            mainAddressed = fileRepository.findAddressedTo(file.getId());
            // BCC addresses are looked up only when a main addressee exists, and the main
            // addressee's id is passed along with the file id.
            bccAddresses = mainAddressed != null ? fileRepository.findAddressedBcc(file.getId(), mainAddressed.getId()) : null;
            // Language comes from a per-record preference, default "en". The template returns body
            // and subject for that language.
            language = PreferencesUtil.load("file_language_" + id, "en");

        } else {

            rental = rentalRepository.find(id);
            if (rental == null) {

                EventBus.getDefault().post(new ErrorEvent(new Throwable("Communication Rental id " + id + " == null")));
                return;

            }
            mainAddressed = rentalRepository.findAddressedTo(rental.getId());
            if (mainAddressed != null) {

                bccAddresses = rentalRepository.findAddressedBcc(rental.getId(), mainAddressed.getId());

            } else {

                bccAddresses = null;

            }
            language = PreferencesUtil.load("rental_language_" + id, "en");

        }

        Communication communication = new Communication();
        communication.setBody(communicationTemplate.getBodyByLanguage(language));
        communication.setSubject(communicationTemplate.getSubjectByLanguage(language));

        if (isFile) {

            // A stored document id of 0 means none is saved, so documentId stays unset. Example:
            // file 7 reads key "pm_7_agreement_document".
            int documentId = PreferencesUtil.load(String.format("pm_%d_agreement_document", file.getId()), 0);
            if (documentId != 0) {

                communication.setDocumentId(documentId);

            }

            communication.setFileId(file.getId());

        } else {

            int documentId = PreferencesUtil.load(String.format("pm_%d_rental_document", rental.getId()), 0);
            if (documentId != 0) {

                communication.setDocumentId(documentId);

            }

            // A rental linked to a file carries both ids; a rental without a file carries only the
            // rental id.
            if (rental.getFile() != null) {

                communication.setFileId(rental.getFile().getId());

            }
            communication.setRentalId(rental.getId());

        }

        communication.setCurrentStatus("pending");
        communication.setType("email");
        communication.setDirection("send to");
        // Without a main addressee, the communication has neither contact nor recipient, but it is
        // still created.
        if (mainAddressed != null) {

            communication.setContact(mainAddressed.getType());
            communication.setTo(mainAddressed.getEmail());

        }
        communication.setPersonnelId(isFile ? file.getPersonnelId() : rental.getPersonnelId());

        // Joins BCC emails with commas and no trailing comma. Example: [a, b, c] gives "a,b,c". A
        // null list leaves an empty string, so bcc is always set.
        StringBuilder bcc = new StringBuilder("");
        if (bccAddresses != null) {

            for (int i = 0; i < bccAddresses.size(); i++) {

                bcc.append(bccAddresses.get(i).getEmail());
                if (bccAddresses.size() - 1 != i) {

                    bcc.append(",");

                }

            }

        }
        communication.setBcc(bcc.toString());

        // The create observable is built here but only runs when requestCreateCommunication
        // subscribes to it.
        requestCreateCommunication(id, isFile, apiCommunicationRepository.create(communication), communicationCreateCallback);

    }

    /**
     * Same document-id, file and rental id logic as createCommunication. It sets no recipient, BCC
     * or current status, uses the fixed contact "other", and does no null check or ErrorEvent for
     * the looked-up record.
     */
    @Override
    public void createCommunicationNoAddressed(int id, CommunicationTemplate communicationTemplate, boolean isFile, DocumentMailContract.CommunicationCreateCallback communicationCreateCallback) {

        File file = null;
        Rental rental = null;
        String language;

        if (isFile) {

            file = fileRepository.find(id);
            language = PreferencesUtil.load("file_language_" + id, "en");

        } else {

            rental = rentalRepository.find(id);
            language = PreferencesUtil.load("rental_language_" + id, "en");

        }

        Communication communication = new Communication();

        if (isFile) {

            int documentId = PreferencesUtil.load(String.format("pm_%d_agreement_document", file.getId()), 0);
            if (documentId != 0) {

                communication.setDocumentId(documentId);

            }

            communication.setFileId(file.getId());

        } else {

            int documentId = PreferencesUtil.load(String.format("pm_%d_rental_document", rental.getId()), 0);
            if (documentId != 0) {

                communication.setDocumentId(documentId);

            }

            if (rental.getFile() != null) {

                communication.setFileId(rental.getFile().getId());

            }
            communication.setRentalId(rental.getId());

        }

        communication.setType("email");
        communication.setDirection("send to");
        communication.setContact("other");
        communication.setBody(communicationTemplate.getBodyByLanguage(language));
        communication.setSubject(communicationTemplate.getSubjectByLanguage(language));
        communication.setPersonnelId(isFile ? file.getPersonnelId() : rental.getPersonnelId());

        requestCreateCommunication(id, isFile, apiCommunicationRepository.create(communication), communicationCreateCallback);

    }

    /**
     * Subscribes to the create request. Only an OK, non-null response reaches the callback; others
     * are dropped without notice.
     */
    private void requestCreateCommunication(int id, boolean isFile, Observable<CommunicationOverview> communicationOverviewObservable, DocumentMailContract.CommunicationCreateCallback communicationCreateCallback) {

        Subscription subscription = communicationOverviewObservable.subscribe(communicationOverview -> {

            if (communicationOverview != null && communicationOverview.getStatus().equals(ApiStatuses.OK.toString())) {

                communicationCreateCallback.onCommunicationCreated(communicationOverview);

            }

        }, ApiUtils::onError);
        subscriptions.add(subscription);

    }

    @Override
    public void findRental(int id, DocumentMailContract.RentalLoadCallback rentalLoadCallback) {

        rentalLoadCallback.onRentalLoaded(rentalRepository.find(id));

    }

    @Override
    public void findAddressedCheckedFile(int fileId, DocumentMailContract.EmailsAddressedCallback emailsAddressedCallback) {

        List<Addressed> addressedEmails = fileRepository.findAddressedChecked(fileId);
        // A null list is posted as an ErrorEvent. An empty list still goes to the callback.
        if (addressedEmails == null) {

            EventBus.getDefault().post(new ErrorEvent(new Throwable("Addressed is null / file is null")));
            return;

        }
        emailsAddressedCallback.onEmailAddressedLoaded(addressedEmails);

    }

    @Override
    public void findAddressedCheckedRental(int rentalId, DocumentMailContract.EmailsAddressedCallback emailsAddressedCallback) {

        // Mirrors findAddressedCheckedFile, using the rental repository.
        List<Addressed> addressedEmails = rentalRepository.findAddressedChecked(rentalId);
        if (addressedEmails == null) {

            EventBus.getDefault().post(new ErrorEvent(new Throwable("Addressed is null / rental is null")));
            return;

        }
        emailsAddressedCallback.onEmailAddressedLoaded(addressedEmails);

    }

    /**
     * Expects the rental to exist. When it has a file, the file is cleaned first and the rental
     * clean runs from the file clean's completion callback, so the rental is cleaned only after
     * its file.
     */
    @Override
    public void clean(int rentalId) {

        Rental rental = rentalRepository.find(rentalId);
        if (rental.getFile() != null) {

            fileRepository.clean(rental.getFile().getId(), () -> rentalRepository.clean(rentalId));

        } else {

            rentalRepository.clean(rentalId);

        }

    }

    @Override
    public void cleanFile(int fileId) {

        // The rental id is read before the file is cleaned, so the later rental clean receives it
        // through the lambda.
        int rentalId = fileRepository.findRentalId(fileId);
        fileRepository.clean(fileId, () -> rentalRepository.clean(rentalId));

    }

    @Override
    public void cleanRental(int rentalId) {

        // Cleans only the rental, even if it links to a file.
        rentalRepository.clean(rentalId);

    }

    /**
     * Closes local repositories first, then cancels pending server calls. Afterwards no queued
     * callback from this model fires, and local reads on closed repositories should not be
     * attempted.
     */
    @Override
    public void unbind() {

        rentalRepository.close();
        fileRepository.close();
        addressedRepository.close();

        // The subscription set is a final-in-practice field created at construction; the
        // isUnsubscribed check makes a second unbind harmless.
        if (subscriptions != null && ! subscriptions.isUnsubscribed()) {

            subscriptions.unsubscribe();

        }

    }

    /**
     * True when no rental is found or find throws IllegalArgumentException for the id; false only
     * when a record is returned.
     */
    @Override
    public boolean rentalNotExist(int rentalId) {

        boolean notExist = true;
        try {

            if (rentalRepository.find(rentalId) != null) {

                notExist = false;

            }

        } catch (IllegalArgumentException e) {

            // an invalid id counts as not existing

        }
        return notExist;

    }

    @Override
    public boolean fileNotExist(int fileId) {

        // Same rule as rentalNotExist, applied to the file repository.
        boolean notExist = true;
        try {

            if (fileRepository.find(fileId) != null) {

                notExist = false;

            }

        } catch (IllegalArgumentException e) {

            // an invalid id counts as not existing

        }
        return notExist;

    }

}
