/*
 * Static converters, one per MIB variable, that turn a value from the user interface into the
 * SnmpVar to be written. Some ignore their input and return a fixed code. The boolean ones map
 * true and false to 1 or 2, with the direction depending on the variable. Others look text up in
 * tables or parse it. A null result means no value is produced. alarmVariable reads the static
 * _IfIndexIf to turn interface names into indexes, so that field must be set before names
 * containing '/' are parsed.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.util.StringUtil;

/**
 * This class encapsulates methods for manipulating MIB variables.
 */
public class MibVariableSet {

    /** IfIndexIf */
    public static IfIndexIf _IfIndexIf = null;

    /**
     * Disabled constructor
     */
    private MibVariableSet() {
    }

    /**
     * cefcModuleAdminStatus
     */
    public static SnmpVar cefcModuleAdminStatus(final Object value) {
        // The argument is ignored; every call yields the integer 3.
        return new SnmpInt(3);
    }

    /**
     * dmFcIdPurge
     */
    public static SnmpVar dmFcIdPurge(final Object value) {
        // The argument is ignored; every call yields the integer 2.
        return new SnmpInt(2);
    }

    /**
     * cAAAServerRetransmits: the "default" that MibVariableFormat shows for 0 is sent as 0.
     */
    public static SnmpVar cAAAServerRetransmits(final Object value) {
        // Any other text, such as "5", goes through as gauge text; a null value throws
        // NullPointerException from toString.
        return new SnmpGauge("default".equals(value.toString()) ? "0" : value.toString());
    }

    /**
     * cAAAServerTimeOut, as cAAAServerRetransmits.
     */
    public static SnmpVar cAAAServerTimeOut(final Object value) {
        return cAAAServerRetransmits(value);
    }

    /**
     * commonRoleScopeRestriction
     */
    public static SnmpVar commonRoleScopeRestriction(final Object value) {
        // true gives 2 and false gives 1; a non-Boolean value throws ClassCastException.
        return new SnmpInt(((Boolean) value).booleanValue() == true ? 2 : 1);
    }

    /**
     * iscsi2FcNodeFcAddrAssignment
     */
    public static SnmpVar iscsi2FcNodeFcAddrAssignment(final Object value) {
        // This mapping is the reverse of the others: true gives 1 and false gives 2.
        return new SnmpInt(((Boolean) value).booleanValue() == true ? 1 : 2);
    }

    /**
     * portChannelExtPersistent
     */
    public static SnmpVar portChannelExtPersistent(final Object value) {
        return new SnmpInt(((Boolean) value).booleanValue() == true ? 2 : 1);
    }

    /**
     * portChannelAddType
     */
    public static SnmpVar portChannelAddType(final Object value) {
        return new SnmpInt(((Boolean) value).booleanValue() == true ? 2 : 1);
    }

    /**
     * cippfIpFilterPrecedence
     */
    public static SnmpVar cippfIpFilterPrecedence(final Object value) {
        // value must be a MibEnum, or the cast throws ClassCastException.
        final int sel = ((MibEnum) value).getValue();

        // If 99 is selected, set precedence to -1
        if (sel == 99) return new SnmpInt(-1);

        // Otherwise, set precedence to null so that it will not be set
        return null;
    }


    /**
     * cfcspDhChapGroupList
     */
    public static SnmpVar cfcspDhChapGroupList(final Object value) throws Exception {
        // A name's index in this array is the code sent, so "1024:2048" becomes "1:4".
        final String groupList[] = {
            "null",
            "1024",
            "1280",
            "1536",
            "2048"
        };

        final String list[] = StringUtil.tokenize(value.toString(), ":");
        final StringBuffer names = new StringBuffer();

        for (int i = 0; i < list.length; ++i) {
            if (i > 0)
                names.append(':');
            boolean found = false;
            for (int j = 0; j < groupList.length; ++j) {
                if (groupList[j].equals(list[i])) {
                    names.append(j);
                    found = true;
                    break;
                }
            }
            if (!found) {
                // One unknown token aborts the whole conversion rather than being skipped.
                throw new Exception("illegal DH code");
            }
        }

        return new SnmpString(names.toString());
    }

    /**
     * ccmCommonUserSNMPPrivProtocol, encoded the same way as the auth protocol
     */
    public static SnmpVar ccmCommonUserSNMPPrivProtocol(final Object value)
            throws Exception {
        return ccmCommonUserSNMPAuthProtocol(value);
    }

    /**
     * ccmCommonUserSNMPAuthProtocol
     */
    public static SnmpVar ccmCommonUserSNMPAuthProtocol(final Object value)
            throws Exception {
        // The enum value indexes _UsmUserProtocolOid directly; a value outside the array throws
        // ArrayIndexOutOfBoundsException.
        return new SnmpOID(MibVariableFormat._UsmUserProtocolOid[((MibEnum) value)
                .getValue()]);
    }

    /**
     * cigIscsiInitTgtSecondaryVsan; empty, "none" and "n/a" map to 0
     */
    public static SnmpVar cigIscsiInitTgtSecondaryVsan(final Object value)
            throws Exception {
        if (value instanceof String) {
            if (((String) value).equals("") || ((String) value).equals("none")
                    || ((String) value).equals("n/a")) {
                return new SnmpInt(0);
            }
        }

        // Any other value must be numeric String text: a non-String throws ClassCastException and
        // text like "abc" throws NumberFormatException.
        final int vsan = Integer.parseInt((String) value);
        return new SnmpInt(vsan);
    }

    // cpkiRevokeCheckMethods: each text maps to the method codes at the same index
    public static final String[] _RevokeChkMethodString = 
    {
        "crl",
    	"ocsp",
        "crl, ocsp",
        "ocsp, crl",
        "crl, none",
        "ocsp, none",
        "crl, ocsp, none",
        "ocsp, crl, none",
        "none",
    };
    /**
     * The rows run parallel to _RevokeChkMethodString, so both arrays must keep the same order and
     * length.
     */
    public static final byte[][] _RevokeChkMethodValue = 
    {
        {2},
        {3},
        {2,3},
        {3,2}, 
        {2,1},
        {3,1},
        {2,3,1},
        {3,2,1},
        {1},
    };
    /**
     * The method codes are copied into a fixed 16-byte buffer and the unused bytes stay zero, so
     * "crl, ocsp" becomes 2, 3 followed by fourteen zeros.
     */
    public static final int REVOKE_CHK_METHOD_LEN = 16;
    public static SnmpVar cpkiRevokeCheckMethods(final Object value)
    throws Exception {
    	final String strVal = (String) value;
    	
        // Matching is exact, including the comma and space, so "crl,ocsp" finds no row.
        for(int i=0;i< _RevokeChkMethodString.length; i ++){
        if(strVal.equals( _RevokeChkMethodString[i])){
        	final byte[] outValue = new byte[REVOKE_CHK_METHOD_LEN];
        	final byte[] selValue = _RevokeChkMethodValue[i];
        	for(int j=0;j<selValue.length; j ++){
        		outValue[j] = selValue[j];
        	}
        	
        return new SnmpString(outValue);

        }
        }


    // Text that matches no row gives null.
    return null;
}

    /**
	 * cHcAlarmVariable, parsed like alarmVariable
	 */
	public static SnmpVar cHcAlarmVariable(final Object value)
	throws Exception {
    	return alarmVariable(value);
	}

    /**
	 * Parses a variable name or numeric OID with an instance suffix;
	 * an interface name after the first dot is turned into its ifIndex.
	 */
	public static SnmpVar alarmVariable(final Object value)
		throws Exception {
    	// An OID that is already built passes through unchanged.
    	if (value instanceof SnmpOID) {
    		return (SnmpOID) value;
    	} else if (value instanceof String) {
	    	String text = (String) value;
	
	    	if (text.length() == 0) {
			    throw new Exception("Please enter a value");
	    	}
	
			// The text must contain a dot that is not at its end, so both "ifInOctets" and
			// "ifInOctets." are rejected.
			if (text.indexOf('.') == text.length() -1 || text.indexOf('.') == -1) {
			    throw new Exception("Please provide interface");
			} else {
				// A leading letter marks a symbolic name, which MibNode.parseName resolves; any
				// other text is read as numeric dotted components.
				if (Character.isLetter(text.charAt(0))) {
					// Everything after the first dot is treated as an interface name, so
					// "ifInOctets.fc1/1" becomes "ifInOctets." followed by that interface's
					// ifIndex.
					if (text.indexOf('/') != -1) {
						// Decode the port
						final int dot = text.indexOf('.') + 1;
						final String ifName = text.substring(dot);
						final int ifIndex = _IfIndexIf.nameToIfIndex(ifName);
						text = text.substring(0, dot) + Integer.toString(ifIndex);
					}
	
					final int[] oid = MibNode.parseName(text);
					return new SnmpOID(oid);
				} else {
					final String tokens[] = StringUtil.tokenize(text, ".");			
					final int oid[] = new int[tokens.length];
					
					for (int i = 0; i < oid.length; i++) {
						oid[i] = Integer.valueOf(tokens[i]).intValue();
					}
	
					return new SnmpOID(oid);
				}
			}
		}
    
    	// A value that is neither an SnmpOID nor a String gives null.
    	return null;
	}

}
