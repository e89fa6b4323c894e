/*
 * A socket service whose initImpl stores the manager and password and turns the last two
 * parameters into the bind settings before calling the base class. serve then handles one client
 * per socket: it checks the password once, then reads commands until end of stream or "exit".
 */
package com.cisco.dcbu.lib.net.service;

import com.cisco.dcbu.lib.net.AbstractNetService;
import com.cisco.dcbu.lib.net.NetServiceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Remote console of a NetServiceManager: a client that gives the password manages the
 * manager's services with "status", "start &lt;class&gt; &lt;bindaddr&gt; &lt;port&gt;",
 * "stop &lt;addr&gt; &lt;port&gt;" and "exit", one command a line.
 */
public class ServerCliService extends AbstractNetService
{
    private NetServiceManager _manager;
    private String _password;

    public ServerCliService()
    {
        setName("Server CLI");
    }

    /**
     * @param params the manager, the password, the bind address (null: every local address) and
     *        the port
     */
    protected void initImpl(Object[] params)
        throws Exception
    {
        _manager = (NetServiceManager) params[0];
        _password = (String) params[1];
        setConfiguration(PROP_BINDADDR, (String) params[2]);
        // The port may arrive as any object; String.valueOf turns it into text, e.g. the Integer
        // 2323 becomes "2323".
        setConfiguration(PROP_BINDPORT, String.valueOf(params[3]));
        // Both settings are made before this call, so they are already in place when the base
        // class runs.
        super.initImpl(params);
    }

    public void serve(Socket client)
        throws IOException
    {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
        PrintWriter out = new PrintWriter(client.getOutputStream(), true);

        out.print("password: ");
        out.flush();
        // The client gets exactly one attempt; a wrong password or end of stream (readLine gives
        // null, which equals rejects) ends the session.
        if (!_password.equals(in.readLine()))
        {
            out.println("permission denied");
            return;
        }
        while (true)
        {
            out.print("% ");
            out.flush();
            String line = in.readLine();
            // Null means the client closed its side.
            if (line == null)
                return;
            String[] args = line.trim().split("\\s+");
            try
            {
                if (args[0].equals("status"))
                    out.println(_manager.getStatus());
                else if (args[0].equals("start") && args.length == 4)
                    out.println(_manager.addService(args[1], new Object[] { args[2], args[3] }) + " started");
                else if (args[0].equals("stop") && args.length == 3)
                    _manager.removeService(InetAddress.getByName(args[1]), Integer.parseInt(args[2]));
                else if (args[0].equals("exit"))
                    return;
                else if (args[0].length() != 0)
                    out.println("status | start <class> <bindaddr> <port> | stop <addr> <port> | exit");
            }
            catch (Exception ex)
            {
                // Any failure, e.g. a non-numeric port in stop giving NumberFormatException, is
                // reported and the loop waits for the next command.
                out.println("ERROR: " + ex);
            }
        }
    }
}
