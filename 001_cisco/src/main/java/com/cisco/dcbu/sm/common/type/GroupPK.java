/*
 * Embeddable key made of a fabric and a group name, of which only the name is persisted in the
 * NAME column. The fabric is transient, so a key loaded by JPA has none until setFabricPK is
 * called. equals needs both parts to match, while hashCode and compare use the name alone.
 */
package com.cisco.dcbu.sm.common.type;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class GroupPK implements PKIf {
    static final long serialVersionUID = 1L;

    /**
     * Not stored; it is null after loading, and such a key equals only other keys whose fabric is
     * also null.
     */
    @Transient
    private FabricPK _fabricPK;

    @Column(name = "NAME")
    private String _name;

    protected GroupPK() {
    }

    public GroupPK(FabricPK fabricPK, String name) {
        _fabricPK = fabricPK;
        _name = name;
    }

    @Override
    public boolean equals(Object x) {
        if (x == this) {
            return true;
        }
        if (x != null && x instanceof GroupPK) {
            GroupPK key = (GroupPK) x;
            // Both fabric and name must match; a loaded key has no fabric until setFabricPK.
            return (_fabricPK == null ? key._fabricPK == null : _fabricPK.equals(key._fabricPK))
                    && _name.equals(key._name);
        }
        return false;
    }

    /**
     * The hash uses the name alone, which stays consistent with equals because equal keys always
     * share a name; a null name throws NullPointerException here.
     */
    @Override
    public int hashCode() {
        return _name.hashCode();
    }

    public FabricPK getFabricPK() {
        return _fabricPK;
    }

    public void setFabricPK(FabricPK key) {
        _fabricPK = key;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    @Override
    public String toString() {
        return _name != null ? _name : ("Group " + _name);
    }

    /**
     * Orders by name alone and ignores the fabric, so same-named groups in different fabrics
     * compare as 0; a null name throws.
     */
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        GroupPK key1 = (GroupPK) o1;
        GroupPK key2 = (GroupPK) o2;
        if (key1._name != null && key2._name != null)
            return key1._name.compareTo(key2._name);
        return key1._name.compareTo(key2._name);
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }
}
