package com.cisco.dcbu.sme.xmltool;

/** 
* Structure which holds the details of the xsd Simpletypes
* which are defined in the xsd file.
* 
* Usually outside the complexTypes, defined simple elements
* which are very similar to the elements in the Struct.
* 
* ElementName and ElementType are a must, min and max length are optional
*/

public class SimpleType {
	private String name;
	private String type;
	private int minLength;
	private int maxLength;
	private String defineName;
	private boolean enumeration;
	private EnumList[] enumList;
	private int enumindex;

	private boolean shouldDefine;
	private boolean hidden;

	private final String TAB = "     ";

	public SimpleType() {
		minLength = 0;
		// Defaults: length 0 to 1, room for 256 enum items, emitted and not hidden.
		maxLength = 1;
		enumeration = false;
		enumList = new EnumList[256];
		enumindex = 0;
		shouldDefine = true;
		hidden = false;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void print() {
		System.out.println("ElementName: " + getName() + " ElementType: "
				+ getType() + " MinLength: " + getMinLength() + " maxLength: "
				+ getMaxLength() + "DefineName: " + defineName);
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public int getMinLength() {
		return minLength;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public String getDefineName() {
		return defineName;
	}

	public void setDefineName(String defineName) {
		this.defineName = defineName;
	}

	public boolean isEnumeration() {
		return enumeration;
	}

	public void setEnumeration(boolean enumeration) {
		this.enumeration = enumeration;
	}

	/**
	 * @return the enumList
	 */
	public EnumList[] getEnumList() {
		return enumList;
	}

	/**
	 * @param enumItem
	 *            the enum item to append to the enumList
	 */
	public void setEnumList(EnumList enumItem) {
		// Appends; a 257th item throws ArrayIndexOutOfBoundsException.
		this.enumList[enumindex++] = enumItem;
	}

	public boolean isShouldDefine() {
		return shouldDefine;
	}

	public void setShouldDefine(boolean shouldDefine) {
		this.shouldDefine = shouldDefine;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void generateSimpleTypeDefs(IO io) {
		if (type.equalsIgnoreCase("xsd:string")) {
			// Enumerated strings get no typedef here; their C form comes from generateCEnums.
			if (enumeration == false)
				io.writetofile("typedef char " + name.toLowerCase() + "["
						+ (defineName.length() > 0 ? defineName : ""
								+ maxLength) + " + 1];");
		} else if (type.equalsIgnoreCase("xsd:byte")) {
			io.writetofile("typedef int8 " + name.toLowerCase() + ";");
		} else if (type.equalsIgnoreCase("xsd:short")) {
			io.writetofile("typedef int16 " + name.toLowerCase() + ";");
		} else if (type.equalsIgnoreCase("xsd:integer")
				|| type.equalsIgnoreCase("xsd:int")) {
			io.writetofile("typedef int32 " + name.toLowerCase() + ";");
		} else if (type.equalsIgnoreCase("xsd:long")) {
			io.writetofile("typedef int64 " + name.toLowerCase() + ";");
		} else if (type.equalsIgnoreCase("xsd:unsignedByte")) {
			io.writetofile("typedef uint8 " + name.toLowerCase() + ";");
		} else if (type.equalsIgnoreCase("xsd:unsignedShort")) {
			io.writetofile("typedef uint16 " + name.toLowerCase() + ";");
		} else if (type.equalsIgnoreCase("xsd:unsignedInt")) {
			io.writetofile("typedef uint32 " + name.toLowerCase() + ";");
		} else if (type.equalsIgnoreCase("xsd:unsignedLong")) {
			io.writetofile("typedef uint64 " + name.toLowerCase() + ";");
		} else if (type.equalsIgnoreCase("xsd:boolean")) {
			// Any unlisted type writes nothing.
			io.writetofile("typedef boolean " + name.toLowerCase() + ";");
		}
	}

	/** 
	 * returns the specific function for the simple types
	 * 
	 * Basic Prem Types:
	 * String - signed char
	 * byte - signed int8 
	 * short - signed int16 
	 * int - signed int32
	 * long - signed int64
	 * unsignedByte - unsigned uint8
	 * unsignedShort - unsigned uint16
	 * unsignedInt - unsigned uint32
	 * unsignedLong - unsigned uint64
	 * 
	 * @param ntoh
	 *            true for network-to-host, false for host-to-network
	 * @return the conversion function name, or null if none is needed
	 */
	public String EndianFunction(boolean ntoh) {

		// A type that is not defined here uses its own per-type function, e.g. Foo gives foo_ntoh
		// or foo_hton.
		if (this.shouldDefine == false) {
			String f = this.name.toLowerCase();
			f += (ntoh ? "_ntoh" : "_hton");
			return f;
		} else if (isEnumeration()) {
			// Enumerations are converted as 32-bit values.
			return (ntoh ? "ntohl" : "htonl");
		} else if (type.equalsIgnoreCase("xsd:string")
				|| type.equalsIgnoreCase("xsd:byte")
				|| type.equalsIgnoreCase("xsd:unsignedByte")
				|| type.equalsIgnoreCase("xsd:string")) {
			// Strings and one-byte types need no byte swap, so null means no call.
			return null;
		} else if (type.equalsIgnoreCase("xsd:short")
				|| type.equalsIgnoreCase("xsd:unsignedShort")) {
			return (ntoh ? "ntohs" : "htons");
		} else if (type.equalsIgnoreCase("xsd:integer")
				|| type.equalsIgnoreCase("xsd:int")
				|| type.equalsIgnoreCase("xsd:unsignedInt")
				|| type.equalsIgnoreCase("xsd:boolean")
				|| type.equalsIgnoreCase("xsd:bool")) {
			// Booleans are swapped as 32-bit values, and xsd:bool is accepted here too.
			return (ntoh ? "ntohl" : "htonl");
		} else if (type.equalsIgnoreCase("xsd:long")
				|| type.equalsIgnoreCase("xsd:unsignedLong")) {
			return (ntoh ? "ntoh64" : "hton64");
		}
		return null;
	}

	public void sortEnumLists() {
		if (enumindex > 0) {
			for (int i = 0; i < enumindex; i++) {
				// Overwrites any parsed value with the 1-based position, so three items become 1,
				// 2 and 3 in insertion order.
				enumList[i].setValue(""+(i+1));
			}
		}
	}

	public void generateCEnums(IO io, Data data) {
		// An empty list writes nothing, not even the begin and end lines.
		if (enumindex > 0) {
			io.writetofile("__enum_begin(" + name.toLowerCase() + ")");
			for (int i = 0; i < enumindex; i++) {
				// The final item uses the last-entry macro and all others the plain one.
				if (i < enumindex - 1)
					io.writetofile(TAB + "__enum_entry(" + enumList[i].getLable()
							+ "," + enumList[i].getValue() + ")");
				else
					io.writetofile(TAB + "__enum_last_entry("
							+ enumList[i].getLable() + ","
							+ enumList[i].getValue() + ")");
			}
			io.writetofile("__enum_end(" + name.toLowerCase() + ");");
			io.writetofile(" ");
		}
		return;
	}
};
