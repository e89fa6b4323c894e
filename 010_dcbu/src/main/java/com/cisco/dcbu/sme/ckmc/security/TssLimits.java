package com.cisco.dcbu.sme.ckmc.security;

/**
 * Limits of this implementation.
 */
public class TssLimits
{
	public static final int		TSS_MAX_SECRET_LENGTH		= 1024;		// maximum number of bytes in secret
	public static final int		TSS_MAX_EXPANSION			= 1;		// allow this much in the shares
	/**
	 * Adds one slot for the share number kept at index 0: 1024*1+1 = 1025.
	 */
	public static final int		TSS_MAX_SHARE_LENGTH		= TSS_MAX_SECRET_LENGTH * TSS_MAX_EXPANSION + 1;
	public static final int		TSS_MAX_N					= 128;		// number of users
	/**
	 * The number of nonzero elements in GF(2^8).
	 */
	public static final int		GF2_8_ORDER					= 255;		// for GF(2^8)
	public static final int		TSS_TEST_NUM_TRIALS			= 10; 		// number of iterations
	public static final int		TSS_TEST_MIN_SECRET_LEN		= 3; 		// bytes in secret
}
