/*
 * Key for a cluster made of an id string, a name and an int type. The one-argument constructor
 * leaves the id null and the type 0. Name and type have setters and both feed hashCode, so a key
 * must not be changed while it sits in a hash-based collection.
 */
package com.cisco.dcbu.sm.common.type;

import java.util.Objects;

public final class ClusterPK implements PKIf {
	
    static final long serialVersionUID = 1L;
    
    private String _cid;
    private String _name;
    private int _type;

    public ClusterPK(String name) {
        _name = name;
    }

    public ClusterPK(String id, String name, int type) {
        _cid = id;
        _name = name;
        _type = type;
    }

    @Override
    public boolean equals(Object x) {
        if (x == this) {
            return true;
        }

        if (x != null && x instanceof ClusterPK) {
            ClusterPK key = (ClusterPK) x;
            // All three fields must match; Objects.equals treats two nulls as equal, so name-only
            // keys with the same name are equal.
            return Objects.equals(_cid, key._cid) && Objects.equals(_name, key._name) && _type == key._type;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
      return Objects.hashCode(_cid) ^ Objects.hashCode(_name) ^ _type;
    }
    
    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }
    
    public String getCid() {
        return _cid;
    }

    public int get_type() {
        return _type;
    }

    public void set_type(int _type) {
        this._type = _type;
    }

    @Override
    public String toString() {
        return _cid + " / " + _name + "/ " + _type;
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }

        ClusterPK key1 = (ClusterPK) o1;
        ClusterPK key2 = (ClusterPK) o2;

        if (key1._type != key2._type) {
            // Orders by type, then by name when both names are non-null. Otherwise it falls back
            // to the id, which then must be non-null in both keys or compareTo throws.
            return key1._type - key2._type;
        }
        else if (key1._name != null && key2._name != null) {
            return key1._name.compareTo(key2._name);
        }
        else {
            return (key1._cid.compareTo(key2._cid));
        }
    }

    @Override
    public int compareTo(Object o) {
        return this.compare(this, o);
    }    
}
