package com.cisco.dcbu.dcm.model.enumkind;

/**
 * Life-cycle state of a persistent managed element. Stored in the database by ordinal.
 */
public enum InstanceState {
    INCOMPLETE;

    public int getOrdinal() {
        return ordinal();
    }
}
