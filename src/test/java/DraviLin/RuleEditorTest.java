/*
 * Drives RuleEditorWindow against SimpoServer, always acting on the Swing event thread. It opens
 * rule files from the ruleBase tree and checks the editor text and the rule list against what a
 * second NetworkProxy reads from the server. It also saves to the server and to a local file
 * through menu 0, searches, and edits through menu 1. The window is opened once for the whole
 * class, and its state carries from one test to the next, so each test first opens a file or sets
 * the text. Ui's operator thread answers every dialog and records its message in Ui.said.
 */
package DraviLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.junit.BeforeClass;
import org.junit.Test;

public class RuleEditorTest {

    /**
     * These fields are set once in start() and shared by every test; first holds the text the
     * editor shows before any file is opened.
     */
    static RuleEditorWindow w;
    static RSyntaxTextArea area;
    static NetworkProxy other;
    static String first;

    @BeforeClass
    public static void start() throws Exception {
        Ui.server();
        RuleEditorWindow.main(new String[0]);
        w = Ui.window(RuleEditorWindow.class);
        area = Ui.get(w, "textArea");
        first = area.getText();
        // This is a separate connection, so the assertions read the server directly rather than
        // through the window's own proxy.
        other = new NetworkProxy("localhost");
    }

    /**
     * Selects the ruleBase node whose label equals file, the last match in depth-first order if
     * several match. The double-click handler runs in the same event-thread task, so the selection
     * is already in place when it runs.
     */
    static void open(String file) throws Exception {
        JTree ruleBase = Ui.get(w, "ruleBase");
        Ui.edt(() -> {
            Enumeration<TreeNode> e = ((DefaultMutableTreeNode) ruleBase.getModel().getRoot()).depthFirstEnumeration();
            while (e.hasMoreElements()) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                if (n.toString().equals(file)) ruleBase.setSelectionPath(new TreePath(n.getPath()));
            }
            w.RuleBaseDoubleClick();
        });
    }

    /**
     * m is the menu index and i the item index. As the tests below use them, menu 0 holds 0 open
     * local, 1 save to server and 2 save local, and menu 1 holds 0 cut, 1 copy and 2 paste.
     */
    static void menu(int m, int i) throws Exception {
        JMenuItem item = w.getJMenuBar().getMenu(m).getItem(i);
        Ui.edt(item::doClick);
    }

    @Test
    public void aRuleFileOpensListsItsRulesAndIsSavedToTheServer() throws Exception {
        assertTrue(first.contains("porta_comandos=4451"));
        open("mancal.clp");
        // The editor shows the server's getregras lines joined with "\n", plus one trailing
        // newline.
        assertEquals(String.join("\n", other.ReceiveMessages("getregras mancal.clp")) + "\n", area.getText());
        JTree rules = Ui.get(w, "rules");
        // The rules tree fills in the background, so the test waits until the root has two
        // children.
        Ui.waitFor("the rules tree", () -> rules.getModel().getChildCount(rules.getModel().getRoot()) == 2);
        Object root = rules.getModel().getRoot();
        assertEquals("temp-mancal-guia-alta", rules.getModel().getChild(root, 0).toString());
        assertEquals("temp-mancal-escora-alta", rules.getModel().getChild(root, 1).toString());

        menu(0, 1);
        // The server-side save appears as a rule file whose name starts with "mancal.clp_", and
        // its rules must equal those of the original file.
        String saved = other.ReceiveMessages("getrulefiles").stream().filter(f -> f.startsWith("mancal.clp_"))
                .findFirst().orElseThrow(() -> new AssertionError("no saved copy on the server"));
        assertEquals(other.ReceiveMessages("getregras mancal.clp"), other.ReceiveMessages("getregras " + saved));
    }

    @Test
    public void findStepsForwardAndBackThroughTheMatches() throws Exception {
        open("gerador.clp");
        JTextField search = Ui.get(w, "searchField");
        JButton next = null, previous = null;
        for (JButton b : Ui.all(w.getContentPane(), JButton.class)) {
            if (b.getText().equals("Find Next")) next = b;
            if (b.getText().equals("Find Previous")) previous = b;
        }
        // The first Find Next selects the first "defrule" and the second moves past it. Find
        // Previous then returns to the first selection start.
        Ui.edt(() -> search.setText("defrule"));
        Ui.edt(next::doClick);
        int first = area.getSelectionStart();
        Ui.edt(next::doClick);
        int second = area.getSelectionStart();
        assertTrue(second > first);
        assertEquals("defrule", area.getSelectedText());
        Ui.edt(previous::doClick);
        assertEquals(first, area.getSelectionStart());

        Ui.edt(() -> search.setText("inexistente"));
        Ui.edt(next::doClick);
        // A term that is not present raises a dialog, which the operator thread confirms and
        // records in Ui.said.
        assertTrue(Ui.said.contains("Text not found"));
    }

    @Test
    public void aLocalCopyIsSavedAndOpenedAgain() throws Exception {
        open("gerador.clp");
        String text = area.getText();
        // The operator thread gives Ui.file to any file chooser it finds, so menu(0, 2) writes to
        // this file and menu(0, 0) reads it back.
        Ui.file = File.createTempFile("gerador", ".clp");
        menu(0, 2);
        assertEquals(text, new String(Files.readAllBytes(Ui.file.toPath()), "UTF-8"));
        Ui.edt(() -> area.setText(""));
        menu(0, 0);
        // The reopened text lacks the final newline, so one is appended before comparing.
        assertEquals(text, area.getText() + "\n");
    }

    @Test
    public void cutCopyAndPasteGoThroughTheClipboard() throws Exception {
        Ui.edt(() -> {
            area.setText("(defrule a)\n(defrule b)\n");
            // The range 0 to 12 is "(defrule a)" plus its newline, 11 + 1 characters. Cut leaves
            // "(defrule b)\n", and paste at caret 0 puts it back. Copying 12 to 24 ("(defrule
            // b)\n") and pasting at 0 then gives b, a, b.
            area.select(0, 12);
        });
        menu(1, 0);
        assertEquals("(defrule b)\n", area.getText());
        menu(1, 2);
        assertEquals("(defrule a)\n(defrule b)\n", area.getText());
        Ui.edt(() -> area.select(12, 24));
        menu(1, 1);
        Ui.edt(() -> area.setCaretPosition(0));
        menu(1, 2);
        assertEquals("(defrule b)\n(defrule a)\n(defrule b)\n", area.getText());
    }

    @Test
    public void aSaveWithoutATransferConnectionSaysItWasNotSent() throws Exception {
        int commands = Conf.ConnectionPort, transfer = Conf.TransferPort;
        // Pointing both ports at 1 leaves TransferFile no connection. The filler picks the
        // "Fechar" option in the dialog that follows. Conf is static and shared by all tests, so
        // the finally block restores the ports and the filler.
        Conf.ConnectionPort = Conf.TransferPort = 1;
        Ui.filler = p -> p.setValue("Fechar");
        try {
            String resp = new NetworkProxy("localhost").TransferFile("(defrule a)", "mancal.clp_1");
            assertTrue(resp, resp.contains("não enviado"));
        } finally {
            Ui.filler = p -> { };
            Conf.ConnectionPort = commands;
            Conf.TransferPort = transfer;
        }
    }
}
