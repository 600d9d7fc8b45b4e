/*
 * Declares the Retrofit HTTP endpoints the client calls. They cover order actions, place lookup
 * and flight search, password recovery and URL shortening, plus card, customer and charge requests
 * whose JSON bodies the caller builds as RequestBody. Each method only returns a Call, so nothing
 * is sent until the caller executes or enqueues it. Every path starts with a slash, which Retrofit
 * resolves against the host of the configured base URL rather than appending it to the base path.
 */
package app.galbenia.client.network;

import app.galbenia.client.support.kiwi.Booking;
import app.galbenia.client.support.kiwi.Location;

import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GetDataService {

    @GET("/client/accept/{orderId}/{driverId}")
    Call<String> acceptOrder(@Path("orderId") String orderId, @Path("driverId") String driverId);

    @POST("/paggi/cards")
    Call<Object> addNewCard(@Body RequestBody jsonBody);

    @GET("/client/cancel/{orderId}/{clientId}")
    Call<String> cancelOrder(@Path("orderId") String orderLocator, @Path("clientId") String clientOwnerId);

    /**
     * Every argument fills one path segment, so Retrofit percent-encodes free text such as
     * additionalInfo. A slash inside a value becomes %2F instead of starting a new segment, and a
     * null argument makes Retrofit throw before any request is built.
     */
    @GET("/client/change/{orderId}/{clientId}/{bestTime}/{additionalInfo}")
    Call<String> changeOrder(@Path("orderId") String orderLocator, @Path("clientId") String clientOwnerId, @Path("bestTime") String bestTime, @Path("additionalInfo") String additionalInfo);

    @GET("/client/complete/{orderId}/{driverId}")
    Call<String> completeOrder(@Path("orderId") String orderLocator, @Path("driverId") String driverOwnerId);

    @POST("/paggi/customers")
    Call<Object> newCustomer(@Body RequestBody jsonBody);

    @GET("/client/location/{newQuery}/{locale}")
    Call<ArrayList<Location>> queryNewLocation(@Path("newQuery") String userQuery, @Path("locale") String userLocale);

    @GET("/client/search/{flyFrom}/{flyTo}/{flyDays}/{retFlyDays}/{flyHr}/{retFlyHr}/{locale}")
    Call<ArrayList<Booking>> queryNewSearch(@Path("flyFrom") String departureLocation, @Path("flyTo") String arrivalLocation, @Path("flyDays") String dateFrom, @Path("retFlyDays") String dateTo, @Path("flyHr") String departureTimeRange, @Path("retFlyHr") String arrivalTimeRange, @Path("locale") String responseLocale);

    /**
     * Shares the /client/search/ prefix with queryNewSearch but carries a second origin segment,
     * giving eight path segments instead of seven. The response body is read as a list of Booking
     * lists.
     */
    @GET("/client/search/{flyFrom}/{flyFrom2p}/{flyTo}/{flyDays}/{retFlyDays}/{flyHr}/{retFlyHr}/{locale}")
    Call<ArrayList<ArrayList<Booking>>> queryNewSearchMulti(@Path("flyFrom") String departureLocation1, @Path("flyFrom2p") String departureLocation2, @Path("flyTo") String arrivalLocation, @Path("flyDays") String dateFrom, @Path("retFlyDays") String dateTo, @Path("flyHr") String departureTimeRange, @Path("retFlyHr") String arrivalTimeRange, @Path("locale") String responseLocale);

    @GET("/client/recover/{orderId}/{clientId}")
    Call<String> recoverOrder(@Path("orderId") String orderLocator, @Path("clientId") String clientOwnerId);

    @GET("/service/recover-password/{email}")
    Call<String> recoverPassword(@Path("email") String accountEmail);

    @GET("/client/refute/{orderId}/{driverId}")
    Call<String> refuteOrder(@Path("orderId") String orderLocator, @Path("driverId") String driverOwnerId);

    /**
     * The caller-supplied address goes out as the X-Forwarded-For header, and Retrofit leaves that
     * header out when the value is null.
     */
    @POST("/paggi/charges")
    Call<Object> requestCharge(@Header("X-Forwarded-For") String userIP, @Body RequestBody jsonBody);

    /**
     * Returns the raw ResponseBody without conversion; the caller has to read and close it.
     */
    @GET("/service/shorten/YOUR_SHORTEN_API_KEY/{url}")
    Call<ResponseBody> shortenURL(@Path("url") String baseUrl);

    @PUT("/paggi/customers/{clientId}")
    Call<Object> updateCustomer(@Path("clientId") String clientOwnerId, @Body RequestBody jsonBody);
}
