/*
 * Loop node for an FC loop model object, whose only addition is reporting the device type "Loop".
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.AbstractModelObject;

/**
 * represents an fc loop
 */
public class FCLoopNode extends LoopNode
{

    public FCLoopNode(
            AbstractModelObject device)
    {
        super(device);
    }

    public String getDeviceType()
    {
        return "Loop";
    }
}
