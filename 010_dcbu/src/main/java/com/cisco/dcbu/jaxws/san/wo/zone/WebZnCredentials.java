/*
 * Holds a user name and password pair that copy can duplicate.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;

public class WebZnCredentials implements Serializable {
    public String usrName;
    public String password;

    /**
     * Returns a new object that shares the same immutable String references.
     */
    public WebZnCredentials copy() {
        WebZnCredentials crd = new WebZnCredentials();
        crd.usrName = this.usrName;
        crd.password = this.password;
        return crd;
    }
}
