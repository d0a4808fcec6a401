/*
 * Checks that TelaDebug's table both writes tags to the server and reads them back. An edit in
 * column 4 for one tag is seen by a second connection, and a value set from outside through
 * "settag" appears in the same cell after the table reloads.
 */
package DraviLin;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class TelaDebugTest {

    @Test
    public void anEditedValueCellReachesTheServer() throws Exception {
        Ui.server();
        NetworkProxy np = new NetworkProxy("localhost");
        int tags = np.ReceiveMessages("listalltags").size();
        TelaDebug td = new TelaDebug(np);
        Ui.edt(() -> td.setVisible(true));
        JTable table = td.table;
        // The table fills in the background, so the test waits until its row count equals the
        // number of tags the server lists.
        Ui.waitFor("the tags", () -> table.getRowCount() == tags);
        int row = 0;
        while (!table.getValueAt(row, 0).equals("UGH1.Gerador.Potencia")) row++;
        final int r = row;
        Ui.edt(() -> {
            // stopCellEditing commits the typed text to the model, and that commit is what sends
            // the value to the server.
            table.editCellAt(r, 4);
            ((JTextField) table.getEditorComponent()).setText("77.5");
            table.getCellEditor().stopCellEditing();
        });
        NetworkProxy other = new NetworkProxy("localhost");
        assertEquals("77.5", other.ReceiveMessage("gettagvalue UGH1.Gerador.Potencia"));
        // The fifth comma-separated field, 80.0, is the value the table's column 4 is expected to
        // show after its next reload.
        other.ReceiveMessage("settag UGH1.Gerador.Potencia,1,true,0,80.0,4,3,0,normal,0,OPC,G,16/12/2026,0,0.0");
        Ui.waitFor("the table to reload", () -> "80.0".equals(table.getValueAt(r, 4)));
    }
}
