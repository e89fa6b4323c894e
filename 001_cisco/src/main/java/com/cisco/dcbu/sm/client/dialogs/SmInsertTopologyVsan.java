package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.WwnSwitchMenuButton;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JComponent;

/**
 * <p/>
 * Dialog for inserting SMOnly Topology VSAN..
 */
public class SmInsertTopologyVsan extends AbstractSmInsertVsanList
{
    /**
     * Row indexes of the fabric ID and switch WWN fields.
     */
    protected int TOPOLOGYFA = 0;
    protected int SWITCHWWN = 1;
    


    /**
     * Constructs a SmInsertTopologyVsan object.
     *
     * @param peers  an array of SnmpPeer objects
     * @param parent the insert dialog this form will be placed into
     * @param table  the table in which rows need to be added
     */
    public SmInsertTopologyVsan(SnmpPeer[] peers, InsertDialog parent,
                                SmTableModel table)
    {
        super(peers, parent, table);
        setSwVersionSupportedGreaterThanEqual("1.3(0)");
    }
    
    /**
     * Initializes the components in this form.
     *
     * @throws Exception if an error occurs
     */
    protected void build() throws Exception
    {
        super.build();
        
        // Overrides the label, default and range after the base form is built. The fabric ID runs
        // 1 to 64 and defaults to 1.
        _labels[TOPOLOGYFA].setText("Fabric ID:");
        ((FieldPanel)_values[TOPOLOGYFA]).setText("1");
        ((FieldPanel)_values[TOPOLOGYFA]).setRange(1,64);
        
        // Only the 2K VSAN list row is shown, relabeled as the VSAN list.
        _values[VSAN4K].setVisible(false);
        _labels[VSAN4K].setVisible(false);
        _labels[VSAN2K].setText("VSAN List:");
    }
    

    /**
     * Builds a field with a switch WWN menu listing the MDS switches at
     * version 1.3(0) or later, and a ranged field for the fabric ID.
     * <p/>
     * <br><br>Other variables are delegated to the superclass.
     *
     * @param mibVar  the formal name of the MIB variable
     * @param mibNode the MibNode associated with the variable
     * @param index the work order index of the MIB variable
     * @return a JComponent for text input of this variable
     */
    protected JComponent buildComponent(String mibVar, MibNode mibNode,
                                        int index)
    {
        if (index == SWITCHWWN)
        {
           WwnSwitchMenuButton swMenuBtn = new WwnSwitchMenuButton(null);
           // The WWN menu lists only MDS switches at 1.3(0) or later.
           Switch[] sw = ClientController.getInstance().getFabric().getSwitches();
           ArrayList sw13 = new ArrayList();
           for(int i=0; i<sw.length; i++){
               if(sw[i].isMDS() && 
                  sw[i].isVersionGreaterThanEqual("1.3(0)"))
                  sw13.add(sw[i]);
           }
           // Sorting uses the natural ordering of Switch, so Switch must be Comparable or a
           // ClassCastException is thrown.
           Collections.sort(sw13);
           swMenuBtn.buildMenu(sw13.toArray());
           return new FieldPanel(20, swMenuBtn);
        }
        else if (index == TOPOLOGYFA)
        {
            // build() later sets this field's text to 1 and its range to 1 to 64.
            return new FieldPanel(20, 1, 1, 64);
        }
        
        return super.buildComponent(mibVar, mibNode, index);
    }
   

    
}
