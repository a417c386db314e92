package com.caldanor.playwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;

/**
 * Part of the replacement server: the chat paths, on the seed's subgroup chats and image messages.
 */
class ChatService {
    private final JsonObject seed;

    ChatService(JsonObject seed) {
        this.seed = seed;
    }

    void register(ReplacementServer server) {
        // The subgroup chats of an externalId and subType that the user is a member of.
        server.route("getSubgroupList", ex -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("subgroups")) {
                JsonObject g = e.getAsJsonObject();
                if (g.getAsJsonArray("member").contains(new JsonPrimitive(ex.param("userId", "")))
                        && is(g, ex, "externalId") && is(g, ex, "subType")) {
                    data.add(g);
                }
            }
            ex.json("{\"code\":\"0000\",\"data\":" + data + "}");
        });
        // A conversation's image messages, newest first as kept, all or one sender's.
        server.route("getGroupImageList", ex -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("images")) {
                JsonObject m = e.getAsJsonObject();
                if (is(m, ex, "groupId") && (ex.param("sender", null) == null || is(m, ex, "sender"))) {
                    data.add(m);
                }
            }
            ex.json("{\"code\":\"0000\",\"data\":" + data + "}");
        });
        // An image message's picture: the seed's one.
        server.route("albumImage", ex -> {
            for (JsonElement e : seed.getAsJsonArray("images")) {
                if (is(e.getAsJsonObject(), ex, "id")) {
                    ex.send(200, "image/png", Base64.getDecoder().decode(seed.get("png").getAsString()));
                    return;
                }
            }
            ex.send(404, "text/plain", new byte[0]);
        });
    }

    private static boolean is(JsonObject object, ReplacementServer.Exchange ex, String key) throws java.io.IOException {
        return object.get(key).getAsString().equals(ex.param(key, ""));
    }
}
