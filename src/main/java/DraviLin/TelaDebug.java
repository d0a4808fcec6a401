package DraviLin;

import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The "Editar Tags" window: every tag of the server in a table. An edited cell goes back to the
 * server as settag, and the SinTimer tick reloads the table.
 */
public class TelaDebug extends JFrame {

    NetworkProxy np;
    TagTable tt;
    JTable table;
    SinTimer st;

    public TelaDebug(NetworkProxy npi) {
        np = npi;
        setTitle("Editar Tags");
        tt = new TagTable(np);
        // The table model listens to itself, so an edit reaches the server.
        tt.addTableModelListener(tt);
        TRenderer tr = new TRenderer();
        tr.setPlano(tt);
        table = new JTable(tt);
        table.setDefaultRenderer(Object.class, tr);
        setContentPane(new JScrollPane(table));
        setSize(900, 400);
        st = new SinTimer(this);
    }

    /**
     * Reloads the tags on the event thread, where the table reads them.
     */
    void tick() {
        EventQueue.invokeLater(() -> {
            tt.refreshTags(np);
            tt.fireTableDataChanged();
        });
    }
}
