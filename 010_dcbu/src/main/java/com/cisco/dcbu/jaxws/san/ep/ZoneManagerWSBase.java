package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.san.wo.OperationStatusDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

public class ZoneManagerWSBase {
    public ZoneManagerWSBase() {
        super();
    }
    
    /**
     * Using Switch's WWN lookup the switch in SAN Manager and use it create the {@link SnmpPeer} and {@link VersionPeer} Peer
     * objects
     * 
     * @return SnmpPeer, SwitchImpl and VersionPeer
     * @throws InvalidArgumentException if the switch is unknown or has no peer
     */
    protected Object[] getSwitchPeer(WwnKeyDO switchKey) throws InvalidArgumentException{
        // A null switchKey fails here with NullPointerException, not InvalidArgumentException.
        SwitchImpl swImpl =SanManager.getInstance().findSwitchByPK(switchKey.toWwnKey());
        if (swImpl == null) {
            throw new InvalidArgumentException("Switch not recognized WWN:" + switchKey.toWwnKey());
        }
        // A known switch may still lack a peer; the message differs from the unknown-switch case
        // so the two can be told apart.
        SnmpPeer swPr = swImpl.getPeer();
        if (swPr == null) {
            throw new InvalidArgumentException("Switch not accessible " + swImpl);
        }
        VersionPeer verPeer = new VersionPeer(swPr,new SwitchVersion(swImpl.getVersion()), (IfIndexIf)swImpl.getBaseObject(),swImpl.getName(),swImpl.isManageable());
        // Callers read this by position and cast: [0] SnmpPeer, [1] SwitchImpl, [2] VersionPeer.
        return new Object[]{swPr,swImpl,verPeer};
        
    }
    
    /**
     * fills ret from obb: status, description and, if present, the additional state (1 for true, 2 for false).
     */
    protected void buildOperDO(Object[] obb,OperationStatusDO ret){
        // obb needs at least two elements, [0] a Boolean and [1] non-null. For example, {true,
        // "ok", false} gives status true, description "ok" and additional state 2.
        ret.setStatus((Boolean)obb[0]);
        ret.setDescription(obb[1].toString());
        if(obb.length>2)
            ret.setAdditionalState(((Boolean)obb[2]).booleanValue()?1:2);
    }
}
