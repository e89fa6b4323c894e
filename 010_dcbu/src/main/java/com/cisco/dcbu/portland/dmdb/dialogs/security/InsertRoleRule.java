/*
 * Inserts one rule into a role's rule table, for the role whose name index the dialog passes in.
 * The role name field is read-only, and the rule number field starts at the first unused rule
 * number. After each insert the rule number moves on by one. The element name is a combo box whose
 * list follows the selected element type. Its three models are rebuilt from the shared
 * CommonRoleExtUtil instance each time it or the element type panel fires a change. That listener
 * is added in build and removed in dispose.
 */
package com.cisco.dcbu.portland.dmdb.dialogs.security;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.portland.lib.util.CommonRoleExtUtil;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This is a class for creating a new rule.
 */
public class InsertRoleRule extends InsertForm implements ItemListener, ChangeListener {

    /** rule table columns */

    static final int ROLE_NAME     = 0;
    static final int RULE_NUM      = 1;
    static final int PERMIT        = 2;
    static final int OPERATION     = 3;
    static final int ELEMENT_TYPE  = 4;
    static final int ELEMENT_NAME  = 5;

    /**
     * The role name index: element 0 holds the name's length and the name's characters follow it.
     */
    private int roleNameIndex[ ];
    private JComboBox elementCombo = new JComboBox ();
    private RadioButtonPanel elementTypePanel;
    /**
     * Holds one model for each of element types 1 to 3, stored at positions 0 to 2 to match the
     * radio panel's zero-based selection.
     */
    private DefaultComboBoxModel[] models;

    /**
     * Construct new table entry insertion form
     * @param parent the parent form
     * @param table the table
     */
    public InsertRoleRule(InsertDialog parent, EditTable table, Object formParameter) {
        super(parent, table);
        // The form parameter is kept only when it is an array; any other object leaves
        // roleNameIndex null.
        if ( formParameter.getClass( ).isArray( ) )
            roleNameIndex = (int [] ) formParameter;
    }


    @Override
    protected void build(){
        super.build();
        CommonRoleExtUtil.getInstance().addChangeListener(this);
        // Loads the combo models once the components exist, because updateElementComboModel needs
        // elementTypePanel and elementCombo.
        stateChanged(null);
    }

    /**
     * Runs for changes from CommonRoleExtUtil and from the element type panel, so switching the
     * type also swaps the combo's list.
     */
    public void stateChanged(ChangeEvent e){
        models = new DefaultComboBoxModel[] { CommonRoleExtUtil.getInstance().getRuleElementModel(1),
                CommonRoleExtUtil.getInstance().getRuleElementModel(2),
                CommonRoleExtUtil.getInstance().getRuleElementModel(3)};
        updateElementComboModel( );
    }

    protected void insert() throws Exception {
        super.insert();

        //increment rule number
        int index = Integer.parseInt(getComponentText(RULE_NUM));
        // Moves the rule number on for the next insert. For example, 5 becomes "6" while 5 is
        // below the MIB upper bound; at the bound the field is cleared.
        setComponentText(RULE_NUM, index<_mibNodes[RULE_NUM].getHi() ? Integer.toString(index+1):"");
    }

    public void dispose(){
        super.dispose();
        // Removing the listener keeps the shared utility from calling this form after it closes.
        CommonRoleExtUtil.getInstance().removeChangeListener(this);
        models = null;
    }


    /** Build the requested component
     * @param mibVar the variable name
     * @param mibNode MibNode for the variable
     * @param index the table entry index
     */
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if(index == RULE_NUM) {
            // Build field panel for index
            int width = getWidth(mibVar, mibNode,
                                 mibNode.getTCLabel());
            FieldPanel p = new FieldPanel(width, mibNode.getLo(),
                                          256,
                                          (String)SnmpTableModel._Units.get(mibVar));
        //calculate next index
        p.setText(String.valueOf(getLastIndex()[ 0 ] + 1 ));
        return(p);
    }
        else if(index==ELEMENT_NAME){
            // The prototype sets the combo's width to 32 characters, whatever the current list
            // holds.
            elementCombo.setPrototypeDisplayValue("QQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQ");
            elementCombo.setEditable(true);
            return elementCombo;
        }else {

            JComponent lComp= super.buildComponent(mibVar, mibNode, index);

            if (index ==  ROLE_NAME) {
                if (lComp instanceof JTextField) {
                    JTextField f = (JTextField)lComp;
                    f.setEditable(false);

                    // Set the text
                    f.setText(SnmpString.toString(roleNameIndex, 1,
                                                  roleNameIndex[0]+1));
                }
            } else if(index==ELEMENT_TYPE) {
                if (lComp instanceof RadioButtonPanel){
                    elementTypePanel = (RadioButtonPanel)lComp;
                    elementTypePanel.addChangeListener(this);
                }
            }
            return lComp;
        }

    }

    /**
     * Override for cases when Element name is not created as String type.
     */
    protected SnmpVar getComponentValue(int row) throws NumberFormatException,Exception{
        if((row==ELEMENT_NAME) && _values[row] instanceof JComboBox) {
            Object selected = ((JComboBox)_values[row]).getSelectedItem();
            // Adding 1 turns the panel's zero-based selection into the element type number: 1 is a
            // command and 3 is a feature group.
            int lSelectedRb = elementTypePanel.getSelected()+1;
            if (selected==null) {
                if (lSelectedRb == 3) {
                    throw new SnmpException ("Feature Group cannot be blank. Please create a Feature Group.");
                } else if (lSelectedRb == 1) {
                    throw new SnmpException ("Command cannot be blank. Please type in a Command.");
                }
            }
            return getVarFromString(selected.toString(), row);
        } else {
            return super.getComponentValue(row);
        }
    }

    /**
     * Allow new row entry - don't require the table displayed be contiguous
     * @return the rule number preceding the first unused one
     */
    protected int[] getLastIndex()
    {
        Array lData = getTableModel().getData();

        int lNextIndex = 1;

        // Walks rows in model order and stops at the first row whose rule number is above the
        // count so far. For rule numbers 1, 2 and 4, the counter reaches 3, stops at 4 and returns
        // 2.
        for(int i=0; i<lData.size();i++) {
            SnmpOID lRuleNum=(SnmpOID)((Object[])lData.elementAt(i))[0];
            if(lNextIndex < lRuleNum.getIndexFromEnd(0)) {
                break; //found the hole
            }
            lNextIndex++;
        }
        return(new int[] { lNextIndex - 1 });
    }

    public void itemStateChanged(ItemEvent e){
        if(e.getStateChange() ==ItemEvent.SELECTED) {
            int lSelectedRb = elementTypePanel.getSelected()+1;

            // element type 4 takes no element name
            setEnabled(ELEMENT_NAME, lSelectedRb != 4);

            //operations not applicable when element type is command
            setEnabled(OPERATION,lSelectedRb != 1);

            // Only commands are typed freely; the other types are picked from the list the model
            // supplies.
            elementCombo.setEditable(lSelectedRb == 1);
            if(lSelectedRb != 4) {
                updateElementComboModel();
            }
        }        
    }

    private void updateElementComboModel( ){
        elementCombo.setModel(models[elementTypePanel.getSelected()]);
    }
}
