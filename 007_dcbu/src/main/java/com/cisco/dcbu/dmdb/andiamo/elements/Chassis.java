/*
 * Models the switch chassis as the root physical element. It discovers which card class sits in
 * each slot and which power supplies exist, then polls them and forces a rediscovery when the
 * hardware no longer matches. discoverCards(int) fills the per-slot arrays and offsets that
 * getChildSubclass and getChildIndex serve to the view. buildHotSwapStatusVar lays out the poll
 * request that hotSwap reads back in the same order. Subclasses fix the slot and supply counts by
 * overriding discoverCards(), buildHotSwapStatusVar() and hotSwap.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class Chassis extends PhysicalElement implements ActionListener {

    JPopupMenu _Menu;
    final Class[] _Children = new Class[] {
        Fan.class,
        PowerSupply.class,
        Card.class
    };
    /**
     * Holds only sysName; getStatusVar asks for its .0 instance first and setStatus reads it back
     * as the system name.
     */
    static final int[][] _StatusVar = new int[][] {
        MibNode.get("sysName").getOid()
    };
    static final int[] _entPhysicalVendorTypeOid = MibNode.get("entPhysicalVendorType").getOid();
    static final int[] _CardLEDStatusOid = MibNode.get("cefcModuleOperStatus").getOid();
    static final int[] _PowerLEDStatusOid = MibNode.get("cefcFRUPowerOperStatus").getOid();
    /**
     * One single-element index per slot, left 0 for a slot that gave no vendor type during
     * discovery; hotSwap treats 0 as empty.
     */
    protected int[][] _CardIndex;
    /**
     * Non-zero only for slots whose card class could not be loaded, so hotSwap can report their
     * removal.
     */
    protected int[][] _UnSupportCardIndex;
    final int[][] _FanPos = new int[][] {
        {12, 65}
    };
    public int _CardOffset;
    public int _PowerSupplyOffset;
    public int _FanOffset;
    protected int[][] _PSIndex;
    protected Class[] _PSClass;
    protected Class[] _CardClass;
    protected int[] _CardType;
    public SnmpVar[] _cardStatus, _psStatus;
    /**
     * Decided once per instance; when true, every poll carries one extra varbind for the FICON
     * port map change count.
     */
    boolean _isFiconTotalChangeSupport = Discover.isSysVersionGreaterThanEqual("4.2(0)");

    public Class[] getChildren() {
        return _Children;
    }

    /**
     * Asking for Fan runs discovery and returns null, and _PSClass and _CardClass stay null until
     * discovery has run. Fan must therefore be resolved before PowerSupply or Card, and it comes
     * first in _Children.
     */
    public Class[] getChildSubclass(Class child) throws Exception {
        if (child == PowerSupply.class) {
            return _PSClass;
        } else if (child == Fan.class) {
            return discoverCards();
        } else if (child == Power.class) {
            return null;
        } else {
            return _CardClass;
        }
    }

    public int getNumberOfSlot() {
    	return -1;
    }

    public int getNumberOfPowerSupplies() {
    	return -1;
    }

    protected String getCardClassPrefix() {
    	return Card.class.getName();
    }

    protected Class getUnSupportedCardClass(int slotNum) {
		return Card.class;
    }

    protected Class[] discoverCards() throws Exception {
    	return null;
    }

    /**
     * Re-creates all discovery arrays, then walks entPhysicalVendorType with two GET-BULK
     * requests: one starting just before the first card index and one starting just before the
     * first power supply index. Card failures are fatal, while power supply failures are only
     * logged. It always returns null.
     */
    protected Class[] discoverCards(int numCards) throws Exception {
	    SnmpPDU pdu, resp;
		_PSIndex = new int[2][1];
		_PSClass = new Class[2];
		_CardIndex = new int[numCards][1];
		_UnSupportCardIndex = new int[numCards][1];
		_CardClass = new Class[numCards];
		_CardType = new int[numCards];

		int cardOffset = getCardOffset();
		int powerSupplyOffset = getPowerSupplyOffset();

		// Class names are built as the prefix plus an underscore plus the type, so type 46 loads
		// Card_46 in the Card package.
		String className = getCardClassPrefix() + "_";

		// Discover cards (GET-BULK request)
		pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList());
		pdu.setMaxRptr(_CardClass.length);

		int[] vendorType = MibNode.get("entPhysicalVendorType").getOid();
		pdu.addNull(new SnmpOID(vendorType, cardOffset));
		boolean foundCard = false;
		try {
			resp = Discover.getPeer().send(pdu);
			// Thrown inside the try, so it reaches the caller rewrapped as a plain Exception
			// prefixed with discoverCards.
			if (resp.getVariables().size() == 0) {
			    throw new SnmpException("We could not find any supervisor or line cards.\nPlease wait until they boot-up and then rediscover.");
			}
			for (int i = 0; i < resp.getVariables().size(); i++) {
			    SnmpVarBind vb = (SnmpVarBind) resp.getVariables().get(i);
			    // type 6: OID value
			    if (vb.getOid().startsWith(vendorType) && vb.getVar().getType() == SnmpVar.OBJID) {
				int[] oid = vb.getOid().getValue();
				int index = oid[oid.length - 1];
				// The walk starts at cardOffset, so the first index returned is cardOffset + 1 and
				// maps to slot 0; with an offset of 100, index 103 is slot 2.
				int slot = index - (cardOffset + 1);
				// The bulk walk can run on past the card range into later entities, so reaching
				// the slot count ends the scan.
				if (slot >= _CardClass.length)
				    break;
				int [] vendorId = ((SnmpOID) vb.getVar()).getValue();
				int type = getCardType(vendorId);
				// Type 0 does not count as a found card, but its slot is still recorded.
				if (type != 0) {
				    foundCard = true;
				}
				try {
					_CardType[slot] = type;
					_CardClass[slot] = Class.forName(className+type);
				} catch (ClassNotFoundException ex) {
					// An unknown type still gets a slot and an index, but is also marked
					// unsupported.
					_CardClass[slot] = getUnSupportedCardClass(slot);
					_UnSupportCardIndex[slot][0] = cardOffset + slot + 1;
				}
				_CardIndex[slot][0] = cardOffset + slot + 1;
			    }
			}
		} catch (SnmpException ex) {
			throw new Exception("discoverCards: " + ex);
		}
		if (!foundCard) {
			throw new SnmpException("We could not find any supervisor or line cards.\nPlease wait until they boot-up and then rediscover.\n(Note: ensure your role permits hardware visibility.)");
		}

		// Discover power supplies
		pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList());
		int powerSupplyRange = 2;
		pdu.setMaxRptr(powerSupplyRange);

		// Starting one below the offset makes the first returned index the offset itself, so index
		// - powerSupplyOffset is 0 or 1 for the two supplies. Anything beyond offset + 1 stops the
		// scan.
		pdu.addNull(new SnmpOID(vendorType, powerSupplyOffset - 1));

		try {
			resp = Discover.getPeer().send(pdu);

			for (int i = 0; i < resp.getVariables().size(); i++) {
			    SnmpVarBind vb = (SnmpVarBind) resp.getVariables().get(i);
			    if (vb.getOid().startsWith(vendorType) && vb.getVar().getType() == SnmpVar.OBJID) {
				int[] oid = vb.getOid().getValue();
				int index = oid[oid.length - 1];
				if (index > powerSupplyOffset + 1) {
				    break;
				}
				_PSIndex[index-powerSupplyOffset][0] = index;
				_PSClass[index-powerSupplyOffset] = PowerSupply_1.class;
			    }
			}
		} catch (SnmpException ex) {
			// Power supply discovery failures are only logged
			DefaultLogger._DefLogger.debug("discoverPowerSupply: " + ex);
		}

		_CardOffset = cardOffset;
		_PowerSupplyOffset = powerSupplyOffset;
		_FanOffset = getFanOffset();
        return null;
    }

    public int getCardOffset() {
        return FRUConstants.getCardOffset();
    }

    public int getPowerSupplyOffset() {
        return FRUConstants.getPowerSupplyOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    }

    public int getFanOffset() {
    	return FRUConstants.getFanOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    }

    /**
     * PowerSupply and Power share _PSIndex; Fan ignores index and always gets the single fan
     * offset; every other child is treated as a card slot.
     */
    public int[] getChildIndex(Class child, int index) {
        if (child == PowerSupply.class) {
            return _PSIndex[index];
        } else if (child == Fan.class) {
            return new int[] {_FanOffset};
        } else if (child == Power.class) {
            return _PSIndex[index];
        } else {
            return _CardIndex[index];
        }
    }

    public void disable() {
    }

    /**
     * Puts sysName.0 first, then the hot-swap varbinds; returns null when the subclass builds
     * none, as the base class does.
     */
    public SnmpVarBind[] getStatusVar() {
        SnmpVarBind[] hotSwapVbs = buildStatusVar((int[][])null);
        if (hotSwapVbs == null) {
            return null;
        }
        SnmpVarBind[] vbs = new SnmpVarBind[hotSwapVbs.length+1];
        vbs[0] = new SnmpVarBind(new SnmpOID(_StatusVar[0], 0));
        System.arraycopy(hotSwapVbs, 0, vbs, 1, hotSwapVbs.length);
        return vbs;
    }

    public SnmpVarBind[] buildStatusVar(int[][] oids) {
        if (oids != null) {
            return super.buildStatusVar(oids);
        }
        return buildHotSwapStatusVar();
    }

    protected SnmpVarBind[] buildHotSwapStatusVar() {
    	return null;
    }

    /**
     * hotSwap must read this layout in the same order. It holds the vendor type and the oper
     * status for each card from index cardOffset + 1, then one power status per supply from
     * powerSupplyOffset, then the FICON auto-save state, and optionally the change count. With 1
     * card, 2 supplies and change support, the array has 1*2 + 2 + 2 = 6 entries.
     */
    protected SnmpVarBind[] buildHotSwapStatusVar(int numCards, int numPowerSupply) {
        int ficonVars = _isFiconTotalChangeSupport ? 2 : 1;
        SnmpVarBind[] vb = new SnmpVarBind[numCards*2 +numPowerSupply+ficonVars];
        int[] index = new int[1];
        int i = 0;
        for(index[0] = _CardOffset+1; i < numCards*2; index[0]++) {
            vb[i] = new SnmpVarBind(new SnmpOID(_entPhysicalVendorTypeOid, index));
            vb[i+1] = new SnmpVarBind(new SnmpOID(_CardLEDStatusOid, index));
            i += 2;
        }
        int j = 0;
        for (index[0]=_PowerSupplyOffset; j < numPowerSupply; index[0]++, j++, i++) {
            vb[i] = new SnmpVarBind(new SnmpOID(_PowerLEDStatusOid, index));
        }
        // The auto-save entry is at length - 2 when the change count follows it; otherwise it is
        // last.
        vb[vb.length-ficonVars] = new SnmpVarBind(new SnmpOID(MibNode.get("cficonAutoSaveState").getOid(), 0));
        if (_isFiconTotalChangeSupport) {
            vb[vb.length-1] = new SnmpVarBind(new SnmpOID(MibNode.get("cficonPortMapTotalChanges").getOid(), 0));
        }
        return vb;
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
        Discover.getInstance().setSystemName(varBindList.get(offset++).getVar().toString());
        hotSwap(varBindList, offset, view);
    }

    protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
    }

    /**
     * Any mismatch between the polled values and the discovery snapshot throws RediscoverException
     * instead of updating in place.
     */
    protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view, int numCards,  int numPowerSupply) throws RediscoverException {
        _cardStatus = new SnmpVar[numCards];
        _psStatus = new SnmpVar[numPowerSupply];
        for (int i = 0; i < numCards; i++) {
            SnmpVar v = varBindList.get(offset++).getVar();
            _cardStatus[i] = varBindList.get(offset++).getVar();
            // type 6: OID value, type 5: null value
            if (v.getType() == SnmpVar.OBJID) {
                // A vendor type in a slot that discovery left at 0 means a card appeared.
                if (_CardIndex[i][0] == 0) {
                    throw new RediscoverException(" Card inserted.");
                }
                int [] vendorId = ((SnmpOID)v).getValue();
                int type = getCardType(vendorId);
                if (type != _CardType[i]) {
                    // _CardIndex != 0, and the card has changed
                    throw new RediscoverException(" Card inserted.");
                }
            } else if (v.getType() == SnmpVar.NULL && _UnSupportCardIndex[i][0] != 0) {
                // A null vendor type is reported as a removal only for a slot marked unsupported
                // at discovery.
                throw new RediscoverException(" Card removed.");
            }
        }
        for (int i = 0; i < numPowerSupply; i++) {
            SnmpVar v = varBindList.get(offset++).getVar();
            _psStatus[i] = v;
            // An integer power status for a supply that discovery did not find means one was
            // inserted.
            if (v.getType() == SnmpVar.INTEGER && _PSIndex[i][0] == 0) {
                throw new RediscoverException(" PowerSupply inserted.");
            }
        }
        SnmpVar autoSaveVar = varBindList.get(offset).getVar();
        // FICON counts as enabled when the auto-save varbind holds an integer; auto-save itself is
        // on only when that integer is 1.
        boolean isFiconEnable = autoSaveVar.getType() == SnmpVar.INTEGER;
        FiconPortByIfIndexCache.getInstance(Discover.getPeer()).setIsFiconEnabled(isFiconEnable,
                Discover.isSysVersionGreaterThanEqual("3.0(0)"));
        DmSystem._AutoSave.enable(varBindList.intValue(offset) == 1);
        if (_isFiconTotalChangeSupport && isFiconEnable) {
            SnmpVar ficonTotalChangeV = varBindList.get(++offset).getVar();
            if (ficonTotalChangeV instanceof SnmpUnsignedInt) {
                long ficonTotalChange = ((SnmpUnsignedInt)ficonTotalChangeV).getValue();
                if (SnmpSession.isTrace()) {
                    DefaultLogger._DefLogger.debug("new/old " + ficonTotalChange + "/" +DmSystem._AutoSave.getFiconPortMapChange());
                }
                // A stored count of 0 is only recorded, never compared. Stored 0 and new 5 just
                // stores 5, while stored 5 and new 7 rebuilds the port cache and stores 7.
                if (ficonTotalChange != DmSystem._AutoSave.getFiconPortMapChange() && DmSystem._AutoSave.getFiconPortMapChange() != 0) {
                    FiconPortByIfIndexCache.getInstance(Discover.getPeer()).init(
                            Discover.isSysVersionGreaterThanEqual("3.0(0)"));
                }
                DmSystem._AutoSave.setFiconPortMapChange(ficonTotalChange);
            }
        }

    }

    public int[] getCardTypes() {
    	return _CardType;
    }

    /**
     * Module type 0xff becomes 0, which discovery does not count as a card. Type 2 becomes 1, so
     * it loads Card_1.
     */
    protected int getCardType(int [] vendorId) {
        int type = FRUConstants.getModuleType(vendorId);
        if (type == 0xff)
            return 0;
        else if (type == 2)
            return 1;
        else
            return type;
    }

    /**
     * Built once and cached; the Reset item sends deviceAction resetSwitch to the device manager's
     * listener.
     */
    public JPopupMenu getMenu() {
        if (_Menu != null) {
            return _Menu;
        }
        _Menu = buildMenu( this);
        _Menu.addSeparator();
        _Menu.add(Util.createMenuItem("Reset", "deviceAction resetSwitch", DeviceManager.getInstance()._listener));
        return _Menu;
    }

    public void actionPerformed(ActionEvent e) {
        getView().dialogAction(getEditDialog(), this);
    }

    public String getEditDialog() {
        return "System";
    }

    public String toString() {
        return "System";
    }
}
