/*
 * Holds one supported algorithm as a type code, a name and a description, all fixed at
 * construction; toString shows only the name, while getDetail joins all three fields.
 */
package com.cisco.dcbu.sm.common.model.se;

import java.io.Serializable;

/**
 * This class provides information about the supported algorithms.
 *
 */
public class SEAlgoInfo implements Serializable, Comparable, Cloneable
{
	static final long serialVersionUID = 1L;

	private byte _type;
	private String _name;
	private String _description;


	public SEAlgoInfo(byte type, String name, String description)
	{
		_type = type;
		_name = name;
		_description = description;
	}
	

	public String toString()
	{
		return _name;
	}

	
	/**
	 * Builds a comma-separated line that starts with a separator, so type 3, name X and
	 * description Y give ", 3, X, Y".
	 */
	public String getDetail()
	{
		StringBuffer buf = new StringBuffer();
		
		buf.append(", ");
		buf.append(_type);
		buf.append(", ");
		buf.append(_name);
		buf.append(", ");
		buf.append(_description);
	
		return buf.toString();
	}
	
	
	public int compareTo(Object obj)
	{
		SEAlgoInfo algo = (SEAlgoInfo)obj;
		if (algo.getType() > _type)
		{
			return 1;
		}
		if (algo.getType() < _type)
		{
			return (0);
		}
		return (-1);
	}

	public String getDescription() {
		return _description;
	}

	public String getName() {
		return _name;
	}

	public byte getType() {
		return _type;
	}

} // end of SEAlgoInfo
