package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Part of the backend stand-in (see BackendServer): one answer, plus helpers to build JSON bodies. */
public final class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    int status = 200;
    final String type;
    final byte[] data;

    private Reply(String type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    Reply status(int status) {
        this.status = status;
        return this;
    }

    /** {"code":0,"msg":"ok","body":body}. */
    public static Reply ok(Object body) {
        return envelope(0, "ok", body);
    }

    /** An error envelope with no body, e.g. code 7 = login expired. */
    public static Reply fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    public static Reply envelope(int code, String msg, Object body) {
        return raw(GSON.toJson(obj("code", code, "msg", msg, "body", body)));
    }

    /** JSON text as it is (for the answers outside the envelope). */
    public static Reply raw(String json) {
        return bytes("application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String type, byte[] data) {
        return new Reply(type, data);
    }

    /** An ordered JSON object from key, value pairs. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return map;
    }

    public static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** {current_page, page_count, record_count, current_size} of the older paged lists. */
    public static Map<String, Object> page(int page, int size, int total) {
        int count = Math.max(1, (total + size - 1) / size);
        int shown = Math.max(0, Math.min(size, total - (page - 1) * size));
        return obj("current_page", page, "page_count", count, "record_count", total, "current_size", shown);
    }

    /** The items of one page (1-based) of a list. */
    public static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
