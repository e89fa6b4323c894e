/*
 * Keeps a registry of named message channels. createChannel returns the channel already stored
 * under a name or builds a new one that shares this service's "mbus" thread group and its logger,
 * while getChannel and getChannelNames read the same synchronized map. Suspend and resume are not
 * supported and throw.
 */
package com.cisco.dcbu.sm.server;

import com.cisco.dcbu.lib.serviceconf.AbstractService;
import com.cisco.dcbu.lib.util.channel.Channel;
import com.cisco.dcbu.lib.util.channel.ChannelImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.LogManager;

public class MessagingService extends AbstractService
{
	private ThreadGroup _threadGrp = new ThreadGroup("mbus");
	private Map<String, ChannelImpl> _chansByName = Collections.synchronizedMap(new HashMap());
	

    public MessagingService()
    {
    	_log = LogManager.getLogger("fms.mbus");
    }
	
	public Channel createChannel(String name)
	{
        ChannelImpl channel=null;
        // The lookup and the insert run under the map's own lock, so two callers asking for the
        // same new name get one shared channel rather than two.
        synchronized(_chansByName) 
        {
            channel = _chansByName.get(name);
            if (channel == null)
            {
                channel = new ChannelImpl(name, _threadGrp);
                channel.setLogger(_log);
                _chansByName.put(name, channel);
            }
        }
        return channel;
	}
	
	public Channel getChannel(String name)
	{
		// Returns null for any name never passed to createChannel.
		return _chansByName.get(name);
	}

    public Collection<String> getChannelNames()
    {
    	return Collections.unmodifiableCollection(_chansByName.keySet());
    }

    @Override
	public boolean suspend()
        throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException();
    }
    
    @Override
	public boolean resume()
        throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException();
    }
    
    @Override
	protected void stopImpl()
    {
    }
    
    @Override
	public String info()
    {
        return "";
    }
}
