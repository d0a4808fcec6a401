/*
 * Checks both shutdown paths against SimpoServer. While a shutdown is refused the window stays
 * open and the server still answers "debugmode". Once it is confirmed the window hides, and later
 * NetworkProxy connections report that they are not connected. CMAppWindow needs a login and then
 * a confirmation. CMAppWindow_old needs the configured shutdown password, and a wrong password or
 * a cancelled prompt leaves the server running.
 */
package DraviLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import org.junit.Test;

public class ShutdownTest {

    @Test
    public void theServerIsShutDownAfterConfirmationAndOnlyWhileLoggedIn() throws Exception {
        Ui.server();
        CMAppWindow.main(new String[0]);
        CMAppWindow w = Ui.window(CMAppWindow.class);
        JButton shutdown = Ui.get(w, "bShutdown");
        Ui.edt(shutdown::doClick);
        assertTrue(w.isShowing());
        // A reply to "debugmode" shows the server is still up after a click made without logging
        // in.
        assertEquals("false", new NetworkProxy("localhost").ReceiveMessage("debugmode"));

        JMenuItem login = Ui.get(w, "mLogin");
        // The operator thread types Ui.password into any password field of a dialog it answers,
        // here the login dialog.
        Ui.password = "senha";
        Ui.edt(login::doClick);
        Ui.edt(shutdown::doClick);
        // The confirmation question was shown and answered with its first option.
        assertTrue(Ui.said.contains("\nTem certeza que deseja parar o servidor?\n\n"));
        assertFalse(w.isShowing());
        Ui.waitFor("the server to stop", () -> !new NetworkProxy("localhost").connected);
        JButton banner = Ui.get(w, "bOperationType");
        // After the server stops, the window's banner button switches to the communication-error
        // text.
        Ui.waitFor("the communication error", () -> banner.getText().equals("Erro de Comunicação"));
    }

    @Test
    public void theOldWindowShutsTheServerDownOnlyWithThePassword() throws Exception {
        Ui.server();
        // Conf is static, so this password also holds for any later test that reads it.
        Conf.ShutdownPassword = "senha-do-site";
        CMAppWindow_old.main(new String[0]);
        CMAppWindow_old w = Ui.window(CMAppWindow_old.class);
        JMenuItem shutdown = w.getJMenuBar().getMenu(1).getItem(0);
        Ui.password = "errada";
        Ui.edt(shutdown::doClick);
        assertTrue(w.isShowing());
        assertEquals("false", new NetworkProxy("localhost").ReceiveMessage("debugmode"));
        Ui.password = "CHANGE_ME";
        Ui.edt(shutdown::doClick);
        Ui.password = "senha-do-site";
        // Only the password prompt is cancelled. Because the filler sets a value, the operator
        // thread does not press OK on that prompt.
        Ui.filler = p -> {
            if (p.getMessage() instanceof JPasswordField) p.setValue(JOptionPane.CANCEL_OPTION);
        };
        Ui.edt(shutdown::doClick);
        Ui.filler = p -> { };
        assertTrue(w.isShowing());
        assertEquals("false", new NetworkProxy("localhost").ReceiveMessage("debugmode"));
        // With the filler reset and the right password typed, this click passes every prompt.
        Ui.edt(shutdown::doClick);
        assertFalse(w.isShowing());
        Ui.waitFor("the server to stop", () -> !new NetworkProxy("localhost").connected);
    }
}
