package DraviLin;

public class AboutWindow {

    /** Creates new AboutWindow */
    public AboutWindow() {

    }
}
