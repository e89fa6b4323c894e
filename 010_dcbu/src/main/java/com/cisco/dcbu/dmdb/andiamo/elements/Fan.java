/*
 * Builds the SNMP status request for the fan LED and colors the LED image from the reply, with a
 * different layout per platform. getStatusVar and setStatus must agree on how many variables there
 * are and in what order: two fan tray oper statuses on 9100, five LED color values on 9124, and
 * one oper status elsewhere. Fan indexes start at getFanOffset(). The oper status is kept in
 * _status, and InterfaceStatusLED reads _status[0] to judge overall fan health.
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

public class Fan extends PhysicalElement {
    
	/**
	 * Fan tray oper status value that counts as working; InterfaceStatusLED tests _status[0]
	 * against the same value 2.
	 */
	static final protected int UP 	= 2;
	static final protected int [][] STATUS_VAR = new int [][] {
			                                                    MibNode.get("cefcFanTrayOperStatus").getOid()
			                                                  };
    
	// for paradise
    final private static int[][] STATUS_VAR_Paradise = new int[][] {
            MibNode.get("ceExtEntityLEDColor").getOid()
    };
    
	/*
	 *  Operational status of the fan tray(s)
	 */
	protected int [] _status = {0,0};
    
    protected String _toolTipText;
    protected String _statusString;
    
    @Override
    public SnmpVarBind[] getStatusVar() {
        // nFans sizes the arrays below, so the 9100 branch fills slots 0 and 1 and the 9124 branch
        // fills 0 to 4, matching getNumberOfFans (2 and 5).
        int nFans = getNumberOfFans();
        int fanOffset = getFanOffset();
        if (DmId.is9100(Discover.getSysObjectID())){
            SnmpVarBind[] vb = new SnmpVarBind[nFans];
            // For a fan offset f, the 9100 asks for the oper status of entity indexes f and f+1.
            vb[0] = new SnmpVarBind(new SnmpOID(STATUS_VAR[0], fanOffset));
            vb[1] = new SnmpVarBind(new SnmpOID(STATUS_VAR[0], fanOffset + 1));
            return vb;
        } else if (DmId.is9124(Discover.getSysObjectID())) {
            // paradise
            SnmpVarBind[] vb = new SnmpVarBind[nFans];
            // Each 9124 LED variable uses a two-part index, the entity index fanOffset+i followed
            // by 1.
            vb[0] = new SnmpVarBind(new SnmpOID(STATUS_VAR_Paradise[0], new int[]{fanOffset, 1}));
            vb[1] = new SnmpVarBind(new SnmpOID(STATUS_VAR_Paradise[0], new int[]{fanOffset + 1, 1}));
            vb[2] = new SnmpVarBind(new SnmpOID(STATUS_VAR_Paradise[0], new int[]{fanOffset + 2, 1}));
            vb[3] = new SnmpVarBind(new SnmpOID(STATUS_VAR_Paradise[0], new int[]{fanOffset + 3, 1}));
            vb[4] = new SnmpVarBind(new SnmpOID(STATUS_VAR_Paradise[0], new int[]{fanOffset + 4, 1}));
            return vb;
        }
        // Every other platform sends one variable, built from the element's own status index.
        return buildStatusVar(STATUS_VAR);
    }

    protected int getFanOffset() {
        // An offset held by the parent Chassis wins; without a Chassis parent it comes from
        // FRUConstants, chosen by whether the software version is at least 3.0(0).
        if (_parent != null && _parent instanceof Chassis)
            return ((Chassis)_parent).getFanOffset();
        else
            return FRUConstants.getFanOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    }
    
    protected int getNumberOfFans() {
        if (DmId.is9100(Discover.getSysObjectID())){
            return 2;
        } else if (DmId.is9124(Discover.getSysObjectID())) {
            return 5;
        }
        return 1;
    }
    
    @Override
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
        // Reads the reply in the same order getStatusVar built it: two ints on 9100, five raw
        // variables on 9124, one int otherwise.
        if (DmId.is9100(Discover.getSysObjectID())) {
		    setStatus(varBindList.intValue(offset), varBindList.intValue(offset+1), view);
        } else if (DmId.is9124(Discover.getSysObjectID())) {
            setStatusParadise(new SnmpVar[] {varBindList.get(offset).getVar(), varBindList.get(offset+1).getVar(), 
                    varBindList.get(offset+2).getVar(), varBindList.get(offset+3).getVar(), varBindList.get(offset+4).getVar()}, view);
        }  else {
		    setStatus(varBindList.intValue(offset), view);
        }
	}

    /**
     * A paradise chassis ONLY, could not be used as normal chassis for blue color on paradise LED
     * @param opers SnmpVar[]
     * @param view PhysicalView
     * @throws RediscoverException
     */
    public void setStatusParadise(SnmpVar[] opers, PhysicalView view) throws RediscoverException {

        for (int i = 0; i < opers.length; i++) {

            SnmpVar v = opers[i];
            // Non-integer replies are skipped, and the first integer is used directly as an index
            // into Card._Colors; if none is an integer the image is left as it was.
            if (v.getType() == SnmpVar.INTEGER) {
                int color = ((SnmpInt) v).getValue();
                view.updateImage(_image,
                                 _rect.x,
                                 _rect.y,
                                 Card._Colors[color]);
                break; // search once!
            }

        }

    }

    //fan tray has 2 operational status object. Both successful => green. All other combinations => orange
	public void setStatus(int oper1, int oper2, PhysicalView view) throws RediscoverException {
        // Both UP gives _Colors[0], neither UP gives _Colors[2], and exactly one UP gives orange,
        // e.g. oper1=2, oper2=3 is orange.
        Color color = Color.orange;
        if (oper1 == UP && oper2 == UP) {
            color = AbstractPort._Colors[0];
        } else if (!(oper1 == UP || oper2 == UP)) {
            color = AbstractPort._Colors[2];
        } else {
            color = Color.orange;
        }
        
        view.updateImage(_image, _rect.x, _rect.y, color);
		// Kept so other elements, such as the system LED check, can read the latest fan state.
		_status[0] = oper1;
		_status[1] = oper2;
	}
    
    public void setStatus(int oper, PhysicalView view) {
        int color = 2;
        if (oper == UP) {
            color = 0;
        }
        view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[color]);
        // Only the first slot changes here, so _status[1] keeps whatever the two-value path last
        // stored.
        _status[0] = oper;
    }
	
    @Override
    public String getEditDialog() {
		return "Fans";
	}
    
    @Override
    public String getBitmap() {
        return (DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? "led_XBOW.gif" : "led.gif");
    }
    
	@Override
	public String toString() {
		return "Fan";
	}

    @Override
    public String getToolTipText() {
        // Built lazily and cached, so a value set earlier in _toolTipText is kept.
        if (_toolTipText == null)
            _toolTipText = "Fan";
        return _toolTipText;
    }
}
