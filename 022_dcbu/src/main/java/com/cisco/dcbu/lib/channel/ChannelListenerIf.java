package com.cisco.dcbu.lib.channel;

import java.util.EventListener;

/**
 * <p>A super class for ChannelListeners allowing them to be notified when 
 * channels get an event, either queued oy dequeued.
 *
 * <p>
 * The methods of this interface are invoked in serial form. Any objects 
 * returned by the methods on EventListener are ignored immediately after
 * the method returns. The <code>EventObject</code> instances must not be
 * tampered with or the system may become unstable.
 *
 * @see java.util.EventListener
 * @see ChannelIf
 */
public interface ChannelListenerIf extends EventListener
{
    /**
     * Called by the queue manager when the object is queued.
     *
     * <p>
     * Returned object is ignored.
     * <code>QueuedEvt</code> must not be tampered with.
     *
     * 
     * @param   channel	The channel that queued the event object
     * @param	evtObj	The object that has been queued
     */
    public void queued (ChannelIf channel, Object evtObj);


    /**
     * Called by the queue manager when the object is dequeued.
     *
     * <p>
     * Returned object is ignored.
     * <code>QueuedEvt</code> must not be tampered with.
     *
     * @param   channel	The channel that dequeued the event object
     * @param	evtObj	The object that has been dequeued
     */
    public void dequeued (ChannelIf channel, Object evtObj);


    /**
     * Called by the queue manager when the object is vetoed
     *
     * <p>
     * Returned object is ignored.
     * <code>QueuedEvt</code> must not be tampered with.
     *
     * @param   channel	The channel/queue to listen to.
     * @param       cve     Containts the event object and the
     *                      controller that vetoed the event
     */
    public void vetoed (ChannelIf channel, ChannelVetoException cve);
}
