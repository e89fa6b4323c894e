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

/**
 * Role insert form that hides the VLAN fields. For Oregon switches it writes the role row and its
 * scopes with two immediate set requests, then returns a request that sets only the description.
 */
public class SmInsertCommonRoleExt extends SmInsertCommonRole implements ItemListener
{
    /**
     * Form row indexes of the three VLAN fields; getUpdatedPolicyString and addScopes read these
     * same rows.
     */
    protected final static int VLAN_SCOPE_TEXT = 6; 
    protected final static int VLAN_ENABLE = 7;
    protected final static int VLAN_SCOPE = 8;

    /**
     * OIDs are looked up once, when the class loads; each one gets the role index appended when
     * used.
     */
    protected static final int[] ccreRowStatus = (MibNode.get("ccreRoleRowStatus")).getOid();
    protected static final int[] ccreRoleDesc = (MibNode.get("ccreRoleDescription")).getOid();
    protected static final int[] ccreRoleResourceAccess = (MibNode.get("ccreRoleResourceAccess")).getOid();

    /**
     * Public constructor. 
     */
    public SmInsertCommonRoleExt(SnmpPeer[] pNodeList, InsertDialog pDList,
                       SmTableModel pTable) {
        super(pNodeList, pDList, pTable);
    }

    @Override
    protected void build() throws Exception
    {
        super.build();

        // disable the vlans field when building UI
        _labels[VLAN_SCOPE].setEnabled(false);
        // The scope field starts disabled; itemStateChanged enables it only while the VLAN enable
        // checkbox is selected.
        _values[VLAN_SCOPE].setEnabled(false);

        // Remove the Vlan, VlanScopeEnable and VlanScope
        // fields that are seen on MDS
        setComponentVisibleAt(VLAN_SCOPE_TEXT, false);
        setComponentVisibleAt(VLAN_ENABLE, false);
        setComponentVisibleAt(VLAN_SCOPE, false);
    }

    /**
     * Show the rule set field as a checkbox and listen to the VLAN enable
     * checkbox.
     */
    @Override
    protected JComponent buildComponent(String pMibVar, MibNode mn,
            int pIndex)
    {
        // Show the Config, Exec and Show title as the label and the
        // check box as the value
        switch (pIndex) {
        case 2:
            // Row 2 is a checkbox selected by default; getComponentValue stores it in _bRuleRW
            // instead of sending a varbind.
            return new JCheckBox("Has Config, Exec and Show Permission (MDS only) ", true);
        case VLAN_ENABLE:
        {
            JCheckBox comp = (JCheckBox) super.buildComponent(pMibVar, mn, pIndex);
            // Without this listener, toggling VLAN enable would not enable or disable the VLAN
            // scope row.
            comp.addItemListener(this);
            return comp;
        }
        default:
            return super.buildComponent(pMibVar, mn, pIndex);
        }
    }

    /**
     * Add handlers for the checkboxes.
     */
    @Override
    protected SnmpVar getComponentValue(int pIndex)
            throws NumberFormatException, Exception
    {
        switch (pIndex) {
        case 2:
            // Returning null keeps this row out of the varbind list; only _bRuleRW carries its
            // state.
            _bRuleRW = ((JCheckBox)_values[pIndex]).isSelected();
            return (null);

        case 4:
            // Selected maps to 2 and unselected to 1.
            return (new SnmpInt(((JCheckBox)_values[pIndex]).isSelected() ? 2 : 1));

        case VLAN_SCOPE:
        case VLAN_ENABLE:
            return null; // ignore the VLAN scope and VLAN Enable
                         // since they are not mapped to any value
        default:
            return super.getComponentValue(pIndex);
        }
    }

    /**
     * Handle item events for the checkboxes. The VLAN enable checkbox toggles
     * the VLAN scope field; all other events go to the base class
     * implementation. 
     */
    @Override
    public void itemStateChanged(ItemEvent pE) {
        boolean bState = (pE.getStateChange() == ItemEvent.SELECTED);
        if (pE.getSource() == _values[VLAN_ENABLE]) {
            setEnabled(VLAN_SCOPE, bState);
        } else {
            super.itemStateChanged(pE);
        }
    }
    
	@Override
	protected SnmpPDU getInsertPDU(SnmpPeer pPeer, VarBindList pVBL) throws Exception {
		
		// On Oregon switches pVBL is ignored; every value is rebuilt from the form.
		Switch pSwitch = ClientController.findFabricSwitchByIpAddress(pPeer.getAddress());
		// Check to see if the agent is OREGON if so we
		// need to
		// 1. First Insert a RBAC Role entry and its scopes
		// 2. Once written successfully write the Role Desc object
		if(pSwitch.isOregon())
		return getInsertPDUForOregon(pPeer);
		else
		return super.getInsertPDU(pPeer, pVBL);
	}

    /**
     * Two set requests go out before this returns, so the role and its scopes exist before the
     * description is sent. If either set throws, no description PDU is built.
     */
    private SnmpPDU getInsertPDUForOregon(SnmpPeer pPeer) throws Exception {

        /**
         * Get the index of the new role, this index will be used to
         * 1. Create the scopes
         * 2. With the RoleResourceAccess string appended to it we'll write
         *    the first varbind.
         */
        SnmpVar[] lValues = getInsertValue();
        int[] lIndex = getInsertIndex(lValues);
        
        /**
         * And Finally Write the RowStatus and Role Resource Access String
         * This string has to be constructed as well to represent the mapping
         * of Check boxes to "permission" we started with.
         */
        insertRoleAndScopes(pPeer, lIndex);
        
        /*
         * Finally Construct the Role Description and we're done!!
         */
        _firstOid = ccreRoleDesc; // First column index
        VarBindList vbl = new VarBindList();
        // -93 is the SNMP set request type
        SnmpPDU req = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);
        // The text of row 1 is the description, indexed by the same role index as the row.
        vbl.add(new SnmpVarBind(new SnmpOID(ccreRoleDesc, lIndex),new SnmpString(getComponentText(1))));
        return(req);
    }


    /**
     * Insert the new scopes to be associated with the given role.
     * @param pPeer Switch for which the role has to be created. 
     * @param pRoleNameIndex Role name index in the ccreRoleTable. 
     * @throws Exception
     */
    protected void insertRoleAndScopes(SnmpPeer pPeer,int[] pRoleNameIndex) throws Exception
    {
    	VarBindList vbl = new VarBindList();
        // Row status and resource access travel in one PDU, so the row is created together with
        // its access bits.
        vbl.add(new SnmpVarBind(new SnmpOID(ccreRowStatus, pRoleNameIndex),new SnmpInt(_table.getInsertValue())));
        vbl.add(new SnmpVarBind(new SnmpOID(ccreRoleResourceAccess, pRoleNameIndex),getUpdatedPolicyString()));
        SnmpPDU req = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);
    	// The role row must exist before any scope refers to its index, so it is set first and on
    	// its own.
    	pPeer.set(req);       

    	// Then add the new RBAC Scopes
        SnmpPDU req1 = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                                   new VarBindList());
        // If no scope text was entered, addScopes adds nothing and req1 is sent with an empty
        // list.
        addScopes(req1,pRoleNameIndex);        
        pPeer.set(req1);
    }

    /**
     * Create the Role Policy String
     */
    private SnmpString getUpdatedPolicyString()
    {
        // One-byte bitmap using base-0 bit numbers. With both checkboxes selected only bit 2 is
        // set; with both cleared, bits 0, 1 and 2 are set.
        byte[] lTemp = new byte[1];
        if(!((JCheckBox) _values[4]).isSelected()){
            SnmpString.setBitBase0(lTemp, 0);
        }
        if(!((JCheckBox) _values[VLAN_ENABLE]).isSelected()){
            SnmpString.setBitBase0(lTemp, 1);
        }
        // bit 2 is always set
        SnmpString.setBitBase0(lTemp, 2);
        return new SnmpString(lTemp);
    }

    /**
     * Method to handle addition of the new Scopes
     */
    private void addScopes(SnmpPDU pPdu,int[] pRoleNameIndex) throws Exception
    {
        // Scope sub-indexes start at 1 and keep counting across both columns. For example, "1-2"
        // in row 5 and "10" in the VLAN scope row give scopes 1 and 2 with restriction 1, then
        // scope 3 with restriction 2.
        int lScopeCount = 1;
        int[] lColumns = new int[]{5,VLAN_SCOPE};
        for(int lCol : lColumns)
        {
            // Disabled fields are skipped, so VLAN scopes are written only while VLAN enable is
            // checked.
            if(_values[lCol].isEnabled())
            {
                String lStr = ((JTextField)_values[lCol]).getText();
                if(lStr != null && lStr.length() != 0)
                {
                    int[] lValues = getScopesToBeInserted(lStr,lCol);
                    int lRestriction = getRestrictionToBeInserted(lCol);
                    if (lValues != null) {
                        for (int id : lValues)
                        {
                            // Scope OID is the role index followed by the running scope count.
                            SnmpOID lOid = new SnmpOID(pRoleNameIndex,lScopeCount);

                            // Add the new scopes for the role
                            CommonRoleExtUtil.getInstance().createNewScope(pPdu,lOid.getValue(),new SnmpInt(lRestriction),new SnmpInt(id));
                            lScopeCount++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Get an array of the scopes to be inserted
     *
     * @param pValue String object that contains the text entered by the user
     * @param pCol Column number of the Scope field
     * @return Array of values to be inserted
     * @throws Exception
     */

    private int[] getScopesToBeInserted(Object pValue, int pCol) throws Exception
    {
        int[] lScopeValues = null;
        // Columns other than 5 and VLAN_SCOPE return null, which addScopes skips.
        if((pCol == 5 || pCol == VLAN_SCOPE))
        {
            // It is a range field, so tokenize
            Array lTokens = StringUtil.tokenize(pValue.toString(),",","-",10,true,1,4096,true);
            lScopeValues = new int[lTokens.size()];
            for(int i=0;i < lTokens.size(); i++)
            {
                lScopeValues[i] = ((Integer)lTokens.elementAt(i)).intValue();
            }
        }
        return lScopeValues;
    }

    /**
     * Determine the scope restriction for the given scope column
     * @param pScope
     * @return
     */
    private int getRestrictionToBeInserted(int pScope)
    {
        switch(pScope)
        {
        case 5:
            return 1;
        case VLAN_SCOPE:
            return 2;
        default:
            // Only rows 5 and VLAN_SCOPE have a restriction value; any other row is a caller
            // error.
            throw new IllegalArgumentException("Scope Restriction not defined for col :" + pScope);
        }
    }


}
