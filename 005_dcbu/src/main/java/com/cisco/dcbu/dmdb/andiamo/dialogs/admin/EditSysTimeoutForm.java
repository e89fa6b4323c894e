/*
 * Edits the switch-wide port timeout values (slowport monitor, no-credit drop and congestion drop,
 * for E- and F-ports) on an SNMP edit form. Each timeout gets a text field plus preset radio
 * buttons, and the field and the buttons stay in step both ways. The text field is updated when a
 * button is chosen, and the button is updated as the user types. setComponentValue records the
 * F-port and E-port values loaded from the device. sendPdu then uses those values to reorder the
 * outgoing set request, so that an F-port timeout and its paired value are placed after the other
 * bindings with the F-port binding ahead.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;

public class EditSysTimeoutForm extends EditForm {
    
	/**
	 * OID prefixes matched with startsWith in sendPdu, so a binding is recognised whatever
	 * instance suffix follows the column OID.
	 */
	static final int[] _slowPort_F_Oid = MibNode.get("fcIffPortSlowportMonitorTimeout").getOid();
	static final int[] _noCredit_Oid   = MibNode.get("fcIffPortNoCreditDropTimeout").getOid();
	static final int[] _Congest_E_Oid  = MibNode.get("fcIfePortCongestionDropTimeout").getOid();
	static final int[] _Congest_F_Oid  = MibNode.get("fcIffPortCongestionDropTimeout").getOid();
	
    /**
     * Placeholders only; the constructor replaces each with the position of that MIB variable in
     * the form's variable list, which is what buildComponent and setComponentValue compare their
     * index against.
     */
    protected int _E_SLOW        = 0;
    protected int _F_SLOW        = 1;
    protected int _F_NOCREDIT    = 2;
    protected int _E_CONGEST_DROP = 3;
    protected int _F_CONGEST_DROP = 4;
    
    TimeoutFieldPanel   _ePortSlowport;
    TimeoutFieldPanel   _fPortSlowport;
    TimeoutFieldPanel   _fPortNoCreditDrop;
    TimeoutFieldPanel   _ePortCongestionDrop;
    TimeoutFieldPanel   _fPortCongestionDrop;
    
    /**
     * Values as loaded from the device, before any edit; -1 when the loaded value was not an
     * SnmpUnsignedInt, which makes the reorder tests in sendPdu fail for any non-negative new
     * value.
     */
    long _old_congest_E;
    long _old_congest_F;
    long _old_slowPort_F;
    
    public EditSysTimeoutForm(String[] vars) {
        super(vars);
        _E_SLOW           = getVarIndex("fcIfePortSlowportMonitorTimeout");
        _F_SLOW           = getVarIndex("fcIffPortSlowportMonitorTimeout");
        _F_NOCREDIT       = getVarIndex("fcIffPortNoCreditDropTimeout");
        _E_CONGEST_DROP   = getVarIndex("fcIfePortCongestionDropTimeout");
        _F_CONGEST_DROP   = getVarIndex("fcIffPortCongestionDropTimeout");
    }
    
    /**
     * The base component is still built for every index, but for the five timeout variables it is
     * discarded and replaced by a TimeoutFieldPanel whose presets suit that timeout; the panel is
     * also kept in a field so setComponentValue and the key listener can reach it.
     */
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        JComponent c = super.buildComponent(mibVar, mibNode, index);
        
        if(index == _E_SLOW) {
            MibEnum[] timeoutEnums =  {
                    new MibEnum("disable", 0),
                    new MibEnum("default", 50)
            };
            _ePortSlowport = new TimeoutFieldPanel(mibNode.getMaxWidth(), timeoutEnums);
            return _ePortSlowport;
        }
        
        if(index == _F_SLOW) {
            MibEnum[] timeoutEnums =  {
                    new MibEnum("disable", 0),
                    new MibEnum("default", 50)
            };
            _fPortSlowport = new TimeoutFieldPanel(mibNode.getMaxWidth(), timeoutEnums);
            return _fPortSlowport;
        }
        
        if(index == _F_NOCREDIT) {
            MibEnum[] timeoutEnums =  {
                    new MibEnum("disable", 0),
                    new MibEnum("default", 500)
            };
            _fPortNoCreditDrop = new TimeoutFieldPanel(mibNode.getMaxWidth(), timeoutEnums);
            return _fPortNoCreditDrop;
        }
        // Congestion drop timeouts offer only a default preset, with no disable button.
        if(index == _E_CONGEST_DROP) {
            MibEnum[] timeoutEnums =  {
                    new MibEnum("default", 500)
            };
            _ePortCongestionDrop = new TimeoutFieldPanel(mibNode.getMaxWidth(), timeoutEnums);
            return _ePortCongestionDrop;
        }
        if(index == _F_CONGEST_DROP) {
            MibEnum[] timeoutEnums =  {
                    new MibEnum("default", 500)
            };
            _fPortCongestionDrop = new TimeoutFieldPanel(mibNode.getMaxWidth(), timeoutEnums);
            return _fPortCongestionDrop;
        }
        return c;
    }
    
    /**
     * Must run after buildComponent for the same index, since the timeout panels it writes to are
     * created there.
     */
    protected void setComponentValue(int i, SnmpVar v) {
        if(i == _E_SLOW) {
            _ePortSlowport.setValue(v);
        }
        else
        if(i == _F_SLOW) {
            _fPortSlowport.setValue(v);
            // Remember the loaded F-port slowport value; sendPdu compares the new no-credit value
            // against it.
            _old_slowPort_F = (v instanceof SnmpUnsignedInt)?((SnmpUnsignedInt)v).getValue():-1;
        }
        else
        if(i == _F_NOCREDIT) {
            _fPortNoCreditDrop.setValue(v);
        }
        else
        if(i == _E_CONGEST_DROP) {
            _ePortCongestionDrop.setValue(v);
            _old_congest_E = (v instanceof SnmpUnsignedInt)?((SnmpUnsignedInt)v).getValue():-1;
        }
        else
        if(i == _F_CONGEST_DROP) {
            _fPortCongestionDrop.setValue(v);
            _old_congest_F = (v instanceof SnmpUnsignedInt)?((SnmpUnsignedInt)v).getValue():-1;
        }
        else {
            super.setComponentValue(i, v);
        }
    }
    
	/**
	 * Key listeners go only on the text fields of the five timeout panels, so typing there can
	 * re-sync their radio buttons; the listener is created once and shared.
	 */
	protected void addChangeListener(int index) 
	{
        if (_changeListener == null) {
           _changeListener = new myChangedFieldListener();
        }
		if(index == _E_SLOW || index == _F_SLOW || index == _F_NOCREDIT || index == _E_CONGEST_DROP || index == _F_CONGEST_DROP){
			((FieldPanel)_values[index]).getField().addKeyListener(_changeListener);
		}
	}   

	/**
	 * Walks the bindings from last to first; a pair that needs reordering is appended to the end
	 * and removed from its old slots, so it lands past the part of the list still to be scanned
	 * and is never revisited.
	 */
	protected void sendPdu(SnmpPDU pdu) throws SnmpException
	{
		for (int i=pdu.getVariables().size()-1; i>=0; --i) 
		{
			SnmpVarBind vb = pdu.getVariables().get(i);
			SnmpOID     oid = vb.getOid();
			
			// bring down congestion drop for F-port first
			if(oid.startsWith(_Congest_F_Oid) && i > 0){
				SnmpVarBind nextVb   = pdu.getVariables().get(i-1);
				SnmpOID     nextOid  = nextVb.getOid();
				if(nextOid.startsWith(_Congest_E_Oid)){
					long congest_E = pdu.getVariables().longValue(i-1);
					// Reorder when the new E-port value is below the F-port value read at load
					// time, e.g. old F 500, new E 300.
					if(congest_E < _old_congest_F){
						pdu.addVar(vb);
						pdu.addVar(nextVb);
						// Trace with [A, E, F] and i=2: after the two appends [A, E, F, F, E];
						// removing index 2 gives [A, E, F, E], i becomes 1; removing index 1 gives
						// [A, F, E].
						pdu.removeVarAt(i--);
						pdu.removeVarAt(i);
					}
				}
			}
			
			// bring down slowport monitor and no credit drop for F-port first
			if(oid.startsWith(_slowPort_F_Oid) && i > 0){
				SnmpVarBind nextVb   = pdu.getVariables().get(i-1);
				SnmpVarBind next2ndVb   = (i > 1)? pdu.getVariables().get(i-2):null;
				SnmpOID     nextOid  = nextVb.getOid();
				SnmpOID     next2ndOid  = (next2ndVb != null)?next2ndVb.getOid():null;
				if(nextOid.startsWith(_noCredit_Oid)){
					long noCredit = pdu.getVariables().longValue(i-1);
					// Reorder when the new no-credit value does not exceed the loaded F-port
					// slowport value, e.g. no-credit 50 with slowport 50.
					if(noCredit <= _old_slowPort_F){
						pdu.addVar(vb);
						pdu.addVar(nextVb);
						pdu.removeVarAt(i--);
						pdu.removeVarAt(i);
					}
				}
				else
				if(next2ndVb != null && next2ndOid.startsWith(_noCredit_Oid)){
					long noCredit = pdu.getVariables().longValue(i-2);
					if(noCredit <= _old_slowPort_F){
						pdu.addVar(vb);
						pdu.addVar(next2ndVb);
						pdu.removeVarAt(i--);
						// Trace with [N, X, S] and i=2: appends give [N, X, S, S, N]; removing
						// index 2 gives [N, X, S, N]; i goes to 1 then --i makes it 0, removing N
						// gives [X, S, N], leaving X in front.
						pdu.removeVarAt(--i);
					}
				}
			}
		}
		
		super.sendPdu(pdu);
	}
    
    /**
     * Text field for the timeout value followed by a radio button per preset; button positions
     * match the order of the presets array.
     */
    class TimeoutFieldPanel extends FieldPanel implements ItemListener {
        
        RadioButtonPanel    _defaultPanel;
        MibEnum[]        _enums;
                
        TimeoutFieldPanel(int width, MibEnum[] enums) {
            super(width);
            
            _enums = enums;
            
    		_defaultPanel = new RadioButtonPanel(enums, 3, this);
            addGap();
            add(_defaultPanel);
        }

	    /**
	     * On selection, writes the chosen preset's number into the text field and flags the field
	     * as changed so the form includes it in the next set.
	     */
	    public void itemStateChanged(ItemEvent e) 
	    {
	        if (e.getStateChange() == ItemEvent.SELECTED) 
	        {
                
                int buttonIndex = 0;
	            for(MibEnum listEnum:_enums) {
	                if(_defaultPanel.getSelected() == buttonIndex) {
	                    setText(Integer.toString(listEnum.getValue()));
	                    EditSysTimeoutForm.this.setChanged(getField());
	                }
	                ++buttonIndex;
	            }
    	    }
        }

        public void setValue(SnmpVar value) {
            setText(value.toString());              
            selectRadioSelection(value);        
        }
        
		/**
		 * Clears the buttons, then selects the preset whose number equals the value, whether it is
		 * signed or unsigned; a value such as 75 matches no preset and leaves every button
		 * cleared.
		 */
		public void selectRadioSelection(SnmpVar value) 
		{
			_defaultPanel.clearSelection(); 
			int buttonIndex = 0;
	        for(MibEnum listEnum:_enums) 
	        {
	            if((value instanceof SnmpInt && ((SnmpInt)value).getValue() == listEnum.getValue()) ||
	               (value instanceof SnmpUnsignedInt && ((SnmpUnsignedInt)value).getValue() == listEnum.getValue())){
	            		_defaultPanel.getButton(buttonIndex).setSelected(true);
	               }
	            ++buttonIndex;
	        }
	    }
    }
    
    /**
     * Listener for changes to text fields.
     */
    public class myChangedFieldListener extends DMPanel.ChangedFieldListener {
        
        /**
         * ChangedFieldListener is an inner class of DMPanel, so its superclass constructor needs
         * an enclosing instance; this form is supplied as that instance.
         */
        public myChangedFieldListener() {
        	EditSysTimeoutForm.this.super();
        }
        
        /**
         * Change RB value if any tf key has been released.
         *
         * @param e KeyEvent
         */
        public void keyReleased(KeyEvent e) 
        {
        	super.keyReleased(e);
            try {
				// Parses the typed text as a 32-bit number and re-selects the matching preset on
				// whichever timeout panel owns the field; text that fails to parse throws and is
				// silently ignored, leaving the buttons as they were.
				SnmpVar v = new SnmpUnsignedInt(FieldPanel.getLongNumber32(((KTextField)e.getSource()).getText()));
				if (_ePortSlowport.getField() == (KTextField)e.getSource()) {
					_ePortSlowport.selectRadioSelection(v);
				}
				else if (_fPortSlowport.getField() == (KTextField)e.getSource()) {
					_fPortSlowport.selectRadioSelection(v);
				}
				else if (_fPortNoCreditDrop.getField() == (KTextField)e.getSource()) {
						_fPortNoCreditDrop.selectRadioSelection(v);
				}
				else if (_ePortCongestionDrop.getField() == (KTextField)e.getSource()) {
					_ePortCongestionDrop.selectRadioSelection(v);
				}
				else if (_fPortCongestionDrop.getField() == (KTextField)e.getSource()) {
					_fPortCongestionDrop.selectRadioSelection(v);
				}
            }catch(Exception ex){
            }
       }
    }
    
}
