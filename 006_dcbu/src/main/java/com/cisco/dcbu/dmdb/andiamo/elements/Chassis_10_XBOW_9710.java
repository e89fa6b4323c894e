/*
 * Overrides crossbar discovery for the 9710 form of the XBOW chassis and inherits its layout, slot
 * counts and hot-swap handling from Chassis_10_XBOW. discoverXBars sends one SNMP GetBulk on
 * entPhysicalVendorType starting just past the card entity indexes. It keeps only rows whose
 * vendor type equals one fixed OID and maps each row's entity index to a crossbar slot. The class
 * for that slot is then loaded by name. The array is stored in _XBarCardClass and returned, and
 * slots with no match stay null.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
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

public class Chassis_10_XBOW_9710 extends Chassis_10_XBOW implements ActionListener {



    protected Class[] discoverXBars() throws Exception {
        _XBarCardClass = new Class[NUM_XBAR];
        String className = getCardClassPrefix() + "_";



        // GetBulk request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList());
        // Asking for NUM_XBAR repetitions covers the six crossbar entity indexes that follow the
        // start index.
        pdu.setMaxRptr(_XBarCardClass.length);

        int vendorType[] = MibNode.get("entPhysicalVendorType").getOid();

        // With the inherited ten card slots this is 31, and GetBulk answers with the rows after
        // it, so the first row is entity index 32.
        int xbar_offset = 21 + getNumberOfSlot();

        pdu.addNull( new SnmpOID( vendorType, xbar_offset));

        try {

            SnmpPDU resp = Discover.getPeer().send(pdu);

            for(int i = 0; i < resp.getVariables().size(); i++) {

                SnmpVarBind vb = resp.getVariables().get(i);

                // type 6 is OBJECT IDENTIFIER
                if ( vb.getOid().startsWith(vendorType) &&
                        vb.getVar().getType() == SnmpVar.OBJID ) {

                /*
                 * EntPhysicalVendorType for 9710 Xbar
                 * : { 1, 3, 6, 1, 4, 1, 9, 12, 3, 1, 9, 53, 64 }
                 */
	                int[] vendorId = ((SnmpOID) vb.getVar()).getValue();

                    int[] temp9710XBar = {1, 3, 6, 1, 4, 1, 9, 12, 3, 1, 9, 53, 64};

                    // Only exact matches on this vendor type are kept, and other entities in the
                    // bulk range are skipped.
                    if ( SnmpOID.equals(vendorId, temp9710XBar) ) {

                        int moduleTypeId =  vendorId[vendorId.length - 1];

                        moduleTypeId = FRUConstants.getModuleType( vendorId );


                        int[] oid = vb.getOid().getValue();
                        int index = oid[oid.length - 1];
                        // Turns the entity index into a zero-based slot, so index 32 gives 32 - 31
                        // - 1 = 0, in line with the inherited _XBar_offset of 32 that
                        // getChildIndex uses.
                        int slot = index - xbar_offset - 1;

                        try {
                            // If the class is missing, a debug message is logged and the slot
                            // stays null.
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
            // An SNMP failure is rethrown as a plain Exception, so the caller gets no partly
            // filled array.
            throw new Exception("discoverXBars: " + re);
        }
        return _XBarCardClass;
    }

}
