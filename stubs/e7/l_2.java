/* Stub: minified name of kotlin.text.StringsKt in the first commit; hands on to it. */
package e7;

import kotlin.text.StringsKt;

public final class l_2 {
    /** removePrefix with the arguments swapped, as the minified call passes them. */
    public static String P(String prefix, String value) {
        return StringsKt.removePrefix(value, prefix);
    }
}
