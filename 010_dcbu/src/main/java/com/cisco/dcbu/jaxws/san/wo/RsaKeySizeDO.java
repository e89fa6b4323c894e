/*
 * Maps int codes to RSA key size constants, and each constant carries its code and a display
 * description.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RsaKeySize")
public enum RsaKeySizeDO implements Serializable
{
  UNKNOWN(0, "unknown"),
  RSA512(1, "512-bit RSA key"),
  RSA768(2, "768-bit RSA key"),
  RSA1024(3, "1024-bit RSA key"),
  RSA1536(4, "1536-bit RSA key"),
  RSA2048(5, "2048-bit RSA key");

  int value;
  String description;
  
  RsaKeySizeDO(int v, String desc)
  {
    value = v;
    description = desc;
  }
  
  public int getValue()
  {
    return value;
  }
  
  public String getDescription()
  {
    return description;
  }

  /**
   * Matches on the value field, not the ordinal; an unmatched code such as 9 falls back to
   * UNKNOWN, whose code is 0.
   */
  public static RsaKeySizeDO valueOf(int num)
  {
    RsaKeySizeDO types[] = RsaKeySizeDO.values();
    
    for (RsaKeySizeDO e : types)
    {
      if (e.value == num)
        return e;
    }
    return RsaKeySizeDO.UNKNOWN;
  }
}
