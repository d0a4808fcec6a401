package DraviLin;

/**
 * A poller that can be switched off and on, as the Debug window does for each declared timer.
 */
public interface Enabled {
    void setEnabled(boolean value);
}
