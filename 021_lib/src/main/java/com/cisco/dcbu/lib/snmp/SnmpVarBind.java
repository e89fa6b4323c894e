package com.cisco.dcbu.lib.snmp;

import java.io.Serializable;

/**
 * An SNMP variable binding. Each variable binding consists
 * of an OID and a value. These can be accessed using the 
 * getOid() and getVar() methods. 
 * 
 */

public final class SnmpVarBind implements Serializable
{
    /**
     * Either field may be null: the no-argument constructor leaves both unset, and the OID-only
     * constructor leaves the value unset.
     */
    SnmpOID _oid;
	SnmpVar _variable;
	
	/// NO-OP CONSTRUCTOR
	public SnmpVarBind() {
    }
	
    public SnmpVarBind(SnmpOID oid) {
        _oid = oid;
    }
	
    public SnmpVarBind(SnmpOID oid, SnmpVar variable) {
    	_oid = oid;
    	_variable = variable;
    }
    
    /**
     * Gets the OID component of the variable binding.
     * 
     * @return the OID component of the variable binding sequence.
     */
    public SnmpOID getOid() {
        return this._oid;
    }
    
    public void setOid(SnmpOID o) {
    	_oid = o;
    }

    /**
     * Gets the value component of the variable binding.
     * 
     * @return the value component of the variable binding sequence.
     */
    public SnmpVar getVar() {
        return this._variable;
    }

    /**
     * @return a long for this variable binding. If the value
     *         component is not an integer type or the mib var is undefined,
     *         this method returns 0. Unsigned Int is also converted to long.
     */
    public long longValue() {
        // Throws NullPointerException when no value is set. The GAUGE test also covers UINTEGER32,
        // because both have the same tag.
        SnmpVar var = getVar();
        if ((var.getType() == SnmpVar.GAUGE)
            || (var.getType() == SnmpVar.COUNTER)
            || (var.getType() == SnmpVar.TIMETICKS)
            || (var.getType() == SnmpVar.UINTEGER32)) {
            return ((SnmpUnsignedInt) var).getValue();
        }

        if (var.getType() == SnmpVar.COUNTER64) {
            return ((SnmpCounter64) var).getLongValue();
        }

        if (var.getType() == SnmpVar.INTEGER) {
            return ((SnmpInt) var).getValue();
        }

        return 0;
    }
    
    /**
     * @return an int for this variable binding. If the value
     *         component is not an integer type or the mib var is undefined,
     *         this method returns 0.
     */
    public int intValue() {
        // TIMETICKS is not converted here and yields 0. Unsigned values are cast down to int, so
        // 3000000000 comes back as -1294967296; use longValue for the full range.
        SnmpVar var = getVar();
        /// TODO: fix handling of unsigned int

        if (var.getType() == SnmpVar.INTEGER) {
            return ((SnmpInt) var).getValue();
        }


        if (
                (var.getType() == SnmpVar.GAUGE)
                        || (var.getType() == SnmpVar.COUNTER)
                        || (var.getType() == SnmpVar.UINTEGER32)
                ) {
            return (int) ((SnmpUnsignedInt) var).getValue();
        }

        return 0;
    }
    
    /**
     * @return the string value of this variable binding.
     */
    public String stringValue() {
        return getVar().toString();
    }
    
    /**
     * @return the byte array value of this variable binding. If the value
     *         component is not an octet string or the mib var is undefined,
     *         this method returns an empty byte array.
     */

    public byte[] byteValue() {
        SnmpVar var = getVar();
        if (var.getType() == SnmpVar.STRING) {
            return ((SnmpString) var).getValue();
        }
        // Also catches SnmpString instances whose type tag is not STRING.
        if (var instanceof SnmpString) {
            return ((SnmpString) var).getValue();
        }
        return new byte[0];
    }

    /**
     * Looks up the MIB node for the full OID. Labels are produced only when that node has enums
     * and the value is INTEGER or STRING (as bits); otherwise this falls back to toString.
     */
    public String enumValue() {
        SnmpVar var = getVar();
        MibEnum[] enums = null;
        MibNode n = MibNode.oidToNode(getOid().getValue());
        if (n != null) {
            enums = n.getEnums();
        }
        if (enums != null) {
            if (var.getType() == SnmpVar.INTEGER) {
                return MibEnum.getLabel(enums, ((SnmpInt)var).getValue());
            }
            else if (var.getType() == SnmpVar.STRING) {
                return SnmpString.bitsToString(
                        ((SnmpString)var).getValue(),
                        enums
                );
            }
        }
        return var.toString();
    }
    
    /**
     * @return true if the value is an octet string that is null,
     *          false otherwise.
     */
    public boolean isNull() {
    	// Only an octet string can report null; every other type gives false.
    	return getVar().getType() == SnmpVar.STRING && ((SnmpString)getVar()).isNull();
    }

    public void setVar(SnmpVar v) {
        _variable = v;
    }
        
    void encode(SnmpOutputStream buf) throws SnmpException {
    	int oldPos = buf._pos;
    	// Writes a placeholder header with length 0. It is rewritten once the content length is
    	// known.
    	SnmpASN1.buildSequence(buf, 0);
    	SnmpASN1.buildObjectId(buf, _oid._value, _oid._value.length);
        // A missing value is encoded as a NULL with zero length.
        if (_variable == null) {
            SnmpASN1.buildHeader(buf, SnmpVar.NULL, 0);
        }
        else {
    	    _variable.encode(buf);
        }
    	int newPos = buf._pos;
    	buf._pos = oldPos;
    	// Subtracting 4 assumes buildSequence always writes a four-byte header, so the rewrite
    	// fits the placeholder exactly. For example, 20 content bytes give newPos - oldPos = 24
    	// and a length of 20.
    	SnmpASN1.buildSequence(buf, newPos - oldPos - 4);
    	buf._pos = newPos;
    }
    
    void decode(SnmpInputStream buf) throws SnmpException {
		int type = SnmpASN1.parseHeader(buf);
		// 0x30 is the ASN.1 SEQUENCE tag that must open every varbind.
		if (type != 0x30)
				throw new SnmpException("VarBind Header decode error: "+type);
		
		SnmpVar obj = SnmpASN1.decodeVar(buf);
		if (obj.getType() == SnmpVar.OBJID)
			_oid = (SnmpOID) obj;
		else
			throw new SnmpException("VarBind OID decode error");

		// The value may be of any type, including the exception tags.
		_variable = SnmpASN1.decodeVar(buf);
    }

    public int getError() {
        if (_variable.getType()==SnmpVar.NULL) {
            // Only NULL-typed values carry an error code, masked to 0..255; all other types report
            // 0.
            return (int)((SnmpNull)_variable)._error & 0xff;
        } else {
            return 0;
        }
    }

    /**
     * intended to retrieve the index associated with a mib column returned by snmp operations
     * @return the last component of the oid
     */
    public int getIndex() {
        // Throws ArrayIndexOutOfBoundsException if the OID has no components.
        return _oid._value[_oid._value.length-1];
    }

    /**
     * Replaces the index associated with a mib column, the last component of the oid
     * @param index the new last component of the oid
     */
    public void setIndex(int index) {
        int[] value = _oid._value.clone();
        value[value.length-1] = index;
        _oid = new SnmpOID(value);
    }

    /**
     * Intended to retrieve extended indicies associated with tables in the cisco dcbu hierarchy.
     * @param ssize start size (negative value truncates inet address substructure from index)
     * @return a substring of the integer oid
     */
    public final int[] getIndex(int ssize)
    {
        return(_oid.getIndex(ssize));
    }
    
    /**
     * Retrieves a component of an OID counted from the end of the oid.
     * @param ssize offset from the end of the oid
     * @return the selected component of the oid
     */
    public final int getIndexFromEnd(int ssize) {
    	return(_oid.getIndexFromEnd(ssize));
    }

	public String toString() {
		return (_variable == null) ?
		_oid.toString() :
		_oid.toString() + "=" + _variable.toString();
	}

    
}
