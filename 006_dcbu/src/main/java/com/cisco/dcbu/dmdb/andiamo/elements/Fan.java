/*
 * Shows fan tray health as a colored image, choosing the request layout by the platform's
 * sysObjectID. On 9100 it reads two fan oper statuses at fanOffset and fanOffset+1. On 9124 it
 * reads five LED color values indexed {fanOffset+n, 1}. Every other platform reads a single oper
 * status through buildStatusVar. setStatus branches on the same platform checks, so the reply
 * offsets line up with the request. The oper values are saved in _status, which InterfaceStatusLED
 * reads when it draws the system LED.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;

public class Fan
    extends PhysicalElement {
    //
    // Static Fields/Initializers
    //
    protected static final int UP = 2;

    protected static final int[][] STATUS_VAR = new int[][] {
        MibNode.get("cefcFanTrayOperStatus").getOid()};
    
    private static final int[][] STATUS_VAR_Paradise = new int[][] {
        MibNode.get("ceExtEntityLEDColor").getOid()};

    //
    // Protected Fields
    //
    protected int[] _status = new int[] {
        0, 0};
    protected String _toolTipText;
    protected String _statusString;

    //
    // Public Instance Methods
    //
    public SnmpVarBind[] getStatusVar() {
        // The array length comes from getNumberOfFans: 2 on 9100 and 5 on 9124, which matches the
        // entries filled below.
        int numOfFans = getNumberOfFans();
		int fanOffset = getFanOffset();
        if (DmId.is9100(Discover.getSysObjectID())) {
			SnmpVarBind[] vb = new SnmpVarBind[numOfFans];
			vb[0] = new SnmpVarBind(new SnmpOID(STATUS_VAR[0], fanOffset));
			vb[1] = new SnmpVarBind(new SnmpOID(STATUS_VAR[0], fanOffset + 1));
			return vb;
		} else if(DmId.is9124(Discover.getSysObjectID())) { //Paradise
			SnmpVarBind[] vb = new SnmpVarBind[numOfFans];
			vb[0] = new SnmpVarBind(new SnmpOID(STATUS_VAR_Paradise[0],new int[]{fanOffset , 1}));
			vb[1] = new SnmpVarBind(new SnmpOID(STATUS_VAR_Paradise[0],new int[]{fanOffset + 1 , 1}));
			vb[2] = new SnmpVarBind(new SnmpOID(STATUS_VAR_Paradise[0],new int[]{fanOffset + 2 , 1}));
			vb[3] = new SnmpVarBind(new SnmpOID(STATUS_VAR_Paradise[0],new int[]{fanOffset + 3 , 1}));
			vb[4] = new SnmpVarBind(new SnmpOID(STATUS_VAR_Paradise[0],new int[]{fanOffset + 4 , 1}));
			return vb;		
		} else {
			return buildStatusVar(STATUS_VAR);
		}
    }

    /**
     * The offset comes from a parent Chassis when there is one; otherwise FRUConstants picks it
     * based on whether the system version is at least 3.0(0).
     */
    protected int getFanOffset() {
    	return _parent != null && _parent instanceof Chassis ? ((Chassis)_parent).getFanOffset() :
    		FRUConstants.getFanOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    }

    protected int getNumberOfFans() {
    	if(DmId.is9100(Discover.getSysObjectID()))
    		return 2;
    	else if(DmId.is9124(Discover.getSysObjectID()))
    		return 5;
    	else 
    		return 1;
    }

    /**
     * The branch order must match getStatusVar so that offset, offset+1 and so on point at the
     * values that were requested.
     */
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
		if (DmId.is9100(Discover.getSysObjectID())) {
			setStatus(varBindList.intValue(offset), varBindList.intValue(offset + 1), view);
		} else if (DmId.is9124(Discover.getSysObjectID())) {
			SnmpVar[] opers = new SnmpVar[] { varBindList.get(offset).getVar(),
					varBindList.get(offset + 1).getVar(), varBindList.get(offset + 2).getVar(),
					varBindList.get(offset + 3).getVar(), varBindList.get(offset + 4).getVar() };
			setStatusParadise(opers, view);
		} else {
			setStatus(varBindList.intValue(offset), view);
		}
    }
    
    /**
     * Only the first INTEGER value found is used, as an index into Card._Colors. If none of the
     * five is an integer, the image is left unchanged.
     */
    public void setStatusParadise(SnmpVar[] opers, PhysicalView view) throws RediscoverException {
		for (int i = 0; i < opers.length; i++) {
			SnmpVar v = opers[i];
			// type 2 is an integer value
			if (v.getType() == SnmpVar.INTEGER) {
				int color = ((SnmpInt) v).getValue();
				view.updateImage(_image, _rect.x, _rect.y, Card._Colors[color]);
				break;
			}
		}
	}

    public void setStatus(int oper1, int oper2, PhysicalView view)
        throws RediscoverException {
        // If both fans are UP (2) the color is _Colors[0], and if neither is UP it is _Colors[2].
        // Exactly one UP, for example oper1=2 and oper2=1, leaves it orange.
        Color color = Color.orange;

        if (oper1 == UP && oper2 == UP) {
            color = AbstractPort._Colors[0];
        }
        else if (oper1 != UP && oper2 != UP) {
            color = AbstractPort._Colors[2];
        }

        view.updateImage(_image, _rect.x, _rect.y, color);

        _status[0] = oper1;
        _status[1] = oper2;
    }

    /**
     * The single-fan path uses _Colors[0] for UP and _Colors[2] for anything else, and records
     * only _status[0].
     */
    public void setStatus(int oper, PhysicalView view) {
        int color = 2;
        if (oper == UP) {
            color = 0;
        }
        view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[color]);
        _status[0] = oper;
    }

    public String getEditDialog() {
        return "Fans";
    }

    @Override
    public String getBitmap() {
        return DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? "led_XBOW.gif" : "led.gif";
    }

    @Override
    public String toString() {
        return "Fan";
    }

    public String getToolTipText() {
        // The tooltip text is built once and then cached.
        if (_toolTipText == null) {
            _toolTipText = "Fan";
        }
        return _toolTipText;
    }

}
