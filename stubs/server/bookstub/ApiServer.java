// Stand-in for the app's unreachable API server: a small HTTP server on 127.0.0.1 that answers the
// endpoints of BookApiService from the JSON files of its data directory, serves the update file and
// generated cover images, and records feedback in memory.
package bookstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ApiServer {
    private static final int TOP_SIZE = 20;
    private static final int STORE_SECTION = 8;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Catalog catalog;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private ApiServer(int port, Catalog catalog) throws IOException {
        this.catalog = catalog;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the data directory of property bookstub.data (default stubs/data). */
    public static ApiServer start(int port) {
        return start(port, System.getProperty("bookstub.data", "stubs/data"));
    }

    public static ApiServer start(int port, String dataDir) {
        try {
            return new ApiServer(port, new Catalog(new File(dataDir)));
        } catch (IOException e) {
            throw new UncheckedIOException("bookstub: cannot start with data " + new File(dataDir).getAbsolutePath(), e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The feedback received so far, oldest first (keys contact, content, mac, version, code, time). */
    public List<Map<String, String>> feedback() {
        synchronized (feedback) {
            return new ArrayList<Map<String, String>>(feedback);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println(s.url());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/download/")) {
                download(ex, path.substring("/download/".length()));
                return;
            }
            if (path.startsWith("/img/") && path.matches("/img/[A-Za-z0-9_-]+\\.png")) {
                send(ex, 200, "image/png", png(path.substring(5)));
                return;
            }
            Map<String, String> p = params(ex);
            Object data;
            switch (path) {
                case "/api/index/bookStore": data = bookStore(p); break;
                case "/api/index/version": data = version(p); break;
                case "/api/index/feedback": data = recordFeedback(p); break;
                case "/api/index/init": data = init(p); break;
                case "/api/index/top": data = top(p); break;
                case "/api/book/bookDetails": data = bookDetails(p); break;
                case "/api/book/newChapters": data = newChapters(p); break;
                case "/api/book/bookChapter": data = bookChapter(p); break;
                case "/api/book/bookChapterContent": data = chapterContent(p); break;
                case "/api/book/bookList": data = bookList(p); break;
                case "/api/book/bookListDetails": data = bookListDetails(p); break;
                case "/api/index/bookSearch": data = bookSearch(p); break;
                case "/api/index/categoryList": data = categoryList(p); break;
                case "/api/index/categorySearch": data = categorySearch(p); break;
                default:
                    json(ex, 404, null);
                    return;
            }
            json(ex, 200, data);
        } catch (RuntimeException e) {
            System.err.println("[bookstub] " + ex.getRequestURI() + " failed: " + e);
            json(ex, 500, null);
        } finally {
            ex.close();
        }
    }

    /** Query string and x-www-form-urlencoded body together (body wins). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<String, String>();
        decode(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            decode(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decode(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static int intParam(Map<String, String> p, String name, int def) {
        String v = p.get(name);
        try {
            return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void json(HttpExchange ex, int status, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("data", data);
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // ---------------------------------------------------------------- endpoints

    private Object bookStore(Map<String, String> p) {
        int ct = intParam(p, "categoryType", 1);
        List<Catalog.Book> books = catalog.channelBooks(ct);
        List<Object> novels = new ArrayList<Object>();
        for (Catalog.Book b : Catalog.sorted(books, "clicks")) {
            novels.add(catalog.novelsRow(b, url()));
        }
        List<Object> lists = new ArrayList<Object>();
        for (Catalog.BookList l : catalog.channelLists(ct)) {
            lists.add(Catalog.listRow(l, url()));
        }
        List<Object> newest = new ArrayList<Object>();
        for (Catalog.Book b : Catalog.sorted(books, "createdAt")) {
            if (newest.size() < STORE_SECTION) {
                newest.add(catalog.novelsRow(b, url()));
            }
        }
        List<Object> finished = new ArrayList<Object>();
        for (Catalog.Book b : Catalog.sorted(books, "clicks")) {
            if (b.isSerialize == 1 && finished.size() < STORE_SECTION) {
                finished.add(catalog.novelsRow(b, url()));
            }
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("novels", Catalog.page(novels, intParam(p, "currentPage", 1)));
        m.put("booklist", lists);
        m.put("newBooklist", newest);
        m.put("finishBooklist", finished);
        return m;
    }

    /** Rankings: day / week / month / total by that click count, new by creation time, finish = finished books by total clicks. */
    private Object top(Map<String, String> p) {
        String type = p.get("type") == null ? "" : p.get("type");
        List<Catalog.Book> books = catalog.channelBooks(intParam(p, "categoryType", 1));
        String key;
        if ("day".equals(type)) {
            key = "dayClicks";
        } else if ("week".equals(type)) {
            key = "weekClicks";
        } else if ("month".equals(type)) {
            key = "monthClicks";
        } else if ("total".equals(type) || "finish".equals(type)) {
            key = "clicks";
        } else if ("new".equals(type)) {
            key = "createdAt";
        } else {
            return new ArrayList<Object>();
        }
        List<Object> rows = new ArrayList<Object>();
        for (Catalog.Book b : Catalog.sorted(books, key)) {
            if (rows.size() < TOP_SIZE && (!"finish".equals(type) || b.isSerialize == 1)) {
                rows.add(catalog.bookRow(b, url()));
            }
        }
        return rows;
    }

    /** The channel's book lists, paged ("type" is accepted but does not change the selection). */
    private Object bookList(Map<String, String> p) {
        List<Object> rows = new ArrayList<Object>();
        for (Catalog.BookList l : catalog.channelLists(intParam(p, "categoryType", 1))) {
            rows.add(Catalog.listRow(l, url()));
        }
        return Catalog.page(rows, intParam(p, "currentPage", 1));
    }

    private Object bookListDetails(Map<String, String> p) {
        Catalog.BookList l = catalog.bookList(p.get("booklistId"));
        List<Object> rows = new ArrayList<Object>();
        if (l != null) {
            for (Catalog.Entry e : l.books) {
                Catalog.Book b = catalog.book(e.novelId);
                if (b != null) {
                    Map<String, Object> row = catalog.bookRow(b, url());
                    row.put("booklistDesc", e.note);
                    rows.add(row);
                }
            }
        }
        return Catalog.page(rows, intParam(p, "currentPage", 1));
    }

    private Object categoryList(Map<String, String> p) {
        String ct = p.get("categoryType");
        List<Object> rows = new ArrayList<Object>();
        for (Catalog.Category c : catalog.categories) {
            if (ct == null || ct.isEmpty() || ct.equals(c.categoryType)) {
                rows.add(c);
            }
        }
        return rows;
    }

    /** Filters by channel, categoryId, isSerialize and words; sortType 1 clicks, 2 popularity, 3 last update. */
    private Object categorySearch(Map<String, String> p) {
        String categoryId = p.get("categoryId");
        String serial = p.get("isSerialize");
        int words = intParam(p, "words", 0);
        int sort = intParam(p, "sortType", 1);
        List<Catalog.Book> hits = new ArrayList<Catalog.Book>();
        for (Catalog.Book b : catalog.channelBooks(intParam(p, "categoryType", 1))) {
            if ((categoryId == null || categoryId.isEmpty() || categoryId.equals(b.categoryId))
                    && (serial == null || serial.isEmpty() || serial.equals(String.valueOf(b.isSerialize)))
                    && Catalog.wordsMatch(b.words, words)) {
                hits.add(b);
            }
        }
        String key = sort == 2 ? "popularity" : sort == 3 ? "updatedAt" : "clicks";
        List<Object> rows = new ArrayList<Object>();
        for (Catalog.Book b : Catalog.sorted(hits, key)) {
            rows.add(catalog.bookRow(b, url()));
        }
        return Catalog.page(rows, intParam(p, "currentPage", 1));
    }

    /** Books whose name contains the text (case-insensitive), most clicked first; a blank name finds nothing. */
    private Object bookSearch(Map<String, String> p) {
        String name = p.get("name") == null ? "" : p.get("name").trim().toLowerCase();
        List<Object> rows = new ArrayList<Object>();
        if (!name.isEmpty()) {
            for (Catalog.Book b : Catalog.sorted(catalog.books, "clicks")) {
                if (b.novelName.toLowerCase().contains(name)) {
                    rows.add(catalog.bookRow(b, url()));
                }
            }
        }
        return Catalog.page(rows, intParam(p, "currentPage", 1));
    }

    private Object bookDetails(Map<String, String> p) {
        Catalog.Book b = catalog.book(p.get("novelId"));
        return b == null ? null : catalog.details(b, url());
    }

    private Object bookChapter(Map<String, String> p) {
        Catalog.Book b = catalog.book(p.get("novelId"));
        List<Object> rows = new ArrayList<Object>();
        if (b != null) {
            for (Catalog.Chapter c : catalog.chaptersOf(b)) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("novelId", b.novelId);
                m.put("chapterId", c.chapterId);
                m.put("title", c.title);
                rows.add(m);
            }
        }
        return rows;
    }

    private Object chapterContent(Map<String, String> p) {
        Catalog.Book b = catalog.book(p.get("novelId"));
        int chapterId = intParam(p, "chapterId", -1);
        if (b != null) {
            for (Catalog.Chapter c : catalog.chaptersOf(b)) {
                if (c.chapterId == chapterId) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("content", c.content);
                    return m;
                }
            }
        }
        return null;
    }

    /** One {novelId, chapters} per known id of the comma separated novelIds, in request order. */
    private Object newChapters(Map<String, String> p) {
        List<Object> rows = new ArrayList<Object>();
        String ids = p.get("novelIds");
        if (ids != null) {
            for (String id : ids.split(",")) {
                Catalog.Book b = catalog.book(id);
                if (b != null) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("novelId", b.novelId);
                    m.put("chapters", catalog.chaptersOf(b).size());
                    rows.add(m);
                }
            }
        }
        return rows;
    }

    /** Status 100 with notes and a download URL when the data's version is newer than the one sent, else 200. */
    private Object version(Map<String, String> p) {
        Catalog.Version v = catalog.version;
        boolean newer = Catalog.compareVersions(v.version, p.get("version")) > 0;
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("status", newer ? 100 : 200);
        m.put("version", v.version);
        m.put("content", newer ? v.content : "");
        m.put("url", newer ? url() + "/download/" + v.file : "");
        return m;
    }

    private void download(HttpExchange ex, String file) throws IOException {
        Catalog.Version v = catalog.version;
        if (!file.equals(v.file)) {
            json(ex, 404, null);
            return;
        }
        // The body is pseudo-random bytes of the catalog's stated size, seeded by the file name's
        // hash so that every download of one file gives the same bytes; unlike a real update,
        // which must be a valid package, these bytes cannot be installed.
        byte[] bytes = new byte[v.size];
        new Random(v.file.hashCode()).nextBytes(bytes);
        send(ex, 200, "application/vnd.android.package-archive", bytes);
    }

    /** Records the feedback (content required) and answers with its number, or an empty list if nothing was recorded. */
    private Object recordFeedback(Map<String, String> p) {
        List<String> out = new ArrayList<String>();
        String content = p.get("content") == null ? "" : p.get("content").trim();
        if (!content.isEmpty()) {
            Map<String, String> f = new LinkedHashMap<String, String>();
            for (String k : new String[]{"contact", "content", "mac", "version", "code"}) {
                f.put(k, p.get(k) == null ? "" : p.get(k));
            }
            f.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            synchronized (feedback) {
                feedback.add(f);
                out.add(String.valueOf(feedback.size()));
            }
            System.out.println("[bookstub] feedback #" + out.get(0) + ": " + gson.toJson(f));
        }
        return out;
    }

    /** The novelIds of the three most clicked books of the channel sent, or of each channel when none is sent. */
    private Object init(Map<String, String> p) {
        List<String> ids = new ArrayList<String>();
        int ct = intParam(p, "categoryType", 0);
        for (int channel = 1; channel <= 2; channel++) {
            if (ct == 0 || ct == channel) {
                List<Catalog.Book> top = Catalog.sorted(catalog.channelBooks(channel), "clicks");
                for (Catalog.Book b : top.subList(0, Math.min(3, top.size()))) {
                    ids.add(b.novelId);
                }
            }
        }
        return ids;
    }

    /** A 90x120 cover: a vertical gradient of a color taken from the name. */
    private static byte[] png(String name) throws IOException {
        int w = 90, h = 120, rgb = name.hashCode();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                for (int shift = 16; shift >= 0; shift -= 8) {
                    raw.write((((rgb >> shift) & 0xff) | 0x40) * (h * 2 - y) / (h * 2));
                }
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        DeflaterOutputStream d = new DeflaterOutputStream(z);
        raw.writeTo(d);
        d.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }
}
