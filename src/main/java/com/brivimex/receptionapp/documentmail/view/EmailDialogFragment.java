/*
 * Shows the add-address dialog with one text input and hands the typed text to the host through
 * ISelectedData when the positive button is pressed. The host is captured in onAttach.
 * autoDismiss(false) keeps the dialog open after the press.
 */
package com.brivimex.receptionapp.documentmail.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.R;

public class EmailDialogFragment extends DialogFragment {
    private MaterialDialog dialog;
    private ISelectedData iSelectedData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the interface, the cast failure is only logged and
            // iSelectedData stays null.
            iSelectedData = (ISelectedData) context;
        } catch (ClassCastException e) {
            Log.d("MyDialog", "Activity doesn't implement the ISelectedData interface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The input callback is empty; the text is read only on the positive press, so an empty
        // string reaches sendAddress unchanged.
        dialog = new MaterialDialog.Builder(getActivity())
                .autoDismiss(false)
                .title(R.string.email_add_title)
                .content(R.string.email_add_content)
                .positiveText(R.string.email_add_positive)
                .onPositive((dialog1, which) -> iSelectedData.sendAddress(dialog1.getInputEditText().getText().toString()))
                .input(null, null, (dialog1, input) -> {
                })
                .build();
        return dialog;
    }


    /**
     * Implemented by DocumentMailActivity, which passes the address on to the presenter with its
     * file and rental ids.
     */
    public interface ISelectedData {
        void sendAddress(String address);
    }
}
