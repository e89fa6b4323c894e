/*
 * Turns the zoning wizard's choices into queued SNMP set lists, matching switch CLI text and a
 * plain-language summary. buildPortPropertiesChangeVbl handles per-port VSAN moves, descriptions
 * and admin state. buildChangedDataVbl drives the zoning path in a fixed order: it clears flagged
 * zone databases, turns off permit default-zone policy, then hands off to buildChangedVsanCommands
 * and builEditedVsanCommands. Those two call buildNewZoneVblCmds for each zone and
 * getZoneZonesetMembersList to keep the zoneset member bitmap and its varbinds in step. Activation
 * and deactivation are only queued as tasks; buildActDeactivationActions later turns them into
 * ZoneAction objects. Callers own the output lists and buffers, which are appended in order.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.mds.zm.AbstractZone;
import com.cisco.dcbu.lib.mds.zm.DefaultZoneAttributes;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.VsanOb;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAction;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberFormat;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DmZoneCmdBuilder {
   
   /**
    * Each OID is looked up once by MIB name when the class loads; VarBindList.add later pairs it
    * with a row index such as a VSAN id, an ifIndex or a compound zone index.
    */
   static final int[] ZONE_CLEAR_VSAN = MibNode.get("zoneDbClearDb").getOid();
   static final int[] ZONESET_NAME = MibNode.get("zoneSetName").getOid();
   static final int[] ZONE_NAME = MibNode.get("zoneName").getOid();
   static final int[] ZONE_MEMBER_FORMAT = MibNode.get("zoneMemberFormat").getOid();
   static final int[] ZONE_MEMBER_ID = MibNode.get("zoneMemberID").getOid();
   static final int[] PORT_DESCRIPTION = MibNode.get("ifAlias").getOid();
   static final int[] PORT_VSAN = MibNode.get("vsanIfVsan").getOid();
   static final int[] PORT_ADMIN_STATE = MibNode.get("ifAdminStatus").getOid();
   static final int[] VSAN_ROW_STATUS = MibNode.get("vsanRowStatus").getOid();
   static final int[] DEF_ZONE_ROW_STATUS = MibNode.get("zoneDefaultZoneBehaviour").getOid();
   
   //VSANs with a higher id are skipped when building zoning changes
   static final int MAX_VSAN_ID = 4093;
   /**
    * Indent put before each detail line of the summary text, under its section or VSAN heading.
    */
   static final String SPACE = "   ";
   
   /**
    * Only static builders, so no instances are made.
    */
   private DmZoneCmdBuilder(){}

   /**
    * Build VBL's for port modifications - vsan additions and port property changes FC port alias, admin status
    * @param vsanMap
    * @param vblData
    * @param vsanList
    * @param cliCmdbuf
    * @param textBuf
    */
   static void buildPortPropertiesChangeVbl(HashMap vsanMap, ArrayList vblData, ArrayList vsanList, StringBuffer cliCmdbuf, StringBuffer textBuf)
   {
      // One list for all ports means the VSAN creations, moves and property changes are sent as a
      // single set, in the order they were added.
      VarBindList vbl = new VarBindList();
      StringBuffer buf = new StringBuffer();
      StringBuffer changedVsanBuf = new StringBuffer();
      StringBuffer portStateBuf = new StringBuffer();
      StringBuffer portDescBuf = new StringBuffer();
      //List of created VSANs
      ArrayList vsansSetForCreation = new ArrayList();
      
      //((FC Port Index) Key , (Port Alias, Admin Status, VSAN ID) Value)
      for(Iterator itr = vsanMap.entrySet().iterator(); itr.hasNext();)
      {
         Map.Entry obEntry = (Map.Entry) itr.next();
         int ifIndex = ((Integer) obEntry.getKey()).intValue();
         String interfaceString= Discover.getRoot().ifIndexToName(ifIndex);
         String portName = DmZoneWizard.getShortenedIfIndex2Name(Discover.getRoot(), ifIndex);
         Object[] portData = (Object[]) obEntry.getValue();
                  
         // A non-null VSAN id means the port moves to that VSAN.
         if(portData[2] != null)
         {
            int vsanId = ((Integer)portData[2]).intValue();
            //See if VSAN is already set for creation in this loop.
            if(VsanOb.findVsanOb(vsanId, vsansSetForCreation) == null 
               && VsanOb.findVsanOb(vsanId, vsanList) == null) //Make sure VSAN is not already created
            {
               //Create a VSAN
               vbl.add(VSAN_ROW_STATUS, vsanId, new SnmpInt(4));
               vsansSetForCreation.add(new VsanOb(vsanId, "Vsan" + vsanId));
               buf.append("Create VSAN with ID " + vsanId + "\n");
            }
            // The VSAN create row is added before this membership row in the same list, so a new
            // VSAN exists before any port is assigned to it. vsansSetForCreation makes sure two
            // ports moved to the same new VSAN create it only once.
            vbl.add(PORT_VSAN, ifIndex, new SnmpInt(vsanId));
            // CLI always sends "vsan N" before the interface line, even for an existing VSAN, so
            // the CLI text does not depend on vsanList.
            cliCmdbuf.append("conf t\n");
            cliCmdbuf.append("vsan database\n");
            cliCmdbuf.append("vsan " + ((Integer)portData[2]).intValue() + "\n");
            cliCmdbuf.append("vsan " + ((Integer)portData[2]).intValue() + " interface " + interfaceString+ "\n");
            cliCmdbuf.append("end\n");
            changedVsanBuf.append(SPACE + "Change: Port " + portName + " to VSAN " + ((Integer)portData[2]).intValue() + "\n");
         }
         
         //No property changes, skip to the next port
         if(portData[1] == null && (portData[0] == null || portData[0].toString().length() <= 0))
         {
            continue;
         }
         // Reached only when the alias is non-empty or an admin state is given. An empty alias
         // string counts as no change, so an alias is never cleared this way.
         cliCmdbuf.append("conf t\n");
         cliCmdbuf.append("interface " + interfaceString+ "\n");
         if(portData[0] != null && portData[0].toString().length() > 0)
         {
            vbl.add(PORT_DESCRIPTION, ifIndex, new SnmpString(portData[0].toString()));
            buf.append("Set Port " + portName + " desription " + portData[0] + "\n");
            cliCmdbuf.append("switchport description " + portData[0] + "\n");
            portDescBuf.append(SPACE + "Port " + portName + ":" + portData[0] + "\n");
         }
         if(portData[1] != null)
         {
            // Uses IF-MIB ifAdminStatus values, where 1 is up and 2 is down.
            vbl.add(PORT_ADMIN_STATE, ifIndex, new SnmpInt((Boolean)portData[1] == Boolean.TRUE ? 1 : 2));
            buf.append(((Boolean)portData[1] == Boolean.TRUE ? "Enable" : "Disable") + " Port " + Discover.getRoot().ifIndexToName(ifIndex) + "\n");
            // Enable turns into "no shutdown" and disable into " shutdown".
            cliCmdbuf.append((((Boolean)portData[1]).booleanValue() ? "no" : "") + " shutdown\n");
            portStateBuf.append(SPACE + (((Boolean)portData[1]).booleanValue() ? "Enable " : "Disable") + " port " + portName + "\n");
         }
         cliCmdbuf.append("end\n");
      } 
      // Section headings are written only when that section has lines, in the fixed order VSAN
      // membership, port state, description.
      if(changedVsanBuf.length() > 0)
      {
         textBuf.append("VSAN Membership:\n");
         textBuf.append(changedVsanBuf);
      }
      if(portStateBuf.length() > 0)
      {
         textBuf.append("Port State:\n");
         textBuf.append(portStateBuf);
      }
      if(portDescBuf.length() > 0)
      {
         textBuf.append("Port Description:\n");
         textBuf.append(portDescBuf);
      }
      // When no port changed, no entry is added, so the caller never gets an empty set request.
      if(vbl.size() > 0)
      {
         vblData.add(new Object[]{vbl, buf});
      }
   }
   
  /**
    * Classify Vsans that are changed(checked) inside the wizard thru vsanChangeMap. This is different from VSAN deletion.
    * The zone database of the VSAN is cleared and a new zoneset with the new zones is created and activated.
    * @param vsanChangeMap
    * @param swWwn
    * @param vblChange
    * @param zoneInformation 
    * @param zoneActDeactTasks
    */
   private static void buildChangedVsanCommands(HashMap vsanChangeMap, byte[] swWwn, 
                                                                            ArrayList vblChange, HashMap zoneInformation, ArrayList zoneActDeactTasks,  StringBuffer cliCmdbuf, HashMap textBufMap, StringBuffer actDeactBuf)
   {
      //((VSAN ID) Key , (List of port pairs) Value)
      for(Iterator itr = vsanChangeMap.entrySet().iterator(); itr.hasNext();)
      {
         // Each key is a VSAN id whose zoning is rebuilt from scratch. The value is the list of
         // port pairs to zone, each pair being {ifIndex, ifIndex, label or null, label or null}.
         Map.Entry obEntry = (Map.Entry) itr.next();
         Integer vsanIndex = (Integer)obEntry.getKey();
         int vsanId = vsanIndex.intValue();
         
         //Skip VSAN ids above the maximum
         if(vsanId > MAX_VSAN_ID)
         {
            continue;
         }
         
         // A zoneInformation value is an array. Here [1] is the active zoneset, [2] the configured
         // zoneset, [3] the DmZoneAction, [4] a Boolean that marks the zone database for clearing,
         // and [5] the default-zone attributes.
         Object[] zns = (Object[]) zoneInformation.get(vsanIndex);
         DmZoneAction znAct = zns != null ? (DmZoneAction) zns[3] : null;
         
         ArrayList portData = (ArrayList)obEntry.getValue();
         VarBindList subCmdList = new VarBindList();
         // The clear is queued before any zoneset or zone rows, so the new objects are not wiped
         // out by it.
         subCmdList.add(ZONE_CLEAR_VSAN, vsanId, new SnmpInt(1));
         vblChange.add(new Object[]{subCmdList, "Cleared Zones of VSAN " + vsanId});
         cliCmdbuf.append("end \n");
         cliCmdbuf.append("clear zone database vsan " + vsanIndex.intValue() + "\n");
         
         StringBuffer newZoneBuffer = new StringBuffer();
         
         // If the port list is null or empty, the VSAN is only cleared, and deactivated if it had
         // an active zoneset.
         if(portData != null && portData.size() != 0)
         {
            //ZONESET Name
            String zonesetName = "ZONESET_V" + vsanId ;

            //Creating the ZONESET
            int[] zstIndex = new int[]{vsanId, 1};
            // Row status 4 is SNMP RowStatus createAndGo. The generated zoneset always uses index
            // 1 within the VSAN.
            subCmdList = new VarBindList();
            subCmdList.add(ZoneSet.ZONESET_ROW_STATUS_OID, zstIndex, new SnmpInt(4));
            subCmdList.add(ZONESET_NAME, zstIndex, new SnmpString(zonesetName));
            vblChange.add(new Object[]{subCmdList, "Created zoneset " + zonesetName });

            cliCmdbuf.append("config t\n");
            cliCmdbuf.append("zoneset name " + zonesetName + " vsan " + vsanIndex.intValue() + "\n");
            
            for(int p = 0;p < portData.size(); p++)
            {
               Object[] portS = (Object[])portData.get(p);
               // Zone ids are p + 1, and existing zones are ignored (true) because the database
               // was just cleared. For 3 pairs this makes zones 1, 2 and 3.
               buildNewZoneVblCmds(vblChange, portS, vsanIndex.intValue(), (p + 1),  swWwn, znAct, cliCmdbuf, true, newZoneBuffer);
            }
            
            //Add the description of the new zones to the VSAN's summary text
            if(newZoneBuffer.length() > 0)
            {
               // Adds to any text already stored for this VSAN, such as the default-zone note, so
               // both appear under one VSAN heading.
               StringBuffer theBuf = (StringBuffer) textBufMap.get(vsanIndex);
               if(theBuf != null)
                  theBuf.append(newZoneBuffer);
               else
                  theBuf = newZoneBuffer;
               
               textBufMap.put(vsanIndex, theBuf);
            }
            
            //Add Zoneset members
            VarBindList znCmdList = new VarBindList();
            // Starts as an all-zero 8 KB bitmap because the cleared VSAN has no zoneset members
            // yet.
            byte[] memClone = new byte[8 * 1024];
            for(int p = 0;p < portData.size(); p++)
            {
               // The first call fills the empty znCmdList with one varbind per bitmap segment.
               // Later calls only replace the segment that holds the new bit. For pairs 1 to 3 all
               // bits fall in the first segment.
               memClone = getZoneZonesetMembersList(znCmdList, zstIndex, memClone, (p + 1));
            }
            if(znCmdList.size() > 0)
               vblChange.add(new Object[]{znCmdList, "Added Zone to Zoneset " + zonesetName});
            
            //Activate the zoneset
            zoneActDeactTasks.add(new Object[]{zonesetName, Boolean.TRUE, new int[]{vsanId, 1}, znAct});
            cliCmdbuf.append("end\n");
            actDeactBuf.append("zoneset activate name " + zonesetName + " vsan "  + vsanIndex.intValue() + "\n");
         }
         else if(zns != null && zns[1] != null)
         {
            //Classify for zone deactivation
            zoneActDeactTasks.add(new Object[]{((ZoneSet)zns[1]).getZoneName(), Boolean.FALSE, new int[]{vsanId, -1}, znAct});
            // With no pairs left but a zoneset active before, deactivation is queued under the
            // active zoneset's name, with zoneset index -1.
            actDeactBuf.append("no zoneset activate vsan "  + vsanIndex.intValue() + "\n");
         }
      }
   }

   /**
    * edit Vsan is different VSAN deletion.Edited Vsan is classified for zone deletion and creation of new zones.
    * @param changeMap
    * @param swWwn
    * @param vblChange
    * @param zoneInformation
    * @param zoneActDeactTasks
    * @return zoneSet Vbl created for the new zones
    */
   private static HashMap builEditedVsanCommands(HashMap changeMap, byte[] swWwn, ArrayList vblChange, HashMap zoneInformation, 
                                                                        ArrayList zoneActDeactTasks, StringBuffer cliCmdbuf, HashMap textBufMap,
                                                                        StringBuffer actDeactBuf)
   {
      //Key - VSAN ID, Value - (Zoneset name, Vbl for zoneset members)
      HashMap vsanZoneSetMap = new HashMap();
      //((VSAN ID) Key , (Delete Zones, New Zones, Deleted Zone Members) Value)
      for(Iterator itr = changeMap.entrySet().iterator(); itr.hasNext();)
      {
         // Each key is a VSAN whose existing zoning is changed in place rather than rebuilt. Each
         // VSAN id comes once from changeMap, so vsanZoneSetMap is filled for it within this call.
         Map.Entry obEntry = (Map.Entry) itr.next();
         Integer vsanIndex = (Integer)obEntry.getKey();
         int vsanId =  vsanIndex.intValue();
         
         //Skip VSAN ids above the maximum
         if(vsanId > MAX_VSAN_ID)
         {
            continue;
         }
         
         Object[] zns = (Object[]) zoneInformation.get(vsanIndex);
         DmZoneAction znAct = zns != null ? (DmZoneAction) zns[3] : null;
         Object[] theChangeData = (Object[]) obEntry.getValue();
                  
         // theChangeData is {zones to delete, new port pairs, descriptions of deleted pairs}. All
         // three lists are read without null checks.
         ArrayList deleteZoneList = (ArrayList)theChangeData[0];
         VarBindList znCmdList = new VarBindList();
         Object[] zonesetAndList = (Object[]) vsanZoneSetMap.get(vsanIndex);
         StringBuffer ZoneBuffer = new StringBuffer();
         byte[] memClone = new byte[8 * 1024];
         // Starts from the configured zoneset's members unless the database is marked for clearing
         // ([4] TRUE). In that case the old zoneset is gone, and the name falls back to ZONESET_V
         // plus the VSAN id.
         if(zns != null && zns[2] != null && zns[4] != Boolean.TRUE)
         {
            byte[] memZnst = ((ZoneSet)zns[2]).getMembers();
            System.arraycopy(memZnst, 0, memClone, 0, memZnst.length);
         }

         //ZONESET Name
         String zonesetName = zns != null && zns[2] != null && zns[4] != Boolean.TRUE ? ((ZoneSet)zns[2]).getZoneName() : "ZONESET_V" + vsanIndex.intValue();
         
         //Handling of deletion
         for(int zn = 0; zn < deleteZoneList.size(); zn++)
         {
            //Destroy the zone row and clear its bit in the zoneset member bitmap
            znCmdList.add(Zone.ZONE_ROW_STATUS_OID, ((Zone)deleteZoneList.get(zn)).getSnmpIndex(), new SnmpInt(6));
            AbstractZone.testBit(memClone, ((Zone)deleteZoneList.get(zn)).getZoneIndex(), false);
            SnmpString.clearBit(memClone, ((Zone)deleteZoneList.get(zn)).getZoneIndex());
            // Row status 6 is SNMP RowStatus destroy. Each deleted zone also gets its own conf
            // t/no zone/end CLI block.
            cliCmdbuf.append("conf t\n");
            cliCmdbuf.append("no zone name " + ((Zone)deleteZoneList.get(zn)).getZoneName() + " vsan " + vsanIndex +"\n");
            cliCmdbuf.append("end\n");
         }
         // All zone deletions for the VSAN go out as one set, placed ahead of any new zone rows.
         if(znCmdList.size() > 0)
            vblChange.add(new Object[]{znCmdList, "Deleted Zone(s) "  + deleteZoneList});

         //Describe the deleted zones in the summary text
         ArrayList deleteZoneListMembers = (ArrayList)theChangeData[2];
         for(int zn = 0; zn < deleteZoneListMembers.size(); zn++)
         {
            // Each entry is {ifIndex, ifIndex, label or null, label or null}, and is only used for
            // the summary text.
            Object[] portSOb = (Object[]) deleteZoneListMembers.get(zn);
            int[] portS = new int[]{((Integer)portSOb[0]).intValue(), ((Integer)portSOb[1]).intValue()};
            ZoneBuffer.append(SPACE + "Delete Zone: Port " + DmZoneWizard.getShortenedIfIndex2Name(Discover.getRoot(), portS[0]) 
                                    + (portSOb[2] != null ? "("+portSOb[2] +")" : "") 
                                    +" to Port " + DmZoneWizard.getShortenedIfIndex2Name(Discover.getRoot(), portS[1])
                                    + (portSOb[3] != null ? "("+portSOb[3] +")" : "") 
                                    + "\n");
         }
         
         //Handling of creation of new zones
         ArrayList newZoneList = (ArrayList)theChangeData[1];
         // Zoneset creation and member updates happen only when zones are added. Deletions alone
         // are handled by the full bitmap rewrite below.
         if(newZoneList.size() > 0)
         {
            VarBindList subCmdList = new VarBindList();
            int[] zstIndex = new int[]{vsanId, 1};
            
            // A new zoneset row is created only when no configured zoneset is kept and the action
            // object does not already know a zoneset of that name.
            if(zonesetAndList == null || !zonesetAndList[0].equals(zonesetName))
            {
               if( (zns == null || zns[2] == null || zns[4] == Boolean.TRUE) 
                                          && (znAct == null || znAct.findZoneSet(zonesetName) == null)) //Make sure no ConfigZoneSets
               {
                  //Creating the ZONESET
                  subCmdList.add(ZoneSet.ZONESET_ROW_STATUS_OID, zstIndex, new SnmpInt(4));
                  subCmdList.add(ZONESET_NAME, zstIndex, new SnmpString(zonesetName));
                  vblChange.add(new Object[]{subCmdList, "Created Zoneset " + zonesetName});
               }
            }
                        
            cliCmdbuf.append("conf t\n");
            cliCmdbuf.append("zoneset name " + zonesetName + " vsan " + vsanIndex.intValue() + "\n");
            // Without an earlier entry, a fresh list is used. Its first getZoneZonesetMembersList
            // call then writes every segment of the bitmap, with the deletions already cleared.
            znCmdList = zonesetAndList != null? (VarBindList)zonesetAndList[1] : new VarBindList();
            for(int zn = 0; zn < newZoneList.size(); zn++)
            {
               Object[] portS = (Object[]) newZoneList.get(zn);
               
               // Zone ids come from the action object's free-id lookup when there is one, and
               // otherwise from 1, 2, 3 in list order.
               int znIndex = znAct != null ? znAct.getNextAbstractZoneId(zn) : zn + 1;
                              
               // The index returned is the one really used. A zone already present under the
               // generated name keeps its own index, so the zoneset bit set next is that zone's
               // bit.
               znIndex = buildNewZoneVblCmds(vblChange, portS, vsanIndex.intValue(), znIndex, swWwn, znAct, cliCmdbuf, false, ZoneBuffer);
               memClone = getZoneZonesetMembersList(znCmdList, zstIndex,memClone, znIndex);
            }
            cliCmdbuf.append("end\n");
            
            vsanZoneSetMap.put(vsanIndex, new Object[]{zonesetName, znCmdList});
            //Add Zoneset members
            if(znCmdList.size() > 0)
               vblChange.add(new Object[]{znCmdList, "Added Zone to Zoneset " + zonesetName});
         }
         
         //Send the updated zoneset member bitmap when zones were only deleted
         if(newZoneList.size() == 0 && deleteZoneList.size() > 0 && zns != null && zns[2] != null && zns[4] != Boolean.TRUE)
         {
            VarBindList zsMemList = new VarBindList();
            // After deletions alone, the whole bitmap is written back to the existing zoneset's
            // index, one varbind per segment, so the cleared bits reach the switch.
            byte[][] segregatedMem = ZoneSet.getZonesetZoneMembersAsByteArray(memClone);
            for(int i = 0; i < segregatedMem.length; i++)
            {
               zsMemList.add(MibNode.get(ZoneSet.ZONESET_VARS[i + 1]).getOid(), ((ZoneSet)zns[2]).getSnmpIndex(), new SnmpString(SnmpBitmap.trimTrailingZero(segregatedMem[i])));
            }
            vblChange.add(new Object[]{zsMemList, "Updated members of Zoneset " + zonesetName});
         }
         //Activate if any more zones remaining
         //Deactivate zoneset
         boolean activate = ((znAct != null ? znAct.getAvailableZones().size() : 0) + newZoneList.size() - deleteZoneList.size()) > 0;
         // The VSAN stays active while known zones plus added zones minus deleted zones is above
         // 0. For example 2 + 0 - 2 = 0 gives deactivation, and that is queued only if a zoneset
         // was active.
         if(activate || (!activate && zns != null && zns[1] != null))
         {
            //Classify for zoneset activation or deactivation
            zoneActDeactTasks.add(new Object[]{zonesetName, Boolean.valueOf(activate), new int[]{vsanId, 1}, znAct});
            if(activate)
            {
               actDeactBuf.append("zoneset activate name " + zonesetName + " vsan "  + vsanIndex.intValue() + "\n");
            }
            else
            {
               // On deactivation the configured zoneset is also destroyed (RowStatus 6), after the
               // zone deletions queued above.
               if(zns[2] != null)
               {
                  VarBindList znstCmdList = new VarBindList();
                  znstCmdList.add(ZoneSet.ZONESET_ROW_STATUS_OID, ((ZoneSet)zns[2]).getSnmpIndex(), new SnmpInt(6));
                  vblChange.add(new Object[]{znstCmdList, "Deleted Zoneset " + zonesetName});
                  cliCmdbuf.append("conf t\n");
                  cliCmdbuf.append("no zoneset name " + zonesetName + " vsan " + vsanIndex + "\n");
                  cliCmdbuf.append("end\n");
               }
               actDeactBuf.append("no zoneset activate name " + zonesetName + " vsan "  + vsanIndex.intValue() + "\n");
            }
         }
         
         // Delete and add lines are written after any text already stored for this VSAN.
         if(ZoneBuffer.length() > 0)
         {
            StringBuffer vsanBuff = (StringBuffer) textBufMap.get(vsanIndex);
            if(vsanBuff == null)
               vsanBuff = new StringBuffer();
            
            vsanBuff.append(ZoneBuffer);
            textBufMap.put(vsanIndex, vsanBuff);
         }
      }
      return vsanZoneSetMap;
   }

   /**
    * Creates the ZoneSet creation , updation and deactivation [Overall Method for buildining zoning changes]
    * @param vsanChangeMap
    * @param changeMap
    * @param swWwn
    * @param vblChange
    * @param zoneInformation
    * @param zoneActDeactTasks
    */
   static void buildChangedDataVbl(HashMap vsanChangeMap, HashMap changeMap, byte[] swWwn, 
                                                      ArrayList vblChange, HashMap zoneInformation, ArrayList zoneActDeactTasks,
                                                      StringBuffer cliCmdbuf, StringBuffer textBuf)
   {
      // Activation and deactivation CLI lines are held here and appended after all config
      // commands, so they run last.
      StringBuffer actDeactBuf = new StringBuffer();
      //Iterate over all VSANs whose zones are to be cleared; if the VSAN is not part of vsanChangeMap
      //clear its zone database, and if it is not part of either map deactivate its active zoneset
      for(Iterator itr = zoneInformation.entrySet().iterator(); itr.hasNext();)
      {
         // First pass: VSANs marked for clearing ([4] TRUE). Those in vsanChangeMap are skipped,
         // because buildChangedVsanCommands clears them itself and would otherwise clear them
         // twice.
         Map.Entry obEntry = (Map.Entry) itr.next();
         Integer vsanIndex = (Integer)obEntry.getKey();
         int vsanId = vsanIndex.intValue();
         
         //Skip VSAN ids above the maximum
         if(vsanId > MAX_VSAN_ID)
         {
            continue;
         }
         
         Object[] zns = (Object[]) zoneInformation.get(vsanIndex);
         if(zns != null && zns[4] == Boolean.TRUE)
         {
            if(vsanChangeMap.get(vsanIndex) == null)
            {
               VarBindList subCmdList = new VarBindList();
               subCmdList.add(ZONE_CLEAR_VSAN, vsanId, new SnmpInt(1));
               vblChange.add(new Object[]{subCmdList, "Cleared Zones of VSAN " + vsanId});
               cliCmdbuf.append("end \n");
               cliCmdbuf.append("clear zone database vsan " + vsanIndex.intValue() + "\n");
            }
 
            if(zns[1] != null && vsanChangeMap.get(vsanIndex) == null && changeMap.get(vsanIndex) == null)
            {
               zoneActDeactTasks.add(new Object[]{((ZoneSet)zns[1]).getZoneName(), Boolean.FALSE, new int[]{vsanId, -1}, (DmZoneAction) zns[3]});
               // The VSAN is cleared with no rebuild or edit from either map, so any active
               // zoneset is queued for deactivation.
               cliCmdbuf.append("config t\n");
               actDeactBuf.append("no zoneset activate vsan "  + vsanIndex.intValue() + "\n");
            }
         }
      }
      
      //Key - VSAN ID, Value - summary text of the changes for that VSAN
      HashMap vsanZoneBufMap = new HashMap(); 
      //Iterate over all VSANs and turn off the permit default zone policy where it is set
      for(Iterator itr = zoneInformation.entrySet().iterator(); itr.hasNext();)
      {
         Map.Entry obEntry = (Map.Entry) itr.next();
         Integer vsanIndex = (Integer)obEntry.getKey();
         int vsanId = vsanIndex.intValue();
         
         //Skip VSAN ids above the maximum
         if(vsanId > MAX_VSAN_ID)
         {
            continue;
         }
         
         // Second pass, over every VSAN up to MAX_VSAN_ID, so the default-zone change is queued
         // after all clears.
         Object[] zns = (Object[]) zoneInformation.get(vsanIndex);
         
         if(zns != null)
         {
            DefaultZoneAttributes defAttributes = (DefaultZoneAttributes)zns[5];
            // Only VSANs whose default zone currently permits traffic get a set and a CLI "no zone
            // default-zone permit". The summary opens that VSAN's text with a do-not-permit line.
            if(defAttributes != null && defAttributes.isPermitDefaultPolicy())
            {
               VarBindList subCmdList = new VarBindList();
               subCmdList.add(DEF_ZONE_ROW_STATUS, vsanId, new SnmpInt(2));
               vblChange.add(new Object[]{subCmdList, "Set Default Zone property to Permit for VSAN " + vsanId});
               cliCmdbuf.append("conf t\n");
               cliCmdbuf.append("no zone default-zone permit vsan " + vsanId + "\n");
               cliCmdbuf.append("end\n");
               vsanZoneBufMap.put(vsanIndex, new StringBuffer("Do not permit default" + " device communication." + "\n"));
            }
         }
      }
      
      // Order matters: rebuilt VSANs are handled before edited ones, and both add to
      // vsanZoneBufMap, which is printed as one block per VSAN afterwards.
      buildChangedVsanCommands(vsanChangeMap, swWwn, vblChange, zoneInformation, zoneActDeactTasks,  cliCmdbuf, vsanZoneBufMap, actDeactBuf);
      builEditedVsanCommands(changeMap, swWwn, vblChange, zoneInformation, zoneActDeactTasks, cliCmdbuf, vsanZoneBufMap, actDeactBuf);
      for(Iterator itr = vsanZoneBufMap.entrySet().iterator(); itr.hasNext();)
      {
         Map.Entry obEntry = (Map.Entry) itr.next();
         textBuf.append("VSAN " + obEntry.getKey() + ":" + "\n");
         textBuf.append(obEntry.getValue());
      }
      // All activation lines end up in a final conf t block.
      cliCmdbuf.append("\nconf t\n"+actDeactBuf);
   }
   
   /**
    * Queues the zone row and its two interface members for one port pair, writes the matching CLI,
    * and adds one summary line. It returns the zone index used. Member ids are 1 and 2 for a new
    * zone. For an existing zone they are free ids from znAct, and usedIndices goes 0 then 1 so the
    * second member asks for a different id.
    */
   private static int buildNewZoneVblCmds(ArrayList znCmdList, Object[] portSOb, int vsanIndex, int zoneIndex, byte[] swWwn, DmZoneAction znAct, StringBuffer cliCmdbuf, boolean ignoreExistingZone, StringBuffer textBuf)
   {
      Object[] portSOb1 = portSOb;
      int[] portS = new int[] {((Integer)portSOb1[0]).intValue(), ((Integer)portSOb1[1]).intValue()};
      // The name is built only from the card and short names of both ports plus the VSAN id, so
      // the same pair in the same VSAN always gives the same name. This is how an existing zone is
      // found again.
      String zoneName = "Z_FC" + DmZoneWizard.getIfIndex2Card(Discover.getRoot(), portS[0]) 
                                                                                + "_" + DmZoneWizard.getShortenedIfIndex2Name(Discover.getRoot(), portS[0])
                                                                                + "_FC" + DmZoneWizard.getIfIndex2Card(Discover.getRoot(), portS[1])
                                                                                + "_" + DmZoneWizard.getShortenedIfIndex2Name(Discover.getRoot(), portS[1])
                                                                                + "_V" + vsanIndex;
      // With ignoreExistingZone set, or without an action object, the zone is always treated as
      // new.
      Zone existingZone = ignoreExistingZone ? null : (znAct != null ? znAct.findZone(zoneName) : null);
      
      VarBindList vbl = new VarBindList();
      int zoneSnmpIndex = existingZone == null ? zoneIndex : existingZone.getZoneIndex();
      
      int[] znIndex = new int[]{vsanIndex, zoneSnmpIndex};
      // Only a new zone gets create (RowStatus 4) and name rows. An existing zone only gets its
      // missing members.
      if(existingZone == null) //The zone is not already configured
      {
         vbl.add(Zone.ZONE_ROW_STATUS_OID, znIndex, new SnmpInt(4));
         vbl.add(ZONE_NAME, znIndex, new SnmpString(zoneName));
      }
      //Add zone members - one interface member of format 6 for each of the two ports
      cliCmdbuf.append("zone name " + zoneName +"\n");
      
      // Members use format 6, with ids built from the ifIndex and the switch WWN.
      byte[] portId1 = ZoneMemberFormat.buildSwitchInterfacememberId(6, portS[0], swWwn);
      boolean zoneMemExists = (znAct != null && existingZone != null) && znAct.containsIfZoneMember(existingZone, portId1, 6);
      int usedIndices = 0;
      
      // The fourth index part is the member id. The free-id lookup is used only when the zone
      // exists and this member is missing, and otherwise 1 is used.
      int[] zMemIndex = new int[]{vsanIndex, 1, zoneSnmpIndex, (!zoneMemExists && existingZone != null) ? znAct.getNextZoneMemberId(1, zoneSnmpIndex, usedIndices++) : 1};
      String stringIndex1 = "";
      String stringIndex2 = "";
      if(zoneMemExists == false)
      {
         vbl.add(ZoneMember.ZONE_MEMBER_ROW_STATUS_OID, zMemIndex, new SnmpInt(4));
         vbl.add(ZONE_MEMBER_FORMAT, zMemIndex, new SnmpInt(6));
         
         vbl.add(ZONE_MEMBER_ID, zMemIndex, new SnmpString(portId1));
         stringIndex1 = Discover.getRoot().ifIndexToName(portS[0]);
         cliCmdbuf.append("member interface " + stringIndex1 + "\n");
      }

      byte[] portId2 = ZoneMemberFormat.buildSwitchInterfacememberId(6, portS[1], swWwn);
      zoneMemExists = (znAct != null && existingZone != null) && znAct.containsIfZoneMember(existingZone, portId2, 6);
      
      zMemIndex = new int[]{vsanIndex, 1, zoneSnmpIndex, (!zoneMemExists && existingZone != null) ? znAct.getNextZoneMemberId(1, zoneSnmpIndex, usedIndices++) : 2};
      if(zoneMemExists == false)
      {
         vbl.add(ZoneMember.ZONE_MEMBER_ROW_STATUS_OID, zMemIndex, new SnmpInt(4));
         vbl.add(ZONE_MEMBER_FORMAT, zMemIndex, new SnmpInt(6));
         
         vbl.add(ZONE_MEMBER_ID, zMemIndex, new SnmpString(portId2));
         stringIndex2 = Discover.getRoot().ifIndexToName(portS[1]);
         cliCmdbuf.append("member interface " + stringIndex2 + "\n");
      }
    
      // When both members already exist in an existing zone, no set entry is queued, but the zone
      // name and summary lines are still written.
      if(vbl.size() > 0)
         znCmdList.add(new Object[]{vbl, "Created zone " + zoneName + " with ports " + Discover.getRoot().ifIndexToName(portS[0]) + ", " + Discover.getRoot().ifIndexToName(portS[1])});
      textBuf.append(SPACE + "Add Zone: Port " + DmZoneWizard.getShortenedIfIndex2Name(Discover.getRoot(), portS[0]) 
                               + (portSOb1[2] != null ? "("+portSOb1[2] +")" : "") + " to Port "+ DmZoneWizard.getShortenedIfIndex2Name(Discover.getRoot(), portS[1])
                               + (portSOb1[3] != null ? "("+portSOb1[3] +")" : "") + "\n");
      
      return zoneSnmpIndex;
   }
   
   /**
    * Sets the zone's bit in the zoneset member bitmap and updates the zoneset member varbinds.
    * @param vbl
    * @param zsSnmpIndex
    * @param zoneSetMembers
    * @param zoneIndex
    * @return the updated member bitmap
    */
   private static byte[] getZoneZonesetMembersList(VarBindList vbl, int[] zsSnmpIndex, byte[] zoneSetMembers, int zoneIndex)
   {
      // Sets one zone's bit in the zoneset member bitmap and keeps vbl in step. An empty vbl gets
      // one varbind per segment. Otherwise only the segment with the bit is replaced, which
      // assumes vbl already holds the segment varbinds in order. The returned array must be passed
      // back on the next call.
      byte[] memClone = zoneSetMembers;
      if(zoneSetMembers == null || zoneSetMembers.length == 0)
      {
         //Create a new 8K member bitmap
         memClone = new byte[8 * 1024];
      }
      
      // The bit is set in place, so the caller's array and the returned one are the same object
      // unless a new bitmap had to be made.
      SnmpString.setBit(memClone, zoneIndex);

      int[][] listoid = {MibNode.get(ZoneSet.ZONESET_VARS[1]).getOid(), 
                              MibNode.get(ZoneSet.ZONESET_VARS[2]).getOid(), 
                              MibNode.get(ZoneSet.ZONESET_VARS[3]).getOid(), 
                              MibNode.get(ZoneSet.ZONESET_VARS[4]).getOid()};
      int listindex = 0;
      // Chooses the segment for the bit in blocks of 2048 ids: 1–2048 go to 0, 2049–4096 to 1, and
      // so on up to 8192. For example, zone 3000 goes to segment 1. Ids outside 1–8192 fall back
      // to segment 0.
      if(zoneIndex > (2 * 1024) && zoneIndex < (4 * 1024) +1 )
      {
         listindex = 1;
      }
      else if(zoneIndex > (4 * 1024) && zoneIndex < (6 * 1024) + 1)
      {
         listindex = 2;
      }
      else if(zoneIndex > (6 * 1024) && zoneIndex < (8 * 1024) + 1)
      {
         listindex = 3;
      }
      if(memClone != null)
      {
         byte[][] segregatedMem = ZoneSet.getZonesetZoneMembersAsByteArray(memClone);
         //Vbl is empty, add one varbind per segment
         if(vbl.size() == 0)
         {
            for(int i=0; i < segregatedMem.length; i++)
            {
               byte[] trimmedData = SnmpBitmap.trimTrailingZero(segregatedMem[i]);
               vbl.add(listoid[i], zsSnmpIndex, new SnmpString(trimmedData));
            }
         }
         else
         {
            // Replaces the value of the existing varbind at that position. It is not trimmed,
            // unlike the first fill above.
            vbl.getVb(listindex).setVar(new SnmpString(segregatedMem[listindex]));
         }
      }
      return memClone;
   }
   
   /**
    * Turns each queued task into a ZoneAction in task order and returns them, one per task. The
    * activate flag picks whether activateAction is called to activate or deactivate.
    */
   static ArrayList buildActDeactivationActions(StatusIf status, ArrayList zoneActDeactTasks, VersionPeer verPeer) throws SnmpException
   {
      ArrayList actions = new ArrayList();
      for(int i=0; i < zoneActDeactTasks.size(); i++)
      {
         Object[] task = (Object[]) zoneActDeactTasks.get(i);
         // task[2] is {vsanId, zoneset index}. The index is -1 for deactivations queued by name
         // only.
         int vsanId = ((int[])task[2])[0];
         int zstIndex = ((int[])task[2])[1];   
         ZoneAction znAct = (ZoneAction) task[3];
         // A plain zoneset made from name, VSAN and index is enough to target the activation.
         ZoneSet zs = new ZoneSet(vsanId, zstIndex, (String)task[0], null, 0L);
         
         if((Boolean)task[1] == Boolean.FALSE)
         {
            znAct.activateAction(zs, false, false, null, false);                         
         }
         else
         {
            // Tasks for rebuilt or new VSANs may have no action object, so one is made and bound
            // to the VSAN on this switch before activating.
            if(znAct == null)
            {
               znAct = new DmZoneAction(status, null);
               znAct.setVsanSwitch(verPeer, vsanId, null);
            }
            znAct.activateAction(zs, true, false, null, false);
         }
         // Each action is kept, including newly made ones, so the caller can run or track them.
         actions.add(znAct);
      }
      return actions;
   }
   
}
