/*
 * Holds the fabric-level settings of a monitoring policy: fabric id and name, a VSAN string, six
 * monitor flags and two threshold flags, plus a database id and a LAN flag. All four constructors
 * lead to the eleven-argument one, which clears the LAN flag. Two of them pass a null fabric name,
 * and two set the database id after the chained call. Through methods, only the id and the LAN
 * flag can change after construction.
 */
package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;

/**
 * A PmPolicyBase forms a base class for all policy classes.
 *
 */
public class PmPolicyBase implements Serializable 
{
    static final long serialVersionUID = 1L;

    /**
     * The id stays zero until a constructor that takes an id, or setDBID, assigns it.
     */
    private long _id = 0;

    /**
     * These fields have package access, so classes in the same package can set them directly.
     */
    long _fId;
    String _fName;
    String _vsans;

    boolean _monitorISL;
    boolean _monitorHost;
    boolean _monitorStorage;
    boolean _monitorFlow;
    boolean _monitorOther;
    boolean _monitorGige;

    boolean _hasTrafficThreshold;
    boolean _hasEventThreshold;

    boolean _isLan;
    
    /**
     * The parameter order puts monitorGige before monitorOther, which is the reverse of the field
     * order, so callers must pass the values in parameter order.
     */
    public PmPolicyBase( long fId, String fName, String vsans, boolean monitorISL, boolean monitorHost, boolean monitorStorage, boolean monitorFlow, boolean monitorGige, boolean monitorOther,
            boolean hasTrafficThreshold, boolean hasEventThreshold)
    {
        // The LAN flag always starts false here, and callers switch it on with setLan.
        _isLan = false;
        _fId = fId;
        _fName = fName;
        _vsans = vsans;
        _monitorISL = monitorISL;
        _monitorHost = monitorHost;
        _monitorStorage = monitorStorage;
        _monitorFlow = monitorFlow;
        _monitorOther = monitorOther;
        _monitorGige = monitorGige;

        _hasTrafficThreshold = hasTrafficThreshold;
        _hasEventThreshold = hasEventThreshold;
    }
    
    public PmPolicyBase( long fId, String vsans, boolean monitorISL, boolean monitorHost, boolean monitorStorage, boolean monitorFlow, boolean monitorGige, boolean monitorOther,
            boolean hasTrafficThreshold, boolean hasEventThreshold)
    {
        // The fabric name is null here, so getFabricName returns null for policies built this way.
        this( fId, null, vsans, monitorISL, monitorHost, monitorStorage, monitorFlow, monitorGige, monitorOther, hasTrafficThreshold, hasEventThreshold );
    }

    public PmPolicyBase( long id, long fId, String fName, String vsans, boolean monitorISL, boolean monitorHost, boolean monitorStorage, boolean monitorFlow, boolean monitorGige, boolean monitorOther,
            boolean hasTrafficThreshold, boolean hasEventThreshold)
    {
        this( fId, fName, vsans, monitorISL, monitorHost, monitorStorage, monitorFlow, monitorGige, monitorOther, hasTrafficThreshold, hasEventThreshold );
        // The id is assigned after the chained call, because that call leaves it at 0.
        _id = id;
    }


    public PmPolicyBase( long id, long fId, String vsans, boolean monitorISL, boolean monitorHost, boolean monitorStorage, boolean monitorFlow, boolean monitorGige, boolean monitorOther,
            boolean hasTrafficThreshold, boolean hasEventThreshold)
    {
        this( fId, null, vsans, monitorISL, monitorHost, monitorStorage, monitorFlow, monitorGige, monitorOther, hasTrafficThreshold, hasEventThreshold );
        _id = id;
    }

    public long getDBID( )
    {
        return _id;
    }

    public void setDBID( long id )
    {
        _id = id;
    }

    public long getFabricId( )
    {
        return _fId;
    }

    public String getFabricName( )
    {
        return _fName;
    }

    public String getVsans( )
    {
        return _vsans;
    }

    public boolean isMonitoringISL( )
    {
        return _monitorISL;
    }

    public boolean isMonitoringHost( )
    {
        return _monitorHost;
    }

    public boolean isMonitoringStorage( )
    {
        return _monitorStorage;
    }

    public boolean isMonitoringFlow( )
    {
        return _monitorFlow;
    }

    public boolean isMonitoringGige(){
        return _monitorGige;
    }

    public boolean isMonitoringOther( )
    {
        return _monitorOther;
    }

    public boolean hasTrafficThreshold( )
    {
        return _hasTrafficThreshold;
    }

    public boolean hasEventThreshold( )
    {
        return _hasEventThreshold;
    }

    public boolean isLan( )
    {
        return _isLan;
    }

    public void setLan(boolean isLan){
        _isLan = isLan;
    }
}
