/*
 * Table model that compares two maps from zone to member list and keeps one row for each zone
 * whose member lists still differ once shared members are removed. setComparisonData resets three
 * difference flags, runs the comparison that sets them, and sums the flags into a status code that
 * the report panel displays and canMerge tests. The comparison edits the caller's maps and lists
 * in place, removing shared members and fully matched zones.
 */
package com.cisco.dcbu.sm.client.zm.merge;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.ui.table.MultiRowTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.zm.common.SmZoneMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ZMergeTableModel extends MultiRowTableModel {

    /**
     * Only the Action column (index 3) can be edited.
     */
    private boolean[] _editAttrs = new boolean[] { false, false,  false,
						   true,  false, false  };
						   
    /**
     * Source Type/Members, then Action, then the target's Type/Members in mirrored order.
     */
    private static final String[] LABELS = new String[] {"Zone",  "Type","Members", 
							 "Action",
							 "Type","Members" };


    static final String DEFAULT_ZONE="$default_zone$";
    public static final int SUCCESS = 0;
    public static final int ZONES_CONFLICT = 1;
    public static final int MEMBERS_CONFLICT = 2;
    public static final int ZONES_MEMBERS_CONFLICT = 3;
    public static final int READ_ONLY_CONFLICT = 4;
    public static final int ZONES_READ_ONLY_CONFLICT = 5;
    public static final int MEMBERS_READ_ONLY_CONFLICT = 6;
    public static final int ZONES_MEMBERS_READ_ONLY_CONFLICT = 7;

    private boolean _zonesDiffer = false;
    private boolean _membersDiffer = false;
    private boolean _readOnlyConflicts = false;

    private int _status = SUCCESS;

    public ZMergeTableModel() {
	super();
	setEditable(_editAttrs);
    }
	
    public void setComparisonData(HashMap mapSrc, HashMap mapTarget ) {
	// do a common merge comparison
	setHeaders( LABELS );
	_zonesDiffer = false;
	_readOnlyConflicts = false;
	_membersDiffer = false;
	_status = SUCCESS;
	// Must run before the status sums below, because it is what sets the three flags.
	Array responseData = getCommon(mapSrc, mapTarget);															     
	// set out status for commit.
	if( _zonesDiffer )
	    _status += ZONES_CONFLICT;

	if( _membersDiffer)
	    _status += MEMBERS_CONFLICT;

	if( _readOnlyConflicts )
	    _status += READ_ONLY_CONFLICT;

	setData( responseData );
    }

    /**
     * Zones are matched by toString; for a match, each source member cancels one equal target
     * member, so duplicates pair off one to one. Example: source [A,B], target [B,C] leaves [A]
     * and [C], giving a '+' row; source [A,B], target [A,B,C] empties the source list, removing
     * that source entry and giving a '>' row with only [C].
     */
    private Array getCommon(HashMap source,
			    HashMap target  ) {
	Array r = new Array();
	Iterator itr = source.entrySet().iterator();
	while( itr.hasNext() ) {
	    Map.Entry obEntry = ( Map.Entry ) itr.next();
	    Zone z1 = (Zone) obEntry.getKey();
	    String sourceZn = z1.toString();
	    ArrayList membersS = (ArrayList)obEntry.getValue();
	     
	    Iterator itrT = target.entrySet().iterator();
	    while( itrT.hasNext()  ) {
		Map.Entry obEntryT = ( Map.Entry ) itrT.next(); 
		Zone z2 = (Zone) obEntryT.getKey();
		String targetZn = z2.toString();
		if( sourceZn.equals( targetZn ) ) {
		    // read-only attributes conflict when only one side is read-only
		    boolean conflict = (z1.isReadOnly()^z2.isReadOnly());
		    _readOnlyConflicts = _readOnlyConflicts || conflict;
		    ArrayList membersT = (ArrayList)obEntryT.getValue();
		    // remove common members
		    Iterator itrMs = membersS.iterator();
		    while( itrMs.hasNext() ){
			Object s = itrMs.next();
			int index =  membersT.indexOf(s);
			if( index != -1 ){
			    itrMs.remove();
			    membersT.remove(index);
			}
		    }
		    // are there any different members.
			
		    boolean hasSrcDiff = true;
		    boolean hasTgtDiff = true;

		    if( membersT.size() == 0 ) {
			// remove from target to speed up the comparison.
			itrT.remove();
			hasTgtDiff = false;
		    }
			
		    if( membersS.size() == 0 ) {
			// no members from source. 
			// Remove from source to speed up comparison
			itr.remove();
			hasSrcDiff = false;
		    }
			
		    // Both lists emptied: the zones are equal in members, so no row is added.
		    if( !hasSrcDiff && !hasTgtDiff )
			break;

		    if(  !_membersDiffer )
			_membersDiffer = true;

		    // Columns for the side with no leftover members stay null.
		    Object[] row = new Object[_editAttrs.length+1];
		    // copy source zone.
		    row[0] = z1;
		    if( hasSrcDiff ) {
			ArrayList types = new ArrayList();
			ArrayList mems = new ArrayList();
			updateMemberLists( types, mems, membersS );
			row[1] = types;
			row[2] = mems;
		    }

		    if(hasSrcDiff && hasTgtDiff )
			row[3]= ZMergeReport.SELECT_BOTH;
		    else if(hasSrcDiff )
			row[3] = ZMergeReport.SELECT_SOURCE;
		    else if(hasTgtDiff )
			row[3] = ZMergeReport.SELECT_TARGET;


		    if( hasTgtDiff ) {
			ArrayList types = new ArrayList();
			ArrayList mems = new ArrayList();
			updateMemberLists( types, mems, membersT );
			row[4] = types;
			row[5] = mems;
		    }
		    r.addElement( row );
		    break;
		} else {
		    // Set only when the final target entry has just failed to match, meaning this source
		    // zone has no counterpart in a non-empty target map.
		    if( !_zonesDiffer && !itrT.hasNext() )
			_zonesDiffer = true;
		}
	    }
	}
	return r;
    }

    /**
     * Fills two parallel lists, so index i of the type list is the connection type of member i;
     * every element must be an SmZoneMember.
     */
    private void updateMemberLists( ArrayList listType, ArrayList listMembers, ArrayList membersS  ) 
    {
	for( int i = 0; i < membersS.size(); i++ ){
	    SmZoneMember mem = (SmZoneMember)membersS.get(i);
	    listType.add(EnforcedZoneMember.getConType(mem.getMemFormat()));
	    listMembers.add(mem);
	}
    }

    /**
     * Only a clean comparison or a zones-only difference (status 0 or 1) allows a merge; any
     * member or read-only flag blocks it.
     */
    public  boolean canMerge() {
	return ((_status == SUCCESS) || 
		(_status == ZONES_CONFLICT) );
    }

    public  int getStatus() {
	return _status;
    }

    // return the class of each value within the array.
    public Class getColumnClass(int row, int column){
	Class klass = null;
	Class string = String.class;
	Class array = ArrayList.class;

	// Type and member columns hold ArrayLists built by updateMemberLists; all other columns report
	// String.
	switch(column) {
	case 0:  
	    klass  = string;
	    break; 
	case 1:
	    klass = array; 
	    break;
	case 2:  
	    klass = array; 
	    break;
	case 3:  
	    klass = string; 
	    break;
	case 4: 
	    klass = array; 
	    break;
	case 5: 
	    klass = array; 
	    break;
	default:
	    klass = string;
	    break;
	}
	array = null;
	string = null;
	return klass;
    }


    public static void debugArray(String str,final ArrayList list) {
	if( list != null ) {
	    for(int i = 0 ; i < list.size(); i++ ) {
		Object obj = list.get(i);
		DefaultLogger._DefLogger.debug(obj + " , ");
	    }
	} else 
	    DefaultLogger._DefLogger.debug("Array list is null");
    }

    /**
     * Logs each key followed by its list, one element per line.
     */
    public static void debugHash(String str, final HashMap map) {
	DefaultLogger._DefLogger.debug("Hash Map : " + str);
	if( map != null ) {
	    Object[] keys = map.keySet().toArray();
	    for(int i = 0 ; i < keys.length; i++ ) {
		Object key = keys[i];
		ArrayList list = (ArrayList)map.get(key);
		DefaultLogger._DefLogger.debug("[" + key +"]=");
		debugArray("",list);
		DefaultLogger._DefLogger.debug("");		 
	    }
	} else 
	    DefaultLogger._DefLogger.debug("Hash Map is null");
    }

}
