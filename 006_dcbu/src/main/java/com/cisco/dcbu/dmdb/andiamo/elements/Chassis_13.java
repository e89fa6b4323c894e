package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionListener;

/**
 * Chassis with thirteen card slots and two crossbar slots.
 */
public class Chassis_13 extends Chassis implements ActionListener {

    /**
     * Crossbar subclasses come from discoverXBars, not from the superclass lookup.
     */
    final Class[] _Children = {
                                Fan.class, Power.class, Card.class, XBar_Card.class };

    /**
     * Thirteen card slots, stacked in one column at x = 33.
     */
    static final int[][] _CardPos = new int[][]{
        { 33, 7   }, { 33, 55  }, { 33,  104 },  { 33,  153 },
        { 33, 201 }, { 33, 250 }, { 33,  298 },   { 33,  348 }, { 33,  396 }, 
        { 33, 445 }, { 33, 494 },  { 33, 543 },   { 33, 592 }};
                                                

    /**
     * Two supply positions, matching the fixed count 2 passed to the hot-swap helpers.
     */
    static final int[][] _PSPos   = new int[][] { { 5, 622}, { 16, 622}};
    static final int[][] _XBarPos   = new int[][] { { 7, 522}, { 7, 571}};

    // Entity index of the first crossbar card
    static final int _XBar_offset = 35;
    /**
     * Must match the two _XBarPos entries. It sizes both the result array and the bulk request.
     */
    static final int NUM_XBAR = 2;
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


	// subordinate positions
	public int[][] getChildPos( Class child ) {
		if(child == Card.class) return _CardPos;
        // _FanPos is not declared in this class, so the fan positions come from the parent.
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
     */
    public int[] getChildIndex(Class child, int n) {
		// Crossbar n has entity index 35 + n.
		if(child == XBar_Card.class) return new int[] {_XBar_offset + n };
		
		return super.getChildIndex(child, n); 
	}

	public int getNumberOfSlot(){
		return _CardPos.length;
	}

    protected Class[] discoverCards()throws Exception {
		// Crossbars share the entity range with cards, so discovery covers 13 + 2 = 15 indexes.
		return discoverCards(_CardPos.length + NUM_XBAR);
    }

    protected Class[] discoverXBars() throws Exception {
	_XBarCardClass = new Class[NUM_XBAR];
	String className = getCardClassPrefix() + "_";
	
	// GetBulk request
	SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList());
        pdu.setMaxRptr(_XBarCardClass.length);

	int vendorType[] = MibNode.get("entPhysicalVendorType").getOid();
        // Starting one below the offset makes the first bulk row index 35, the first crossbar.
        pdu.addNull( new SnmpOID( vendorType, _XBar_offset - 1));

        try {

            SnmpPDU resp = Discover.getPeer().send(pdu);
            for(int i = 0; i < resp.getVariables().size(); i++) {
		   
                SnmpVarBind vb = resp.getVariables().get(i);
		   
                // type 6 is OBJECT IDENTIFIER
                if ( vb.getOid().startsWith(vendorType) &&
                            vb.getVar().getType() == SnmpVar.OBJID ) {

                        int[] vendorId = ((SnmpOID) vb.getVar()).getValue();
                        //Only XBAR is of interest
                        int moduleTypeId = vendorId[vendorId.length - 1];
                        
                        // The raw last arc both selects crossbars and names the class. No
                        // FRUConstants mapping is applied here.
                        if(moduleTypeId == 33 || moduleTypeId== 45 || moduleTypeId == 55) { 
                            int[] oid = vb.getOid().getValue();
                            int index = oid[oid.length - 1];
                            // Index 35 gives slot 0 and index 36 gives slot 1.
                            int slot = index - _XBar_offset;
                            try {
                                _XBarCardClass[ slot ] =
                                        Class.forName(className + moduleTypeId);
                            } catch(ClassNotFoundException cnf) {
                                // A missing class leaves the slot null, and the other crossbars
                                // are still filled.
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

    
    /**
     * build var for HSP status
     */

     protected SnmpVarBind[] buildHotSwapStatusVar() {
        return buildHotSwapStatusVar(_CardPos.length + NUM_XBAR, 2); //only two power supplies supported
     }

    /**
     * Allows to check for hot-swappable PS/Fan/Cards/Backplane modules and
     * ask for an update
     */
     protected void hotSwap(VarBindList varBindList, int j, PhysicalView pv)
       throws RediscoverException {    
        hotSwap(varBindList, j, pv, _CardPos.length + NUM_XBAR, 2);
    }

    /*
     * Image name 
     */

    public String getBitmap(){
        return "9513.gif";
    }
}
