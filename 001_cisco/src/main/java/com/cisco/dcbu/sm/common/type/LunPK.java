/*
 * Key for a LUN that is identified by its string ID. The name and _dbid are carried along but play
 * no part in equality, hashing or ordering, so two keys with the same ID and different names are
 * equal. compare puts keys of other types before or after, and otherwise orders by
 * String.compareTo on the IDs.
 */
package com.cisco.dcbu.sm.common.type;

public final class LunPK implements PKIf {
    static final long serialVersionUID = 1L;

    public long _dbid;
    
    private String _lunId;

    private String _lunName;

    protected LunPK() {
    }

    public LunPK(String lunId) {
        _lunId = lunId;
    }

    public LunPK(String lunId,String lunName) {
        _lunId = lunId;
        _lunName = lunName;
    }

    /**
     * A non-LunPK first argument gives -1 and a non-LunPK second argument gives 1; if both are
     * LunPK and the first ID is null, a NullPointerException is thrown.
     */
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        if (!(o1 instanceof LunPK))
            return -1;
        if (!(o2 instanceof LunPK))
            return 1;
        LunPK key1 = (LunPK) o1;
        LunPK key2 = (LunPK) o2;
        return key1._lunId.compareTo(key2._lunId);
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }

    @Override
    public boolean equals(Object x) {
        if (x == this)
            return true;
        if (x != null && x instanceof LunPK) {
            return ((LunPK) x)._lunId.equals(_lunId);
        }
        return false;
    }

    /**
     * A null ID hashes to 0; otherwise the result is the hash of the ID string.
     */
    @Override
    public int hashCode() {
        int hashcode = 0;
        if(_lunId!=null) {
            hashcode += _lunId.hashCode();
        }

        return hashcode;
    }

    public long get_dbid() {
        return _dbid;
    }

    public void set_dbid(long _dbid) {
        this._dbid = _dbid;
    }

    public String get_lunId() {
        return _lunId;
    }

    public void set_lunId(String _lunId) {
        this._lunId = _lunId;
    }

    public String get_lunName() {
        return _lunName;
    }

    public void set_lunName(String _lunName) {
        this._lunName = _lunName;
    }

}
