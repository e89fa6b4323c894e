/*
 * MIB enumeration value that also carries an array of further MibEnum values, which getEnums
 * returns.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.MibEnum;

public final class JnmMibEnum extends MibEnum
  {
  MibEnum[] _enums;

  public JnmMibEnum(String label, int value, MibEnum[] enums)
    {
    super(label, value);

    _enums = enums;
    }

  public final
  MibEnum[] getEnums() { return(_enums); }
  }
