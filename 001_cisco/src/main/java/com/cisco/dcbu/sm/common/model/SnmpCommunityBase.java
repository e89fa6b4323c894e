/*
 * Stores the SNMP read and write community strings for one IP address together with a database id.
 * All values are set at construction and can be replaced through setters, which do no validation.
 */
package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;

public class SnmpCommunityBase implements Serializable
{
    static final long serialVersionUID = 1L;
    
    private long    _id = 0L;
    private String _ipAddress;
    private String _read;
    private String _write;

    public SnmpCommunityBase(String ip, String read, String write)
    {
        // Delegates with id 0, which remains the id until setDBID assigns another.
        this(0,ip,read,write);
    }

    public SnmpCommunityBase(long id, String ip, String read, String write)
    {
        this._id          = id;        
        this._ipAddress   = ip;
        this._read        = read;
        this._write       = write;
    }
    
    /**
     * getDBID and setDBID read and write _id, which either constructor also sets.
     */
    public long getDBID()
    {
        return _id;
    }

    public void setDBID(long id)
    {
        _id = id;
    }
    public String getIpAddress()
    {
        return _ipAddress;
    }

    public void setIpAddress(String ipAddress)
    {
        this._ipAddress = ipAddress;
    }

    public String getReadCommunityString()
    {
        return _read;
    }

    public void setReadCommunityString(String read)
    {
        this._read = read;
    }

    public String getWriteCommunityString()
    {
        return _write;
    }

    public void setWriteCommunityString(String write)
    {
        this._write = write;
    }
}
