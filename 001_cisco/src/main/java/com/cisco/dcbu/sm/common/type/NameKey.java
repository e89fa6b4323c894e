/*
 * Key built from a non-empty string. Equality, hash, text and ordering all come from that string,
 * and compare uses String.compareTo, which is case-sensitive, so "B" sorts before "a".
 */
package com.cisco.dcbu.sm.common.type;

public class NameKey implements PKIf {
    static final long serialVersionUID = 1L;

    public final String _name;

    /**
     * An empty string is rejected as well as null, so every key holds at least one character.
     */
    public NameKey(String name) {
        if (name == null || name.length() == 0)
            throw new IllegalArgumentException("name cannot be null");
        _name = name;
    }

    @Override
    public boolean equals(Object x) {
        if (x == this) {
            return true;
        }
        if (x != null && x instanceof NameKey) {
            NameKey otherPK = (NameKey) x;
            return otherPK._name.equals(_name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return _name.hashCode();
    }

    @Override
    public String toString() {
        return _name;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        // A non-NameKey argument throws ClassCastException.
        return ((NameKey) o1)._name.compareTo(((NameKey) o2)._name);
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }

}
