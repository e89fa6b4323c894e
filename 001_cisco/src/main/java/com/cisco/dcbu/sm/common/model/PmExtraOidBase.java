/*
 * Serializable holder for an extra OID entry tied to a switch, with a database id, an fid, the
 * switch address, name and id, and an OID string with its display name and type. Every field can
 * be changed through a setter. With the no-argument constructor, each field starts as null or
 * zero.
 */
package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;

public class PmExtraOidBase implements Serializable
{

    static final long serialVersionUID = 1L;
    private long _id;
    private long _fid;
    private String _switchIp;
    private String _name;
    private String _displayName;
    private String _type;
    private String _switchName;
    private long _switchId;

    /**
     * The oid argument is stored as the name, so getName returns the OID string given here.
     */
    public PmExtraOidBase( long id, long fid, String switchIp, String oid, String displayName, String type, String switchName, long switchId )
    {
        _fid = fid;
        _switchIp = switchIp;
        _name = oid;
        _displayName = displayName;
        _type = type;
        _id = id;
        _switchName = switchName;
        _switchId = switchId;
    }

    /**
     * Every string stays null and every number stays zero until the setters fill them in.
     */
    public PmExtraOidBase( )
    {
    }

    public String getDisplayName( )
    {
        return _displayName;
    }

    public void setDisplayName( String displayName )
    {
        this._displayName = displayName;
    }
    
    
    /**
     * getId and getDBID both read _id, and setId and setDBID both write it, so the two pairs can
     * be used interchangeably.
     */
    public long getId( )
    {
        return _id;
    }

    public long getDBID( )
    {
        return _id;
    }

    public void setId( long id )
    {
        this._id = id;
    }

    public void setDBID( long id )
    {
        this._id = id;
    }

    public long getFid( )
    {
        return _fid;
    }

    public void setFid( long fid )
    {
        _fid = fid;
    }

    public String getName( )
    {
        return _name;
    }

    public void setName( String name )
    {
        this._name = name;
    }

    public String getSwitchIp( )
    {
        return _switchIp;
    }

    public void setSwitchIp( String switchIp )
    {
        this._switchIp = switchIp;
    }

    public String getType( )
    {
        return _type;
    }

    public void setType( String type )
    {
        this._type = type;
    }

    public String getSwitchName( )
    {
        return _switchName;
    }

    public void setSwitchName( String switchName )
    {
        _switchName = switchName;
    }

    public long getSwitchId( )
    {
        return _switchId;
    }

    public void setSwitchId( long switchId )
    {
        _switchId = switchId;
    }
}
