/*
 * Builds the insert form for port tracking, with source and destination port choosers, a
 * Single/All VSAN radio choice, and a VSAN id field whose enabled state is tied to that choice
 * through enum rules. build() starts with "All VSANs" selected and the id field disabled.
 * getComponentValue turns the radio selection into the MIB enum value. buildInsertPDU moves the
 * last varbind of the base PDU to the cptPortForceState column before the PDU is sent.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.EnumRule;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToggleButton;

public class InsertPortTracking extends InsertForm
{
    RadioButtonPanel _buttonPanel;

    static final int SRCINDEX = 0;
    static final int DESTINDEX = 1;
    static final int VSANENABLE = 2;
    static final int VSANID = 3;
    static final String ALLVSAN_LABEL = "All VSANs";
    static final String SINGLESAN_LABEL = "Single VSAN";

    static final int[] _cptPortForceStateOid = MibNode.get("cptPortForceState").getOid();

    /**
     * Radio button order follows this array, so button 0 is Single VSAN (value 1) and button 1 is
     * All VSANs (value 2).
     */
    MibEnum[] _vsanEnums = { new MibEnum(SINGLESAN_LABEL, 1), 
			     new MibEnum(ALLVSAN_LABEL, 2)
    };

    MdsPortChooser _srcPorts;
    MdsPortChooser _destPorts;

    public InsertPortTracking(InsertDialog parent, EditTable table)
    {
	super(parent, table);
	// Each rule pairs a VSANENABLE label with a boolean for the VSANID field, and the All VSANs
	// rule carries false, matching the disabled start set in build().
	setEnumRules(new EnumRule[] { new EnumRule (VSANENABLE, ALLVSAN_LABEL, VSANID, false),
				      new EnumRule (VSANENABLE, SINGLESAN_LABEL, VSANID, true),
	});
    }

    protected void build()
    {
	super.build();
	// Button 1 is All VSANs, so the form opens with the VSAN id field and its label disabled to
	// match.
	JToggleButton rb = ((RadioButtonPanel)_values[VSANENABLE]).getButton(1);
	rb.setSelected(true);
	_values[VSANID].setEnabled(false);
	_labels[VSANID].setEnabled(false);
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
	if (index == VSANENABLE) 
	    return new RadioButtonPanel(_vsanEnums, _vsanEnums.length);
	else if (index == SRCINDEX) {
	    _srcPorts = new MdsPortChooser(Discover.getDeviceName(),
					   true, Discover.getRoot(),
					   DmSystem.getCardAttributes(), 
					   new PortEditorFilter(new int[] { 1, 153, 152}));
	    return _srcPorts;
	}
	else if (index == DESTINDEX) {
            PortEditorFilter filter = null;
            // The destination list is filtered only on devices DmId.isOregon accepts; elsewhere
            // the chooser gets a null filter.
            if (DmId.isOregon(Discover.getSysObjectID()))
                filter = new PortEditorFilter(new int[] { 1 });
	    _destPorts = new MdsPortChooser(Discover.getDeviceName(),
					    3, true,
					    Discover.getRoot(),
					    DmSystem.getCardAttributes(), 
                   filter,
					    getPeer(), 12);
	    return _destPorts;
	} 
	else {
	    return super.buildComponent(mibVar, mibNode, index);
	}
    }
    
    protected JLabel createFormLabel(String mibVar, int index)
    {
	if (index == VSANID) {
	    return new JLabel("VSAN Id:", JLabel.RIGHT);
	} else {
	    return super.createFormLabel(mibVar, index);
	}
    }

    protected String getErrMsgFieldName(String mibVar, int index) {
	if (index == VSANENABLE)
	    return "Type";
	else if (index == VSANID)
	    return "VSAN Id";
	else
	    return super.getErrMsgFieldName(mibVar, index);
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
	if (index == VSANENABLE) {
	    // Selection index 0 (Single VSAN) maps to 1 and any other index maps to 2, matching the
	    // values in _vsanEnums.
	    return new SnmpInt(((RadioButtonPanel)_values[index]).getSelected() == 0? 1 : 2);
	}
	else
	    return super.getComponentValue(index);
    }

    public void dispose()
    {
	_srcPorts.dismiss();
	_destPorts.dismiss();
	super.dispose();
    }

    //The last varbind is moved to cptPortForceState, indexed by the
    //second-to-last sub-identifier of its original OID.
    /**
     * Override default Insert PDU
     */
    protected SnmpPDU buildInsertPDU(int[] index,
            SnmpVar[] values)
    {
	SnmpPDU pdu = super.buildInsertPDU(index, values);

	// The var and OID are read out before the varbind is removed from the list, so they are still
	// available for the replacement.
	SnmpVarBind forceShutVB = (SnmpVarBind)pdu.getVariables().get(pdu.getVariables().size() - 1);

	SnmpVar forceShutV = forceShutVB.getVar();
	int[] oid = forceShutVB.getOid().getValue();
	// Example: an original OID ending in .1.23.7 yields the index [23].
	int[] forceShutIndex = new int[] { oid[oid.length - 2] //second-to-last sub-identifier
                                           }; 

	pdu.getVariables().remove(pdu.getVariables().size() - 1);
	// The replacement is appended, so it takes the last position the removed varbind held.
	pdu.addVar(new SnmpOID(_cptPortForceStateOid, 
			       forceShutIndex), 
		   forceShutV);
	return pdu;
    }
}
