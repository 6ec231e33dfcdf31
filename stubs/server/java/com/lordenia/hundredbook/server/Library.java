/*
 * Stand-in for the app's own server (stubs/server; not part of the app): the books side. Reads
 * books.json, catalog.json and ad.json and computes each answer (topics, pages, filters, searches,
 * rankings, book lists, chapters) from them.
 */
package com.lordenia.hundredbook.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

class Library {

    /** One book of books.json (field names as in the file). */
    static class Book {
        String id;
        String title;
        String author;
        String gender;
        String major;
        String minor;
        List<String> tags;
        String intro;
        String author_intro;
        String rating;
        float price;
        String encodetype;
        boolean over;
        int followers;
        int updatedDaysAgo;
        List<Chapter> chapters;
    }

    static class Chapter {
        String title;
        List<String> text;
    }

    private final Map<String, Book> books = new LinkedHashMap<>();
    private final JsonObject catalog;
    private final JsonObject ad;

    Library(File dataDir) throws IOException {
        JsonObject bookFile = read(new File(dataDir, "books.json"));
        for (JsonElement element : bookFile.getAsJsonArray("books")) {
            Book book = StandInServer.GSON.fromJson(element, Book.class);
            books.put(book.id, book);
        }
        catalog = read(new File(dataDir, "catalog.json"));
        ad = read(new File(dataDir, "ad.json"));
    }

    static JsonObject read(File file) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    static JsonObject error(String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("ret", 1);
        json.addProperty("ok", false);
        json.addProperty("msg", msg);
        return json;
    }

    Book book(String id) {
        return books.get(id);
    }

    //------------------------------------------------------------------------------------ the start path

    /** GET /topics: each home topic with its first books (HomeBook). */
    JsonObject topics(String base) {
        JsonObject topics = catalog.getAsJsonObject("topics");
        int homeCount = topics.get("home_count").getAsInt();
        JsonArray data = new JsonArray();
        for (JsonElement element : topics.getAsJsonArray("list")) {
            JsonObject topic = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("topic_code", topic.get("topic_code").getAsString());
            row.addProperty("topic_name", topic.get("topic_name").getAsString());
            JsonArray rowBooks = new JsonArray();
            for (Book book : page(topicBooks(topic), 0, homeCount)) {
                rowBooks.add(homeBook(book, base));
            }
            row.add("books", rowBooks);
            data.add(row);
        }
        return ret(data);
    }

    /** GET /booksByTopic/{code}?page=N (N from 1): one page of a topic's books (AllBooksBean). */
    StandInServer.Answer booksByTopic(String code, int page, String base) {
        JsonObject topics = catalog.getAsJsonObject("topics");
        int pageSize = topics.get("page_size").getAsInt();
        for (JsonElement element : topics.getAsJsonArray("list")) {
            JsonObject topic = element.getAsJsonObject();
            if (topic.get("topic_code").getAsString().equals(code)) {
                JsonArray data = new JsonArray();
                for (Book book : page(topicBooks(topic), (Math.max(page, 1) - 1) * pageSize, pageSize)) {
                    data.add(homeBook(book, base));
                }
                JsonObject json = ret(data);
                json.addProperty("page", page);
                json.addProperty("total", topic.getAsJsonArray("books").size());
                return new StandInServer.Answer(200, json);
            }
        }
        return new StandInServer.Answer(404, error("no such topic: " + code));
    }

    /** GET /bookById/{id}: the book's details (BookDetail). */
    StandInServer.Answer bookDetail(String id, String base) {
        Book book = books.get(id);
        if (book == null) {
            return new StandInServer.Answer(404, error("no such book: " + id));
        }
        JsonObject data = homeBook(book, base);
        if (book.id.matches("\\d+")) {
            data.addProperty("id", Integer.parseInt(book.id));
        }
        data.addProperty("author_intro", book.author_intro);
        data.addProperty("tags", String.join(",", book.tags));
        data.addProperty("rating", book.rating);
        data.addProperty("price", book.price);
        data.addProperty("chapter_count", book.chapters.size());
        data.addProperty("encodetype", book.encodetype);
        data.addProperty("majorCate", book.major);
        data.addProperty("minorCate", book.minor);
        data.addProperty("isSerial", !book.over);
        data.addProperty("updated", LocalDate.now().minusDays(book.updatedDaysAgo).toString());
        return new StandInServer.Answer(200, ret(data));
    }

    /** GET /bookChapters/{id}: the table of contents (BookChapters). */
    StandInServer.Answer chapterList(String id) {
        Book book = books.get(id);
        if (book == null) {
            return new StandInServer.Answer(404, error("no such book: " + id));
        }
        JsonArray chapters = new JsonArray();
        for (int i = 0; i < book.chapters.size(); i++) {
            JsonObject chapter = new JsonObject();
            chapter.addProperty("title", book.chapters.get(i).title);
            chapter.addProperty("link", "/chapter/" + book.id + "/" + i);
            chapters.add(chapter);
        }
        JsonObject mixToc = new JsonObject();
        mixToc.addProperty("book", book.id);
        mixToc.addProperty("chaptersCount", book.chapters.size());
        mixToc.add("chapters", chapters);
        JsonObject json = new JsonObject();
        json.add("mixToc", mixToc);
        json.addProperty("ok", true);
        return new StandInServer.Answer(200, json);
    }

    /** GET /chapter/{id}/{num}: the chapter's paragraphs, each indented with two ideographic spaces. */
    String chapterText(Book book, int num) {
        StringBuilder text = new StringBuilder();
        for (String paragraph : book.chapters.get(num).text) {
            text.append("\u3000\u3000").append(paragraph).append('\n');
        }
        return text.toString();
    }

    /** GET /ad: the ad settings (AdConfig), image and page paths made absolute on base. */
    JsonObject ad(String base) {
        JsonObject json = ad.deepCopy();
        json.remove("_about");
        for (JsonElement element : json.getAsJsonObject("data").getAsJsonArray("ads")) {
            JsonObject one = element.getAsJsonObject();
            for (String key : new String[]{"imgurl", "url"}) {
                String value = one.get(key).getAsString();
                if (value.startsWith("/")) {
                    one.addProperty(key, base + value);
                }
            }
        }
        return json;
    }

    /** GET /adpage/{n}: the page an ad's url opens. */
    StandInServer.Answer adPage(String n) {
        for (JsonElement element : ad.getAsJsonObject("data").getAsJsonArray("ads")) {
            JsonObject one = element.getAsJsonObject();
            if (one.get("url").getAsString().equals("/adpage/" + n)) {
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + one.get("title").getAsString()
                        + "</title></head><body><h1>" + one.get("title").getAsString() + "</h1><p>"
                        + one.get("text").getAsString() + "</p></body></html>";
                return new StandInServer.Answer(200, new com.google.gson.JsonPrimitive(page));
            }
        }
        return new StandInServer.Answer(404, new com.google.gson.JsonPrimitive("<html><body>no such ad</body></html>"));
    }

    /** A plain cover-sized PNG whose colour follows the name (covers and ad images). */
    static byte[] placeholderPng(String name) throws IOException {
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        float hue = (name.hashCode() & 0xffff) / 65535f;
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.85f));
        g.fillRect(0, 0, 120, 160);
        g.setColor(Color.getHSBColor(hue, 0.6f, 0.55f));
        g.fillRect(12, 100, 96, 8);
        g.fillRect(12, 116, 64, 8);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    //------------------------------------------------------------------------------------ browse

    /** GET book/by-categories: books of a category (major, optionally minor or tag) in a gender, sorted by type. */
    JsonObject byCategories(String gender, String type, String major, String minor, int start, int limit) {
        List<Book> found = new ArrayList<>();
        for (Book book : books.values()) {
            if (genderMatches(book, gender) && (isEmpty(major) || hasTopic(book, major))
                    && (isEmpty(minor) || hasTopic(book, minor))) {
                found.add(book);
            }
        }
        return zsBooks(sort(found, type), start, limit);
    }

    /** GET book/by-tags: books carrying every tag given (comma separated). */
    JsonObject byTags(String tags, int start, int limit) {
        List<Book> found = new ArrayList<>();
        for (Book book : books.values()) {
            boolean all = true;
            for (String tag : split(tags)) {
                all &= hasTopic(book, tag);
            }
            if (all) {
                found.add(book);
            }
        }
        return zsBooks(sort(found, "hot"), start, limit);
    }

    /** GET book/fuzzy-search: title matches first, then author, then category, tag or intro. */
    JsonObject fuzzySearch(String query, int start, int limit) {
        List<Book> found = new ArrayList<>();
        String q = lower(query);
        if (!q.isEmpty()) {
            for (int rank = 0; rank < 3; rank++) {
                for (Book book : books.values()) {
                    if (!found.contains(book) && searchRank(book, q) == rank) {
                        found.add(book);
                    }
                }
            }
        }
        return zsBooks(found, start, limit);
    }

    /** GET book/accurate-search: the books of an author (exact name; a part of a name when none is exact). */
    JsonObject authorSearch(String author, int start, int limit) {
        String name = author == null ? "" : author.trim();
        List<Book> found = new ArrayList<>();
        for (Book book : books.values()) {
            if (book.author.equals(name)) {
                found.add(book);
            }
        }
        if (found.isEmpty() && !name.isEmpty()) {
            for (Book book : books.values()) {
                if (book.author.contains(name)) {
                    found.add(book);
                }
            }
        }
        return zsBooks(found, start, limit);
    }

    /** GET book/auto-complete: titles and authors containing the query (KeyWordResult). */
    JsonObject autoComplete(String query) {
        Set<String> words = new LinkedHashSet<>();
        String q = lower(query);
        if (!q.isEmpty()) {
            for (Book book : books.values()) {
                if (lower(book.title).contains(q)) {
                    words.add(book.title);
                }
            }
            for (Book book : books.values()) {
                if (lower(book.author).contains(q)) {
                    words.add(book.author);
                }
            }
        }
        JsonArray keywords = new JsonArray();
        for (String word : words) {
            if (keywords.size() < 10) {
                keywords.add(word);
            }
        }
        JsonObject json = new JsonObject();
        json.add("keywords", keywords);
        json.addProperty("ok", true);
        return json;
    }

    /** GET book/{id}/recommend: other books sharing its gender, category or tags, closest first. */
    StandInServer.Answer recommend(String id) {
        final Book book = books.get(id);
        if (book == null) {
            return new StandInServer.Answer(404, error("no such book: " + id));
        }
        List<Book> others = new ArrayList<>();
        for (Book other : books.values()) {
            if (other != book && closeness(book, other) > 0) {
                others.add(other);
            }
        }
        Collections.sort(others, new Comparator<Book>() {
            @Override
            public int compare(Book a, Book b) {
                int byCloseness = Integer.compare(closeness(book, b), closeness(book, a));
                return byCloseness != 0 ? byCloseness : Integer.compare(b.followers, a.followers);
            }
        });
        return new StandInServer.Answer(200, zsBooks(others, 0, 4));
    }

    /** GET v3/ranking/gender: the rankings of each gender (GenderRanks). */
    JsonObject genderRankings() {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, JsonElement> gender : catalog.getAsJsonObject("rankings").entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonElement element : gender.getValue().getAsJsonArray()) {
                JsonObject ranking = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("_id", ranking.get("_id").getAsString());
                row.addProperty("title", ranking.get("title").getAsString());
                list.add(row);
            }
            json.add(gender.getKey(), list);
        }
        json.addProperty("ok", true);
        return json;
    }

    /** GET ranking/{id}: the ranking's books, the gender's books in the ranking's order (RankBooks). */
    StandInServer.Answer ranking(String id) {
        for (Map.Entry<String, JsonElement> gender : catalog.getAsJsonObject("rankings").entrySet()) {
            for (JsonElement element : gender.getValue().getAsJsonArray()) {
                JsonObject ranking = element.getAsJsonObject();
                if (ranking.get("_id").getAsString().equals(id)) {
                    List<Book> found = new ArrayList<>();
                    for (Book book : books.values()) {
                        if (book.gender.equals(gender.getKey())) {
                            found.add(book);
                        }
                    }
                    JsonObject body = zsBooks(sort(found, ranking.get("sort").getAsString()), 0, 50);
                    body.remove("ok");
                    body.remove("total");
                    body.addProperty("_id", id);
                    body.addProperty("title", ranking.get("title").getAsString());
                    body.addProperty("gender", gender.getKey());
                    JsonObject json = new JsonObject();
                    json.add("ranking", body);
                    json.addProperty("ok", true);
                    return new StandInServer.Answer(200, json);
                }
            }
        }
        return new StandInServer.Answer(404, error("no such ranking: " + id));
    }

    /**
     * GET book-list: the book lists of a gender and/or tag, created within the duration
     * ("last-seven-days" or all), by sort ("collectorCount" or "created"), 20 from start (SpecialBooks).
     */
    JsonObject bookLists(String sort, String duration, int start, String gender, String tag) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : catalog.getAsJsonArray("bookLists")) {
            JsonObject list = element.getAsJsonObject();
            if (!isEmpty(gender) && !list.get("gender").getAsString().equals(gender)) {
                continue;
            }
            if (!isEmpty(tag) && !contains(list.getAsJsonArray("tags"), tag)) {
                continue;
            }
            if ("last-seven-days".equals(duration) && list.get("createdDaysAgo").getAsInt() > 7) {
                continue;
            }
            found.add(list);
        }
        final String key = "created".equals(sort) ? "createdDaysAgo" : "collectorCount";
        final int direction = "created".equals(sort) ? 1 : -1;
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return direction * Integer.compare(a.get(key).getAsInt(), b.get(key).getAsInt());
            }
        });
        JsonArray lists = new JsonArray();
        for (JsonObject list : found.subList(Math.min(Math.max(start, 0), found.size()), Math.min(Math.max(start, 0) + 20, found.size()))) {
            lists.add(listHeader(list));
        }
        JsonObject json = new JsonObject();
        json.add("bookLists", lists);
        json.addProperty("total", found.size());
        json.addProperty("ok", true);
        return json;
    }

    /** GET book-list/{id}: one book list with its books and their comments (BookList). */
    StandInServer.Answer bookList(String id) {
        for (JsonElement element : catalog.getAsJsonArray("bookLists")) {
            JsonObject list = element.getAsJsonObject();
            if (list.get("_id").getAsString().equals(id)) {
                JsonObject detail = listHeader(list);
                JsonArray entries = new JsonArray();
                JsonArray flat = new JsonArray();
                for (JsonElement entry : list.getAsJsonArray("books")) {
                    Book book = books.get(entry.getAsJsonObject().get("id").getAsString());
                    JsonObject one = new JsonObject();
                    one.add("book", zsBook(book));
                    one.addProperty("comment", entry.getAsJsonObject().get("comment").getAsString());
                    entries.add(one);
                    flat.add(zsBook(book));
                }
                detail.add("books", entries);
                JsonObject json = new JsonObject();
                json.add("bookList", detail);
                json.add("books", flat);
                json.addProperty("ok", true);
                return new StandInServer.Answer(200, json);
            }
        }
        return new StandInServer.Answer(404, error("no such book list: " + id));
    }

    /** GET search?type=N: the hot words ("words"), the newest books' titles and prompts, N of each when N > 0. */
    JsonObject searchWords(int type) {
        List<Book> newest = sort(new ArrayList<>(books.values()), "new");
        JsonArray newWords = new JsonArray();
        for (Book book : newest) {
            newWords.add(book.title);
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.add("words", limit(catalog.getAsJsonArray("hotWords"), type));
        data.add("newWords", limit(newWords, type));
        data.add("prompts", limit(catalog.getAsJsonArray("searchPrompts"), type));
        return data;
    }

    //------------------------------------------------------------------------------------ helpers

    private List<Book> topicBooks(JsonObject topic) {
        List<Book> list = new ArrayList<>();
        for (JsonElement id : topic.getAsJsonArray("books")) {
            list.add(books.get(id.getAsString()));
        }
        return list;
    }

    private static <T> List<T> page(List<T> list, int start, int size) {
        int from = Math.min(Math.max(start, 0), list.size());
        int to = Math.min(from + Math.max(size, 0), list.size());
        return list.subList(from, to);
    }

    private static JsonObject ret(JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("ret", 0);
        json.add("data", data);
        return json;
    }

    /** The book as the home and topic lists give it (BookBean): the cover is a full URL. */
    private static JsonObject homeBook(Book book, String base) {
        JsonObject json = new JsonObject();
        json.addProperty("id", book.id);
        json.addProperty("title", book.title);
        json.addProperty("author", book.author);
        json.addProperty("cover", base + "/cover/" + book.id + ".png");
        json.addProperty("intro", book.intro);
        return json;
    }

    /** The book as the category, tag, search, ranking and list answers give it: the cover is a path. */
    private static JsonObject zsBook(Book book) {
        JsonObject json = new JsonObject();
        json.addProperty("_id", book.id);
        json.addProperty("title", book.title);
        json.addProperty("author", book.author);
        json.addProperty("cover", "/cover/" + book.id + ".png");
        json.addProperty("shortIntro", book.intro);
        json.addProperty("majorCate", book.major);
        json.addProperty("minorCate", book.minor);
        json.addProperty("cat", book.major);
        JsonArray tags = new JsonArray();
        for (String tag : book.tags) {
            tags.add(tag);
        }
        json.add("tags", tags);
        json.addProperty("latelyFollower", book.followers);
        json.addProperty("rating", book.rating);
        json.addProperty("isSerial", !book.over);
        json.addProperty("chaptersCount", book.chapters.size());
        return json;
    }

    private static JsonObject zsBooks(List<Book> found, int start, int limit) {
        JsonArray list = new JsonArray();
        for (Book book : page(found, start, limit)) {
            list.add(zsBook(book));
        }
        JsonObject json = new JsonObject();
        json.add("books", list);
        json.addProperty("total", found.size());
        json.addProperty("ok", true);
        return json;
    }

    private JsonObject listHeader(JsonObject list) {
        JsonObject json = new JsonObject();
        for (String key : new String[]{"_id", "title", "author", "desc", "gender", "collectorCount"}) {
            json.add(key, list.get(key));
        }
        json.add("tags", list.get("tags"));
        JsonArray entries = list.getAsJsonArray("books");
        json.addProperty("cover", "/cover/" + entries.get(0).getAsJsonObject().get("id").getAsString() + ".png");
        json.addProperty("bookCount", entries.size());
        json.addProperty("created", LocalDate.now().minusDays(list.get("createdDaysAgo").getAsInt()).toString());
        return json;
    }

    /** hot: most followers; new: most recently updated; reputation: best rating; over: finished only. */
    private static List<Book> sort(List<Book> list, String type) {
        List<Book> sorted = new ArrayList<>();
        for (Book book : list) {
            if (!"over".equals(type) || book.over) {
                sorted.add(book);
            }
        }
        final String by = type == null ? "hot" : type;
        Collections.sort(sorted, new Comparator<Book>() {
            @Override
            public int compare(Book a, Book b) {
                if ("new".equals(by)) {
                    return Integer.compare(a.updatedDaysAgo, b.updatedDaysAgo);
                }
                if ("reputation".equals(by)) {
                    int byRating = Float.compare(Float.parseFloat(b.rating), Float.parseFloat(a.rating));
                    if (byRating != 0) {
                        return byRating;
                    }
                }
                return Integer.compare(b.followers, a.followers);
            }
        });
        return sorted;
    }

    private static boolean genderMatches(Book book, String gender) {
        return !("male".equals(gender) || "female".equals(gender)) || book.gender.equals(gender);
    }

    /** Whether the book's category, sub-category or tags name the given word. */
    private static boolean hasTopic(Book book, String word) {
        return book.major.equals(word) || book.minor.equals(word) || book.tags.contains(word);
    }

    /** 0: title matches, 1: author matches, 2: category, tag or intro matches, 3: no match. */
    private static int searchRank(Book book, String q) {
        if (lower(book.title).contains(q)) {
            return 0;
        }
        if (lower(book.author).contains(q)) {
            return 1;
        }
        if (lower(book.major).contains(q) || lower(book.minor).contains(q) || book.tags.contains(q) || lower(book.intro).contains(q)) {
            return 2;
        }
        return 3;
    }

    private static int closeness(Book a, Book b) {
        int score = (a.major.equals(b.major) ? 2 : 0) + (a.gender.equals(b.gender) ? 1 : 0);
        for (String tag : a.tags) {
            if (b.tags.contains(tag)) {
                score++;
            }
        }
        return score;
    }

    private static JsonArray limit(JsonArray array, int count) {
        if (count <= 0 || count >= array.size()) {
            return array.deepCopy();
        }
        JsonArray part = new JsonArray();
        for (int i = 0; i < count; i++) {
            part.add(array.get(i));
        }
        return part;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> split(String text) {
        List<String> parts = new ArrayList<>();
        if (text != null) {
            for (String part : text.split(",")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }
}
