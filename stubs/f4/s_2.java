/* Stub: minified name of kotlin.collections.CollectionsKt in the first commit; hands on to it. */
package f4;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class s_2 {
    public static List w1(Iterable iterable) {
        return CollectionsKt.sorted(iterable);
    }

    public static List A1(Collection collection) {
        return CollectionsKt.toList(collection);
    }
}
