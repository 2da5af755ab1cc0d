/*
 * Stub: minified helpers of the first commit; hands on to Room's CursorUtil and kotlin.io's
 * ByteStreamsKt.
 */
package a1;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

public final class f_2 {
    public static int i(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static long g(InputStream input, OutputStream output) throws IOException {
        return ByteStreamsKt.copyTo(input, output, 8192);
    }
}
