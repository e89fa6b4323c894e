/*
 * Shows two power supplies' combined state on one LED by polling the power operational status at
 * two adjacent rows. getStatusVar places the rows at an offset taken from a Chassis parent or from
 * a version-based default. setStatus reads the two results in that order and falls back to
 * whichever one is present. On systems older than "2.1(2b)" it also repaints the parent's
 * SystemStatusLED green.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Rectangle;

public class PowerStatusLEDSingle extends PowerStatusLED {
    @Override
    public SnmpVarBind[] getStatusVar() {
        SnmpVarBind[] statusVar = new SnmpVarBind[2];

        int psOffset = getPowerSupplyOffset();

        // The rows are psOffset and psOffset + 1; setStatus depends on this order, reading the
        // first at i and the second at i + 1.
        statusVar[0] = new SnmpVarBind(new SnmpOID(STATUS_VAR[0], psOffset));
        statusVar[1] = new SnmpVarBind(new SnmpOID(STATUS_VAR[0], psOffset + 1));

        return statusVar;
    }

    protected int getPowerSupplyOffset() {
        // A Chassis parent decides the offset; otherwise FRUConstants picks it by whether the
        // system version is at least "3.0(0)".
        if ((_parent != null) && (_parent instanceof Chassis)) {
            return ((Chassis)_parent).getPowerSupplyOffset();
        } else {
            return FRUConstants.getPowerSupplyOffset(
                    Discover.isSysVersionGreaterThanEqual("3.0(0)"));
        }
    }

    public void setStatus(VarBindList vbl, int i, PhysicalView view)
        throws RediscoverException {
        SnmpVar var1 = vbl.get(i).getVar();
        SnmpVar var2 = vbl.get(i+1).getVar();
        
        // If one value is NULL only the other drives the LED; if both are NULL nothing is painted.
        if ((var1.getType() == SnmpVar.NULL) ||
            (var2.getType() == SnmpVar.NULL)) {

            if (var1.getType() != SnmpVar.NULL) {

                int s1 = vbl.intValue(i);

                setStatus(s1, view);
            } else if (var2.getType() != SnmpVar.NULL) {

                int s2 = vbl.intValue(i+1);

                setStatus(s2, view);
            }
        } else {
            int s1 = vbl.intValue(i);
            int s2 = vbl.intValue(i+1);

            setStatus(s1, s2, view);
        }

        // Older system versions: repaint the parent system status LED green
        if (Discover.isSysVersionGreaterThanEqual("2.1(2b)")) {
            return;
        } else {
            // Finds the SystemStatusLED by the parent's first index element and repaints it with
            // its own image and rectangle.
            PhysicalElement ele = view.find(SystemStatusLED.class, getParent().getIndex()[0]);
            Color c = Color.green;
            Rectangle r = ele.getRect();
            view.updateImage(ele.getImage(), r.x, r.y, c);
        }

    }
    public void setStatus(int s1, int s2, PhysicalView view)
        throws RediscoverException {
        Color status = Color.orange;
        // Both UP picks color index 0, neither UP picks index 2, and exactly one UP keeps orange,
        // e.g. s1 = 2, s2 = 3 gives orange.
        if ((s1 == UP) && (s2 == UP)) {
            status = AbstractPort._Colors[0];
        } else if ((s1 != UP) && (s2 != UP)) {
            status = AbstractPort._Colors[2];
        }

        view.updateImage(_image,
                         _rect.x,
                         _rect.y,
                         status);
    }

    public void setStatus(int s, PhysicalView view)
        throws RediscoverException {
        int status = 2;

        // Any value other than UP, DOWN included, ends at color index 2.
        if (s == UP) {
            status = 0;
        } else if (s == DOWN){
            status = 2;
        }

        view.updateImage(_image, _rect.x, _rect.y,
                         AbstractPort._Colors[status]);

    }
    static final int DOWN = 3;
    public String getBitmap() {
        return "led.gif";
    }
}
