/*
 * Runs a TelaDebug window's tick on each enabled timer run.
 */
package DraviLin;

class DebugTimerTask extends MyTimerTask {

    public DebugTimerTask(TelaDebug tdi) {
        super(tdi::tick);
    }
}
