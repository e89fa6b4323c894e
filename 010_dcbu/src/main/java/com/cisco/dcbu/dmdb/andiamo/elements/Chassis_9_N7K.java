/*
 * Describes a nine-slot chassis for the physical view. It supplies the child element classes,
 * their drawing positions and its bitmap, and it passes slot counts to the inherited
 * card-discovery and hot-swap helpers. Fans, power supplies and line cards use fixed position
 * tables. Crossbar cards are found at run time by an SNMP GETBULK walk of entPhysicalVendorType.
 * discoverXBars fills _XBarCardClass, which getChildSubclass returns for XBar_Card, and
 * getChildIndex maps crossbar position i to entity index 31 + i.
 */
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
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionListener;

public class Chassis_9_N7K extends Chassis implements ActionListener {
    /**
     * Shifts every card and crossbar x-coordinate right by 30 pixels; power supply and fan
     * positions are not shifted.
     */
    private final static int OFFSET_X = 30;

    final Class _Children[] = {Fan.class, Power.class, Card.class, XBar_Card.class};
    /**
     * There are nine entries, so getNumberOfSlot reports 9 and the discovery and hot-swap helpers
     * cover 9 + NUM_XBAR = 14 entries.
     */
    static final int _CardPos[][] = {{OFFSET_X+3, 11}, {OFFSET_X+3, 64}, {OFFSET_X+3, 113}, {OFFSET_X+3, 167},
                                     {OFFSET_X+3, 220}, {OFFSET_X+3, 325}, {OFFSET_X+3, 379}, {OFFSET_X+3, 433},
                                     {OFFSET_X+3, 487}};
    static final int _PSPos[][] = {{5,521},{16,521}};
    static final int _XBarPos[][] = {{OFFSET_X+77, 280}, {OFFSET_X+187, 280}, {OFFSET_X+187, 304}, {OFFSET_X+297, 280}, {OFFSET_X+297, 304}};
    final int _FanPos[][] = {{12,77}};

    /**
     * This is the entity index of crossbar position 0, so index 33 is crossbar position 2.
     */
    static final int _XBar_offset = 31;
    static final int NUM_XBAR = 5;
    
    Class _XBarCardClass[];

    @Override
    public Class[] getChildren()
    {
        return _Children;
    }

    @Override
    public Class[] getChildSubclass( Class	child )
                                             throws Exception
    {

        if(child == XBar_Card.class){ // we need to check inserted XBar card
            return discoverXBars();
        }

        return super.getChildSubclass(child);

    }

    @Override
    public int[][] getChildPos( Class	child )
    {
        if(child == Card.class) {
            return _CardPos;
        } else if(child == Fan.class){
            return _FanPos;
        } else if(child == XBar_Card.class){
            return _XBarPos;
        }
        // Any child not matched above, such as Power, falls through to the power supply positions.
        return _PSPos;
    }

    @Override
    public int[] getChildIndex( Class	child,
                                int 	index )
    {
        if(child == XBar_Card.class){
            return new int[]{_XBar_offset+index};
        }
        return super.getChildIndex(child,index);
    }

    @Override
    public int getNumberOfSlot(){
        return _CardPos.length;
    }

    @Override
    protected Class[] discoverCards()
            throws Exception
    {
        return discoverCards(_CardPos.length+NUM_XBAR);
    }

    @Override
    protected SnmpVarBind[] buildHotSwapStatusVar()
    {
        return buildHotSwapStatusVar(_CardPos.length+NUM_XBAR,2);
    }

    @Override
    protected void hotSwap(VarBindList			      vbl,
                           int				      idx,
                           PhysicalView		modView) throws RediscoverException
    {
        hotSwap(vbl, idx, modView, _CardPos.length+NUM_XBAR,2);
    }

    protected Class[]	discoverXBars()
        throws Exception
    {
        // A fresh array is made on each call, so positions missing from this response are null
        // rather than left over from an earlier discovery.
        _XBarCardClass = new Class[NUM_XBAR];

        String suf = getCardClassPrefix() + "_";

        // GetBulk request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList());
        // Max repetitions equals the five crossbar positions.
        pdu.setMaxRptr(_XBarCardClass.length);

        int[] oid = MibNode.get("entPhysicalVendorType").getOid();
        pdu.addNull(new SnmpOID(oid, 30));

        try
        {
            SnmpPDU rsp = Discover.getPeer().send(pdu);

            for ( int i = 0; i < rsp.getVariables().size(); i++ )
            {
                SnmpVarBind vb = rsp.getVariables().get(i);

                // only OID-typed values (type 6) carry a vendor type
                if (vb.getOid().startsWith(oid) &&
                        (vb.getVar().getType() == 6) )
                {
                    int vendorId[] = ((SnmpOID)vb.getVar()).getValue();


                    int type = vendorId[vendorId.length-1];

                    // Only rows whose vendor type OID ends in 14 are handled as crossbars; all
                    // other rows are ignored.
                    if (type == 14)
                    {
                        type = FRUConstants.getModuleType(vendorId);

                        int[] idx = vb.getOid().getValue();
                        int index = idx[idx.length-1];

                        // Converts the row's entity index to an array position, e.g. 32 - 31 = 1.
                        // The index must lie in 31..35 to fit the five-entry array.
                        int slot = index - _XBar_offset;

                        try {
                            // The class name is the card prefix, "_" and the FRU module type. If
                            // no such class exists, the slot stays null and only a debug line is
                            // logged, showing the raw vendor suffix rather than the mapped type.
                            _XBarCardClass[slot] = Class.forName(suf+type);
                        } catch (ClassNotFoundException ex) {
                            DefaultLogger._DefLogger.debug("XBar Class not found :" +suf+vendorId[vendorId.length-1]);
                        }

                    }
                }
            }
        } catch (SnmpException ex) {
            // Only SNMP failures are rewrapped here, keeping the original exception text.
            throw new Exception("discoverXBars: "+ ex);
        }

        return _XBarCardClass;
    }

    @Override
    public String getBitmap() {
        return "C7009.gif";
    }

}
