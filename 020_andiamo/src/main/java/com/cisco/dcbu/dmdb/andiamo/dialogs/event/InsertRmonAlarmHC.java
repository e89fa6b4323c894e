/*
 * Extends the RMON alarm form for high-capacity alarms, using a 64-bit variable menu and splitting
 * each threshold into a sign, a low 32-bit word and, when needed, a high word. getComponentValue
 * stores the sign and high word for each threshold in instance arrays. buildInsertPDU reads those
 * arrays to add the matching sign and high-word varbinds, so thresholds must be converted before
 * the PDU is built.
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

public class InsertRmonAlarmHC extends InsertRmonAlarm {

	/**
	 * Filled once by the first constructor call; the superclass constructor has already filled the
	 * 32-bit list.
	 */
	static String variableList64[] = null;

	/**
	 * RISING and FALLING index the signs and hiValues arrays; POSITIVE and NAGATIVE are the codes
	 * sent in the value-status columns.
	 */
	static final int RISING = 0;

	static final int FALLING = 1;

	static final int THRESHOLD_NUMBERS = 2;

	static final int POSITIVE = 2;

	static final int NAGATIVE = 3;

	private int RISING_THRESHOLD = 5;

	private int FALLING_THRESHOLD = 7;

	private int signs[] = new int[THRESHOLD_NUMBERS];

	private long hiValues[] = new long[THRESHOLD_NUMBERS];

	/**
	 * Prefixes used to recognise the low-word threshold varbinds in the insert PDU.
	 */
	int cHcAlarmFallingThreshAbsValueLoOid[] = MibNode.get(
			"cHcAlarmFallingThreshAbsValueLo").getOid();

	int cHcAlarmRisingThreshAbsValueLoOid[] = MibNode.get(
			"cHcAlarmRisingThreshAbsValueLo").getOid();

	public InsertRmonAlarmHC(InsertDialog dialog, EditTable table) {
		super(dialog, table);
		if (variableList64 == null) {
			variableList64 = getVariableList(ThresholdManager._SummaryVars_HC);
		}
	}

	protected JComponent buildComponent(String description, MibNode node, int i) {
		if (i == VARIABLE)
			return new FieldPanel(30, this.new oidMenuButton(
					variableList64));
		else
			return super.buildComponent(description, node, i);
	}

	protected SnmpVar getComponentValue(int i) throws NumberFormatException,
			Exception {

		if (i == RISING_THRESHOLD || i == FALLING_THRESHOLD) {
			String value = ((KTextField) _values[i]).getText();
			int sign = (i == RISING_THRESHOLD) ? RISING : FALLING;

			if (value.startsWith("-")) {
				signs[sign] = NAGATIVE;
				value = value.substring(1);
			} else {
				signs[sign] = POSITIVE;
			}
			if (value.matches("\\d+")) {
				long lo = 0;
				long hi = 0;
				long longValue = FieldPanel.getLongNumber(value);

				// values beyond 32 bits are split into low and high words
				if (longValue > 0xFFFFFFFFL) {
					// For example, 5000000000 gives lo 705032704 and hi 1.
					lo = (long) (longValue & 0xFFFFFFFFL);
					hi = (long) ((longValue >> 32) & 0xFFFFFFFFL);
				} else {
					lo = longValue;
				}
				// hi stays 0 for values that fit in 32 bits, which later suppresses the high-word
				// varbind.
				hiValues[sign] = hi;
				return new SnmpGauge(lo);
			} else {
				throw new Exception("Please enter valid numeric value.");
			}
		}
		return super.getComponentValue(i);
	}

	protected SnmpPDU buildInsertPDU(int index[], SnmpVar values[]) {
		SnmpPDU pdu = super.buildInsertPDU(index, values);
		// The first varbind's value is overwritten with integer 4, whatever the form produced.
		pdu.getVariables().get(0).setVar(new SnmpInt(4));
		// Walking backward means inserts at i shift only entries already visited, so added
		// varbinds are never re-examined.
		for (int i = pdu.getVariables().size() - 1; i >= 0; i--) {
			SnmpOID oid = pdu.getVariables().get(i).getOid();
			if (oid.startsWith(cHcAlarmRisingThreshAbsValueLoOid)
					|| oid.startsWith(cHcAlarmFallingThreshAbsValueLoOid)) {
				int[] hi;
				int[] sign;
				int sgn = 0;
				if (oid.startsWith(cHcAlarmRisingThreshAbsValueLoOid)) {
					hi = MibNode.get("cHcAlarmRisingThreshAbsValueHi")
							.getOid();
					sign = MibNode.get("cHcAlarmRisingThresholdValStatus")
							.getOid();
					sgn = RISING;
				} else {
					hi = MibNode.get("cHcAlarmFallingThreshAbsValueHi")
							.getOid();
					sign = MibNode.get("cHcAlarmFallingThrsholdValStatus")
							.getOid();
					sgn = FALLING;
				}
				// The high word is added only when non-zero, but the sign is always added; both go
				// in at i, giving the order sign, hi, lo.
				if (hiValues[sgn] != 0) {
					pdu.getVariables().add(i,
							new SnmpVarBind(new SnmpOID(hi, index),
									new SnmpGauge(hiValues[sgn])));
				}
				pdu.getVariables().add(i,
						new SnmpVarBind(new SnmpOID(sign, index), new SnmpInt(
								signs[sgn])));
			}
		}
		return pdu;
	}
}
