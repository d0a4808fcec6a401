package DraviLin;

/* The Configuration / Profile structure
 */
public class Conf {    
    /**
     * Static settings are shared, so a change made at runtime reaches every class that reads them.
     */
    public static int DebugTimer          = 10000;
    
    public static int AppSweepTimer        = 5000;
    public static int RuleSweepTimer       = 5000;
    public static int StatusSweepTimer     = 2000;
    
    // The server's host comes from the system property simpo.server, e.g. -Dsimpo.server=localhost.
    public static String DefaultServerAddress = System.getProperty("simpo.server", "simpo-server.example");
    public static String DefaultDecisionFileURL = "http://" + DefaultServerAddress + ":7070/simpo/DecisionFile.txt";
    public static int ConnectionPort = 4451;
    public static int TransferPort = 4452;
    // The passwords come from system properties, so a site sets its own, e.g. -Dsimpo.password=...
    public static String OperatorPassword = System.getProperty("simpo.password", "senha");
    public static String ShutdownPassword = System.getProperty("simpo.shutdownpassword", "CHANGE_ME");
    
}
