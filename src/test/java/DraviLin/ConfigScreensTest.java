/*
 * Exercises the configuration screens against the server through one shared NetworkProxy.
 * ConfigChooser must delete and restore saved configurations, ConfigModifier2's group tree must
 * feed VarInspWindow, ConfigModifier must list groups and rename one, and ClientSocket must close
 * a proxy's socket. Each test reads the server's state back through the proxy after pressing a
 * control.
 */
package DraviLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConfigScreensTest {

    static NetworkProxy np;

    @BeforeClass
    public static void start() throws Exception {
        Ui.server();
        np = new NetworkProxy("localhost");
    }

    /**
     * Dispatches a single left-button press at (1,1) inside the component, straight to that
     * component.
     */
    static void press(Component c) throws Exception {
        Ui.edt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false,
                MouseEvent.BUTTON1)));
    }

    /**
     * Gives the display strings of the node's direct children, in model order.
     */
    static List<String> children(TreeModel m, Object node) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < m.getChildCount(node); i++) out.add(m.getChild(node, i).toString());
        return out;
    }

    @Test
    public void theConfigChooserListsFileNamesDeletesOneAndRestoresAnother() throws Exception {
        ConfigChooser cc = new ConfigChooser((List<String>) np.ReceiveMessages("getConfigs"), np);
        // The chooser holds bare file names, although the server lists full paths, as the check
        // after the delete shows.
        assertEquals(Arrays.asList("config_20261201.ini", "config_20261210.ini", "config_20261215.ini"), cc.listConfig);
        JList<?> list = Ui.get(cc, "jList1");
        Ui.edt(() -> list.setSelectedIndex(0));
        // Deleting the first entry must remove it from both the server's list and the chooser's
        // list model.
        press(Ui.get(cc, "jButton2"));
        assertEquals(Arrays.asList("C:\\SIMPO\\configs\\config_20261210.ini", "C:\\SIMPO\\configs\\config_20261215.ini"),
                np.ReceiveMessages("getConfigs"));
        assertEquals(2, list.getModel().getSize());

        Ui.edt(() -> list.setSelectedIndex(0));
        // Restoring a configuration must warn of a restart, hide the chooser and leave debug mode
        // off.
        press(Ui.get(cc, "jButton1"));
        assertTrue(Ui.said.contains("O Servidor será reiniciado"));
        assertFalse(cc.isShowing());
        assertEquals("false", np.ReceiveMessage("debugmode"));
    }

    @Test
    public void theGroupTreeHoldsEachGroupsTagsAndADoubleClickInspectsOne() throws Exception {
        VarInspWindow v = new VarInspWindow(np);
        ConfigModifier2 cm = new ConfigModifier2(np, v);
        JTree tree = Ui.get(cm, "tree");
        TreeModel m = tree.getModel();
        Object root = m.getRoot();
        // The root's children are the two units and Assetview. Assetview holds full tag names
        // taken from different units.
        assertEquals(Arrays.asList("UGH1", "UGH2", "Assetview"), children(m, root));
        Object ugh1 = m.getChild(root, 0);
        assertEquals(Arrays.asList("Mancal", "Gerador"), children(m, ugh1));
        assertEquals(Arrays.asList("Gerador", "Turbina"), children(m, m.getChild(root, 1)));
        Object temperaturas = m.getChild(m.getChild(ugh1, 0), 0);
        assertEquals("Temperaturas", temperaturas.toString());
        assertEquals(Arrays.asList("UGH1.Mancal.TempGuia", "UGH1.Mancal.TempEscora"), children(m, temperaturas));
        assertEquals(Arrays.asList("UGH1.Mancal.TempGuia", "UGH2.Turbina.Vibracao"), children(m, m.getChild(root, 2)));

        // Builds a path down to the first tag under Temperaturas. ProcessSelection is called
        // directly with that path's row, standing in for a double click.
        TreePath tag = new TreePath(new Object[] { root, ugh1, m.getChild(ugh1, 0), temperaturas, m.getChild(temperaturas, 0) });
        Ui.edt(() -> {
            tree.setSelectionPath(tag);
            cm.ProcessSelection(tree.getRowForPath(tag), tag);
        });
        assertEquals("UGH1.Mancal.TempGuia", v.modelo.getValueAt(0, 0));
        // The inspection window's first row then holds that tag and its current value as text.
        assertEquals("62.4", v.modelo.getValueAt(0, 1));
    }

    @Test
    public void theGroupListsHoldEachPartOnceAndAGroupIsRenamedOnTheServer() throws Exception {
        ConfigModifier cm = new ConfigModifier(np);
        JList<?> groups = Ui.get(cm, "jList1"), sub1 = Ui.get(cm, "jList2"), sub2 = Ui.get(cm, "jList3");
        // Each part appears once: two groups, three first-level subgroups, and Medicoes third in
        // the second-level list.
        assertEquals(2, groups.getModel().getSize());
        assertEquals(3, sub1.getModel().getSize());
        assertEquals("Medicoes", sub2.getModel().getElementAt(2));

        JCheckBox group = Ui.get(cm, "Group");
        Ui.edt(() -> {
            group.setSelected(true);
            groups.setSelectedIndex(1);
        });
        // Renaming the second group to UGH9 must show up in the server's group list.
        Ui.filler = p -> p.setInputValue("UGH9");
        press(Ui.get(cm, "edit"));
        Ui.filler = p -> { };
        assertTrue(np.ReceiveMessages("listofgroups").contains("UGH9.Turbina.Medicoes"));
        // The proxy renames the group back on the server, and the next edit press must leave the
        // original name in the list.
        np.SendMessage("edit Group UGH9 UGH2");
        press(Ui.get(cm, "edit"));
        assertTrue(np.ReceiveMessages("listofgroups").contains("UGH2.Turbina.Medicoes"));
    }

    @Test
    public void aClientSocketClosesTheProxysConnection() throws Exception {
        NetworkProxy p = new NetworkProxy("localhost");
        // The socket is built on the configured connection port together with the proxy. Once its
        // thread has ended, the proxy's socket must be closed.
        ClientSocket cs = new ClientSocket(Conf.ConnectionPort, p);
        cs.start();
        cs.join();
        assertTrue(p.sock.isClosed());
    }
}
