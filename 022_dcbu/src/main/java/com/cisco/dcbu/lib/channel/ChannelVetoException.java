package com.cisco.dcbu.lib.channel;

/**
 * Exception that is thrown by a controller when it doesn't wish to place
 * a object that was offered on a queue.
 */
public class ChannelVetoException extends Exception {                             
    private Object _vetoedObj;                                    
    private ChannelControllerIf _controller;                           

    /**
     * Construct a <code>ChannelVetoException</code>.
     * 
     * @param   controller  The controller that vetoed the element
     * @param   evtObj      The object that was vetoed
     */
    public ChannelVetoException (ChannelControllerIf controller, Object evtObj) {
        // The message is null here.
        this (controller, evtObj, null);
    }                                                                           
                                                                                
    /**
     * Construct a <code>ChannelVetoException</code>.
     * 
     * @param   controller  The controller that vetoed the element
     * @param   evtObj      The object that was vetoed
     * @param   msg         A message associated with exception
     */
    public ChannelVetoException (ChannelControllerIf controller, 
      Object evtObj, String msg) {
    
        // The message is what ChannelImpl.queue copies into the ChannelException it throws.
        super (msg);         
        // The object is stored by reference, not copied.
        _vetoedObj = evtObj;                                          
        // This may be null. Nothing here requires the vetoing controller to pass itself.
        _controller = controller;                            
    }                                                                           
                                                                                
    /**
     * Get the <code>ChannelControllerIf</code> that threw this exception.
     *
     * @return  the controller that threw this exception
     */
    public ChannelControllerIf getChannelController() {
        // Returns the controller given to the constructor, which need not be the one that threw.
        return _controller;                                      
    }                                    
}
