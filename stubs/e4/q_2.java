/* Stub: minified name of kotlin.Unit in the first commit. */
package e4;

import kotlin.Unit;

public final class q_2 {
    public static final Unit a = Unit.INSTANCE;
}
