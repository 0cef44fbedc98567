package com.zhihu.matisse.c.a;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * 这个实体代表一个媒体项。它对应于{@link android.provider.MediaStore}中的一行。
 */
public class f_2 implements Parcelable {

    public static final Creator<f_2> CREATOR = new Creator<f_2>() {
        @Override
        public f_2 createFromParcel(Parcel source) {
            return new f_2(source);
        }

        @Override
        public f_2[] newArray(int size) {
            return new f_2[size];
        }
    };

    /**
     * 源中的ID。它可以是图片或视频的id
     */
    public final long a;
    public final String b;
    public final Uri c;
    public final long d;
    public final long e;

    /**
     * The cursor must contain all four columns: _ID, mime type, size and "duration".
     */
    public static f_2 a(Cursor cursor) {
        return new f_2(
                cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)),
                cursor.getLong(cursor.getColumnIndex("duration"))
        );
    }

    public boolean b() {
        return a == -1;
    }

    public boolean c() {
        return com.zhihu.matisse.MimeType.isGif(b);
    }

    public boolean d() {
        return com.zhihu.matisse.MimeType.isImage(b);
    }

    public boolean e() {
        return com.zhihu.matisse.MimeType.isVideo(b);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof f_2)) {
            return false;
        }
        f_2 other = (f_2) o;
        // The mime type and the uri are compared null-safely, so two null values count as equal.
        return a == other.a && (
                (b != null && b.equals(other.b))
                        || (b == null && other.b == null)
        ) && (
                (c != null && c.equals(other.c))
                        || (c == null && other.c == null)
        ) && d == other.d && e == other.e;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + Long.valueOf(a).hashCode();
        if (b != null) {
            result = 31 * result + b.hashCode();
        }
        // c is hashed without a null check; the Cursor path always sets it through withAppendedId,
        // while b may be null and is skipped.
        result = 31 * result + c.hashCode();
        result = 31 * result + Long.valueOf(d).hashCode();
        result = 31 * result + Long.valueOf(e).hashCode();
        return result;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order a, b, c, d, e must match the read order in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(a);
        dest.writeString(b);
        dest.writeParcelable(c, 0);
        dest.writeLong(d);
        dest.writeLong(e);
    }

    /**
     * b is assigned before d() and e() run, because both test the mime type. The id is appended to
     * the chosen collection uri as its last path segment.
     */
    private f_2(long id, String mimeType, long size, long duration) {
        this.a = id;
        this.b = mimeType;
        Uri uri;
        if (d()) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (e()) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = MediaStore.Files.getContentUri("external");
        }
        this.c = ContentUris.withAppendedId(uri, id);
        this.d = size;
        this.e = duration;
    }

    public Uri a() {
        return c;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them; c is read with Uri's
     * class loader.
     */
    f_2(Parcel source) {
        a = source.readLong();
        b = source.readString();
        c = source.readParcelable(Uri.class.getClassLoader());
        d = source.readLong();
        e = source.readLong();
    }
}
