package geometry;

/** Bounds given to a CalendarItemStyle. */
public class Bounds {
}
