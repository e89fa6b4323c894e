/*
 * Builds the insert form for an FC route table row, replacing field 0 with a VSAN picker and field
 * 3 with a port chooser. It also reshapes both the row index and the values before they are sent.
 * The base form collects the values. getInsertIndex splices the interface column number into the
 * index. getInsertValue ANDs the destination address with the destination mask, so only the masked
 * octets are stored; it relies on fields 1 and 2 holding SnmpString values.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;

import javax.swing.JComponent;

public class InsertFCRoute extends InsertForm
{
    private static final int VSANID = 0;
    private static final int INTERFACE = 3;
    private static final int ADDRESS = 1;
    private static final int MASK = 2;

    MdsPortChooser _ports;

    public InsertFCRoute(InsertDialog parent, EditTable table)
    {
	super(parent, table);
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode,
					int index)
    {
	if (index == VSANID) {
	    FieldPanel f = new FieldPanel(5,
					  new VsanIdMenuButton(null, getPeer(),
							       Discover.getRoot()));
	    // VSAN ids are limited to 1..4093.
	    f.setRange(1, 4093);
	    return f;
	}
	else if (index == INTERFACE) {
	    // The chooser is kept in _ports so dispose can dismiss it; it stays null until this field
	    // is built.
	    _ports = new MdsPortChooser(Discover.getDeviceName(),
					3,
					true, Discover.getRoot(), 
					DmSystem.getCardAttributes(), 
					new PortEditorFilter(new int[] { 1, 153, 152}),
					getPeer(), 
					6);
	    return _ports;
	}
	else {
	    return super.buildComponent(mibVar, mibNode, index);
	}
    }

    protected int[] getInsertIndex(SnmpVar[] values)
	throws Exception
    {
	int[] index = super.getInsertIndex(values);
	// The new index is one entry longer: all but the last base entry, then INTERFACE, then the
	// last base entry; for example [7, 10, 20] becomes [7, 10, 3, 20].
	int[] newIndex = new int[index.length + 1];
	System.arraycopy(index, 0, newIndex, 0, index.length-1);
	newIndex[index.length-1] = INTERFACE;
	System.arraycopy(index, index.length-1, newIndex, newIndex.length-1, 1);
	
	return newIndex;
    }

    //combines the destAddr and destMask components of the return value array
    protected SnmpVar[] getInsertValue()
	throws Exception
    {
	SnmpVar[] returnArr = super.getInsertValue();
	String destAdd = ((SnmpString)returnArr[1]).toString();
	String destMask = ((SnmpString)returnArr[2]).toString();
	
	//the mask itself is taken with every octet set to 255
	byte[] b = new byte[] {(byte)255, (byte)255, (byte)255};
	b = returnMaskArray(destMask, b);
	// Example: address "0x123456" with mask "0xffff00" gives octets 0x12, 0x34, 0x00, which
	// replace the address value at 1, while the mask value at 2 stays in the array.
	returnArr[1] = new SnmpString(returnMaskArray(destAdd, b));
	return returnArr;
    }

    //parses a hex value (optional "0x" prefix) and ANDs its three octets with maskWith
    private byte[] returnMaskArray(String toMask, byte[] maskWith)
	throws Exception
    {	
	if(toMask.startsWith("0x"))
            toMask = toMask.substring(2);
	
	// Input is read as hex, so non-hex characters or a value beyond int range make parseInt throw
	// NumberFormatException.
	int toMaskInt = Integer.parseInt(toMask, 16);

	if(toMaskInt < 0 || toMaskInt > 16777215) //can only be between 0 and (2^24)-1
	     throw new NumberFormatException("Invalid input");;

	byte[] returnMask = new byte[3];
        // Each octet comes from the 24-bit value, most significant at 0, and is ANDed with the
        // matching maskWith byte; the cast keeps only the low 8 bits.
        returnMask[2] = (byte)(toMaskInt & maskWith[2]);
	returnMask[1] = (byte)((toMaskInt >> 8) & maskWith[1]);
	returnMask[0] = (byte)((toMaskInt >> 16) & maskWith[0]);
	return returnMask;
    }

    public void dispose()
    {
	// _ports is only set once the interface field has been built, hence the null check.
	if (_ports != null) _ports.dismiss();
	super.dispose();
    }
}
