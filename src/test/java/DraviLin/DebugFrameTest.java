/*
 * Checks that DebugFrame connects a timer callback declared for slot 4 to switch 4 of its debug
 * view, so that the first click on that switch reports false and the second reports true, each
 * click passing the checkbox's new state to the callback.
 */
package DraviLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.Test;

public class DebugFrameTest {

    @Test
    public void aSwitchTurnsItsDeclaredPollerOffAndOn() throws Exception {
        List<Boolean> got = new ArrayList<>();
        DebugFrame.declareTimer(4, got::add);
        Ui.edt(DebugFrame::debugView);
        assertTrue(DebugFrame.console.isShowing());
        JCheckBox sw = DebugFrame.switches[4];
        Ui.edt(sw::doClick);
        Ui.edt(sw::doClick);
        assertEquals(Arrays.asList(false, true), got);
    }
}
