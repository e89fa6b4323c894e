/*
 * Builds SNMP requests that create roles and their per-feature permission rules on a switch, and
 * reads existing features and rules back into table rows for editing. The read path is
 * getFeatureTable and getRuleTable, which bulk-fetch MIB columns into maps of
 * CommonRoleFeatureRule. constructFeatureData then flattens those maps into Object[] rows laid out
 * by the column constants. The write path is getNewRolePDU and getNewRulePDU. They turn rows back
 * into SET PDUs, and checkEnableAllApply folds majority-checked operations into one wildcard
 * permit plus per-feature denies. Every PDU builder appends to the last PDU in a shared pduList
 * and opens a new one when a size limit would be passed.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.util.HashMap;
import java.util.Iterator;

public class CommonRoleUtil {
	/**
	 * Lazily filled by getInstance and shared by all callers.
	 */
	static CommonRoleUtil _instance;

	/**
	 * A feature row is an Object[] of TOTAL_COLUMNS: column 0 holds the feature name, and columns
	 * 1 to 5 hold one Boolean per operation. Columns 7 to 9 hold the allowed-operation, permit and
	 * rule-index arrays, each indexed by operation code.
	 */
	public static final int	FEATURE_COL				= 0;
	public static final int	CLEAR					= 1;
	public static final int	CONFIG					= 2;
	public static final int	DEBUG					= 3;
	public static final int	SHOW					= 4;
	public static final int	EXEC					= 5;
	public static final int	OPERATION_ALLOWED_COL	= 7;
	public static final int	OPERATION_PERMIT_COL	= 8;
	public static final int	RULE_INDEX_COL			= 9;
	public static final int	TOTAL_COLUMNS			= 10;
	public static final int	OPERATION_START_COL		= CLEAR;
	public static final int	OPERATION_END_COL		= EXEC;
	public static final int	TOTAL_OPERATIONS		= EXEC + 1;
	/**
	 * This works out to 1, so an operation code and its Boolean column share the same number;
	 * every loop here relies on that to use one counter for both.
	 */
	public static final int	OPERATION_COLUMN_OFFSET	= OPERATION_START_COL - FEATURE_COL;
	static final int		OPERATION_CONFIG		= CONFIG;
	static final int		OPERATION_SHOW			= SHOW;
	static final int		OPERATION_EXEC			= EXEC;
	/**
	 * Values written to commonRoleRuleOperPermitted: 1 marks a permit rule and 2 a deny rule.
	 */
	final static int		GRAND					= 1;
	final static int		DENY					= 2;
	/**
	 * Indexed by operation code for getSummary; slot 0 is empty because codes start at 1.
	 */
	final static String[]	OPER_STRING				= new String[] { "", "Clear", "Config", "Debug", "Show", "Exec" };

	/**
	 * Features that switches older than 2.1(0) get a Show permit for on every role, through
	 * setupDefaultRulePDU.
	 */
	final static String[]	_defaultNMSFeatures		= new String[] {"system","snmp","module","interface","hardware","environment"};

	/**
	 * Column OIDs used with a role-name index for role rows, and with a role-name index plus rule
	 * index for rule rows.
	 */
	final int[]				_insertRoleVarOid	=	MibNode.get("commonRoleRowStatus").getOid();
	final int[][]			_roleVarVblOid		=	{	MibNode.get("commonRoleDescription").getOid(), 
															MibNode.get("commonRoleScopeRestriction").getOid(),
															MibNode.get("commonRoleScope1").getOid() };
	final int[]				_insertVarOid	=	MibNode.get("commonRoleRuleRowStatus").getOid();
	final int[][]			_varVblOid		=	{	MibNode.get("commonRoleRuleFeatureName").getOid(),
															MibNode.get("commonRoleRuleOperation").getOid(),
															MibNode.get("commonRoleRuleOperPermitted").getOid() };

	/**
	 * SNMP RowStatus values createAndGo(4) and destroy(6). addRollbackPDUs finds creations by
	 * comparing against this exact instance, so rows must be created with this field and not with
	 * a new SnmpInt(4).
	 */
	final SnmpInt			_CREATEANDGO	=	new SnmpInt(4);
	final SnmpInt			_DELETE			=	new SnmpInt(6);

	public static CommonRoleUtil getInstance() {
		if (_instance == null) {
			_instance = new CommonRoleUtil();
		}
		return _instance;
	}

	/**
	 * A maxRulePerRole of 0 means "not yet known" and triggers a query; if that query fails, 0
	 * comes back again.
	 */
	public long getMaxRulePerRole(SnmpPeer peer, long maxRulePerRole){
		if (maxRulePerRole == 0) {
			maxRulePerRole = getMaxRulePerRoleNum(peer);
		}
		return maxRulePerRole;
	}

	long getMaxRulePerRoleNum(SnmpPeer peer) {
		// get request
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
		int[] index = new int[1];
		index[0] = 0;
		// The scalar is read at instance .0, so the index is the single sub-identifier 0.
		pdu.addVar(new SnmpOID(MibNode.get("commonRoleMaxRulesPerRole").getOid(), index));

		long maxNum = 0;
		try {
			SnmpPDU resp = peer.send(pdu);
			SnmpVar vb = resp.getVariables().get(0).getVar();
			// The agent is expected to answer with a Gauge; on an SnmpException the method returns
			// 0.
			maxNum = ((SnmpGauge) vb).getValue();
		} catch (SnmpException ex) {
			if (SnmpSession.isTrace()) {
				ex.printStackTrace();
			}
		}
		return maxNum;
	}

	/**
	 * Caches nothing itself: a null or empty map is replaced by a fresh fetch, and a non-empty one
	 * is returned unchanged.
	 */
	public HashMap getFeatureHash(SnmpPeer peer, HashMap features) {
		if (features == null || features.size() == 0) {
			features = getFeatureTable(peer);
		}
		return features;
	}

	public CommonRoleFeature getFeatureData(SnmpPeer peer, HashMap features){
		if (features == null || features.size() == 0) {
			features = getFeatureTable(peer);
		}
		// isNew makes every operation cell FALSE, so this gives a blank table for a role that has
		// no rules yet.
		return new CommonRoleFeature(0, constructFeatureData(features, true));
	}

	/**
	 * Overlays the role's rules onto the feature table. When features are passed in, their objects
	 * are reused and their state is reset, so the caller's map changes in place.
	 */
	public CommonRoleFeature getRuleData(SnmpPeer peer, String roleName, HashMap features){
		HashMap features_copy;
		HashMap rules;
		if (features == null || features.size() == 0) {
			features_copy = getFeatureTable(peer);
		}
		else {
			features_copy = features;
			Iterator keys = features_copy.keySet().iterator();
			while (keys.hasNext()) {
				Object name = keys.next();
				CommonRoleFeatureRule feature = (CommonRoleFeatureRule)features_copy.get(name);
				// Clearing these three arrays stops selections from a previous role leaking into
				// this one.
				feature._operationSelected = new int[TOTAL_OPERATIONS];
				feature._permits = new int[TOTAL_OPERATIONS];
				feature._ruleIndex = new int[TOTAL_OPERATIONS];
			}
		}
		commonRoleHash ruleData = getRuleTable(peer, roleName);
		rules = ruleData.getHashMap();
		Iterator keys = rules.keySet().iterator();
		while (keys.hasNext()) {
			Object name = keys.next();
			CommonRoleFeatureRule rule = (CommonRoleFeatureRule)rules.get(name);
			int[] selectedOperations = rule.getOperations();
			int[] permits = rule.getPermits();
			int[] ruleIndex = rule.getRuleIndex();
			// An empty feature name marks a wildcard rule made by getEnableAllPDU. A permitted
			// wildcard operation is selected on every feature that allows it.
			if (((String)name).equals("")) {
				for (int i = 0; i < selectedOperations.length; i++) {
					if (selectedOperations[i] == 1) {
						if (permits[i] == 1) {
							Iterator featureIter = features_copy.keySet().iterator();
							while (featureIter.hasNext()) {
								Object nameF = featureIter.next();
								CommonRoleFeatureRule feature = (CommonRoleFeatureRule)features_copy.get(nameF);
								if (feature.getOperations()[i] == 1) {
									feature.setOperationSelected(i);
									// A permit is set only where none is recorded yet. This way a
									// feature-specific deny (2) survives whether its rule is
									// visited before or after the wildcard in the map's iteration
									// order.
									if (feature.getPermits()[i] == 0) feature.setPermit(i, 1);
								}
							}
						}
					}
				}
			}
			else {
				// A specific rule overwrites any nonzero permit, so a deny after a wildcard permit
				// leaves the cell selected with permit 2. constructFeatureData then shows that
				// cell unchecked.
				CommonRoleFeatureRule feature = (CommonRoleFeatureRule)features_copy.get(name);
				for (int i = 0; i < selectedOperations.length; i++) {
					if (selectedOperations[i] == 1) feature.setOperationSelected(i);
				}
				for (int i = 0; i < TOTAL_OPERATIONS; i++) {
					if (permits[i] != 0) feature.setPermit(i, permits[i]);
				}
				// The rule's own index array replaces the one cleared above, tying each operation
				// to the switch row that holds it.
				feature._ruleIndex = ruleIndex;                
			}			
		}
		// The last rule index from the walk goes back to the caller along with the merged rows.
		return new CommonRoleFeature(ruleData.getLastRuleIndex(), constructFeatureData(features_copy, false));
	}

	public Array constructFeatureData(HashMap features, boolean isNew){
		Array featureData = new Array();
		Iterator keys = features.keySet().iterator();
		while (keys.hasNext()) {
			Object name = keys.next();
			CommonRoleFeatureRule feature = (CommonRoleFeatureRule)features.get(name);
			Object[] row = new Object[TOTAL_COLUMNS];
			row[0] = feature.getName();
			for (int i = OPERATION_START_COL, j = 1; i <= OPERATION_END_COL; i++, j++) {
				// A cell is TRUE only when the operation is selected and its permit is exactly
				// GRAND (1); denied or unselected cells show FALSE.
				row[i] = (isNew? Boolean.FALSE : (feature._operationSelected[j] == 1 && feature._permits[j] == 1? Boolean.TRUE : Boolean.FALSE));
			}
			row[OPERATION_ALLOWED_COL] = feature.getOperations();
			row[OPERATION_PERMIT_COL] = feature.getPermits();
			row[RULE_INDEX_COL] = feature.getRuleIndex();
			featureData.addElement(row);
		}
		return featureData;
	}

	/**
	 * The feature table has one row per feature/operation pair, so a feature name repeats. Each
	 * repeat is merged into a single CommonRoleFeatureRule.
	 */
	HashMap getFeatureTable(SnmpPeer peer) {
		HashMap features = new HashMap();
		VarBindList vbl = new VarBindList();
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("commonRoleFeatureName").getOid())));
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("commonRoleFeatureOperation").getOid())));
		try {
			SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
			vbl = resp.getVariables();
			for (int i = 0; i < vbl.size(); i += 2) {
				String name = ((SnmpString) vbl.get(i).getVar()).toString();
				int oper = ((SnmpInt) vbl.get(i + 1).getVar()).getValue();
				// Taking the entry out and putting it back either adds another operation bit to an
				// existing feature or creates one with a one-byte bitmap.
				CommonRoleFeatureRule feature = (CommonRoleFeatureRule) features.remove(name);
				if (feature != null) {
					// Repeat operations are kept only below TOTAL_OPERATIONS. The first operation
					// of a new feature is set without that check.
					if(oper < TOTAL_OPERATIONS) feature.setOperation(oper);
				} else {
					SnmpString operations = new SnmpString(new byte[1]);
					SnmpString.setBit(operations.getValue(), oper);
					feature = new CommonRoleFeatureRule(name, new int[TOTAL_OPERATIONS], operations, new SnmpString(new byte[1]), new int[TOTAL_OPERATIONS]);
				}
				features.put(name, feature);
			}
		} catch (SnmpException ex) {
			if (SnmpSession.isTrace()) {
				ex.printStackTrace();
			}
		}
		return features;
	}

	commonRoleHash getRuleTable(SnmpPeer peer, String roleName) {
		HashMap rules = new HashMap();
		int ruleIndex = 0;
		// A role name becomes a length-prefixed OID index of its byte values; "ab" becomes {2, 97,
		// 98}.
		byte[] bytes = roleName.getBytes();
		int[] index = new int[bytes.length + 1];
		index[0] = bytes.length;
		for (int j = 0; j < bytes.length; j++) {
			index[j + 1] = bytes[j] & 0xFF;
		}

		VarBindList vbl = new VarBindList();
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("commonRoleRuleFeatureName").getOid(), index)));
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("commonRoleRuleOperation").getOid(), index)));
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("commonRoleRuleOperPermitted").getOid(), index)));
		try {
			SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
			vbl = resp.getVariables();
			// The response comes as triples of feature name, operation and permit for each rule
			// row, in the order the varbinds were requested.
			for (int i = 0; i < vbl.size(); i += 3) {
				int[] oid = vbl.get(i).getOid().getValue();
				// After the loop this holds the index of the last rule row in the response, or 0
				// if there was none, and it is returned as the last rule index.
				ruleIndex = oid[oid.length-1];	// last element is rule index 
				String name = ((SnmpString) vbl.get(i).getVar()).toString();
				int oper = ((SnmpInt) vbl.get(i + 1).getVar()).getValue();
				int permit = ((SnmpInt) vbl.get(i + 2).getVar()).getValue();
				// Rules for the same feature merge into one entry that records, for each
				// operation, the selection, the permit value and the switch rule index.
				CommonRoleFeatureRule rule = (CommonRoleFeatureRule) rules.remove(name);
				if (rule != null) {
					rule.setOperation(oper);
					rule.setOperationSelected(oper);
					rule.setPermit(oper, permit);
					rule.setRuleIndex(oper, ruleIndex);
				} else {
					SnmpString operations = new SnmpString(new byte[1]);
					int[] permits = new int[TOTAL_OPERATIONS];
					int[] ruleIndeces = new int[TOTAL_OPERATIONS];
					SnmpString.setBit(operations.getValue(), oper);
					permits[oper] = permit;
					ruleIndeces[oper] = ruleIndex;
					// The same bitmap is passed for both SnmpString arguments, so a fetched rule
					// starts with its allowed and selected operations equal.
					rule = new CommonRoleFeatureRule(name, ruleIndeces, operations, operations, permits);
				}
				rules.put(name, rule);
			}
		} catch (SnmpException ex) {
			if (SnmpSession.isTrace()) {
				ex.printStackTrace();
			}
		}
		return new commonRoleHash(ruleIndex, rules);
	}

/**
 * 
 * @param pduList
 * @param index
 * @param roleName
 * @param description
 * @param isVsan
 * @param scope
 * @param rules
 * @param maxRules
 * @param version
 * @return true if exceeded MaxRules else false
 */
	/**
	 * getNewRolePDU that also fills rollbackPduList: for each PDU, one that destroys the rows
	 * it creates.
	 */
	public boolean getNewRolePDU(Array pduList, Array rollbackPduList, int[] index, String roleName, SnmpString description, SnmpInt isVsan, SnmpBitmap scope, Array rules, long maxRules, SwitchVersion version){
		boolean isExceedMaxRules = getNewRolePDU(pduList, index, roleName, description, isVsan, scope, rules, maxRules, version);
		addRollbackPDUs(pduList, rollbackPduList);
		return isExceedMaxRules;
	}

	/**
	 * Adds to rollbackPduList, for each PDU of pduList past its size, a PDU that destroys the
	 * rows that PDU creates.
	 */
	private void addRollbackPDUs(Array pduList, Array rollbackPduList) {
		// Starting at rollbackPduList's size keeps the lists paired by position: rollback i undoes
		// pduList i. The caller must therefore pass two lists of equal length.
		for (int i = rollbackPduList.size(); i < pduList.size(); i++) {
			SnmpPDU rollback = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
			VarBindList vbl = ((SnmpPDU) pduList.elementAt(i)).getVariables();
			for (int j = 0; j < vbl.size(); j++) {
				// Identity comparison: only varbinds carrying the shared _CREATEANDGO object get a
				// destroy in the rollback.
				if (vbl.get(j).getVar() == _CREATEANDGO) {
					rollback.addVar(vbl.get(j).getOid(), _DELETE);
				}
			}
			rollbackPduList.addElement(rollback);
		}
	}

	/**
	 * Adds the role row to the last PDU in pduList. Rules go into a separate, later PDU so the
	 * role exists before its rules are created.
	 */
	public boolean getNewRolePDU(Array pduList, int[] index, String roleName, SnmpString description, SnmpInt isVsan, SnmpBitmap scope, Array rules, long maxRules, SwitchVersion version){
		boolean isExceedMaxRules = false;
		if (pduList.size() == 0) {
			pduList.addElement(new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList()));
		}
		SnmpPDU pdu = (SnmpPDU)pduList.elementAt(pduList.size() - 1);

		// Without an index given, the role name is encoded the same way as in getRuleTable.
		if (index == null) {
			byte[] bytes = roleName.getBytes();
			index = new int[bytes.length + 1];
			index[0] = bytes.length;
			for (int j = 0; j < bytes.length; j++) {
				index[j + 1] = bytes[j] & 0xFF;
			}
		}
		pdu.addVar(new SnmpOID(_insertRoleVarOid, index), _CREATEANDGO);
		pdu.addVar(new SnmpOID(_roleVarVblOid[0], index), description);
		pdu.addVar(new SnmpOID(_roleVarVblOid[1], index), isVsan);
		SnmpOID scopeOid=new SnmpOID(_roleVarVblOid[2],index);
		if(scope != null){
			pdu.addVar(new SnmpVarBind(scopeOid,scope));
			// PortInterfaceUtil adds further scope varbinds for the role row, using the PDU's
			// fourth variable.
			PortInterfaceUtil.getInstance(4).addVsan4k2Pdu(pdu,scopeOid,pdu.getVariables().get(3).getVar(),index);
		}
		if(rules != null && rules.size() > 0){
			// getNewRulePDU fills this fresh PDU because it always appends to the last PDU in the
			// list.
			pduList.addElement(new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList()));
			isExceedMaxRules = getNewRulePDU(pduList, index, roleName, rules, maxRules,version);
		}else{
			// The extra slot is for the rule index. On older switches a role without rules still
			// gets the six default Show permits, numbered from 1.
			int[] idx = new int[index.length + 1];
			System.arraycopy(index, 0, idx, 0, index.length);
			if (version.lessThan(new SwitchVersion("2.1(0)"))) getNMSDefFeaturesPDU(pduList, null, idx, 1);
		}
		return isExceedMaxRules;
	}

	/**
	 * Looks only at the first row named "interface" and reports its Show cell (column 4). It is
	 * false when there is no such row or rules is null.
	 */
	public boolean isPermitShowInterfaceRuleExist(Array rules) {
		if(rules == null) return false;
		for(int i = 0; i < rules.size(); i++) {
           Object[] row = (Object[])rules.elementAt(i);
            String feature = (String)row[0];
            if(feature.equals("interface")) {
               return ((Boolean)row[4]).booleanValue(); 
            }
        }
        return false;
    }

	/**
	 * 
	 * @param pduList
	 * @param index
	 * @param roleName
	 * @param rules
	 * @param maxRules
	 * @param version
	 * @return true if exceeded MaxRules else false
	 */
	public boolean getNewRulePDU(Array pduList, int[] index, String roleName, Array rules, long maxRules, SwitchVersion version){
		// Rule indexes for the role are handed out from 1 upward, in the order the rules are
		// added.
		int nextRuleIndex = 1;
		// Built from the name, the index gets two extra slots: one for the length prefix and one
		// for the rule index. A given index is copied with one extra slot, so the caller's array
		// is not changed.
		if(index == null) {
			byte[] bytes = roleName.getBytes();
			index = new int[bytes.length + 2];
			index[0] = bytes.length;
			for(int j = 0; j < bytes.length; j++) {
				index[j + 1] = bytes[j] & 0xFF;
			}
		}
		else {
			int[] idx = new int[index.length + 1];
			System.arraycopy(index, 0, idx, 0, index.length);
			index = idx;
		}

		SnmpPDU pdu;
		int numVar;
		enableAll[] isEnableAllApply = checkEnableAllApply(rules);	// get GRAND isEnableAllApply 
		// Wildcard permits and their denies take the lowest rule indexes, ahead of the defaults
		// and the per-feature permits.
		nextRuleIndex = getEnableAllPDU(pduList, rules, isEnableAllApply, index, nextRuleIndex, version); //add enable-all rules

		// nextRuleIndex is one past the last index used. With maxRules 16, using 16 rules leaves
		// it at 17, which passes, but a 17th rule makes it 18 and returns true. PDUs already built
		// stay in pduList.
		if(nextRuleIndex > maxRules + 1) {	//excess max rules
			return true;
		}else{

		// On older switches the six default Show permits come next, unless a wildcard Show permit
		// already covers them.
		if (version.lessThan(new SwitchVersion("2.1(0)"))) nextRuleIndex = getNMSDefFeaturesPDU(pduList, isEnableAllApply, index, nextRuleIndex); //add NMS mandatory rules

		if (pduList.size() == 0) {
			pduList.addElement(new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList()));
		}
		pdu = (SnmpPDU) pduList.elementAt(pduList.size() - 1);
		int varCount = pdu.getVariables().size();
		
		for (int i = 0; i < rules.size(); i++) {
			Object[] row = (Object[])rules.elementAt(i);
			String feature = (String)row[0];
			int[] operations = new int[TOTAL_OPERATIONS];
			// operations[0] stays 0, so only codes 1 to 5 can produce rules.
			for (int k =1, j = 1; k <= OPERATION_END_COL; k++, j++) {
				operations[j] =((Boolean)row[k]).booleanValue()? 1 : 0;
			}
			for (int operIdx = 1; operIdx < operations.length; operIdx++) {
				if (operations[operIdx] != 0) {
					// A checked cell needs its own permit only when its operation has no wildcard.
					// On older switches the default Show features are also skipped, since they
					// already got a permit above.
					if ( (!isEnableAllApply[operIdx].getIsEnableAll())  && !(version.lessThan(new SwitchVersion("2.1(0)")) && isDefaultNMSFeature(operIdx, feature))) {
						numVar = 3 + 1;	// row status, feature name, operation, permission
						// Each rule takes four varbinds. If _Max were 30, a PDU holding 25
						// variables would be full (25 >= 30 - 4 - 1), and the rule would start a
						// new PDU.
						if (varCount >= (SnmpFetch._Max - numVar - 1)) {
							pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
							pduList.addElement(pdu);
							varCount = numVar;
						} else {
							varCount += numVar;
						}

						// The shared index array is reused, and only its last slot is rewritten
						// for each rule.
						index[index.length - 1] = nextRuleIndex++;	//replace last element with rule index 
						pdu.addVar(new SnmpOID(_insertVarOid, index), _CREATEANDGO);
						pdu.addVar(new SnmpOID(_varVblOid[0], index), new SnmpString(feature));
						pdu.addVar(new SnmpOID(_varVblOid[1], index), new SnmpInt(operIdx));
						pdu.addVar(new SnmpOID(_varVblOid[2], index), new SnmpInt(GRAND));
						// This is checked after the rule is added, so the rule that goes over the
						// limit is still in the PDU when true is returned.
						if(nextRuleIndex> maxRules + 1){ 	//excess max rules
							return true;	
						}
					}
				}
			}
		}
		return false;
		}
	}


	/**
	 * getSetRulePDU that also fills rollbackPduList (see addRollbackPDUs); the deleted old rules
	 * are not recreated.
	 */
	public boolean getSetRulePDU(Array pduList, Array rollbackPduList, SnmpPeer peer, SnmpPDU pdu, String roleName, CommonRoleFeature rulesTable, long maxRules, SwitchVersion version){
		boolean isExceedMaxRules = getSetRulePDU(pduList, peer, pdu, roleName, rulesTable, maxRules, version);
		addRollbackPDUs(pduList, rollbackPduList);
		return isExceedMaxRules;
	}

	public boolean getSetRulePDU(Array pduList, SnmpPeer peer, SnmpPDU pdu, String roleName, CommonRoleFeature rulesTable, long maxRules, SwitchVersion version){
		Array rulesData = rulesTable.getData();
		// Existing rows are read before anything is sent, and each one gets a destroy.
		SnmpPDU deletePduList = deleteOldRules(peer, roleName);
		boolean isExceedMaxRules = getNewRulePDU(pduList, null, roleName, rulesData, maxRules,version);
		// The deletes go first because the new rules are numbered again from 1 and would otherwise
		// clash with existing rule rows.
		pduList.insertElementAt(deletePduList, 0);
		return isExceedMaxRules;
	}

	// return if Enable All applies to each operation or not
	enableAll[] checkEnableAllApply(Array rulesData) {
		// Slot 0 stays null; every caller loops from OPERATION_START_COL.
		enableAll[] isApply = new enableAll[TOTAL_OPERATIONS];

		boolean isSelected;
		int col = OPERATION_START_COL;
		for (int oper = OPERATION_START_COL; oper < isApply.length; oper++, col++) {
			int unChecked = 0;
			int checked = 0;
			Array unCheckedCells = new Array();
			for (int row = 0; row < rulesData.size(); row++) {
				// Checked cells are counted whether or not the feature allows the operation.
				isSelected = ((Boolean)((Object[])rulesData.elementAt(row))[col]).booleanValue();
				if(isSelected) {
					checked++;
				} else if(((int[])((Object[])rulesData.elementAt(row))[OPERATION_ALLOWED_COL])[oper] == 1) {
					unChecked++;
					unCheckedCells.addElement(new Integer(row));
				}
			}
			// A wildcard applies on a strict majority. For example, Show checked on 4 features and
			// unchecked on 2 that allow it gives a wildcard plus 2 denies. A tie, or an empty
			// table, gives no wildcard.
			isApply[oper] = new enableAll(checked > unChecked, unCheckedCells);
		}
		return isApply;
	}

	int getEnableAllPDU(Array pduList, Array rulesData, enableAll[] isEnableAllApply, int[] index, int nextRuleIndex, SwitchVersion version){
		SnmpPDU pdu;
		int numVar;
		if (pduList.size() == 0) {
			pduList.addElement(new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList()));
		}
		pdu = (SnmpPDU) pduList.elementAt(pduList.size() - 1);
		int varCount = pdu.getVariables().size();
		String feature;
		int row;
		// First pass: one permit rule with an empty feature name for each operation that takes a
		// wildcard.
		for (int oper = OPERATION_START_COL; oper < isEnableAllApply.length; oper++) {
			if (isEnableAllApply[oper].getIsEnableAll()) {
				numVar = 3 + 1;	// row status, feature name, operation, permission
				if (varCount >= (SnmpFetch._Max - numVar - 1)) {
					pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
					pduList.addElement(pdu);
					varCount = numVar;
				} else {
					varCount += numVar;
				}

				index[index.length - 1] = nextRuleIndex++;	//replace last element with rule index 
				pdu.addVar(new SnmpOID(_insertVarOid, index), _CREATEANDGO);
				pdu.addVar(new SnmpOID(_varVblOid[0], index), new SnmpString(""));
				pdu.addVar(new SnmpOID(_varVblOid[1], index), new SnmpInt(oper));
				pdu.addVar(new SnmpOID(_varVblOid[2], index), new SnmpInt(GRAND));
			}
		}

		// Second pass: denies for the unchecked features, placed after all the wildcard permits.
		for (int oper = OPERATION_START_COL; oper < isEnableAllApply.length; oper++) {
			if (isEnableAllApply[oper].getIsEnableAll()) {
				// Room is reserved for the whole deny group at once, so one operation's denies
				// stay in a single PDU. Skipped default features are counted in this reservation
				// too.
				numVar = (isEnableAllApply[oper].getUnCheckedCells().size()) * (3 + 1);	// row status, feature name, operation, permission
				if (varCount >= (SnmpFetch._Max -  numVar - 1)) {
					pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
					pduList.addElement(pdu);
					varCount = numVar;
				} else {
					varCount += numVar;
				}
				for(int i = 0; i < isEnableAllApply[oper].getUnCheckedCells().size(); i++) {
					row = ((Integer)isEnableAllApply[oper].getUnCheckedCells().elementAt(i)).intValue();
					feature = (String)((Object[])rulesData.elementAt(row))[0];
					// On older switches no deny is made for a default Show feature, because those
					// features always keep their default permit.
					if (!(version.lessThan(new SwitchVersion("2.1(0)")) && isDefaultNMSFeature(oper, feature))) {
						index[index.length - 1] = nextRuleIndex++;	//replace last element(index) with rule index 
						pdu.addVar(new SnmpOID(_insertVarOid, index), _CREATEANDGO);
						pdu.addVar(new SnmpOID(_varVblOid[0], index), new SnmpString(feature));
						pdu.addVar(new SnmpOID(_varVblOid[1], index), new SnmpInt(oper));
						pdu.addVar(new SnmpOID(_varVblOid[2], index), new SnmpInt(DENY));
					}
				}
			}
		}
		return nextRuleIndex;
	}

	/**
	 * isEnableAllApply is null on the role-without-rules path, and then the defaults are always
	 * added.
	 */
	int getNMSDefFeaturesPDU(Array pduList, enableAll[] isEnableAllApply, int[] index, int nextRuleIndex) {
		SnmpPDU pdu;
		int numVar;
		if (pduList.size() == 0) {
			pduList.addElement(new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList()));
		}
		pdu = (SnmpPDU) pduList.elementAt(pduList.size() - 1);
		int varCount = pdu.getVariables().size();
		// A wildcard Show permit already covers all six features, so nothing is added and the
		// index comes back unchanged.
		if (isEnableAllApply != null) {
			for (int oper = OPERATION_START_COL; oper < isEnableAllApply.length; oper++) {
				if (isEnableAllApply[oper].getIsEnableAll() && oper == OPERATION_SHOW) return nextRuleIndex;
			}
		}
		// This reserves 6 × 4 = 24 varbinds so that all default rules land in one PDU.
		numVar = _defaultNMSFeatures.length * (3 + 1);	// row status, feature name, operation, permission
		if (varCount >= (SnmpFetch._Max - numVar - 1)) {
			pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
			pduList.addElement(pdu);
			varCount = numVar;
		} else {
			varCount += numVar;
		}
		nextRuleIndex = setupDefaultRulePDU(pdu, index, nextRuleIndex);
		return nextRuleIndex;
	}

	/**
	 * Uses one index per default feature; starting at 1, it takes indexes 1 to 6 and returns 7.
	 */
	public int setupDefaultRulePDU(SnmpPDU pdu, int[] index, int nextRuleIndex) {
			for(int i = 0; i < _defaultNMSFeatures.length; i++) {
				index[index.length - 1] = nextRuleIndex++;	//replace last element(index) with rule index 
				pdu.addVar(new SnmpOID(_insertVarOid,index),_CREATEANDGO);
				pdu.addVar(new SnmpOID(_varVblOid[0],index),new SnmpString(_defaultNMSFeatures[i]));
				pdu.addVar(new SnmpOID(_varVblOid[1],index),new SnmpInt(SHOW));
				pdu.addVar(new SnmpOID(_varVblOid[2],index),new SnmpInt(GRAND));    
		}
		return nextRuleIndex;
	}

	/**
	 * Adds a wildcard Show permit, and with bRW also wildcard Config and Exec permits. The next
	 * index is not returned, so the caller must know that this uses one index, or three with bRW,
	 * starting at nextRuleIndex.
	 */
	public void createDefaultRule(SnmpPDU pdu, int[] index, int nextRuleIndex, boolean bRW) {
		index[index.length - 1] = nextRuleIndex++;	//replace last element(index) with rule index 
		pdu.addVar(new SnmpOID(_insertVarOid,index),_CREATEANDGO);
		pdu.addVar(new SnmpOID(_varVblOid[0],index),new SnmpString(""));
		pdu.addVar(new SnmpOID(_varVblOid[1],index),new SnmpInt(SHOW));
		pdu.addVar(new SnmpOID(_varVblOid[2],index),new SnmpInt(GRAND));    
		if (bRW) {
			index[index.length - 1] = nextRuleIndex++;	//replace last element(index) with rule index 
			pdu.addVar(new SnmpOID(_insertVarOid,index),_CREATEANDGO);
			pdu.addVar(new SnmpOID(_varVblOid[0],index),new SnmpString(""));
			pdu.addVar(new SnmpOID(_varVblOid[1],index),new SnmpInt(CONFIG));
			pdu.addVar(new SnmpOID(_varVblOid[2],index),new SnmpInt(GRAND));    
			index[index.length - 1] = nextRuleIndex++;	//replace last element(index) with rule index 
			pdu.addVar(new SnmpOID(_insertVarOid,index),_CREATEANDGO);
			pdu.addVar(new SnmpOID(_varVblOid[0],index),new SnmpString(""));
			pdu.addVar(new SnmpOID(_varVblOid[1],index),new SnmpInt(EXEC));
			pdu.addVar(new SnmpOID(_varVblOid[2],index),new SnmpInt(GRAND));    	
		}
	}

	/**
	 * Lists rules in the same order getNewRulePDU numbers them: wildcard permits, then denies,
	 * then per-feature permits. The table header is printed before the first line.
	 */
	public StringBuffer getSummary(Array rules, SwitchVersion version) {
		StringBuffer sb = new StringBuffer();
		int ruleNo = 0;
		enableAll[] isEnableAllApply = checkEnableAllApply(rules); 	// get GRAND isEnableAllApply 
		for (int oper = OPERATION_START_COL; oper < isEnableAllApply.length; oper++) {
			if (isEnableAllApply[oper].getIsEnableAll()) {
				if(++ruleNo == 1) {
					sb.append("========================================\n");
					sb.append("Rule\tType\tOperation\tFeature\n");
					sb.append("========================================\n");
				}
				sb.append(ruleNo + ".\tpermit\t" + OPER_STRING[oper] + "\t" + "*" + "\n");
			}
		}
		// A deny is listed only for an operation whose wildcard permit line the first loop already
		// printed, so the header is already there.
		for (int oper = OPERATION_START_COL; oper < isEnableAllApply.length; oper++) {
			if (isEnableAllApply[oper].getIsEnableAll()) {
				if (ruleNo == 1) {
					sb.append("========================================\n");
					sb.append("Rule\tType\tOperation\tFeature\n");
					sb.append("========================================\n");
				}
				String feature;
				int row;
				for(int i = 0; i < isEnableAllApply[oper].getUnCheckedCells().size(); i++) {
					row = ((Integer)isEnableAllApply[oper].getUnCheckedCells().elementAt(i)).intValue();
					feature = (String)((Object[])rules.elementAt(row))[0];
					if (!(version.lessThan(new SwitchVersion("2.1(0)")) && isDefaultNMSFeature(oper, feature))) {
						sb.append(++ruleNo + ".\tdeny\t" + OPER_STRING[oper] + "\t" + feature + "\n");
					}
				}
			}
		}

		// Only operations without a wildcard are listed per feature, because a wildcard line
		// already covers the others.
		for (int i = 0; i < rules.size(); i++) {
			Object[] row = (Object[])rules.elementAt(i);
			String feature = (String)row[0];
			int[] operations = new int[TOTAL_OPERATIONS];
			for (int k =1, j = 1; k <= OPERATION_END_COL; k++, j++) {
				operations[j] =((Boolean)row[k]).booleanValue()? 1 : 0;
			}
			for (int operIdx = OPERATION_START_COL; operIdx < operations.length; operIdx++) {
				if (operations[operIdx] != 0) {
					if ( (!isEnableAllApply[operIdx].getIsEnableAll())) {
						if(++ruleNo == 1) {
							sb.append("========================================\n");
							sb.append("Rule\tType\tOperation\tFeature\n");
							sb.append("========================================\n");
						}
						sb.append(ruleNo + ".\tpermit\t" + OPER_STRING[operIdx] + "\t" + feature + "\n");
					}
				}
			}
		}
		return sb;	
	}

	/**
	 * True only for the Show operation and an exact, case-sensitive match with a default feature
	 * name.
	 */
	boolean isDefaultNMSFeature(int oper, String feature) {
		if (oper == OPERATION_SHOW) {
			for (int i = 0; i < _defaultNMSFeatures.length; i++) {
				if (feature.equals(_defaultNMSFeatures[i]))	return true;
			}
		}
		return false;
	}

	/**
	 * Returns one SET PDU of destroy values, one for each rule row found for the role. If the
	 * fetch throws an SnmpException, whatever was added before it is returned, possibly nothing.
	 */
	SnmpPDU deleteOldRules(SnmpPeer peer, String roleName){
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		byte[] bytes = roleName.getBytes();
		int[] index = new int[bytes.length + 1];
		index[0] = bytes.length;
		for (int j = 0; j < bytes.length; j++) {
			index[j + 1] = bytes[j] & 0xFF;
		}
		VarBindList vbl = new VarBindList();
		// One column is enough, since each response varbind's last sub-identifier gives a rule
		// index.
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("commonRoleRuleOperation").getOid(), index)));
		try {
			SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
			vbl = resp.getVariables();
			for (int i = 0; i < vbl.size(); i++) {
				int[] oid = vbl.get(i).getOid().getValue();
				int[] idx = new int[index.length + 1];
				System.arraycopy(index, 0, idx, 0, index.length);
				// Each destroy OID is the role index plus that rule index, in a fresh array for
				// each row.
				idx[idx.length - 1] = oid[oid.length-1];	//replace last element with rule index 
				pdu.addVar(new SnmpOID(_insertVarOid,idx),_DELETE);
			}
		} catch (SnmpException ex) {
			if (SnmpSession.isTrace()) {
				ex.printStackTrace();
			}
		}
		return pdu;
	}
}
