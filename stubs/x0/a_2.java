/*
 * Stub: minified name of androidx.room.util.TableInfo in the first commit, without the table
 * name. Its parts are Room's own Column, ForeignKey and Index, and it compares them as TableInfo
 * does: indices only when both sides could read them.
 */
package x0;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class a_2 {
    private final Map<String, TableInfo.Column> columns = new HashMap<>();

    private final Set<TableInfo.ForeignKey> foreignKeys = new HashSet<>();

    private final Set<TableInfo.Index> indices;

    public a_2(Map<String, a_3> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        columns.forEach((name, column) -> this.columns.put(name, column.column));
        foreignKeys.forEach(foreignKey -> this.foreignKeys.add(foreignKey.foreignKey));
        if (indices == null) {
            this.indices = null;
        } else {
            this.indices = new HashSet<>();
            indices.forEach(index -> this.indices.add(index.index));
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof a_2)) {
            return false;
        }
        a_2 that = (a_2) other;
        return columns.equals(that.columns) && foreignKeys.equals(that.foreignKeys)
                && (indices == null || that.indices == null || indices.equals(that.indices));
    }

    @Override
    public int hashCode() {
        return Objects.hash(columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }

    /** TableInfo.Column. */
    public static final class a_3 {
        final TableInfo.Column column;

        public a_3(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    /** TableInfo.ForeignKey. */
    public static final class b_2 {
        final TableInfo.ForeignKey foreignKey;

        public b_2(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
            foreignKey = new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }
    }

    /** TableInfo's foreign key row (id, seq, from, to), ordered by id then seq. */
    public static final class c_2 implements Comparable<c_2> {
        public final int e;

        public final int f;

        public final String g;

        public final String h;

        public c_2(int id, int sequence, String from, String to) {
            e = id;
            f = sequence;
            g = from;
            h = to;
        }

        @Override
        public int compareTo(c_2 other) {
            return e != other.e ? Integer.compare(e, other.e) : Integer.compare(f, other.f);
        }
    }

    /** TableInfo.Index. */
    public static final class d_2 {
        final TableInfo.Index index;

        public d_2(String name, boolean unique, List<String> columns, List<String> orders) {
            index = new TableInfo.Index(name, unique, columns, orders);
        }
    }
}
