/*
 * Serializable bookmark that holds a type, an index, a count and a server id, plus a database id
 * that is not serialized.
 */
package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;

public class PmIndexBookMarkBase implements Serializable
{
    private int _index;
    private int _type;
    private int _count;
    private int _serverid;
    /**
     * Because the id is transient, it is dropped on serialization and reads back as 0 afterwards;
     * no constructor sets it.
     */
    private transient long _dbid;

    /**
     * The level argument is stored as the index, so getIndex returns the level passed here.
     */
    public PmIndexBookMarkBase(int type, int level, int count, int serverid )
    {
        _index = level;
        _type = type;
        _count=count;
        _serverid=serverid;
    }

    public int getCount( )
    {
        return _count;
    }

    public void setCount( int count )
    {
        this._count = count;
    }

    public int getIndex( )
    {
        return _index;
    }

    public void setIndex( int level )
    {
        _index = level;
    }

    public int getType( )
    {
        return _type;
    }

    public void setType( int type )
    {
        this._type = type;
    }

    public long getDBID( )
    {
        return _dbid;
    }

    public void setDBID( long id )
    {
        _dbid = id;
    }

    public int getServerid( )
    {
        return _serverid;
    }

    public void setServerid( int serverid )
    {
        this._serverid = serverid;
    }

}
