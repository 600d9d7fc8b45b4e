/*
 * Keeps its state in memory only, with no persistence and no locking. The values written on
 * FlightsActivity's worker thread reach the main thread through the runOnUiThread hand-off.
 * Setters store the caller's list objects themselves, so later changes to those lists show
 * through. Beside the state it offers a fixed currency symbol, a debug logger under one tag, a
 * splitter for local times and a journey-hours measure.
 */
package storage;

import android.content.Context;
import android.util.Log;

import app.galbenia.client.R;
import app.galbenia.client.classes.Months;
import app.galbenia.client.support.kiwi.Booking;
import app.galbenia.client.support.kiwi.Location;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;

/**
 * The app-wide store of the current search (origin, destination, selected months, bookings) and
 * of the filters applied to it. One instance lives for the whole process.
 */
public class AppPreferences {

    /**
     * Created when the class loads and returned by every getInstance. Tests therefore share it
     * across cases and reset what they use.
     */
    private static final AppPreferences INSTANCE = new AppPreferences();

    /**
     * Indexed by month number minus one, so month "03" picks R.string.mar.
     */
    private static final int[] MONTH_NAMES = {
            R.string.jan, R.string.feb, R.string.mar, R.string.apr, R.string.may, R.string.jun,
            R.string.jul, R.string.aug, R.string.sep, R.string.oct, R.string.nov, R.string.dec
    };

    private Location origin;
    private Location destination;
    /**
     * Starts empty, never null; FlightsActivity replaces it with a one-entry list on each search.
     */
    private ArrayList<Months> selectedMonths = new ArrayList<>();

    /**
     * The unfiltered results; FlightsActivity's list checks whether this is empty to decide
     * whether Filters shows.
     */
    private ArrayList<Booking> bookings = new ArrayList<>();
    /** For "multi": position i of each group belongs to position i of the bookings. */
    private ArrayList<ArrayList<Booking>> bookingGroups = new ArrayList<>();
    /**
     * The tests read these lists after the panel's save to see what the filters kept.
     */
    private ArrayList<Booking> filteredBookings = new ArrayList<>();
    private ArrayList<ArrayList<Booking>> filteredBookingGroups = new ArrayList<>();

    /** Seven '0'/'1' month flags, the first for the first selected month. */
    private String workingDays = "1111111";
    private String initialHour;
    private String lastHour;
    private String initialHourBack;
    private String lastHourBack;
    private boolean directFlights;
    /** 0 means not set yet. */
    private long maxPrice;
    /**
     * Compared in hours, the unit getJourneyTime returns; the tests expect 2 for the shortest
     * two-hour booking.
     */
    private long maxJourneyTime;

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    public Location getOrigin() {
        return origin;
    }

    public void setOrigin(Location origin) {
        this.origin = origin;
    }

    public Location getDestination() {
        return destination;
    }

    public void setDestination(Location destination) {
        this.destination = destination;
    }

    public ArrayList<Months> getSelectedMonths() {
        return selectedMonths;
    }

    public void setSelectedMonths(ArrayList<Months> selectedMonths) {
        this.selectedMonths = selectedMonths;
    }

    public ArrayList<Booking> getBookings() {
        return bookings;
    }

    public void setBookings(ArrayList<Booking> bookings) {
        this.bookings = bookings;
    }

    public ArrayList<ArrayList<Booking>> getBookingGroups() {
        return bookingGroups;
    }

    public void setBookingGroups(ArrayList<ArrayList<Booking>> bookingGroups) {
        this.bookingGroups = bookingGroups;
    }

    public ArrayList<Booking> getFilteredBookings() {
        return filteredBookings;
    }

    public void setFilteredBookings(ArrayList<Booking> filteredBookings) {
        this.filteredBookings = filteredBookings;
    }

    public ArrayList<ArrayList<Booking>> getFilteredBookingGroups() {
        return filteredBookingGroups;
    }

    public void setFilteredBookingGroups(ArrayList<ArrayList<Booking>> filteredBookingGroups) {
        this.filteredBookingGroups = filteredBookingGroups;
    }

    public String getWorkingDays() {
        return workingDays;
    }

    public void setWorkingDays(String workingDays) {
        this.workingDays = workingDays;
    }

    public void setInitialHour(String initialHour) {
        this.initialHour = initialHour;
    }

    public void setLastHour(String lastHour) {
        this.lastHour = lastHour;
    }

    public void setInitialHourBack(String initialHourBack) {
        this.initialHourBack = initialHourBack;
    }

    public void setLastHourBack(String lastHourBack) {
        this.lastHourBack = lastHourBack;
    }

    public boolean isDirectFlights() {
        return directFlights;
    }

    public void setDirectFlights(boolean directFlights) {
        this.directFlights = directFlights;
    }

    public long getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public long getMaxJourneyTime() {
        return maxJourneyTime;
    }

    public void setMaxJourneyTime(long maxJourneyTime) {
        this.maxJourneyTime = maxJourneyTime;
    }

    /** The server's prices are in euros. */
    public String getCurrencySymbol() {
        return "€";
    }

    /**
     * Every log line goes under this one tag.
     */
    public String getLogTag() {
        return "Galbenia";
    }

    public void log(String message) {
        // Debug level.
        Log.d(getLogTag(), message);
    }

    /**
     * Splits a server local time such as 2027-03-12T10:25:00.000Z into {day of month, full month
     * name, year, "HH:mm"}, here {"12", "March", "2027", "10:25"}.
     */
    public String[] splitDate(String localDateTime, Context context) {
        // Reads fixed positions: characters 5–7 are the month number, 8–10 the day, 0–4 the year
        // and 11–16 the time. A month outside 01–12 throws ArrayIndexOutOfBoundsException, and
        // non-digits throw NumberFormatException.
        String monthName = context.getString(MONTH_NAMES[Integer.parseInt(localDateTime.substring(5, 7)) - 1]);
        return new String[]{localDateTime.substring(8, 10), monthName, localDateTime.substring(0, 4), localDateTime.substring(11, 16)};
    }

    /**
     * The whole hours between two UTC times such as 2027-03-12T09:25:00.000Z.
     */
    public long getJourneyTime(String utcDeparture, String utcArrival) {
        // Both strings must be in Instant.parse's ISO form with a trailing Z. toHours truncates,
        // so 2 h 59 min gives 2, and an arrival before the departure gives a negative count.
        return Duration.between(Instant.parse(utcDeparture), Instant.parse(utcArrival)).toHours();
    }
}
