/*
 * Extends the Ethernet switch model for a VDC. It replaces the base object with a VdcBase so
 * getBase can return it typed, and it adds setters for the parent MAC and FCoE capability that act
 * only when the value changes.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.VdcBase;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.util.TraceLogger;

import java.net.InetAddress;

import org.apache.log4j.Logger;

public class VdcImpl extends EthSwitchImpl
{
    public static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.model"), false, false, false, false);

    public VdcImpl(VdcPK vdcPK, InetAddress swIp) {
        super(vdcPK, swIp);
        // Overwrites the base set by the superclass constructor; the cast in getBase depends on
        // this assignment.
        _base = new VdcBase(vdcPK, swIp);
    }

    @Override
	public VdcBase getBase() {
        return (VdcBase)_base;
    }

    public void setParentMacAddress(MacAddress mac){
        MacAddress oldValue = getBase().getParentMacAddress();
        if( mac != null && !mac.equals(oldValue) )
            getBase().setParentKey(mac);
    }

    @Override
    public void setVdcFCoECapability(short capability){
        short oldValue = getBase().getFCoECapability();
        if( oldValue != capability ) {
            getBase().setFCoECapability(capability);
            // Reports the old value against the value now stored, then has the switch recompute
            // its FCoE-capable state.
            propertyChanged((short) 1072, oldValue, getBase().getFCoECapability());
            updateFCoECapable();
        }
    }
}
