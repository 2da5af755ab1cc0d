/*
 * Stub: Room's shared statement of EntityInsertionAdapter (kind 1) and
 * EntityDeletionOrUpdateAdapter (kind 0), which R8 merged; the callers run the statement.
 */
package v0;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;

import z0.f_2;

public abstract class d_2 {
    /** The database. */
    public final m_2 a;

    /** Set while the shared statement is in use. */
    public final AtomicBoolean b = new AtomicBoolean(false);

    /** The shared statement, compiled on first use. */
    public final Lazy<f_2> c = LazyKt.lazy(this::a);

    public d_2(m_2 database, int kind) {
        a = database;
    }

    /** The SQL of the statement. */
    public abstract String b();

    public final f_2 a() {
        return new f_2(a.compileStatement(b()));
    }

    /** Frees the shared statement. */
    public final void c(f_2 statement) {
        if (statement == c.getValue()) {
            b.set(false);
        }
    }
}
