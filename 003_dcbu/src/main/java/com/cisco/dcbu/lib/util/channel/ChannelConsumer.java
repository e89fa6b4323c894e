package com.cisco.dcbu.lib.util.channel;

/**
 * An Event channel can have a ChannelConsumer attached to for processing objects being put on
 * the queue. Useful for applications that would like to apply a filter to the events in the channel.
 * <p>
 * 
 */
public interface ChannelConsumer<E>
{
    /**
     * This method gets invoked in the workflow of the queuing entities to notify
     * this ChannelConsumer of a queued element.
     * 
     * @param c
     *        the {@code Channel} on which element queued
     *        
     * @param e
     *        the element to be queued    
     */
    public void consume(Channel<E> c, E e);
}
