package com.cisco.dcbu.sm.client.gui.tools;

import java.net.InetAddress;

/**
 * Wraps an IP address so that addresses can be sorted.
 */
public class SortableInetAddress implements Comparable{

  protected InetAddress _address;

  public SortableInetAddress(InetAddress address) {
    _address = address;
  }

  public InetAddress getAddress() {
    return _address;
  }

  public int compareTo(Object o) {
    byte[] aa = _address.getAddress();
    byte[] bb = ((SortableInetAddress)o).getAddress().getAddress();
    // IPv4 addresses have 4 bytes, IPv6 addresses 16
    int len = Math.min(aa.length, bb.length);
    for (int i = 0; i < len; i++)
      if (aa[i] != bb[i]) {
        return (aa[i] & 0xff) - (bb[i] & 0xff);
      }
    return aa.length - bb.length;
  }

  public String toString() {
    return _address.getHostAddress();
  }
}
