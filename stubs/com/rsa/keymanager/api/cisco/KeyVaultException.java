// Stand-in for com.rsa.keymanager.api.cisco (the client API of a commercial key-management server), which no registry here serves: only the members this program calls.
package com.rsa.keymanager.api.cisco;

/** A failed key vault operation. */
public class KeyVaultException extends Exception {

    private static final long serialVersionUID = 1L;

    public KeyVaultException(String message) {
        super(message);
    }
}
