/*
 * Wraps an SETarget or SELun as an expandable tree-table row that holds a display name, a session
 * flag and an erase algorithm. setChildren links parents and children, and the flag and algorithm
 * move both ways through those links. propagateSession and propagateAlgo push a parent's value
 * down to its direct children, while calculateSession and calculateAlgo derive a parent's value
 * from its children. getValueAt supplies the table columns, and for column 0 it returns the row
 * itself so the session renderer and editor can read it.
 */
package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.sm.common.model.se.SEAlgoInfo;
import com.cisco.dcbu.sm.common.model.se.SELun;
import com.cisco.dcbu.sm.common.model.se.SETarget;
import com.jidesoft.grid.AbstractExpandableRow;
import com.jidesoft.grid.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

public class SessionTableRow
    extends AbstractExpandableRow implements Comparable<SessionTableRow>
{
    static HashMap<SessionTableRow, Icon> _icons = new HashMap<SessionTableRow, Icon>();

    /**
     * Only SELun instances receive algorithm changes through setAlgorithm; a target's algorithm
     * stays on the row.
     */
    private transient Object _nodeObj;              //SELun or SETarget
    private transient String _name;
    private transient SEAlgoInfo _algorithm;
    private transient boolean _session;
    private List<?> _children;

    private List<SEAlgoInfo> _algoList;

    public SessionTableRow(SETarget target)
    {
        super();
        _nodeObj = target;
        _name = target.getTarget().getName();
        _session = target.isSessionCreate();

        // Both constructors take the manager's algorithm list and start on its first entry, so
        // that list must not be empty.
        _algoList = SecureEraseManager.getInstance().getAlgoList();
        _algorithm = _algoList.get(0); //first algo = default
    }
    
    public SessionTableRow(SELun lun)
    {
        super();
        _nodeObj = lun;
        _name = lun.toString();
        _session = lun.isSessionCreate();        
        
        _algoList = SecureEraseManager.getInstance().getAlgoList();
        _algorithm = _algoList.get(0); //first algo = default
     } 
    
    
    /**
     * Derives a parent's algorithm from its children and stores it. The first child's stored
     * algorithm is the baseline, and each child is compared to it by reference; children that have
     * their own children are recalculated first. The first difference sets a "Mixed" entry with id
     * 15. Example: children A, A, B give Mixed at the third child, while A, A, A give A. A leaf
     * returns its own value.
     */
    public SEAlgoInfo calculateAlgo(){
        
        if( this.hasChildren()) {
            List children = getChildren();
            if( ! children.isEmpty()) {
                SessionTableRow firstChild = (SessionTableRow)children.get(0);
                SEAlgoInfo prevAlgo = firstChild.getAlgorithm();
                Iterator itr = children.iterator();
                while(itr.hasNext()) {
                    Object row = itr.next();
                    if( row instanceof SessionTableRow ){
                        SEAlgoInfo algo = ((SessionTableRow)row).getAlgorithm();
                        if( ((SessionTableRow)row).hasChildren() ){
                            algo = ((SessionTableRow)row).calculateAlgo();
                        }
                        if( algo != prevAlgo ){
                            
                            byte mixedId = 15; 
                            _algorithm = new SEAlgoInfo( mixedId, "Mixed", "Has a mix of different algorithm types");
                            return _algorithm;
                        }
                    }
                    
                }
                _algorithm = prevAlgo;
                return _algorithm;
                
            } else {
                byte mixedId = 15; 
                _algorithm = new SEAlgoInfo( mixedId, "Mixed", "Has a mix of different algorithm types");
            }                        
        }
        return _algorithm;        
    }
    
    
    
   
    /**
     * Copies this row's session flag to each direct child only; grandchildren are not reached.
     */
    public void propagateSession() {
        
        if( this.hasChildren() ) {
            List children = getChildren();
            if( ! children.isEmpty() ) {
                
                Iterator itr = children.iterator();
                while(itr.hasNext()) {
                    Object row = itr.next();
                    if( row instanceof SessionTableRow ){
                        ((SessionTableRow)row).setSession(isSession());                 
                    } 
                }
            }                                        
        }
    }
    
    
    /**
     * Copies this row's algorithm to each direct child, and setAlgorithm also writes it to that
     * child's SELun.
     */
    public void propagateAlgo() {
                
        if( this.hasChildren() ) {
            List children = getChildren();
            if( ! children.isEmpty() ) {
             
                Iterator itr = children.iterator();
                while(itr.hasNext()) {
                    Object row = itr.next();
                    if( row instanceof SessionTableRow ){
                        ((SessionTableRow)row).setAlgorithm(getAlgorithm());                 
                    } 
                }
            }                                        
        }
    }
    
    /**
     * The parent is checked only when every child row is checked. The loop stops at the first
     * unchecked child and stores false; otherwise it stores true. A leaf returns false and leaves
     * its own flag unchanged.
     */
    public boolean calculateSession(){        
        if( this.hasChildren()) {
            List children = getChildren();
            if( ! children.isEmpty()) {
            
                Iterator itr = children.iterator();
                while(itr.hasNext()) {
                    Object row = itr.next();
                    if( row instanceof SessionTableRow ){
                        boolean session = ((SessionTableRow)row).isSession();   
                        if( ! session ){
                            setSession(session);
                            return session;
                        } 
                    }
                    
                }
                setSession(true);  //if we make it here then all children were checked
                return true;
            } 
        }
        return false;
    }

    public Object getValueAt(int columnIndex)
    {
        Object retObj = null;
        try {
            // Column 1 gives a new Boolean of the flag, column 2 gives the algorithm, and any
            // other index gives null.
            switch(columnIndex)
            {
                case 0: //Icon column  - do nothing
                	retObj = this;
                    break;
                case 1: //Checkbox column
                	retObj = new Boolean(_session);
                	break;
                case 2: //Algo column
                    retObj = _algorithm;
                	break;
                default:
                	retObj = null;
            }        
        } catch(SecurityException se) {
        	retObj = null;
        }
        return retObj;
    }

   
    public Class<SessionTableRow> getCellClassAt(int columnIndex)
    {
        return null;
        
    }



    /**
     * Each Row child gets this row as its parent, which is what SessionCellEditor relies on when
     * it asks a leaf's parent to recompute.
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
     * With no children set, a new empty list is returned on each call, so adding to it does not
     * attach anything.
     */
    public List<?> getChildren()
    {
        if(_children != null)
            return _children;
        return new ArrayList();
    }
    
    public String getName()
    {
        return _name;
    }

    public SEAlgoInfo getAlgorithm()
    {
        return _algorithm;
    }

    public void setAlgorithm(SEAlgoInfo algo)
    {
        this._algorithm = algo;
        if( _nodeObj instanceof SELun ){
            ((SELun)_nodeObj).setAlgorithm(algo);
        }
    }
    
    
    /**
     * Orders rows by name, ignoring case, so "lun2" sorts before "LUN3".
     */
    public int compareTo(SessionTableRow o) {
        SessionTableRow fileRow = o; 

        return this.getName().compareToIgnoreCase(fileRow.getName());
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

    public boolean isSession() {
        return _session;
    }

    public void setSession(boolean _session) {
        this._session = _session;
    }
}
