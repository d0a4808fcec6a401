/*
 * Stand-in for the applet's host, a browser's applet viewer, which is not rebuilt: an example that
 * does the host's part for CMApplet and no more. Its stub gives a code base on this machine and the
 * "location" parameter of the decision file; its context prints what it is asked to show. It puts
 * the applet in a frame and calls init().
 *
 * Start (after "mvn package", with the server stand-in running):
 *   java -cp "target/classes:target/lib/*" stubs/AppletHost.java
 */
package stubs;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JFrame;

import DraviLin.CMApplet;

public class AppletHost implements AppletStub, AppletContext {

    public static void main(String[] args) {
        CMApplet applet = new CMApplet();
        applet.setStub(new AppletHost());
        JFrame frame = new JFrame("CMApplet");
        frame.add(applet);
        frame.setSize(200, 80);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        applet.init();
        frame.setVisible(true);
    }

    // AppletStub
    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return getCodeBase();
    }

    public URL getCodeBase() {
        try {
            return new URL("http://localhost:7070/simpo/");
        } catch (MalformedURLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public String getParameter(String name) {
        return name.equals("location") ? "/simpo/DecisionFile.txt" : null;
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
    }

    // AppletContext
    public AudioClip getAudioClip(URL url) {
        return null;
    }

    public Image getImage(URL url) {
        return null;
    }

    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration<Applet> getApplets() {
        return Collections.emptyEnumeration();
    }

    public void showDocument(URL url) {
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target) {
        System.out.println("Show document (" + target + "): " + url);
    }

    public void showStatus(String status) {
        System.out.println("Status: " + status);
    }

    public void setStream(String key, InputStream stream) {
    }

    public InputStream getStream(String key) {
        return null;
    }

    public Iterator<String> getStreamKeys() {
        return Collections.emptyIterator();
    }
}
