package com.cisco.dcbu.lib.util.channel;

import java.util.EventListener;

/**
 * Listener interface where some application entity can be an observer on the
 * channel events.
 * <p>
 * 
 * 
 */
public interface ChannelListener<E> extends EventListener
{
    /**
     * This method gets invoked in the same context as the thread/context that is doing the queuing operation
     * of a queue object, this is an immediate response to a queue action.
     * 
     * @param c
     *      the {@code Channel} on which element queued
     *      
     * @param e
     *      the element to be queued 
     */
    public void queued(Channel<E> c, E e);

    /**
     * This method gets invoked when the channel context switches to invoke {@code ChannelConsumer}s and {@code ChannelListener}s
     * in its own context/thread.
     * 
     * @param c 
     *      the {@code Channel} on which element queued
     * 
     * @param e
     *      the element queued 
     */
    public void dequeued(Channel<E> c, E e);

    /**
     * This method gets executed when a extrinsic entity on the channel (typically before queuing) does a 
     * {@code ChannelVetoException} to tell the registered {@code Channel} not to queue this element.
     * <p>
     * 
     * This method gets invoked in the same context as the thread/context that is doing the queuing operation  
     * 
     * @param c 
     * 		the {@code Channel} on which element queued
     * 
     * @param cve
     * 		the veto raised by the controller 
     */
    public void vetoed(Channel<E> c, ChannelVetoException cve);
}
