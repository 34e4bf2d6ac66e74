// Stand-in for LitePal (org.litepal): the base of a model whose rows are kept in SQLite (see Store).
package org.litepal.crud;

import org.litepal.exceptions.LitePalSupportException;

import java.util.List;
import java.util.Map;

public class LitePalSupport {
    transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the row, or writes every field to it when it was saved before; false on failure. */
    public boolean save() {
        try {
            saveThrows();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void saveThrows() {
        try {
            if (isSaved()) {
                Map<String, Object> values = Store.values(this, false);
                if (Store.update(getClass(), values, new String[]{"id = ?", String.valueOf(baseObjId)}) == 0) {
                    baseObjId = 0;
                    Store.insert(this);
                } else {
                    Store.setId(this, baseObjId);
                }
            } else {
                Store.insert(this);
            }
        } catch (LitePalSupportException e) {
            throw e;
        } catch (Exception e) {
            throw new LitePalSupportException(e.getMessage(), e);
        }
    }

    /** Updates the rows that match, or saves a new one when none does. */
    public boolean saveOrUpdate(String... conditions) {
        try {
            if (conditions == null || conditions.length == 0) return save();
            List<? extends LitePalSupport> found = Store.query(getClass(), null, conditions, null, null);
            if (found.isEmpty()) return save();
            for (LitePalSupport row : found) {
                baseObjId = row.baseObjId;
                saveThrows();
            }
            return true;
        } catch (LitePalSupportException e) {
            throw e;
        } catch (Exception e) {
            throw new LitePalSupportException(e.getMessage(), e);
        }
    }

    /** Writes the fields that differ from a new instance (and those set to default) to row id. */
    public int update(long id) {
        return updateWhere(new String[]{"id = ?", String.valueOf(id)});
    }

    public int updateAll(String... conditions) {
        return updateWhere(conditions);
    }

    private int updateWhere(String[] conditions) {
        try {
            Map<String, Object> values = Store.values(this, true);
            return Store.update(getClass(), values, conditions);
        } catch (LitePalSupportException e) {
            throw e;
        } catch (Exception e) {
            throw new LitePalSupportException(e.getMessage(), e);
        }
    }

    /** Deletes this row when it was saved; the number of rows deleted. */
    public int delete() {
        if (!isSaved()) return 0;
        int rows = Store.delete(getClass(), "id = ?", String.valueOf(baseObjId));
        baseObjId = 0;
        return rows;
    }
}
