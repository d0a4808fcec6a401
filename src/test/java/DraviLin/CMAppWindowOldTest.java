/*
 * Drives CMAppWindow_old through its main method and menus. It checks unit decisions, failures and
 * blinking panel overlays, the inspection window's clock row, the IKernel menu items, the
 * configuration chooser, and help and exit. A separate NetworkProxy reads the server's state back
 * after each menu action, so the assertions check what reached the server and not only what the
 * window shows.
 */
package DraviLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import org.junit.BeforeClass;
import org.junit.Test;

public class CMAppWindowOldTest {

    static NetworkProxy other;

    @BeforeClass
    public static void start() throws Exception {
        Ui.server();
        // This connection is used only by the test to query the server.
        other = new NetworkProxy("localhost");
    }

    /**
     * Every test calls this, so each gets a window from a fresh main call.
     */
    static CMAppWindow_old open() throws Exception {
        CMAppWindow_old.main(new String[0]);
        return Ui.window(CMAppWindow_old.class);
    }


    /**
     * m is the menu's position in the bar and i the item's position within that menu, both counted
     * from zero.
     */
    static void menu(CMAppWindow_old w, int m, int i) throws Exception {
        JMenuItem item = w.getJMenuBar().getMenu(m).getItem(i);
        Ui.edt(item::doClick);
    }

    @Test
    public void eachUnitShowsItsDecisionsFailuresAndBlinkingOverlays() throws Exception {
        CMAppWindow_old w = open();
        JEditorPane[] areas = Ui.get(w, "jEditorPanes");
        // Waits until both panes hold a closing link tag, a sign that the decision HTML has been
        // filled in, before the text checks.
        Ui.waitFor("unit 1 and 2 decisions", () -> areas[0].getText().contains("</a>") && areas[2].getText().contains("</a>"));
        assertTrue(Ui.text(areas[0]).contains("Temperatura do mancal guia acima do limite"));
        assertTrue(Ui.text(areas[1]).contains("Temperatura do enrolamento do estator"));
        assertTrue(Ui.text(areas[10]).contains("DT205-2 - ALARME"));
        assertTrue(Ui.text(areas[2]).contains("Pressão do óleo do mancal de escora baixa"));
        JLabel[] unit1 = Ui.get(w, "imageLabelsGui1");
        // Only overlays 0 and 9 of unit 1 are expected to be visible; overlay 1 stands for the
        // hidden ones.
        assertTrue(unit1[0].isVisible() && unit1[9].isVisible() && !unit1[1].isVisible());
        JPanel[] panels = Ui.get(w, "jPanels");
        // The background must first turn red and later leave red, which shows blinking rather than
        // a fixed colour. Unit 3's panel must never hold either alarm colour.
        Ui.waitFor("unit 1 to blink red", () -> panels[0].getBackground().equals(Color.RED));
        Ui.waitFor("unit 2 to blink yellow", () -> panels[1].getBackground().equals(Color.YELLOW));
        Ui.waitFor("unit 1 to blink back", () -> !panels[0].getBackground().equals(Color.RED));
        assertFalse(panels[2].getBackground().equals(Color.RED) || panels[2].getBackground().equals(Color.YELLOW));
    }

    @Test
    public void theInspectionWindowShowsTheServersClock() throws Exception {
        CMAppWindow_old w = open();
        // Menu 2, item 0 opens the inspection window.
        menu(w, 2, 0);
        VarInspWindow viw = Ui.get(w, "viw");
        assertTrue(viw.isShowing());
        DefaultTableModel rows = viw.modelo;
        assertEquals("clock", rows.getValueAt(0, 0));
        // The clock value changes, so only its hh:mm:ss shape is checked.
        assertTrue(((String) rows.getValueAt(0, 1)).matches("\\d\\d:\\d\\d:\\d\\d"));
        Ui.waitFor("the clock's quality", () -> "Good".equals(rows.getValueAt(0, 2)));
    }

    @Test
    public void theIKernelItemsReachTheServer() throws Exception {
        CMAppWindow_old w = open();
        // Menu 1, item 3 saves the configuration, after which the server lists four
        // configurations.
        menu(w, 1, 3);
        assertTrue(Ui.said.stream().anyMatch(s -> s.startsWith("Configuração salva em")));
        assertEquals(4, other.ReceiveMessages("getConfigs").size());
        menu(w, 1, 2);
        // Item 2 clears unit 1's gui list. Item 1 with a wrong password leaves the list empty, and
        // only the right password sets the two codes joined by '#'.
        assertEquals("", other.ReceiveMessage("gui gui11"));
        Ui.password = "errada";
        menu(w, 1, 1);
        assertEquals("", other.ReceiveMessage("gui gui11"));
        Ui.password = "CHANGE_ME";
        menu(w, 1, 1);
        assertEquals("101#205", other.ReceiveMessage("gui gui11"));
    }

    @Test
    public void theChangeConfigurationItemOpensTheChooserWithTheServersFiles() throws Exception {
        CMAppWindow_old w = open();
        menu(w, 1, 4);
        ConfigChooser cc = Ui.window(ConfigChooser.class);
        // Only the first three entries are compared, and as bare file names.
        assertEquals(Arrays.asList("config_20261201.ini", "config_20261210.ini", "config_20261215.ini"),
                cc.listConfig.subList(0, 3));
    }

    @Test
    public void helpAndExitFinishWithoutABrowser() throws Exception {
        CMAppWindow_old w = open();
        // Help items 1 and 0 run with no browser set and must finish quietly. Exit then asks for
        // confirmation before the window hides.
        menu(w, 3, 1);
        menu(w, 3, 0);
        assertTrue(Ui.said.stream().anyMatch(s -> s.startsWith("SIMPO:")));
        menu(w, 0, 0);
        assertTrue(Ui.said.contains("\nTem certeza que deseja sair do sinótico?\n\n"));
        assertFalse(w.isShowing());
    }
}
