/*
 * Drives a collapsible logistics section inside a given root view for one direction, IN or OUT.
 * The constructor finds every row and input, attaches listeners, then hides the rows that belong
 * to the other direction and collapses the section. show() loads a Logistics record, remembers its
 * id and a save callback, fills the inputs, and picks the visible rows and action button from the
 * logistics type. Comment and parking edits and the action buttons write back through
 * LogisticsRepository.update with the stored id, and the buttons then run the save callback. The
 * id, the direction and the open flag are the state shared by these paths.
 */
package com.brivimex.receptionapp.damagecar.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.damagecar.model.LogisticsDirection;
import com.brivimex.receptionapp.data.model.Config;
import com.brivimex.receptionapp.data.model.Logistics;
import com.brivimex.receptionapp.data.model.LogisticsType;
import com.brivimex.receptionapp.data.model.Translations;
import com.brivimex.receptionapp.data.repository.ConfigRepository;
import com.brivimex.receptionapp.data.repository.LogisticsRepository;
import com.brivimex.receptionapp.utils.AfterTextChangedListener;
import com.brivimex.receptionapp.utils.DateUtils;
import com.brivimex.receptionapp.utils.ViewUtils;

import java.util.Calendar;
import java.util.Date;

public class LogisticsViewModel {
    private View tvTitleLogistics;
    private ImageView ivLogisticsAnchor;
    private View tlLogisticsContent;
    private EditText inputLogisticsAppointmentType;
    private View trLogisticsAppointmentDate;
    private EditText valueLogisticsAppointmentDate;
    private View trLogisticsBookOutDate;
    private EditText valueLogisticsBookOutDate;
    private View trLogisticsPickupDetails;
    private EditText inputLogisticsPickupDetails;
    private View trLogisticsDeliveryDetails;
    private EditText inputLogisticsDeliveryDetails;
    private View trLogisticsStreet;
    private EditText inputLogisticsStreet;
    private View trLogisticsHouseNumber;
    private EditText inputLogisticsHouseNumber;
    private View trLogisticsPostalCode;
    private EditText inputLogisticsPostalCode;
    private View trLogisticsCity;
    private EditText inputLogisticsCity;
    private View trLogisticsState;
    private EditText inputLogisticsState;
    private View trLogisticsCountry;
    private EditText inputLogisticsCountry;
    private View trLogisticsNavigate;
    private View buttonLogisticsNavigate;
    private View trLogisticsContact;
    private EditText inputLogisticsContact;
    private View trLogisticsContactPhone;
    private EditText inputLogisticsContactPhone;
    private ImageView ivLogisticsCallContact;
    private View trLogisticsComments;
    private EditText inputLogisticsComments;
    private View trLogisticsPickupDateTime;
    private EditText inputLogisticsPickupDateTime;
    private View trLogisticsDeliveryDateTime;
    private EditText inputLogisticsDeliveryDateTime;
    private View trLogisticsParking;
    private EditText inputLogisticsParking;
    private View trButtonLogisticsDepartToCustomer;
    private Button btnLogisticsDepartToCustomer;
    private View trButtonLogisticsReceiveVehicle;
    private Button btnLogisticsReceiveVehicle;
    private View trButtonLogisticsTakeIn;
    private Button btnLogisticsTakeIn;
    private View trButtonLogisticsDeliverVehicle;
    private Button btnLogisticsDeliverVehicle;
    private View trButtonLogisticsBackInWorkshop;
    private Button btnLogisticsBackInWorkshop;
    /**
     * Fixed at construction. It selects which rows are shown, which IN or OUT fields of the record
     * are read and written, and which button listeners are attached.
     */
    private LogisticsDirection direction;
    private View root;
    /**
     * Starts false, so init() leaves the content collapsed until open() or toggle() is called.
     */
    private boolean isOpen;

    private LogisticsRepository logisticsRepository = new LogisticsRepository();
    private ConfigRepository configRepository = new ConfigRepository();

    /**
     * Record id passed to each repository update. show() sets it and clear() resets it to -1;
     * until either runs it holds the int default 0.
     */
    private int id;

    /**
     * Callback handed in by show(). It may be null, in which case the action buttons update the
     * record but save nothing further.
     */
    private Runnable saveToServer;

    /**
     * The call order matters: attachListeners() and init() both use the views found by bindView().
     */
    public LogisticsViewModel(View root, LogisticsDirection direction) {
        this.root = root;
        this.direction = direction;
        bindView();
        attachListeners();
        init();
    }

    private void bindView() {
        // A null root leaves every view field null.
        if (root == null)
            return;
        tvTitleLogistics = root.findViewById(R.id.tvTitleLogistics);
        ivLogisticsAnchor = root.findViewById(R.id.ivLogisticsAnchor);
        tlLogisticsContent = root.findViewById(R.id.tlLogisticsContent);
        inputLogisticsAppointmentType = root.findViewById(R.id.inputLogisticsAppointmentType);
        trLogisticsAppointmentDate = root.findViewById(R.id.trLogisticsAppointmentDate);

        valueLogisticsAppointmentDate = root.findViewById(R.id.valueLogisticsAppointmentDate);
        trLogisticsBookOutDate = root.findViewById(R.id.trLogisticsBookOutDate);
        valueLogisticsBookOutDate = root.findViewById(R.id.valueLogisticsBookOutDate);
        trLogisticsPickupDetails = root.findViewById(R.id.trLogisticsPickupDetails);
        inputLogisticsPickupDetails = root.findViewById(R.id.inputLogisticsPickupDetails);
        trLogisticsDeliveryDetails = root.findViewById(R.id.trLogisticsDeliveryDetails);
        inputLogisticsDeliveryDetails = root.findViewById(R.id.inputLogisticsDeliveryDetails);
        trLogisticsStreet = root.findViewById(R.id.trLogisticsStreet);
        inputLogisticsStreet = root.findViewById(R.id.inputLogisticsStreet);
        trLogisticsHouseNumber = root.findViewById(R.id.trLogisticsHouseNumber);
        inputLogisticsHouseNumber = root.findViewById(R.id.inputLogisticsHouseNumber);
        trLogisticsPostalCode = root.findViewById(R.id.trLogisticsPostalCode);
        inputLogisticsPostalCode = root.findViewById(R.id.inputLogisticsPostalCode);
        trLogisticsCity = root.findViewById(R.id.trLogisticsCity);
        inputLogisticsCity = root.findViewById(R.id.inputLogisticsCity);
        trLogisticsState = root.findViewById(R.id.trLogisticsState);
        inputLogisticsState = root.findViewById(R.id.inputLogisticsState);
        trLogisticsCountry = root.findViewById(R.id.trLogisticsCountry);
        inputLogisticsCountry = root.findViewById(R.id.inputLogisticsCountry);
        trLogisticsNavigate = root.findViewById(R.id.trLogisticsNavigate);
        buttonLogisticsNavigate = root.findViewById(R.id.buttonLogisticsNavigate);
        trLogisticsContact = root.findViewById(R.id.trLogisticsContact);
        inputLogisticsContact = root.findViewById(R.id.inputLogisticsContact);
        trLogisticsContactPhone = root.findViewById(R.id.trLogisticsContactPhone);
        inputLogisticsContactPhone = root.findViewById(R.id.inputLogisticsContactPhone);
        ivLogisticsCallContact = root.findViewById(R.id.ivLogisticsCallContact);
        trLogisticsComments = root.findViewById(R.id.trLogisticsComments);
        inputLogisticsComments = root.findViewById(R.id.inputLogisticsComments);
        trLogisticsPickupDateTime = root.findViewById(R.id.trLogisticsPickupDateTime);
        inputLogisticsPickupDateTime = root.findViewById(R.id.inputLogisticsPickupDateTime);
        trLogisticsDeliveryDateTime = root.findViewById(R.id.trLogisticsDeliveryDateTime);
        inputLogisticsDeliveryDateTime = root.findViewById(R.id.inputLogisticsDeliveryDateTime);
        trLogisticsParking = root.findViewById(R.id.trLogisticsParking);
        inputLogisticsParking = root.findViewById(R.id.inputLogisticsParking);
        trButtonLogisticsDepartToCustomer = root.findViewById(R.id.trButtonLogisticsDepartToCustomer);
        btnLogisticsDepartToCustomer = root.findViewById(R.id.btnLogisticsDepartToCustomer);
        trButtonLogisticsReceiveVehicle = root.findViewById(R.id.trButtonLogisticsReceiveVehicle);
        btnLogisticsReceiveVehicle = root.findViewById(R.id.btnLogisticsReceiveVehicle);
        trButtonLogisticsTakeIn = root.findViewById(R.id.trButtonLogisticsTakeIn);
        btnLogisticsTakeIn = root.findViewById(R.id.btnLogisticsTakeIn);
        trButtonLogisticsDeliverVehicle = root.findViewById(R.id.trButtonLogisticsDeliverVehicle);
        btnLogisticsDeliverVehicle = root.findViewById(R.id.btnLogisticsDeliverVehicle);
        trButtonLogisticsBackInWorkshop = root.findViewById(R.id.trButtonLogisticsBackInWorkshop);
        btnLogisticsBackInWorkshop = root.findViewById(R.id.btnLogisticsBackInWorkshop);
    }

    private boolean isIn() {
        return direction == LogisticsDirection.IN;
    }

    /**
     * Runs exactly one of the two actions, chosen by the fixed direction.
     */
    private void ifIn(Runnable in, Runnable out) {
        if (isIn()) in.run();
        else out.run();
    }

    private void attachListeners() {
        // Both the title and the anchor icon toggle the section.
        tvTitleLogistics.setOnClickListener(v -> toggle());
        ivLogisticsAnchor.setOnClickListener(v -> toggle());

        // Each change to the comment text is written straight to remarksIn or remarksOut,
        // depending on direction, using the current id. No save callback runs for text edits.
        inputLogisticsComments.addTextChangedListener(new AfterTextChangedListener(s -> update(logistics -> ifIn(
                () -> logistics.setRemarksIn(s),
                () -> logistics.setRemarksOut(s)
        ))));

        // The parking text goes to parkingIn or parkingOut in the same way as the comments.
        inputLogisticsParking.addTextChangedListener(new AfterTextChangedListener(s -> update(logistics -> ifIn(
                () -> logistics.setParkingIn(s),
                () -> logistics.setParkingOut(s)
        ))));

        // Listeners are chosen once from the direction, so buttons that belong to the other
        // direction get none. Each button stamps the current time into one field and then runs the
        // save callback, so the record is updated before the save.
        if (isIn()) {
            btnLogisticsDepartToCustomer.setOnClickListener(v -> {
                update(logistics -> logistics.setDepartedToCustomerDateIn(new Date()));
                saveToServer();
            });
            btnLogisticsReceiveVehicle.setOnClickListener(v -> {
                // Writes pickupDate, the same field the date and time picker sets and that show()
                // displays in the pickup row for IN.
                update(logistics -> logistics.setPickupDate(new Date()));
                saveToServer();
            });
            btnLogisticsTakeIn.setOnClickListener(v -> {
                update(logistics -> logistics.setArrivalAtRepairerIn(new Date()));
                saveToServer();
            });
        } else {
            btnLogisticsDepartToCustomer.setOnClickListener(v -> {
                update(logistics -> logistics.setDepartedToCustomerDateOut(new Date()));
                saveToServer();
            });
            btnLogisticsDeliverVehicle.setOnClickListener(v -> {
                // Writes deliveryDate, which show() displays in the delivery row for OUT.
                update(logistics -> logistics.setDeliveryDate(new Date()));
                saveToServer();
            });
            btnLogisticsBackInWorkshop.setOnClickListener(v -> {
                update(logistics -> logistics.setArrivalAtRepairerOut(new Date()));
                saveToServer();
            });
        }
    }

    private void saveToServer() {
        // The callback is null until show() has supplied one, and show() may also pass null.
        if (saveToServer != null)
            saveToServer.run();
    }

    private void init() {
        // Runs once from the constructor; show() later sets row visibility per record.
        setVisibilities();
        updateState();
    }

    private void setVisibilities() {
        // The first call is given isIn() and the second !isIn(), so the IN rows and the OUT rows
        // are switched in opposite ways.
        ViewUtils.setVisibilities(isIn(), trLogisticsAppointmentDate, trLogisticsPickupDetails, trLogisticsPickupDateTime);
        ViewUtils.setVisibilities(!isIn(), trLogisticsBookOutDate, trLogisticsDeliveryDetails);
        hideButtons();
        // The house number row is shown only when ADDRESS_MULTI_FIELDS exists and its value parses
        // as true. A missing config, a null value or any text other than "true" (case ignored)
        // hides it.
        Config multiFieldsConfig = configRepository.find("ADDRESS_MULTI_FIELDS");
        boolean showHouseNo = multiFieldsConfig != null && multiFieldsConfig.getValue() != null && Boolean.parseBoolean(multiFieldsConfig.getValue());
        showHouseNumber(showHouseNo);
    }

    private void hideButtons() {
        ViewUtils.setVisibilities(
                false,
                trButtonLogisticsDepartToCustomer,
                trButtonLogisticsReceiveVehicle,
                trButtonLogisticsTakeIn,
                trButtonLogisticsDeliverVehicle,
                trButtonLogisticsBackInWorkshop
        );
    }

    private void updateState() {
        // The anchor points down while open and up while closed. GONE takes the content out of the
        // layout, not just out of sight.
        ivLogisticsAnchor.setImageResource(isOpen ? R.drawable.ic_anchor_down : R.drawable.ic_anchor_up);
        tlLogisticsContent.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    public void toggle() {
        isOpen = !isOpen;
        updateState();
    }

    public void open() {
        isOpen = true;
        updateState();
    }

    public void close() {
        isOpen = false;
        updateState();
    }

    /**
     * Resets the id to -1, empties every input, greys out the navigate button and disables the
     * call icon. Row visibility and the stored save callback are left unchanged.
     */
    public void clear() {
        id = -1;
        inputLogisticsAppointmentType.setText("");
        valueLogisticsAppointmentDate.setText("");
        valueLogisticsBookOutDate.setText("");
        inputLogisticsPickupDetails.setText("");
        inputLogisticsDeliveryDetails.setText("");
        inputLogisticsStreet.setText("");
        inputLogisticsHouseNumber.setText("");
        inputLogisticsPostalCode.setText("");
        inputLogisticsCity.setText("");
        inputLogisticsState.setText("");
        inputLogisticsCountry.setText("");
        disableNavigateToAddress();
        inputLogisticsContact.setText("");
        inputLogisticsContactPhone.setText("");
        disableCallContact();
        inputLogisticsComments.setText("");
        inputLogisticsPickupDateTime.setText("");
        inputLogisticsDeliveryDateTime.setText("");
        inputLogisticsParking.setText("");
    }

    public void show(Logistics logistics, Date appointmentDate, Runnable saveToServer) {
        // The callback is stored before the null check, so a null record still replaces any
        // earlier callback.
        this.saveToServer = saveToServer;

        if (logistics == null) {
            // For a null record the inputs are cleared, but rows and action buttons keep their
            // previous visibility.
            clear();
            return;
        }

        // Assigned before any input is filled, so writes that follow go to this record.
        id = logistics.getId();

        // Both the type and the appointment type are looked up per direction, so one record can
        // give different values for IN and OUT.
        LogisticsType logisticsType = logistics.getLogisticsType(direction);
        Translations translations = Translations.load();
        inputLogisticsAppointmentType.setText(translations.get(logistics.getAppointmentType(direction)));

        // The same appointmentDate fills the appointment row for IN or the book-out row for OUT.
        ifIn(() -> valueLogisticsAppointmentDate.setText(DateUtils.getDateTimeString(appointmentDate)),
                () -> valueLogisticsBookOutDate.setText(DateUtils.getDateTimeString(appointmentDate)));

        // Example for WALK_IN: contact details are false, pickup or delivery date is false,
        // parking in is true only for IN and parking out is true only for OUT.
        boolean isContactDetails = shouldShowContactDetails(logisticsType);
        boolean isPickupOrDeliveryDate = shouldShowPickupOrDeliveryDate(logisticsType);
        boolean isParkingIn = shouldShowParkingIn(logisticsType);
        boolean isParkingOut = shouldShowParkingOut(logisticsType);

        // The IN address and contact fields are read in both directions; the remarks follow the
        // direction, as their text listener writes them back. When contact details are hidden,
        // the previous values of these inputs are not cleared here.
        if(isContactDetails) {
            // The pickup and delivery detail inputs take the IN and OUT pickup details, both
            // passed through the translations.
            inputLogisticsPickupDetails.setText(translations.get(logistics.getPickupDetailsIn()));
            inputLogisticsDeliveryDetails.setText(translations.get(logistics.getPickupDetailsOut()));
            inputLogisticsStreet.setText(logistics.getStreetIn());
            inputLogisticsHouseNumber.setText(logistics.getHouseNumberIn());
            inputLogisticsPostalCode.setText(logistics.getPostalCodeIn());
            inputLogisticsCity.setText(logistics.getCityIn());
            inputLogisticsState.setText(logistics.getStateIn());
            // The country input shows the translated country, not a raw value.
            inputLogisticsCountry.setText(logistics.getCountryInTranslation());

            // Navigation uses the IN address in either direction, the same as the address inputs
            // above.
            enableNavigateToAddress(logistics);

            inputLogisticsContact.setText(logistics.getContactIn());
            inputLogisticsContactPhone.setText(logistics.getContactPhoneIn());
            enableCallContact(logistics.getContactPhoneIn());

            inputLogisticsComments.setText(isIn() ? logistics.getRemarksIn() : logistics.getRemarksOut());
        }

        if(isPickupOrDeliveryDate) {
            // Only the date row that matches the direction is filled; the other keeps its earlier
            // text.
            ifIn(() -> inputLogisticsPickupDateTime.setText(DateUtils.getDateTimeString(logistics.getPickupDate())),
                    () -> inputLogisticsDeliveryDateTime.setText(DateUtils.getDateTimeString(logistics.getDeliveryDate())));
        }

        // The two parking flags need opposite directions, so at most one of them is true and the
        // input is set at most once.
        if(isParkingIn) {
            inputLogisticsParking.setText(logistics.getParkingIn());
        }

        if(isParkingOut) {
            inputLogisticsParking.setText(logistics.getParkingOut());
        }

        // Visibility follows the flags on every call, so a row hidden for one record reappears
        // when the next record needs it.
        ViewUtils.setVisibilities(isContactDetails, trLogisticsStreet, trLogisticsHouseNumber, trLogisticsPostalCode, trLogisticsCity, trLogisticsState, trLogisticsCountry, trLogisticsNavigate, trLogisticsContact, trLogisticsContactPhone, trLogisticsComments);
        ifIn(() -> ViewUtils.setVisibilities(isPickupOrDeliveryDate, trLogisticsPickupDateTime),
                () -> ViewUtils.setVisibilities(isPickupOrDeliveryDate, trLogisticsDeliveryDateTime));
        ViewUtils.setVisibilities(isParkingIn || isParkingOut, trLogisticsParking);
        // All action rows are hidden first, so only the one picked below is visible, and other
        // types show none.
        hideButtons();

        // COLLECTION shows the depart row in both directions. The other two cases pick the row by
        // direction, matching the buttons that got listeners for that direction.
        switch (logisticsType) {
            case COLLECTION: {
                trButtonLogisticsDepartToCustomer.setVisibility(View.VISIBLE);
                break;
            }
            case COLLECTION_TO_CUSTOMER: {
                ifIn(() -> trButtonLogisticsReceiveVehicle.setVisibility(View.VISIBLE),
                        () -> trButtonLogisticsDeliverVehicle.setVisibility(View.VISIBLE));
                break;
            }
            case COLLECTION_FROM_CUSTOMER: {
                ifIn(() -> trButtonLogisticsTakeIn.setVisibility(View.VISIBLE),
                        () -> trButtonLogisticsBackInWorkshop.setVisibility(View.VISIBLE));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Also called from setVisibilities(); a later call replaces that choice.
     */
    public void showHouseNumber(boolean show) {
        trLogisticsHouseNumber.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private boolean shouldShowContactDetails(LogisticsType logisticsType) {
        // Example: WALK_IN gives false, and so does any type whose isRecovery() is true.
        return logisticsType != LogisticsType.WALK_IN && !logisticsType.isRecovery();
    }

    /**
     * Mirrors shouldShowParkingOut over a different set of types. The direction test makes the two
     * results mutually exclusive.
     */
    private boolean shouldShowParkingIn(LogisticsType logisticsType) {
        return isIn() && (logisticsType == LogisticsType.WALK_IN
                || logisticsType == LogisticsType.COLLECTION_FROM_CUSTOMER
                || logisticsType == LogisticsType.RECOVERY_FROM_CUSTOMER);
    }

    private boolean shouldShowParkingOut(LogisticsType logisticsType) {
        return !isIn() && (logisticsType == LogisticsType.WALK_IN
                || logisticsType == LogisticsType.COLLECTION
                || logisticsType == LogisticsType.RECOVERY);
    }

    private boolean shouldShowPickupOrDeliveryDate(LogisticsType logisticsType) {
        // Independent of direction. For these types show() displays the pickup row for IN and the
        // delivery row for OUT.
        return logisticsType == LogisticsType.COLLECTION_FROM_CUSTOMER
                || logisticsType == LogisticsType.RECOVERY_FROM_CUSTOMER;
    }

    private int getColor(int color) {
        // Resources.getColor(int, Theme) exists from API 23. Older versions use the one-argument
        // form, and a null theme is passed here.
        return Build.VERSION.SDK_INT >= 23
                ? root.getResources().getColor(color, null)
                : root.getResources().getColor(color);
    }

    private void disableNavigateToAddress() {
        // Only clickability and colour change. A click listener set earlier by
        // enableNavigateToAddress stays attached, but it is not reached while the view is not
        // clickable.
        buttonLogisticsNavigate.setClickable(false);
        buttonLogisticsNavigate.setBackgroundColor(getColor(R.color.greyAccent));
    }

    /**
     * The button is enabled only when there is an address and an app can handle a geo: intent.
     * Otherwise it is disabled. For example, "Main St 1" becomes
     * geo:0,0?q=Main%20St%201, a query search rather than fixed coordinates.
     */
    private void enableNavigateToAddress(Logistics logistics) {
        // A null record leaves the button as it was.
        if (logistics == null) return;
        // The IN address is used in both directions.
        String address = logistics.getAddressIn();

        if (TextUtils.isEmpty(address)) {
            disableNavigateToAddress();
            return;
        }

        String url = "geo:0,0?q=" + Uri.encode(address);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        mapIntent.setData(Uri.parse(url));
        // resolveActivity returns null when no installed app handles the intent. Starting it
        // anyway would throw ActivityNotFoundException.
        if (mapIntent.resolveActivity(root.getContext().getPackageManager()) == null) {
            disableNavigateToAddress();
            return;
        }

        // The intent built above is captured, so a click opens the address of the record shown at
        // this time.
        buttonLogisticsNavigate.setOnClickListener(v -> root.getContext().startActivity(mapIntent));
        buttonLogisticsNavigate.setClickable(true);
        buttonLogisticsNavigate.setBackgroundColor(getColor(R.color.filterBlue));
    }

    private void disableCallContact() {
        // Only the enabled flag changes. A disabled view ignores clicks, so a listener left from
        // an earlier record does not fire.
        ivLogisticsCallContact.setEnabled(false);
    }

    /**
     * A null number disables the icon. The number is inserted into the tel: URI without
     * encoding. ACTION_DIAL only opens the dialer, so no call permission is needed.
     */
    private void enableCallContact(String phoneNumber) {
        if (phoneNumber == null) {
            disableCallContact();
            return;
        }

        String url = "tel:" + phoneNumber;
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse(url));
        // Same check as for navigation: with no dialer app installed, the icon stays disabled.
        if (callIntent.resolveActivity(root.getContext().getPackageManager()) == null) {
            disableCallContact();
            return;
        }

        ivLogisticsCallContact.setOnClickListener(v -> root.getContext().startActivity(callIntent));
        ivLogisticsCallContact.setEnabled(true);
    }

    /**
     * Wires the pickup input to a date dialog followed by a time dialog.
     */
    private void setUpPickupDateTimePicker(Logistics logistics) {
        // handle pickup date value Change
        inputLogisticsPickupDateTime.setOnClickListener(v -> showDatePicker(logistics));
    }

    private void showDatePicker(Logistics logistics) {
        // The dialogs are seeded from the record's current pickup date. Calendar.MONTH is
        // zero-based, which is also what DatePickerDialog expects.
        Calendar calendar = DateUtils.getCalendar(logistics.getPickupDate());
        // Choosing a date updates year, month and day on the same calendar, then opens the time
        // picker on it.
        DatePickerDialog.OnDateSetListener onDateClickListener = (view, year, month, day) -> showTimePicker(DateUtils.updateCalendar(calendar, year, month, day));
        DatePickerDialog datePickerDialog = new DatePickerDialog(root.getContext(), onDateClickListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void showTimePicker(final Calendar calendar) {
        TimePickerDialog.OnTimeSetListener onTimeSetListener = (view, hourOfDay, minute) -> {
            // Example: choosing hour 14 and minute 30 sets those fields on the calendar from the
            // date step, leaving its date unchanged.
            Calendar calNewCalendar = DateUtils.updateCalendar(calendar, hourOfDay, minute);
            // The record is written before the input text is set. Unlike the action buttons, no
            // save callback runs here.
            update(logistics -> logistics.setPickupDate(calNewCalendar.getTime()));
            inputLogisticsPickupDateTime.setText(DateUtils.getDateTimeString(calNewCalendar.getTime()));
        };

        // The final true selects the 24-hour clock.
        TimePickerDialog timePickerDialog = new TimePickerDialog(root.getContext(), onTimeSetListener, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }

    private void update(LogisticsRepository.UpdateLogistics updateLogistics) {
        // All writes to the repository go through this call, using the id from the last show() or
        // clear(). Before either has run, that id is 0.
        logisticsRepository.update(id, updateLogistics);
    }
}
