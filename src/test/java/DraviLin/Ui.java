package DraviLin;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import stubs.SimpoServer;

/**
 * Test helpers: the server stand-in, the event thread, components found by type, private fields,
 * and an operator who answers each dialog.
 */
class Ui {

    static SimpoServer server() throws Exception {
        Conf.StatusSweepTimer = 300;
        Conf.AppSweepTimer = 300;
        Conf.RuleSweepTimer = 300;
        Conf.DebugTimer = 300;
        return SimpoServer.start("stubs/simpo-data.txt");
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static void waitFor(String what, BooleanSupplier ok) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!ok.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(100);
        }
    }

    static <T> List<T> all(Component c, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(c)) out.add(type.cast(c));
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) out.addAll(all(k, type));
        }
        return out;
    }

    static <T extends Window> T window(Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        waitFor(type.getSimpleName(), () -> {
            for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) found.add(type.cast(w));
            return !found.isEmpty();
        });
        return found.get(found.size() - 1);
    }

    /** The text an HTML pane shows. */
    static String text(JEditorPane p) {
        try {
            return p.getDocument().getText(0, p.getDocument().getLength());
        } catch (Exception ex) {
            throw new AssertionError(ex);
        }
    }

    /** Right-clicks the inspection table and picks an item of its menu. */
    static void popup(VarInspWindow v, int item) throws Exception {
        edt(() -> v.jtable.dispatchEvent(new MouseEvent(v.jtable, MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), 0, 10, 10, 1, true, MouseEvent.BUTTON3)));
        edt(() -> ((JMenuItem) ((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0])
                .getComponent(item)).doClick());
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** The messages of the dialogs answered so far. */
    static final List<String> said = Collections.synchronizedList(new ArrayList<>());
    static volatile String password = "";
    /** The file a file chooser is given. */
    static volatile File file;
    /** Fills a dialog before it is confirmed; a value it sets is the answer. */
    static volatile Consumer<JOptionPane> filler = p -> { };

    static {
        Thread operator = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(100);
                    edt(Ui::answer);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        operator.setDaemon(true);
        operator.start();
    }

    /** Confirms each showing option pane, the first option or OK unless the filler answered, and gives a file chooser the file. */
    static void answer() {
        for (Window w : Window.getWindows()) {
            if (!(w instanceof JDialog) || !w.isShowing()) continue;
            for (JFileChooser fc : all(w, JFileChooser.class)) {
                fc.setSelectedFile(file);
                fc.approveSelection();
            }
            for (JOptionPane p : all(w, JOptionPane.class)) {
                said.add(String.valueOf(p.getMessage()));
                for (JPasswordField pf : all(p, JPasswordField.class)) pf.setText(password);
                filler.accept(p);
                Object[] options = p.getOptions();
                if (p.getValue() == JOptionPane.UNINITIALIZED_VALUE) p.setValue(options != null ? options[0] : JOptionPane.OK_OPTION);
            }
        }
    }
}
