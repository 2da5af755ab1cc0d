/* Stub: minified collection helpers of the first commit; hands on to kotlin.collections. */
package d;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class a_2 {
    public static List F0(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** The list, finished as read-only. */
    public static List n0(List list) {
        return Collections.unmodifiableList(list);
    }
}
