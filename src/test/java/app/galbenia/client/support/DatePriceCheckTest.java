/*
 * Converts an Orders into a DatePriceCheck and back, and checks that the ids and the very same
 * dates list survive both ways. It then checks that DoubleToLatLng keeps valid coordinates and
 * normalizes the others as LatLng does.
 */
package app.galbenia.client.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import app.galbenia.client.classes.Orders;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatePriceCheckTest {

    @Test
    public void ordersCopyToDatePriceCheckAndBackByMatchingGetters() throws Exception {
        List<String> dates = Arrays.asList("2027-03-05", "2027-03-12");
        Orders order = new Orders("o1", "u1", "check", "1700000000", true, "open", "flight", null);
        order.setStringOrderAvDates(dates);

        DatePriceCheck check = new DatePriceCheck().OrderToPricing(order);
        assertEquals("o1", check.getOrder_id());
        assertEquals("u1", check.getOrder_ownerid());
        // assertSame requires the list itself to be passed on, not a copy, so a change to it shows
        // in both objects.
        assertSame(dates, check.getStringOrderAvDates());
        assertNotNull(check.getArrivalAirport());

        Orders back = check.PricingToOrder(check);
        assertEquals("o1", back.getOrder_id());
        assertEquals("u1", back.getOrder_ownerid());
        assertSame(dates, back.getStringOrderAvDates());
        assertEquals(null, back.getOrder_status());
    }

    @Test
    public void doublesBecomeALatLngWithLatitudeClampedAndLongitudeWrapped() {
        LatLng lisbon = new DatePriceCheck().DoubleToLatLng(38.7, -9.1);
        assertEquals(38.7, lisbon.latitude, 1e-9);
        assertEquals(-9.1, lisbon.longitude, 1e-9);
        LatLng outside = new DatePriceCheck().DoubleToLatLng(100.0, 200.0);
        // LatLng clamps latitude to 90 and wraps longitude into -180 to 180, so 200 becomes 200 -
        // 360 = -160.
        assertEquals(90.0, outside.latitude, 1e-9);
        assertEquals(-160.0, outside.longitude, 1e-9);
    }
}
