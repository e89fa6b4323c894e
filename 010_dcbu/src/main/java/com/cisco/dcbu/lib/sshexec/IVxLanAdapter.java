/*
 * Declares four operations; the two that return Object leave the concrete result type to
 * implementations.
 */
package com.cisco.dcbu.lib.sshexec;

public interface IVxLanAdapter {

    public void close() throws Exception;

    public Object showNveInterface() throws Exception;
    
    public Object showNveFeature() throws Exception;

    public void updateVxLanInfo() throws Exception;


}
