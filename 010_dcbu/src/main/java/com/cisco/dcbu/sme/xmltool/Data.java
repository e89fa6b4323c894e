/*
 * Registry of parsed schema records. Struct and SimpleType entries are appended into fixed
 * 1000-slot arrays whose counters mark the filled prefix, and they are looked up by
 * case-insensitive name. The arrays are then walked in order to write C text through IO. Every
 * generation pass skips entries flagged hidden and passes the given Data on to each record.
 */
package com.cisco.dcbu.sme.xmltool;

public class Data {

	/**
	 * Backing store for structs; structindex is both the number of filled slots and the next slot
	 * to write.
	 */
	private Struct[] struct;
	private int structindex;

	private SimpleType[] simpleType;
	private int simpleTypeIndex;

	public Data() {
		// Capacity is fixed: the 1001st setStruct or setSimpleType call throws
		// ArrayIndexOutOfBoundsException, as nothing grows the arrays.
		struct = new Struct[1000];
		structindex = 0;
		simpleType = new SimpleType[1000];
		simpleTypeIndex = 0;
	}

	public SimpleType getSimpleType(int index) {
		return simpleType[index];
	}

	public SimpleType getLastSimpleType() {
		// Needs at least one prior setSimpleType call; with the counter at 0 this reads index -1
		// and throws.
		return simpleType[simpleTypeIndex - 1];
	}

	public void setSimpleType(SimpleType simpleType) {
		this.simpleType[simpleTypeIndex++] = simpleType;
	}

	public void setLastSimpleTypes(SimpleType simpleType) {
		// Overwrites the most recently appended slot without moving the counter, e.g. after three
		// appends it replaces slot 2.
		this.simpleType[simpleTypeIndex - 1] = simpleType;
	}

	public Struct getStruct(int index) {
		return struct[index];
	}

	public Struct getLastStruct() {
		return struct[structindex - 1];
	}

	public void setStruct(Struct struct) {
		this.struct[structindex++] = struct;
	}

	public void setLastStruct(Struct struct) {
		this.struct[structindex - 1] = struct;
	}

	public Struct getStructbyType(String type) {
		// Linear case-insensitive scan of the filled prefix; with duplicate names the earliest
		// entry wins, and null means no match.
		for (int i = 0; i < structindex; i++) {
			if (struct[i].getStructName().equalsIgnoreCase(type)) {
				return struct[i];
			}
		}

		return null;
	}

	public Struct[] getAllStruct() {
		// Returns the live array at full length 1000, so entries from structindex onward are null.
		return struct;
	}

	/* Enum value starts from 1 */
	public void sortEnumLists() {
		for (int i = 0; i < simpleTypeIndex; i++) {
			// Each SimpleType renumbers its enum items 1..n in insertion order, overwriting their
			// earlier values.
			simpleType[i].sortEnumLists();
		}
	}

	public void print() {
		for (int i = 0; i < structindex; i++) {
			struct[i].print();
		}

		System.out.println("simpletypes:::");
		for (int i = 0; i < simpleTypeIndex; i++) {
			simpleType[i].print();
		}
	}

	public void generateCStructures(IO io, Data data) {
		// Writes four blocks in a fixed order, each after a blank line and a banner: simple
		// typedefs, union-member enums (pass 2), offset macros (pass 4), then struct and union
		// bodies (pass 5).
		io.writetofile(" ");
		io.writetofile("/* simple Types defined in the schema*/");
		for (int i = 0; i < simpleTypeIndex; i++) {
			// String-typed enumerations and unrecognised XSD types produce no typedef even when
			// this check passes.
			if (simpleType[i].isShouldDefine()
					&& simpleType[i].isHidden() == false)
				simpleType[i].generateSimpleTypeDefs(io);
		}

		io.writetofile(" ");
		io.writetofile("/* enumns to identify union member */");
		for (int i = 0; i < structindex; i++) {
			if (struct[i].isHidden() == false)
				struct[i].generateCStructuresPass2(io, data);
		}

		io.writetofile(" ");
		io.writetofile("/* macros for offset (variable lenght arrays) */");
		for (int i = 0; i < structindex; i++) {
			if (struct[i].isHidden() == false)
				struct[i].generateCStructuresPass4(io, data);
		}

		io.writetofile(" ");
		io.writetofile("/* struct/union definitions */");
		for (int i = 0; i < structindex; i++) {
			if (struct[i].isHidden() == false)
				struct[i].generateCStructuresPass5(io, data);
		}
	}

	public void generateCEnums(IO io, Data data) {
		io.writetofile(" ");

		io.writetofile("/* enums defined in the schema*/");
		// Walks simple types newest first, so the last one registered is emitted first; only those
		// holding enum items write anything.
		for (int i = simpleTypeIndex - 1; i >= 0; i--) {
			if (simpleType[i].isHidden() == false)
				simpleType[i].generateCEnums(io, data);
		}
	}

	public void generateDefines(IO io, Data data) {
		io.writetofile(" ");
		for (int i = 0; i < simpleTypeIndex; i++) {
			// defineName must be non-null here; a non-empty one yields a line like "#define NAME
			// 32" using the type's maxLength, which defaults to 1.
			if (simpleType[i].getDefineName().length() != 0
					&& simpleType[i].isHidden() == false)
				io.writetofile("#define " + simpleType[i].getDefineName()
						+ "   " + simpleType[i].getMaxLength());
		}

		io.writetofile(" ");
		for (int i = 0; i < structindex; i++) {
			if (struct[i].isHidden() == false)
				struct[i].generateDefines(io, data);
		}
	}

	public SimpleType getSimpleTypeByName(String name) {
		// Same first-match, case-insensitive rule as getStructbyType.
		for (int i = 0; i < simpleTypeIndex; i++) {
			if (simpleType[i].getName().equalsIgnoreCase(name))
				return simpleType[i];
		}
		return null;
	}

	public void generateCParseFunctions(IO packetxml, Data data) {
		// Each struct writes its own part in registration order.
		for (int i = 0; i < structindex; i++) {
			if (struct[i].isHidden() == false)
				struct[i].generateCParseFunctions(packetxml, data);
		}
	}

	public void generateCBuildFunctions(IO packetxml, Data data) {
		for (int i = 0; i < structindex; i++) {
			if (struct[i].isHidden() == false)
				struct[i].generateCBuildFunctions(packetxml, data);
		}
	}

	public void generateCParseFunctionsDefines(IO packetxml, Data data) {
		for (int i = 0; i < structindex; i++) {
			if (struct[i].isHidden() == false)
				struct[i].generateCParseFunctionsDefines(packetxml, data);
		}
	}

	public void generateCBuildFunctionsDefines(IO packetxml, Data data) {
		for (int i = 0; i < structindex; i++) {
			if (struct[i].isHidden() == false)
				struct[i].generateCBuildFunctionsDefines(packetxml, data);
		}
	}

	/* generate both hton and ntoh definitions, so generate = true */
	public void generateEndianFunctionsDefines(IO packetxml, Data data) {
		// Declarations for every struct in the first direction are written before any of the
		// second, rather than alternating per struct.
		for (int i = 0; i < structindex; i++) {
			if (struct[i].isHidden() == false)
				struct[i].generateEndianConversion(packetxml, data, true, true);
		}
		/* now generate the hton conversions */
		for (int i = 0; i < structindex; i++) {
			if (struct[i].isHidden() == false)
				struct[i].generateEndianConversion(packetxml, data, false, true);
		}
	}

	/* generate both ntoh and hton function bodies, so generate = false */
	public void generateEndianFunctions(IO packetxml, Data data) {
		// A banner separates the two groups of function bodies in the output.
		packetxml
				.writetofile("\n/*------------------------------------------------------------------------*\n"
						+ " *                ntoh functions for all the structures\n"
						+ " *------------------------------------------------------------------------*/\n\n");
		for (int i = 0; i < structindex; i++) {
			if (struct[i].isHidden() == false)
				struct[i].generateEndianConversion(packetxml, data, true, false);
		}
		packetxml
				.writetofile("\n/*------------------------------------------------------------------------*\n"
						+ " *                hton functions for all the structures\n"
						+ " *------------------------------------------------------------------------*/\n\n");
		/* now generate the hton conversions */
		for (int i = 0; i < structindex; i++) {
			if (struct[i].isHidden() == false)
				struct[i].generateEndianConversion(packetxml, data, false,
						false);
		}
	}

	public boolean isSimpleType(String varType) {
		// Same result as getSimpleTypeByName(varType) != null.
		for (int i = 0; i < simpleTypeIndex; i++) {
			if (simpleType[i].getName().equalsIgnoreCase(varType))
				return true;
		}
		return false;
	}
};
