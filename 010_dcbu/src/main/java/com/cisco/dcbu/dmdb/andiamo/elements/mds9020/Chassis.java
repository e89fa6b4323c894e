package com.cisco.dcbu.dmdb.andiamo.elements.mds9020;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.System9020;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * One-card chassis. Its only status poll is connUnitTableChangeTime, and any change to it forces a
 * rediscovery.
 */
public class Chassis extends PhysicalElement implements ActionListener {
    
    /**
     * Static, so every Chassis shares one menu, built on the first request.
     */
    static JPopupMenu _Menu;
    
    final Class _Children[] = {
        MgmtPort.class,
        
        Card.class, 
        SnmpStatusLED.class};

    static final int _CardPos[][] = {
        {79, 25},  
    };

    static final int _MgmtPos[][] = {
        { 52, 48 }, 
    };

    static final int _SnmpStatusLEDPos[][] = {
        { 7, 36 }, 
    };

    static Class _CardClass[];
    static int _CardType[];
                                
    static int[][] _CardIndex;
    static int[][] _UnSupportCardIndex;
    public SnmpVar[] _cardStatus;

    static final int[] _connUnitTableChangeTimeOid = MibNode.get("connUnitTableChangeTime").getOid();
    
    /**
     * value of the connUnitTableChangeTime attribute, used
     * for hot swap recovery
     */
    private long _connUnitTableChangeTime;
    

    // *** IPhysicalElement ***

    public Class[] getChildren() {
        return _Children;
    }

    public int[][] getChildPos(Class child) {
        if (child == MgmtPort.class)
            return _MgmtPos;
        else if (child == SnmpStatusLED.class)
            return _SnmpStatusLEDPos;
        else
            return _CardPos;
    }

    /**
     * Each request for Card subclasses first reruns full card discovery. That refreshes the static
     * card tables and System9020's unit and card ids.
     */
    public Class[] getChildSubclass(Class child) throws Exception {
        if (child == Card.class) {
            // do full discovery of installed cards
            discoverCards();
        }

        return super.getChildSubclass(child);
    }

    /**
     * Provide number of slot to the view
     *
     * @return the number of slot
     */
    public int getNumberOfSlot() {
        return _CardPos.length;
    }
    
    Class[] discoverCards() throws Exception {
        return discoverCards(_CardPos.length);
    }
    
    /**
     * Get the number of card for this device
     * Get the changeTime and update connUnitTableChangeTime 
     * Build the index of the card   
     * Build the class information for the card
     *
     * @return  null
     */
    Class[] discoverCards(int numCards) throws Exception {
        // The card tables are static and recreated on every discovery. Only slot 0 is filled
        // below, so any other slots keep index {0} and a null class.
        _CardIndex = new int[numCards][1];
        _UnSupportCardIndex = new int[numCards][1];
        _CardClass = new Class[numCards]; 
        _CardType = new int[numCards]; 
        _UnSupportCardIndex = new int[numCards][1];
        
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        SnmpPDU resp;
        // The response is read by position: 0 is the element name, 1 is the module capacity, 2 is
        // the change time. Keep this order.
        pdu.addNull(new SnmpOID(MibNode.get("fcFeElementName").getOid(), new int[] {0}));
        pdu.addNull(new SnmpOID(MibNode.get("fcFeModuleCapacity").getOid(), new int[] {0}));
        pdu.addNull(new SnmpOID(MibNode.get("connUnitTableChangeTime").getOid(), new int[] {0}));
	    boolean foundCard = false;
        int cardId = 0;
        
        try {
            resp = Discover.getPeer().send(pdu);            	        
            
            // element name, module capacity and table change time (type 5: no such object)
            if (resp.getVariables().size() == 0 || 
                    resp.getVariables().get(0).getVar().getType() == SnmpVar.NULL ||
                    resp.getVariables().get(1).getVar().getType() == SnmpVar.NULL || 
                    resp.getVariables().get(2).getVar().getType() == SnmpVar.NULL ||
                    (!(resp.getVar(0) instanceof SnmpString) && resp.getVariables().intValue(1) != 0)) {
                throw new SnmpException("We could not find any supervisor or line cards.\n" +
                    "Please wait until they boot-up and then rediscover.");
            }
        
            // The element name bytes serve as the unit id for revision lookups and as the value
            // each module name is matched against.
            byte[] wwn = ((SnmpString) resp.getVar(0)).getValue();
            int[] unitId = SnmpString.valueOf(wwn, false);
            System9020.setUnitId(unitId);
            int noOfCard = resp.getVariables().intValue(1);
            _connUnitTableChangeTime = resp.getVariables().longValue(2);
            
            // card-specific id
            pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            // Must keep the same layout as Card.buildStatusVar so the polled revision uses the
            // same instance.
            int[] revIndex = new int[unitId.length + 9]; // unit id followed by '1' terminator
            System.arraycopy(unitId, 0, revIndex, 0, unitId.length);
            revIndex[revIndex.length - 1] = 1;
            pdu.addNull(new SnmpOID(MibNode.get("connUnitRevsRevId").getOid(), revIndex));
            int[] moduelName = MibNode.get("fcFeModuleName").getOid();
            // Module names are indexed 1 to noOfCard. With a capacity of 0, only the revision
            // varbind is sent.
            for (int i = 1; i <= noOfCard; i++) {
                pdu.addNull(new SnmpOID(moduelName, i));
            }
            
            resp = Discover.getPeer().send(pdu); 
            
            if (resp.getVariables().size() == 0 ||
                    !(resp.getVar(0) instanceof SnmpString)) {
                throw new SnmpException("We could not find any supervisor or line cards.\n" +
                    "Please wait until they boot-up and then rediscover.");
            }
            
            // Starts at 1 to skip the revision varbind. If several module names match, the last
            // one wins.
            for (int i = 1; i < resp.getVariables().size(); i++) {
                SnmpVarBind vb = resp.getVariables().get(i);
                // type 4: octet string
                if (vb.getOid().startsWith(moduelName) && vb.getVar().getType() == SnmpVar.STRING) {
                    if (SnmpString.equals(resp.getVariables().byteValue(i), wwn)) {
                        foundCard = true;
                        int[] oid = vb.getOid().getValue();
                        // The card id is the last OID component, the module index from the request
                        // above.
                        cardId = oid[oid.length - 1];
                        System9020.setCardId(cardId);
                    }
                }
            }
            
            if (!foundCard) {
                throw new SnmpException("We could not find any supervisor or line cards.\n" +
                    "Please wait until they boot-up and then rediscover.");
            }
            
            // for now, only 1 card
            _CardType[0] = 0xfe;
            _CardClass[0] = Class.forName(Card.class.getName());
            _CardIndex[0][0] = cardId;
        } catch (SnmpException ex) {
            throw new Exception("discoverCards: " + ex.getMessage());
        }
        
        if (!foundCard) {
            throw new SnmpException("We could not find any supervisor or line cards.\n" +
                "Please wait until they boot-up and then rediscover.\n" +
                "(Note: ensure your role permits hardware visibility.)");
        } else {
            // On success the return value is always null, and the results live in the static
            // tables.
            return null;
        }
    }
    
    public int[] getChildIndex(Class child, int index) {
        if (child == MgmtPort.class) {
            // Fixed index 2, the same value MgmtPort.getStatusIndex returns.
            return new int[] { 2 };
        } else {
            // Every other child, including the status LED, uses the discovered card index, so
            // discovery must have run first.
            return _CardIndex[index]; 
        }
    }

    public void disable() {     
    }

    // *** callbacks from base class ***

    /**
     * Override method of IPhysicalElement interface
     * 
     * @return  the SnmpVarBind[] with the first 
     *          instance being _connUnitTableChangeTimeOid
     */
    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar((int [][] ) null);
    }

    /**
     * Ignores the given oids and builds the hot swap status var.
     */
    public SnmpVarBind[] buildStatusVar(int[][] oids) {
        return buildHotSwapStatusVar();
    }

    /**
     * Build the status variable for recovering from hot swap
     * 
     * @return  the SnmpVarBind[] with the first 
     *          instance being _connUnitTableChangeTimeOid
     */
    SnmpVarBind[] buildHotSwapStatusVar() {
        SnmpVarBind[] vb = new SnmpVarBind[1];
        // A scalar object, so the instance suffix is 0.
        vb[0]= new SnmpVarBind(new SnmpOID(_connUnitTableChangeTimeOid, 0));
        
        return vb;
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) 
        throws RediscoverException {
        hotSwap(varBindList, offset, view);
    }

    /** 
     * For hot swap recovery, compare the polled
     * connUnitTableChangeTime vs. _connUnitTableChangeTime
     * 
     * @param varBindList   the polled VarBindList
     * @param offset        position of the change time in the list
     * @param view          the PhysicalView
     * @throws RediscoverException  only when there is a fabric change
     */
    void hotSwap(VarBindList varBindList, int offset, PhysicalView view) 
        throws RediscoverException {
        // Any difference from the value saved at discovery, earlier or later, forces a
        // rediscovery.
        if (varBindList.get(offset) != null) {
            long changeTime = varBindList.longValue(offset);
            if (changeTime != _connUnitTableChangeTime) {
                throw new RediscoverException(" fabric change");
            }
        } else {
            // missing change time is treated as a fabric change
            DefaultLogger._DefLogger.debug("connUnitTableChangeTime n/a");
            throw new RediscoverException(" fabric change");
        }
    }

    /**
     * This overload is a no-op. Status polling goes through the three-argument version.
     */
    void hotSwap(VarBindList varBindList, int offset, PhysicalView view, 
            int numCards, int numPowerSupply) 
        throws RediscoverException {
        // Do Nothing
    }

    // *** methods to access discovery information
    
    /**
     * @return int[]    card type codes of the discovered cards
     */
    public int[] getCardTypes() {    
        return _CardType;
    }

    public JPopupMenu getMenu() {
        if (_Menu == null) {
            _Menu = buildMenu(this);

            _Menu.addSeparator();
            // Reset is dispatched as a command string to the device manager's listener, not
            // handled by this element.
            _Menu.add(Util.createMenuItem("Reset", "deviceAction resetSwitch", 
                    DeviceManager.getInstance()._listener));
        }
        return _Menu;
    }

    public void actionPerformed(ActionEvent e) {
        getView().dialogAction(getEditDialog(), this);
    }

    public String getEditDialog() {
        return "System";
    }

    public String getBitmap() {
        return "9020.gif";
    }

    public String toString() {
        return "System";
    }
    
}
