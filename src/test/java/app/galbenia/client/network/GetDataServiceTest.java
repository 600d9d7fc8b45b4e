/*
 * Calls GetDataService, as RetrofitClientInstance builds it, against one BackendServer on port
 * 8080. The server runs from before the first test until after the last. Each test drives one
 * group of endpoints and checks the decoded bodies or the HTTP codes. The server's in-memory state
 * carries over between tests, so the assertions use fresh ids or results that do not depend on
 * test order.
 */
package app.galbenia.client.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.galbenia.client.support.kiwi.Booking;
import app.galbenia.client.support.kiwi.Location;

import backend.BackendServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/** GetDataService, as the app creates it, against the backend replacement in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class GetDataServiceTest {

    private static BackendServer server;

    private final GetDataService service = RetrofitClientInstance.getService(RuntimeEnvironment.getApplication());

    @BeforeClass
    public static void startServer() throws IOException {
        // The port is fixed, so if it is already taken, creating the server throws and every test
        // in the class fails.
        server = BackendServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The server parses these bodies as one JSON object, so text that is not a JSON object gets a
     * 400.
     */
    private static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json"), text);
    }

    private static List<String> ids(List<Booking> bookings) {
        List<String> ids = new ArrayList<>();
        for (Booking booking : bookings)
            ids.add(booking.getId());
        return ids;
    }

    @Test
    public void placesAreFoundByCodeNameOrCity() throws IOException {
        // The query is matched against each place's code, name and city, ignoring case. Matches
        // keep the order of places.json, so index 0 is the earlier match in that file.
        List<Location> found = service.queryNewLocation("fra", "en").execute().body();
        assertEquals(2, found.size());
        assertEquals("Porto", found.get(0).getCity());
        assertEquals("FRA", found.get(1).getCode());
        assertTrue(service.queryNewLocation("Tokyo", "en").execute().body().isEmpty());
    }

    @Test
    public void aSearchGivesTheRouteInTheDatesAndHours() throws IOException {
        // Days are dd/MM/yyyy and both ends count. The hour ranges are compared as HH:mm text, the
        // first against the outbound departure and the second against the first return leg's
        // departure.
        List<Booking> found = service.queryNewSearch("LIS", "CDG", "01/03/2027", "02/04/2027", "06:00-12:00", "19:00-23:59", "en").execute().body();
        assertEquals(List.of("LISCDG2027031210", "LISCDG2027040206"), ids(found));
        assertEquals("Paris", found.get(0).getCity_to());
        assertEquals("95", found.get(0).getConversion().getEuro_price());
    }

    @Test
    public void aMultiSearchPairsBookingsOfTheSameDay() throws IOException {
        ArrayList<ArrayList<Booking>> groups = service.queryNewSearchMulti("LIS", "MAD", "CDG", "01/03/2027", "30/04/2027", "00:00-23:59", "00:00-23:59", "en").execute().body();
        assertEquals(3, groups.get(0).size());
        assertEquals(3, groups.get(1).size());
        for (int i = 0; i < 3; i++) {
            Booking lisbon = groups.get(0).get(i);
            Booking madrid = groups.get(1).get(i);
            assertEquals("LIS", lisbon.getFly_from());
            assertEquals("MAD", madrid.getFly_from());
            assertEquals(lisbon.getGroup_id(), madrid.getGroup_id());
            assertEquals(lisbon.getLocal_departure().substring(0, 10), madrid.getLocal_departure().substring(0, 10));
            // The server adds the two prices, so prices 80 and 95, for example, give a sum_price
            // of 175 on both members of the pair.
            assertEquals(Integer.parseInt(lisbon.getPrice()) + Integer.parseInt(madrid.getPrice()), Integer.parseInt(lisbon.getSum_price()));
        }
    }

    @Test
    public void orderActionsAnswerTheNewStatus() throws IOException {
        // The server creates an order on first use, so order-1 needs no setup, and the status is
        // answered from the action alone.
        assertEquals("accepted", service.acceptOrder("order-1", "driver-1").execute().body());
        assertEquals("completed", service.completeOrder("order-1", "driver-1").execute().body());
        assertEquals("changed", service.changeOrder("order-2", "client-1", "mornings", "ring twice").execute().body());
        assertEquals("cancelled", service.cancelOrder("order-2", "client-1").execute().body());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void customersAndCardsAreKeptAndAChargeIsNeverPaid() throws IOException {
        Map<String, Object> customer = (Map<String, Object>) service.newCustomer(json("{\"name\":\"Ana\"}")).execute().body();
        String id = (String) customer.get("id");
        // The server merges the sent fields into the stored customer, skipping id, so the name
        // given at creation survives.
        Map<String, Object> updated = (Map<String, Object>) service.updateCustomer(id, json("{\"email\":\"ana@example.com\"}")).execute().body();
        assertEquals("Ana", updated.get("name"));
        assertEquals("ana@example.com", updated.get("email"));
        // Retrofit does not throw on an error status, so the 404 for an unknown id is read from
        // the response code.
        assertEquals(404, service.updateCustomer("nobody", json("{}")).execute().code());

        Map<String, Object> card = (Map<String, Object>) service.addNewCard(json("{\"customer_id\":\"" + id + "\"}")).execute().body();
        // Customers and cards take their ids from one counter with different prefixes, so a card
        // never gets the customer's id.
        assertNotEquals(id, card.get("id"));
        Map<String, Object> charge = (Map<String, Object>) service.requestCharge("127.0.0.1", json("{\"amount\":100}")).execute().body();
        assertEquals(false, charge.get("paid"));
        assertEquals("declined", charge.get("status"));
    }

    @Test
    public void passwordRecoveryNeedsAnEmailAddress() throws IOException {
        assertTrue(service.recoverPassword("ana@example.com").execute().body().contains("ana@example.com"));
        Response<String> bad = service.recoverPassword("ana").execute();
        assertFalse(bad.isSuccessful());
        assertEquals(400, bad.code());
    }

    @Test
    public void theSameUrlIsShortenedToTheSameLink() throws IOException {
        String first = shorten("https://example.com/a/b?c=1");
        // The server builds the link from the request's Host header, so this prefix holds while
        // the service calls localhost:8080.
        assertTrue(first.startsWith("http://localhost:8080/s/"));
        // The server keeps one code per URL, so a repeated URL gets its first code back.
        assertEquals(first, shorten("https://example.com/a/b?c=1"));
        assertNotEquals(first, shorten("https://example.com/other"));
    }

    private String shorten(String url) throws IOException {
        try (ResponseBody body = service.shortenURL(url).execute().body()) {
            return body.string();
        }
    }
}
