/*
 * Insert form that replaces field 0 with a combo box of module slot ids, read from the switch
 * behind the selected peer, and field 2 with a check box that becomes a bitmap value. The slot
 * list is filled in build and reloaded whenever the peer choice fires its "L" action command,
 * while the check box enables or disables fields 4 to 6 together. At insert time getComponentValue
 * sends the chosen slot as slot plus 21 and the check box as a one-byte bit string; all other
 * fields fall through to InsertForm.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class SmInsertRouteFlow extends InsertForm
{
    /**
     * Filled by loadModuleList with Integer slot ids, which getComponentValue casts back when the
     * row is inserted.
     */
    JComboBox _moduleList;
    
    public SmInsertRouteFlow(SnmpPeer[] peers, InsertDialog parent,
            SmTableModel table)
    {
        super(peers, parent, table, false);
    }
    
    protected void build() throws Exception
    {
        // The default texts and the listener below write into components that must already exist,
        // so they come after super.build.
        super.build();
        setComponentText(1, "1");
        setComponentText(3, "1");
        setComponentText(6, "0xffffff");

        ((JCheckBox)getComponentAt(2)).addActionListener(this);
        
        // Fields 4 to 6 start disabled to match the unchecked box; actionPerformed turns them on
        // when it is selected.
        for (int i = 4; i <= 6; i++)
            setEnabled(i, false);
        
        // Tagging the peer choice with "L" lets actionPerformed recognise a peer change and reload
        // the modules for the new switch.
        _choice.setActionCommand("L");
        _choice.addActionListener(this);
        
        // First fill, for the peer selected when the form is built.
        loadModuleList();
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
        if (index == 0)
        {
            _moduleList = new JComboBox();
            _moduleList.setEditable(false);
            
            return _moduleList;
        }
        else if (index == 2)
            return new JCheckBox("Use DestId, SrcId");
        else
            return super.buildComponent(mibVar, mibNode, index);
    }
    
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
    {
        if (index == 0) // selected slot id, offset by 21
        {
            // Example: a module in slot 5 is sent as SnmpInt 26.
            int curCardSel = ((Integer)_moduleList.getSelectedItem()).intValue();
            return new SnmpInt(curCardSel + 21);
        }
        else if (index == 2)   
        {
            // Builds a bitmap string which specifies the bit numbers that are on.
            // Bit 1 is always set; bits 2 and 3 are set when the check box is selected.
            byte[] b = new byte[1];
            // len is both the number of bits to set and the check box state: 3 means bits 1, 2 and
            // 3, and 1 means bit 1 alone.
            int len = ((JCheckBox)_values[index]).isSelected() ? 3 : 1;
            int[] selected = new int[len];
            selected[0] = 1;  
            if (len > 1)
            {
                selected[1] = 2;
                selected[2] = 3;
            }
            for (int i=0; i<selected.length; i++)
            {
                SnmpString.setBit(b, selected[i]);
            }
            return new SnmpString(b);
        }
        else
            return super.getComponentValue(index);
    }

    public void actionPerformed(ActionEvent e)
    {
        // The check box events drive fields 4 to 6 as a group, so all three follow its state.
        if (e.getSource() instanceof JCheckBox)
        {
            boolean isSelected = ((JCheckBox)e.getSource()).isSelected();
            setEnabled(4, isSelected);
            setEnabled(5, isSelected);
            setEnabled(6, isSelected);
        }
        else
        {
            String cmd = e.getActionCommand();
            // Only the first character of the command is checked; "L" reloads the modules and
            // returns without calling super, and every other command goes to InsertForm.
            switch (cmd.charAt(0))
            {
                case 'L':
                    loadModuleList();
                    return;
            }

            super.actionPerformed(e);
        }
    }
    
    protected JLabel createFormLabel(String mibVar, int index) 
    {
        // Field 0 is the module picker, so its label is replaced; other labels come from
        // InsertForm.
        if (index == 0)
            return new JLabel("Module:", JLabel.RIGHT);

        return super.createFormLabel(mibVar, index);
    }
    
    /**
     * Fills the module list with the slot ids of the switch behind the selected peer. If the
     * switch is not found, has no cards, or has only null entries, the list is emptied.
     */
    void loadModuleList()
    {
        SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
        // A null switch leaves cardlist empty, so the check at the end clears the list.
        Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
        
        ArrayList cardlist = new ArrayList();
        Integer[] ssmCardIds; 
        
        if (sw != null)
        {
            Card[] cards = sw.getCards();
            if (cards != null)
            {
                for (int i = 0; i < cards.length; i++)
                {
                    if (cards[i] != null)
                        cardlist.add(new Integer(cards[i].getSlotId()));
                }

                if (cardlist.size() != 0)
                {
                    // Sorting puts slots in ascending order, e.g. cards in slots 7, 2 and 4 appear
                    // as 2, 4, 7, and index 0 then selects the lowest slot.
                    Collections.sort(cardlist);
                    ssmCardIds = (Integer[]) cardlist.toArray(new Integer[cardlist.size()]);
                    DefaultComboBoxModel model = new DefaultComboBoxModel(ssmCardIds);
                    _moduleList.setModel(model);
                    _moduleList.setSelectedIndex(0);
                }
            }
        }
        // Shared fallback for every path that found no cards, so a list from the previously
        // selected switch does not remain.
        if (cardlist.size() == 0)
            _moduleList.setModel(new DefaultComboBoxModel());
    }
}
