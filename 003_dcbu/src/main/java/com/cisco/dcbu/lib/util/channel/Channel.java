package com.cisco.dcbu.lib.util.channel;

import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The generic container that hold
 * <p>
 * <img src="./doc-files/event_channel.gif"/>
 * <p>
 * 
 * @see ChannelListener
 * @see ChannelController
 * @see ChannelConsumer
 */

public interface Channel<E>
{

    /**
     * Get the name of this {@code Channel}
     * 
     * @return
     *         Name of the {@code Channel}
     */
    public String getName();

    /**
     * Get the Logging object that is nested with this {@code Channel}
     * 
     * @return
     *         Logger with the name "channel.eventchannel" under Log4j hierarchy
     */
    public Logger getLogger();

    /**
     * Set the Logger label for this {@code Channel}.
     * 
     * @param log
     *        Logger instance for which Log4j would be used
     */
    public void setLogger(Logger log);

    // ////////////////////////////////////////////////////////////////////////
    // Controller specific
    // ////////////////////////////////////////////////////////////////////////

    /**
     * Add a {@code ChannelController} to this {@code Channel}.
     * Ensures that the {@code ChannelController} is not null.
     * 
     * @param cc
     */
    public void addController(ChannelController<E> cc);

    /**
     * Get all {@code ChannelController}s on this {@code Channel}
     * 
     * @return
     *         List of all {@code ChannelController} added to this {@code Channel}
     */
    public List<ChannelController<E>> getAllControllers();

    /**
     * Remove the {@code ChannelController} from this {@code Channel}
     * 
     * @param cc
     *        The {@code ChannelController} to be removed
     */
    public void removeController(ChannelController<E> cc);

    // ////////////////////////////////////////////////////////////////////////
    // Listener specific
    // ////////////////////////////////////////////////////////////////////////

    /**
     * Add a {@code ChannelListener} on this {@code Channel}
     * 
     * @param cl
     *        The {@code ChannelListener} to add to this {@code Channel}
     */
    public void addListener(ChannelListener<E> cl);

    /**
     * Remove the {@code ChannelListener} on this {@code Channel}
     * 
     * @param cl
     *        The {@code ChannelListener} to remove from this {@code Channel}
     */
    public void removeListener(ChannelListener<E> cl);

    /**
     * Get all {@code ChannelListener} on this {@code Channel}
     * 
     * @return
     *         {@code Collection} of all {@code ChannelListener} on this {@code Channel}
     */
    public Collection<ChannelListener<E>> getAllListeners();

    // ////////////////////////////////////////////////////////////////////////
    // Consumer specific
    // ////////////////////////////////////////////////////////////////////////

    /**
     * Add a {@code ChannelConsumer} on this {@code Channel} without any {@code ChannelFilter}
     * 
     * @param cc
     *        The {@code ChannelConsumer} to add on this channel
     */
    public void addConsumer(ChannelConsumer<E> cc);

    /**
     * This is add a {@code ChannelConsumer} on this {@code Channel} with a {@code ChannelFilter}
     * 
     * @param cc
     *        The {@code ChannelConsumer} to add on this channel
     *        
     * @param cf
     *        The {@code ChannelFilter} that is associate with the {@code ChannelConsumer} for
     *        filtering message that is coming this {@code Channel}.
     */
    public void addConsumer(ChannelConsumer<E> cc, ChannelFilter<E> cf);

    /**
     * Remove the {@code ChannelConsumer} from this {@code Channel}
     * 
     * @param cc
     */
    public void removeConsumer(ChannelConsumer<E> cc);

    /**
     * Method to return all {@code ChannelConsumer} which are added on this Channel
     * 
     * @return
     *          {@code Collection} of all {@code ChannelConsumer} that is added to this {@code Channel}
     *          
     */
    public Collection<ChannelConsumer<E>> getAllConsumers();

    // ////////////////////////////////////////////////////////////////////////
    // Queuing
    // ////////////////////////////////////////////////////////////////////////

    /**
     * This method is used when a queue is dispatched to the to the {@code ChannelListener}s
     * <p>
     * 
     * <pre>
     *                         ---&gt; ChannelController.processQueue(queued_obj)
     *     ChannelListener.vetoed(this,veto_exception)&lt;---X 
     *                         ---&gt; ChannelListener.queued(this,queued_obj) 
     *                         ---&gt; ChannelConsomer.consume(this,queued_obj)
     * </pre>
     * 
     * <img src="./doc-files/queue.gif"/>
     * <p>
     * 
     * @param obj
     */
    public void queue(E obj) throws ChannelException, ClassCastException;

}
