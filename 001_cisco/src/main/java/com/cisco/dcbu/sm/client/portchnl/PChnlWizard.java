/*
 * Runs a Swing wizard that creates or edits a Fibre Channel port channel from links chosen on the
 * topology map. createPortChannel first calls getSelIsls, which checks every selected link and
 * collects the valid ones. It then builds the wizard in one of two ways: in context, with panels
 * preloaded from those links, or generic, starting at switch selection. The panels share state
 * through the wizard model under the string keys declared here. The static SNMP helpers build and
 * send the variable bindings the panels need.
 */
package com.cisco.dcbu.sm.client.portchnl;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class PChnlWizard extends JWizard {
    /**
     * These are keys into the wizard model that the panels read and write to pass peers, links,
     * mode and existing channels between steps, so every panel must use these same strings.
     */
    static final String _SelectedFabricPeer = "SEED_PEER";
    static final String _SelectedPeerA = "PEER_A";
    static final String _SelectedPeerB = "PEER_B";
    static final String _SelectedLinks = "ISL_LINKS";
    static final String _PchnlMode = "PCHNL_MODE";
    static final String _ExistingPchnlSw1 = "EXISTING_PCHNL_SW1";
    static final String _ExistingPchnlSw2 = "EXISTING_PCHNL_SW2";
    static final String _SelectedPChnl = "SEL_PCHNL";

    static final String DYNAMIC_PCHNL = "DYNAMIC_PCHNL";
    static final String AVAILABLE_LINKS = "AVAILABLE_LINKS";
    static final String FICON_ENABLED = "FICON_ENABLED";

    static final String PCHNL_NPV_MODE = "PCHNL_NPV_MODE";

    private static final boolean DEBUG_PCHNL = true;

    // Wizard mode: edit an existing port channel
    static final int _EditPchnl = 1;
    // Wizard mode: create a new port channel
    static final int _CreateNewPchnl = 2;

    /**
     * Header icon passed to the wizard panels, such as SelectFabricPanel, and loaded once when the
     * class initialises.
     */
    static ImageIcon _ImagePc = Util.loadIcon("icons/portchannel.gif");

    /**
     * The mode starts as create, and createPanels(selIsls) may switch it to edit when the first
     * selected link is already a port channel. A null list gives the generic flow.
     */
    private PChnlWizard(JFrame parent, List<AbstractModelObject> selIsls) {

	super(parent);

	setTitle("FC Port Channel Wizard" + ClientController.getInstance().getDialogFabricTitlePostfix());
	setSize(670, 550);
	setModelValue(_PchnlMode, new Integer(_CreateNewPchnl));
	if (selIsls == null) {
	    createPanels();
	} else {
	    createPanels(selIsls);
	}
	setLocationRelativeTo(getParent());
    }

    /**
     * This is the generic flow with no preselected links. Switch choice starts from the current
     * fabric's SNMP peer, and panels are added in the order the user steps through them.
     */
    void createPanels() {
	SnmpPeer fabricPeer = ClientController.getInstance().getFabric().getASnmpPeer();

	addPanel("select switches", new SelectPCSwitchPanel(fabricPeer, this));
	addPanel("select ISLs", new SelectPCISL(this));
	addPanel("create new port channel", new PortChannelPanel(this));
	first();
    }

    /**
     * An empty list falls back to the generic flow. Otherwise the first link alone decides NPV
     * mode, both peers and the fabric, because getSelIsls has already required that all links join
     * the same two switches. If the fabric or its seed switch is null, no panels are added.
     */
    void createPanels(List<AbstractModelObject> selIsls) {
	if (selIsls == null || selIsls.size() == 0) {

	    createPanels();
	    return;
	}
	AbstractModelObject lnk = selIsls.get(0);
	// An NpvLink maps its core switch to side A and its edge switch to side B, while an Isl uses
	// switch1 and switch2.
	boolean npvMode = (lnk instanceof NpvLink) ? true : false;
	SnmpPeer sw1 = npvMode ? ((NpvLink) lnk).getCoreSwitch().getPeer()
		: ((Isl) lnk).getSwitch1().getPeer();
	SnmpPeer sw2 = npvMode ? ((NpvLink) lnk).getEdgeSwitch().getPeer()
		: ((Isl) lnk).getSwitch2().getPeer();

	Fabric f = npvMode ? ((NpvLink) lnk).getCoreSwitch().getFabric()
		: ((Isl) lnk).getSwitch1().getFabric();

	if (f != null && f.getSeedSwitch() != null) {
	    SnmpPeer seed = f.getSeedSwitch().getPeer();

	    boolean isPrtChnl = npvMode ? (((NpvLink) lnk).isPortChannel())
		    : (((Isl) lnk).isPortChannel());

	    setModelValue(PCHNL_NPV_MODE, npvMode);

	    setModelValue(_PchnlMode, new Integer(isPrtChnl ? _EditPchnl
		    : _CreateNewPchnl));
	    SelectPCSwitchPanel swSelPnl = new SelectPCSwitchPanel(seed, sw1,
		    sw2, this, npvMode);
	    addPanel("select switches", swSelPnl);

	    // The chosen pair is stored so later steps can read it from the model.
	    setModelValue(_SelectedPeerA, sw1);
	    setModelValue(_SelectedPeerB, sw2);
	    // In the edit flow the order is switches, then add-to-existing, then ISL selection.
	    // first() followed by next() opens the add panel, and if its table of available port
	    // channels has any row, a second next() jumps straight to ISL selection.
	    if (isPrtChnl) {
		swSelPnl.refreshMode();
		setModelValue(_SelectedPChnl, lnk);
		AddPortChannelPanel apcPanel = new AddPortChannelPanel(this);
		addPanel("add ISLs to existing port channel", apcPanel);
		addPanel("select ISLs", new SelectPCISL(this));

		first();
		next();
		if (apcPanel._avlPchnl.getRowCount() > 0) {
		    next();
		}
	    } else {
		addPanel("select ISLs", new SelectPCISL(selIsls, this));
		addPanel("create new port channel", new PortChannelPanel(this));
		first();
		next();
	    }
	}
    }

    /**
     * Checks each link selected on the map and appends each accepted one to arLst. Any broken rule
     * throws an Exception whose message createPortChannel shows to the user. The rules cover: a
     * model that is not an Isl or NpvLink, an FCoE link, a port channel selected with other links,
     * an empty member list, a link that is down, an unmanageable switch, NPV versions that are too
     * old, 9020 or non-MDS switches, links not joining the same peer pair, and ends of differing
     * ifIndex type. It returns false only when the trunk feature check fails, and arLst then holds
     * the links accepted so far.
     */
    public static boolean getSelIsls(List<AbstractModelObject> arLst,
	    JFrame frame) throws Exception {

	ArrayList coll = SmMap.getSelectedMap().getSelectedLinks();

	Switch swA = null, swB = null;
	int i = 0;
	for (Iterator itr = coll.iterator(); itr.hasNext();) {
	    TopologyLink lnk = (TopologyLink) itr.next();

	    Object obLnk = lnk.getModel();
	    if (!((obLnk instanceof NpvLink) || (obLnk instanceof Isl))) {
		if (SnmpSession.isTrace()) {
		    DefaultLogger._DefLogger.info("Debug Port Channel:Link "
			    + lnk + " Model:" + obLnk);
		}
		throw new Exception(
			"Please select ISL link(s) between only two Cisco Storage Switches.\n");
	    }

	    if (obLnk instanceof Isl) {
		Isl isl1 = (Isl) obLnk;
		if (isl1.isFCoE()) {
		    throw new Exception("Port channel creation is not supported with FCoE link.\n");
		}
	    }

	    boolean isNpvLink = (obLnk instanceof NpvLink) ? true : false;

	    boolean isPortChnl = isNpvLink ? (((NpvLink) obLnk).isPortChannel())
		    : (((Isl) obLnk).isPortChannel());

	    // A port channel may be edited only when it is the sole selection. For example, a channel
	    // plus one ISL gives a size of 2 and is rejected.
	    if (isPortChnl && coll.size() != 1) {
		if (DefaultLogger._DefLogger.isDebugEnabled()) {
		    DefaultLogger._DefLogger.info("Debug Port Channel:Link "
			    + obLnk + " Size:" + coll.size());
		}
		throw new Exception(
			"Please select a single port channel for editing.");
	    }

	    if (isPortChnl) {
		List lnksPc = isNpvLink ? (((NpvLink) obLnk).getPCMemberLinks())
			: (((Isl) obLnk).getPCMemberLinks());
		if (null == lnksPc || lnksPc.size() < 1) {
		    if (lnksPc == null) {
			DefaultLogger._DefLogger
				.debug("Debug Port Channel:Null lnksPC");
		    } else {
			DefaultLogger._DefLogger.info("Debug Port Channel:lnksPc size " + lnksPc.size());
		    }

		    throw new Exception(
			    "The selected port channel member list is empty.");
		}
	    }

	    if (!((AbstractModelObject) obLnk).isPresent()) {

		DefaultLogger._DefLogger
			.info("Debug Port Channel:islLnk.isPresent() "
				+ ((AbstractModelObject) obLnk).isPresent());
		throw new Exception(
			"One of the selected links is down.  Please select only links which are up.");
	    }

	    // Sides A and B use the same core/edge versus switch1/switch2 mapping as createPanels, so
	    // the comparisons below line up.
	    Switch swIA = isNpvLink ? ((NpvLink) obLnk).getCoreSwitch()
		    : ((Isl) obLnk).getSwitch1();
	    Switch swIB = isNpvLink ? ((NpvLink) obLnk).getEdgeSwitch()
		    : ((Isl) obLnk).getSwitch2();
	    if (swIA.isManageable() && swIB.isManageable()) {
		if(isNpvLink){
		    if( ( (swIA.isNpvEnabled() && swIA.isN5K() && !swIA.isVersionGreaterThanEqual("4.2(1)")) ||
			   (swIB.isNpvEnabled() && swIB.isN5K() && !swIB.isVersionGreaterThanEqual("4.2(1)")) )){
			   // N5k supports NPV Port Channel with 4.2(1) version and above
			throw new Exception("Port Channel creation is supported for Cisco Nexus 5000 NPV switches with version 4.2(1) or later");
		    }else if(  ((swIA.isNpvEnabled() && !swIA.isVersionGreaterThanEqual("4.1(3)")) ||
			   (swIB.isNpvEnabled() && !swIB.isVersionGreaterThanEqual("4.1(3)")) ) ){
			   // MDS supports NPV Port Channel with 4.1(3) version and above
			throw new Exception("Port Channel creation is supported for Cisco MDS NPV switches with version 4.1(3) or later");
		     }
		}

		// The first link fixes the switch pair and is checked for switch type. After that i stays
		// 1, so every later link only has to match that pair by peer address, in the same
		// direction.
		if (i == 0) {
		    swA = swIA;
		    swB = swIB;
		    if (swA.isQuail() || swB.isQuail()) {
			if (DefaultLogger._DefLogger.isDebugEnabled()) {
			    DefaultLogger._DefLogger.info("Debug Port Channel:swA.isQuail() "
				    + swA.isQuail()
				    + "  swB.isQuail():"
				    + swB.isQuail());
			}
			throw new Exception(
				"Port Channel cannot be created between 9020 switches.");
		    }

		    if (!swA.isMDS() || !swB.isMDS()) {
			if (DefaultLogger._DefLogger.isDebugEnabled()) {
			    DefaultLogger._DefLogger
				    .info("Debug Port Channel:swA.isMDS() "
					    + swA.isMDS() + "  swB.isMDS():"
					    + swB.isMDS());
			}
			throw new Exception(
				"Port Channel can only be created/Edited between only two CISCO storage switches.");
		    }
		    i++;
		} else {

		    Switch swAT = isNpvLink ? ((NpvLink) obLnk).getCoreSwitch()
			    : ((Isl) obLnk).getSwitch1();
		    Switch swBT = isNpvLink ? ((NpvLink) obLnk).getEdgeSwitch()
			    : ((Isl) obLnk).getSwitch2();
		    if (!(swAT.getPeer().getAddress()
			    .equals(swA.getPeer().getAddress()) && swBT.getPeer()
			    .getAddress().equals(swB.getPeer().getAddress()))) {

			if (DefaultLogger._DefLogger.isDebugEnabled()) {
			    DefaultLogger._DefLogger.info("Debug Port Channel:swAT.getPeer() "
				    + swAT.getPeer()
				    + "  swA.getPeer():"
				    + swA.getPeer()
				    + " swBT.getPeer() "
				    + swBT.getPeer()
				    + "  swB.getPeer():" + swB.getPeer());
			}
			throw new Exception(
				"Please select ISL link(s) between only two Cisco Storage Switches.\n");
		    }
		}

		int prtFrom = isNpvLink ? ((NpvLink) obLnk).getFPortIfIndex()
			: ((Isl) obLnk).getIfIndex1();
		int prtTo = isNpvLink ? ((NpvLink) obLnk).getNpPortIfIndex()
			: ((Isl) obLnk).getIfIndex2();

		// Both ends must have the same ifIndex type, and a mismatch is reported as a port already
		// being a port-channel member.
		if (IfIndexUtil.getType(prtFrom) != IfIndexUtil
			.getType(prtTo)) {
		    if (DefaultLogger._DefLogger.isDebugEnabled()) {
			DefaultLogger._DefLogger
				.info("Debug Port Channel:IfIndexUtil.getType(islLnk.getIfIndex1()) "
					+ IfIndexUtil
						.getType(prtFrom)
					+ "  IfIndexUtil.getType(islLnk.getIfIndex2()):"
					+ IfIndexUtil
						.getType(prtTo));
		    }
		    throw new Exception(
			    "A port of selected links is already \n member of port channel");
		}
		// i is already 1 here for every link, including the first, so each NPV link triggers an
		// SNMP query of its core switch. An SNMP failure propagates as SnmpException and is shown
		// as an error.
		if(i==1 && isNpvLink) {
		    Switch coreSw = ((NpvLink) obLnk).getCoreSwitch();
		    if(!isEvfpHostEnabled(coreSw.getSnmpPeer())) {
			JOptionPane.showMessageDialog(frame,
			"The feature fport-channel-trunk feature should be enabled on " + coreSw + " to create a NP port channel. \n" +
			"Port Channel creation may fail.", "NP Channel", JOptionPane.ERROR_MESSAGE);
		    return false;
		    }
		}
		arLst.add((AbstractModelObject) obLnk);
	    } else {
		if (DefaultLogger._DefLogger.isDebugEnabled()) {
		    DefaultLogger._DefLogger
			    .info("Debug Port Channel:swIA.isManageable() "
				    + swIA.isManageable() + "  swIB.isManageable():"
				    + swIB.isManageable());
		}
		throw new Exception(
			"One of the switches connected to selected ISLs is down or unmanageable.");
	    }
	}
	return true;
    }

    /**
     * launchInContext chooses between preloading the validated links and the generic flow, which
     * ignores them. Any exception from validation or construction is shown in an error dialog and,
     * when SNMP tracing is on, logged with its stack.
     */
    public static void createPortChannel(JFrame frame, boolean launchInContext) {
	try {
	    List<AbstractModelObject> arLst = new ArrayList<AbstractModelObject>();
	    boolean createPchnlWiz = getSelIsls(arLst, frame);
	    if (createPchnlWiz) {
		PChnlWizard wiz;
		if (launchInContext) {
		    wiz = new PChnlWizard(frame, arLst);
		} else {
		    wiz = new PChnlWizard(frame, null);
		}
		wiz.setVisible(true);
	    }
	}catch (Exception ex) {
	    Util.errorMessage(frame, ex);
	    if (SnmpSession.isTrace()) {
		DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
	    }
	}
    }



    /**
     * For each selected row, element 0 is a WizIslLink. A portChannelGrpIfAutoCreation binding,
     * indexed by that side's ifIndex, is added only where the side's current auto flag differs
     * from enable, with value 1 to enable and 2 otherwise. For example, with enable true,
     * _autoPChnl1 true and _autoPChnl2 false, nothing goes to vbLs1 and one binding with value 1
     * goes to vbLs2. A null or empty selIsls leaves both lists unchanged.
     */
    static void buidAutoPcModeVbl(Array selIsls, VarBindList vbLs1,
	    VarBindList vbLs2, boolean enable) {
	if (selIsls != null && selIsls.size() > 0) {
	    int[] autoPchnlOid = MibNode.get("portChannelGrpIfAutoCreation")
		    .getOid();
	    Object[] selDat = (Object[]) selIsls.elementAt(0);
	    for (int i = 0; i < selIsls.size(); i++) {
		selDat = (Object[]) selIsls.elementAt(i);
		WizIslLink wizLnk = (WizIslLink) selDat[0];
		if ((wizLnk._autoPChnl1 && !enable)
			|| (!wizLnk._autoPChnl1 && enable)) {
		    vbLs1.add(autoPchnlOid, wizLnk.getIfIndex1(), new SnmpInt(
			    enable ? 1 : 2));
		}
		if ((wizLnk._autoPChnl2 && !enable)
			|| (!wizLnk._autoPChnl2 && enable)) {
		    vbLs2.add(autoPchnlOid, wizLnk.getIfIndex2(), new SnmpInt(
			    enable ? 1 : 2));
		}
	    }
	}
    }

    /**
     * Sends all bindings as one SET request with a 25-second timeout through peer.setFrag, and
     * sends nothing for an empty list. Failures reach the caller as SnmpException.
     */
    static void handleSnmpSetFragError(SnmpPeer peer, VarBindList vbl)
	    throws SnmpException {
	if (vbl.size() > 0) {
	    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);
	    pdu.setTimeout(25 * 1000);
	    peer.setFrag(pdu);
	}
    }

    /**
     * Issues a single GET for the feature status and compares the first returned value.
     */
    static boolean isEvfpHostEnabled(SnmpPeer peer) throws SnmpException {
	VarBindList vbLs = new VarBindList();
	SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());

	// feature index 68 is fport-channel-trunk; status 2 means enabled
	pdu.addVar(new SnmpOID(MibNode.get("cfcFeatureCtrlOpStatus").getOid(), 68));
	pdu = peer.send(pdu);
	return pdu.getVariables().intValue(0) == 2;
    }

    /**
     * Opens the generic flow in a blank frame; that flow reads the fabric and title postfix from
     * ClientController.
     */
    public static void main(String[] param) {
	PChnlWizard wiz = new PChnlWizard(new JFrame(), null);
	wiz.setVisible(true);
    }

}
