/*
 * Fetches a switch's spanning-tree MST configuration as XML over the CLI transport inherited from
 * CliAdapter, sends one fixed command, traces timing and the response, and returns null when there
 * is no transport, no reply, or the device rejects the command.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.sshexec.CliCommands;
import com.cisco.dcbu.lib.sshexec.IStpAdapter;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class StpAdpater extends CliAdapter implements IStpAdapter {
    static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.disc"), false, false, false, false);

    public StpAdpater(EthSwitchImpl ethSw) throws Exception {
        super(ethSw);
    }

    /**
     * execute show spanning-tree mst configuration | xml command
     */
    @Override
    public String getMstConfiguration() throws Exception {
        // Without a transport nothing is sent and callers get null rather than an exception.
        if(transport == null) { return null; }

        long startTime = System.currentTimeMillis();
        String resp = transport.send(CliCommands.SHOW_MST_CONFIGURATION);
        _Tracer.log(Level.TRACE, "XML response from the device: " + resp);
        // The elapsed time logged next covers only the send call.
        long sendTime = System.currentTimeMillis();
        _Tracer.log(Level.TRACE, ethSw.getIpAddress() + "-->show spanning-tree mst configuration | xml command took " + (sendTime - startTime) + " ms");
        _Tracer.log(Level.TRACE, "XML response for show spanning-tree mst configuration | xml from the device: " + resp);
        //Check response
        if(resp == null || resp.startsWith("Syntax error") || resp.contains("Invalid command at")) {
            _Tracer.log(Level.TRACE, ethSw.getIpAddress() + "-->Unable to get spanning-tree mst configuration");
            return null;
        }
        // The terminator is stripped only after the error checks, so those checks see the raw
        // reply.
        resp = removeTerminator(resp);

        return resp;
    }


}
