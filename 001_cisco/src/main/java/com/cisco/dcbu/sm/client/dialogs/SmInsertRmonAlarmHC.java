/*
 * Adapts the RMON alarm form to high-capacity thresholds, which the agent stores as a low 32-bit
 * gauge, a high 32-bit gauge and a sign status. getComponentValue strips any leading minus and
 * splits each threshold, keeping the sign and high half in per-threshold fields.
 * buildInsertVarbind reads those fields back, so it depends on getComponentValue having run first
 * for both thresholds. It then inserts the sign and high-half varbinds in front of each low-half
 * varbind.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmInsertRmonAlarmHC extends SmInsertRmonAlarm
{
	/**
	 * RISING and FALLING index the per-threshold arrays below. POSITIVE and NAGATIVE are the
	 * values sent in the sign status columns.
	 */
	static final int RISING = 0;
	static final int FALLING = 1;
	static final int THRESHOLD_NUMBERS = 2;
	
	static final int POSITIVE = 2;
	static final int NAGATIVE = 3;
	/**
	 * Form positions of the rising and falling threshold fields. They hold the same numbers, 5 and
	 * 7, as the parent's private constants.
	 */
	private static int RISING_THRESHOLD = 5;
	private static int FALLING_THRESHOLD = 7;
	private int[] signs = new int[THRESHOLD_NUMBERS];
	private long[] hiValues = new long[THRESHOLD_NUMBERS];
	int[] cHcAlarmFallingThreshAbsValueLoOid = MibNode.get( "cHcAlarmFallingThreshAbsValueLo" ).getOid();
	int[] cHcAlarmRisingThreshAbsValueLoOid  = MibNode.get( "cHcAlarmRisingThreshAbsValueLo" ).getOid();
	
	public SmInsertRmonAlarmHC( final SnmpPeer[] peers, final InsertDialog parent, final SmTableModel table )
	{
		super( peers, parent, table );
	}
	
	protected SnmpVar getComponentValue( final int index )
		throws NumberFormatException, Exception
	{
		if( index == RISING_THRESHOLD || index == FALLING_THRESHOLD )
		{
			String text = ((KTextField)_values[index]).getText();
			int type = (index == RISING_THRESHOLD) ? RISING: FALLING; 
			// The sign is recorded separately, and only the magnitude is parsed.
			if (text.startsWith("-")){
				signs[type] = NAGATIVE;
				text = text.substring(1);
			} else
				signs[type] = POSITIVE;
			
	        long threshold = FieldPanel.getLongNumber(text);
	        
	        if(threshold > -1){
			// For example, 5000000000 splits into hi 1 and lo 705032704, because 5000000000 minus
			// 2^32 equals 705032704.
			long lo = threshold & 0xffffffffL;
			long hi =(threshold >> 32) & 0xffffffffL;
			
			hiValues[type] = hi;
			return new SnmpGauge(lo);
	        } else {
	        	// A parsed value below zero is sent unchanged as the gauge, and no high half is
	        	// recorded.
	        	hiValues[type] = 0;
	        	return new SnmpGauge(threshold);
	        }
			
		}
		
		else
			return super.getComponentValue( index );
	}
	
	protected VarBindList buildInsertVarbind( final int[] index, final SnmpVar[] values )
	{
        VarBindList vbl = super.buildInsertVarbind(index, values);
        
        // The first varbind's value is replaced with 4, whatever value the parent placed there.
        vbl.get(0).setVar(new SnmpInt(4));
        // Walking backwards means insertions at i shift only entries that have already been
        // visited.
        for (int i = vbl.size() - 1; i >= 0; i--) {
            SnmpOID oid = vbl.get(i).getOid();
            if (oid.startsWith(cHcAlarmRisingThreshAbsValueLoOid) ||
            		oid.startsWith(cHcAlarmFallingThreshAbsValueLoOid)) {
				int[] hiOid, signOid;
				hiOid = oid.startsWith(cHcAlarmRisingThreshAbsValueLoOid)? 
						MibNode.get( "cHcAlarmRisingThreshAbsValueHi" ).getOid() : 
							MibNode.get( "cHcAlarmFallingThreshAbsValueHi" ).getOid();
				signOid = oid.startsWith(cHcAlarmRisingThreshAbsValueLoOid)? 
			        MibNode.get( "cHcAlarmRisingThresholdValStatus" ).getOid() : 
			        	MibNode.get( "cHcAlarmFallingThrsholdValStatus" ).getOid();
				int pos = oid.startsWith(cHcAlarmRisingThreshAbsValueLoOid) ? RISING : FALLING;
            // The high half is added only when it is nonzero. Because both inserts go at index i,
            // the final order is sign, then high half if present, then low half.
            if(hiValues[pos] != 0)
            vbl.add(i, new SnmpVarBind(new SnmpOID(hiOid, index), new SnmpGauge(hiValues[pos])));
            vbl.add(i, new SnmpVarBind(new SnmpOID(signOid, index), new SnmpInt(signs[pos])));
            }
        }
        return vbl;	
	}	
}
