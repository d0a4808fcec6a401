/*
 * Drives the window's periodic tick: a java.util.Timer runs a CMAppTimerTask at once and then
 * every Conf.AppSweepTimer milliseconds.
 */
package DraviLin;

import java.util.Timer;

public class CMAppSweep {
	public Timer t;
    private CMAppWindow cmwp;

	public CMAppSweep(CMAppWindow cmwpi) {
        cmwp=cmwpi;
        // parte referente ao tratamento do timer
        t = new Timer();        
		Logger.Log1("Setando AppSweepTimer...");
        CMAppTimerTask tt = new CMAppTimerTask(cmwp);
        DebugFrame.declareTimer(5,tt);
		t.scheduleAtFixedRate(tt,0,Conf.AppSweepTimer);
	}
}
