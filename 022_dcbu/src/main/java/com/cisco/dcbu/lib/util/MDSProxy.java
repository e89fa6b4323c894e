package com.cisco.dcbu.lib.util;

import com.cisco.dcbu.lib.jnm.SshUserInfo;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Checks a user against a switch: logs in over SSH with the user's password and asks the switch
 * for its version.
 */
public class MDSProxy
{
    /** The switch could not be reached over SSH. */
    public static final int CANNOT_CONNECT = 0;
    /** The switch refused the user name or password. */
    public static final int AUTH_FAILED = 1;
    /** The user logged in to an MDS switch. */
    public static final int VERIFIED = 2;
    /** The user logged in, but the host is not an MDS switch. */
    public static final int NOT_MDS = 3;

    private static final int SSH_PORT = 22;
    private static final int TIMEOUT = 30000;

    private MDSProxy()
    {
    }

    /**
     * @return CANNOT_CONNECT, AUTH_FAILED, VERIFIED or NOT_MDS
     */
    public static int verifyMDS(String host, String userName, String password)
    {
        Session session = null;
        try
        {
            session = new JSch().getSession(userName, host, SSH_PORT);
            session.setUserInfo(new SshUserInfo(password));
            session.setPassword(password);
            try
            {
                session.connect(TIMEOUT);
            }
            catch (JSchException e)
            {
                String msg = e.getMessage();
                return (msg != null && msg.indexOf("Auth") != -1) ? AUTH_FAILED : CANNOT_CONNECT;
            }
            String version = execute(session, "show version");
            return (version.indexOf("MDS") != -1) ? VERIFIED : NOT_MDS;
        }
        catch (JSchException e)
        {
            return CANNOT_CONNECT;
        }
        catch (IOException e)
        {
            return CANNOT_CONNECT;
        }
        finally
        {
            if (session != null)
                session.disconnect();
        }
    }

    private static String execute(Session session, String command) throws JSchException, IOException
    {
        ChannelExec channel = (ChannelExec) session.openChannel("exec");
        try
        {
            channel.setCommand(command);
            InputStream in = channel.getInputStream();
            channel.connect(TIMEOUT);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1)
                out.write(buf, 0, n);
            return out.toString("ISO-8859-1");
        }
        finally
        {
            channel.disconnect();
        }
    }
}
