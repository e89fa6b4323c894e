/*
 * Four algorithm choices: None first, then GCM, XTS and XCB.
 */
package com.cisco.dcbu.sme.common;

public enum EncryptionAlgorithmEnum
{
	None,
	GCM,
	XTS,
	XCB;
}
