/*
 * Parses the backend server's flights file into Booking objects with Gson. It then checks that the
 * top-level fields, the price conversion and the route legs reach their getters.
 */
package app.galbenia.client.support.kiwi;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BookingTest {

    @Test
    public void theServersSearchJsonParsesIntoBookingsFlightsAndConversions() {
        // The backend replacement's flights, in the server's JSON shape.
        List<Booking> bookings = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("/backend/flights.json"), StandardCharsets.UTF_8),
                new TypeToken<List<Booking>>() { }.getType());

        Booking booking = bookings.get(2);
        assertEquals(Arrays.asList("LIS", "Lisbon", "CDG", "Paris", "80", "2027-03-29T14:30:00.000Z"), Arrays.asList(booking.getFly_from(),
                booking.getCity_from(), booking.getFly_to(), booking.getCity_to(), booking.getPrice(), booking.getUtc_departure()));
        assertEquals(Arrays.asList("IB", "TP"), booking.getAirlines());
        assertEquals("80", booking.getConversion().getEuro_price());
        assertEquals("86", booking.getConversion().getUsd_price());

        Flight back = booking.getRoute().get(2);
        assertEquals(3, booking.getRoute().size());
        assertEquals("MAD", booking.getRoute().get(0).getFlyTo());
        // A delta of 0 makes the float comparison exact; the third leg is the one flagged as the
        // return.
        assertEquals(1.0f, back.getIs_return(), 0f);
        assertEquals("2027-04-01T09:15:00.000Z", back.getLocal_departure());
    }
}
