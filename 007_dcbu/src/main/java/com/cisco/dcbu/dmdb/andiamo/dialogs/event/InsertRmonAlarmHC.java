/*
 * Extends the alarm form for high-capacity alarms whose thresholds are 64-bit and signed.
 * getComponentValue returns only the low 32 bits of a threshold and stores its sign and high bits
 * in per-instance arrays. buildInsertPDU later reads those arrays to add sign and high varbinds
 * beside each low threshold. The thresholds must therefore be converted before the PDU is built.
 * The variable menu uses its own static 64-bit list.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;

import javax.swing.JComponent;

public class InsertRmonAlarmHC extends InsertRmonAlarm
{
	
	static String [] variableList64 = null;
	static final int RISING = 0;
	static final int FALLING = 1;
	static final int THRESHOLD_NUMBERS = 2;
	/**
	 * Sign codes sent as the threshold status value: 2 for positive, 3 for negative.
	 */
	static final int POSITIVE = 2;
    static final int NAGATIVE = 3;
	/**
	 * Redeclared because the parent's fields of these names are private; the values match the
	 * parent's.
	 */
	private int RISING_THRESHOLD = 5;
	private int FALLING_THRESHOLD = 7;
	
	// store the signs for the threshold numbers 
    private int[] signs = new int[THRESHOLD_NUMBERS];
    
    // store the high values of the threshold numbers
    private long[] hiValues = new long[THRESHOLD_NUMBERS];
    
    /**
     * Low-threshold column OIDs, used as prefixes to recognise threshold varbinds in the PDU.
     */
    int[] cHcAlarmFallingThreshAbsValueLoOid = MibNode.get("cHcAlarmFallingThreshAbsValueLo").getOid();
    int[] cHcAlarmRisingThreshAbsValueLoOid = MibNode.get("cHcAlarmRisingThreshAbsValueLo").getOid();
    
	public InsertRmonAlarmHC(InsertDialog parent, EditTable table)
	{
		super(parent, table);
		if (variableList64==null)
			variableList64 = getVariableList(ThresholdManager._SummaryVars_HC);
	}

	
    protected JComponent buildComponent (String mibVar, MibNode mibNode, int index)
	{
		if (index==VARIABLE)
			return new FieldPanel(30, new oidMenuButton(variableList64));
		else
			return super.buildComponent(mibVar, mibNode, index);
	}
    
    protected SnmpVar getComponentValue (int index) throws NumberFormatException, Exception
	{
    	if (index != RISING_THRESHOLD && index != FALLING_THRESHOLD) {
    		return super.getComponentValue(index);
    	}
    	String text = ((KTextField) _values[index]).getText();    	
    	int type = (index == RISING_THRESHOLD) ?  RISING : FALLING; 
    	// The minus sign is stripped and recorded separately, so -5 stores NAGATIVE and parses 5.
    	if (text.startsWith("-")) {
    		signs[type] = NAGATIVE;    		
    		text = text.substring(1);    		
    	} else {
    		signs[type] = POSITIVE; 
    	}
    	
		long threshold = FieldPanel.getLongNumber(text);
    	
		// 5000000000 splits into hi 1 and lo 705032704. A result below zero is sent unchanged with
		// no high part.
		if (threshold > -1) {
			long lo = threshold & 0x00000000FFFFFFFFl;
			long hi = (threshold>>32) & 0x00000000FFFFFFFFl;
			hiValues[type] = hi;
			return new SnmpGauge(lo);
		} else {
			hiValues[type] = 0;
			return new SnmpGauge(threshold);
		}
	}
    
	protected SnmpPDU buildInsertPDU (int [] index, SnmpVar [] values)
	{
		SnmpPDU pdu = super.buildInsertPDU(index, values);
		
		// Set the status to createAndGo(4) 
		pdu.getVariables().get(0).setVar(new SnmpInt(4));
		
        // Runs backwards, so varbinds inserted at i push only already-visited entries forward and
        // no entry is seen twice. Each threshold ends up ordered as sign, high, low.
        for (int i = pdu.getVariables().size()-1; i >= 0 ; i--) {
        	SnmpOID oid = pdu.getVariables().get(i).getOid();
        	
    		if (oid.startsWith(cHcAlarmRisingThreshAbsValueLoOid) || 
    				oid.startsWith(cHcAlarmFallingThreshAbsValueLoOid)) {
	    		int[] hiOid = (oid.startsWith(cHcAlarmRisingThreshAbsValueLoOid)) 
    		            ? MibNode.get("cHcAlarmRisingThreshAbsValueHi").getOid()
    		            : MibNode.get("cHcAlarmFallingThreshAbsValueHi").getOid(); 
    			int[] signOid = (oid.startsWith(cHcAlarmRisingThreshAbsValueLoOid)) 
	            ? MibNode.get("cHcAlarmRisingThresholdValStatus").getOid()
	            : MibNode.get("cHcAlarmFallingThrsholdValStatus").getOid(); 
	    		int pos = ( oid.startsWith(cHcAlarmRisingThreshAbsValueLoOid)) ? 
	    				RISING : FALLING;
	    		
	    		// Thresholds below 2^32 get no high varbind, only the sign and low parts.
	    		if (hiValues[pos] != 0) {
	    			pdu.getVariables().add(
	    					i, 
	    					new SnmpVarBind(new SnmpOID(hiOid, index), new SnmpGauge(hiValues[pos])));     				
	    		}
	    		pdu.getVariables().add(
    					i, 
    					new SnmpVarBind(new SnmpOID(signOid, index), new SnmpInt(signs[pos])));     			    		
    		}    		    
        }
        
    	
		return pdu;
	}	

}
