package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.lib.jnm.Wwn;

/**
 * Represents a device-alias i.e. a name that corresponds to an endpoint on the
 * fabric.
 */
public final class DeviceAlias {
  /**
   * The device alias.
   */
  String _alias;

  /**
   * The associated end-port for the device alias.
   */
  EndPort _endPort;

  Wwn _wwn;

  public DeviceAlias(String alias, EndPort endPort, Wwn wwn) {
    _alias = alias;
    _endPort = endPort;
    _wwn = wwn;
  }
  
  public String getAlias() {
    return (_alias);
  }

  public Wwn getWWN() {
    return (_wwn);
  }  
  
  public EndPort getEndPort() {
    return (_endPort);
  }
  
  /**
   * Hash and text use only the alias, so _alias must be non-null; endPort and wwn play no part.
   */
  public boolean equals(Object obj) {
    if (obj instanceof DeviceAlias) {
      return (_alias.equals(((DeviceAlias) obj)._alias));
    }
    return (_alias.equals(obj));
  }
  
  public int hashCode() {
    return (_alias.hashCode());
  }

  /**
   * The text shown is the alias alone.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append(_alias);
    return (buf.toString());
  }
}
