/*
 * Tests TagTable's conversions between Tag fields and the text its columns show. Column 3 formats
 * the time in the default time zone and parses it back to the same millisecond, and column 14
 * round-trips the old value under a comma-decimal locale. A time that does not parse is rejected
 * before the tag changes or any listener is told. The last test checks TimeStamp.getLongDelay with
 * both m:ss and h:mm:ss input.
 */
package DraviLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class TimeStampTest {

    @Test
    public void theTimeColumnReadsBackWhatItShows() {
        // The default time zone is fixed so the shown text is always the same; this changes
        // JVM-wide state for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Manaus"));
        TagTable tt = new TagTable((NetworkProxy) null);
        Tag t = new Tag("UGH1.Mancal.TempGuia", "55.2", 1765880145000L);
        tt.l.add(t);
        String shown = (String) tt.getValueAt(0, 3);
        assertEquals("16/12/2025 06:15:45", shown);
        // Zeroing the time first proves that setValueAt is what writes it back.
        t.setTime(0);
        tt.setValueAt(shown, 0, 3);
        assertEquals(1765880145000L, t.getTime());
    }

    @Test
    public void theOldValueColumnReadsBackWhatItShowsWhateverTheLocale() {
        // The pt-BR locale writes 61.5 as "61,5", so the model must be able to parse its own
        // output.
        Locale.setDefault(new Locale("pt", "BR"));
        TagTable tt = new TagTable((NetworkProxy) null);
        Tag t = new Tag("UGH1.Mancal.TempGuia", "55.2", 1000L);
        t.setOldValue(61.5);
        tt.l.add(t);
        tt.setValueAt(tt.getValueAt(0, 14), 0, 14);
        assertEquals(61.5, t.getOldValue(), 0);
    }

    @Test
    public void aBadTimeIsRefusedBeforeTheEditIsSent() {
        TagTable tt = new TagTable((NetworkProxy) null);
        tt.l.add(new Tag("UGH1.Mancal.TempGuia", "55.2", 1000L));
        int[] events = { 0 };
        tt.addTableModelListener(e -> events[0]++);
        try {
            tt.setValueAt("ontem", 0, 3);
            fail("a time that is no date was taken");
        } catch (IllegalArgumentException expected) {
        }
        // No TableModelEvent was fired and the stored time is unchanged.
        assertEquals(0, events[0]);
        assertEquals(1000L, tt.l.get(0).getTime());
    }

    @Test
    public void delaysAreMinutesAndSecondsWithOptionalHours() {
        assertEquals(300000L, TimeStamp.getLongDelay("5:00"));
        // 1 hour plus 5 minutes is 3600000 + 300000 = 3900000 ms.
        assertEquals(3900000L, TimeStamp.getLongDelay("1:05:00"));
    }
}
