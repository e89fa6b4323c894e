package com.cisco.dcbu.lib.channel;

/**
 * ChannelImpl calls this from its dispatch loop, once per dequeued object that the consumer's
 * filter accepts.
 */
public interface ChannelConsumerIf {
    /**
     * This method will be called for each event dispatched to this consumer
     *
     * @param 	channel		The channel dispatching the object
     * @param 	evtObj		The object being dispatched
     */
    public void	consume (ChannelIf channel, Object evtObj);
}
