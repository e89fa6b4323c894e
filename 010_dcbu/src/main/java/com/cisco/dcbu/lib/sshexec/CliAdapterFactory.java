package com.cisco.dcbu.lib.sshexec;

import com.cisco.dcbu.lib.sshexec.impl.EthPortAdapter;
import com.cisco.dcbu.lib.sshexec.impl.HardwareAdapter;
import com.cisco.dcbu.lib.sshexec.impl.LldpAdapter;
import com.cisco.dcbu.lib.sshexec.impl.StpAdpater;
import com.cisco.dcbu.lib.sshexec.impl.VpcAdapter;
import com.cisco.dcbu.lib.sshexec.impl.nxos611.FmCliAdapter;
import com.cisco.dcbu.lib.sshexec.impl.nxos611.LldpAdapter_6_1;
import com.cisco.dcbu.lib.sshexec.impl.nxos611.VpcAdapter_6_1;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;

import javax.resource.NotSupportedException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Picks a CLI adapter for a switch by platform type or software version. Every unsupported case
 * throws NotSupportedException instead of returning null.
 */
public class CliAdapterFactory
{
    static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.disc"), false, false, false, false);

    /**
     * return a working Switch CLI LLDP command adapter
     *
     * @param ethSw
     *            target ethSwitchImpl
     * @return a switch CLI LLDP commands adapter
     */
    public static ILldpAdapter getLldpAdapter(EthSwitchImpl ethSw) throws Exception, NotSupportedException
    {
        ILldpAdapter result = null;

        // Only Nexus platforms are accepted here. The switch version is not consulted on this
        // path.
        if (PlatformType.isNexusSwitch(ethSw.getPlatformType()))
        {
            result = new LldpAdapter(ethSw);
        }
        else
        {
            throw new NotSupportedException("getLldpAdapter: platform '" + ethSw.getPlatformType() + "' is not supported");
        }
        return result;
    }

    /**
     * return a working Switch CLI LLDP command adapter
     *
     * @param host
     *            target switch IP address
     * @param user
     *            switch SSH user name
     * @param passwd
     *            switch SSH password
     * @param version
     *            remoted switch software version, this is used to determine if CLI commands are supported or not
     * @return a switch CLI LLDP commands adapter
     */
    public static ILldpAdapter getLldpAdapter(String host, String user, String passwd, String version) throws Exception, NotSupportedException
    {
        ILldpAdapter result = null;

        // Versions are compared as strings, character by character, against the CliCommands
        // constants. So "5.2" passes and "4.2" is refused. The version must not be null, since it
        // is dereferenced before any check.
        if (version.compareToIgnoreCase(CliCommands.SWVER_5_1) >= 0)
        {
            try
            {
                // Checked from newest to oldest: "6.1" and anything sorting after it gets the 6.1
                // adapter, while "5.2" gets the base adapter.
                if (version.compareTo(CliCommands.SWVER_6_1) >= 0)
                {
                    result = new LldpAdapter_6_1(host, user, passwd);
                }
                else if (version.compareTo(CliCommands.SWVER_5_1) >= 0)
                {
                    result = new LldpAdapter(host, user, passwd);
                }
                else
                {
                    throw new NotSupportedException("getLldpAdapter: switch version " + version + " is not supported");
                }
            }
            catch (Exception e)
            {
                throw e;
            }
        }
        else
        {
            throw new NotSupportedException("getLldpAdapter: switch version " + version + " is not supported");
        }
        return result;
    }

    /**
     * No version or platform check is made, so any host gets the generic adapter.
     */
    public static IFmCliAdapter getGenericAdapter(String host, String user, String passwd) throws Exception
    {
        IFmCliAdapter result = null;

        try
        {
            result = new FmCliAdapter(host, user, passwd);
        }
        catch (Exception e)
        {
            throw e;
        }

        return result;
    }

    /**
     * return a working Switch CLI Hardware command adapter
     *
     * @param host
     *            target switch IP address
     * @param user
     *            switch SSH user name
     * @param passwd
     *            switch SSH password
     * @param version
     *            remoted switch software version
     * @return a switch CLI Hardware commands adapter
     */
    public static IHardwareAdapter getHardwareAdapter(String host, String user, String passwd, String version) throws Exception
    {
        IHardwareAdapter result = null;

        // The version is not consulted, so every switch gets the same hardware adapter.
        result = new HardwareAdapter(host, user, passwd);
        return result;
    }

    /**
     * return a working Switch CLI Vpc command adapter
     *
     * @param host
     *            target switch IP address
     * @param user
     *            switch SSH user name
     * @param passwd
     *            switch SSH password
     * @param version
     *            remoted switch software version, this is used to determine if CLI commands are supported or not
     * @return a switch CLI Vpc commands adapter
     */
    public static IVpcAdapter getVpcAdapter(String host, String user, String passwd, String version) throws Exception
    {
        // The log is written before the version check, so refused versions are still traced.
        _Tracer.log(Level.INFO, "Inside getVpcAdapter(): " + host + " : " + version);

        IVpcAdapter result = null;

        // This uses the same text ordering as getLldpAdapter. Versions below "5.1" are refused,
        // and "6.1" and above get VpcAdapter_6_1.
        if (version.compareToIgnoreCase(CliCommands.SWVER_5_1) >= 0)
        {
            try
            {
                if (version.compareTo(CliCommands.SWVER_6_1) >= 0)
                {
                    result = new VpcAdapter_6_1(host, user, passwd);
                }
                else if (version.compareTo(CliCommands.SWVER_5_1) >= 0)
                {
                    result = new VpcAdapter(host, user, passwd);
                }
                else
                {
                    throw new NotSupportedException("getVpcAdapter(): switch version " + version + " is not supported");
                }
            }
            catch (Exception e)
            {
                throw e;
            }
        }
        else
        {
            throw new NotSupportedException("getVpcAdapter(): switch version " + version + " is not supported");
        }

        return result;
    }

    /**
     * return a working Switch CLI Vpc command adapter
     *
     * @param ethSw
     *            target ethSwitchImpl
     * @return a switch CLI Vpc commands adapter
     */
    public static IVpcAdapter getVpcAdapter(EthSwitchImpl ethSw) throws Exception
    {
        _Tracer.log(Level.INFO, "Inside getVpcAdapter(): " + ethSw.getIpAddress() + " : " + ethSw.getVersion() + " : " + ethSw.getPlatformType());

        IVpcAdapter result = null;

        // N3K switches use the base adapter regardless of version
        if (PlatformType.N3K.equals(ethSw.getPlatformType()))
        {
            try
            {
                result = new VpcAdapter(ethSw);
            }
            catch (Exception e)
            {
                throw e;
            }
        }
        else if (ethSw.getVersion().compareToIgnoreCase(CliCommands.SWVER_5_1) < 0)
        {

            // Non-N3K switches below "5.1" are refused. getVersion() must not return null on this
            // path.
            throw new NotSupportedException("getVpcAdapter(): switch version " + ethSw.getVersion() + " is not supported");
        }
        else
        {
            try
            {
                // Newest first: "6.1" or later gets VpcAdapter_6_1, otherwise the base adapter is
                // used.
                if (ethSw.getVersion().compareTo(CliCommands.SWVER_6_1) >= 0)
                {
                    result = new VpcAdapter_6_1(ethSw);
                }
                else if (ethSw.getVersion().compareTo(CliCommands.SWVER_5_1) >= 0)
                {
                    result = new VpcAdapter(ethSw);
                }
                else
                {
                    throw new NotSupportedException("getVpcAdapter(): switch version " + ethSw.getVersion() + " is not supported");
                }
            }
            catch (Exception e)
            {
                throw e;
            }
        }

        return result;
    }

    /**
     * return a working Switch CLI ethPort command adapter
     *
     * @param ethSw
     *            target ethSwitchImpl
     * @return a switch CLI ethPort commands adapter
     */
    public static IEthPortAdapter getEthPortAdapter(EthSwitchImpl ethSw) throws Exception
    {
        _Tracer.log(Level.INFO, "Inside getEthPortAdapter(): " + ethSw.getIpAddress() + " : " + ethSw.getVersion() + " : " + ethSw.getPlatformType());

        // The timing covers only the adapter construction, which the log below reports as SSH
        // connection time.
        long startTime = System.currentTimeMillis();

        IEthPortAdapter result = null;

        // support any nexus switches
        if (PlatformType.isNexusSwitch(ethSw.getPlatformType()))
        {
            result = new EthPortAdapter(ethSw);

            long endTime = System.currentTimeMillis();
            _Tracer.log(Level.TRACE, ethSw.getIpAddress() + "-->getEthPortAdapter(): establishing SSH connection took " + (endTime - startTime) + " ms");
        }
        else
        {
            // Non-Nexus platforms are refused before any adapter is built, so no timing is logged.
            throw new NotSupportedException("getEthPortAdapter(): switch platform " + ethSw.getPlatformType() + " is not supported");
        }

        return result;
    }

    /**
     * return a working Switch CLI spanning-tree command adapter
     *
     * @param ethSw
     *            target ethSwitchImpl
     * @return a switch CLI spanning-tree commands adapter
     */
    public static IStpAdapter getStpAdapter(EthSwitchImpl ethSw) throws Exception
    {
        _Tracer.log(Level.INFO, "Inside getStpAdapter(): " + ethSw.getIpAddress() + " : " + ethSw.getVersion() + " : " + ethSw.getPlatformType());

        if (!PlatformType.isNexusSwitch(ethSw.getPlatformType()))
        {
            throw new NotSupportedException("getStpAdapter(): switch platform " + ethSw.getPlatformType() + " is not supported");
        }
        return new StpAdpater(ethSw);
    }
}
