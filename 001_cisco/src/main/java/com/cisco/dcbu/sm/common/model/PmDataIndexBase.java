/*
 * Serializable record that links a logical file name to a physical file index, a short type, a
 * short data index and a database id, all of which can be changed through setters.
 */
package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;

public class PmDataIndexBase implements Serializable
{
    static final short INCREMENT = 20;
    
    private String _logicalFileName;
    private int    _physicalFileIndex;
    private short _index;
    private short _type;
    /**
     * Neither constructor sets this id, so it is 0 until setDBID is called.
     */
    private long  _id;
    
    public PmDataIndexBase( String logicalFileName, int fileType, int dataindex, int physicalfileindex )
    {
        _logicalFileName = logicalFileName;
        // The int arguments are narrowed to short, so values outside -32768..32767 wrap; for
        // example, 40000 becomes -25536.
        _type = (short)fileType;
        _index= (short) dataindex;
        _physicalFileIndex = physicalfileindex;
    }

    /**
     * The name stays null and the numbers stay zero until the setters are called.
     */
    public PmDataIndexBase( )
    {
    }

    public short getIndex( )
    {
        return _index;
    }

    public void setIndex( short index )
    {
        _index = index;
    }

    public String getLogicalFileName( )
    {
        
        return _logicalFileName;
    }
    
    public void setLogicalFileName( String logicalFileName )
    {
        this._logicalFileName = logicalFileName;
    }
    
    public int getPhysicalFileIndex( )
    {
        
        return _physicalFileIndex;
    }
    
    public void setPhysicalFileIndex( int physicalFileIndex )
    {
        this._physicalFileIndex = physicalFileIndex;
    }
    
    public short getType()
    {
        return _type;
    }
    
    public void setType( short type )
    {
        this._type = type;
    }

    public long getDBID( )
    {
        return _id;
    }

    public void setDBID( long id )
    {
        _id = id;
    }

}
