package com.cisco.dcbu.sm.server.discovery;

/**
 * Flags used to designate an SwitchWorker discovery step should run only
 * for certain type(s) of switch.
 */
enum SwType {
    /**
     * MDS_QUAIL is 0x01 | 0x02 = 0x03, so it matches both MDS and QUAIL.
     */
    ANY(0x00), MDS(0x01), QUAIL(0x02), MDS_QUAIL((byte) (MDS._type | QUAIL._type)),BRCD(0x04);

    private byte _type;

    SwType(int type) {
        _type = (byte) type;
    }

    /** 
     * Returns true if the flag is matching the specified flag
     */
    public boolean match(SwType type) {
        // ANY is 0, so ANY matches nothing here. Callers have to test for ANY separately.
        return ((_type & type._type) != 0);
    }
}
