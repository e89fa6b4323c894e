package com.cisco.dcbu.lib.snmp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Objects;

public class MibEnum {
	String _label;
	int _value;
	MibEnum(){} //decode point
	
	public MibEnum (String label, int val) {
		_label=label;
		_value=val;
	}

	//
	//  Get functions
	//
	public final String getLabel() {
		return _label;
	}
	
	
	public final void setLabel(String updatedLabel) {
		_label=updatedLabel;
	}
	
	public final int getValue(){
		return _value;
	}

	@Override
	public String toString(){
		return _label;
	}

	/**
	 * Equal to any MibEnum (a JnmMibEnum too) of the same label and value, so that a combo box of
	 * a node's enums selects a table cell's own.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof MibEnum && ((MibEnum)o)._value==_value
			&& Objects.equals(((MibEnum)o)._label, _label);
	}

	@Override
	public int hashCode() {
		return _value;
	}
	
	
	//
	//  Utility functions
	//
	
	//get enum label for value
	public static String getLabel(MibEnum[] enums, int value) {
		// Never returns null; a null array or an unmatched value yields "Unknown: " plus the
		// value.
		if (enums!=null){
			for (int i=0; i<enums.length; i++){
				if (enums[i]._value==value) return enums[i]._label;
			}
		}
		return "Unknown: "+value;
	}
	
	//get enum value for label
	public static int getValue(MibEnum[] enums, String label) {
		// Returns -1 for a null array or an unmatched label; a null label in the array throws.
		if (enums!=null){
			for (int i=0; i<enums.length; i++) {
				if (enums[i]._label.equals(label)) return enums[i]._value;
			}
		}
		return -1;
	}
	
	
	//get enum for given value
	public static MibEnum getEnum(MibEnum[] enums, int value) {
		// First entry with a matching value wins; null when none matches.
		if (enums!=null){
			for (int i=0; i<enums.length; i++){
				if (enums[i]._value==value) return enums[i];
			}
		}
		return null;
	}
	
	
	//
	//  For saving to file
	//

	void write(DataOutputStream os) throws IOException {
		os.writeUTF(_label);
		os.writeInt(_value);
	}

	
	/**
	 * Must read in the order write() emits: UTF label, then int value.
	 */
	void read(DataInputStream is) throws IOException {
		_label=is.readUTF().intern();
		_value=is.readInt();
	}
}
