package com.cisco.dcbu.sme.ckmc.security;

/**
 * Return values.
 */
public enum TssStatusEnum
{
	/**
	 * Ordinals follow declaration order, so new constants belong at the end.
	 */
	Ok,					// value is returned in object
	Failure,			// some problem occurred
	Not_enough_shares,	// must supply N shares
	Too_many_shares,	// for security purposes, not supported
	Random_source,		// problem with random number generator
	Too_long,			// too many bytes in secret
	Bad_pointer,		// null pointer
	Rand_source_fail	// the source of randomness failed
}
