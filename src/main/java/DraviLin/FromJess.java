package DraviLin;

public class FromJess {

    /** Creates new FromJess */
    public FromJess() {

    }
}
