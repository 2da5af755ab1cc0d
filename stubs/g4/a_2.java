/* Stub: kotlin's ListBuilder (final in kotlin-stdlib) as a plain list. */
package g4;

import java.util.ArrayList;

public final class a_2<E> extends ArrayList<E> {
}
