/*
 * Shows the mail recipients for a file and rental, and lets the user add, edit, tick or untick
 * addresses, then send the mail or take the cancel path. Each user action goes to a
 * DocumentMailPresenter through userActionListener. The presenter then calls the View methods here
 * to switch between the list and the placeholder, open dialogs, progress and toasts, or move to
 * another screen. fileId and rentalId come from intent extras and, with currentProgress, survive
 * recreation through Icepick. One MaterialDialog field is shared by the add, edit and no-rental
 * dialogs, so closeDialog and showDialogAddEmptyError act on whichever dialog was assigned last.
 */
package com.brivimex.receptionapp.documentmail.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.damagecar.view.DamageCarRetourActivity;
import com.brivimex.receptionapp.data.model.Addressed;
import com.brivimex.receptionapp.documentmail.DocumentMailContract;
import com.brivimex.receptionapp.documentmail.presenter.DocumentMailPresenter;
import com.brivimex.receptionapp.replacementcar.view.ReplacementCarActivity;
import com.brivimex.receptionapp.utils.BaseActivity;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocumentMailActivity extends BaseActivity implements DocumentMailContract.View, MailAddressedAdapter.AddressedCallback, EmailDialogFragment.ISelectedData {

    /**
     * Set in onCreate before any click, list or EventBus callback can reach it; every one of those
     * goes through it.
     */
    DocumentMailContract.UserActionListener userActionListener;
    @BindView(R.id.tToolbar)
    Toolbar tToolbar;
    @BindView(R.id.rvAddressed)
    RecyclerView rvAddressed;
    @BindView(R.id.tvNoAddressed)
    TextView tvNoAddressed;

    private MailAddressedAdapter adapter;
    /**
     * Holds the most recent dialog from showCreateCommunicationProgress or showSendMailProgress;
     * dismissProgress closes only the dialog this points at.
     */
    private ProgressDialog progress;
    /**
     * Reassigned by showEditEmailDialog, showNoRentalDialog and sendAddress, so the empty-address
     * error and closeDialog apply to whatever it refers to at that moment.
     */
    private MaterialDialog dialog;

    /**
     * Extra keys read in onCreate; KEY_RENTAL_ID also carries the rental id into
     * ReplacementCarActivity.
     */
    public static final String KEY_FILE_ID = "file_id";
    public static final String KEY_RENTAL_ID = "rental_id";
    /**
     * Saved in onSaveInstanceState and restored in onCreate; 0, 0 and null are the values on a
     * first launch with no extras.
     */
    @State
    int fileId = 0;
    @State
    int rentalId = 0;
    @State
    String currentProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_mail);
        // State is restored before the intent is read, so an extra overrides a restored id on
        // recreation: a restored fileId of 7 and an extra of 9 give 9.
        Icepick.restoreInstanceState(this, savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so error events reach the presenter only
        // while this screen exists.
        EventBus.getDefault().register(this);

        // A missing key leaves the restored or default value; an intent with no extras keeps both
        // ids untouched.
        if (getIntent().getExtras() != null && !getIntent().getExtras().isEmpty()) {
            if (getIntent().getExtras().containsKey(KEY_FILE_ID)) {
                fileId = getIntent().getExtras().getInt(KEY_FILE_ID);
            }

            if (getIntent().getExtras().containsKey(KEY_RENTAL_ID)) {
                rentalId = getIntent().getExtras().getInt(KEY_RENTAL_ID);
            }
        }

        // Bound before the adapter, the dialog and the two loads below, since those calls can lead
        // back into this view.
        userActionListener = new DocumentMailPresenter();
        userActionListener.bind(this);

        rvAddressed.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty and is filled by showAddressMails once the presenter has the recipients.
        adapter = new MailAddressedAdapter(new ArrayList<>(0), this);
        rvAddressed.setAdapter(adapter);

        // autoDismiss(false) keeps the dialog open after a button press so a validation error can
        // appear on its input; the negative button dismisses it explicitly.
        dialog = new MaterialDialog.Builder(this)
                .autoDismiss(false)
                .negativeText(R.string.email_add_negative)
                .onNegative((dialog, which) -> dialog.dismiss())
                .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .build();

        setupToolbar();

        // Runs with the ids after the intent override, and before the recipients are loaded.
        userActionListener.checkCurrentProgress(fileId, rentalId, currentProgress);
        userActionListener.loadAddressed(fileId, rentalId);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    private void setupToolbar() {
        setSupportActionBar(tToolbar);
        getSupportActionBar().setTitle(R.string.title_document_mail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes to the presenter, which decides when close() runs; super still receives the
        // item.
        if (item.getItemId() == android.R.id.home) {
            userActionListener.close();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the screen by itself.
        userActionListener.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is used for both ReplacementCarActivity and DamageCarRetourActivity;
        // RESULT_OK from either ends this screen with RESULT_OK, while any other result keeps it
        // open.
        if (resultCode == RESULT_OK && requestCode == 0) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the presenter, stops EventBus delivery and closes any dialog or progress still
        // showing, so none of them outlives the window.
        userActionListener.unbind();
        EventBus.getDefault().unregister(this);
        closeDialog();
        dismissProgress();
    }

    @Override
    public void setCurrentProgress(String currentProgress) {
        // Kept in memory and in the saved Bundle, then handed back to checkCurrentProgress on the
        // next onCreate.
        this.currentProgress = currentProgress;
    }

    @Override
    public void showAddressMails(List<Addressed> emailsAddressed) {
        adapter.updateMails(emailsAddressed);
    }

    @Override
    public void showAddEmailDialog() {
        // The tag "email" is how sendAddress finds this fragment again.
        new EmailDialogFragment().show(getSupportFragmentManager(), "email");
    }

    @Override
    public void showDialogAddEmptyError() {
        // sendAddress points the field at the add dialog first, so the error lands on the input
        // the user just typed in.
        if (dialog != null && dialog.getInputEditText() != null)
            dialog.getInputEditText().setError(getString(R.string.email_add_empty_error));
    }

    @Override
    public void showCreateCommunicationProgress() {
        // Indeterminate and not cancelable; only dismissProgress closes it.
        progress = ProgressDialog.show(this, null, getString(R.string.email_create_progress), true);
    }


    @Override
    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showEditEmailDialog(int idAddressed, String addressed) {
        // Rebuilds from the existing dialog's builder and sets autoDismiss(false) and the negative
        // button again. The positive action passes the current text and the ids to the
        // presenter.
        dialog = dialog.getBuilder()
                .autoDismiss(false)
                .negativeText(R.string.email_add_negative)
                .onNegative((dialog1, which) -> dialog1.dismiss())
                .title(R.string.email_edit_title)
                .content(R.string.email_edit_content)
                .positiveText(R.string.email_edit_positive)
                .onPositive((dialog1, which) -> userActionListener.editAddressedEmail(fileId, rentalId, idAddressed, dialog1.getInputEditText().getText().toString()))
                .input(null, addressed, (dialog1, input) -> {
                })
                .build();
        dialog.show();
    }

    @Override
    public void close() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void hideNoAddressedPlaceholder() {
        tvNoAddressed.setVisibility(View.GONE);
    }

    @Override
    public void showAddressedList() {
        rvAddressed.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddressedList() {
        // GONE rather than INVISIBLE, so the hidden view gives up its space to the other one.
        rvAddressed.setVisibility(View.GONE);
    }

    @Override
    public void showNoAddressedPlaceholder() {
        tvNoAddressed.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoRentalDialog(Integer rentalId) {
        // Not cancelable by back or an outside touch, so one of the two buttons must be chosen;
        // both clear currentProgress, so the old value is no longer saved or passed on.
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.email_no_rental_title)
                .content(R.string.email_no_rental_content)
                .positiveText(R.string.email_no_rental_positive)
                .negativeText(R.string.email_no_rental_negative)
                .onPositive((dialog1, which) -> {
                    currentProgress = null;
                    userActionListener.openRentalView(rentalId);
                })
                .onNegative((dialog1, which) -> {
                    // Order is clean check with true, then clearing progress, then asking the
                    // presenter to close.
                    userActionListener.checkClean(fileId, true);
                    currentProgress = null;
                    userActionListener.close();
                })
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .show();
    }

    @Override
    public void showRentalView(Integer rentalId) {
        // Launched with request code 0, so its RESULT_OK also finishes this screen through
        // onActivityResult.
        Intent i = new Intent(this, ReplacementCarActivity.class);
        i.putExtra(KEY_RENTAL_ID, rentalId);
        startActivityForResult(i, 0);
    }

    @Override
    public void showSendMailProgress() {
        progress = ProgressDialog.show(this, null, getString(R.string.email_send_progress), true);
    }

    @Override
    public void dismissProgress() {
        if (progress != null && progress.isShowing()) progress.dismiss();
    }

    @Override
    public void showDamageRetour(Integer fileId) {
        Intent i = new Intent(this, DamageCarRetourActivity.class);
        // The key here is the literal "fileId", not one of the KEY_ constants used for incoming
        // extras.
        i.putExtra("fileId", fileId);
        startActivityForResult(i, 0);
    }

    @Override
    public void showErrorMessage(int string) {
        Toast.makeText(this, string, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorMessage(int string, Object... args) {
        // args fill the placeholders of the string resource through getString.
        Toast.makeText(this, getString(string, args), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNoAddressedMessage() {
        Toast.makeText(this, R.string.error_mail_no_addressed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showComplexMessage(int code) {
        // The API code is formatted into the error_api_code string.
        Toast.makeText(this, String.format(getString(R.string.error_api_code), code), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAddressedEditClicked(int idAddressed, String email) {
        // Row actions from the adapter go straight to the presenter with the row's id.
        userActionListener.openEditEmailDialog(idAddressed, email);
    }

    @Override
    public void onAddressedCheckChanged(int idAddressed, String status) {
        userActionListener.updateAddressedCheck(idAddressed, status);
    }

    @Override
    public void sendAddress(String address) {
        // The add dialog stays open until the address is stored, so an empty-address error shows on it.
        dialog = (MaterialDialog) ((EmailDialogFragment) getSupportFragmentManager().findFragmentByTag("email")).getDialog();
        // The file and rental ids go along so the presenter stores the address for this file and
        // rental.
        userActionListener.addAddressedEmail(fileId, rentalId, address);
    }

    @OnClick(R.id.btnAddEmail)
    public void addEmailClicked(View view) {
        userActionListener.openAddEmailDialog();
    }

    @OnClick(R.id.btnCancel)
    public void cancelMailClicked(View view) {
        // The cancel button calls createCommunication with the same ids that send uses, not close.
        userActionListener.createCommunication(fileId, rentalId);
    }

    @OnClick(R.id.btnSend)
    public void sendMailClicked(View view) {
        userActionListener.sendMail(fileId, rentalId);
    }

    @Subscribe
    public void networkError(NetworkErrorEvent event) {
        userActionListener.networkError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void apiError(ErrorEvent event) {
        userActionListener.apiError(event);
    }
}
