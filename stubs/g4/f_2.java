/* Stub: kotlin's SetBuilder (final in kotlin-stdlib) as a plain set. */
package g4;

import java.util.LinkedHashSet;

public final class f_2<E> extends LinkedHashSet<E> {
}
