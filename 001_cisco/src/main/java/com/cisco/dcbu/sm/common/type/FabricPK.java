/*
 * Maps the FABRIC table as a JPA entity whose row key is the surrogate ID column, while Java
 * identity rests only on the _fid number. The two named queries fetch one fabric by its fid column
 * or all fabrics. equals, hashCode and the fallback of compare all use _fid, so rows with
 * different IDs but the same fid count as equal. LanPK extends this class and redefines identity
 * on its own number.
 */
package com.cisco.dcbu.sm.common.type;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * queryFabricByFid expects a parameter named fid that is matched against the _fid field.
 */
@NamedQueries(value = {
        @NamedQuery(name = "queryFabricByFid", query = "select f from FabricPK f where f._fid=:fid"),
        @NamedQuery(name = "queryAllFabric", query = "select f from FabricPK f") })
@Entity
@Table(name = "FABRIC")
public class FabricPK implements PKIf {
    static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID")
    public long id;

    @Column(name = "fid")
    public int _fid;

    @Column(name = "NAME")
    private String _name;

    // JPA needs a no-argument constructor to build loaded rows and then fills the fields from the
    // columns.
    protected FabricPK() {
    }

    public FabricPK(int key) {
        _fid = key;
    }

    @Override
    public boolean equals(Object x) {
        if (x == this)
            return true;
        if (x != null && x instanceof FabricPK) {
            return ((FabricPK) x)._fid == _fid;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return _fid;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public int get_fid() {
        return _fid;
    }

    @Override
    public String toString() {
        return _name != null ? _name : ("Fabric " + _fid);
    }

    public String getIdName() {
        return "Fabric_" + _fid;
    }

    // Orders by name when both keys have one, so "A" sorts before "B"; if either name is null it
    // falls back to the fid difference, so 5 against 3 gives 2.
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        FabricPK key1 = (FabricPK) o1;
        FabricPK key2 = (FabricPK) o2;
        if (key1._name != null && key2._name != null)
            return key1._name.compareTo(key2._name);
        return key1._fid - key2._fid;
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }

    // Returns true here; LanPK returns false, which lets callers tell the two key kinds apart.
    public boolean forFabric() {
        return true;
    }
}
