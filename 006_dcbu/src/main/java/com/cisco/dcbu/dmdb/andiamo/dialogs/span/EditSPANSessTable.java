/*
 * Edits SPAN session rows, showing the destination interface as a name and converting it to and
 * from an ifIndex through SnmpSPANSessTableModel. The VSAN filter is held in two MIB columns, 2k
 * and 4k: get requests also ask for the 4k column, callback merges the 4k value into the 2k
 * variable through EditIfPortForm.appendVsan4kTo2kVar, and a changed filter is split by
 * addSpanVsanCfg2Pdu into extra PDUs. validateChanges rejects some destination names, reads each
 * destination's port mode and, with the user's consent, records ports to switch to SD mode.
 * sendPdu then puts those mode, admin status and speed sets in front of the row changes and sends
 * each non-empty PDU through setFrag.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.span;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditIfPortForm;
import com.cisco.dcbu.lib.jnm.InterfaceIndex;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.JOptionPane;

public class EditSPANSessTable extends EditTable
{
    /**
     * Model column positions for the destination interface and the 2k VSAN filter; sendPdu and the
     * table model compare cell columns against these.
     */
    final static int DESTIFPOS = 1;
    final static int FILTVSAN2KPOS = 2;
    /**
     * Values written by sendPdu: SDPORTTYPE is the fcIfAdminMode value treated as SD mode,
     * ADMIN_UP goes to ifAdminStatus, and SPEED_2G goes to fcIfAdminSpeed; SPEED_AUTO is the speed
     * value compared in isSDPortType.
     */
    final static int SDPORTTYPE = 7;
    final static int SPEED_AUTO = 1;
    final static int ADMIN_UP = 1;
    final static int SPEED_2G = 3; 

	final static int [] _filtVsan2kOid =
            MibNode.get("cspanVsanFilterVsans2k").getOid();
    final static int [] _filtVsan4kOid =
            MibNode.get("cspanVsanFilterVsans4k").getOid();

    int [] _fcIfAdminModeOid = MibNode.get("fcIfAdminMode").getOid();
    int [] _fcIfAdminSpeedOid = MibNode.get("fcIfAdminSpeed").getOid();
    int [] _ifAdminStatusOid = MibNode.get("ifAdminStatus").getOid();               
    /**
     * ifIndexes of destination ports to switch to SD mode, filled by isSDPortType and read by
     * sendPdu; _setSDSpeedList is parallel and holds TRUE where that port's speed was SPEED_AUTO.
     */
    Array _setSDPortList;
    Array _setSDSpeedList;
    /**
     * 4k filter OIDs queued by addVarfetchAllSetRows, one for each 2k filter cell in the current
     * fetch, and appended to the fetch request.
     */
    Array _changed2k4kVars;

            
	public EditSPANSessTable(String[] vars)    
	{
        super(vars);
	}
    // Appends the cspanVsanFilterVsans4k column to each get request.
    
    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException
    {
        // The OID of the request's second variable decides the index: when its length equals the
        // 4k column OID's length (no instance yet), the bare column is added; otherwise the
        // sub-identifier just past that length becomes the single-element row index.
        int columns [] = pdu.getVariables().get(1).getOid().getValue();
        boolean first = (columns.length == _filtVsan4kOid.length);
        int index[] = new int[1];
        if( !first)
        {
            index[0] = columns[_filtVsan4kOid.length];
        }     
        pdu.addNull(first?
            new SnmpOID(_filtVsan4kOid):
            new SnmpOID(_filtVsan4kOid, index));
            
        super.sendGetPdu(pdu);
    }

    public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
        boolean timedOut)
    {
        if (timedOut)
        {
            // if from the first retrieve timeout occurs, give the 
            // super edit a chance to allow the user the option
            // of retrying (super.callback())
        }
        else
        {
        SnmpVarBind vb = (SnmpVarBind) pdu.getVariables().get(0);
            // The condition reads as (state -95 and not at the end of the table) or state -96; in
            // those cases the response is rewritten by appendVsan4kTo2kVar, given the last
            // variable's position, before the base callback handles it.
            if (_state == -95
            && !isEnd( _firstOid, vb)
            || _state == -96)
           {
            pdu = EditIfPortForm.appendVsan4kTo2kVar(
               pdu,
               5,
               1,
               pdu.getVariables().size() -1,
               -1,
               -1,
               true);
           }
            
           
        }
        // The base callback runs for timed-out and normal responses alike.
        super.callback(session, reqid, pdu, timedOut);
    }
    
    protected void sendPdu(SnmpPDU pdu) throws SnmpException
    {
        // pduList starts with the row PDU; addSpanVsanCfg2Pdu may add more PDUs, and each is sent
        // in list order.
        Array pduList = new Array();
        pduList.addElement(pdu);
    
        Array changedCells = _tableModel.getChanged(); 
        int pduSize = pdu.getVariables().size();
        // Variable i is assumed to match changed cell i; walking from the end keeps the lower
        // positions aligned while variables are removed or inserted at i.
        for (int i = pduSize-1; i >= 0; --i)
        {
            SnmpVarBind vb = (SnmpVarBind) pdu.getVariables().get(i);
            int [] oid = vb.getOid().getValue();
            Cell cell = (Cell) changedCells.elementAt(i);
            // get the old value(s)
            Object[] values = (Object[]) _data.elementAt(cell._row);
            Object[] changed = (Object[]) values[_tableModel.getHeaders().length];  
            if (cell._col == 2)
            {
               SnmpBitmap oldVsan2k = 
                    new SnmpBitmap((String)changed[cell._col]);
               SnmpBitmap newVsan2k = 
                    (SnmpBitmap)vb.getVar();  
               // The 2k filter variable is dropped from the row PDU; the old and new bitmaps are
               // passed to addSpanVsanCfg2Pdu instead, with the row's last index sub-identifier.
               pdu.removeVarAt(i);             
               int [] index = {oid[oid.length-1]};   
               PortInterfaceUtil.getInstance(6).
                  addSpanVsanCfg2Pdu(pduList,oldVsan2k,newVsan2k,index);
            }                   

            // If destIfIndex is changed from non-zero to non-zero, we must
            // set the var to zero first then add the non-zero.
            if (cell._col == 1)
            {
               String oldDestIf = 
                (((SnmpInt) changed[cell._col]).toString());
               int newDestIf = ((SnmpInt) vb.getVar()).getValue();
               if ( !(newDestIf == 0) &&
                     !(oldDestIf.equals("")) )
               {
                  SnmpVarBind resetVb = 
                          new  SnmpVarBind(vb.getOid(),
                          new SnmpInt(0));
                  // The zero reset is inserted at position i, in front of the new value, so the
                  // device sees 0 first and then the new interface.
                  pdu.getVariables().add(i, resetVb);
               }
                             
            }             
        }
        if (_setSDPortList != null && _setSDPortList.size() > 0)
        {
			// Each port is handled from the end of the list and put at the front: the speed set at
			// 0, the mode set at 0, then admin status at 1, giving mode, admin up, then 2G speed
			// (only when its speed was auto). The groups end up in list order, ahead of all row
			// changes.
			for(int i = _setSDPortList.size()-1;i >= 0; --i)
			{
				if (((Boolean)_setSDSpeedList.elementAt(i)).booleanValue())
				{
					//create Var bind for speed also
					SnmpVarBind vb = new SnmpVarBind(
	                     new SnmpOID(_fcIfAdminSpeedOid,((Integer)_setSDPortList.elementAt(i)).intValue()),
	                     new SnmpInt(SPEED_2G));                               
                    pdu.getVariables().add(0,vb);
				}				
                SnmpVarBind vb = new SnmpVarBind(
                     new SnmpOID(_fcIfAdminModeOid,((Integer)_setSDPortList.elementAt(i)).intValue()),
                     new SnmpInt(SDPORTTYPE));                               
                pdu.getVariables().add(0,vb); 				
                vb = new SnmpVarBind(
                     new SnmpOID(_ifAdminStatusOid,((Integer)_setSDPortList.elementAt(i)).intValue()),
                     new SnmpInt(ADMIN_UP));                               
               pdu.getVariables().add(1,vb);                               
			}	
        }
		for(int i = 0; i < pduList.size(); i++)
        {
			// Empty PDUs, such as a row PDU whose only variable was the removed 2k filter, are not
			// sent.
			if(((SnmpPDU)pduList.elementAt(i)).getVariables().size() > 0)
                    getPeer().setFrag((SnmpPDU)pduList.elementAt(i));
        }

    }    

    protected boolean validateChanges(
        Array cells,
        SnmpTableModel model,
        String[] mibVars,
        String message,
        int offset)
    {
    	Array destCellList = new Array();
    	// The SD lists are rebuilt on each validation, so sendPdu only sees ports found by the
    	// latest check.
    	_setSDPortList = new Array();
    	_setSDSpeedList = new Array();
    	String[] options =
        { "Yes", "No" };    	
		// warnVar is the OID of the first MIB variable named by the caller, or an empty array when
		// none is given; only cells whose full OID starts with it are checked as destinations.
		int [] warnVar = (mibVars == null || mibVars[0] == null) 
            ? new int[0]
            : MibNode.get(mibVars[0]).getOid();
		//Making a List of all SPAN destination interfaces
        for (int i = 0; i < cells.size(); ++i)
        {
            Cell cell = (Cell) cells.elementAt(i);
            int [] index = _tableModel.getIndex(cell._row);
           SnmpOID oid =
                   new SnmpOID(_mibNodes[cell._col].getOid(), index);
            if (oid.startsWith(warnVar))
            {
                String ifName = (String) _tableModel.getValueAt(cell._row,
                     cell._col);
                // An empty destination name is skipped; it is sent as 0 by the table model's
                // getChangedCell.
                if (ifName.equals(""))
                    continue;
                try
                {
                   InterfaceIndex ifIndex = new InterfaceIndex( ifName,
                       Discover.getRoot());
                   // Names starting with fc-tunnel, vfc, veth or gigE are refused as destinations,
                   // and validation stops with an error message.
                   if((ifName.startsWith("fc-tunnel"))||(ifName.startsWith("vfc"))||(ifName.startsWith("veth"))||(ifName.startsWith("gigE")))
                   {
                   	    Util.errorMessage(_parent, 
                           	"Not a valid Destination Interface : <"  + 
                               ifName + ">");
                   		return false;	   	
                   
                   }    
                   else   	
                   {
                   	    destCellList.addElement(new Integer(((SnmpInt) ifIndex).getValue()));   	
                   }	  	
                }
			   catch (SnmpException ex)
               {
                   Util.errorMessage(_parent, ex.getMessage());
                   return false;
               }
            }
       	}
        //changing the port type to SD
        if (destCellList.size() > 0 && isSDPortType(destCellList) == false)
        {
			// An empty list here means isSDPortType failed on an SNMP error rather than finding
			// ports to change.
			if (_setSDPortList.size() == 0)
			{
				Util.errorMessage(_parent, "Unable to read the port mode of the destination interfaces");
				return false;
			}
			StringBuffer sb = new StringBuffer();
			StringBuffer msg = new StringBuffer();
			// The message names only the first port, adding "..." when there are more, for example
			// "fc1/1... are not in SD (Span Destination) Mode".
			String firstInterface = Discover.getRoot().ifIndexToName((Integer)_setSDPortList.elementAt(0));
			sb.append(firstInterface);
			msg.append(firstInterface);
			if (_setSDPortList.size() > 1)
			{
				sb.append("...");
				msg.append("... are");			
			}
			else
			{
				msg.append(" is");
			}
			msg.append(" not in SD (Span Destination) Mode.\nDo you want to enable SD Mode?");				
        	if(JOptionPane.showOptionDialog(getParent(),
             msg,getParent().getTitle(), JOptionPane.DEFAULT_OPTION,
    			JOptionPane.QUESTION_MESSAGE,
                null, options, options[0])==1)
        	{
				// Choosing "No" (option 1) clears the list so sendPdu adds no mode changes, but
				// validation still returns true and the row changes are sent.
				_setSDPortList.clear();
			}	
        }
    	return true;
    }
    boolean isSDPortType(Array ifIndexList)
    {
    	// Asks in one GET for the admin mode and admin speed of each interface, so the response
    	// holds pairs: mode at even positions and speed just after it.
    	boolean isSDPort = true;
    	//Getting type of interface
    	SnmpPDU pdu = new SnmpPDU(
                      SnmpPDU.GET_REQ_MSG,
                      new VarBindList());
        try
    	{
         	for ( int i = 0; i < ifIndexList.size(); i++)
         	{
            	int[] index = { ((Integer)ifIndexList.elementAt(i)).intValue() };
           		pdu.addVar(new SnmpOID( _fcIfAdminModeOid , index));
                pdu.addVar(new SnmpOID( _fcIfAdminSpeedOid , index));
          	}
          	SnmpPDU resp = getPeer().send(pdu);
          	VarBindList vbl = resp.getVariables();
          	for ( int i = 0; i < vbl.size(); i=i+2)
          	{
            	SnmpVar vb = (vbl.get(i)).getVar();
                // A missing (NULL) mode or any value other than SDPORTTYPE marks the port for
                // change; its ifIndex is taken from the last sub-identifier of the mode OID.
                if (vb.getType() == SnmpVar.NULL || ((SnmpInt)vb).getValue() != SDPORTTYPE)
            	{
            		isSDPort = false;
                	int [] tmpIndex = ((vbl.get(i))).getOid().getValue();
                	_setSDPortList.addElement(new Integer(tmpIndex[tmpIndex.length-1]));
					int speed = vbl.intValue(i+1);
					_setSDSpeedList.addElement(speed==SPEED_AUTO?
                          Boolean.TRUE: Boolean.FALSE);
            	}
         	}
	  	}
      	catch (SnmpException ex)
      	{
      		if (SnmpSession.isTrace())
         		ex.printStackTrace();
        		// On an SNMP error the result is false with whatever ports were recorded so far.
        		return false;
      	}
    	return isSDPort;
    	
    }
    protected void fetchAllSetRows(Array cells, DmTableModel model)
        throws SnmpException
    { 
        // The list is reset before the base fetch, so only 4k OIDs queued during this fetch are
        // appended.
        _changed2k4kVars = new Array();
        super.fetchAllSetRows(cells, model);                     
    }
    protected void addVarfetchAllSetRows(VarBindList vbl, int[] index,
            int row, int col)
    {
        if (SnmpOID.equals(_mibNodes[col].getOid(), _filtVsan2kOid))
                        // a special case so need the _vsanFilterVsans4k
        {
            _changed2k4kVars.addElement(new SnmpOID(_filtVsan4kOid, index));
        }
        super.addVarfetchAllSetRows(vbl, index, row, col);
    }
    protected SnmpPDU sendFetchAllSetRowsPDU(VarBindList vbl) 
        throws SnmpException  
    { 
        // now add the special case vars
        for (int i = 0; i < _changed2k4kVars.size(); ++i)
        {
            vbl.add(new SnmpVarBind((SnmpOID) _changed2k4kVars.elementAt(i)));
        }
        SnmpPDU respPDU = super.sendFetchAllSetRowsPDU(vbl);
          //  now need to compute the _vsanFilterVsans2k value
        // based on the returned variables.
        vbl = respPDU.getVariables();
            // skip the 4k vars appended at the end
        int count = vbl.size() -  _changed2k4kVars.size();  
        // The appended 4k variables are left out of the scan, which walks backwards over the rest;
        // each 2k filter variable found is paired with the current last variable, which is then
        // removed, so the 4k values are used from last to first.
        for (int i = count-1; i >= 0; --i)
        {
            if (SnmpOID.startsWith((vbl.get(i)).getOid().getValue(), 
                                     _filtVsan2kOid ))
            {
                
                SnmpVarBind allow2kVb = (SnmpVarBind) vbl.get(i);
                SnmpVarBind allow4kVb = 
                   (SnmpVarBind) vbl.get(vbl.size()-1);
                SnmpVar v2k = allow2kVb.getVar();
                 if ( v2k.getType() != SnmpVar.NULL)
                 {
                    try
                    {
                        // Both filter strings are passed to getVsan only when the 2k value is not
                        // NULL; a value of another type throws ClassCastException, which is
                        // caught, and the loop goes on.
                        PortInterfaceUtil.getInstance(5).getVsan(
                            (SnmpString)v2k,
                            (SnmpString)allow4kVb.getVar(),
                            true);            
                   }
                   catch(ClassCastException ex)
                   {
                            
                   }
                }
                
            	// Remove the vars for the two part case
            	vbl.removeRange(vbl.size()-1, vbl.size());
            }
       	}   
       return respPDU;
       	
     }    
   protected DmTableModel buildTableModel()
   {
       // The custom model converts between interface names and ifIndex values in the destination
       // column.
       return new SnmpSPANSessTableModel();
   }
      static class SnmpSPANSessTableModel extends DmTableModel {
    /*
       this class has extra set processing done on the cspanDestIfIndex.
       Basically, converting an interface name such as fc2/1 to a
       MIB interface ifIndex.
     */    
  
            
            protected SnmpVar getChangedCell(int row, int col) throws Exception
          	{
                // A null, empty or "0" destination is sent as the integer 0; other values go
                // through the base conversion.
                if (col == DESTIFPOS)
                {
                	InterfaceIndex ifIndex = (InterfaceIndex) getValueAt(row,col);
                	if (ifIndex == null || ifIndex.toString().equals("") 
                	|| ifIndex.toString().equals("0"))
                	{
                		return new SnmpInt(0);
                	}
                	
                }
                return super.getChangedCell(row,col);
            }
            
    /**
     * Destination values arrive as integers and are shown as InterfaceIndex objects built with
     * getIfIndexIf(0); a conversion error shows an empty cell (null).
     */
    public Object toCellEditTable(MibNode mibNode, SnmpPDU req, SnmpVarBind vb,
            String varName, SnmpOID index, int row, int col)
    {
        SnmpVar value = vb.getVar();
        if ( col == DESTIFPOS)
        {
            try
            {
                return new InterfaceIndex((SnmpInt)value, 
                      getIfIndexIf(0), true);    
            }
            catch (SnmpException ex)
            {
                return null;
            }                   
        }
        else
        {
            return super.toCellEditTable( mibNode, req,  vb,
             varName,  index,  row,  col);
        }       
    }

    /**
     * Edited destination text is trimmed and converted to an InterfaceIndex; a result of 0 from
     * text other than "0" shows a "bad Interface" message, yet the converted value is still
     * returned. Any exception is caught, and aValue keeps whatever it held at that point.
     */
    public Object getSetValueAt(Object aValue, int row, int col)
    {
        if (col == DESTIFPOS)
        {
            try
            {
              String oldValue = aValue.toString();
              aValue =
                       new InterfaceIndex(aValue.toString().trim(),
                       getIfIndexIf(row), true);
              if  (((SnmpInt) aValue).getValue() == 0
                  && !oldValue.equals("0"))  
              Util.errorMessage(getErrorComponent(),"bad Interface: " +
               oldValue);
            } catch (Exception ex)
            {
            }
        }
        else 
          aValue = super.getSetValueAt(aValue, row, col);
        return aValue;
    }
            
}
}
