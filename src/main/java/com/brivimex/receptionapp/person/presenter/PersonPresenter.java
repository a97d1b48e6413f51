/*
 * Turns edits, searches, links, picture saves and config checks coming from a person view into
 * PersonModel calls, and pushes the results back to the view. bind must run first, because it
 * creates the model, and unbind releases the model and drops the view. The model callbacks mostly
 * test the view for null, so results that arrive after unbind are dropped. Most field edits go
 * through loadAndUpdate, which first runs checkNotExists, so a current-driver rental that is gone
 * on the backend closes the view instead of being written.
 */
package com.brivimex.receptionapp.person.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.data.model.Countries;
import com.brivimex.receptionapp.data.model.Insurer;
import com.brivimex.receptionapp.data.model.Language;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.person.PersonContract;
import com.brivimex.receptionapp.person.model.PersonModel;
import com.brivimex.receptionapp.utils.FileUtil;
import com.brivimex.receptionapp.utils.PreferencesUtil;

public class PersonPresenter implements PersonContract.UserActionListener {

    /**
     * Set by bind and nulled by unbind. The async callbacks test it for null, but several direct
     * calls below use it without a check and so need a bound view.
     */
    private PersonContract.View personView;

    /**
     * Created fresh on each bind and null between unbind and the next bind, which is why some
     * entry points guard against null.
     */
    private PersonContract.Model personModel;

    @Override
    public void bind(PersonContract.View view) {
        this.personView = view;

        personModel = new PersonModel();
    }

    @Override
    public void unbind() {
        // Needs bind to have run; a second unbind without a bind in between throws
        // NullPointerException here.
        personModel.unbind();
        personModel = null;

        personView = null;
    }

    /**
     * Shared write path for the text fields. It is skipped when sync is false or the rental is
     * gone; otherwise the model stores value under property together with propName, and the view
     * refreshes the changed person or insurer by id. The model takes propName before property.
     */
    private void loadAndUpdate(String property, int personId, int rentalId, boolean isCurrentDriver, String propName, String value, boolean sync) {
        // The rental check runs only when sync is true, so an edit that is not synced never
        // reaches the close-rental path.
        if (!sync || checkNotExists(rentalId, isCurrentDriver)) {
            return;
        }

        // The second and fourth arguments are the no-argument callbacks that changeEligibleCheck
        // and attestChecked use to clear view fields; plain edits pass null for both.
        personModel.loadAndUpdate(personId, rentalId, isCurrentDriver, propName, property, value, person -> {
            if (personView != null) {
                personView.updatePerson(person.getId());
            }
        }, null, insurer -> {
            if (personView != null) {
                personView.updatePerson(insurer.getId());
            }
        }, null);
    }

    /**
     * Country edits have no sync flag, so they are written whenever the rental exists, and no view
     * refresh is requested.
     */
    private void loadAndUpdateCountry(int personId, int rentalId, boolean isCurrentDriver, String propName, Countries country) {
        if (checkNotExists(rentalId, isCurrentDriver)) {
            return;
        }

        personModel.loadAndUpdateCountry(personId, rentalId, isCurrentDriver, propName, country);
    }

    /**
     * Each change* method below only fixes the stored property key; for example, changeState
     * stores under "province" and changeMail under "email".
     */
    @Override
    public void changeName(int rentalId, int personId, boolean isCurrentDriver, String propName, String value, boolean sync) {
        loadAndUpdate("name", rentalId, personId, isCurrentDriver, propName, value, sync);
    }

    @Override
    public void changeFirstName(int rentalId, int personId, boolean isCurrentDriver, String propName, String value, boolean sync) {
        loadAndUpdate("firstName", rentalId, personId, isCurrentDriver, propName, value, sync);
    }

    @Override
    public void changeLastName(int rentalId, int personId, boolean isCurrentDriver, String propName, String value, boolean sync) {
        loadAndUpdate("lastName", rentalId, personId, isCurrentDriver, propName, value, sync);
    }

    @Override
    public void changeStreet(int rentalId, int personId, boolean isCurrentDriver, String propName, String value, boolean sync) {
        loadAndUpdate("street", rentalId, personId, isCurrentDriver, propName, value, sync);
    }

    @Override
    public void changeHouseNumber(int rentalId, int personId, boolean isCurrentDriver, String propName, String value, boolean sync) {
        loadAndUpdate("houseNumber", rentalId, personId, isCurrentDriver, propName, value, sync);
    }

    @Override
    public void changeZipCode(int rentalId, int personId, boolean isCurrentDriver, String propName, String value, boolean sync) {
        loadAndUpdate("zipCode", rentalId, personId, isCurrentDriver, propName, value, sync);
    }

    @Override
    public void changeCity(int rentalId, int personId, boolean isCurrentDriver, String propName, String value, boolean sync) {
        loadAndUpdate("city", rentalId, personId, isCurrentDriver, propName, value, sync);
    }

    @Override
    public void changeState(int rentalId, int personId, boolean isCurrentDriver, String propName, String value, boolean sync) {
        loadAndUpdate("province", rentalId, personId, isCurrentDriver, propName, value, sync);
    }

    @Override
    public void changeCountry(int personId, int rentalId, boolean isCurrentDriver, String propName, Countries country) {
        loadAndUpdateCountry(personId, rentalId, isCurrentDriver, propName, country);
    }

    @Override
    public void changeTel(int rentalId, int personId, boolean isCurrentDriver, String propName, String value, boolean sync) {
        loadAndUpdate("tel", rentalId, personId, isCurrentDriver, propName, value, sync);
    }

    @Override
    public void changeMobile(int rentalId, int personId, boolean isCurrentDriver, String propName, String value, boolean sync) {
        loadAndUpdate("mobile", rentalId, personId, isCurrentDriver, propName, value, sync);
    }

    @Override
    public void changeMail(int rentalId, int personId, boolean isCurrentDriver, String propName, String value, boolean sync) {
        loadAndUpdate("email", rentalId, personId, isCurrentDriver, propName, value, sync);
    }

    @Override
    public void changeBusinessNumber(int rentalId, int personId, boolean isCurrentDriver, String propName, String value, boolean sync) {
        loadAndUpdate("businessNr", rentalId, personId, isCurrentDriver, propName, value, sync);
    }

    @Override
    public void changeEligibleNumber(int rentalId, int personId, boolean isCurrentDriver, String propName, String value, boolean sync) {
        loadAndUpdate("eligiblenumber", rentalId, personId, isCurrentDriver, propName, value, sync);
    }

    @Override
    public void changeLicenseNumber(int rentalId, int personId, boolean isCurrentDriver, String propName, String value, boolean sync) {
        loadAndUpdate("license", rentalId, personId, isCurrentDriver, propName, value, sync);
    }

    @Override
    public void changeLanguage(int rentalId, int personId, boolean isCurrentDriver, String propName, Language value) {
        // A null language is ignored; otherwise its key is stored instead of the object, and sync
        // is forced to true.
        if (value == null) {
            return;
        }

        loadAndUpdate("language", rentalId, personId, isCurrentDriver, propName, value.getKey(), true);
    }

    @Override
    public void changePreferredCommunication(int rentalId, int personId, boolean isCurrentDriver, String propName, String value) {
        // Preferred communication and legal personality have no sync flag and are always written.
        loadAndUpdate("preferredCommunication", rentalId, personId, isCurrentDriver, propName, value, true);
    }

    @Override
    public void changeLegalPersonality(int rentalId, int personId, boolean isCurrentDriver, String propName, String value) {
        loadAndUpdate("legalPersonality", rentalId, personId, isCurrentDriver, propName, value, true);
    }

    /**
     * Handles the VAT-eligible checkbox. A checked box with echo asks the view to select the field
     * unless the person is already VAT liable. An unchecked box blanks businessNr. In every case
     * the vatLiable flag is then stored as "true" or "false".
     */
    @Override
    public void changeEligibleCheck(int rentalId, int personId, boolean isCurrentDriver, String propName, boolean value, boolean echo) {
        if (checkNotExists(rentalId, isCurrentDriver)) {
            return;
        }

        // The preference is read with true as its default. The view is not null-checked here.
        if (PreferencesUtil.load("current_appointment", true)) {
            personView.setVatEligibleEnabled(value);
        }

        // The choice depends on the stored person, so it is made inside the load callback.
        personModel.loadPerson(personId, person -> {
            // Example: personId 0 (no stored person) with value true and echo true selects the
            // field. If the stored person is already VAT liable, the same input skips the
            // selection and only the flag is written.
            if ((personId == 0 || person == null || !person.isVatLiable()) && value && echo) {
                if (personView != null) {
                    personView.selectVatEligible();
                }
            } else {
                if (!value) {
                    // Unchecking writes an empty business number; both no-argument callbacks clear
                    // the eligible field in the view.
                    personModel.loadAndUpdate(personId, rentalId, isCurrentDriver, propName, "businessNr", "", person1 -> {
                        if (personView != null) {
                            personView.updatePerson(person1.getId());
                        }
                    }, () -> {
                        if (personView != null) {
                            personView.clearVatEligible();
                        }
                    }, insurer -> {
                        if (personView != null) {
                            personView.updatePerson(insurer.getId());
                        }
                    }, () -> {
                        if (personView != null) {
                            personView.clearVatEligible();
                        }
                    });
                }
            }

            // Runs after either branch inside the callback, so the flag write always follows the
            // person load.
            loadAndUpdate("vatLiable", personId, rentalId, isCurrentDriver, propName, String.valueOf(value), true);
        });
    }

    /**
     * Same pattern as changeEligibleCheck, but for the disabled attest and with no rental check or
     * person load. A checked box with echo only selects the field, and an unchecked box blanks
     * eligiblenumber. The checked state itself is not stored here.
     */
    @Override
    public void attestChecked(int rentalId, int personId, boolean isCurrentDriver, String propName, boolean value, boolean echo) {
        if (PreferencesUtil.load("current_appointment", true)) {
            personView.setDisabledEnabled(value);
        }

        if (value && echo) {
            personView.selectDisabled();
        } else {
            if (!value) {
                personModel.loadAndUpdate(personId, rentalId, isCurrentDriver, propName, "eligiblenumber", "", person -> {
                    if (personView != null) {
                        personView.updatePerson(person.getId());
                    }
                }, () -> {
                    if (personView != null) {
                        personView.clearDisabledNr();
                    }
                }, insurer -> {
                    if (personView != null) {
                        personView.updatePerson(insurer.getId());
                    }
                }, () -> {
                    if (personView != null) {
                        personView.clearDisabledNr();
                    }
                });
            }
        }
    }

    @Override
    public void searchForPersonOrClose(boolean flag) {
        // true closes an open search and false starts one.
        if (flag) {
            personView.cancelPersonSearch();
        } else {
            personView.startPersonSearch();
        }
    }

    @Override
    public void searchPerson(String name, String propName) {
        // Results are cleared first, so an empty name only empties the list without searching.
        personView.clearSearchResults();

        if (!name.isEmpty()) {
            personView.showSearchPersonProgress();

            // The "insurer" slot searches insurers; any other propName is passed on to the person
            // search.
            if ("insurer".equals(propName)) {
                personModel.searchForInsurerOnline(name, personList -> {
                    if (personView != null) {
                        // Progress is hidden here on a result, or by networkError and apiError
                        // when the search fails.
                        personView.hideSearchPersonProgress();
                        personView.showInsurerSearchResults(personList);
                    }
                });
            } else {
                personModel.searchForPersonOnline(name, propName, personList -> {
                    if (personView != null) {
                        personView.hideSearchPersonProgress();
                        personView.showPersonSearchResults(personList);
                    }
                });
            }
        }
    }

    @Override
    public void linkOnlineUser(int personId, String propName, Person person, boolean isCurrentDriver) {
        // The search closes before the rental check, so it closes even when the link is abandoned.
        personView.cancelPersonSearch();

        if (checkNotExists(personId, isCurrentDriver)) {
            return;
        }

        // Current-driver data is linked to the rental and other data to the file. Either way the
        // view shows the person passed in, not the callback value.
        if (isCurrentDriver) {
            personModel.linkOnlinePersonRental(personId, propName, person, person1 -> {
                if (personView != null) {
                    personView.showPerson(personId, person, propName, null);
                }
            });
        } else {
            personModel.linkOnlinePersonFile(personId, propName, person, person1 -> {
                if (personView != null) {
                    personView.showPerson(personId, person, propName, null);
                }
            });
        }
    }

    @Override
    public void linkOnlineInsurer(int rentalId, Insurer insurer, boolean isCurrentDriver) {
        personView.cancelPersonSearch();

        if (checkNotExists(rentalId, isCurrentDriver)) {
            return;
        }

        // Insurers are linked only on the file path; for the current driver nothing more happens
        // after the search closes.
        if (!isCurrentDriver) {
            personModel.linkOnlineInsurerFile(rentalId, insurer, rental -> {
                if (personView == null) {
                    return;
                }

                // The view update is posted to the main looper, so the model callback may run on
                // another thread.
                new Handler(Looper.getMainLooper()).post(() -> personView.showInsurer(rentalId, insurer));
            });
        }
    }

    @Override
    public void openClearPersonDialog() {
        personView.showClearPersonDialog();
    }

    @Override
    public void clearPerson(int personId, int rentalId, boolean isCurrentDriver, String propName) {
        if (checkNotExists(rentalId, isCurrentDriver)) {
            return;
        }

        // Same rental-or-file split as linkOnlineUser; here the view shows the cleared person
        // returned by the model.
        if (isCurrentDriver) {
            personModel.clearPersonRental(personId, rentalId, propName, person -> {
                if (personView != null) {
                    personView.showPerson(rentalId, person, propName, null);
                }
            });
        } else {
            personModel.clearPersonFile(personId, rentalId, propName, person -> {
                if (personView != null) {
                    personView.showPerson(rentalId, person, propName, null);
                }
            });
        }
    }

    @Override
    public void openCamera() {
        personView.showCamera();
    }

    @Override
    public void savePictureLicense(int rentalId, int personId, String alternativePictureLicensePath, String file, String propName, boolean isCurrentDriver, boolean emailPicture) {
        // Add the picture to the gallery
        FileUtil.getInstance().addImageToGallery(file);

        // The gallery copy above is made before this check, so it happens even when the rental is
        // gone and the save is dropped.
        if (checkNotExists(rentalId, isCurrentDriver)) {
            return;
        }

        // Guards calls after unbind, for example from the asynchronous loadLicenseDoc callback in
        // checkLicensePicture.
        if (personModel == null) {
            return;
        }

        // The first callback redraws the person with its new picture; the second only refreshes by
        // id.
        personModel.savePersonPictureLicense(personId, rentalId, alternativePictureLicensePath, file, isCurrentDriver, emailPicture, propName, person2 -> {
            if (personView != null) {
                personView.showPerson(rentalId, person2, propName, null);
            }
        }, person3 -> {
            if (personView != null) {
                personView.updatePerson(person3.getId());
            }
        });
    }

    @Override
    public void openPictureView(Person person) {
        personView.showPictureView(person);
    }

    @Override
    public void loadPerson(int pictureLicenseId, int rentalId, int ownerId, boolean isCurrentDriver, String propName) {
        if (checkNotExists(rentalId, isCurrentDriver)) {
            return;
        }

        // A null result is ignored, and a person is shown only when its id equals
        // pictureLicenseId, so a result for another picture does not overwrite the view.
        personModel.loadPersonByPictureId(ownerId, person -> {
            if (person == null) {
                return;
            }

            if (pictureLicenseId == person.getId()) {
                if (personView != null) {
                    personView.showPerson(rentalId, person, propName, null);
                }
            }
        });
    }

    @Override
    public void loadLanguages() {
        personModel.loadLanguages(languages -> {
            if (personView != null) {
                personView.showLanguages(languages);
            }
        });
    }

    @Override
    public void checkLicensePicture(Person person, int rentalId, boolean isCurrentDriver, String propName, Activity activity) {
        // The license document is fetched only when the person has no picture yet, has a non-null,
        // non-zero doc id, and the current_appointment preference (default true) is set. The
        // fetched file is then saved through savePictureLicense with emailPicture true.
        if (person.getPictureLicense() == null && person.getLicenseDocId() != null && person.getLicenseDocId() != 0) {
            if (PreferencesUtil.load("current_appointment", true)) {
                personModel.loadLicenseDoc(person, (file, alternativePictureLicensePath) -> savePictureLicense(rentalId, person.getId(), alternativePictureLicensePath, file.getAbsolutePath(), propName, isCurrentDriver, true), activity);
            }
        }
    }

    @Override
    public void checkDisable(boolean disabled) {
        if (disabled) {
            // false does nothing, so views that were disabled stay disabled.
            personView.disableViews();
        }
    }

    @Override
    public void loadConfigs(int rentalId, boolean isCurrentDriver) {
        // Guards calls after unbind.
        if (personModel == null) {
            return;
        }
        //------ CHECK IF ADDRESS USES A SEPARATE HOUSE NUMBER FIELD -------//
        personModel.getConfig("ADDRESS_MULTI_FIELDS", config -> {
            if (personView != null) {
                // Boolean.parseBoolean is true only for "true" in any case, so "TRUE" shows the
                // field, while "yes", an empty value or a missing config hides it.
                if (config != null && config.getValue() != null && Boolean.parseBoolean(config.getValue())) {
                    personView.showHouseNumberField();
                } else {
                    personView.hideHouseNumberField();
                }
            }
        });

        //------ CHECK IF USE FIRST & LAST NAME INSTEAD OF 1 NAME -------//
        personModel.getConfig("OWNER_USE_FIRST_AND_LAST_NAME", config -> {
            if (personView != null) {
                if (config != null && config.getValue() != null && Boolean.parseBoolean(config.getValue())) {
                    personView.showFirstLastName();
                } else {
                    personView.hideFirstLastName();
                }
            }
        });

        //check config DRIVER2_MODE FULL for display the legal personality
        if (checkNotExists(rentalId, isCurrentDriver)) {
            return;
        }

        // The two config checks above run even when the rental is missing; only the
        // legal-personality check needs the rental's location.
        personModel.loadLocation(rentalId, isCurrentDriver, location -> {
            personModel.getConfig("DRIVER2_MODE", config -> {
                // Legal personality is shown if DRIVER2_MODE is exactly "FULL", or if either
                // location-scoped user/pass pair below is filled. It is never hidden here.
                final boolean sourceIsFlorence = config != null && config.getValue() != null && config.getValue().equals("FULL");

                personModel.getConfig("ALBATROS_USER", location, albatrosUser -> {
                    personModel.getConfig("ALBATROS_PASS", location, albatrosPass -> {
                        // Both values of a pair must be non-null and non-empty, so a user without
                        // a password does not count.
                        final boolean sourceIsAlbatros = albatrosUser != null && !albatrosUser.isEmpty() && albatrosPass != null && !albatrosPass.isEmpty();

                        personModel.getConfig("ALBATROS_SENTBY_USER", location, albatrosSentbyUser -> {
                            personModel.getConfig("ALBATROS_SENTBY_PASS", location, albatrosSentbyPass -> {
                                final boolean sourceIsAlbatrosSentby = albatrosSentbyUser != null && !albatrosSentbyUser.isEmpty() && albatrosSentbyPass != null && !albatrosSentbyPass.isEmpty();

                                if (sourceIsFlorence || sourceIsAlbatros || sourceIsAlbatrosSentby) {
                                    if (personView != null) {
                                        personView.showLegalPersonality();
                                    }
                                }
                            });
                        });
                    });
                });
            });
        });
    }

    /**
     * Check if a rental doesn't exists anymore on the backend, if that is the case the user is notified and the rental is closed
     */
    private boolean checkNotExists(int rentalId, boolean isCurrentDriver) {
        // Only current-driver rentals are checked, and a null model gives false. The true result,
        // with its error and close, needs a bound view; once the view is gone the method returns
        // false even for a missing rental.
        if (isCurrentDriver && personModel != null && personModel.rentalNotExist(rentalId)) {
            if (personView != null) {
                personView.showErrorMessageRental(R.string.error_not_found_rental);
                personView.closeRental();

                return true;
            }
        }

        return false;
    }

    @Override
    public void networkError() {
        // Both error hooks only hide the search progress left running by searchPerson.
        if (personView != null) {
            personView.hideSearchPersonProgress();
        }
    }

    @Override
    public void apiError(ErrorEvent errorEvent) {
        if (personView != null) {
            personView.hideSearchPersonProgress();
        }
    }
}
