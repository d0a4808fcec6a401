// Stand-in for the monitoring server, NOT the real server. It speaks the line protocol that the
// client's NetworkProxy uses (command port 4451, file transfer port 4452, decision file over HTTP
// on 7070), and all of its state is loaded from the data file given on the command line.
// Run from the project folder:  java stubs/SimpoServer.java stubs/simpo-data.txt
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CountDownLatch;

public class SimpoServer {
    public static final int COMMAND_PORT = 4451, TRANSFER_PORT = 4452, HTTP_PORT = 7070;
    static final String DECISION_PATH = "/simpo/DecisionFile.txt";

    private final File dataFile;
    private ServerSocket commandServer, transferServer;
    private HttpServer http;
    private final Set<Socket> sockets = Collections.synchronizedSet(new HashSet<>());
    private final Object transferLock = new Object();
    private final CountDownLatch stopped = new CountDownLatch(1);
    private volatile boolean running = true;

    // ---- state loaded from the data file (guarded by "this") ----
    private boolean debug, off;
    private String currentConfig = "";
    private final Map<String, String[]> tags = new LinkedHashMap<>();          // label -> 15 fields
    private final Map<String, String> gui = new HashMap<>();                    // "gui11" -> "101#205"
    private final Map<Integer, List<String>> failures = new HashMap<>();
    private final Map<String, List<Point>> history = new HashMap<>();
    private final Map<String, List<String>> ruleFiles = new LinkedHashMap<>();
    private final Map<String, List<String>> fuzzyFiles = new LinkedHashMap<>();
    private final List<String> configIni = new ArrayList<>();
    private final List<String> configs = new ArrayList<>();
    private final Map<String, List<String>> groups = new LinkedHashMap<>();
    private final List<String> opcTags = new ArrayList<>(), dbTags = new ArrayList<>();

    static final class Point {
        final long time; final String value;
        Point(long time, String value) { this.time = time; this.value = value; }
    }

    private SimpoServer(File dataFile) { this.dataFile = dataFile; }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("uso: java stubs/SimpoServer.java stubs/simpo-data.txt");
            return;
        }
        SimpoServer s = start(args[0]);
        System.out.println("Stand-in SIMPO ouvindo: comandos " + COMMAND_PORT + ", transferencia "
                + TRANSFER_PORT + ", HTTP " + HTTP_PORT + " (dados: " + args[0] + ")");
        s.stopped.await();   // the only non-daemon thread; released by stop()
    }

    public static SimpoServer start(String dataFile) throws IOException {
        SimpoServer s = new SimpoServer(new File(dataFile).getAbsoluteFile());
        s.load();
        try {
            s.commandServer = bind(COMMAND_PORT);
            s.transferServer = bind(TRANSFER_PORT);
            s.transferServer.setSoTimeout(60000);
            s.startHttp();
        } catch (IOException e) {
            s.stop();
            throw e;
        }
        daemon("simpo-accept", s::acceptLoop);
        return s;
    }

    private static ServerSocket bind(int port) throws IOException {
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(port));
        return ss;
    }

    private static Thread daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
        return t;
    }

    private void startHttp() throws IOException {
        http = HttpServer.create(new InetSocketAddress(HTTP_PORT), 0);
        http.createContext("/", this::serveHttp);
        // The JDK dispatcher thread inherits the daemon flag of the thread that starts it.
        Thread t = daemon("simpo-http-start", http::start);
        try { t.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    private void serveHttp(HttpExchange ex) throws IOException {
        try (ex) {
            File f = new File(dataFile.getParentFile(), "DecisionFile.txt");
            if (!DECISION_PATH.equals(ex.getRequestURI().getPath()) || !f.isFile()) {
                byte[] b = "404 Not Found\n".getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(404, b.length);
                ex.getResponseBody().write(b);
                return;
            }
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            byte[] b = text.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(200, head ? -1 : b.length);
            if (!head) ex.getResponseBody().write(b);
        }
    }

    public void stop() {
        running = false;
        closeQuietly(commandServer);
        closeQuietly(transferServer);
        synchronized (sockets) {
            for (Socket s : sockets) closeQuietly(s);
            sockets.clear();
        }
        if (http != null) http.stop(0);
        stopped.countDown();
    }

    private static void closeQuietly(Closeable c) {
        try { if (c != null) c.close(); } catch (IOException ignored) { }
    }

    // ------------------------------------------------------------ connections

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = commandServer.accept();
                sockets.add(s);
                daemon("simpo-client-" + s.getPort(), () -> serve(s));
            } catch (IOException e) {
                if (running) System.err.println("accept: " + e.getMessage());
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8));
            out.write("SIMPO stand-in ready\n");
            out.flush();
            String line;
            while (running && (line = in.readLine()) != null) {
                String cmd = line.trim().split("\\s+", 2)[0].toLowerCase();
                List<String> reply = cmd.equals("receivefile") ? receiveFile(line) : handle(line);
                if (reply == null) continue;   // commands without a reply
                StringBuilder sb = new StringBuilder().append(reply.size()).append('\n');
                for (String r : reply) sb.append(r).append('\n');
                out.write(sb.toString());
                out.flush();
                if (cmd.equals("quit")) break;
                if (cmd.equals("shutdown")) { stop(); break; }
            }
        } catch (IOException e) {
            // client went away; end this connection quietly
        } finally {
            sockets.remove(s);
        }
    }

    private List<String> receiveFile(String line) {
        String[] p = line.trim().split("\\s+");
        if (p.length < 2) return List.of();
        String name = p[1];
        synchronized (transferLock) {
            List<String> lines = new ArrayList<>();
            try (Socket t = transferServer.accept()) {
                sockets.add(t);
                BufferedReader r = new BufferedReader(new InputStreamReader(t.getInputStream(), StandardCharsets.UTF_8));
                for (String l; (l = r.readLine()) != null; ) lines.add(l);
                sockets.remove(t);
            } catch (IOException e) {
                return List.of("Erro ao receber arquivo " + name + ": " + e.getMessage());
            }
            trimTrailingBlank(lines);
            synchronized (this) {
                if (name.equals("config.ini")) { configIni.clear(); configIni.addAll(lines); }
                else if (fuzzyFiles.containsKey(name)) fuzzyFiles.put(name, lines);
                else ruleFiles.put(name, lines);
            }
            return List.of("Arquivo " + name + " recebido (" + lines.size() + " linhas)");
        }
    }

    // ------------------------------------------------------------ commands

    /** Computes the reply lines for one command; null means "send nothing". */
    synchronized List<String> handle(String line) {
        String[] p = line.trim().split("\\s+");
        String cmd = p[0].toLowerCase();
        String arg = p.length > 1 ? p[1] : "";
        String[] t;
        switch (cmd) {
            case "debugmode":
                if (arg.equals("1") || arg.equalsIgnoreCase("true")) debug = true;
                else if (arg.equals("0") || arg.equalsIgnoreCase("false")) debug = false;
                return List.of(String.valueOf(debug));
            case "gui": {
                if (off || !arg.matches("gui[1-5][0-9]")) return List.of();
                char k = arg.charAt(4);
                if (k != '1' && k != '2' && k != '4') return List.of();
                return one(gui.get(arg));
            }
            case "failures":
                try { return copy(failures.get(Integer.parseInt(arg))); }
                catch (NumberFormatException e) { return List.of(); }
            case "listalltags": return new ArrayList<>(tags.keySet());
            case "getalltags": {
                List<String> r = new ArrayList<>();
                for (String[] f : tags.values()) r.add(String.join(",", touch(f)));
                return r;
            }
            case "settag": {
                String rest = line.trim().substring(p[0].length()).trim();
                String[] f = parseTag(rest);
                if (f == null) return List.of("erro");
                tags.put(f[0], f);
                return List.of("ok");
            }
            case "gettagvalue": case "getopcvalue":
                return (t = tag(arg)) == null ? List.of() : List.of(t[4]);
            case "gettagquality":
                return (t = tag(arg)) == null ? List.of() : List.of(t[6]);
            case "gettagtime":
                return (t = tag(arg)) == null ? List.of()
                        : List.of(fmt("dd/MM/yyyy HH:mm:ss").format(new Date(Long.parseLong(t[3]))));
            case "getdbvalue": {
                List<Point> h = history.get(arg);
                return h == null || h.isEmpty() ? List.of() : List.of(h.get(h.size() - 1).value);
            }
            case "haveelements": {
                List<Point> h = history.get(arg);
                return List.of(h == null || h.isEmpty() ? "no" : "yes");
            }
            case "inicialfinal": return inicialFinal(arg);
            case "chartdatas": return chartDatas(p);
            case "numberofvalues": return numberOfValues(p);
            case "getrulefiles": return new ArrayList<>(ruleFiles.keySet());
            case "getfrulefiles": return new ArrayList<>(fuzzyFiles.keySet());
            case "getregras":
                if (arg.equals("config.ini")) return copy(configIni);
                return copy(ruleFiles.containsKey(arg) ? ruleFiles.get(arg) : fuzzyFiles.get(arg));
            case "listofgroups": return new ArrayList<>(groups.keySet());
            case "listopctags": return copy(opcTags);
            case "listdbtags": return copy(dbTags);
            case "getgroupvalue": return copy(groups.get(arg));
            case "getconfigs": return copy(configs);
            case "deleteconfig": {
                boolean removed = configs.removeIf(c -> c.equals(arg) || c.substring(c.lastIndexOf('\\') + 1).equals(arg));
                return List.of("Configuração " + arg + (removed ? " removida" : " não encontrada"));
            }
            case "changeconfig":
                currentConfig = arg;
                System.out.println("Configuração atual: " + currentConfig);
                return null;
            case "saveconfig": {
                String path = "C:\\SIMPO\\configs\\config_" + fmt("yyyyMMddHHmmss").format(new Date()) + ".ini";
                configs.add(path);
                return List.of("Configuração salva em " + path);
            }
            case "edit":
                if (p.length >= 4) edit(p[1], p[2], p[3]);
                return null;
            case "quit": return List.of("bye");
            case "shutdown": return List.of("Servidor desligado");
            case "restart":
                try { load(); return List.of("Servidor reiniciado: estado recarregado de " + dataFile.getName()); }
                catch (IOException e) { return List.of("Erro ao recarregar: " + e.getMessage()); }
            case "off":
                off = true;
                return List.of("Aplicação de inferência parada");
            default: return List.of();
        }
    }

    private static List<String> one(String s) { return s == null || s.isEmpty() ? List.of() : List.of(s); }

    private static List<String> copy(List<String> l) { return l == null ? List.of() : new ArrayList<>(l); }

    private static SimpleDateFormat fmt(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        return f;
    }

    private static String stamp(long ms) { return fmt("yyyy-MM-dd HH:mm:ss").format(new Date(ms)) + ".0"; }

    /** Looks a tag up; reading the tag named "clock" sets it to the current time. */
    private String[] tag(String label) {
        String[] f = tags.get(label);
        return f == null ? null : touch(f);
    }

    private static String[] touch(String[] f) {
        if (f[0].equals("clock")) {
            Date now = new Date();
            f[3] = String.valueOf(now.getTime());
            f[4] = fmt("HH:mm:ss").format(now);
        }
        return f;
    }

    /** Parses a Tag.toString line into normalized fields, or null if malformed. */
    static String[] parseTag(String s) {
        String[] f = s.split(",", 15);
        if (f.length != 15 || f[0].trim().isEmpty()) return null;
        try {
            f[0] = f[0].trim();
            f[1] = String.valueOf(Integer.parseInt(f[1].trim()));
            f[2] = String.valueOf(Boolean.parseBoolean(f[2].trim()));
            f[3] = String.valueOf(Long.parseLong(f[3].trim()));
            f[14] = String.valueOf(Double.parseDouble(f[14].trim()));
            return f;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private List<String> inicialFinal(String tag) {
        List<Point> h = history.get(tag);
        if (h == null || h.isEmpty()) return List.of();
        String lo = null, hi = null;
        double dlo = Double.POSITIVE_INFINITY, dhi = Double.NEGATIVE_INFINITY;
        for (Point pt : h) {
            try {
                double d = Double.parseDouble(pt.value);
                if (d < dlo) { dlo = d; lo = pt.value; }
                if (d > dhi) { dhi = d; hi = pt.value; }
            } catch (NumberFormatException ignored) { }
        }
        if (lo == null) { lo = h.get(0).value; hi = lo; }
        return List.of(stamp(h.get(0).time), stamp(h.get(h.size() - 1).time), lo, hi);
    }

    private List<String> chartDatas(String[] p) {
        if (p.length < 6) return List.of();
        List<Point> h = history.getOrDefault(p[1], List.of());
        List<String> r = new ArrayList<>();
        try {
            long from = fmt("dd/MM/yyyy HH:mm").parse(p[2] + " " + p[3]).getTime();
            long to = fmt("dd/MM/yyyy HH:mm").parse(p[4] + " " + p[5]).getTime();
            for (Point pt : h) if (pt.time >= from && pt.time <= to) r.add(pt.value + "," + stamp(pt.time));
        } catch (ParseException e) {
            return List.of();
        }
        return r;
    }

    private List<String> numberOfValues(String[] p) {
        if (p.length < 2) return List.of();
        List<Point> h = history.getOrDefault(p[1], List.of());
        if (p.length < 6) return List.of(String.valueOf(h.size()));
        try {
            long from = fmt("yyyy-MM-dd HH:mm:ss").parse(p[2] + " " + p[3]).getTime();
            long to = fmt("yyyy-MM-dd HH:mm:ss").parse(p[4] + " " + p[5]).getTime();
            return List.of(String.valueOf(h.stream().filter(pt -> pt.time >= from && pt.time <= to).count()));
        } catch (ParseException e) {
            return List.of();
        }
    }

    private void edit(String list, String item, String name) {
        if (list.equals("Tag")) {
            String[] f = tags.get(item);
            if (f == null || item.equals(name)) return;
            Map<String, String[]> copy = new LinkedHashMap<>(tags);
            tags.clear();
            for (Map.Entry<String, String[]> e : copy.entrySet()) {
                if (e.getKey().equals(item)) { e.getValue()[0] = name; tags.put(name, e.getValue()); }
                else tags.put(e.getKey(), e.getValue());
            }
            for (List<String> members : groups.values()) members.replaceAll(m -> m.equals(item) ? name : m);
            if (history.containsKey(item)) history.put(name, history.remove(item));
            return;
        }
        int idx = list.equals("Group") ? 0 : list.equals("SubGroup1") ? 1 : list.equals("SubGroup2") ? 2 : -1;
        if (idx < 0) return;
        Map<String, List<String>> copy = new LinkedHashMap<>(groups);
        groups.clear();
        for (Map.Entry<String, List<String>> e : copy.entrySet()) {
            String[] parts = e.getKey().split("\\.", -1);
            if (parts.length > idx && parts[idx].equals(item)) parts[idx] = name;
            groups.computeIfAbsent(String.join(".", parts), k -> new ArrayList<>()).addAll(e.getValue());
        }
    }

    // ------------------------------------------------------------ data file

    private static void trimTrailingBlank(List<String> l) {
        while (!l.isEmpty() && l.get(l.size() - 1).trim().isEmpty()) l.remove(l.size() - 1);
    }

    // Only these bracket headers start a section, so "[x]" lines inside config.ini stay verbatim.
    static final Set<String> SECTIONS = Set.of("debugmode", "tags", "unit", "history", "rulefile",
            "fuzzyrulefile", "config.ini", "configs", "group", "opctags", "dbtags");

    /** (Re)loads all state from the data file; also clears the "off" mark. */
    synchronized void load() throws IOException {
        List<String> lines = Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8);
        debug = false; off = false;
        tags.clear(); gui.clear(); failures.clear(); history.clear(); ruleFiles.clear();
        fuzzyFiles.clear(); configIni.clear(); configs.clear(); groups.clear(); opcTags.clear(); dbTags.clear();
        String section = "", name = "";
        List<String> block = null;   // verbatim section being filled (rule files, config.ini)
        for (String raw : lines) {
            String line = raw.trim();
            if (line.startsWith("#")) continue;
            if (line.matches("\\[[^\\]]+\\]") && SECTIONS.contains(line.substring(1).split("[\\s\\]]")[0].toLowerCase())) {
                if (block != null) trimTrailingBlank(block);
                String[] h = line.substring(1, line.length() - 1).trim().split("\\s+", 2);
                section = h[0].toLowerCase();
                name = h.length > 1 ? h[1].trim() : "";
                block = null;
                switch (section) {
                    case "rulefile": block = new ArrayList<>(); ruleFiles.put(name, block); break;
                    case "fuzzyrulefile": block = new ArrayList<>(); fuzzyFiles.put(name, block); break;
                    case "config.ini": block = configIni; break;
                    case "group": groups.put(name, new ArrayList<>()); break;
                    case "history": history.put(name, new ArrayList<>()); break;
                    default: break;
                }
                continue;
            }
            if (block != null) {
                if (!block.isEmpty() || !line.isEmpty()) block.add(raw);
                continue;
            }
            if (line.isEmpty()) continue;
            switch (section) {
                case "debugmode": debug = Boolean.parseBoolean(line); break;
                case "tags": {
                    String[] f = parseTag(line);
                    if (f == null) System.err.println("linha de tag ignorada: " + line);
                    else tags.put(f[0], f);
                    break;
                }
                case "unit": {
                    String[] kv = line.split("\\s+", 2);
                    String v = kv.length > 1 ? kv[1].trim() : "";
                    try {
                        int u = Integer.parseInt(name);
                        if (kv[0].equalsIgnoreCase("failure")) failures.computeIfAbsent(u, k -> new ArrayList<>()).add(v);
                        else if (kv[0].matches("gui[0-9]")) gui.put("gui" + u + kv[0].charAt(3), v);
                    } catch (NumberFormatException e) {
                        System.err.println("unidade invalida: " + name);
                    }
                    break;
                }
                case "history": {
                    String[] f = line.split("\\s+");
                    try {
                        long t = fmt("yyyy-MM-dd HH:mm:ss").parse(f[0] + " " + f[1]).getTime();
                        history.get(name).add(new Point(t, f[2]));
                    } catch (ParseException | ArrayIndexOutOfBoundsException e) {
                        System.err.println("ponto de historico ignorado: " + line);
                    }
                    break;
                }
                case "configs": configs.add(line); break;
                case "group": groups.get(name).add(line); break;
                case "opctags": opcTags.add(line); break;
                case "dbtags": dbTags.add(line); break;
                default: System.err.println("linha fora de secao ignorada: " + line);
            }
        }
        if (block != null) trimTrailingBlank(block);
        for (List<Point> h : history.values()) h.sort(Comparator.comparingLong(pt -> pt.time));
    }
}
