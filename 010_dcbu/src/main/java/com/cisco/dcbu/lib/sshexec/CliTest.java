/*
 * Runs a manual timing test against one switch: it opens an SSH transport, then for each of iter
 * rounds sends four show commands in turn. For each command it prints a timestamp, either the full
 * output or its length, and the elapsed milliseconds. The exec flag chooses between a fresh exec
 * for every command and one interactive shell opened up front and fed by send. A failure inside a
 * round is printed and the next round starts; a failure during setup prints a stack trace and
 * exits with status 1.
 */
package com.cisco.dcbu.lib.sshexec;

import com.cisco.dcbu.lib.sshexec.impl.SshTransport;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CliTest
{
    public static void main(String[] args)
    {
        ISshTransport transport = null;
        // When true, the three-argument constructor connects and each command runs through exec;
        // when false, an empty transport opens a shell once and commands go through send.
        boolean exec = false;
        // When true the whole command output is printed; otherwise only its character count.
        boolean detail = false;
        String host = "203.0.113.87";
        String user = "admin";
        String password = "<password>";
        int iter = 20;
        
        try
        {
            // The trailing S prints milliseconds, so timestamps of back-to-back commands can be
            // told apart.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss S");
            
            if (exec)
            {
                transport = new SshTransport(host, user, password);
            }
            else
            {
                transport = new SshTransport();
                // Opened once here and reused by every send in the loop.
                transport.openShell(host, user, password);
            }

            for (int i=0; i<iter; i++)
            {
                try
                {
                    System.out.println("[" + (i+1) + "]");
                    // Each command is timed on its own: startTime is reset before each one and
                    // endTime is taken right after it returns, so readings of 1200 and 1450 print
                    // 250ms.
                    long startTime = System.currentTimeMillis();
                    String mac_address = null;
    
                    if (exec)
                    {
                        mac_address = transport.exec(CliCommands.SHOW_MAC_ADDRESS_TABLE_XML);
                    }
                    else
                    {
                        // Only this first command passes isAsync false explicitly; the later ones
                        // use the one-argument send.
                        mac_address = transport.send(CliCommands.SHOW_MAC_ADDRESS_TABLE_XML, false);
                    }
                    
                    long endTime = System.currentTimeMillis();
                    if (detail)
                    {
                        System.out.println(dateFormat.format(new Date()) + " mac-address-table: " + mac_address + ", " + (endTime-startTime) + "ms");
                    }
                    else
                    {
                        // A null result throws NullPointerException on length(), which the round's
                        // catch reports.
                        System.out.println(dateFormat.format(new Date()) + " mac-address-table: " + mac_address.length() + ", " + (endTime-startTime) + "ms");
                    }
                    
                    startTime = System.currentTimeMillis();
                    
                    String lldp = null;
                    if (exec)
                    {
                        lldp = transport.exec(CliCommands.SHOW_LLDP_NEIGHTBORS_DETAIL);
                    }
                    else
                    {
                        lldp = transport.send(CliCommands.SHOW_LLDP_NEIGHTBORS_DETAIL);
                    }
                    
                    endTime = System.currentTimeMillis();
                    if (detail)
                    {
                        System.out.println(dateFormat.format(new Date()) + " lldp neighbor: " + lldp + ", " + (endTime-startTime) + "ms");
                    }
                    else
                    {
                        System.out.println(dateFormat.format(new Date()) + " lldp neighbor: " + lldp.length() + ", " + (endTime-startTime) + "ms");
                    }
                    
                    startTime = System.currentTimeMillis();
                    
                    String interface_brief = null;
                    if (exec)
                    {
                        interface_brief = transport.exec(CliCommands.SHOW_INTERFACE_BRIEF_XML);
                    }
                    else
                    {
                        interface_brief = transport.send(CliCommands.SHOW_INTERFACE_BRIEF_XML);
                    }
                    
                    endTime = System.currentTimeMillis();
                    if (detail)
                    {
                        System.out.println(dateFormat.format(new Date()) + " interface brief: " + interface_brief + ", " + (endTime-startTime) + "ms");
                    }
                    else
                    {
                        System.out.println(dateFormat.format(new Date()) + " interface brief: " + interface_brief.length() + ", " + (endTime-startTime) + "ms");
                    }
                    
                    startTime = System.currentTimeMillis();

                    String snmp_ifindex = null;
                    if (exec)
                    {
                        snmp_ifindex = transport.exec(CliCommands.SHOW_INTERFACE_SNMP_IFINDEX_XML);
                    }
                    else
                    {
                        snmp_ifindex = transport.send(CliCommands.SHOW_INTERFACE_SNMP_IFINDEX_XML);
                    }
                    
                    endTime = System.currentTimeMillis();
                    if (detail)
                    {
                        System.out.println(dateFormat.format(new Date()) + " snmp-ifindex: " + snmp_ifindex + ", " + (endTime-startTime) + "ms");
                    }
                    else
                    {
                        System.out.println(dateFormat.format(new Date()) + " snmp-ifindex: " + snmp_ifindex.length() + ", " + (endTime-startTime) + "ms");
                    }
                }
                catch (Exception ex)
                {
                    // Catching per round lets the remaining rounds still run and be timed.
                    System.out.println("Error: " + ex.getMessage());   
                }
            }
            
            System.exit(0);
        }
        catch (Exception e)
        {
            // Setup failures, such as the shell failing to open, end the program with status 1.
            e.printStackTrace();
            System.exit(1);
        }
        finally
        {
            if (transport != null)
            {
                try
                {
                    // Close errors are printed rather than rethrown, so they cannot replace an
                    // earlier exception.
                    transport.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        
        System.exit(0);
    }
}
