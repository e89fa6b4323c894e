package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionListener;

/**
 * Chassis for 10 Slot XBOW chassis
 */
public class Chassis_10_XBOW extends Chassis implements ActionListener {

    private static final int OFFSET_X = 30;

    /**
     * Power supplies use PowerSupply_XBOW, matching getPowerSupplyClass.
     */
    final Class[] _Children =
            {Fan.class, PowerSupply_XBOW.class, Card.class, XBar_Card.class};
    
    static final int[][] _CardPos = new int[][]{
	{ 33, 7   }, { 33, 55  }, { 33,  103 },  { 33,  151 },
        { 33, 201 }, { 265, 201},   { 33,  247 }, { 33,  295 },
        { 33, 343 }, { 33, 394 } };

    /**
     * Eight supply positions in two rows of four. The hot-swap helpers take their count from this
     * length.
     */
    static final int[][] _PSPos   = new int[][] { { 11, 450}, { 130, 450}, { 249, 450}, {369,450},
    	                                            { 11, 503}, { 130, 503}, { 249, 503}, {369,503}};

    static final int[][] _XBarPos = new int[][] { { 8, 280 }, { 8, 298 }, 
	        { 8, 328 }, { 8, 346 }, { 8, 376 }, { 8, 394 } };
    
    final int[][] _FanPos = new int[][] { { 11, 65}};

    /**
     * 21 + 10 + 1 = 32, so crossbar n has entity index 32 + n.
     */
    static final int _XBar_offset = 21 + _CardPos.length + 1;
    /**
     * Fixed at six to match the six _XBarPos entries. The two must be kept in step by hand.
     */
    static final int NUM_XBAR = 6;
    Class[] _XBarCardClass;
	
    Class[] _FanClass;
        
    /**
     * This method returns the Children  of this Chassis.
     */
    public Class[] getChildren() { return _Children; }
    
    
    /**
     * Constructs Classnames dynamically for XBar based on their HW IDs
     * returns the created classnames
     */
    
    public Class[] getChildSubclass(Class child) throws Exception{
	if (child == XBar_Card.class) {
	    return discoverXBars();
	} else {
	    return super.getChildSubclass(child);
	}
    }
    
    // Return the positions of the specified subcomponents.
    public int[][] getChildPos( Class child ) {
	if(child == Card.class) return _CardPos;
	if(child == Fan.class) return _FanPos;
        if(child == XBar_Card.class) return _XBarPos;
	return _PSPos;
    }
    
    
    
    /**
     * This method returns the Child specific index information to build
     * the OID.
     *
     * Since a child element type could be a composite one (for example
     * Fan-Slot 1, Fan-Slot 2 .. etc), this method will return the exact
     * index for the passed in child element.
     *
     * @see Card
     * @see Interface
     */
    public int[] getChildIndex(Class child, int n) {
       // For example, n = 0 gives entity index 32 with the ten-slot layout.
       if(child == XBar_Card.class) return new int[] {_XBar_offset + n };
       if(child == Fan.class) return new int[] {_FanOffset + n};
       return super.getChildIndex(child, n);
    }
    
    public int getNumberOfPowerSupplies(){
	return _PSPos.length;
    }

    protected Class getPowerSupplyClass() { return PowerSupply_XBOW.class; }
    
    public int getNumberOfSlot(){
	return _CardPos.length;
    }

    /**
     * Discovery of index: 1-CardPos.length + NUM_XBAR
     * @throws Exception
     */
      protected Class[] discoverCards()throws Exception {
    	// Crossbars share the entity range with cards, so discovery covers 10 + 6 = 16 indexes.
    	return discoverCards(_CardPos.length + NUM_XBAR);
    }
    
    /**
     * build var for HSP status
     */
    
    protected SnmpVarBind[] buildHotSwapStatusVar() {
	return buildHotSwapStatusVar(_CardPos.length + NUM_XBAR, getNumberOfPowerSupplies());
    }
    
    /**
     * Allows to check for hot-swappable PS/Fan/Cards/Backplane modules and
     * ask for an update
     */
    protected void hotSwap(VarBindList varBindList, int j, PhysicalView pv)
            throws RediscoverException {
        hotSwap(varBindList, j, pv, _CardPos.length + NUM_XBAR,
                                    getNumberOfPowerSupplies());
    }
    
    protected Class[] discoverXBars() throws Exception {
	_XBarCardClass = new Class[NUM_XBAR];
	String className = getCardClassPrefix() + "_";
	
	// GetBulk request
	SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList());
	pdu.setMaxRptr(_XBarCardClass.length);
	
	int vendorType[] = MibNode.get("entPhysicalVendorType").getOid();
        // This follows getNumberOfSlot rather than the static constant, so a subclass with another
        // slot count moves the start OID. Here it is 21 + 10 = 31.
        int xbar_offset = 21 + getNumberOfSlot();
	// GetBulk returns the rows after index 31, starting with 32, the first crossbar.
	pdu.addNull( new SnmpOID( vendorType, xbar_offset));
	
	try {
	    
	    SnmpPDU resp = Discover.getPeer().send(pdu);
	    
	    for(int i = 0; i < resp.getVariables().size(); i++) {
		
		SnmpVarBind vb = resp.getVariables().get(i);
		
		// type 6 is OBJECT IDENTIFIER
		if ( vb.getOid().startsWith(vendorType) &&
		        vb.getVar().getType() == SnmpVar.OBJID ) {
		    
		    //EntPhysicalVendorType of the crossbar card
		    int[] vendorId = ((SnmpOID) vb.getVar()).getValue();
		    // Only an exact match on this full vendor type counts. Other module types in the range
		    // are ignored.
		    int[] xbarOID = {1, 3, 6, 1, 4, 1, 9, 12, 3, 1, 9, 97, 2};
		    
		    
		    if ( SnmpOID.equals(vendorId, xbarOID) ) {
			
			int moduleTypeId = FRUConstants.getModuleType( vendorId );
		
			int[] oid = vb.getOid().getValue();
			int index = oid[oid.length - 1];
			// Index 32 gives slot 32 - 31 - 1 = 0, in line with getChildIndex for n = 0.
			int slot = index - xbar_offset - 1;
			
			try {
			    // The class suffix is the module type mapped by FRUConstants, not the raw last arc
			    // printed in the log.
			    _XBarCardClass[ slot ] = Class.forName(className + moduleTypeId);
			    
			} catch(ClassNotFoundException cnf) {
			    DefaultLogger._DefLogger.
				    debug("XBar Class not found :" + className +
				    vendorId[vendorId.length - 1]);
			}
		    }
		    
		}
		
	    }
	} catch(SnmpException re) {
	    // The caller gets a plain Exception carrying the SNMP error text.
	    throw new Exception("discoverXBars: " + re);
	}
	return _XBarCardClass;
    }
    
    
    /*
     * Image name
     */
    public String getBitmap(){
	return  "C9710.gif";
    }

}
