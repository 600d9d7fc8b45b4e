/*
 * Runs the real activity against a backend started once for the class on port 8080, so the
 * expected rows, cities and ids come from the data that backend serves. The cases share the
 * AppPreferences singleton and check both what is listed and what is stored.
 */
package app.galbenia.client.activities;

import static app.galbenia.client.Screens.idle;
import static app.galbenia.client.Screens.openFilters;
import static app.galbenia.client.Screens.panel;
import static app.galbenia.client.Screens.rows;
import static app.galbenia.client.Screens.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import app.galbenia.client.R;
import app.galbenia.client.support.kiwi.Booking;

import backend.BackendServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import storage.AppPreferences;

/** FlightsActivity searching through the backend replacement in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class FlightsActivityTest {

    /**
     * Static so the class-level hooks can start and stop it.
     */
    private static BackendServer server;

    private final AppPreferences preferences = AppPreferences.getInstance();

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theSearchListsTheBookingsAndFiltersThem() throws InterruptedException {
        FlightsActivity activity = search("from", "Lisbon", "to", "Paris", "month", "2027-03", "type", "single");

        List<String> rows = rows(activity);
        // The first row carries the route codes, the date and HH:mm cut from the local departure,
        // and the euro price.
        assertEquals(3, rows.size());
        assertEquals("LIS → CDG  2027-03-05 07:10  €120", rows.get(0));
        // The destination is the stored Location from the lookup, read through its city.
        assertEquals("Paris", preferences.getDestination().getCity());
        assertEquals(3, preferences.getBookings().size());

        View panel = openFilters(activity);
        // The first box is March; the last booking comes back in April.
        ((CheckBox) panel.findViewById(R.id.checkBox_sunday)).setChecked(false);
        panel.findViewById(R.id.btn_save).performClick();
        // Runs the work posted by save before the rows are read again.
        idle();

        rows = rows(activity);
        // One of three rows is left, and the panel has gone from filter_container.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains("2027-03-29"));
        assertNull(panel(activity));
    }

    @Test
    public void aMultiSearchKeepsItsFilteredGroupsAligned() throws InterruptedException {
        FlightsActivity activity = search("from", "Lisbon", "from2", "Madrid", "to", "Paris", "month", "2027-03", "type", "multi");
        // Two positions, each row holding one leg per origin.
        assertEquals(2, rows(activity).size());

        // The price slider at 0 sets the limit to the cheapest price, as FilterFragmentTest shows,
        // leaving one position.
        View panel = openFilters(activity);
        ((SeekBar) panel.findViewById(R.id.sb_maxprice)).setProgress(0);
        panel.findViewById(R.id.btn_save).performClick();
        idle();

        ArrayList<ArrayList<Booking>> groups = preferences.getFilteredBookingGroups();
        assertEquals(1, groups.get(0).size());
        assertEquals("LISCDG2027031210", groups.get(0).get(0).getId());
        // The kept legs share a group id, showing that the groups stayed aligned position by
        // position.
        assertEquals(groups.get(0).get(0).getGroup_id(), groups.get(1).get(0).getGroup_id());
        // Both legs sit on one row, split by a newline, in group order.
        assertEquals(List.of("LIS → CDG  2027-03-12 10:25  €95\nMAD → CDG  2027-03-12 12:15  €85"), rows(activity));
    }

    @Test
    public void aPlaceNotFoundShowsAMessageInsteadOfAList() throws InterruptedException {
        FlightsActivity activity = search("from", "Lisbon", "to", "Tokyo", "month", "2027-03", "type", "single");
        // The message names the query as typed, and the list has no adapter rows.
        assertEquals("Place not found: Tokyo", ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
        assertTrue(rows(activity).isEmpty());
    }
}
