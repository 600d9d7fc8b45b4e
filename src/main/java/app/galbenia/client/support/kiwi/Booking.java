/*
 * Gson-mapped model of one flight itinerary from the search endpoints: origin and destination
 * codes and cities, carriers, the list of Flight legs, prices with a nested currency Conversion,
 * departure and arrival times, and booking links. @SerializedName ties each field to its JSON key,
 * which lets a Java name differ from its key, as with fly_from reading flyFrom. Every value,
 * prices and timestamps included, is kept as the string received, and nothing here parses or
 * validates it.
 */
package app.galbenia.client.support.kiwi;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Booking {

    /**
     * A Java field name can change without affecting parsing as long as the annotation value stays
     * the same. Changing the value leaves the field null after parsing, because Gson ignores keys
     * it does not recognise and leaves missing fields at their defaults.
     */
    @SerializedName(value = "id")
    private String id;

    // -- Origin --

    @SerializedName(value = "flyFrom")
    private String fly_from;

    @SerializedName(value = "cityFrom")
    private String city_from;

    // -- Destination --

    @SerializedName(value = "flyTo")
    private String fly_to;

    @SerializedName(value = "cityTo")
    private String city_to;

    // -- Carriers and route --

    @SerializedName(value = "airline")
    private String airline;

    @SerializedName(value = "airlines")
    private ArrayList <String> airlines;

    /**
     * Each element is a Flight leg parsed with Flight's own key mapping; the list is null when the
     * key is absent.
     */
    @SerializedName(value = "route")
    private ArrayList <Flight> route;

    // --- Quotation --

    @SerializedName(value = "conversion")
    private Conversion conversion;

    /**
     * The price is a string, so any arithmetic or comparison needs parsing by the caller. Gson
     * accepts a JSON number here and stores its text.
     */
    @SerializedName(value = "price")
    private String price;

    @SerializedName(value = "sum_price")
    private String sum_price;

    /**
     * group_id and sum_price are not parameters of the all-fields constructor, so they stay null
     * unless Gson or a setter fills them.
     */
    @SerializedName(value = "group_id")
    private String group_id;

    // -- Schedules --

    @SerializedName(value = "local_departure")
    private String local_departure;

    /**
     * Local and UTC times are separate strings from the response, and nothing here converts one
     * into the other.
     */
    @SerializedName(value = "utc_departure")
    private String utc_departure;

    @SerializedName(value = "local_arrival")
    private String local_arrival;

    @SerializedName(value = "utc_arrival")
    private String utc_arrival;

    // -- Booking --

    @SerializedName(value = "booking_token")
    private String booking_token;

    @SerializedName(value = "deep_link")
    private String deep_link;

    /**
     * Gson can create instances through this no-argument constructor and then assign the fields
     * reflectively.
     */
    public Booking() {

    }

    /**
     * Parameters go to fields with different names: from and fromCity fill fly_from and city_from,
     * while to and toCity fill fly_to and city_to. Here price comes before conversion, unlike the
     * field order, so positional calls must follow this parameter list.
     */
    public Booking(String id, String from, String fromCity, String to, String toCity,
                   String airline, ArrayList<String> airlines, ArrayList<Flight> route,
                   String price, Conversion conversion, String local_departure,
                   String utc_departure, String local_arrival, String utc_arrival,
                   String booking_token, String deep_link
                   ) {

        this.id = id;

        this.fly_from = from;
        this.city_from = fromCity;

        this.fly_to = to;
        this.city_to = toCity;

        this.airline = airline;
        // Lists are stored by reference, so later changes to the caller's list show through
        // getAirlines and getRoute; the setters behave the same way.
        this.airlines = airlines;
        this.route = route;

        this.price = price;
        this.conversion = conversion;

        this.local_departure = local_departure;
        this.utc_departure = utc_departure;

        this.local_arrival = local_arrival;
        this.utc_arrival = utc_arrival;

        this.booking_token = booking_token;
        this.deep_link = deep_link;

    }

    public String getAirline() {
        return airline;
    }

    public ArrayList<String> getAirlines() {
        return airlines;
    }

    public String getBooking_token() {
        return booking_token;
    }

    public String getCity_from() {
        return city_from;
    }

    public String getCity_to() {
        return city_to;
    }

    public Conversion getConversion() {
        return conversion;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public String getFly_from() {
        return fly_from;
    }

    public String getFly_to() {
        return fly_to;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public String getLocal_arrival() {
        return local_arrival;
    }

    public String getLocal_departure() {
        return local_departure;
    }

    public String getPrice() {
        return price;
    }

    public ArrayList <Flight> getRoute() {
        return route;
    }

    public String getSum_price() {
        return sum_price;
    }

    public String getUtc_arrival() {
        return utc_arrival;
    }

    public String getUtc_departure() {
        return utc_departure;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public void setAirlines(ArrayList<String> airlines) {
        this.airlines = airlines;
    }

    public void setBooking_token(String booking_token) {
        this.booking_token = booking_token;
    }

    public void setCity_from(String city_from) {
        this.city_from = city_from;
    }

    public void setCity_to(String city_to) {
        this.city_to = city_to;
    }

    public void setConversion(Conversion conversion) {
        this.conversion = conversion;
    }

    public void setDeep_link(String deep_link) {
        this.deep_link = deep_link;
    }

    public void setFly_from(String fly_from) {
        this.fly_from = fly_from;
    }

    public void setFly_to(String fly_to) {
        this.fly_to = fly_to;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocal_arrival(String local_arrival) {
        this.local_arrival = local_arrival;
    }

    public void setLocal_departure(String local_departure) {
        this.local_departure = local_departure;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRoute(ArrayList<Flight> route) {
        this.route = route;
    }

    public void setSum_price(String sum_price) {
        this.sum_price = sum_price;
    }

    public void setUtc_arrival(String utc_arrival) {
        this.utc_arrival = utc_arrival;
    }

    public void setUtc_departure(String utc_departure) {
        this.utc_departure = utc_departure;
    }

    /**
     * Static nested type for the conversion object, whose BRL, EUR, GBP and USD keys map to
     * per-currency price strings. A currency missing from the response leaves its field null.
     */
    public static class Conversion {

        @SerializedName(value = "BRL")
        private String brl_price;

        @SerializedName(value = "EUR")
        private String euro_price;

        @SerializedName(value = "GBP")
        private String gbp_price;

        @SerializedName(value = "USD")
        private String usd_price;

        public String getBrl_price() {
            return brl_price;
        }

        public String getEuro_price() {
            return euro_price;
        }

        public String getGbp_price() {
            return gbp_price;
        }

        public String getUsd_price() {
            return usd_price;
        }

        public void setBrl_price(String brl_price) {
            this.brl_price = brl_price;
        }

        public void setEuro_price(String euro_price) {
            this.euro_price = euro_price;
        }

        public void setGbp_price(String gbp_price) {
            this.gbp_price = gbp_price;
        }

        public void setUsd_price(String usd_price) {
            this.usd_price = usd_price;
        }
    }
}
