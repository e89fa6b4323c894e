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
 * Chassis with ten card slots and five crossbar slots.
 */

public class Chassis_10 extends Chassis implements ActionListener {


    /**
     * XBar_Card subclasses come from discoverXBars, not from the superclass lookup.
     */
    final Class[] _Children =
        {Fan.class, Power.class, Card.class, XBar_Card.class};
	
    static final int[][] _CardPos = new int[][]{ { 4, 47}, {58, 47}, { 111, 47},  {164, 47},  {217, 47},
                                                { 270, 47}, {323, 47}, { 376, 47},  {429, 47},  {482, 47} };

    /**
     * Fan positions run right to left, so fan 0 is the rightmost.
     */
    final int[][] _FanPos = new int[][] { { 456, 8},  { 441, 8},  { 425, 8},  {410, 8}  };
    static final int[][] _PSPos   = new int[][] { { 5, 8}, { 21, 8}, { 37, 8}};
    /**
     * Five crossbar slots. NUM_XBAR is taken from this array's length, so adding a position also
     * widens discovery and the bulk request.
     */
    static final int[][] _XBarPos = new int[][] { { 72+3, 8 }, { 103+2, 8 }, 
	{ 134+1, 8 }, { 165, 8 }, { 196-1, 8 } };
    
    /**
     * Crossbar n has entity index 32 + n. discoverXBars subtracts the same base to find the slot.
     */
    static final int _XBar_offset = 32;
    static final int NUM_XBAR = _XBarPos.length;
	Class[] _XBarCardClass;
	
    /**
     * This method returns the Children  of this Chassis.
     */
    public Class[] getChildren() { return _Children; }


    /**
     * Constructs Classnames dynamically for XBar based on their HW IDs
     * returns the created classnames
     */

    public Class[] getChildSubclass(final Class child) throws Exception{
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
		// For example, n = 1 gives entity index 33.
		if(child == XBar_Card.class) return new int[] {_XBar_offset + n };

		return super.getChildIndex(child, n); 
	}

       public int getNumberOfPowerSupplies(){
          return _PSPos.length;
       }


	public int getNumberOfSlot(){
		return _CardPos.length;
	}
        
        /**
	 * Discovery of index: 1-CardPos.length + NUM_XBAR 
	 * @throws Exception
	 */
        protected Class[] discoverCards()throws Exception {
            	// Crossbars sit in the same entity range as cards, so card discovery covers 10 + 5
            	// = 15 indexes.
            	return discoverCards(_CardPos.length + NUM_XBAR);
        }

        /**
         * build var for HSP status
         */

        protected SnmpVarBind[] buildHotSwapStatusVar() {
            // The power supply count is the number of drawn positions, three.
            return buildHotSwapStatusVar(_CardPos.length + NUM_XBAR, _PSPos.length);
        }
        
        /**
         * Allows to check for hot-swappable PS/Fan/Cards/Backplane modules and
         * ask for an update
         */
        protected void hotSwap(VarBindList varBindList, int j, PhysicalView pv)
	throws RediscoverException {    
	    hotSwap(varBindList, j, pv, _CardPos.length + NUM_XBAR, _PSPos.length);
	}
        
        protected Class[] discoverXBars() throws Exception {
            // The array is fresh on each call. Slots with no matching answer stay null.
            _XBarCardClass = new Class[NUM_XBAR];
            String className = getCardClassPrefix() + "_";
            // GetBulk request
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList());
            // Max repetitions equals the crossbar count, so one request asks for five rows after
            // the start OID.
            pdu.setMaxRptr(_XBarCardClass.length);

            int vendorType[] = MibNode.get("entPhysicalVendorType").getOid();
            // GetBulk returns the rows after this OID, so the first answer is for index 32, the
            // first crossbar.
            pdu.addNull( new SnmpOID( vendorType,
					_XBar_offset - 1));

            try {

                SnmpPDU resp = Discover.getPeer().send(pdu);
                // The prefix test below drops rows that run past the end of entPhysicalVendorType.
                for(int i = 0; i < resp.getVariables().size(); i++) {
		   
                    SnmpVarBind vb = resp.getVariables().get(i);
		   
                    // type 6 is OBJECT IDENTIFIER
                    if ( vb.getOid().startsWith(vendorType) &&
                            vb.getVar().getType() == SnmpVar.OBJID ) {

                        int[] vendorId = ((SnmpOID) vb.getVar()).getValue();

                        //Only XBAR is of interest
                        int moduleTypeId = vendorId[vendorId.length - 1];
                        // The raw last arc selects crossbars. The class suffix uses the mapped
                        // module type instead.
                        if(moduleTypeId == 16 || moduleTypeId == 4) { //only XBAR

			    moduleTypeId = FRUConstants.getModuleType( vendorId );

                            int[] oid = vb.getOid().getValue();
                            int index = oid[oid.length - 1];
                            // Slot is the entity index minus 32, so index 33 gives slot 1.
                            int slot = index - _XBar_offset;
                            
                            try {
                                _XBarCardClass[ slot ] =
                                        Class.forName(className + moduleTypeId);

                            } catch(ClassNotFoundException cnf) {
                                // A missing class is logged and leaves the slot null, and
                                // discovery goes on. The log prints the raw last arc, not the
                                // mapped type.
                                DefaultLogger._DefLogger.
                                        debug("XBar Class not found :" + className +
                                        vendorId[vendorId.length - 1]);
                            }

                        }

                    }

                }
            } catch(SnmpException re) {
                // The SnmpException is wrapped in a plain Exception for the caller.
                throw new Exception("discoverXBars: " + re);
            }
            return _XBarCardClass;
    }

    
    /*
     * Image name
     */
    
    public String getBitmap(){
	return  "C7010.gif";
    }
    
}
