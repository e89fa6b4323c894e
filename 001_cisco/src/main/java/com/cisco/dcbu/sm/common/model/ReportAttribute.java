/*
 * Describes one selectable report attribute: its name, group, optional parent, selection, option
 * list and several identifiers, plus a state and a type. The constructors form a chain in which
 * each longer one calls a shorter one and then fills in its extra fields. Instances are ordered by
 * a key that joins group, parent and name with "--". getParent falls back to the group when no
 * parent is set.
 */
package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;

public class ReportAttribute
        implements Comparable<ReportAttribute>, Serializable
{

    private static final long serialVersionUID = 1L;
    
    /**
     * All fields start as null or false, and they are protected, so subclasses can read and write
     * them directly.
     */
    protected String attriName = null;
    protected String groupName = null;
    protected String parent = null;
    protected String selection = null;
    protected boolean selected = false;
    protected String[] optionDataArray = null;
    
    protected String state= null;
    protected String type = null;
    
    protected String attrDbId = null;
    protected String attrId = null;
    protected String vsanIndexSwitchWWN = null;

    /**
     * Every other constructor reaches this base constructor, and parent, selection and the
     * identifiers stay null.
     */
    public ReportAttribute(String attriName, String groupName, boolean selected )
    {
        this.attriName = attriName;
        this.groupName =  groupName;
        this.selected = selected;
    }
    
    public ReportAttribute(String attriName, String groupName, boolean selected, String parent )
    {
        this( attriName, groupName, selected  );
        this.parent = parent;
    }
    
    public ReportAttribute(String attriName, String groupName, boolean selected, String parent , String selection )
    {
        this( attriName, groupName, selected, parent );
        this.selection = selection;
    }
    
    /**
     * This chains to the four-argument constructor rather than the five-argument one, so it sets
     * the selection itself.
     */
    public ReportAttribute(String attriName, String groupName, boolean selected, String parent , String selection, String[] opArr )
    {
        this( attriName, groupName, selected, parent );
        this.selection = selection;
        this.optionDataArray = opArr;
    }
    
    public ReportAttribute(String attriName, String groupName, boolean selected, String parent , String selection, String[] opArr, String attrDbId )
    {
        this( attriName, groupName, selected, parent, selection, opArr );
        this.attrDbId = attrDbId;
    }
    
    public ReportAttribute(String attriName, String groupName, boolean selected, String parent , String selection, String[] opArr, String attrDbId, String attrId, String vsanIndexSwitchWWN )
    {
        this( attriName, groupName, selected, parent, selection, opArr, attrDbId );
        this.attrId = attrId;
        this.vsanIndexSwitchWWN = vsanIndexSwitchWWN;
    }
    
    public ReportAttribute(String attriName, String groupName, boolean selected, String parent , String selection, String[] opArr, String attrDbId, String attrId, String vsanIndexSwitchWWN, String state )
    {
        this( attriName, groupName, selected, parent, selection, opArr, attrDbId,  attrId,  vsanIndexSwitchWWN );
        this.state = state;
       
    }
    
    /**
     * This skips the ten-argument constructor and sets state and type after the nine-argument
     * call.
     */
    public ReportAttribute(String attriName, String groupName, boolean selected, String parent , String selection, String[] opArr, String attrDbId, String attrId, String vsanIndexSwitchWWN, String state , String type)
    {
        this( attriName, groupName, selected, parent, selection, opArr, attrDbId,  attrId,  vsanIndexSwitchWWN );
        this.state = state;
      
        this.type= type;
       
    }

    public String getParent( )
    {
        // An attribute in group "Ports" with no parent reports "Ports" as its parent.
        if( parent == null )
            return groupName;
        else
            return parent;
    }
    

    public void setParent( String parent )
    {
        this.parent = parent;
    }
    
    public String getSelection( )
    {
        return selection;
    }

    public void setSelection( String selection )
    {
        this.selection = selection;
    }
    
    public String getAttriName( )
    {
        return attriName;
    }

    public void setAttriName( String attriName )
    {
        this.attriName = attriName;
    }

    public boolean isSelected( )
    {
        return selected;
    }

    public void setSelected( boolean selected )
    {
        this.selected = selected;
    }

    public String getGroupName( )
    {
        return groupName;
    }
    
    public String getKey( )
    {
        // This uses the raw parent field, not getParent, so a missing parent appears as the text
        // null: group "G", no parent and name "A" give "G--null--A".
        return groupName + "--" + parent +"--"+ attriName;
    }
    
    public void setGroupName( String groupName )
    {
        this.groupName = groupName;
    }

    @Override
    public int compareTo( ReportAttribute rBase )
    {
        // Passing null for rBase throws NullPointerException at getKey, and two attributes with
        // the same group, parent and name compare as 0.
        return this.getKey( ).compareTo( rBase.getKey( ) );
    }
    
    public String[] getOptionDataArray( )
    {
        // A null array is replaced with an empty one and kept, so this getter never returns null
        // and may change the object.
        if(optionDataArray == null ){
            optionDataArray = new String[0];
        }
        return optionDataArray;
    }

    public void setOptionDataArray( String[] optionDataArray )
    {
        // The caller's array itself is stored, so later changes to that array show through
        // getOptionDataArray.
        this.optionDataArray = optionDataArray;
    }

    public String getAttrDbId( )
    {
        return attrDbId;
    }

    public void setAttrDbId( String attrDbId )
    {
        this.attrDbId = attrDbId;
    }

    public String getAttrId( )
    {
        return attrId;
    }

    public void setAttrId( String attrId )
    {
        this.attrId = attrId;
    }

    public String getVsanIndexSwitchWWN( )
    {
        return vsanIndexSwitchWWN;
    }

    public void setVsanIndexSwitchWWN( String vsanIndexSwitchWWN )
    {
        this.vsanIndexSwitchWWN = vsanIndexSwitchWWN;
    }
/**
 * getter method for state field
 * @return String
 */
    public String getState( )
    {
        return state;
    }
    
    /**
     * setter method for state field
     * @param state
     */
    public void setState( String state )
    {
        this.state = state;
    }
    
    /**
     * getter method for type field
     * @return String
     */
    public String getType( )
    {
        return type;
    }

    /**
     * setter method for type field
     * @param type
     */
    public void setType( String type )
    {
        this.type = type;
    }   
    
}
