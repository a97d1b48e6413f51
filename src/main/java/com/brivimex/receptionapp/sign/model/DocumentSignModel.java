/*
 * Drives the signing of a file (agreement) or a rental. Local records are read and updated through
 * the local repositories, signature images and checklist lines go to the server through the API
 * repositories, and results reach the screen through the contract callbacks. Every network chain
 * is subscribed here and kept in one CompositeSubscription, which unbind() cancels. A typical path
 * links the people to be addressed, picks which signature to collect next from saved preferences,
 * uploads the personnel and then the client signature, and confirms it. Revoking sends an undo
 * request first and rolls back local status and fields only after the server answers OK.
 */
package com.brivimex.receptionapp.sign.model;

import com.brivimex.receptionapp.api.ApiStatuses;
import com.brivimex.receptionapp.api.model.CheckListLineFileOverview;
import com.brivimex.receptionapp.api.model.Document;
import com.brivimex.receptionapp.api.model.PersonnelSign;
import com.brivimex.receptionapp.api.model.RentalOverview;
import com.brivimex.receptionapp.api.model.UndoDateInFile;
import com.brivimex.receptionapp.api.model.UndoEndRental;
import com.brivimex.receptionapp.api.model.UndoStartRental;
import com.brivimex.receptionapp.api.repository.ApiCheckListLineRepository;
import com.brivimex.receptionapp.api.repository.ApiFileRepository;
import com.brivimex.receptionapp.api.repository.ApiRentalRepository;
import com.brivimex.receptionapp.api.repository.ApiRepository;
import com.brivimex.receptionapp.data.model.CheckListLineFile;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.repository.CheckListLineFileRepository;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.data.repository.PersonnelRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.sign.DocumentSignContract.FileCheckCallback;
import com.brivimex.receptionapp.sign.DocumentSignContract.LinkAddressedFileCallback;
import com.brivimex.receptionapp.sign.DocumentSignContract.LinkAddressedRentalCallback;
import com.brivimex.receptionapp.sign.DocumentSignContract.LoadFileCallback;
import com.brivimex.receptionapp.sign.DocumentSignContract.LoadPersonnelCallback;
import com.brivimex.receptionapp.sign.DocumentSignContract.LoadRentalCallback;
import com.brivimex.receptionapp.sign.DocumentSignContract.Model;
import com.brivimex.receptionapp.sign.DocumentSignContract.RentalCheckCallback;
import com.brivimex.receptionapp.sign.DocumentSignContract.SignCallback;
import com.brivimex.receptionapp.sign.DocumentSignContract.SignatureLoadCallback;
import com.brivimex.receptionapp.sign.DocumentSignContract.UpdateCallback;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * {@link Model Model} for signing a rental / agreement
 */
public class DocumentSignModel implements Model {

    /**
     * Local stores for files, rentals, personnel and checklist lines; every lookup by id in this
     * class goes through them.
     */
    private Repository.File fileRepository;
    private Repository.Rental rentalRepository;
    private Repository.Personnel personnelRepository;
    private Repository.CheckListLineFile checkListLineFileRepository;

    /**
     * Server-side counterparts used for uploads, existence checks and undo requests; their
     * Observables do nothing here until subscribed.
     */
    private ApiRepository.Rental apiRentalRepository;
    private ApiRepository.File apiFileRepository;
    private ApiRepository.CheckListLine apiCheckListLineRepository;

    /**
     * Holds every API subscription so unbind() can cancel pending uploads. Once it is
     * unsubscribed, an RxJava CompositeSubscription unsubscribes anything added later straight
     * away, so the model must not be used after unbind().
     */
    private CompositeSubscription subscriptions;

    public DocumentSignModel() {
        fileRepository = new FileRepository();
        rentalRepository = new RentalRepository();
        personnelRepository = new PersonnelRepository();
        checkListLineFileRepository = new CheckListLineFileRepository();

        apiRentalRepository = new ApiRentalRepository();
        apiFileRepository = new ApiFileRepository();
        apiCheckListLineRepository = new ApiCheckListLineRepository();

        subscriptions = new CompositeSubscription();
    }

    @Override
    public void unbind() {
        // Closes the file, rental and personnel repositories before cancelling network work.
        fileRepository.close();
        rentalRepository.close();
        personnelRepository.close();

        // The guard skips a second unsubscribe when unbind() runs twice.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void loadAndLinkFileAddressed(int fileId, LinkAddressedFileCallback callback) {
        // Marks the rental linked to this file as "signed", then adds each of driver, owner and
        // insured party as an addressee if they have an email. Each role fires its own count-up
        // callback exactly once, either from the repository after adding or directly when skipped,
        // so the caller can count to three to know linking is done.
        File file = fileRepository.find(fileId);
        int rentalId = fileRepository.findRentalId(fileId);
        rentalRepository.updateStatus(rentalId, "signed");
        Person driver;

        if (file.getDriver() != null && file.getDriver().getEmail() != null &&
                !file.getDriver().getEmail().isEmpty()) {
            driver = file.getDriver();
            // The driver is added pre-checked; owner and insured party are added unchecked.
            fileRepository.addAddressed(fileId, driver.getEmail(), driver.getName(),
                    driver.getLanguage(), driver.getId(), "checked", "driver", callback::onDriverCountUp);
        } else {
            // A missing or empty email still advances the count, so the caller's tally reaches
            // three.
            callback.onDriverCountUp();
        }

        if (file.getOwner() != null && file.getOwner().getEmail() != null &&
                !file.getOwner().getEmail().isEmpty()) {
            driver = file.getOwner();
            fileRepository.addAddressed(fileId, driver.getEmail(), driver.getName(),
                    driver.getLanguage(), driver.getId(), "unchecked", "owner", callback::onOwnerCountUp);
        } else {
            callback.onOwnerCountUp();
        }

        if (file.getInsuredParty() != null && file.getInsuredParty().getEmail() != null &&
                !file.getInsuredParty().getEmail().isEmpty()) {
            driver = file.getInsuredParty();
            fileRepository.addAddressed(fileId, driver.getEmail(), driver.getName(),
                    driver.getLanguage(), driver.getId(), "unchecked", "insuredparty", callback::onInsuredPartyCountUp);
        } else {
            callback.onInsuredPartyCountUp();
        }
    }

    @Override
    public void loadAndLinkRentalAddressed(int rentalId, LinkAddressedRentalCallback callback) {
        // Same linking as for a file but with two roles, driver and client, so the caller counts
        // to two.
        Rental rental = rentalRepository.find(rentalId);
        Person driver;

        // A rental with an end set is in its return phase; its status is cleared to an empty
        // string instead of becoming "signed".
        if(rental.getEnd() != null){
            rentalRepository.updateStatus(rentalId, "");
        }else{
            rentalRepository.updateStatus(rentalId, "signed");
        }

        if (rental.getDriver() != null && rental.getDriver().getEmail() != null &&
                !rental.getDriver().getEmail().isEmpty()) {
            driver = rental.getDriver();
            rentalRepository.addAddressed(rentalId, driver.getEmail(), driver.getName(),
                    driver.getLanguage(), driver.getId(), "checked", "driver of rentalcar", callback::onDriverCountUp);
        } else {
            callback.onDriverCountUp();
        }

        if (rental.getOwner() != null && rental.getOwner().getEmail() != null &&
                !rental.getOwner().getEmail().isEmpty()) {
            driver = rental.getOwner();
            rentalRepository.addAddressed(rentalId, driver.getEmail(), driver.getName(),
                    driver.getLanguage(), driver.getId(), "unchecked", "client of rentalcar", callback::onOwnerCountUp);
        } else {
            callback.onOwnerCountUp();
        }
    }

    @Override
    public void loadSignatureFile(int fileId, SignatureLoadCallback callback) {
        // A file has no start or end phase, so the prefix is empty and the requested keys become
        // "SIGUSER" or "SIGCLIENT".
        File file = fileRepository.find(fileId);
        loadSignature(file.getSignatureEmployee(), "", file.getDriver(), file.getOwner(), callback);
    }

    @Override
    public void loadSignatureRental(int rentalId, SignatureLoadCallback callback) {
        String endOrStart;
        Rental rental = rentalRepository.find(rentalId);
        // The phase decides the prefix: an ended rental asks for "ENDSIGUSER" or "ENDSIGCLIENT",
        // an open one for "STARTSIGUSER" or "STARTSIGCLIENT".
        if (rental.getEnd() != null) {
            endOrStart = "END";
        } else {
            endOrStart = "START";
        }
        loadSignature(rental.getSignatureEmployee(), endOrStart, rental.getDriver(), rental.getOwner(), callback);
    }

    @Override
    public void loadPersonnel(LoadPersonnelCallback callback) {
        callback.onPersonnelLoaded(personnelRepository.findAll());
    }

    /**
     * Loads signature to display in app
     *
     * @param signatureEmployee {@link Picture Picture}
     * @param endOrStart        "END" / "START" / "" based on rental
     * @param driver            {@link Person Person}
     * @param owner             {@link Person Person}
     */
    private void loadSignature(Picture signatureEmployee,
                               String endOrStart,
                               Person driver, Person owner,
                               SignatureLoadCallback callback) {

        // The saved "signatures" string lists which signatures are configured; the empty default
        // makes both checks fail, so the employee signature is requested.
        String signatures = PreferencesUtil.load("signatures", "");

        // No employee signature yet and an employee signature is configured. Example: signatures
        // "Signature_END_User", phase "END", no employee picture gives a lowercase match on
        // "signature_end_user" and requests "ENDSIGUSER". Only the phase key is compared
        // case-insensitively; "Signature_User" must match exactly.
        if (signatureEmployee == null && (signatures.contains("Signature_User") ||
                signatures.toLowerCase().contains(("signature_" + endOrStart + "_user").toLowerCase()))) {
            callback.onEmployeeSignature(String.format("%sSIGUSER", endOrStart));
        } else if (signatureEmployee != null && (signatures.contains("Signature_Client") ||
                signatures.toLowerCase().contains(("signature_" + endOrStart).toLowerCase()))) {
            // The driver signs as client when present, otherwise the owner; if both are null, null
            // is passed on.
            Person clientPerson = driver == null ? owner : driver;
            callback.onClientSignature(String.format("%sSIGCLIENT", endOrStart), clientPerson);
        } else {
            // All other cases, including an empty preference, fall back to the employee signature.
            callback.onEmployeeSignature(String.format("%sSIGUSER", endOrStart));
        }
    }

    @Override
    public void signRentalPersonnel(int rentalId, int personnelId, java.io.File file, SignCallback callback) {
        // A non-positive id returns without calling the callback.
        if (rentalId <= 0) return;
        // Uploads as a personnel signature (client flag false). The local signature and personnel
        // id are stored only after the server emits; on error ApiUtils.onError runs and onSigned
        // is never called.
        Subscription subscription =
                apiRentalRepository.uploadSignature(rentalId, file, false)
                        .subscribe(overview -> {
                            rentalRepository.insertSignature(rentalId, file.getName(), file.getPath(), callback::onSigned);
                            // The personnel id is stored as its string form.
                            rentalRepository.update(rentalId, "personnelId", String.valueOf(personnelId));
                        }, ApiUtils::onError);

        subscriptions.add(subscription);
    }

    @Override
    public void signFilePersonnel(int fileId, int personnelId, java.io.File file, SignCallback callback) {
        if (fileId <= 0) return;
        // zip pairs one null FileOverview with the first upload result, so the subscriber runs
        // once per successful upload; the built PersonnelSign itself is not read.
        Subscription subscription =
                Observable.zip(
                        Observable.<com.brivimex.receptionapp.api.model.FileOverview>just(null),
                        apiFileRepository.uploadSignature(fileId, file, false),
                        PersonnelSign::new)
                        .subscribe(pair -> {
                            fileRepository.insertSignature(fileId, file.getName(), file.getPath(), callback::onSigned);
                            // Completion of the personnel id update is not awaited; onSigned comes
                            // only from insertSignature.
                            fileRepository.update(fileId, "personnelId", String.valueOf(personnelId), () -> {});
                        }, ApiUtils::onError);

        subscriptions.add(subscription);
    }

    @Override
    public void signRentalClient(int rentalId, java.io.File file, SignCallback callback) {
        if (rentalId <= 0) return;
        // Uploads as a client signature, then walks the returned documents and takes the first one
        // whose type is "document"; if none matches, a new Document is emitted instead.
        Subscription subscription =
                apiRentalRepository.uploadSignature(rentalId, file, true)
                        .map(o -> o.getDocuments())
                        .concatMapIterable(list -> list)
                        .filter(document -> document.getType().equals("document"))
                        .firstOrDefault(new Document())
                        .subscribe(document -> {
                            // The id is saved only when present, e.g. rental 42 stores it under
                            // "pm_42_rental_document" for later use.
                            if (document != null && document.getId() != null) {
                                PreferencesUtil.save(String.format("pm_%d_rental_document", rentalId), document.getId());
                            }
                            rentalRepository.insertSignature(rentalId, file.getName(), file.getPath(), callback::onSigned);
                        }, ApiUtils::onError);

        subscriptions.add(subscription);
    }

    @Override
    public void signFileClientAndSendCheckList(int fileId, java.io.File file, SignCallback callback) {
        // Checklist lines are sent first; toList waits until every one has been sent, and an error
        // in any of them ends the chain before the signature is uploaded. Unlike the rental path,
        // the last matching "document" is kept.
        Subscription subscription =
                sendCheckListLineFiles(fileId)
                        .toList()
                        .concatMap(checkListLineFiles -> apiFileRepository.uploadSignature(fileId, file, true))
                        .map(o -> o.getDocuments())
                        .concatMapIterable(list -> list)
                        .filter(document -> document.getType().equals("document"))
                        .lastOrDefault(new Document())
                        .subscribe(document -> {
                            if (document != null && document.getId() != null) {
                                // Example key for file 7: "pm_7_agreement_document".
                                PreferencesUtil.save(String.format("pm_%d_agreement_document", fileId), document.getId());
                            }
                            fileRepository.insertSignature(fileId, file.getName(), file.getPath(), callback::onSigned);
                        }, ApiUtils::onError);

        subscriptions.add(subscription);
    }

    private Observable<CheckListLineFileOverview> sendCheckListLineFiles(int fileId) {
        // Both lookups run at call time, before anything is subscribed, so the lines sent are
        // those stored when signing starts.
        List<CheckListLineFile> checkListLineFiles = checkListLineFileRepository.findByFile(fileId);
        File file = fileRepository.find(fileId);

        // Without a reception checklist a single null is emitted, so toList yields a one-element
        // list and the signature upload still happens. An empty line list completes without items,
        // toList emits an empty list and the upload also proceeds.
        if (file.getReceptionCheckListId() == null) return Observable.just(null);

        return Observable.from(checkListLineFiles)
                .map(checkListLineFile -> {
                    // Each line is stamped with the file's personnel id as its user before
                    // sending; concatMap sends lines one at a time in list order.
                    checkListLineFile.setUserId(file.getPersonnelId());
                    return checkListLineFile;
                })
                .concatMap(checkListLineFile -> apiCheckListLineRepository.createOrUpdate(checkListLineFile));
    }


    @Override
    public void loadFile(int fileId, LoadFileCallback callback) {
        callback.onFileLoaded(fileRepository.find(fileId));
    }

    @Override
    public void loadRental(int rentalId, LoadRentalCallback callback) {
        callback.onRentalLoaded(rentalRepository.find(rentalId));
    }

    @Override
    public void checkRentalExists(int rentalId, RentalCheckCallback callback) {
        // A non-positive id returns without calling the callback.
        if (rentalId <= 0) return;
        Subscription subscription =
                apiRentalRepository
                        .findRental(rentalId)
                        .subscribe(overview -> {
                            // Only an OK status answers the callback, with true just when exactly
                            // one rental comes back; any other status leaves the callback
                            // unanswered.
                            if (overview.getStatus().equals(ApiStatuses.OK.toString()))
                                callback.onRentalLoaded(overview.getRentals() != null &&
                                        overview.getRentals().size() == 1);
                        }, ApiUtils::onError);

        subscriptions.add(subscription);
    }

    @Override
    public void checkFileExists(int fileId, FileCheckCallback callback) {
        if (fileId <= 0) return;
        Subscription subscription =
                apiFileRepository
                        .findFile(fileId)
                        .subscribe(overview -> {
                            // Same rule as the rental check: true only for exactly one file in an
                            // OK answer.
                            if (overview.getStatus().equals(ApiStatuses.OK.toString()))
                                callback.onFileLoaded(overview.getFiles() != null &&
                                        overview.getFiles().size() == 1);
                        }, ApiUtils::onError);

        subscriptions.add(subscription);
    }

    @Override
    public void clearRental(int rentalId) {
        rentalRepository.clean(rentalId);
    }

    @Override
    public void clearFile(int fileId) {
        // The rental id is read before the file is cleaned, and the rental is cleaned only from
        // the file clean's completion callback.
        int rentalId = fileRepository.findRentalId(fileId);
        fileRepository.clean(fileId, () -> {
            rentalRepository.clean(rentalId);
        });
    }

    /**
     * Confirm sign on a file
     *
     * @param fileId   FileId
     * @param callback UICallback
     */
    @Override
    public void confirmDocumentFile(int fileId, UpdateCallback callback) {
        // onUpdated fires from the repository once the flag is written.
        fileRepository.update(fileId, "documentConfirmed", "true", callback::onUpdated);
    }

    /**
     * Confirm sign on a rental
     *
     * @param rentalId RentalId
     * @param callback UICallback
     */
    @Override
    public void confirmDocumentRental(int rentalId, UpdateCallback callback) {
        // The rental update takes no callback, so onUpdated is called directly after it returns.
        rentalRepository.update(rentalId, "documentConfirmed", "true");

        callback.onUpdated();
    }

    /**
     * Remove signature from a file
     */

    @Override
    public void revokeDocumentFile(int fileId, UpdateCallback callback) {
        // A non-positive id returns without calling the callback.
        if (fileId <= 0) return;
        // The rental id is read before the undo request so it is ready inside the subscriber.
        int rentalId = fileRepository.findRentalId(fileId);
        Subscription subscription =
                apiFileRepository
                        .update(new UndoDateInFile(fileId))
                        .subscribe(overview -> {
                            // Only an OK answer rolls back locally, in order: rental status, then
                            // documentConfirmed set to "false", then the dateInDef update, whose
                            // success callback reports onUpdated.
                            if (overview.getStatus() != null &&
                                    overview.getStatus().equals(ApiStatuses.OK.toString())) {
                                changeStatusRevokeDocument(rentalId, () -> {
                                    fileRepository.update(fileId, "documentConfirmed", "false", () -> {
                                        fileRepository.update(fileId, null, "dateInDef", callback::onUpdated, () -> {});
                                    });
                                });
                            }
                        }, ApiUtils::onError);

        subscriptions.add(subscription);
    }

    /**
     * Revoke document from a rental
     */
    @Override
    public void revokeDocumentRental(int rentalId, UpdateCallback callback) {
        if (rentalId <= 0) return;

        // The rental is read once up front; its end field decides which undo request is
        // subscribed.
        Rental rental = rentalRepository.find(rentalId);
        Observable<RentalOverview> startSubscription = apiRentalRepository.update(new UndoStartRental(rentalId));
        Subscription subscription;

        // An ended rental undoes its end; otherwise its start is undone. Only the chosen
        // Observable is subscribed.
        if (rental.getEnd() != null) {
            Observable<RentalOverview> endSubscription = apiRentalRepository.update(new UndoEndRental(rentalId));
            subscription = endSubscription.subscribe(overview -> {
                if (overview.getStatus() != null &&
                        overview.getStatus().equals(ApiStatuses.OK.toString())) {
                    changeStatusRevokeDocument(rentalId, () -> {
                        // After the status change, the document is unconfirmed and endDef cleared;
                        // onUpdated fires from that last update.
                        rentalRepository.update(rentalId, "documentConfirmed", "false");
                        rentalRepository.update(rentalId, "endDef", null, rental1 -> callback.onUpdated());
                    });
                }
            }, ApiUtils::onError);
        } else {
            subscription = startSubscription.subscribe(overview -> {
                if (overview.getStatus() != null &&
                        overview.getStatus().equals(ApiStatuses.OK.toString())) {
                    changeStatusRevokeDocument(rentalId, () -> {
                        rentalRepository.update(rentalId, "documentConfirmed", "false");
                        // Same rollback as the end branch, but clearing startDef.
                        rentalRepository.update(rentalId, "startDef", null, rental1 -> callback.onUpdated());
                    });
                }
            }, ApiUtils::onError);
        }

        subscriptions.add(subscription);
    }

    private void changeStatusRevokeDocument(int rentalId, Repository.UpdatedCallback callback) {
        // A rental in "saved_retour" goes to "edited_retour"; any other status becomes "edited".
        // The given callback runs after the status is written.
        String status =
                rentalRepository.find(rentalId).getStatus().equals("saved_retour") ? "edited_retour" : "edited";
        rentalRepository.updateStatus(rentalId, status, callback);
    }

    @Override
    public boolean rentalNotExist(int rentalId) {
        boolean notExist = true;
        // find may throw IllegalArgumentException for an unknown id; that case and a null result
        // both count as not existing.
        try {
            if (rentalRepository.find(rentalId) != null) {
                notExist = false;
            }
        } catch (IllegalArgumentException ignored) {}

        return notExist;
    }

    @Override
    public boolean fileNotExist(int fileId) {
        boolean notExist = true;
        // Same rule as rentalNotExist, applied to files.
        try {
            if (fileRepository.find(fileId) != null) {
                notExist = false;
            }
        } catch (IllegalArgumentException ignored) {}

        return notExist;
    }
}
