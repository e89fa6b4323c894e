/*
 * Holds a switch's default zone settings in six public integer and boolean fields, with two
 * helpers that read integer codes and an equals that compares every field.
 */
package com.cisco.dcbu.lib.mds.zm;

import java.io.Serializable;

public class DefaultZoneAttributes implements Serializable
{
    public int  _defaultZonePolicy;
    public boolean  _readOnly;
    public boolean  _qos;
    public int  _qosPriority;
    public boolean  _broadcast;
    public int  _zonePropagation;

    public boolean isPermitDefaultPolicy()
    {
	// Only the code 1 counts as permit; any other value, including 0, returns false.
	return _defaultZonePolicy == 1;
    }

    public boolean isQosPriorityNone()
    {
	// Only the code 1 means no QoS priority; any other value returns false.
	return _qosPriority == 1;
    }

    /**
     * Equal only when all six fields match; null or an object of another type gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj != null && obj instanceof DefaultZoneAttributes)
        {
            DefaultZoneAttributes that = (DefaultZoneAttributes)obj;
            if(_defaultZonePolicy != that._defaultZonePolicy)
            {
                return false;
            } else if(_readOnly != that._readOnly)
            {
                return false;
            } else if( _qos != that._qos)
            {
                return false;
            } else if(_qosPriority != that._qosPriority)
            {
                return false;
            } else if(_broadcast != that._broadcast)
            {
                return false;
            } else if(_zonePropagation != that._zonePropagation)
            {
                return false;
            } else
            {
                return true;
            }
        } else
        {
            return false;
        }
    }

}
