/*
 * Ethernet port for N7K layouts. The port starts hidden, because getBitmap sets _hide, and is
 * shown only once setSelectable(true) runs. setSelectable also registers the port's slot and port
 * with DmSystem, using 26 when selectable and -1 otherwise.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;

public class EthernetPort_N7K extends EthernetPort {
    boolean _isSelectable = false;

    public String getBitmap() {
        _hide = true;
        return "ethport.gif";
    }

    protected void setSelectable(boolean b)    {
        _isSelectable = b;
        _hide = !b;
    int slot= Discover.getRoot().ifIndex2Card(getIndex()[0]);
    int port=Discover.getRoot().ifIndex2Port(getIndex()[0]);
        DmSystem.setCardAttributes(slot, port, b?26:-1, 0);
    }

    public boolean isSelectable()   {
        return _isSelectable;
    }
}
