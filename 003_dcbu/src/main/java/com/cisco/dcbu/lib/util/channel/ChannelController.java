package com.cisco.dcbu.lib.util.channel;

/**
 * A interface that a application can provide to controller the queuing of a
 * event. This will be called in the context/thread that is doing the queuing.
 * <p>
 * 
 */
public interface ChannelController<E>
{

    /**
     * This function is called to process a {@code Channel} queue event.  This process may veto
     * the queue by throwing the {@code ChannelVetoException}
     * 
     * @param obj
     *        The object who is going to be putt on the queue
     *        
     * @throws ChannelVetoException	
     *        Exception thrown if the queuing this object to the {@code ChannelImpl} should be vetoed 
     */
    public void processQueue(E obj) throws ChannelVetoException;
}
