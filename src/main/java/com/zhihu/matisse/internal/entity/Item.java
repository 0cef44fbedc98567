package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * 这个实体代表一个媒体项。它对应于{@link android.provider.MediaStore}中的一行。
 */
public class Item implements Parcelable {

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    /**
     * 源中的ID。它可以是图片或视频的id
     */
    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long size;
    public final long duration;

    /**
     * The cursor must contain all four columns: _ID, mime type, size and "duration".
     */
    public static Item valueOf(Cursor cursor) {
        return new Item(
                cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)),
                cursor.getLong(cursor.getColumnIndex("duration"))
        );
    }

    public boolean isCapture() {
        return id == -1;
    }

    public boolean isGif() {
        return com.zhihu.matisse.MimeType.isGif(mimeType);
    }

    public boolean isImage() {
        return com.zhihu.matisse.MimeType.isImage(mimeType);
    }

    public boolean isVideo() {
        return com.zhihu.matisse.MimeType.isVideo(mimeType);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Item)) {
            return false;
        }
        Item other = (Item) o;
        // The mime type and the uri are compared null-safely, so two null values count as equal.
        return id == other.id && (
                (mimeType != null && mimeType.equals(other.mimeType))
                        || (mimeType == null && other.mimeType == null)
        ) && (
                (uri != null && uri.equals(other.uri))
                        || (uri == null && other.uri == null)
        ) && size == other.size && duration == other.duration;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + Long.valueOf(id).hashCode();
        if (mimeType != null) {
            result = 31 * result + mimeType.hashCode();
        }
        // uri is hashed without a null check; the Cursor path always sets it through withAppendedId,
        // while mimeType may be null and is skipped.
        result = 31 * result + uri.hashCode();
        result = 31 * result + Long.valueOf(size).hashCode();
        result = 31 * result + Long.valueOf(duration).hashCode();
        return result;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order id, mimeType, uri, size, duration must match the read order in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
        dest.writeLong(duration);
    }

    /**
     * mimeType is assigned before isImage() and isVideo() run, because both test it. The id is appended to
     * the chosen collection uri as its last path segment.
     */
    private Item(long id, String mimeType, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        Uri uri;
        if (isImage()) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (isVideo()) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = MediaStore.Files.getContentUri("external");
        }
        this.uri = ContentUris.withAppendedId(uri, id);
        this.size = size;
        this.duration = duration;
    }

    public Uri getContentUri() {
        return uri;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them; uri is read with Uri's
     * class loader.
     */
    Item(Parcel source) {
        id = source.readLong();
        mimeType = source.readString();
        uri = source.readParcelable(Uri.class.getClassLoader());
        size = source.readLong();
        duration = source.readLong();
    }
}
