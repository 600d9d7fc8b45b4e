/*
 * Holds one item's text fields, the nullable kg and m3 strings, two service flags, an order
 * quantity and eight integer fields named apartment_1p to house_4p, and moves them between Android
 * components as a Parcel. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order, because a Parcel stores values by position and not by name. Items sort by
 * description, and apartment1 prunes a collection through its iterator so that only items whose
 * apartment_1p is not zero remain.
 */
package app.galbenia.client.classes;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Iterator;

public class Items implements Parcelable, Comparable<Items> {
    private String itemid;
    private String name;
    private String description;

    private String img_icon_path;
    /**
     * kg and m3 are the only fields that get a presence byte in the Parcel, so any new nullable
     * field added here needs matching handling in both Parcel methods.
     */
    private String kg;
    private String m3;

    private String room;
    private boolean shortService;
    private boolean fullService;

    /**
     * Changed step by step through addQty_neworder and subQty_neworder; setQty_neworder bypasses
     * the lower bound those keep.
     */
    private int qty_neworder;

    private int apartment_1p;
    private int apartment_2p;
    private int apartment_3p;
    private int apartment_4p;

    private int house_1p;
    private int house_2p;
    private int house_3p;
    private int house_4p;


//costruttore
public Items() {
}

    //Costruttore + Parcelable
    protected Items(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them, so a mismatch shifts every
        // later value into the wrong field.
        itemid = in.readString();
        name = in.readString();
        description = in.readString();

        img_icon_path = in.readString();
        // A 0 byte means writeToParcel found kg null and wrote no string after the flag, so no
        // string is read here either.
        if (in.readByte() == 0) {
            kg = null;
        } else {
            kg = in.readString();
        }
        if (in.readByte() == 0) {
           m3 = null;
        } else {
            m3 = in.readString();
        }

        room = in.readString();
        // Booleans travel as one byte each; any nonzero byte reads back as true.
        shortService = in.readByte() != 0;
        fullService = in.readByte() != 0;

        qty_neworder = in.readInt();

        apartment_1p = in.readInt();
        apartment_2p = in.readInt();
        apartment_3p = in.readInt();
        apartment_4p = in.readInt();

        house_1p = in.readInt();
        house_2p = in.readInt();
        house_3p = in.readInt();
        house_4p = in.readInt();

    }

    /**
     * Android uses this static CREATOR to rebuild Items from a Parcel and to size arrays of them,
     * so it must stay public, static and named CREATOR.
     */
    public static final Creator<Items> CREATOR = new Creator<Items>() {
        @Override
        public Items createFromParcel(Parcel in) {
            return new Items(in);
        }

        @Override
        public Items[] newArray(int size) {
            return new Items[size];
        }
    };

    /**
     * Works only on the iterator passed in and never reads this object's fields. It removes, from
     * the collection behind the iterator, every element whose apartment_1p is 0; for example,
     * items with values 0, 2 and 0 leave only the one with 2.
     */
    public Iterator<Items> apartment1(Iterator<Items> itemsIterator) {
        while(itemsIterator.hasNext()) {
            Items items = itemsIterator.next();
            if (items.getApartment_1p() == 0) {
                // Removing through the iterator rather than the collection avoids a
                // ConcurrentModificationException; an iterator without remove support throws
                // UnsupportedOperationException here.
                itemsIterator.remove();
            }
        }
        // The returned iterator is the same object and is already at its end, so the pruned items
        // are read from the source collection.
        return itemsIterator;
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemid);
        dest.writeString(name);
        dest.writeString(description);

        dest.writeString(img_icon_path);
        // Writes a presence byte first (0 for null, 1 followed by the string otherwise), which the
        // constructor checks before reading.
        if (kg == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(kg);
        }
        if (m3 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(m3);
        }


        dest.writeString(room);
        dest.writeByte((byte) (shortService ? 1 : 0));
        dest.writeByte((byte) (fullService ? 1 : 0));


        dest.writeInt(qty_neworder);

        dest.writeInt(apartment_1p);
        dest.writeInt(apartment_2p);
        dest.writeInt(apartment_3p);
        dest.writeInt(apartment_4p);

        dest.writeInt(house_1p);
        dest.writeInt(house_2p);
        dest.writeInt(house_3p);
        dest.writeInt(house_4p);


    }

    @Override
    public int compareTo(@NonNull Items o) {
        // Orders items by String.compareTo on description, which is case sensitive, so "Zebra"
        // comes before "apple"; a null description on either side throws a NullPointerException.
        return description.compareTo(o.description);
    }

// set e get
public int getApartment_1p() {
    return apartment_1p;
}

public void setApartment_1p(int apartment_1p) {
    this.apartment_1p = apartment_1p;
}

public int getApartment_2p() {
    return apartment_2p;
}

public void setApartment_2p(int apartment_2p) {
    this.apartment_2p = apartment_2p;
}

public int getApartment_3p() {
    return apartment_3p;
}

public void setApartment_3p(int apartment_3p) {
    this.apartment_3p = apartment_3p;
}

public int getApartment_4p() {
    return apartment_4p;
}

public void setApartment_4p(int apartment_4p) {
    this.apartment_4p = apartment_4p;
}

public String getDescription() {
    return description;
}

public void setDescription(String description) {
    this.description = description;
}

public boolean getFullService() {
    return fullService;
}

public void setFullService(boolean fullService) {
    this.fullService = fullService;
}

public int getHouse_1p() {
    return house_1p;
}

public void setHouse_1p(int house_1p) {
    this.house_1p = house_1p;
}

public int getHouse_2p() {
    return house_2p;
}

public void setHouse_2p(int house_2p) {
    this.house_2p = house_2p;
}

public int getHouse_3p() {
    return house_3p;
}

public void setHouse_3p(int house_3p) {
    this.house_3p = house_3p;
}

public int getHouse_4p() {
    return house_4p;
}

public void setHouse_4p(int house_4p) {
    this.house_4p = house_4p;
}

public String getImg_icon_path() {
    return img_icon_path;
}

public void setImg_icon_path(String img_icon_path) {
    this.img_icon_path = img_icon_path;
}

public String getItemid() {
    return itemid;
}

public void setItemid(String itemid) {
    this.itemid = itemid;
}

public String getKg() {
    return kg;
}

public void setKg(String kg) {
    this.kg = kg;
}

public String getM3() {
    return m3;
}

public void setM3(String m3) {
    this.m3 = m3;
}

public String getName() {
    return name;
}

public void setName(String name) {
    this.name = name;
}

public int getQty_neworder() {
    return qty_neworder;
}

public void setQty_neworder(int qty_neworder) {
    this.qty_neworder = qty_neworder;
}

public String getRoom() {
    return room;
}

public void setRoom(String room) {
    this.room = room;
}

public boolean getShortService() {
    return shortService;
}

public void setShortService(boolean shortService) {
    this.shortService = shortService;
}

public void addQty_neworder() {
    this.qty_neworder += 1;
}

    public void subQty_neworder() {
    // Stops at 0, so calling this on a quantity of 0 leaves it at 0 rather than going negative.
    if (this.qty_neworder >= 1) {
        this.qty_neworder -= 1;
    }
}

}
