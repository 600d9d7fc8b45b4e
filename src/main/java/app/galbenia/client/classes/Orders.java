/*
 * Holds one order's data as plain fields with getters and setters, with no logic of its own. The
 * eight-argument constructor fills the id, owner, price-check date, timestamp, completion flag,
 * status, type and bookings; the comment, price, time, paid flag and available dates are set only
 * through setters. Both lists are stored and returned as the same references the caller passes in.
 */
package app.galbenia.client.classes;

import app.galbenia.client.support.kiwi.Booking;

import java.util.ArrayList;
import java.util.List;

public class Orders {
    private String order_comment;
    //preisvorschlag
    private String order_price;
    //bevorzugte leerungs zeit
    private String order_time;
    //kunde hat gezahlt
    private boolean paid;
    /**
     * Not set by either constructor, so it is null until setStringOrderAvDates is called.
     */
    private List<String> stringOrderAvDates;


    private String order_id;
    private String order_ownerid;
    private String datePriceCheck;
    private String timestamp;
    private boolean clientCompleted;
    private String order_status;
    private String order_type;
    /**
     * Typed as ArrayList rather than List, so callers of the constructor and setBookings must pass
     * that concrete type.
     */
    private ArrayList<Booking> bookings;

    public Orders() {
    }

    /**
     * Leaves order_comment, order_price, order_time and stringOrderAvDates null and paid false.
     */
    public Orders(String order_id, String order_ownerid, String datePriceCheck, String timestamp, boolean clientCompleted, String order_status, String order_type, ArrayList<Booking> bookings) {
        this.order_id = order_id;
        this.order_ownerid = order_ownerid;
        this.datePriceCheck = datePriceCheck;
        this.timestamp = timestamp;
        this.clientCompleted = clientCompleted;
        this.order_status = order_status;
        this.order_type = order_type;
        this.bookings = bookings;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing bookings changes this order's
     * list.
     */
    public ArrayList<Booking> getBookings() {
        return bookings;
    }

    public String getDatePriceCheck () {return datePriceCheck; }

    public String getOrder_comment() {
        return order_comment;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_ownerid() { return order_ownerid; }

    public String getOrder_price() {
        return order_price;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOrder_type() {
        return order_type;
    }

    /**
     * May return null, since no constructor sets this list.
     */
    public List<String> getStringOrderAvDates() {
        return stringOrderAvDates;
    }

    public boolean isClientCompleted() {
        return clientCompleted;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show in
     * this order.
     */
    public void setBookings(ArrayList<Booking> bookings) {
        this.bookings = bookings;
    }

    public void setClientCompleted(boolean clientCompleted) {
        this.clientCompleted = clientCompleted;
    }

    public void setDatePriceCheck (String datePriceCheck) { this.datePriceCheck = datePriceCheck; }

    public void setOrder_comment(String order_comment) {
        this.order_comment = order_comment;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_ownerid(String order_ownerid) {
        this.order_ownerid = order_ownerid;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setStringOrderAvDates(List<String> stringOrderAvDates) {
        this.stringOrderAvDates = stringOrderAvDates;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
