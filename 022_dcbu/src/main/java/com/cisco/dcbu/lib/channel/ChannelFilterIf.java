package com.cisco.dcbu.lib.channel;

import java.io.Serializable;

/**
 * Interface that defines a filter for controlling events given to consumers.
 */
public interface ChannelFilterIf extends Serializable {
    /**
     * This method must be implemented in order to define a filter 
     * for a consumer.
     *
     * @param   evtObj  The object being filtered
     *
     * @return  <tt>true</tt> if the evtObj is to accepted
     */
    public boolean accept (Object evtObj);
}
