/* Stub: minified name of kotlin's empty map in the first commit. */
package f4;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class v_2 {
    public static final Map e = MapsKt.emptyMap();
}
