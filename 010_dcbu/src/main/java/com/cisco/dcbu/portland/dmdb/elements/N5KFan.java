/*
 * Fan element that requests one status variable per fan, power supply fans included, and folds the
 * values into a single color and status string. The fan count depends on the parent chassis type.
 * getNumberOfFans also sets the two count fields that setStatus uses to split fan modules from
 * power supply fans. The three-argument setStatus calls it before decoding, so the split always
 * matches the current parent.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis;
import com.cisco.dcbu.dmdb.andiamo.elements.Fan;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;

public class N5KFan extends Fan{
	protected int fanModulesExcludingPowerSupplyFans ;
	protected int powerSupplyFans ;
	protected static final int DOWN = 3;
	protected static final int WARNING = 4;
	
	public SnmpVarBind[] getStatusVar(){
		int numOfFans = getNumberOfFans();
		int fanOffset = getFanOffset();
		SnmpVarBind[] vb = new SnmpVarBind[numOfFans];
		for(int i=0; i<vb.length; i++){
			// Example: fan offset 100 on a satellite gives indexes 100, 101 and 102 under
			// STATUS_VAR[0].
			vb[i] = new SnmpVarBind(new SnmpOID(STATUS_VAR[0], fanOffset+i));
		}
		return vb;
	}
	
	protected int getNumberOfFans(){
		// Chassis_Sat is tested before the other chassis types. A parent that is not a Chassis
		// leaves both fields as they were, 0 before the first set.
		if(_parent!=null && _parent instanceof Chassis) {
			Chassis chassis = (Chassis)_parent;
			if(_parent instanceof Chassis_Sat) {
				fanModulesExcludingPowerSupplyFans=1;
				powerSupplyFans=2;	
			} else if (_parent instanceof Chassis_Eugene) {
				fanModulesExcludingPowerSupplyFans=5;
				powerSupplyFans=4;
			}else {
				fanModulesExcludingPowerSupplyFans=2;
				powerSupplyFans=4;
			}
		}
		// Totals: satellite 1 + 2 = 3, Chassis_Eugene 5 + 4 = 9, any other chassis 2 + 4 = 6.
		return (fanModulesExcludingPowerSupplyFans+powerSupplyFans);
	}

	public String getToolTipText(){	
		if(_toolTipText == null){
			_toolTipText = getHTMLToolTipText();
		}
		return _toolTipText;	
	}
	
	public void setStatus(VarBindList varBindList, int offset,
	PhysicalView view) throws RediscoverException {
     setStatus(varBindList, offset,getNumberOfFans(),view);
	}
	public void setStatus(VarBindList varBindList, int offset, int numOfFans,
            PhysicalView view) {
    	boolean allPresentPSFansAreUp = true;
    	int upFanModulesExcPowerSupplyFans = 0;
    	int downFanModulesExcPowerSupplyFans = 0;
    	Color color = Color.orange; // someDown
    	String statusStr = "someFailed/notPresent";

    	// Reallocated only when the fan count changes, otherwise reused.
    	if(_status == null || _status.length != numOfFans){
    		_status = new int[numOfFans];
    	}
    	for(int i=0; i<numOfFans; i++){
    		_status[i] = varBindList.intValue(i + offset);
    	}
    	for(int i=0; i<fanModulesExcludingPowerSupplyFans; i++){
    		switch(_status[i]){
    		case 2:
    			upFanModulesExcPowerSupplyFans++;
    			break;
    		case DOWN:
    			downFanModulesExcPowerSupplyFans++;
    			break;
    		}
    	}
    	// The scan stops at the first power supply fan reading DOWN.
    	for(int i=fanModulesExcludingPowerSupplyFans; i<numOfFans; i++){
    		switch(_status[i]){
    		case DOWN:
    			allPresentPSFansAreUp = false;
    			break;
    		}
    		if(!allPresentPSFansAreUp)
    			break;
    	}
    	// Up needs every fan module to read 2 and no power supply fan DOWN, and down needs every
    	// module DOWN. Example: satellite values {2, 2, 3} leave orange and
    	// "someFailed/notPresent".
    	if((upFanModulesExcPowerSupplyFans == fanModulesExcludingPowerSupplyFans) && allPresentPSFansAreUp) {
    		color = AbstractPort._Colors[0];
    		statusStr = "up";
    	} else if(downFanModulesExcPowerSupplyFans == fanModulesExcludingPowerSupplyFans) {
    		color = AbstractPort._Colors[2];
    		statusStr = "down";
    	}
    	// The cached tooltip is dropped only when the status text changes, so getToolTipText
    	// rebuilds it then.
    	if(!statusStr.equals(_statusString)){
    		_statusString = statusStr;
    		_toolTipText = null;
    	}
    	view.updateImage(_image, _rect.x, _rect.y, color);
    }
	
	protected boolean isUpStatus() {
		return _statusString.equalsIgnoreCase("up");
	}

	protected String getStatusForTooltip() {
		return _statusString;
	}
	
	
	
}
