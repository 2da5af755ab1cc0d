/* Stub: minified name of kotlin.io's FileTreeWalk (walkTopDown) in the first commit. */
package n4;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FileTreeWalk;
import kotlin.io.FilesKt;

public final class a_2 {
    public final FileTreeWalk walk;

    public a_2(File start) {
        walk = FilesKt.walkTopDown(start);
    }

    /** The walk's iterator. */
    public final class b_2 implements f4.b_2 {
        private final Iterator<File> files = walk.iterator();

        @Override
        public boolean hasNext() {
            return files.hasNext();
        }

        @Override
        public Object next() {
            return files.next();
        }
    }
}
