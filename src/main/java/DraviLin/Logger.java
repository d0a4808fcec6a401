package DraviLin;

/**
 * Log lines of the four parts of the client: 1 the monitoring window and its pollers, 2 the rule
 * editor, 3 the tag tables, 4 the main window's sweep.
 */
public class Logger {

    public static void Log1(String s) {
        log(1, s);
    }

    public static void Log2(String s) {
        log(2, s);
    }

    public static void Log3(String s) {
        log(3, s);
    }

    public static void Log4(String s) {
        log(4, s);
    }

    private static void log(int n, String s) {
        System.out.println("[" + n + "] " + s);
    }
}
