/*
 * Stub: a minified kotlin.collections helper that R8 placed under this package in the first
 * commit (SetsKt.build); no androidx class of this name exists.
 */
package androidx.lifecycle;

import java.util.Collections;
import java.util.Set;

public final class b0_2 {
    /** The set, finished as read-only. */
    public static Set g(Set set) {
        return Collections.unmodifiableSet(set);
    }
}
