/*
 * Generic contract for a port that exposes its port key, the key of its switch, its interface
 * index, its name and its operating mode.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKeyIf;

public interface PortIf<E extends SwitchIntKeyIf,T extends PKIf>
{

    E getSwitchPortPK( );

    T getSwitchPK( );

    int getIfIndex( );

    String getIfname( );
    
    int getIfOperMode( );
}
