/*
 * Holds one user's profile, address, contact, confirmation flags, dates and order counters as
 * plain fields. Most setters return this so calls can be chained, but setReferral_link,
 * setAddress_lat, setAddress_lng, setUser_date_lastaccess and the two total setters return void
 * and end a chain. Wrapper fields start null except total_sent_orders and total_accepted_orders,
 * which start at 0, while profileComplete and storeRating start false. No method keeps the
 * separate coordinate fields in step with latlng.
 */
package app.galbenia.client.classes;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Has no logic beyond storing values; nothing here validates email, phone or zipcode or keeps the
 * counters consistent with each other.
 */
public class Users {
    private String address;
    private String address_additional;

    /**
     * Boxed Double, so these are null until set; unboxing them as double while unset throws a
     * NullPointerException.
     */
    private Double address_lat;
    private Double address_lng;
    private String city;
    /**
     * Boxed Boolean with no initial value, so getClient returns null for a new Users rather than
     * false.
     */
    private Boolean client;
    private String email;
    private String firstname;
    private String gender;
    private String id;
    private String img_profile_url;
    private String lastname;
    private String phone;
    private String zipcode;
    /**
     * Set independently of address_lat and address_lng; updating one leaves the other unchanged.
     */
    private LatLng latlng;
    private String msgToken;
    /**
     * Stored and returned as the same list reference, so a caller changing it changes this user's
     * list.
     */
    private ArrayList<String> requestedOrders;

    private String user_date_registration;
    private String user_date_lastaccess;
    private String user_date_profileupdate;
    private String lastOrder;
    private String referral_link;

    private boolean emailConfirmed;
    private boolean phoneConfirmed;

    /**
     * Start false explicitly, the same as the default for a primitive boolean.
     */
    private boolean profileComplete = false;
    private boolean storeRating = false;

    /**
     * Start at 0 rather than null, unlike the other wrapper fields, so getters return 0 for a new
     * Users until a setter stores a different value or null.
     */
    private Integer total_sent_orders = 0;
    private Integer total_accepted_orders = 0;


    public Users() {
    }



    public String getAddress() {
        return address;
    }

    public String getAddress_additional() {
        return address_additional;
    }

    public Double getAddress_lat() {
        return address_lat;
    }

    public Double getAddress_lng() {
        return address_lng;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns null until setClient is called; auto-unboxing that into a boolean throws a
     * NullPointerException.
     */
    public Boolean getClient() {
        return client;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getImg_profile_url() { return img_profile_url; }

    public String getLastname() {
        return lastname;
    }

    public String getPhone() {
        return phone;
    }

    public String getZipcode() {
        return zipcode;
    }

    public LatLng getLatlng() {
        return latlng;
    }

    public boolean getProfileComplete() {
        return profileComplete;
    }

    public ArrayList<String> getRequestedOrders() {
        return requestedOrders;
    }

    public boolean getStoreRating() {
        return storeRating;
    }

    public String getMsgToken() { return msgToken; }

    public void setReferral_link(String referral_link) {
        this.referral_link = referral_link;
    }

    /**
     * Returns this, so calls chain, for example new
     * Users().setId(id).setEmail(email).setCity(city).
     */
    public Users setImg_profile_url(String img_profile_url) {
        this.img_profile_url = img_profile_url;
        return this;
    }

    public Users setAddress(String address) {
        this.address = address;
        return this;
    }

    public Users setAddress_additional(String address_additional) {
        this.address_additional = address_additional;
        return this;
    }

    /**
     * Returns void unlike most setters here, so it cannot sit in the middle of a chain of setter
     * calls.
     */
    public void setAddress_lat(Double address_lat) {
        this.address_lat = address_lat;
    }

    public void setAddress_lng(Double address_lng) {
        this.address_lng = address_lng;
    }

    public Users setCity(String city) {
        this.city = city;
        return this;
    }

    public Users setClient(Boolean client) {
        this.client = client;
        return this;
    }

    public Users setEmail(String email) {
        this.email = email;
        return this;
    }

    public Users setFirstname(String firstname) {
        this.firstname = firstname;
        return this;
    }

    public Users setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public Users setId(String id) {
        this.id = id;
        return this;
    }

    public Users setLastname(String lastname) {
        this.lastname = lastname;
        return this;
    }

    public Users setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public Users setZipcode(String zipcode) {
        this.zipcode = zipcode;
        return this;
    }

    public Users setLatlng(LatLng latlng) {
        this.latlng = latlng;
        return this;
    }

    public Users setProfileComplete(boolean profileComplete) {
        this.profileComplete = profileComplete;
        return this;
    }

    public Users setRequestedOrders(ArrayList<String> requestedOrders) {
        this.requestedOrders = requestedOrders;
        return this;
    }

    public Users setStoreRating(boolean storeRating) {
        this.storeRating = storeRating;
        return this;
    }

    public Users setMsgToken(String msgToken) {
        this.msgToken = msgToken;
        return this;
    }

    /**
     * Returns the boxed Integer, which is null only if a setter stored null.
     */
    public Integer getTotal_sent_orders() { return total_sent_orders; }

    public Integer getTotal_accepted_orders() { return total_accepted_orders; }

    /**
     * Accepts null or any value, with no check against total_sent_orders.
     */
    public void setTotal_accepted_orders(Integer total_accepted_orders) { this.total_accepted_orders = total_accepted_orders; }

    public void setTotal_sent_orders (Integer total_sent_orders) { this.total_sent_orders = total_sent_orders; }

    public String getUser_date_lastaccess() {
        return user_date_lastaccess;
    }

    public String getUser_date_registration() {
        return user_date_registration;
    }

    public Users setUser_date_registration(String user_date_registration) {
        this.user_date_registration = user_date_registration;
        return this;
    }

    public void setUser_date_lastaccess(String user_date_lastaccess) {
        this.user_date_lastaccess = user_date_lastaccess;
    }

    //data + ora dell'aggiornamento profilo
    public String getUser_date_profileupdate() {
        return user_date_profileupdate;
    }

    public Users setUser_date_profileupdate(String user_date_profileupdate) {
        this.user_date_profileupdate = user_date_profileupdate;
        return this;
    }


    //riferimento all'id dell'ultimo ordine fatto
    public String getLastOrder() {
        return lastOrder;
    }

    public Users setLastOrder(String lastOrder) {
        this.lastOrder = lastOrder;
        return this;
    }

    public String getReferral_link() {
        return referral_link;
    }

    public boolean getEmailConfirmed() {
        return emailConfirmed;
    }

    public boolean getPhoneConfirmed() {
        return phoneConfirmed;
    }

    public Users setEmailConfirmed(boolean emailConfirmed) {
        this.emailConfirmed = emailConfirmed;
        return this;
    }

    public Users setPhoneConfirmed(boolean phoneConfirmed) {
        this.phoneConfirmed = phoneConfirmed;
        return this;
    }
}
