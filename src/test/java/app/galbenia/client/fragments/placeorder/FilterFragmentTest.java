/*
 * Drives FilterFragment through FlightsActivity without a network search. open writes a hand-made
 * search into AppPreferences, starts the activity with only a type and opens the panel. Each case
 * then moves controls, saves and checks the filtered lists, the stored filter values and the rows.
 * Bookings are built from JSON through Gson so their times and route hold exactly what a case
 * needs. The seven check boxes carry weekday ids but are labelled with seven consecutive months
 * from the first selected one.
 */
package app.galbenia.client.fragments.placeorder;

import static app.galbenia.client.Screens.idle;
import static app.galbenia.client.Screens.openFilters;
import static app.galbenia.client.Screens.panel;
import static app.galbenia.client.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import app.galbenia.client.R;
import app.galbenia.client.Screens;
import app.galbenia.client.activities.FlightsActivity;
import app.galbenia.client.classes.Months;
import app.galbenia.client.support.kiwi.Booking;
import app.galbenia.client.support.kiwi.Location;

import com.google.gson.Gson;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import storage.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class FilterFragmentTest {

    /**
     * Box order: index 0 is the first selected month, index 6 the seventh.
     */
    private static final int[] MONTH_BOXES = {R.id.checkBox_sunday, R.id.checkBox_monday, R.id.checkBox_tuesday,
            R.id.checkBox_wednesday, R.id.checkBox_thursday, R.id.checkBox_friday, R.id.checkBox_saturday};

    private final AppPreferences preferences = AppPreferences.getInstance();
    private FlightsActivity activity;

    /**
     * A booking leaving at outbound (local and UTC alike), arriving hours later, whose last flight
     * lands back at inbound; segments flights in its route.
     */
    private static Booking booking(int price, String outbound, int hours, String inbound, int segments) {
        // Instant needs seconds and a zone, hence ":00Z"; an outbound of T07:10 plus 2 hours gives
        // a UTC arrival of T09:10:00Z.
        String arrival = Instant.parse(outbound + ":00Z").plus(Duration.ofHours(hours)).toString();
        StringBuilder route = new StringBuilder();
        // Every segment is the same outbound-to-inbound pair, so bookings differ only in segment
        // count; the direct-flight case compares 2 with 3.
        for (int i = 0; i < segments; i++)
            route.append(i == 0 ? "" : ",").append("{\"local_departure\":\"").append(outbound)
                    .append(":00.000Z\",\"local_arrival\":\"").append(inbound).append(":00.000Z\"}");
        return new Gson().fromJson("{\"id\":\"" + outbound + "\",\"price\":" + price + ",\"local_departure\":\"" + outbound + ":00.000Z\",\"utc_departure\":\"" + outbound
                + ":00.000Z\",\"utc_arrival\":\"" + arrival + "\",\"route\":[" + route + "]}", Booking.class);
    }

    private static Location place(String code, String city) {
        // No name is set; the panel titles use only the city.
        return new Gson().fromJson("{\"code\":\"" + code + "\",\"city\":\"" + city + "\"}", Location.class);
    }

    /** Sets the search in AppPreferences, with no saved filters, and opens the panel over it. */
    private View open(String type, int year, int firstMonth, Booking... bookings) {
        Calendar first = Calendar.getInstance();
        first.clear();
        // clear() drops the current time so the month starts at midnight of day 1; firstMonth is a
        // 0-based Calendar constant.
        first.set(year, firstMonth, 1);
        preferences.setOrigin(place("LIS", "Lisbon"));
        preferences.setDestination(place("CDG", "Paris"));
        preferences.setSelectedMonths(new ArrayList<>(Arrays.asList(new Months(first))));
        preferences.setBookings(new ArrayList<>(Arrays.asList(bookings)));
        // Resets every filter a previous case may have left in the singleton: all months on, 0 for
        // both limits, no direct-only.
        preferences.setWorkingDays("1111111");
        preferences.setMaxPrice(0);
        preferences.setMaxJourneyTime(0);
        preferences.setDirectFlights(false);
        // No places in the Intent: the activity's own search stops at once and leaves these alone.
        activity = Screens.start("type", type);
        return openFilters(activity);
    }

    private void save(View panel) {
        panel.findViewById(R.id.btn_save).performClick();
        // Runs the posted relisting and panel removal before any check.
        idle();
    }

    private static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    private static boolean hintShown(View panel, String text) {
        // Hints are added as TextView children of constraintLayout, so a child with matching text
        // means the hint is showing.
        ViewGroup root = panel.findViewById(R.id.constraintLayout);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TextView && ((TextView) root.getChildAt(i)).getText().toString().equals(text))
                return true;
        }
        return false;
    }

    private void pickTime(View panel, int field, int hour, int minute) {
        panel.findViewById(field).performClick();
        idle();
        // The picker dialog is found by the "timePicker" tag that the tap shows it under.
        TimePickerDialog dialog = (TimePickerDialog) ((FilterFragment.TimePickerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("timePicker")).getDialog();
        // updateTime followed by the positive button acts as a user choosing the time.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void saveKeepsThePassingBookingsShowsThemAndClosesThePanel() {
        Booking march = booking(100, "2027-03-05T07:10", 2, "2027-03-08T19:25", 2);
        Booking april = booking(120, "2027-04-02T06:00", 2, "2027-04-06T23:35", 2);
        // Prices 100, 120 and 200. The first month box drops march, and a limit of 100 + 5 × (200
        // − 100) / 10 = 150 drops dear, leaving april.
        Booking dear = booking(200, "2027-04-16T13:45", 2, "2027-04-19T13:55", 2);
        View panel = open("single", 2027, Calendar.MARCH, march, april, dear);

        // Titles use the stored cities, swapped for the inbound leg.
        assertEquals("Outbound - From Lisbon to Paris", text(panel, R.id.tv_title_outbound));
        assertEquals("Inbound - From Paris to Lisbon", text(panel, R.id.tv_title_inbound));
        assertEquals("Mar", text(panel, R.id.checkBox_sunday));
        // The seventh box shows the month six after the first: Mar to Sep.
        assertEquals("Sep", text(panel, R.id.checkBox_saturday));

        ((CheckBox) panel.findViewById(R.id.checkBox_sunday)).setChecked(false);
        ((SeekBar) panel.findViewById(R.id.sb_maxprice)).setProgress(5);
        // The label shows the limit as soon as the slider moves, before save.
        assertEquals("€150", text(panel, R.id.tv_maxprice_value));
        save(panel);

        assertEquals(Arrays.asList(april), preferences.getFilteredBookings());
        // Unchecking box 0 clears the first flag.
        assertEquals("0111111", preferences.getWorkingDays());
        assertEquals(1, rows(activity).size());
        assertNull(panel(activity));

        // Opened again, the panel loads the saved months.
        panel = openFilters(activity);
        assertFalse(((CheckBox) panel.findViewById(R.id.checkBox_sunday)).isChecked());
        assertTrue(((CheckBox) panel.findViewById(R.id.checkBox_monday)).isChecked());
    }

    @Test
    public void slidersMapZeroToTenOntoTheBookingsRange() {
        Booking quick = booking(200, "2027-03-05T07:10", 2, "2027-03-08T19:25", 2);
        // Prices 200 and 100, journeys of 2 and 6 hours: the price slider maps onto 100–200 and
        // the journey slider onto 2–6.
        Booking slow = booking(100, "2027-03-12T10:25", 6, "2027-03-15T23:05", 3);
        View panel = open("single", 2027, Calendar.MARCH, quick, slow);
        SeekBar price = panel.findViewById(R.id.sb_maxprice);
        SeekBar journey = panel.findViewById(R.id.sb_maxjourney);

        price.setProgress(3);
        // 100 + 3 × (200 − 100) / 10 = 130, and the limit is stored while sliding, without save.
        assertEquals("€130", text(panel, R.id.tv_maxprice_value));
        assertEquals(130, preferences.getMaxPrice());
        price.setProgress(0);
        assertEquals(100, preferences.getMaxPrice());
        price.setProgress(10);
        assertEquals(200, preferences.getMaxPrice());

        journey.setProgress(5);
        // 2 + 5 × (6 − 2) / 10 = 4 hours.
        assertEquals("4hrs", text(panel, R.id.tv_journeytime_value));
        journey.setProgress(0);
        // Progress 0 gives the shortest journey, 2 hours.
        assertEquals(2, preferences.getMaxJourneyTime());
        save(panel);
        // The price limit stays at 200 so both bookings pass it; the 2-hour limit drops slow's 6
        // hours.
        assertEquals(Arrays.asList(quick), preferences.getFilteredBookings());
    }

    @Test
    public void aPickedTimeLandsInTheTappedFieldAndOnlyEndFieldsTurnMidnightInto2359() {
        Booking early = booking(100, "2027-03-05T00:30", 2, "2027-03-08T12:00", 2);
        // early comes back at 12:00 and backEarly at 08:00, so the 9:05 picked below keeps only
        // early.
        Booking backEarly = booking(100, "2027-03-06T10:00", 2, "2027-03-09T08:00", 2);
        View panel = open("single", 2027, Calendar.MARCH, early, backEarly);

        pickTime(panel, R.id.ed_hour_de_back, 9, 5);
        assertEquals("9:05", text(panel, R.id.ed_hour_de_back));
        // The pick writes only the tapped field; ed_hour_de keeps its default 00:00.
        assertEquals("00:00", text(panel, R.id.ed_hour_de));

        pickTime(panel, R.id.ed_hour_de, 0, 0);
        // Hours are shown without zero padding, and a start field keeps midnight as 0:00.
        assertEquals("0:00", text(panel, R.id.ed_hour_de));
        pickTime(panel, R.id.ed_hour_ate, 0, 0);
        // An end field turns midnight into 23:59 so the window reaches the end of the day.
        assertEquals("23:59", text(panel, R.id.ed_hour_ate));

        save(panel);
        assertEquals(Arrays.asList(early), preferences.getFilteredBookings());
    }

    @Test
    public void eachHintShowsByItsIconAndGoesTwoSecondsLater() {
        View panel = open("single", 2027, Calendar.MARCH, booking(100, "2027-03-05T07:10", 2, "2027-03-08T19:25", 2));
        String monthHint = activity.getString(R.string.tooltip_monthselection);
        String priceHint = "Select the maximum price you would like to see";

        panel.findViewById(R.id.tooltip_dateselection).performClick();
        assertTrue(hintShown(panel, monthHint));
        // The month hint was tapped at 0 s and the price hint follows at 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        panel.findViewById(R.id.tooltip_maxprice).performClick();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At 2 s the month hint is gone while the price hint, one second old, remains.
        assertFalse(hintShown(panel, monthHint));
        assertTrue(hintShown(panel, priceHint));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At 3 s the price hint is gone too, two seconds after its own tap.
        assertFalse(hintShown(panel, priceHint));
    }

    @Test
    public void monthBoxesRunOnFromDecemberIntoTheNextYear() {
        Booking june = booking(100, "2027-06-10T07:10", 2, "2027-06-14T19:25", 2);
        // With December as the first month the boxes run Dec, Jan, … Jun, so the June booking
        // falls in the seventh box and passes.
        View panel = open("single", 2026, Calendar.DECEMBER, june);

        assertEquals("Dec", text(panel, R.id.checkBox_sunday));
        assertEquals("Jan", text(panel, R.id.checkBox_monday));
        assertEquals("Jun", text(panel, R.id.checkBox_saturday));
        save(panel);
        assertEquals(Arrays.asList(june), preferences.getFilteredBookings());
    }

    @Test
    public void theDirectFlightsBoxFiltersOnlyWhenChecked() {
        Booking direct = booking(100, "2027-03-05T07:10", 2, "2027-03-08T19:25", 2);
        // oneStop is cheaper, but its route has 3 entries against direct's 2.
        Booking oneStop = booking(90, "2027-03-12T10:25", 5, "2027-03-15T23:05", 3);
        View panel = open("single", 2027, Calendar.MARCH, direct, oneStop);

        save(panel);
        // Unticked, the box lets both bookings through in their original order.
        assertEquals(Arrays.asList(direct, oneStop), preferences.getFilteredBookings());

        // Reopening loads the saved state before the box is ticked.
        panel = openFilters(activity);
        ((CheckBox) panel.findViewById(R.id.helperavailable)).setChecked(true);
        save(panel);
        assertEquals(Arrays.asList(direct), preferences.getFilteredBookings());
    }

    @Test
    public void multiKeepsTheMatchingGroupsSideBySide() {
        Booking[] lisbon = {booking(120, "2027-03-05T07:10", 2, "2027-03-08T19:25", 2), booking(95, "2027-03-12T10:25", 2, "2027-03-15T22:05", 2)};
        Booking[] madrid = {booking(70, "2027-03-05T07:00", 2, "2027-03-08T21:20", 2), booking(85, "2027-03-12T11:15", 2, "2027-03-15T19:45", 2)};
        // Lisbon prices are 120 and 95, Madrid's 70 and 85. The groups are set before open, which
        // stores only the Lisbon list as bookings.
        preferences.setBookingGroups(new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList(lisbon)), new ArrayList<>(Arrays.asList(madrid)))));
        View panel = open("multi", 2027, Calendar.MARCH, lisbon);

        ((SeekBar) panel.findViewById(R.id.sb_maxprice)).setProgress(0);
        // The price slider at 0 gives the cheapest booking's 95, which only lisbon[1] meets.
        save(panel);

        // madrid[1] is kept because it shares position 1 with lisbon[1], although madrid[0] at 70
        // is also under the limit.
        assertEquals(Arrays.asList(Arrays.asList(lisbon[1]), Arrays.asList(madrid[1])), preferences.getFilteredBookingGroups());
        // The two kept legs make one row.
        assertEquals(1, rows(activity).size());
    }
}
