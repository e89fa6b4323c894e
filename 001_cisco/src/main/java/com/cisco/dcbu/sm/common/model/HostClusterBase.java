/*
 * Holds a host cluster, keyed by a NameKey built from its name, with an array of host enclosures.
 * Renaming replaces the key and marks the object modified only when the name differs.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;

public class HostClusterBase extends BaseModelObject
{
    static final long serialVersionUID = 1L;

    /**
     * The attribute codes work out to 2561 for ATTR_CMEMBERS and 2562 for ATTR_TYPE.
     */
    public static final short CLUSTER_ATTR = 2560;
    public static final short ATTR_CMEMBERS = CLUSTER_ATTR+1;
    public static final short ATTR_TYPE = CLUSTER_ATTR+2;
    public static final String[] _Attrs = { "clusterMember", "type" };

    protected NameKey _pkey;
    private VmHostEnclosureBase[] _hosts;

    public HostClusterBase(String name)
    {
        _pkey = new NameKey(name);
    }

    public String toString() 
    {
        return _pkey.toString();
    }
    
    public String getName()
    {
        return _pkey.toString();
    }

    public boolean setName(String newName)
    {
        // A null newName counts as a change, because equals(null) returns false.
        boolean changed = !(_pkey._name.equals(newName));
        if(changed){
        	_pkey = new NameKey(newName);
        	setModified(true);
        }
        return changed;
    }
    
    public VmHostEnclosureBase[] getHosts()
    {
        return _hosts;
    }
    
    /**
     * Stores the array reference without copying it and without marking the object modified.
     */
    public void setHosts(VmHostEnclosureBase[] hosts)
    {
        _hosts = hosts;
    }

    public PKIf getPK()
    {
        return _pkey;
    }

    public NameKey getHostClusterPK()
    {
        return _pkey;
    }
}
