package com.cisco.dcbu.portland.dmdb.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.portland.lib.util.CommonRoleExtUtil;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * This is a class for creating a new role in the Role table.
 */
public class InsertCommonRoleExt extends InsertForm implements ItemListener {

    /* Positions of the components on this form
     */
    protected static final int NAME         = 0;
    protected static final int DESCRIP      = 1;

    /**
     * The scope components sit at indices above DESCRIP, which getComponentValue relies on to keep
     * them out of the role row insert.
     */
    protected static final int VSAN_SCOPE_TEXT = 2;
    protected static final int VSAN_ENABLE     = 3;
    protected static final int VSAN_SCOPE      = 4;

    protected static final int VLAN_SCOPE_TEXT = 5;
    protected static final int VLAN_ENABLE     = 6;
    protected static final int VLAN_SCOPE      = 7;

    protected static final int INTFACE_SCOPE_TEXT = 8;
    protected static final int INTFACE_ENABLE     = 9;
    protected static final int INTFACE_SCOPE      = 10;

    // For each of the scopes
    protected static final int[] ccreRowStatus =
        MibNode.get("ccreRoleRowStatus").getOid();

    protected static final int[] ccreRoleDesc  =
        MibNode.get("ccreRoleDescription").getOid();

    protected static final int[] ccreRoleResourceAccess =
        MibNode.get("ccreRoleResourceAccess").getOid();

    MdsPortChooser interfaces;


/*=============================================================================
 | Construct this form
 +============================================================================*/
      public InsertCommonRoleExt(InsertDialog parent, EditTable table) {
          super(parent, table);
      }


      @Override
      protected void build() {
          super.build();

          // Scope fields stay disabled until their check box is ticked; addScopes sends only
          // enabled fields.
          setEnabled(VSAN_SCOPE, false);
          setEnabled(VLAN_SCOPE, false);
          setEnabled(INTFACE_SCOPE, false);

          // VLAN scope is not offered on this form
          setComponentVisibleAt(VLAN_SCOPE_TEXT, false);
          setComponentVisibleAt(VLAN_ENABLE, false);
          setComponentVisibleAt(VLAN_SCOPE, false);
      }


/*=============================================================================
 | Build the requested component
 +============================================================================*/
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {

        switch(index) {

        // Check Boxes
        case VSAN_ENABLE:
        case VLAN_ENABLE:
        case INTFACE_ENABLE:

            // Each scope check box reports to itemStateChanged, which enables or disables the
            // matching scope field.
            JCheckBox comp = new JCheckBox("Enable");
            comp.addItemListener(this);
            return (comp);



        // Scopes
        case VSAN_SCOPE:
        case VLAN_SCOPE: {
            KTextField f = new KTextField(0);            
            return (f);

        }

        // Interfaces
        case INTFACE_SCOPE: {
            // Kept in a field so dispose can dismiss the chooser.
            interfaces = new MdsPortChooser(
                Discover.getDeviceName(),
                    3,false,
                Discover.getRoot(),
                DmSystem.getCardAttributes(),
                   new PortEditorFilter(
                   new int[] {
                     1}),
                   getPeer(),18);

            return (interfaces);
        }


        // all others use default base class behavior
        default:
            JComponent lComp =  super.buildComponent(mibVar, mibNode, index);
            return (lComp);

        }
    }

/*=============================================================================
 | Override for InsertForm's listener
 +============================================================================*/

      /** Listener - called when scope check boxes are set
       *  @param e the item event
       */
      public void itemStateChanged ( ItemEvent e ) {
          boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED);

          // for each scope check box,
          // toggle scope fields to match the check state
          if (e.getSource() == _values[VSAN_ENABLE])
              setEnabled(VSAN_SCOPE, isSelected);
          else   if (e.getSource()==_values[VLAN_ENABLE])
              setEnabled(VLAN_SCOPE, isSelected);
          else   if (e.getSource()==_values[INTFACE_ENABLE])
              setEnabled(INTFACE_SCOPE, isSelected);

      }

      /** Get the value of a component on this form; scope components yield null
       *  @param comp the component index
       *  @return null for scope components, otherwise the component value
       */
      protected SnmpVar getComponentValue(int comp) throws NumberFormatException,Exception{
          // scopes are inserted separately
          if (comp > DESCRIP) {
              // Scope values go in a second set request built by addScopes, not in the role row
              // itself.
              return (null);
          } else {
              return (super.getComponentValue(comp));
          }
      }

      /** Return all values to the insertion mechanism.
       * @return table entry values
       * @exception SnmpException string is required and not blank
       */
      protected SnmpVar[] getInsertValue() throws Exception {
          // check for valid values

          // empty name is not allowed
          if(((JTextField)_values[NAME]).getText().equals("")) {
              // Only an exactly empty name is rejected; a name of spaces passes.
              throw(new SnmpException("RoleName cannot be blank"));
          }
          return super.getInsertValue();
      }

      /** Performs the insertion for the specified index.
       *  @param values all of the values for the row to be inserted
       *  @param index the insert index
       */
      protected void tableInsert(SnmpVar[] values,  int[] index)
          throws Exception {
           // create role
           VarBindList vbl = buildInsertVarbind(index);

           SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);
           // The role row is sent in its own request first, because the scope entries are indexed
           // under the role's index.
           tableInsert(pdu, index);


           // insertScope
           pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
           // If no scope is enabled or all enabled scopes are blank, this request carries no
           // varbinds but is still sent.
           addScopes (pdu, index);
           tableInsert(pdu, index);

           // Marked pending only after both requests succeed; a failure in either throws before
           // this line.
           _table.setCFSPending(getPeer());
      }


      /** Construct the insert varbind list
       * @param index table index
       * @return list for insertion
       */
      protected VarBindList buildInsertVarbind(int[] index) {
          VarBindList vbl = new VarBindList();

          // create role
          vbl.add(new SnmpVarBind(new SnmpOID(ccreRowStatus, index),
                                  new SnmpInt(getTableInsertValue())));

          vbl.add(new SnmpVarBind(new SnmpOID(ccreRoleDesc, index),
                                  new SnmpString(getComponentText(DESCRIP))));

          // Bits 0, 1 and 2 of a one-byte mask stand for VSAN, VLAN and interface scope, and a bit
          // is set when its check box is not selected. With only VSAN ticked, bits 1 and 2 are
          // set.
          vbl.add(new SnmpVarBind(new SnmpOID(ccreRoleResourceAccess, index),
                                  getUpdatedPolicyString()));


          return(vbl);
      }

    // Calculate the updated policy string
    private SnmpString getUpdatedPolicyString() {

        // New "bitmask" of policies
        byte b[] =                  new byte[1];

        // Should this be disallowed?
        if (!((JCheckBox)_values[VSAN_ENABLE]).isSelected())
            SnmpString.setBitBase0(b, 0);

        // Should this be disallowed?
         if (!((JCheckBox)_values[VLAN_ENABLE]).isSelected())
             SnmpString.setBitBase0(b, 1);

          // Should this be disallowed?
         if (!((JCheckBox)_values[INTFACE_ENABLE]).isSelected())
            SnmpString.setBitBase0(b,  2);


          // return the string
          return new SnmpString(b);

    }


    // Call to add the scopes
    private void addScopes(SnmpPDU pdu, int[] index) throws Exception {

        // Create the insert index
        int[] lRoleNameIndex=index;
        // Order fixes the sub-index numbering: VSAN entries come first, then VLAN, then
        // interfaces.
        int[] lScopes={ VSAN_SCOPE, VLAN_SCOPE, INTFACE_SCOPE };

        // One counter spans all scopes, so every entry gets a distinct sub-index under the role.
        // VSANs "10-12" take 1 to 3, and a following interface takes 4.
        int lCount = 1;
        for (int lScope : lScopes) {
            if(_values[lScope].isEnabled()) {
                String str = null;
                // A component of neither type leaves str null and is skipped.
                if(_values[lScope] instanceof JTextField) {
                    str=((JTextField)_values[lScope]).getText();
                }  else if (_values[lScope] instanceof MdsPortChooser) {
                    str=((MdsPortChooser)_values[lScope]).getText();
                }

                if(str==null || str.length()==0)  {
                    continue;
                }

                // get the scopes to be inserted
                int[] lValues = getScopesToBeInserted(str, lScope);

                // get the type of restriction
                int rest = getRestrictionToBeInserted(lScope);

                // insert
                if(lValues!=null) {
                    for(int value: lValues) {
                        // The entry index is the role index followed by the running counter.
                        SnmpOID insertIndex = new SnmpOID(lRoleNameIndex, lCount);
                        // Create new element
                        CommonRoleExtUtil.getInstance()
                            .createNewScope(pdu,
                                            insertIndex.getValue(),
                                            new SnmpInt(rest),
                                            new SnmpInt(value));
                        lCount++;
                    }
                }
            }
        }
    }


    private int[] getScopesToBeInserted(Object o, int col) throws Exception{
        int[] lScopeValues = null;
        switch(col)
        {
        case VSAN_SCOPE:
        case VLAN_SCOPE:
            // Splits the text on commas, with dashes marking ranges, into a list of Integer
            // values.
            Array ids = StringUtil.tokenize( o.toString(), ",", "-", 10,
                                             true,1, 4096, true );
            lScopeValues = new int[ids.size()];
            for(int i=0; i<ids.size(); i++)
                lScopeValues[i] = (Integer)ids.elementAt(i);
            break;

        case INTFACE_SCOPE:
            // Interface text is trimmed and resolved against the discovered root.
            SnmpIntList intList = new SnmpIntList(o.toString().trim(), Discover.getRoot());
            lScopeValues = SnmpIntList.valueOf(intList.getValue());
            break;
        // An unknown column yields null, which addScopes treats as nothing to insert.
        default:
            //should not happen
            break;
        }
        return lScopeValues;
    }

    /**
     * Restriction type sent with each scope entry: VSAN 1, VLAN 2, interface 3.
     */
    private int getRestrictionToBeInserted(int col) {
        switch (col) {
        case VSAN_SCOPE:
            return 1;
        case VLAN_SCOPE:
            return 2;
        case INTFACE_SCOPE:
            return 3;
        default:
            throw new IllegalArgumentException("Scope Restriction not defined for col" + col);
        }
    }

    /**
     * Inform the user that a read permit is needed for the newly created role.
     */
    @Override
    protected void insert() throws Exception {
        // OK_OPTION and YES_OPTION share a value, so only Yes proceeds; No or closing the dialog
        // inserts nothing.
        if (JOptionPane.showConfirmDialog(
            getParent(),
            "You must add rule 'permit read' to this role to make it effective.  Continue ?",
            _parent.getTitle(),
            JOptionPane.YES_NO_OPTION)
            != JOptionPane.OK_OPTION)
            return;

        // Proceed normal processing
        super.insert();
    }



    /** Clean up any listeners and other resources used by this object
     */
    public void dispose() {
        // The chooser exists only once the interface scope component has been built.
        if (interfaces != null)
            interfaces.dismiss();

        super.dispose();

    }
}
