/*
 * Tests DBChart, the stored-data chart opened from the inspection window's popup, against the
 * server's database. It covers loading a stored range, the fallback for a range outside it, the
 * date chooser's checks, zoom, the scroll bar, spacing parameters with a new start, and charts of
 * several tags. All tests share one VarInspWindow with UGH1.Mancal.TempGuia in row 0. Tests that
 * add tags remove them at the end, so row 0 stays the first charted tag. Chart windows are
 * compared as one string built from their start and end date and hour.
 */
package DraviLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

import org.jfree.data.time.TimeSeries;
import org.junit.BeforeClass;
import org.junit.Test;

public class DBChartTest {

    static VarInspWindow v;

    @BeforeClass
    public static void start() throws Exception {
        Ui.server();
        v = new VarInspWindow(new NetworkProxy("localhost"));
        Ui.edt(() -> {
            v.setVisible(true);
            // Row 0 holds the tag that every chart in these tests plots first.
            v.InsertTag("UGH1.Mancal.TempGuia");
            v.jtable.setRowSelectionInterval(0, 0);
        });
    }

    /**
     * Single-tag form: only row 0 is selected.
     */
    static DBChart open(String di, String hi, String df, String hf) throws Exception {
        return open(0, di, hi, df, hf);
    }

    /** Asks for the chart between dates of rows 0 to last of the inspection window, filling the date chooser. */
    static DBChart open(int last, String di, String hi, String df, String hf) throws Exception {
        // Writes the range into a dialog that has exactly four text fields. Index 3 gets the
        // initial date and index 0 the final hour; a dialog with any other field count is left
        // untouched.
        Ui.filler = p -> {
            List<JTextField> f = Ui.all(p, JTextField.class);
            if (f.size() == 4) {
                f.get(3).setText(di);
                f.get(2).setText(hi);
                f.get(1).setText(df);
                f.get(0).setText(hf);
            }
        };
        // Selects rows 0 to last, so every tag in those rows is charted, one series each.
        Ui.edt(() -> v.jtable.setRowSelectionInterval(0, last));
        Ui.popup(v, 2);
        return Ui.window(DBChart.class);
    }

    static List<Double> values(DBChart c) {
        // Reads the first series only.
        return values(c.getChart().series[0]);
    }

    static List<Double> values(TimeSeries s) {
        List<Double> out = new ArrayList<>();
        // Reads values in the series' own item order.
        for (int i = 0; i < s.getItemCount(); i++) out.add(s.getValue(i).doubleValue());
        return out;
    }

    static String window(DBChart c) {
        Chart ch = c.getChart();
        // Start date and hour, a dash, then end date and hour, so a whole window is compared in
        // one string.
        return ch.di + " " + ch.hi + " - " + ch.df + " " + ch.hf;
    }

    @Test
    public void aStoredRangeFillsTheChartFromTheDatabase() throws Exception {
        DBChart c = open("16/12/2026", "10:00", "16/12/2026", "10:30");
        // Six stored points fall in this half hour.
        assertEquals(Arrays.asList(58.2, 58.6, 59.1, 59.0, 59.7, 60.3), values(c));
        TimeSeries s = c.getChart().series[0];
        long from = DBChart.longFromDate("16/12/2026", "10:00"), to = DBChart.longFromDate("16/12/2026", "10:30");
        // Each point's time must lie within the asked range, both ends included.
        for (int i = 0; i < s.getItemCount(); i++) {
            long t = s.getTimePeriod(i).getFirstMillisecond();
            assertTrue(t >= from && t <= to);
        }
    }

    @Test
    public void aRangeOutsideTheStoredOneFallsBackToItsFirstHourAndATagWithoutDataGetsNoChart() throws Exception {
        // The asked hour lies before the stored data, so the chart falls back to the first stored
        // hour, one hour wide, and warns.
        DBChart c = open("15/12/2026", "10:00", "15/12/2026", "11:00");
        assertTrue(Ui.said.contains("Valor fora do limite do banco de dados"));
        assertEquals("16/12/2026 10:00 - 16/12/2026 11:00", window(c));

        Ui.edt(() -> {
            v.InsertTag("UGH1.Gerador.Potencia");
            v.jtable.setRowSelectionInterval(v.jtable.getRowCount() - 1, v.jtable.getRowCount() - 1);
        });
        Ui.popup(v, 2);
        // A tag with no stored values only warns; the open chart window stays the same one.
        assertTrue(Ui.said.contains("Não há valores desta tag gravada no banco de dados"));
        assertSame(c, Ui.window(DBChart.class));
        // Removes the added row, so row 0 is again the only tag.
        Ui.edt(() -> v.modelo.removeRow(v.jtable.getRowCount() - 1));
    }

    @Test
    public void theDateChooserRefusesEmptyBadAndReversedRanges() throws Exception {
        DateChooser d = new DateChooser();
        // Each bad input gives its own message and a false result: an empty field, an impossible
        // day of the month, and an end before the start. Only the well-ordered range passes.
        assertFalse(ok(d, "16/12/2026", "10:00", "", "11:00"));
        assertTrue(Ui.said.contains("Preencha os campo(s) vazios"));
        assertFalse(ok(d, "31/02/2026", "10:00", "16/12/2026", "11:00"));
        assertTrue(Ui.said.contains("Data Inicial com formato incorreto"));
        assertFalse(ok(d, "16/12/2026", "11:00", "16/12/2026", "10:00"));
        assertTrue(Ui.said.contains("Data Inicial Superior ou Igual \u00e0 Data Final"));
        assertTrue(ok(d, "16/12/2026", "10:00", "16/12/2026", "11:00"));

        // checkFormat follows real month lengths and leap years: day 31 only in 31-day months, and
        // February 29 only in a leap year.
        assertTrue(v.checkFormat("data", "31/08/2026") && v.checkFormat("data", "29/02/2024"));
        assertFalse(v.checkFormat("data", "31/09/2026") || v.checkFormat("data", "29/02/2026"));
    }

    static boolean ok(DateChooser d, String di, String hi, String df, String hf) throws Exception {
        // A one-element array, so the lambda can hand its result back to the caller.
        boolean[] ok = { false };
        Ui.edt(() -> {
            try {
                ((JTextField) Ui.get(d, "tdi")).setText(di);
                ((JTextField) Ui.get(d, "thi")).setText(hi);
                ((JTextField) Ui.get(d, "tdf")).setText(df);
                ((JTextField) Ui.get(d, "thf")).setText(hf);
            } catch (Exception ex) {
                // Reports a failed field lookup as a test failure.
                throw new AssertionError(ex);
            }
            ok[0] = d.testOkOption();
        });
        return ok[0];
    }

    @Test
    public void zoomWidensAndNarrowsTheWindowWithinTheStoredRange() throws Exception {
        DBChart c = open("16/12/2026", "10:00", "16/12/2026", "10:20");
        JButton plus = Ui.get(c, "jButton2"), minus = Ui.get(c, "jButton1");
        // With the default zoom of 50%, plus adds half the width and minus removes half, keeping
        // the start fixed. A 20-minute window grows to 30 minutes, then shrinks to 15.
        Ui.edt(plus::doClick);
        assertEquals("16/12/2026 10:00 - 16/12/2026 10:30", window(c));
        assertEquals(6, values(c).size());
        Ui.edt(minus::doClick);
        assertEquals("16/12/2026 10:00 - 16/12/2026 10:15", window(c));
        assertEquals(Arrays.asList(58.2, 58.6, 59.1), values(c));
        for (int i = 0; i < 4; i++) Ui.edt(plus::doClick);
        // Repeated widening stops at 10:49 with a warning once the end would pass the stored data.
        // Repeated narrowing stops at a six-minute window with a zoom-limit warning.
        assertTrue(Ui.said.contains("Data superior à maior data no banco de dados"));
        assertEquals("16/12/2026 10:00 - 16/12/2026 10:49", window(c));
        for (int i = 0; i < 4; i++) Ui.edt(minus::doClick);
        assertTrue(Ui.said.contains("Zoom máximo"));
        assertEquals("16/12/2026 10:00 - 16/12/2026 10:06", window(c));
    }

    @Test
    public void theScrollBarStepsAndDragsTheWindow() throws Exception {
        DBChart c = open("16/12/2026", "10:00", "16/12/2026", "10:15");
        JScrollBar sb = Ui.get(c, "sb");
        // Steps move the window only when the bar is not adjusting. Before any Aplicar, one step
        // is the default 10 minutes, so 10:00-10:15 becomes 10:10-10:25.
        Ui.edt(() -> sb.setValueIsAdjusting(false));
        Ui.edt(() -> sb.setValue(sb.getValue() + 1));
        assertEquals("16/12/2026 10:10 - 16/12/2026 10:25", window(c));
        assertEquals(Arrays.asList(59.1, 59.0, 59.7), values(c));
        Ui.edt(() -> sb.setValue(sb.getValue() - 1));
        assertEquals("16/12/2026 10:00 - 16/12/2026 10:15", window(c));

        // While dragging, only the hour box follows the thumb and the window stays put. When
        // adjusting ends, the window jumps to the hour shown and keeps its 15-minute width.
        Ui.edt(() -> {
            sb.setValueIsAdjusting(true);
            sb.setValue(40000);
        });
        assertEquals("10:36", c.hourBox.getText());
        assertEquals("16/12/2026 10:00 - 16/12/2026 10:15", window(c));
        Ui.edt(() -> sb.setValueIsAdjusting(false));
        assertEquals("16/12/2026 10:36 - 16/12/2026 10:51", window(c));

        // After a new start at 10:30 with a 15-minute range, one step back gives 10:20-10:35, ten
        // minutes earlier.
        start(c.vc, "16/12/2026", "10:30", "15", "Minuto(s)");
        Ui.edt(() -> sb.setValue(sb.getValue() - 1));
        assertEquals("16/12/2026 10:20 - 16/12/2026 10:35", window(c));
    }

    /** A new start from the spacing parameters window. */
    static void start(ValueChooser vc, String date, String hour, String range, String unit) throws Exception {
        Ui.edt(() -> {
            vc.outroNdi.setText(date);
            vc.outroNhi.setText(hour);
            vc.outroAlc.setText(range);
            vc.outroCB2.setSelectedItem(unit);
            // The fields are filled first and the button clicked last, since DBChart reads them on
            // the click.
            vc.botaoUm.doClick();
        });
    }

    @Test
    public void spacingParametersAndANewStartReloadTheChart() throws Exception {
        DBChart c = open("16/12/2026", "10:00", "16/12/2026", "10:20");
        JButton configure = Ui.get(c, "jButton3");
        Ui.edt(configure::doClick);
        ValueChooser vc = c.vc;
        assertTrue(vc.isShowing());
        // The field shows the default of 1000 points per window.
        assertEquals("1000", vc.tPtos.getText());
        // A new 20-minute start at 10:30 reloads the chart with four stored points.
        start(vc, "16/12/2026", "10:30", "20", "Minuto(s)");
        assertEquals("16/12/2026 10:30 - 16/12/2026 10:50", window(c));
        assertEquals(Arrays.asList(60.8, 61.2, 61.0, 61.5), values(c));

        Ui.edt(() -> {
            // Zero points per window is refused: the message is shown, the fields are reset and
            // ptosTotais stays 1000.
            vc.tPtos.setText("0");
            vc.bAplicar.doClick();
        });
        assertTrue(Ui.said.contains("Valores inválidos"));
        assertEquals(1000, vc.ptosTotais);
        Ui.edt(() -> {
            vc.tPtos.setText("2");
            vc.bAplicar.doClick();
        });
        // With two points per window, an hour of twelve stored points becomes two points. Each is
        // the average of six consecutive values: 12 / 2 = 6.
        start(vc, "16/12/2026", "10:00", "1", "Hora(s)");
        assertEquals("16/12/2026 10:00 - 16/12/2026 11:00", window(c));
        List<Double> averages = values(c);
        assertEquals(2, averages.size());
        assertEquals((58.2 + 58.6 + 59.1 + 59.0 + 59.7 + 60.3) / 6, averages.get(0), 1e-9);
        assertEquals((60.8 + 61.2 + 61.0 + 61.5 + 61.9 + 62.1) / 6, averages.get(1), 1e-9);
    }

    @Test
    public void aChartOfSeveralTagsReloadsEachOnZoomFillsGapsAndStopsLookingBeforeTheStoredData() throws Exception {
        // Adds a second tag, so the chart has two series.
        Ui.edt(() -> v.InsertTag("UGH1.Mancal.TempEscora"));
        int last = v.jtable.getRowCount() - 1;
        DBChart c = open(last, "16/12/2026", "10:00", "16/12/2026", "10:10");
        TimeSeries[] series = c.getChart().series;
        JButton minus = Ui.get(c, "jButton1");
        Ui.edt(minus::doClick);
        // Zooming reloads each series, and the first must still hold points.
        assertTrue(series[0].getItemCount() > 0);

        ValueChooser vc = c.vc;
        Ui.edt(() -> {
            vc.setTexts();
            // Five points per window over a ten-minute start gives the second tag exactly five
            // values, gaps included.
            vc.tPtos.setText("5");
            vc.bAplicar.doClick();
        });
        start(vc, "16/12/2026", "10:00", "10", "Minuto(s)");
        assertEquals(Arrays.asList(57.4, 57.4, 57.4, 57.2, 58.1), values(series[1]));
        // A start before the stored data keeps the asked window instead of falling back to the
        // first stored hour.
        start(vc, "15/12/2026", "10:00", "20", "Minuto(s)");
        assertEquals("15/12/2026 10:00 - 15/12/2026 10:20", window(c));
        // Removes the tag this test added.
        Ui.edt(() -> v.modelo.removeRow(last));
    }
}
