/*
 * Exercises Items through its Parcelable round trip, its natural order, its pruning by
 * apartment_1p and its quantity helpers. Robolectric supplies a working Parcel.
 */
package app.galbenia.client.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

    /**
     * Sets only the two fields that the ordering and pruning cases read.
     */
    private static Items item(String description, int apartment1) {
        Items item = new Items();
        item.setDescription(description);
        item.setApartment_1p(apartment1);
        return item;
    }

    @Test
    public void aParcelRoundTripKeepsEveryField() {
        Items item = item("Sofa", 1);
        item.setItemid("i1");
        item.setName("sofa");
        item.setImg_icon_path("icons/sofa.png");
        item.setM3("1.5");
        item.setRoom("living");
        item.setFullService(true);
        item.setQty_neworder(2);
        item.setApartment_2p(3);
        item.setApartment_3p(4);
        item.setApartment_4p(5);
        item.setHouse_1p(6);
        item.setHouse_2p(7);
        item.setHouse_3p(8);
        item.setHouse_4p(9);

        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Rewinds the parcel so that CREATOR reads from the start rather than after the written
        // data.
        parcel.setDataPosition(0);
        Items copy = Items.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(Arrays.asList("i1", "sofa", "Sofa", "icons/sofa.png", "1.5", "living"),
                Arrays.asList(copy.getItemid(), copy.getName(), copy.getDescription(), copy.getImg_icon_path(), copy.getM3(), copy.getRoom()));
        // kg was never set, so it must come back null.
        assertNull(copy.getKg());
        // Only full service was set, so short service reads false.
        assertEquals(Arrays.asList(false, true), Arrays.asList(copy.getShortService(), copy.getFullService()));
        // Each quantity was given a distinct value (quantity, apartments 1–4, houses 1–4), so any
        // swap of fields during the round trip would show.
        assertEquals(Arrays.asList(2, 1, 3, 4, 5, 6, 7, 8, 9), Arrays.asList(copy.getQty_neworder(), copy.getApartment_1p(),
                copy.getApartment_2p(), copy.getApartment_3p(), copy.getApartment_4p(),
                copy.getHouse_1p(), copy.getHouse_2p(), copy.getHouse_3p(), copy.getHouse_4p()));
    }

    @Test
    public void itemsSortByDescriptionAndApartment1DropsTheUnneeded() {
        Items table = item("Table", 1);
        Items bed = item("Bed", 0);
        Items chair = item("Chair", 2);
        List<Items> items = new ArrayList<>(Arrays.asList(table, bed, chair));

        // Sorted through Items' compareTo; description order gives Bed, Chair, Table.
        Collections.sort(items);
        assertEquals(Arrays.asList(bed, chair, table), items);

        // Removes Bed through the iterator, the one item whose apartment_1p is 0.
        new Items().apartment1(items.iterator());
        assertEquals(Arrays.asList(chair, table), items);
    }

    @Test
    public void quantityNeverGoesBelowZero() {
        Items item = new Items();
        item.addQty_neworder();
        item.subQty_neworder();
        // One addition then two subtractions: the second subtraction would reach -1, and the count
        // stays at 0.
        item.subQty_neworder();
        assertEquals(0, item.getQty_neworder());
    }
}
