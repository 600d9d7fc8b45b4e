/*
 * Lets the user narrow a list of flight bookings held in AppPreferences, and stores the result
 * back there. onCreateView inflates and binds the layout, fills the controls from preferences
 * through loadFilterData and initSeekBars, and wires the listeners. The two seek bars write their
 * limits into preferences as they move. On save, saveFilterData writes the selections, runs each
 * booking through matchesBooking and its helpers, and stores the matches before the hosting
 * FlightsActivity is asked to show them; for the "multi" trip type it also stores the matching
 * pairs from two parallel group lists. The time fields are filled by a nested dialog that finds
 * its target field through the static targetTimeView.
 */
package app.galbenia.client.fragments.placeorder;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.galbenia.client.R;
import app.galbenia.client.activities.FlightsActivity;
import app.galbenia.client.support.kiwi.Booking;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;

import data.DatabaseProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.stream.IntStream;

import storage.AppPreferences;
import tooltips.TooltipManager;
import tooltips.TooltipPopup;

public class FilterFragment extends Fragment {

    @BindView(R.id.tv_title_outbound)
    TextView title_outbound;
    @BindView(R.id.tv_title_inbound)
    TextView title_inbound;

    @BindView(R.id.checkBox_monday)
    AppCompatCheckBox checkbox_monday;
    @BindView(R.id.checkBox_tuesday)
    AppCompatCheckBox checkbox_tuesday;
    @BindView(R.id.checkBox_wednesday)
    AppCompatCheckBox checkbox_wednesday;
    @BindView(R.id.checkBox_thursday)
    AppCompatCheckBox checkbox_thursday;
    @BindView(R.id.checkBox_friday)
    AppCompatCheckBox checkbox_friday;
    @BindView(R.id.checkBox_saturday)
    AppCompatCheckBox checkbox_saturday;
    @BindView(R.id.checkBox_sunday)
    AppCompatCheckBox checkbox_sunday;

    @BindView(R.id.ed_hour_de)
    EditText ed_initialhour;
    @BindView(R.id.ed_hour_ate)
    EditText ed_lasthour;
    @BindView(R.id.ed_hour_de_back)
    EditText ed_initialhour_back;
    @BindView(R.id.ed_hour_ate_back)
    EditText ed_lasthour_back;

    @BindView(R.id.helperavailable)
    AppCompatCheckBox checkbox_directflights;

    @BindView(R.id.sb_maxprice)
    SeekBar sb_maxprice;
    @BindView(R.id.tv_maxprice_value)
    TextView maxprice_value;
    @BindView(R.id.sb_maxjourney)
    SeekBar sb_maxjourney;
    @BindView(R.id.tv_journeytime_value)
    TextView maxjourney_value;

    @BindView(R.id.btn_save)
    Button btn_save;

    @BindView(R.id.tooltip_dateselection)
    ImageView tooltip_date;
    @BindView(R.id.tooltip_journeytime)
    ImageView tooltip_outbound;
    @BindView(R.id.tooltip_maxprice)
    ImageView tooltip_maxprice;

    @BindView(R.id.dateselection_scrollview)
    ScrollView sv_dateselection;
    @BindView(R.id.constraintLayout)
    ConstraintLayout cl_dateselection;

    /**
     * Read from the "type" argument. The value "multi" switches on the parallel group filtering in
     * saveFilterData.
     */
    private String tripType;

    private FirebaseAnalytics analytics;

    FirebaseDatabase database = DatabaseProvider.getDatabase();


    /**
     * The activity's manager, not the child one, so the time picker is hosted by the activity;
     * onTimeSet then finds its target field through that same activity.
     */
    private FragmentManager fragmentManager;

    private boolean filtersChanged = false;

    public FilterFragment() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments, so the caller must attach a Bundle with a "type" string before the view
     * is created, because onCreateView reads it without a check.
     */
    public static FilterFragment newInstance() {
        return new FilterFragment();
    }

    /**
     * Slider ranges. The minimums start at 999999 as a marker that initSeekBars replaces with the
     * first booking's value. The maxima start from the stored limits.
     */
    private long minJourneyTime;
    private long maxJourneyTime;
    private long minPrice;
    private long maxPrice;

    private AppPreferences preferences = AppPreferences.getInstance();
    /**
     * Output buffers filled by saveFilterData. filteredGroups gets two inner lists appended there,
     * one for each of the two parallel group lists.
     */
    ArrayList<Booking> filteredBookings = new ArrayList<>();
    ArrayList<ArrayList<Booking>> filteredGroups = new ArrayList<>();




    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_filter, container, false);
        ButterKnife.bind(this, v);
        // Throws if the fragment was created without arguments; see newInstance.
        tripType = getArguments().getString("type");

        analytics = FirebaseAnalytics.getInstance(getActivity());

        fragmentManager = getActivity().getSupportFragmentManager();


        /// Updates the screen title to show origin and destinations.

        try {
            // The inbound title swaps the origin and destination cities.
            title_outbound.setText("Outbound - From " + preferences.getOrigin().getCity() + " to " + preferences.getDestination().getCity());
            title_inbound.setText("Inbound - From " + preferences.getDestination().getCity() + " to " + preferences.getOrigin().getCity());
        } catch (Error error) {
            preferences.log("Not able to set inbound and outbount titles");
        }



        // Runs before the change listeners below are attached, so the boxes it ticks from stored
        // state do not set filtersChanged.
        loadFilterData();


        // One shared listener for the seven checkboxes and the direct-flights box; it only records
        // that something changed.
        CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filtersChanged = true;
            }
        };

        checkbox_sunday.setOnCheckedChangeListener(changeListener);
        checkbox_monday.setOnCheckedChangeListener(changeListener);
        checkbox_tuesday.setOnCheckedChangeListener(changeListener);
        checkbox_wednesday.setOnCheckedChangeListener(changeListener);
        checkbox_thursday.setOnCheckedChangeListener(changeListener);
        checkbox_friday.setOnCheckedChangeListener(changeListener);
        checkbox_saturday.setOnCheckedChangeListener(changeListener);


        ed_initialhour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id must be set before the dialog opens, because the picker writes into
                // whichever field it names when the user confirms.
                targetTimeView = ed_initialhour.getId();
                showTimePicker(v);
                filtersChanged = true;

            }
        });

        ed_lasthour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetTimeView = ed_lasthour.getId();
                showTimePicker(v);
                filtersChanged = true;
            }
        });
        ed_initialhour_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetTimeView = ed_initialhour_back.getId();
                showTimePicker(v);
                filtersChanged = true;

            }
        });

        ed_lasthour_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetTimeView = ed_lasthour_back.getId();
                showTimePicker(v);
                filtersChanged = true;
            }
        });

        checkbox_directflights.setOnCheckedChangeListener(changeListener);

        tooltip_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh manager and popup, anchored to the info icon inside
                // cl_dateselection.
                TooltipManager tooltip = new TooltipManager();

                TooltipPopup.Builder builder =
                        new TooltipPopup.Builder(getActivity(), tooltip_date, cl_dateselection,
                                getString(R.string.tooltip_monthselection), 3);

                builder.setBackgroundColor(R.color.dark_blue);
                builder.setTextAppearance(R.style.TooltipTextAppearance);

                tooltip.show(builder.build());

                // The delayed dismiss goes to the manager that showed this hint, so a newer click
                // in between does not keep it on screen.
                Handler handlerfadeout = new Handler(Looper.getMainLooper());
                handlerfadeout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tooltip.dismiss(tooltip_date);
                    }
                }, 2000);
            }
        });

        tooltip_outbound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the date tooltip, anchored to the journey-time icon with its own
                // text.
                TooltipManager tooltip = new TooltipManager();

                TooltipPopup.Builder builder =
                        new TooltipPopup.Builder(getActivity(), tooltip_outbound, cl_dateselection,
                                "Select the maximum journey time you would like to see", 3);

                builder.setBackgroundColor(R.color.dark_blue);
                builder.setTextAppearance(R.style.TooltipTextAppearance);

                tooltip.show(builder.build());

                Handler handlerfadeout = new Handler(Looper.getMainLooper());
                // Removes this popup after 2000 ms on the main thread.
                handlerfadeout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tooltip.dismiss(tooltip_outbound);
                    }
                }, 2000);
            }
        });

        tooltip_maxprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern again, for the price icon.
                TooltipManager tooltip = new TooltipManager();

                TooltipPopup.Builder builder =
                        new TooltipPopup.Builder(getActivity(), tooltip_maxprice, cl_dateselection,
                                "Select the maximum price you would like to see", 3);

                builder.setBackgroundColor(R.color.dark_blue);
                builder.setTextAppearance(R.style.TooltipTextAppearance);

                tooltip.show(builder.build());

                Handler handlerfadeout = new Handler(Looper.getMainLooper());
                handlerfadeout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tooltip.dismiss(tooltip_maxprice);
                    }
                }, 2000);
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: the filters are written to preferences first, then the
                // activity is asked to show results for this trip type, then the filter screen is
                // closed. getActivity() must be a FlightsActivity or the casts throw
                // ClassCastException.
                saveFilterData();
                ((FlightsActivity) getActivity()).showFilteredResults(tripType);
                ((FlightsActivity) getActivity()).closeFilters();
            }
        });



        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports the class's simple name as both the screen name and the screen class.
        analytics.setCurrentScreen(getActivity(), getClass().getSimpleName(), getClass().getSimpleName());
    }

    /**
     * Restores the controls from preferences. The stored flags are a seven-character string where
     * '1' at index i ticks the i-th box, and index 0 is checkbox_sunday. The string must have at
     * least seven characters or charAt throws. Boxes are only ticked here, not cleared.
     */
    private void loadFilterData() {
        FirebaseCrashlytics.getInstance().setCustomKey("Value", "-- loadFilterData function --");
        // WORKING DAYS
        String workingDays = preferences.getWorkingDays();


        // These are chars widened to int, so the comparisons below are against the character '1',
        // not the number 1; matchesWorkingDays subtracts '0' instead.
        final int[] workingDaysInt = {workingDays.charAt(0), workingDays.charAt(1), workingDays.charAt(2), workingDays.charAt(3),
                workingDays.charAt(4), workingDays.charAt(5), workingDays.charAt(6)};

        if (workingDaysInt[0] == '1')
            checkbox_sunday.setChecked(true);
        if (workingDaysInt[1] == '1')
            checkbox_monday.setChecked(true);
        if (workingDaysInt[2] == '1')
            checkbox_tuesday.setChecked(true);
        if (workingDaysInt[3] == '1')
            checkbox_wednesday.setChecked(true);
        if (workingDaysInt[4] == '1')
            checkbox_thursday.setChecked(true);
        if (workingDaysInt[5] == '1')
            checkbox_friday.setChecked(true);
        if (workingDaysInt[6] == '1')
            checkbox_saturday.setChecked(true);

        // The box labels are month names: seven consecutive short names starting at the first
        // selected month. Example: for November (Calendar.MONTH 10) the boxes read Nov, Dec, Jan,
        // Feb, Mar, Apr, May from checkbox_sunday onward. getSelectedMonths must not be empty.
        int[] months = getMonthStringIds(preferences.getSelectedMonths().get(0).getCalendar().get(Calendar.MONTH), "short");

        checkbox_sunday.setText(getContext().getResources().getString(months[0]));
        checkbox_monday.setText(getContext().getResources().getString(months[1]));
        checkbox_tuesday.setText(getContext().getResources().getString(months[2]));
        checkbox_wednesday.setText(getContext().getResources().getString(months[3]));
        checkbox_thursday.setText(getContext().getResources().getString(months[4]));
        checkbox_friday.setText(getContext().getResources().getString(months[5]));
        checkbox_saturday.setText(getContext().getResources().getString(months[6]));

        // TIMES
        ed_initialhour.setText("00:00");
        // Together with the line above, the time fields open at the full-day range; stored hours
        // are not read back here.
        ed_lasthour.setText("23:59");
        ed_initialhour_back.setText("00:00");
        ed_lasthour_back.setText("23:59");

        // Min default values temporarily maximums. They will be replaced when initSeekbars is called.
        this.minJourneyTime = 999999;
        this.minPrice = 999999;
        // The stored limits act as lower bounds for the maxima, because initSeekBars only raises
        // them.
        this.maxPrice = preferences.getMaxPrice();
        this.maxJourneyTime = preferences.getMaxJourneyTime();


        // Restores the direct-flights box; its listener is attached only later, in onCreateView.
        checkbox_directflights.setChecked(preferences.isDirectFlights());

        // SEEKBARS
        initSeekBars();

    }


    /**
     * Persists the control values, then rebuilds the filtered list. Price and journey limits are
     * not read from the bars here: matchesBooking takes them from preferences, where the seek-bar
     * listeners have already written them.
     */
    private void saveFilterData() {
        FirebaseCrashlytics.getInstance().setCustomKey("Value", "-- saveFilterData function --");


        String workingDays = getWorkingDays();

        preferences.setWorkingDays(workingDays);

        preferences.setInitialHour(ed_initialhour.getText().toString());
        preferences.setLastHour(ed_lasthour.getText().toString());

        preferences.setInitialHourBack(ed_initialhour_back.getText().toString());
        preferences.setLastHourBack(ed_lasthour_back.getText().toString());

        preferences.setDirectFlights(checkbox_directflights.isChecked());

        // Apply the filters based on user inputs and then save to preferences

        filteredGroups.add(new ArrayList<>());
        filteredGroups.add(new ArrayList<>());


        // The index in getBookings(), used to pick the matching entry from both group lists. Those
        // lists must be aligned with getBookings() and at least as long.
        int position = 0;


        for (Booking book : preferences.getBookings()) {

            //Journey time
            long journeyTime = preferences.getJourneyTime(book.getUtc_departure(), book.getUtc_arrival());

            //Day & hour
           String[] outbound_date_full = preferences.splitDate(book.getRoute().get(0).getLocal_departure(), getContext());
           // Outbound uses the first route leg's local departure and inbound uses the last leg's
           // local arrival, so the route must not be empty. Element 3 of splitDate's result is
           // taken as the clock time, and element 1 as the name passed to matchesWorkingDays.
           String outboundDay = outbound_date_full[3];
           String[] inbound_date_full = preferences.splitDate(book.getRoute().get(book.getRoute().size() - 1).getLocal_arrival(), getContext());
           String inboundDay = inbound_date_full[3];


            // A booking is kept only if every check in matchesBooking passes.
            if (matchesBooking(book, journeyTime, outboundDay, inboundDay, outbound_date_full, inbound_date_full, workingDays)) {

                filteredBookings.add(book);
                preferences.log("filtered partial size " + filteredBookings.size());

                // For "multi", the entries at the same position in both group lists are added
                // together, so the two filtered group lists stay index-aligned with
                // filteredBookings. The log line compares their group ids at the newest index.
                if (tripType.equals("multi")) {

                    filteredGroups.get(0).add(preferences.getBookingGroups().get(0).get(position));
                    filteredGroups.get(1).add(preferences.getBookingGroups().get(1).get(position));

                    preferences.log("check same: " + filteredGroups.get(0).get(filteredBookings.size() - 1).getGroup_id() + " <> " + filteredGroups.get(1).get(filteredBookings.size() - 1).getGroup_id());

                }


            }

            position++;

        }

        preferences.log("full" + String.valueOf(preferences.getBookings().size()));
        preferences.log("filtered" + String.valueOf(filteredBookings.size()));

        // Replaces the stored filtered list with this run's matches.
        preferences.setFilteredBookings(filteredBookings);

        // Group lists are stored only for the "multi" type; otherwise the setter is not called.
        if (tripType.equals("multi"))
            preferences.setFilteredBookingGroups(filteredGroups);

    }

    /**
     * Shows the picker through the activity's fragment manager under the tag "timePicker". The
     * caller must set targetTimeView first.
     */
    private void showTimePicker(View v) {
        DialogFragment newFragment = new TimePickerFragment();
        newFragment.show(fragmentManager, "timePicker");

    }

    /**
     * This is static so the static dialog class can reach it. It holds the field's id, looked up in
     * the dialog's current activity, so no view or activity outlives its screen here. Every click
     * handler must assign it before calling showTimePicker, otherwise the picked time lands in the
     * previously targeted field.
     */
    private static int targetTimeView;

    /**
     * Static, so the framework can recreate it without the outer fragment. It reaches the target
     * field only through the static id and its own activity.
     */
    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            // Opens at the device's current time in 12-hour display mode (the last argument,
            // false). onTimeSet still receives an hour from 0 to 23.
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar, this, hour, minute,
                    false);
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            // In the end fields, 00:00, and 24:00 if a picker ever reports it, become 23:59. The
            // start fields keep 00:00.
            boolean endField = targetTimeView == R.id.ed_hour_ate || targetTimeView == R.id.ed_hour_ate_back;
            if (endField && ((hourOfDay == 0 && minute == 0) || (hourOfDay == 24 && minute == 0))) {
                hourOfDay = 23;
                minute = 59;
            }
            // Only the minutes are zero-padded: 9:05 is written as "9:05" and 14:30 as "14:30".
            // isWithinTimeRange reads only the part before the colon, so the unpadded hour still
            // parses.
            String minRemap;
            if (minute < 10) {
                minRemap = "0" + minute;
            } else {
                minRemap = String.valueOf(minute);
            }

            ((TextView) getActivity().findViewById(targetTimeView)).setText(hourOfDay + ":" + minRemap);

        }

    }

    /**
     * Widens the price and journey ranges over all bookings, stores the maxima and wires the bars.
     * Prices must parse as integers or parseInt throws. Example: a stored max price of 0 with
     * prices 250, 120 and 300 moves the max 250, 250, 300 and the min 250, 120, 120. A stored max
     * of 400 stays 400, because no price reaches it. With no bookings the minimums keep 999999 and
     * the maxima keep their stored values.
     */
    private void initSeekBars() {

        for (Booking book : preferences.getBookings()) {

            if ((Integer.parseInt(book.getPrice()) >= maxPrice) || maxPrice == 0)
                maxPrice = Integer.parseInt(book.getPrice());

            if ((Integer.parseInt(book.getPrice()) <= minPrice) || minPrice == 999999)
                minPrice = Integer.parseInt(book.getPrice());

            long jTime = preferences.getJourneyTime(book.getUtc_departure(), book.getUtc_arrival());
            preferences.log(book.getPrice() + " <price comparison>" + maxPrice + " | " + jTime + "<journey comparison>" + maxJourneyTime);
            if ((jTime >= maxJourneyTime) || maxJourneyTime == 0)
                maxJourneyTime = jTime;

            if ((jTime <= this.minJourneyTime) || this.minJourneyTime == 999999)
                this.minJourneyTime = jTime;

            // The labels are rewritten on every pass; the values set after the loop are the ones
            // that stay.
            maxprice_value.setText(preferences.getCurrencySymbol() + maxPrice);
            maxjourney_value.setText(maxJourneyTime + " hrs");

        }



        // Snapshots the range for the listeners below, so the bar mapping stays fixed even if the
        // fields change later.
        long maxPrice_f = maxPrice;
        long maxJourneyTime_f = maxJourneyTime;
        long minPrice_f = minPrice;
        long minJourneyTime_f = this.minJourneyTime;


        maxprice_value.setText(preferences.getCurrencySymbol() + maxPrice_f);
        // The widened maxima are written back at once, so a save without touching a bar filters
        // against the full range.
        preferences.setMaxPrice(maxPrice_f);

        maxjourney_value.setText(maxJourneyTime_f + "hrs");
        preferences.setMaxJourneyTime(maxJourneyTime_f);


        sb_maxprice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // A linear map from progress to price, min + progress*(max-min)/10, with one
                // integer division at the end. Example: min 120, max 300 and progress 5 give (900
                // + 1200)/10 = 210. Progress 0 and 10 are pinned to the exact bounds.
                long value = ((progress * (maxPrice_f - minPrice_f) + minPrice_f * 10) / 10);

                if (progress == 0)
                    value = minPrice_f;
                if (progress == 10)
                    value = maxPrice_f;
                maxprice_value.setText(preferences.getCurrencySymbol() + value);

                // Written on every progress change, not only on user drags; this is the limit that
                // matchesBooking reads.
                preferences.setMaxPrice(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sb_maxjourney.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The same mapping as the price bar, over journey times. Example: min 2, max 12
                // and progress 3 give (30 + 20)/10 = 5.
                long journeyTime = ((progress * (maxJourneyTime_f - minJourneyTime_f) + minJourneyTime_f * 10) / 10);

                if (progress == 0)
                    journeyTime = minJourneyTime_f;
                if (progress == 10)
                    journeyTime = maxJourneyTime_f;


                maxjourney_value.setText(journeyTime + "hrs");

                // Stored on every move, like the price limit.
                preferences.setMaxJourneyTime(journeyTime);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    /**
     * Returns a copy of s with the character at pos replaced. pos must be within 0..length-1 or
     * substring throws. Example: ("0000000", 2, '1') gives "0010000".
     */
    public static String replaceCharAt(String s, int pos, char c) {
        return s.substring(0, pos) + c + s.substring(pos + 1);
    }

    /**
     * Runs the checks in order and returns false at the first failure: price and journey time
     * against the limits stored in preferences, the hours of outboundDay and inboundDay against
     * the time fields, the day names against the ticked boxes, and last the direct-flight box. The
     * price string must parse as an integer.
     */
    public boolean matchesBooking(Booking booking, long journeyTime, String outboundDay, String inboundDay, String[] outbound_date_full, String[] inbound_date_full, String workingDays) {

        if ((Integer.parseInt(booking.getPrice()) > preferences.getMaxPrice()))
            return false;

        if (journeyTime > preferences.getMaxJourneyTime())
            return false;

        if (!isWithinTimeRange(outboundDay,

                ed_initialhour.getText().toString(),

                ed_lasthour.getText().toString()

        )) {

            return false;

        }
        if (!isWithinTimeRange(inboundDay,

                ed_initialhour_back.getText().toString(),

                ed_lasthour_back.getText().toString()

        )) {

            return false;

        }

        if (!isWithinTimeRange(inboundDay,

                ed_initialhour_back.getText().toString(),

                ed_lasthour_back.getText().toString()

        )) {

            return false;

        }

        // Passes when either the outbound or the inbound name is among the ticked entries.
        if (!matchesWorkingDays(outbound_date_full[1], inbound_date_full[1], workingDays)) {

            return false;
        }
        // Checked keeps only direct bookings; unchecked does not filter on it.
        if (checkbox_directflights.isChecked() && !isDirect(booking))
            return false;

        return true;
    }
	
	/**
	 * A route of at most two segments counts as direct, and so does an empty one; three or more
	 * segments do not.
	 */
	public boolean isDirect(Booking booking){
	        int length = booking.getRoute().size();
	        if(length<=2)
	            return true;
	        else
	            return false; 
    }

    /**
     * Returns string resource ids for seven consecutive months starting at monthValue (0 =
     * January, as in Calendar.MONTH). The tables repeat January to June after December, so a start
     * as late as December still has seven entries: index 11 copies entries 11 to 17, December
     * through June. Fresh arrays are built on each call, so the in-place copy touches no shared
     * state. Any length other than "short" returns full names.
     */
    public int[] getMonthStringIds(int monthValue, String length) {
        int[] monthsFull = {
                R.string.jan, R.string.feb, R.string.mar, R.string.apr,
                R.string.may, R.string.jun, R.string.jul, R.string.aug,
                R.string.sep, R.string.oct, R.string.nov, R.string.dec,
                R.string.jan, R.string.feb, R.string.mar, R.string.apr,
                R.string.may, R.string.jun
        };




        int[] monthsShort = {
                R.string.jan_, R.string.feb_, R.string.mar_, R.string.apr_,
                R.string.may_, R.string.jun_, R.string.jul_, R.string.aug_,
                R.string.sep_, R.string.oct_, R.string.nov_, R.string.dec_,
                R.string.jan_, R.string.feb_, R.string.mar_, R.string.apr_,
                R.string.may_, R.string.jun_
        };
        // The month number for each table slot. The first match is taken, so a month in 0..11
        // always gets an index in 0..11. A value outside that range gives -1, and arraycopy then
        // throws.
        int[] monthValues = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 1, 2, 3, 4, 5};
        // find the index of the given month
        int monthIndex = IntStream.range(0, monthsFull.length).filter(i -> isMonthMatch(monthValue, monthValues, i)).findFirst().orElse(-1);



       // After the copy only slots 0 to 6 are meaningful; the rest of the returned array keeps its
       // original entries.
       if(length.equals("short")){
        // Move the seven entries starting at the index to the front
        System.arraycopy(monthsShort, monthIndex, monthsShort, 0, 7);
        return monthsShort;
       }
        else{
            System.arraycopy(monthsFull, monthIndex, monthsFull, 0, 7);
        return monthsFull;
         }



    }

    private static boolean isMonthMatch(int inputMonth, int[] monthValues, int i) {
        return inputMonth == monthValues[i];
    }

    /**
     * Compares whole hours only, inclusive at both ends, and drops the minutes. Example: the range
     * "10:45" to "11:15" accepts "10:05", because 10 lies in 10..11. Each string must start with
     * digits before its first colon, or parseInt throws.
     */
    public boolean isWithinTimeRange(String hour, String minTime, String maxTime) {

        int hourInt = Integer.parseInt(hour.split(":", 2)[0]);
        int minInt = Integer.parseInt(minTime.split(":", 2)[0]);
        int maxInt = Integer.parseInt(maxTime.split(":", 2)[0]);

        if (!(minInt <= hourInt && hourInt <= maxInt))
            return false;

        return true;
    }

    /**
     * Builds the full month names for the ticked positions, using the same start month as the box
     * labels, and checks whether either given name is among them.
     */
    public boolean matchesWorkingDays(String dayName, String dayNameInbound, String workingDays) {

        int[] months = getMonthStringIds(preferences.getSelectedMonths().get(0).getCalendar().get(Calendar.MONTH), "full");

        // Subtracting 0x30, the code of '0', turns the character '1' into the number 1.
        int[] workingDaysInt = {workingDays.charAt(0) - 0x30, workingDays.charAt(1) - 0x30, workingDays.charAt(2) - 0x30, workingDays.charAt(3) - 0x30,
                workingDays.charAt(4) - 0x30, workingDays.charAt(5) - 0x30, workingDays.charAt(6) - 0x30};
        // Positions that are not ticked stay null.
        String[] trueWorkingDays = new String[7];

        // Keep only the names of the selected entries
        for (int i = 0; i < 7; i++) {
            if (workingDaysInt[i] == 1) {
                trueWorkingDays[i] = getContext().getResources().getString(months[i]);
            }
        }


        return Arrays.asList(trueWorkingDays).indexOf(dayName) >= 0 || Arrays.asList(trueWorkingDays).indexOf(dayNameInbound) >= 0;
    }

    /**
     * The inverse of the decoding in loadFilterData: position 0 holds checkbox_sunday through
     * position 6 for checkbox_saturday, with '1' for ticked. Example: with only the tuesday and
     * friday boxes ticked the result is "0010010".
     */
    private String getWorkingDays() {
        String workingDays = "0000000";

        if (checkbox_sunday.isChecked() == true)
            workingDays = replaceCharAt(workingDays, 0, '1');
        if (checkbox_monday.isChecked() == true)
            workingDays = replaceCharAt(workingDays, 1, '1');
        if (checkbox_tuesday.isChecked() == true)
            workingDays = replaceCharAt(workingDays, 2, '1');
        if (checkbox_wednesday.isChecked() == true)
            workingDays = replaceCharAt(workingDays, 3, '1');
        if (checkbox_thursday.isChecked() == true)
            workingDays = replaceCharAt(workingDays, 4, '1');
        if (checkbox_friday.isChecked() == true)
            workingDays = replaceCharAt(workingDays, 5, '1');
        if (checkbox_saturday.isChecked() == true)
            workingDays = replaceCharAt(workingDays, 6, '1');

        // Logged at error level under the app's log tag.
        Log.e(preferences.getLogTag(), "workingDays" + workingDays);

        return workingDays;
    }

}
