/*
 * Shows a list of rentals in a RecyclerView as appointment cards, followed by one load-more footer
 * row. updateDossiers replaces the list, filtering it unless the direction is OUT, stores the
 * footer date and rebinds every row. onBindViewHolder turns each rental's logistics type, car
 * type, status and lateness into an icon, a tint, visible sections and done ticks. Taps on a card
 * or on the footer button go to the two callbacks set by bind and cleared by unbind. Nothing
 * appears until updateDossiers has supplied a list, because getItemCount stays zero while rentals
 * is null.
 */
package com.brivimex.receptionapp.overview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.damagecar.model.LogisticsDirection;
import com.brivimex.receptionapp.data.model.CarType;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.utils.CollectionUtils;
import com.brivimex.receptionapp.utils.DateUtils;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppointmentsRetoursAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids. Every position before the last is a card; the last position is always the
     * footer.
     */
    private final int ITEM = 0;
    private final int LOAD_MORE = 1;

    /**
     * Null until the first updateDossiers call with a non-null list.
     */
    private List<Rental> rentals;
    /**
     * Both callbacks are set by bind and cleared by unbind. The click handlers read them without
     * null checks.
     */
    private ClickDamageReplacementCallback callbackDamage;
    private ClickLoadMoreCallback clickLoadMoreCallback;
    /**
     * Footer date in epoch milliseconds, stored as DateUtils.addDay of the value passed to
     * updateDossiers.
     */
    private Long nextDate;

    /**
     * Reference to the app context (to prevent memory leak)
     */
    private WeakReference<Context> appContext;

    /**
     * Overview type, passed to the rental's date and time helpers
     */
    private final String type;

    /**
     * Logistics direction used when reading each rental's logistics type. It also decides whether
     * updateDossiers filters the list. It stays IN until the first update.
     */
    private LogisticsDirection direction = LogisticsDirection.IN;

    /**
     * Requires an overview type
     * @param type overview type
     */
    public AppointmentsRetoursAdapter(final String type) {
        super();
        this.type = type;
    }

    /**
     * Binds the adapter with the selected callbacks
     *
     * @param callbackDamage parent callback
     */
    public void bind(final ClickDamageReplacementCallback callbackDamage, final ClickLoadMoreCallback clickLoadMoreCallback) {
        this.callbackDamage = callbackDamage;
        this.clickLoadMoreCallback = clickLoadMoreCallback;
    }

    /**
     * Unbinds the adapter from the callbacks
     */
    public void unbind() {
        this.callbackDamage = null;
        this.clickLoadMoreCallback = null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than ITEM gets the footer layout.
        if (viewType == ITEM) {
            View view = inflater.inflate(R.layout.item_appointment_retour, parent, false);
            // Refreshed on every holder creation. Binds read it through appContext.get(), which
            // works because RecyclerView always creates a holder before binding it.
            this.appContext = new WeakReference<>(view.getContext().getApplicationContext());
            return new AppointmentsRetoursViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_appointment_retour_load_more, parent, false);
            this.appContext = new WeakReference<>(view.getContext().getApplicationContext());
            return new LoadMoreViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // With three rentals getItemCount is 4, so positions 0 to 2 are cards and position 3 is
        // the footer.
        if (position < getItemCount() - 1) {
            return ITEM;
        }
        return LOAD_MORE;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class. A holder of any other class is left untouched.
        if (holder instanceof AppointmentsRetoursViewHolder) {

            AppointmentsRetoursViewHolder appointmentHolder = (AppointmentsRetoursViewHolder) holder;

            // Card positions match list indexes one to one, because the footer row always comes
            // after every card.
            final Rental rental = this.rentals.get(position);
            rental.getFile();

            appointmentHolder.tvDate.setText(rental.getOverviewDate(this.type));
            appointmentHolder.tvTime.setText(rental.getOverviewTime(this.type));


            appointmentHolder.tvCustomerName.setText(rental.getOverviewName());

            // Default visibility: visible
            appointmentHolder.llReplacementCar.setVisibility(View.VISIBLE);
            appointmentHolder.llDamageCar.setVisibility(View.VISIBLE);
            // Holders are recycled, so sections and ticks are reset on every bind. Without this
            // reset, a row would keep the visibility it had for a previous rental.
            appointmentHolder.ivDamageDone.setVisibility(View.GONE);
            appointmentHolder.ivReplacementDone.setVisibility(View.GONE);

            // The walk-in icon is the fallback for any logistics type not listed below.
            int iconId = R.drawable.ic_walk_in;
            // The logistics type is read for the direction passed to the last updateDossiers call.
            switch (rental.getLogisticsType(direction)) {
                case COLLECTION_TO_CUSTOMER:
                    iconId = R.drawable.ic_collection_to_customer;
                    break;
                case COLLECTION_FROM_CUSTOMER:
                    iconId = R.drawable.ic_collection_back_customer;
                    break;
                case COLLECTION:
                    iconId = R.drawable.ic_collection;
                    break;
                case RECOVERY_TO_CUSTOMER:
                    iconId = R.drawable.ic_recovery_to_customer;
                    break;
                case RECOVERY_FROM_CUSTOMER:
                    iconId = R.drawable.ic_recovery_back_customer;
                    break;
                case RECOVERY:
                    iconId = R.drawable.ic_recovery;
                    break;
                default:
                    break;
            }
            appointmentHolder.ivIconAppointmentRetourType.setImageDrawable(ContextCompat.getDrawable(this.appContext.get(), iconId));

            // Check if there is logistics and change color
            if (rental.hasLogistics()) {
                // With logistics, the tint follows the logistics rental type: INTERNAL gives pink,
                // EXTERNAL purple, anything else blue. Only damage-only rentals hide the
                // replacement section here, and this path never turns a done tick on.
                int colorId = R.color.filterPink;
                // Add logistics info to GUI
                switch (rental.getLogisticsRentalType()) {
                    case INTERNAL:
                        colorId = R.color.filterPink;
                        break;
                    case EXTERNAL:
                        colorId = R.color.filterPurple;
                        break;
                    default:
                        colorId = R.color.filterBlue;
                }
                if (rental.getCarType() == CarType.ONLY_DAMAGE_CAR) {
                    appointmentHolder.llReplacementCar.setVisibility(View.GONE);
                }

                appointmentHolder.ivIconAppointmentRetourType.setColorFilter(ContextCompat.getColor(this.appContext.get(), colorId));
            } else {
                // check for normal replacements
                switch (rental.getCarType()) {
                    case ONLY_DAMAGE_CAR:
                        appointmentHolder.ivIconAppointmentRetourType.setColorFilter(ContextCompat.getColor(this.appContext.get(), R.color.filterBlue));
                        appointmentHolder.llReplacementCar.setVisibility(View.GONE);
                        break;
                    case ONLY_COURTESY_CAR:
                        appointmentHolder.ivIconAppointmentRetourType.setColorFilter(ContextCompat.getColor(this.appContext.get(), R.color.filterYellow));
                        appointmentHolder.llDamageCar.setVisibility(View.GONE);
                        appointmentHolder.tvOrderNr.setText("");
                        break;
                    case DAMAGE_AND_COURTESY_CAR:
                        appointmentHolder.ivIconAppointmentRetourType.setColorFilter(ContextCompat.getColor(this.appContext.get(), R.color.filterPink));

                        // The damage tick needs a file with a dateIn, plus either no start or a
                        // status of signed or saved. Example: a file with a dateIn, a start set
                        // and status "edited" gives no tick.
                        if (rental.getFile() != null &&
                                rental.getFile().getDateIn() != null &&
                                (rental.getStart() == null ||
                                        (rental.getStatus() != null && rental.getStatus().equals("signed")) ||
                                        (rental.getStatus() != null && rental.getStatus().equals("saved")))) {
                            // No start yet, or status is signed or saved
                            appointmentHolder.ivDamageDone.setVisibility(View.VISIBLE);
                        }

                        // Here the replacement tick needs only an end date. The hasReplacementCar
                        // check further down may hide it again.
                        if (rental.getEnd() != null) {
                            appointmentHolder.ivReplacementDone.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            // ivDamageDone and ivReplacementDone start GONE on every bind, so these later checks
            // only hide ticks that the earlier branch made visible.
            if (rental.hasDamageCar() && rental.getFile().getVehicle() != null) {
                // When the plate is missing, only the plate text is cleared. The vehicle name, the
                // order number and the dateIn tick check below are skipped.
                if (rental.getFile().getVehicle().getLicensePlate() == null) {
                    appointmentHolder.tvDamagedCarPlate.setText("");
                } else {
                    appointmentHolder.tvDamagedCar.setText(rental.getFile().overviewVehicleName(rental));
                    appointmentHolder.tvDamagedCarPlate.setText(rental.getFile().getVehicle().getLicensePlate());

                    // Example: an order number of 1234 is shown as " # 1234", with a leading
                    // space.
                    appointmentHolder.tvOrderNr.setText(String.format(" # %s", rental.getFile().getOrderNr()));

                    // Hides a damage tick set earlier whenever the file has no dateIn.
                    if (rental.getFile().getDateIn() == null) {
                        appointmentHolder.ivDamageDone.setVisibility(View.GONE);
                    }
                }
            }

            if (rental.hasReplacementCar()) {
                appointmentHolder.tvReplacementCar.setText(rental.overviewCourtesyName());
                appointmentHolder.tvReplacementCarPlate.setText(rental.getCourtesyCar().getLicensePlate());

                // A tick shown by the earlier branch survives only if the rental has both a file
                // and an end date.
                if (rental.getFile() == null || rental.getEnd() == null) {
                    appointmentHolder.ivReplacementDone.setVisibility(View.GONE);
                }
            }



            // Lateness depends on the overview type. Date and time are checked separately, so a
            // row can show a green date next to a red time.
            final boolean tooLateDate = rental.dateTooLate(this.type);
            final boolean tooLateTime = rental.timeTooLate(this.type);

            // set tooLate colors
            appointmentHolder.ivDate.setBackgroundColor(tooLateDate ? ContextCompat.getColor(this.appContext.get(), R.color.redTooLateIcon) : ContextCompat.getColor(this.appContext.get(), R.color.greenNotTooLateIcon));
            // Icons take the Icon variants of red and green, while the date and time layouts on
            // the next lines take the Text variants.
            appointmentHolder.ivTime.setBackgroundColor(tooLateTime ? ContextCompat.getColor(this.appContext.get(), R.color.redTooLateIcon) : ContextCompat.getColor(this.appContext.get(), R.color.greenNotTooLateIcon));
            appointmentHolder.llDate.setBackgroundColor(tooLateDate ? ContextCompat.getColor(this.appContext.get(), R.color.redTooLateText) : ContextCompat.getColor(this.appContext.get(), R.color.greenNotTooLateText));
            appointmentHolder.llTime.setBackgroundColor(tooLateTime ? ContextCompat.getColor(this.appContext.get(), R.color.redTooLateText) : ContextCompat.getColor(this.appContext.get(), R.color.greenNotTooLateText));


            // Set the icon for each status
            appointmentHolder.ivProgress.setVisibility(View.VISIBLE);
            // The status picks the progress icon. edited or edited_retour shows the sync icon,
            // saved or saved_retour the file icon, and signed or an empty status the email icon. A
            // null or any other status hides the icon.
            if (rental.getStatus() != null &&
                    (rental.getStatus().equals("edited") ||
                    rental.getStatus().equals("edited_retour"))) {
                appointmentHolder.ivProgress.setImageDrawable(ContextCompat.getDrawable(this.appContext.get(), R.drawable.ic_sync_grey_24dp));
            } else if (rental.getStatus() != null &&
                    (rental.getStatus().equals("saved") ||
                    rental.getStatus().equals("saved_retour"))) {
                appointmentHolder.ivProgress.setImageDrawable(ContextCompat.getDrawable(this.appContext.get(), R.drawable.ic_insert_drive_file_grey_24dp));
            } else if (rental.getStatus() != null &&
                    (rental.getStatus().equals("signed") ||
                    rental.getStatus().equals(""))) {
                appointmentHolder.ivProgress.setImageDrawable(ContextCompat.getDrawable(this.appContext.get(), R.drawable.ic_email_grey_24dp));
            } else {
                appointmentHolder.ivProgress.setVisibility(View.GONE);
            }
        } else if (holder instanceof LoadMoreViewHolder) {

            LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;

            // Each bind resets the footer to its button state, undoing the spinner that loadMore
            // switched on.
            loadMoreHolder.pbLoadMore.setVisibility(View.GONE);
            loadMoreHolder.btnLoadMore.setVisibility(View.VISIBLE);
            // nextDate must be non-null here, because it is unboxed into new Date. The shown text
            // comes from DateUtils.getDateString placed into the load-more string resource.
            loadMoreHolder.btnLoadMore.setText(String.format(Locale.getDefault(), this.appContext.get().getString(R.string.overview_load_more_button),
                    DateUtils.getDateString(new Date(this.nextDate))));
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the footer whenever a list is present, so an empty list still
        // shows the footer on its own. A null list shows no rows at all.
        return this.rentals != null ? this.rentals.size() + 1 : 0;
    }


    /**
     * Method that updates the dossiers
     *
     * @param rentals new list of rentals
     */
    public void updateDossiers(final List<Rental> rentals, final Long nextDate, LogisticsDirection direction) {
        // The direction is stored even when rentals is null, but in that case no rebind follows.
        this.direction = direction;
        if (rentals != null) {
            List<Rental> shown = rentals;
            // Unless the direction is OUT, the list goes through CollectionUtils.filter. Its
            // predicate is true for null rentals, for rentals with no file or no start, and for
            // rentals whose file reports isShowInAtr as false.
            if (direction != LogisticsDirection.OUT) {
                shown = CollectionUtils.filter(rentals,
                        r -> (r == null || r.getFile() == null || r.getStart() == null
                                || !r.getFile().isShowInAtr())
                );
            }
            this.rentals = shown;
            this.nextDate = DateUtils.addDay(nextDate);
            // A full refresh is used because the list is replaced as a whole. Every row, the
            // footer included, is rebound.
            notifyDataSetChanged();

        }
    }

    /**
     * ViewHolder that holds all important views of a file appointment
     */
    public class AppointmentsRetoursViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cvWrapper)
        CardView cvWrapper;

        @BindView(R.id.ivIconAppointmentRetourType)
        ImageView ivIconAppointmentRetourType;

        @BindView(R.id.ivDate)
        ImageView ivDate;
        @BindView(R.id.ivTime)
        ImageView ivTime;

        @BindView(R.id.tvCustomerName)
        TextView tvCustomerName;

        @BindView(R.id.tvOrderNr)
        TextView tvOrderNr;

        @BindView(R.id.tvDamagedCar)
        TextView tvDamagedCar;
        @BindView(R.id.tvDamagedCarPlate)
        TextView tvDamagedCarPlate;

        @BindView(R.id.tvReplacementCar)
        TextView tvReplacementCar;
        @BindView(R.id.tvReplacementCarPlate)
        TextView tvReplacementCarPlate;

        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.llDamageCar)
        LinearLayout llDamageCar;
        @BindView(R.id.llReplacementCar)
        LinearLayout llReplacementCar;

        @BindView(R.id.llTime)
        LinearLayout llTime;
        @BindView(R.id.llDate)
        LinearLayout llDate;

        @BindView(R.id.ivProgress)
        ImageView ivProgress;

        @BindView(R.id.ivDamageDone)
        ImageView ivDamageDone;
        @BindView(R.id.ivReplacementDone)
        ImageView ivReplacementDone;

        public AppointmentsRetoursViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cvWrapper)
        public void open(final View view) {

            // -1 is RecyclerView.NO_POSITION, which the holder reports while it is being removed
            // or before layout has placed it. Clicks at that moment are ignored.
            if (getAdapterPosition() == -1) {
                return;
            }

            try {

                // Requires bind to have set callbackDamage. The adapter position indexes rentals
                // directly, which holds because every card precedes the footer.
                AppointmentsRetoursAdapter.this.callbackDamage.onAppointmentRetourItemClicked(AppointmentsRetoursAdapter.this.rentals.get(getAdapterPosition()));
            } catch (ArrayIndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * ViewHolder that holds all important views of the load more view
     */
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pbLoadMore)
        ProgressBar pbLoadMore;

        @BindView(R.id.btnLoadMore)
        Button btnLoadMore;

        public LoadMoreViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btnLoadMore)
        public void loadMore(final View view) {
            // Requires bind to have set the callback. The button is swapped for the spinner until
            // the footer is rebound, which happens on the next notifyDataSetChanged from
            // updateDossiers.
            clickLoadMoreCallback.onLoadMoreClicked();
            btnLoadMore.setVisibility(View.GONE);
            pbLoadMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the rental behind a tapped card, looked up by the holder's adapter position.
     */
    interface ClickDamageReplacementCallback {

        /**
         * Callback method for when an appointment was clicked in the recyclerview
         *
         * @param rental rental
         */
        void onAppointmentRetourItemClicked(final Rental rental);
    }

    /**
     * Fired when the footer button is tapped. The adapter fetches nothing itself, so only a later
     * updateDossiers call changes the list.
     */
    interface ClickLoadMoreCallback {
        void onLoadMoreClicked();
    }

}
