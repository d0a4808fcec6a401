/*
 * Builds a Swing window that shows three Sinotico components side by side in a FlowLayout panel,
 * and feeds only the first one a condition string and two long blocks of sample text. main runs
 * every step in one pass: it creates the components, fills the first with data, adds all three to
 * the panel, sizes the frame from the first component, and shows the frame last. Nothing is read
 * back from the components after setup, so the window only displays what was configured here.
 */
package DraviLin;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Holds only the entry point; no instance of this class is ever created.
 */
public class Teste {

    /**
     * args is never read, so command-line input has no effect.
     */
    public static void main(String args[]) {
        JFrame app = new JFrame();
        // DISPOSE_ON_CLOSE releases the frame when it is closed instead of calling System.exit;
        // the JVM ends once no displayable window and no other non-daemon thread remain.
        app.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // Three separate instances are built with different int arguments. Only this first one
        // receives area text below, while sinoticoB and sinoticoC get just an empty condition.
        Sinotico sinotico = new Sinotico(5);
        Sinotico sinoticoB = new Sinotico(1);
        Sinotico sinoticoC = new Sinotico(2);
        // The condition is one string of '#'-separated entries, each a name and a word joined by
        // '-'; here three entries are passed in a single call.
        sinotico.setCondition("mgg-amarelo#sad-vermelho#sve-amarelo");

        // Area 0 receives HTML-style text. Each record is three lines split by <BR>: a tag with
        // its state, a setpoint line that may be empty, and a timestamp. Records are split by a
        // blank <BR><BR>, so every line break is a tag rather than a newline.
        sinotico.WriteinArea(0,
                "DT302-1 - ALARME<BR>setpoint: 0.885<BR>02/02/2010 10:55:45<BR><BR>DT302-1 - ALARME<BR>setpoint: 0.885<BR>16/11/2009 07:31:54<BR><BR>G138GMM1 ou G138GMM2 ou G138GMM3 - TRIP<BR>"
                + "setpoint: 85<BR>16/11/2009 07:30:54<BR><BR>DT302-1 - ALARME<BR>setpoint: 0.885<BR>16/11/2009 05:39:54<BR><BR>G138GMM1 ou G138GMM2 ou G138GMM3 - TRIP<BR>setpoint: 85"
                + "<BR>16/11/2009 05:38:53<BR><BR>DT302-1 - STATUS BAD<BR>setpoint: <BR>14/11/2009 16:58:55<BR><BR>DT302-1 - STATUS BAD<BR>setpoint: <BR>14/11/2009 16:07:54<BR><BR>"
                + "DT302-1 - STATUS BAD<BR>setpoint: <BR>14/11/2009 09:49:53<BR><BR>DT302-1 - STATUS BAD<BR>setpoint: <BR>10/11/2009 11:00:54<BR><BR>"
                + "DT302-1 - STATUS BAD<BR>setpoint: <BR>09/11/2009 12:58:54<BR><BR>DT302-1 - ALARME<BR>setpoint: 0.885<BR>09/11/2009 10:35:02<BR><BR>"
                + "DT302-1 - STATUS BAD<BR>setpoint: <BR>07/11/2009 08:10:40<BR><BR>DT302-1 - STATUS BAD<BR>setpoint: <BR>07/11/2009 07:00:40<BR><BR>"
                + "DT302-1 - STATUS BAD<BR>setpoint: <BR>07/11/2009 01:23:40<BR><BR>DT302-1 - STATUS BAD<BR>setpoint: <BR>07/11/2009 01:13:40<BR><BR>"
                + "DT302-1 - STATUS BAD<BR>setpoint: <BR>07/11/2009 01:05:40<BR><BR>DT302-1 - STATUS BAD<BR>setpoint: <BR>07/11/2009 00:53:40<BR><BR>"
                + "DT302-1 - STATUS BAD<BR>setpoint: <BR>07/11/2009 00:43:40<BR><BR>DT302-1 - STATUS BAD<BR>setpoint: <BR>07/11/2009 00:39:40<BR><BR>"
                + "DT302-1 - STATUS BAD<BR>setpoint: <BR>06/11/2009 23:12:39<BR><BR>DT302-1 - STATUS BAD<BR>setpoint: <BR>06/11/2009 22:09:41<BR><BR>"
                + "DT302-1 - STATUS BAD<BR>setpoint: <BR>06/11/2009 21:46:40<BR><BR>DT302-1 - STATUS BAD<BR>setpoint: <BR>06/11/2009 21:37:40<BR><BR>"
                + "DT302-1 - STATUS BAD<BR>setpoint: <BR>06/11/2009 21:32:40<BR><BR>DT302-1 - STATUS BAD<BR>setpoint: <BR>06/11/2009 21:29:39<BR><BR>"
                + "DT302-1 - STATUS BAD<BR>setpoint: <BR>06/11/2009 21:24:40<BR><BR>DT302-1 - STATUS BAD<BR>setpoint: <BR>06/11/2009 21:22:40<BR><BR>"
                + "DT302-1 - STATUS BAD<BR>setpoint: <BR>06/11/2009 21:20:40<BR><BR>DT302-1 - STATUS BAD<BR>setpoint: <BR>06/11/2009 21:16:41<BR><BR>"
                + "DT302-1 - STATUS BAD<BR>setpoint: <BR>06/11/2009 21:14:40<BR><BR>");
        
        // Area 1 receives text in the same record layout; no other area index is written anywhere
        // in this program.
        sinotico.WriteinArea(1,
                "DT302-2 - STATUS BAD<BR>setpoint: <BR>15/11/2009 07:26:53<BR><BR>"
                + "DFI2A - OFFLINE<BR>setpoint: <BR>15/11/2009 07:25:54<BR><BR>DT302-2 - STATUS BAD<BR>setpoint: <BR>14/11/2009 16:58:55<BR><BR>"
                + "DT302-2 - STATUS BAD<BR>setpoint: <BR>14/11/2009 16:07:54<BR><BR>DT302-2 - STATUS BAD<BR>setpoint: <BR>14/11/2009 09:49:54<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>13/11/2009 19:09:54<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>13/11/2009 15:23:53<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>13/11/2009 13:19:55<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>13/11/2009 10:59:55<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>13/11/2009 10:53:55<BR><BR>" 
                +"G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>13/11/2009 10:51:54<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>13/11/2009 10:48:55<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>13/11/2009 01:13:54<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALARME<BR>setpoint: 45<BR>13/11/2009 01:10:54<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>13/11/2009 01:09:54<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALARME<BR>setpoint: 45<BR>13/11/2009 01:02:54<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>13/11/2009 01:00:54<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALARME<BR>setpoint: 45<BR>13/11/2009 00:31:53<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>13/11/2009 00:30:54<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALARME<BR>setpoint: 45<BR>13/11/2009 00:28:54<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>13/11/2009 00:27:53<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALARME<BR>setpoint: 45<BR>13/11/2009 00:07:55<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>13/11/2009 00:02:53<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALARME<BR>setpoint: 45<BR>13/11/2009 00:00:53<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>12/11/2009 23:58:54<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALARME<BR>setpoint: 45<BR>12/11/2009 19:07:54<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>12/11/2009 19:05:54<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALARME<BR>setpoint: 45<BR>12/11/2009 19:00:54<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALERTA<BR>setpoint: 44<BR>12/11/2009 18:57:54<BR><BR>"
                + "G226GAF1 e  G226GAF2 e  G226GAF3 e  G226GAF4 e  G226GAF5 e  G226GAF6 e  G226GAF7 e  G226GAF8 - ALARME<BR>setpoint: 45<BR>12/11/2009 18:56:54<BR><BR>");

        // This plain panel replaces the frame's default content pane, so the FlowLayout set below
        // governs placement.
        JPanel container = new JPanel();
        app.setContentPane(container);
        // FlowLayout places children in add order, left to right, and wraps to a new row when the
        // width runs out; it sizes each child to its preferred size.
        container.setLayout(new FlowLayout());
        container.add(sinotico);
        sinoticoB.setCondition("");
        container.add(sinoticoB);
        sinoticoC.setCondition("");
        container.add(sinoticoC);
        app.setTitle("Teste");
        // This is called while the frame still has its initial size, so centring uses that size.
        // The setSize on the following lines keeps the resulting top-left corner, and the frame
        // grows right and down from it.
        app.setLocationRelativeTo(null);
        // getSize returns a copy, so widening d leaves sinotico untouched. It is read before
        // setSize(244, 660) and before any layout, so it holds whatever size the component has at
        // construction. For example, 244 by 660 would give a 732 by 660 frame, room for three such
        // components in one row, while 0 by 0 would leave the frame 0 wide.
        Dimension d = sinotico.getSize();
        d.width = 3 * d.width;
        app.setSize(d);
        // This sets the first component's size after the frame size was taken, so the frame does
        // not follow it. Once the frame is validated, FlowLayout resets the child to its preferred
        // size, which can override these numbers.
        sinotico.setSize(244, 660);
        sinotico.setVisible(true);
        sinoticoB.setVisible(true);
        sinoticoC.setVisible(true);
        // The frame is shown last, after all children are added and sized, so its first layout and
        // paint include all three components.
        app.setVisible(true);

    }
}
