package DraviLin;

import java.io.Serializable;

/**
 * One decision of the index: its code and its message. toString finishes the link that
 * NetworkProxy.readRecords and MessageStore start with "http://" and the host.
 */
public class DecisionSerializableFile implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String message;

    public DecisionSerializableFile() {
        this("", "");
    }

    public DecisionSerializableFile(String c, String m) {
        code = c;
        message = m;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "/simpo/" + code + "\">" + code + "</a> " + message + "<br>";
    }
}
