package com.cisco.dcbu.lib.util.channel;

import java.util.List;

/**
 * A {@code ChannelController} specific implementation of the
 * {@code ControllerManager}.
 * 
 */
public class ChannelControllerManager<C, D> extends ControllerManager<C, D>
{

    /**
     * Add a {@code Controller} to the channel.
     * 
     * @param controller
     *            The controller to add to the channel.
     */
    public void add(C controller)
    {
        // Controllers are kept only as global entries. A null controller is rejected here, before
        // it reaches the base class.
        if (controller == null) {
            throw new IllegalArgumentException("Controller cannot be null");
        }

        addGlobal(controller);
    }

    /**
     * Any attempt to attach a discriminator fails, so every controller sees every queued object.
     */
    @Override
    protected void validateDiscriminator(D discriminator)
    {
        // Do not allow discriminator to be added to ChannelControllers
        throw new IllegalArgumentException("No discriminator associated with ChannelController");
    }

    /**
     * Remove the controller from the channel.
     * 
     * @param controller
     *            The controller to remove.
     */
    public void removeController(C controller)
    {
        // Removing null is a silent no-op, unlike add(), which throws.
        if (controller != null) {
            removeGlobal(controller);
        }
    }

    /**
     * Get a <code>Collection</code> of all controllers in this managed group.
     * 
     * @return A <code>Collection</code> containing all controllers.
     */
    public List<C> getAllControllers()
    {
        return getAllGlobal();
    }

    /**
     * Iterate through all of the controllers and call processQueue on each
     * controller.
     * 
     * @param obj
     *            The obj to be queued.
     * 
     * @throws ChannelVetoException
     *             A controller may throw this while doing the processing to
     *             veto the queuing operation.
     */
    public void processQueue(Object obj) throws ChannelVetoException
    {
        // Controllers run in list order on the queuing thread. The first veto ends the loop, so
        // later controllers are not consulted. An element that is not a ChannelController throws
        // ClassCastException here.
        for (Object controller : getAllGlobal()) {
            ((ChannelController) controller).processQueue(obj);
        }
    }
}
