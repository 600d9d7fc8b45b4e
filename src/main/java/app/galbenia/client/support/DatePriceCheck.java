/*
 * Holds the data used for date and price checks: an order id, an owner id, a list of date strings
 * and two airport Locations. OrderToPricing and PricingToOrder walk the public methods of the
 * source object and pair each get-prefixed method with a set-prefixed method of the same suffix on
 * the target class. A value crosses only when both the name and the type line up. The airport
 * fields start as empty Locations, so they stay non-null until a setter replaces them.
 */
package app.galbenia.client.support;

import app.galbenia.client.classes.Orders;
import app.galbenia.client.support.kiwi.Location;

import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Method;
import java.util.List;

/*
 * Copies values between Orders and DatePriceCheck by matching
 * getter/is-method names to setters of the same property.
 */
public class DatePriceCheck {

    public List<String> getStringOrderAvDates() {
        return stringOrderAvDates;
    }

    public void setStringOrderAvDates(List<String> stringOrderAvDates) {
        this.stringOrderAvDates = stringOrderAvDates;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_ownerid() {
        return order_ownerid;
    }

    public void setOrder_ownerid(String order_ownerid) {
        this.order_ownerid = order_ownerid;
    }

    private List<String>  stringOrderAvDates;

    public Location getArrivalAirport() {
        return arrivalAirport;
    }

    public void setArrivalAirport(Location arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public Location getDepartureAirport() {
        return departureAirport;
    }

    public void setDepartureAirport(Location departureAirport) {
        this.departureAirport = departureAirport;
    }

    private Location arrivalAirport = new Location();
    private Location departureAirport = new Location();
    private String order_id;
    private String order_ownerid;

    /**
     * Both boxed arguments are unboxed for the LatLng constructor, so a null latitude or longitude
     * throws NullPointerException.
     */
    public LatLng DoubleToLatLng(Double latitude, Double longitude) {
        return new LatLng(latitude,longitude);
    }

    public DatePriceCheck OrderToPricing(Orders firstObj) throws Exception
    {
        final DatePriceCheck newObj = new DatePriceCheck();
        // getMethods also lists inherited public methods, so Object.getClass is visited too. It
        // maps to setClass, no such setter exists, and the caught NoSuchMethodException skips it.
        final Method[] methodsOfOrder = firstObj.getClass().getMethods();
        String methodName;
        for(Method method : methodsOfOrder){
            methodName = method.getName();
            try {
                if (methodName.startsWith("get"))
                {
                    final String setterName = methodName.replaceFirst("get", "set");
                    // The setter must take exactly the getter's return type. For example,
                    // getOrder_id returning String finds setOrder_id(String), but int against
                    // Integer throws NoSuchMethodException and that property is silently left
                    // unset.
                    final Method setterFromORDER = newObj.getClass().getMethod(setterName, method.getReturnType());

                    // A null argument array means no arguments, so a get-prefixed method that
                    // needs parameters throws IllegalArgumentException and is skipped. An
                    // exception thrown inside a getter arrives as InvocationTargetException, which
                    // is not caught and leaves through throws Exception.
                    final Object value = method.invoke(firstObj, null);
                    // DatePriceCheck's setters store the reference they receive, so the new object
                    // holds the very list and Location instances the getters returned, not copies.
                    setterFromORDER.invoke(newObj, value);
                }
                else if (methodName.startsWith("is"))
                {
                    final String setterName = methodName.replaceFirst("is", "set");
                    final Method setterFromORDER = DatePriceCheck.class.getMethod(setterName, method.getReturnType());

                    final Object value = method.invoke(firstObj, null);
                    setterFromORDER.invoke(this, value);
                }
            } catch (NoSuchMethodException | IllegalArgumentException e) {
            }
        }
        return newObj;
    }

    public Orders PricingToOrder(DatePriceCheck firstObj) throws Exception
    {
        final Orders newObj = new Orders();
        final Method[] methodsOfPricing = firstObj.getClass().getMethods();
        String methodName;
        for(Method method : methodsOfPricing){
            methodName = method.getName();
            try {
                if (methodName.startsWith("get"))
                {
                    final String setterName = methodName.replaceFirst("get", "set");
                    // Uses the same name-and-type pairing as OrderToPricing, this time reading
                    // DatePriceCheck getters and looking up setters on Orders.
                    final Method setterFromORDER = newObj.getClass().getMethod(setterName, method.getReturnType());

                    final Object value = method.invoke(firstObj, null);
                    setterFromORDER.invoke(newObj, value);
                }
                else if (methodName.startsWith("is"))
                {
                    final String setterName = methodName.replaceFirst("is", "set");
                    final Method setterFromORDER = Orders.class.getMethod(setterName, method.getReturnType());

                    final Object value = method.invoke(firstObj, null);
                    setterFromORDER.invoke(this, value);
                }
            } catch (NoSuchMethodException | IllegalArgumentException e) {
            }
        }
        return newObj;
    }
}
