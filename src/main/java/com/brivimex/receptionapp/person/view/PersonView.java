/*
 * Shows and edits one person or insurer attached to a parent record, as a collapsible form. The
 * form forwards user edits to a PersonPresenter and receives display calls back through
 * PersonContract.View. Constructors run init, which inflates the layout, binds the views,
 * registers on the EventBus and binds the presenter. onDetachedFromWindow undoes all of this, so
 * the view cannot be reused after detach. Nearly every presenter call carries personId, parentId,
 * type and whether the host is a ReplacementCarActivity. The excess amount skips the presenter and
 * is read and written directly on the Realm File whose id is parentId.
 */
package com.brivimex.receptionapp.person.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.customviews.DelayedAutoCompleteTextView;
import com.brivimex.receptionapp.damagecar.DamageCarContract;
import com.brivimex.receptionapp.data.model.Countries;
import com.brivimex.receptionapp.data.model.CountriesSpinner;
import com.brivimex.receptionapp.data.model.Country;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Insurer;
import com.brivimex.receptionapp.data.model.Language;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.repository.PersonRepository;
import com.brivimex.receptionapp.person.PersonContract;
import com.brivimex.receptionapp.person.presenter.PersonPresenter;
import com.brivimex.receptionapp.picture.model.DrawingPictureSavedEvent;
import com.brivimex.receptionapp.picture.view.PictureViewActivity;
import com.brivimex.receptionapp.replacementcar.ReplacementCarContract;
import com.brivimex.receptionapp.replacementcar.view.NothingSelectedSpinnerAdapter;
import com.brivimex.receptionapp.replacementcar.view.ReplacementCarActivity;
import com.brivimex.receptionapp.utils.FileUtil;
import com.brivimex.receptionapp.utils.PreferenceHelper;
import com.brivimex.receptionapp.utils.SpinnerUtils;
import com.brivimex.receptionapp.utils.ViewUtils;
import com.squareup.picasso.Picasso;

import icepick.Icepick;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the search field's delayed text watcher and item click listener, so typing in
 * etSearchPerson and picking a suggestion both land in this class.
 */
public class PersonView extends LinearLayout implements PersonContract.View, DelayedAutoCompleteTextView.DelayedTextWatcher, AdapterView.OnItemClickListener {
    /**
     * A detached copy of the parent File. getFile refreshes it from Realm whenever parentId is
     * positive. Otherwise the last cached value is returned, which may be null.
     */
    private File file;

    /**
     * These nine fields are package-private so that PersonView$$Icepick can read and write them; a
     * new saved field must be added to both its save and its restore.
     */
    boolean opened;
    /**
     * 0 means no person is shown. showNoPerson resets it to 0, the selection handlers ignore
     * changes while it is 0, and updatePerson uses the 0 to recognise a newly created person.
     */
    int personId;
    int parentId;
    int pictureLicenseId;
    /**
     * The string "insurer" switches search, item picking, name handling and adapter choice to the
     * insurer paths; any other value is treated as a person.
     */
    String type;
    /**
     * disabled comes from the styled attribute and is read once in init, while isDisabled mirrors
     * the cbDisabled checkbox.
     */
    boolean disabled;
    boolean isDisabled;
    /**
     * When true, pictureUpdated stops reloading the person after a drawing is saved.
     */
    boolean finished;
    String personType;

    @BindView(R.id.tlContentWrapper)
    TableLayout tlContentWrapper;
    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.spinnerLanguage)
    AppCompatSpinner spinnerLanguage;
    @BindView(R.id.spinnerCommunicationMethod)
    AppCompatSpinner spinnerCommunicationMethod;
    @BindView(R.id.etStreet)
    EditText etStreet;
    @BindView(R.id.etHouseNumber)
    EditText etHouseNumber;
    @BindView(R.id.etZipCode)
    EditText etZipcode;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etState)
    EditText etState;
    @BindView(R.id.spinnerCountry)
    AppCompatSpinner spinnerCountry;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etEmailAddress)
    EditText etEmailAddress;
    @BindView(R.id.etBusinessNr)
    EditText etBusinessNr;
    @BindView(R.id.etEligibleNumber)
    EditText etEligibleNumber;
    @BindView(R.id.etLicenseNumber)
    EditText etLicenseNumber;
    @BindView(R.id.etExcess)
    EditText etExcess;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.cbVatEligible)
    CheckBox cbVatEligible;
    @BindView(R.id.spinnerLegalPersonality)
    AppCompatSpinner spinnerLegalPersonality;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.tvFirstName)
    TextView tvFirstName;
    @BindView(R.id.tvLastName)
    TextView tvLastName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tvEmailAddress)
    TextView tvEmailAddress;
    @BindView(R.id.tvBusinessNr)
    TextView tvBusinessNr;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvZipCode)
    TextView tvZipcode;
    @BindView(R.id.tvStreet)
    TextView tvStreet;
    @BindView(R.id.tvHouseNumber)
    TextView tvHouseNumber;
    @BindView(R.id.tvEligibleNumber)
    TextView tvEligibleNumber;
    @BindView(R.id.tvLicenseNumber)
    TextView tvLicenseNumber;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLegalPersonality)
    TextView tvLegalPersonality;
    @BindView(R.id.btnToggle)
    ImageButton btnToggle;
    @BindView(R.id.btnSearch)
    ImageButton btnSearch;
    @BindView(R.id.btnClear)
    ImageButton btnClear;
    @BindView(R.id.btnTakeLicenseNumberPicture)
    ImageButton btnTakeLicenseNumberPicture;

    @BindView(R.id.etSearchPerson)
    DelayedAutoCompleteTextView etSearchPerson;
    @BindView(R.id.pbSearchPerson)
    ProgressBar pbSearchPerson;

    @BindView(R.id.trCommunicationMethod)
    View rowCommunicationMethod;
    @BindView(R.id.rowDriversLicence)
    View rowDriversLicence;
    @BindView(R.id.rowState)
    View rowState;
    @BindView(R.id.trName)
    TableRow trName;
    @BindView(R.id.trFirstName)
    TableRow trFirstName;
    @BindView(R.id.trLastName)
    TableRow trLastName;
    @BindView(R.id.trLegalPersonality)
    TableRow trLegalPersonality;
    @BindView(R.id.trExcess)
    View trExcess;
    @BindView(R.id.trEligibleNr)
    TableRow trEligibleNr;

    @BindView(R.id.cbDisabled)
    CheckBox cbDisabled;
    @BindView(R.id.flPictureLicenseWrapper)
    FrameLayout flPictureLicenseWrapper;
    @BindView(R.id.ivLicenseNumber)
    ImageView ivLicensePlate;

    private PersonContract.UserActionListener userActionListener;

    private ArrayAdapter<Person> personAdapter;
    private ArrayAdapter<Insurer> insurerAdapter;
    private Unbinder unbinder;

    /**
     * Held weakly so the view does not keep its host alive. Only the two-argument constructor sets
     * it; onDetachedFromWindow clears it.
     */
    private WeakReference<PersonContract.TakePictureView> activity;

    /**
     * Obtained in each constructor and recycled at the end of init, so it is only valid between
     * those two points.
     */
    private TypedArray attributes;

    /**
     * There is no AttributeSet here, so the title comes out empty and disabled false. The host is
     * not captured either, so showCamera and the error and close forwarders do nothing.
     */
    public PersonView(Context context) {
        super(context);
        attributes = context.obtainStyledAttributes(null, R.styleable.PersonView, 0, 0);

        if (!isInEditMode()) {
            init();
        }
    }

    public PersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init reads and recycles the styled attributes, so every constructor obtains them first.
        attributes = context.obtainStyledAttributes(attrs, R.styleable.PersonView, 0, 0);

        // Only this constructor captures the host. Views built through the other two constructors
        // leave activity null.
        if (context instanceof PersonContract.TakePictureView) {
            activity = new WeakReference<>(((PersonContract.TakePictureView)context));
        }

        if (!isInEditMode()) {
            init();
        }
    }

    public PersonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attributes = context.obtainStyledAttributes(attrs, R.styleable.PersonView, defStyle, 0);

        if (!isInEditMode()) {
            init();
        }
    }

    /**
     * Android only calls this for a view that has an id. The Icepick Bundle wraps the LinearLayout
     * state.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return Icepick.saveInstanceState(this, superState);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Icepick fills the fields first and returns the parent state, which the superclass then
        // needs.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
        // setChecked fires disabledChecked only when the state actually changes, which then
        // re-sends the flag to the presenter.
        cbDisabled.setChecked(isDisabled);
        // Re-applies the restored opened flag to the content visibility and the arrow icon.
        setToggle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The steps mirror init in reverse. unbind comes last because ButterKnife sets the bound
        // fields to null, and the earlier calls still use etSearchPerson.
        EventBus.getDefault().unregister(this);
        if (activity != null) {
            activity.clear();
        }
        activity = null;
        userActionListener.unbind();
        etSearchPerson.removeDelayedTextChangedListener();
        etSearchPerson.setOnItemClickListener(null);
        unbinder.unbind();
    }

    private void init() {
        // The layout is inflated into this view before ButterKnife.bind, so every @BindView id can
        // be resolved.
        inflate(getContext(), R.layout.person_view, this);
        unbinder = ButterKnife.bind(this);
        // Whether the state/province row appears is a stored preference, checked once here.
        if (PreferenceHelper.usesAddressState()) {
            rowState.setVisibility(VISIBLE);
        } else {
            rowState.setVisibility(GONE);
        }
        EventBus.getDefault().register(this);

        // The presenter is bound before loadLanguages so that its result can come back through
        // showLanguages.
        userActionListener = new PersonPresenter();
        userActionListener.bind(this);
        userActionListener.loadLanguages();

        etSearchPerson.addDelayedTextChangedListener(this);
        // Both adapters start empty and are replaced by the search results methods.
        personAdapter = new ArrayAdapter<Person>(getContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<>(0));
        insurerAdapter = new ArrayAdapter<Insurer>(getContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<>(0));
        etSearchPerson.setOnItemClickListener(this);

        ArrayAdapter<String> legaPersonalitiesAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.legal_personalities));
        legaPersonalitiesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Wrapped so that position 0 is a placeholder row. legalPersonalitySelected ignores that
        // row.
        spinnerLegalPersonality.setAdapter(new NothingSelectedSpinnerAdapter(legaPersonalitiesAdapter, R.layout.spinner_legal_personality, getContext()));

        // The adapter must be set before selectDefaultCountry, which selects by position.
        spinnerCountry.setAdapter(Countries.getAdapter(getContext()));
        selectDefaultCountry();

        try {
            // styleable indices: 1 holds the title, 0 the disabled flag
            tvTitle.setText(attributes.getString(1));
            disabled = attributes.getBoolean(0, false);
        } finally {
            // A recycled TypedArray may not be read again, so init must run only once per
            // instance.
            attributes.recycle();
        }

        // The presenter receives the attribute flag only after it has been read above.
        userActionListener.checkDisable(disabled);

        // Created last. deleteLicensePicture relies on it.
        personRepository = new PersonRepository();
        ViewUtils.enableClick(ivLicensePlate);
    }

    /**
     * Uses the enum ordinal as the spinner position, so the adapter rows must follow Countries
     * order; the third constant, for example, is row 2. countryChanged maps positions back the
     * same way.
     */
    private void selectDefaultCountry() {
        String country = PreferenceHelper.getCompanyCountry();
        if (country == null) {
            return;
        }

        Countries c = Countries.findByCountry(country);

        if (c == null) {
            return;
        }

        spinnerCountry.setSelection(c.ordinal());
    }

    private void setToggle() {
        if (opened) {
            tlContentWrapper.setVisibility(VISIBLE);
            btnToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_anchor_up));
        } else {
            tlContentWrapper.setVisibility(GONE);
            btnToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_anchor_down));
        }
    }

    /**
     * With no parent (parentId 0 or less) the cached file is returned unchanged. If Realm has no
     * File with that id, the previous cache is kept.
     */
    private File getFile() {
        if (parentId <= 0) {
            return file;
        }
        Realm realm = Realm.getDefaultInstance();
        File persistedFile = realm.where(File.class).equalTo("id", parentId).findFirst();
        if (persistedFile != null) {
            // copyFromRealm gives an unmanaged copy that stays usable after realm.close() below.
            file = realm.copyFromRealm(persistedFile);
        }
        realm.close();
        return file;
    }

    private String getExcess() {
        File file = getFile();

        if (file == null) {
            return null;
        }

        return file.getExcess();
    }

    /**
     * Changes the cached copy and then writes it back by primary key. When there is no file, the
     * value is dropped.
     */
    private void setExcess(String excess) {
        File file = getFile();

        if (file == null) return;

        file.setExcess(excess);

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(_realm -> _realm.copyToRealmOrUpdate(file));
        realm.close();
    }

    @Override
    public void open() {
        opened = true;
        setToggle();
    }

    @Override
    public void close() {
        opened = false;
        setToggle();
    }

    @Override
    public void setToggle(boolean opened) {
        this.opened = opened;
        setToggle();
    }

    @Override
    public void showInsurer(int parentId, Insurer insurer) {
        // The configs are loaded before the null check, so they are requested even for an empty
        // insurer.
        userActionListener.loadConfigs(parentId, getContext() instanceof ReplacementCarActivity);
        this.type = "insurer";
        this.parentId = parentId;

        // With no insurer the form is wiped. setToggle then applies the collapsed state that
        // showNoPerson set.
        if (insurer == null) {
            showNoPerson();
            setToggle();
            return;
        }

        // Swaps the search field to the insurer list so that onItemClick's insurer branch indexes
        // the matching adapter.
        etSearchPerson.setAdapter(insurerAdapter);

        opened = true;

        personId = insurer.getId();
        // An insurer's name goes into etLastName, and lastNameChanged routes it back through
        // changeName.
        setText(etLastName, insurer.getName());
        setText(etStreet, insurer.getStreet());
        setText(etHouseNumber, insurer.getHouseNumber());
        setText(etZipcode, insurer.getZipCode());
        setText(etCity, insurer.getCity());
        setText(etState, insurer.getProvince());
        setCountry(insurer.getCountry());
        setText(etPhoneNumber, insurer.getTel());
        setText(etMobile, insurer.getMobile());
        setText(etEmailAddress, insurer.getEmail());
        setText(etBusinessNr, insurer.getBusinessNr());
        cbVatEligible.setChecked(insurer.isVatLiable());

        trExcess.setVisibility(VISIBLE);
        setText(etExcess, getExcess());

        // Falls back from the insurer's language key to the device locale string (for example
        // nl_BE), then to position 0.
        int index = SpinnerUtils.getIndex(spinnerLanguage, insurer.getLanguage(), "getKey");
        if (index == -1) {
            index = SpinnerUtils.getIndex(spinnerLanguage, Locale.getDefault().toString(), "getKey");
        }
        spinnerLanguage.setSelection(index != -1 ? index : 0);

        int legalPersonalityIndex = insurer.getLegalPersonalityIndex();
        if (legalPersonalityIndex != -1) {
            spinnerLegalPersonality.setSelection(legalPersonalityIndex);
        }

        // Insurers never show a license picture. The null check covers calls made after unbind.
        if (flPictureLicenseWrapper != null) {
            flPictureLicenseWrapper.setVisibility(View.GONE);
        }

        setToggle();
    }

    private CountriesSpinner getCountriesSpinner() {
        return (CountriesSpinner)spinnerCountry;
    }

    private void setCountry(Country country) {
        if (country == null || TextUtils.isEmpty(country.getCountryCode())) {
            return;
        }

        getCountriesSpinner().setCountryByCode(country.getCountryCode());
    }

    private void setText(EditText editText, String text) {
        if (editText == null) return;

        editText.setText(text);
    }

    /**
     * Walks the ContextWrapper chain, because a view's context may be a wrapper around the
     * activity. Returns null when the chain ends without an Activity.
     */
    private Activity getCurrentActivity() {
        Context context = getContext();

        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }

        return null;
    }

    @Override
    public void showPerson(int parentId, Person person, String type, Activity activity) {
        userActionListener.loadConfigs(parentId, getContext() instanceof ReplacementCarActivity);
        this.parentId = parentId;
        this.type = type;
        // Stored even when null, because openPictureView later hands this field to the presenter.
        this.person = person;

        if (person == null) {
            showNoPerson();
            return;
        }
        etSearchPerson.setAdapter(personAdapter);

        // A caller may pass no activity; the hosting one is used instead. The license picture
        // check is skipped only if neither is found.
        if (activity == null) {
            activity = getCurrentActivity();
        }

        if (activity != null) {
            userActionListener.checkLicensePicture(person, this.parentId, getContext() instanceof ReplacementCarActivity, type, activity);
        }

        personId = person.getId();
        // For insurers a single name fills etLastName. Persons fill the combined name plus the
        // first and last names.
        if ("insurer".equals(type)) {
            setText(etLastName, person.getName());
        } else {
            setText(etName, person.getName());
            setText(etFirstName, person.getFirstName());
            setText(etLastName, person.getLastName());
        }

        setText(etStreet, person.getStreet());
        setText(etHouseNumber, person.getHouseNumber());
        setText(etZipcode, person.getZipCode());
        setText(etCity, person.getCity());
        setText(etState, person.getState());
        setCountry(person.getCountry());
        setText(etPhoneNumber, person.getTel());
        setText(etMobile, person.getMobile());
        setText(etEmailAddress, person.getEmail());
        setText(etBusinessNr, person.getBusinessNr());
        setText(etLicenseNumber, person.getLicense());
        setText(etEligibleNumber, person.getEligiblenumber());
        cbVatEligible.setChecked(person.isVatLiable());
        // The checkbox reflects a non-blank eligible number: "  " gives unchecked, "123" checked.
        // A change here fires disabledChecked.
        this.cbDisabled.setChecked(!person.getEligiblenumber().trim().isEmpty());

        int index = SpinnerUtils.getIndex(spinnerLanguage, person.getLanguage(), "getKey");
        if (index == -1) {
            index = SpinnerUtils.getIndex(spinnerLanguage, Locale.getDefault().toString(), "getKey");
        }
        spinnerLanguage.setSelection(index != -1 ? index : 0);

        // This lookup takes no key method. A negative index leaves the previous selection.
        index = SpinnerUtils.getIndex(spinnerCommunicationMethod, person.getPreferredCommunication());
        if (index >= 0) {
            spinnerCommunicationMethod.setSelection(index);
        }

        int legalPersonalityIndex = person.getLegalPersonalityIndex();
        if (legalPersonalityIndex != -1) {
            spinnerLegalPersonality.setSelection(legalPersonalityIndex);
        }

        if (flPictureLicenseWrapper != null) {
            if (person.getPictureLicense() != null) {
                setText(etLicenseNumber, person.getLicense());
                flPictureLicenseWrapper.setVisibility(View.VISIBLE);
                // The picture id is kept for showPictureView, which sends it as an extra.
                pictureLicenseId = person.getPictureLicense().getId();
                flPictureLicenseWrapper.setVisibility(View.VISIBLE);
                // The image is loaded from the local file path and cropped to the ImageView
                // bounds.
                Picasso.get().load(new java.io.File(person.getPictureLicense().getPath())).fit().centerCrop().into(ivLicensePlate);
            } else {
                flPictureLicenseWrapper.setVisibility(View.GONE);
            }
        }

        // The excess row belongs only to insurers.
        trExcess.setVisibility(GONE);
    }

    /**
     * Resets the form to an empty person and marks it collapsed. The caller decides whether to
     * call setToggle.
     */
    private void showNoPerson() {
        // Requires the host context itself to be an AppCompatActivity, unlike getCurrentActivity,
        // which unwraps.
        AppCompatActivity activity = (AppCompatActivity) getContext();
        View view = activity.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
        ViewUtils.clearForm((ViewGroup) findViewById(R.id.tlContentWrapper));
        flPictureLicenseWrapper.setVisibility(GONE);

        // From here on the selection handlers ignore spinner changes until a person id is set
        // again.
        personId = 0;
        cbVatEligible.setChecked(false);
        cbDisabled.setChecked(false);
        etName.setError(null);

        int i = SpinnerUtils.getIndex(spinnerLanguage, Locale.getDefault().toString(), "getKey");

        // Falls back to row 1 when the device locale is not found, since row 0 is treated as no
        // selection in showLanguages too.
        spinnerLanguage.setSelection(i == -1 ? 1 : i);
        opened = false;
    }

    @Override
    public void enableDriversLicenseImageView() {
        ViewUtils.enableClick(ivLicensePlate);
    }

    @Override
    public void updatePerson(int personId) {
        // A language picked while personId was 0 was skipped by languageSelected, so it is sent
        // once here for the new id before that id is recorded.
        if (this.personId == 0) {
            Language selectedLanguage = (Language) spinnerLanguage.getItemAtPosition(spinnerLanguage.getSelectedItemPosition());
            if (selectedLanguage != null) {
                userActionListener.changeLanguage(personId, parentId, getContext() instanceof ReplacementCarActivity, type, selectedLanguage);
            }
        }
        this.personId = personId;
    }

    @Override
    public void setPersonType(String personType) {
        this.personType = personType;
        // The value is stored before this check, so a null type clears it while leaving the rows
        // as they were.
        if (personType == null) return;

        // The insurer layout hides the name, first-name, eligible-number and licence rows and
        // shows the excess. Both branches refresh etExcess from the Realm file.
        if ("insurer".equals(personType)) {
            trName.setVisibility(GONE);
            trFirstName.setVisibility(GONE);
            trEligibleNr.setVisibility(GONE);
            rowDriversLicence.setVisibility(GONE);
            trExcess.setVisibility(VISIBLE);
            setText(etExcess, getExcess());
        } else {
            trName.setVisibility(VISIBLE);
            trFirstName.setVisibility(VISIBLE);
            trEligibleNr.setVisibility(VISIBLE);
            rowDriversLicence.setVisibility(VISIBLE);
            trExcess.setVisibility(GONE);
            setText(etExcess, getExcess());
        }

        // Only owners and drivers get the communication method row. Its adapter is rebuilt on each
        // call, which resets the selection.
        if ("owner".equals(personType) || "driver".equals(personType)) {
            showCommunicationMethods();
            rowCommunicationMethod.setVisibility(VISIBLE);
        } else {
            rowCommunicationMethod.setVisibility(GONE);
        }
    }

    @Override
    public String getPersonType() {
        return personType;
    }

    @Override
    public void showLanguages(List<Language> languages) {
        ArrayAdapter<Language> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, languages);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLanguage.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_language_nothing_selected, getContext()));

        // Position 0 here means only the placeholder is selected. The device locale is then
        // picked, or row 1 when it is not found.
        if (spinnerLanguage.getSelectedItemPosition() == 0){
            int i = SpinnerUtils.getIndex(spinnerLanguage, Locale.getDefault().toString(), "getKey");
            spinnerLanguage.setSelection(i == -1 ? 1 : i);
        }
    }

    public void showCommunicationMethods(){
        String[] data = getResources().getStringArray(R.array.communication_methods);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCommunicationMethod.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_communication_method_nothing_selected, getContext()));
    }

    @OnClick(R.id.btnToggle)
    public void toggleButton() {
        // Flips the saved opened flag, and setToggle applies the visibility and icon.
        opened = !opened;
        setToggle();
    }

    @Override
    public void cancelPersonSearch() {
        // Guards calls arriving after unbind has cleared the field.
        if (etSearchPerson == null) {
            return;
        }

        etSearchPerson.clearFocus();
        InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard and clears the search text, and the title replaces the search field.
        mgr.hideSoftInputFromWindow(etSearchPerson.getWindowToken(), 0);

        tvTitle.setVisibility(View.VISIBLE);
        etSearchPerson.setVisibility(GONE);
        etSearchPerson.setText("");

        btnSearch.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_search_grey_36dp));
    }

    @Override
    public void startPersonSearch() {
        tvTitle.setVisibility(View.GONE);
        etSearchPerson.setVisibility(VISIBLE);
        // Mirrors cancelPersonSearch. The focus request comes before showSoftInput so the keyboard
        // targets the search field.
        etSearchPerson.requestFocus();
        btnSearch.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_close_grey_36dp));
        InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(etSearchPerson, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void showPersonSearchResults(List<Person> personList) {
        // A new adapter holding the given list replaces the old one, and the search field is
        // pointed at it.
        personAdapter.notifyDataSetChanged();
        personAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, personList);
        etSearchPerson.setAdapter(personAdapter);
    }

    @Override
    public void showInsurerSearchResults(List<Insurer> insurerList) {
        insurerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, insurerList);
        etSearchPerson.setAdapter(insurerAdapter);
    }

    @Override
    public void clearSearchResults(){
        personAdapter.notifyDataSetInvalidated();
        personAdapter.notifyDataSetChanged();
        personAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<>(0));
        insurerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<>(0));

        // The emptied adapter that matches the current type is attached, so the other list stays
        // detached.
        etSearchPerson.setAdapter("insurer".equals(type) ? insurerAdapter : personAdapter);
    }

    @Override
    public void showSearchPersonProgress() {
        pbSearchPerson.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchPersonProgress() {
        pbSearchPerson.setVisibility(GONE);
    }

    @Override
    public void showClearPersonDialog() {
        // The positive-button lambda reads personId, parentId and type when it is tapped, not when
        // the dialog is built.
        new MaterialDialog.Builder(getContext())
                .title(R.string.clear_person_dialog_title)
                .content(R.string.clear_person_dialog_content)
                .positiveText(R.string.clear_person_dialog_positive)
                .negativeText(R.string.clear_person_dialog_negative)
                .onPositive((dialog, which) -> userActionListener.clearPerson(personId, parentId, getContext() instanceof ReplacementCarActivity, type)).show();
    }

    @OnClick(R.id.btnClear)
    public void clearPerson(View view) {
        userActionListener.openClearPersonDialog();
    }

    @OnClick(R.id.btnSearch)
    public void searchPersonOrClose(View view) {
        // Visibility of the search field tells the presenter whether a search is open, so it can
        // decide between starting and closing one.
        userActionListener.searchForPersonOrClose(etSearchPerson.getVisibility() == View.VISIBLE);
    }

    @OnClick(R.id.btnTakeLicenseNumberPicture)
    public void takeLicensePicture(View view) {
        userActionListener.openCamera();
    }

    @Override
    public void showCamera() {
        // prepareTakePicture runs before showCameraLicense, both with the current type.
        if (activity != null) {
            activity.get().prepareTakePicture(type);
            activity.get().showCameraLicense(personId, type);
        }
    }

    @Override
    public void saveLicensePicture(Uri uri, String path) {
        // The picture name passed on is the last segment of the URI.
        userActionListener.savePictureLicense(parentId, personId, uri.getLastPathSegment(), path, type, getContext() instanceof ReplacementCarActivity, false);
    }

    private Person person;
    private PersonRepository personRepository;

    @Override
    public void deleteLicensePicture(int personId, String path) {
        // The person is loaded before deletion; the callback then clears its picture and saves it.
        Person person = personRepository.find(personId);
        FileUtil.deletePicture(path, result -> {
            person.setPictureLicense(null);
            personRepository.updateOrCreate(person, null);
            // The visibility change is posted to the main looper because views may only be touched
            // there, whichever thread runs the callback.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> {
                if (flPictureLicenseWrapper != null) {
                    flPictureLicenseWrapper.setVisibility(View.GONE);
                }
            });
        });
    }

    @OnClick(R.id.ivLicenseNumber)
    public void openPictureView(View view) {
        // The image stays unclickable until the presenter calls enableDriversLicenseImageView.
        ViewUtils.disableClick(ivLicensePlate);
        userActionListener.openPictureView(person);
    }

    @Override
    public void showPictureView(Person person) {
        Intent intent = new Intent(getContext(), PictureViewActivity.class);
        intent.putExtra("picture_id", pictureLicenseId);
        intent.putExtra("file_id", parentId);
        intent.putExtra("key_type", "license_merged");
        intent.putExtra("is_preview", false);
        intent.putExtra("person_id", person.getId());
        intent.putExtra("person_type", personType);
        // Needs a license picture on the person. showPerson only shows the tappable image in that
        // case.
        intent.putExtra("path", person.getPictureLicense().getPath());

        getContext().startActivity(intent);
    }

    @Subscribe
    public void pictureUpdated(DrawingPictureSavedEvent event) {
        // Drawings saved elsewhere trigger a reload of this person with the new picture id, unless
        // setFinished(true) was called.
        if (!finished) {
            userActionListener.loadPerson(personId, parentId, event.getPictureId(), getContext() instanceof ReplacementCarActivity, type);
        }
    }

    @Override
    public void disableViews() {
        // Only the fields declared on the runtime class are scanned. Inherited LinearLayout
        // fields, nulls and non-view values fall through both branches.
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            try {
                // CheckBox is a Button subclass, so it must be excluded explicitly to stay
                // visible. ImageButton is not a Button and is named on its own.
                Object value = field.get(this);
                // buttons are hidden; other views (checkboxes included) are disabled, except the title
                if (!(value instanceof CheckBox) && (value instanceof Button || value instanceof ImageButton)) {
                    ((View) value).setVisibility(GONE);
                } else if (value instanceof View && !field.getName().equals("tvTitle")) {
                    ((View) value).setEnabled(false);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showHouseNumberField() {
        etHouseNumber.setVisibility(VISIBLE);
        tvHouseNumber.setVisibility(VISIBLE);
    }

    @Override
    public void hideHouseNumberField() {
        etHouseNumber.setVisibility(GONE);
        tvHouseNumber.setVisibility(GONE);
    }

    @Override
    public void showFirstLastName() {
        // The separate first/last name fields and the single name field are exclusive.
        // hideFirstLastName shows the reverse set.
        tvLastName.setVisibility(VISIBLE);
        etLastName.setVisibility(VISIBLE);
        tvFirstName.setVisibility(VISIBLE);
        etFirstName.setVisibility(VISIBLE);
        etName.setVisibility(GONE);
        tvName.setVisibility(GONE);
    }

    @Override
    public void hideFirstLastName() {
        tvLastName.setVisibility(GONE);
        etLastName.setVisibility(GONE);
        tvFirstName.setVisibility(GONE);
        etFirstName.setVisibility(GONE);
        etName.setVisibility(VISIBLE);
        tvName.setVisibility(VISIBLE);
    }

    @Override
    public void showLegalPersonality() {
        trLegalPersonality.setVisibility(VISIBLE);
    }

    @Override
    public void setVatEligibleEnabled(boolean enabled) {
        etBusinessNr.setEnabled(enabled);
    }

    @Override
    public void setDisabledEnabled(boolean enabled) {
        etEligibleNumber.setEnabled(enabled);
    }

    @Override
    public void onDelayedTextChanged(String text) {
        // The current type goes with the text so the presenter knows which kind of record to
        // search.
        userActionListener.searchPerson(text, type);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The branch must match the adapter attached for this type, since position indexes that
        // adapter.
        if ("insurer".equals(type)) {
            userActionListener.linkOnlineInsurer(parentId, insurerAdapter.getItem(position), getContext() instanceof ReplacementCarActivity);
        } else {
            userActionListener.linkOnlineUser(parentId, type, personAdapter.getItem(position), getContext() instanceof ReplacementCarActivity);
        }
    }

    public void nameChanged(Editable text) {
        // Like the other change handlers below, this sends the rental flag and whether the field
        // has focus along with the text.
        userActionListener.changeName(personId, parentId, getContext() instanceof ReplacementCarActivity, type, text.toString(), etName.isFocused());
    }

    public void firstNameChanged(Editable text) {
        userActionListener.changeFirstName(personId, parentId, getContext() instanceof ReplacementCarActivity, type, text.toString(), etFirstName.isFocused());
    }

    public void lastNameChanged(Editable text) {
        // An insurer's name lives in etLastName, so its edits go through changeName.
        if ("insurer".equals(type)) {
            userActionListener.changeName(personId, parentId, getContext() instanceof ReplacementCarActivity, type, text.toString(), etLastName.isFocused());
        } else {
            userActionListener.changeLastName(personId, parentId, getContext() instanceof ReplacementCarActivity, type, text.toString(), etLastName.isFocused());
        }
    }

    public void streetChanged(Editable text) {
        userActionListener.changeStreet(personId, parentId, getContext() instanceof ReplacementCarActivity, type, text.toString(), etStreet.isFocused());
    }

    public void houseNumberChanged(Editable text) {
        userActionListener.changeHouseNumber(personId, parentId, getContext() instanceof ReplacementCarActivity, type, text.toString(), etHouseNumber.isFocused());
    }

    public void zipCodeChanged(Editable text) {
        userActionListener.changeZipCode(personId, parentId, getContext() instanceof ReplacementCarActivity, type, text.toString(), etZipcode.isFocused());
    }

    public void cityChanged(Editable text) {
        userActionListener.changeCity(personId, parentId, getContext() instanceof ReplacementCarActivity, type, text.toString(), etCity.isFocused());
    }

    public void stateChanged(Editable text) {
        userActionListener.changeState(personId, parentId, getContext() instanceof ReplacementCarActivity, type, text.toString(), etState.isFocused());
    }

    public void countryChanged(AdapterView<?> parent, View view, int position, long id) {
        Countries[] countries = Countries.values();

        // Position is used as the Countries ordinal; position 2 maps to the third constant, and
        // out-of-range positions and an unset person are ignored.
        if (personId != 0 && position >= 0 && position < countries.length) {
            userActionListener.changeCountry(personId, parentId, getContext() instanceof ReplacementCarActivity, type, countries[position]);
        }
    }

    public void telChanged(Editable text) {
        userActionListener.changeTel(personId, parentId, getContext() instanceof ReplacementCarActivity, type, text.toString(), etPhoneNumber.isFocused());
    }

    public void mobileChanged(Editable text) {
        userActionListener.changeMobile(personId, parentId, getContext() instanceof ReplacementCarActivity, type, text.toString(), etMobile.isFocused());
    }

    public void emailChanged(Editable text) {
        userActionListener.changeMail(personId, parentId, getContext() instanceof ReplacementCarActivity, type, text.toString(), etEmailAddress.isFocused());
    }

    public void businessNrChanged(Editable text) {
        userActionListener.changeBusinessNumber(personId, parentId, getContext() instanceof ReplacementCarActivity, type, text.toString(), etBusinessNr.isFocused());
    }

    public void licenseNumberChanged(Editable text) {
        userActionListener.changeLicenseNumber(personId, parentId, getContext() instanceof ReplacementCarActivity, type, text.toString(), etLicenseNumber.isFocused());
    }

    public void eligibleNumberChanged(Editable text) {
        userActionListener.changeEligibleNumber(personId, parentId, getContext() instanceof ReplacementCarActivity, type, text.toString(), etEligibleNumber.isFocused());
    }

    public void languageSelected(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 and an unsaved person are ignored. updatePerson sends the language once the person
        // exists.
        if (position != 0 && personId != 0) {
            Language selectedLanguage = (Language) spinnerLanguage.getItemAtPosition(position);
            userActionListener.changeLanguage(personId, parentId, getContext() instanceof ReplacementCarActivity, type, selectedLanguage);
        }
    }

    public void communicationMethodSelected(AdapterView<?> parent, View view, int position, long id) {
        if (personId == 0) return;

        // A negative position becomes a null preference.
        String preferredCommunication = position < 0 ? null : (String) spinnerCommunicationMethod.getItemAtPosition(position);
        userActionListener.changePreferredCommunication(personId, parentId, getContext() instanceof ReplacementCarActivity, type, preferredCommunication);
    }

    public void legalPersonalitySelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != 0) {
            // The row id, not the position, indexes legal_personalities_save, so the wrapped
            // adapter's ids must line up with that array.
            userActionListener.changeLegalPersonality(personId, parentId, getContext() instanceof ReplacementCarActivity, type, getResources().getStringArray(R.array.legal_personalities_save)[(int) id]);
        }
    }

    @OnCheckedChanged(R.id.cbVatEligible)
    public void vatEligibleChecked(CompoundButton view, boolean checked) {
        // The argument order here is parentId then personId, unlike the change calls. The
        // blank-business-number flag goes along with it.
        userActionListener.changeEligibleCheck(parentId, personId, getContext() instanceof ReplacementCarActivity, type, checked, etBusinessNr.getText().toString().trim().isEmpty());
    }

    @OnCheckedChanged(R.id.cbDisabled)
    public void disabledChecked(CompoundButton view, boolean checked) {
        // Recorded for state saving before the presenter is told.
        isDisabled = checked;
        userActionListener.attestChecked(parentId, personId, getContext() instanceof ReplacementCarActivity, type, isDisabled, etEligibleNumber.getText().toString().trim().isEmpty());
    }

    @Override
    public void selectDisabled() {
        etEligibleNumber.requestFocusFromTouch();
        // Puts the cursor after the existing text, then asks for the keyboard.
        etEligibleNumber.setSelection(etEligibleNumber.getText().length());

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etEligibleNumber, 0);
    }

    @Override
    public void clearDisabledNr() {
        setText(etEligibleNumber, "");
    }

    @Override
    public void selectVatEligible() {
        etBusinessNr.requestFocusFromTouch();

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etBusinessNr, 0);
    }

    @Override
    public void clearVatEligible() {
        setText(etBusinessNr, "");
    }

    @Override
    public void setNameRequiredError(boolean firstLastname) {
        // The error and focus go to the first-name field or the single name field, depending on
        // which layout is in use.
        if(firstLastname) {
            etFirstName.setError(getContext().getString(R.string.person_error_name_required));
            etFirstName.requestFocus();
        } else {
            etName.setError(getContext().getString(R.string.person_error_name_required));
            etName.requestFocus();
        }
    }

    @Override
    public void showErrorMessageFile(int messageId) {
        // The cast requires the host to implement DamageCarContract.View. The rental variants
        // below need ReplacementCarContract.View.
        if (activity != null) {
            ((DamageCarContract.View) activity.get()).showErrorMessage(messageId);
        }
    }

    @Override
    public void showErrorMessageRental(int messageId) {
        if (activity != null) {
            ((ReplacementCarContract.View) activity.get()).showErrorMessage(messageId);
        }
    }

    @Override
    public void closeFile() {
        if (activity != null) {
            ((DamageCarContract.View) activity.get()).close();
        }
    }

    @Override
    public void closeRental() {
        if (activity != null) {
            ((ReplacementCarContract.View) activity.get()).close();
        }
    }

    @Override
    public void setFinished(boolean finished) {
        // Checked by pictureUpdated before it reloads the person.
        this.finished = finished;
    }

    public void excessChanged(Editable text) {
        // The trimmed text goes straight to the Realm file. A view with no parent file drops it.
        setExcess(text.toString().trim());
    }

    /**
     * Delivered on the main thread, whatever thread posted the error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void apiError(ErrorEvent event) {
        userActionListener.apiError(event);
    }

    /**
     * Uses the default thread mode, so it runs on the thread that posted the event.
     */
    @Subscribe
    public void networkError(NetworkErrorEvent event) {
        userActionListener.networkError();
    }
}
