/*
 * Four recovery choices; ordinals run from 0 for Clear to 3 for KeyManager.
 */
package com.cisco.dcbu.sme.common;

public enum DiskRecoverOptionEnum
{
	Clear,
	Crypto,
	Signature,
	KeyManager;
}
