/*
 * Tests how MessageStore and NetworkProxy turn a '#'-separated list of decision codes into HTML.
 * Each code found in the source gives one linked line, in the order the codes were asked, and a
 * code that is not found gives nothing. An unreadable source gives only the closing body tag. The
 * text source holds one code and its message per line, and the serialized source holds
 * DecisionSerializableFile objects.
 */
package DraviLin;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MessageStoreTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void eachKnownCodeGivesItsLinkedMessageInTheOrderAsked() throws Exception {
        File f = tmp.newFile("DecisionFile.txt");
        Files.write(f.toPath(), "101 Verificar o mancal guia\n205 Reduzir a carga\n".getBytes("UTF-8"));
        // For "205#999#101", 205 comes first and 101 last, and 999 is not in the file, so it is
        // dropped. The link has an empty host here because the store was built from a file URL
        // alone.
        String html = new MessageStore(f.toURI().toURL()).getMessage("205#999#101");
        assertEquals("<body align=\"justify\"><a href=\"http:///simpo/205\">205</a> Reduzir a carga<br>"
                + "<body align=\"justify\"><a href=\"http:///simpo/101\">101</a> Verificar o mancal guia<br>"
                + "</body>", html);
    }

    @Test
    public void anUnreadableFileGivesAnEmptyBody() throws Exception {
        File f = new File(tmp.getRoot(), "missing.txt");
        assertEquals("</body>", new MessageStore(f.toURI().toURL()).getMessage("101"));
        // A NetworkProxy given the same missing file URL, with null as its third argument, also
        // returns only the closing tag.
        assertEquals("</body>", new NetworkProxy("localhost", f.toURI().toURL(), null).getMessage("101"));
    }

    @Test
    public void theSerializedIndexGivesTheSameShape() throws Exception {
        File f = tmp.newFile("codigosdedecisao.ser");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            out.writeObject(new DecisionSerializableFile("101", "Verificar o mancal guia"));
            out.writeObject(new DecisionSerializableFile("205", "Reduzir a carga"));
        }
        NetworkProxy np = new NetworkProxy("localhost", f.toURI().toURL(), null);
        // The link names localhost because the proxy was built with that host, and 999 is again
        // dropped.
        assertEquals("<body align=\"justify\"><a href=\"http://localhost/simpo/205\">205</a> Reduzir a carga<br>"
                + "</body>", np.getMessage("205#999"));
    }
}
