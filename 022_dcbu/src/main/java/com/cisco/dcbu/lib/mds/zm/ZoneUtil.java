/*
 * Static helpers for the zoning code. They map a version string to one of the VER constants, print
 * trace output and join error messages. They also read the smart-zoning state of a VSAN and choose
 * an MDS or QLogic CommandHandler for a switch. They also sort switches by zone mode, for CFS lock
 * handling, into enhanced and normal lists.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

public class ZoneUtil {

    public static final int VER_UNKNOWN     = 0;
    public static final int VER10 = 1;
    public static final int VER11 = 2;
    public static final int VER12 = 3;
    public static final int VER13 = 4;

    /**
     * Not to be instantiated.
     */
    protected ZoneUtil()
    {
    }

    /**
     * Substring tests run in order 1.0, 1.1, 1.2, 1.3 and the first hit wins: "1.0/1.3" gives
     * VER10, "v1.2" gives VER12, and a string with none of them gives VER_UNKNOWN.
     */
    public static int getVersion(String version)
    {
        if (version == null)
        {
            return VER_UNKNOWN;
        }

        return isVer10(version) ? VER10 :
                isVer11(version) ? VER11 :
                        isVer12(version) ? VER12 :
                        isVer13(version) ? VER13 : VER_UNKNOWN;
    }

    static boolean isVer10(String version)
    {
        return version.indexOf("1.0") != -1;
    }

    static boolean isVer11(String version)
    {
        return version.indexOf("1.1") != -1;
    }

    static boolean isVer12(String version)
    {
        return version.indexOf("1.2") != -1;
    }

    static boolean isVer13(String version)
    {
        return version.indexOf("1.3") != -1;
    }

    /**
     * Prints only while SnmpSession tracing is on; otherwise the message is dropped.
     */
    public static void trace(String msg)
    {
        if (SnmpSession.isTrace())
        {
            System.out.println(msg);
        }
    }
    
    /**
     * Each exception message is followed by a newline; an empty array gives an empty buffer, and a
     * null message appears as "null".
     */
    public static StringBuffer buildErrorMessage(Exception[] ex)
    {
        StringBuffer errMsg = new StringBuffer();
        for (int i = 0; i < ex.length; i++)
        {
            errMsg.append(ex[i].getMessage() + "\n");
        }
        return errMsg;
    }
    
    /**
     * Reads the smart zoning state of a VSAN from the switch (czsszSmartZoningOpStatus).
     *
     * @return 2 if smart zoning is active on the VSAN, 0 if the switch has no such state for it,
     *         else the state read
     */
    public static int checkSmartZoningVsanActivated(SnmpPeer switchPeer, int vsanId) throws SnmpException
    {
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("czsszSmartZoningOpStatus").getOid(), new int[] { vsanId });
        return SnmpFetch.get(switchPeer, vbl).getVariables().intValue(0);
    }

    /**
     * @return true if smart zoning is active on the VSAN
     */
    public static boolean isSmartZoningVsanActivated(SnmpPeer switchPeer, int vsanId) throws SnmpException
    {
        return checkSmartZoningVsanActivated(switchPeer, vsanId) == 2;
    }

    /**
     * MDS is tested before QLogic. An IOException from building the QLogic handler is rethrown as
     * an SnmpException with the same message, and any other switch type fails with an
     * SnmpException.
     */
    public static CommandHandler getCommandHandler(ZoneCapability mdsCapability, int vsan, VersionPeer versionPeer, StatusIf statusif) throws SnmpException
    {
        if (versionPeer.isMds())
        {
            return new MdsCommandHandler(mdsCapability, vsan, statusif, versionPeer);
        }
        else if (versionPeer.isQuail())
        {
            try 
            {
          
                return new QlogicCommandHandler(mdsCapability, vsan, versionPeer, statusif);
            }
            catch (IOException ex)
            {
                throw new SnmpException(ex.getMessage());
            }
        }
        else
        {
            throw new SnmpException("No Command Handler available.");
        }
    }
    
    
     /**
      * Changes the caller's lists. Every peer is first added to normalSwitches; only switches
      * whose IVR (VSAN -1) or non-IVR capability is at least 2.0(0) are then asked for their zone
      * mode. Enhanced-mode switches are moved to enhancedSwitches. The returned list holds the
      * switches with a commit pending, and a switch can be in both lists.
      */
     public static ArrayList getIVRCfsLockSw(ArrayList versionPeers, ArrayList enhancedSwitches, ArrayList normalSwitches, int vsanId) 
             throws SnmpException
    {
         ArrayList pendingSwitches = new ArrayList();

         ArrayList peerLst = new ArrayList();
         normalSwitches.addAll(versionPeers);
         for (int i = 0; i < versionPeers.size(); i++)
         {
             VersionPeer sw = (VersionPeer)versionPeers.get(i);
             if (vsanId == -1)
             {//IVR zone Set
                 if (sw.getIvrCapability().isVersionGreaterThanEqual("2.0(0)"))
                 {
                     peerLst.add(sw.getSwitchPeer());
                 }
             }
             else
             {//non IVR zone Set
                 if (sw.getNonIvrCapability().isVersionGreaterThanEqual("2.0(0)"))
                 {
                     peerLst.add(sw.getSwitchPeer());
                 }
             }
         }
         // With no qualifying switch, no query is made, every peer stays normal and an empty list
         // is returned.
         if (peerLst.size() > 0)
         {
             ArrayList zoneModeInfo = MdsCommandHandler.getZoneModeInfo((SnmpPeer[])peerLst.toArray(new SnmpPeer[0]), vsanId);
             if (zoneModeInfo != null)
         {
                 for (int i = 0; i < zoneModeInfo.size(); i++)
         {
                    Object[] zoneModeOb = (Object[])zoneModeInfo.get(i);
            // Each entry holds the switch address, its ZoneMode and an error code or null. The
            // first error throws, leaving the lists as already updated.
            if (zoneModeOb[2] != null)
            {
                        throw new SnmpException(zoneModeOb[0] + ": " + SnmpException.toError(((Integer)zoneModeOb[2]).intValue()));
            }
                    ZoneMode zMode = (ZoneMode)zoneModeOb[1];
                    VersionPeer sw = VersionPeer.findVersionPeer(versionPeers, (InetAddress)zoneModeOb[0]);
                    if (zMode.isCommitPending())
                    {
                        pendingSwitches.add(sw);
                    }
                    if (zMode.isEnhanced())
                    {
                        normalSwitches.remove(sw);
                        enhancedSwitches.add(sw);
                    }
         }
     }
         }
             return pendingSwitches;
             }
     
    
    /**
     * Keeps the order of the input, so peers[i] belongs to versionPeers[i]; a null input gives
     * null.
     */
    public static SnmpPeer[] getSnmpPeersFromVersionPeers(VersionPeer[] versionPeers)
    {
        if (versionPeers != null)
        {
            SnmpPeer[] peers = new SnmpPeer[versionPeers.length];
            for (int i = 0; i < versionPeers.length; i++)
            {
                peers[i] = versionPeers[i].getSwitchPeer();
            }

            return peers;
        }
        else
        {
            return null;
        }
    }
    
   
}
