/*
 * Wizard step that lets the user pick the two switches an FCIP link will join and, on Next,
 * gathers what later steps need about them into the shared wizard model. refresh fills both combo
 * boxes with one list of manageable MDS switches that have an IPS card, taken from the selected
 * domain or, for a VSAN or zone, its whole fabric. doNext fills the SWITCH_INFO_A and
 * SWITCH_INFO_B records, checks licenses and rejects a pair with one address. Only when the pair
 * differs from the one stored under PEER_A and PEER_B does it recheck card support and read IKE
 * remote identities over SNMP. A FICON check runs last before the wizard advances.
 */
package com.cisco.dcbu.sm.client.fcip;

import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SelectFcipSwitchPanel extends WizardPanel {
	/**
	 * The null third label pairs with the empty JLabel placed in values[2], giving the grid a
	 * blank row under the two combo boxes.
	 */
	static final String[] _Labels = {
		"Between Switch:",	"and Switch:", null
	};
    JComboBox[] _fields;
	/**
	 * Switch used as the fabric entry point; when none is passed in, refresh takes it from the
	 * SEED_PEER model value.
	 */
	SnmpPeer _fabricPeer;
	/**
	 * Switch to preselect in the first combo box on the next refresh, which then clears it so
	 * later refreshes fall back to the default order.
	 */
	SnmpPeer _initialSw1;
	SnmpPeer _initialSw2;
	
	public SelectFcipSwitchPanel(JWizard wizard)
	{
		super("1 of 5: Select Switch Pair",
			  "Please select two MDS switches to be connected via FCIP."
			  + " Each switch must have an ethernet port connected to IP network to function correctly.",
			  wizard, FcipWizard._ImageFcip);
		// Both records are created here so doNext and validateFcipCapability can fetch and cast
		// them from the model directly.
		setModelValue("SWITCH_INFO_A", new SwitchInfo());
		setModelValue("SWITCH_INFO_B", new SwitchInfo());
		JComponent values [] = new JComponent[_Labels.length];		
		_fields = new JComboBox[2];
		values[0] = _fields[0] = new JComboBox();
		values[1] = _fields[1] = new JComboBox();
		values[2] = new JLabel("");
		
        JPanel panel = new JPanel(new GridBagLayout());
        DialogUtil.buildPanel(panel, DialogUtil.buildLabels(_Labels), values);		
        add(panel, BorderLayout.CENTER);
	}
	
	public SelectFcipSwitchPanel(SnmpPeer fabricPeer, SnmpPeer peer1, SnmpPeer peer2, JWizard wizard) {
		this(fabricPeer, wizard);
		
		// refresh has already run inside the chained constructor, so these choices are applied by
		// the next refresh call.
		_initialSw1 = peer1;
		_initialSw2 = peer2;
	}

    public SelectFcipSwitchPanel(SnmpPeer fabricPeer, JWizard wizard)
    {
        this(wizard);
        _fabricPeer = fabricPeer;
        // Fills the combo boxes at once; the wizard-only constructor leaves them empty until
        // refresh is called.
        refresh();
    }
    private SnmpPeer[] getFilteredPeers() {
        MgmtDomainIf domain = ClientController.getInstance().getSelectedDomain();
        // A VSAN or zone view offers every switch in its fabric, not just the switches the view
        // itself lists.
        if (domain.isVsan() || domain.isZone()) {
        	return domain.getFabric().getSnmpPeers();
        }
        return domain.getSnmpPeers();        
    }

    public boolean refresh()
    {
        _fields[0].removeAllItems();
        _fields[1].removeAllItems();
        // Returns false and leaves both boxes empty when neither a constructor argument nor the
        // model supplies a seed peer.
        if (null == _fabricPeer)
        {
            Object seedPeer = getModelValue("SEED_PEER");
            if (null == seedPeer || !(seedPeer instanceof SnmpPeer)) {
            	JOptionPane.showMessageDialog(this, "No seed switch is available.");
            	return false; 
            } else
            	_fabricPeer = (SnmpPeer)seedPeer;
        }
        
        SnmpPeer[] allPeers = getFilteredPeers();
        for (int i=0; i<allPeers.length; i++) {
        	Switch fabricSwitch = ClientController.findFabricSwitchByIpAddress(allPeers[i].getAddress());
        	// Only manageable MDS switches with an IPS card qualify and N7K models are excluded;
        	// peers unknown to the fabric model are skipped.
        	if (fabricSwitch != null && fabricSwitch.isManageable() && fabricSwitch.isMDS() 
        				&& fabricSwitch.hasIPSCard() && ! fabricSwitch.isN7K())
        	{
                _fields[0].addItem(allPeers[i]);
                _fields[1].addItem(allPeers[i]);
            }
        }
        // without an initial selection, default to the first two switches
        if (null != _initialSw1) {
            _fields[0].setSelectedItem(_initialSw1);
            _initialSw1 = null;
        } else {
            if ( _fields[0].getItemCount() > 0)
            	_fields[0].setSelectedIndex(0);
        }
        if (null != _initialSw2) {
            _fields[1].setSelectedItem(_initialSw2);
            _initialSw2 = null;
        } else {
        	// Both boxes hold the same items, so counting the first box decides whether a distinct
        	// second switch exists to select.
        	if (_fields[0].getItemCount() > 1) {
                _fields[1].setSelectedIndex(1);
        	}
        }
        return true;        
    }
	public void doNext()
	{
		try {			
			SwitchInfo sw1Info = (SwitchInfo)getModelValue("SWITCH_INFO_A");
			SwitchInfo sw2Info = (SwitchInfo)getModelValue("SWITCH_INFO_B");			
			SnmpPeer peer1 = (SnmpPeer)_fields[0].getSelectedItem();
			SnmpPeer peer2 = (SnmpPeer)_fields[1].getSelectedItem();
			// A box has no selection when no qualifying switch was found.
			if (peer1 != null && peer2!= null) {
				// Copies version and model type into the existing records before the license
				// lookups run.
				buildSwitchInfo(peer1, _fields[0], sw1Info);
				buildSwitchInfo(peer2, _fields[1], sw2Info);
				//Test for license
				IpSecurityController.getLicense(peer1, sw1Info);
				IpSecurityController.getLicense(peer2, sw2Info);		
				if (peer2 == null) 
					return;
				// Compares addresses rather than peer objects, so two peer instances for one
				// switch are still caught.
				if (peer1.getAddress().equals(peer2.getAddress())) {
					Util.errorMessage(this, "Choose different source and target switches");
					return;
				}
				Object storedA = getModelValue("PEER_A");
				Object storedB = getModelValue("PEER_B");
				// Data stays valid only when both stored peers exist and match the new selection
				// by address; keeping A but choosing a different B, for example, forces the
				// capability and IKE checks below to run again.
				if (null != storedA && null != storedB){
					SnmpPeer storedPeerA = (SnmpPeer)storedA;
					SnmpPeer storedPeerB = (SnmpPeer)storedB;
					if (!storedPeerA.getAddress().equals(peer1.getAddress()) 
							|| !storedPeerB.getAddress().equals(peer2.getAddress()))
						setDataValid(false);
				}
				else
					setDataValid(false);
			
				// Stored before the checks, so the next visit compares against this pair even if
				// validation fails.
				setModelValue("PEER_A", peer1);
				setModelValue("PEER_B", peer2);
				if (!isDataValid()) {
					if (!validateFcipCapability(peer1, peer2))
							return;
					getIPSECRemoteAddresses(peer1, peer2);
				}
				updateSwitchFiconStatus(peer1, peer2);
				super.doNext();
			} else {
				Util.errorMessage(getWizard(), "Please select a valid switch");
			}			
		} catch (SnmpException ex) {
			Util.errorMessage(this, ex);					
		}
	}

	private void getIPSECRemoteAddresses(SnmpPeer peer1, SnmpPeer peer2) throws SnmpException {
		// get IPsec remote gateway for both switches
		StringBuffer ver1 = ((SwitchInfo)getModelValue("SWITCH_INFO_A"))._version;
		StringBuffer ver2 = ((SwitchInfo)getModelValue("SWITCH_INFO_B"))._version;
		// Versions compare as plain strings, character by character, so "3.1(2)" passes and
		// "1.3(4)" fails on its first character; if either switch fails, no IKE_AUTH_KEY values
		// are stored.
		if (ver1 != null && ver2 != null && (ver1.toString().compareTo("2.0(0)") >= 0) &&
				(ver2.toString().compareTo("2.0(0)") >= 0)) {
			VarBindList vbl = new VarBindList();
			vbl.add(MibNode.get("cicIkeCfgPskRemIdentity").getOid());
			SnmpPDU[] pdu = new SnmpAggregrate().getBulk(new SnmpPeer[]{peer1, peer2}, vbl);
			VarBindList vbl1 = pdu[0].getVariables();
			VarBindList vbl2 = pdu[1].getVariables();				
			// keep the results in the order of peer1, peer2
			if (pdu[0].getAddress().equals(peer2.getAddress())) {
				VarBindList tmp = vbl2;
				vbl2 = vbl1;
				vbl1 = tmp;
			}
			setModelValue("IKE_AUTH_KEY_A", vbl1);
			setModelValue("IKE_AUTH_KEY_B", vbl2);			
		}
	}

	private void updateSwitchFiconStatus(SnmpPeer peer1, SnmpPeer peer2)
			throws SnmpException {
		VarBindList vbl = new VarBindList();
		// FICON_ENABLED becomes true only when neither reply carries a NULL-typed value; one NULL
		// reply makes it false.
		vbl.add(MibNode.get("cficonAutoSaveState").getOid(), 0);
		SnmpPDU[] pdu = new SnmpAggregrate().get(new SnmpPeer[]{peer1, peer2}, vbl);
		setModelValue("FICON_ENABLED", !(pdu[0].getVar(0).getType() == SnmpVar.NULL 
				|| pdu[1].getVar(0).getType() == SnmpVar.NULL));
	}

	private boolean validateFcipCapability(SnmpPeer peer1, SnmpPeer peer2) throws SnmpException {
		Switch sw1 = ClientController.findFabricSwitchByIpAddress(peer1.getAddress());
    	Switch sw2 = ClientController.findFabricSwitchByIpAddress(peer2.getAddress());
    	boolean[] featureSupportInfo1 = new boolean[2]; //ips card, sec capable
    	boolean[] featureSupportInfo2 = new boolean[2]; //ips card, sec capable
    	// Switches missing from the fabric model are queried directly for their entity vendor
    	// types; known switches are judged from their card list.
    	if (sw1 == null) {
    		getCardSupportInfo(getVendorType(peer1), featureSupportInfo1);
    	} else
    		getCardSupportInfo(sw1, featureSupportInfo1);
    	if (sw2 == null) {
    		getCardSupportInfo(getVendorType(peer2), featureSupportInfo2);
    	} else
    		getCardSupportInfo(sw2, featureSupportInfo2);
    	if (! featureSupportInfo1[0] ) {
    		Util.errorMessage(getWizard(), "Switch " + peer1 + " does not have IPS card.");
			return false;
		}
		if (! featureSupportInfo2[0]) {
    		Util.errorMessage(getWizard(), "Switch " + peer2 + " does not have IPS card.");
			return false;
		}
    	
    	SwitchInfo sw1Info = (SwitchInfo)getModelValue("SWITCH_INFO_A");
		// _enableFcip is set when the feature is not yet on, marking that the switch needs FCIP
		// turned on.
		sw1Info._enableFcip = ! IpSecurityController.isFcipFeatureEnabled(peer1);
    	SwitchInfo sw2Info = (SwitchInfo)getModelValue("SWITCH_INFO_B");
		sw2Info._enableFcip = ! IpSecurityController.isFcipFeatureEnabled(peer2);    	
    	// Security is reported as possible only when both switches have one of the qualifying card
    	// types.
    	setModelValue("SECURITY_CAPABLE", featureSupportInfo2[1] && featureSupportInfo1[1]);
    	return true;
	}
	
	/**
	 * Scans walked vendor-type rows whose last OID component lies in 22 to 85. A vendor type
	 * ending in one of six codes sets both flags and stops the scan; otherwise the first row
	 * FRUConstants.hasGigEPorts accepts sets only the IPS flag.
	 */
	private void getCardSupportInfo(VarBindList vbl, boolean[] data) {
		for (int i = 0; i < vbl.size(); i++) {
			SnmpVar var = vbl.getVb(i).getVar();
			if (var.getType() == SnmpVar.OBJID) {
				int[] oid = vbl.getVb(i).getOid().getValue();
				// The scan ends at the first row whose next-to-last OID component is not 3, and
				// again once the last component passes 85.
				if (oid[oid.length - 2] != 3) break;
				if (oid[oid.length - 1] > 21) {
					if (oid[oid.length - 1] > 85) break;
					int[] vendorType = ((SnmpOID)var).getValue();
					// Reassigned on every qualifying row, so it ends true only because a match
					// breaks out at once.
					data[1] = vendorType[vendorType.length - 1] == 22 
					|| vendorType[vendorType.length - 1] == 27 
					|| vendorType[vendorType.length - 1] == 39 
					|| vendorType[vendorType.length - 1] == 41 
					|| vendorType[vendorType.length - 1] == 68
					|| vendorType[vendorType.length - 1] == 44;
					if (data[1]) {
						data[0] = data[1];
						break;
					} else if (! data[0]) {
						// Once a GigE-capable card is seen, the IPS flag stays true for the
						// remaining rows.
						data[0] = FRUConstants.hasGigEPorts(vendorType[vendorType.length - 1]);
					}
				}			
			}
		}	
	}
	
	// reads the entity vendor types directly from a switch that is not in the fabric model
	private VarBindList getVendorType(SnmpPeer peer) throws SnmpException {
		VarBindList vbl = new VarBindList();
		vbl.add(MibNode.get("entPhysicalVendorType").getOid());
		int[][] oids = new int[1][];
		oids[0] = MibNode.get("entPhysicalVendorType").getOid();
		// Bulk-reads entPhysicalVendorType from the peer, passing 21 and 64 to SnmpFetch, and
		// returns the reply's bindings for getCardSupportInfo.
		return SnmpFetch.getBulk(peer, oids, new int[] { 21 },
                64).getVariables();		
	}
	
	/**
	 * A card with one of the six qualifying type codes sets both flags; otherwise the security
	 * flag keeps its passed-in value and the IPS flag comes from hasIPSCard.
	 */
	private void getCardSupportInfo(Switch sw, boolean[] data) {
		Card cards[] = sw.getCards();
		if (cards != null) {
			for (int i = 0; i < cards.length; i++) {
				if (cards[i] == null) continue;
				if (cards[i].getType() == 22
					|| cards[i].getType() == 27
					|| cards[i].getType() == 41
					|| cards[i].getType() == 39 
					|| cards[i].getType() == 44
					|| cards[i].getType() == 68) {
					data[1] = true;
					data[0] = true;
					return;
				}
			}
		}
		data[0] = sw.hasIPSCard();
	}
	
	private void buildSwitchInfo(SnmpPeer peer, JComboBox cmb, SwitchInfo swInfo) {		
		Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress()); 
		if (swInfo._version != null && sw != null) {
			// The buffer is rewritten in place so the record keeps the same StringBuffer instance;
			// nothing changes when the switch is not in the fabric model.
			swInfo._version.setLength(0);
			swInfo._version.append(sw.getVersion());
			swInfo._mdsModel = sw.getModelType();
		}
	}
}
