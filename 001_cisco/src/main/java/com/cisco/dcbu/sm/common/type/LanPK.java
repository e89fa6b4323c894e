/*
 * LAN key that reuses FabricPK, storing the LAN number both in the parent's _fid and in its own
 * _lid. Equality, hash and ordering use _lid, and getIdName and toString are built from it.
 * forFabric reports false, so callers holding a FabricPK can tell the two kinds apart.
 */
package com.cisco.dcbu.sm.common.type;

public final class LanPK extends FabricPK {
    static final long serialVersionUID = 1L;

    public long _dbid;
    public int _lid;

    private String _name;

    protected LanPK() {
    }

    /**
     * Passing the number to super also sets _fid, so the parent's fields hold the same value.
     */
    public LanPK(int lanId) {
        super(lanId);
        _lid = lanId;
    }

    public LanPK(int lanId, String name) {
        super(lanId);
        _lid = lanId;
        setName(name);
    }

    /**
     * A non-LanPK first argument sorts before and a non-LanPK second argument sorts after;
     * otherwise the LAN numbers are subtracted, so 4 against 9 gives -5.
     */
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        if (!(o1 instanceof LanPK))
            return -1;
        if (!(o2 instanceof LanPK))
            return 1;
        LanPK key1 = (LanPK) o1;
        LanPK key2 = (LanPK) o2;
        return key1._lid - key2._lid;
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }

    @Override
    public boolean equals(Object x) {
        if (x == this)
            return true;
        if (x != null && x instanceof LanPK) {
            return ((LanPK) x)._lid == _lid;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return _lid;
    }

    @Override
    public String getName() {
        return _name;
    }

    /**
     * Writes the parent's name as well as this class's own copy, so that the parent's name and
     * this class's value stay the same; getName reads the local copy.
     */
    @Override
    public void setName(String name) {
        super.setName(name);
        _name = name;
    }

    public int getId() {
        return _lid;
    }

    @Override
    public String getIdName() {
        // Gives, for example, "LAN_7" for LAN number 7.
        return "LAN_" + _lid;
    }

    @Override
    public String toString() {
        return _name != null ? _name : getIdName();
    }

    @Override
    public boolean forFabric() {
        return false;
    }
}
