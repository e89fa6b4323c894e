/*
 * Models a thirteen-slot chassis holding fans, power supplies, line cards and two crossbar cards,
 * and gives each child kind its drawing positions and SNMP index. Crossbar cards are typed
 * separately: getChildSubclass sends XBar_Card to discoverXBars, which runs one GETBULK over
 * entPhysicalVendorType for the two rows after the crossbar offset. Each accepted module type is
 * turned into a class named from the card prefix. Card discovery and hot-swap polling both cover
 * the 13 slots plus the 2 crossbar rows, so they work over 15 entries.
 */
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

/**********************************************************************
 *
 * Class Chassis_13, representing the chassis
 *
 *
 **********************************************************************/
public class Chassis_13 extends Chassis
    implements ActionListener {

    //                    Children Classes
    final Class[] _Children = {
            Fan.class
          , Power.class
          , Card.class
          , XBar_Card.class
            };


    //  position of 13 cards
    final static int[][] _CardPos = {
          {33,    7},
          {33,  55},
          {33, 104},
          {33, 153},
          {33, 201},
          {33, 250},
          {33, 298},
          {33, 348},
          {33, 396},
          {33, 445},
          {33, 494},
          {33, 543},
          {33, 592}
          };

    /**
     * Two power supply positions; getChildPos returns these for Power and for any other class not
     * matched before it.
     */
    final static int[][] _PSPos = {
          {5, 622},
          {16, 622}
    };

    final static int[][] _XBarPos = {
          {7, 522},
          {7, 571}
    };

    /**
     * Crossbar entity indexes start here, so crossbar i has index 35+i, giving 35 and 36.
     */
    final static int _XBar_offset = 35;
    final static int NUM_XBAR = 2;
    /**
     * Rebuilt by each discoverXBars call, with one entry per crossbar slot; an entry stays null
     * when no matching row or class is found.
     */
    Class[] _XBarCardClass;

   /******************************************************************
    *
    * Methods   getChildren
    *
    ******************************************************************/
    @Override
    public Class[] getChildren() {
        return _Children;
    }

    /**********************************************************************
     * Method:  getChildSubclass
     *     For XBar cards, discover the correct type of card
     **********************************************************************/
    @Override
    public Class[] getChildSubclass(Class child) throws Exception {

            // Crossbar classes come from the SNMP walk below, and every other child kind uses the
            // inherited lookup.
            if(child == XBar_Card.class){
                return discoverXBars();
            }
            else
               return super.getChildSubclass(child);
    }

    public int[][] getChildPos(Class child){
        if(child == Card.class )
            return _CardPos;
        else if( child == Fan.class )
            return _FanPos;
        else if( child == XBar_Card.class )
            return _XBarPos;
        else
            return _PSPos;
    }


    /**
     * Crossbar i maps to entity index 35+i (i=1 gives 36), and other children use the inherited
     * index.
     */
    public int[] getChildIndex(Class child, int i) {
        if (child == XBar_Card.class )
            return new int[]{_XBar_offset+i};
        else
            return super.getChildIndex(child, i);
    }

    @Override
    public int getNumberOfSlot(){
        // Counts only the 13 card positions and leaves out the crossbars.
        return _CardPos.length;
    }

    @Override
    protected Class[] discoverCards() throws Exception {
        // Discovers 15 entries: the 13 card slots followed by the 2 crossbar rows.
        return discoverCards(_CardPos.length+NUM_XBAR);
    }

    protected Class[] discoverXBars() throws Exception {
        _XBarCardClass = new Class[NUM_XBAR];

        String className =  getCardClassPrefix() + "_";

        SnmpPDU pdu = new SnmpPDU(
                SnmpPDU.GETBULK_REQ_MSG
                , new VarBindList()
                );
        // Max repetitions equal to the crossbar count limits the walk to two successor rows.
        pdu.setMaxRptr(_XBarCardClass.length);

        int[] vendorType = MibNode.get("entPhysicalVendorType").getOid();
        // bulk walk starts just before the first XBar index
        pdu.addNull(new SnmpOID(vendorType, _XBar_offset-1));

        try{

            SnmpPDU resp = Discover.getPeer().send(pdu);
            for(int i=0; i< resp.getVariables().size(); i++){
                SnmpVarBind vb = resp.getVariables().get(i);
                // A bulk walk can run past the column, so rows outside entPhysicalVendorType or
                // not holding an OID value are skipped.
                if( (vb.getOid().startsWith(vendorType) ) &&
                    vb.getVar().getType() == SnmpVar.OBJID){    // ASN.1 OBJECT IDENTIFIER
                    int[] vendorId = ((SnmpOID)vb.getVar()).getValue();
                    // The last arc of the returned OID is the module type; only 33 and 45 are
                    // accepted, giving class names such as prefix_33.
                    int moduleTypeId = vendorId[vendorId.length-1];
                    if( moduleTypeId == 33 ||
                            moduleTypeId == 45 ){
                        int[] oid = vb.getOid().getValue();
                        int index = oid[oid.length-1];
                        // Index 35 lands in slot 0 and 36 in slot 1.
                        int slot = index - _XBar_offset;

                        try{ _XBarCardClass[slot] = Class.forName(className+moduleTypeId);
                        }catch(ClassNotFoundException ex){
                            // A missing class is only logged, and the slot stays null.
                            DefaultLogger._DefLogger.debug("XBar Class not found :" + className + vendorId[vendorId.length-1]);
                        }
                    }
                }
            }
        }catch( SnmpException ex){
            // SNMP failures are rethrown as a plain Exception that carries the original message.
            throw new Exception("discoverXBars: " + ex);
        }

        return _XBarCardClass;
    }

    @Override
    protected SnmpVarBind[] buildHotSwapStatusVar()
    {
        // Hot-swap status covers the same 15 rows, and the crossbar count 2 is passed along with
        // the total.
        return buildHotSwapStatusVar(_CardPos.length+NUM_XBAR, NUM_XBAR);
    }

    @Override
    protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view)
    throws RediscoverException
    {
        hotSwap(varBindList, offset, view, _CardPos.length+NUM_XBAR, NUM_XBAR);
    }

    public String getBitmap()
    {
        return "9513.gif";
    }

}
