/*
 * Key for an enclosure, identified only by its int _cid. The name is an optional, mutable label
 * used by toString and compare but not by equals or hashCode, so changing it keeps hash lookups
 * stable.
 */
package com.cisco.dcbu.sm.common.type;

public final class EnclosurePK implements PKIf {
    static final long serialVersionUID = 1L;

    public final int _cid;
    private String _name;

    public EnclosurePK(int id) {
        _cid = id;
    }

    public EnclosurePK(int id, String name) {
        _cid = id;
        _name = name;
    }


    @Override
    public boolean equals(Object x) {
        if (x == this) {
            return true;
        }

        if (x != null && x instanceof EnclosurePK) {
            // Keys with the same _cid are equal whatever their names.
            return ((EnclosurePK) x)._cid == _cid;
        }
        return false;
    }

    @Override
    public int hashCode() {
      return _cid;
    }
    
    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public int get_cid() {
        return _cid;
    }

    @Override
    public String toString() {
        // Without a name it prints "Fabric " + _cid, for example "Fabric 7".
        return _name != null ? _name : ("Fabric " + _cid);
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }

        EnclosurePK key1 = (EnclosurePK) o1;
        EnclosurePK key2 = (EnclosurePK) o2;

        // Two named keys order by name; if either name is null they order by _cid. So keys equal
        // by _cid with different names can compare as non-zero.
        if (key1._name != null && key2._name != null) {
            return key1._name.compareTo(key2._name);
        } else {
            return key1._cid - key2._cid;
        }
    }

    @Override
    public int compareTo(Object o) {
        return this.compare(this, o);
    }    
}
