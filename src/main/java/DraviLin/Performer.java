/*
 * Polls the server on a Swing timer every Conf.StatusSweepTimer milliseconds and feeds the replies
 * to a Sinotico. Each tick requests three gui values: the fourth sets the condition, and the first
 * and second are looked up in the MessageStore and written only when they changed since the last
 * tick. Each change also reloads the failure list into area 2.
 */
package DraviLin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class Performer implements ActionListener, Enabled
{
    NetworkProxy np;
    Sinotico s;
    MessageStore ms;
    String lastm1 = "";
    String lastm2 = "";
    int id = 0;
    boolean enabled = true;

    public Performer(NetworkProxy networkProxy, Sinotico sinotico, MessageStore messageStore)
    {
	int delay = Conf.StatusSweepTimer;
	np = networkProxy;
	s = sinotico;
	ms = messageStore;
	// Fills the failure area once before the first timer tick, which fires only after the delay.
	processFailures();
	new Timer(delay, this).start();
    }

    public void setEnabled(boolean value)
    {
	enabled = value;
    }

    public final void processFailures()
    {
	String s3 = np.ReceiveMessage("FAILURES 0" + s.ugh);
	s.WriteinArea(2, s3);
	Logger.Log1("Message: " + s3);
    }

    public void actionPerformed(ActionEvent evt)
    {
	if (enabled)
	{

	    String resp = "";

	    Logger.Log1("Starting polling of UGH" + s.ugh + " [" + id + "]");
	    String s1 = np.ReceiveMessage("gui gui" + s.ugh + "1");
	    String s2 = np.ReceiveMessage("gui gui" + s.ugh + "2");
	    String s4 = np.ReceiveMessage("gui gui" + s.ugh + "4");
	    s.setCondition(s4);


	    // lastm1 starts empty, so the first non-empty reply is always written.
	    if (!s1.equals(lastm1))
	    {
		s.WriteinArea(0, ms.getMessage(s1));
		Logger.Log1("Message: " + s1);
		processFailures();

	    }

	    if (!s2.equals(lastm2))
	    {
		s.WriteinArea(1, ms.getMessage(s2));
		Logger.Log1("Message: " + s2);
		processFailures();

	    }

	    lastm1 = s1;
	    lastm2 = s2;


	    Logger.Log1("Finished polling of UGH" + s.ugh + " [" + id + "]:" + s1 + " " + s2 + " " + s4 + " " + resp);
	    id++;
	}
    }
}
