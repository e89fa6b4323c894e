/*
 * Keys a vCenter by its integer id, and equality, hashing and ordering all read only _vid, so two
 * keys with the same id but different names are equal. The name is optional: setName stores it
 * both in the FabricPK parent and here, and toString falls back to an id-based label when no name
 * is set.
 */
package com.cisco.dcbu.sm.common.type;

/**
 * <pre><b>Class Description:</b><br> 
 * This class presents a primary key of a vCenter, identified by its id.
 * </pre>
 *
 */
public final class VcenterPK extends FabricPK
{
    static final long serialVersionUID = 1L;

    public long _dbid;
    public int _vid;
    private String _name;

    //
    // default empty constructor
    //
    protected VcenterPK()
    {
    }

    public VcenterPK(int vId)
    {
        // The id also goes to the FabricPK constructor, but _vid is the copy that equals, hashCode
        // and compare read.
        super(vId);
        _vid = vId;
    }

    public VcenterPK(int vId, String name)
    {
        super(vId);
        _vid = vId;
        setName(name);
    }
	
    /**
     * {@inheritDoc}
     */
    public int compare(Object o1, Object o2)
    {
        if (o1 == o2)
            return 0;

        // A first argument that is not a VcenterPK, null included, sorts before the other
        // argument.
        if (!(o1 instanceof VcenterPK))
            return -1;
        
        if (!(o2 instanceof VcenterPK))
            return 1;

        VcenterPK key1 = (VcenterPK)o1;
        VcenterPK key2 = (VcenterPK)o2;
        // The sign of the id difference orders keys, e.g. ids 3 and 7 give -4.
        return key1._vid - key2._vid;
    }
	

    /**
     * {@inheritDoc}
     */
    public int compareTo(Object o)
    {
        return compare(this, o);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object x)
    {
        if (x == this)
            return true;
        
        if (x != null && (x instanceof VcenterPK))
            return ((VcenterPK)x)._vid == _vid;
        
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // The id alone is the hash, matching equals, which ignores the name.
        return _vid;
    }
    
    /**
     *  Returns the Vcenter name
     */
    public String getName()
    {
        return _name;
    }
    
    /**
     *  Sets the Vcenter name
     */
    public void setName(String name)
    {
        super.setName(name);
        _name = name;
    }

    /**
     *  Returns the Vcenter id.
     */
    public int getId()
    {
        return _vid;
    }

    /**
     * {@inheritDoc}
     */
    public String getIdName()
    {
        return "vCenter_" + _vid;
    }

    /**
     * {@inheritDoc}
     */
    public String toString()
    {
        // An unnamed key with id 5 prints as "vCenter_5".
        return _name != null? _name : getIdName();
    }

    /**
     * {@inheritDoc}
     */
    public boolean forFabric()
    {
        return false;
    }
}
