package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpCounter;
import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpOpaque;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * @brief 이 클래스는 fabricCheck 클래스를 수행하는 모든 상위 클래스입니다.
 */
abstract class AbstractFabricCheck implements SnmpCallbackIf {
	
	final static int TIMEOUT = 6000;
	
	final static  String _VALUE = "value";

	

	Array _peers;           // 초기에는 모든 피어를 이동합니다.

	Array _attr;        // 기준 속성이므로 스위치와 일치해야 합니다.
	int _attrLen;           // _attr 배열의 길이
	String _attrName;       // 작업에 대한 이름(예: "FRU Status")
	int _numReqs;           // 보류 중인 요청의 수
	MibEnum[][] _enums;     // 비교할 열거형 값의 벡터 배열
	Array _data;        // 결과 행을 모으는 배열(요청 완료 알림에도 사용)

	boolean _checkMismatch; // 클래스가 불일치를 인쇄해야 합니까?
	boolean _checkMissing;  // 클래스가 없음을 출력해야 합니까?
	boolean _checkExtra;    // 클래스가 추가가 되는지 출력해야 합니까?

	SnmpOID _rowAddRm;      // 속성이 테이블의 일부인 경우 추가되거나 제거된 행의 OID
	// 이것은 요청 중에 누락된 수신 결과에 대한 자리 표시자입니다.  이것은 탐색을 하면 안되는 열 세트에 대해서는 null이어야합니다.

	int _indexOffset;       // 인덱스를 가져올 varbind 이름에 있는 오프셋(예: 인터페이스 <indx>)

    public static Logger _Logger = LogManager.getLogger("FM.WebReport");

	AbstractFabricCheck() {
	_checkMismatch = true;
	_checkMissing = true;
	_checkExtra = true;
	_rowAddRm = null;
    }

	/**
	 * Runs once per SNMP response. _numReqs drops before the peer lookup, so timeouts, errors and
	 * unknown addresses still count toward completion.
	 */
	public void callback(final SnmpSession session, final int reqid, final SnmpPDU pdu, boolean timedOut) {
        _numReqs--;
        SnmpPeer peer = null;
        // The response address is matched in every fabric. A switch found in several fabrics is
        // handled once for each of them.
        FabricPK[] fpks = SanManager.getInstance().getFabricPKs();
        for (int i=0; fpks != null  && i<fpks.length; ++i) {
                SwitchImpl swImpl = SanManager.getInstance().findSwitch(pdu.getAddress(), fpks[i]); 
                if (swImpl !=null) // Is this the correct fabric switch?
                {
                    peer = swImpl.getPeer();
                    if (handleErrorCallBack(peer, pdu, timedOut)) {
                       handleCallBack(peer, pdu);
                    }
                }
        }
	
            // After the last pending response, wakes the thread waiting on _data. That thread must
            // wait on the same _data object.
            if (_numReqs <= 0) { // Collected all the data.
                try {
                synchronized (_data) {
                    _data.notify();
                }
                } catch (Exception ex) {
                    _Logger.info("callback notify failed: " + ex);
                }
                }
        }

	/**
	 * Subclasses may rewrite the PDU for the switch version before rows are built. sw stays null
	 * when no switch has the peer's IP, so buildRows must accept null.
	 */
	void handleCallBack(SnmpPeer peer, SnmpPDU pdu) {

            // Check for hacks or modifications based on switch version or type.
            modifyForVersion(peer, _attrLen, pdu);
			SwitchImpl swImp = SanManager.getInstance().findSwitchByIP(peer.getAddress());
			SwitchBase sw = null;
			if (swImp != null) {
				sw = swImp.getBase();
			}
            compare(peer, _attrName,_attr,
                buildRows(pdu.getVariables(), this.getAttributeLength(), sw));
	}

    /**
     * Returns true only when the response can be compared. A timeout or SNMP error removes the
     * peer from _peers and records one non-resolvable row. Later failures for an already removed
     * peer add nothing.
     */
    boolean handleErrorCallBack (SnmpPeer peer, SnmpPDU pdu, boolean timedOut)
    {
        if (peer == null) {
            _Logger.info("Can't find peer " + 
               pdu.getAddress());
            return false;
        }
	if (timedOut) {
            if (_peers.findEquals(peer) != -1) {
                _peers.removeElement(peer);
                addData(peer, false, _attrName, "Timeout; no further checking",
                null);
            }
            return false;
        }
	if (pdu.getError() != 0) {
            if (_peers.findEquals(peer) != -1) {
                _peers.removeElement(peer);
                addData(peer, false, _attrName, SnmpException.toError(
                pdu.getError()) + "; no further checking", null);
            }
            return false;
        }
	return true;
    }
        
	protected abstract void doIt (SnmpPeer peer, Array attr, String attrName,
	CheckData checkData, Array data, String category,
	Node elNd, FabricPK fpk) throws SnmpException;
	protected abstract Array buildRows (
	VarBindList response, int attrLen, SwitchBase sw);
	protected abstract void compare (SnmpPeer peer, String attrName,
	Array attr, Array rows);


	/**
	 * Formats a varbind as name=value. With enums, SnmpInt and SnmpUnsignedInt values print their
	 * label, and other types look up value 0. Without enums, an InetAddress column prints as an
	 * address only for type 4, otherwise as null.
	 */
	protected String getVarName(SnmpVarBind vb, MibEnum[] enums) {
		SnmpVar theVar = vb.getVar();
		if (enums != null) {
			int value = 0;
			if (theVar instanceof SnmpInt) {
				value = ((SnmpInt) vb.getVar()).getValue();
			} else if (theVar instanceof SnmpUnsignedInt) {
				value = (int) ((SnmpUnsignedInt) vb.getVar()).getValue();
			}
			return getMibOidName(vb) + "=" +
				MibEnum.getLabel(enums, value);
		} else {
			MibNode mbNd = MibNode.lookupOid(vb.getOid().getValue());
			if (mbNd.getTCLabel()!=null && mbNd.getTCLabel().equals("InetAddress"))
			{
				String addVal = null;
				if (theVar.getType() == SnmpVar.STRING)
					addVal = SnmpIpAddress.toString(((SnmpString)theVar).getValue());
				return getMibOidName(vb) + "=" + addVal;
			}
			else
				return getMibOidName(vb) + "=" + vb.getVar();
		}
	} // getVarName

	String getMibOidName(SnmpVarBind vb) {
		return MibNode.oidToName(vb.getOid().getValue());
	}


	/**
	 * Equal only when both are non-null and of the same type. Type 64 is compared as an
	 * SnmpString, like type 4. Types without a case here never compare equal.
	 */
	protected boolean equals(SnmpVar v1, SnmpVar v2) {
		if (v1 == null || v2 == null) {
			return false;
		}
		if (v1.getType() != v2.getType()) {
			return false;
		}

		switch (v1.getType()) {
		case 64:
		case 4:
		return ((SnmpString)v1).equals((SnmpString)v2);

		case 6:
		return (MibNode.equals(((SnmpOID)v1).getValue(),
		((SnmpOID)v2).getValue()) == 0);

		case 2:
		return (((SnmpInt)v1).getValue() == ((SnmpInt)v2).getValue());

		case 66:
		return ((SnmpUnsignedInt)v1).getValue() ==
		((SnmpUnsignedInt)v2).getValue();

		default:
		return false;
		}
	}


	/**
	 * Appends one row: peer, resolvable flag, type, description and ResolveData, with slot 5 left
	 * null. Slot 1 is Boolean.FALSE for resolvable rows and null otherwise.
	 */
	protected void addData(SnmpPeer peer, boolean resolvable,
	String type, String description, ResolveData data) {
		Object[] row = new Object[6];
		row[0] = peer;
		row[2] = type;
		row[3] = description;
		row[4] = data;
  		row[1] = resolvable ? Boolean.FALSE : null;
		// A resolvable row loses its flag when any varbind in its data has type 5, the type
		// addToFile treats as an unresolved return.
		if(resolvable && data != null && data._varBinds != null){
			Object[]  varBnds = data._varBinds;
			for (int i=0; i<varBnds.length; i++){
				Array dataArray = (Array)varBnds[i];
				if(dataArray != null)
				{
					for (int k=0; k<dataArray.size(); k++){
						SnmpVarBind theVar = (SnmpVarBind)dataArray.elementAt(k);
						if(theVar.getVar().getType() == SnmpVar.NULL)
						{
							row[1] = null;
						}					
					}					
				}
			}
		}
		_data.addElement(row);
	} // addData

	/**
	 * Rebuilds _enums so that _enums[i] matches attrs[i]. _indexOffset is set only while still 0,
	 * from the first OID. For example, a 12-number column OID gives offset 12, where the row index
	 * starts in each returned name.
	 */
	public VarBindList buildRequest(String[] attrs) {
		VarBindList request = new VarBindList();
		_enums = new MibEnum[attrs.length][];

		for (int i=0; i<attrs.length; i++) {
			MibNode node = MibNode.get(attrs[i]);

			_enums[i] = node.getEnums();

			int[] oid = node.getOid();

			if (_indexOffset == 0) {
				_indexOffset = oid.length;
			}

			request.add(new SnmpVarBind(new SnmpOID(oid)));
		}
		return request;
	} // buildRequest

	/**
	지정된 피어에서 스냅샷을 이동하거나 예외를 발생시킵니다.
	@param peer swtich에 연결하는 데 사용할 SnmpPeer입니다.
	@param fpk 스냅샷을 실행할 fabric 기본 키입니다.
	@param attrs SNMP에서 검색할 어트리뷰트 목록입니다.
	@return 요청 OID의 데이터를 포함하는 VarBindList입니다.
	@throws SnmpException SNMP에서 데이터를 성공적으로 가져올 수 없는 경우
	*/
	protected VarBindList getRefData(String[] attrs, SnmpPeer peer, FabricPK fpk) 
		throws SnmpException {

		try {
			VarBindList request = buildRequest(attrs);
			VarBindList response = SnmpFetch.getBulk(peer, request).getVariables();
	
			return response;
		}
		catch (SnmpException ex) {
			// Prefixes the check name so the report shows which attribute failed. Only the message
			// is carried over, not the original exception.
			throw new SnmpException(_attrName+ ":" + ex.getMessage());
		}
	} // getRefData
	
	/**
	 * Same as buildRequest, but OIDs are built with SnmpOID(oid, 0) and fetched with a single get
	 * instead of getBulk.
	 */
	public VarBindList buildScalarRequest(String[] attrs) {
		VarBindList request = new VarBindList();
		_enums = new MibEnum[attrs.length][];

		for (int i=0; i<attrs.length; i++) {
			MibNode node = MibNode.get(attrs[i]);

			_enums[i] = node.getEnums();

			int[] oid = node.getOid();

			if (_indexOffset == 0) {
				_indexOffset = oid.length;
			}

			request.add(new SnmpVarBind(new SnmpOID(oid,0)));
		}
		return request;
	} // buildScalarRequest
	
	/**
	지정된 피어에서 스냅샷을 이동하거나 예외를 발생시킵니다.
	@param peer swtich에 연결하는 데 사용할 SnmpPeer입니다.
	@param attrs SNMP에서 검색할 어트리뷰트 목록입니다.
	@return 요청 OID의 데이터를 포함하는 VarBindList입니다.
	@throws SnmpException SNMP에서 데이터를 성공적으로 가져올 수 없는 경우
	*/
	protected VarBindList getScalarRefData (String[] attrs, SnmpPeer peer)  throws SnmpException
	{
		VarBindList request = buildScalarRequest(attrs);
		VarBindList response = SnmpFetch.get(peer, request).getVariables();
		return response;
	}
	/**
	VarBindList의 varbind를 Array로 옮깁니다.
	@param response SnmpFetch가 반환하는 VarBindList입니다.
	@return 반환된 varbind가 있는 어레이
	*/
	public Array varBindLstToArray (VarBindList response)
	{
		Array res = new Array();
		int maxi = response.size();
		for(int i=0;i<maxi ; i++)
		{
		res.addElement(response.get(i));
		}
		return res;
	}
	
		/**
		 * Adds one element named category under elNd, with a varbind child per returned value.
		 * Type 5 values are logged and left out.
		 */
		public void addToFile (SnmpPeer peer, final String category, CheckData chkAttrs,Node elNd, FabricPK fpk)
		throws SnmpException
		{
			String [] attrs = chkAttrs._attrs;
			VarBindList response = getRefData(attrs, peer, fpk);
			Document xmlDoc = elNd.getOwnerDocument();
			Node attName = xmlDoc.createElement(category);
			elNd.appendChild(attName);
			int MAX = response.size();
			for (int j= 0; j < MAX ; j ++)
				{
					SnmpVarBind vb =response.getVb(j);
					int [] oid = vb.getOid().getValue();
					SnmpVar vr =vb.getVar();
					if (vr.getType() != SnmpVar.NULL) // avoid NULL i.e. unresolved returns here
					{
						String varnm = MibNode.oidToName(oid);
						// A type 4 value is written as text only when its textual convention is
						// DisplayString or SnmpAdminString. Otherwise it is written as hex, or an
						// empty value when there are no bytes.
						boolean isPrintable = (vr.getType() != SnmpVar.STRING);
						if ((vr.getType()==SnmpVar.STRING))
						{
							MibNode node1 = MibNode.oidToNode(oid);
							if (node1!=null && node1.getTCLabel()!=null)
							{
								String tc = node1.getTCLabel();
								isPrintable = tc!=null && (tc.equals("DisplayString")
									|| tc.equals("SnmpAdminString"));
							}
						}
						
						Element prop = xmlDoc.createElement("varbind");
						attName.appendChild(prop);
						prop.setAttribute ("oid", varnm);
						prop.setAttribute("type", Integer.toString(vr.getType()));
						if (isPrintable)
						{
							prop.setAttribute(_VALUE, vr.toString());
						}
						else if (vr.getType() ==SnmpVar.STRING)
						{
							byte[] stringVal = ((SnmpString)vr).getValue();
							prop.setAttribute(_VALUE,(stringVal!=null && stringVal.length> 0)
							? SnmpString.toHexString(stringVal) : ""); 
						}
					}
					else { _Logger.info("SNMP NULL :" +
					MibNode.oidToName(oid) + "  TYPE:" + vr.getType()); }
				} // for j
			} // addToFile


	
	/**
		정책 파일에서 지정된 카테고리의 varbind를 읽습니다.
		@param rootNd 정책 xml 파일의 루트 Node입니다.
		@param category 정책 파일에서 검색할 varbind를 지정하는 문자열 변수입니다.
		@return 필요한 OID를 포함하는 VarBindLst입니다.
		@throws SnmpException 정책 파일에 오류가 있을 경우
		*/
		protected  VarBindList readCategoryFromPolicyFile (
			Node rootNd, final String category) throws SnmpException
		{
			// Only the first element named category is read. A missing category gives an empty
			// list.
			VarBindList response = new VarBindList();
			String refVersion = getSwVersionFromFile(rootNd);
			Document xmlDoc = rootNd.getOwnerDocument();
			NodeList ndLst = xmlDoc.getElementsByTagName(category);
			if (ndLst == null)
			{
				return response;
			}
			Node nd = ndLst.item(0);
			if(nd == null)
			{
				return response;
			}
			NodeList ndCh = ((Element)nd).getElementsByTagName("varbind");
			int MAXCH = ndCh.getLength();
			for (int iCh=0; iCh < MAXCH; iCh++)
			{
				Element ch = (Element)ndCh.item(iCh);
				String oid = ch.getAttribute("oid");
				String strVal = ch.getAttribute(_VALUE);
				String strType = null;
				int type = -1;

				long val = -1;
				// Only types 65, 67 and 70 parse value as a long. A non-numeric value there, or a
				// missing or non-numeric type, raises SnmpException.
				try
				{
					strType = ch.getAttribute("type");
					type = Integer.parseInt(strType);
					if (type == 65 || type ==
						70 || type == 67)

						{
							val = Long.parseLong(strVal);
						}
				}
				catch(NumberFormatException exx)
				{
					throw new SnmpException("Error in File at type "+strType+".");
				}
			   
				// A type with no case below leaves theVar null, and the varbind is still built
				// with that null value.
				SnmpVar theVar =null;
				switch(type)
				{
					// These types carry no value to compare, so they are left out of the result.
					case -128: 
					case -127:
					case -126:
					case 5: 
					case 69: 
					{
						continue; // skip
					}

					case 2: 
					{
						theVar = new SnmpInt(strVal); // could throw exception
						break;
					}

					case 4:
					{
						theVar = new SnmpString(strVal);
						break;
					}

					case 64:
					{
						theVar = new SnmpIpAddress(strVal);
						break;
					}

					case 65: 
					{
						theVar = new SnmpCounter(val);
						break;
					}

					case 66: 
					{
						theVar = new SnmpUnsignedInt(strVal);
						break;
					}

					case 6: 
					{
						theVar = new SnmpOID(strVal);
						break;
					}

					case 68: 
					{
						theVar = new SnmpOpaque(strVal);
						break;
					}

					case 67: 
					{
						theVar = new SnmpTimeticks(val);
						break;
					}

					case 70: 
					{
						theVar = new SnmpCounter64(val);


						break;
					}


					case 3:
					{
						theVar = new SnmpBitmap(strVal);
						break;
					}
				} // switch

				int [] theOid = MibNode.parseName(oid);
				SnmpVarBind vbnd = buidPolicyFileVarBind (rootNd,theOid, theVar);
				if (null!=vbnd)
				{
					response.add(vbnd);
				}
				// Files whose swver string sorts before "1.2" also get the varbinds that
				// subclasses add in addNewPolicyFileVarBind. This is a plain string comparison.
				if(refVersion.compareTo("1.2") < 0) //for the fabric versions before 1.2.
				{
					addNewPolicyFileVarBind(rootNd,theOid,theVar, response);
				}
			}
		return response;
}//end of readCategoryFromPolicyFile 


	/**
	 * swver is read from the document's first child, which must be an element, or the cast fails.
	 */
	String getSwVersionFromFile (Node rootNd)
	{
		Document xmlDoc = rootNd.getOwnerDocument();
		Node elm = xmlDoc.getFirstChild();
		return ((Element)elm).getAttribute("swver");
	}
		
	/**
		모든 클래스가 여기에서 확장됩니다. 특정 로직을 실행하는 데 필요한 경우 이 방법이 사용됩니다.
		@return SnmpVarBind 반환됩니다.
		*/
		protected  SnmpVarBind buidPolicyFileVarBind (Node rootNd, int [] oid, SnmpVar theVar)
		{
		// Subclasses may return null to drop a varbind from the policy list.
		return new SnmpVarBind(new SnmpOID(oid), theVar);
		}



		/**
			스위치 버전에 따라 응답을 수정할 때 하위 클래스가 재정의합니다.

			@param peer 스위치의 버전을 확인하는 데 사용되는 SnmpPeer입니다.
			@param attLen 사용된 속성의 길이입니다.

			@param response 펌웨어 버전에 따라 수정할 수 있는 varbind 목록을 포함하는 SnmpPDU입니다.
			*/
			protected  void modifyForVersion (SnmpPeer peer, int attLen, SnmpPDU response)
			{
			// not used here
			}  // modifyForVersion

			/**
				getAttributeLength() 필요한 하위 클래스에 의해 재정의됩니다.
				*/
				protected int getAttributeLength () {  return _attrLen; }

				/*
					정책 파일과 비교하여 에이전트에서 라이브 스냅샷을 수행할 때 사용할 속성 SnmpVarBinds를 생성합니다.

					@param rootNd 정책 XML 파일의 루트 노드.
					@param oid SnmpVarBind의 OID.

					@param theVar SnmpVarBind의 값.
					@param response 읽은 varbinds의 목록
					*/
					protected void addNewPolicyFileVarBind(Node rootNd, int [] oid, SnmpVar theVar, VarBindList response)
					{
					}

}
