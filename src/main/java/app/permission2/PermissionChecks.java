/*
 * Checks permissions by exercising the API each one guards instead of trusting the grant flag.
 * checkPermission maps a permission name to one probe, and each static helper builds that probe
 * and runs its test. Permissions without a probe, and unknown names, count as granted; any
 * Throwable from a probe counts as denied. check requires every listed permission to pass and
 * stops at the first failure.
 */
package app.permission2;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;

public final class PermissionChecks implements PermissionChecker
{
    /**
     * Each helper builds a new probe on every call, and the helpers let exceptions reach the
     * caller.
     */
    public static boolean checkCamera(Context context) throws Throwable
    {
        return new CameraCheck(context).test();
    }

    public static boolean checkCoarseLocation(Context context) throws Throwable
    {
        return new CoarseLocationCheck(context).test();
    }

    public static boolean checkFineLocation(Context context) throws Throwable
    {
        return new FineLocationCheck(context).test();
    }

    public static boolean checkCalendarRead(Context context) throws Throwable
    {
        return new CalendarReadCheck(context).test();
    }

    public static boolean checkCallLogRead(Context context) throws Throwable
    {
        return new CallLogReadCheck(context).test();
    }

    public static boolean checkContactsRead(Context context) throws Throwable
    {
        return new ContactsReadCheck(context).test();
    }

    public static boolean checkPhoneState(Context context) throws Throwable
    {
        return new PhoneStateCheck(context).test();
    }

    public static boolean checkSmsRead(Context context) throws Throwable
    {
        return new SmsReadCheck(context).test();
    }

    /**
     * Unlike the other helpers, this probe takes no Context.
     */
    public static boolean checkExternalStorageRead() throws Throwable
    {
        return new ExternalStorageReadCheck().test();
    }

    public static boolean checkAudioRecord(Context context) throws Throwable
    {
        return new AudioRecordCheck(context).test();
    }

    public static boolean checkActivityRecognition(Context context) throws Throwable
    {
        return new ActivityRecognitionCheck(context).test();
    }

    public static boolean checkBodySensors(Context context) throws Throwable
    {
        // BODY_SENSORS is probed through the heart-rate sensor.
        return new HeartRateSensorCheck(context).test();
    }

    public static boolean checkSipUse(Context context) throws Throwable
    {
        return new SipAvailabilityCheck(context).test();
    }

    /* WRITE */

    public static boolean checkCalendarWrite(Context context) throws Throwable
    {
        return new CalendarWriteCheck(context).test();
    }

    public static boolean checkCallLogWrite(Context context) throws Throwable
    {
        return new CallLogWriteCheck(context).test();
    }

    /**
     * The contacts-write probe is given the ContentResolver instead of the Context.
     */
    public static boolean checkContactsWrite(Context context) throws Throwable
    {
        ContentResolver resolver = context.getContentResolver();
        return new ContactsWriteCheck(resolver).test();
    }

    public static boolean checkExternalStorageWrite(Context context) throws Throwable
    {
        return new ExternalStorageWriteCheck(context).test();
    }

    // Verifies each permission by using an API it guards; permissions without such a check pass.
    @Override
    public boolean check(Context context, String... permissions)
    {
        // Below Lollipop no probe runs and every permission passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return true;
        // An empty permissions array returns true.
        for (String permission : permissions) {
            if (!checkPermission(context, permission))
                return false;
        }
        return true;
    }

    public final boolean checkPermission(Context context, String permission)
    {
        try {
            // Switching on a null permission throws, and the catch below turns that into false.
            switch (permission) {
                case "android.permission.READ_CALENDAR":
                    return checkCalendarRead(context);
                case "android.permission.WRITE_CALENDAR":
                    return checkCalendarWrite(context);
                case "android.permission.CAMERA":
                    return checkCamera(context);
                case "android.permission.READ_CONTACTS":
                    return checkContactsRead(context);
                case "android.permission.WRITE_CONTACTS":
                    return checkContactsWrite(context);
                // GET_ACCOUNTS, CALL_PHONE, ADD_VOICEMAIL, PROCESS_OUTGOING_CALLS, SEND_SMS,
                // RECEIVE_MMS, RECEIVE_SMS and RECEIVE_WAP_PUSH have no probe and return true.
                case "android.permission.GET_ACCOUNTS":
                    return true;
                case "android.permission.ACCESS_FINE_LOCATION":
                    return checkFineLocation(context);
                case "android.permission.ACCESS_COARSE_LOCATION":
                    return checkCoarseLocation(context);
                case "android.permission.RECORD_AUDIO":
                    return checkAudioRecord(context);
                case "android.permission.READ_PHONE_STATE":
                    return checkPhoneState(context);
                case "android.permission.CALL_PHONE":
                    return true;
                case "android.permission.READ_CALL_LOG":
                    return checkCallLogRead(context);
                case "android.permission.WRITE_CALL_LOG":
                    return checkCallLogWrite(context);
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    return true;
                case "android.permission.USE_SIP":
                    return checkSipUse(context);
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    return true;
                case "android.permission.BODY_SENSORS":
                    return checkBodySensors(context);
                case "android.permission.ACTIVITY_RECOGNITION":
                    return checkActivityRecognition(context);
                case "android.permission.SEND_SMS":
                    return true;
                // RECEIVE_MMS falls through to the RECEIVE_SMS case.
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                    return true;
                case "android.permission.READ_SMS":
                    return checkSmsRead(context);
                case "android.permission.RECEIVE_WAP_PUSH":
                    return true;
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    return checkExternalStorageWrite(context);
                case "android.permission.READ_EXTERNAL_STORAGE":
                    return checkExternalStorageRead();
                // Unlisted permissions pass without any probe.
                default:
                    return true;
            }
        } catch (Throwable ignored) {
        }
        // Reached only when a probe threw; a probe that returns false has already returned its
        // result above.
        return false;
    }
}
