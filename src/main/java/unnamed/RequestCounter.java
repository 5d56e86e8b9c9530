/*
 * Counts granted requests in a fixed one-hour window kept in static fields, so the limit covers
 * the whole process.
 */
package unnamed;

// Banner requests are limited to MAX_PER_HOUR an hour.
public class RequestCounter {
    private static final int MAX_PER_HOUR = 120;
    private static long hourStart = 0;
    private static int count = 0;

    public static boolean canRequest() {
        long now = System.currentTimeMillis();
        if (now - hourStart >= 3600000L) {
            hourStart = now;
            count = 0;
        }
        // A refused call is not counted, so the 121st and later calls stay false until the hour
        // ends.
        if (count >= MAX_PER_HOUR) {
            return false;
        }
        count++;
        return true;
    }
}
