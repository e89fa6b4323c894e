package com.cisco.dcbu.lib.channel;

/**
 *	An interface that defines the call back for a channel controller.
 */
public interface ChannelControllerIf {
    /**
     * Call back for the channel manager to allow the <code>ChannelControllerIf</code>
     * the opportunity to see if the object being placed on the queuee is to be
     * held on the queue or the controller needs to make an alternate behaviour.
     *
     * @param evtObj The object being placed on the queue. If the 
     * 		object is accepted, the channel will store a reference to
     * 		the object and the "pointer" should not be changed or it
     * 		will corrupt the internal queue. If valid behaviour cannot
     * 		be determined for an object, then the controller should
     * 		veto it.
     * 
     * @throws ChannelVetoException The controller throws this exception
     * 		to indicate that the object is being vetoed.
     */
    public void	processQueue (Object evtObj)
        throws ChannelVetoException;
}
