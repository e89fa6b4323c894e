package com.cisco.dcbu.lib.channel;

/**
 * Exception that is thrown by a channel for operations that do not succeed.
 */
public class ChannelException extends Exception {                                 
    /**
     * This holds whatever the constructor was given, including null.
     */
    private ChannelIf _channel;                                           
    /**
     * Only setVetoed changes this. ChannelImpl.queue sets it to true when a controller vetoed the
     * object.
     */
    private boolean _vetoed = false;                             

    /**
     * Construct a <code>ChannelException</code> instance.
     * 
     * @param   channel     The channel that generated this exception
     */
    public ChannelException (ChannelIf channel) { 
        // The message is null here, so getMessage returns null.
        this (channel, null);
    }                                                                           
                                                                                
    /**
     * Construct a <code>ChannelException</code> instance.
     * 
     * @param   channel     The channel that generated this exception
     * @param   msg         A msg to associate with the exception
     */
    public ChannelException (ChannelIf channel, String msg) {                         
        super (msg);         
        // The channel is kept by reference so catchers can tell which channel refused the object.
        _channel = channel;                                           
    }                                                                           
                                                                                
    /**
     * Get the channel that generated this error/exception.
     *
     * @return  the <code>ChannelIf</code> that generated the exception
     */
    public ChannelIf getChannel() { return _channel; }                                         
                                                                                
    /**
     * Indicate if this exception was caused by a veto.
     *
     * @return  <tt>true</tt> if the exception was vetoed
     */
    public boolean isVetoed() { return _vetoed; }                                       
    
    /**
     * This method is used to set the veto status that was thrown by a 
     * {@link ChannelVetoException}.
     *
     * @param   isVetoed    <code>true</code> if the exception was vetoed
     *
     * @see ChannelVetoException
     */
    public void setVetoed (boolean isVetoed) 
    { _vetoed = isVetoed; }                       
}
