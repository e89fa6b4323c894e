/*
 * Caches, for one SNMP peer, the feature and feature-group rows of the ccre feature table, and
 * builds SET varbinds that create or delete feature rows and role scope rows. initialize walks the
 * table once with getBulk and sorts each row into one of two name-keyed maps. It then reads the
 * per-role rule limit and notifies change listeners. Combo-box models and map copies are served
 * from that cached state, while a role's scope rows are fetched on demand and grouped by
 * restriction type. Static validators check VLAN/VSAN range strings and interface index lists,
 * either throwing or showing an error dialog.
 */
package com.cisco.dcbu.portland.lib.util;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.CommonRoleUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.StringUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Singleton object used by CommonRole Based Access Control Extension GUI. This
 * object contains the mapping of Features / Groups and Features contained in
 * them. This should be refreshed every time association of Features to Groups
 * are changed.
 */
public class CommonRoleExtUtil {

    /**
     * Shared instance, created lazily by getInstance.
     */
    private static CommonRoleExtUtil _INSTANCE;

    // Singleton for common-role-ext
    public static synchronized CommonRoleExtUtil getInstance() {
        // getInstance is synchronized, so two threads making the first call cannot both create an
        // instance.
        if (_INSTANCE == null)
            _INSTANCE = new CommonRoleExtUtil();

        return _INSTANCE;
    }

    /**
     * indicate all rule-element is not applicable
     **/
    public static final int NONE_ELEMENT_TYPE_ENUM_VAL = 3;
    /**
     * indicate rule operates on single command
     **/
    public static final int RULE_COMMAND_ELEMENT_TYPE_ENUM_VAL = 1;
    /**
     * indicate rule operates on a feature
     **/
    public static final int RULE_FEATURE_ELEMENT_TYPE_ENUM_VAL = 2;
    /**
     * indicate rule operates on a feature group
     **/
    public static final int RULE_FEATURE_GROUP_ELEMENT_TYPE_ENUM_VAL = 3;
    /**
     * indicate rule operates on "all" features
     **/
    public static final int RULE_ALL_ELEMENT_TYPE_ENUM_VAL = 4;

    /**
     * Column OIDs are resolved once, at class load, from the MIB registry by name; row indexes are
     * appended to them when varbinds are built.
     */
    static final int featureRowStatusOid[] = MibNode
            .get("ccreFeatureRowStatus").getOid();
    static final int featureElementNameOid[] = MibNode.get(
            "ccreFeatureElementName").getOid();
    static final int featureElementTypeOid[] = MibNode.get(
            "ccreFeatureElementType").getOid();

    static final int scopeRestOid[] = MibNode.get("ccreRoleScopeRestriction")
            .getOid();
    static final int scopeValueOid[] = MibNode.get("ccreRoleScopeValue")
            .getOid();
    static final int scopeRowStatusOid[] = MibNode
            .get("ccreRoleScopeRowStatus").getOid();

    /**
     * CREATEANDGO holds the RowStatus createAndGo value and DELETE holds destroy, as in the
     * standard SNMPv2 RowStatus textual convention.
     */
    static final SnmpInt CREATEANDGO = new SnmpInt(4);
    static final SnmpInt DELETE = new SnmpInt(6);

    /**
     * maximum number of rules allowed in ccre mib
     */
    public static final int MAX_RULE_NUM = 256;

    public static final int ROLE_POLICY_VSAN_BIT = 0;
    public static final int ROLE_POLICY_VLAN_BIT = 1;
    public static final int ROLE_POLICY_INTFACE_BIT = 2;

    /**
     * indicates vsan restriction of ccreRoleScopeTable
     **/
    public static final int VSAN_SCOPE_REST_ENUM_VAL = 1;
    /**
     * indicates vlan restriction of ccreRoleScopeTable
     **/
    public static final int VLAN_SCOPE_REST_ENUM_VAL = 2;
    /**
     * indicates interface restriction of ccreRoleScopeTable
     **/
    public static final int INTFACE_SCOPE_REST_ENUM_VAL = 3;

    /**
     * Type of the rule element identifying command
     **/
    public static final int COMMAND_ELEMENT_TYPE_ENUM_VAL = 1;
    /**
     * Type of the rule element identifying a feature
     **/
    public static final int FEATURE_ELEMENT_TYPE_ENUM_VAL = 2;

    /**
     * Used for ordering TreeSets
     */
    public static final StringComparator strComp = new StringComparator();

    /**
     * Maps a feature or group name to its elements, with keys ordered case-insensitively by
     * strComp so combo-box models come out sorted.
     */
    private TreeMap<String, TreeSet<FeatureElement>> featureGroupsMap = new TreeMap<String, TreeSet<FeatureElement>>(
            strComp);
    private TreeMap<String, TreeSet<FeatureElement>> featuresMap = new TreeMap<String, TreeSet<FeatureElement>>(
            strComp);

    /**
     * Maps a group name to the row index of its element-less row, which addFeatureGroupToDeletePDU
     * uses. initialize only adds or overwrites entries here by name.
     */
    private HashMap<String, int[]> featureGroupNameToIndexMap = new HashMap<String, int[]>();

    private EventListenerList listenerList = new EventListenerList();
    /**
     * One event, with this instance as its source, is created on first use and reused for every
     * notification.
     */
    private ChangeEvent changeEvent;

    /**
     * Adds a <code>ChangeListener</code> to this model.
     * 
     * @param l
     *            the <code>ChangeListener</code> to add
     * @see #removeChangeListener
     */
    public void addChangeListener(ChangeListener l)
    {
        listenerList.add(ChangeListener.class, l);
    }


    /**
     * Removes a <code>ChangeListener</code> from this model.
     * 
     * @param l
     *            the <code>ChangeListener</code> to remove
     * @see #addChangeListener
     */
    public void removeChangeListener(ChangeListener l)
    {
        listenerList.remove(ChangeListener.class, l);
    }


    /**
     * Run each <code>ChangeListener</code>'s <code>stateChanged</code> method.
     * 
     * @see EventListenerList
     */
    protected void fireStateChanged()
    {
        Object[] listeners = listenerList.getListenerList();
        // EventListenerList stores class and listener in pairs, so the loop steps by two from the
        // end and notifies the most recently added listener first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ChangeListener.class) {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
            }
        }
    }


    /**
     * Dialog form of the validator: reports the failure message to the user and returns false
     * instead of throwing.
     */
    public static boolean validateVlanVsanScopes(JDialog parent, String scopes,
            String prefix)
    {
        try {
            validateVlanVsanScopes(scopes, prefix);
        } catch (Exception e) {
            Util.errorMessage(parent, e.getMessage());
            return false;
        }

        return true;
    }


    public static void validateVlanVsanScopes(String scopes, String prefix)
            throws Exception
    {
        try {
            // Any exception raised by the tokenizer is rethrown with the prefix prepended to its
            // message, and the original kept as cause.
            StringUtil.tokenize(scopes, ",", "-", 10, true, 1, 4096, true);
        } catch (Exception e) {
            throw new Exception(prefix + " : " + e.getMessage(), e);
        }
    }


    public static boolean validateIntFaceScopes(final JDialog parent,
            final SnmpIntList scopes, final String prefix,
            final IfIndexIf ifIndexIf)
    {
        try {
            validateIntFaceScopes(scopes, prefix, ifIndexIf);
        } catch (Exception e) {
            Util.errorMessage(parent, e.getMessage());
            return false;
        }

        return true;
    }


    public static void validateIntFaceScopes(final SnmpIntList scopes,
            final String prefix, final IfIndexIf ifIndexIf) throws Exception
    {
        // Decodes the SNMP integer list into the plain ifIndex values to check.
        final int[] lIfIndices = SnmpIntList.valueOf(scopes.getValue());

        for (final int lIfIndex : lIfIndices) {
            // An index passes if IfIndexUtil classifies it as FC, management or port-channel, or
            // if ifIndexIf reports type 30. The first index failing all four checks aborts, with
            // its interface name in the message.
            if (IfIndexUtil.getType(lIfIndex) != IfIndexUtil.FC_TYPE
                    && ifIndexIf.getType(lIfIndex) != 30
                    && IfIndexUtil.getType(lIfIndex) != IfIndexUtil.MGMT_TYPE
                    && IfIndexUtil.getType(lIfIndex) != IfIndexUtil.PCHANNEL_TYPE)

                throw new Exception(prefix + " : Invalid Interface type : <"
                        + IfIndexUtil.ifIndexToName(lIfIndex) + ">");
        }
    }


    /**
     * One scope row of a role. index is the last sub-identifier of the row index, and restType and
     * value come from that row's restriction and value columns.
     */
    public static class CommonRoleExtScope
    {
        int index;
        int restType;
        int value;


        public CommonRoleExtScope(int index, int restType, int value)
        {
            this.restType = restType;
            this.value = value;
            this.index = index;
        }


        public int getValue()
        {
            return value;
        }


        public int getIndex()
        {
            return index;
        }
    }


    /**
     * Feature element
     */
    public static class FeatureElement implements Comparable
    {
        /**
         * OID index
         **/
        int[] index;
        /** Object name **/
        String name;


        public FeatureElement(int[] index, String name)
        {
            this.index = index;
            this.name = name;
        }


        public int[] getIndex()
        {
            return index;
        }


        public String getName()
        {
            return name;
        }


        public String toString()
        {
            return getName();
        }


        /**
         * Ordering is by name and ignores case, so in a TreeSet "Zone" and "zone" count as the
         * same element even though equals tells them apart. Any object that is not a
         * FeatureElement compares as smaller.
         */
        public int compareTo(Object o)
        {
            if (o instanceof FeatureElement) {
                return strComp.compare(name, ((FeatureElement) o).getName());
            }
            return -1;
        }


        /**
         * Also matches a plain String equal to the name, case-sensitively. hashCode uses the same
         * name, so equal elements hash alike.
         */
        public boolean equals(Object o)
        {
            if (o instanceof String) {
                return name.equals(o);
            }
            if (o instanceof FeatureElement) {
                return name.equals(((FeatureElement) o).getName());
            }
            return false;
        }


        public int hashCode()
        {
            return name.hashCode();
        }


        /**
         * Adds a destroy varbind for this element's own feature-table row to the given PDU.
         */
        public void updateDeletePDU(SnmpPDU pdu)
        {
            pdu.addVar(new SnmpOID(featureRowStatusOid, getIndex()), DELETE);
        }
    }

    @SuppressWarnings("unchecked")
    public static class StringComparator implements Comparator
    {
        @Override
        public int compare(Object o1, Object o2)
        {
            // Compares the toString forms of the two objects, ignoring case.
            return o1.toString().compareToIgnoreCase(o2.toString());
        }
    }


    /**
     * Command and all types yield an empty model. Feature and feature-group types yield the sorted
     * key names of the matching map, and any other value throws IllegalArgumentException.
     */
    public DefaultComboBoxModel getRuleElementModel(int ruleElementType)
    {
        Set<String> set = null;
        switch (ruleElementType) {
        case RULE_COMMAND_ELEMENT_TYPE_ENUM_VAL:
        case RULE_ALL_ELEMENT_TYPE_ENUM_VAL:
            set = new HashSet<String>();
            break;
        case RULE_FEATURE_ELEMENT_TYPE_ENUM_VAL:
            set = featuresMap.keySet();
            break;
        case RULE_FEATURE_GROUP_ELEMENT_TYPE_ENUM_VAL:
            set = featureGroupsMap.keySet();
            break;
        default:
            throw new IllegalArgumentException("Invalid rule Element Type :"
                    + ruleElementType);
        }

        // The model is built from a fresh array of names, so a later initialize does not change a
        // model already handed out.
        return new DefaultComboBoxModel(set.toArray(new String[0]));
    }


    public void initialize(Component parent, SnmpPeer peer)
    {
        // Listeners fire only after the maps and the rule limit have both been refreshed.
        initializeFeaturesAndFeatureGroups(parent, peer);
        initMaxRulesPerRole(parent, peer);
        fireStateChanged();
    }


    /**
     * Retrieve the Features and Groups from SNMP tables.
     */
    private void initializeFeaturesAndFeatureGroups(Component parent,
            SnmpPeer peer)
    {
        // Initialize the data structures
        featureGroupsMap.clear();
        featuresMap.clear();

        int[] lElementNameOid = featureElementNameOid;
        int[] lElementTypeOid = featureElementTypeOid;

        try {
            VarBindList lVbl, lRspVbl;
            SnmpPDU lRspPdu;

            // Walks the element-name and element-type columns together. The loop reads each row as
            // a name varbind followed by a type varbind, hence the step of two.
            lVbl = new VarBindList(2);
            lVbl.add(lElementNameOid);
            lVbl.add(lElementTypeOid);

            lRspPdu = SnmpFetch.getBulk(peer, lVbl);
            lRspVbl = lRspPdu.getVariables();

            for (int i = 0; i < lRspVbl.size(); i += 2) {
                int[] lOid = lRspVbl.getOid(i).getValue();
                int[] lIndex = new SnmpOID(lOid, lElementNameOid.length, lOid.length
                        - lElementNameOid.length).getValue();
                String lFeatureOrGroupName = SnmpString.toString(lIndex, 1,
                        lIndex[0] + 1);

                String lElementName = lRspVbl.stringValue(i);
                int lElementType = lRspVbl.intValue(i + 1);

                TreeMap<String, TreeSet<FeatureElement>> map;

                // Command rows (type 1) belong to a feature. Rows of every other type are filed
                // under a group.
                if (lElementType == COMMAND_ELEMENT_TYPE_ENUM_VAL)
                    map = featuresMap;
                else
                    map = featureGroupsMap;

                TreeSet<FeatureElement> lElements;
                // The key is created before the element check below, so a feature or group with no
                // elements still appears as a key with an empty set.
                if (map.containsKey(lFeatureOrGroupName)) {
                    lElements = map.get(lFeatureOrGroupName);
                } else {
                    lElements = new TreeSet<FeatureElement>();
                    map.put(lFeatureOrGroupName, lElements);
                }

                // An element is kept unless its type is NONE, or it is a feature element with a
                // blank name. Such rows only mark the group itself, so their row index is
                // remembered for deletion instead. Command rows are kept even when the name is
                // blank.
                if ((lElementType != NONE_ELEMENT_TYPE_ENUM_VAL && (lElementType != FEATURE_ELEMENT_TYPE_ENUM_VAL || lElementName
                        .trim().length() != 0)))
                    lElements
                            .add(new FeatureElement(lIndex, lElementName
                                    .trim()));
                else {
                    // just feature group
                    featureGroupNameToIndexMap.put(lFeatureOrGroupName, lIndex);
                }
            }
        } catch (SnmpException e) {
            // An SNMP failure is shown to the user, and the maps keep whatever was loaded before
            // it.
            Util.errorMessage(parent, e);
        }

    }

    private long maxRulesPerRole;


    private void initMaxRulesPerRole(Component parent, SnmpPeer peer)
    {
        // The limit comes from CommonRoleUtil for this peer, and a later read replaces the
        // previous value.
        maxRulesPerRole = CommonRoleUtil.getInstance().getMaxRulePerRole(peer,
                0L);
    }


    /**
     * Returns the role's scope rows grouped by restriction type, in the order the walk returns
     * them. A null or empty role index returns an empty map without any SNMP traffic.
     */
    public HashMap<Integer, ArrayList<CommonRoleExtScope>> getScopesForRole(
            SnmpPeer peer, int[] roleNameIndex)
    {
        HashMap<Integer, ArrayList<CommonRoleExtScope>> restrictionHash = new HashMap<Integer, ArrayList<CommonRoleExtScope>>();

        if ((roleNameIndex != null) && (roleNameIndex.length > 0)) {
            // process all rows for this role
            int lRestrictionOid[] = new SnmpOID(scopeRestOid, roleNameIndex)
                    .getValue();
            int lValueOid[] = new SnmpOID(scopeValueOid, roleNameIndex)
                    .getValue();

            try {
                VarBindList lVbl, lRspVbl;
                SnmpPDU lRspPdu;

                lVbl = new VarBindList(2);
                lVbl.add(lRestrictionOid);
                lVbl.add(lValueOid);

                lRspPdu = SnmpFetch.getBulk(peer, lVbl);
                lRspVbl = lRspPdu.getVariables();

                for (int i = 0; i < lRspVbl.size(); i += 2) {
                    int[] lOid = lRspVbl.getOid(i).getValue();
                    int[] lScopeTableIndex = new SnmpOID(lOid,
                            scopeRestOid.length, lOid.length
                                    - scopeRestOid.length).getValue();
                    int lScopeIndex = lScopeTableIndex
                            [lScopeTableIndex.length - 1];
                    int lScopeRestType = lRspVbl.intValue(i);
                    int lScopeVal = lRspVbl.intValue(i + 1);

                    ArrayList<CommonRoleExtScope> lScopesList;
                    if (restrictionHash.containsKey(lScopeRestType)) {
                        lScopesList = restrictionHash.get(lScopeRestType);
                    } else {
                        lScopesList = new ArrayList<CommonRoleExtScope>();
                        restrictionHash.put(lScopeRestType, lScopesList);
                    }
                    lScopesList.add(new CommonRoleExtScope(lScopeIndex,
                            lScopeRestType, lScopeVal));
                }
            } catch (SnmpException e) {
                // Failures are logged only when SNMP tracing is on. The caller gets the rows
                // collected before the failure, possibly none.
                if (SnmpSession.isTrace())
                    DefaultLogger._DefLogger.debug(e);
            }
        }

        return restrictionHash;
    }


    public TreeMap<String, TreeSet<FeatureElement>> getFeaturesMap()
    {
        // TreeMap.clone is shallow: the caller gets its own map, but the TreeSet values are the
        // cached ones, so changing a set changes the cache.
        return (TreeMap<String, TreeSet<FeatureElement>>) featuresMap.clone();
    }


    public TreeMap<String, TreeSet<FeatureElement>> getFeatureGroupsMap()
    {
        return (TreeMap<String, TreeSet<FeatureElement>>) featureGroupsMap
                .clone();
    }


    public long getMaxRulesPerRole()
    {
        return maxRulesPerRole;
    }


    /**
     * Builds a length-prefixed index from the name's bytes in the platform default charset. For
     * example, "ab" gives [2, 97, 98]. Masking with 0xff keeps byte values in 0..255 rather than
     * negative.
     */
    public int[] createIndexFor(String name)
    {
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException(
                    "name cannot be null or empty");
        }
        byte[] b = name.getBytes();
        int[] index = new int[b.length + 1];
        index[0] = b.length;
        for (int j = 0; j < b.length; j++) {
            index[j + 1] = b[j] & 0xff;
        }
        return index;
    }


    /**
     * Adds the three varbinds of one new scope row, all at the same row index: row status
     * createAndGo, then the restriction type, then its value.
     */
    public void createNewScope(SnmpPDU pdu, int[] index, SnmpInt restriction,
            SnmpInt value)
    {
        if (pdu == null) {
            // SNMP SetRequest PDU type
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        }
        pdu.addVar(new SnmpOID(scopeRowStatusOid, index), CREATEANDGO);
        pdu.addVar(new SnmpOID(scopeRestOid, index), restriction);
        pdu.addVar(new SnmpOID(scopeValueOid, index), value);
    }


    /**
     * Adds a destroy only for names recorded as element-less group rows during initialize. Any
     * other name adds nothing.
     */
    public void addFeatureGroupToDeletePDU(SnmpPDU pdu, String featureGroupName)
    {
        if (featureGroupNameToIndexMap.containsKey(featureGroupName)) {
            int[] index = featureGroupNameToIndexMap.get(featureGroupName);
            pdu.addVar(new SnmpOID(featureRowStatusOid, index), DELETE);
        }
    }


    /**
     * Wraps one group-row insert in its own SET PDU and appends that PDU to the caller's list.
     */
    public void getNewFeatureGroupPDU(ArrayList<SnmpPDU> pduList,
            String featureGroupName, int featureGroupIndex, SnmpString elementName)
    {
        // SNMP SetRequest PDU type
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                new VarBindList());
        addFeatureGroupToInsertPDU(pdu, featureGroupName, featureGroupIndex, elementName);
        pduList.add(pdu);
    }


    public void addFeatureElementToInsertPDU(SnmpPDU pdu, String featureGroupName,
            SnmpString elementName, int featureGroupIndex)
    {
        // Same insert as addFeatureGroupToInsertPDU, with the group index and element name passed
        // in a different order.
        addFeatureGroupToInsertPDU(pdu, featureGroupName, featureGroupIndex, elementName);
    }


    public void addFeatureElementToDeletePDU(SnmpPDU pdu, String featureGroupName, int[] index)
    {
        // The index is the element's full row index, group name included.
        pdu.addVar(new SnmpOID(featureRowStatusOid, index), DELETE);
    }


    public void addFeatureGroupToInsertPDU(SnmpPDU pdu, String featureGroupName,
            int featureGroupIndex, SnmpString elementName)
    {
        // The row index is the name index followed by featureGroupIndex. For example, "ab" with 5
        // gives 2.97.98.5.
        int[] nameIndex = createIndexFor(featureGroupName);
        int[] index = new int[nameIndex.length + 1];
        System.arraycopy(nameIndex, 0, index, 0, nameIndex.length);
        index[index.length - 1] = featureGroupIndex;
        pdu.addVar(new SnmpOID(featureRowStatusOid, index), CREATEANDGO);
        SnmpInt elementType;
        // A null element name creates an element-less group row of type NONE, with no name
        // varbind. Otherwise the row is typed as a feature and its name is set as well.
        if (elementName == null)
            elementType = new SnmpInt(NONE_ELEMENT_TYPE_ENUM_VAL);
        else {
            elementType = new SnmpInt(FEATURE_ELEMENT_TYPE_ENUM_VAL);
            pdu.addVar(new SnmpOID(featureElementNameOid, index), elementName);
        }
        pdu.addVar(new SnmpOID(featureElementTypeOid, index), elementType);
    }


    /**
     * Holds the values of one rule row: its role-and-rule index, permit flag, element type,
     * element name and operation.
     */
    public static class Rule
    {
        private SnmpOID roleNameRuleIndex;
        private SnmpInt isPermit;
        private SnmpInt elementType;
        private SnmpInt operation;
        private SnmpString elementName;


        public Rule(SnmpOID roleNameRuleIndex, SnmpInt isPermit,
                SnmpInt elementType, SnmpString elementName, SnmpInt operation)
        {
            this.roleNameRuleIndex = roleNameRuleIndex;
            this.isPermit = isPermit;
            this.elementType = elementType;
            this.elementName = elementName;
            this.operation = operation;
        }


        public SnmpOID getRoleNameRuleIndex()
        {
            return roleNameRuleIndex;
        }


        public SnmpInt getPermit()
        {
            return isPermit;
        }


        public SnmpInt getElementType()
        {
            return elementType;
        }


        public SnmpInt getOperation()
        {
            return operation;
        }


        public SnmpString getElementName()
        {
            return elementName;
        }
    }
}
