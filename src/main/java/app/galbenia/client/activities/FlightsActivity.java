/*
 * Turns the search carried by the starting Intent into a list of bookings on screen. onCreate
 * binds the views and starts search on a worker thread. search resolves each query to the first
 * place the lookup returns, builds the whole-month date range, runs the single or multi search,
 * stores places, month and bookings in the shared AppPreferences, and then posts list back to the
 * main thread. showFilteredResults relists from the filtered lists kept in that same store, and
 * closeFilters removes whatever panel sits in filter_container.
 */
package app.galbenia.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.galbenia.client.R;
import app.galbenia.client.classes.Months;
import app.galbenia.client.fragments.placeorder.FilterFragment;
import app.galbenia.client.network.GetDataService;
import app.galbenia.client.network.RetrofitClientInstance;
import app.galbenia.client.support.kiwi.Booking;
import app.galbenia.client.support.kiwi.Location;

import java.io.IOException;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;
import storage.AppPreferences;

/**
 * The flight results. The Intent that starts it carries the search: "from" and "to" (a place's
 * name or code), "from2" for the second origin of a "multi" trip, "month" (yyyy-MM) and "type"
 * ("single" or "multi"). It looks the places up, searches that month at any hour, keeps the search
 * and its bookings in AppPreferences and lists them; Filters opens FilterFragment over the list.
 */
public class FlightsActivity extends AppCompatActivity {

    /**
     * Full-day window passed for both time-range arguments of each search call, so the search
     * never narrows by time of day.
     */
    private static final String ALL_DAY = "00:00-23:59";

    /**
     * search writes into this process-wide instance, and list and showFilteredResults read back
     * from it.
     */
    private final AppPreferences preferences = AppPreferences.getInstance();

    private TextView message;
    private Button filters;
    private ListView results;
    /**
     * Kept so that openFilters can hand the panel the same type that the search used.
     */
    private String tripType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flights);
        message = findViewById(R.id.tv_message);
        filters = findViewById(R.id.btn_filters);
        results = findViewById(R.id.lv_results);
        filters.setOnClickListener(v -> openFilters());

        Intent intent = getIntent();
        // Normalized so that later checks need only compare with "multi"; a missing or unknown
        // type runs the two-place search.
        tripType = "multi".equals(intent.getStringExtra("type")) ? "multi" : "single";
        // Built on the main thread because the server address comes from a string resource read
        // through this context.
        GetDataService service = RetrofitClientInstance.getService(this);
        // Retrofit's calls block, so the search runs off the main thread and hands its result back.
        new Thread(() -> search(service, intent)).start();
    }

    /**
     * Runs on the worker thread, and every touch of a view goes through runOnUiThread. Any failure
     * ends in the search-failed message: an HTTP error turned into IOException by body, or a
     * runtime error such as a missing or malformed month. The stores happen in order, so a failure
     * leaves only the values set before it.
     */
    private void search(GetDataService service, Intent intent) {
        boolean multi = tripType.equals("multi");
        String locale = Locale.getDefault().getLanguage();
        try {
            // Indexes match places: 0 is the origin, 1 the destination and 2 the second origin,
            // which is looked up only when places has three slots.
            String[] queries = {intent.getStringExtra("from"), intent.getStringExtra("to"), intent.getStringExtra("from2")};
            Location[] places = new Location[multi ? 3 : 2];
            for (int i = 0; i < places.length; i++) {
                ArrayList<Location> found = body(service.queryNewLocation(queries[i], locale));
                // An empty lookup stops the whole search with a message naming the query. Since no
                // preference is written inside this loop, the stored search stays as it was.
                if (found.isEmpty()) {
                    // Formatted before posting because the loop index i is not effectively final
                    // and cannot be captured by the lambda.
                    String notFound = getString(R.string.place_not_found, queries[i]);
                    runOnUiThread(() -> showMessage(notFound));
                    return;
                }
                // Only the first match is used, however many the lookup returns.
                places[i] = found.get(0);
            }

            YearMonth month = YearMonth.parse(intent.getStringExtra("month"));
            Calendar firstDay = Calendar.getInstance();
            // clear() zeroes every field first, so the Calendar holds midnight of day 1 rather
            // than the current time. Calendar months start at 0, hence getMonthValue() - 1.
            firstDay.clear();
            firstDay.set(month.getYear(), month.getMonthValue() - 1, 1);
            preferences.setOrigin(places[0]);
            preferences.setDestination(places[1]);
            // Wrapped in a new ArrayList because setSelectedMonths takes an ArrayList and
            // singletonList alone is immutable.
            preferences.setSelectedMonths(new ArrayList<>(Collections.singletonList(new Months(firstDay))));

            DateTimeFormatter day = DateTimeFormatter.ofPattern("dd/MM/yyyy");
            String dateFrom = month.atDay(1).format(day);
            // atEndOfMonth accounts for month length and leap years, so a leap February ends on
            // day 29.
            String dateTo = month.atEndOfMonth().format(day);
            ArrayList<ArrayList<Booking>> groups;
            if (multi) {
                // Note the argument order: the second origin (places[2]) goes before the
                // destination (places[1]). Only this branch writes bookingGroups.
                groups = body(service.queryNewSearchMulti(places[0].getCode(), places[2].getCode(), places[1].getCode(), dateFrom, dateTo, ALL_DAY, ALL_DAY, locale));
                preferences.setBookingGroups(groups);
            } else {
                // A single search's list is wrapped as a one-group list so that list handles both
                // trip types the same way.
                groups = new ArrayList<>(Collections.singletonList(body(service.queryNewSearch(places[0].getCode(), places[1].getCode(), dateFrom, dateTo, ALL_DAY, ALL_DAY, locale))));
            }
            // bookings always holds the first group, which for a multi search is the first
            // origin's; it decides the row count and whether Filters shows.
            preferences.setBookings(groups.get(0));
            runOnUiThread(() -> list(groups));
        } catch (IOException | RuntimeException e) {
            // The cause goes only to the debug log; the user sees the generic message.
            preferences.log("search failed: " + e);
            runOnUiThread(() -> showMessage(getString(R.string.search_failed)));
        }
    }

    /**
     * Executes synchronously on the calling thread. A non-2xx status becomes an IOException
     * carrying the code, for example "HTTP 500".
     */
    private static <T> T body(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (!response.isSuccessful())
            throw new IOException("HTTP " + response.code());
        return response.body();
    }

    /**
     * One row per position; for "multi" the row holds the booking of each group at that position.
     */
    private void list(ArrayList<ArrayList<Booking>> groups) {
        // Row i reads position i of every group, so each group must be at least as long as the
        // first. An empty first group gives no rows and the no-flights message.
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < groups.get(0).size(); i++) {
            StringBuilder row = new StringBuilder();
            for (ArrayList<Booking> group : groups) {
                Booking booking = group.get(i);
                // The departure is sliced by position: characters 0–10 give the date and 11–16
                // give HH:mm, so a local time ending T07:10:00.000Z prints "07:10".
                String departure = booking.getLocal_departure();
                // In multi rows each group's leg goes on its own line.
                if (row.length() > 0)
                    row.append('\n');
                row.append(booking.getFly_from()).append(" → ").append(booking.getFly_to())
                        .append("  ").append(departure, 0, 10).append(' ').append(departure, 11, 16)
                        .append("  ").append(preferences.getCurrencySymbol()).append(booking.getPrice());
            }
            rows.add(row.toString());
        }
        results.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // Visibility follows the stored unfiltered bookings, not the rows shown, so a filter that
        // keeps nothing still leaves Filters reachable.
        filters.setVisibility(preferences.getBookings().isEmpty() ? View.GONE : View.VISIBLE);
        if (rows.isEmpty())
            showMessage(getString(R.string.no_flights));
        else
            message.setVisibility(View.GONE);
    }

    private void showMessage(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }

    private void openFilters() {
        Bundle arguments = new Bundle();
        arguments.putString("type", tripType);
        Fragment filter = FilterFragment.newInstance();
        filter.setArguments(arguments);
        // replace keeps at most one panel in filter_container; a second tap swaps in a fresh one.
        getSupportFragmentManager().beginTransaction().replace(R.id.filter_container, filter).commit();
    }

    /** Lists the bookings that the filters kept (for "multi", the kept groups). */
    public void showFilteredResults(String type) {
        // type is the caller's, not tripType. "multi" relists the filtered groups; anything else
        // wraps the filtered bookings as a single group.
        list(type.equals("multi") ? preferences.getFilteredBookingGroups()
                : new ArrayList<>(Collections.singletonList(preferences.getFilteredBookings())));
    }

    public void closeFilters() {
        Fragment filter = getSupportFragmentManager().findFragmentById(R.id.filter_container);
        // Does nothing when no panel is open.
        if (filter != null)
            getSupportFragmentManager().beginTransaction().remove(filter).commit();
    }
}
