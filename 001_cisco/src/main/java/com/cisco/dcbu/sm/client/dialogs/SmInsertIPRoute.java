/*
 * Builds the insert form for IP routes on the selected switch. Instance, destination type and
 * gateway type are hidden. The instance comes from the module number in a cpp interface name, and
 * both address types are written into the row index from the lengths of the destination and
 * gateway addresses. The outgoing interface is picked through a menu button bound to the selected
 * switch and rebound when the switch choice changes; its name is sent as that switch's ifIndex.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpInetAddress;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

public class SmInsertIPRoute extends InsertForm {
    /**
     * Positions of the route fields in the form's _values and _labels arrays.
     */
    static final int    INSTANCE = 0;
    static final int    DEST_TYPE = 1;
    static final int    DEST = 2;
    static final int    MASK = 3;
    static final int    GATEWAY_TYPE = 4;
    static final int    GATEWAY = 5;
    static final int    METRIC = 6;
    static final int    INTERFACE = 7;
    /**
     * Created in buildComponent for the interface field and rebound to a new peer in
     * actionPerformed.
     */
    VsanIdMenuButton    _interfaceButton = null;

    /**
     * Constructor for SmInsertIPRoute
     */
    public SmInsertIPRoute(SnmpPeer[] peers, InsertDialog parent,
			SmTableModel table) 
    {
		super(peers, parent, table, false);
	}

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
        if (index == INTERFACE)
        {
            SnmpPeer peer = _peers[0];
            // Falls back to the first peer when there is no switch choice yet or nothing is
            // selected in it.
            if (_choice != null && _choice.getSelectedItem() != null)
            {
                peer = (SnmpPeer)_choice.getSelectedItem();
            }
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            _interfaceButton = 
                    new VsanIdMenuButton(null, peer, 2, sw);
            FieldPanel f =
                    new FieldPanel(mibNode.getMaxWidth(), _interfaceButton);
            return f;
        }
        return super.buildComponent(mibVar, mibNode, index);
    }

    protected void build()     throws Exception 
    {
        super.build();
        _choice.setActionCommand("L");
        _choice.addActionListener(this);
        getComponentAt(INSTANCE).setVisible(false);
        _labels[INSTANCE].setVisible(false);
        getComponentAt(DEST_TYPE).setVisible(false);
        _labels[DEST_TYPE].setVisible(false);
        getComponentAt(GATEWAY_TYPE).setVisible(false);
        _labels[GATEWAY_TYPE].setVisible(false);
        // Defaults are instance 0, a 24-bit mask and metric 1.
        this.setComponentText(INSTANCE, "0");
        this.setComponentText(MASK, "24");
        this.setComponentText(METRIC, "1");
    }

    protected SnmpVar getComponentValue(int index)
    throws NumberFormatException, Exception
    {
		if (index == INTERFACE)
        {
            String ifName = ((FieldPanel)_values[index]).getText();
            Switch sw =
                    ClientController.findFabricSwitchByIpAddress(((SnmpPeer)
                    		_choice.getSelectedItem()).getAddress());
            // The typed or picked interface name is turned into the ifIndex of the currently
            // selected switch.
            return new SnmpInt(sw.nameToIfIndex(ifName));
        }
        
        if (index == METRIC) {
            String text = ((FieldPanel)_values[index]).getText();
            // A metric of exactly "1", the default, is sent as -1; other values use the base
            // conversion.
            if (text.equals("1")) {
                return new SnmpInt(-1);
            }			
        }
        else
		if (index == INSTANCE) {
            // the instance is the module number of a "cpp<module>/..." interface
            String ifName = ((FieldPanel)_values[INTERFACE]).getText();
            int moduleId = 0;
            // Example: "cpp3/1" gives module 3. Names that do not start with cpp give 0, and a cpp
            // name without '/' makes substring throw.
            if (ifName.startsWith("cpp")) {
                int pos = ifName.indexOf('/');
                moduleId = Integer.parseInt(ifName.substring(3, pos));
                if (moduleId < 0) {
                    throw new Exception("bad interface: " + ifName);
                }
            }
            return new SnmpInt(moduleId);
        }

        return super.getComponentValue(index);
    }

	protected boolean isAddStringLength(MibNode mibNode) 
    {
		// True only for type 4 nodes whose TC label is set and is none of FcAddressId, FcNameId
		// and InetAddress; nodes without a TC label give false.
		return mibNode.getType() == 4 &&
			mibNode.getTCLabel() != null && 
            !mibNode.getTCLabel().equals("FcAddressId") &&
            !mibNode.getTCLabel().equals("FcNameId") &&
            !mibNode.getTCLabel().equals("InetAddress");
	}
	/**
	 * Sets the address type parts of the index from the destination and
	 * gateway address lengths.
	 */
	protected int[] getInsertIndex(SnmpVar[] values) throws Exception
	{
        int[] index = super.getInsertIndex(values);
        if (values[DEST] instanceof SnmpInetAddress)
            index[1] = ((SnmpInetAddress)values[DEST]).getValue().length == 16 ? 2 : 1;
        if (values[GATEWAY] instanceof SnmpInetAddress) {
            int len = ((SnmpInetAddress)values[GATEWAY]).getValue().length;
            // The gateway type sits just before the gateway's own bytes at the end of the index,
            // e.g. a 4-byte gateway in a 20-part index puts it at position 15; lengths 16, 0 and
            // others give types 2, 0 and 1.
            index[index.length-len-1] = len == 16 ? 2 : len == 0 ? 0 : 1;
        }

		return index;
	}
    public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		switch (cmd.charAt(0)) {
			case 'L' :
                // A failed lookup is printed and ignored, which leaves the interface button bound
                // to the previous switch.
                try {
                    SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
                    Switch sw =
                            ClientController.findFabricSwitchByIpAddress(peer.getAddress());
                    _interfaceButton.setPeer(peer, sw);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
				break;
			default :
				super.actionPerformed(e);
				break;
        }
    }
}
