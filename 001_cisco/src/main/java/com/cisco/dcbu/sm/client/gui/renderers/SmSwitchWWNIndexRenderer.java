/*
 * Labels a cell whose index starts with an eight-byte switch WWN. The label is the dictionary's
 * text for that WWN, followed by the switch name in parentheses when a fabric switch with that WWN
 * is found.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

public class SmSwitchWWNIndexRenderer extends IndexCellRenderer {

    public String getLabel( int[] index ) {

        byte[] wwn = new byte[8];
        for (int i=0; i < wwn.length; i++)
            wwn[i] = (byte)(index[i] & 0xff);
        
        Switch sw = ClientController.findFabricSwitchByWwn( new Wwn(wwn) );
        if (sw != null)
            return WwnDictionary.get(wwn) + " (" + sw.getName() + ')';

        return WwnDictionary.get(wwn);

    }
}
