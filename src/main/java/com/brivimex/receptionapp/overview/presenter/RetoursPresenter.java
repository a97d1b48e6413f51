/*
 * Loads returns for a date from the model, narrows them by a text query, car type and logistics
 * filter, and tells the bound view what to show or hide. bind must run before the other calls,
 * because it sets the view and creates the model. unbind releases the model and nulls both, and
 * most callbacks check for null so results arriving after unbind are dropped. Opening a rental
 * goes through openDamageReplacementView, which picks the damage or replacement screen from the
 * rental's flags and, for replacements, from its freshly loaded status.
 */
package com.brivimex.receptionapp.overview.presenter;

import com.brivimex.receptionapp.data.model.CarType;
import com.brivimex.receptionapp.data.model.LogisticsFilter;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.overview.AppointmentRetourFragmentContract;
import com.brivimex.receptionapp.overview.model.OverviewModel;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RetoursPresenter implements AppointmentRetourFragmentContract.UserActionListener {
    public static final String TYPE_RETOURS = "retours";

    private AppointmentRetourFragmentContract.View retoursView;
    private AppointmentRetourFragmentContract.Model modelOverview;

    @Override
    public void bind(AppointmentRetourFragmentContract.View presenter) {
        this.retoursView = presenter;
        this.modelOverview = new OverviewModel();
    }

    @Override
    public void unbind() {
        modelOverview.unbind();
        modelOverview = null;
        retoursView = null;
    }

    @Override
    public void loadRentals(final Long date, final String query, final CarType carType, final LogisticsFilter logisticsFilter) {
        // Any active criterion hands off to the view's filter with fromToolbar false instead of
        // loading here; an empty query counts as none, so only with no query, car type or
        // logistics filter are the day's rentals shown unfiltered.
        if (carType != null || logisticsFilter != null || (query != null && !query.isEmpty())) {
            retoursView.filter(query, carType, logisticsFilter, false);
        } else {
            modelOverview.getRentalsRetour(date, rentals -> {
                if (retoursView == null) return;
                retoursView.hideSwipeRefresh();

                if (rentals.size() == 0) {
                    retoursView.hideRentalsList();
                    retoursView.setDateButton();
                } else {
                    // Non-empty results pass through the model's copy before display, and the list
                    // reaches the view in a second callback, so the view is checked for null again
                    // there.
                    modelOverview.copy(rentals, rentalList -> {
                        if (retoursView != null) {
                            retoursView.showRentals(rentalList);
                            retoursView.showRentalsList();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void filter(final Long date, final String query, final CarType carType, final LogisticsFilter logisticsFilter, final boolean fromToolbar) {
        modelOverview.getRentalsRetour(date, rentals -> {
            if (retoursView == null) {
                return;
            }

            retoursView.hideSwipeRefresh();
            // A null query is searched as an empty string, and the search runs on the Realm
            // results before the in-memory car type and logistics filters.
            RealmResults<Rental> searchRentals = modelOverview.searchRentals(query == null ? "" : query, rentals);

            if (searchRentals.size() == 0) {
                retoursView.setDateButton();
                retoursView.hideRentalsList();
            } else {
                modelOverview.copy(searchRentals, rentalList -> {
                    if (retoursView != null) {
                        // Car type is applied first, then logistics, and each returns its input
                        // unchanged when its criterion is null. An empty list after these filters
                        // shows the same empty state as an empty search.
                        List<Rental> filtered = filter(filter(rentalList, carType), logisticsFilter);
                        if (filtered.isEmpty()) {
                            retoursView.setDateButton();
                            retoursView.hideRentalsList();
                        } else {
                            retoursView.showRentals(filtered);
                            retoursView.showRentalsList();
                        }
                    }
                });
            }

            // This follows the copy request rather than its callback, so searchViewSubmit may run
            // before the filtered list reaches the view.
            if (fromToolbar) {
                retoursView.searchViewSubmit();
            }
        });
    }

    /**
     * Keeps rentals whose car type equals the given one and skips null entries; for example,
     * rentals typed A, B, A filtered by A give a new list of two.
     */
    private List<Rental> filter(final List<Rental> rentalList, final CarType carType) {
        if (carType == null) return rentalList;

        List<Rental> filteredRentals = new ArrayList<>();
        for (Rental r : rentalList) {
            if (r == null) continue;
            if (carType.equals(r.getCarType())) {
                filteredRentals.add(r);
            }
        }
        return filteredRentals;
    }

    /**
     * Same shape as the car type filter, but tests each rental's outgoing logistics type with the
     * filter's accepts.
     */
    private List<Rental> filter(final List<Rental> rentalList, final LogisticsFilter logisticsFilter) {
        if (logisticsFilter == null) return rentalList;

        List<Rental> filteredRentals = new ArrayList<>();
        for (Rental r : rentalList) {
            if (r == null) continue;
            if (logisticsFilter.accepts(r.getLogisticsTypeOut())) {
                filteredRentals.add(r);
            }
        }
        return filteredRentals;
    }

    @Override
    public void loadMoreData(final Long date, final boolean silent) {
        // The date is unboxed here, so a null date throws before anything is loaded.
        Date toDate = new Date(date);

        if (!silent) {
            retoursView.showLoadMoreProgress();
        }
        if (modelOverview == null) return;
        // Files for the date load first and rentals second, each from offset 0; only then does the
        // view reload the date through loadData.
        modelOverview.loadFilesRetourAtDate(0, toDate, null, () -> {
            if (modelOverview == null) return;
            modelOverview.loadRentalsRetourAtDate(0, toDate, null, () -> {
                if (retoursView == null) return;

                if (!silent) {
                    retoursView.hideLoadMoreProgress();
                }

                retoursView.loadData(date);
            });
        });
    }

    @Override
    public void openViewDamageStatus(int fileId) {
        retoursView.showDamageView(fileId);
    }

    @Override
    public void openViewReplacementStatus(final int rentalId, final int fileId) {
        modelOverview.loadRental(rentalId, rental -> {
            if (retoursView == null || rental == null) {
                return;
            }

            // A status of "saved_retour" opens signing and an empty status opens email. Otherwise
            // a rental with both an end and a file opens that file's damage view, and anything
            // else opens the replacement screen. A null status falls through to the end and file
            // test.
            if (rental.getStatus() != null && rental.getStatus().equals("saved_retour")) {
                retoursView.showSignViewReplacement(rentalId);
            } else if (rental.getStatus() != null && rental.getStatus().equals("")) {
                retoursView.showEmailViewReplacement(rentalId);
            } else if (rental.getEnd() != null && rental.getFile() != null) {
                retoursView.showDamageRetoursView(rental.getFile().getId());
            } else {
                retoursView.showReplacementView(rentalId, fileId);
            }
        });
    }

    @Override
    public void openDamageView(int fileId) {
        if (retoursView != null) {
            retoursView.showDamageRetoursView(fileId);
        }
    }

    @Override
    public void openReplacementView(final int rentalId, final int fileId) {
        if (retoursView != null) {
            retoursView.showReplacementView(rentalId, fileId);
        }
    }

    @Override
    public void openDamageReplacementView(Rental rental) {
        // Clears the stored current_appointment flag before a screen is chosen.
        PreferencesUtil.save("current_appointment", false);

        // The replacement path covers rentals without logistics that have a replacement car, with
        // or without damage, and logistics return rentals; a missing file id becomes 0. A rental
        // matching neither branch opens nothing.
        if ((!rental.hasLogistics() && (rental.damageAndReplacementCar() || rental.onlyReplacementCar())) || rental.shouldShowLogisticsReturnRental()) {
            int fileId = rental.getFileId() != null ? Integer.parseInt(rental.getFileId()) : 0;
            openViewReplacementStatus(rental.getId(), fileId);
        } else if (rental.onlyDamageCar() || rental.hasLogistics()) {
            openDamageView(rental.getFile().getId());
        }
    }

    /**
     * Network and API errors are handled alike here: both only stop the swipe refresh indicator.
     */
    @Override
    public void networkError() {
        if (retoursView != null) {
            retoursView.hideSwipeRefresh();
        }
    }

    @Override
    public void apiError() {
        if (retoursView != null) {
            retoursView.hideSwipeRefresh();
        }
    }

    @Override
    public String getType() {
        return TYPE_RETOURS;
    }
}
