// Stand-in for com.rsa.keymanager.api.cisco (the client API of a commercial key-management server), which no registry here serves: only the members this program calls.
package com.rsa.keymanager.api.cisco;

import java.util.Date;

/** A key kept in the vault, with its data, the caller's application data and its state. */
public class Key {

    private final byte[] keyData;
    private final byte[] applicationData;
    private final String ciscoId;
    private final String ciscoAlias;
    private final ObjectSpec objSpec;
    private State currentState;
    private Date activationDate;
    private Date deactivationDate;

    public Key(byte[] keyData, State state, byte[] applicationData, String ciscoId, String ciscoAlias,
            ObjectSpec objSpec) {
        this.keyData = keyData;
        this.currentState = state;
        this.applicationData = applicationData;
        this.ciscoId = ciscoId;
        this.ciscoAlias = ciscoAlias;
        this.objSpec = objSpec;
    }

    public byte[] getKeyData() {
        return keyData;
    }

    public State getCurrentState() {
        return currentState;
    }

    public byte[] getApplicationData() {
        return applicationData;
    }

    public String getCiscoId() {
        return ciscoId;
    }

    public String getCiscoAlias() {
        return ciscoAlias;
    }

    public ObjectSpec getObjSpec() {
        return objSpec;
    }

    public Date getActivationDate() {
        return activationDate;
    }

    public Date getDeactivationDate() {
        return deactivationDate;
    }

    void setCurrentState(State state) {
        Date now = new Date();
        if (state == State.ACTIVATED && activationDate == null) {
            activationDate = now;
        } else if (state != State.ACTIVATED && deactivationDate == null) {
            deactivationDate = now;
        }
        currentState = state;
    }
}
