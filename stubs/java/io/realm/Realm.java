/*
 * Stand-in for the Realm database (io.realm), which has no build that runs here: only what
 * DbBaseHelper and FG_Main call, under the names they call (a = where, b = copyFromRealm).
 * Objects are kept by class, one per primary key (@PrimaryKey), in a JSON file in the app's files
 * folder, read when an instance is taken; a transaction works on a copy that commitTransaction
 * writes back.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Gson GSON = new Gson();
    private static File sFile;
    /** class name -> (primary key -> object) */
    private JsonObject store;
    private JsonObject transaction;

    public static void init(Context context) {
        sFile = new File(context.getFilesDir(), "default.realm");
    }

    public static synchronized Realm getDefaultInstance() {
        if (sFile == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        Realm realm = new Realm();
        try {
            realm.store = sFile.exists() ? JsonParser.parseString(new String(Files.readAllBytes(sFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return realm;
    }

    public void beginTransaction() {
        transaction = store.deepCopy();
    }

    public void commitTransaction() {
        synchronized (Realm.class) {
            try {
                Files.write(sFile.toPath(), transaction.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        store = transaction;
        transaction = null;
    }

    /** Adds the object, or replaces the one with the same primary key. */
    public <E> E copyToRealmOrUpdate(E object) {
        String key = null;
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                try {
                    field.setAccessible(true);
                    key = String.valueOf(field.get(object));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (key == null) {
            throw new IllegalArgumentException(object.getClass().getName() + " has no primary key");
        }
        String name = object.getClass().getName();
        if (!transaction.has(name)) {
            transaction.add(name, new JsonObject());
        }
        transaction.getAsJsonObject(name).add(key, GSON.toJsonTree(object));
        return object;
    }

    /** where: every stored object of the class */
    public <E> RealmQuery<E> a(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        JsonObject table = store.getAsJsonObject(clazz.getName());
        if (table != null) {
            for (Map.Entry<String, JsonElement> entry : table.entrySet()) {
                objects.add(GSON.fromJson(entry.getValue(), clazz));
            }
        }
        return new RealmQuery<>(clazz, objects);
    }

    /** copyFromRealm: the objects are already detached copies */
    public <E> List<E> b(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E object : objects) {
            list.add(object);
        }
        return list;
    }

    /** Nothing stays open between calls. */
    public void close() {
    }
}
