package com.cisco.dcbu.lib.util.channel;

/**
 * A Channel Exception object, will typicaly get thrown from the {@code Channel}
 * will be passed to the {@code ChannelListener} which hangs off the
 * {@code Channel}
 * <p>
 * 
 */
public class ChannelException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * The channel is stored as given and may be null.
     */
    private Channel _channel;
    /**
     * This is false unless setVetoed is called. ChannelImpl.queue sets it to true when a
     * controller vetoes.
     */
    private boolean _vetoed = false;

    /**
     * The basic constructor for this Exception object to keep track of the
     * channel on which this error happened
     * 
     * @param c
     *            The channel this error happenened
     */
    public ChannelException(Channel c)
    {
        // This constructor gives the exception a null message.
        this(c, null);
    }

    /**
     * Similar to Exception object, message can be provided for debugging
     * purposes, the context of this exception is also registered with the
     * {@code Channel}
     * 
     * @param c
     *            The channel where this exception happened
     * @param msg
     *            The message related to this exception
     */
    public ChannelException(Channel c, String msg)
    {
        super(msg);
        _channel = c;
    }

    /**
     * Ability to get the context in which this exception happened
     * 
     * @return Channel where this exception happened
     */
    public Channel getChannel()
    {
        return _channel;
    }

    /**
     * Was this exception a due to {@code ChannelVetoException}.
     * 
     * @return Whether or not, this exception was actually a controller veto action
     */
    public boolean wasVetoed()
    {
        return _vetoed;
    }

    /**
     * Mark this exception as caused by a {@code ChannelVetoException}
     * 
     * @param isVetoed
     *      Flag for vetoed exception
     */
    public void setVetoed(boolean isVetoed)
    {
        _vetoed = isVetoed;
    }

}
