/*
 * Adds no fields or behaviour to SwitchIntKey and is built only through the parent constructor.
 */
package com.cisco.dcbu.sm.common.type;

public class NpvSwitchIntKey extends SwitchIntKey {
    static final long serialVersionUID = 1L;

    public NpvSwitchIntKey(WwnKey swPK, int ifIndex) {
        super(swPK, ifIndex);
    }

}
