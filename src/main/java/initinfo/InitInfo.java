package initinfo;

import q4.j_2;

/**
 * Row of the InitInfo table; id is the primary key and uniqueId is the value getByUniqueId looks
 * rows up by.
 */
public final class InitInfo {
    public int id;

    public final String uniqueId;

    public String parameters;

    /**
     * Both strings must be non-null; the j_2.e checks run before any field is set.
     */
    public InitInfo(int id, String uniqueId, String parameters) {
        j_2.e(uniqueId, "uniqueId");
        j_2.e(parameters, "parameters");
        this.id = id;
        this.uniqueId = uniqueId;
        this.parameters = parameters;
    }
}
