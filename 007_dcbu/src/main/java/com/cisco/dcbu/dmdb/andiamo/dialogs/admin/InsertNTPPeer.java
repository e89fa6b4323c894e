/*
 * Insert form for NTP peers that hides the peer id field. After each insert it advances that id by
 * one for the next row, clearing it once it reaches the cntpPeersAssocId upper bound or when that
 * bound is 0.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.snmp.MibNode;

public class InsertNTPPeer extends InsertForm
{
    public InsertNTPPeer(
        InsertDialog parent,
        EditTable editTable)
    {
        super(parent, editTable);
    }

    static final int PEERID = 0;

    protected void build()
    {
        super.build();
        setComponentVisibleAt(PEERID, false);
    }

    // advance the hidden peer id for the next insert
    protected void insert() throws Exception
    {
        super.insert();
        int max = MibNode.get("cntpPeersAssocId").getHi();
        int linkId = Integer.parseInt(getComponentText(PEERID));
        // Example: with an upper bound of 16, id 5 becomes 6 and id 16 is cleared.
        if (linkId >= max || max == 0)
            setComponentText(PEERID, "");
        else
        {
            int index = Integer.parseInt(getComponentText(PEERID));
            setComponentText(PEERID, Integer.toString(index + 1));
        }
    }
}
