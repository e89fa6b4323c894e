/*
 * Configures IPsec between two switches over SNMP, one interface on each, and reads back what
 * security each interface already has. The constructor and updateGigiPortVbl derive a shared ACL
 * profile name and crypto map set name from both peers and interfaces. updateCryptoMapData
 * refreshes the cached interface bindings, crypto map set columns and peer address lists.
 * validateCryproMapEntries reports conflicts in that cache, and setSecurity writes the profile,
 * filter, crypto map set, peer entry, interface binding and IKE rows on each side that still
 * allows creation. Every field comes in a 1/2 pair, one for each switch, and each step handles
 * switch 1 before switch 2.
 */
package com.cisco.dcbu.sm.client.fcip;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;

import java.net.InetAddress;

/*
 * This class covers the most necessary steps to set up
 * IPSec on Cisco Fabrics.
 */
public class IpSecurityController {

	/**
	 * The two switches being joined; every "1" field below describes _peer1 and every "2" field
	 * describes _peer2.
	 */
	private SnmpPeer _peer1;
	private SnmpPeer _peer2;
	
	private int _ifIndex1=-1;
	
	private int _ifIndex2=-1;
	
	/**
	 * Row of the interface-binding column whose last OID component equals _ifIndex1, or null when
	 * no crypto map set is bound to that interface.
	 */
	private SnmpVarBind _ifMatchVb1;
	
	private SnmpVarBind _ifMatchVb2;
	
	/**
	 * The filter, next-peer-index and transform-list bindings, in that order, of the crypto map
	 * set bound on switch 1; null when no set name was found.
	 */
	private VarBindList _cryptoMapSet1;
	
	private VarBindList _cryptoMapSet2;
	
	/**
	 * Peer address rows of the bound crypto map set, fetched by bulk walk; used for the peer-match
	 * check and the IKE key check.
	 */
	private VarBindList _peerLst1;
	
	private VarBindList _peerLst2;
	
	/**
	 * Raw bulk-walk results of the interface-binding column on each switch; getIfIndexMatch
	 * searches these caches.
	 */
	VarBindList _gigiVbl1;
  VarBindList _gigiVbl2; 

	
	
	/**
	 * ACL profile name used as a length-prefixed OID index on both switches; never longer than 29
	 * characters.
	 */
	private String _profileName;
	
	/**
	 * Crypto map set name shared by both switches, at most 60 characters including any timestamp
	 * suffix.
	 */
	private String _cryptoMapName;
	
	private String _authKey;
	
	/**
	 * Column prefix of the interface-binding table; its rows are indexed by length-prefixed set
	 * name followed by ifIndex, which getCryptoMapSetName and createIfBinding rely on.
	 */
	static final int[] CRYPTO_IF_STATUS=
	  MibNode.get("cipsCryptomapSetIfStatus").getOid();
	
	static String DEFAULT_SET= "ipsec_default_transform_set";
	
	IpSecurityController(SnmpPeer peer1, SnmpPeer peer2, int ifIndex1, int ifIndex2,
	                     String authKey, VarBindList peersLst1, VarBindList peersLst2){
		
		
		_peer1=peer1;
		_peer2=peer2;
		
		_ifIndex1=ifIndex1;
		_ifIndex2=ifIndex2;
		
		_authKey=authKey;
		
		_peerLst1=peersLst1;
		_peerLst2=peersLst2;
		
		// The low 12 bits of the ifIndex give the subinterface number; zero means no subinterface
		// and adds no "s" part to the name.
		int subIf1 = _ifIndex1 & 0xFFF;
    int subIf2 = _ifIndex2 & 0xFFF;
		
		// Example: peer 1 with a 4-byte address (8 hex digits), card index 0, port index 1 and
		// subinterface 0, gives "…l1l2", so two IPv4 sides without subinterfaces give 24
		// characters; longer parts are cut to the first 29 characters.
		_profileName=toHexString(_peer1.getAddress().getAddress())+"l"
                +(IfIndexUtil.ifIndex2Card(_ifIndex1)+1)
                +"l"+(IfIndexUtil.ifIndex2Port(_ifIndex1)+1)
                + (subIf1==0?"":("s"+Integer.toHexString(subIf1)))
                +toHexString(_peer2.getAddress().getAddress())+"l"
                +(IfIndexUtil.ifIndex2Card(_ifIndex2)+1)
                +"l"+(IfIndexUtil.ifIndex2Port(_ifIndex2)+1)
                + (subIf2==0?"":("s"+Integer.toHexString(subIf2)));
		
    //Profile name is limited to 29 chars.
    if (_profileName.length() > 29)
      _profileName = _profileName.substring(0, 29);
		// The map name depends on both ifIndex names, so it is rebuilt whenever the indexes
		// change.
		buildCryptoMapSetName(false);
	}
	
	/**
	 * Reads instance 13 of the feature op-status column and returns true only when the value
	 * equals 2; the IKE and FCIP checks below do the same with instances 11 and 2.
	 */
	static boolean isIpSecFeatureEnabled(SnmpPeer peer) 
	   throws SnmpException{
		VarBindList vbl = new VarBindList();
		vbl.add(MibNode.get("cfcFeatureCtrlOpStatus").getOid(),
		        13);
		return SnmpFetch.get(peer, vbl).getVariables()
		  .intValue(0)==2;
	}
	
	static boolean isIKEFeatureEnabled(SnmpPeer peer) 
	   throws SnmpException{
		VarBindList vbl = new VarBindList();
		vbl.add(MibNode.get("cfcFeatureCtrlOpStatus").getOid(),
		        11);
		return SnmpFetch.get(peer, vbl).getVariables()
		  .intValue(0)==2;
	}
	
	static boolean isFcipFeatureEnabled(SnmpPeer peer) 
	   throws SnmpException{
		VarBindList vbl = new VarBindList();
		vbl.add(MibNode.get("cfcFeatureCtrlOpStatus").getOid(),
		        2);
		return SnmpFetch.get(peer, vbl).getVariables()
		  .intValue(0)==2;
	}
	
	/**
	 * Sends one GET that holds seven license-flag bindings and copies the raw bytes of each result
	 * into swInfo.license at the same position. This relies on the response keeping the request
	 * order.
	 */
	static void getLicense(SnmpPeer peer, SwitchInfo swInfo) 
	   throws SnmpException{
		VarBindList vbl = new VarBindList();
	  int[] licenseFlag = MibNode.get("clmLicenseFlag").getOid();
	  
		vbl.add(licenseFlag, SwitchInfo.ENTERPRISE_LICENSE);
		vbl.add(licenseFlag, SwitchInfo.IPS_14_2_LICENSE);
		vbl.add(licenseFlag, SwitchInfo.IPS_18_4_LICENSE);
		vbl.add(licenseFlag, SwitchInfo.IPS_4_LICENSE);
		vbl.add(licenseFlag, SwitchInfo.IPS_8_LICENSE);
		vbl.add(licenseFlag, SwitchInfo.IPS_SSN16_LICENSE);
		vbl.add(licenseFlag, SwitchInfo.IPS_SAN_EXTN_9250);
		
	  VarBindList res = peer.send(new SnmpPDU(
	                SnmpPDU.GET_REQ_MSG, vbl)).getVariables();
	  for (int i=0;i<res.size();i++){
	    byte[] lic = res.byteValue(i);
	    swInfo.license[i]= lic;	     
	  }		
	}
	
  /*
   * There should be a method to call this method
   * periodically to sync up the data model so
   * that the user always has the most up to date 
   * data
   */
	void updateCryptoMapData() throws SnmpException{
		//call this method first always
			fetchGigiParameters();
			updateCryptoMapSet();
	}
	
	/**
	 * A null set name on one side makes that side's crypto map set and peer list null, which
	 * isSecure() and canCreateNewCryptoMap read as "nothing configured".
	 */
	void updateCryptoMapSet() throws SnmpException{
		
		int[] cryp1=getCryptoMapSetName(_ifMatchVb1);
		int[] cryp2=getCryptoMapSetName(_ifMatchVb2);
		fetchSecuredCryptoMapSet(cryp1, cryp2);
		fetchPeerInfo(cryp1, cryp2);
		
	}
	
	/**
	 * The binding OID is prefix + set name + ifIndex; the copy drops the prefix and the final
	 * ifIndex. Example: a 12-part prefix and a 20-part OID give a 7-part name, whose first element
	 * is the name length written by getSnmpOidFromString.
	 */
	private int[] getCryptoMapSetName(SnmpVarBind vbl){
		if(vbl!=null){
			// get the cryptoMaps
			int[] oid = vbl.getOid().getValue();
	    int[] cryptoMapSetName =
	    	new int[oid.length-CRYPTO_IF_STATUS.length-1];
	    
	    System.arraycopy(
	    		oid,CRYPTO_IF_STATUS.length,
	    		cryptoMapSetName,0,cryptoMapSetName.length);
	    return cryptoMapSetName;
	    
		}
		return null;
	}
	boolean isSecure(){
		// True only when both sides had a crypto map set name on the last refresh.
		return _cryptoMapSet1 != null && _cryptoMapSet2 != null;
	}
	
	boolean isSecure(SnmpPeer ipAddress1, SnmpPeer ipAddress2){
		return (_peer1.equals(ipAddress1) && _cryptoMapSet1 !=null) ||
			(_peer2.equals(ipAddress2) && _cryptoMapSet2 !=null);
	}
	
	/**
	 * One request list serves both bulk walks. After the walks, the current interfaces are matched
	 * against the fresh rows.
	 */
	private void fetchGigiParameters() throws SnmpException{
		VarBindList vbl = new VarBindList();
		vbl.add(CRYPTO_IF_STATUS);
		_gigiVbl1 = SnmpFetch.getBulk(_peer1, vbl).getVariables();
		_gigiVbl2 = SnmpFetch.getBulk(_peer2, vbl).getVariables();
		
		 this.updateGigiPortVbl(_ifIndex1,_ifIndex2);
			
	}
	
	/**
	 * Can also be called with new interfaces without contacting the switches. It re-matches
	 * against the cached rows, which stay null before the first fetch, and rebuilds both names to
	 * match the new interfaces.
	 */
	public void updateGigiPortVbl(int ifIndex1, int ifIndex2){
		_ifIndex1=ifIndex1;
		_ifIndex2=ifIndex2;
		
		_ifMatchVb1=getIfIndexMatch(_gigiVbl1,_ifIndex1);
		_ifMatchVb2=getIfIndexMatch(_gigiVbl2,_ifIndex2);
		
		int subIf1 = _ifIndex1 & 0xFFF;
    int subIf2 = _ifIndex2 & 0xFFF;
    
		_profileName=toHexString(_peer1.getAddress().getAddress())+"l"
                + (IfIndexUtil.ifIndex2Card(_ifIndex1)+1)
                +"l"
                + (IfIndexUtil.ifIndex2Port(_ifIndex1)+1)
                + (subIf1==0?"":("s"+Integer.toHexString(subIf1)))
                +toHexString(_peer2.getAddress().getAddress())+"l"
                + (IfIndexUtil.ifIndex2Card(_ifIndex2)+1)
                +"l"
                + (IfIndexUtil.ifIndex2Port(_ifIndex2)+1)
                + (subIf2==0?"":("s"+Integer.toHexString(subIf2)));
		// Same 29-character limit as in the constructor.
		if (_profileName.length() > 29)
      _profileName = _profileName.substring(0, 29);
		
		buildCryptoMapSetName(false);
	}
	
	/**
	 * The results are read at set name + priority 1; each side is fetched only from its own
	 * switch.
	 */
	private void fetchSecuredCryptoMapSet(int[] cryptoSetName1,
			                                int[] cryptoSetName2) 
	  throws SnmpException{
		if(cryptoSetName1 !=null && cryptoSetName1.length > 0){
			VarBindList vbl1= new VarBindList();
			buildCryptoMaSetVbList(vbl1,cryptoSetName1);
			_cryptoMapSet1 = SnmpFetch.get(_peer1, vbl1).getVariables();
			// Logs only for a positive ifIndex, because ifIndexToName is used to name the
			// interface.
			if(_ifIndex1>0)
			  logCryptoMapInfo(_cryptoMapSet1,_ifIndex1);
		}else{
			_cryptoMapSet1=null;
		}
		if(cryptoSetName2 !=null && cryptoSetName2.length > 0){
			VarBindList vbl2= new VarBindList();
			buildCryptoMaSetVbList(vbl2,cryptoSetName2);
			_cryptoMapSet2 = SnmpFetch.get(_peer2, vbl2).getVariables();
			if(_ifIndex2>0)
			  logCryptoMapInfo(_cryptoMapSet2,_ifIndex2);
		}else{
			_cryptoMapSet2=null;
		}
	}
	
	public void logCryptoMapInfo(VarBindList cryptoMap, int ifIndex){
		if(cryptoMap!=null){
			DefaultLogger._DefLogger.debug("A cryptomapset "
			          + getAsciiStringFromInt(getCryptoMapSetName(cryptoMap.getVb(0)),1)
			          +" with priority 1 for interface "
			          +IfIndexUtil.ifIndexToName(ifIndex)+ " exists.\n");
		}
	}
	
	/**
	 * Binding order is relied on elsewhere: index 0 is the IP filter (read by logCryptoMapInfo and
	 * canCreateNewCryptoMap) and index 2 is the transform-set list (read by
	 * buildDefaultXforSetError).
	 */
	private void buildCryptoMaSetVbList(VarBindList vbl,int[] cryptoSetName){
			vbl.add(MibNode.get("cipsStaticCryptomapIpFilter")
					                                     .getOid(),
					                                     new SnmpOID(cryptoSetName, 1).getValue());
			vbl.add(MibNode.get("cipsStaticCryotomapNextPIndex")
			                                     .getOid(),
		                                       new SnmpOID(cryptoSetName, 1).getValue());
			vbl.add(MibNode.get("cipsStaticCryptomapXformSetList")
			                                     .getOid(),
			                                     new SnmpOID(cryptoSetName, 1).getValue());
	}
	
	/**
	 * Bulk walk of the peer-address column starting at set name + priority 1; these lists feed
	 * buildMatchingPeerError and FcipWizard.hasIKEAuthKey.
	 */
	private void fetchPeerInfo(int[] cryptoSetName1,int[] cryptoSetName2) 
	  throws SnmpException{
		if(cryptoSetName1 !=null && cryptoSetName1.length > 0){
			VarBindList vbl = new VarBindList();
			vbl.add(MibNode.get("cipsCryMapPeerAddr")
					                           .getOid(),
					                           new SnmpOID(cryptoSetName1, 1).getValue());
			
			_peerLst1 = SnmpFetch.getBulk(_peer1, vbl).getVariables();
		}else{
			_peerLst1=null;
		}
		if(cryptoSetName2 !=null && cryptoSetName2.length > 0){
			VarBindList vbl = new VarBindList();
			vbl.add(MibNode.get("cipsCryMapPeerAddr")
					                           .getOid(),
					                           new SnmpOID(cryptoSetName2, 1).getValue());
			
			_peerLst2 = SnmpFetch.getBulk(_peer2, vbl).getVariables();
		}else {
			_peerLst2=null;
		}
	}
	
	boolean canCreateNewCryptoMap(VarBindList cryptoMap){
		// Creation is allowed when no set was fetched, meaning no binding on the port, or when
		// the set's first binding is not type 5 and its index does not end in 1.
		return (
		       (cryptoMap == null) ||

          ( cryptoMap != null 
            && cryptoMap.getVb(0).getVar().getType() != SnmpVar.NULL  
          && cryptoMap.getVb(0).getOid().getValue()
                   [cryptoMap.getVb(0).getOid().getValue().length-1] != 1 )      
           );
	}
	
	/**
	 * Creation checks for switch 1 and switch 2, based on the set cached by the last refresh.
	 */
	boolean canCreateNewCryptoMapSwitch1(){
		return canCreateNewCryptoMap(_cryptoMapSet1);
	}
	
	boolean canCreateNewCryptoMapSwitch2(){
		return canCreateNewCryptoMap(_cryptoMapSet2);
	}
	
	/**
	 * Adds messages only for sides whose existing crypto map blocks creation. An empty buffer
	 * means no conflict was found. Each switch is checked against the address of the other
	 * switch's interface.
	 */
	StringBuffer validateCryproMapEntries(byte[] gig1Address, byte[] gig2Address){
		StringBuffer errMsg=new StringBuffer();
		
		if(!canCreateNewCryptoMap(_cryptoMapSet1)){
			buildMatchingPeerError(_peer1, _peerLst1, gig2Address,_ifIndex1, errMsg);
			buildDefaultXforSetError(_peer1,_cryptoMapSet1, errMsg);
		}
		if(!canCreateNewCryptoMap(_cryptoMapSet2)){
			buildMatchingPeerError(_peer2, _peerLst2, gig1Address,_ifIndex2, errMsg);
			buildDefaultXforSetError(_peer2,_cryptoMapSet2, errMsg);
		}
		return errMsg;
	}
	
	private void buildMatchingPeerError(SnmpPeer refPeer, VarBindList peerLst, 
			byte[] remotePeer, int ifIndex, StringBuffer errMsg){
		// Skipped when either the peer list or the remote address is missing, so no message is
		// written then.
		if(peerLst != null && remotePeer!=null){
			boolean foundMatch=false;
					for(int i=0;i<peerLst.size();i++){ 
						if(SnmpIpAddress.equals(peerLst.byteValue(i), remotePeer)){
							foundMatch=true;
							break;
						}
					}
					if(!foundMatch){
						errMsg.append(refPeer+":The port "+IfIndexUtil.ifIndexToName(ifIndex)
							  +	" has security set up with remote peers different than "+remotePeer+".\n");
					}
		}
	}
	
	private void buildDefaultXforSetError(SnmpPeer refPeer, VarBindList crypToMapLst, StringBuffer errMsg){
		if(crypToMapLst!=null){
			// The third binding is the transform-set list; finding entry 1 in the decoded list
			// means no message is added.
			int[] xlist = SnmpIntList.valueOf(crypToMapLst.byteValue(2));
			for(int i=0;i<xlist.length;i++){
				if(xlist[i]==1){
					return;
				}
			}
			errMsg.append(refPeer+":The default transformset is not configured for cryptomapset "
					+getAsciiStringFromInt(getCryptoMapSetName(crypToMapLst.getVb(0)),0)+ ".\n");
		}
	}
	
	/**
	 * Both switches use the index returned here, so the name check must come before any row is
	 * created. The steps on each side are ordered: the crypto map set must exist before its next
	 * peer index can be read, and the peer entry uses that index.
	 */
	void setSecurity(byte[] gig1Address, byte[] gig2Address) throws SnmpException{
		
		
		//Make sure the crypto map name is not already in use on either switch
		int[] index= rebuildCryptoMapSetName();
	// For system1
		if (canCreateNewCryptoMap(_cryptoMapSet1)){
			// The local interface address is the filter source and the remote one is the
			// destination; switch 2 uses the reverse.
			createAclProfile(_peer1, gig1Address, gig2Address);
      int nextPeerIndex=createCrytoMapSet(_peer1,index);
      createPeerEntry(_peer1, index, nextPeerIndex,gig2Address);
      // The binding index is the set name without priority, followed by the ifIndex, matching what
      // getCryptoMapSetName strips back off.
      createIfBinding(_peer1,getSnmpOidFromString(_cryptoMapName),_ifIndex1);
      createIKEEntries(_peer1, _peerLst1, gig2Address);	 
		}
		
	// For system2
		if (canCreateNewCryptoMap(_cryptoMapSet2)){
			createAclProfile(_peer2, gig2Address, gig1Address);
      int nextPeerIndex=createCrytoMapSet(_peer2,index);
      createPeerEntry(_peer2, index, nextPeerIndex,gig1Address);
      createIfBinding(_peer2,getSnmpOidFromString(_cryptoMapName),_ifIndex2);
      createIKEEntries(_peer2, _peerLst2, gig1Address);   
		}
	}
	
	/*
	 * If the cryptoMapName already exists on either peer,
	 * append a timestamp to make it unique. setSecurity
	 * calls this method to determine the correct
	 * cryptoName for the new entity.
	 */
	private int[] rebuildCryptoMapSetName() throws SnmpException{
		VarBindList vbl=new VarBindList();
		// Index is length-prefixed name + priority 1, the same form createCrytoMapSet uses.
		int[] index=new SnmpOID(getSnmpOidFromString(_cryptoMapName), 1).getValue();
		vbl.add(MibNode.get("cipsStaticCryptomapStatus").getOid(),
			         index);
		// The name is kept only if the status GET returns a NULL-typed value on both switches;
		// otherwise a timestamp suffix is added.
		if(SnmpFetch.get(_peer1, vbl).getVar(0).getType() == SnmpVar.NULL
		  &&SnmpFetch.get(_peer2, vbl).getVar(0).getType() == SnmpVar.NULL){
			return index;			
		}else{
		   	buildCryptoMapSetName(true);
		   	return new SnmpOID(getSnmpOidFromString(_cryptoMapName), 1).getValue();	
		}
	}
	
	/**
	 * Example: with random true and a 13-digit millisecond value, the suffix is 14 characters, so
	 * the lower-cased base is cut to 46 characters before the suffix is added, for 60 in total.
	 */
	void buildCryptoMapSetName(boolean random){
	  // Both interface names are looked up, but a name is used only when its ifIndex is positive;
	  // otherwise that part is empty.
	  String ifIndexName1 = ClientController.findFabricSwitchByIpAddress(
	      _peer1.getAddress()).ifIndexToName(_ifIndex1);
	  String ifIndexName2 = ClientController.findFabricSwitchByIpAddress(
	      _peer2.getAddress()).ifIndexToName(_ifIndex2);
     
      _cryptoMapName="crset-"
                   + _peer1
                   + "-" + (_ifIndex1 > 0 ? ifIndexName1:"") + "-"
                   + _peer2 
                   + "-" + (_ifIndex2 > 0 ? ifIndexName2:"");
      String suffix = random?"-"+System.currentTimeMillis() : "";
      _cryptoMapName = _cryptoMapName.toLowerCase();
      //name is limited to 60 chars, including the suffix.
      if (_cryptoMapName.length() > 60 - suffix.length())
        _cryptoMapName = _cryptoMapName.substring(0, 60 - suffix.length());
      _cryptoMapName = _cryptoMapName + suffix;
	}
	
	private void createAclProfile(SnmpPeer peer, byte[] srcAdd, 
			                          byte[] destAddress)
	            throws SnmpException{
		
		VarBindList vbl = new VarBindList();
		// The profile index is the length-prefixed name with no priority part; the filter row adds
		// 1 to it.
		int[] profileIndex = new SnmpOID(getSnmpOidFromString(_profileName)).getValue();
		// create the profile if it does not exist yet.
		vbl.add(MibNode.get("cippfIpProfileStatus").getOid(), profileIndex,
		   new SnmpInt(4));
		// The same list serves as GET and SET. The SET, with status 4, is sent only when the
		// profile row does not exist yet, so an existing profile is reused.
		if(SnmpFetch.get(peer, vbl).getVar(0).getType()== SnmpVar.NULL){
			SnmpFetch.set(peer, new SnmpPDU(
			                   SnmpPDU.SET_REQ_MSG, vbl));
		}
		// add the filter
		createAclProfileFiler(peer, srcAdd,
				                  destAddress, profileIndex);
	}
	
	private void createAclProfileFiler(SnmpPeer peer, byte[]srcAdd, byte[] dstAdd,
			                               int[] profileIndex) 
	  throws SnmpException{
    // Create the filter entry of the profile
	  VarBindList vbl = new VarBindList();
		// Both masks are four zero bytes. The address type is 2 for 16-byte addresses, 1 for
		// 4-byte addresses and 0 otherwise.
		byte[] mask = {0,0,0,0};
		int[] index = new SnmpOID(profileIndex, 1).getValue();
		vbl.add(MibNode.get("cippfIpFilterStatus").getOid(),
		        index, new SnmpInt(4));
		
		int type = 0;
		if (srcAdd.length==16)
		  type = 2;
		else if (srcAdd.length==4)
		  type = 1;
		vbl.add(MibNode.get("cippfIpFilterAddressType").getOid(),
		        index, new SnmpInt(type));
		
		vbl.add(MibNode.get("cippfIpFilterSrcAddress").getOid(),
		        index, new SnmpString(srcAdd));
		vbl.add(MibNode.get("cippfIpFilterSrcMask").getOid(),
		        index, new SnmpString(mask));
		vbl.add(MibNode.get("cippfIpFilterDestAddress").getOid(),
		        index, new SnmpString(dstAdd));
		vbl.add(MibNode.get("cippfIpFilterDestMask").getOid(),
		        index, new SnmpString(mask));
		vbl.add(MibNode.get("cippfIpFilterAction").getOid(),
		        index, new SnmpInt(2));
		// Only filter 1 of the profile is written, and only when it is absent; an existing filter
		// 1 is left as it is.
		if(SnmpFetch.get(peer, vbl).getVar(0).getType()== SnmpVar.NULL){
			SnmpFetch.set(peer, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
		}
	}
	
	/**
	 * One SET writes status 4, the profile name as filter and the transform list bytes {0,0,0,1};
	 * the map's next free peer index is then read back for createPeerEntry.
	 */
	private int createCrytoMapSet(SnmpPeer peer,int[] index) 
	       throws SnmpException{
		
    VarBindList vbl = new VarBindList();
    vbl.add(MibNode.get("cipsStaticCryptomapStatus").getOid(),
        index, new SnmpInt(4));
		vbl.add(MibNode.get("cipsStaticCryptomapIpFilter").getOid(),
		        index, new SnmpString(_profileName));
		vbl.add(MibNode.get("cipsStaticCryptomapXformSetList").getOid(),
		        index, new SnmpString(new byte[] {0,0,0,1}));     
		SnmpFetch.set(peer, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
		return getNextPeerIndex(peer, index);
	}
	
	private void createIKEEntries(SnmpPeer peer, VarBindList configeredRemotePorts,
			                          byte[] remoteAdd) throws SnmpException{

		// Three stages reuse this one list: a GETNEXT probe, the PSK index GET, then the bindings
		// for the final SET.
		VarBindList vbl=new VarBindList();
		// ipsec configuration 		
		MibNode ikePriOid = MibNode.get("cicIkeCfgPolicyStatus");
		vbl.add(ikePriOid.getOid());
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, vbl);
		// GETNEXT from the policy column; if the returned OID resolves to another node, the column
		// has no rows.
		int[] oid = peer.send(pdu).getVariables().getVb(0).getOid().getValue();
		
		vbl.clear();
		//get the pskKey index
		vbl.add(MibNode.get("cicIkeCfgPskNextAvailIndex").getOid(), 3);
		// The next free PSK index is read before the list is cleared and reused.
		int nextPskKeyIndex = SnmpFetch.get(peer, vbl).getVariables().intValue(0);
			
		vbl.clear();

		// A policy row at index {3,1} is created only when no policy exists; existing policies are
		// left untouched.
		if (MibNode.oidToNode(oid)!=ikePriOid )
		  vbl.add(MibNode.get("cicIkeCfgPolicyStatus").getOid(),new int[] {3,1},new SnmpInt(4));
		else{
		  DefaultLogger._DefLogger.debug("*** Atleast one IKE Policy exists for "+peer);
		}
		
		// A PSK row is added only when a key is set and the remote address is not already covered
		// in this side's peer list; the remote identity is the raw address bytes.
		if(_authKey != null){
			boolean remotePortConfiguredForIKE = FcipWizard.hasIKEAuthKey(configeredRemotePorts, remoteAdd);
			if(!remotePortConfiguredForIKE){
				int[] authKeyIndex = new int[]{ 3, nextPskKeyIndex};
				vbl.add(MibNode.get("cicIkeCfgPskStatus").getOid(),
				               authKeyIndex, new SnmpInt(4));
				vbl.add(MibNode.get("cicIkeCfgPskRemIdentType").getOid(),
				               authKeyIndex, new SnmpInt(2));
				vbl.add(MibNode.get("cicIkeCfgPskRemIdentity").getOid(),
				               authKeyIndex, new SnmpString(remoteAdd));
				vbl.add(MibNode.get("cicIkeCfgPskKey").getOid(),
				               authKeyIndex, new SnmpString(_authKey));
			}
		    else{
		      DefaultLogger._DefLogger.debug("*** IKE Auth key already configured for port "
		          + ClientController.findFabricSwitchByIpAddress(peer.getAddress())
		          .ifIndexToName(_ifIndex1)+" on switch "+peer+".");
		    }
		}
		// Nothing is sent when no policy or key row was added.
		if (vbl.size()>0)
		  SnmpFetch.set(peer, vbl);
	}
	
	/**
	 * Only stores the key; it takes effect on the next setSecurity call.
	 */
	public void updateIkeKey(String authKey){
		_authKey=authKey;
		
	}
	
	private int getNextPeerIndex(SnmpPeer peer, int[] index) throws SnmpException{
		VarBindList vbl = new VarBindList();
		vbl.add(MibNode.get("cipsStaticCryotomapNextPIndex").getOid(), index);
		return SnmpFetch.get(peer, vbl).getVariables().intValue(0);		
	}
	
	private void createPeerEntry(SnmpPeer peer,int[] cryptoMapIndex, 
			                         int nextPeerIndex,byte remotePeer[])
	       throws SnmpException{
    VarBindList vbl=new VarBindList();
    // Peer row index is the crypto map index (name + priority) followed by the peer index the
    // switch reported as next free.
    SnmpOID newOid=new SnmpOID(cryptoMapIndex, nextPeerIndex);
    vbl.add(MibNode.get("cipsCryMapPeerStatus").getOid(),
	               newOid.getValue(), new SnmpInt(4));
	  vbl.add(MibNode.get("cipsCryMapPeerAddrType").getOid(), 
	               newOid.getValue(), new SnmpInt(remotePeer.length==16 ? 2 : 1));
	  vbl.add(MibNode.get("cipsCryMapPeerAddr").getOid(),
	               newOid.getValue(), new SnmpString(remotePeer));
	  SnmpFetch.set(peer, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
    return;		
	}
	
	private void createIfBinding(SnmpPeer peer, int[] cryptoMapIndex,
			                         int ifIndex) throws SnmpException{
		VarBindList vbl=new VarBindList();
		// Writes status 4 at CRYPTO_IF_STATUS + name + ifIndex, the row shape that
		// fetchGigiParameters later walks and getIfIndexMatch matches.
		SnmpOID newOid=new SnmpOID(cryptoMapIndex, ifIndex);
		vbl.add(CRYPTO_IF_STATUS,
		               newOid.getValue(), new SnmpInt(4));
		SnmpFetch.set(peer, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
  }
	
	/**
	 * Linear scan returning the first row whose final OID component equals ifIndex; null when the
	 * list is null or has no match.
	 */
	private SnmpVarBind getIfIndexMatch(VarBindList vbl, int ifIndex){
		if(vbl != null){
			for(int i=0;i<vbl.size();i++){
				int[] oid =vbl.getVb(i).getOid().getValue();
	      if(oid[oid.length-1]==ifIndex){
	    	 return vbl.getVb(i);
	       }
			}
		}
		return null;
	}
	
	/**
	 * Casts each int after the first skip entries to a char. Example: [3,97,98,99] with skip 1
	 * gives "abc", while skip 0 also keeps the length as a character. Null input gives "".
	 */
	private String getAsciiStringFromInt(int data[], int skip){
		if(data != null){
			char[] ch = new char[data.length-skip];
			for(int i=0;i<ch.length;i++){
				ch[i]=(char)data[skip+i];
			}
			return String.valueOf(ch);
		}
		return "";
	}
  
	
	/**
	 * Builds a length-prefixed OID index from the UTF-16 code of each character: "abc" gives
	 * [3,97,98,99].
	 */
	private int[] getSnmpOidFromString(String data){
		char[] ch = data.toCharArray();
		int[] out= new int[data.length()+1];
		out[0]=out.length-1;
		for(int i=0;i<ch.length;i++){
			out[i+1]=ch[i];
		}
		return out;
	}
	
	/*
	 * Use this for test only purpose
	 */
	
	public static void main(String[] argv){
		
		try{			
	    SnmpSession session = SnmpSession.getInstance();
      session.open();
      SnmpSession.setTrace(true);
      MibNode.load("E:/mainline/VegasSW/nms/com/cisco/dcbu/lib/mds/mib.dat");

      SnmpPeer peers[]={
      		new SnmpPeer(InetAddress.getByName("203.0.113.1")),
    		  new SnmpPeer(InetAddress.getByName("203.0.113.2"))
      };
       
      for (int i = 0; i < peers.length; i++) {
        peers[i].setSession(session);
        peers[i].setReadCommunity("<snmp-community>");
        peers[i].setWriteCommunity("<snmp-community>");
      }
		}catch(Exception ex){
			DefaultLogger._DefLogger.error(ex);
		}
	}

	/**
	 * Compares peers by reference and checks the interface-binding match, not the crypto map set
	 * columns that the no-argument isSecure() uses.
	 */
	boolean isSecure(SnmpPeer peer, int ifIndex){
		return (_peer1 ==peer && _ifIndex1 == ifIndex && _ifMatchVb1 != null) ||
			(_peer2 == peer && _ifIndex2 == ifIndex && _ifMatchVb2 != null);
	}
	
	/**
	 * Writes two hex digits per byte from SnmpString.HEX_DIGIT, so a 4-byte address gives 8
	 * characters; returns null for null or empty input.
	 */
	private String toHexString(byte[] b){
	    if (b==null || b.length==0)
	      return null;

	    StringBuffer sb = new StringBuffer(b.length * 3);

	    for (int i = 0; i < b.length; i++){
	      int n = b[i] & 0x0FF;
	      sb.append(SnmpString.HEX_DIGIT[(n >> 4) & 0x0F]);
	      sb.append(SnmpString.HEX_DIGIT[n & 0x0F]);
	    }

	    return sb.toString();
	 }

}
