/*
 * Pools shell connections to switches by host, sharing two static lists guarded by the Vsh class
 * lock: _Pool for idle, already authenticated connections returned through put, and _InUsePool for
 * ones handed out by get. get reuses an idle connection for the same host if it answers a ping,
 * otherwise opens a new one, trying the caller's credentials and then the remembered defaults,
 * first over SSH and then without it. If all of those fail, it prompts through the shared
 * authentication dialog until a login works or the user cancels. closeVsh drops one connection and
 * close tears down both pools and saves credentials.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;

import java.io.IOException;

import javax.swing.JFrame;

public class Vsh extends VshBase
{
    static Array _Pool = new Array();
    static Array _InUsePool = new Array();

    /**
     * Disconnects every connection in both pools and closes its log stream when logging is on,
     * then saves credentials.
     */
    public static synchronized void close()
    {
        for (int i = 0; i < _Pool.size(); i++)
        {
            Vsh v = (Vsh) _Pool.elementAt(i);
            v.disconnect();

            if (_Log)
                v._logStream.close();
        }

        // Replacing the list instead of removing entries during the loop keeps the indexes in the
        // loop valid.
        _Pool = new Array();

        for (int i = 0; i < _InUsePool.size(); i++)
        {
            Vsh v = (Vsh) _InUsePool.elementAt(i);
            v.disconnect();

            if (_Log)
                v._logStream.close();
        }

        _InUsePool = new Array();

        // save credentials
        saveCredentials();
    }

    /**
     *  Disconnects this connection, closes its log file and
     *  removes it from the connection pools.
     */
    public void closeVsh ()
    {
        // Uses the same monitor as the static synchronized methods, so this removal cannot
        // interleave with get, put or close.
        synchronized(Vsh.class)
        {
        Vsh v = null;

        // close the log file
        for (int i = 0; i < _Pool.size(); i++)
        {
            v = (Vsh) _Pool.elementAt(i);
            // Matches by identity, not by host, so another connection to the same host stays
            // pooled; the connection is looked for in both lists.
            if (this == v)
            {
                v.disconnect();

                if (_Log)
                    v._logStream.close();

                _Pool.removeElement(v);

                break;
            }
        }

        // close the log file
        for (int i = 0; i < _InUsePool.size(); i++)
        {
            v = (Vsh) _InUsePool.elementAt(i);
            if (this == v)
            {
                v.disconnect();

                if (_Log)
                    v._logStream.close();

                _InUsePool.removeElement(v);

                break;
            }
        }
        }
    }

    public static Vsh get(JFrame parent, SnmpPeer peer, boolean doSsh) throws IOException
    {
        return get(parent, peer, doSsh, null);
    }

    /**
     * For SNMPv3 peers the SNMP user name and trimmed auth password are tried as shell
     * credentials, and a successful login is recorded against that SNMP user; other peers pass no
     * explicit credentials, so only the defaults and the dialog apply.
     */
    public static Vsh get(JFrame parent, SnmpPeer peer, boolean doSsh, IfVshStatus ifVshStatus) throws IOException
    {
        if (peer.isV3())
        {
            // load saved credential information for this peer
            loadCredentials(peer);

            Vsh v = get(parent, peer.getAddress().getHostAddress(),
                        peer.getUserName(),
                        peer.getAuthPassword().trim(),
                        doSsh,
                        ifVshStatus);

            if (v != null)
            {
                // save credential information for this peer
                saveCredential(peer.getUserName(), v.getUser(), v.getPass(), peer.getAuthPassword().trim());
            }

            return v;
        }

        return get(parent, peer.getAddress().getHostAddress(), null, null, doSsh, ifVshStatus);
    }

    /**
     * Without a parent frame, the dialog is available only if an earlier call already created it;
     * otherwise failed logins return null.
     */
    public static Vsh get(String host, String user, String pass, boolean doSsh, IfVshStatus ifVshStatus) throws IOException
    {
        return get(null, host, user, pass, doSsh, ifVshStatus);
    }

    public static Vsh get(JFrame parent, String host, boolean doSsh, IfVshStatus ifVshStatus) throws IOException
    {
        return get(parent, host, null, null, doSsh, ifVshStatus);
    }

    public static Vsh get(JFrame parent, String host, String user, String pass, boolean doSsh, IfVshStatus ifVshStatus) throws IOException
    {
        Vsh v = null;
        Vsh iv = null;

        boolean connected = false;

        synchronized(Vsh.class)
        {
            // The dialog is created once, from the first call that has a parent frame; parents
            // given to later calls are ignored.
            if ( (_AuthenDialog == null) && (parent != null) )
            {
                _AuthenDialog = new AuthenDialog(parent);
            }

            // this pool is for pre-authenticated connection objects
            v  = get(_Pool, host);

            // this pool is for authenticated and in-use connection objects
            iv = get(_InUsePool, host);

            String iuser = null;
            String ipass = null;

            if(iv != null)
            {
                iuser = iv.getUser();
                ipass = iv.getPass();
            }

            String user0 = null;
            String pass0 = null;

            if (user == null)
                user0 = _DefaultUser;

            if (_userMap.containsKey(user0))
            {
                String[] credentials = (String[]) _userMap.get(user0);

                pass0 = credentials[1];
            }

            if (v != null)
            {
                // The idle connection is taken out of the pool before it is checked, so a dead one
                // is dropped instead of being found again later.
                _Pool.removeElement(v);

                if (v._disconnected)
                {
                    v = null;
                }
                else
                {
                    // now check for disconnection
                    boolean pingOk = false;

                    try
                    {
                        // An exception from ping counts as a failed ping and leads to a new
                        // connection.
                        pingOk = v.ping();
                    }
                    catch (Exception ee)
                    {
                        System.out.println("Ping failed, Reconnecting");
                    }

                    // The reused connection is returned while the lock is still held, and its
                    // status listener becomes this caller's.
                    if (pingOk)
                    {
                        // just return if the previous vsh connection is nicely pre-authenticated
                        _InUsePool.addElement(v);
                        v.setStatusListener(ifVshStatus);

                        return v;
                    }

                    v = null;
                }
            }

            // if nothing is connected or old connection is disconnected,
            // then try to make a connection
            v = new Vsh(host, null, null, doSsh, ifVshStatus);

            // Candidates in order: caller's pair, then the remembered defaults; a pair with either
            // part null is skipped, e.g. user "u" with pass null goes straight to the defaults.
            String[][] ii = {{ user, pass}, {_DefaultUser, _DefaultPass}};

            for (int i = 0; i < ii.length && !connected; i++)
            {
                if (ii[i][0] != null && ii[i][1] != null)
                {
                    v.setUser(ii[i][0]);
                    v.setPass(ii[i][1]);

                    // admin/admin is never tried without asking the user
                    try
                    {
                        // The SSH choice is set on each attempt, overriding the doSsh given to the
                        // constructor; any exception from connect counts as a failed attempt.
                        v.setUseSsh(true);

                        // The admin/admin pair is never sent automatically; it can only be used if
                        // typed into the dialog.
                        if (!v.getUser().equals("admin") || !v.getPass().equals("admin"))
                        {
                            connected = v.connect();
                        }
                    }
                    catch (Exception e)
                    {
                    }

                    if (!connected)
                    {
                        try
                        {
                            v.setUseSsh(false);

                            if (!v.getUser().equals("admin") || !v.getPass().equals("admin"))
                            {
                                connected = v.connect();
                            }
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }
            }
        }

        // This loop runs outside the lock, so other threads can use the pools while the dialog
        // waits. It ends with null when there is no dialog or the user cancels, after
        // disconnecting the new connection.
        while (!connected)
        {
            if (_AuthenDialog == null)
            {
                v.disconnect();

                return null;
            }

            // The dialog is prefilled with the last user and password tried.
            _AuthenDialog.showDialog(host, v.getUser(), v.getPass());

            if (_AuthenDialog.getCancelled())
            {
                v.disconnect();

                return null;
            }

            v.setUser(_AuthenDialog.getUser());
            v.setPass(_AuthenDialog.getPass());

            try
            {
                v.setUseSsh(true);
                connected = v.connect();
            }
            catch (Exception e)
            {
            }

            if (!connected)
            {
                try
                {
                    v.setUseSsh(false);
                    connected = v.connect();
                }
                catch (Exception e)
                {
                    continue;
                }
            }
        }

        synchronized(Vsh.class)
        {
            // Credentials that worked become the defaults, so the next get for any host tries them
            // before prompting.
            _DefaultUser = v.getUser();
            _DefaultPass = v.getPass();

            _InUsePool.addElement(v);
            v.setStatusListener(ifVshStatus);

            return v;
        }
    }

    /**
     * Moves a connection from in use back to idle so a later get for its host can reuse it after a
     * ping; any exception here is ignored.
     */
    public static synchronized void put(Vsh v)
    {
        try
        {
            _InUsePool.removeElement(v);
            _Pool.addElement(v);
        }
        catch (Exception ex)
        {
        }

        return;
    }

    /**
     * Linear search that returns the first connection whose host equals the given one, or null
     * when none matches.
     */
    private static Vsh get(Array pool, String host)
    {
        for (int i=0; i < pool.size(); i++)
        {
            Vsh v = (Vsh) pool.elementAt(i);
            if (v.getHost().equals(host))
                return v;
        }

        return null;
    }

    public Vsh(String host, String user, String pass, boolean doSsh, IfVshStatus ifVshStatus)
    {
        super(host, user, pass, doSsh, ifVshStatus);
    }
}
