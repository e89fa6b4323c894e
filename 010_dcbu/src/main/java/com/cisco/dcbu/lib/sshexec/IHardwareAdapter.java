/*
 * Returns switch hardware details as one Hardware object; close releases the adapter.
 */
package com.cisco.dcbu.lib.sshexec;

import com.cisco.dcbu.lib.sshexec.model.Hardware;

public interface IHardwareAdapter
{
    public void close() throws Exception;

    public Hardware getHardware() throws Exception;
}
