/*
 * Gson creates instances through the no-argument constructor and fills the fields by their
 * serialized names. Only city and code have getters.
 */
package app.galbenia.client.support.kiwi;

import com.google.gson.annotations.SerializedName;

/**
 * A place as the server's location lookup gives it: its code, its name and its city.
 */
public class Location {

    @SerializedName(value = "code")
    private String code;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "city")
    private String city;

    public Location() {

    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }
}
