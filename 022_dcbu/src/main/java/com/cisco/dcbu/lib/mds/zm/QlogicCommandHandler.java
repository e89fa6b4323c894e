/*
 * Reads and edits a switch's zoning database through text commands sent over the
 * SmlCommandsHandler in _smlCmd: smlgetb reads Oper and Config paths, and smlsetb sends Cmd paths.
 * Discovery methods page through comma-separated name lists and build ZoneSet, Zone and ZoneAlias
 * objects whose indexes are 1-based positions in discovery order. They then link the objects by
 * setting bits at those indexes in byte arrays. Most write methods send one batch that opens with
 * ZONE_EDIT_CMD and ends with ZONE_SAVE_CMD, and they update local objects only after that call
 * returns. buildZoneMemberCmd turns member identities into command text, and _stopDiscovery is
 * checked before each discovery read.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.SmlCommandsHandler;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;

public class QlogicCommandHandler extends CommandHandler {
	/**
	 * Command names placed first (EDIT) and last (SAVE) around the change commands of each zoning
	 * write batch.
	 */
	public static final String        ZONE_SAVE_CMD       = "Cmd.Zoning.SaveConfig";
	public static final String        ZONE_EDIT_CMD       = "Cmd.Zoning.EditConfig";
	/**
	 * Unlike the other command constants, this is a complete smlsetb line ending in a newline; it
	 * is passed as the last argument of executeSmlCommands for zoning writes.
	 */
	public static final String        ZONE_EDIT_CANCEL    = "smlsetb Cmd.Zoning.CancelConfig\n";
	/**
	 * Result codes passed to executeSmlCommands as the accepted values for zoning writes and for
	 * default-zone changes.
	 */
	public static final String[]      EDIT_ZONEOK_ERR_CODE= {"0","52"};
	/**
	 * Joins old and new names in rename commands: "Cmd.Zoning.Zone.z1" + RENAME + "z2" gives
	 * "Cmd.Zoning.Zone.z1.Rename.z2".
	 */
	public static final String        RENAME="."+"Rename"+".";
	/**
	 * Prefixes that delete and modifyAbstractZoneName follow with an object name.
	 */
	public static final String		  CMD_ZONING_ALIAS="Cmd.Zoning.Alias.";
	public static final String		  CMD_ZONING_ZONE="Cmd.Zoning.Zone.";
	public static final String		  CMD_ZONING_ZONESET="Cmd.Zoning.ZoneSet.";
	
	/**
	 * Member format codes on this side; convertToMDSType maps them, and ALIS_MEMBER has no case
	 * there, so it maps to 0.
	 */
	public static final int   WWN_MEMBER=1;
	public static final int   DOMAIN_PORT_MEMBER=2;
	public static final int   FCID_MEMBER=3;
	public static final int   ALIS_MEMBER=4;
	public static final int   SWITCHIF_MEMBER=10;
	public static final int   DIDIF_MEMBER=11;
	
	
	/**
	 * Channel for every read and write in this class; cleanup releases it through its own cleanup.
	 */
	protected SmlCommandsHandler _smlCmd;

	public QlogicCommandHandler(ZoneCapability cap, int vsanId,VersionPeer sw,StatusIf statusIf) throws IOException, SnmpException{
		super(cap, vsanId,statusIf, sw);
	}
	
	public void cleanup(){
	   	_smlCmd.cleanup();
	   	
	}
	
	/**
	 * Returns the zonesets, either the active one when enforced or all configured ones, and sets
	 * each one's member bitmap by matching its zone names against the Zone objects in zns.
	 */
	public ArrayList discoverZoneSets(boolean enforced,ArrayList zns) throws SnmpException{
		ArrayList zonesets=new ArrayList();
		// First page request; after a page that ends in a comma, it is replaced by a request keyed
		// on the last name received.
		String[] znstCmd= {"Oper.Zoning.ZoneSetList.0"};
		boolean moreZoneSets=true;
		ArrayList zonesetTokens=new ArrayList();
		while (moreZoneSets){
			if (this._stopDiscovery)
				return zonesets;
			// When enforced, the request is always Oper.Zoning.ActiveZoneSet; otherwise it is
			// znstCmd as advanced by paging.
			String[] zonesetList=_smlCmd.executeSmlCommands("smlgetb", enforced?(new String[]{"Oper.Zoning.ActiveZoneSet"}):znstCmd,SmlCommandsHandler.DEFAULT_EXPECTED_VAL,null);
			moreZoneSets=false;
			if (zonesetList!=null&&zonesetList.length>0){
				String[] tokens=StringUtil.tokenize(zonesetList[0], ",");
				if (tokens!=null&&tokens.length>0){
					// a trailing comma means the list continues after the last returned name
					moreZoneSets=zonesetList[0].charAt(zonesetList[0].length()-1)==',';
					if (moreZoneSets)
						znstCmd= new String[]{"Oper.Zoning.ZoneSetList.0."+tokens[tokens.length-1].trim()};
					zonesetTokens.add(tokens);
				}
			}
			
		}
		// Produces "Oper.Zoning.ActiveZoneSet.ZoneList.0" when enforced, and
		// "Oper.Zoning.ZoneSet.zsA.ZoneList.0" for a zoneset named zsA otherwise.
		String prependCmd=enforced?"Oper.Zoning.ActiveZoneSet":"Oper.Zoning.ZoneSet.";
		ArrayList zoneList=new ArrayList();
		int indexCounter=0;
		for (int t=0;t<zonesetTokens.size();t++){
			String[] tokens=(String[])zonesetTokens.get(t);
			if (tokens!=null&&tokens.length>0){
				for(int i=0;i<tokens.length;i++){
					// Counts across all pages, so pages [a,b] and [c] give indexes 1, 2 and 3;
					// these are the bit positions other objects use to point at the zonesets.
					indexCounter++;
					ZoneSet zset=new ZoneSet(this._vsanId,indexCounter,tokens[i].trim(),new byte[0],0);
					zonesets.add(zset);
					boolean moreZoneSetMembers=true;
					ArrayList zonesetMemTokens=new ArrayList();
					String[] znstMemCmd= {prependCmd+(enforced?"":tokens[i].trim())+".ZoneList.0"};

					while (moreZoneSetMembers){
						if (this._stopDiscovery)
							return zonesets;
						String[] allMemZones=_smlCmd.executeSmlCommands("smlgetb",znstMemCmd,SmlCommandsHandler.DEFAULT_EXPECTED_VAL,null);
						moreZoneSetMembers=false;
						if (allMemZones!=null&&allMemZones.length>0){
							String[] tokensMem=StringUtil.tokenize(allMemZones[0], ",");
							if (tokensMem!=null&&tokensMem.length>0){
								moreZoneSetMembers=allMemZones[0].charAt(allMemZones[0].length()-1)==',';
								zonesetMemTokens.add(tokensMem);
								if(moreZoneSetMembers)
									znstMemCmd= new String[]{prependCmd+(enforced?"":tokens[i].trim())+".ZoneList.0"+"."+tokensMem[tokensMem.length-1]};
							}
						}
						
					}
					// zoneList is shared across zonesets and cleared here so that one set's zone
					// names do not carry into the next.
					zoneList.clear();
					for (int mem=0;mem<zonesetMemTokens.size();mem++){
						String[] allMemZones=(String[])zonesetMemTokens.get(mem);
						if (allMemZones!=null&&allMemZones.length>0){
							for(int z=0;z<allMemZones.length;z++)
								zoneList.add(allMemZones[z].trim());
						}
					}
					// Zone names with no match in zns set no bit.
					zset.setMembers(buildMemberList(zoneList,zns));
				}
			}
		}
		return zonesets;
		
	}

	/**
	 * Does the same paged name read as discoverZoneSets but makes no member queries, so every
	 * returned zoneset has an empty member bitmap.
	 */
	public ArrayList discoverZonesetName(boolean enforced) throws SnmpException{
		ArrayList zonesets=new ArrayList();
		String[] znstCmd= {"Oper.Zoning.ZoneSetList.0"};
		boolean moreZoneSets=true;
		ArrayList zonesetTokens=new ArrayList();
		while (moreZoneSets){
			if (this._stopDiscovery)
				return zonesets;
			String[] zonesetList=_smlCmd.executeSmlCommands("smlgetb", enforced?(new String[]{"Oper.Zoning.ActiveZoneSet"}):znstCmd,SmlCommandsHandler.DEFAULT_EXPECTED_VAL,null);
			moreZoneSets=false;
			if (zonesetList!=null&&zonesetList.length>0){
				String[] tokens=StringUtil.tokenize(zonesetList[0], ",");
				if (tokens!=null&&tokens.length>0){
					moreZoneSets=zonesetList[0].charAt(zonesetList[0].length()-1)==',';
					if (moreZoneSets)
						znstCmd= new String[]{"Oper.Zoning.ZoneSetList.0."+tokens[tokens.length-1].trim()};
					zonesetTokens.add(tokens);
				}
			}
			
		}
		// Indexes run 1..N over all pages in the order received, as in discoverZoneSets.
		int indexCounter=0;
		for (int t=0;t<zonesetTokens.size();t++){
			String[] tokens=(String[])zonesetTokens.get(t);
			if (tokens!=null&&tokens.length>0){
				for(int i=0;i<tokens.length;i++){
					indexCounter++;
					ZoneSet zset=new ZoneSet(this._vsanId,indexCounter,tokens[i].trim(),new byte[0],0);
					zonesets.add(zset);
				}
			}
		}
		return zonesets;
		
	}

	/**
	 * Returns the active zones when enforced and the configured zones otherwise, building each
	 * zone's alias bitmap from its member list matched against aliases.
	 */
	public ArrayList discoverZones(boolean enforced,ArrayList members,ArrayList aliases) throws SnmpException{
		ArrayList discoveredZones=new ArrayList();
		String[] znCmd= enforced?(new String[]{"Oper.Zoning.ActiveZoneSet.ZoneList.0"}):(new String[]{"Oper.Zoning.ZoneList.0"});
		boolean moreZones=true;
		ArrayList zoneTokens=new ArrayList();
		while (moreZones){
			if (this._stopDiscovery)
				return discoveredZones;
			String[] zoneList=_smlCmd.executeSmlCommands("smlgetb", znCmd,SmlCommandsHandler.DEFAULT_EXPECTED_VAL,null);
			moreZones=false;
			if (zoneList!=null&&zoneList.length>0){
				String[] tokens=StringUtil.tokenize(zoneList[0], ",");
				if (tokens!=null&&tokens.length>0){
					moreZones=zoneList[0].charAt(zoneList[0].length()-1)==',';
					if (moreZones){
						// Paging keeps the same base path and appends the trimmed last zone name
						// of the previous page.
						znCmd= enforced?(new String[]{"Oper.Zoning.ActiveZoneSet.ZoneList.0."}):(new String[]{"Oper.Zoning.ZoneList.0."});
						znCmd[0]=znCmd[0]+tokens[tokens.length-1].trim();
					}
					zoneTokens.add(tokens);
				}
			}
			
		}
		// When not enforced, zone z1's member query becomes
		// "Oper.Zoning.Zone.z1.ZoneMemberList.0".
		String prependCmd=enforced?"Oper.Zoning.ActiveZone.":"Oper.Zoning.Zone.";
		int indexCounter=0;
		for (int t=0;t<zoneTokens.size();t++){
			String[] tokens=(String[])zoneTokens.get(t);
			if (tokens!=null&&tokens.length>0){
				for(int i=0;i<tokens.length;i++){
					indexCounter++;
					// Each zone starts with an empty alias bitmap, and its index is its 1-based
					// discovery position.
					Zone zn=new Zone(this._vsanId,indexCounter,tokens[i].trim(),new byte[0],0,false,false,-1,false);
					discoveredZones.add(zn);
					boolean moreZoneMembers=true;
					ArrayList zonesetMemTokens=new ArrayList();
					String[] znstMemCmd= {prependCmd+(enforced?"":tokens[i].trim())+".ZoneMemberList.0"};
					while (moreZoneMembers){
						if (this._stopDiscovery)
							return discoveredZones;
						String[] allMemZones=_smlCmd.executeSmlCommands("smlgetb",znstMemCmd,SmlCommandsHandler.DEFAULT_EXPECTED_VAL,null);
						moreZoneMembers=false;
						if (allMemZones!=null&&allMemZones.length>0){
							String[] tokensMem=StringUtil.tokenize(allMemZones[0], ",");
							if (tokensMem!=null&&tokensMem.length>0){
								moreZoneMembers=allMemZones[0].charAt(allMemZones[0].length()-1)==',';
								zonesetMemTokens.add(tokensMem);
								if(moreZoneMembers)
									znstMemCmd= new String[]{prependCmd+(enforced?"":tokens[i].trim())+".ZoneMemberList.0"+"."+tokensMem[tokensMem.length-1].trim().substring(2)};
							}
						}
						
					}
					// buildMembersList as written in this class returns an empty list, so
					// aliasMems stays empty and the zone's alias bitmap gets no bits.
					ArrayList aliasMems=new ArrayList();
					for (int mem=0;mem<zonesetMemTokens.size();mem++){
						String[] allMemZones=(String[])zonesetMemTokens.get(mem);
						if (allMemZones!=null&&allMemZones.length>0){
							for(int allMem=0;allMem<allMemZones.length;allMem++)
								aliasMems.addAll(buildMembersList(allMemZones[allMem],WWN_MEMBER,indexCounter,members));
						}
					}
					zn.setZoneAliases(buildMemberList(aliasMems,aliases));
				}
			}
		}
		return discoveredZones;
	}
	/**
	 * Pages through the alias name list and returns one ZoneAlias per name, indexed 1..N in the
	 * order received, then reads each alias's member list page by page.
	 */
	public ArrayList discoverAliases(boolean enforced,ArrayList members) throws SnmpException{
		ArrayList aliases=new ArrayList();
		String[] znCmd=new String[]{"Oper.Zoning.AliasList.0"};
		boolean moreAliases=true;
		ArrayList zoneTokens=new ArrayList();
		while (moreAliases){
			if (this._stopDiscovery)
				return aliases;
			String[] zoneList=_smlCmd.executeSmlCommands("smlgetb", znCmd,SmlCommandsHandler.DEFAULT_EXPECTED_VAL,null);
			moreAliases=false;
			if (zoneList!=null&&zoneList.length>0){
				String[] tokens=StringUtil.tokenize(zoneList[0], ",");
				if (tokens!=null&&tokens.length>0){
					moreAliases=zoneList[0].charAt(zoneList[0].length()-1)==',';
					if (moreAliases){
						znCmd= new String[]{"Oper.Zoning.AliasList.0."};
						znCmd[0]=znCmd[0]+tokens[tokens.length-1].trim();
					}
					zoneTokens.add(tokens);
				}
			}
			
		}
		String prependCmd="Oper.Zoning.Alias.";
		int indexCounter=0;
		for (int t=0;t<zoneTokens.size();t++){
			String[] tokens=(String[])zoneTokens.get(t);
			if (tokens!=null&&tokens.length>0){
				for(int i=0;i<tokens.length;i++){
					indexCounter++;
					ZoneAlias zn=new ZoneAlias(this._vsanId,indexCounter,tokens[i].trim(),0);
					aliases.add(zn);
					boolean moreZoneMembers=true;
					ArrayList zonesetMemTokens=new ArrayList();
					// For example, alias a1 gives "Oper.Zoning.Alias.a1.ZoneMemberList.0".
					String[] znstMemCmd= {prependCmd+(tokens[i].trim())+".ZoneMemberList.0"};
					while (moreZoneMembers){
						if (this._stopDiscovery)
							return aliases;
						String[] allMemZones=_smlCmd.executeSmlCommands("smlgetb",znstMemCmd,SmlCommandsHandler.DEFAULT_EXPECTED_VAL,null);
						moreZoneMembers=false;
						if (allMemZones!=null&&allMemZones.length>0){
							String[] tokensMem=StringUtil.tokenize(allMemZones[0], ",");
							if (tokensMem!=null&&tokensMem.length>0){
								moreZoneMembers=allMemZones[0].charAt(allMemZones[0].length()-1)==',';
								zonesetMemTokens.add(tokensMem);
								if(moreZoneMembers)
									znstMemCmd= new String[]{prependCmd+(tokens[i].trim())+".ZoneMemberList.0"+"."+tokensMem[tokensMem.length-1].trim().substring(2)};
							}
						}
						
					}
					for (int mem=0;mem<zonesetMemTokens.size();mem++){
						String[] allMemZones=(String[])zonesetMemTokens.get(mem);
						if (allMemZones!=null&&allMemZones.length>0){
							for(int allMem=0;allMem<allMemZones.length;allMem++)
								this.buildMembersList(allMemZones[allMem],DOMAIN_PORT_MEMBER,indexCounter,members);
						}
					}
				}
			}
		}
		return aliases;
	}
	/**
	 * Reads the default-zone policy and full-zoneset flag with one request and stores them as 1
	 * for "True" and 2 for anything else.
	 */
	public DefaultZoneAttributes discoverDefaultZoneAttributes() throws SnmpException{
		DefaultZoneAttributes att=new DefaultZoneAttributes();
		// For IVR, no request is made and att keeps its constructed values.
		if (!isIvr()){
			if (this._stopDiscovery) return att;
			String[] defList=_smlCmd.executeSmlCommands("smlgetb", new String[] {"Config.Zoning.DefaultZone","Config.Zoning.FullZoneSet"},SmlCommandsHandler.DEFAULT_EXPECTED_VAL,null);
			// defList[0] and defList[1] are taken as the answers to the two paths in the order
			// they were asked.
			att._defaultZonePolicy=defList[0].equalsIgnoreCase("True")?1:2;
			att._zonePropagation=defList[1].equalsIgnoreCase("True")?1:2;
		}
		return att;
	}
	/**
	 * Sends only the settings that differ between src and mod, then copies the sent values into
	 * src.
	 */
	public void ModifyDefaultZoneAttributes(DefaultZoneAttributes src,DefaultZoneAttributes mod) throws SnmpException{
		ArrayList cmds=new ArrayList();
		if (src._defaultZonePolicy!=mod._defaultZonePolicy)
			cmds.add("Config.Zoning.DefaultZone."+(mod._defaultZonePolicy==1?"True":"False"));
		if (src._zonePropagation!=mod._zonePropagation)
			cmds.add("Config.Zoning.FullZoneSet."+(mod._zonePropagation==2?"False":"True"));
		if (cmds.size()>0){
			// These settings are wrapped in switch-level edit, save and activate commands, with
			// Cmd.Switch.CancelConfig as the last argument instead of the zoning cancel line.
			cmds.add(0,"Cmd.Switch.EditConfig");
			cmds.add("Cmd.Switch.SaveConfig");
			cmds.add("Cmd.Switch.ActConfig");
			String[] arCmd=(String[])cmds.toArray(new String[cmds.size()]);
			_smlCmd.executeSmlCommands("smlsetb", arCmd,EDIT_ZONEOK_ERR_CODE,"Cmd.Switch.CancelConfig");
			// src is updated only if executeSmlCommands returns without throwing, so after a
			// failure src still holds the old values.
			if (src._defaultZonePolicy!=mod._defaultZonePolicy)
				src._defaultZonePolicy=mod._defaultZonePolicy;
			if (src._zonePropagation!=mod._zonePropagation)
				src._zonePropagation=mod._zonePropagation;

		}
	}
	public ArrayList discoverMembers(boolean enforced,ArrayList members) throws SnmpException{
		// members are not discovered separately; the given list is returned unchanged
		return members;
	}
	/**
	 * Ignores every argument and returns a new empty list; the discovery and clear methods rely on
	 * its result.
	 */
	protected ArrayList buildMembersList(String memList,int parentType,int parentId,ArrayList members){
		return new ArrayList();
	}
	/**
	 * Maps this side's codes to the other side's values, for example SWITCHIF_MEMBER (10) to 6;
	 * unknown codes, ALIS_MEMBER included, give 0.
	 */
	public static int convertToMDSType(int qlogicType){
		switch(qlogicType){
		case WWN_MEMBER: return 1; 
		case DOMAIN_PORT_MEMBER: return 2; 
		case FCID_MEMBER: return 3; 
		case SWITCHIF_MEMBER: return 6; 
		case DIDIF_MEMBER: return 7; 
		default: return 0; 
		}
	}
	/**
	 * Builds a bitmap with one bit at zoneIndex for each name in memberName that matches an
	 * object's zone name; the first match wins and names with no match are skipped.
	 */
	private byte[] buildMemberList(ArrayList memberName,ArrayList memberList){
		byte[] mem=new byte[0];
		for (int k=0;k<memberName.size();k++){
			for(int i=0;i<memberList.size();i++){
				AbstractZone member=(AbstractZone)memberList.get(i);
				if (member.getZoneName().equals(memberName.get(k))){
					// testBit's returned array replaces mem before setBit marks the index, so mem
					// must be reassigned here.
					mem=AbstractZone.testBit(mem,member.zoneIndex, false);
					SnmpString.setBit(mem,member.zoneIndex);  
					break;
				}
					
			}
		}
		return mem;
	}
	/**
	 * Inverse of convertToMDSType: 6 gives 10, 7 gives 11, and any unmapped value gives 0.
	 */
	static int convertToQLogicType(int mdsType){
		switch(mdsType){
		case 1: return WWN_MEMBER; 
		case 2: return DOMAIN_PORT_MEMBER; 
		case 3: return FCID_MEMBER; 
		case 6: return SWITCHIF_MEMBER; 
		case 7: return DIDIF_MEMBER; 
		default: return 0;
		}
	}
	/**
	 * Dispatches on the runtime type; objects that are none of the three types are ignored.
	 */
	public void addMembers(AbstractZone z, AbstractZone[] members) throws SnmpException {
		if (z instanceof Zone){
			addMembersToZoneOrAlias ((Zone) z, members);
		} else if (z instanceof ZoneSet) {
			addMembersToZoneSet ((ZoneSet) z, members);
		} else if (z instanceof ZoneAlias){ 
			addMembersToZoneOrAlias ((ZoneAlias) z, members);
		}
	}

	/**
	 * Returns the text an AddZoneMember or RemZoneMember command ends with: an alias's name, or an
	 * encoding chosen by the member's format; any other format throws SnmpException.
	 */
	private String buildZoneMemberCmd(AbstractZone az)throws SnmpException{
		if (az.isAlias())
			return az.getZoneName();
		ZoneMember zm=(ZoneMember)az;
		String member=null;
		if (zm.getMemFormat()==DOMAIN_PORT_MEMBER){
			byte[] didPort=zm.getMemId();
			// Each byte is padded to two hex digits, so domain 1 and port 0x1a give "011a".
			member=(didPort[0]<0x10?"0":"")+Integer.toHexString(didPort[0])+(didPort[1]<0x10?"0":"")+Integer.toHexString(didPort[1]);
		}
		else if (zm.getMemFormat()==WWN_MEMBER)
			member=SnmpString.toHexString(zm.getMemId(),0,zm.getMemId().length,false);
		else if (zm.getMemFormat()==FCID_MEMBER)
			member=SnmpString.toHexString(zm.getMemId(),0,zm.getMemId().length,false);
		else if (zm.getMemFormat()==6){
			byte [] id=zm.getMemId();
			byte[] ifBytes=new byte[4];
			// The first four id bytes hold the ifIndex; the bytes from offset 4 on are appended as
			// hex after card and port.
			System.arraycopy(id, 0,ifBytes, 0,4);
			int ifIndex=SnmpIntList.bytesToInt(ifBytes,0);
			int card= this._verPeer.getIfIndexIf().ifIndex2Card(ifIndex);
			// Port is made 1-based; card 2 with ifIndex2Port 4 gives the prefix "0205".
			int port= this._verPeer.getIfIndexIf().ifIndex2Port(ifIndex)+1;
			member=(card>15?"":"0")+Integer.toHexString(card)+(port>15?"":"0")+Integer.toHexString(port)+SnmpString.toHexString(id,4,id.length,false);
		}
		else if (zm.getMemFormat()==7){
			byte [] id=zm.getMemId();
			// Here the ifIndex is read from offset 1, and id[0] is written first; id[0]=3, card 1,
			// port 2 give "0030102".
			int ifIndex= SnmpIntList.bytesToInt(id, 1);
			int card= this._verPeer.getIfIndexIf().ifIndex2Card(ifIndex);
			int port= this._verPeer.getIfIndexIf().ifIndex2Port(ifIndex)+1;
			member="0"+(id[0]>15?"":"0")+Integer.toHexString(id[0])+(card>15?"":"0")+Integer.toHexString(card)+(port>15?"":"0")+Integer.toHexString(port);
		}
		else
			throw new SnmpException("Unsupported Zone Member Format "+zm.getFormatName()+" for "+az+".");
		return member;
	}
	
	private void addMembersToZoneOrAlias (AbstractZone zn, AbstractZone[] az) throws SnmpException{
		// For zone z1 this is "Cmd.Zoning.Zone.z1.AddZoneMember."; the encoded member is appended
		// to it.
		String smlCmd="Cmd.Zoning."+(zn.isAlias()?"Alias.":"Zone.")+zn.getZoneName()+".AddZoneMember.";
		if (az!=null&&az.length>0){
			// Slot 0 is edit, slots 1..n hold one add per member, and the last slot is save, so 2
			// members give 4 commands.
			String[] zAddCmd=new String[az.length+2];
			for(int i=0;i<az.length;i++)
				zAddCmd[i+1]=smlCmd+this.buildZoneMemberCmd(az[i]);
			zAddCmd[0]=QlogicCommandHandler.ZONE_EDIT_CMD;
			zAddCmd[zAddCmd.length-1]=QlogicCommandHandler.ZONE_SAVE_CMD;
			_smlCmd.executeSmlCommands("smlsetb",zAddCmd,QlogicCommandHandler.EDIT_ZONEOK_ERR_CODE,QlogicCommandHandler.ZONE_EDIT_CANCEL);
			// After the write, each alias member's index is set in the zone's alias bitmap;
			// non-alias members change no local state.
			for(int i=0;i<az.length;i++){
				if (az[i].isAlias()){
					byte[] aliases=((Zone)zn).getZoneAliases();
					aliases=AbstractZone.testBit(aliases,az[i].zoneIndex, false);
					SnmpString.setBit(aliases,az[i].zoneIndex);
					((Zone)zn).setZoneAliases(aliases);
				}
			}
		
		}
	}
	private void addMembersToZoneSet (ZoneSet zs, AbstractZone[] az) throws SnmpException{
		// Zones are added to a zoneset by name, for example "Cmd.Zoning.ZoneSet.zs1.AddZone.z1".
		String[] smlCmds= {"Cmd.Zoning.ZoneSet."+zs.getZoneName()+".AddZone."};
		if (az!=null&&az.length>0){
			String[] zAddCmd=new String[az.length+2];
			for(int i=0;i<az.length;i++)
				zAddCmd[i+1]=smlCmds[0]+az[i].getZoneName();
			zAddCmd[0]=QlogicCommandHandler.ZONE_EDIT_CMD;
			zAddCmd[zAddCmd.length-1]=QlogicCommandHandler.ZONE_SAVE_CMD;
			_smlCmd.executeSmlCommands("smlsetb",zAddCmd,QlogicCommandHandler.EDIT_ZONEOK_ERR_CODE,QlogicCommandHandler.ZONE_EDIT_CANCEL);
			// Each pass marks one added zone's zoneIndex in the array taken from getMembers, and
			// the array from the last pass is stored back.
			byte[] memClone=null;
			for(int i=0;i<az.length;i++){
				memClone=zs.getMembers();
				memClone=AbstractZone.testBit(memClone,az[i].zoneIndex, false);
				SnmpString.setBit(memClone,az[i].zoneIndex);
			}
			zs.setMembers(memClone);
		}
	}
	public ZoneAlias createNewZoneAlias(int vsanId, int zoneIndex, ArrayList members,String name, long sysuptime) throws SnmpException{
		// Edit, Create, one add per member, then save: 2 members give 5 commands, and none gives
		// 3.
		String[] cmds=new String[members!=null&&members.size()>0?members.size()+3:3];
		cmds[0]=QlogicCommandHandler.ZONE_EDIT_CMD;
		cmds[1]="Cmd.Zoning.Alias."+name+".Create";
		cmds[cmds.length-1]=QlogicCommandHandler.ZONE_SAVE_CMD;
		if (members!=null&&members.size()>0){
			String smlCmd="Cmd.Zoning.Alias."+name+".AddZoneMember.";
			for (int i=0;i<members.size();i++)
				cmds[i+2]=smlCmd+buildZoneMemberCmd((AbstractZone)members.get(i));
		}
		_smlCmd.executeSmlCommands("smlsetb",cmds,QlogicCommandHandler.EDIT_ZONEOK_ERR_CODE,QlogicCommandHandler.ZONE_EDIT_CANCEL);
		return new ZoneAlias(vsanId,zoneIndex,name,sysuptime);
	}
	public void buildNewZoneVbList(int vsanId, int zoneIndex,boolean enforced, byte[] aliases, ArrayList members,String name, boolean isLun, int zoneType, boolean local_only, boolean smartZone, VarBindList vbList){}
	public Zone createNewZone(Zone zn,ArrayList members,ArrayList aliasMembers) throws SnmpException{
		// The array size counts both member lists; each null or empty list counts as zero.
		int cmdLength=members!=null&&members.size()>0?members.size():0;
		cmdLength+=aliasMembers!=null&&aliasMembers.size()>0?aliasMembers.size():0;
		String[] cmds=new String[cmdLength+3];
		cmds[0]=QlogicCommandHandler.ZONE_EDIT_CMD;
		cmds[1]="Cmd.Zoning.Zone."+zn.getZoneName()+".Create";
		cmds[cmds.length-1]=QlogicCommandHandler.ZONE_SAVE_CMD;
		// i is kept outside the loop so alias adds start just after the member adds; with 2
		// members and 1 alias they take slots 2, 3 and 4, and save goes in slot 5.
		int i=0;
		if (members!=null&&members.size()>0){
			String smlCmd="Cmd.Zoning.Zone."+zn.getZoneName()+".AddZoneMember.";
			for (;i<members.size();i++)
				cmds[i+2]=smlCmd+buildZoneMemberCmd((AbstractZone)members.get(i));
		}
		// Alias adds are written only when the zone's own alias bitmap is non-empty.
		if (zn.getZoneAliases()!=null&&zn.getZoneAliases().length>0){
			String smlCmd="Cmd.Zoning.Zone."+zn.getZoneName()+".AddZoneMember.";
			for (int k=0;k<aliasMembers.size();k++)
				cmds[k+i+2]=smlCmd+buildZoneMemberCmd((AbstractZone)aliasMembers.get(k));
		}
		_smlCmd.executeSmlCommands("smlsetb",cmds,QlogicCommandHandler.EDIT_ZONEOK_ERR_CODE,QlogicCommandHandler.ZONE_EDIT_CANCEL);
		return zn;
	}
	public ZoneSet createNewZoneset(ZoneSet zs,Zone[] zones) throws SnmpException{
		// Same layout as createNewZoneAlias, with AddZone commands by zone name in slots 2 onward.
		String[] cmds=new String[zones!=null&&zones.length>0?zones.length+3:3];
		cmds[0]=QlogicCommandHandler.ZONE_EDIT_CMD;
		cmds[1]="Cmd.Zoning.ZoneSet."+zs.getZoneName()+".Create";
		cmds[cmds.length-1]=QlogicCommandHandler.ZONE_SAVE_CMD;
		if (zones!=null&&zones.length>0){
			for (int i=0;i<zones.length;i++)
				cmds[i+2]="Cmd.Zoning.ZoneSet."+zs.getZoneName()+".AddZone."+zones[i].getZoneName();
		}
		_smlCmd.executeSmlCommands("smlsetb",cmds,QlogicCommandHandler.EDIT_ZONEOK_ERR_CODE,QlogicCommandHandler.ZONE_EDIT_CANCEL);
		return zs;
	}

	public void copyActiveToLocal(ZoneSet activeZSet) throws SnmpException{
		//Not Applicable
	}
	public void updateActiveZoneSetTimeStamp(ZoneSet activeZs) throws SnmpException{
		//Not Applicable
	}
	/**
	 * Sends nothing when the list is empty or when buildNewMemberCommand returns no commands, for
	 * example for a parent that is neither a zoneset, a zone nor an alias.
	 */
	public void createNewMembers(ArrayList members,AbstractZone parent) throws SnmpException{
		if (members!=null&&members.size()>0){
			ArrayList cmds=buildNewMemberCommand(members,parent);
			if (cmds!=null&&cmds.size()>0){
				cmds.add(0,QlogicCommandHandler.ZONE_EDIT_CMD);
				cmds.add(QlogicCommandHandler.ZONE_SAVE_CMD);
				_smlCmd.executeSmlCommands("smlsetb",(String[])cmds.toArray(new String[cmds.size()]),QlogicCommandHandler.EDIT_ZONEOK_ERR_CODE,QlogicCommandHandler.ZONE_EDIT_CANCEL);
			}
		}
	}
	private ArrayList buildNewMemberCommand(ArrayList members,AbstractZone parent) throws SnmpException{
		ArrayList cmds=new ArrayList();
		if (members!=null&&members.size()>0){
			// A zoneset parent gets AddZone by name; zone and alias parents get AddZoneMember with
			// the encoded member.
			if (parent.isZoneset()){
				for (int i=0;i<members.size();i++)
					cmds.add("Cmd.Zoning.ZoneSet."+parent.getZoneName()+".AddZone."+((AbstractZone)members.get(i)).getZoneName());
			}
			else if (parent.isZone()||parent.isAlias()){
				String smlCmd="Cmd.Zoning."+(parent.isZone()?"Zone.":"Alias.")+parent.getZoneName()+".AddZoneMember.";
				for (int i=0;i<members.size();i++)
					cmds.add(smlCmd+buildZoneMemberCmd((AbstractZone)members.get(i)));
			}
		}
		return cmds;
		
	}
	/**
	 * Clears the whole zoning configuration in one edit batch; the argument does not appear in the
	 * commands.
	 */
	public void clearZoneConfiguration(int vsanIndex) throws SnmpException{
		String[] cmds={QlogicCommandHandler.ZONE_EDIT_CMD,"Cmd.Zoning.ClearConfig",QlogicCommandHandler.ZONE_SAVE_CMD};
		_smlCmd.executeSmlCommands("smlsetb",cmds,QlogicCommandHandler.EDIT_ZONEOK_ERR_CODE,QlogicCommandHandler.ZONE_EDIT_CANCEL);
	}
	/**
	 * Builds one batch: edit, ClearConfig, each cmdList entry's toString, then save. Copying stops
	 * once parent reports it is stopped.
	 */
	public void CreateNewZDBFromFullZoneArray(ArrayList cmdList,int targetVsan,AbstractMdsAction parent) throws SnmpException{
		String[] cmds=new String[cmdList.size()+3];
		cmds[0]=QlogicCommandHandler.ZONE_EDIT_CMD;
		cmds[1]="Cmd.Zoning.ClearConfig";
		cmds[cmds.length-1]=QlogicCommandHandler.ZONE_SAVE_CMD;
		for (int k=0;k<cmdList.size()&&(parent==null||!parent.isStopped());k++)
			cmds[k+2]=cmdList.get(k).toString();
		_smlCmd.executeSmlCommands("smlsetb",cmds,QlogicCommandHandler.EDIT_ZONEOK_ERR_CODE,QlogicCommandHandler.ZONE_EDIT_CANCEL);

	}
	/**
	 * parent and az are read in pairs by index; a non-null parent[i] removes az[i] from that
	 * parent, otherwise az[i] itself is deleted.
	 */
	public void delete (AbstractZone[] parent,AbstractZone[] az) throws SnmpException{
		ArrayList cmdStrs=new ArrayList();
		for (int i=0;i<az.length;i++){
			if (parent!=null&&parent[i]!=null){
				if (parent[i].isZoneset())
					cmdStrs.add("Cmd.Zoning.ZoneSet."+parent[i].getZoneName()+".RemoveZone."+az[i].getZoneName());
				else if (parent[i].isZone()||parent[i].isAlias()){
					cmdStrs.add((parent[i].isZone()?"Cmd.Zoning.Zone.":"Cmd.Zoning.Alias.")+parent[i].getZoneName()+".RemZoneMember."+buildZoneMemberCmd(az[i]));
				}
			}
			else
				cmdStrs.add((az[i].isAlias()?QlogicCommandHandler.CMD_ZONING_ALIAS:az[i].isZone()?QlogicCommandHandler.CMD_ZONING_ZONE:QlogicCommandHandler.CMD_ZONING_ZONESET)+az[i].getZoneName()+".Delete");
		}
		if (cmdStrs.size()>0) {
		   	cmdStrs.add(0,QlogicCommandHandler.ZONE_EDIT_CMD);
		   	cmdStrs.add(QlogicCommandHandler.ZONE_SAVE_CMD);
			_smlCmd.executeSmlCommands("smlsetb",(String[])cmdStrs.toArray(new String[cmdStrs.size()]),QlogicCommandHandler.EDIT_ZONEOK_ERR_CODE,QlogicCommandHandler.ZONE_EDIT_CANCEL);
			// Local links are cut only after the batch call returns, and only for pairs that had a
			// parent.
			for (int i=0;i<az.length;i++){
				if (parent!=null&&parent[i]!=null)
					parent[i].removeLink(az[i]);
			}
		}
	}
	/**
	 * Each list entry is an Object[] holding the AbstractZone and its new name; only entries whose
	 * name changes produce a Rename command.
	 */
	public void modifyAbstractZoneName(ArrayList list,long sysuptime) throws SnmpException{
		if (list!=null&&list.size()>0){
			ArrayList cmdArr=new ArrayList();
			for (int i=0;i<list.size();i++){
				Object[] ob=(Object[])list.get(i);
				AbstractZone zs=(AbstractZone)ob[0];
				String newName=(String)ob[1];
				if (!zs.zoneName.equals(newName)){
					if (zs.isAlias())
						cmdArr.add(QlogicCommandHandler.CMD_ZONING_ALIAS+zs.getZoneName()+QlogicCommandHandler.RENAME+newName);
					else if (zs.isZoneset())
						cmdArr.add(QlogicCommandHandler.CMD_ZONING_ZONESET+zs.getZoneName()+QlogicCommandHandler.RENAME+ newName);
					else if (zs.isZone())
						cmdArr.add(QlogicCommandHandler.CMD_ZONING_ZONE+zs.getZoneName()+QlogicCommandHandler.RENAME+newName);
				}
			}
			if (cmdArr.size()>0) {
				cmdArr.add(0,QlogicCommandHandler.ZONE_EDIT_CMD);
			   	cmdArr.add(QlogicCommandHandler.ZONE_SAVE_CMD);
				_smlCmd.executeSmlCommands("smlsetb",(String[])cmdArr.toArray(new String[cmdArr.size()]),QlogicCommandHandler.EDIT_ZONEOK_ERR_CODE,QlogicCommandHandler.ZONE_EDIT_CANCEL);
				// Every entry, including those whose name was unchanged, gets the new name and
				// sysuptime as its last-modified time.
				for (int i=0;i<list.size();i++){
					Object[] ob=(Object[])list.get(i);
					AbstractZone zs=(AbstractZone)ob[0];
					zs.zoneName=(String)ob[1];
					zs.setZoneLastModtime(sysuptime);
				}
				
			}
		}
	}
	/**
	 * Zone modification here is limited to renaming.
	 */
	public void modifyZone (ArrayList zoneList,long sysuptime) throws SnmpException{
		modifyAbstractZoneName (zoneList,sysuptime);
	}
	/**
	 * Removes all members of the named zones that exist on the switch in one edit batch; names not
	 * found are ignored.
	 */
	public void clearAllZoneMembers(int vsanId, String[] zns) throws SnmpException{
		if (zns!=null&&zns.length!=0){
			String[] zoneList=_smlCmd.executeSmlCommands("smlgetb", new String[]{"Oper.Zoning.ZoneList.0"},SmlCommandsHandler.DEFAULT_EXPECTED_VAL,null);
			ArrayList filteredZoneList=new ArrayList();
			// Names are kept in zns order, each added at most once per occurrence in zns, when it
			// equals a returned entry exactly.
			if (zoneList!=null)
				for (int i=0;i<zns.length;i++){
					for (int j=0;j<zoneList.length;j++){
						if (zoneList[j].equals(zns[i])){
							filteredZoneList.add(zoneList[j]);
							break;
						}
					}
				}
			if (filteredZoneList.size()>0){
				String prependCmd="Oper.Zoning.Zone.";
				String[] cmds=new String[filteredZoneList.size()];
				for(int i=0;i<filteredZoneList.size();i++)
					cmds[i]=prependCmd+filteredZoneList.get(i)+".ZoneMemberList.0";
				// All kept zones' member lists are read in a single request, one path per zone.
				String[] allMemZones=_smlCmd.executeSmlCommands("smlgetb",cmds,SmlCommandsHandler.DEFAULT_EXPECTED_VAL,null);
				ArrayList remCmd=new ArrayList();
				// If the reply count differs from the zone count, no remove command is built.
				if (allMemZones!=null&&allMemZones.length==filteredZoneList.size()){
					for(int i=0;i<filteredZoneList.size();i++){
						ArrayList members=new ArrayList();
						ArrayList aliasMems=null;
						if (allMemZones[i]!=null&&allMemZones.length>0)
							aliasMems=buildMembersList(allMemZones[i],WWN_MEMBER,i+1,members);
						for (int k=0;k<members.size();k++)
							remCmd.add("Cmd.Zoning.Zone."+filteredZoneList.get(i)+".RemZoneMember."+buildZoneMemberCmd((AbstractZone)members.get(k)));
						if (aliasMems!=null){
							for (int k=0;k<aliasMems.size();k++)
								remCmd.add("Cmd.Zoning.Zone."+filteredZoneList.get(i)+".RemZoneMember."+buildZoneMemberCmd((AbstractZone)aliasMems.get(k)));
						}
					}
				}
				// Only when some removal was found is the batch wrapped and sent.
				if (remCmd.size()>0){
					remCmd.add(0,ZONE_EDIT_CMD);
					remCmd.add(ZONE_SAVE_CMD);
					this._smlCmd.executeSmlCommands("smlsetb",(String[])remCmd.toArray(new String[remCmd.size()]),EDIT_ZONEOK_ERR_CODE,ZONE_EDIT_CANCEL);
				}
			}
		}
	}
	/**
	 * Activation names the zoneset, while deactivation sends "Cmd.Zoning.ZoneSet.Deactivate"
	 * without one; neither is wrapped in an edit batch.
	 */
	public void activateZoneSet(ZoneSet zs, boolean activate) throws SnmpException{
		String[] cmds={"Cmd.Zoning.ZoneSet."+(activate?(zs.getZoneName()+".Activate"):("Deactivate"))};
		_smlCmd.executeSmlCommands("smlsetb", cmds,new String[]{"0","52"},null);
	}
	/**
	 * Returns a new empty list.
	 */
	public ArrayList buildFullZoneCmdArray(ArrayList zonesets, ArrayList zns, ArrayList members, ArrayList aliases,int targetVsanId) throws SnmpException {
		ArrayList vbArray=new ArrayList();
		return vbArray;		
	}
	/**
	 * An import names the VSAN, for example "Cmd.Zoning.ImportDatabase.5", while an export takes
	 * no argument.
	 */
	public void exportImportZdb(boolean importFile,int vsan) throws SnmpException{
		String[] cmds={importFile?("Cmd.Zoning.ImportDatabase."+vsan):"Cmd.Zoning.ExportDatabase"};
		_smlCmd.executeSmlCommands("smlsetb", cmds,EDIT_ZONEOK_ERR_CODE,ZONE_EDIT_CANCEL);
	}
	/*! Copies the running config to a remote file over TFTP */
	public void CopyRunningToRemoteFile (String remoteFileName,String srvrAddress)throws SnmpException {
		// Sets the local file, the remote name and the server address, then runs TFTPPut; the
		// address is written as the hex of the four parsed bytes, and only result "0" is accepted.
		String[] cmds={"Cmd.Switch.TFTPSetup.LocalFileName.running-config","Cmd.Switch.TFTPSetup.RemoteFileName."+remoteFileName+"","Cmd.Switch.TFTPSetup.RemoteIPAddress."+SnmpIpAddress.toHexString(SnmpIpAddress.parse(srvrAddress),0,4,false),"Cmd.Switch.TFTPPut"};
		_smlCmd.executeSmlCommands("smlsetb", cmds,new String[]{"0"},null);		
	}
	/*! Saves the running config to the startup config */
	public void SaveRunningToStarup ()throws SnmpException {
		// Leaves config mode with "end" before the copy command is run.
		if (this._smlCmd.isInConfigMode())
			this._smlCmd.executeCLICommand("end",(String)null,false);
		String output=this._smlCmd.executeCLICommand("copy running-config startup-config",(String)null,false);
		// The copy counts as successful only if the trimmed output contains "100"; otherwise
		// SnmpException is thrown.
		if (output.trim().indexOf("100")==-1) throw new SnmpException("Copy Running to Startup failed.");
	}	
	/**
	 * Cloning is not supported and always throws SnmpException.
	 */
	public AbstractZone clone(AbstractZone originalZone,int index,String cloneName,long lastModTime) throws SnmpException {
		throw new SnmpException ("Unsupported API");
	}
}
