package com.brivimex.receptionapp.newreplacement.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.newreplacement.NewReplacementCarContract;
import com.brivimex.receptionapp.newreplacement.model.RentalCreatedEvent;
import com.brivimex.receptionapp.newreplacement.presenter.NewReplacementCarPresenter;
import com.brivimex.receptionapp.sign.view.DocumentSignActivity;
import com.brivimex.receptionapp.utils.AfterTextChangedListener;
import com.brivimex.receptionapp.utils.BaseActivity;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import icepick.Icepick;
import icepick.State;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks another courtesy car for a rental, from the free cars or, after a warning, from the cars
 * reserved elsewhere in the period. The car lists arrive through preferences.
 */
public class NewReplacementCarActivity extends BaseActivity implements NewReplacementCarContract.View,
        NewReplacementCarContract.NewReplacementCarSelectedCallback {

    @State
    String currentProgress;
    @State
    String selectedCourtesy;

    private int rentalId;
    private NewReplacementCarContract.UserActionListener userActionListener;
    private MaterialDialog progressDialog;
    private MaterialDialog dialog;

    private View llFreeCars;
    private View llConflictCars;
    private RecyclerView rvFreeCars;
    private RecyclerView rvConflictCars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_replacement_car);
        Icepick.restoreInstanceState(this, savedInstanceState);
        EventBus.getDefault().register(this);

        getSupportActionBar().setTitle(R.string.new_replacement_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llFreeCars = findViewById(R.id.llFreeCars);
        llConflictCars = findViewById(R.id.llConflictCars);
        rvFreeCars = findViewById(R.id.rvFreeCars);
        rvConflictCars = findViewById(R.id.rvConflictCars);
        rvFreeCars.setLayoutManager(new LinearLayoutManager(this));
        rvConflictCars.setLayoutManager(new LinearLayoutManager(this));
        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(new AfterTextChangedListener(text -> userActionListener.filter(text)));

        rentalId = getIntent().getIntExtra("rentalId", 0);

        userActionListener = new NewReplacementCarPresenter();
        userActionListener.bind(this);
        userActionListener.processCars(PreferencesUtil.load("replacementsCarsFree", "[]"),
                PreferencesUtil.load("replacementsCarsConflict", "[]"),
                PreferencesUtil.load("replacementsCarsConflictDates", "[]"));
        userActionListener.checkCurrentProgress(rentalId, currentProgress, selectedCourtesy);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onDestroy() {
        userActionListener.unbind();
        EventBus.getDefault().unregister(this);
        dismissLoadingDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A signed contract ends the rental screen as well.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            closeAll();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkError(NetworkErrorEvent event) {
        userActionListener.networkError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void apiError(ErrorEvent event) {
        userActionListener.apiError(event);
    }

    @Override
    public void onNewReplacementCarSelected(CourtesyCar courtesyCar) {
        userActionListener.selectNewReplacementCar(rentalId, courtesyCar);
    }

    @Override
    public void onNewReplacementCarConflictSelected(CourtesyCar courtesyCar) {
        userActionListener.selectNewReplacementCarConflict(courtesyCar);
    }

    @Override
    public void setCurrentProgress(String progress) {
        currentProgress = progress;
    }

    @Override
    public void setSelectedCourtesy(String courtesy) {
        selectedCourtesy = courtesy;
    }

    @Override
    public void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorMessage(int resId, Object... formatArgs) {
        Toast.makeText(this, getString(resId, formatArgs), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showComplexMessage(int resId) {
        Toast.makeText(this, String.format(getString(R.string.error_api_code), resId), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFreeReplacementCars(List<CourtesyCar> respCarsFree) {
        rvFreeCars.setAdapter(new NewReplacementCarAdapter(respCarsFree, null, this));
    }

    @Override
    public void showConflictReplacementCars(List<CourtesyCar> respCarsConflict, List<String> conflictReason) {
        rvConflictCars.setAdapter(new NewReplacementCarAdapter(respCarsConflict, conflictReason, this));
    }

    @Override
    public void hideListFreeReplacementCars() {
        llFreeCars.setVisibility(View.GONE);
    }

    @Override
    public void showListFreeReplacementCars() {
        llFreeCars.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideListConflictReplacementCars() {
        llConflictCars.setVisibility(View.GONE);
    }

    @Override
    public void showListConflictReplacementCars() {
        llConflictCars.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingDialog() {
        showProgress(R.string.progress_replacement_cars);
    }

    @Override
    public void showDownloadingProgress() {
        showProgress(R.string.progress_download_document_rental);
    }

    private void showProgress(int content) {
        dismissLoadingDialog();
        progressDialog = new MaterialDialog.Builder(this)
                .content(content)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    @Override
    public void showConflictDialog(CourtesyCar selectedCar) {
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.new_replacement_conflict_title)
                .content(getString(R.string.new_replacement_conflict_content, selectedCar.getLicensePlate()))
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .cancelable(false)
                .onPositive((materialDialog, which) -> userActionListener.selectNewReplacementCar(rentalId, selectedCar))
                .onNegative((materialDialog, which) -> currentProgress = null)
                .show();
    }

    @Override
    public void showRentalStartedDialog(Date startDate) {
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.dialog_rental_started_title)
                .content(R.string.dialog_rental_started_content)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .cancelable(false)
                .onPositive((materialDialog, which) -> userActionListener.downloadContract(rentalId, startDate))
                .onNegative((materialDialog, which) -> {
                    userActionListener.clearRental(rentalId);
                    closeAll();
                })
                .show();
    }

    @Override
    public void close(int rentalId) {
        // The rental screen switches to the new rental when it resumes.
        EventBus.getDefault().postSticky(new RentalCreatedEvent(rentalId));
        close();
    }

    @Override
    public void showDocumentSignView() {
        Intent intent = new Intent(this, DocumentSignActivity.class);
        intent.putExtra(DocumentSignActivity.KEY_TITLE, getString(R.string.title_replacementcar_sign_activity));
        intent.putExtra(DocumentSignActivity.KEY_RENTAL_ID, rentalId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void close() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    @Override
    public void closeAll() {
        setResult(RESULT_OK);
        close();
    }
}
