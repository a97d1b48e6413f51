/*
 * Shows one overview tab, a list of appointments or of retours, filtered by the host activity's
 * search text and filters and limited to a cut-off date. The fragment is the passive view of a
 * presenter that FilePresenterFactory picks from the type argument. It asks the presenter to load,
 * and the presenter answers through the show, hide and show*View callbacks. The date field is the
 * shared state: reload, showRentals, setDateButton, load more and filter all read it, and only
 * loadData replaces it. Opening a rental starts a damage, replacement, signing or mail screen,
 * with the rental or file id passed as extras.
 */
package com.brivimex.receptionapp.overview.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.damagecar.model.LogisticsDirection;
import com.brivimex.receptionapp.damagecar.view.DamageCarActivity;
import com.brivimex.receptionapp.damagecar.view.DamageCarRetourActivity;
import com.brivimex.receptionapp.data.model.CarType;
import com.brivimex.receptionapp.data.model.LogisticsFilter;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.documentmail.view.DocumentMailActivity;
import com.brivimex.receptionapp.overview.AppointmentRetourContract;
import com.brivimex.receptionapp.overview.AppointmentRetourFragmentContract;
import com.brivimex.receptionapp.overview.model.FilePresenterFactory;
import com.brivimex.receptionapp.replacementcar.view.ReplacementCarActivity;
import com.brivimex.receptionapp.sign.view.DocumentSignActivity;
import com.brivimex.receptionapp.utils.DateUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One overview tab: the appointments or the retours up to a date, which "load more" moves on by a
 * day.
 */
public class AppointmentsRetoursFragment extends Fragment implements AppointmentRetourFragmentContract.View,
        AppointmentsRetoursAdapter.ClickDamageReplacementCallback, AppointmentsRetoursAdapter.ClickLoadMoreCallback {

    /**
     * Argument key for the tab type that newInstance stores; KEY_DATE is the saved-state key for
     * the cut-off date.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATE = "date";

    /**
     * Null between onDestroyView and the next onCreateView; reload checks for this, so a late call
     * does nothing.
     */
    private AppointmentRetourFragmentContract.UserActionListener presenter;
    private AppointmentsRetoursAdapter adapter;
    /**
     * True only when the type equals FilePresenterFactory.APPOINTMENT; it picks the IN or OUT
     * direction that the adapter receives.
     */
    private boolean appointments;
    /**
     * Cut-off date the list is loaded up to. It is boxed because loadData accepts null.
     */
    private Long date;

    private RecyclerView rvRentals;
    private View llEmpty;
    private Button btnNextDate;
    private ProgressBar pbLoading;

    /**
     * The type goes into the arguments so it survives recreation. onCreateView reads it with
     * requireArguments, which throws when a fragment was built without this factory.
     */
    static AppointmentsRetoursFragment newInstance(String type) {
        AppointmentsRetoursFragment fragment = new AppointmentsRetoursFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointments_retours, container, false);
        rvRentals = view.findViewById(R.id.rvRentals);
        llEmpty = view.findViewById(R.id.llEmpty);
        btnNextDate = view.findViewById(R.id.btnNextDate);
        pbLoading = view.findViewById(R.id.pbLoading);

        String type = requireArguments().getString(KEY_TYPE);
        // Any type other than APPOINTMENT, including null, makes this a retours tab.
        appointments = FilePresenterFactory.APPOINTMENT.equals(type);
        // A recreated fragment resumes from its saved date; a fresh one starts from
        // AppointmentsRetoursActivity.endOfToday().
        date = savedInstanceState != null ? savedInstanceState.getLong(KEY_DATE) : AppointmentsRetoursActivity.endOfToday();

        // The presenter must exist before the adapter, which takes its type, and before reload,
        // which returns early while presenter is null.
        presenter = FilePresenterFactory.create(type, this);
        adapter = new AppointmentsRetoursAdapter(presenter.getType());
        // The fragment is both the row-click callback and the load-more callback; onDestroyView
        // unbinds them again.
        adapter.bind(this, this);
        rvRentals.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRentals.setAdapter(adapter);
        // The button and the adapter's load-more callback both end in onLoadMoreClicked.
        btnNextDate.setOnClickListener(v -> onLoadMoreClicked());

        // Registered here and unregistered in onDestroyView, so error events only arrive while a
        // presenter exists.
        EventBus.getDefault().register(this);
        // The first load runs once the views and the presenter are ready, using the host's current
        // search and filters.
        reload();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null date is stored; a null date leaves the key out of the bundle.
        if (date != null) {
            outState.putLong(KEY_DATE, date);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes first so no event reaches networkError or apiError after the
        // presenter is set to null below.
        EventBus.getDefault().unregister(this);
        adapter.unbind();
        presenter.unbind();
        presenter = null;
        super.onDestroyView();
    }

    /**
     * Reads the list again from the local store with the host's search text and filters.
     */
    void reload() {
        // Skips the load when the view is torn down or the host does not implement the overview
        // contract, since search and filters come from the host.
        if (presenter == null || !(getActivity() instanceof AppointmentRetourContract.View)) {
            return;
        }
        AppointmentRetourContract.View host = (AppointmentRetourContract.View) getActivity();
        // The progress bar is shown before the request; hideLoadMoreProgress or hideSwipeRefresh
        // hide it again.
        pbLoading.setVisibility(View.VISIBLE);
        presenter.loadRentals(date, host.getSearch(), host.getCarTypeFilter(), host.getLogisticsFilter());
    }

    /**
     * MAIN thread mode lets the presenter update views directly from these handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkError(NetworkErrorEvent event) {
        presenter.networkError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void apiError(ErrorEvent event) {
        presenter.apiError();
    }

    @Override
    public void onAppointmentRetourItemClicked(Rental rental) {
        presenter.openDamageReplacementView(rental);
    }

    @Override
    public void onLoadMoreClicked() {
        // Requests data from the day after the current cut-off. The date field is not changed
        // here; it changes only when the presenter calls loadData.
        presenter.loadMoreData(DateUtils.addDay(date), false);
    }

    @Override
    public void showRentalsList() {
        llEmpty.setVisibility(View.GONE);
        rvRentals.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRentals(List<Rental> rentals) {
        // Uses the cut-off date held in the fragment; appointments map to IN and retours to OUT.
        adapter.updateDossiers(rentals, date, appointments ? LogisticsDirection.IN : LogisticsDirection.OUT);
    }

    @Override
    public void hideRentalsList() {
        rvRentals.setVisibility(View.GONE);
    }

    @Override
    public void showLoadMoreProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadMoreProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * The one progress bar is shared with load more, so both calls just hide it.
     */
    @Override
    public void hideSwipeRefresh() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void setDateButton() {
        // The button names the day after the cut-off, which is the same day that load more would
        // request.
        btnNextDate.setText(String.format(Locale.getDefault(), getString(R.string.overview_load_more_button),
                DateUtils.getDateString(new Date(DateUtils.addDay(date)))));
        // Shows the empty panel, which showRentalsList hides again.
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDamageRetoursView(int fileId) {
        // The retour damage screen takes its file id under DamageCarRetourActivity's key. Every
        // screen this fragment opens uses request code 0.
        Intent intent = new Intent(getContext(), DamageCarRetourActivity.class);
        intent.putExtra(DamageCarRetourActivity.KEY_FILE_ID, fileId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void showDamageView(int fileId) {
        Intent intent = new Intent(getContext(), DamageCarActivity.class);
        intent.putExtra(DocumentSignActivity.KEY_FILE_ID, fileId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void loadData(@Nullable Long date) {
        // The new date is stored before reload, so the query, the adapter and the next-date button
        // all see it.
        this.date = date;
        reload();
    }

    @Override
    public void showReplacementView(int rentalId, int fileId) {
        // The replacement screen receives both the rental id and the file id.
        Intent intent = new Intent(getContext(), ReplacementCarActivity.class);
        intent.putExtra(DocumentSignActivity.KEY_RENTAL_ID, rentalId);
        intent.putExtra(DocumentSignActivity.KEY_FILE_ID, fileId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void showSignViewDamage(int fileId) {
        Intent intent = new Intent(getContext(), DocumentSignActivity.class);
        // One signing screen serves both cases; the title and the id passed set a damage signing
        // apart from a replacement signing.
        intent.putExtra(DocumentSignActivity.KEY_TITLE, getString(R.string.title_damagecar_sign_activity));
        intent.putExtra(DocumentSignActivity.KEY_FILE_ID, fileId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void showSignViewReplacement(int rentalId) {
        Intent intent = new Intent(getContext(), DocumentSignActivity.class);
        intent.putExtra(DocumentSignActivity.KEY_TITLE, getString(R.string.title_replacementcar_sign_activity));
        intent.putExtra(DocumentSignActivity.KEY_RENTAL_ID, rentalId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void showEmailViewReplacement(int rentalId) {
        Intent intent = new Intent(getContext(), DocumentMailActivity.class);
        intent.putExtra(DocumentSignActivity.KEY_RENTAL_ID, rentalId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void showEmailViewDamage(int fileId) {
        Intent intent = new Intent(getContext(), DocumentMailActivity.class);
        intent.putExtra(DocumentSignActivity.KEY_FILE_ID, fileId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void searchViewSubmit() {
        // Forwards to the host only when the host implements the overview contract; otherwise the
        // call does nothing.
        if (getActivity() instanceof AppointmentRetourContract.View) {
            ((AppointmentRetourContract.View) getActivity()).searchViewSubmit();
        }
    }

    @Override
    public void filter(String plate, CarType carType, LogisticsFilter logistics, boolean forceReload) {
        // Filters are applied against the current cut-off date, and forceReload is passed through
        // to the presenter unchanged.
        presenter.filter(date, plate, carType, logistics, forceReload);
    }
}
