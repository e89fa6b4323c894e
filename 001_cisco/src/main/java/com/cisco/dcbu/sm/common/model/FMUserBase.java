/*
 * Holds a user account whose identity is a NameKey built from the username. equals, hashCode,
 * compare and compareTo all go through that key, so two users with the same name are equal and
 * sort together whatever their passwords or roles. The password string is stored exactly as given.
 * Roles are kept in a private list: the first entry serves as the single role, and getRoles
 * exposes the list only through an unmodifiable view.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FMUserBase implements Serializable, Comparator, Comparable {

    static final long serialVersionUID = 1L;

    private NameKey pk;

    private String encryptedPassword;

    private List<String> _roles;

    private int failedAttempts;

    public FMUserBase(String username, String encryptedPassword, String role) {
        this._roles = new ArrayList<String>();

        this.failedAttempts = 0;
        pk = new NameKey(username);

        this.encryptedPassword = encryptedPassword;
        _roles.add(role);
    }

    /**
     * Copies the given roles into a new list; failedAttempts keeps the int default of 0. An empty
     * list makes getRole throw IndexOutOfBoundsException.
     */
    public FMUserBase(String username, String encryptedPassword, List<String> roles) {
        _roles = new ArrayList<String>();

        pk = new NameKey(username);
        this.encryptedPassword = encryptedPassword;
        _roles.addAll(roles);
    }

    public PKIf getPK() {
        return pk;
    }

    public String getUsername() {
        return pk._name;
    }

    public String getEncryptedPassword() {
        return encryptedPassword;
    }

    public void setEncryptedPassword(String encryptedPassword) {
        this.encryptedPassword = encryptedPassword;
    }

    /**
     * Returns the first role in insertion order; for example, roles [admin, user] give "admin".
     */
    public String getRole() {
        List<String> arr = null;
        arr = Collections.unmodifiableList(_roles);
        return arr.get(0);
    }

    public int getFailedAttempts() {
        return failedAttempts;
    }

    public void setFailedAttempts(int failedAttempts) {
        this.failedAttempts = failedAttempts;
    }

    public List<String> getRoles() {
        List<String> arr = null;
        arr = Collections.unmodifiableList(_roles);
        return arr;
    }

    public boolean isUserInRole(String roleName) {
        return _roles.contains(roleName);
    }

    @Override
    public boolean equals(Object x) {

        if (x == this) {
            return true;
        }

        if (x == null || !(x instanceof FMUserBase)) {
            return false;
        }

        return ((FMUserBase) x).getPK().equals(pk);
    }

    @Override
    public int hashCode() {
        return pk.hashCode();
    }

    /**
     * Identical references return 0 at once; otherwise both arguments are cast, so a
     * non-FMUserBase argument throws ClassCastException, and the ordering is whatever the key's
     * compare returns.
     */
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }
        FMUserBase b1 = (FMUserBase) o1;
        FMUserBase b2 = (FMUserBase) o2;
        PKIf key1 = b1.getPK();
        PKIf key2 = b2.getPK();

        return key1.compare(key1, key2);
    }

    @Override
    public int compareTo(Object x) {
        return compare(this, (FMUserBase) x);
    }

    @Override
    public String toString() {
        return "FMUser: " + getUsername();
    }

}
