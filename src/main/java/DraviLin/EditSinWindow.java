package DraviLin;

public class EditSinWindow {

    /** Creates new EditSinWindow */
    public EditSinWindow() {

    }
}
