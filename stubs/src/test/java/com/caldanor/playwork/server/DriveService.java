/*
 * Entries of all disks sit in one list; each new entry's id is one above the highest yet, starting
 * from the largest seed id. A clash means same disk, parent, name and extType: create and rename
 * then answer 400, while upload drops the clashing file first. Seed text becomes bytes with a
 * zero-padded 32-digit MD5 and its content is nulled, so Gson, which skips null and transient
 * fields, sends neither content nor data in listings.
 */
package com.caldanor.playwork.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the replacement server: the cloud drive. Each disk holds a tree of folders and files in
 * memory (parentId 0 is its root; ids are unique over all disks). It lists a folder, creates a
 * folder, renames and creates refusing a name already taken beside it, deletes with all a folder
 * holds, stores uploads with their MD5 and serves downloads. Seed ("drive"): disk id -> entries,
 * a file's "content" being its text.
 */
class DriveService {
    static class Entry {
        long id;
        long parentId;
        String diskId;
        String name;
        String extType;
        String hashCode;
        String content;
        transient byte[] data;
    }

    private final List<Entry> entries = new ArrayList<>();
    private long lastId;

    DriveService(JsonObject seed) {
        for (String diskId : seed.keySet()) {
            for (JsonElement element : seed.getAsJsonArray(diskId)) {
                Entry entry = new Gson().fromJson(element, Entry.class);
                entry.diskId = diskId;
                if (entry.content != null) {
                    store(entry, entry.content.getBytes(StandardCharsets.UTF_8));
                }
                entry.content = null;
                entries.add(entry);
                lastId = Math.max(lastId, entry.id);
            }
        }
    }

    void register(ReplacementServer server) {
        server.route("volume/fileList", ex -> {
            List<Entry> list = new ArrayList<>();
            for (Entry e : entries) {
                if (e.diskId.equals(ex.param("diskId", "")) && e.parentId == id(ex.param("parentId", ""))) {
                    list.add(e);
                }
            }
            ex.json(Collections.singletonMap("fileList", list));
        });
        server.route("volume/createFolder", ex -> {
            Entry folder = entry(ex.param("diskId", ""), id(ex.param("parentId", "")), ex.param("name", ""), "folder");
            answer(ex, !taken(folder, 0) && entries.add(folder));
        });
        server.route("volume/rename", ex -> {
            Entry e = find(id(ex.param("id", "")));
            String name = ex.param("name", "");
            Entry renamed = entry(e.diskId, e.parentId, name, e.extType);
            if (!taken(renamed, e.id)) {
                e.name = name;
            }
            answer(ex, e.name.equals(name));
        });
        server.route("volume/delete", ex -> {
            for (String id : ex.param("ids", "").split(",")) {
                delete(id(id));
            }
            answer(ex, true);
        });
        server.route("volume/upload", ex -> {
            String name = ex.param("name", "");
            int dot = name.lastIndexOf('.');
            Entry file = entry(ex.param("diskId", ""), id(ex.param("folderId", "")), dot < 0 ? name : name.substring(0, dot), dot < 0 ? "" : name.substring(dot + 1));
            entries.removeIf(e -> e.diskId.equals(file.diskId) && e.parentId == file.parentId && e.name.equals(file.name) && e.extType.equals(file.extType));
            store(file, ex.body());
            entries.add(file);
            ex.json(file);
        });
        server.route("volume/download", ex -> {
            Entry e = find(id(ex.param("id", "")));
            ex.send(e == null || e.data == null ? 404 : 200, "application/octet-stream", e == null || e.data == null ? new byte[0] : e.data);
        });
    }

    private static long id(String text) {
        return text.isEmpty() ? 0 : Long.parseLong(text);
    }

    private Entry entry(String diskId, long parentId, String name, String extType) {
        Entry e = new Entry();
        e.id = ++lastId;
        e.diskId = diskId;
        e.parentId = parentId;
        e.name = name;
        e.extType = extType;
        return e;
    }

    private Entry find(long id) {
        return entries.stream().filter(e -> e.id == id).findFirst().orElse(null);
    }

    private boolean taken(Entry entry, long exceptId) {
        return entries.stream().anyMatch(e -> e.id != exceptId && e.diskId.equals(entry.diskId) && e.parentId == entry.parentId
                && e.name.equals(entry.name) && e.extType.equals(entry.extType));
    }

    private void delete(long id) {
        entries.removeIf(e -> e.id == id);
        for (Entry child : entries.toArray(new Entry[0])) {
            if (child.parentId == id) {
                delete(child.id);
            }
        }
    }

    private static void store(Entry file, byte[] data) {
        file.data = data;
        try {
            file.hashCode = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(ReplacementServer.Exchange ex, boolean done) throws IOException {
        if (done) {
            ex.json("{}");
        } else {
            ex.send(400, "application/json; charset=utf-8", "{\"msg\":\"名称已存在\"}".getBytes(StandardCharsets.UTF_8));
        }
    }
}
