package com.cisco.dcbu.sm.common.type;

import com.cisco.dcbu.lib.jnm.Wwn;

/**
 * <pre>
 * Primary key of a switch interface consisting of the switch key and the port fWWN.
 * </pre>
 * <pre><br> 
 * This <code>SwitchIfWwnKey</code> is intended to be immutable: the switch key and
 * port fWWN may not be updated once the instance of it is created.
 * </pre>
 */
public class SwitchIfWwnKey implements PKIf
{
	static final long serialVersionUID = 1L;

	public final WwnKey _swPK;
	public final Wwn _portFwwn;

	/**
	 * Instantiates a composite switch interface.
	 * @param swPK the composite switch PK
	 * @param portPK the port fWWN
	 */
	public SwitchIfWwnKey(WwnKey swPK, Wwn portPK)
	{
		// Both parts must be non-null, because equals, hashCode, toString and compare use them
		// unchecked.
		if ((swPK == null) || (portPK == null))
			throw new IllegalArgumentException("Invalid argument:" + swPK + "," + portPK);

		_swPK = swPK;
		_portFwwn = portPK;
	}

	public WwnKey getSwitchKey()
	{
		return _swPK;
	}

	public Wwn getPortFwwn()
	{
		return _portFwwn;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object o)
	{
		if (o == this)
			return true;

		if ((o != null) && (o instanceof SwitchIfWwnKey))
		{
			SwitchIfWwnKey key = (SwitchIfWwnKey)o;
			return _swPK.equals(key._swPK) && _portFwwn.equals(key._portFwwn);
		}

		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode()
	{
		// XOR of the two hashes. Equal keys give equal hashes because equals checks the same two
		// fields.
		return _swPK.hashCode() ^ _portFwwn.hashCode();
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString()
	{
		return _swPK.toString() + " / " + _portFwwn.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	public int compare(Object o1, Object o2)
	{
		if (o1 == o2)
			return 0;

		// Both arguments must be SwitchIfWwnKey, otherwise the casts throw ClassCastException.
		SwitchIfWwnKey siKey1 = (SwitchIfWwnKey)o1;
		SwitchIfWwnKey siKey2 = (SwitchIfWwnKey)o2;
		
		// First compare switch keys
		int c = siKey1._swPK.compare(siKey1._swPK, siKey2._swPK);
		if (c != 0)
			return c;
		
		// Then compare interface keys
		return siKey1._portFwwn.compare(siKey1._portFwwn, siKey2._portFwwn);
	}

	/**
	 * {@inheritDoc}
	 */
	public int compareTo(Object o)
	{
		return compare(this, o);
	}
	
}
