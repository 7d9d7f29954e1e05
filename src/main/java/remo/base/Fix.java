package remo.base;

import java.util.Calendar;

import remo.spatial.Point;

/**
 * A Fix is one position of a moving object at one time.
 */
public final class Fix {

    /**
     * position of the object
     */
    private final Point point;

    /**
     * time of the position
     */
    private final Calendar calendar;

    /**
     * Fix constructor.
     * 
     * @param point
     *            position of the object
     * @param calendar
     *            time of the position
     */
    public Fix(Point point, Calendar calendar) {
        this.point = point;
        // The Calendar is cloned, so later changes to the caller's Calendar do not move this Fix.
        this.calendar = (Calendar) calendar.clone();
    }

    /**
     * @return the time in milliseconds since the epoch
     */
    public long getSumMillis() {
        return calendar.getTimeInMillis();
    }

    /**
     * @return the position
     */
    public Point getPoint() {
        return point;
    }

    /**
     * @return a new Calendar with the time of the Fix
     */
    public Calendar getCalendar() {
        // The clone keeps callers from changing the time of the Fix.
        return (Calendar) calendar.clone();
    }

    /**
     * Report on the Fix.
     */
    public void report() {
        System.out.println("Hi, I'm a fix at " + calendar.getTime() + " on point:");
        point.report();
    }
}
