/*
 * Single-method contract for adapters that must be closed after use; close may throw.
 */
package com.cisco.dcbu.lib.sshexec;

public interface ICliAdapter
{
	public void close() throws Exception;
}
