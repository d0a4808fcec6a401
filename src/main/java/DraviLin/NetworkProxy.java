/*
 * Talks to a server over a line-based socket protocol and also looks up decision-code records in a
 * serialized index read from a URL. Construction connects and reads the server's greeting. After
 * that, callers send a one-line command and read a reply whose first line gives the count of lines
 * that follow, each converted from UTF-8 to the platform charset. A file upload is announced on
 * the main connection, its text is pushed over a second short-lived socket, and the reply is read
 * back on the main one. Every exchange holds both the instance monitor and lock, and shares the
 * reader and the id counter.
 */
package DraviLin;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class NetworkProxy implements Enabled {
    Socket sock;
    PrintWriter out;
    Socket tsock;
    PrintWriter tout;
    BufferedReader in;
    Socket sk;
    public int newPort = 0;
    String theHost = "";

    ObjectInputStream input;
    private URL url;
    public String host = "";
    private CMAppWindow cMAppw;
    /**
     * Held by each method that sends and then reads a reply, so one exchange completes before
     * another thread's begins.
     */
    Object lock = new Object();
    /**
     * When debugging is enabled, it is printed before sending and incremented after receiving, so
     * a request and its reply show the same number.
     */
    int id = 0;
    boolean enabled = true;
    /**
     * Platform default charset, which is also what the reader and writers use. The conversions in
     * decode are built around it.
     */
    String localenc;
    /**
     * Set by the first successful connect and never cleared. SendMessage uses it to decide whether
     * a reconnect must also consume a greeting.
     */
    boolean firstconnected = false;
    boolean connected = false;

    /**
     * Connects at once; the window, when given, is set to state 0 on success or 2 on failure.
     */
    public NetworkProxy(String hostname, URL indexURL, CMAppWindow appWindow) {
        url = indexURL;
        host = hostname;
        cMAppw = appWindow;
        localenc = Charset.defaultCharset().name();
        DebugFrame.declareTimer(6, this);
        connect();
    }

    /**
     * Leaves url and the window null, so connect skips the window updates.
     */
    public NetworkProxy(String hostName) {
        host = hostName;
        localenc = Charset.defaultCharset().name();
        DebugFrame.declareTimer(6, this);
        connect();
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Returns 1 on success and 0 on any exception. The greeting is read before connected is set,
     * so a failed or empty greeting leaves the proxy disconnected.
     */
    public int connect() {
        int con = 0;
        try {
            sock = new Socket(host, Conf.ConnectionPort);
            // Autoflush makes each println reach the server immediately, which the server needs
            // before it replies.
            out = new PrintWriter(sock.getOutputStream(), true);
            in = new BufferedReader(new java.io.InputStreamReader(sock.getInputStream()));
            RegisterWithIKernel();
            if (cMAppw != null)
                cMAppw.setState(0);
            firstconnected = true;
            connected = true;
            con = 1;
        } catch (Exception ex) {
            connected = false;
            if (cMAppw != null)
                cMAppw.setState(2);
        }
        return con;
    }

    // tout stays null when no transfer connection is made.
    private void prepareFileTransfer() {
        tout = null;
        try {
            tsock = new Socket(host, Conf.TransferPort);
            tout = new PrintWriter(tsock.getOutputStream(), true);
        } catch (UnknownHostException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            System.out.println("Host: " + host);
            ex.printStackTrace();

            Object[] options = { "Tentar Novamente", "Fechar" };
            // Only the second button stops the retries. Closing the dialog returns -1, which also
            // retries. An unknown host never reaches this dialog and leaves tout null.
            int n = JOptionPane.showOptionDialog(null,
                    "\nO servidor do SIMPO está desconectado. \nFavor conecte-o.\n\n", "Servidor desconectado",
                    JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
            if (n != 1) {
                prepareFileTransfer();
            }
        }
    }

    /**
     * Needs a non-null tout and tsock from prepareFileTransfer; TransferFile returns early before
     * reaching here when tout is null.
     */
    private void endFileTransfer() {
        try {
            tout.close();
            tsock.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public synchronized String TransferFile(String s, String filename) {
        String resp = "";
        synchronized (lock) {
            // Example: "a\nb" gives 2 lines and length 3, sent as "receivefile name 2 3". split
            // drops trailing empty strings, so "a\nb\n" also counts 2 lines. The length is counted
            // in characters, before any charset conversion.
            int nlines = s.split("\n").length;
            SendMessage("receivefile " + filename + " " + nlines + " " + s.length());
            prepareFileTransfer();
            if (tout == null) {
                // The server waits for the text in vain and sends no reply.
                return "Arquivo " + filename + " não enviado: sem conexão de transferência com o servidor";
            }
            // Encodes to UTF-8 bytes and reads them back in the platform charset. The writer then
            // re-encodes in that charset, so UTF-8 bytes reach the wire when the platform charset
            // round-trips every byte.
            String s2 = decode(s, localenc, "UTF-8");
            tout.println(s2);
            endFileTransfer();

            // The reply comes on the main connection after the transfer socket is closed.
            resp = ReceiveEmptyMessage();
        }
        Logger.Log2(resp);
        return resp;

    }

    public String getHost() {
        return host;
    }

    /**
     * PrintWriter reports write errors through checkError rather than throwing, so this catch is
     * reached by runtime exceptions such as out being null after a failed connect. The message is
     * not resent; false is returned after reconnecting.
     */
    public boolean SendMessage(String s) {
        boolean ok = true;
        try {
            out.println(s);
        } catch (Exception e) {
            connected = false;
            ok = false;
            boolean i = firstconnected;
            connect();
            if (i) {
                ReceiveGreetingsMessage();
            }
        }
        return ok;
    }

    /**
     * Example: the reply lines "2", "ab", "cd" return "abcd", with lines joined without
     * separators. An empty first line reconnects and returns "". A non-numeric count throws
     * NumberFormatException to the caller.
     */
    public synchronized String ReceiveMessage(String send) {
        synchronized (lock) {
            if (enabled) {
                DebugFrame.debug5("[" + id + "]: Sending: " + send);
            }
            boolean ok = SendMessage(send);
            if (!ok) {
                return "";
            }
            StringBuffer s = new StringBuffer("");
            String st = "";

            if (sock != null && !sock.isClosed()) {
                try {
                    st = in.readLine();
                    // At end of stream readLine returns null, so this throws NullPointerException,
                    // which is caught below and leads to a reconnect.
                    if (st.equalsIgnoreCase("")) {
                        connected = false;
                        connect();
                    } else {
                        int nlines = Integer.parseInt(st);
                        for (int i = 0; i < nlines; i++) {
                            // Spins without sleeping until the next line's bytes are buffered.
                            while (!in.ready()) {
                                // wait
                            }
                            st = in.readLine();
                            // Reverses the encoding trick in TransferFile: re-encodes in the
                            // platform charset to recover the raw bytes, then decodes them as
                            // UTF-8.
                            String st2 = decode(st, "UTF-8", localenc);
                            s.append(st2);
                        }
                    }
                } catch (java.io.IOException ex) {
                    System.out.println("st: " + st);
                    connected = false;
                    connect();
                } catch (NullPointerException ex) {
                    connected = false;
                    connect();
                }
            }
            if (enabled) {
                DebugFrame.debug5("[" + id++ + "]: Received: " + s.toString().length() + " bytes " + s.toString());
            }
            return s.toString();
        }

    }

    /**
     * Reads at least one line, then keeps reading while more is already buffered. Null and blank
     * lines are skipped, and no charset conversion is applied.
     */
    public synchronized String ReceiveGreetingsMessage() {
        synchronized (lock) {
            if (enabled) {
                DebugFrame.debug5("[" + id + "]: Sending nothing: ");
            }
            StringBuffer s = new StringBuffer("");
            String st;
            if (!sock.isClosed()) {
                try {

                    do {
                        st = in.readLine();
                        if (st != null && !st.equals("")) {
                            s.append(st);
                        }
                    } while (in.ready());
                } catch (java.io.IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (enabled) {
                DebugFrame.debug5("[" + id++ + "]: Received: " + s.toString());
            }
            return s.toString();
        }

    }

    /**
     * Reads a counted reply without sending anything, as after a file transfer. Lines left in the
     * buffer after the counted ones are read and discarded so the next exchange starts clean.
     */
    public synchronized String ReceiveEmptyMessage() {
        synchronized (lock) {
            if (enabled) {
                DebugFrame.debug5("[" + id + "]*: Sending nothing: ");
            }
            StringBuffer s = new StringBuffer("");
            String st;
            if (sock != null && !sock.isClosed()) {
                try {

                    while (!in.ready()) {
                        // wait
                    }
                    st = in.readLine();
                    if (enabled) {
                        DebugFrame.debug5("[" + id + "]*: preparing to receive " + st + " lines");
                    }
                    int nlines = Integer.parseInt(st);
                    for (int i = 0; i < nlines; i++) {
                        while (!in.ready()) {
                            // wait
                        }
                        st = in.readLine();
                        String st2 = decode(st, "UTF-8", localenc);
                        s.append(st2);
                    }
                    while (in.ready()) {
                        st = in.readLine();
                    }
                } catch (java.io.IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (enabled) {
                DebugFrame.debug5("[" + id++ + "]: Received: " + s.toString());
            }
            return s.toString();
        }

    }

    /**
     * Like ReceiveEmptyMessage but sends first and keeps the lines separate. The concatenation
     * below is only for the debug output.
     */
    public synchronized Collection<String> ReceiveMessages(String send) {
        synchronized (lock) {
            if (enabled) {
                DebugFrame.debug5("[" + id + "]*: Sending: " + send);
            }
            SendMessage(send);
            Collection<String> s = new ArrayList<String>();
            String st;
            if (sock != null && !sock.isClosed()) {
                try {
                    while (!in.ready()) {
                        // wait
                    }
                    st = in.readLine();
                    if (enabled) {
                        DebugFrame.debug5("[" + id + "]*: preparing to receive " + st + " lines");
                    }
                    int nlines = Integer.parseInt(st);
                    for (int i = 0; i < nlines; i++) {
                        while (!in.ready()) {
                            // wait
                        }
                        st = in.readLine();
                        String st2 = decode(st, "UTF-8", localenc);
                        s.add(st2);
                    }
                    while (in.ready()) {
                        st = in.readLine();
                    }
                } catch (java.io.IOException ex) {
                    ex.printStackTrace();
                }
            }
            String result = "";
            for (String s1 : s) {
                result += s1;
            }
            if (enabled) {
                DebugFrame.debug5("[" + id++ + "]: Received: " + result.length() + " bytes " + result);
            }
            return s;
        }

    }

    public boolean CheckIKernel() {
        return false;
    }

    public void IKernelShutdown() {

    }

    public void GetVar(int value) {

    }

    public void SetIKernelParams() {

    }

    public void GetIKernelParams() {

    }

    /**
     * Only the first whitespace-separated token of the greeting is examined. An empty greeting
     * makes nextToken throw NoSuchElementException after logging, and connect's catch turns that
     * into a failed connection.
     */
    public void RegisterWithIKernel() {
        // Receives message from Server
        String s = ReceiveGreetingsMessage();
        StringTokenizer st = new StringTokenizer(s);

        if (!st.hasMoreTokens()) // No recognized command
        {
            Logger.Log1("... No recognized command");
        }
        String command = st.nextToken();
        if (command.equalsIgnoreCase("SIMPO")) {

        }
    }

    public void ReleaseSocket() {
        try {
            in.close();
            out.close();
            sock.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    //**************** Parsing of the Index File Begins here ***********

    /** Opens the serialized decision-code index at the configured URL; input is null if it can't. */
    private void openFile() {
        input = null;
        try // open file
        {
            Logger.Log1("Trying to open " + getURL());
            input = new ObjectInputStream(getURL().openStream());
            Logger.Log1("File open: " + input);
        } catch (MalformedURLException urlException) {
            urlException.printStackTrace();
        }

        catch (IOException ioException) {
            System.err.println("Error opening file codigosdedecisao.ser");
        }
    } // end method openFile

    // read record from file; an index that can't be opened finds nothing
    private String readRecords(String s) {
        openFile();
        if (input == null) {
            return "";
        }

        DecisionSerializableFile record;
        record = new DecisionSerializableFile();
        String found = "";

        try // input the values from the file
        {
            // Reads records in order until one's code matches. Reaching the end throws
            // EOFException and leaves found empty. Every lookup reopens the index from the start.
            do {
                Logger.Log1("Trying to recover code " + s);
                record = (DecisionSerializableFile) input.readObject();
                Logger.Log1("Object read");
            } while (!s.equals(record.getCode()));
            // The record's text continues the link that begins with the host.
            found = "<body align=\"justify\"><a href=\"http://" + host + record.toString();
        } // end try
        catch (EOFException endOfFileException) {
            // code not found
        } // end catch

        catch (ClassNotFoundException classNotFoundException) {
            JOptionPane.showMessageDialog(null, "Não foi possível criar o objeto");
            System.err.println("Unable to create object.");
        }

        catch (IOException ioException) {

            JOptionPane.showMessageDialog(null,
                    "Erro durante a leitura do arquivo codigosdedecisao.ser" + ioException.toString());
            System.err.println("Error during read from file.");
        }

        // Reached after every exception branch too, so the stream is closed whether or not a
        // record was found.
        closeFile();
        return found;
    } // end method readRecords

    // close file

    private void closeFile() {
        try {
            if (input != null) {
                input.close();
            }
        }

        catch (Exception e) {
            System.err.println("Couldn't close file codigosdedecisao.ser");
        }

    }

    // Looks up each #-separated decision code in the index file
    // and concatenates the matching records.

    public String getMessage(String s) {
        String code = "";
        if (!s.equals("")) {

            StringTokenizer st = new StringTokenizer(s, "#");
            while (st.hasMoreTokens()) {

                String t = st.nextToken();

                if (t != null && !t.equals("") && !t.equals("\n")) {
                    code += (readRecords(t));

                }
            }
        }
        return code + "</body>";
    }

    public Color getColor(String gui4) {
        // Any occurrence of the substring "vermelho", not just an exact match, selects red.
        int i = gui4.indexOf("vermelho");
        if (i != -1) {
            return Color.RED;
        } else {
            return Color.YELLOW;
        }

    }

    private URL getURL() {
        return url;
    }

    // Encodes the text with encout and decodes the bytes with encin,
    // falling back to ISO-8859-1 when the bytes aren't valid in encin, or when
    // encout can't encode a character, which then becomes encout's replacement.
    public String decode(String s, String encin, String encout) {
        String sout = "";
        Charset charsetin = Charset.forName(encin);
        Charset charsetout = Charset.forName(encout);
        CharsetDecoder decoder = charsetin.newDecoder();
        CharsetEncoder encoder = charsetout.newEncoder();
        try {
            ByteBuffer bbuf = encoder.encode(CharBuffer.wrap(s));
            CharBuffer cbuf = decoder.decode(bbuf);
            sout = cbuf.toString();
        } catch (CharacterCodingException e) {
            try {
                Charset newtrial = Charset.forName("ISO-8859-1");
                // getBytes substitutes the charset's replacement for unmappable characters.
                // ISO-8859-1 maps every byte value to a character, so this decoding succeeds for
                // any bytes. sout stays "" only if the second catch is reached.
                ByteBuffer bbuf = ByteBuffer.wrap(s.getBytes(charsetout));
                CharsetDecoder newdecoder = newtrial.newDecoder();
                CharBuffer cbuf = newdecoder.decode(bbuf);
                sout = cbuf.toString();
            } catch (CharacterCodingException e2) {
                System.out.println("Local encoding: " + localenc);
                e2.printStackTrace();
            }
        }
        return sout;
    }

}
