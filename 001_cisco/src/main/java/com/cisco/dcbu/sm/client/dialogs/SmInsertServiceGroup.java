package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import javax.swing.JComponent;

/**
 * Service group section of the insert dialog.
 */
public class SmInsertServiceGroup extends AbstractSmInsertVsanList
{
   /**
   * Create a new SmInsertServiceGroup object.
   *
   * @param peers SnmpPeer[]
   * @param parent InsertDialog
   * @param table SmTableModel
   */
   public SmInsertServiceGroup(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
   {
      super(peers, parent, table);
      // This form is offered only for switch versions 2.1(0) or later.
      setSwVersionSupportedGreaterThanEqual("2.1(0)");
   }   
   
   /**
    * Form index of the field shown as "Fabric ID".
    */
   private int TOPOLOGYFA=1;

   /**
   * Builds the dialog box.
   * @throws Exception
   */
   protected void build() throws Exception {
      super.build();

      _labels[TOPOLOGYFA].setText("Fabric ID:");
      ((FieldPanel)_values[TOPOLOGYFA]).setText("1");
      
      // Only the VSAN2K list is shown, relabelled as the whole VSAN list.
      _values[VSAN4K].setVisible(false);
      _labels[VSAN4K].setVisible(false);
      _labels[VSAN2K].setText ("VSAN List:");
   }

   /**
   * Creates a form input component
   * @param mibVar String
   * @param mibNode MibNode
   * @param index int
   * @return JComponent
   */
   protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
   {
	   if(index==TOPOLOGYFA)
	   		return new FieldPanel(20, 1, 1, 64);
	   else
	   		return super.buildComponent(mibVar, mibNode, index);
   }   
}
