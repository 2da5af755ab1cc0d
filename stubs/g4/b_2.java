/* Stub: kotlin's MapBuilder (final in kotlin-stdlib) as a plain map; p marks it read-only. */
package g4;

import java.util.LinkedHashMap;

public final class b_2<K, V> extends LinkedHashMap<K, V> {
    public boolean p;

    /** Fails when the map was already finished. */
    public final void c() {
        if (p) {
            throw new UnsupportedOperationException();
        }
    }
}
