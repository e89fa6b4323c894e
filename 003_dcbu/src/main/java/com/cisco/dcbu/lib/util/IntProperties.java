/*
 * Keeps an ordered list in Properties under the decimal keys "0", "1" and so on: setVector writes
 * each element by index, getVector reads the keys back into a Vector, and getSubVector pulls one
 * delimited column from each stored line.
 */
package com.cisco.dcbu.lib.util;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class IntProperties extends Properties
{
	public IntProperties(Properties p)
	{
		String key = null;
		if (p != null)
		{
			Enumeration e = p.keys();
			while (e.hasMoreElements())
			{
				Object o = e.nextElement();
				key = (String) o;
				put(key, p.get(key));
			}
		}
	}
	public IntProperties()
	{

	}
	public Vector getVector()
	{
		Vector v = new Vector();
		for (int i = 0; i <= size(); i++)
		{
			v.add(get(String.valueOf(i)));
		}
		return v;
	}
	public void setVector(Vector v)
	{
		if (v == null || v.size() == 0)
		{
			clear();
		}
		else
		{
			for (int i = 0; i < v.size(); i++)
			{
				if (v.elementAt(i) != null)
				{
					put(String.valueOf(i), v.elementAt(i).toString());
				}
			}
		}
	}
	
	public Vector getSubVector(int column, String delimiter)
	{
		Vector v = new Vector();
		String value = null;
		for (int i = 0; i <= size(); i++)
		{
			value = (String)get(String.valueOf(i));
			if(value != null)
			{
				// The delimiter is a regular expression; for example "a,b,c" split on "," with
				// column 1 gives "b", and a line with too few fields throws.
				String[] tokens = value.split(delimiter);
				v.add(tokens[column]);
			}
			
		}
		return v;
	}

}
