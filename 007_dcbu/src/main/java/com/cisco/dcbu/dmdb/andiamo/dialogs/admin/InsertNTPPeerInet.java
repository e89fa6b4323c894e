/*
 * Address-based NTP peer insert form that hides the index field at INDEX_POS. After each insert it
 * sets that field to the next id, clearing it at the cntpPeersAssocId upper bound or when that
 * bound is 0.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dmdb.andiamo.dialogs.InsertInetAddrIn;
import com.cisco.dcbu.lib.snmp.MibNode;

public class InsertNTPPeerInet extends InsertInetAddrIn {

    /**
     * Position of the hidden index field; build and insert both use it.
     */
    protected int INDEX_POS = 0;

    public InsertNTPPeerInet(InsertDialog parent, EditTable editTable,
            Object inetAddrVar, Object inetAddrTypeVar) {
        // Passes false for isIPV4Only.
        this(parent, editTable, inetAddrVar, inetAddrTypeVar, false);
    }

    public InsertNTPPeerInet(InsertDialog parent, EditTable editTable,
            Object inetAddrVar, Object inetAddrTypeVar, boolean isIPV4Only) {
        super(parent, editTable, inetAddrVar, inetAddrTypeVar, isIPV4Only);
    }

    protected void build() {
        super.build();
        setComponentVisibleAt(INDEX_POS, false);
    }

    // advance the hidden peer id for the next insert
    protected void insert() throws Exception{
        super.insert();
        int max = MibNode.get("cntpPeersAssocId").getHi();
        int linkId = Integer.parseInt(getComponentText(INDEX_POS));
        // Example: with bound 16, id 15 becomes 16 and id 16 leaves the field empty.
        if (linkId >= max || max == 0)
            setComponentText(INDEX_POS, "");
        else {
            int index = Integer.parseInt(getComponentText(INDEX_POS));
            setComponentText(INDEX_POS, Integer.toString(index + 1));
        }
    }
}
