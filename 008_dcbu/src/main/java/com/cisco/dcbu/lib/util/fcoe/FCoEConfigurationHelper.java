/*
 * Helper methods that decide, from a switch's family and software version, which FCoE features
 * apply, and that read or change switch state over SNMP. Every feature check sends one GET for an
 * operational-status column and counts only the value 2 as enabled; a missing variable, another
 * value or any exception gives false. Each enable method sends one SET to an action column, then
 * polls up to 8 times, sleeping 10 seconds before each poll, and throws an exception carrying the
 * last action result and failure reason if the status never reaches 2. cretaeFCoE,
 * sendSetAdminStatePdu and checkDeviceConfiguration each build SET requests for a vfc interface,
 * its VSAN and its Ethernet port. The only shared state is the static OID arrays, the row indexes
 * and the logger.
 */
package com.cisco.dcbu.lib.util.fcoe;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class FCoEConfigurationHelper
{
  /**
   * Version strings are compared through sw.isVersionGreaterThanEqual; VFC_TRUNKING_MIN_VERSION is
   * also the fallback threshold for switches outside the Nuova family in the VE and trunking
   * checks.
   */
  public static final String VFC_TRUNKING_MIN_VERSION                    = "5.2(0)";
  public static final String N5K_PC_MEMBER_FCOE_BINDING_SUPPORT_VERSION  = "5.1(0)";
  public static final String N5K_4Port_VPC_MEMBER_FCOE_BINDING_SUPPORT_VERSION  = "7.2(0)";
  public static final String MIN_VERSION_N5K_TRUNKING                    = "5.0(2)";

  /**
   * These thresholds are parsed SwitchVersion objects and are compared with lessThan, only for
   * Nuova-family switches.
   */
  public static final SwitchVersion MIN_VERSION_N5K_VE_FCOE_VERSION      = new SwitchVersion("5.0(2)N2", false);
  public static final SwitchVersion MIN_VERSION_N5K_FCOE_NPV_VERSION     = new SwitchVersion("5.0(3)N2", false);

  /**
   * Returned for every switch; minimumPortSpeedForFcoe never looks at its argument.
   */
  protected static final int SPEED_1G = 1000;

  /**
   * FEATURE_ENABLED (2) is both the value written to the action columns by the enable methods and
   * the only operational-status value the checks accept as enabled.
   */
  static final int DISABLE_FEATURE = 3;
  static final int ENABLE_FEATURE  = 2;
  static final int FEATURE_ENABLED = 2;

  /**
   * Feature-control table columns; each request appends a one-element row index such as NPIV_INDEX
   * or FCOE_INDEX to form the full OID.
   */
  protected static int[] _cfcFeatureCtrlOpStatusOid = MibNode.get("cfcFeatureCtrlOpStatus").getOid();
  protected static int[] _cfcFeatureCtrlActionOid = MibNode.get("cfcFeatureCtrlAction").getOid();
  protected static int[] _cfcFeatureCtrlLastActionResultOid = MibNode.get("cfcFeatureCtrlLastActionResult").getOid();
  protected static int[] _cfcFeatureCtrlLastFailureReasonOid = MibNode.get("cfcFeatureCtrlLastFailureReason").getOid();

  /**
   * Row indexes used as OID suffixes: the first four select rows of the feature-control table, and
   * FCOE_SET_INDEX selects a row of the feature-set table.
   */
  public final static int[] NPIV_INDEX = { 16 };
  protected final static int[] FCOE_INDEX = { 66 };
  protected final static int[] NPV_INDEX = { 37 };
  protected final static int[] FCOE_NPV_INDEX = { 105 };
  /**
   * With the 10000 ms sleep before each poll, an enable method waits about 80 seconds (8 × 10 s)
   * plus SNMP round trips before it gives up.
   */
  static final int MAX_FEATURE_SET_POLLING_ATTEMPTS = 8;
  static final int[] _cfcFeatureSetActionOid = MibNode.get("cfcFeatureSetAction").getOid();
  static final int[] _cfcFeatureSetLastActionResultOid = MibNode.get("cfcFeatureSetLastActionResult").getOid();
  static final int[] _cfcFeatureSetLastFailureReasonOid = MibNode.get("cfcFeatureSetLastFailureReason").getOid();
  static final int[] _cfcFeatureSetOpStatusOid = MibNode.get("cfcFeatureSetOpStatus").getOid();
  public final static int[] FCOE_SET_INDEX = { 1 };

  /**
   * Row-status value 4 written when creating a vfc row; createVsan writes the same value, which
   * its own comment names createAndGo.
   */
  private static final SnmpInt INSERT_VALUE = new SnmpInt(4);

  /**
   * ifAdminStatus values as used here: 1 brings an interface up and 2 takes it down.
   */
  private static int INTERFACE_STATUS_UP = 1;
  private static int INTERFACE_STATUS_DOWN = 2;

  /**
   * Columns of the static vfc table; cretaeFCoE indexes them with the table index it derives from
   * vsifIndex, not with vsifIndex itself.
   */
  private static final int[] VFC_ROW_STATUS_OID = MibNode.get("cfcoeStaticVfcRowStatus").getOid();
  private static final int[] VIGLESS_VFC_BIND_TYPE_OID = MibNode.get("cfcoeStaticVfcBindType").getOid();
  private static final int[] VIGLESS_VFC_BINDING_IF_OID = MibNode.get("cfcoeStaticVfcBindIfIndex").getOid();

  /**
   * Per-interface columns indexed directly by an interface index, either vsifIndex or the Ethernet
   * port's ifIndex.
   */
  private static final int[] _vsanIfVsanOid = MibNode.get("vsanIfVsan").getOid();
  static final int[] _fcIfAllowedVsanList2kOid = MibNode.get("fcIfAllowedVsanList2k").getOid();
  static final int[] _fcIfAllowedVsanList4kOid = MibNode.get("fcIfAllowedVsanList4k").getOid();
  static final int[] _ifAdminStatus = MibNode.get("ifAdminStatus").getOid();
  static final int[] _fcIfAdminMode = MibNode.get("fcIfAdminMode").getOid();

  static Logger _logger = LogManager.getLogger("fms.fcoe");

  public static int minimumPortSpeedForFcoe(SwitchAttrIf sw)
  {
    return SPEED_1G;
  }

  /**
   * A null switch gives false. Non-Nuova switches are compared with the 5.2(0) string. Nuova
   * switches have their version parsed into a SwitchVersion and compared with 5.0(2)N2.
   */
  public static boolean isVeSupported(SwitchAttrIf sw)
  {
    if(sw != null)
    {
      if(!sw.isNuovaFamily())
        return sw.isVersionGreaterThanEqual(
            FCoEConfigurationHelper.VFC_TRUNKING_MIN_VERSION);

      //N5K, VE support from 5.0(2)N2 only
      SwitchVersion swVersion = new SwitchVersion(sw.getVersion(), false);

      // "Not less than" means that both an equal and a newer version count as supported.
      if(!swVersion.lessThan(MIN_VERSION_N5K_VE_FCOE_VERSION))
        return true;
    }

    return false;
  }

  /**
   * Only Nuova-family switches at 7.2(0) or later qualify; a null switch or any other family gives
   * false.
   */
  public static boolean is4PortVPCMemberFCoEBindingSupported(SwitchAttrIf sw)
  {
    if(sw != null)
    {
      if(sw.isNuovaFamily())
      {
        return sw.isVersionGreaterThanEqual(FCoEConfigurationHelper.N5K_4Port_VPC_MEMBER_FCOE_BINDING_SUPPORT_VERSION);
      }
      else return false;
    }
    else return false;
  }

  /**
   * Only Nuova-family switches at 5.1(0) or later qualify; a null switch or any other family gives
   * false.
   */
  public static boolean isPCMemberFCoEBindingSupported(SwitchAttrIf sw)
  {
    if(sw != null)
    {
      if(sw.isNuovaFamily())
      {
        return sw.isVersionGreaterThanEqual(FCoEConfigurationHelper.N5K_PC_MEMBER_FCOE_BINDING_SUPPORT_VERSION);
      }
      else return false;
    }
    else return false;
  }

  /**
   * A Nuova switch at 5.0(2) or later returns true through the first branch. Every other switch,
   * including a Nuova one below 5.0(2), falls through to the 5.2(0) check; for example, a switch
   * at 5.1(1) is compared with 5.2(0) and gives false.
   */
  public static boolean isVfcTrunkingSupported(SwitchAttrIf sw)
  {
    if(sw != null)
    {
      if(sw.isNuovaFamily() && sw.isVersionGreaterThanEqual(FCoEConfigurationHelper.MIN_VERSION_N5K_TRUNKING))
        return true;
      else
        return sw.isVersionGreaterThanEqual(FCoEConfigurationHelper.VFC_TRUNKING_MIN_VERSION);
    }
    else
      return false;
  }

  /**
   * Gives exactly the same answer as the trunking check, so any change to trunking support also
   * changes this result.
   */
  public static boolean isVfcRestrictedToSinglePChannelMember(SwitchAttrIf sw)
  {
    return isVfcTrunkingSupported(sw);
  }

  /**
   * There is no null check here, so a null switch throws NullPointerException. Returns true for
   * N7K switches and for MDS switches outside the Nuova family.
   */
  public static boolean isVfcImplicitBindingSupported(SwitchAttrIf sw)
  {
    if(sw.isN7K() || (sw.isMDS() && !sw.isNuovaFamily()) )
      return true;

    return false;
  }

  /**
   * Because of short-circuit evaluation, the FCoE NPV query is sent only when the NPV query did
   * not return enabled. Each check may cost one SNMP round trip.
   */
  public static boolean  isNPVorFCoENPVEnabled(SwitchAttrIf selectedSwitch, SnmpPeer peer)
  {
    if(_logger.isDebugEnabled())
    {
      _logger.debug("FCoEConfigurationHelper : isNPVorEthNPVEnabled(), Checking NPV and FCoE NPV feature status on switch "+selectedSwitch.getName()+".");
    }

    if(isNPVEnabled(selectedSwitch, peer) || isFCoENPVEnabled(selectedSwitch, peer))
    {
      return true;
    }

    else
      return false;
  }

  /**
   * Sends one GET for the NPV row's operational status. The cast and the comparison sit inside the
   * try, so a non-integer reply, a missing variable, any value other than 2 or a failed send all
   * give false; exceptions are logged.
   */
  public static boolean isNPVEnabled(SwitchAttrIf sw, SnmpPeer peer)
  {
    if(_logger.isDebugEnabled())
    {
      _logger.debug("FCoEConfigurationHelper : isFCoEEnabled(), Checking NPV feature status on switch "+sw.getName() + ".");
    }

    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
    SnmpVarBind vb = new SnmpVarBind(new SnmpOID(FCoEConfigurationHelper._cfcFeatureCtrlOpStatusOid, FCoEConfigurationHelper.NPV_INDEX));

    pdu.addVar(vb);
    try
    {
      SnmpPDU resp = peer.send(pdu);
      if(resp.getVar(0) == null){
        return false;
      }
      SnmpInt var = (SnmpInt)resp.getVar(0);
      if(var.getValue() != FEATURE_ENABLED) return false;
      return true;
    }
    catch(Exception ex)
    {
      _logger.error("FCoEConfigurationHelper : isNPVEnabled(), Failed to get the NPV feature status. Reason :", ex);
      return false;
    }

  }

  public static boolean isFCoENPVEnabled(SwitchAttrIf sw, SnmpPeer peer)
  {
    if(_logger.isDebugEnabled())
    {
      _logger.debug("FCoEConfigurationHelper : isFCoEEnabled(), Checking FCoE NPV feature status on switch "+sw.getName()+".");
    }

    SwitchVersion swVersion = new SwitchVersion(sw.getVersion(), false);

    // Only Nuova switches at 5.0(3)N2 or later are queried; every other switch returns false
    // without sending any SNMP traffic.
    if(sw.isNuovaFamily())
    {
      //Check Min required version on N5K i.e. 5.0(3)N2
      if(!swVersion.lessThan(MIN_VERSION_N5K_FCOE_NPV_VERSION))
      {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        SnmpVarBind vb = new SnmpVarBind(new SnmpOID(FCoEConfigurationHelper._cfcFeatureCtrlOpStatusOid, FCoEConfigurationHelper.FCOE_NPV_INDEX));

        pdu.addVar(vb);
        try
        {
          SnmpPDU resp = peer.send(pdu);
          if(resp.getVar(0) == null){
            return false;
          }
          SnmpInt var = (SnmpInt)resp.getVar(0);
          if(var.getValue() != FEATURE_ENABLED) return false;
          return true;
        }
        catch(Exception ex)
        {
          _logger.error("FCoEConfigurationHelper : isFCoENPVEnabled(), Failed to get the FCoE NPV feature status. Reason :", ex);
          return false;
        }
      }
      else
      {
        return false;
      }
    }
    else
    {
      return false;
    }
  }

  /**
   * Nuova switches use the feature-control table through enableFCoEN5K, while N7K and MDS switches
   * use the feature-set procedure. A switch of any other family is left unchanged and the method
   * returns normally; failures in the called methods propagate.
   */
  public static void enableFCoE(SwitchAttrIf sw, SnmpPeer peer) throws Exception
  {
    if(_logger.isDebugEnabled())
    {
      _logger.debug("FCoEConfigurationHelper : enableFCoE(), Enabling FCoE feature status on switch "+sw.getName()+".");
    }

    if(sw.isNuovaFamily())
      enableFCoEN5K(peer);
    else
    {
      if(sw.isN7K())
      {
        enableFCoEN7K(peer);
      }
      else if (sw.isMDS())
      {
        enableFCoEMDS(peer);
      }
    }
  }

  /**
   * Uses the same single-GET pattern as the NPV check, on the NPIV row, and gives false on a
   * missing variable, any other value or an exception.
   */
  public static boolean isNPIVEnabled(SwitchAttrIf sw, SnmpPeer peer)
  {
    if(_logger.isDebugEnabled())
    {
      _logger.debug("FCoEConfigurationHelper : isNPIVEnabled(), Checking NPIV feature status on switch "+sw.getName()+".");
    }

    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
    SnmpVarBind vb = new SnmpVarBind(new SnmpOID(FCoEConfigurationHelper._cfcFeatureCtrlOpStatusOid, FCoEConfigurationHelper.NPIV_INDEX));

    pdu.addVar(vb);
    try
    {
      SnmpPDU resp = peer.send(pdu);
      if(resp.getVar(0) == null){
        return false;
      }
      SnmpInt var = (SnmpInt)resp.getVar(0);
      if(var.getValue() != FEATURE_ENABLED) return false;
      return true;
    }
    catch(Exception ex)
    {
      _logger.error("FCoEConfigurationHelper : isNPIVEnabled(), Failed to get the NPIV feature status. Reason :", ex);
      return false;
    }
  }

  /**
   * If the initial SET fails, its exception propagates before any polling starts. After that, only
   * the polling loop decides whether the method returns normally or throws.
   */
  public static void enableNPIV(SwitchAttrIf sw, SnmpPeer peer) throws Exception
  {
    if(_logger.isDebugEnabled())
    {
      _logger.debug("FCoEConfigurationHelper : enableNPIV(), Enabling NPIV feature status on switch "+sw.getName()+".");
    }

    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
    pdu.addVar(new SnmpOID(FCoEConfigurationHelper._cfcFeatureCtrlActionOid, FCoEConfigurationHelper.NPIV_INDEX), new SnmpInt(FEATURE_ENABLED));
    peer.set(pdu);

    boolean enabled = false;
    String lastFailureReason = null;
    int lastFeatureActionResult = -1;
    int lastFeatureStatus = -1;

    // wait and check NPIV status after some time
    for(int i = 0; i < FCoEConfigurationHelper.MAX_FEATURE_SET_POLLING_ATTEMPTS; i++)
    {
      try
      {
        // The sleep comes before the first poll, which gives the switch time to apply the action.
        // An InterruptedException here is caught and logged by the handler below, and the loop
        // goes on to the next attempt.
        Thread.sleep(10000);
 
        pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        pdu.addVar(new SnmpVarBind(new SnmpOID(FCoEConfigurationHelper._cfcFeatureCtrlOpStatusOid, FCoEConfigurationHelper.NPIV_INDEX)));
        pdu.addVar(new SnmpVarBind(new SnmpOID(FCoEConfigurationHelper._cfcFeatureCtrlLastActionResultOid, FCoEConfigurationHelper.NPIV_INDEX)));
        pdu.addVar(new SnmpVarBind(new SnmpOID(FCoEConfigurationHelper._cfcFeatureCtrlLastFailureReasonOid, FCoEConfigurationHelper.NPIV_INDEX)));
        SnmpPDU resp = peer.send(pdu);
        VarBindList vbl = resp.getVariables();

        // A reply without a status variable still uses up one of the attempts, and the values from
        // the previous poll are kept.
        if(resp.getVar(0) == null)
        {
          continue;
        }

        // Positions 0, 1 and 2 must match the order of the three addVar calls above: status,
        // action result and failure reason.
        lastFeatureStatus = vbl.intValue(0);
        lastFeatureActionResult = vbl.intValue(1);
        lastFailureReason = vbl.stringValue(2);

        // Only the operational status decides success; the action result and failure reason are
        // used just for the error message.
        if(lastFeatureStatus == FEATURE_ENABLED)
        {
          enabled = true;
          break;
        }
      }
      catch(Exception ex)
      {
        _logger.error("FCoEConfigurationHelper : enableNPIV(), Failed to get the NPIV feature status. Reason :", ex);
      }
    }

    // If no poll ever returned data, the action result is still -1 and is looked up as a label,
    // and the reason is null and is left out. A full message reads " Action Result:
    // <label>\nFailure Reason: <text>".
    if (!enabled)
    {
      // after MAX attempts, NPIV is yet not enabled. Throw exception.
      String msg = 
          " Action Result: " + MibEnum.getLabel(MibNode.get(
              "cfcFeatureCtrlLastActionResult").getEnums(),
              lastFeatureActionResult);
      if (lastFailureReason != null)
        msg += "\nFailure Reason: " + lastFailureReason;
      throw new Exception(msg);
    }
  }

  /**
   * Uses the same set-then-poll procedure as enableNPIV, on the FCOE_INDEX row of the
   * feature-control table. Unlike enableNPIV, it writes no debug log of its own.
   */
  public static void enableFCoEN5K(SnmpPeer peer) throws Exception
  {
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
    pdu.addVar(new SnmpOID(FCoEConfigurationHelper._cfcFeatureCtrlActionOid, FCoEConfigurationHelper.FCOE_INDEX), new SnmpInt(FEATURE_ENABLED));
    peer.set(pdu);

    boolean enabled = false;
    String lastFailureReason = null;
    int lastFeatureActionResult = -1;
    int lastFeatureStatus = -1;

    // wait and check FCOE status after some time
    for(int i = 0; i < MAX_FEATURE_SET_POLLING_ATTEMPTS; i++)
    {
      try
      {
        Thread.sleep(10000);
 
        pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        pdu.addVar(new SnmpVarBind(new SnmpOID(FCoEConfigurationHelper._cfcFeatureCtrlOpStatusOid, FCoEConfigurationHelper.FCOE_INDEX)));
        pdu.addVar(new SnmpVarBind(new SnmpOID(FCoEConfigurationHelper._cfcFeatureCtrlLastActionResultOid, FCoEConfigurationHelper.FCOE_INDEX)));
        pdu.addVar(new SnmpVarBind(new SnmpOID(FCoEConfigurationHelper._cfcFeatureCtrlLastFailureReasonOid, FCoEConfigurationHelper.FCOE_INDEX)));
        SnmpPDU resp = peer.send(pdu);
        VarBindList vbl = resp.getVariables();

        if(resp.getVar(0) == null)
        {
          continue;
        }

        lastFeatureStatus = vbl.intValue(0);
        lastFeatureActionResult = vbl.intValue(1);
        lastFailureReason = vbl.stringValue(2);

        if(lastFeatureStatus == FEATURE_ENABLED)
        {
          enabled = true;
          break;
        }
      }
      catch(Exception ex)
      {
        _logger.error("FCoEConfigurationHelper : enableFCoEN5K(), Failed to get the FCoE feature status. Reason :", ex);
      }
    }

    if (!enabled)
    {
      // after MAX attempts, FCoE is yet not enabled. Throw exception.
      String msg = 
          " Action Result: " + MibEnum.getLabel(MibNode.get(
              "cfcFeatureCtrlLastActionResult").getEnums(),
              lastFeatureActionResult);
      if (lastFailureReason != null)
        msg += "\nFailure Reason: " + lastFailureReason;
      throw new Exception(msg);
    }
  }

  /**
   * MDS switches share the feature-set procedure used for N7K.
   */
  public static void enableFCoEMDS(SnmpPeer peer) throws Exception
  {
    enableFCoEN7K(peer);
  }
 
  /**
   * Works on the FCOE_SET_INDEX row of the feature-set table rather than the feature-control
   * table. The starting status of 1 is only compared after a poll has overwritten it, so it does
   * not affect the outcome.
   */
  public static void enableFCoEN7K(SnmpPeer peer) throws Exception
  {
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
    pdu.addVar(new SnmpOID(FCoEConfigurationHelper._cfcFeatureSetActionOid, FCoEConfigurationHelper.FCOE_SET_INDEX), new SnmpInt(FEATURE_ENABLED));
    peer.set(pdu);

    boolean enabled = false;
    String lastFailureReason = null;
    int lastFeatureActionResult = -1;
    int lastFeatureStatus = 1;

    // wait and check FCOE status after some time
    for(int i = 0; i < MAX_FEATURE_SET_POLLING_ATTEMPTS; i++)
    {
      try
      {
        Thread.sleep(10000);
 
        pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        pdu.addVar(new SnmpVarBind(new SnmpOID(FCoEConfigurationHelper._cfcFeatureSetOpStatusOid, FCoEConfigurationHelper.FCOE_SET_INDEX)));
        pdu.addVar(new SnmpVarBind(new SnmpOID(FCoEConfigurationHelper._cfcFeatureSetLastActionResultOid, FCoEConfigurationHelper.FCOE_SET_INDEX)));
        pdu.addVar(new SnmpVarBind(new SnmpOID(FCoEConfigurationHelper._cfcFeatureSetLastFailureReasonOid, FCoEConfigurationHelper.FCOE_SET_INDEX)));
        SnmpPDU resp = peer.send(pdu);
        VarBindList vbl = resp.getVariables();

        if(resp.getVar(0) == null)
        {
          continue;
        }

        lastFeatureStatus = vbl.intValue(0);
        lastFeatureActionResult = vbl.intValue(1);
        lastFailureReason = vbl.stringValue(2);

        if(lastFeatureStatus == FEATURE_ENABLED)
        {
          enabled = true;
          break;
        }
      }
      catch(Exception ex)
      {
        _logger.error("FCoEConfigurationHelper : enableFCoEN7K(), Failed to get the FCoE feature status. Reason :", ex);
      }
    }

    if (!enabled)
    {
      // after MAX attempts, FCoE is yet not enabled. Throw exception.
      String msg = 
         " Action Result: " + MibEnum.getLabel(MibNode.get(
            "cfcFeatureSetLastActionResult").getEnums(), lastFeatureActionResult);
      if (lastFailureReason != null)
        msg += "\nFailure Reason: " + lastFailureReason;
      throw new Exception(msg);
    }
  }
  
  /**
   * On Nuova switches, either plain FCoE or FCoE NPV counts as enabled. N7K and MDS switches check
   * the feature-set status. Any other family gives false without any SNMP traffic.
   */
  public static boolean isFCoEEnabled(SwitchAttrIf sw, SnmpPeer peer)
  {
    if(_logger.isDebugEnabled())
    {
      _logger.debug("FCoEConfigurationHelper : isFCoEEnabled(), Checking FCoE feature status on switch "+sw.getName()+".");
    }

    if(sw.isNuovaFamily())
      return (isFCoEEnabledN5K(peer) || isFCoENPVEnabled(sw, peer));
    else
    {
      if(sw.isN7K())
      {
        return isFCoEEnabledN7K(peer);
      }
      else if (sw.isMDS())
      {
        return isFCoEEnabledMDS(peer);
      }
      else
        return false;
    }
  }

  /**
   * Sends a single GET on the FCOE_INDEX row; the result rules are the same as in the other
   * checks.
   */
  public static boolean isFCoEEnabledN5K(SnmpPeer peer)
  {

    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
    SnmpVarBind vb = new SnmpVarBind(new SnmpOID(FCoEConfigurationHelper._cfcFeatureCtrlOpStatusOid, FCoEConfigurationHelper.FCOE_INDEX));

    pdu.addVar(vb);
    try  {
      SnmpPDU resp = peer.send(pdu);
      if(resp.getVar(0) == null){
        return false;
      }
      SnmpInt var = (SnmpInt)resp.getVar(0);
      if(var.getValue() != FEATURE_ENABLED) return false;
      return true;
    }
    catch(Exception ex)
    {
      _logger.error("FCoEConfigurationHelper : isFCoEEnabledN5K(), Failed to get the FCoE feature status. Reason :", ex);
      return false;
    }
  }

  public static boolean isFCoEEnabledMDS(SnmpPeer peer)
  {
    return isFCoEEnabledN7K(peer);
  }

  /**
   * Reads the feature-set operational status for FCOE_SET_INDEX; any failure is logged and gives
   * false.
   */
  public static boolean isFCoEEnabledN7K(SnmpPeer peer)
  {

    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
    SnmpVarBind vb = new SnmpVarBind(new SnmpOID(FCoEConfigurationHelper._cfcFeatureSetOpStatusOid, FCoEConfigurationHelper.FCOE_SET_INDEX));

    pdu.addVar(vb);
    try
    {
      SnmpPDU resp = peer.send(pdu);
      if(resp.getVar(0) == null){
        return false;
      }
      SnmpInt var = (SnmpInt)resp.getVar(0);
      if(var.getValue() != FEATURE_ENABLED) return false;
      return true;
    }
    catch(Exception ex)
    {
      _logger.error("FCoEConfigurationHelper : isFCoEEnabledN7K(), Failed to get the FCoE feature status. Reason :", ex);
      return false;
    }
  }

  /**
   * Every column goes into one SET request, so row creation, bind type, the optional binding and
   * the trunk VSAN lists all travel to the switch together. Exceptions from name lookup or
   * peer.set propagate to the caller.
   */
  public static void cretaeFCoE(SwitchAttrIf selectedSwitch, SnmpPeer peer,
      String interfaceName, List<String> vsans, String vfcName, int vsifIndex, boolean isImplicitBinding)
  throws Exception
  {

    if(_logger.isDebugEnabled())
    {
      _logger.debug("FCoEConfigurationHelper : cretaeFCoE(), Creating the vfc interface "+vfcName+ ", for interface " +interfaceName);
    }

    int portIndex = selectedSwitch.nameToIfIndex(interfaceName);

    // vsifIndex is first converted to a vfc number, and that number is then converted to the
    // multi-part index of the static vfc table.
    int index[] = IfIndexUtil.vfcIndexToVfcTableIndex(IfIndexUtil.ifindexToVfcIndex(vsifIndex));

    SnmpInt ethIfIndex = new SnmpInt(portIndex);

    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
    int[] rowStatusOid = FCoEConfigurationHelper.VFC_ROW_STATUS_OID;

    // The row-status variable is placed first, and the rest of the row's columns follow in the
    // same request.
    pdu.addVar(new SnmpOID(rowStatusOid, index), FCoEConfigurationHelper.INSERT_VALUE);
    // The bind type is always written as 1, whether the binding is explicit or implicit.
    pdu.addVar(new SnmpOID(FCoEConfigurationHelper.VIGLESS_VFC_BIND_TYPE_OID, index), new SnmpInt(1));
    // For an explicit binding, the Ethernet port's ifIndex is written as the bound interface. For
    // an implicit binding, the column is left out and the port index is not used.
    if (!isImplicitBinding)
    {
      SnmpInt bindIfIndex = ethIfIndex;
      pdu.addVar(new SnmpOID(FCoEConfigurationHelper.VIGLESS_VFC_BINDING_IF_OID, index), bindIfIndex);
    }

    // The allowed-VSAN lists are written only on switches that support trunking, and they are
    // indexed by vsifIndex itself, not by the vfc table index.
    if(isVfcTrunkingSupported(selectedSwitch))
    {
      StringBuilder vsanListStr = null;
      // Builds a comma-separated list; for example, ["10","20"] becomes "10,20". An empty list
      // leaves the builder null, and it is then replaced by an empty one below.
      for (String nextVsan:vsans)
      {
        if(vsanListStr == null)
          vsanListStr = new StringBuilder(nextVsan);
        else
          vsanListStr.append(",").append(nextVsan);
      }

      if(vsanListStr == null)
      {
        vsanListStr = new StringBuilder();
      }

      if(_logger.isDebugEnabled())
      {
        _logger.debug("FCoEConfigurationHelper : cretaeFCoE(), Setting the vfc interface "+vfcName + " trunk allowed list to " + vsanListStr.toString());
      }

      byte[] vsanBitmap = SnmpBitmap.parse(vsanListStr.toString(), false);
      SnmpString vsan2Kmap = new SnmpString(vsanBitmap);
      PortInterfaceUtil.getInstance(1);
      // The second bitmap is derived from the first bitmap through PortInterfaceUtil; a null
      // result is treated as an empty byte array so that the trimming below always has input.
      byte[] vsan4Kbitmap =
        PortInterfaceUtil.getVsan4k2(new SnmpOID(_fcIfAllowedVsanList2kOid), vsan2Kmap);

      if (vsan4Kbitmap == null)
      {
        vsan4Kbitmap = new byte[0];
      }

      // Trailing zero bytes are removed from both bitmaps before they are sent.
      vsan4Kbitmap = SnmpBitmap.trimTrailingZero(vsan4Kbitmap);
      vsan2Kmap = new SnmpString(SnmpBitmap.trimTrailingZero(vsan2Kmap.getValue()));

      SnmpString vsan4Kmap = new SnmpString(vsan4Kbitmap);

      pdu.addVar(new SnmpOID(_fcIfAllowedVsanList2kOid, vsifIndex), vsan2Kmap);
      pdu.addVar(new SnmpOID(_fcIfAllowedVsanList4kOid, vsifIndex), vsan4Kmap);
    }

    peer.set(pdu);
  }

  /**
   * A single SET writes the given admin mode, forces ifAdminStatus to up (1) and writes the VSAN.
   * All three are addressed by vsifIndex, and the vsan string is handed to the SnmpInt constructor
   * as it is.
   */
  public static void sendSetAdminStatePdu(SwitchAttrIf selectedSwitch, SnmpPeer peer,
      int vfcAdminMode, String vfcNameStr, int vsifIndex, String vsan) throws SnmpException
  {
    if(_logger.isDebugEnabled())
    {
      _logger.debug("FCoEConfigurationHelper : sendSetAdminStatPdu(), Setting the vfc interface "+vfcNameStr +" admin status as UP .");
    }

    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
    pdu.addVar(new SnmpOID(FCoEConfigurationHelper._fcIfAdminMode, vsifIndex), new SnmpInt(vfcAdminMode));
    pdu.addVar(new SnmpOID(FCoEConfigurationHelper._ifAdminStatus, vsifIndex), new SnmpInt(FCoEConfigurationHelper.INTERFACE_STATUS_UP));
    pdu.addVar(new SnmpOID(FCoEConfigurationHelper._vsanIfVsanOid, vsifIndex), new SnmpInt(vsan));

    peer.set(pdu);
  }
  
  
  /**
   * All five columns share the row index vsanId and are sent in one SET. A null vsanId throws
   * NullPointerException when intValue is called.
   */
  public static void createVsan(SnmpPeer peer, Integer vsanId) 
  		throws SnmpException
  {
      if(_logger.isDebugEnabled())
      {
          _logger.debug("FCoEConfigurationHelper : createVsan(), Creating VSAN "+ vsanId + ".");
      }
	  
	  // The OIDs are looked up on every call rather than stored in static fields.
	  int[] _vsanRowStatusOid = MibNode.get("vsanRowStatus").getOid();  //Row Status
	  int[] _vsanLoadBalancingTypeOid = MibNode.get("vsanLoadBalancingType").getOid(); //Load Balancing Type 
	  // none = 1, src-id/dst-id = 2, src-id/dst-id/OX-ID = 3
	  // (default 2)
	  int[] _vsanInterOperValueOid = MibNode.get("vsanInterOperValue").getOid(); // interOperMode = mode1/default
	  // mode 1 = 0 
	  // (default 0)
	  int[] _vsanAdminStateOid = MibNode.get("vsanAdminState").getOid(); // admin state = up/down
	  // up = 1, down = 2
	  // (default 1)
	  int[] _vsanInorderDeliveryOid = MibNode.get("vsanInorderDelivery").getOid(); // Enable = 1, disable = 2 default
	  // (default 2)
	  
	  VarBindList varList = new VarBindList();
	  // The values written are: row status 4, load balancing 2, interop 0, admin state 1 and
	  // in-order delivery 2. Apart from row status, each matches the default noted in the comments
	  // above.
	  varList.add(_vsanRowStatusOid, vsanId.intValue(), new SnmpInt(4));
	  //row status creatAndGo(4)
	  varList.add(_vsanLoadBalancingTypeOid, vsanId.intValue(), new SnmpInt(2));
	  varList.add(_vsanInterOperValueOid, vsanId.intValue(), new SnmpInt(0));
	  varList.add(_vsanAdminStateOid, vsanId.intValue(), new SnmpInt(1));
	  varList.add(_vsanInorderDeliveryOid, vsanId.intValue(), new SnmpInt(2));
	  
      SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);
      pdu.setIgnoreSetCount(true);
      peer.set(pdu);
  }  
  

  /**
   * If the verification call throws, its exception propagates before the port is touched.
   * Otherwise the port is flapped, and the method returns true whenever no exception occurs.
   */
  public static boolean checkDeviceConfiguration(SwitchAttrIf selectedSwitch, SnmpPeer peer,
      FCoEConfigCommandsIf fcoeCmdObj, String interfaceName, List<String> vlanNo,
      boolean isNPVEnabled, String memberOfPortChannelName) throws Exception
  {
    if(_logger.isDebugEnabled())
    {
      _logger.debug("FCoEConfigurationHelper : checkDeviceConfiguration(), Checking the ethernet configuration on switch "+selectedSwitch.getName()+ " port " +interfaceName+".");
    }

    // The trunking-support flag tells the verification step which interface configuration the
    // switch can accept.
    fcoeCmdObj.verifyInterfaceConfig(interfaceName, vlanNo, isNPVEnabled, FCoEConfigurationHelper.isVfcTrunkingSupported(selectedSwitch), memberOfPortChannelName);

    //flap the interface.
    MibNode adminStatusMib = MibNode.get("ifAdminStatus");
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
    new VarBindList());
    int portIndex = selectedSwitch.nameToIfIndex(interfaceName);
    pdu.addVar(new SnmpOID(adminStatusMib.getOid(), portIndex),
        new SnmpInt(FCoEConfigurationHelper.INTERFACE_STATUS_DOWN));
    // Down and up are sent as two separate SETs so that the port actually goes down before it is
    // raised again. If the second SET fails, the port stays down and the exception propagates.
    peer.set(pdu);

    pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
        new VarBindList());
    pdu.addVar(new SnmpOID(adminStatusMib.getOid(), portIndex),
        new SnmpInt(FCoEConfigurationHelper.INTERFACE_STATUS_UP));
    peer.set(pdu);

    return true;
  }

}
