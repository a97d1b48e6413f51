/*
 * Edits, links and clears the people and insurers attached to a file or a rental, and stores their
 * country, pictures and licence documents; it also reads config values, languages and a location.
 * Local data goes through repository objects, online lookups through API repositories, and every
 * result is handed back through the contract's callbacks. When no record exists yet (id 0), a new
 * one is first linked to the file or rental and the same method is re-entered with the new id.
 * Most writes also mark the related rental as "edited". unbind releases repositories and cancels
 * the current document subscription.
 */
package com.brivimex.receptionapp.person.model;

import android.app.Activity;

import com.brivimex.receptionapp.api.ApiStatuses;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.api.repository.ApiInsurerRepository;
import com.brivimex.receptionapp.api.repository.ApiPersonRepository;
import com.brivimex.receptionapp.api.repository.ApiRepository;
import com.brivimex.receptionapp.data.model.Countries;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Insurer;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.repository.ConfigRepository;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.data.repository.InsurerRepository;
import com.brivimex.receptionapp.data.repository.LanguageRepository;
import com.brivimex.receptionapp.data.repository.PersonRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.person.PersonContract;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.FileUtil;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import io.realm.Realm;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

public class PersonModel implements PersonContract.Model {

    private Repository.Person personRepository;

    private Repository.Insurer insurerRepository;

    private ApiRepository.Person apiPersonRepository;

    private ApiRepository.Insurer apiInsurerRepository;

    private Repository.Rental rentalRepository;

    private Repository.File fileRepository;

    private Repository.Language languageRepository;

    private Repository.Config configRepository;

    /**
     * Holds the latest Rx subscription from loadLicenseDoc; it is replaced by the download
     * subscription once the document list arrives, so unbind cancels whichever step is current.
     */
    private Subscription subscription;

    /**
     * Each model builds its own repository instances here; nothing is injected or shared between
     * models.
     */
    public PersonModel() {
        this.personRepository = new PersonRepository();
        this.insurerRepository = new InsurerRepository();
        this.apiPersonRepository = new ApiPersonRepository();
        this.apiInsurerRepository = new ApiInsurerRepository();
        this.rentalRepository = new RentalRepository();
        this.fileRepository = new FileRepository();
        this.languageRepository = new LanguageRepository();
        this.configRepository = new ConfigRepository();
    }

    @Override
    public void unbind() {
        personRepository.close();
        insurerRepository.close();
        rentalRepository.close();
        fileRepository.close();
        configRepository.close();
        // subscription stays null until loadLicenseDoc starts a request, and an already finished
        // or cancelled one is not unsubscribed again.
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void loadAndUpdate(int id, int fileId, boolean isRental, String type, String firstName, String lastName,
                              PersonContract.PersonLinkCallback linkCallback, PersonContract.PersonEditedCallback callback,
                              PersonContract.InsurerLinkCallback insurerLinkCallback, PersonContract.InsurerEditedCallback insurerCallback) {
        // "insurer".equals(type) is null-tolerant, so a null type goes to the person branch.
        if ("insurer".equals(type)) {
            loadAndUpdateInsurer(id, fileId, isRental, firstName, lastName, insurerLinkCallback, insurerCallback);
        } else {
            loadAndUpdate(id, fileId, isRental, type, firstName, lastName, linkCallback, callback);
        }
    }

    /**
     * With id 0 and not a rental, a new record is linked to the file and the method re-enters with
     * its id; with id 0 and a rental, nothing is written.
     */
    @Override
    public void loadAndUpdateCountry(int id, int fileId, boolean isRental, String type, Countries selectedCountry) {
        if ("insurer".equals(type)) {
            if (id != 0) {
                Realm listenerRealm = Realm.getDefaultInstance();
                // executeTransaction passes this same Realm instance to the lambda, so the country
                // object is created in the transaction that saves it.
                listenerRealm.executeTransaction(realm -> {
                    Insurer insurer = realm.where(Insurer.class).equalTo("id", id).findFirst();
                    // An unknown id ends the transaction without any change.
                    if(insurer == null) {
                        return;
                    }
                    insurer.setCountry(selectedCountry.toRealmCountry(listenerRealm));
                    realm.copyToRealmOrUpdate(insurer);
                    // The insurer branch marks the rental found through the file, while the person
                    // branch below marks it by person id.
                    rentalRepository.updateStatus(fileRepository.findRentalId(fileId), "edited");
                });
            } else if (!isRental) {
                fileRepository.linkNewInsurer(fileId, insurer -> {
                    if(insurer == null) {
                        return;
                    }
                    loadAndUpdateCountry(insurer.getId(), fileId, isRental, type, selectedCountry);
                });
            }
        } else {
            if (id != 0) {
                Realm listenerRealm = Realm.getDefaultInstance();
                listenerRealm.executeTransaction(realm -> {
                    Person person = realm.where(Person.class).equalTo("id", id).findFirst();
                    if(person == null) {
                        return;
                    }
                    person.setCountry(selectedCountry.toRealmCountry(listenerRealm));
                    realm.copyToRealmOrUpdate(person);
                    rentalRepository.updateStatusPerson(id, "edited");
                });
            } else if (!isRental) {
                fileRepository.linkNewUser(type, fileId,  p -> {
                    if(p == null) {
                        return;
                    }
                    loadAndUpdateCountry(p.getId(), fileId, isRental, type, selectedCountry);
                });
            }
        }
    }

    /**
     * Example: id 0, isRental false, type "driver": fileRepository creates and links a person, say
     * id 42, then loadAndUpdate(42, ...) writes the names and only after that is linkCallback told
     * about the new person.
     */
    @Override
    public void loadAndUpdate(int id, int fileId, boolean isRental, String type, String firstName, String lastName, PersonContract.PersonLinkCallback linkCallback, PersonContract.PersonEditedCallback callback) {
        if (id == 0) {
            if (isRental) {
                rentalRepository.linkNewUser(type, fileId, person -> {
                    if (person == null) {
                        return;
                    }
                    loadAndUpdate(person.getId(), fileId, isRental, type, firstName, lastName, linkCallback, callback);
                    linkCallback.onLinked(person);
                });
            } else {
                fileRepository.linkNewUser(type, fileId,  p -> {
                    if(p == null) {
                        return;
                    }
                    loadAndUpdate(p.getId(), fileId, isRental, type, firstName, lastName, linkCallback, callback);
                    linkCallback.onLinked(p);
                });
            }
        } else {
            // The edited callback is optional, but the rental status is marked edited either way
            // once the update completes.
            personRepository.update(id, firstName, lastName, () -> {
                if (callback != null) {
                    callback.onPersonEdited();
                }
                rentalRepository.updateStatusPerson(id, "edited");
            });
        }
    }

    /**
     * Unlike the person variant, there is no rental path: id 0 with isRental true does nothing and
     * no callback fires.
     */
    @Override
    public void loadAndUpdateInsurer(int id, int fileId, boolean isRental, String firstName, String lastName, PersonContract.InsurerLinkCallback linkCallback, PersonContract.InsurerEditedCallback callback) {
        if (id != 0) {
            insurerRepository.update(id, firstName, lastName, () -> {
                if (callback != null) {
                    callback.onInsurerEdited();
                }
                rentalRepository.updateStatus(fileRepository.findRentalId(fileId), "edited");
            });
        } else if (!isRental) {
            fileRepository.linkNewInsurer(fileId, insurer -> {
                if(insurer == null) {
                    return;
                }
                loadAndUpdateInsurer(insurer.getId(), fileId, isRental, firstName, lastName, linkCallback, callback);
                // linkCallback is optional here, unlike in the person variant.
                if(linkCallback != null) {
                    linkCallback.onLinked(insurer);
                }
            });
        }
    }

    @Override
    public void searchForPersonOnline(String key, String type, PersonContract.PersonsLoadedCallback callback) {
        // A null or unrecognised type returns without searching, so the callback is never called.
        if (type == null) {
            return;
        }
        switch (type) {
            case "driver":
                apiPersonRepository.findAllDrivers(key, callback::onPersonsLoaded);
                break;
            case "owner":
                apiPersonRepository.findAllOwners(key, callback::onPersonsLoaded);
                break;
            case "insured":
                apiPersonRepository.findAllInsuredParties(key, callback::onPersonsLoaded);
                break;
        }
    }

    @Override
    public void searchForInsurerOnline(String key, PersonContract.InsurersLoadedCallback callback) {
        apiInsurerRepository.findAllInsurers(key, callback::onInsurersLoaded);
    }

    /**
     * Stores or merges the online person locally, marks the rental edited, links the person to the
     * file, and then also links it to the file's rental when one exists (id above 0) and the type
     * is not "insured".
     */
    @Override
    public void linkOnlinePersonFile(int fileId, String type, Person person, PersonContract.PersonOnlineLinkedCallback callback) {
        personRepository.updateOrCreate(person, mgPerson -> {
            int rentalId = fileRepository.findRentalId(fileId);
            rentalRepository.updateStatus(rentalId, "edited");
            fileRepository.linkPerson(fileId, mgPerson.getId(), type, p -> {
                // Example: rentalId 0 or type "insured" skips the rental link and the callback
                // receives the person passed in rather than the stored one.
                if (rentalId > 0 && !type.equals("insured")) {
                    rentalRepository.linkPerson(rentalId, mgPerson.getId(), type, callback::onPersonLinked);
                } else {
                    callback.onPersonLinked(person);
                }
            });
        });
    }

    /**
     * Insurers are only linked to the file, never to the rental, and the callback receives the
     * insurer argument, not the stored copy.
     */
    @Override
    public void linkOnlineInsurerFile(int fileId, Insurer insurer, PersonContract.InsurerOnlineLinkedCallback callback) {
        insurerRepository.updateOrCreate(insurer, mgInsurer -> {
            if(mgInsurer == null) {
                return;
            }
            int rentalId = fileRepository.findRentalId(fileId);
            rentalRepository.updateStatus(rentalId, "edited");
                fileRepository.linkInsurer(fileId, mgInsurer.getId(), p -> {
                    callback.onInsurerLinked(insurer);
                });
        });
    }

    @Override
    public void linkOnlinePersonRental(int rentalId, String type,  Person person, PersonContract.PersonOnlineLinkedCallback callback) {
        personRepository.updateOrCreate(person, mgPerson -> {
            rentalRepository.linkPerson(rentalId, mgPerson.getId(), type, callback::onPersonLinked);
        });
        // This status update sits outside the updateOrCreate callback, so it does not wait for the
        // link step.
        rentalRepository.updateStatus(rentalId, "edited");
    }

    @Override
    public void clearPersonRental(int personId, int rentalId, String type, PersonContract.PersonClearCallback callback) {
        rentalRepository.clearPerson(personId, rentalId, type, callback::onPersonCleared);
    }

    /**
     * Clears the person from the file first; the same person is then cleared from the file's
     * rental unless there is none or the type is "insured", which lives only on the file.
     */
    @Override
    public void clearPersonFile(int personId, int fileId, String type, PersonContract.PersonClearCallback callback) {
        fileRepository.clearPerson(personId, fileId, type, person -> {
            int rentalId = fileRepository.findRentalId(fileId);
            rentalRepository.updateStatus(rentalId, "edited");
            if (rentalId > 0 && !type.equals("insured") ) {
                rentalRepository.clearPerson(personId, rentalId, type, callback::onPersonCleared);
            } else {
                callback.onPersonCleared(person);
            }
        });
    }

    /**
     * Uses the same link-then-re-enter pattern as loadAndUpdate when id is 0: the picture is
     * stored for the new person before linkCallback is told about it.
     */
    @Override
    public void savePersonPictureLicense(int id, int fileId, String pictureName, String format, boolean isRental, boolean isLicense, String type, PersonContract.PictureCallback callback, PersonContract.PersonLinkCallback linkCallback) {
        if (id == 0) {
            if (isRental) {
               rentalRepository.linkNewUser(type, fileId, p -> {
                  savePersonPictureLicense(p.getId(), fileId, pictureName, format, isRental, isLicense, type, callback, linkCallback);
                  linkCallback.onLinked(p);
               });
           } else {
               fileRepository.linkNewUser(type, fileId, p -> {
                  if (p == null) {
                      return;
                  }
                  savePersonPictureLicense(p.getId(), fileId, pictureName, format, isRental, isLicense, type, callback, linkCallback);
                  linkCallback.onLinked(p);
               });
           }
        } else {
            personRepository.insertPicture(id, pictureName, format, isLicense, fileId, person -> {
                // Licence pictures do not change the rental status; only other pictures mark it
                // edited.
                if (!isLicense) {
                    rentalRepository.updateStatusPerson(id, "edited");
                }
                callback.onPictureSaved(person);
            });
        }
    }

    @Override
    public void loadPerson(int id, PersonContract.PersonLoadedCallback callback) {
        // Id 0 means no person yet, so null is reported without a repository lookup.
        if (id == 0) {
            callback.onPersonLoaded(null);
        } else {
            callback.onPersonLoaded(personRepository.find(id));
        }
    }

    @Override
    public void loadPersonByPictureId(int pictureId, PersonContract.PersonLoadedCallback callback) {
        callback.onPersonLoaded(personRepository.findByPicture(pictureId));
    }

    @Override
    public void getConfig(String key, PersonContract.ConfigLoadCallback callback) {
        callback.onConfigLoaded(configRepository.find(key));
    }

    @Override
    public void getConfig(String key, Integer defaultValue, PersonContract.ConfigLoadCallback callback) {
        callback.onConfigLoaded(configRepository.find(key, defaultValue));
    }

    @Override
    public void loadLanguages(PersonContract.LanguageCallback callback) {
        callback.onLanguagesLoaded(languageRepository.findAll());
    }

    /**
     * id is read as a rental id when isRental is true, and otherwise, or when no rental matches,
     * as a file id.
     */
    @Override
    public void loadLocation(int id, boolean isRental, PersonContract.LoadLocationCallback callback) {
        if (isRental) {
            Rental rental = rentalRepository.find(id);
            if (rental != null) {
                callback.onLocationLoaded(rental.getLocationId());
                return;
            }
        }
        // No rental found (or not a rental): fall back to the file
        File file = fileRepository.find(id);
        // When no file matches either, the callback is never called.
        if(file == null) {
            return;
        }
        callback.onLocationLoaded(file.getLocationId());
    }

    @Override
    public void loadLicenseDoc(Person person, PersonContract.DocumentCallback callback, Activity activity) {
        // A null or non-positive licence document id starts no request and no callback fires.
        if (person.getLicenseDocId() != null && person.getLicenseDocId() > 0) {
            subscription = apiPersonRepository.findLicenseDoc(person.getLicenseDocId()).subscribe(documentOverview -> {
                // Only an OK status with at least one document continues; only the first document
                // is downloaded and its name is passed along with the file.
                if (documentOverview != null
                        && documentOverview.getStatus().equals(ApiStatuses.OK.toString())
                        && documentOverview.getDocuments().size() > 0) {
                    String name = documentOverview.getDocuments().get(0).getName();
                    // Reassigning the field lets unbind cancel the download instead of the
                    // finished metadata request; download errors go to ApiUtils.onError instead of
                    // the handler below.
                    subscription = FileUtil.getInstance().downloadPicture(documentOverview.getDocuments().get(0), activity)
                            .subscribe(file -> {
                                callback.onDocumentLoaded(file, name);
                            }, ApiUtils::onError);
                }
            }, e -> {
                e.printStackTrace();
                // IOExceptions are reported as network errors, any other failure as a general
                // ErrorEvent on the default EventBus.
                if (e instanceof IOException) {
                    EventBus.getDefault().post(new NetworkErrorEvent());
                } else {
                    EventBus.getDefault().post(new ErrorEvent(e));
                }
            });
        }
    }

    /**
     * Returns true when the "current_appointment" preference is set and the rental exists with a
     * start value, or when the lookup throws IllegalArgumentException; otherwise false, e.g. with
     * the preference unset it is false whatever the rental.
     */
    @Override
    public boolean rentalNotExist(int rentalId) {
        boolean isExist = false;
        boolean currentAppointment = PreferencesUtil.load("current_appointment", false);
        try {
            Rental rental = rentalRepository.find(rentalId);
            if (rental != null && currentAppointment && rental.getStart() != null) {
                isExist = true;
            }
        } catch (IllegalArgumentException ex) {
            isExist = true;
        }
        return isExist;
    }
}
