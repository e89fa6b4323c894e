package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.SystemAttrIf;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.Summary;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.SaveConfiguration;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_1_Inagua_TH;
import com.cisco.dcbu.dmdb.andiamo.elements.EthPort;
import com.cisco.dcbu.dmdb.andiamo.elements.Port_Chester;
import com.cisco.dcbu.dmdb.andiamo.elements.Port_Inagua;
import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;
import com.cisco.dcbu.dmdb.andiamo.elements.mds9020.Port;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.VsanUtil;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntHashMap;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

/**
 * Base for a switch model in the device view. The label, VSAN filter and dialog fields below are
 * static, so all instances share one selection and one set of visible ports.
 */
public abstract class DmSystem implements SystemAttrIf, IfIndexIf {

    /**
     * Each pair holds the lowest and highest logical FICON port numbers for a model. These ranges
     * must match the hex strings in getFiconPortLogicRange; for example, 128..153 is "80..99".
     */
    private static final int[] FICONPORT_9506_LOGIC_RANGE = new int[]{128,153};
    private static final int[] FICONPORT_9509_LOGIC_RANGE = new int[]{224,249};
    private static final int[] FICONPORT_9513_LOGIC_RANGE = new int[]{224,249};
    private static final int[] FICONPORT_9120_LOGIC_RANGE = new int[]{20,45};
    private static final int[] FICONPORT_9140_LOGIC_RANGE = new int[]{40,65};
    private static final int[] FICONPORT_9502_LOGIC_RANGE = new int[]{64,89};
    private static final int[] FICONPORT_9134_LOGIC_RANGE = new int[]{34,59};

    static SaveConfiguration _SaveConfiguration;
    public static Summary _SummaryPanel;
    public static AutoSave _AutoSave;
    static MyVsanMenuButton _vsanMemberMenuButton;
    /**
     * Keyed by ifIndex. It is only consulted when a VSAN is selected.
     */
    static IntHashMap _portsInView =  new IntHashMap();
    /**
     * 0 means no VSAN is selected and every port is shown.
     */
    static int _selectedVsan = 0;

    /** Default background color. */
    public static Color _bg = MDS_BG;
    /** Default foreground color. */
    public static Color _fg = MDS_FG;

    /** Shows the Save Configuration dialog and returns whether it was cancelled. */
    public static boolean SaveConfig(JFrame parent, SnmpPeer peer, boolean showConfirmationDlg) {
        // A new dialog is built on each call. The static field keeps only the latest one, which is
        // read for the cancel result.
        _SaveConfiguration = new SaveConfiguration(parent, peer, 
                2, false, showConfirmationDlg);
        _SaveConfiguration.setVisible(true);
        return _SaveConfiguration.isCancel();
    }

    /**
     * The count is one past the top of the model's logical range. For example, on a 9506, 128 + 10
     * + 16 = 154, and the range ends at 153. Models not matched here, including the 9124 FICON
     * case, get 90.
     */
    public static int getFiconPortTotalNum() {
        if (DmId.is9506(Discover.getSysObjectID()))
            return 128 + 10 + 16;
        if (DmId.is9509(Discover.getSysObjectID()))
            return 224 + 10 + 16;
        if (DmId.is9513(Discover.getSysObjectID()))
            return 224 + 10 + 16;
        if (DmId.is9100(Discover.getSysObjectID()))
            return DmId.is9120(Discover.getSysObjectID()) ? 40 + 6 : 60 + 6;
        return 80 + 10;
    }

    /**
     * These are the hex forms of the ranges in getFiconPortLogicMinMax. For example, "E0..F9" is
     * 224..249 and "22..3B" is 34..59. Unmatched models get "40..59", which is 64..89.
     */
    public static String getFiconPortLogicRange() {
        if (DmId.is9506(Discover.getSysObjectID()))
            return "80..99";
        if (DmId.is9509(Discover.getSysObjectID()))
            return "E0..F9";
        if (DmId.is9513(Discover.getSysObjectID()))
            return "E0..F9";
        if (DmId.is9100(Discover.getSysObjectID()))
            return DmId.is9120(Discover.getSysObjectID()) ? "14..2D" : "28..41";

       if (DmId.is9124SupportFICON(Discover.getSysObjectID())) return "22..3B";  
        return "40..59";
    } 

    /**
     * Marks every FICON port number from the switch's total up to 253, and 255, as prohibited.
     */
    public static void serReserveProhibitedBit(SnmpString prohibited) {
        // The prohibited bitmap is changed in place. For a 9506, bits 154 through 253 are set. Bit
        // 254 is left as it is, and bit 255 is set after the loop.
        for (int i = getFiconPortTotalNum(); i < 254; i++)  {
            SnmpString.setBitBase0(prohibited.getValue(), i);
        }

        SnmpString.setBitBase0(prohibited.getValue(), 255);
    }
    
    public static int[] getFiconPortLogicMinMax() 
    {
        if (DmId.is9506(Discover.getSysObjectID()))
            return FICONPORT_9506_LOGIC_RANGE;
        if (DmId.is9509(Discover.getSysObjectID()))
            return FICONPORT_9509_LOGIC_RANGE;
        if (DmId.is9513(Discover.getSysObjectID()))
            return FICONPORT_9513_LOGIC_RANGE;
        if (DmId.is9100(Discover.getSysObjectID()))
            return DmId.is9120(Discover.getSysObjectID()) ? FICONPORT_9120_LOGIC_RANGE : FICONPORT_9140_LOGIC_RANGE;
        if (DmId.is9124SupportFICON(Discover.getSysObjectID()))
            return FICONPORT_9134_LOGIC_RANGE;
        return FICONPORT_9502_LOGIC_RANGE;
    } 

    /**
     * reverse the logical labeling of ports in physical view
     */
    public static void toggleLabels(JFrame parent, SnmpPeer peer) {
        // Zero means FICON labels are showing, so the toggle switches to interface labels. Any
        // other value switches back to FICON labels.
        if (PhysicalView._LabelPort == 0) {
            PhysicalView._LabelPort = 1;
            showPortLabelsAsIf(parent, peer);
        } else {
            PhysicalView._LabelPort = 0;
            showPortLabelsAsFICON(parent, peer);
        }
    }

    /**
     * Labels the ports with their FICON port numbers, or with interface
     * numbers when FICON is not enabled.
     */
    public static void showPortLabelsAsFICON(JFrame parent, SnmpPeer peer) {
        FiconPortByIfIndexCache cache = FiconPortByIfIndexCache.getInstance(
                peer);
        // The cache is rebuilt each time, so labels reflect the switch's current FICON state.
        cache.buildCache(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
        if (!cache.getIsFiconEnabled()) {
            showPortLabelsAsIf(parent, peer);
            return;
        }
        PhysicalView view = (PhysicalView) DeviceManager.getInstance().getView();
        // Without an offscreen image there is nothing to draw on, and the labels are left
        // unchanged.
        if (view.getOffscreenImage() == null)
            return;
        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(com.cisco.dcbu.dmdb.andiamo.elements.Port._ModeFont);
        Array elements = view.getElements();
        for (int i = elements.size() - 1; i >= 0; --i) {
            PhysicalElement e = (PhysicalElement)elements.elementAt(i);
            if (e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port) {
                Rectangle r = e.getRect();
                g.setColor(_bg);
                // The old label strip is cleared for every port. Ports hidden by the VSAN filter
                // therefore end up with no label, not a stale one.
                g.fillRect(r.x, r.y-7, 18, 7);
                // A selected VSAN of 0 means no filter. Otherwise only ports whose ifIndex is in
                // _portsInView are labelled.
                if (_selectedVsan == 0 ||
                        (_portsInView != null && _portsInView.get(e.getIndex()[0]) != null)) {
                    g.setColor(_fg);
                    g.drawString(
                            SnmpFiconPort.toString(
                                    cache.getFiconPort(e.getIndex()[0])),
                            r.x + 4, r.y);
                }
            }
        }
        g.dispose();
        view.repaint();
    }

    public static void showPortLabelsAsIf(JFrame parent, SnmpPeer peer) {
	showPortLabelsAsIf(parent, peer, false);
    }

    public static void showPortLabelsAsIf(JFrame parent, SnmpPeer peer, boolean isQuail) {
	PhysicalView view = (PhysicalView) DeviceManager.getInstance().getView();
        if (view.getOffscreenImage() == null)
            return;
        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(com.cisco.dcbu.dmdb.andiamo.elements.Port._ModeFont);
        Array elements = view.getElements();
        for (int i = elements.size() - 1; i >= 0; --i) {
	    PhysicalElement e = (PhysicalElement)elements.elementAt(i);
	    if (isQuail) {
                // This is the mds9020 Port type, not the elements Port tested in the other
                // branches. Its second index is shown as the label.
                if (e instanceof Port) {
                    Rectangle r = e.getRect();
                    g.setColor(_bg);
                    g.fillRect(r.x, r.y-7, 18, 7);
		    int port = e.getIndex()[1];
		    // A larger offset pushes single-digit labels right so they line up with two-digit
		    // ones.
		    int offset = port < 10 ? 8 : 4;
		    g.setColor(_fg);
		    g.drawString(Integer.toString(port), r.x + offset, r.y);
                }
	    } else if (DmId.isOregon(Discover.getSysObjectID()) &&
                    ((e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port) || (e instanceof EthPort))) {
                int port = 0;
                // Satellite uplink ports take their number straight from the ifIndex, minus one,
                // instead of through ifIndex2Port.
                if (e instanceof SatUplinkPort) {
                    port = e.getIndex()[0] - 1;
                } else
                    port = Discover.getRoot().ifIndex2Port(e.getIndex()[0]);
                // port < 9 means the shown label (port + 1) has one digit.
                int offset = port < 9 ? 6 : 2;
                Rectangle r = e.getRect();
                // Labels are 1-based. Port 0 is drawn as "1" above the row, and port 1 as "2"
                // below it.
                if ((port + 1) % 2 == 0) {
                    /*
                     * Even port # is below the ports
                     */
                    g.setColor(_bg);
                    g.fillRect(r.x, r.y + 17, 18, 7);
                    g.setColor(_fg);
                    g.drawString(Integer.toString(port + 1), r.x + offset, r.y + 24);
                } else {
                    /*
                     * Odd port # is above the ports.
                     */
                    g.setColor(_bg);
                    g.fillRect(r.x, r.y - 9, 18, 7);
                    g.setColor(_fg);
                    g.drawString(Integer.toString(port + 1), r.x + offset, r.y - 2);
                }
            } else if (e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port) {
                Rectangle r = e.getRect();
                if (_selectedVsan == 0 ||
                        (_portsInView != null && _portsInView.get(e.getIndex()[0]) != null)) {
                    int port = Discover.getRoot().ifIndex2Port(e.getIndex()[0]);
                    int offset = port < 10 ? 6 : 2;
                    // Chester and Inagua ports show the raw port number. Other ports show port +
                    // 1.
                    if (e instanceof Port_Chester) {
                        boolean isBay = !((Port_Chester)e).isExternalPort();
                        offset = port < 9 ? 6 : 10;
                        // Bay ports are labelled to their left, and external ports above.
                        if (isBay) {
                            g.setColor(_bg);
                            g.fillRect(r.x - 8, r.y, 9, 7);
                            g.setColor(_fg);
                            g.drawString(Integer.toString(port),
                                    r.x - offset, r.y + 7);
                        } else {
                            g.setColor(_bg);
                            g.fillRect(r.x, r.y - 10, 18, 9);
                            g.setColor(_fg);
                            g.drawString(Integer.toString(port), r.x + offset, r.y - 2);
                        }
                    } else if (e instanceof Port_Inagua) {
                        e.getParent();
                        boolean isHorizontal = e.getParent() instanceof Chassis_1_Inagua_TH;
                        boolean isBay = !((Port_Inagua)e).isExternalPort();
                        if (isBay) {
                            g.setColor(_bg);
                            g.fillRect(r.x - 8, r.y, 9, 7);
                            offset = port < 9 ? 4 : 8;
                            g.setColor(_fg);
                            g.drawString(Integer.toString(port),
                                    r.x - offset, r.y + 7);
                        } else if (isHorizontal) {
                            g.setColor(_bg);
                            g.fillRect(r.x, r.y - 10, 18, 9);
                            g.setColor(_fg);
                            g.drawString(Integer.toString(port), r.x + offset, r.y - 2);
                        }else {
                            g.setColor(_bg);
                            g.fillRect(r.x + 17, r.y + 3, 9, 9);
                            offset = port < 9 ? 20 : 16;
                            g.setColor(_fg);
                            g.drawString(Integer.toString(port), r.x + offset, r.y + 11);
                        }
                    }
                    if (!(e instanceof Port_Inagua) && !(e instanceof Port_Chester)) {
                        offset = port < 9 ? 6 : 2;
                        g.setColor(_bg);
                        g.fillRect(r.x, r.y - 7, 18, 7);
                        g.setColor(_fg);
                        g.drawString(Integer.toString(port + 1), r.x + offset, r.y);
                    }
                }
	    }
        }
        g.dispose();
        view.repaint();
    }

    /**
     * Draw each Port element's FICON mode representation.
     */
    public static void drawFiconMode(Array ch_cu_Ports) {
	// Auto-save follows the FICON state already in the cache. The cache is not rebuilt here.
	_AutoSave.enable(
                FiconPortByIfIndexCache.getInstance(Discover.getPeer()).
                getIsFiconEnabled());
	PhysicalView view = (PhysicalView) DeviceManager.getInstance().getView();
	Array elements = view.getElements();
	// The list is flat pairs of ifIndex and FICON mode, so it must hold an even number of entries.
	// Only the first matching Port gets the mode.
	for (int i = 0; i < ch_cu_Ports.size(); i += 2) {
	    int ifIndex = ((Integer)ch_cu_Ports.elementAt(i)).intValue();
	    int type = ((Integer)ch_cu_Ports.elementAt(i + 1)).intValue();
	    for (int j = elements.size() - 1; j >= 0; --j) {
		PhysicalElement e = (PhysicalElement)elements.elementAt(j);
		if (e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port && e.getIndex()[0] == ifIndex) {
		    com.cisco.dcbu.dmdb.andiamo.elements.Port p = (com.cisco.dcbu.dmdb.andiamo.elements.Port) e;
		    p.setFiconMode(type, view);
		    break;
		}
	    }
	}
	view.repaint();
    }
    /**
     * Gets the switch WWN.
     */
    public static byte[] getSwitchWWN(SnmpPeer peer) {
	try {
	    SnmpPDU pdu = new SnmpPDU((byte)-96, new VarBindList());
	    pdu.addNull(new SnmpOID(MibNode.get("cffFcFeElementName").getOid(), 0));
	    SnmpPDU resp = peer.send(pdu);
	    // A value of "n/a" and any SNMP failure both give null. Callers must handle a missing WWN.
	    if (resp.getVar(0).toString().equalsIgnoreCase("n/a"))
		return null;
	    return resp.getVariables().byteValue(0);
	} catch (SnmpException ex) {
	    return null;
	}
    }

    public static int getSelectedVsan() {
	return _selectedVsan;
    }

    /**
     * Returns an Object array containing short StringS of the Legend meanings.
     * @return LegendChars An Object array containing StringS for the Legend.
     */
    public Object[] getLegends() {
        Object LegendChars[] =
        {
            "X   - Link Failure",
            "E   - ISL",
            "TE - Multi-VSAN ISL",
            "F   - Host/Storage",
            "FL - F Loop",
            "I   - iSCSI",
            "SD - Span Destination",
            "CH - Channel",
	    "CU - Control Unit",
            "NP - Proxy N-Port (NPV Mode)",
            "TNP - Trunking NP port (NPV Mode)",
            "TF - Trunking F-Port"
        };
        return LegendChars;
    }

    public static boolean hasIPS() {
	return hasType(6) || hasType(24) || hasType(22) || hasType(27) ||
	    hasType(39) || hasType(41) || hasType(44);
    }

   public static boolean has14Plus2() {
          return hasType(22) ||hasType(27);
    }

    /**
     * This menu button allows filtering of the ports based on port ownership.
     *
     * The states are All, Owned, Unowned.
     */
    class PortReserveMenuButton extends MenuButton {

	SnmpPeer _peer;
	int _type = 0;
	IfIndexIf _switch;

        private final static String PORTS_ALL = "All";
        private final static String PORTS_RESERVED = "Owned";
        private final static String PORTS_UNRESERVED = "Unowned";

        private final static String PORT_RESERVE = "PORT_RESERVE";

        private String[] items = {PORTS_ALL, PORTS_RESERVED, PORTS_UNRESERVED};

        /**
         * The entries for 16 through 18 hold -1 in place of a mode number.
         */
        private final int [] portModeMap = {0,1,2,3,4,5,6,7, 8, 9,10,11,
                              12,13,14,15, -1, -1, -1 ,
                              19, 20, 21};

        public PortReserveMenuButton(SnmpPeer peer, IfIndexIf sw) {
            // Initializes the MenuButton with an empty JMenu. The empty menu is populated below.
            super(new JMenu());

            _peer = peer;
            _switch = sw;


            // Method in MenuButton that populates the menu with items.
            buildMenu(items);

            // Specifies the margins of the button
            setMargin(new Insets(2, 2, 2, 2));

            // Sets the button label.
            setText("Ports All");
            setToolTipText("Filter Ports By Reserved/Unreserved");

            // Sets the action command to PORT_RESERVE.
            setActionCommand(PORT_RESERVE);

            // Places the button text to the left of the button icon.
            setHorizontalTextPosition(SwingConstants.LEFT);
        }

        public void setPeer(SnmpPeer peer) {
            _peer = peer;
        }
	
	public void actionPerformed(ActionEvent e) {
            // The Chester check is done before the menu action is processed.
            boolean isChester = DmId.isChester(Discover.getSysObjectID());
            super.actionPerformed(e);
            if (e.getSource() instanceof JMenuItem) {
                // Any ownership filter resets the VSAN button label, since both filters drive the
                // same view.
                _vsanMemberMenuButton.setText("VSAN All");

                try {
                    FiconPortByIfIndexCache cache = FiconPortByIfIndexCache.getInstance(
                            Discover.getPeer());
                    cache.buildCache(Discover.isSysVersionGreaterThanEqual("3.0(0)"));

                    if (DeviceManager.getInstance().showingPhysicalView()) {
                        boolean all = ((JMenuItem)e.getSource()).getText().
                                equals(PORTS_ALL);
					    boolean reserved = ((JMenuItem)e.getSource()).getText().
						    equals(PORTS_RESERVED);
					    boolean unreserved = ((JMenuItem)e.getSource()).getText().
						    equals(PORTS_UNRESERVED);

					    String selection = ((JMenuItem) e.getSource()).getText();

					    setText("Ports " + selection);

                        PhysicalView view = (PhysicalView) DeviceManager.
                                getInstance().getView();
                        Array elements = view.getElements();
                        int[] cardTypes = new int[0];
                        for (int x = 0; x < elements.size(); x++) {
                            PhysicalElement element =
                                    (PhysicalElement) elements.elementAt(x);
                            // If the view holds several chassis, only the last one's card types
                            // are used.
                            if (element instanceof Chassis) {
                                cardTypes = ((Chassis) element).getCardTypes();
                            }
                        }

                        // Both arrays are overwritten for each occupied slot.
                        byte[] bitmap = null;
			byte[] bitmap3 = null;
			boolean portOwned = false;

                        // Member bits from all cards are collected into this one list before the
                        // view is updated.
                        SnmpString members = new SnmpIntList(new byte[144],
                                        Discover.getRoot());
                        int cardNum = 0;

                        for (int y = 0; y < cardTypes.length; y++) {
                            if (cardTypes[y] > 0) { // skip empty slots
                                // Slot y is addressed as card number 16 + 6 + y. Slots whose card
                                // type is zero or negative are not queried, so their ports never
                                // enter the member list.
                                cardNum = 16 + 6 + y;

				VarBindList vbl = new VarBindList();
                                int [] indices = new int [] {cardNum, 1};
				vbl.add(new SnmpVarBind(
							new SnmpOID(
								MibNode.get("cieInterfacesIndex").getOid(),
								indices)));
				vbl.add(new SnmpVarBind(
							new SnmpOID(
								MibNode.get("cieInterfaceOwnershipBitmap").getOid(), indices)));
				SnmpPDU resp = new SnmpPDU((byte) -96, vbl);

                                resp = Discover.getInstance().getPeer().set(resp);

                                VarBindList varBindList = resp.getVariables();
                                int offset = 0;
                                // interface indices of the card, four bytes each
                                bitmap = varBindList.byteValue(offset);
                                // one ownership bit per interface
                                bitmap3 = varBindList.byteValue(offset+1 );

                                new SnmpBitmap(bitmap3);
                                SnmpBitmap.toString(bitmap3, true);
                                int i=0;
                                int x1=0;
                                if(bitmap.length != 0 && bitmap3.length != 0)
                                {
                                    int n = 0;
                                    // The i <= length-4 bound means a trailing partial group of
                                    // fewer than four bytes is never read. The interface count n
                                    // is advanced for every group, found or not, so ownership bit
                                    // n stays aligned with the nth ifIndex in the list.
                                    while(i < bitmap.length && i <= (bitmap.length-4) && x1 <= (bitmap3.length-1))
                                    {
                                        // assemble the little-endian ifIndex; masking drops the byte sign extension
                                        int vId =((bitmap[i+3] & 0xff) << 24) + ((bitmap[i+2] & 0xff) << 16) +
                                            ((bitmap[i+1] & 0xff) << 8) + (bitmap[i] & 0xff); 

                                        PhysicalElement elm = view.find(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, vId);

                                        if (elm != null && elm instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port ) {
                                            // The ownership bitmap is zero-based, while the debug
                                            // output counts ports from 1.
                                            portOwned = SnmpString.getBitBase0(bitmap3,n);
                                            System.out.print(" port " + (n+1) + " owned = " + portOwned);

                                            if (all || (portOwned && reserved) || (!portOwned && unreserved)) {
						int c = Discover.getRoot().ifIndex2Card(vId);
						int pt = Discover.getRoot().ifIndex2Port(vId);
						// Bay ports are set 16 cards higher in the member bitmap, so a bay port
						// and an external port with the same card and port number set different
						// bits.
						if (isChester && !IfIndexUtil.isExternalPort4Chester(vId)) { // is bay 
						    c += 16;
						}
						VsanUtil.setBit(members.getValue(), c, pt);
                                            }
                                        }
                                        else {                                                 
                                            // Interfaces that match some other AbstractPort are
                                            // skipped without a log line. Only an ifIndex with no
                                            // element at all is logged.
                                            elm = view.find(AbstractPort.class, vId);
                                            if (elm == null) {
                                                DefaultLogger._DefLogger.debug("portOwner port not found : "+ vId);
                                            }
                                        }
                                        i=i+4;
                                        n++;
                                    }
                                }
                            }
                        }

                        // The filtered member list replaces the current port view. The return
                        // skips the summary refresh, which only runs when the physical view is not
                        // showing.
                        DmSystem.this.updateView(members, all, null);
                        return;
                    }
                    _SummaryPanel.update();
                }
                catch (SnmpException ex) { ex.printStackTrace(); }
            }
	}
    }
}
