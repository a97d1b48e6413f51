/*
 * Drives the replacement-car screen by turning user actions into calls on a model and pushing the
 * results back to a view, mostly through model callbacks. bind must run before any other method,
 * because it sets the view and creates the model. unbind releases the model and clears both
 * references, which is why many callbacks check the view for null before using it. Before each
 * long-running step the presenter stores a progress key on the view, and checkCurrentProgress
 * reads such a key back to restart or redisplay that step. Planned-end edits on a rental with a
 * courtesy car go through an existence check and a conflict check before they are saved.
 */
package com.brivimex.receptionapp.replacementcar.presenter;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.ApiCodes;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.data.model.HireReason;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.replacementcar.ReplacementCarContract;
import com.brivimex.receptionapp.replacementcar.model.ReplacementCarModel;
import com.brivimex.receptionapp.utils.DateUtils;
import com.brivimex.receptionapp.utils.SerialUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class ReplacementCarPresenter implements ReplacementCarContract.UserActionListener {

    /**
     * Progress keys that are stored on the view through setCurrentProgress and handed back to
     * checkCurrentProgress. Setting the key to null means there is no step to resume.
     */
    private final String PROGRESS_NEW_REPLACEMENT = "new_replacement";
    private final String PROGRESS_CONFLICT = "conflict";
    private final String PROGRESS_CONFLICT_DETECTED = "conflict_detected";
    private final String PROGRESS_STARTED = "started";
    private final String PROGRESS_CONTRACT = "contract";

    /**
     * Both references are null before bind and after unbind. Callbacks that can finish late guard
     * against that.
     */
    private ReplacementCarContract.View replacementView;
    private ReplacementCarContract.Model replacementModel;

    public ReplacementCarPresenter() {
    }

    /**
     * Resumes the step named by a stored progress key. A null key, or a key that matches no case,
     * does nothing. CONTRACT and STARTED use the current time in place of the start date the first
     * run used. CONFLICT re-runs the check with the date that changeDate or changeTime last saved
     * on the view. CONFLICT_DETECTED reloads the rental so the dialog can show its stored planned
     * end.
     */
    @Override
    public void checkCurrentProgress(String currentProcess, int rentalId, Date lastSelectedDate, String field,
                                     String title) {
        if (currentProcess == null) return;
        Calendar calendar;
        switch (currentProcess) {
            case PROGRESS_NEW_REPLACEMENT:
                openReplacementCarView(rentalId, title);
                break;
            case PROGRESS_CONTRACT:
                downloadContract(rentalId, Calendar.getInstance().getTime());
                break;
            case PROGRESS_STARTED:
                replacementView.showRentalStartedDialog(Calendar.getInstance().getTime());
                break;
            case PROGRESS_CONFLICT:
                calendar = Calendar.getInstance();
                calendar.setTime(lastSelectedDate);
                checkConflicts(rentalId, calendar, field);
                break;
            case PROGRESS_CONFLICT_DETECTED:
                replacementModel.loadRental(rentalId, rental -> replacementView.showPlannedEndConflictDialog(rental.getPlannedEnd()));
                break;
        }
    }

    /**
     * A new model is created on every bind, so nothing carries over from an earlier binding.
     */
    @Override
    public void bind(ReplacementCarContract.View view) {
        this.replacementView = view;
        replacementModel = new ReplacementCarModel();
    }

    /**
     * The model is unbound before its reference is dropped, so it can release whatever it holds.
     */
    @Override
    public void unbind() {
        replacementModel.unbind();
        replacementModel = null;
        replacementView = null;
    }

    /**
     * A negative id takes the new-rental path, which inserts data for it. Any other id loads an
     * existing rental. In that case a rental that already has a start value switches the view into
     * its return mode, where the title and the return fields change.
     */
    @Override
    public void loadRental(int rentalId) {
        if (checkNotExists(rentalId)) return;
        if (rentalId < 0) {
            replacementView.changeButtonReplacement(R.string.new_replacement_car_btn);
            replacementModel.insertDataNewRental(rentalId, rental -> {
                replacementView.showRental(rental);
            });
        } else {
            replacementModel.getRental(rentalId, rental -> {
                if (replacementView != null) {
                    if (rental != null) {
                        if (rental.getStart() != null) {
                            replacementView.changeTitleRetour();
                            replacementView.enableDisableRetourFields();
                        }
                        replacementView.changeButtonReplacement(R.string.other_replacement_car_btn);
                        replacementView.showRental(rental);
                    }
                }
            });
        }
    }

    @Override
    public void openDatePicker(String field) {
        replacementView.showDatePickerDialog(field);
    }

    @Override
    public void openTimePicker(String field) {

        replacementView.showTimePickerDialog(field);
    }

    /**
     * Keeps the time of day from the given date, or from the current time when date is null, and
     * replaces only the year, month and day. The month follows Calendar's zero-based numbering, so
     * 0 is January. The merged value is saved on the view first, so a CONFLICT resume can reuse
     * it.
     */
    @Override
    public void changeDate(int rentalId, Date date, String fieldDate, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        if (date != null)
            calendar.setTime(date);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        replacementView.setLastSelectedDate(calendar.getTime());
        if (checkNotExists(rentalId)) return;
        // A planned-end change is fully handled inside checkConflicts, so returning here avoids a
        // second, unchecked write.
        if (checkConflicts(rentalId, calendar, fieldDate)) return;
        replacementModel.updateDateRental(rentalId, calendar, fieldDate, rental -> {
            replacementView.showRental(rental);
        });
    }

    /**
     * The flag picks both the value and the field: true writes calendarStart to "start" with
     * status "edited", and false writes calendarEnd to "end" with status "edited_retour". The
     * status changes only after the date update calls back while the view is still bound.
     */
    @Override
    public void changeEffectiveDate(int idRental, Calendar calendarStart, Calendar calendarEnd, boolean openingBooket) {
        if (checkNotExists(idRental)) return;
        replacementModel.updateDateRental(idRental, !openingBooket ? calendarEnd : calendarStart, openingBooket ?
                "start" : "end", rental -> {
            if (replacementView != null) {
                replacementModel.updateStatus(idRental, openingBooket ? "edited" : "edited_retour");
                replacementView.showRental(rental);
            }
        });
    }

    /**
     * Replaces only the hour and minute, and keeps the date, seconds and milliseconds of the base
     * value. For example, hour 14 and minute 30 turn a base of 09:05:12 into 14:30:12 on the same
     * day.
     */
    @Override
    public void changeTime(int rentalId, Date date, String fieldDate, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        if (date != null)
            calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        replacementView.setLastSelectedDate(calendar.getTime());
        if (checkNotExists(rentalId)) return;
        if (checkConflicts(rentalId, calendar, fieldDate)) return;
        replacementModel.updateDateRental(rentalId, calendar, fieldDate, rental -> {
            replacementView.showRental(rental);
        });

    }

    // Returns true when the planned end change is handled here (conflict check against the courtesy car).
    private boolean checkConflicts(int rentalId, Calendar date, String fieldDate) {
        // Only "plannedEnd" is checked. It returns true as soon as the model calls are started,
        // before any of their callbacks have run.
        if (fieldDate.equals("plannedEnd")) {
            if (checkNotExists(rentalId)) return false;
            replacementModel.getRental(rentalId, rental -> {
                // A rental with no courtesy car has nothing that could conflict, so the new end is
                // written straight to the local rental.
                if (rental.getCourtesyCar() == null) {
                    replacementModel.updateDateRental(rentalId, date, "plannedEnd", rental1 -> {
                        replacementView.showRental(rental1);
                    });
                } else {
                    // When the rental is missing or already started, processExistsPM has already
                    // informed the user, so the conflict check is skipped.
                    replacementModel.checkRentalExists(rentalId, (exists, started, startDef) -> {
                        if (processExistsPM(rentalId, exists, started, startDef)) return;
                        if (replacementView != null) {
                            replacementView.setCurrentProgress(PROGRESS_CONFLICT);
                            replacementView.showProgressCheckConflicts();
                            // When there is no conflict, the save goes through changePlannedEnd.
                            // That method checks existence again, then updates the planned end
                            // through the model before writing the local date. On a conflict, the
                            // dialog shows the rental's current planned end, not the rejected
                            // date.
                            replacementModel.checkConflictPlannedEnd(rentalId, date, new ReplacementCarContract.ConflictCheckCallback() {
                                @Override
                                public void onNoConflict() {
                                    if (replacementView != null) {
                                        replacementView.setCurrentProgress(null);
                                        replacementView.dismissProgress();
                                        changePlannedEnd(rentalId, date.getTime());
                                    }
                                }

                                @Override
                                public void onConflict() {
                                    if (replacementView != null) {
                                        replacementView.dismissProgress();
                                        replacementView.setCurrentProgress(PROGRESS_CONFLICT_DETECTED);
                                        replacementView.showPlannedEndConflictDialog(rental.getPlannedEnd());
                                    }
                                }
                            });
                        }
                    });

                }
            });
            return true;
        }
        return false;
    }

    /**
     * Negative ids are refused with a message before any lookup. A missing rental closes the
     * screen, and a rental without an owner only shows a message.
     */
    @Override
    public void openChecksView(int rentalId) {
        if (rentalId < 0) {
            replacementView.showMessage(R.string.error_no_replacement_car);
            return;
        }
        if (checkNotExists(rentalId)) return;
        replacementModel.loadRental(rentalId, rental -> {
            if (replacementView != null) {
                // A one-element array lets the config lambda set the flag that decides whether the
                // checks view opens.
                final boolean[] cancel = {false};
                if (rental == null) {
                    replacementView.showErrorMessage(R.string.error_not_found_rental);
                    replacementView.close();
                    return;
                } else if (rental.getOwner() == null) {
                    replacementView.showMessage(R.string.error_no_owner);
                    return;
                } else {
                    // When the config value parses as true, owner and driver each need a first or
                    // last name. Otherwise each needs a single name. A missing driver is never
                    // flagged, and a null config adds no name checks.
                    replacementModel.findConfig("OWNER_USE_FIRST_AND_LAST_NAME", config -> {
                        if (config != null) {
                            if (Boolean.parseBoolean(config.getValue())) {
                                if (rental.getOwner() != null && (rental.getOwner().getFirstName() == null ||
                                        rental.getOwner().getFirstName().isEmpty()) && (rental.getOwner().getLastName() == null ||
                                        rental.getOwner().getLastName().isEmpty())) {
                                    replacementView.setOwnersNameRequiredError(true);
                                    cancel[0] = true;
                                }
                                if (rental.getDriver() != null && (rental.getDriver().getFirstName() == null ||
                                        rental.getDriver().getFirstName().isEmpty()) && (rental.getDriver().getLastName() == null ||
                                        rental.getDriver().getLastName().isEmpty())) {
                                    replacementView.setDriversNameRequiredError(true);
                                    cancel[0] = true;
                                }
                            } else {
                                if (rental.getOwner() != null && (rental.getOwner().getName() == null || rental.getOwner().getName().isEmpty())) {
                                    replacementView.setOwnersNameRequiredError(false);
                                    cancel[0] = true;
                                }
                                if (rental.getDriver() != null && (rental.getDriver().getName() == null || rental.getDriver().getName().isEmpty())) {
                                    replacementView.setDriversNameRequiredError(false);
                                    cancel[0] = true;
                                }
                            }
                        }
                    });
                    if (cancel[0]) {
                        return;
                    }
                    replacementView.setCurrentProgress(null);
                    replacementView.showChecksView(rentalId);
                }
            }
        });
    }

    @Override
    public void loadAllHireReasons() {
        // An empty list hides the hire-reason input instead of showing an empty choice.
        replacementModel.getHireReasons(reasons -> {
            if (replacementView != null) {
                if (reasons.size() == 0) {
                    replacementView.hideHireReasons();
                } else {
                    replacementView.showHireReasons(reasons);
                }
            }
        });
    }

    /**
     * message_rental is a format string that gets the planned start and planned end as date-time
     * strings. The progress key is set before loading so the dialog can be reopened on resume.
     */
    @Override
    public void openReplacementCarView(int rentalId, String message_rental) {
        if (checkNotExists(rentalId)) return;
        replacementView.setCurrentProgress(PROGRESS_NEW_REPLACEMENT);
        replacementView.showReplacementCarsLoadingDialog();
        // The existence flags from this check are not read here. Loading simply continues once the
        // check calls back.
        replacementModel.checkRentalExists(rentalId, (exists, started, startDef) -> {
            replacementModel.loadReplacementCars(rentalId, (courtesyCars, rentals) -> {
                if (replacementView != null) {
                    replacementView.dismissProgress();
                    if (courtesyCars.size() == 0 && rentals.size() == 0) {
                        replacementView.showMessage(R.string.error_no_new_replacement_cars);
                    } else {
                        ArrayList<CourtesyCar> courtesyCarsList = new ArrayList<>(0);
                        ArrayList<String> descriptionList = new ArrayList<>(0);
                        // Sorts the rentals by planned start, latest first.
                        Collections.sort(rentals, (first, second) -> second.getPlannedStart().compareTo(first.getPlannedStart()));
                        for (Rental rental : rentals) {
                            // Blocked rentals still get a description but add no car, so the two
                            // lists can differ in length. For example, three rentals with one
                            // blocked give two cars and three descriptions.
                            if (!rental.isBlocked())
                                courtesyCarsList.add(rental.getCourtesyCar());
                            descriptionList.add(String.format(message_rental,
                                    DateUtils.getDateTimeString(rental.getPlannedStart()),
                                    DateUtils.getDateTimeString(rental.getPlannedEnd())));
                        }
                        replacementView.setCurrentProgress(null);
                        replacementView.showReplacementCarView(courtesyCars, courtesyCarsList, descriptionList);
                    }
                }
            });
        });
    }

    // Returns true when the rental was deleted or already started remotely and the user has been informed.
    private boolean processExistsPM(int rentalId, boolean exists, boolean started, Date startDef) {
        if (!exists || started) {
            replacementView.dismissProgress();
            if (!exists) {
                replacementModel.clearRental(rentalId);
                replacementView.showErrorMessage(R.string.error_rental_deleted_pm);
                replacementView.close();
                return true;
            } else {
                replacementView.setCurrentProgress(PROGRESS_STARTED);
                replacementView.showRentalStartedDialog(startDef);
                return true;
            }
        }
        return false;
    }

    @Override
    public void changeRentalReason(int rentalId, HireReason hireReason) {
        if (checkNotExists(rentalId)) return;
        if (hireReason != null) {
            replacementModel.updateRental(rentalId, "reason", hireReason.toString());
        }

    }

    @Override
    public void changePlannedEnd(int rentalId, Date plannedEnd) {
        if (checkNotExists(rentalId)) return;
        replacementModel.checkRentalExists(rentalId, (exists, started, startDef) -> {
            if (processExistsPM(rentalId, exists, started, startDef)) return;
            replacementModel.updatePlannedEnd(rentalId, plannedEnd, () -> {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(plannedEnd);
                replacementModel.updateDateRental(rentalId, calendar, "plannedEnd", rental -> {
                    if (replacementView != null)
                        replacementView.showRental(rental);
                });
            });

        });
    }


    /**
     * Only the rental's file is deleted here, and only if the rental still exists locally.
     */
    @Override
    public void removeRentalFile(int rentalId) {
        if (checkNotExists(rentalId)) return;
        replacementModel.deleteRentalFile(rentalId);
    }

    /**
     * The CONTRACT key is set before the download, so an interrupted download can be resumed.
     * After the download, the given start date is written to "startDef" and the status becomes
     * "saved", and only then does the document-sign view open.
     */
    @Override
    public void downloadContract(int rentalId, Date startDef) {
        replacementView.setCurrentProgress(PROGRESS_CONTRACT);
        replacementView.showDialogDownload();
        replacementModel.downloadContract(rentalId, () -> {
            if (replacementView != null) {
                replacementView.setCurrentProgress(null);
                replacementView.dismissProgress();
                Calendar newStartDef = Calendar.getInstance();
                newStartDef.setTime(startDef);
                replacementModel.updateDateRental(rentalId, newStartDef, "startDef", rental -> {
                    if (replacementView != null) {
                        replacementModel.updateStatus(rentalId, "saved");
                        replacementView.showDocumentSignView();
                    }
                });
            }
        });

    }

    /**
     * Unlike most actions, this one runs without the existence guard.
     */
    @Override
    public void clearRental(int rentalId) {
        replacementModel.clearRental(rentalId);
    }

    @Override
    public void close(int rentalId) {
        if (checkNotExists(rentalId)) return;
        replacementView.close();
    }

    /**
     * Shared guard for most actions. A true result means the error has been shown and the screen
     * closed, so the caller must return at once. It needs a bound view and model.
     */
    private boolean checkNotExists(int rentalId) {
        if (replacementModel.notExists(rentalId)) {
            replacementView.showErrorMessage(R.string.error_not_found_rental);
            replacementView.close();
            return true;
        }
        return false;
    }

    /**
     * Clears the progress key as well, so a later resume does not retry the step that failed.
     */
    @Override
    public void networkError() {
        if (replacementView != null) {
            replacementView.dismissProgress();
            replacementView.showErrorMessage(R.string.error_network);
            replacementView.setCurrentProgress(null);
        }
    }

    /**
     * Only HTTP 401 and 500 are examined further. Three error codes get their own messages, and
     * the invalid-license message includes the device UUID from SerialUtil. Any other code is
     * matched against every ApiCodes value, and the match's errorCode is shown. A code with no
     * match shows nothing beyond the dismissed progress.
     */
    @Override
    public void apiError(ErrorEvent event) {
        if (replacementView != null) {
            replacementView.setCurrentProgress(null);
            replacementView.dismissProgress();
            if (event.getCode() == 401 || event.getCode() == 500) {
                if (event.getErrorCode().equals(ApiCodes.ERROR_DEVICE_WITHOUT_VALID_LICENSE.toString())) {
                    replacementView.showMessage(R.string.error_api_auth_invalid_license, SerialUtil.getUuid());
                } else if (event.getErrorCode().equals(ApiCodes.ERROR_DEVICE_PERMANENTLY_DISABLED.toString())) {
                    replacementView.showMessage(R.string.error_api_auth_deactivated);
                } else if (event.getErrorCode().equals(ApiCodes.ERROR_UNABLE_TO_SAVE_OBJECT.toString())) {
                    replacementView.showMessage(R.string.error_api_courtesy_not_returned);
                } else {
                    for (ApiCodes apiCode : ApiCodes.values()) {
                        if (event.getErrorCode().equals(apiCode.toString())) {
                            replacementView.showComplexMessage(apiCode.errorCode);
                        }
                    }
                }
            } else {
                replacementView.showErrorMessage(R.string.error_api_unknown);
            }
        }

    }

}
