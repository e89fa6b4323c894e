/*
 * Draws a 40G N7K port by shifting the image and the mode text 4 pixels: along x on a horizontal
 * chassis and along y otherwise, with an image chosen to match. Example: on a vertical chassis,
 * the image goes at (_rect.x - 2, _rect.y + 4) and the mode text baseline at r.y + 15. getBitmap
 * hides the port until it is made selectable.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;

import java.awt.Rectangle;

public class EthernetPort_N7K_40G extends EthernetPort_N7K {
    protected int getImageXOffset() {
    return DmId.isN7K_horizontal(Discover.getSysObjectID()) ?
        _rect.x + 4 : _rect.x - 2;
    }

    protected int getImageYOffset() {
    return DmId.isN7K_horizontal(Discover.getSysObjectID()) ?
        _rect.y     : _rect.y + 4;
    }

    protected int getDrawModeXOffset(Rectangle r, String m) {
    int xOffset =  super.getDrawModeXOffset(r, m);

    return DmId.isN7K_horizontal(Discover.getSysObjectID()) ?
        xOffset + 4 : xOffset;
    }

    protected int getDrawModeYOffset(Rectangle r, String m) {
    int yOffset = super.getDrawModeYOffset(r, m);

    return DmId.isN7K_horizontal(Discover.getSysObjectID()) ?
        yOffset  : yOffset + 4 ;
    }

    public String getBitmap()  {
        _hide=true;
    return DmId.isN7K_horizontal(Discover.getSysObjectID()) ?
        "ethport_40G.gif" : "ethport_40G_vertical.gif";
    }
}
