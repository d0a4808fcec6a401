/*
 * Schedules a MyTimerTask for the given editor window on a fresh Timer at fixed rate, starting at
 * once with period Conf.RuleSweepTimer, after registering it with DebugFrame under 3.
 */
package DraviLin;

import java.util.Timer;

public class RuleSweep {
	public Timer t;
	private RuleEditorWindow rewp;
	
	public RuleSweep(RuleEditorWindow rw){
		rewp=rw;
		t = new Timer();
		Logger.Log2("Setando RuleEditor Swap...");
		MyTimerTask tt=new MyTimerTask(rewp);
		DebugFrame.declareTimer(3,tt);
		t.scheduleAtFixedRate(tt, 0, Conf.RuleSweepTimer);
		
	}

}
