/*
 * Schedules a DebugTimerTask for the given TelaDebug on a fresh Timer at fixed rate, starting at
 * once with period Conf.DebugTimer, after registering it with DebugFrame under 4.
 */
package DraviLin;

import java.util.Timer;

public class SinTimer {

	private CMAppWindow_old cMAppWindow;
	private SinWindow sinWindow;
	public Timer t;
	private TelaDebug td;

	public SinTimer(TelaDebug tdi){
		td=tdi;
		t = new Timer();
		Logger.Log3("Setando DebugTimer...");
		DebugTimerTask tt=new DebugTimerTask(td);
		DebugFrame.declareTimer(4,tt);
		t.scheduleAtFixedRate(tt, 0, Conf.DebugTimer);
		
	}

}
