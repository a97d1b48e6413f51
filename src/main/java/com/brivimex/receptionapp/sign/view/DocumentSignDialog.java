/*
 * Shows a single-choice list of personnel and reports the chosen index, with the list itself, to
 * the activity through ISelectedData. The list comes from the fragment arguments, so it is read
 * again after recreation. Its OK and Cancel buttons post DialogDismissedEvent, which the activity
 * uses to clear its sign-button flag.
 */
package com.brivimex.receptionapp.sign.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.damagecar.model.DialogDismissedEvent;
import com.brivimex.receptionapp.data.model.Personnel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DocumentSignDialog extends DialogFragment {

    private ISelectedData iSelectedData;

    private MaterialDialog dialog;

    private List<Personnel> personnel = new ArrayList<>();

    /**
     * Needed so the fragment can be recreated; the callback is then restored in onAttach.
     */
    public DocumentSignDialog() {
    }

    public DocumentSignDialog(DocumentSignActivity iSelectedData) {
        this.iSelectedData = iSelectedData;
    }

    public interface ISelectedData {

        void sendPosition(int position, List<Personnel> employees);

        void setButtonEnabled();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Replaces the callback with the host whenever the host implements the interface. If
            // the cast fails, the error is only logged and the callback keeps its constructor
            // value, or null.
            iSelectedData = (ISelectedData)context;
        }
        catch (ClassCastException e) {
            Log.d("DocumentSignDialog", "Activity doesn't implement the ISelectedData interface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the list that showDialogPersonnel put under "personnel"; without arguments this
        // throws.
        personnel = getArguments().getParcelableArrayList("personnel");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.sign_personnel_title)
                .items(personnel)
                .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                    iSelectedData.sendPosition(which, personnel);
                    return true;
                })
                .positiveText(R.string.ok)
                .onPositive((dialog1, which) -> dismissed())
                .negativeText(R.string.cancel)
                .canceledOnTouchOutside(false)
                .onNegative((dialog1, which) -> dismissed())
                .show();
        // The builder's show has already displayed the dialog before it is returned to the
        // fragment.
        return dialog;
    }

    private void dismissed() {
        EventBus.getDefault().post(new DialogDismissedEvent());
    }
}
