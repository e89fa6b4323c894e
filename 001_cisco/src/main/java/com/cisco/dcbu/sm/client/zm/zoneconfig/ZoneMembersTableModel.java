/*
 * Backs a table of zone members and FC aliases whose column layout depends on whether the zone is
 * IVR and on the LUN and smart-zoning capability. setZoneCapability picks the header set and three
 * offsets (_offSet, _lunOffset, _typeOffset). updateData then turns each filtered member or alias
 * into a row, placing each cell by adding those offsets to the base column constants. Edits,
 * setters, the changed-value scan and the info column test reuse the same offsets, so they match
 * the rows only until the capability changes again.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.mds.zm.ZoneCapability;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberAttrType;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberFormat;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.zm.common.DragTableModel;
import com.cisco.dcbu.sm.client.zm.common.SmZoneMember;

import java.util.ArrayList;

class ZoneMembersTableModel extends DragTableModel {

    static final String  		LUN_LABEL         = "LUNs";
    final String[]              NOLUN_LABELS = {"Zoned By", "Name", "Device Type", "Switch Interface", "WWN", "FcId", "All Zone Membership(s)",};
    final String[]              LABELS = {"Zoned By", "Name", "Device Type", "Switch Interface", "WWN", "FcId", LUN_LABEL, "All Zone Membership(s)",};
    final String[]				IVR_LABELS = {"Zoned By", "Name", "Device Type", "Switch Interface", "VSAN ID", "AFID", "WWN", "FcId", "LUNs", "All Zone Membership(s)",};
    final String[]				IVR_NOLUN_LABELS = {"Zoned By", "Name", "Device Type", "Switch Interface", "VSAN ID", "AFID", "WWN", "FcId", "All Zone Membership(s)",};
    static final String         ALIAS        = "FC-Alias";
    static final String 		WWN_HEADER 			= "WWN";
    static final String 		WWN_FC_ALIAS_HEADER = "WWN/fcAlias Members";
    /**
     * These are base column positions for a non-IVR layout that keeps Device Type. Several share a
     * value (INFO and LUN are both 6, PWWN and VSANID both 4), and callers add _offSet, _lunOffset
     * and _typeOffset to reach the real column.
     */
    public static final int     ZONEBY       = 0;		//Zoned By Column Index
    public static final int 	NAME		 = 1;		//Name Column Index
    public static final int		TYPE		 = 2;		//Device Type Column index
    public static final int 	SWITCHPORT	 = 3;		//Switch Interface Column index
    public static final int		PWWN		 = 4;		//WWN Column index
    public static final int		FCID		 = 5;		//FCID Column index
    public static final int		INFO		 = 6;		//All Zone Membership Column index
    static final int            LUN          = 6;       //LUN Column Index for Non-IVR Zone Members
    static final int			VSANID		 = 4;		//VSAN ID Column Index for IVR Zone Members
    static final int			FABRICID	 = 5;		//Fabric ID Column Index for IVR Zone Members
    private boolean				_isIvr;					// Whether this is an IVR zone or not
    private int 				_offSet;				//Columns offset index for the Arrays.
    private int 				_lunOffset;				//Columns offset index for LUN column, in the Arrays.
    private int					_typeOffset;			//Columns offset index for Device Type Column, in the Arrays.
	private ZoneCapability 		_capability;			//Zoning capabilities (LUN and smart zoning support)
    
	/**
	 * Sets no headers or offsets beyond _offSet. setZoneCapability must run before rows are built,
	 * because addData sizes each row from getHeaders().
	 */
	ZoneMembersTableModel(boolean isIvr, ZoneCapability capability) {
        // IVR layouts insert VSAN ID and AFID ahead of WWN, so WWN, FcId and the columns after
        // them move two places right.
        _offSet = isIvr ? 2 : 0;
        _isIvr = isIvr;
        _capability= capability; 
    }

    private void setNewHeaders() {
    	_typeOffset = 0;
        String[] labels;
    	if(!_capability.isLunZoningSupported()) {
    		labels = _isIvr ? IVR_NOLUN_LABELS : NOLUN_LABELS;
    		_lunOffset = 0;
    	} else {
    		labels = _isIvr ? IVR_LABELS : LABELS;
    		_lunOffset = 1;
    	}

        String[] newLabels = labels;
        // Device Type is dropped for IVR zones and when smart zoning is unsupported. A _typeOffset
        // of -1 then shifts every column after Name one place left. Example: IVR_LABELS has 10
        // entries; copying entries 0–1 and 3–9 leaves 9.
        if (!_capability.isSmartZoningSupported() || _isIvr) {
        	// remove "Device Type" column, and let the change in _typeOffset flip the values.
            newLabels = new String[labels.length - 1];
            System.arraycopy(labels, 0, newLabels, 0, 2);
            System.arraycopy(labels, 3, newLabels, 2, newLabels.length - 2);            
            _typeOffset = -1;
        }
        boolean[] isEditable = new boolean[newLabels.length];
        for (int i = 0; i < newLabels.length; i++) {
            isEditable[i] = false;
        }

        // only have type be editable when smart zoning is enabled
        if (_capability.isSmartZoningEnabled()) {
            // Editability follows whether smart zoning is enabled, not just supported, and
            // isCellEditable still narrows it row by row.
            isEditable[TYPE] = true;
        }
        setEditable(isEditable);
        setHeaders(newLabels);
    }

    public void setZoneCapability(ZoneCapability capability) {
     	this._capability = capability;
        setNewHeaders();
        // Existing rows were laid out with the old offsets, so they are discarded and listeners
        // are told the column structure changed.
        setData(new Array());
        fireTableStructureChanged();
    }

    public void updateData(ArrayList memberList) {
        Array responseData = new Array();
        if (memberList != null) {
            for (int i = 0; i < memberList.size(); ++i) {
                Object zmem = memberList.get(i);
                // A null or empty filterStr keeps every member. Otherwise the member's toString
                // must match the whole regular expression, as String.matches requires.
                if ((filterStr == null) || (filterStr.length() <= 0) || zmem.toString().matches(filterStr)) {
                    responseData.addElement(addData(zmem));
                }
            }
        }
        setData(responseData);
        // Rows are re-sorted on the Name column after every reload.
        sort(NAME, true);
    }

    private Object[] addData(Object listNode) {
    	Object listObject = listNode;
        // Two slots beyond the visible columns; the last one is set to null at the end.
        Object[] row = new Object[getHeaders().length + 2];

        if (listObject instanceof SmZoneMember) {
            SmZoneMember zm = (SmZoneMember) listObject;
            EndPort zmem = zm.getEndPort();

            ArrayList wwnList = new ArrayList();
            ArrayList fcidList = new ArrayList();
            ArrayList interfaceList = new ArrayList();
            
            Wwn pWwn = zm.getPortWwn(zmem);
            if(pWwn != null)
            	wwnList.add(SnmpString.toHexString(pWwn.getValue()));
            
            String fcidstr = zm.getFcid(zmem);
            if(fcidstr != null)
            	fcidList.add(fcidstr);
            
            String ifStr = zm.getSwitchPort(zmem);
            if(ifStr != null)
            	interfaceList.add(ifStr);
            
            // Example for an IVR zone with LUN support: _offSet 2 and _typeOffset -1 put Switch
            // Interface at 2, VSAN ID at 3, AFID at 4, WWN at 5, FcId at 6 and the LUN value at 7.
            // This matches the nine headers left once Device Type is removed.
            row[PWWN + _offSet + _typeOffset] = (pWwn != null ? wwnList		: _defaultList);
            row[NAME] = zm;
            if (_typeOffset == 0)
            	row[TYPE] = new ZoneMemberAttrType(zm.getDeviceType());
            row[FCID + _offSet + _typeOffset] = (fcidstr != null ? fcidList	: _defaultList);
            row[SWITCHPORT + _typeOffset] = (ifStr != null ? interfaceList	: _defaultList);
            row[ZONEBY] = EnforcedZoneMember.getConType(zm.getMemFormat());
            // With LUN support this index is the LUNs column. Without it, _lunOffset is 0, so the
            // details list written at the end of this method overwrites the same cell.
            row[INFO + _offSet + _typeOffset] = zm.getLun();
            if (_isIvr) {
            	row[VSANID + _typeOffset] = Integer.toString(zm.getIvrVsanIndex());
            	row[FABRICID + _typeOffset] = Integer.toString(zm.getAfid());
            }
        } else {
            row[PWWN + _offSet + _typeOffset] = _defaultList;
            row[FCID + _offSet + _typeOffset] = _defaultList;
            row[SWITCHPORT + _typeOffset] = _defaultList;
            // Anything that is not an SmZoneMember must be a ZoneAlias, or this cast throws
            // ClassCastException.
            ZoneAlias zm = (ZoneAlias)listObject;
            row[ZONEBY] = ALIAS;
            row[NAME] = zm;
            if (_typeOffset == 0)
            	row[TYPE] = new ZoneMemberAttrType(-1);
        }
        // Example for a non-IVR zone with LUN support and smart zoning: 6 + 0 + 1 + 0 = 7, the All
        // Zone Membership(s) column of the eight LABELS.
        row[INFO + _offSet + _lunOffset + _typeOffset] = _defaultDetailsList;
        row[getHeaders().length + 1] = null;
        return row;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // The Type cell is editable only on non-alias rows, only while smart zoning is enabled,
        // and only when the Zoned By text equals entry 0, 2 or 9 of ZoneMemberFormat.TYPES. The
        // Zoned By cell must hold a String here, or the cast throws.
        if (col == TYPE) {
            Object obj = getValueAt(row, NAME); // is this an alias?
            if (obj instanceof ZoneAlias) {
                return false;
            } else {            	
            	if (_capability.isSmartZoningEnabled()) {
            		String format =  (String)getValueAt(row, ZONEBY);
	                boolean allowed = (format.equals(ZoneMemberFormat.TYPES[0]) ||
	                				   format.equals(ZoneMemberFormat.TYPES[2]) ||
	                				   format.equals(ZoneMemberFormat.TYPES[9]));
	                if (allowed) {
	                    return true;
	                }
                }
                return false;
            }
        } 
        return super.isCellEditable(row, col);
    }

    /**
     * These setters compute the column the same way addData does, so they follow the current
     * layout.
     */
    public void setWWN(int row, Object ob) {
        setValueAt(ob, row, PWWN + _offSet + _typeOffset);
    }
    
    public void setFCID(int row, Object ob) {
        setValueAt(ob, row, FCID + _offSet + _typeOffset);
    }
    
    public void setInterface(int row, Object ob) {
        setValueAt(ob, row, SWITCHPORT + _typeOffset);
    }

    public Object getDragObject(int row) {
        // The Name cell holds the SmZoneMember or ZoneAlias object itself, so a drag carries the
        // member rather than its label.
        Object[] rowdata = (Object[]) getData().elementAt(row);
        return rowdata[NAME];
    }

    public boolean isInfoColumn(int clmn) {
        // Example: for a non-IVR zone without LUN support or smart zoning, 6 + 0 + 0 - 1 = 5, the
        // last of the six columns.
        return (clmn == (INFO + _offSet + _lunOffset + _typeOffset));
    }
    
    
    /**
     * Go through table, find all changed zone member or alias properties and return values.
     * @return the properties of all the changed zone member or alias
     */
    public ArrayList getChangedZoneProperties() {
    	ArrayList list = new ArrayList();
    	// IVR zones report changes to the AFID column and non-IVR zones changes to the Type
    	// column. Each entry is a two-element array holding the row's Name object and the new cell
    	// value.
    	if (_isIvr) {
    		for(int i=0;i<getRowCount();++i) {
    			if (isChanged(i, FABRICID + _typeOffset)) {
    				Object[] row = (Object[]) getData().elementAt(i);
    				list.add(new Object[]{row[NAME], row[FABRICID+ _typeOffset]});
    			}
    		}
    	} else {
    		for(int i=0;i<getRowCount();++i) {
    			if (isChanged(i, TYPE)) {
    				Object[] row = (Object[]) getData().elementAt(i);
    				// _offSet is 0 on this branch, so this reads the Name column, which must hold
    				// a ZoneMember for the cast to succeed.
    				list.add(new Object[]{(ZoneMember)row[NAME + _offSet], row[TYPE]});
    			}
    		}
    	}
    	return list;
    }
  
	void setWwnHeaderString(String hdrName) {
		// The WWN header's index moves with the IVR and Device Type settings, so it is recomputed
		// from the current offsets.
		setHeader(PWWN + _offSet + _typeOffset, hdrName);
	}

	boolean isWWnColumnPartExpanded(int excludeRow) {
		for(int i=0;i<getRowCount();++i) {
			if( i!= excludeRow) {
				// Returns true at the first row other than excludeRow whose column-0 state starts
				// with 'H'; a negative excludeRow checks every row. An empty state string would
				// make charAt(0) throw.
				String rowState = (String) getRowState(i,0);
				if(rowState!=null && rowState instanceof String && rowState.charAt(0)=='H')
					return true;
			}
		}
		return false;
	}

}
