package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * device id management class, which derives a device UUID from stored values or the Android_Id;
 * if the Android_Id is 9774d56d682e549c, a random uuid is used instead
 */
public class DeviceId {
    public static UUID deviceUuid;

    /**
     * Constructor. generate a device Id base on some specific rules
     * can store the uuid into SharePreferences by name of dev_id.xml
     *
     * @param context Context
     */
    public DeviceId(Context context) {
        // Fast path without locking; once set, the UUID is reused by every later instance and
        // never recomputed in this process.
        if (deviceUuid != null) {
            return;
        }

        // Double-checked under the class lock so concurrent constructors resolve the id once; the
        // field is not volatile, so the unlocked read may see a stale null and simply fall into
        // the lock.
        synchronized (DeviceId.class) {
            if (deviceUuid == null) {
                SharedPreferences sharedPreferencesDev = context.getSharedPreferences("dev_id.xml", Context.MODE_PRIVATE);
                String deviceId = sharedPreferencesDev.getString("dev_id", null);
                // Lookup order: dev_id.xml, then the uuid key in Billionaire_Context, then the
                // Android_Id; a malformed stored string makes UUID.fromString throw.
                if (deviceId != null) {
                    deviceUuid = UUID.fromString(deviceId);
                } else {
                    String uuid = readSavedUuid(context);
                    if (uuid != null) {
                        deviceUuid = UUID.fromString(uuid);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(),
                                                                     android.provider.Settings.Secure.ANDROID_ID);
                        String savedUuid;
                        try {
                            // This Android_Id value gets a random UUID, so such devices keep their
                            // id only through the stored copies.
                            if ("9774d56d682e549c".equals(androidId)) {
                                savedUuid = UUID.randomUUID().toString();
                                deviceUuid = UUID.fromString(savedUuid);
                            } else {
                                // Name-based (type 3) UUID, so the same Android_Id always yields
                                // the same UUID; a null Android_Id would throw here.
                                deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));

                                savedUuid = deviceUuid.toString();
                            }
                        } catch (UnsupportedEncodingException e1) {
                            throw new RuntimeException(e1);
                        }
                        // A failure to write the fallback copy is only logged; the id is still
                        // written to dev_id.xml below.
                        try {
                            saveUuid(context, savedUuid);//save uuid into SharePreferences
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs on both fallback branches, so a value found only in Billionaire_Context
                    // is copied into dev_id.xml for the next start.
                    sharedPreferencesDev.edit().putString("dev_id", deviceUuid.toString()).commit();// update uuid into dev_id.xml
                }
            }
        }
    }

    /**
     * return the Uuid, or null if no DeviceId has been constructed yet
     *
     * @return UUID Object
     */
    public static UUID getDeviceUuid() {
        return deviceUuid;
    }

    public static String readSavedUuid(Context paramContext) {
        SharedPreferences localSharedPreferences =
                paramContext.getSharedPreferences("Billionaire_Context", 0);

        String uuid = localSharedPreferences.getString("uuid", "");
        // The reference comparison only matches the literal default; any empty string returned
        // falls through to UUID.fromString, which throws.
        if ((uuid == null) || (uuid == "")) {
            return null;
        }
        // Round trip through UUID normalizes the string and rejects invalid text with
        // IllegalArgumentException.
        return UUID.fromString(uuid).toString();
    }

    public static void saveUuid(Context context, String uuid) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("Billionaire_Context", 0).edit();
        editor.putString("uuid", uuid);
        editor.commit();
    }
}
