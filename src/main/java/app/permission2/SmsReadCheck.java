/*
 * Probes SMS read access by querying the SMS content provider; a null cursor means denied and any
 * returned cursor means granted.
 */
package app.permission2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

public class SmsReadCheck implements FeatureCheck
{
    public ContentResolver resolver;

    public SmsReadCheck(Context context)
    {
        resolver = context.getContentResolver();
    }

    @Override
    public boolean test() throws Throwable
    {
        String[] projection = {
                "",
                "address",
                "person",
                "body"
        };
        // An exception from the query reaches the caller, and PermissionChecks turns it into
        // false.
        Cursor cursor = resolver.query(Telephony.Sms.CONTENT_URI, projection,
                null, null, null);
        if (cursor != null) {
            // The cursor is passed through FeatureCheck.CursorCloser first, and the finally block
            // still closes it if that call throws.
            try {
                FeatureCheck.CursorCloser.close(cursor);
            } finally {
                cursor.close();
            }
            return true;
        } else {
            return false;
        }
    }
}
