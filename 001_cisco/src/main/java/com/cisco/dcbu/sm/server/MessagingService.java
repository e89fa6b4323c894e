package com.cisco.dcbu.sm.server;

import com.cisco.dcbu.lib.serviceconf.AbstractService;
import com.cisco.dcbu.lib.util.channel.Channel;
import com.cisco.dcbu.lib.util.channel.ChannelImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.LogManager;

/**
 * Enterprise service that allows push-style event delivery by multiplexing
 * messages through implementations of the {@link Channel} interface.
 *
 */
public class MessagingService extends AbstractService {

    /* Base thread group for all worker threads. */
    private ThreadGroup _threadGrp = new ThreadGroup("mbus");

    /* Active channels keyed by name. */
    private Map<String, ChannelImpl> _chansByName = Collections.synchronizedMap(new HashMap<String, ChannelImpl>());

    /**
     * Create the messaging service.
     */
    public MessagingService() {
        _log = LogManager.getLogger("fms.mbus");
    }

    /**
     * Return the active channel with the given name, or create a new {@link Channel} implementation instance, attach it to the
     * service logger, add it to the active channel list and return it.
     */
    public Channel createChannel(String name) {

        ChannelImpl channel = null;
        synchronized (_chansByName) {
            channel = _chansByName.get(name);
            if (channel == null) {
                channel = new ChannelImpl(name, _threadGrp);
                channel.setLogger(_log);
                _chansByName.put(name, channel);
            }
        }
        return channel;

    }

    /**
     * Attempt to resolve a channel with the given name from the list of active channels.
     * 
     */
    public Channel getChannel(String name) {
        return _chansByName.get(name);
    }

    /**
     * return a collection of all of the channel names
     * 
     */
    public Collection<String> getChannelNames() {
        return Collections.unmodifiableCollection(_chansByName.keySet());
    }

    /**
     * Unsupported operation.
     * 
     */
    public boolean suspend()
            throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    /**
     * Unsupported operation.
     * 
     */
    public boolean resume()
            throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    /**
     * Nothing to release when the <code>MessagingService</code> stops.
     */
    protected void stopImpl() {
    }

    /**
     * {@inheritDoc}
     */
    public String info() {
        return "";
    }

}
