package DraviLin;

public class IKernelConfWindow {

    /** Creates new IKernelConfWindow */
    public IKernelConfWindow() {

    }
}
