/*
 * Pairs a VSAN domain with a switch object, optionally with an operational-state byte, and renders
 * them as a readable label for logging.
 */
package com.cisco.dcbu.smis.provider.helper.container;

import com.cisco.dcbu.smis.jaxws.ep.VsanDomain;
import com.cisco.dcbu.smis.jaxws.ep._switch;

public class LogicalSwitch {

    private VsanDomain _vsan;
    private _switch _sw;
    public VsanDomain getVsan() {
        return _vsan;
}

    public _switch getSwitch() {
        return _sw;
}

    private byte operState;

    public byte getOperState() {
	    return operState;
}

    public LogicalSwitch(VsanDomain v, _switch s, byte operState){
        _vsan = v;
        _sw = s;
        this.operState = operState;
        
    }
 
    /**
     * Leaves operState at its default of 0, so getOperState cannot tell this case apart from an
     * explicit 0.
     */
    public LogicalSwitch(VsanDomain v, _switch s){
        _vsan = v;
        _sw = s;
       
    }
    
    public String toString(){
        String logicalSwitch = "";
        
        // If either reference is missing, the label falls back to Object.toString, so no getter is
        // called on null.
        if (_vsan == null || _sw == null){
            logicalSwitch = "Logical Switch: _vsan is null or _sw is null :" + super.toString();
        }
        else {
            logicalSwitch = "Logical Switch: Vsan-"+_vsan.getVsanKey().getVsanID()+ ", Switch- "+_sw.getWwn().getValue();
        }
        return logicalSwitch; 
    }
}
