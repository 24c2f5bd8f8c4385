/*
 * Mirrors one named preferences set between the app's SharedPreferences and a FilePreferences
 * store in a folder under the external storage root. The constructor reads the storage state,
 * opens that folder, compares timestamps ("t", or "t2" when timeSyncOnly) and copies the whole of
 * one side over the other, then may stamp both sides with a fresh "t2". Writes go through
 * putString and remove, which open editors lazily, and nothing is saved until commit. Commit
 * stamps "t", commits both editors and re-fetches the handles. Reads prefer a non-empty local
 * value and fall back to the external copy.
 */
package com.ta.utdid2.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.common.util.StringUtils;

import java.io.File;
import java.util.Map;

/**
 * Keeps a preferences set both in the app's SharedPreferences and in a file copy on external storage.
 */
public class DualPreferences {
    /**
     * Set only in the constructor, from the storage state at that moment. A later change in mount
     * state does not update it, so prepareEditors keeps using the original answer.
     */
    private boolean externalReadable;
    private boolean externalWritable;
    private SharedPreferences localPrefs = null;
    private SharedPreferences.Editor localEditor = null;
    private FilePreferences externalPrefs = null;
    private FilePreferences.FilePreferencesEditor externalEditor = null;
    private String prefName = "";
    private String dirName = "";
    private Context mContext = null;
    private boolean preferLocal = false;
    private PreferencesDirectory externalStore = null;
    /**
     * When true, the constructor compares "t2" instead of "t", and commit stops writing "t".
     */
    private boolean timeSyncOnly = false;

    public DualPreferences(Context context, String dir, String pref, boolean preferLocal, boolean timeSyncOnly) {
        long localTS;
        long externalTS = 0;
        this.externalReadable = false;
        this.externalWritable = false;
        this.preferLocal = preferLocal;
        this.timeSyncOnly = timeSyncOnly;
        this.prefName = pref;
        this.dirName = dir;
        this.mContext = context;
        if (this.mContext != null) {
            // Mode 0 is Context.MODE_PRIVATE. The same prefName is later used for the external
            // file store, so both copies share one name.
            this.localPrefs = this.mContext.getSharedPreferences(this.prefName, 0);
            // Without a context, localPrefs stays null and localTS is 0. The external branch below
            // also requires a context, so in that case no copying happens.
            localTS = this.localPrefs.getLong("t", 0L);
        } else {
            localTS = 0;
        }
        String externalState = null;
        try {
            externalState = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The strings compared here are the values of Environment.MEDIA_MOUNTED and
        // MEDIA_MOUNTED_READ_ONLY. Any other state, or a failed lookup, leaves both flags false
        // and skips the external store entirely.
        if (StringUtils.isEmpty(externalState)) {
            this.externalWritable = false;
            this.externalReadable = false;
        } else if (externalState.equals("mounted")) {
            this.externalWritable = true;
            this.externalReadable = true;
        } else if (externalState.equals("mounted_ro")) {
            this.externalReadable = true;
            this.externalWritable = false;
        } else {
            this.externalWritable = false;
            this.externalReadable = false;
        }
        if ((this.externalReadable || this.externalWritable) && this.mContext != null && !StringUtils.isEmpty(dir)) {
            this.externalStore = openExternalStore(dir);
            if (this.externalStore != null) {
                try {
                    this.externalPrefs = this.externalStore.getPreferences(this.prefName, 0);
                    externalTS = this.externalPrefs.getLong("t", 0L);
                    try {
                        if (timeSyncOnly) {
                            // Sync the two copies by their "t2" timestamps
                            localTS = this.localPrefs.getLong("t2", 0L);
                            try {
                                externalTS = this.externalPrefs.getLong("t2", 0L);
                                // Decision table for "t2", with the smaller non-zero stamp
                                // winning. Local 100 and external 200 copies local outward. Local
                                // 300 and external 200 copies external inward. Local 0 with
                                // external greater than 0 copies inward, and external 0 with local
                                // greater than 0 copies outward. Equal stamps, including both 0,
                                // copy local outward. Each branch re-fetches the handle of the
                                // side that was overwritten.
                                if (localTS < externalTS && localTS > 0) {
                                    copyToExternal(this.localPrefs, this.externalPrefs);
                                    this.externalPrefs = this.externalStore.getPreferences(this.prefName, 0);
                                } else if (localTS > externalTS && externalTS > 0) {
                                    copyToLocal(this.externalPrefs, this.localPrefs);
                                    this.localPrefs = this.mContext.getSharedPreferences(this.prefName, 0);
                                } else if (localTS == 0 && externalTS > 0) {
                                    copyToLocal(this.externalPrefs, this.localPrefs);
                                    this.localPrefs = this.mContext.getSharedPreferences(this.prefName, 0);
                                } else if (externalTS == 0 && localTS > 0) {
                                    copyToExternal(this.localPrefs, this.externalPrefs);
                                    this.externalPrefs = this.externalStore.getPreferences(this.prefName, 0);
                                } else if (localTS == externalTS) {
                                    copyToExternal(this.localPrefs, this.externalPrefs);
                                    this.externalPrefs = this.externalStore.getPreferences(this.prefName, 0);
                                }
                            } catch (Exception e2) {
                            }
                        } else if (localTS <= externalTS) {
                            // Sync the two copies by their "t" timestamps
                            if (localTS < externalTS) {
                                // External is newer. For example, local "t" 100 and external "t"
                                // 200 clears the local set and refills it from the external one,
                                // including its "t", so both then hold 200.
                                copyToLocal(this.externalPrefs, this.localPrefs);
                                this.localPrefs = this.mContext.getSharedPreferences(this.prefName, 0);
                            } else if (localTS == externalTS) {
                                copyToExternal(this.localPrefs, this.externalPrefs);
                                this.externalPrefs = this.externalStore.getPreferences(this.prefName, 0);
                            }
                        } else {
                            // Local is newer, for example local 300 and external 200, so the
                            // external set is cleared and rebuilt from the local one.
                            copyToExternal(this.localPrefs, this.externalPrefs);
                            this.externalPrefs = this.externalStore.getPreferences(this.prefName, 0);
                        }
                    } catch (Exception e3) {
                    }
                } catch (Exception e4) {
                    // A failure opening or reading the external set counts as no external stamp.
                    // Local-only stamping below can still happen.
                    externalTS = 0;
                }
            }
        }
        // localTS and externalTS still hold the values read before any copy. In "t" mode,
        // differing stamps or two zero stamps write the same current time as "t2" to both sides;
        // for example, local 100 and external 200 both get "t2" equal to now. Equal non-zero
        // stamps write nothing. In timeSyncOnly mode, only the both-zero case stamps.
        if (localTS != externalTS || (localTS == 0 && externalTS == 0)) {
            long currentTS = System.currentTimeMillis();
            if (!this.timeSyncOnly || (this.timeSyncOnly && localTS == 0 && externalTS == 0)) {
                if (this.localPrefs != null) {
                    SharedPreferences.Editor editor = this.localPrefs.edit();
                    editor.putLong("t2", currentTS);
                    editor.commit();
                }
                try {
                    if (this.externalPrefs != null) {
                        FilePreferences.FilePreferencesEditor ed = this.externalPrefs.edit();
                        ed.putLong("t2", currentTS);
                        ed.commit();
                    }
                } catch (Exception e5) {
                }
            }
        }
    }

    /**
     * Also stores the new directory in externalStore as a side effect, which commit relies on when
     * it re-fetches externalPrefs.
     */
    private PreferencesDirectory openExternalStore(String dir) {
        File f = getExternalDir(dir);
        if (f != null) {
            this.externalStore = new PreferencesDirectory(f.getAbsolutePath());
            return this.externalStore;
        }
        return null;
    }

    /**
     * If the external set reports itself invalid, commit runs, which flushes any queued edits and
     * re-fetches the handles. The returned value is the validity seen before that commit, and
     * false when no external set is open.
     */
    private boolean syncExternal() {
        if (this.externalPrefs == null) {
            return false;
        }
        boolean valid = this.externalPrefs.isValid();
        if (!valid) {
            commit();
        }
        return valid;
    }

    /**
     * The local editor stays assigned after committing, so later putString and remove calls reuse
     * it. Only the local side receives the new "t". The external side keeps its older value, so at
     * the next construction local "t" is greater and the local set is copied outward.
     */
    public boolean commit() {
        boolean success = true;
        long currentTS = System.currentTimeMillis();
        if (this.localEditor != null) {
            if (!this.timeSyncOnly && this.localPrefs != null) {
                this.localEditor.putLong("t", currentTS);
            }
            if (!this.localEditor.commit()) {
                success = false;
            }
        }
        if (this.localPrefs != null && this.mContext != null) {
            this.localPrefs = this.mContext.getSharedPreferences(this.prefName, 0);
        }
        String externalState = null;
        try {
            externalState = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtils.isEmpty(externalState)) {
            if (externalState.equals("mounted")) {
                // The external set was unavailable at construction but is now mounted. It is
                // opened and filled by a full copy of the committed local set, which carries the
                // edits just saved. In timeSyncOnly mode the external contents are copied over the
                // local set instead. Either way the external editor is created fresh and has no
                // queued edits.
                if (this.externalPrefs == null) {
                    PreferencesDirectory store = openExternalStore(this.dirName);
                    if (store != null) {
                        this.externalPrefs = store.getPreferences(this.prefName, 0);
                        if (!this.timeSyncOnly) {
                            copyToExternal(this.localPrefs, this.externalPrefs);
                        } else {
                            copyToLocal(this.externalPrefs, this.localPrefs);
                        }
                        this.externalEditor = this.externalPrefs.edit();
                    }
                } else if (this.externalEditor != null && !this.externalEditor.commit()) {
                    success = false;
                }
            }
            // Re-fetches externalPrefs from externalStore after writes. This also happens on a
            // read-only mount when an external set is already open.
            if (externalState.equals("mounted") || (externalState.equals("mounted_ro") && this.externalPrefs != null)) {
                try {
                    if (this.externalStore != null) {
                        this.externalPrefs = this.externalStore.getPreferences(this.prefName, 0);
                    }
                } catch (Exception e2) {
                }
            }
        }
        return success;
    }

    /**
     * Never returns null: a key missing from both sides gives "". A local value that is empty
     * falls through, so local "" with external "abc" returns "abc".
     */
    public String getString(String key) {
        syncExternal();
        if (this.localPrefs != null) {
            String str = this.localPrefs.getString(key, "");
            if (!StringUtils.isEmpty(str)) {
                return str;
            }
        }
        return this.externalPrefs != null ? this.externalPrefs.getString(key, "") : "";
    }

    public void putString(String key, String value) {
        // "t" is refused because commit owns it as the timestamp. An empty key is ignored, and
        // "t2" is not blocked. Edits only queue in the editors until commit is called.
        if (!StringUtils.isEmpty(key) && !key.equals("t")) {
            prepareEditors();
            if (this.localEditor != null) {
                this.localEditor.putString(key, value);
            }
            if (this.externalEditor != null) {
                this.externalEditor.putString(key, value);
            }
        }
    }

    public void remove(String key) {
        if (!StringUtils.isEmpty(key) && !key.equals("t")) {
            // Same key rules as putString. The removal is queued on both sides, and the external
            // side is included only when an external editor could be opened.
            prepareEditors();
            if (this.localEditor != null) {
                this.localEditor.remove(key);
            }
            if (this.externalEditor != null) {
                this.externalEditor.remove(key);
            }
        }
    }

    private File getExternalDir(String folder) {
        File sdRoot = Environment.getExternalStorageDirectory();
        if (sdRoot != null) {
            // Builds the path as the storage root, a separator and the folder name. The result of
            // mkdirs is ignored, so the File is returned even if the directory could not be
            // created.
            File dir = new File(String.format("%s%s%s", sdRoot.getAbsolutePath(), File.separator, folder));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        }
        return null;
    }

    private void prepareEditors() {
        if (this.localEditor == null && this.localPrefs != null) {
            this.localEditor = this.localPrefs.edit();
        }
        // The external editor opens only if external storage was writable at construction, so a
        // read-only mount queues edits on the local side alone.
        if (this.externalWritable && this.externalEditor == null && this.externalPrefs != null) {
            this.externalEditor = this.externalPrefs.edit();
        }
        // Runs after the editors exist. If it triggers commit, edits queued earlier are flushed
        // before the caller's new edit is added.
        syncExternal();
    }

    /**
     * Clears the target first and then copies every String, Integer, Long, Float and Boolean
     * entry, including "t" and "t2". Any other value type, such as a string set, is skipped, and
     * because the target was cleared it is absent after the copy.
     */
    private void copyToExternal(SharedPreferences localPref, FilePreferences externalPref) {
        if (localPref != null && externalPref != null) {
            FilePreferences.FilePreferencesEditor ed = externalPref.edit();
            if (ed != null) {
                ed.clear();
                Map<String, ?> all = localPref.getAll();
                for (Map.Entry<String, ?> entry : all.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        ed.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        ed.putInt(key, ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        ed.putLong(key, ((Long) value).longValue());
                    } else if (value instanceof Float) {
                        ed.putFloat(key, ((Float) value).floatValue());
                    } else if (value instanceof Boolean) {
                        ed.putBoolean(key, ((Boolean) value).booleanValue());
                    }
                }
                ed.commit();
            }
        }
    }

    /**
     * Mirror of copyToExternal in the other direction: the local set is cleared and refilled from
     * the external one, with the same five supported value types.
     */
    private void copyToLocal(FilePreferences externalPref, SharedPreferences localPref) {
        if (externalPref != null && localPref != null) {
            SharedPreferences.Editor ed = localPref.edit();
            if (ed != null) {
                ed.clear();
                Map<String, ?> all = externalPref.getAll();
                for (Map.Entry<String, ?> entry : all.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        ed.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        ed.putInt(key, ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        ed.putLong(key, ((Long) value).longValue());
                    } else if (value instanceof Float) {
                        ed.putFloat(key, ((Float) value).floatValue());
                    } else if (value instanceof Boolean) {
                        ed.putBoolean(key, ((Boolean) value).booleanValue());
                    }
                }
                ed.commit();
            }
        }
    }
}
