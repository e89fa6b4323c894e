/*
 * Builds an insert form whose advertised-interface field (column 2) is read-only and is filled
 * only by choosing from a popup menu of iSCSI target interfaces. When the row is sent, the chosen
 * interface name is turned into an ifIndex. It reuses the InsertIscsiNode insert flow but supplies
 * its own list-index OID, no persistent OID and no initiator-name column. As a result, the
 * parent's persistent-flag step and its IP-address focus listener are both skipped.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
* Insert dialog for adding advertised interfaces to Iscsi targets.
*/
public class InsertIscsiAdvIntf
   extends InsertIscsiNode
{
   
   static final int ADV = 2;

   /**
    * Constructor
    * @param parent  parent dialog
    * @param table   table object
    */
   public InsertIscsiAdvIntf(InsertDialog parent, EditTable table)
   {
      super(parent, table);
      _tableModel = _table.getTableModel(); 
   }

   /**
    * Overriden to create a non-editable field panel with a menu button.
    */
   protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
   {
      if (index == ADV)
      {
         FieldPanel advIntf = new FieldPanel(15, new TargetAdvIntfMenuButton(null, getPeer()));
         // Editing is turned off so the text can only arrive through the menu button's selection.
         advIntf.getField().setEditable(false);
         return advIntf;
      }
      else
         return super.buildComponent(mibVar, mibNode, index);
   }

   /**
    * Overriden to return ifIndex value for advertised interface.
    */
   protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
   {
      if (index == ADV)
      {
         String advInterface = ((FieldPanel)_values[index]).getText();
         
         // The interface name in the field is looked up in the discovered device tree, and its
         // ifIndex is sent as an integer.
         return new SnmpInt(Discover.getRoot().nameToIfIndex(advInterface));
      }
      return super.getComponentValue(index);
   }
   
   int getNewListIndex()
   {
      // The parent's getLastIndex uses this only when the table model has no rows yet.
      return InsertIscsi2FcNode.getLastIndex(getPeer(), 2, "nodeAdvIntfIfIndex");
   }

   int[] getListIndexOid()
   {
      return MibNode.get("fc2IscsiNodeAdvIntfListIndex").getOid();
   }
   
   int[] getPersistentOid()
   {
      // A null OID makes setPersistent return at once, so the first insert sets no persistent
      // flag.
      return null;
   }
   
   int getInitiatorName()
   {
      // -1 tells build not to attach the IP-address focus listener.
      return -1;
   }
   
   /**
    * Menu button to build the advertised interface menu.
    */
   static class TargetAdvIntfMenuButton
      extends MenuButton
   {
      SnmpPeer _peer;
      
      public TargetAdvIntfMenuButton(JMenu menu, SnmpPeer peer)
      {
         super(menu);
         _peer = peer;
      }
      
      public void actionPerformed(ActionEvent e)
      {
         // The menu is built lazily on the first click; later clicks reuse it.
         if (_menu == null)
         {
            _menu = new JMenu();

            String[] names = InsertFc2Iscsi.getIscsiTargetInterfaces(_peer);
            
            if (names == null)
            {
               // With no interface names the button is disabled. _menu stays an empty JMenu, so
               // later events take the else branch.
               setEnabled(false);
               return;
            }
            
            buildMenu(names);
            
            super.actionPerformed(e);
         }
         else
         {
            if (e.getSource() instanceof JMenuItem) // selected menu item
            {
               String selected = ((JMenuItem)e.getSource()).getText();
               // Everything up to and including the first space is dropped, so an item "a b" sets
               // the field to "b"; text with no space is kept whole.
               int spacePos = selected.indexOf(" ");
               ((FieldPanel)getParent()).setText(selected.substring(spacePos == -1? 0 : spacePos + 1, selected.length()));
            }
            else
               super.actionPerformed(e);
         }
      }
   }
}
