// Stand-in for LitePal 3.x (org.litepal): only the members this app calls.
package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Base of the models LitePal stores. The id is not part of the stored JSON.
 */
public class LitePalSupport {

    private transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Set by LitePal when the object is saved or read back. */
    public void assignBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }

    /** Saves a new object, or updates it when it was saved before. */
    public boolean save() {
        long id = LitePal.store(this);
        if (id > 0) baseObjId = id;
        return id > 0;
    }
}
