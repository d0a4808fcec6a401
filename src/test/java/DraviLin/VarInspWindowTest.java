/*
 * Exercises VarInspWindow against SimpoServer through one NetworkProxy shared by the tests. A
 * double-click on the table opens the TagChooser, and each chosen tag becomes a row showing its
 * value, quality and time. The right-click menu removes the selected rows with item 0 or opens a
 * real-time chart of them with item 1. The chart tests read the JFreeChart dataset behind the
 * ApplicationFrame to check that its series receive polled values and stop growing once the frame
 * is closed.
 */
package DraviLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.jfree.chart.ChartPanel;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.ApplicationFrame;
import org.junit.BeforeClass;
import org.junit.Test;

public class VarInspWindowTest {

    static NetworkProxy np;

    @BeforeClass
    public static void start() throws Exception {
        Ui.server();
        np = new NetworkProxy("localhost");
    }

    /**
     * Each test gets a new window, but all of them share the one proxy.
     */
    static VarInspWindow open() throws Exception {
        VarInspWindow v = new VarInspWindow(np);
        Ui.edt(() -> v.setVisible(true));
        return v;
    }

    /** Picks a tag in the chooser's tree, one dotted part a level, as a double-click does. */
    static void choose(TagChooser tch, String tag) throws Exception {
        // Walks the first JTree in the chooser one dotted part per level, so
        // "UGH1.Mancal.TempGuia" goes from the root to UGH1, then Mancal, then TempGuia. A part
        // that matches no child leaves the path at its parent.
        JTree tree = Ui.all(tch.getContentPane(), JTree.class).get(0);
        TreeModel m = tree.getModel();
        TreePath path = new TreePath(m.getRoot());
        for (String part : tag.split("\\.")) {
            Object node = path.getLastPathComponent();
            for (int i = 0; i < m.getChildCount(node); i++) {
                if (m.getChild(node, i).toString().equals(part)) path = path.pathByAddingChild(m.getChild(node, i));
            }
        }
        TreePath chosen = path;
        Ui.edt(() -> {
            tree.setSelectionPath(chosen);
            // Selection and ProcessSelection run in one event-thread task, so the handler sees the
            // new path.
            tch.ProcessSelection();
        });
    }

    @Test
    public void aChosenTagShowsItsValueQualityAndTimeAndCanBeRemoved() throws Exception {
        VarInspWindow v = open();
        // A press with click count 2 on button 1 at (10, 10) is taken as a double-click and opens
        // the chooser.
        Ui.edt(() -> v.jtable.dispatchEvent(new MouseEvent(v.jtable, MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), 0, 10, 10, 2, false, MouseEvent.BUTTON1)));
        assertTrue(v.tch.isShowing());
        choose(v.tch, "UGH1.Mancal.TempGuia");
        choose(v.tch, "UGH2.Mancal.TempGuia");
        choose(v.tch, "UGH2.Turbina.Abertura");
        assertEquals("UGH2.Mancal.TempGuia", v.modelo.getValueAt(1, 0));
        assertEquals("62.4", v.modelo.getValueAt(0, 1));
        // Qualities arrive after the rows, so the test waits until the third row has one.
        Ui.waitFor("the qualities", () -> v.modelo.getValueAt(2, 2) != null);
        assertEquals(Arrays.asList("Good", "Uncertain", "Bad"),
                Arrays.asList(v.modelo.getValueAt(0, 2), v.modelo.getValueAt(1, 2), v.modelo.getValueAt(2, 2)));
        // The time column shows exactly what the server's gettagtime returns.
        assertEquals(np.ReceiveMessage("gettagtime UGH1.Mancal.TempGuia"), v.modelo.getValueAt(0, 3));

        Ui.edt(() -> v.jtable.setRowSelectionInterval(1, 1));
        // Removing row 1 (UGH2.Mancal.TempGuia) leaves two rows and moves UGH2.Turbina.Abertura up
        // to index 1.
        Ui.popup(v, 0);
        assertEquals(2, v.modelo.getRowCount());
        assertEquals("UGH2.Turbina.Abertura", v.modelo.getValueAt(1, 0));
    }

    /** Inserts the tags, selects them all and opens their real-time chart from the popup. */
    static ApplicationFrame realTimeChart(VarInspWindow v, String... tags) throws Exception {
        Ui.edt(() -> {
            for (String tag : tags) v.InsertTag(tag);
            // Selecting rows 0 to tags.length - 1 puts every inserted tag into the chart.
            v.jtable.setRowSelectionInterval(0, tags.length - 1);
        });
        Ui.popup(v, 1);
        return Ui.window(ApplicationFrame.class);
    }

    static TimeSeriesCollection data(ApplicationFrame af) {
        // The frame's content pane is a ChartPanel whose dataset has one series per tag, in
        // insertion order.
        return (TimeSeriesCollection) ((ChartPanel) af.getContentPane()).getChart().getXYPlot().getDataset();
    }

    @Test
    public void theRealTimeChartPlotsTheSelectedTagsCurrentValues() throws Exception {
        TimeSeriesCollection data = data(realTimeChart(open(), "UGH1.Mancal.TempGuia", "UGH1.Gerador.Potencia"));
        assertEquals("UGH1.Gerador.Potencia", data.getSeries(1).getKey());
        Ui.waitFor("a polled value", () -> data.getSeries(1).getItemCount() > 0);
        // The first polled points equal the server's current values for the two tags.
        assertEquals(62.4, data.getSeries(0).getValue(0).doubleValue(), 0);
        assertEquals(98.5, data.getSeries(1).getValue(0).doubleValue(), 0);
        // A Chart built with no tags has no series.
        Ui.edt(() -> assertEquals(0, new Chart("SIMPO", "Valor").series.length));
    }

    @Test
    public void closingTheRealTimeChartHidesItAndStopsItsPolling() throws Exception {
        VarInspWindow v = open();
        ApplicationFrame af = realTimeChart(v, "UGH1.Mancal.TempGuia");
        TimeSeriesCollection data = data(af);
        Ui.waitFor("a polled value", () -> data.getSeries(0).getItemCount() > 0);
        // The item count is taken right after closing. If it is unchanged 2.5 s later, polling has
        // stopped, and the inspection window must stay open.
        Ui.edt(() -> af.dispatchEvent(new WindowEvent(af, WindowEvent.WINDOW_CLOSING)));
        int polled = data.getSeries(0).getItemCount();
        Thread.sleep(2500);
        assertFalse(af.isShowing());
        assertEquals(polled, data.getSeries(0).getItemCount());
        assertTrue(v.isShowing());
    }
}
