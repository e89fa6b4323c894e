/*
 * Lists disk group states; DiskGroupInfo treats Enabled, Ready and Active as healthy.
 */
package com.cisco.dcbu.sme.common;

public enum DiskGroupStatusEnum {
	None,
	Init,
	Disabled,
	Enabled,
	Ready,
	Failed,
	Encrypting,
	Decrypting,
	Active,
	Archived,
	WaitEnable,
}
