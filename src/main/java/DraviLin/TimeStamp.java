package DraviLin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Conversions between epoch milliseconds and the texts the tables show.
 */
public class TimeStamp {

    public static String getStringTimeStamp(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * Reads back a time as TagTable shows it, dd/MM/yyyy HH:mm:ss. Bad text throws, as the other
     * columns' number parsing does.
     */
    public static long getLongTimeStamp(String s) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(s).getTime();
        } catch (ParseException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * A delay written as minutes and seconds, "5:00", or with hours before them, "1:05:00", in
     * milliseconds.
     */
    public static long getLongDelay(String s) {
        long seconds = 0;
        for (String part : s.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds * 1000;
    }
}
