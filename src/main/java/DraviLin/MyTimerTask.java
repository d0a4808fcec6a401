package DraviLin;

import java.util.TimerTask;

/**
 * Calls a window's tick() on each run while enabled, as CMAppTimerTask does for CMAppWindow.
 */
class MyTimerTask extends TimerTask implements Enabled {
    Runnable tick;
    boolean enabled=true;

    public MyTimerTask(RuleEditorWindow rewi) {
        this(rewi::tick);
    }
    MyTimerTask(Runnable ticki) {
        super();
        tick=ticki;
    }
    public void run() {
        if (enabled) tick.run();
    }
    public void setEnabled(boolean value) {
      enabled=value;
    }
}
