/*
 * Extends the common-role insert form with a resource-access checkbox at row 4, a VLAN enable
 * checkbox and a VLAN scope field. For most switches the superclass builds the insert PDU. For a
 * switch whose isN5K() is true, getInsertPDUForN5K takes a different path: it sends one set with
 * the row status and resource-access bits, then a second set holding one scope row per listed
 * value, and returns a PDU that carries only the description. Row 2 becomes a checkbox whose state
 * is stored in _bRuleRW. The VLAN scope field can be edited only while the VLAN checkbox is
 * ticked, and that enabled state also decides whether addScopes reads it.
 */
package com.cisco.dcbu.portland.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.portland.lib.util.CommonRoleExtUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCommonRole;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class SmInsertCommonRoleExt extends SmInsertCommonRole implements ItemListener{
    /**
     * Form row positions shared with _labels and _values; VLAN_ENABLE and VLAN_SCOPE also select
     * the checkbox and text field read by getUpdatedPolicyString and addScopes.
     */
    protected static final int VLAN_SCOPE_TEXT = 6;
    protected static final int VLAN_ENABLE = 7;
    protected static final int VLAN_SCOPE = 8;

    /**
     * Column OIDs of the role table; each is joined with the role's insert index to address one
     * instance.
     */
    protected static final int[] ccreRowStatus = MibNode.get("ccreRoleRowStatus").getOid();
    protected static final int[] ccreRoleDesc    = MibNode.get("ccreRoleDescription").getOid();
    protected static final int[] ccreRoleResourceAccess   = MibNode.get("ccreRoleResourceAccess").getOid();

    public SmInsertCommonRoleExt(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
    {
        super(peers, parent, table);
    }
    
    @Override
    protected void build() throws Exception
    {
        super.build();
        
        // The scope field starts disabled, so addScopes skips it until an item event from the VLAN
        // checkbox enables it.
        _labels[VLAN_SCOPE].setEnabled(false);
        _values[VLAN_SCOPE].setEnabled(false);
        
        // Hidden rows still feed the insert, since getUpdatedPolicyString reads the VLAN checkbox
        // state whether or not it is shown.
        setComponentVisibleAt(VLAN_SCOPE_TEXT, false);
        setComponentVisibleAt(VLAN_ENABLE, false);
        setComponentVisibleAt(VLAN_SCOPE, false);
    }

    @Override
    protected JComponent buildComponent(String mibVar,
            MibNode mibNode, int index)
    {
        switch(index) {
            // Row 2 is shown as a checkbox ticked by default instead of the superclass component;
            // getComponentValue reads it back into _bRuleRW.
            case 2:
            {
                    return new JCheckBox("Has Config, Exec and Show Permission (MDS only) ", true);
            }
            case VLAN_ENABLE:
            {
                // The cast relies on the superclass building a JCheckBox for this row; the
                // listener lets itemStateChanged toggle the scope field.
                JCheckBox comp = (JCheckBox)super.buildComponent(mibVar, mibNode, index);
                comp.addItemListener(this);
                return comp;
            }
            default:
                return super.buildComponent(mibVar, mibNode, index);
        }
    }
    
    @Override
    protected SnmpVar getComponentValue(int index)
            throws NumberFormatException, Exception
    {
        switch(index) {
            case 2:
            {
                // Row 2 only records its state in _bRuleRW and yields null, so it contributes no
                // value of its own.
                _bRuleRW = ((JCheckBox)_values[index]).isSelected();
                return null;
            }
            case 4:
            {
                // Ticked maps to 2 and unticked to 1.
                return new SnmpInt( ((JCheckBox)_values[index]).isSelected() ? 2 : 1);
            }
            // Both VLAN rows yield null; their effect reaches the switch only through the policy
            // bits and scope rows built in the isN5K() path.
            case VLAN_ENABLE:
            case VLAN_SCOPE:
                return null;
            default:
                return super.getComponentValue(index);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED);
                
        // Only events from the VLAN checkbox are handled here; events from any other source go to
        // the superclass.
        if (e.getSource() == _values[VLAN_ENABLE])
        {
            setEnabled(VLAN_SCOPE, isSelected);
        }else
        {
            super.itemStateChanged(e);
        }
    }

    @Override
    protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl) throws Exception{
       
        // The switch is looked up by the peer's address to choose between the superclass PDU and
        // the two-stage path below.
        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());

        if(sw.isN5K() == true){
            return getInsertPDUForN5K(peer);
        }
        
        return super.getInsertPDU(peer, vbl);
   }
    
    private SnmpPDU getInsertPDUForN5K(SnmpPeer peer) throws Exception{
        // getInsertValue collects the form values and getInsertIndex derives the row index from
        // them; the vbl passed to getInsertPDU is not used in this path.
        SnmpVar[] values = getInsertValue();
        int[] insertIndex = getInsertIndex(values);
        
        // Row creation and scopes are already sent with peer.set before this returns, so the
        // returned PDU only sets the description from component 1 on that row, and _firstOid is
        // pointed at the description column.
        insertRoleAndScopes(peer, insertIndex);
        
        _firstOid = ccreRoleDesc;
        VarBindList vbl = new VarBindList();
        // SNMP set request PDU
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);
        vbl.add(new SnmpVarBind(new SnmpOID(ccreRoleDesc,insertIndex), new SnmpString(getComponentText(1))));
        
        return pdu;
    }
    
    protected void insertRoleAndScopes(SnmpPeer peer, int[] index) throws Exception{
        VarBindList vbl = new VarBindList();
        // The row-status and resource-access request goes out first, and the scopes follow in a
        // separate request on the same index.
        vbl.add(new SnmpVarBind(new SnmpOID(ccreRowStatus,index), new SnmpInt(_table.getInsertValue())));
        vbl.add(new SnmpVarBind(new SnmpOID(ccreRoleResourceAccess,index), getUpdatedPolicyString()));
        
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);
        peer.set(pdu);
        
        pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList()); 
        addScopes(pdu, index);
        peer.set(pdu);
    }
    
    private SnmpString getUpdatedPolicyString()  {
        // All bits start clear: bit 0 is set when row 4 is unticked, bit 1 when the VLAN checkbox
        // is unticked, and bit 2 is always set. Example: row 4 ticked and VLAN unticked sets bits
        // 1 and 2.
        byte[] b = new byte[1];
        
        if(!(((JCheckBox)_values[4]).isSelected() ) ) {
            SnmpString.setBitBase0(b, 0 );
        }
        
        if(!(((JCheckBox)_values[VLAN_ENABLE]).isSelected() ) ) {
            SnmpString.setBitBase0(b, 1 );
        }
        
        /**
         * Making all new Roles with Execute and Show privileges.
         */
        SnmpString.setBitBase0(b, 2 );
        
        return new SnmpString(b);
    }
    
    private void addScopes(SnmpPDU pdu, int[] index) throws Exception
    {
        // lCount numbers scope rows from 1 across both columns and is appended to the role index.
        // Example: row 5 holding "1,3" and an enabled VLAN field holding "10" give sub-indexes 1
        // and 2 with restriction 1, then 3 with restriction 2.
        int lCount =1;
        int[] lRoleNameIndex    = index;
        int[] lScopes                = {5,  VLAN_SCOPE  };
        
        /**
       * Looping through the Scopes which are enabled and have valid values.
       */
        for(int lScope : lScopes) 
        {
           // Disabled or empty fields add nothing, so with no usable text the second set carries
           // an empty varbind list.
           if(_values[lScope].isEnabled() ) 
           {
              String str = ((JTextField)_values[lScope]).getText();
              if((str == null) || (str.length() == 0))
                 continue;
              
              /**
               * Converting the values in string to an Array.
               */
              int[] lValues = getScopesToBeInserted(str,lScope);
              int rest = getRestrictionToBeInserted(lScope);
              
              if(lValues != null) 
              {
                 for(int value : lValues) 
                 {
                     SnmpOID insertIndex = new SnmpOID( lRoleNameIndex, lCount);
                       CommonRoleExtUtil.getInstance().createNewScope(pdu, insertIndex.getValue(), new SnmpInt(rest), new SnmpInt(value) );
                       lCount++;
                 }
              }
           }
       }
    }
    
    private int[] getScopesToBeInserted(Object o,int col) throws Exception
    {
        int[] lScopeValues = null;
        switch(col)
        {
            case 5:
            case VLAN_SCOPE:
            {
                final String OTHER_SEPARATOR = ",";
                final String RANGE_SEPARATOR = "-";
                // StringUtil.tokenize splits the text on commas, with dashes marking ranges, and
                // each resulting Integer is copied out; columns other than 5 and VLAN_SCOPE get
                // null, which addScopes skips.
                Array ids = StringUtil.tokenize(o.toString(), OTHER_SEPARATOR, RANGE_SEPARATOR, 10, true, 1, 4096, true);
                lScopeValues = new int[ids.size()];
                for(int i=0; i<ids.size(); i++)
                    lScopeValues[i] = ((Integer) ids.elementAt(i)).intValue();
            }
                break;
            default:
               break;
        }
        
        return lScopeValues;
    }
    
    private int getRestrictionToBeInserted(int col)
    {
        // Restriction code stored with each scope row: 1 for row 5 and 2 for the VLAN scope. Any
        // other column throws, though addScopes passes only these two.
        switch(col) 
        {
            case 5:
                return 1;
            case VLAN_SCOPE:
                return 2;
            default:
               throw new IllegalArgumentException("Scope Restriction not defined for col :"+col);
        }
   }
}
