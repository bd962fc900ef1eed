// Stand-in for the app's unreachable API server: the book data it answers from, read from the
// JSON files of the data directory, and the filters, orderings and rows built from it.
package bookstub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
    static final int PAGE_SIZE = 10;

    static final class Category {
        String categoryId, categoryName, categoryType, categoryTypeName;
    }

    /** A book; the click counts and popularity feed the rankings and sort orders. */
    static final class Book {
        String novelId, novelName, author, categoryId, novelDescribe, rate, createdAt, updatedAt, thumbImg;
        int isSerialize, words;
        long clicks, monthClicks, weekClicks, dayClicks, popularity;
    }

    /** A book of a book list with the list's note on it. */
    static final class Entry {
        String novelId, note;
    }

    static final class BookList {
        String id, name, desc, imgUrl;
        int categoryType;
        List<Entry> books;
    }

    static final class Chapter {
        int chapterId;
        String title, content;
    }

    /** The newest version, its notes and the name and size of the file served for it. */
    static final class Version {
        String version, content, file;
        int size;
    }

    final List<Category> categories;
    final List<Book> books;
    final List<BookList> bookLists;
    final Map<String, List<Chapter>> chapters;
    final Version version;
    private final Map<String, Category> categoryById = new HashMap<String, Category>();
    private final Map<String, Book> bookById = new HashMap<String, Book>();

    Catalog(File dir) throws IOException {
        Gson gson = new Gson();
        categories = gson.fromJson(read(dir, "categories.json"), new TypeToken<List<Category>>() { }.getType());
        books = gson.fromJson(read(dir, "books.json"), new TypeToken<List<Book>>() { }.getType());
        bookLists = gson.fromJson(read(dir, "booklists.json"), new TypeToken<List<BookList>>() { }.getType());
        Type chapterMap = new TypeToken<Map<String, List<Chapter>>>() { }.getType();
        chapters = gson.fromJson(read(dir, "chapters.json"), chapterMap);
        version = gson.fromJson(read(dir, "version.json"), Version.class);
        for (Category c : categories) {
            categoryById.put(c.categoryId, c);
        }
        for (Book b : books) {
            bookById.put(b.novelId, b);
        }
    }

    private static String read(File dir, String name) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    Book book(String novelId) {
        return novelId == null ? null : bookById.get(novelId.trim());
    }

    BookList bookList(String id) {
        for (BookList l : bookLists) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        return null;
    }

    List<Chapter> chaptersOf(Book b) {
        List<Chapter> list = chapters.get(b.novelId);
        return list == null ? Collections.<Chapter>emptyList() : list;
    }

    String categoryName(Book b) {
        Category c = categoryById.get(b.categoryId);
        return c == null ? "" : c.categoryName;
    }

    int channel(Book b) {
        Category c = categoryById.get(b.categoryId);
        return c == null ? 0 : Integer.parseInt(c.categoryType);
    }

    /** The books of a channel (categoryType 1 male, 2 female), in data order. */
    List<Book> channelBooks(int categoryType) {
        List<Book> out = new ArrayList<Book>();
        for (Book b : books) {
            if (channel(b) == categoryType) {
                out.add(b);
            }
        }
        return out;
    }

    List<BookList> channelLists(int categoryType) {
        List<BookList> out = new ArrayList<BookList>();
        for (BookList l : bookLists) {
            if (l.categoryType == categoryType) {
                out.add(l);
            }
        }
        return out;
    }

    /** Words filter of the category screen: 0 all, 1 under 500k, 2 500k-1M, 3 1M-2M, 4 2M-3M, 5 3M and over. */
    static boolean wordsMatch(int words, int filter) {
        switch (filter) {
            case 1: return words < 500000;
            case 2: return words >= 500000 && words < 1000000;
            case 3: return words >= 1000000 && words < 2000000;
            case 4: return words >= 2000000 && words < 3000000;
            case 5: return words >= 3000000;
            default: return true;
        }
    }

    /** Orders by one per-book number, highest first ("clicks", "monthClicks", ...), ties by novelId. */
    static Comparator<Book> byDesc(final String key) {
        return new Comparator<Book>() {
            @Override
            public int compare(Book a, Book b) {
                int c = compareKey(b, a, key);
                return c != 0 ? c : a.novelId.compareTo(b.novelId);
            }
        };
    }

    private static int compareKey(Book a, Book b, String key) {
        if ("createdAt".equals(key)) {
            return a.createdAt.compareTo(b.createdAt);
        }
        if ("updatedAt".equals(key)) {
            return a.updatedAt.compareTo(b.updatedAt);
        }
        return Long.compare(number(a, key), number(b, key));
    }

    private static long number(Book b, String key) {
        if ("dayClicks".equals(key)) return b.dayClicks;
        if ("weekClicks".equals(key)) return b.weekClicks;
        if ("monthClicks".equals(key)) return b.monthClicks;
        if ("popularity".equals(key)) return b.popularity;
        return b.clicks;
    }

    static List<Book> sorted(List<Book> in, String key) {
        List<Book> out = new ArrayList<Book>(in);
        Collections.sort(out, byDesc(key));
        return out;
    }

    /** A book as QBookList (ranking, search, category, book list rows). */
    Map<String, Object> bookRow(Book b, String base) {
        List<Chapter> chs = chaptersOf(b);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("viewType", 0);
        m.put("novelId", b.novelId);
        m.put("novelName", b.novelName);
        m.put("author", b.author);
        m.put("novelDescribe", b.novelDescribe);
        m.put("describe", b.novelDescribe);
        m.put("thumbImg", absolute(base, b.thumbImg));
        m.put("categoryId", b.categoryId);
        m.put("categoryName", categoryName(b));
        m.put("isSerialize", b.isSerialize);
        m.put("chapters", chs.size());
        m.put("words", b.words);
        m.put("lastChapter", chs.isEmpty() ? "" : chs.get(chs.size() - 1).title);
        m.put("updatedAt", b.updatedAt);
        m.put("rate", b.rate);
        return m;
    }

    /** A book as NovelsRow of the book store (viewType 0, numeric novelId). */
    Map<String, Object> novelsRow(Book b, String base) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("viewType", 0);
        m.put("novelId", Integer.parseInt(b.novelId));
        m.put("novelName", b.novelName);
        m.put("author", b.author);
        m.put("thumbImg", absolute(base, b.thumbImg));
        m.put("novelDescribe", b.novelDescribe);
        m.put("categoryName", categoryName(b));
        m.put("isSerialize", b.isSerialize);
        return m;
    }

    /** A book as BookDetails (numeric novelId and categoryId, "describe"). */
    Map<String, Object> details(Book b, String base) {
        List<Chapter> chs = chaptersOf(b);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("novelId", Integer.parseInt(b.novelId));
        m.put("novelName", b.novelName);
        m.put("author", b.author);
        m.put("categoryId", Integer.parseInt(b.categoryId));
        m.put("categoryName", categoryName(b));
        m.put("describe", b.novelDescribe);
        m.put("isSerialize", b.isSerialize);
        m.put("chapters", chs.size());
        m.put("words", b.words);
        m.put("updatedAt", b.updatedAt);
        m.put("thumbImg", absolute(base, b.thumbImg));
        m.put("lastChapter", chs.isEmpty() ? "" : chs.get(chs.size() - 1).title);
        return m;
    }

    /** A book list as QBookList (id, name, imgUrl, desc). */
    static Map<String, Object> listRow(BookList l, String base) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("viewType", 0);
        m.put("id", l.id);
        m.put("name", l.name);
        m.put("imgUrl", absolute(base, l.imgUrl));
        m.put("desc", l.desc);
        return m;
    }

    /** Paths stored as "/img/..." become URLs on this server; anything else is kept. */
    static String absolute(String base, String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        return path.startsWith("/") ? base + path : path;
    }

    /** BaseData of one page (1-based; PAGE_SIZE rows a page). */
    static Map<String, Object> page(List<?> all, int currentPage) {
        int page = Math.max(1, currentPage);
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("rows", new ArrayList<Object>(all.subList(from, to)));
        m.put("currentPage", page);
        m.put("totalPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        m.put("totalNum", all.size());
        return m;
    }

    /** Compares dotted versions numerically ("1.10.0" > "1.9.3"); non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.trim().split("\\.");
        String[] y = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[i].replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
