/*
 * Runs as a JUnit case only to drive the app. The backend on port 8080 is stopped in finally even
 * when the search or the drawing fails. Any search property left unset falls back to a default
 * (Lisbon, Madrid, Paris, the month shown, single).
 */
package app.galbenia.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import app.galbenia.client.activities.FlightsActivity;

import backend.BackendServer;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, no test: run by the README's command (the Maven profile "start"). It starts
 * the backend replacement from stubs/, then FlightsActivity under Robolectric with the search
 * given as properties (from, from2, to, month, type), waits for the results, prints the rows that
 * the screen shows and saves a picture of the screen to target/flights.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlightsStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(8080);
        try {
            String type = System.getProperty("type", "single");
            // Extras alternate name and value. from2 is passed even for single, where the activity
            // looks up only two places.
            FlightsActivity activity = Screens.search("from", System.getProperty("from", "Lisbon"),
                    "from2", System.getProperty("from2", "Madrid"), "to", System.getProperty("to", "Paris"),
                    "month", System.getProperty("month", "2027-03"), "type", type);

            TextView message = activity.findViewById(R.id.tv_message);
            // Only a visible message is printed, so a successful search prints its rows alone.
            if (message.getVisibility() == View.VISIBLE)
                System.out.println(message.getText());
            // Multi rows hold one line per leg; swapping each newline for a bar keeps every row on
            // one console line.
            for (String row : Screens.rows(activity))
                System.out.println(row.replace("\n", "  |  "));

            View screen = activity.getWindow().getDecorView();
            // The decor view is drawn onto a bitmap of its own size. NATIVE graphics mode makes
            // Robolectric render real pixels.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // FileOutputStream needs target/ to exist already; PNG ignores the quality value.
            try (OutputStream out = new FileOutputStream("target/flights.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture of the screen: target/flights.png");
        } finally {
            server.stop();
        }
    }
}
