/*
 * Checks the applet's client window. init must open a CMAppWindow whose network proxy is connected
 * and whose browser is the applet's host. A decision link clicked in a unit panel must reach the
 * host's showDocument only while that panel has a browser.
 */
package DraviLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.AppletHost;

public class AppletTest {

    /** The applet's host, whose context records what it is asked to show. */
    static class Host extends AppletHost {
        /**
         * Each showDocument call adds one entry of URL, a space and the target, so the test can
         * compare the exact calls in order.
         */
        final List<String> shown = new ArrayList<>();

        @Override
        public void showDocument(URL url, String target) {
            shown.add(url + " " + target);
        }
    }

    static Host host = new Host();
    static CMAppWindow w;

    @BeforeClass
    public static void start() throws Exception {
        Ui.server();
        CMApplet applet = new CMApplet();
        applet.setStub(host);
        // The CMAppWindow is looked up only after init has run.
        Ui.edt(applet::init);
        w = Ui.window(CMAppWindow.class);
    }

    @Test
    public void initOpensTheClientConnectedToTheServer() throws Exception {
        assertTrue(w.np.connected);
        assertTrue(w.browser == host);
        List<JEditorPane> areas = Ui.all(w.sin[0], JEditorPane.class);
        // The first editor pane of unit panel 0 holds the decisions. Its link is the host, /simpo/
        // and the code, as DecisionSerializableFile.toString finishes it.
        Ui.waitFor("the decisions from the decision file", () -> areas.get(0).getText().contains("http://localhost/simpo/101"));
    }

    /** Clicks the first link of a unit panel's decisions, as the operator does. */
    static void clickFirstLink(JEditorPane pane) throws Exception {
        Ui.edt(() -> {
            try {
                HTMLDocument doc = (HTMLDocument) pane.getDocument();
                // One past the first anchor's start falls inside the link text, so the click lands
                // on the link and not on its edge.
                Rectangle r = pane.modelToView(doc.getIterator(HTML.Tag.A).getStartOffset() + 1);
                pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                        r.x, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
        });
    }

    @Test
    public void aDecisionLinkIsShownByTheBrowserAndIgnoredWithoutOne() throws Exception {
        JEditorPane decisions = Ui.all(w.sin[0], JEditorPane.class).get(0);
        Ui.waitFor("a decision link", () -> decisions.getText().contains("http://localhost/simpo/101"));
        clickFirstLink(decisions);
        assertEquals(Arrays.asList("http://localhost/simpo/101 _blank"), host.shown);

        // With the panel's browser cleared, a second click must leave the recorded list at its
        // single entry.
        w.sin[0].browser = null;
        clickFirstLink(decisions);
        assertEquals(1, host.shown.size());
    }
}
