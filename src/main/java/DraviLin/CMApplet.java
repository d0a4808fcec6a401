/*
 * Applet entry point: it builds the decision-file URL from the code base and the location
 * parameter, opens a CMAppWindow against the code-base host, and passes the applet context to the
 * window and to each of its Sinotico components.
 */
package DraviLin;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JButton;

public class CMApplet extends JApplet {

    private CMAppWindow app;
    private URL url;
    private String server_host;
    JButton btn = new JButton("View Frame");
    
    /** Initializes the applet CMApplet */
    public void init() {
    
        Container c = getContentPane();
        c.add(btn);
        btn.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // app is assigned later in init, so the button only works once init has finished; it
            // reshows a frame that close has hidden.
            app.setVisible(true);
            app.setAutoRequestFocus(true);
          }
        });

        String location=getParameter("location");
        String host=getCodeBase().getHost();
        int port=getCodeBase().getPort();
        setHost(host);
        String all=null;

        if (host.equalsIgnoreCase("")) {
            all="http://simpo.example:7070/simpo/DecisionFile.txt";
        } else {
            all="http://"+host+":"+port+location;
        }

        Logger.Log1("URL: "+all);
        setURL(all);
        app=new CMAppWindow(new NetworkProxy(host),url);
        // This is set after construction, so the window's constructor runs with browser still
        // null.
        app.browser=getAppletContext();
        for (Sinotico s : app.sin) s.browser=app.browser;
        app.setVisible(true);

    }
    
    /** Start method does nothing */
    public void start() {
    }
    
    /** Host access method */
    public void setHost(String h) {
        server_host=h;
    }
    
    public String getHost() {
        return(server_host);
    }
    
    public void setURL(String s) {
      
      try {
         // On a malformed string, url keeps its previous value, which is null on first use, and
         // the window receives that.
         url  = new URL( s );
      } catch (MalformedURLException urlException) {
         urlException.printStackTrace();
      }
    }
    
    public URL getURL() {
       return(url);
    }
    
}
