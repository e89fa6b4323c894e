package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKeyIf;
import com.cisco.dcbu.sm.common.type.SwitchSnIntKey;

/**
 * Representation of a Fex ISL. An ISL link on the FEX connects the FEX
 * to the parent switch.
 */
public class FexIslBase extends EthIslBase {
    private final SwitchIntKeyIf _fportPK;  // PK for the port on parent switch
    private final SwitchIntKeyIf _uportPK;  // PK for the uplink port on the FEX

    /**
     * The uplink end is found by the ifIndex type of end 1. Any type other than 200 puts the
     * uplink on end 2, so the key order in pk does not matter.
     */
    public FexIslBase(EthIslPK pk) {
        super(pk);
        // type 200: the first end is the FEX uplink port
        if (IfIndexUtil.getType(pk.getIfIndex1()) == 200) {
            _uportPK = pk.getSwitchIntKey1();
            _fportPK = pk.getSwitchIntKey2();
        } else {
            _uportPK = pk.getSwitchIntKey2();
            _fportPK = pk.getSwitchIntKey1();
        }
    }

    /**
     * PK for the port on parent switch
     */
    public SwitchIntKeyIf getFabricPortPK() {
        return _fportPK;
    }
    
    /**
     * PK for the uplink port on the FEX
     */
    public SwitchSnIntKey getUplinkPortPK() {
        // The uplink key must be a SwitchSnIntKey or this cast throws; getFexPK and
        // getUplinkPortIfIndex depend on it.
        return (SwitchSnIntKey) _uportPK;
    }
    
    /**
     * The parent switch key is taken from the fabric-side end.
     */
    public PKIf getSwitchPK() {
        return getFabricPortPK().getSwitchKey();
    }

    public SerialNumKey getFexPK() {
        return getUplinkPortPK().getSwitchKey();
    }

    public int getFabricPortIfIndex() {
        return getFabricPortPK().getIfindex();
    }

    public int getUplinkPortIfIndex() {
        return getUplinkPortPK().getIfindex();
    }

    @Override
    public boolean isFexIsl() {
        return true;
    }
}
