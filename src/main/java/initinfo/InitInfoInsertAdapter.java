package initinfo;

import v0.d_2;
import v0.m_2;

import z0.f_2;

public final class InitInfoInsertAdapter extends d_2 {
    public InitInfoInsertAdapter(m_2 database) {
        super(database, 1);
    }

    /**
     * ABORT makes a constraint clash fail this statement; nullif(?, 0) turns an id of 0 into NULL
     * so a new key is generated.
     */
    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `InitInfo` (`id`,`uniqueId`,`parameters`) VALUES (nullif(?, 0),?,?)";
    }

    /**
     * Binds id, uniqueId and parameters to slots 1 to 3 in that order, matching the column list;
     * null strings are bound as NULL.
     */
    public final void d(f_2 statement, Object entity) {
        InitInfo entityInfo  = (InitInfo) entity;
        statement.x(1, entityInfo.id);

        if (entityInfo.uniqueId == null) {
            statement.m(2);
        } else {
            statement.H(entityInfo.uniqueId, 2);
        }

        if (entityInfo.parameters == null) {
            statement.m(3);
        } else {
            statement.H(entityInfo.parameters, 3);
        }
    }
}
