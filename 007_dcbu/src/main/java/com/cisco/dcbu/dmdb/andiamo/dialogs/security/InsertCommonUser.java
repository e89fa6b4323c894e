/*
 * Builds the create-user form with a checkbox list of roles inserted into the layout, then creates
 * the user and its role memberships on the device. getInsertValue fills _roles from the list, and
 * tableInsert reads it. tableInsert sends the user row with the first role row in one set, then
 * the remaining role rows in a second set, and deletes the user row if that second set fails.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.CheckBoxListPanel;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class InsertCommonUser extends InsertForm {
    private int NAME = 0;
    private int PASSWORD = 1;
    private int ROLE = 2;        
    private int AUTH = 2;            
    private int PRIV = 3;            
    private int EXPIRYDATE = 5; 
    
    private CheckBoxListPanel _listPanel;
    String[] _roles;
    

	public InsertCommonUser(InsertDialog parent, EditTable table) {
		super(parent, table);
	}
	
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        // The password slot gets a masked field instead of the inherited component.
        if (index == PASSWORD) return new JPasswordField(20);    
        return super.buildComponent(mibVar, mibNode, index);
    }
  
    /**
     * Copies the labels and values into arrays one slot longer, keeping slots 0 and 1 and shifting
     * the rest up by one so that slot 2 can hold the roles list. For example, six fields become
     * seven, with the original slots 2 to 5 moving to 3 to 6.
     */
    protected void layoutForm() {
        JLabel[] labels = new JLabel[_labels.length + 1];
        System.arraycopy(_labels, 0, labels, 0, 2);
        System.arraycopy(_labels, 2, labels, 3, _labels.length - 2);
        labels[ROLE] = new JLabel("Roles:", SwingConstants.RIGHT);
        
        JComponent[] values = new JComponent[_values.length + 1];
        System.arraycopy(_values, 0, values, 0, 2);
        System.arraycopy(_values, 2, values, 3, _values.length - 2);
    
        // Every role name starts unchecked.
        String[] list = InsertUser.getCommonRoles(getPeer());
        _listPanel = new CheckBoxListPanel(list);
        _listPanel.clearSelection();
        
        JScrollPane sp = new JScrollPane(_listPanel);
        _listPanel.setUnitIncrement(sp);
        sp.setPreferredSize(new Dimension(170, 100));
        values[ROLE] = sp;
        
        DialogUtil.buildPanel(_container, labels, values);
    }
    
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        if (index == AUTH || index == PRIV) {
            int selected = ((RadioButtonPanel)_values[index]).getSelected();
            // Privacy choices come after three authentication entries in the shared enum table, so
            // privacy selection 1 maps to entry 4.
            if (index == PRIV) selected += 3;
            return SnmpTableModel.getMibVariableSet(_vars[index], 
                                                    MibVariableFormat._UsmUserProtocolEnums[selected],
                                                    getMibVariableSet(),
                                                    getMibVariableSetClass());
        } else if (index == NAME) {
            String nameValue = ((JTextField)_values[index]).getText();
            // Throws on an empty name; otherwise the name falls through to the inherited
            // conversion.
            if (nameValue.equals("")) throw new SnmpException("Please enter User Name");
        } else if (index == EXPIRYDATE) {
			String date = ((JTextField)_values[index]).getText();
            // Dates must use slashes. A non-empty value gets "-00:00:00" appended, so yyyy/mm/dd
            // becomes yyyy/mm/dd-00:00:00, while an empty value is passed on unchanged.
            if (date.indexOf('-') != -1) 
                throw new SnmpException("Expected yyyy/mm/dd format");
            
            return getVarFromString(date.length() == 0 ? date : date + "-00:00:00", index);
        }
        return super.getComponentValue(index);
    }
    
    protected SnmpVar[] getInsertValue() throws Exception {
        _roles = new String[0];
        // Roles are read only when the component in that slot is not a plain label; otherwise
        // _roles stays empty.
        if (!(_values[ROLE] instanceof JLabel)) { 
            Object[] selected = _listPanel.getSelectedValues();
            _roles = new String[selected.length];
            for (int i = 0; i < selected.length; i++) {
                _roles[i] = selected[i].toString();
            }
        }

        return super.getInsertValue();
    }
    
    protected void tableInsert(SnmpVar[] values, int[] index) throws Exception {
        SnmpPDU pdu, rolePdu;

        pdu = buildInsertPDU(index, values);

        // SNMP SetRequest PDU
        rolePdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        
        for (int j = 0; j < _roles.length; j++) {
            // The role row index is the user index, then the role name's length, then one char
            // code per character. For example, index {2,5} with role "ops" gives
            // {2,5,3,111,112,115}.
            int[] roleIndex = new int[index.length + _roles[j].length() + 1];
            System.arraycopy(index, 0, roleIndex, 0, index.length);
            roleIndex[index.length] = _roles[j].length();
            for (int i = index.length + 1, k = 0; (i < roleIndex.length) && (k < _roles[j].length()); i++, k++) {
                roleIndex[i] = _roles[j].charAt(k);
            }
            // Value 4 is the SNMP RowStatus createAndGo.
            rolePdu.addVar(new SnmpOID(MibNode.get("ccmCommonUserRoleRowStatus").getOid(), roleIndex), new SnmpInt(4));
        }
        
        
        // Move the first role row into the user pdu
        if (rolePdu.getVariables().size() > 0) {
           // Bundling one role row with the user row makes both be created in the same request.
           pdu.addVar(rolePdu.getVariables().get(0));
           rolePdu.removeVarAt(0);
        }
        
        // If priv password is null, temporarily use the auth password as priv password with priv protocol 0,
        // and clear it again after the set.
        boolean encryptedNodes = false;
        // The peer's priv settings change only when it has no priv password. They are set back to
        // null on both success and failure, so the peer is left without a priv password
        // afterwards.
        if (Discover.getPeer().getPrivPassword() == null) { 
            Discover.getPeer().setPrivPassword(Discover.getPeer().getAuthPassword());
            Discover.getPeer().setPrivProtocol(0);            
            Discover.getPeer().calcLocalizedKey();            
            encryptedNodes = true;
        }
        try { 
            getPeer().set(pdu);    
        } catch (Exception ex) {
            if (encryptedNodes) {
                Discover.getPeer().setPrivPassword(null);
                Discover.getPeer().setPrivKey(null);
                encryptedNodes = false;
            }
            throw new Exception(ex.getMessage());
        } 
        if (encryptedNodes) {
            Discover.getPeer().setPrivPassword(null);
            Discover.getPeer().setPrivKey(null);
            encryptedNodes = false;
        }

        if (rolePdu.getVariables().size() > 0) {
            try {
                getPeer().set(rolePdu);
            } catch (SnmpException ex) {
                try {
                    // rollback previous insertion
                    rolePdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
                    // RowStatus 6 (destroy) on the user's row undoes the earlier user creation; if
                    // that also fails, both messages are combined into one exception.
                    rolePdu.addVar(new SnmpOID(getRowStatus(), index), new SnmpInt(6));
                    getPeer().set(rolePdu);    
                } catch (SnmpException ex1) {
                    throw new SnmpException(ex.getMessage() + "failed to remove user-" + ex1.getMessage());
                }
                throw new SnmpException(ex.getMessage());
            }
        }
    }
}
