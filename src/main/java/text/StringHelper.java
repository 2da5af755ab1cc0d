package text;

import kotlin.text.StringsKt;

public final class StringHelper {
    /** The text before the first dot, or missing when there is no dot. */
    public static String prefix(String value, String missing) {
        return StringsKt.substringBefore(value, ".", missing);
    }

    public static int indexOf(String value, String part) {
        return value.indexOf(part);
    }
}
