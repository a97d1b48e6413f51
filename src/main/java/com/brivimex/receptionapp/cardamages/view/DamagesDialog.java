/*
 * Shows a dialog for adding or editing one car damage: three spinners for car part, location and
 * damage type, a strip of pictures, and a button that leads to the camera. onCreate sets up the
 * views and the presenter, and the arguments decide between a file-based and a rental-based
 * presenter; onCreateDialog only hands back the dialog built there. The presenter calls back
 * through the view methods to fill the spinners, preselect values when editing, show errors, add
 * pictures and close. id and damageId survive recreation through Icepick.
 */
package com.brivimex.receptionapp.cardamages.view;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.camera.CameraActivity;
import com.brivimex.receptionapp.cardamages.DamagesDialogContract;
import com.brivimex.receptionapp.cardamages.presenter.DamageDamagesDialogPresenter;
import com.brivimex.receptionapp.cardamages.presenter.ReplacementDamagesDialogPresenter;
import com.brivimex.receptionapp.damagecar.model.MarginDecorator;
import com.brivimex.receptionapp.damagecar.model.PictureObserver;
import com.brivimex.receptionapp.data.model.DamageCarPart;
import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.data.model.DamageLocation;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.replacementcar.view.NothingSelectedSpinnerAdapter;
import com.brivimex.receptionapp.utils.SpinnerUtils;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

public class DamagesDialog extends DialogFragment
    implements DamagesDialogContract.View,
    PictureObserver.PictureObserverCallback {

    public static final String TAG = "DamagesDialog";

    /**
     * These are the argument keys; newInstance sets exactly one of the file and rental keys.
     */
    private static final String KEY_FILE_ID = "key_file_id";
    private static final String KEY_RENTAL_ID ="key_rental_id";
    private static final String KEY_DAMAGE_ID ="damageId";

    @BindView(R.id.spinnerDamageCarPart)
    AppCompatSpinner spinnerDamageCarPart;
    @BindView(R.id.spinnerDamageLocation)
    AppCompatSpinner spinnerDamageLocation;
    @BindView(R.id.spinnerDamageType)
    AppCompatSpinner spinnerDamageType;

    @BindView(R.id.rvDamagePictures)
    RecyclerView rvDamagePictures;

    /**
     * These are saved with Icepick. id is the file or rental id the damage belongs to, and
     * damageId identifies the damage being edited; damageId stays 0 when neither the arguments nor
     * the saved state set it.
     */
    @State
    int id;
    @State
    int damageId;

    /* 0 is default value for fileId and if value of fileId is != 0,
    it's Add Damage by file.
    If value is 0 it's Add Damage because Rental */
    private int fileId = 0;

    /**
     * The presenter is chosen in onCreate and used by the button handlers, the lifecycle methods
     * and the spinner callbacks below.
     */
    private DamagesDialogContract.UserActionListener userActionListener;
    private DialogPicturesAdapter picturesAdapter;

    private MaterialDialog materialDialog;
    private Unbinder unbinder;

    /**
     * Puts id under the rental key when isRental is true and under the file key otherwise, so
     * onCreate can tell which presenter to build.
     */
    public static DamagesDialog newInstance(int id, boolean isRental) {
        DamagesDialog damagesDialog = new DamagesDialog();
        Bundle bundle = new Bundle();
        if (isRental) {
            bundle.putInt(KEY_RENTAL_ID, id);
        } else {
            bundle.putInt(KEY_FILE_ID, id);
        }

        damagesDialog.setArguments(bundle);
        return damagesDialog;
    }

    /**
     * This edit variant adds the damage id to the same arguments bundle; for example,
     * newInstance(5, 12, true) leads onCreate to id 5, damageId 12 and the rental presenter.
     */
    public static DamagesDialog newInstance(int id, int damageId, boolean isRental) {
        DamagesDialog damagesDialog = newInstance(id,isRental);
        Bundle bundle = damagesDialog.getArguments();
        bundle.putInt(KEY_DAMAGE_ID, damageId);
        damagesDialog.setArguments(bundle);
        return damagesDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int fileId = 0;
        int rentalId = 0;
        // State is restored before the arguments are read, so a damage id in the arguments
        // overrides the restored one, and id is overwritten below whenever a file or rental id is
        // present.
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        // The rental key wins if both keys are present. Only a file id is kept in the fileId
        // field, which showCamera later passes to the camera.
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_RENTAL_ID)) {
                rentalId = getArguments().getInt(KEY_RENTAL_ID);
            } else if (getArguments().containsKey(KEY_FILE_ID)) {
                fileId = getArguments().getInt(KEY_FILE_ID);
                this.fileId = fileId;
            }
            if (getArguments().containsKey(KEY_DAMAGE_ID)) {
                damageId = getArguments().getInt(KEY_DAMAGE_ID);
            }
        }

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_damage, null);
        // autoDismiss(false) keeps the dialog open after a positive click, so the dialog leaves
        // only through close or cancel. The save handler hands the three current spinner
        // selections, with id and damageId, to the presenter, which can answer through the error
        // methods below or through close.
        materialDialog = new MaterialDialog.Builder(getActivity())
            .title(R.string.damages_dialog_title)
            .autoDismiss(false)
            .canceledOnTouchOutside(false)
            .customView(view, true)
            .positiveText(R.string.damages_dialog_postive)
            .negativeText(R.string.damages_dialog_negative)
            .onPositive((dialog1, which) -> userActionListener
                    .saveNewDamage(id, damageId, (DamageCarPart) spinnerDamageCarPart
                            .getSelectedItem(), (DamageLocation) spinnerDamageLocation
                            .getSelectedItem(), (DamageDetails) spinnerDamageType.getSelectedItem()))
            .onNegative((dialog, which) -> dialog.cancel())
            .build();

        // The views must be bound before the presenter loads anything, because its results come
        // back through the show methods that use these spinners and the pictures list.
        unbinder = ButterKnife.bind(this, view);
        rvDamagePictures.addItemDecoration(new MarginDecorator(R.dimen.picture_dialog_item_margin,
                getActivity()));
        rvDamagePictures.setNestedScrollingEnabled(false);
        picturesAdapter = new DialogPicturesAdapter(new ArrayList<Picture>(0));
        rvDamagePictures.setAdapter(picturesAdapter);

        // A nonzero file id selects the file presenter and a nonzero rental id selects the rental
        // one; the chosen id becomes the id passed on save.
        if(fileId != 0){
            id = fileId;
            userActionListener = new DamageDamagesDialogPresenter();
        } else if (rentalId != 0) {
            id = rentalId;
            userActionListener = new ReplacementDamagesDialogPresenter();
        }
        // The presenter is bound to this view before any load call, so its results have somewhere
        // to go.
        userActionListener.bind(this);
        userActionListener.loadDamageCarParts();
        userActionListener.loadDamageDetails();
        userActionListener.loadDamageWhenInEdit(damageId);
        userActionListener.loadPictures(damageId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns the dialog built in onCreate, which runs earlier in the fragment lifecycle.
        return materialDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pictures are reloaded on every resume, for example when returning from the camera
        // activity, and the list is then redrawn.
        userActionListener.loadPictures(damageId);
        picturesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards the dismissal to the hosting activity when that activity listens for it.
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }

    /**
     * Cancelling, for example through the negative button, deletes the temporary pictures and
     * releases both the view bindings and the presenter; close only dismisses and does none of
     * this.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        userActionListener.deleteTempPictures();
        unbinder.unbind();
        userActionListener.unbind();
    }

    /**
     * The parts are wrapped in NothingSelectedSpinnerAdapter, as the type and location options
     * are; the error methods below cast the spinner adapters back to that class.
     */
    @Override
    public void showDamageCarParts(List<DamageCarPart> damages) {
        final ArrayAdapter<DamageCarPart> dataAdapter = new ArrayAdapter<>(getActivity(),
            android.R.layout.simple_spinner_item, damages);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDamageCarPart.setAdapter(new NothingSelectedSpinnerAdapter(dataAdapter,
            R.layout.spinner_damage_car_part,
            getActivity()));
    }

    @Override
    public void showDamageDetails(List<DamageDetails> damages) {
        final ArrayAdapter<DamageDetails> dataAdapter = new ArrayAdapter<>(getActivity(),
            android.R.layout.simple_spinner_item, damages);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDamageType.setAdapter(new NothingSelectedSpinnerAdapter(dataAdapter,
            R.layout.spinner_damage_type,
            getActivity()));
    }

    @Override
    public void showDamageLocations(List<DamageLocation> damages) {
        setupLocationSpinner(damages);
    }

    @Override
    public void initLocationSpinner() {
        // An empty list leaves the location spinner disabled until locations arrive.
        List<DamageLocation> locations = new ArrayList<>();
        setupLocationSpinner(locations);
    }

    @Override
    public void showValidationErrorMessage() {
        Toast.makeText(getActivity(), R.string.damages_dialog_validation_error, Toast.LENGTH_LONG)
            .show();
    }

    @Override
    public void showSpinnerCarPartError() {
        ((NothingSelectedSpinnerAdapter) spinnerDamageCarPart.getAdapter()).setError(spinnerDamageCarPart,
            "");
    }

    @Override
    public void showSpinnerLocationError() {
        ((NothingSelectedSpinnerAdapter) spinnerDamageLocation.getAdapter()).setError(spinnerDamageLocation,
            "");
    }

    @Override
    public void showSpinnerTypeError() {
        ((NothingSelectedSpinnerAdapter) spinnerDamageType.getAdapter()).setError(spinnerDamageType,
            "");
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void showCamera() {
        // On Lollipop and later the camera starts with a scene transition animation from this
        // activity; older versions start it plainly.
        Intent intent = CameraActivity.getDefaultStartIntent(getActivity().getApplication(),
                fileId,damageId,"temp");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions activityOptions =
                ActivityOptions.makeSceneTransitionAnimation(getActivity());
            super.startActivity(intent, activityOptions.toBundle());
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public void selectEditCarPart(DamageCarPart selectedDamageCarPart) {
        // The tag marks the car part spinner before the selection is made in code;
        // damageCarPartSelected passes this tag to the presenter with the selection.
        spinnerDamageCarPart.setTag("tag");
        // The match uses the text of a part rebuilt from only the selected part's zone.
        spinnerDamageCarPart.setSelection(SpinnerUtils.getIndex(spinnerDamageCarPart,
                new DamageCarPart(selectedDamageCarPart.getZone()).toString()));
    }

    @Override
    public void selectEditLocation(DamageLocation selectedDamageLocation) {
        // The spinner is enabled first because setupLocationSpinner disables it while it has no
        // locations.
        spinnerDamageLocation.setEnabled(true);
        spinnerDamageLocation.setSelection(SpinnerUtils.getIndex(spinnerDamageLocation,
                new DamageLocation(selectedDamageLocation.getZone()).toString()));
    }

    @Override
    public void selectEditDamageDetails(DamageDetails selectedDetails) {
        spinnerDamageType.setSelection(SpinnerUtils.getIndex(spinnerDamageType,
                 selectedDetails.toString()));
    }

    @Override
    public void showPictures(List<Picture> pictures) {
        // onResume redraws the list right after each reload that leads here.
        picturesAdapter.addPictures(pictures);
    }

    @Override
    public void showEditDialogPositiveText() {
        // In edit mode the positive button shows the save label instead.
        materialDialog.setActionButton(DialogAction.POSITIVE,R.string.damages_dialog_postive_save);
    }

    @Override
    public void openSpinnerDamageLocations() {
        // Opens the location drop-down as if the user had tapped it.
        spinnerDamageLocation.performClick();
    }

    @Override
    public void openSpinnerDamageType() {
        spinnerDamageType.performClick();
    }


    private void setupLocationSpinner(List<DamageLocation> damages) {
        final ArrayAdapter<DamageLocation> dataAdapter = new ArrayAdapter<>(getActivity(),
            android.R.layout.simple_spinner_item, damages);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDamageLocation.setAdapter(new NothingSelectedSpinnerAdapter(dataAdapter,
            R.layout.spinner_damage_location,
            getActivity()));
        // Zero locations disable the spinner; any other count enables it.
        boolean enabled = damages.size() != 0;
        spinnerDamageLocation.setEnabled(enabled);
    }

    @Override
    public void onPictureTaken(Uri uri, String type) {
        // Each picture reported by the camera observer goes to the presenter as a temporary
        // picture, and onCancel deletes those temporaries.
        userActionListener.saveTempPicture(uri,type);
    }

    @SuppressWarnings("unused")
    public void damageCarPartSelected(AdapterView<?> parent, View view, int position, long id) {
        final DamageCarPart selectedDamageCarPart = (DamageCarPart) spinnerDamageCarPart.getItemAtPosition(
            position);
        // Hands over damageId, the chosen part, the tag set by selectEditCarPart and the type
        // spinner's current position.
        userActionListener.damageCarPartSelected(damageId,selectedDamageCarPart,spinnerDamageCarPart.getTag(),
            spinnerDamageType.getSelectedItemPosition());

    }

    @SuppressWarnings("unused")
    public void damageLocationSelected(AdapterView<?> parent, View view, int position, long id) {
        // Passes the chosen location position together with the type spinner's current position.
        userActionListener.damageLocationSelected(position,spinnerDamageType.getSelectedItemPosition());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btnDamageAddPicture)
    public void takeDamagePictures(View view) {
        // Delegates to the presenter, which can answer with showCamera.
        userActionListener.openDamagePicturesCamera();
    }

}
