package DraviLin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Decision messages from the decision file at a URL: plain text, one code, a space and its message
 * a line. The file is read again on each call, so a change on the server shows at the next one.
 */
public class MessageStore {

    private URL url;

    public MessageStore(URL nurl) {
        url = nurl;
    }

    /**
     * Gives the HTML NetworkProxy.getMessage gives for the '#'-separated codes: one linked entry a
     * known code, in the order asked; unknown codes add nothing.
     */
    public String getMessage(String s) {
        Map<String, String> messages = read();
        String code = "";
        StringTokenizer st = new StringTokenizer(s, "#");
        while (st.hasMoreTokens()) {
            String c = st.nextToken().trim();
            if (messages.containsKey(c)) {
                DecisionSerializableFile record = new DecisionSerializableFile(c, messages.get(c));
                code += "<body align=\"justify\"><a href=\"http://" + url.getHost() + record.toString();
            }
        }
        return code + "</body>";
    }

    /** The decision file as code and message; empty when it can't be read. */
    private Map<String, String> read() {
        Map<String, String> messages = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] parts = line.trim().split("\\s+", 2);
                if (parts.length == 2) {
                    messages.putIfAbsent(parts[0], parts[1]);
                }
            }
        } catch (IOException ex) {
            System.err.println("Error reading decision file " + url + ": " + ex);
        }
        return messages;
    }
}
