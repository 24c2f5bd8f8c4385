/*
 * Keeps string keys mapped to strings, numbers and booleans in one file written with Java
 * serialization. The constructor loads the file into values, and the getters read that map. An
 * editor collects changes in its own pending map until commit merges them and rewrites the whole
 * file. load, the getters and commit all lock the same instance, so a commit does not interleave
 * with a read. valid records whether the last load or commit succeeded.
 */
package com.ta.utdid2.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A key-value store in one file of a PreferencesDirectory (the copy of DualPreferences on external
 * storage): read when opened, written whole by its editor's commit.
 */
public class FilePreferences {

    /** What commit writes: the map and its values' types; a file naming any other class is not read. */
    private static final List<String> STORED_CLASSES = Arrays.asList(HashMap.class.getName(), String.class.getName(),
            Number.class.getName(), Integer.class.getName(), Long.class.getName(), Float.class.getName(), Boolean.class.getName());

    public final File file;
    /**
     * The in-memory copy that every getter reads; commit changes it before writing the file.
     */
    public final Map<String, Object> values = new HashMap<>();
    /**
     * False after a failed load or write; loading a missing file counts as success.
     */
    public boolean valid;

    public FilePreferences(File file) {
        this.file = file;
        // Loading here means a new instance already holds the file's content.
        load();
    }

    @SuppressWarnings("unchecked")
    public synchronized void load() {
        // Cleared first, so a failed read leaves the store empty.
        values.clear();
        if (!file.exists()) {
            valid = true;
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // Every class named in the stream must be on the list, superclasses included: an
                // Integer value also names Number, which is why Number is listed. Any other class
                // makes the whole read fail, which leaves values empty and valid false.
                if (!STORED_CLASSES.contains(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "not a preference value");
                }
                return super.resolveClass(desc);
            }
        }) {
            values.putAll((Map<String, Object>) in.readObject());
            valid = true;
        } catch (Exception e) {
            valid = false;
        }
    }

    /** False when the file could not be read, or was removed since it was opened. */
    public synchronized boolean isValid() {
        // A file that loaded three keys and was then deleted gives false. A store that never had a
        // file and holds nothing gives true.
        return valid && (file.exists() || values.isEmpty());
    }

    public synchronized Map<String, ?> getAll() {
        // A copy, so changes made to it do not reach values.
        return new HashMap<>(values);
    }

    public synchronized String getString(String key, String defValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defValue;
    }

    public synchronized long getLong(String key, long defValue) {
        Object v = values.get(key);
        // Only a stored Long counts: a value written by putInt is an Integer, so getLong returns
        // defValue for it.
        return v instanceof Long ? (Long) v : defValue;
    }

    public FilePreferencesEditor edit() {
        // Each editor has its own pending changes; nothing reaches values until that editor
        // commits.
        return new FilePreferencesEditor();
    }

    public class FilePreferencesEditor {
        public final Map<String, Object> pending = new HashMap<>();
        public boolean clear;

        public FilePreferencesEditor putString(String key, String value) {
            // A null value behaves like remove: the key is dropped at commit.
            pending.put(key, value);
            return this;
        }

        public FilePreferencesEditor putInt(String key, int value) {
            pending.put(key, value);
            return this;
        }

        public FilePreferencesEditor putLong(String key, long value) {
            pending.put(key, value);
            return this;
        }

        public FilePreferencesEditor putFloat(String key, float value) {
            pending.put(key, value);
            return this;
        }

        public FilePreferencesEditor putBoolean(String key, boolean value) {
            pending.put(key, value);
            return this;
        }

        /** A null value removes the key at commit. */
        public FilePreferencesEditor remove(String key) {
            pending.put(key, null);
            return this;
        }

        public FilePreferencesEditor clear() {
            clear = true;
            return this;
        }

        public boolean commit() {
            synchronized (FilePreferences.this) {
                // clear is applied before the pending puts, whatever order they were called in, so
                // clear().putString("a", "x") and putString("a", "x").clear() both leave only a.
                if (clear) {
                    values.clear();
                    clear = false;
                }
                for (Map.Entry<String, Object> e : pending.entrySet()) {
                    if (e.getValue() == null) {
                        values.remove(e.getKey());
                    } else {
                        values.put(e.getKey(), e.getValue());
                    }
                }
                // Emptied so that a second commit of this editor applies only what was put since
                // the first.
                pending.clear();
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                // The whole map is written each time, replacing the file's content.
                try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                    out.writeObject(new HashMap<>(values));
                    valid = true;
                    return true;
                } catch (Exception e) {
                    // After a failed write, the in-memory values keep the changes but the file
                    // does not, and commit returns false.
                    valid = false;
                    return false;
                }
            }
        }
    }
}
