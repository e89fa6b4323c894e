package com.cisco.dcbu.sm.common.type;

/**
 * <pre>
 * Primary key consisting of a switch key and a name.
 * </pre>
 * <pre><br> 
 * This <code>SwitchNameKey</code> is intended to be immutable: the switch key
 * and name may not be updated once the instance of it is created.
 * </pre>
 */
public class SwitchNameKey<E extends PKIf> implements PKIf
{
	static final long serialVersionUID = 1L;

	public final E _swPK;
	public final String _name;

	/**
	 * Instantiates a switch string.
	 * @param swPK the composite switch PK
	 * @param name the entity name
	 */
	public SwitchNameKey(E swPK, String name)
	{
		if (swPK == null)
			throw new IllegalArgumentException("switch PK cannot be null");
        // The name must be non-empty, because equals, hashCode and compare call methods on it
        // without checks.
        if ((name == null) || (name.length() == 0))
            throw new IllegalArgumentException("invalid name: " + name);

		_swPK = swPK;
		_name = name;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object o)
	{
		if (o == this)
			return true;

		if ((o != null) && (o instanceof SwitchNameKey))
		{
			SwitchNameKey key = (SwitchNameKey)o;
			return _swPK.equals(key._swPK) && _name.equals(key._name);
		}

		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode()
	{
		return _swPK.hashCode() ^ _name.hashCode();
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString()
	{
	    if (_swPK != null)
	        return _swPK.toString() + " / " + _name;
	    
        return _name;
	}

	/**
	 * {@inheritDoc}
	 */
	public int compare(Object o1, Object o2)
	{
		if (o1 == o2)
			return 0;

		SwitchNameKey siKey1 = (SwitchNameKey)o1;
		SwitchNameKey siKey2 = (SwitchNameKey)o2;
		// Keys on the same switch order by name using case-sensitive String ordering; otherwise
		// the switch key's own compare decides. Both arguments must be SwitchNameKey.
		if (siKey1._swPK.equals(siKey2._swPK))
			return siKey1._name.compareTo(siKey2._name);

		return siKey1._swPK.compare(siKey1._swPK, siKey2._swPK);
	}

	/**
	 * {@inheritDoc}
	 */
	public int compareTo(Object o)
	{
		return compare(this, o);
	}
}
