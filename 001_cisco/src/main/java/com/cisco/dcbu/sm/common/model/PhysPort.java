/*
 * Represents one physical port, keyed by a PortPK built from a card key and a port id, and holds a
 * single integer type. Both constructors pass through update, which refreshes the scan time and
 * sets the inherited change flags only when the type differs. Equality and ordering depend only on
 * the key.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.PortPK;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;

public class PhysPort
        extends InventoryComponent
{

    static final long serialVersionUID = 1L;

    /*
     * ********************** ATTRIBUTES **********************
     */
    public final PortPK _pkey;

    private int _type;

    /*
     * ********************** METHODS **********************
     */
    public PhysPort( SwitchIntKey cardPK, int portId, int type )
    {
        this( new PortPK( cardPK, portId ), type );
    }

    public PhysPort( PortPK portPK, int type )
    {
        _pkey = portPK;
        // _type starts at 0, so a nonzero type sets the change flags during construction, and a
        // type of 0 leaves them as they were.
        update( type );
    }

    public void update( int type )
    {
        updateLastScanTime();
        if( _type != type) {
             _type = type;
             _changeFlags |= 3;
        }
    }

    @Override
    public PKIf getPK()
    {
        return _pkey;
    }

    public PortPK getPortPK()
    {
        return _pkey;
    }

    public WwnKey getSwitchPK()
    {
        return _pkey._cardPK._swPK;
    }

    public int getSlotId()
    {
        // NOTE: slot id = index + 1 ('cause slot/index in portnumbering are 1 based)
        return _pkey._cardPK._index + 1;
    }

    public int getPortId()
    {
        return _pkey._portId;
    }

    public int getType()
    {
        return _type;
    }

    public String getName()
    {
        // The slot shown is one-based, so index 0 and port 5 give "Linecard-1 Port-5".
        return "Linecard-" + getSlotId() + " Port-" + _pkey._portId;

    }

    @Override
    public boolean equals( Object x )
    {
        return x instanceof PhysPort && _pkey.compare( _pkey, ( (PhysPort) x )._pkey ) == 0;
    }

    @Override
    public int compare( Object o1, Object o2 )
    {
        PhysPort p1 = (PhysPort) o1;
        PhysPort p2 = (PhysPort) o2;
        // This compares the two arguments' keys, not this instance; the receiver's _pkey is used
        // only to reach compare.
        return _pkey.compare( p1._pkey, p2._pkey );
    }



}
