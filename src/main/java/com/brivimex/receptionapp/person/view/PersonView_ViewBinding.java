/*
 * Connects a PersonView to the child views of its layout. Each field is looked up by id, checked
 * for its type and stored on the target. Editable fields and buttons get listeners that forward to
 * PersonView's handlers. The constructor does all the work at once, and unbind reverses it by
 * clearing every target field and removing every listener added here. Besides the target, the
 * binding keeps each view it gave a listener and each text watcher, because removing a watcher
 * needs the same instance. A binding is single-use: after unbind, a second unbind throws.
 */
package com.brivimex.receptionapp.person.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.customviews.DelayedAutoCompleteTextView;

/**
 * Binds the views of a PersonView and wires their listeners; PersonView unbinds it when it is
 * detached from the window.
 */
public class PersonView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to reject a second call.
   */
  private PersonView target;

  /**
   * Each view that gets a listener is kept so unbind can reach it after the target's fields are
   * cleared. Text watchers are kept because removeTextChangedListener needs the same instance that
   * was added.
   */
  private View etFirstNameView;
  private TextWatcher etFirstNameTextWatcher;
  private View etLastNameView;
  private TextWatcher etLastNameTextWatcher;
  /**
   * Spinners, check boxes and buttons need no listener field, since unbind clears their listeners
   * by setting null.
   */
  private View spinnerLanguageView;
  private View spinnerCommunicationMethodView;
  private View etStreetView;
  private TextWatcher etStreetTextWatcher;
  private View etHouseNumberView;
  private TextWatcher etHouseNumberTextWatcher;
  private View etZipCodeView;
  private TextWatcher etZipCodeTextWatcher;
  private View etCityView;
  private TextWatcher etCityTextWatcher;
  private View etStateView;
  private TextWatcher etStateTextWatcher;
  private View spinnerCountryView;
  private View etPhoneNumberView;
  private TextWatcher etPhoneNumberTextWatcher;
  private View etMobileView;
  private TextWatcher etMobileTextWatcher;
  private View etEmailAddressView;
  private TextWatcher etEmailAddressTextWatcher;
  private View etBusinessNrView;
  private TextWatcher etBusinessNrTextWatcher;
  private View etEligibleNumberView;
  private TextWatcher etEligibleNumberTextWatcher;
  private View etLicenseNumberView;
  private TextWatcher etLicenseNumberTextWatcher;
  private View etExcessView;
  private TextWatcher etExcessTextWatcher;
  private View etNameView;
  private TextWatcher etNameTextWatcher;
  private View cbVatEligibleView;
  private View spinnerLegalPersonalityView;
  private View btnToggleView;
  private View btnSearchView;
  private View btnClearView;
  private View btnTakeLicenseNumberPictureView;
  private View cbDisabledView;
  private View ivLicenseNumberView;

  /**
   * Uses the PersonView itself as the search root, so every id must be found inside its own
   * hierarchy.
   */
  public PersonView_ViewBinding(PersonView target) {
    this(target, target);
  }

  /**
   * Every lookup here uses the required variants, which throw IllegalStateException naming the
   * field when the id is missing. castView also throws when the view has a different type, so a
   * layout that no longer matches fails as soon as this constructor runs.
   */
  public PersonView_ViewBinding(final PersonView target, View source) {
    this.target = target;

    View view;
    // A plain field: it is looked up and typed, gets no listener, and leaves nothing for unbind to
    // remember.
    target.tlContentWrapper = Utils.findRequiredViewAsType(source, R.id.tlContentWrapper, "field 'tlContentWrapper'", TableLayout.class);
    // A field with a handler is found once as a raw View and cast for the target field, and that
    // same View gets the listener. The description string names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.etFirstName, "field 'etFirstName' and method 'firstNameChanged'");
    target.etFirstName = Utils.castView(view, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    etFirstNameView = view;
    // Only afterTextChanged forwards, passing the final Editable; the other two callbacks are
    // empty. TextWatcher callbacks also fire when code calls setText, so filling the form from
    // code reaches firstNameChanged as well.
    etFirstNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.firstNameChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etFirstNameTextWatcher);
    // Same pattern as the first name: the watcher is stored before it is added, so unbind can
    // remove it by instance.
    view = Utils.findRequiredView(source, R.id.etLastName, "field 'etLastName' and method 'lastNameChanged'");
    target.etLastName = Utils.castView(view, R.id.etLastName, "field 'etLastName'", EditText.class);
    etLastNameView = view;
    etLastNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.lastNameChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etLastNameTextWatcher);
    // The spinner forwards all four onItemSelected arguments (parent, row view, position, row id)
    // to languageSelected, and onNothingSelected is ignored. The listener also runs when code
    // changes the selection.
    view = Utils.findRequiredView(source, R.id.spinnerLanguage, "field 'spinnerLanguage' and method 'languageSelected'");
    target.spinnerLanguage = Utils.castView(view, R.id.spinnerLanguage, "field 'spinnerLanguage'", AppCompatSpinner.class);
    spinnerLanguageView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.languageSelected(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Same spinner pattern; the row holding this spinner is bound later as rowCommunicationMethod
    // from the id trCommunicationMethod.
    view = Utils.findRequiredView(source, R.id.spinnerCommunicationMethod, "field 'spinnerCommunicationMethod' and method 'communicationMethodSelected'");
    target.spinnerCommunicationMethod = Utils.castView(view, R.id.spinnerCommunicationMethod, "field 'spinnerCommunicationMethod'", AppCompatSpinner.class);
    spinnerCommunicationMethodView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.communicationMethodSelected(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The address fields street, house number, zip code, city and state are bound in this order,
    // each with its own watcher and handler.
    view = Utils.findRequiredView(source, R.id.etStreet, "field 'etStreet' and method 'streetChanged'");
    target.etStreet = Utils.castView(view, R.id.etStreet, "field 'etStreet'", EditText.class);
    etStreetView = view;
    etStreetTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.streetChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etStreetTextWatcher);
    view = Utils.findRequiredView(source, R.id.etHouseNumber, "field 'etHouseNumber' and method 'houseNumberChanged'");
    target.etHouseNumber = Utils.castView(view, R.id.etHouseNumber, "field 'etHouseNumber'", EditText.class);
    etHouseNumberView = view;
    etHouseNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.houseNumberChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etHouseNumberTextWatcher);
    // The layout id is etZipCode, but PersonView's field is etZipcode; the watcher field here
    // follows the id.
    view = Utils.findRequiredView(source, R.id.etZipCode, "field 'etZipcode' and method 'zipCodeChanged'");
    target.etZipcode = Utils.castView(view, R.id.etZipCode, "field 'etZipcode'", EditText.class);
    etZipCodeView = view;
    etZipCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.zipCodeChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etZipCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.etCity, "field 'etCity' and method 'cityChanged'");
    target.etCity = Utils.castView(view, R.id.etCity, "field 'etCity'", EditText.class);
    etCityView = view;
    etCityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.cityChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etCityTextWatcher);
    // State also has its own row view, rowState, which is bound further down.
    view = Utils.findRequiredView(source, R.id.etState, "field 'etState' and method 'stateChanged'");
    target.etState = Utils.castView(view, R.id.etState, "field 'etState'", EditText.class);
    etStateView = view;
    etStateTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.stateChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etStateTextWatcher);
    // Country is a spinner, so changes arrive in countryChanged as a position and row id rather
    // than as text.
    view = Utils.findRequiredView(source, R.id.spinnerCountry, "field 'spinnerCountry' and method 'countryChanged'");
    target.spinnerCountry = Utils.castView(view, R.id.spinnerCountry, "field 'spinnerCountry'", AppCompatSpinner.class);
    spinnerCountryView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.countryChanged(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The phone field's handler is named telChanged; mobile and email below follow the same
    // watcher pattern.
    view = Utils.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber' and method 'telChanged'");
    target.etPhoneNumber = Utils.castView(view, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    etPhoneNumberView = view;
    etPhoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.telChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.etMobile, "field 'etMobile' and method 'mobileChanged'");
    target.etMobile = Utils.castView(view, R.id.etMobile, "field 'etMobile'", EditText.class);
    etMobileView = view;
    etMobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.mobileChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etMobileTextWatcher);
    view = Utils.findRequiredView(source, R.id.etEmailAddress, "field 'etEmailAddress' and method 'emailChanged'");
    target.etEmailAddress = Utils.castView(view, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
    etEmailAddressView = view;
    etEmailAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.emailChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etEmailAddressTextWatcher);
    // Business number, eligible number, license number, excess and name are text fields wired in
    // the same way, each to its own handler.
    view = Utils.findRequiredView(source, R.id.etBusinessNr, "field 'etBusinessNr' and method 'businessNrChanged'");
    target.etBusinessNr = Utils.castView(view, R.id.etBusinessNr, "field 'etBusinessNr'", EditText.class);
    etBusinessNrView = view;
    etBusinessNrTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.businessNrChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etBusinessNrTextWatcher);
    view = Utils.findRequiredView(source, R.id.etEligibleNumber, "field 'etEligibleNumber' and method 'eligibleNumberChanged'");
    target.etEligibleNumber = Utils.castView(view, R.id.etEligibleNumber, "field 'etEligibleNumber'", EditText.class);
    etEligibleNumberView = view;
    etEligibleNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.eligibleNumberChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etEligibleNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.etLicenseNumber, "field 'etLicenseNumber' and method 'licenseNumberChanged'");
    target.etLicenseNumber = Utils.castView(view, R.id.etLicenseNumber, "field 'etLicenseNumber'", EditText.class);
    etLicenseNumberView = view;
    etLicenseNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.licenseNumberChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etLicenseNumberTextWatcher);
    // etExcess is bound as an EditText, while the row around it, trExcess, is bound further down
    // as a plain View.
    view = Utils.findRequiredView(source, R.id.etExcess, "field 'etExcess' and method 'excessChanged'");
    target.etExcess = Utils.castView(view, R.id.etExcess, "field 'etExcess'", EditText.class);
    etExcessView = view;
    etExcessTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.excessChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etExcessTextWatcher);
    view = Utils.findRequiredView(source, R.id.etName, "field 'etName' and method 'nameChanged'");
    target.etName = Utils.castView(view, R.id.etName, "field 'etName'", EditText.class);
    etNameView = view;
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.nameChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    // The check box forwards the button and its new state, and setChecked from code fires it as
    // well.
    view = Utils.findRequiredView(source, R.id.cbVatEligible, "field 'cbVatEligible' and method 'vatEligibleChecked'");
    target.cbVatEligible = Utils.castView(view, R.id.cbVatEligible, "field 'cbVatEligible'", CheckBox.class);
    cbVatEligibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.vatEligibleChecked(p0, p1);
      }
    });
    // Legal personality is the last spinner; as with the others, an emptied selection reaches no
    // handler.
    view = Utils.findRequiredView(source, R.id.spinnerLegalPersonality, "field 'spinnerLegalPersonality' and method 'legalPersonalitySelected'");
    target.spinnerLegalPersonality = Utils.castView(view, R.id.spinnerLegalPersonality, "field 'spinnerLegalPersonality'", AppCompatSpinner.class);
    spinnerLegalPersonalityView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.legalPersonalitySelected(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The labels and rows below carry no listeners, so unbind only nulls their fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvEmailAddress = Utils.findRequiredViewAsType(source, R.id.tvEmailAddress, "field 'tvEmailAddress'", TextView.class);
    target.tvBusinessNr = Utils.findRequiredViewAsType(source, R.id.tvBusinessNr, "field 'tvBusinessNr'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    // Here too the layout id is tvZipCode while the field is tvZipcode.
    target.tvZipcode = Utils.findRequiredViewAsType(source, R.id.tvZipCode, "field 'tvZipcode'", TextView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tvStreet, "field 'tvStreet'", TextView.class);
    target.tvHouseNumber = Utils.findRequiredViewAsType(source, R.id.tvHouseNumber, "field 'tvHouseNumber'", TextView.class);
    target.tvEligibleNumber = Utils.findRequiredViewAsType(source, R.id.tvEligibleNumber, "field 'tvEligibleNumber'", TextView.class);
    target.tvLicenseNumber = Utils.findRequiredViewAsType(source, R.id.tvLicenseNumber, "field 'tvLicenseNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLegalPersonality = Utils.findRequiredViewAsType(source, R.id.tvLegalPersonality, "field 'tvLegalPersonality'", TextView.class);
    // Buttons use DebouncingOnClickListener, which drops a click that arrives before the runnable
    // it posted to the clicked view has run. This state is shared by every such listener.
    view = Utils.findRequiredView(source, R.id.btnToggle, "field 'btnToggle' and method 'toggleButton'");
    target.btnToggle = Utils.castView(view, R.id.btnToggle, "field 'btnToggle'", ImageButton.class);
    btnToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // toggleButton takes no argument; the other buttons pass the clicked view to their
        // handlers.
        target.toggleButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'searchPersonOrClose'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The search button passes the clicked view to searchPersonOrClose.
        target.searchPersonOrClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'clearPerson'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageButton.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPerson(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTakeLicenseNumberPicture, "field 'btnTakeLicenseNumberPicture' and method 'takeLicensePicture'");
    target.btnTakeLicenseNumberPicture = Utils.castView(view, R.id.btnTakeLicenseNumberPicture, "field 'btnTakeLicenseNumberPicture'", ImageButton.class);
    btnTakeLicenseNumberPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeLicensePicture(p0);
      }
    });
    // The search field is a DelayedAutoCompleteTextView bound without a listener, and
    // pbSearchPerson is the progress bar beside it.
    target.etSearchPerson = Utils.findRequiredViewAsType(source, R.id.etSearchPerson, "field 'etSearchPerson'", DelayedAutoCompleteTextView.class);
    target.pbSearchPerson = Utils.findRequiredViewAsType(source, R.id.pbSearchPerson, "field 'pbSearchPerson'", ProgressBar.class);
    // These rows are bound as plain View, so any view type in the layout is accepted. trName,
    // trFirstName, trLastName, trLegalPersonality and trEligibleNr must be TableRow.
    target.rowCommunicationMethod = Utils.findRequiredView(source, R.id.trCommunicationMethod, "field 'rowCommunicationMethod'");
    target.rowDriversLicence = Utils.findRequiredView(source, R.id.rowDriversLicence, "field 'rowDriversLicence'");
    target.rowState = Utils.findRequiredView(source, R.id.rowState, "field 'rowState'");
    target.trName = Utils.findRequiredViewAsType(source, R.id.trName, "field 'trName'", TableRow.class);
    target.trFirstName = Utils.findRequiredViewAsType(source, R.id.trFirstName, "field 'trFirstName'", TableRow.class);
    target.trLastName = Utils.findRequiredViewAsType(source, R.id.trLastName, "field 'trLastName'", TableRow.class);
    target.trLegalPersonality = Utils.findRequiredViewAsType(source, R.id.trLegalPersonality, "field 'trLegalPersonality'", TableRow.class);
    target.trExcess = Utils.findRequiredView(source, R.id.trExcess, "field 'trExcess'");
    target.trEligibleNr = Utils.findRequiredViewAsType(source, R.id.trEligibleNr, "field 'trEligibleNr'", TableRow.class);
    // cbDisabled is wired like cbVatEligible, forwarding the button and its state to
    // disabledChecked.
    view = Utils.findRequiredView(source, R.id.cbDisabled, "field 'cbDisabled' and method 'disabledChecked'");
    target.cbDisabled = Utils.castView(view, R.id.cbDisabled, "field 'cbDisabled'", CheckBox.class);
    cbDisabledView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.disabledChecked(p0, p1);
      }
    });
    target.flPictureLicenseWrapper = Utils.findRequiredViewAsType(source, R.id.flPictureLicenseWrapper, "field 'flPictureLicenseWrapper'", FrameLayout.class);
    // The layout id is ivLicenseNumber, but the field is ivLicensePlate; tapping the image calls
    // openPictureView.
    view = Utils.findRequiredView(source, R.id.ivLicenseNumber, "field 'ivLicensePlate' and method 'openPictureView'");
    target.ivLicensePlate = Utils.castView(view, R.id.ivLicenseNumber, "field 'ivLicensePlate'", ImageView.class);
    ivLicenseNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPictureView(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It clears the target's fields first, then removes each stored view's
   * listener, then drops the stored references. Text watchers are removed by instance; the other
   * listeners are replaced with null.
   */
  @Override
  public void unbind() {
    // The target field is cleared before any other work, so a second call finds null and throws
    // IllegalStateException.
    PersonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, PersonView must not read the bound views after unbind.
    target.tlContentWrapper = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.spinnerLanguage = null;
    target.spinnerCommunicationMethod = null;
    target.etStreet = null;
    target.etHouseNumber = null;
    target.etZipcode = null;
    target.etCity = null;
    target.etState = null;
    target.spinnerCountry = null;
    target.etPhoneNumber = null;
    target.etMobile = null;
    target.etEmailAddress = null;
    target.etBusinessNr = null;
    target.etEligibleNumber = null;
    target.etLicenseNumber = null;
    target.etExcess = null;
    target.etName = null;
    target.cbVatEligible = null;
    target.spinnerLegalPersonality = null;
    target.tvTitle = null;
    target.tvLanguage = null;
    target.tvFirstName = null;
    target.tvLastName = null;
    target.tvMobile = null;
    target.tvPhoneNumber = null;
    target.tvEmailAddress = null;
    target.tvBusinessNr = null;
    target.tvCity = null;
    target.tvZipcode = null;
    target.tvStreet = null;
    target.tvHouseNumber = null;
    target.tvEligibleNumber = null;
    target.tvLicenseNumber = null;
    target.tvName = null;
    target.tvLegalPersonality = null;
    target.btnToggle = null;
    target.btnSearch = null;
    target.btnClear = null;
    target.btnTakeLicenseNumberPicture = null;
    target.etSearchPerson = null;
    target.pbSearchPerson = null;
    target.rowCommunicationMethod = null;
    target.rowDriversLicence = null;
    target.rowState = null;
    target.trName = null;
    target.trFirstName = null;
    target.trLastName = null;
    target.trLegalPersonality = null;
    target.trExcess = null;
    target.trEligibleNr = null;
    target.cbDisabled = null;
    target.flPictureLicenseWrapper = null;
    target.ivLicensePlate = null;

    ((TextView) etFirstNameView).removeTextChangedListener(etFirstNameTextWatcher);
    etFirstNameTextWatcher = null;
    etFirstNameView = null;
    ((TextView) etLastNameView).removeTextChangedListener(etLastNameTextWatcher);
    etLastNameTextWatcher = null;
    etLastNameView = null;
    ((AdapterView<?>) spinnerLanguageView).setOnItemSelectedListener(null);
    spinnerLanguageView = null;
    ((AdapterView<?>) spinnerCommunicationMethodView).setOnItemSelectedListener(null);
    spinnerCommunicationMethodView = null;
    ((TextView) etStreetView).removeTextChangedListener(etStreetTextWatcher);
    etStreetTextWatcher = null;
    etStreetView = null;
    ((TextView) etHouseNumberView).removeTextChangedListener(etHouseNumberTextWatcher);
    etHouseNumberTextWatcher = null;
    etHouseNumberView = null;
    ((TextView) etZipCodeView).removeTextChangedListener(etZipCodeTextWatcher);
    etZipCodeTextWatcher = null;
    etZipCodeView = null;
    ((TextView) etCityView).removeTextChangedListener(etCityTextWatcher);
    etCityTextWatcher = null;
    etCityView = null;
    ((TextView) etStateView).removeTextChangedListener(etStateTextWatcher);
    etStateTextWatcher = null;
    etStateView = null;
    ((AdapterView<?>) spinnerCountryView).setOnItemSelectedListener(null);
    spinnerCountryView = null;
    ((TextView) etPhoneNumberView).removeTextChangedListener(etPhoneNumberTextWatcher);
    etPhoneNumberTextWatcher = null;
    etPhoneNumberView = null;
    ((TextView) etMobileView).removeTextChangedListener(etMobileTextWatcher);
    etMobileTextWatcher = null;
    etMobileView = null;
    ((TextView) etEmailAddressView).removeTextChangedListener(etEmailAddressTextWatcher);
    etEmailAddressTextWatcher = null;
    etEmailAddressView = null;
    ((TextView) etBusinessNrView).removeTextChangedListener(etBusinessNrTextWatcher);
    etBusinessNrTextWatcher = null;
    etBusinessNrView = null;
    ((TextView) etEligibleNumberView).removeTextChangedListener(etEligibleNumberTextWatcher);
    etEligibleNumberTextWatcher = null;
    etEligibleNumberView = null;
    ((TextView) etLicenseNumberView).removeTextChangedListener(etLicenseNumberTextWatcher);
    etLicenseNumberTextWatcher = null;
    etLicenseNumberView = null;
    ((TextView) etExcessView).removeTextChangedListener(etExcessTextWatcher);
    etExcessTextWatcher = null;
    etExcessView = null;
    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView = null;
    ((CompoundButton) cbVatEligibleView).setOnCheckedChangeListener(null);
    cbVatEligibleView = null;
    ((AdapterView<?>) spinnerLegalPersonalityView).setOnItemSelectedListener(null);
    spinnerLegalPersonalityView = null;
    // Click listeners are cleared by setting null, as the spinner and check box listeners above
    // are through their own setters.
    btnToggleView.setOnClickListener(null);
    btnToggleView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnTakeLicenseNumberPictureView.setOnClickListener(null);
    btnTakeLicenseNumberPictureView = null;
    ((CompoundButton) cbDisabledView).setOnCheckedChangeListener(null);
    cbDisabledView = null;
    // The image view is the last view that gets a listener, matching the last one wired in the
    // constructor.
    ivLicenseNumberView.setOnClickListener(null);
    ivLicenseNumberView = null;
  }
}
