package com.cisco.dcbu.lib.util.channel;

/**
 * A Channel Veto Exception will be thrown when an observer or a stake holder
 * decides that a queued item not complying with the regulations.
 * <p>
 * 
 */
public class ChannelVetoException extends VetoException
{
    /**
     * Thrown from ChannelController.processQueue. ChannelImpl.queue catches it, tells
     * vetoed-listeners, and throws a ChannelException marked vetoed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The controller is stored as given and may be null. Only getMessage() is carried into the
     * ChannelException that ChannelImpl throws.
     */
    private ChannelController _controller;

    /**
     * Veto exception prompts a channelcontroller to veto a event
     * 
     * @param controller
     * @param obj
     */
    public ChannelVetoException(ChannelController controller, Object obj)
    {
        // The message is null with this constructor.
        this(controller, obj, null);
    }

    /**
     * The details of the veto, in terms of {@code ChannelController}, object
     * and a message can be provided for debugging purpose.
     * 
     * @param controller
     *            The {@code ChannelController} that made the veto call
     * @param obj
     *            the object being queued on the {@code Channel}
     * @param msg
     *            Message coming from the controller to understand/log the reason
     *            for veto.
     */
    public ChannelVetoException(ChannelController controller, Object obj, String msg)
    {
        super(obj, msg);
        this._controller = controller;
    }

    /**
     * The utility to know the {@code ChannelController} that actually made this
     * veto decision.
     * 
     * @return The {@code ChannelController} that registered to veto this event
     *         when the queue is being attempted by the entity/application
     */
    public ChannelController getChannelController()
    {
        return _controller;
    }

}
