/*
 * Activities run under Robolectric, and the search finishes on a worker thread that posts back to
 * a main looper Robolectric runs only when told. search therefore pairs start with waitUntil,
 * whose polling gives the worker time and idle runs what it posted. openFilters, panel and rows
 * read the screen the way a user would.
 */
package app.galbenia.client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.galbenia.client.activities.FlightsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starting FlightsActivity and reading its screen in tests. */
public final class Screens {

    private Screens() {
    }

    /** Starts FlightsActivity with the given extras, name and value in turn. */
    public static FlightsActivity start(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightsActivity.class);
        // Reads the varargs in name/value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        // setup() drives create, start, resume and visible, so onCreate's worker thread is already
        // running when this returns.
        return Robolectric.buildActivity(FlightsActivity.class, intent).setup().get();
    }

    /** Starts FlightsActivity with a search, and waits until it shows its results or a message. */
    public static FlightsActivity search(String... extras) throws InterruptedException {
        FlightsActivity activity = start(extras);
        TextView message = activity.findViewById(R.id.tv_message);
        String searching = activity.getString(R.string.searching);
        // Done when the message is hidden, meaning rows show, or when it holds anything but the
        // searching text, such as place-not-found.
        waitUntil(() -> message.getVisibility() == View.GONE || !message.getText().toString().equals(searching));
        return activity;
    }

    /** Runs what is due on the main thread until done holds, for at most 10 seconds. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is checked before each sleep, so a timeout fails at most one poll late.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            // The sleep gives the worker thread time; idle then runs whatever it posted with
            // runOnUiThread.
            Thread.sleep(20);
            idle();
        }
    }

    public static void idle() {
        // Runs every task already due on the paused main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Filters and gives the filter panel's view. */
    public static View openFilters(FlightsActivity activity) {
        activity.findViewById(R.id.btn_filters).performClick();
        // The click commits a fragment transaction, which only runs here, before the fragment is
        // looked up.
        idle();
        return panel(activity).getView();
    }

    public static Fragment panel(FlightsActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.filter_container);
    }

    public static List<String> rows(FlightsActivity activity) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.lv_results)).getAdapter();
        // A missing adapter, before any list is set, counts as no rows.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            rows.add((String) adapter.getItem(i));
        return rows;
    }
}
