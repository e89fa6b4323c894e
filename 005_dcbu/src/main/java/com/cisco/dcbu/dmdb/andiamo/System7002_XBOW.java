package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_2_XBOW_Container;

public class System7002_XBOW extends DmSystem
{
    /**
     * Returns the element class used as the model root for this system type.
     */
    public Class getRoot()
    {
        return Chassis_2_XBOW_Container.class;
    }
}

/*
 * Local Variables:
 * mode: java
 * c-basic-offset: 4
 * tab-width: 8
 * indent-tabs-mode: nil
 * End:
 */
