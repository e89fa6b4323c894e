package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**********************************
 * Various methods to help with copying and monitoring configurations.
 */
public class CopyConfigUtil
{
    public static final int WAITING = 1;
    public static final int RUNNING = 2;
    public static final int SUCCESSFUL = 3;
    public static final int FAILED = 4;
    public static final int CONFIGAPPLYFAILED = 7;
    public static final int REQUESTABORTED = 9;

    public static final int STARTUP_CONFIG = 3;
    public static final int RUNNING_CONFIG = 4;


    
    /**************************************************
     * Copy the config from remote to local or local to remote.
     * 
     * @param swVersion version to decide specific objects to be sent
     * @return the index used when issuing the copy configuration
     * @throws SnmpException
     */
    public static int[] CopyConfig(SnmpPeer peer, int src, int dst, String addr, String file,
	    int protocol, String user, String password, String swVersion) throws SnmpException
    {
      /*********************
       * Get the configuration
       */
      VarBindList vb = new VarBindList();
      int[] indexes = new int[1];
      // The row index is wrapped in a one-element array because the status and delete helpers take
      // it as an OID suffix.
      indexes[0] = getCopyConfigVbl(vb, peer, src, dst, addr, file, protocol, user, password, swVersion);

      /***************************
       * Build the VarBindMask for concealing the password
       */
      ArrayList<Integer> passwdList = new ArrayList<Integer>();
      for (int i = 0; i < vb.size(); i++)
      {
        // Masking is by position in vb, so the positions must be gathered after the list is
        // complete. With TFTP, no password is added and the mask is empty.
        if (SnmpOID.startsWith(vb.get(i).getOid().getValue(), MibNode.get("ccCopyUserPassword").getOid()))
          {
            passwdList.add(new Integer(i));
          }

      }

      int[] maskList = new int[passwdList.size()];
      for(int i = 0; i < passwdList.size(); i++)
        {
          maskList[i] = passwdList.get(i).intValue();
        }

      // SET request
      SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vb);

      /********************************
       * Mark this as a create/activate command so that sets will
       * act on all of the objects no matter how many sets are done.
       */
      pdu.setIgnoreSetCount(true);
      // Hide sensitive information
      pdu.setVarBindMask(maskList);
      peer.set(pdu);
      return indexes;
 
    }


    
    /*******************************************
     * Takes a varbind list and fills in a copy configuration
     * <P>
     *
     * @param vb The VarBindList to fill in.
     * @param peer Set this if need to check SNMP
     * @param src The source file type
     * @param dst The destination file type
     * @param addr server address
     * @param file file name
     * @param protocol copy protocol, e.g. tftp
     * @param user username, if needed
     * @param password, if needed
     * @return Index of the row
     * @throws SnmpException, if the arguments are invalid or the server address is unknown
     * @see CopyConfig
     */
   public static int getCopyConfigVbl(VarBindList vb, SnmpPeer peer, int src, int dst, String addr,
           String file, int protocol, String user, String password) throws SnmpException
   {
    // With no version, only IPv6 addresses are assured the typed server address objects.
    return getCopyConfigVbl(vb, peer, src, dst, addr, file,
        protocol, user, password, null);
  }

   public static int getCopyConfigVbl(VarBindList vb, SnmpPeer peer, int src, int dst, String addr,
     String file, int protocol, String user, String password, String swVersion) throws SnmpException
   {
    
    // This is checked before anything is added, so a rejected call leaves vb untouched.
    if (src == dst)
        throw new SnmpException("Source and Destination must be different types");

    // file type 1 is a file on a remote server
    boolean isCopyToFromServer = (src == 1 || dst == 1);
    // protocol 1 is TFTP
    boolean isTftp = (protocol == 1);
    
    // The file name and credentials are only required when one side is a remote server (type 1).
    if (isCopyToFromServer)
      {
        if (file == null || file.length() == 0)
            throw new SnmpException("Please supply a FileName");

        // Only non-TFTP transfers need both a username and a password.
        if (!isTftp && (user.length() == 0 || password.length() == 0))
            throw new SnmpException("Please supply username and password");
      }

    /*********************************
     * Activate all of the VarBinds by creating a new row on it
     */
    int index = ((int) (Math.random() * 214748364.0)) + 1;

    // row status createAndGo
    vb.add(MibNode.get("ccCopyEntryRowStatus").getOid(), index, new SnmpInt(4));
    // All varbinds share one row index, picked at random from 1 to 214748364 (Math.random is below
    // 1.0, so the cast gives 0 to 214748363, plus one). That row is created with createAndGo (4)
    // in the same SET.
    vb.add(MibNode.get("ccCopySourceFileType").getOid(), index, new SnmpInt(src));
    vb.add(MibNode.get("ccCopyDestFileType").getOid(), index, new SnmpInt(dst));
    
    /*********************************
     * If using remote server and not version older than 3.0(0), add ccCopyServerAddressType and deprecate ccCopyServerAddress
     */
    if (isCopyToFromServer)
    {
      try
      {
        SwitchVersion version30 = new SwitchVersion("3.0(0)");
        SwitchVersion version = new SwitchVersion(swVersion);
        // This may do a name lookup. A null or empty addr resolves to the loopback address rather
        // than failing.
        InetAddress inetAddr = InetAddress.getByName(addr);        
        // IPv6 servers always use the typed address pair, whatever the version. IPv4 servers use
        // it only from 3.0(0) on; older versions get the single ccCopyServerAddress instead.
        if (inetAddr instanceof Inet6Address || (version.compareTo(version30) >= 0))
        {    
        // address type 2 is ipv6, 1 is ipv4
        vb.add(MibNode.get("ccCopyServerAddressType").getOid(), index, new SnmpInt((inetAddr instanceof Inet6Address) ? 2 : 1 ));
        // getAddress returns raw bytes, 4 for IPv4 and 16 for IPv6, which is why this goes as a
        // string rather than as an SnmpIpAddress.
        vb.add(MibNode.get("ccCopyServerAddressRev1").getOid(), index, new SnmpString(inetAddr.getAddress()));
      }
      else
        vb.add(MibNode.get("ccCopyServerAddress").getOid(), index, new SnmpIpAddress(inetAddr.getHostAddress()));
      }
      catch (UnknownHostException ex)
      {
        // Lookup failures surface as SnmpException, so callers handle a single exception type.
        throw new SnmpException("Unknown Host: " + addr);
      }

      /*****************************************************
       * Send additional data like the file name to copy from/to
       */
      vb.add(MibNode.get("ccCopyFileName").getOid(), index, new SnmpString(file));
      vb.add(MibNode.get("ccCopyProtocol").getOid(), index, new SnmpInt(protocol));

      if (!isTftp)
        {
          /****************
           * Not TFTP, we must supply username and password.
           */
          vb.add(MibNode.get("ccCopyUserName").getOid(), index, new SnmpString(user));
          vb.add(MibNode.get("ccCopyUserPassword").getOid(), index, new SnmpString(password));
        }
    }


    return index;
  }

    /******************************************
     * Builds a PDU to poll for the status of the copy configuration
     * started with index
     * @param index the index for the copy state
     * @return the PDU to send
     */
    public static SnmpPDU getCopyConfigStatusPDU(int[] index)
    {
      // GET request
      SnmpPDU ccStatusPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG,
          new VarBindList());
      // The state and the failure cause are read in one GET on the same row, so they are
      // consistent with each other.
      ccStatusPDU.addNull(new SnmpOID(MibNode.get("ccCopyState").getOid(), index));
      ccStatusPDU.addNull(new SnmpOID(MibNode.get("ccCopyFailCause").getOid(), index));

      return ccStatusPDU;
    }

    
    /*******************************************************
     * Delete the instance
     * @param peer Switch to access
     * @param index The index of the cc copy entry
     */
    public static void deleteCopyConfigEntry(SnmpPeer peer, int[] index) throws SnmpException
    {
      // SET request
      SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
      // row status destroy
      pdu.addVar(new SnmpOID(MibNode.get("ccCopyEntryRowStatus").getOid(), index), new SnmpInt(6));

      // The destroy (6) request is sent with the same ignore-set-count marking as the create.
      pdu.setIgnoreSetCount(true);
      peer.set(pdu);
    }
}
