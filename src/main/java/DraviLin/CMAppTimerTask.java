/*
 * A TimerTask that forwards each run to CMAppWindow.tick, skipping runs while setEnabled(false) is
 * in effect.
 */
package DraviLin;

import java.util.TimerTask;

class CMAppTimerTask extends TimerTask implements Enabled {
    CMAppWindow cmw;
    boolean enabled=true;
    
    public CMAppTimerTask(CMAppWindow cmwi) {
        super();
        cmw=cmwi;
    }
    public void run() {
        if (enabled) cmw.tick();
    }
    public void setEnabled(boolean value) {
      enabled=value;
    }
}
