/*
 * Receives the dialog's chosen names and the context the caller set earlier.
 */
package com.cisco.dcbu.lib.mds;

public interface PortSetEditorIf
{
    public void portSetEditorCB(String ifNames, Object context);
}
