/*
 * Stand-in for the phone's contacts provider (authority ContactsContract.AUTHORITY), which no
 * system supplies under Robolectric. It keeps raw contacts and their data rows in an in-memory
 * SQLite database, with what util/ContactUtil uses: insert into RawContacts and Data, query and
 * delete either by a selection. A raw contact's display_name_primary is the display name that
 * its StructuredName row gives, as on a phone. The host's part registers it.
 */
package contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

public class ContactsProvider extends ContentProvider {
    private static final String RAW_CONTACTS = "raw_contacts";
    private static final String DATA = "data";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + RAW_CONTACTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + RawContacts.DISPLAY_NAME_PRIMARY + " TEXT)");
                db.execSQL("CREATE TABLE " + DATA + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Data.RAW_CONTACT_ID + " INTEGER, " + Data.MIMETYPE + " TEXT, "
                        + Data.DATA1 + " TEXT, " + Data.DATA2 + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** The table behind a contacts URI: raw_contacts or data. */
    private static String table(Uri uri) {
        String table = uri.getPathSegments().get(0);
        if (!table.equals(RAW_CONTACTS) && !table.equals(DATA)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        long id = db.insert(table, table.equals(RAW_CONTACTS) ? RawContacts.DISPLAY_NAME_PRIMARY : Data.DATA1, values);
        if (table.equals(DATA) && StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(Data.MIMETYPE))) {
            ContentValues name = new ContentValues();
            name.put(RawContacts.DISPLAY_NAME_PRIMARY, values.getAsString(StructuredName.DISPLAY_NAME));
            db.update(RAW_CONTACTS, name, "_id=?", new String[]{values.getAsString(Data.RAW_CONTACT_ID)});
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
