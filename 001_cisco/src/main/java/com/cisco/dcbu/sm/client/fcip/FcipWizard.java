/*
 * Builds the FCIP wizard dialog as five panels in order: switch selection, Ethernet port
 * selection, port addressing, tunnel properties and link creation, opening on the first. The
 * selection panel receives an SNMP peer taken from the current fabric, skipping N7K switches.
 * getInstance returns the first dialog built, creating one when none exists yet. hasIKEAuthKey
 * tests whether a binding list already carries a given address.
 */
package com.cisco.dcbu.sm.client.fcip;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class FcipWizard extends JWizard
{
    private static FcipWizard _Instance = null;
    private SelectFcipSwitchPanel _selectPanel = null;
    static final String _SelectedFabricPeer = "SEED_PEER";
    static final String _SelectedPeerA = "PEER_A";
    static final String _SelectedPeerB = "PEER_B";
    static final String SWITCH_INFO_A = "SWITCH_INFO_A";
    static final String SWITCH_INFO_B = "SWITCH_INFO_B";
    static final String MAX_BANDWIDTH = "MAX_BANDWIDTH";
    static final String MIN_BANDWIDTH = "MIN_BANDWIDTH";
    static final String EST_RNDTRIP_TIME = "EST_RNDTRIP_TIME";
    static final String WRITE_ACC = "WRITE_ACC";
    static final String XRC = "XRC";
    static final String MTU = "MTU";
    static final String COMPRESSION = "COMPRESSION";
    static final String APPLY_SECURITY = "APPLY_SECURITY";
    static final String SECURITY_CAPABLE = "SECURITY_CAPABLE";
    static final String IKE_KEY = "IKE_KEY";
    static final String IKE_AUTH_KEY_A = "IKE_AUTH_KEY_A";
    static final String IKE_AUTH_KEY_B = "IKE_AUTH_KEY_B";
    static final String SECURITY_CONTROLLER ="SECURITY_CONTROLLER";
    static final String _SelectedEtherPorts = "ETHER_PORTS";
    static final String FICON_ENABLED = "FICON_ENABLED";
    static ImageIcon _ImageFcip = Util.loadIcon("icons/fcip.gif");

    /**
     * The constructor stores the first instance itself, so the object created by new here is
     * reached through _Instance.
     */
    public static FcipWizard getInstance(JFrame parent)
    {
	if (_Instance == null)
	    new FcipWizard(parent);
	return _Instance;
    }

    public FcipWizard(JFrame parent)
    {
	super(parent);
	setTitle("FCIP Wizard" + ClientController.
			getInstance().
			getDialogFabricTitlePostfix());
	setSize(479,530);
	
	SnmpPeer fabricPeer = getASnmpPeerWithoutN7K(
				ClientController.
				getInstance().
				getFabric());

	_selectPanel = new SelectFcipSwitchPanel(fabricPeer, this);
	addPanel("select", _selectPanel);
	addPanel("select ether ports", new SelectGigPortPanel(this));
	addPanel("specify port address", new IPAddressPanel(this));
	addPanel("set tunnel properties", new IpPropPanel(this));
	addPanel("create new fcip links", new FcipPropPanel(this));
	first();

	// Only the first instance built is kept. A later direct construction leaves getInstance still
	// returning the earlier dialog.
	if (_Instance == null)
	    _Instance = this;
	setLocationRelativeTo(getParent());
    }

	/**
	 * Returns the SNMP peer of the seed switch, or else of the first
	 * locally manageable switch, that is not an N7K.
	 */
	public SnmpPeer getASnmpPeerWithoutN7K(Fabric f) {
		Switch sw = f.getSeedSwitch();
        if (sw!=null && 
	        sw.getSnmpPeer()!=null && 
		    ! sw.isN7K())
				return sw.getSnmpPeer();
		// Reached when the seed switch is missing, has no peer or is an N7K. A null switch array
		// yields null, and the loop returns the first locally manageable match in array order.
		Switch[] sws = f.getSwitches();
		if (sws == null)
			return null;
		for (Switch sw1 : sws) {
			if (sw1.isLocallyManageable() &&
			    sw1.getSnmpPeer() != null && 
				! sw1.isN7K())
				return sw1.getSnmpPeer();
		}
		return null;
	}
	
    public void dispose()
    {
	super.dispose();
    }

    /**
     * Returns true when some entry of addList has a value not of the SNMP null type whose bytes
     * equal address. A null address, a null list or an empty list gives false.
     */
    static boolean hasIKEAuthKey(VarBindList addList, byte[] address)
    {
	if (address == null ||
	    addList == null ||
	    addList.size() == 0)
	    return false;

	for (int i = 0; i < addList.size(); i++)
	{
	    SnmpVar var = addList.getVb(i).getVar();
	    // skip values of the SNMP null type
	    if (var.getType() == SnmpVar.NULL)
		continue;

	    if (SnmpString.equals(addList.byteValue(i), address))
		return true;
	}

	return false;
    }
}
