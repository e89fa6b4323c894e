/*
 * Presents a call-home alert edit form with three changes to the default form. The failure-cause
 * field is shown as a read-only text area that wraps and scrolls. The first option of the
 * radio-button panel is hidden. The parent window is grown once after the first update following
 * each build. buildNonEditableComponent creates the text area that setComponentValue later fills,
 * so the form must be built before values arrive. sendPdu marks the peer as CFS-pending whenever a
 * sent variable falls under either of two message-enable OIDs.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.Filter;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class EditCallHomeAlertForm	extends EditForm
{
	/**
	 * Position of the failure-cause variable in the form's variable list; it is compared against
	 * pIndex in the component build and set calls.
	 */
	int 		_failureCause;
	JTextArea	_failureCauseTextArea;
	private boolean _isBuilt = false;
	public EditCallHomeAlertForm(String[] pVars)
	{
		super( pVars );
		_failureCause = getVarIndex("callHomeAlertActionFailureCause");
	}
	
	protected void build()
	{
		super.build();
		// Cleared on every build so that the next updateForm resizes the parent once more.
		_isBuilt = false;
		// The component at position 1 must be a RadioButtonPanel, or the cast throws
		// ClassCastException.
		RadioButtonPanel rbp = (RadioButtonPanel)getComponentAt(1);
		//hide the first radio button
		rbp.getButton(0).setVisible(false);	
	}
	
	protected JComponent buildNonEditableComponent(String pMibVar, MibNode pMibNode, int pIndex)
	{
		if(pIndex == _failureCause)
		{
			_failureCauseTextArea = new JTextArea();
			_failureCauseTextArea.setEditable(false);
			_failureCauseTextArea.setWrapStyleWord(true);
			_failureCauseTextArea.setLineWrap(true);
			_failureCauseTextArea.setFont(ChangedCellRenderer.getNormalFont());
			
			// Uses the look-and-feel's label background so the read-only text blends with the
			// surrounding labels.
			_failureCauseTextArea.setBackground((Color)UIManager.getDefaults().get("Label.background"));
			JScrollPane sp = new JScrollPane( _failureCauseTextArea );
			
			// A fixed 320x70 size makes a long cause scroll instead of stretching the form.
			sp.setPreferredSize(new Dimension(320, 70));
			return sp;
		}
		else
			return super.buildNonEditableComponent(pMibVar, pMibNode, pIndex);
	}
	
    protected void setComponentValue(int pIndex, SnmpVar pValue)
    {
    	// Relies on buildNonEditableComponent having created the text area for this index; before
    	// that the field is null.
    	if(pIndex == _failureCause)
			_failureCauseTextArea.setText(pValue.toString());
		else
			super.setComponentValue(pIndex, pValue);

	}
	
	protected void updateForm(SnmpPDU pPdu)
	{
		super.updateForm(pPdu);
		
		if(!_isBuilt)
		{
			Dimension d = _parent.getPreferredSize();
			// Pads by 1 pixel under the Metal look-and-feel and 3 otherwise, so a 400x300 parent
			// becomes 403x303 outside Metal.
			int insets = Filter._IsMetal? 1: 3;
			_parent.setPreferredSize(new Dimension(d.width + insets , d.height + insets));
			_parent.validate();
			_parent.invalidate();

			
			_parent.pack();
			// Later updates skip the resize until build runs again.
			_isBuilt = true;
		}
	}
	
		
	 protected void sendPdu( SnmpPDU pPdu ) throws SnmpException
	{
		int[] _ccmMsgThrottlingEnableOid = MibNode.get("ccmMsgThrottlingEnable").getOid();
		int[] _ccmPeriodicSwInventoryMsgEnableOid = MibNode.get("ccmPeriodicSwInventoryMsgEnable").getOid();
		
		// Sends first, so the pending flag is set only if the send returns without throwing.
		super.sendPdu(pPdu);
		
		// Stops at the first matching variable, because one match is enough to flag the peer.
		for( int i = pPdu.getVariables().size() - 1 ; i >= 0 ; i-- )
		{
    		int[] oid = pPdu.getVariables().get(i).getOid().getValue();
			if( SnmpOID.startsWith(oid, _ccmMsgThrottlingEnableOid) ||
				SnmpOID.startsWith(oid, _ccmPeriodicSwInventoryMsgEnableOid))
	    	{
	    		setCFSPending(getPeer());
				break;
	    	}
		}
	}
}
