/*
 * Tests one CMAppWindow opened through main and shared by all the tests. It covers a unit panel's
 * decisions, failures and overlays, the banner following the server's debug mode, login gating of
 * the configuration items, the simulated-tags switch, the inspection button, and the help menu's
 * about box, debug console and manual. Because the window and the server are shared, each test
 * that logs in, changes the mode or sets a browser undoes it, so later tests find them as at the
 * start.
 */
package DraviLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

public class CMAppWindowTest {

    static CMAppWindow w;
    static NetworkProxy other;

    @BeforeClass
    public static void start() throws Exception {
        Ui.server();
        CMAppWindow.main(new String[0]);
        w = Ui.window(CMAppWindow.class);
        // A second proxy sends commands and reads state back, as an outside client would.
        other = new NetworkProxy("localhost");
    }


    @Test
    public void aUnitPanelShowsItsDecisionsFailuresAndOverlays() throws Exception {
        List<JEditorPane> areas = Ui.all(w.sin[0], JEditorPane.class);
        // The test waits on pane 1, then reads panes 0 and 2 straight away.
        Ui.waitFor("unit 1 decisions", () -> Ui.text(areas.get(1)).contains("Temperatura do enrolamento do estator"));
        assertTrue(Ui.text(areas.get(0)).contains("Temperatura do mancal guia acima do limite"));
        assertTrue(Ui.text(areas.get(0)).contains("Vibração elevada no mancal combinado"));
        assertTrue(Ui.text(areas.get(2)).contains("DT205-2 - ALARME"));
        JLabel[] overlays = Ui.get(w.sin[0], "imageLabelsGui1");
        for (int i = 0; i < overlays.length; i++) {
            // Exactly overlays 0 and 9 must be visible; a failure message names the overlay index
            // that failed.
            assertEquals("overlay " + i, i == 0 || i == 9, overlays[i].isVisible());
        }
    }

    @Test
    public void theBannerFollowsTheServersDebugMode() throws Exception {
        JButton banner = Ui.get(w, "bOperationType");
        Ui.waitFor("normal operation", () -> banner.getText().equals("Operação Normal"));
        // A mode change sent through the other proxy must reach the banner without any click in
        // the window.
        other.ReceiveMessage("debugmode 1");
        Ui.waitFor("simulated tags", () -> banner.getText().equals("Teste: Tags Simuladas"));
        other.ReceiveMessage("debugmode 0");
        Ui.waitFor("normal operation again", () -> banner.getText().equals("Operação Normal"));
    }

    @Test
    public void onlyTheRightPasswordEnablesTheConfigurationItems() throws Exception {
        JMenuItem login = Ui.get(w, "mLogin");
        List<JMenuItem> items = Arrays.asList(Ui.get(w, "mDebugMode"), Ui.get(w, "mEditarTags"),
                Ui.get(w, "mEditarRegras"), Ui.get(w, "mDesligarServidor"));
        // A wrong password and one that differs only in letter case must both leave every item
        // disabled.
        Ui.password = "errada";
        Ui.edt(login::doClick);
        Ui.password = "SENHA";
        Ui.edt(login::doClick);
        for (JMenuItem i : items) assertFalse(i.getText(), i.isEnabled());
        Ui.password = "senha";
        // The right password enables all four items and relabels the item Logout. A further click
        // logs out, disables them again and restores the Login label.
        Ui.edt(login::doClick);
        for (JMenuItem i : items) assertTrue(i.getText(), i.isEnabled());
        assertEquals("Logout", login.getText());
        Ui.edt(login::doClick);
        for (JMenuItem i : items) assertFalse(i.getText(), i.isEnabled());
        assertEquals("Login", login.getText());
    }

    @Test
    public void simularTagsSwitchesTheServersDebugMode() throws Exception {
        JMenuItem login = Ui.get(w, "mLogin");
        JCheckBoxMenuItem simular = Ui.get(w, "mDebugMode");
        Ui.password = "senha";
        Ui.edt(login::doClick);
        // Each click on the checkbox item toggles the server's debug mode, which reads back as the
        // strings true and false.
        Ui.edt(simular::doClick);
        assertEquals("true", other.ReceiveMessage("debugmode"));
        Ui.edt(simular::doClick);
        assertEquals("false", other.ReceiveMessage("debugmode"));
        // Logs out so later tests start with the items disabled.
        Ui.edt(login::doClick);
    }

    @Test
    public void theToolbarInspectionButtonOpensTheInspectionWindow() throws Exception {
        JButton b = Ui.get(w, "bInspecao");
        Ui.edt(b::doClick);
        VarInspWindow viw = Ui.get(w, "viw");
        assertTrue(viw.isShowing());
    }

    @Test
    public void theHelpMenuShowsAboutTheDebugConsoleAndTheManual() throws Exception {
        JMenuItem sobre = Ui.get(w, "mSobre"), debug = Ui.get(w, "mDebugView"), conteudo = Ui.get(w, "mConteudo");
        JButton ajuda = Ui.get(w, "bAjuda");
        Ui.edt(sobre::doClick);
        assertTrue(Ui.said.stream().anyMatch(s -> s.startsWith("SIMPO:")));
        Ui.edt(debug::doClick);
        assertTrue(DebugFrame.console.isShowing());
        // With no browser set, this click must finish without showing anything or throwing.
        Ui.edt(conteudo::doClick);

        List<Object> shown = new ArrayList<>();
        // A dynamic proxy stands in for the applet context and records the first argument of every
        // call made on it, which is the URL asked for.
        w.browser = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { AppletContext.class }, (proxy, m, args) -> shown.add(args[0]));
        Ui.edt(conteudo::doClick);
        Ui.edt(ajuda::doClick);
        URL manual = new URL("http://localhost/SIMPO/apresentacao/docs/manuais/manualoperacao.pdf");
        // The menu item and the toolbar button must each ask once for the same manual URL.
        assertEquals(Arrays.asList(manual, manual), shown);
        // Cleared so the shared window has no browser for the other tests.
        w.browser = null;
    }
}
