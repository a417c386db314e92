/*
 * Generated copies get their number appended to id and title. A notice stays unread until
 * setTodoIsRead adds "read" to it, which drops it from counts and pages; item pages take unread
 * notices strictly older than timePoint, newest first, up to pageSize (default 50). hideTodoApp
 * replaces the user's whole hidden set.
 */
package com.caldanor.playwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Part of the replacement server: the to-do paths (notice/...). It keeps the apps, the users'
 * notices and hidden apps in memory, from the seed's "todo": apps, notices, and "generate": count
 * numbered copies of a notice, each a minute older.
 */
class TodoService {
    private final JsonArray apps;
    private final List<JsonObject> notices = new ArrayList<>();
    private final Map<String, Set<String>> hidden = new HashMap<>();

    TodoService(JsonObject seed) {
        apps = seed.getAsJsonArray("apps");
        seed.getAsJsonArray("notices").forEach(n -> notices.add(n.getAsJsonObject()));
        JsonObject generate = seed.getAsJsonObject("generate");
        for (int i = 1; i <= generate.get("count").getAsInt(); i++) {
            JsonObject n = generate.getAsJsonObject("notice").deepCopy();
            n.addProperty("id", n.get("id").getAsString() + i);
            n.addProperty("title", n.get("title").getAsString() + i);
            n.addProperty("showTime", n.get("showTime").getAsLong() - i * 60000L);
            notices.add(n);
        }
    }

    void register(ReplacementServer server) {
        server.route("notice/getTodoAppList", ex -> {
            String user = ex.param("userId", "");
            JsonArray list = new JsonArray();
            for (int i = 0; i < apps.size(); i++) {
                JsonObject app = apps.get(i).getAsJsonObject().deepCopy();
                String key = app.get("appKey").getAsString();
                app.addProperty("count", unread(user, key).count());
                app.addProperty("hidden", hidden.getOrDefault(user, Set.of()).contains(key));
                list.add(app);
            }
            ex.json(list);
        });
        server.route("notice/getTodoAppItemList", ex -> {
            long timePoint = Long.parseLong(ex.param("timePoint", "" + Long.MAX_VALUE));
            JsonArray page = new JsonArray();
            unread(ex.param("userId", ""), ex.param("appKey", "")).filter(n -> n.get("showTime").getAsLong() < timePoint)
                    .sorted(Comparator.comparingLong(n -> -n.get("showTime").getAsLong()))
                    .limit(Integer.parseInt(ex.param("pageSize", "50"))).forEach(page::add);
            ex.json(page);
        });
        server.route("notice/setTodoIsRead", ex -> {
            String id = ex.param("id", "");
            JsonObject notice = unread(ex.param("userId", ""), "").filter(n -> n.get("id").getAsString().equals(id)).findFirst().orElse(null);
            if (notice == null) {
                ex.json("{}");
                return;
            }
            notice.addProperty("read", true);
            ex.json("{\"code\":\"0000\"}");
        });
        server.route("notice/hideTodoApp", ex -> {
            String keys = ex.param("appKeys", "");
            hidden.put(ex.param("userId", ""), new HashSet<>(keys.isEmpty() ? List.of() : Arrays.asList(keys.split(","))));
            ex.json("{\"code\":\"0000\"}");
        });
    }

    private Stream<JsonObject> unread(String user, String appKey) {
        return notices.stream().filter(n -> n.get("userId").getAsString().equals(user) && !n.has("read")
                && (appKey.isEmpty() || n.get("appKey").getAsString().equals(appKey)));
    }
}
