/*
 * Interface states that InterfaceInfo maps to icons, colours and status text.
 */
package com.cisco.dcbu.sme.common;

public enum InterfaceStatusEnum
{
	Initializing,
	Online,
	Offline,
}
