package com.cisco.dcbu.lib.rmi;

import com.cisco.dcbu.lib.channel.ChannelIf;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**  This interface defines a remote Channel Consumer name.
 *
 *  A ChannelConsumerRif implementation waits for remote objects to
 *  establish a connection and send objects.  When incoming
 *  objects arrive, the consume() method will be called to
 *  process the incoming object.
 *	
 */

public interface ChannelConsumerRif extends Remote {
    /**
     * Called over RMI for each incoming object; problems in the call reach the sender as
     * RemoteException.
     */
    public void consume(ChannelIf c, Object obj) throws RemoteException;
}
