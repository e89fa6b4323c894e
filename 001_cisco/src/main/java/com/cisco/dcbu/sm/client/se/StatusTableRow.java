/*
 * Presents an SEJob or SESession as an expandable tree-table row in a status table. getValueAt
 * maps a column index to a field of the wrapped object. A job fills the name and id columns. A
 * session fills the id, status, progress, speed, algorithm, VSAN, port and LUN columns. Children
 * passed to setChildren get this row as their parent, so the tree table can expand them beneath
 * it.
 */
package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.sm.common.model.se.SEJob;
import com.cisco.dcbu.sm.common.model.se.SESession;
import com.jidesoft.grid.AbstractExpandableRow;
import com.jidesoft.grid.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.Icon;

public class StatusTableRow
    extends AbstractExpandableRow
{
    static HashMap<StatusTableRow, Icon> _icons = new HashMap<StatusTableRow, Icon>();
    /**
     * The type of object given at construction decides which column layout getValueAt uses, and
     * setNodeObj can replace it with another type.
     */
    private transient Object _nodeObj;
    private List<?> _children;

    public StatusTableRow(SEJob job)
    {
        super();
        _nodeObj = job;
    }

    public StatusTableRow(SESession session)
    {
        super();
        _nodeObj = session;
    }

    public Object getValueAt(int columnIndex)
    {
    	try {
    		// For a job, every column after 1 reads as an empty string.
    		if (_nodeObj instanceof SEJob) {
        		SEJob job = (SEJob)_nodeObj;
                switch(columnIndex)
                {
                    case 0: //job name
                    	return job.getJobName();
                    case 1: //job ID
                    	return job.getId();
                    default:
                    	return "";
                }        		
        	} else {
        		if (_nodeObj instanceof SESession) {
            		SESession session = (SESession)_nodeObj;
                    switch(columnIndex)
                    {
                        // A session leaves column 0 blank.
                        case 0: //Icon column  - do nothing
                        	return "";
                        case 1: //session ID
                        	return session.getSessionId();
                        case 2: //Status
                        	return session.getStatusString();
                        case 3: //%Complete
                            return session.getPercentComplete();
                        case 4: //Speed
                        	return session.getSpeed();
                        case 5: //Algorithm
                            return session.getAlgorithm();
                        case 6: //vsan id
                        	return session.getVsanId();
                        case 7: //VI Port
                        	return session.getViPort();
                        case 8: //Target Port
                        	return session.getTargetPort();
                        case 9: //LUN ID
                        	return session.getLunId();
                        case 10: //LUN SIZE
                        	return session.getLunSize();
                        // An index outside 0 to 10, or a wrapped object of any other type, returns
                        // the row itself rather than null.
                        default: //Not valid cell
                        	return this;
                    }        			
        		} else {
        			return this;
        		}
        	}        	
    	} catch(SecurityException se) {
    		return null;
    	}
    }

   
    public Class<StatusTableRow> getCellClassAt(int columnIndex)
    {
        return null;
        
    }



    /**
     * Every child that is a Row gets this row as its parent; a null list leaves the row childless.
     */
    public void setChildren(List<?> children)
    {
        _children = children;
        if(_children != null)
        {
            for(Object row : _children)
            {
                if(row instanceof Row)
                    ((Row)row).setParent(this);
            }
        }
    }

    public boolean hasChildren()
    {
    	return !getChildren().isEmpty(); 
    }
    
    /**
     * Without children, a new empty list is returned, so hasChildren is false and adding to the
     * list attaches nothing.
     */
    public List<?> getChildren()
    {
        if(_children != null)
            return _children;
        return new ArrayList();
    }
    
    public void notifyCellUpdated(Object child, int columnIndex) {
     
        System.out.println(" modified node = " + child + columnIndex);
   
    }

    
    public Object getNodeObj()
    
    {
        return _nodeObj;
    }
 
    public void setNodeObj(Object obj)
    
    {
        _nodeObj = obj;
    }
}
