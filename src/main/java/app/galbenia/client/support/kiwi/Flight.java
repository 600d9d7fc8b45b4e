/*
 * Gson-mapped model of one leg in a Booking route, covering fare details, city names and codes,
 * airports, carrier and flight numbers, and local and UTC times, each bound to its JSON key by
 * @SerializedName. Instances come from the no-argument constructor during parsing or from the
 * all-fields constructor. Plain getters and setters expose every field without conversion or
 * checks. Most fields are strings, but the return marker is a float, two flags are booleans and
 * flight_no is a boxed Integer, and these types decide how a missing key shows up.
 */
package app.galbenia.client.support.kiwi;

import com.google.gson.annotations.SerializedName;

public class Flight {

    @SerializedName(value = "fare_basis")
    private String fare_basis;

    @SerializedName(value = "fare_category")
    private String fare_category;

    @SerializedName(value = "fare_classes")
    private String fare_classes;

    @SerializedName(value = "fare_family")
    private String fare_family;

    @SerializedName(value = "last_seen")
    private String last_seen;

    @SerializedName(value = "refresh_timestamp")
    private String refresh_timestamp;

    /**
     * The JSON key is return, a Java keyword, so the annotation is what lets Gson map it to a
     * legal field name. The value is stored as a float, so a missing key reads back as 0.0 rather
     * than null.
     */
    @SerializedName(value = "return")
    private float is_return;

    /**
     * Primitive boolean flags default to false when the key is missing, so a false value cannot
     * tell an explicit false from an omitted key.
     */
    @SerializedName(value = "bags_recheck_required")
    private boolean bags_recheck_required;

    @SerializedName(value = "guarantee")
    private boolean guarantee;

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "combination_id")
    private String combination_id;

    /**
     * These use the same JSON keys as Booking's city_to and city_from but keep camel-case field
     * names.
     */
    @SerializedName(value = "cityTo")
    private String cityTo;

    @SerializedName(value = "cityFrom")
    private String cityFrom;

    @SerializedName(value = "cityCodeFrom")
    private String cityCodeFrom;

    @SerializedName(value = "cityCodeTo")
    private String cityCodeTo;

    @SerializedName(value = "flyTo")
    private String flyTo;

    @SerializedName(value = "flyFrom")
    private String flyFrom;

    @SerializedName(value = "airline")
    private String airline;

    @SerializedName(value = "operating_carrier")
    private String operating_carrier;

    @SerializedName(value = "equipment")
    private String equipment;

    /**
     * Boxed Integer, unlike the string operating_flight_no, so a missing value stays null and
     * unboxing it to int throws. A value Gson cannot read as an integer makes the whole parse
     * fail.
     */
    @SerializedName(value = "flight_no")
    private Integer flight_no;

    @SerializedName(value = "vehicle_type")
    private String vehicle_type;

    @SerializedName(value = "operating_flight_no")
    private String operating_flight_no;

    @SerializedName(value = "local_arrival")
    private String local_arrival;

    /**
     * Times are kept as the received strings, with each local and UTC pair stored separately;
     * nothing here parses or reconciles them.
     */
    @SerializedName(value = "utc_arrival")
    private String utc_arrival;

    @SerializedName(value = "local_departure")
    private String local_departure;

    @SerializedName(value = "utc_departure")
    private String utc_departure;


    /**
     * Sets equipment to null explicitly. Every field, this one included, keeps its Java default
     * (null, 0.0 or false) until Gson or a setter assigns it.
     */
    public Flight(){
        equipment = null;
    }

    /**
     * Parameters follow the field declaration order, which puts cityTo before cityFrom and flyTo
     * before flyFrom. Because 23 of the 27 are Strings, swapped arguments still compile. The only
     * non-String positions are is_return and the two flags (7 to 9) and flight_no (21).
     */
    public Flight(String fare_basis, String fare_category, String fare_classes, String fare_family, String last_seen, String refresh_timestamp, float is_return, boolean bags_recheck_required, boolean guarantee, String id, String combination_id, String cityTo, String cityFrom, String cityCodeFrom, String cityCodeTo, String flyTo, String flyFrom, String airline, String operating_carrier, String equipment, Integer flight_no, String vehicle_type, String operating_flight_no, String local_arrival, String utc_arrival, String local_departure, String utc_departure) {
        this.fare_basis = fare_basis;
        this.fare_category = fare_category;
        this.fare_classes = fare_classes;
        this.fare_family = fare_family;
        this.last_seen = last_seen;
        this.refresh_timestamp = refresh_timestamp;
        this.is_return = is_return;
        this.bags_recheck_required = bags_recheck_required;
        this.guarantee = guarantee;
        this.id = id;
        this.combination_id = combination_id;
        this.cityTo = cityTo;
        this.cityFrom = cityFrom;
        this.cityCodeFrom = cityCodeFrom;
        this.cityCodeTo = cityCodeTo;
        this.flyTo = flyTo;
        this.flyFrom = flyFrom;
        this.airline = airline;
        this.operating_carrier = operating_carrier;
        this.equipment = equipment;
        this.flight_no = flight_no;
        this.vehicle_type = vehicle_type;
        this.operating_flight_no = operating_flight_no;
        this.local_arrival = local_arrival;
        this.utc_arrival = utc_arrival;
        this.local_departure = local_departure;
        this.utc_departure = utc_departure;
    }

    public String getAirline() {
        return airline;
    }

    public String getCityCodeFrom() {
        return cityCodeFrom;
    }

    /**
     * City codes and city names are separate fields, and nothing keeps a code and its name
     * consistent when either setter is called.
     */
    public String getCityCodeTo() {
        return cityCodeTo;
    }

    public String getCityFrom() {
        return cityFrom;
    }

    public String getCityTo() {
        return cityTo;
    }

    public String getCombination_id() {
        return combination_id;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getFare_basis() {
        return fare_basis;
    }

    public String getFare_category() {
        return fare_category;
    }

    public String getFare_classes() {
        return fare_classes;
    }

    public String getFare_family() {
        return fare_family;
    }

    public Integer getFlight_no() {
        return flight_no;
    }

    public String getFlyFrom() {
        return flyFrom;
    }

    public String getFlyTo() {
        return flyTo;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the raw float read from the return key; it is not turned into a boolean here.
     */
    public float getIs_return() {
        return is_return;
    }

    public String getLast_seen() {
        return last_seen;
    }

    public String getLocal_arrival() {
        return local_arrival;
    }

    public String getLocal_departure() {
        return local_departure;
    }

    public String getOperating_carrier() {
        return operating_carrier;
    }

    public String getOperating_flight_no() {
        return operating_flight_no;
    }

    public String getRefresh_timestamp() {
        return refresh_timestamp;
    }

    public String getUtc_arrival() {
        return utc_arrival;
    }

    public String getUtc_departure() {
        return utc_departure;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public boolean isBags_recheck_required() {
        return bags_recheck_required;
    }

    public boolean isGuarantee() {
        return guarantee;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public void setBags_recheck_required(boolean bags_recheck_required) {
        this.bags_recheck_required = bags_recheck_required;
    }

    public void setCityCodeFrom(String cityCodeFrom) {
        this.cityCodeFrom = cityCodeFrom;
    }

    public void setCityCodeTo(String cityCodeTo) {
        this.cityCodeTo = cityCodeTo;
    }

    public void setCityFrom(String cityFrom) {
        this.cityFrom = cityFrom;
    }

    public void setCityTo(String cityTo) {
        this.cityTo = cityTo;
    }

    public void setCombination_id(String combination_id) {
        this.combination_id = combination_id;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setFare_basis(String fare_basis) {
        this.fare_basis = fare_basis;
    }

    public void setFare_category(String fare_category) {
        this.fare_category = fare_category;
    }

    public void setFare_classes(String fare_classes) {
        this.fare_classes = fare_classes;
    }

    public void setFare_family(String fare_family) {
        this.fare_family = fare_family;
    }

    /**
     * Accepts null, as the constructor does, so code that reads a Flight must check before
     * unboxing flight_no.
     */
    public void setFlight_no(Integer flight_no) {
        this.flight_no = flight_no;
    }

    public void setFlyFrom(String flyFrom) {
        this.flyFrom = flyFrom;
    }

    public void setFlyTo(String flyTo) {
        this.flyTo = flyTo;
    }

    public void setGuarantee(boolean guarantee) {
        this.guarantee = guarantee;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_return(float is_return) {
        this.is_return = is_return;
    }

    public void setLast_seen(String last_seen) {
        this.last_seen = last_seen;
    }

    public void setLocal_arrival(String local_arrival) {
        this.local_arrival = local_arrival;
    }

    public void setLocal_departure(String local_departure) {
        this.local_departure = local_departure;
    }

    public void setOperating_carrier(String operating_carrier) {
        this.operating_carrier = operating_carrier;
    }

    public void setOperating_flight_no(String operating_flight_no) {
        this.operating_flight_no = operating_flight_no;
    }

    public void setRefresh_timestamp(String refresh_timestamp) {
        this.refresh_timestamp = refresh_timestamp;
    }

    public void setUtc_arrival(String utc_arrival) {
        this.utc_arrival = utc_arrival;
    }

    public void setUtc_departure(String utc_departure) {
        this.utc_departure = utc_departure;
    }

    /**
     * Like every setter here, assigns without validation, so well-formed values depend on Gson and
     * on callers.
     */
    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }
}
