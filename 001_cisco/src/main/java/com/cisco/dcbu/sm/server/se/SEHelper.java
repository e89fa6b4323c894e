/*
 * Hands out one shared SEHelper, created lazily on first getInstance call.
 */
package com.cisco.dcbu.sm.server.se;

public class SEHelper
{
	private static SEHelper _Helper = null;

	public static SEHelper getInstance()
	{
		if (_Helper == null)
		{
			_Helper = new SEHelper();
		}
		return _Helper;
	}
}
