package com.cisco.dcbu.lib.channel;

import java.util.Collection;
import java.util.List;

/**
 * This is an interface to a channel. Channels provide basic queueing
 * services and can allow for events to be dropped off for consumption.
 * Channels also provide listeners and controllers for events.
 */
public interface ChannelIf {
    /**
     * Get the name of this <code>Channel</code> instance.
     *
     * @return  the name of the channel
     */
    public String getName();

    /**
     * Add the <code>ChannelControllerIf</code> to the controller list.
     *
     * @param   controller
     */
    public void addController (ChannelControllerIf controller);

    /**
     * Remove the <code>ChannelControllerIf</code> from the controller list.
     *
     * @param   controller
     */
    public void removeController (ChannelControllerIf controller);

    /**
     * Get all <code>ChannelControllerIf</code>s associated with this channel.
     *
     * @return  a <tt>java.util.List</tt> of <code>ChannelControllerIf</code>s
     *
     */
    public List getAllControllers ();

    /**
     * Add the <code>ChannelListenerIf</code> to the listener list.
     *
     * @param   lis     The listener to add
     */
    public void addListener (ChannelListenerIf lis);

    /**
     * Remove the <code>ChannelListenerIf</code> from the listener list.
     *
     * @param   lis     The listener to remove
     */
    public void removeListener (ChannelListenerIf lis);

    /**
     * Get all of the listeners for this <code>ChannelIf</code>.
     *
     * @return  the all the <code>ChannelListenerIf</code>s in a
     *          <tt>java.util.Collection</tt>.
     */
    public Collection getAllListeners ();

    /**
     * Add the <code>ChannelConsumerIf</code> to this channel.
     * This call is the same as calling:
     * <pre>
     *        channelIf.addConsumer (consumer, null);
     * </pre>
     *
     * @param   consumer    The consumer to be added
     */
    public void addConsumer (ChannelConsumerIf consumer);

    /**
     * Add the <code>ChannelConsumerIf</code> to this channel with a 
     * <code>ChannelFilterIf</code>.
     *
     * @param   consumer    The consumer to be added
     * @param   filter      The filter to apply to the queued objects
     *
     * @see ChannelFilterIf
     */
    public void addConsumer (ChannelConsumerIf consumer, ChannelFilterIf filter);

    /**
     * Remove the <code>ChannelConsumerIf</code> from this channel.
     *
     * @param   consumer    The consumer to be remove
     */
    public void removeConsumer (ChannelConsumerIf consumer);

    /**
     * Get all of the consumers for this <code>ChannelIf</code>.
     *
     * @return  a <tt>java.util.List</tt> of <code>ChannelConsumerIf</code>s
     */
    public Collection getAllConsumers ();

    /**
     * If no <code>ChannelControllerIf</code>s are associated with this channel then
     * <code>queue</code> will store a reference to <code>evtObj</code> and the
     * "pointer" must not be tampered with or it will corrupt the internal
     * object representing the event.
     *
     * @param   evtObj  ChannelObject to be queued
     *
     * @throws  ChannelException the channel vetoed the queuing of this object
     * @throws  ClassCastException the object is not of a type accepted by the channel
     */
    public void queue (Object evtObj)
        throws ChannelException, ClassCastException;
}
