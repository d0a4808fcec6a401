package DraviLin;

import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JEditorPane;

import org.junit.Test;

import stubs.AppletHost;

public class AppletTest {

    @Test
    public void initOpensTheClientConnectedToTheServer() throws Exception {
        Ui.server();
        AppletHost.main(new String[0]);
        CMAppWindow w = Ui.window(CMAppWindow.class);
        assertTrue(w.np.connected);
        assertTrue(w.browser instanceof AppletHost);
        List<JEditorPane> areas = Ui.all(w.sin[0], JEditorPane.class);
        Ui.waitFor("the decisions from the decision file", () -> areas.get(0).getText().contains("http://localhost/simpo/101"));
    }
}
