package com.cisco.dcbu.lib.channel;

import java.util.Iterator;
import java.util.List;

/**
 * Controller Manager that holds on to <code>ChannelControllerIf</code>
 * interfaces and controls the behaviour of the channel for specific
 * implementations.
 */
public class ChannelControllerManager extends ControllerManager {  
    /**
     * Add the <code>ChannelControllerIf</code> to the list of global 
     * controllers. Controllers are added to the head of the list and
     * are called in order. The first controller to throw a 
     * <code>ChannelVetoException</code> will abort the processing.
     *                                                                        
     * @param   controller      The controller to add                         
     */
    public void add (ChannelControllerIf controller) {
        // A null controller is ignored rather than rejected.
        if (controller == null)
            { return; }
                                                                                
        // Duplicates are ignored, and a new controller goes to the head of the list, so it runs
        // first in processQueue.
        addGlobalController (controller);
    }
                                                                                
    /**
     * This call will always fail in the <code>ControllerManager</code>
     * implementation. There is no discriminator used in this controller
     * manager.
	 *
	 * @param	  o 	A discriminator that should be validated
	 *
	 * @throws	IllegalArgumentException The discriminator wasn't valid
     */
    @Override
    protected void validateDiscriminator (Object o)
      throws IllegalArgumentException {
        // This always throws, so the discriminator form of addController can never store anything
        // here. Only the global list is used.
        throw new IllegalArgumentException (
          "No discriminator associated with Controller");
    }
                                                                                
    /**
     * Remove the given <code>ChannelControllerIf</code> from the list
     * 
     * @param   controller  The controller to remove
     *
     * @see #add
     */
    public void removeController (ChannelControllerIf controller) {
        // Null is ignored, matching add.
        if (controller == null) { return; }
        removeGlobalController (controller);
    }
                                                                                
    /**
     * Get all of the <code>ChannelControllerIf</code>s in the list.
     *
     * @return  a <tt>java.util.List</tt> of <code>ChannelControllerIf</code>s
     *
     * @see #add
     * @see java.util.List
     */
    public List getAllControllers () {
        // Returns a shared unmodifiable snapshot, or the empty list when no controllers are
        // registered.
        return getAllGlobalControllers();
    }
                                                                                
    /**
     * This method will call all of the <code>ChannelControllerIf</code>
     * in order of priority as long as the chain isn't broken by
     * the a <code>ChannelVetoException</code> being thrown.
     * <p>
     * The most recently added controller is called first.
     *
     * @param   evtObj  The event to be processed
     *
     * @see #add
     */
    public void processQueue (Object evtObj) 
      throws ChannelVetoException {
        // get the list globally (as it doesn't take a discriminator)                     
        List all = getAllGlobalControllers();
                                                                                
        // The snapshot is taken once, so a controller that adds or removes controllers while this
        // runs does not change the current pass.
        Iterator i = all.iterator();
                                                                                
        while (i.hasNext()) {                                                           
            // The first veto ends the loop, and controllers later in the list never see the
            // object.
            ChannelControllerIf ctl = (ChannelControllerIf)i.next();
            // let's the exception propagate up the stack                                    
            ctl.processQueue (evtObj);
        }                                                                              
    }
}
