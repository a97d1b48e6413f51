/*
 * Presenter for the appointments list that turns view requests into model queries and pushes the
 * results back to the view. bind creates the model and must run before any other call, while
 * unbind releases the model and drops the view. Its asynchronous callbacks check the view for
 * null, so results that arrive after unbind are dropped. Query results are copied through the
 * model before the view gets them, and the car type and logistics filters run on those copies.
 * Opening an appointment chooses the damage or replacement flow and, from the stored status, the
 * edit, sign or email step.
 */
package com.brivimex.receptionapp.overview.presenter;

import com.brivimex.receptionapp.data.model.CarType;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.LogisticsFilter;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.overview.AppointmentRetourFragmentContract;
import com.brivimex.receptionapp.overview.model.OverviewModel;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppointmentsPresenter implements AppointmentRetourFragmentContract.UserActionListener {

    public static final String TYPE_APPOINTMENTS = "appointments";
    public AppointmentRetourFragmentContract.View appointmentsView;
    public AppointmentRetourFragmentContract.Model modelOverview;
    /**
     * Shared pattern for stamping a file's date in. For a time of 14:05 it yields text ending in
     * "T14:05Z", with Z written as a literal letter.
     */
    public static final SimpleDateFormat RENTAL_FILE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");

    @Override
    public void bind(AppointmentRetourFragmentContract.View appointmentsView) {
        this.appointmentsView = appointmentsView;
        modelOverview = new OverviewModel();
    }

    @Override
    public void unbind() {
        modelOverview.unbind();
        modelOverview = null;
        appointmentsView = null;
    }

    @Override
    public void loadRentals(Long selectedDate, String search, CarType carType, LogisticsFilter logisticsFilter) {

        // Any active filter or non-empty search hands the work to the view's filter path, with
        // fromSearch false; only the unfiltered case queries here.
        if (carType != null || logisticsFilter != null || (search != null && !search.isEmpty())) {
            appointmentsView.filter(search, carType, logisticsFilter, false);
            return;
        }

        modelOverview.getRentalsAppointment(selectedDate, rentalsResult -> {
            if (appointmentsView == null) return;

            appointmentsView.hideSwipeRefresh();
            // An empty day hides the list and updates the date button instead of showing an empty
            // list.
            if (rentalsResult.isEmpty()) {
                appointmentsView.hideRentalsList();
                appointmentsView.setDateButton();
            } else {
                modelOverview.copy(rentalsResult, rentals -> {
                    if (appointmentsView == null) return;
                    appointmentsView.showRentals(rentals);
                    appointmentsView.showRentalsList();
                });
            }
        });
    }

    @Override
    public void filter(Long selectedDate, String query, CarType carType, LogisticsFilter logisticsFilter, boolean fromSearch) {

        modelOverview.getRentalsAppointment(selectedDate, (rentalsResult) -> {
            if (appointmentsView == null) return;

            appointmentsView.hideSwipeRefresh();
            RealmResults<Rental> rentals = modelOverview.searchRentals(query == null ? "" : query, rentalsResult);
            if (rentals.size() == 0) {
                appointmentsView.setDateButton();
                appointmentsView.hideRentalsList();
            } else {
                modelOverview.copy(rentals, list -> {
                    if (appointmentsView == null) return;

                    list = filter(list, carType);
                    list = filter(list, logisticsFilter);

                    if (list.isEmpty()) {
                        appointmentsView.setDateButton();
                        appointmentsView.hideRentalsList();
                    } else {
                        appointmentsView.showRentals(list);
                        appointmentsView.showRentalsList();
                    }
                });
            }

            // The search box is submitted whether or not anything matched, outside the copy
            // callback.
            if (fromSearch) {
                appointmentsView.searchViewSubmit();
            }
        });
    }

    /**
     * Keeps only rentals whose car type equals the given one and skips null entries, while a null
     * filter returns the same list untouched. For example, type X over [A of X, null, B of Y]
     * gives [A].
     */
    private List<Rental> filter(List<Rental> rentals, CarType carType) {
        if (carType == null) {
            return rentals;
        }

        List<Rental> list = new ArrayList<>();
        for (Rental rental : rentals) {
            if (rental != null && carType.equals(rental.getCarType())) {
                list.add(rental);
            }
        }
        return list;
    }

    /**
     * Same shape as the car type filter, but the filter itself decides through accepts on the
     * rental's incoming logistics type.
     */
    private List<Rental> filter(List<Rental> rentals, LogisticsFilter logisticsFilter) {
        if (logisticsFilter == null) {
            return rentals;
        }

        List<Rental> list = new ArrayList<>();
        for (Rental rental : rentals) {
            if (rental != null && logisticsFilter.accepts(rental.getLogisticsTypeIn())) {
                list.add(rental);
            }
        }
        return list;
    }

    @Override
    public void loadMoreData(Long dateInMillis, boolean onlyLoadingFiles) {
        final Date date = new Date(dateInMillis);

        if (!onlyLoadingFiles) {
            appointmentsView.showLoadMoreProgress();
        }
        // Rebinds to the current view when an earlier unbind dropped the model, since the loads
        // below need it.
        if (modelOverview == null) {
            bind(appointmentsView);
        }

        modelOverview.loadFilesAtDate(0, date, null, () -> {
            // If unbind ran while files loaded, the rental step is skipped and only the progress
            // is hidden, even when it was never shown.
            if (modelOverview == null) {
                if (appointmentsView != null) {
                    appointmentsView.hideLoadMoreProgress();
                }
                return;
            }

            modelOverview.loadRentalsAtDate(0, date, null, () -> {
                if (appointmentsView != null) {
                    if (!onlyLoadingFiles) {
                        appointmentsView.hideLoadMoreProgress();
                    }
                    appointmentsView.loadData(dateInMillis);
                }
            });
        });
    }

    @Override
    public void openViewDamageStatus(int fileId) {
        modelOverview.loadRentalFile(fileId, fileResult -> {
            if (appointmentsView == null) {
                return;
            }

            if (fileResult != null && fileResult.getStatus() != null && fileResult.getStatus().equals("saved")) {
                appointmentsView.showSignViewDamage(fileId);
            } else if (fileResult != null && fileResult.getStatus() != null && fileResult.getStatus().equals("signed")) {
                appointmentsView.showEmailViewDamage(fileId);
            } else {
                appointmentsView.showDamageView(fileId);
            }
        });
    }

    @Override
    public void openViewReplacementStatus(int rentalId, int fileId) {
        modelOverview.loadRental(rentalId, rentalResult -> {
            if (appointmentsView == null) {
                return;
            }

            if (rentalResult != null && rentalResult.getStatus() != null && rentalResult.getStatus().equals("saved")) {
                appointmentsView.showSignViewReplacement(rentalId);
            } else if (rentalResult != null && rentalResult.getStatus() != null && rentalResult.getStatus().equals("signed")) {
                appointmentsView.showEmailViewReplacement(rentalId);
            } else {
                appointmentsView.showReplacementView(rentalId, fileId);
            }
        });
    }

    @Override
    public void openDamageView(int fileId) {
        if (appointmentsView != null) {
            appointmentsView.showDamageView(fileId);
        }
    }

    @Override
    public void openReplacementView(int rentalId, int fileId) {
        if (appointmentsView != null) {
            appointmentsView.showReplacementView(rentalId, fileId);
        }
    }

    @Override
    public void openDamageReplacementView(Rental rental) {
        // Stored before the null check, so even a null rental marks the current flow as an
        // appointment.
        PreferencesUtil.save("current_appointment", true);

        if (rental == null) {
            return;

        } else if (rental.onlyDamageCar() && rental.getFile() != null ||         // Only a damage car
                (rental.damageAndReplacementCar() && rental.getFile().getDateIn() == null) ||    // Damage and replacement car, file has no date in yet
                rental.getStart() == null && rental.getStatus() != null && (rental.getStatus().equals("signed") || rental.getStatus().equals("saved"))) {     // Rental not started but already saved or signed

            // The third condition can hold without a file, and then nothing opens.
            if (rental.getFile() == null) {
                return;
            }
            openViewDamageStatus(rental.getFile().getId());

        } else if (rental.onlyReplacementCar() || (rental.hasDamageCar() && rental.getFile().getDateIn() != null)) {  // Only a replacement car, or the damage car file already has a date in

            int fileId = rental.getFileId() != null ? Integer.parseInt(rental.getFileId()) : 0;
            openViewReplacementStatus(rental.getId(), fileId);

        } else {
            // Every other case first stamps the stored file's date in with the current time, then
            // opens the damage step for that file.
            Rental newRental = fixRental(rental);

            if (newRental == null) {
                return;
            }
            File fileCreated = newRental.getFile();
            if (fileCreated == null) {
                return;
            }
            openViewDamageStatus(fileCreated.getId());
        }
    }

    /**
     * Looks the rental up again by id and writes the current time as its file's date in inside a
     * transaction. It returns an unmanaged copy that stays usable after the Realm closes, or null
     * when no stored rental has that id.
     */
    private Rental fixRental(Rental item) {
        Realm realm = Realm.getDefaultInstance();
        Rental rental = realm.where(Rental.class).equalTo("id", item.getId()).findFirst();
        if (rental != null && rental.getFile() != null) {
            realm.executeTransaction(realm1 -> {
                // Set the file's date in to the current date
                String date = RENTAL_FILE_DATE_FORMAT.format(Calendar.getInstance().getTime());
                rental.getFile().setDateIn(date);
                realm1.insertOrUpdate(rental);
            });
        }
        Rental result = rental == null ? null : realm.copyFromRealm(rental);
        realm.close();
        return result;
    }

    @Override
    public void networkError() {
        if (appointmentsView != null) {
            appointmentsView.hideSwipeRefresh();
        }
    }

    @Override
    public void apiError() {
        if (appointmentsView != null) {
            appointmentsView.hideSwipeRefresh();
        }

    }

    @Override
    public String getType() {
        return TYPE_APPOINTMENTS;
    }
}
