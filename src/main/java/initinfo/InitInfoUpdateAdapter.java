package initinfo;

import v0.d_2;
import v0.m_2;

import z0.f_2;

public final class InitInfoUpdateAdapter extends d_2 {
    public InitInfoUpdateAdapter(m_2 database) {
        super(database, 0);
    }

    /**
     * The row is found by its current id, so id is both set and matched and never changes.
     */
    @Override
    public final String b() {
        return "UPDATE OR ABORT `InitInfo` SET `id` = ?,`uniqueId` = ?,`parameters` = ? WHERE `id` = ?";
    }

    /**
     * Slots 1 to 3 hold the new values and slot 4 the WHERE id; all four must stay in the order of
     * the SQL.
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

        statement.x(4, entityInfo.id);
    }
}
