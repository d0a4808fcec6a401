package DraviLin;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The Debug console (Ajuda > Debug). The pollers declare themselves under a number, 0 to 2 the
 * Performers, 3 the rule sweep, 4 the tag table, 5 the main window's sweep and 6 NetworkProxy, and
 * debugView shows a switch for each one declared.
 */
public class DebugFrame extends JFrame {

    static final String[] names = { "UGH 1", "UGH 2", "UGH 3", "Regras", "Tags", "Janela", "Rede" };
    static Enabled[] timers = new Enabled[names.length];
    static JCheckBox[] switches = new JCheckBox[names.length];
    public static DebugFrame console = new DebugFrame();

    JTextArea text = new JTextArea(20, 60);
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));

    public DebugFrame() {
        setTitle("Debug");
        text.setEditable(false);
        getContentPane().add(panel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
        pack();
    }

    /**
     * A later declaration under the same number replaces the earlier one.
     */
    public static void declareTimer(int n, Enabled e) {
        timers[n] = e;
    }

    public static void debug1(String s) {
        console.write("1", s);
    }

    public static void debug5(String s) {
        console.write("5", s);
    }

    void write(String level, String s) {
        EventQueue.invokeLater(() -> text.append("[" + level + "] " + s + "\n"));
    }

    public static void debugView() {
        for (int n = 0; n < names.length; n++) {
            if (timers[n] != null && switches[n] == null) {
                final int k = n;
                switches[n] = new JCheckBox(names[n], true);
                switches[n].addActionListener(e -> timers[k].setEnabled(switches[k].isSelected()));
                console.panel.add(switches[n]);
            }
        }
        console.pack();
        console.setVisible(true);
    }
}
