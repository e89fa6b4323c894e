/*
 * Pairs a zone or member with its merge state (none, common, source-only or target-only) and a
 * read-only conflict flag. toString gives the staged display text, and equality is by identity.
 */
package com.cisco.dcbu.sm.client.zm.merge;

import com.cisco.dcbu.lib.mds.zm.Zone;

class ZWrapper
{
    public static final int _NONE = 0;
    
    public static final int _COMMON = 1;
    public static final int _SOURCE_ONLY = 2;
    public static final int _TARGET_ONLY = 3;
    
    private int _state = _NONE;
    private Object _member = null;
    private boolean _readOnlyConflict = false;
    
    public ZWrapper( Object obj, int state )
    {
        _state = state;
        _member = obj;
    }
    
    public Object getValue()
    {
        return _member;
    }
    
    public int getState()
    {
        return _state;
    }
    
    public void setReadOnlyConflict( boolean readOnlyConflict )
    {
        _readOnlyConflict = readOnlyConflict;
    }
    
    public boolean isReadOnlyConflict()
    {
        return _readOnlyConflict;
    }
    
    /**
     * Zones get the staging prefix and conflicted entries get "(*)"; for example, a conflicted
     * zone shown as "z1" displays "Staging_z1(*)".
     */
    public String toString()
    {
        String display = "";
        
        if( _member instanceof Zone )
        {
            display += ZStageZoneset.Prefix;
        }

        if( _readOnlyConflict )
        {
            display +=_member.toString() + "(*)";
        }
        else
        {
            display +=_member.toString();
        }

        return display;
    }
}
