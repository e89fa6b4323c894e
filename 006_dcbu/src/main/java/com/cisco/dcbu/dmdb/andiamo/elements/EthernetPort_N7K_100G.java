/*
 * Draws a 100G N7K port by shifting the image and the mode text 8 pixels: along x on a horizontal
 * chassis, as reported by the sysObjectID, and along y otherwise, with an image chosen to match.
 * Example: on a horizontal chassis with r.x = 100, mode "F" is drawn at x = 100 + 4 + 8 = 112.
 * getBitmap also hides the port, as its parent class does.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;

import java.awt.Rectangle;

public class EthernetPort_N7K_100G extends EthernetPort_N7K {
    protected int getImageXOffset() {
    return DmId.isN7K_horizontal(Discover.getSysObjectID()) ?
        _rect.x + 8 : _rect.x - 2;
    }

    protected int getImageYOffset() {
    return DmId.isN7K_horizontal(Discover.getSysObjectID()) ?
        _rect.y     : _rect.y + 8;
    }

    protected int getDrawModeXOffset(Rectangle r, String m) {
    int xOffset =  super.getDrawModeXOffset(r, m);

    return DmId.isN7K_horizontal(Discover.getSysObjectID()) ?
        xOffset + 8 : xOffset;
    }

    protected int getDrawModeYOffset(Rectangle r, String m) {
    int yOffset = super.getDrawModeYOffset(r, m);

    return DmId.isN7K_horizontal(Discover.getSysObjectID()) ?
        yOffset  : yOffset + 8 ;
    }

    public String getBitmap() {
        _hide = true;
    return DmId.isN7K_horizontal(Discover.getSysObjectID()) ?
        "ethport_100G.gif" : "ethport_100G_vertical.gif";

    }
}
