package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the backend stand-in (see BackendServer): all its data, in memory, seeded with a few short
 * books of its own. Handlers read and change it under the Store class lock (BackendServer.serve).
 */
public final class Store {
    static final class Book {
        int id;
        String name, author, intro, category, lang = "en";
        List<String> tags = new ArrayList<>();
        List<Chapter> chapters = new ArrayList<>();
        boolean complete;
        int price;        // coins per chargeable chapter
        int freeChapters; // chapters below this count are free
        int readers;      // read count, raised as it is read
        double score;
        long created, updated;

        int words() {
            int n = 0;
            for (Chapter c : chapters) {
                n += c.words();
            }
            return n;
        }

        Chapter chapter(int id) {
            for (Chapter c : chapters) {
                if (c.id == id) {
                    return c;
                }
            }
            return null;
        }

        /** The whole book as plain text, chapter titles on their own lines. */
        String text() {
            StringBuilder sb = new StringBuilder(name).append("\n\n");
            for (Chapter c : chapters) {
                sb.append(c.name).append("\n\n").append(c.text).append("\n\n");
            }
            return sb.toString();
        }
    }

    static final class Chapter {
        int id; // 1-based position in its book
        String name, text;
        int price;

        int words() {
            return text.split("\\s+").length;
        }
    }

    static final class Category {
        int id;
        String name;
        List<Integer> books = new ArrayList<>();
    }

    /** A ranking lists books by one measure: "readers", "score" or "updated". */
    static final class Ranking {
        int id;
        String name, measure;
    }

    static final class User {
        String name, nick, avatar = "", regType = "0"; // 0 = guest from auto login
        String phone = "", email = "", password = "", deviceId = "", pushToken = "";
        String language = "en";
        int fid = 1;
        int coins, vouchers;
        int vipLevel = -1; // -1 = no VIP
        long vipExpire, created = System.currentTimeMillis();
        Set<Integer> shelf = new LinkedHashSet<>();
        Map<Integer, String> cloud = new LinkedHashMap<>();   // book id -> last uploaded record (JSON)
        List<Map<String, Object>> notes = new ArrayList<>();  // bookmarks and notes
        Set<Integer> bought = new LinkedHashSet<>();          // chapter keys bookId * 10000 + chapterId
        Set<String> signIns = new LinkedHashSet<>();          // yyyy-MM-dd
        Map<Integer, Integer> tasks = new HashMap<>();        // task id -> 1 done, 2 reward taken
        List<Message> messages = new ArrayList<>();
        Map<Integer, Integer> readSeconds = new HashMap<>();  // book id -> seconds read
        String preferTags = "";                               // genre tags picked, comma-separated

        boolean vip() {
            return vipLevel >= 0 && vipExpire > System.currentTimeMillis();
        }
    }

    static final class Comment {
        int id, topic, vote, parent; // topic = book id (or book list id); parent = 0 for a top comment
        String user, content;
        long time = System.currentTimeMillis();
        Set<String> likes = new LinkedHashSet<>();
    }

    static final class BookList {
        int id;
        String name, description = "", owner;
        boolean isPublic = true, canAdd = true;
        List<Integer> books = new ArrayList<>();
        Map<Integer, String> bookNotes = new HashMap<>();
        Set<String> likes = new LinkedHashSet<>(), favs = new LinkedHashSet<>();
        List<String> tags = new ArrayList<>();
        long created = System.currentTimeMillis(), updated = created;
    }

    static final class Order {
        String id, user, feeId, kind; // kind: "coins", "vip", "chapter"
        int amount, coins;            // amount in cents
        int status;                   // 0 waiting, 1 paid
        long time = System.currentTimeMillis();
    }

    static final class Message {
        int id, type;
        String title, content;
        long time = System.currentTimeMillis();
        boolean read;
    }

    /** A welfare task: reward coins for a kind of deed ("sign", "read", "share", "login"). */
    static final class Task {
        int id, reward, target;
        String name, kind;
    }

    static final Map<Integer, Book> books = new LinkedHashMap<>();
    static final Map<Integer, Category> categories = new LinkedHashMap<>();
    static final Map<Integer, Ranking> rankings = new LinkedHashMap<>();
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, String> sessions = new HashMap<>(); // token -> user name
    static final Map<String, String> codes = new HashMap<>();    // phone or email -> last code sent
    static final Map<Integer, Comment> comments = new LinkedHashMap<>();
    static final Map<Integer, BookList> bookLists = new LinkedHashMap<>();
    static final Map<String, Order> orders = new LinkedHashMap<>();
    static final Map<Integer, Task> tasks = new LinkedHashMap<>();
    /** A/B experiments by function key: {expId, userGroupId, operation{id}}; none run now. */
    static final Map<String, Map<String, Object>> experiments = new LinkedHashMap<>();
    static final Random random = new Random();
    private static int lastId = 1000;

    private Store() {
    }

    static synchronized int nextId() {
        return ++lastId;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static Book book(String id) {
        try {
            return books.get(Integer.parseInt(id.trim()));
        } catch (Exception e) {
            return null;
        }
    }

    /** A new guest user, named like the server's own ids. */
    static User newUser(String deviceId) {
        User u = new User();
        u.name = "u" + nextId();
        u.nick = "Reader " + u.name.substring(1);
        u.deviceId = deviceId == null ? "" : deviceId;
        users.put(u.name, u);
        return u;
    }

    static User userByDevice(String deviceId) {
        for (User u : users.values()) {
            if (!deviceId.isEmpty() && deviceId.equals(u.deviceId)) {
                return u;
            }
        }
        return null;
    }

    /** A new session token for the user; older tokens stay valid. */
    static String newSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.name);
        return token;
    }

    /** A six-digit code sent (as if by SMS or mail) to the phone number or address, kept until used. */
    static String newCode(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(to, code);
        return code;
    }

    static {
        category(1, "Fantasy");
        category(2, "Mystery");
        category(3, "Romance");
        category(4, "Science Fiction");
        ranking(1, "Most read", "readers");
        ranking(2, "Top rated", "score");
        ranking(3, "Recently updated", "updated");
        task(1, "Sign in today", "sign", 1, 10);
        task(2, "Read for 10 minutes", "read", 600, 20);
        task(3, "Share a book", "share", 1, 15);
        task(4, "Read for 30 minutes", "read", 1800, 30);
        book(101, "The Lantern Keeper", "Mara Ellison", 1, true, 0, 3, 4.6, 5200,
                "A girl who tends the last lantern of a drowned city learns what the light is keeping out.",
                "Chapter 1 The Last Light",
                "Every evening Ilse climbed the ninety steps of the tower and fed the lantern a spoon of oil. "
                        + "Below her the old city lay under the lake, its roofs like sleeping turtles. Her grandfather "
                        + "had told her the light kept boats from the rocks. She had never seen a boat.",
                "Chapter 2 The Stranger on the Water",
                "On the first night of autumn a boat came. It had no oars and no sail, and the man in it did not "
                        + "look up at the tower. He looked down, into the water, as if he were reading it. When the "
                        + "lantern flickered he smiled, and Ilse felt the cold climb the steps behind her.",
                "Chapter 3 What the Light Keeps",
                "She did not let the flame go out. She sat by it until morning, feeding it oil and her grandfather's "
                        + "old stories, and the boat drifted in circles at the edge of the glow. At dawn it was gone. "
                        + "On the bottom step she found a wet coin from a city that had no name any more.");
        book(102, "Tides of Harrow Bay", "Owen Pryce", 2, false, 5, 2, 4.2, 3100,
                "A harbour clerk counts the boats that leave and the boats that return, and the numbers stop agreeing.",
                "Chapter 1 Thirty-One Boats",
                "Pell wrote down every boat that left Harrow Bay and every boat that came back. On Monday thirty-one "
                        + "went out and thirty-one returned. On Tuesday thirty-one went out and thirty-two came home, "
                        + "and nobody on the quay would say which one was new.",
                "Chapter 2 The Extra Name",
                "The new boat was called the Marigold, and its skipper knew everyone by name. He bought rounds at the "
                        + "inn and asked about the tides. Pell checked the ledger of twenty years and found a Marigold "
                        + "once before, in a year the harbour master had torn out.",
                "Chapter 3 The Torn Page",
                "The missing page was in the harbour master's desk, folded into a paper boat. It listed a storm, a "
                        + "lost crew, and a skipper whose face Pell had seen that very morning, laughing over his ale.");
        book(103, "Letters to the Orchard", "Lena Vos", 3, true, 0, 3, 4.8, 4400,
                "Two neighbours who never speak leave letters in the hollow of an apple tree for a whole year.",
                "Chapter 1 Spring",
                "The first letter was a complaint about bees. The second was an apology, with a jar of honey. By "
                        + "May the hollow of the old apple tree held more paper than birds, and Anna caught herself "
                        + "walking to the fence before breakfast.",
                "Chapter 2 Summer",
                "He wrote about the drought and the pears that split on the branch. She wrote about her sister's "
                        + "wedding and the shoes that pinched. Neither wrote a name, and neither asked for one.",
                "Chapter 3 Autumn",
                "On the day of the harvest the hollow was empty. Anna waited by the tree until dark, then turned to "
                        + "find the gate between the gardens open for the first time in forty years, and a basket of "
                        + "apples on the path.");
        book(104, "The Quiet Engine", "Theo Ranks", 4, false, 3, 1, 4.0, 2600,
                "On a generation ship the engine falls silent, and only the youngest mechanic thinks that is good news.",
                "Chapter 1 Silence",
                "For three hundred years the engine of the Long Patience had hummed, and for three hundred years the "
                        + "children had fallen asleep to it. When it stopped, the whole ship woke up at once.",
                "Chapter 2 The Log",
                "Juno read the engine log while the elders argued. The last line was not an error. It was a "
                        + "greeting, written in the ship's own hand: arrived, waiting for instructions.",
                "Chapter 3 Instructions",
                "Nobody had ever given the ship instructions. Juno sat down at the console, thought of her "
                        + "grandmother's garden in the aft ring, and typed the only word that seemed right: home.");
    }

    private static void category(int id, String name) {
        Category c = new Category();
        c.id = id;
        c.name = name;
        categories.put(id, c);
    }

    private static void ranking(int id, String name, String measure) {
        Ranking r = new Ranking();
        r.id = id;
        r.name = name;
        r.measure = measure;
        rankings.put(id, r);
    }

    private static void task(int id, String name, String kind, int target, int reward) {
        Task t = new Task();
        t.id = id;
        t.name = name;
        t.kind = kind;
        t.target = target;
        t.reward = reward;
        tasks.put(id, t);
    }

    private static void book(int id, String name, String author, int category, boolean complete, int price,
                             int free, double score, int readers, String intro, String... chapters) {
        Book b = new Book();
        b.id = id;
        b.name = name;
        b.author = author;
        b.intro = intro;
        b.complete = complete;
        b.price = price;
        b.freeChapters = free;
        b.score = score;
        b.readers = readers;
        b.category = categories.get(category).name;
        b.tags.add(b.category);
        b.tags.add(complete ? "Completed" : "Ongoing");
        b.created = System.currentTimeMillis() - (200L - id % 100 * 30) * 86400000L;
        b.updated = b.created + (id % 100) * 86400000L;
        for (int i = 0; i + 1 < chapters.length; i += 2) {
            Chapter c = new Chapter();
            c.id = b.chapters.size() + 1;
            c.name = chapters[i];
            c.text = chapters[i + 1];
            c.price = c.id <= free ? 0 : price;
            b.chapters.add(c);
        }
        books.put(id, b);
        categories.get(category).books.add(id);
    }
}
