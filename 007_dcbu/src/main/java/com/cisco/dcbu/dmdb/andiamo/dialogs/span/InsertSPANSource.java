/*
 * Builds the insert form for SPAN source rows, where the source is either a VSAN or an interface.
 * A radio panel on the source row switches which fields are enabled, and build prefills the next
 * session id. getComponentValue rejects a blank interface, and getInsertIndex shapes the row index
 * by the kind of source. buildInsertPDU hands any VSAN bitmap varbind to PortInterfaceUtil before
 * the set is sent.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.span;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

//=========================================================================
/**
    Insert/Create panel for interface fields for the span sources tables
*/
public class InsertSPANSource extends InsertSPANFCSource
{
    /**
     * Positions of form fields in the inherited _values and _labels arrays; the interface slot
     * IFINDEX is inherited and reset in the constructor.
     */
    static final int	SESSIONID	= 0;
    static final int	SOURCE	    = 1;
    static final int	VSAN		= 3;
    static final int	DIRECTION	= 6;

    /**
     * OID prefix of the VSAN bitmap column; buildInsertPDU matches varbinds against it with
     * SnmpOID.startsWith.
     */
    static final int	_srcVsanCfg2kOid[] = MibNode.get("cspanSourcesVsanCfgVsans2k").getOid();
    
   
//================================================================================
    public InsertSPANSource(InsertDialog parent, EditTable table)
    {
	super(parent, table);
	IFINDEX = 5;
    }

	
    protected JLabel createFormLabel(String mibVar, int index)
    {
	return (index == SOURCE)
	    ? new JLabel("Source:", SwingConstants.RIGHT)
	    : super.createFormLabel(mibVar, index);
    }
    
    
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
	// The source row becomes a two-button radio panel with Vsan preselected, and every button
	// shares one listener that flips which fields are enabled.
	if (index == SOURCE) {
	    RadioButtonPanel src = new RadioButtonPanel(new String[] {
		"Vsan",
		"Interface"
	    });
	    JToggleButton vsanBtn = src.getButton(0);
	    vsanBtn.setSelected(true);

	    ToggleListenerSource sourceListener = new ToggleListenerSource();
	    for (int i=0; i < src.getComponentCount(); i++) {
		src.getButton(i).addActionListener(sourceListener);
	    }
	    return src;
	} else {
	    return super.buildComponent(mibVar, mibNode, index);
	}
    }
    
    
    
    protected void build()
    {
	super.build();

	int[]	index = getLastIndex();
	FieldPanel	sessionId = (FieldPanel)_values[SESSIONID];
	// The next session id is the first index part of the last row plus one, so 2 gives 3; when
	// getLastIndex returns null the id is 1.
	sessionId.setText(Integer.toString(index == null ? 1 : index[0]+1));

	enableFCSource(false); // default source is VSAN
    }
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
    {
	// Checked only while the interface chooser is enabled, which is when Interface is the chosen
	// source, so a VSAN source may leave it blank.
	if (index == IFINDEX && _values[index].isEnabled()) {
	    if (((MdsPortChooser)_values[index]).getText().equals(""))
		throw new Exception("Interface cannot be blank");
	}
	return super.getComponentValue(index);
    }


    protected int[] getInsertIndex(SnmpVar[] values) throws Exception
    {
	int[]	index = super.getInsertIndex(values);
	// A VSAN source keys the row by session id alone; otherwise the key is session id, the chosen
	// ifIndex, then the second part of the inherited index, so {2, x} with ifIndex 7 gives {2, 7,
	// x}.
	if (((SnmpInt)values[SOURCE]).getValue() == 3) {
	    // vsans
	    int[]	newIndex = { index[SESSIONID] };
	    return newIndex;
	} else {
	    // interfaces
	    int[]	newIndex = { index[SESSIONID], ((SnmpInt)values[IFINDEX]).getValue(), index[1]
	    };
	    return newIndex;
	}
    }
    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values)
    {
	SnmpPDU	pdu = super.buildInsertPDU(index, values);
	Array	pduList = new Array();
	pduList.addElement(pdu);
	
	int	pduSize = pdu.getVariables().size();
	// Walks the varbinds from the end so removing the one at i does not shift those still to be
	// visited.
	for (int i=pduSize-1; i >= 0; --i) {
	    SnmpVarBind	vb = (SnmpVarBind)pdu.getVariables().get(i);
	    int[]	oid = vb.getOid().getValue();
	    if (SnmpOID.startsWith(oid, _srcVsanCfg2kOid)) {
		try {
		    // An empty 512-byte bitmap is passed as the old value and the varbind's string as the
		    // new one; the helper appends its PDUs to pduList.
		    SnmpBitmap	oldVsan2k = new SnmpBitmap(new byte[512]);
		    SnmpBitmap	newVsan2k = new SnmpBitmap(((SnmpString)vb.getVar()).toString());
		    pdu.removeVarAt(i);
		    PortInterfaceUtil.getInstance(5).addSpanVsanCfg2Pdu(pduList, oldVsan2k, newVsan2k, index);
		    pdu.getVariables().remove(0);
		} catch(Exception ex) {
		    // Exceptions are swallowed, and the stack trace is printed only while SNMP tracing is
		    // on.
		    if (SnmpSession.isTrace())
			ex.printStackTrace();
		}
	    }
	}
	// Only the second PDU in pduList, if there is one, has its variables merged into the returned
	// PDU.
	if (pduList.size() > 1) {
	    SnmpPDU	sourcePdu = (SnmpPDU)pduList.elementAt(1);
	    for (int i=0; i < sourcePdu.getVariables().size(); i++) {
		pdu.addVar(sourcePdu.getVariables().get(i));
	    }	    
	}
	return pdu;
    }
    
    
    
    /**
     * Enables or disables the interface and direction rows, label and field together.
     */
    void enableFCSource(boolean isEnable)
    {
	_labels[IFINDEX].setEnabled(isEnable);
	_values[IFINDEX].setEnabled(isEnable);

	_labels[DIRECTION].setEnabled(isEnable);
	_values[DIRECTION].setEnabled(isEnable);	    
    }
    void enableVSAN(boolean isEnable)
    {
	_labels[VSAN].setEnabled(isEnable);
	_values[VSAN].setEnabled(isEnable);
    }

    class ToggleListenerSource implements ActionListener
    {
//	=====================================================================
	public void actionPerformed(ActionEvent e)
	{
	    // A command starting with Vsan enables the VSAN row and disables the interface and
	    // direction rows; any other command does the reverse.
	    boolean	isVsan = e.getActionCommand().startsWith("Vsan");
	    enableVSAN(isVsan);
	    enableFCSource(!isVsan);
	}
    }

}
