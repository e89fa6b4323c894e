/*
 * Checks that, after setAttr is given empty attribute and header arrays, the port channel table
 * still names its third and fourth columns Description and Members.
 */
package com.cisco.dcbu.sm.client.dialogs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The port channel view's columns. */
public class SmEthPCTableModelTest {

    @Test
    public void portChannelColumnsHaveTheirOwnHeaders() {
        SmEthPCTableModel model = new SmEthPCTableModel();
        model.setAttr(new String[0], new String[0], 0, false);
        assertEquals("Description", model.getColumnName(2));
        assertEquals("Members", model.getColumnName(3));
    }
}
