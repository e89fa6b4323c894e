/*
 * Builds the zone details table, with columns chosen by the zone features the switch supports.
 * setZoneCapability restores the full label list and has setNewHeaders drop unsupported columns
 * and set per-column editability. It then clears the rows, and every later method reads the
 * capability it stored. updateData turns Zone objects into row arrays that follow the same layout,
 * with each Zone held in a hidden slot past the visible columns for getDragObject and
 * getChangedZoneProperties. Members and the timestamp are always the last two labels, so their
 * index is found by subtracting the number of dropped columns.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneCapability;
import com.cisco.dcbu.lib.mds.zm.ZoneQosPriority;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.zm.common.DragTableModel;

import java.util.ArrayList;

/** Table to maintain the list of items that may be displayed in
    ZoneDetails table. 
*/
class ZoneTableModel extends DragTableModel {

   static final String NAME_LABEL ="Name";
   static final String RONLY_LABEL = "Read Only"; 
   static final String QOS_LABEL =   "QoS";
   static final String QOS_PRIORITY_LABEL = "QoS Priority";
   static final String BROADCAST_LABEL = "Broadcast";
   static final String SMARTZONE_LABEL="Smart Zone";
   static final String MEMBER_LABEL ="Members";
   static final String ZN_TIMESTAMP_LABEL = "Creation/Mod Time";

   /**
    * The label order matches the index constants below and lists every column before any are
    * removed.
    */
   static final String NEW_LABELS[] = new String[] {
                    NAME_LABEL, RONLY_LABEL, QOS_LABEL, QOS_PRIORITY_LABEL, BROADCAST_LABEL,
	                SMARTZONE_LABEL, MEMBER_LABEL, ZN_TIMESTAMP_LABEL};
   static final int COL_LENGTH = NEW_LABELS.length;

   /**
    * These indices assume all columns are present, so methods shift them left by the number of
    * dropped columns before them.
    */
   static final int NAME = 0;
   static final int READONLY = 1;
   static final int QOS = 2;
   static final int PRIORITY = 3;
   static final int BROADCAST = 4;
   static final int SMARTZONE = 5;
   static final int MEMBERS = 6;
   static final int ZONE_TIMESTAMP =7;

   
   private ZoneCapability _capability;
   private ArrayList<String> _labelList;
   
   ZoneTableModel(ZoneCapability capability) {
	  setZoneCapability(capability);
   }

   //Set the new headers and their corresponding editability
   private void setNewHeaders() {
	   // There is one flag per column in order, starting with Name, whose editability follows
	   // rename support.
	   boolean allow[];
	   if(_capability.isROSupported() && _capability.isQosSupported() && _capability.isBroadcastSupported()) {
		   allow = new boolean[] {
				   _capability.isZoneRenameupported(),
				   true, 
				   true,
				   true,
				   true,
				   _capability.isSmartZoningSupported(),
				   false, 
				   false };		
	   }
	   else if(_capability.isROSupported() && !(_capability.isQosSupported()) && !_capability.isBroadcastSupported()) {
		   // With read-only support only, the QoS, priority and broadcast columns are dropped.
		   allow = new boolean[] {
				   _capability.isZoneRenameupported(), 
				   true, 
				   false,
				   false,
				   false,
				   _capability.isSmartZoningSupported() 
				 };		
		   _labelList.remove(QOS_LABEL);
		   _labelList.remove(QOS_PRIORITY_LABEL);
		   _labelList.remove(BROADCAST_LABEL);
	   }
	   else if(!(_capability.isROSupported()) && _capability.isQosSupported() && !_capability.isBroadcastSupported()) {
		   allow = new boolean[] {
				   _capability.isZoneRenameupported(), 
				   true, 
				   true,
				   false,
				   false,
				   _capability.isSmartZoningSupported() 
				 };		
		   _labelList.remove(RONLY_LABEL);
		   _labelList.remove(BROADCAST_LABEL);
	   }
	   else if(_capability.isROSupported() && _capability.isQosSupported() && !_capability.isBroadcastSupported()){
		   allow = new boolean[] {
				   _capability.isZoneRenameupported(), 
				   true, 
				   true,
				   true,
				   _capability.isSmartZoningSupported(),
				   false
		 };		
		   _labelList.remove(BROADCAST_LABEL);
	   }
	   else {
		   // Any other capability mix falls here, keeping Name and removing the read-only, QoS,
		   // priority and broadcast columns.
		   allow = new boolean[] {
				   _capability.isZoneRenameupported(), 
				   false 
		 };		
		   _labelList.remove(RONLY_LABEL);
		   _labelList.remove(QOS_LABEL);
		   _labelList.remove(QOS_PRIORITY_LABEL);
		   _labelList.remove(BROADCAST_LABEL);
	   }
	   
	   // The Smart Zone column is removed apart from the branch taken above.
	   if(!_capability.isSmartZoningSupported()) 
		   _labelList.remove(SMARTZONE_LABEL);
	   
	   String [] headers = _labelList.toArray(new String[0]);
	   setHeaders( headers );
       setEditable( allow );
   }

   //capability is determined at runtime so set the tableModel at runtime.
   void setZoneCapability(ZoneCapability capability) {
	   // A new list is built on each call so that labels removed for an earlier capability come
	   // back.
	   _labelList = new ArrayList<String>();
	   for(int k=0; k< NEW_LABELS.length; k++) {
			_labelList.add( NEW_LABELS[k] );
	   }
	   _capability = capability;
	   setNewHeaders(); 
       // The rows are cleared because old rows were laid out for the previous column set.
       setData( new Array() );
       fireTableStructureChanged();
   }
  
   /** The QoS priority cell is editable only when QoS is enabled for the row. */
   @Override
   public boolean isCellEditable(int row, int col) {
	   if(_capability.isQosSupported()) {
	       // Without read-only support, columns after Name move left by one, for example priority
	       // from 3 to 2 and QoS from 2 to 1.
	       int am_extra_col = _capability.isROSupported()?0:1;
	       if(col == PRIORITY - am_extra_col) { 
		   	   Object[] row_data = (Object[]) getData().elementAt(row);
		   	   if( row_data != null && row_data.length > 0 ) {
		   		   // The priority cell is editable only while the row's QoS cell holds true.
		   		   return (Boolean)row_data[QOS - am_extra_col];
		   	   }
	       }
	   }   
	   return super.isCellEditable(row, col);
   }

   /**
    * This counts the dropped columns; Members and the timestamp sit at the end, so subtracting it
    * gives their index. Example: read-only only without smart zoning drops four columns, which
    * puts Members at 6-4=2 and the timestamp at 3.
    */
   private int getMemberColOffSet(){ 
		//Take the offset from the end of the list...	
	    return COL_LENGTH-getHeaders().length;
	}

   @Override
   public void updateData( ArrayList memberList )
   {
      Array responseData = new Array();

      int am_extra_col = getMemberColOffSet();
      // This shift covers only the columns between Name and Smart Zone, which move only when Read
      // Only is absent.
      int am_extra = _capability.isROSupported()?0:1;

      if( memberList != null ) {
    	  for(int i=0; i < memberList.size(); i++) {
    		  Object listNode = memberList.get(i);
    		  // Three extra slots follow the visible columns, and the zone goes at MEMBERS -
    		  // offset + 3, which is the second-to-last slot.
    		  Object[] o = new Object[getHeaders().length+3];
    		  Zone zmem = (Zone)listNode;
    		  // A null or empty filter keeps every zone; otherwise the whole zone name must match
    		  // the filter as a regular expression.
    		  if(filterStr == null || filterStr.length() <= 0 || zmem.getZoneName().matches(filterStr)) {
	              o[NAME] = zmem.toString();
	              	              
	              if(_capability.isROSupported())
	            	  o[READONLY]= zmem.isReadOnly();
	              if(_capability.isQosSupported()){
	            	  o[QOS-am_extra] = zmem.isQos();
	            	  o[PRIORITY-am_extra ] = new ZoneQosPriority(zmem.getQosPriority());
	              }
	              if(_capability.isBroadcastSupported())
	            	  o[BROADCAST-am_extra]= zmem.isBroadcast();
	              
	              //Important..This is necessary. It will keep the reference to the zone
	              // in each row. It is obtained by getDragObject. 
	              o[MEMBERS-am_extra_col + 3] = zmem;
	              // The Members cell holds the shared default details value, not the zone's own
	              // members.
	              o[MEMBERS-am_extra_col]= _defaultDetailsList;
	              o[ZONE_TIMESTAMP-am_extra_col] = zmem.getLastModifiedAsLong();
	                            
	              if( _capability.isSmartZoningSupported() )
	            	  o[SMARTZONE-am_extra_col]= zmem.isSmartZone();
	              responseData.addElement(o);
    		  }
    	  }
      }
      // A null member list gives an empty table, and every load sorts the rows by name again.
      setData( responseData );
      sort(NAME, true);
   } 
    
   @Override
   public boolean isInfoColumn(int clmn)  {
       // Only the Members column, after its shift, counts as the info column.
       return (clmn == MEMBERS-getMemberColOffSet());
   }

   /* We use this to get the zone node object from each row. */
   @Override
   public Object getDragObject(int row)
   {
      // Rows past the end return null instead of throwing.
      if (row >= getRowCount()) {
          return null;
      }
      Object[] o = (Object[])getData().elementAt(row);
      return o[MEMBERS-getMemberColOffSet()+3];
   }

   @Override
   public ArrayList getChangedZoneProperties() {
	   ArrayList list = new ArrayList();
	   int am_extra = _capability.isROSupported()?0:1;

	   // When nothing is changed, the method returns an empty list.
	   if(isChanged()){
		   for(int i=0; i<getRowCount(); i++) {
			   boolean isRowChanged =false;
			   for(int k=0; k< getColumnCount(); k++) {
				   if( isChanged(i,k) ) {
					   isRowChanged = true;
					   break;
				   }
			   }
			   if(isRowChanged) {
				   // The layout is fixed whatever the capability: zone, name, read-only, QoS,
				   // priority, broadcast, smart zone. Unsupported flags become Boolean.FALSE and
				   // the last slot stays null.
				   Object[] obb = new Object[NEW_LABELS.length];
				   Object[] row_data = (Object[]) getData().elementAt(i);
				   
				   //The zone object is kept two slots before the end of the row.
				   obb[0] = row_data[row_data.length-2];
				   obb[1] = row_data[0];
				   obb[2] = _capability.isROSupported()?row_data[READONLY]:Boolean.FALSE;
				   obb[3] = _capability.isQosSupported()?row_data[QOS-am_extra]:Boolean.FALSE;
				   obb[4] = _capability.isQosSupported()?row_data[PRIORITY-am_extra]:Boolean.FALSE;
				   obb[5] = _capability.isBroadcastSupported()?row_data[BROADCAST-am_extra]:Boolean.FALSE;
				   // Smart Zone sits after the removable columns, so its index uses the
				   // dropped-column offset.
				   obb[6] = (!_capability.isSmartZoningSupported())?Boolean.FALSE:row_data[SMARTZONE-getMemberColOffSet()];
				   list.add(obb);
			   }
		   }
	   }
	   return list;
   }

   @Override
   public int getTimeStampColumn(){ 
		// This uses the same end-of-row shift as Members, e.g. 7-4=3 when four columns are
		// dropped.
		return ZONE_TIMESTAMP-getMemberColOffSet();
   } 
}
