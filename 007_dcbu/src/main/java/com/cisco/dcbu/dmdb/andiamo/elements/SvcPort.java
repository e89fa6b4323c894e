/*
 * Represents an SVC interface with a node LED child and a disk LED child, 11 pixels apart on the
 * same row. getStatusIndex packs the slot and port index pair into a single integer row. The name
 * comes from the root's ifIndex-to-name lookup.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;

import javax.swing.JPopupMenu;

public final class SvcPort extends AbstractPort {

    /**
     * Children are listed node first, then disk; getChildPos returns DISK_LED_POS for any class
     * other than SvcNodeLED.
     */
    private static Class[] CHILDREN = {SvcNodeLED.class, SvcDiskLED.class};
    private static final int[][] NODE_LED_POS = {{14, 17}};
    private static final int[][] DISK_LED_POS = {{25, 17}};
    /**
     * Shared by all instances and built once by the first getMenu call.
     */
    public static JPopupMenu _Menu;

    public int[][] getChildPos(Class child) {
        if (child == SvcNodeLED.class) {
            return NODE_LED_POS;
        }
        return DISK_LED_POS;
    }

    public Class[] getChildren() {
        return CHILDREN;
    }

    public String getBitmap() {
        return "svc.gif";
    }

    public int[] getStatusIndex(int[] intf) {
        int[] oid = new int[1];
        int slot = intf[0]-21;
        // Packs fields at bits 26, 19 and 12; e.g. intf = {23, 2} gives slot 2 and (3<<26) +
        // (1<<19) + (1<<12) = 201326592 + 524288 + 4096 = 201854976.
        oid[0] = (3<<26) + ((slot-1)<<19) + ((intf[1]-1)<<12);
        return oid;
    }

    public String getEditDialog(){
        return "SVC_Interfaces";
    }

    public String getGraphDialog(){
        return "SVC_Interface_Monitor";
    }

    public JPopupMenu getMenu() {
        if (_Menu == null) {
            _Menu = super.buildMenu(this);
        }
        return _Menu;
    }

    public String toString() {
        return Discover.getRoot().ifIndexToName(getIndex()[0]);
    }

    public String getToolTipText() {
        return toString();
    }
}
