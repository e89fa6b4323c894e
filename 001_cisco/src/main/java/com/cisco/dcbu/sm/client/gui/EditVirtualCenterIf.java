/*
 * Receives EditVirtualCenterServerDialog's validated fields: addVirtualCenter for a new server,
 * updateVirtualCenter when editing; serverIp is null when the server choice is hidden.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.vi.model.VirtualCenterBase;

import java.net.InetAddress;
import java.rmi.RemoteException;

public interface EditVirtualCenterIf {
  public VirtualCenterBase addVirtualCenter(InetAddress ipaddress, String username, String password, boolean discover, String serverIp) throws RemoteException, Exception;

  public void updateVirtualCenter(InetAddress ipaddress, String username, String password, boolean discover, String serverIp) throws RemoteException, Exception;
}
