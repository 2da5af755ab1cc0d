package initinfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row of the InitInfo table; id is the primary key and uniqueId is the value getByUniqueId looks
 * rows up by.
 */
public final class InitInfo {
    public int id;

    public final String uniqueId;

    public String parameters;

    /**
     * Both strings must be non-null; the null checks run before any field is set.
     */
    public InitInfo(int id, String uniqueId, String parameters) {
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        this.id = id;
        this.uniqueId = uniqueId;
        this.parameters = parameters;
    }
}
