/*
 * Edit form for chassis-wide SNMP variables, whose positions are fixed by the constants, so the
 * variable array given to the constructor must follow that order. preGet records the active
 * supervisor on every Card_1 in the view, which EditCardForm.checkWarnVar later reads. RAM and
 * NVRAM values are read at the processor index, and NVRAM used and size are merged into one label.
 * A changed system name is noted before the set and pushed to Discover after it.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.Card_1;
import com.cisco.dcbu.lib.jnm.SnmpDateAndTime;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class EditChassisForm extends EditForm {

	static final int SYSNAME = 2;
	static final int CONTACT = 4;
	static final int WWN = 5;
	static final int CLOCK = 6;
	static final int TIMEZONE = 7;
	static final int RAM = 8;
        static final int NVRAM = 9;
        
        
	boolean	_isSysNameChanged;
	SnmpVar    _nvramSize;
	JTextArea _sysDescr;


	public EditChassisForm(String[] vars) {
		super(vars);
	}
        
        /**
         * NVRAM+1's value is merged into the NVRAM label by setComponentValue, so its own row is
         * hidden.
         */
        protected void build() {
            super.build();
            // Hide NVRAM utilization field
            ((JLabel)_values[NVRAM+1]).setVisible(false);
            _labels[NVRAM+1].setVisible(false);
        }
        
	protected void preGet() throws SnmpException {
    	try{
			VarBindList vbl = new VarBindList(1);
			vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cRFStatusUnitId").getOid(), 0))); 
			SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
			vbl = resp.getVariables();
			
			// An empty response leaves every card's _activeSup unchanged, as does an SNMP failure.
			if (vbl.size() == 0)
				return;
			
			int activeSup = vbl.intValue(0);
			Array elements = DeviceManager.getInstance().getView().getElements();
			
			for (int i = elements.size()-1; i >= 0; i --) {
				PhysicalElement e = (PhysicalElement)elements.elementAt(i);
				if (e instanceof Card_1) {
					((Card_1)e)._activeSup = e.getIndex()[0] == activeSup ? activeSup : -1;
				}
			}
    	}
    	catch (SnmpException ex) {
    	}
    }

	/**
	 * The RAM and NVRAM variables are per-processor, so they use DmSystem.getProcessorId instead
	 * of the chassis index.
	 */
	protected int[] getIndex(int varIndex) {
		return varIndex == RAM || varIndex == NVRAM || varIndex == NVRAM + 1 ? new int[] 
						{DmSystem.getProcessorId()} : getIndex();
	}

	protected JComponent buildNonEditableComponent(String mibVar, MibNode mibNode, int index){
		// Position 0 gets a wrapping read-only text area sized 320x70, which setComponentValue
		// fills.
		if(index == 0){
			_sysDescr = new JTextArea();
			_sysDescr.setEditable(false);
			_sysDescr.setWrapStyleWord(true);
			_sysDescr.setLineWrap(true);
        	_sysDescr.setBackground((Color)UIManager.getDefaults().get("Label.background"));
			_sysDescr.setFont(ChangedCellRenderer.getNormalFont());
			
			JScrollPane sp = new JScrollPane(_sysDescr);
			sp.setPreferredSize(new Dimension(320,70));
			return sp;
		}
		else if(index == WWN){
			JTextField t = new JTextField();
			t.setEditable(false);
			return t;
		}
		else{
			return super.buildNonEditableComponent(mibVar,mibNode,index);
		}
	}
	
	protected String getFormLabel(String mibVar, int index) {
		if (index == TIMEZONE)
			return "TimeZone";
		else
			return super.getFormLabel(mibVar, index);
	}
	
	protected void setComponentValue(int i, SnmpVar v){
		switch(i){
		case 0:{
			_sysDescr.setText(v.toString());	
			break;
		}
		case TIMEZONE:{
			byte[] b = ((SnmpString)v).getValue();
			//Lets null out date info to avoid confusion.  Preserve offsets (indexes 8-11)
			for (int j = 0; j < b.length && j < 8; j++) {
				b[j] = 0;
			}
			
			SnmpDateAndTime timeZone = new SnmpDateAndTime(b);
			((JTextField)_values[TIMEZONE]).setText(timeZone.toString());
			break;
		}			
		case RAM:{
			((JLabel)_values[RAM]).setText(MibVariableFormat.ceExtProcessorRam(v).toString());
			break;		
		}
		case NVRAM:{
			_nvramSize = v;
			super.setComponentValue(i,v);
			break;
		}
		// Relies on NVRAM having been set first, so that _nvramSize holds the size. The percentage
		// is added only when both values are gauges and is truncated by integer division: 1023
		// used of 2048 gives 102300 / 2048 = 49.
		case NVRAM+1:{
			String size = ((JLabel)_values[NVRAM]).getText();
			StringBuffer sb = new StringBuffer ();
			if (_nvramSize instanceof SnmpGauge && v instanceof SnmpGauge) {
				sb.append(" (");
				long ratio = (((SnmpGauge)v).getValue() * 100L) / (((SnmpGauge)_nvramSize).getValue());
				sb.append(ratio);
				sb.append("% used)");
			}
				
			((JLabel)_values[NVRAM]).setText(MibVariableFormat.ceExtNVRAMUsed(v) + " / " + size + sb.toString());
			break;
		}
		default:
			super.setComponentValue(i,v);
		}
	}
	
	protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
		// Clock, time zone and contact are parsed from the field text into SNMP types instead of
		// the default conversion.
		if(index == CLOCK){
			return new SnmpDateAndTime(super.getComponentText(index));	
		}
		else if(index == TIMEZONE){
			return new SnmpDateAndTime(super.getComponentText(index),true);	
		}
		else if(index == CONTACT){
			return new SnmpString(super.getComponentText(index),true);
		}
		return super.getComponentValue(index);
	}

	protected SnmpPDU getSetPDU() throws Exception {
		// Captured before the PDU is built, so set() can act on it once the request has gone
		// through.
		_isSysNameChanged = isChanged(SYSNAME);
		return super.getSetPDU();
	}

	protected void set() throws Exception {
		super.set();
		if (_isSysNameChanged) {
			Discover.getInstance();
			Discover.setSystemName(getComponentText(SYSNAME));
		}
	}
}
