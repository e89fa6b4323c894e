package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.SnmpInt;

/**
 * Represents an SNMP integer value that is an enumeration and can return the enumeration's symbolic label.
 */
public final class SnmpEnumInt extends SnmpInt 
{	
	/**
	 * Instantiates a new snmp enum int.
	 *
	 * @param value the integer value
	 * @param label the label
	 * @param enums the enums
	 */
	public SnmpEnumInt(int value, String label, MibEnum[] enums)
	   { super(value); _label = label; _enums = enums; }
 	  	 
	/**
	 * Returns the symbolic label of the integer enumeration.
	 * @return the symbolic label
	 */
	  public String toString() { return _label; }
   	  	   
	  /** The symbolic label of the integer enumeration. */
	  private String _label;
	  
	  /** The enums array of MIB symbolic label/integer equivalencies. */
	  @SuppressWarnings("unused")
	private transient MibEnum[] _enums;

	 
}
