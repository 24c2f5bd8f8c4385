/*
 * A content provider whose only work is to open the logcat preferences with the application
 * context when it is created. Its query, getType, insert, delete and update return null or 0, so
 * it serves no data.
 */
package com.garvedor.module_debug.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logcat2.LogcatPreferences;

public class InitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // getContext can return null when the provider is not attached to a context, hence the
        // check.
        Context context = getContext();
        if (null != context) {
            LogcatPreferences.openLogcatPreferences(context.getApplicationContext());
        }
        // Returning true reports that the provider loaded, whether or not a context was available.
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
