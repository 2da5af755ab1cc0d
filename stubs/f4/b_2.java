/* Stub: minified iterator type of the first commit (the iterator of a kotlin.io FileTreeWalk). */
package f4;

import java.util.Iterator;

public interface b_2 extends Iterator<Object> {
}
