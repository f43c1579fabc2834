// Stand-in for the device's media provider (authority "media"), the host's part, not the app's:
// the app's manifest does not declare it; AppLauncher and the tests register it. It holds only
// what the app calls: insert keeps a row's values (the file's path in _data included) and returns
// the row's content Uri; delete with a "<column>=?" selection removes the matching rows and the
// files their _data names, as a device does, and returns how many rows it removed.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class MediaProvider extends ContentProvider {

    private final List<ContentValues> rows = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, nextId++);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String column = selection.substring(0, selection.indexOf('=')).trim();
        int removed = 0;
        for (Iterator<ContentValues> it = rows.iterator(); it.hasNext(); ) {
            ContentValues row = it.next();
            if (Objects.equals(row.getAsString(column), selectionArgs[0])) {
                String path = row.getAsString(MediaStore.MediaColumns.DATA);
                if (path != null) {
                    new File(path).delete();
                }
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("the app does not query the media provider");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app does not update the media provider");
    }
}
