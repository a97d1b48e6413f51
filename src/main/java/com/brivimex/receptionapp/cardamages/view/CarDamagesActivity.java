/*
 * Screen listing the damages of one file or rental: the id and rental flag from its start intent
 * go to a ReplacementCarDamagesPresenter, which loads the list into a DamagesAdapter and toggles
 * the empty message. Row edit and delete requests arrive as EventBus events; delete asks for
 * confirmation first, while edit and the add button open a DamagesDialog. The list is reloaded on
 * every resume and whenever the dialog is dismissed, so changes made in the dialog show right
 * away.
 */
package com.brivimex.receptionapp.cardamages.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.cardamages.ReplacementCarDamagesContract;
import com.brivimex.receptionapp.cardamages.model.DeleteDamageEvent;
import com.brivimex.receptionapp.cardamages.model.EditDamageEvent;
import com.brivimex.receptionapp.cardamages.presenter.ReplacementCarDamagesPresenter;
import com.brivimex.receptionapp.data.model.Damage;
import com.brivimex.receptionapp.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the damages of a file or of a replacement car rental, and adds, edits and deletes them
 * through DamagesDialog.
 */
public class CarDamagesActivity extends BaseActivity implements ReplacementCarDamagesContract.View, DialogInterface.OnDismissListener {

    private static final String KEY_ID = "id";
    private static final String KEY_IS_RENTAL = "is_rental";

    @BindView(R.id.tToolbar)
    Toolbar toolbar;
    @BindView(R.id.rvDamages)
    RecyclerView rvDamages;
    @BindView(R.id.tvNoDamages)
    TextView tvNoDamages;

    private int id;
    private boolean isRental;
    private int damageIdToDelete;
    private DamagesAdapter damagesAdapter;
    private MaterialDialog dialog;
    private ReplacementCarDamagesContract.UserActionListener userActionListener;

    /**
     * Builds the intent whose extras onCreate reads; id is a file id or a rental id according to
     * isRental.
     */
    public static Intent getStartIntent(Context context, int id, boolean isRental) {
        Intent intent = new Intent(context, CarDamagesActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_IS_RENTAL, isRental);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_damages);
        ButterKnife.bind(this);
        // Registration makes the @Subscribe methods below receive delete and edit events on the
        // main thread; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // A missing extra gives id 0 and file mode.
        id = getIntent().getIntExtra(KEY_ID, 0);
        isRental = getIntent().getBooleanExtra(KEY_IS_RENTAL, false);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_car_damages);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Starts empty; the presenter fills it once the damages load.
        damagesAdapter = new DamagesAdapter(new ArrayList<>(0), null);
        rvDamages.setLayoutManager(new LinearLayoutManager(this));
        rvDamages.setAdapter(damagesAdapter);

        userActionListener = new ReplacementCarDamagesPresenter(isRental);
        // bind must come before onResume's load, since loadDamages does nothing without a model.
        userActionListener.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to the front, so the list is refreshed each time.
        userActionListener.loadDamages(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching a destroyed activity, and unbind turns later model
        // callbacks into no-ops.
        EventBus.getDefault().unregister(this);
        userActionListener.unbind();
        // A delete prompt still open is dismissed so it does not outlive its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow just closes this screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * DamagesDialog forwards its dismiss here, after a save or a cancel.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        userActionListener.loadDamages(id);
    }

    @OnClick(R.id.btnAddDamage)
    public void addDamage(View view) {
        userActionListener.openDamagesDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteDamage(DeleteDamageEvent event) {
        // Kept in a field because the confirmation's positive button reads it later; a second
        // event before the answer replaces it.
        damageIdToDelete = event.getDamageId();
        showDeleteDamageDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editDamage(EditDamageEvent event) {
        userActionListener.openDamagesDialogEditExistingDamage(event.getDamageId());
    }

    @Override
    public void showDamages(List<Damage> damages) {
        damagesAdapter.showDamages(damages);
    }

    @Override
    public void showNoDamagesMessage() {
        tvNoDamages.setVisibility(View.VISIBLE);
    }

    @Override
    public void showExistingDamages(String existingDamages) {
        damagesAdapter.setExistingDamages(existingDamages);
    }

    @Override
    public void showDamagesDialog(boolean isEdit) {
        // isEdit is not used; adding and editing differ only in whether a damage id is passed.
        DamagesDialog.newInstance(id, isRental).show(getFragmentManager(), DamagesDialog.TAG);
    }

    @Override
    public void showEditDamagesDialog(int damageId, boolean isRental) {
        DamagesDialog.newInstance(id, damageId, isRental).show(getFragmentManager(), DamagesDialog.TAG);
    }

    @Override
    public void showDeleteDamageDialog() {
        // Held in a field so onDestroy can dismiss it.
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.car_damages_delete_title)
                .content(R.string.car_damages_delete_content)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive((d, which) -> userActionListener.deleteDamage(damageIdToDelete, id, isRental))
                .show();
    }

    @Override
    public void showDamagesList() {
        tvNoDamages.setVisibility(View.GONE);
    }
}
