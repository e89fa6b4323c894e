/*
 * Reasons behind an interface's status, each rendered by InterfaceInfo as parenthesised text.
 */
package com.cisco.dcbu.sme.common;

public enum InterfaceStatusReasonEnum
{
	None,
	Admin,
	NotInCluster,
	WaitCryptoInit,
	InterfaceRemoved,
	PortSoftwareFailure,
	CryptoMismatch,
	SwitchOffline,
	NoLicense
}
