package DraviLin;

import java.util.List;

import javax.swing.Timer;

/**
 * Real-time chart of a list of tags: while the chart's frame is shown, each tag's current value is
 * added once a second.
 */
public class RealChart {

    Chart ch;
    List<String> names;
    NetworkProxy np;
    Timer t;

    public RealChart(Chart chi, List<String> namesi, NetworkProxy npi) {
        ch = chi;
        names = namesi;
        np = npi;
        t = new Timer(1000, e -> poll());
    }

    public void setVisible(boolean b) {
        ch.af.setVisible(b);
        if (b) {
            t.start();
        } else {
            t.stop();
        }
    }

    /**
     * A value that is not a number leaves a gap in its series.
     */
    void poll() {
        if (!ch.af.isVisible()) {
            t.stop();
            return;
        }
        double[] val = new double[names.size()];
        int k = 0;
        for (String name : names) {
            try {
                val[k] = Double.parseDouble(np.ReceiveMessage("gettagvalue " + name));
            } catch (NumberFormatException ex) {
                val[k] = Double.NaN;
            }
            k++;
        }
        ch.add(val);
    }
}
