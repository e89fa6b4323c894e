// Stand-in for com.rsa.keymanager.api.cisco (the client API of a commercial key-management server), which no registry here serves: only the members this program calls.
package com.rsa.keymanager.api.cisco;

/** Life-cycle state of a key in the vault. */
public enum State {
    ACTIVATED, DEACTIVATED, DESTROYED
}
