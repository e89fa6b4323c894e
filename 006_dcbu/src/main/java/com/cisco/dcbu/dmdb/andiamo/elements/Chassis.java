/*
 * Models a switch chassis as a physical element that finds its cards, power supplies and removable
 * flash storage over SNMP, then polls them to notice hardware changes. Discovery sends a GETBULK
 * on entPhysicalVendorType for cards and another for power supplies, and loads a Card_<type> class
 * for each card type by reflection. Two more requests cache the names of flash devices and their
 * partitions. The recorded indexes, types and flash caches are shared state that the polling side
 * compares against. getStatusVar builds the poll request in a fixed order, and setStatus and
 * hotSwap read the response in that same order, throwing RediscoverException when hardware changed
 * and updating FICON and auto-save state at the end.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JPopupMenu;

public class Chassis extends PhysicalElement implements ActionListener {
    /**
     * Built on the first getMenu call and reused after that.
     */
    JPopupMenu _Menu;
	/**
	 * Child kinds reported by getChildren; Fan is listed first, and getChildSubclass runs
	 * discovery when it is asked about Fan.
	 */
	final Class[] _Children = {Fan.class, PowerSupply.class, Card.class};
    /**
     * sysName is the chassis' own status var; getStatusVar puts it at position 0 and setStatus
     * reads it from there.
     */
    final static int[][] _StatusVar = {MibNode.get("sysName").getOid(),};
	/**
	 * This column and the two below are polled for each slot and each supply by
	 * buildHotSwapStatusVar.
	 */
	final static int[] _entPhysicalVendorTypeOid = MibNode.get("entPhysicalVendorType").getOid();
	final static int[] _CardLEDStatusOid = MibNode.get("cefcModuleOperStatus").getOid(); 
	final static int[] _PowerLEDStatusOid = MibNode.get("cefcFRUPowerOperStatus").getOid();

	/**
	 * One-element entPhysicalIndex per card slot, filled by discoverCards; a 0 entry means no card
	 * was recorded there, so hotSwap treats a card appearing in that slot as an insertion.
	 */
	protected int[][] _CardIndex;
	/**
	 * Nonzero only for slots whose Card_<type> class could not be loaded; hotSwap reports a
	 * removal when such a slot answers with no value.
	 */
	protected int[][] _UnSupportCardIndex;
	final int[][] _FanPos = {{12,65}};
	/**
	 * These offsets are copied at the end of discoverCards(int) and used to build poll indexes and
	 * child indexes, so they stay 0 until a discovery completes.
	 */
	public int _CardOffset;
    public int _PowerSupplyOffset;
    public int _FanOffset;
	/**
	 * Per-position entPhysicalIndex of each power supply, 0 where none was found.
	 */
	protected int[][] _PSIndex;
	protected Class[] _PSClass;
	protected Class[] _CardClass;
	/**
	 * getCardType result per slot, kept even when no class exists for it, so hotSwap can compare
	 * the polled type against it.
	 */
	protected int[] _CardType;
	/**
	 * Last polled module oper status per slot and power oper status per supply, replaced on every
	 * hotSwap call.
	 */
	public SnmpVar[] _cardStatus;
	public SnmpVar[] _psStatus;

	/**
	 * Evaluated once per chassis object; decides whether the FICON port map change counter is
	 * polled after the auto-save var.
	 */
	boolean _isFiconTotalChangeSupport = Discover.isSysVersionGreaterThanEqual("4.2(0)");

    static final String SUP_LOCAL = "sup-local";
    static final String SUB_REMOTE = "sup-remote";
    /**
     * Count of flash device name instances, indexes 1 to 6, polled in the hot-swap check.
     */
    final static int FLASH_DEVICE_NUMBER = 6;           //to monitor via polling
    /**
     * Partition indexes 1 and 2 are requested for each kept flash device.
     */
    final static int FLASH_PARTITION_NUMBER = 2;        //to monitor via polling
    final static int[][] _flashDevVar4G = {
        MibNode.get("ciscoFlashDeviceName").getOid(),
    };
   	/**
   	 * Requested per partition as a name/size pair in this order; discoverFlashDevices reads the
   	 * name at an even position and the size right after it.
   	 */
   	final static int[][] _flashPartitionVar4G = {
        MibNode.get("ciscoFlashPartitionName").getOid(),    //polling #1
        MibNode.get("ciscoFlashPartitionSizeExtended").getOid(),  //polling #2
    };
    
    /**
     * When true, flash device names and cached partition names join the poll and are checked in
     * hotSwap.
     */
    protected boolean _isFlashDeviceHotSwapNeed = false; 
    /**
     * Flash device index, taken from the last OID component, mapped to the device name; only slot0
     * and usb devices are stored.
     */
    protected HashMap<Integer, String> _DevicekeyHash = new HashMap<Integer, String>();
    //flashDeviceName => partition table<PartitionName,<key[2], partitionSize>
    protected HashMap<String, HashMap<String, Long[]>> _FlashDevHash = new HashMap<String, HashMap<String, Long[]>>();
    /**
     * One partition-name varbind per cached partition, appended to the poll after the device
     * names.
     */
    ArrayList<SnmpVarBind> _FlashDevHotSwapVarBindList = new ArrayList<SnmpVarBind>();

	public Class[] getChildren() {
		return _Children;
	}

	/**
	 * Returns the classes to create for a child kind from the arrays that discovery fills; for Fan
	 * it instead runs the no-argument discovery and returns its result, which is null in this
	 * class. PowerSupply and its XBOW variant share _PSClass, Power gets null, and every other
	 * kind gets the card classes, which stay null until a discovery has run.
	 */
	public Class[] getChildSubclass(Class child) throws Exception {
		if ((child == PowerSupply.class)||(child == PowerSupply_XBOW.class))
			return _PSClass;
		if (child == Fan.class)
			return discoverCards();
		if (child == Power.class)
			return null;
		return _CardClass;
	}

	public int getNumberOfSlot() {
		return -1;
	}

	/**
	 * Number of supply positions that discoverCards(int) allocates and scans.
	 */
	public int getNumberOfPowerSupplies() {
		return 2;
	}

	protected Class getPowerSupplyClass() {
		return PowerSupply_1.class;
	}

	protected String getCardClassPrefix() {
		return Card.class.getName();
	}

	/**
	 * Class used when a slot's Card_<type> class cannot be loaded; in this class every slot falls
	 * back to plain Card.
	 */
	protected Class getUnSupportedCardClass(int slotNum) {
		return Card.class;
	}

	/**
	 * Does nothing here and returns null; the work is in discoverCards(int).
	 */
	protected Class[] discoverCards() throws Exception {
		return null;
	}

	/**
	 * Reallocates every card and supply array for numCards slots, fills them from two GETBULK
	 * requests, then runs flash discovery. Card discovery must see at least one card with a
	 * nonzero type or it throws; a failed supply scan is only logged. The method always returns
	 * null, and its results live in the fields.
	 */
	protected Class[] discoverCards(int numCards) throws Exception {
		_PSIndex = new int[getNumberOfPowerSupplies()][1];
		_PSClass = new Class[getNumberOfPowerSupplies()];
		_CardIndex = new int[numCards][1];
		_UnSupportCardIndex = new int[numCards][1];
		_CardClass = new Class[numCards];
		_CardType = new int[numCards];
		int cardOffset = getCardOffset();
        int powerSupplyOffset = getPowerSupplyOffset();
		// Card classes are looked up as prefix plus '_' plus type, so with the default prefix a
		// type of 3 loads Card_3.
		String className = getCardClassPrefix()+'_';
		// bulk request (PDU type 0xA5)
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList());
		// Allows up to one returned row per slot.
		pdu.setMaxRptr(_CardClass.length);
		int[] vendorType = MibNode.get("entPhysicalVendorType").getOid();
		// GETBULK returns the rows after this instance, so the first card row can be at
		// cardOffset+1.
		pdu.addNull(new SnmpOID(vendorType, cardOffset));
		boolean foundCard = false;
		StringBuffer supervisor_not_found_msg = new StringBuffer("Unable to find any supported supervisor/modules, Please check:");
		supervisor_not_found_msg.append("\n1. That the supervisor model is supported.");
		supervisor_not_found_msg.append("\n2. Or that your user role permits hardware visibility.");
		supervisor_not_found_msg.append("\n3. Or that the switch has finished rebooting.");
		try {
		    SnmpPDU resp = Discover.getPeer().send(pdu);
			// This throw is caught by the catch below and wrapped as a plain Exception, like any
			// other SNMP failure.
			if (resp.getVariables().size() == 0)
				throw new SnmpException(supervisor_not_found_msg.toString());
		    for (int i = 0; i < resp.getVariables().size(); i++) {
		        SnmpVarBind vb = resp.getVariables().get(i);
		        // type 6: object identifier value
		        if (vb.getOid().startsWith(vendorType)
		        		&& vb.getVar().getType() == SnmpVar.OBJID) {
		        	int[] oid = vb.getOid().getValue();
		        	int index = oid[oid.length-1];
		        	// Maps the entPhysical index to a zero-based slot: with a card offset of 21,
		        	// index 22 is slot 0 and index 25 is slot 3.
		        	int slot = index - (cardOffset+1);
		        	// The first row past the last slot stops the scan, and the rest of the
		        	// response is not read.
		        	if(slot >= _CardClass.length) 
		        		break;
		        	int[] vendorId = ((SnmpOID) vb.getVar()).getValue();
		        	int type = getCardType(vendorId);
		        	// Type 0, which getCardType also returns for module type 255, does not count
		        	// as a found card.
		        	if (type != 0)
		        		foundCard = true;
		        	try {
		        		// The type is stored before the class lookup so it survives a
		        		// ClassNotFoundException.
		        		_CardType[slot] = type;
	        			_CardClass[slot] = Class.forName(className+type);
		        	} catch (ClassNotFoundException ex) {
		        		// A missing class also marks the slot in _UnSupportCardIndex, which
		        		// hotSwap uses to spot a removal.
		        		_CardClass[slot] = getUnSupportedCardClass(slot);
						_UnSupportCardIndex[slot][0] = cardOffset + slot + 1;
		        	}
					// Every slot seen gets its index, whether or not its card is supported.
					_CardIndex[slot][0] = cardOffset + slot + 1;
		        }
		    }
		} catch (SnmpException ex) {
			// For satellite chassis the error is also shown in a dialog naming the satellite model
			// before it is rethrown.
			if(this instanceof Chassis_Sat_Abstract) {
				Util.errorMessage(DeviceManager.getInstance(), this.toString()+" " 
						+ FRUConstants.getMDSModelName(((Chassis_Sat_Abstract) this).getSatSwitchType()) 
						+ ": " + ex.getMessage());
			}
			throw new Exception("discoverCards: "+ex);
		}
		// This SnmpException is thrown outside the try, so it reaches the caller unwrapped.
		if (!foundCard) {
			if(this instanceof Chassis_Sat_Abstract) {
				Util.errorMessage(DeviceManager.getInstance(), this.toString()+" " 
						+ FRUConstants.getMDSModelName(((Chassis_Sat_Abstract) this).getSatSwitchType()) 
						+ ": " + supervisor_not_found_msg.toString());
			}
			throw new SnmpException(supervisor_not_found_msg.toString());
		}
		pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList());
		int powerSupplyRange = getNumberOfPowerSupplies();
		pdu.setMaxRptr(powerSupplyRange);
		// Starts one below the supply offset so that the supply at the offset itself is the first
		// row returned.
		pdu.addNull(new SnmpOID(vendorType, powerSupplyOffset-1));
		try {
		    SnmpPDU resp = Discover.getPeer().send(pdu);
		    for (int i = 0; i < resp.getVariables().size(); i++) {
		        SnmpVarBind vb = resp.getVariables().get(i);
		        if (vb.getOid().startsWith(vendorType)
		        		&& vb.getVar().getType() == SnmpVar.OBJID) {
		        	int[] oid = vb.getOid().getValue();
		        	int index = oid[oid.length-1];
		        	// With a supply offset of 470 and 2 supplies, indexes 470 and 471 fill
		        	// positions 0 and 1, and index 472 ends the scan.
		        	if (index > powerSupplyOffset + powerSupplyRange -1)
		        		break;
		        	_PSIndex[index-powerSupplyOffset][0] = index;
	        		_PSClass[index-powerSupplyOffset] = getPowerSupplyClass();
		        }
		    }
		} catch (SnmpException ex) {
			// Only logged: positions not filled keep index 0 and a null class.
			DefaultLogger._DefLogger.debug("discoverPowerSupply: "+ex);
		}
                // Offsets are stored only when the card scan succeeded; a thrown card error leaves
                // the earlier values in place.
                _CardOffset = cardOffset;
                _PowerSupplyOffset = powerSupplyOffset;
                _FanOffset = getFanOffset();
                discoverFlashDevices();
		return null;
	}

        //flash memory discovery
        protected void discoverFlashDevices() throws Exception {
                // The caches are replaced, so each discovery starts from empty maps and an empty
                // poll list.
                _FlashDevHash = new HashMap<String, HashMap<String, Long[]>>();
                _DevicekeyHash = new HashMap<Integer, String>();
                _FlashDevHotSwapVarBindList = new ArrayList<SnmpVarBind>();
                
                VarBindList partitionVbl = new VarBindList();   //for pdu #2
                
                // 1st pdu, get devicename
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList());
                // Asks for up to six device-name rows after instance 0.
                pdu.setMaxRptr(FLASH_DEVICE_NUMBER);
                for (int i = 0; i < _flashDevVar4G.length; i++) {
                         pdu.addNull(new SnmpOID(_flashDevVar4G[i], 0));    //name  
                }
                
                try {
                        SnmpPDU resp = Discover.getPeer().send(pdu);
                        for (int i = 0; i < resp.getVariables().size(); i += _flashDevVar4G.length) {
                                SnmpVarBind vb = resp.getVariables().get(i);    
                                String deviceName = resp.getVariables().stringValue(i);
                                //only interest with those two
                                if(deviceName.startsWith("slot0") || deviceName.startsWith("usb")) {                                
                                        int[] oid = vb.getOid().getValue();
                                        int flashDevIndex = oid[oid.length-1];

                                        _DevicekeyHash.put(new Integer(flashDevIndex), deviceName);
                                        if(SnmpSession.isTrace())
                                                DefaultLogger._DefLogger.debug("_DevicekeyHash + "+flashDevIndex+','+deviceName);
                                                                              
                                        // For each kept device this adds name and size for
                                        // partitions 1 and 2; device 1 gives name.1.1, size.1.1,
                                        // name.1.2, size.1.2.
                                        for(int j=0; j<FLASH_PARTITION_NUMBER; j++) {
                                                        //add vbs for pdu #2
                                                        int[] partitionIndex =  new int[2];
                                                        partitionIndex[0] = flashDevIndex;
                                                        partitionIndex[1] = j+1;

                                                        for(int k=0; k<_flashPartitionVar4G.length; k++) {
                                                                partitionVbl.add(_flashPartitionVar4G[k], partitionIndex);        //name, size
                                                        }
                                        }
                                }
                        }
                } catch (SnmpException ex) {     }

                // 2nd pdu, get devicename,0,0 => partitionName, sizeExt,and save the index in VarBindList
                if(partitionVbl.size() > 0) {
                        // get request (PDU type 0xA0)
                        pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
                        // A plain GET of exactly the instances built above.
                        pdu.setVariables(partitionVbl);
                        try {
                                SnmpPDU resp = Discover.getPeer().send(pdu);
                                // Steps through the response in name/size pairs, matching the
                                // order in which the request was built.
                                for (int i = 0; i < resp.getVariables().size(); i += _flashPartitionVar4G.length) {  
                                        SnmpVarBind vbl = resp.getVariables().get(i);
                                        // type 5: no value for this instance
                                        if(vbl.getVar().getType() != SnmpVar.NULL) {
                                                int[] oid = vbl.getOid().getValue();
                                                // The device index is the second-to-last OID
                                                // component and the partition index is the last.
                                                String deviceName = _DevicekeyHash.get(new Integer(oid[oid.length-2]));
                                                if(deviceName != null)  {
                                                        String partitionName = resp.getVariables().stringValue(i);
                                                        long partitionSize = resp.getVariables().longValue(i+1);
                                                        //build caching
                                                        HashMap<String, Long[]> flashdevices = _FlashDevHash.get(deviceName);
                                                        if (flashdevices == null) {
                                                                flashdevices = new HashMap<String, Long[]>();
                                                                _FlashDevHash.put(deviceName, flashdevices);
                                                        }
                                                        int[] flashDevIndex = new int[2];
                                                        flashDevIndex[0] = oid[oid.length-2];
                                                        flashDevIndex[1] = oid[oid.length-1];
                                                        // Each cached entry holds the device index, the
                                                        // partition index and the partition size.
                                                        flashdevices.put(partitionName, new Long[]{new Long(flashDevIndex[0]), new Long(flashDevIndex[1]), new Long(partitionSize)});//keysize=2

                                                        // After caching, a partition-name varbind for this
                                                        // same instance is queued for the hot-swap poll.
                                                        if(SnmpSession.isTrace())
                                                                DefaultLogger._DefLogger.debug("_FlashDevHash + "+deviceName+",<"+partitionName+",<"+flashDevIndex[0]+','+flashDevIndex[1]+','+partitionSize+">>");
                                                        //add vb for hotswap polling
                                                        _FlashDevHotSwapVarBindList.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashPartitionName").getOid(), flashDevIndex)));//partitionName
                                                        if(SnmpSession.isTrace())
                                                                DefaultLogger._DefLogger.debug("_FlashDevHotSwapVarBindList + ciscoFlashPartitionName."+flashDevIndex[0]+'.'+flashDevIndex[1]);
                                                }
                                        }
                                }
                        } catch(SnmpException ex) {   }
                }
        }

        public int getCardOffset() {
            return FRUConstants.getCardOffset();
        }

        public int getPowerSupplyOffset() {
            // Supply and fan offsets depend on whether the switch runs version 3.0(0) or later;
            // the card offset does not.
            return FRUConstants.getPowerSupplyOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
        }

        public int getFanOffset() {
            return FRUConstants.getFanOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
        }
        /**
         * Fan ignores the index and gets the fan offset; supplies and cards get their stored index
         * row itself.
         */
        public int[] getChildIndex(Class child, int index) {
                if((child == PowerSupply.class)||(child == Power.class)||(child == PowerSupply_XBOW.class)) {
                        return _PSIndex[index];
                } else if (child == Fan.class) {
                        return new int[]{_FanOffset};
                }
                return _CardIndex[index];
        }

	public void disable() {
	}

	public SnmpVarBind[] getStatusVar() {
                // With a null argument this builds the chassis hot-swap vars, and a null result
                // makes the whole status request null.
                SnmpVarBind[] hotSwapVbs = buildStatusVar((int [][])null);
                if ( hotSwapVbs == null )
                    return null;
		// sysName.0 goes first, followed by the hot-swap vars.
		SnmpVarBind[] vbs = new SnmpVarBind[hotSwapVbs.length+1];
		vbs[0] = new SnmpVarBind(new SnmpOID(_StatusVar[0], 0));
		System.arraycopy(hotSwapVbs, 0, vbs, 1, hotSwapVbs.length);
		return vbs;
	}

	/**
	 * Non-null OIDs use the generic PhysicalElement build; null selects the chassis hot-swap
	 * layout.
	 */
	public SnmpVarBind[] buildStatusVar(int[][] oids) {
		if (oids != null) {
			//use Element
			return super.buildStatusVar(oids);
		}
                return buildHotSwapStatusVar();
	}
        
        /**
         * Returns null in this class; the layout is built by the overload that takes counts.
         */
        protected SnmpVarBind[] buildHotSwapStatusVar() {
            return null;
        }
        
        /**
         * Layout: a vendor-type and module-status pair per card, one power status per supply,
         * optional flash device names and partition names, the FICON auto-save var, then the
         * optional port map change counter. hotSwap reads the response in exactly this order, so
         * any change here must be matched there.
         */
        protected SnmpVarBind[] buildHotSwapStatusVar(int numCards, int numPowerSupply) {
            // 1(auto) or 2(FICON) polling vars for auto-save and FICON
            int ficonVars = _isFiconTotalChangeSupport ? 2: 1;        //ONLY when system version is 4.2(0) or later
            // vb to check hotswap inserting/removal for FLASH (only include the initial partition pdu)
            int flashVars = _isFlashDeviceHotSwapNeed ? FLASH_DEVICE_NUMBER + _FlashDevHotSwapVarBindList.size() : 0;
            // With 4 cards, 2 supplies, flash off and FICON counter support, the size is 8 + 2 + 0
            // + 2 = 12.
            SnmpVarBind[] vb = new SnmpVarBind[numCards*2+numPowerSupply+flashVars+ficonVars];
            int[]index = new int[1];
            int i = 0;
            // The loop ends on the fill count i; the index starts at _CardOffset+1, as in
            // discovery, so card k is polled at _CardOffset+1+k.
            for(index[0] = _CardOffset+1; i < numCards*2; index[0]++) {
                vb[i++] = new SnmpVarBind(new SnmpOID(_entPhysicalVendorTypeOid, index));
                vb[i++] = new SnmpVarBind(new SnmpOID(_CardLEDStatusOid, index));
            }
            for(index[0] = _PowerSupplyOffset; i < numPowerSupply+numCards*2;index[0]++) {
                // Supply k is polled at _PowerSupplyOffset+k, matching the positions stored by
                // discovery.
                vb[i++] = new SnmpVarBind(new SnmpOID(_PowerLEDStatusOid, index));
            }
            //FLASH hotswap
            if(_isFlashDeviceHotSwapNeed) {
                //build the pdu
                for(int j=0; j < FLASH_DEVICE_NUMBER; j++) {
                    // All six name instances are polled, not just the cached ones, so a newly
                    // inserted device shows up.
                    vb[i++] = new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashDeviceName").getOid(), j+1));
                }
                for(int j=0; j < _FlashDevHotSwapVarBindList.size(); j++) {
                    vb[i++] = _FlashDevHotSwapVarBindList.get(j);
                }
            }
            // The array is sized exactly, so auto-save lands right after the last flash or supply
            // var, and it becomes second-to-last when the counter follows.
            vb[vb.length-ficonVars] = new SnmpVarBind(new SnmpOID(MibNode.get("cficonAutoSaveState").getOid(), 0));
            if(_isFiconTotalChangeSupport)
                vb[vb.length-1] = new SnmpVarBind(new SnmpOID(MibNode.get("cficonPortMapTotalChanges").getOid(), 0));		
            return vb;
        }		

	public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
	    throws RediscoverException {
		// The first var is sysName, matching position 0 in getStatusVar.
		Discover.getInstance().setSystemName(varBindList.get(offset++).getVar().toString());
                this.hotSwap(varBindList, offset, view);
        }
        
        /**
         * Does nothing in this class; the checks are in the overload that takes counts.
         */
        protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
        }

        /**
         * Reads the response from offset in buildHotSwapStatusVar's order and throws
         * RediscoverException at the first change it finds, so later vars, including the FICON
         * ones, are not processed in that call.
         */
        protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view,
	    int numCards, int numPowerSupply) throws RediscoverException {
		_cardStatus = new SnmpVar[numCards];
		_psStatus = new SnmpVar[numPowerSupply];
		for (int i = 0; i < numCards; i++) {
			// Each card uses two vars: vendor type first, then module status.
			SnmpVar v = varBindList.get(offset++).getVar();
			_cardStatus[i] = varBindList.get(offset++).getVar();
			// An OID value means a card is present in this slot now.
			if (v.getType() == SnmpVar.OBJID) {
                            if (_CardIndex[i][0] == 0) { 
                                //card not previously recorded
                                throw new RediscoverException(" Card inserted.");
                            }
                            int[] vsendorId = ((SnmpOID) v).getValue();
                            int type = getCardType(vsendorId);
                            // A different type than the one seen at discovery, such as a swapped
                            // module, also forces a rediscovery.
                            if (type != _CardType[i]) { 
                                    throw new RediscoverException(" Card inserted.");
                            }
			} else if (v.getType() == SnmpVar.NULL) {
                            
                            // A NULL vendor type in a slot that was marked unsupported means that
                            // card is gone.
                            if ((_UnSupportCardIndex[i][0] != 0)) {
                                    //there is card in slot 'i' previously, but removed now
                                throw new RediscoverException(" Card removed.");
                            }
                        }
		}
		for (int i = 0; i < numPowerSupply; i++) {
			SnmpVar v = varBindList.get(offset++).getVar();
			_psStatus[i] = v;
			// type 2: integer value
			if (v.getType() == SnmpVar.INTEGER) {
				// An INTEGER status at a supply position that discovery left at 0 counts as an
				// insertion.
				if (_PSIndex[i][0] == 0) {
					throw new RediscoverException(" PowerSupply inserted.");
				}
			}
		}
                //check FLASH hotswap ==========================================
            if(_isFlashDeviceHotSwapNeed) {
                // Seven entries so device indexes 1 to 6 can be used directly; entry 0 is unused.
                String[] flashList = new String[7];
                //build <index,deviceName> from the cached device table
                Iterator indeces = _DevicekeyHash.keySet().iterator();
                Iterator deviceNames =_DevicekeyHash.values().iterator();
                for(String name; deviceNames.hasNext(); ) {
                        name = (String)deviceNames.next();
                        int index = ((Integer) indeces.next()).intValue();
                        flashList[index] = name;
                        
                        if(SnmpSession.isTrace())
                                DefaultLogger._DefLogger.debug("hotswap flash, from _DevicekeyHash, flashList["+index+"]="+name);
                }
                // Each polled name at instance i+1 is compared with the cached name at the same
                // index.
                for (int i = 0; i < FLASH_DEVICE_NUMBER; i++) {                           
                        SnmpVarBind vb = varBindList.get(offset++);
                        String v = vb.stringValue();
                        // A change is any of these: cached empty but a value is present, cached
                        // set but the value is NULL, or the names differ. The check is skipped
                        // when neither name starts with slot0 or usb.
                        if(!isSkipCheckingFlash(v, flashList[i+1]) && ((((flashList[i+1] == null) && (vb.getVar().getType() != SnmpVar.NULL)))
                                  || ((flashList[i+1] != null) && (vb.getVar().getType() == SnmpVar.NULL))
                                  || ((flashList[i+1] != null) && (vb.getVar().getType() != SnmpVar.NULL) && !(v.equals(flashList[i+1]))))) {
                                if(SnmpSession.isTrace())
                                        DefaultLogger._DefLogger.debug("Flash inserted/removed: mismatch for flash info in ciscoFlashDeviceTable");
                                throw new RediscoverException(" Flash inserted/removed."); 
                        }
                }
                //check partition info
                for(int i=0; i < _FlashDevHotSwapVarBindList.size(); i++) {
                        SnmpVarBind vb = varBindList.get(offset++);
                        String partitionName = vb.stringValue();
                        int[] oid = vb.getOid().getValue();
                        int[] flashIndex = new int[2];
                        flashIndex[0] = oid[oid.length-2];
                        flashIndex[1] = oid[oid.length-1];
                        
                        String deviceName = _DevicekeyHash.get(new Integer(flashIndex[0]));
                        if(SnmpSession.isTrace()) 
                                DefaultLogger._DefLogger.debug("hotswap flash, _DevicekeyHash get "+flashIndex[0]+'='+deviceName);
                        if(deviceName == null) {
                                if(SnmpSession.isTrace())
                                        DefaultLogger._DefLogger.debug("Flash inserted/removed: "+partitionName+'/'+flashIndex[0]+'/'+flashIndex[1]+" not found in DeviceKeyHash by index "+flashIndex[0]);
                                throw new RediscoverException(" Flash inserted/removed.");
                        }
                        HashMap<String, Long[]> flashPartitions = _FlashDevHash.get(deviceName);
                        if(SnmpSession.isTrace())
                                DefaultLogger._DefLogger.debug("hotswap flash, _FlashDevHash get "+deviceName+'='+flashPartitions);
                        if(flashPartitions == null) {
                                DefaultLogger._DefLogger.info("Flash inserted/removed: "+partitionName+'/'+flashIndex[0]+'/'+flashIndex[1]+" not found in _FlashDevHash by "+deviceName);
                                throw new RediscoverException(" Flash inserted/removed.");
                        }
                        Long []slotInfo = flashPartitions.get(partitionName);
                        if(SnmpSession.isTrace()) 
                                DefaultLogger._DefLogger.debug("hotswap flash, _FlashDevHash get "+partitionName+'='+slotInfo);
                        if(slotInfo == null) {
                                if(SnmpSession.isTrace())
                                DefaultLogger._DefLogger.debug("Flash inserted/removed: "+partitionName+'/'+flashIndex[0]+'/'+flashIndex[1]+" not found in _FlashDevHash by "+partitionName);
                                throw new RediscoverException(" Flash inserted/removed.");
                        }
                        // The cached indexes must equal the polled instance, so a known partition
                        // name now found under different indexes counts as a change.
                        if((flashIndex[0] != slotInfo[0].longValue()) || (flashIndex[1] != slotInfo[1].longValue())) {
                                if(SnmpSession.isTrace())
                                DefaultLogger._DefLogger.debug("Flash inserted/removed: "+partitionName+'/'+flashIndex[0]+'/'+flashIndex[1]+" found in _FlashDevHash with "+slotInfo[0]+'/'+slotInfo[1]);
                                throw new RediscoverException(" Flash inserted/removed.");
                        }
                }
            }
              //check FICON changes
            SnmpVar autoSaveVar = varBindList.get(offset).getVar();
            // FICON is taken as enabled only when the auto-save var comes back as an INTEGER.
            boolean isFiconEnable = (autoSaveVar.getType() == SnmpVar.INTEGER);
            com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache.getInstance(Discover.getPeer()).setIsFiconEnabled(isFiconEnable, Discover.isSysVersionGreaterThanEqual("3.0(0)"));
            // Auto-save is on only when that value is 1.
            DmSystem._AutoSave.enable(varBindList.intValue(offset) == 1);
            // The counter is read only when it is supported and FICON is enabled; otherwise the
            // trailing var is left unread.
            if(_isFiconTotalChangeSupport && isFiconEnable) {
                 //  offset is increased for auto-save
                SnmpVar ficonTotalChangeV = varBindList.get(++offset).getVar();
                // Values of any other type are ignored and the stored count is kept.
                if(ficonTotalChangeV instanceof SnmpUnsignedInt) {
                    long ficonTotalChange = ((SnmpUnsignedInt) ficonTotalChangeV).getValue();
                    if(SnmpSession.isTrace())
                        DefaultLogger._DefLogger.debug("new/old "+ficonTotalChange+"/"+DmSystem._AutoSave.getFiconPortMapChange());
                    // With a stored count of 5 and a new count of 7, the port cache is
                    // reinitialised; a stored 0 is treated as the first sample and is only
                    // recorded.
                    if(ficonTotalChange != DmSystem._AutoSave.getFiconPortMapChange() && DmSystem._AutoSave.getFiconPortMapChange() != 0) {
                        com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache.getInstance(Discover.getPeer()).init(Discover.isSysVersionGreaterThanEqual("3.0(0)"));  //force re-poll              
                    }
                    DmSystem._AutoSave.setFiconPortMapChange(ficonTotalChange);
                }
            }
        }        

	public int[] getCardTypes() {
		return _CardType;
	}

	public int[][] getPowerSupplyIndeces() {
		return _PSIndex;
	}
    
    protected int getCardType(int[] vendorId) {
    	// Module type 255 becomes 0 (no supported card), and type 2 is folded into 1, so it loads
    	// Card_1.
    	int type = FRUConstants.getModuleType(vendorId);
    	if (type == 255)
    		type = 0;
    	else if (type == 2)
    		type = 1;
    	return type;
    }

    public JPopupMenu getMenu() {
        // Built once, with a separator and a Reset item added after the items from buildMenu.
        if (_Menu == null) {
            _Menu = buildMenu(this);
            _Menu.addSeparator();
            // Reset is sent to the DeviceManager listener as the command "deviceAction
            // resetSwitch".
            _Menu.add(Util.createMenuItem("Reset", "deviceAction resetSwitch", DeviceManager.getInstance()._listener));
        }
        return _Menu;
    }

	public void actionPerformed(ActionEvent e) {
		// Any action on this element opens the "System" edit dialog through the view.
		getView().dialogAction(getEditDialog(), this);
	}

	public String getEditDialog() {
		return "System";
	}

	public String toString() {
		return "System";
	}
        
        //skip the check when neither the new nor the cached name is a slot0/usb device
        private boolean isSkipCheckingFlash(String newValue, String oldValue) {
                // Returns true only when neither the polled name nor the cached name starts with
                // slot0 or usb; a null cached name counts as not matching.
                return !(((newValue.startsWith("slot0")) || (newValue.startsWith("usb"))
                    || (oldValue != null && oldValue.startsWith("slot0")) || (oldValue != null && oldValue.startsWith("usb"))));
        }
}
