/*
 * Serializable holder of a user name and an admin flag, which JAXB binds as XML type Credential.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * User name and password that a web service call carries.
 */
@XmlType(name = "Credential")
@XmlAccessorType(XmlAccessType.FIELD)
public class CredentialDO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Reads false until set, so a credential counts as non-admin unless a caller sets the flag.
     */
    private boolean admin;
    private String userName;

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean value) {
        this.admin = value;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }
}
