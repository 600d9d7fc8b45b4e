/*
 * Wraps one Calendar, which FlightsActivity sets to midnight on the first day of the searched
 * month.
 */
package app.galbenia.client.classes;

import java.util.Calendar;

/**
 * One selected month of a search, held as a Calendar.
 */
public class Months {
    private Calendar calendar;

    public Months(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }
}
