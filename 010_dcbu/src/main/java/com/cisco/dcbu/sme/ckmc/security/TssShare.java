package com.cisco.dcbu.sme.ckmc.security;

import org.apache.log4j.Logger;

/**
 * Class to hold shares.
 */
public class TssShare
{
	static Logger _Logger = Logger.getLogger("SME");

	/**
	 * C0 plus shares.
	 */
	public int[] share = new int[TssLimits.TSS_MAX_SHARE_LENGTH];

	/**
	 * Sets the shares. Caller must be sure that byteShare contains at least shareLen bytes.
	 */
	public void set(int shareNum, byte[] byteShare, int shareLen)
	{	
		// make sure shares are the right size 
		share = new int[shareLen + 1];

		// store coefficient off in share
		share[0] = shareNum;

		// store actual share 
		for (int i = 1; i < shareLen + 1; i++)
			share[i] = ((int) byteShare[i - 1] & 0xFF);
	}

	/**
	 * Returns the shares in a byte array.
	 */
	public byte[] get()
	{
		// Each int is cut to its low byte. The result has the share number first, so numbers above
		// 255 wrap.
		byte[] byteShare = new byte[share.length];

		for (int i = 0; i < byteShare.length; i++)
			byteShare[i] = (byte) (share[i] & 0xFF);

		return byteShare;
	}

	/**
	 * Returns 1 if the given TssShare is null or shorter, -1 if it's longer.
	 * For equal lengths, returns 1 at the first element that is smaller here,
	 * -1 at the first that is larger, and 0 if all are equal.
	 */
	public int compareTo(TssShare o)
	{
		if (o == null)
			return 1;
		else if (share.length > o.share.length)
			return 1;
		else if (share.length < o.share.length)
			return -1;
		else
		{
			// This ordering is the reverse of natural order, so {1,5} compared with {1,7} returns
			// 1, and an ascending sort puts larger values first.
			for (int i = 0; i < share.length; i++)
			{
				if (share[i] < o.share[i])
					return 1;
				else if (share[i] > o.share[i])
					return -1;
			}

			return 0;
		}
	}

	/**
	 * Prints the shares to log file.
	 */
	public void print()
	{
		int off = 0;

		_Logger.debug("Printing share");

		for (int i = 0; i < share.length; i++)
		{
			if (off > 10)
			{
				off = 0;
				_Logger.debug("");
			}

			// Each value is logged in hex as its own debug line.
			_Logger.debug(Integer.toHexString(share[i]) + " ");
		}

		_Logger.debug("");
	}
}
