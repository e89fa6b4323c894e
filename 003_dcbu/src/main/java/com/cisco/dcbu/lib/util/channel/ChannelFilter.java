package com.cisco.dcbu.lib.util.channel;

/**
 * A Filter that will be called to filter out {@code ChannelConsumer} from
 * processing a {@code Channel} object. This enable us to extend an
 * {@code ChannelConsumer} and apply different way or reaction to that for
 * interesting {@code Channel} objects <p>
 * 
 */
public interface ChannelFilter<E>
{
    /**
     * Provide a mechanism for filter the event to be sent to the consumer
     * 
     * @param obj
     *            The {@code Channel} Object that needs a decision on whether it
     *            should be queued to the to the consumer
     * @return Whether the object is important to this consumer
     */
    public boolean accept(E obj);
}
