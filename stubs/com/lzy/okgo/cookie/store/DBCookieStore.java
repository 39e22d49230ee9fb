package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Part of the OkGo stand-in (see OkGo): cookies kept in an SQLite database, so that they outlive
 * the process until they expire. A row holds the host that set the cookie and the cookie as its
 * Set-Cookie text.
 */
public class DBCookieStore extends SQLiteOpenHelper {

    public DBCookieStore(Context context) {
        super(context, "okgo_cookie.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cookie (host TEXT, name TEXT, cookie TEXT, PRIMARY KEY (host, name))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveCookie(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            getWritableDatabase().execSQL("REPLACE INTO cookie (host, name, cookie) VALUES (?, ?, ?)",
                    new Object[]{url.host(), cookie.name(), cookie.toString()});
        }
    }

    /** The unexpired cookies that the url may be sent. */
    public List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT host, cookie FROM cookie", null)) {
            while (cursor.moveToNext()) {
                Cookie cookie = Cookie.parse(HttpUrl.get("http://" + cursor.getString(0) + "/"), cursor.getString(1));
                if (cookie != null && cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }
}
