package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dmdb.andiamo.dialogs.InsertInetAddr;

/**
 * Insert form for an iSNS server profile: the profile name (the row index) and the server
 * address, whose type goes to cIsnsClntServerProfileAddrType.
 */
public class InsertISNS extends InsertInetAddr {
    static final int ADDR_POS = 1;

    public InsertISNS(InsertDialog parent, EditTable table) {
        super(parent, table, new Integer(ADDR_POS), "cIsnsClntServerProfileAddrType");
    }
}
