/*
 * Models one element of a schema-derived C struct and writes generated C source text for it
 * through IO.writetofile. It can emit the field's declaration, a local counter, a node-pointer
 * declaration, a block that parses an XML node into the field, and a block that builds an XML
 * child from the field. Most generators look the element's type up in Data, first as a simple type
 * and otherwise as a struct, and choose their output from that, maxOccurs and the variable flag.
 * When maxOccurs exceeds 1 the field sits in a wrapper struct named <name>_wrap holding a
 * _<name>_count counter, which the parse and build code use as the array index.
 */
package com.cisco.dcbu.sme.xmltool;

public class StructElement{

	private String name;
	private String type;
	/**
	 * Stored and printed, but no generator here reads minOccurs; only maxOccurs changes the
	 * emitted code.
	 */
	private int minOccurs;
	private int maxOccurs;
	/**
	 * When true, the struct holds only a uint32 offset for this element, and the element's data is
	 * placed in a separate area addressed through current_offset_ptr.
	 */
	private boolean variable;
	/**
	 * When non-empty, this is used as the C array bound instead of the numeric maxOccurs. It must
	 * be non-null whenever maxOccurs exceeds 1, because generateCStructure calls length() on it.
	 */
	private String defineName;
	/**
	 * One indentation level (five spaces) for the generated C text.
	 */
	private final String TAB = "     ";

	/**
	 * Defaults describe a single, required, inline element. name, type and defineName stay null
	 * until set, and the generators need name and type.
	 */
	public StructElement(){
		minOccurs = 1;
		maxOccurs = 1;
		variable = false;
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
	public int getMaxOccurs() {
		return maxOccurs;
	}
	public void setMaxOccurs(int maxOccurs) {
		this.maxOccurs = maxOccurs;
	}
	public int getMinOccurs() {
		return minOccurs;
	}
	public void setMinOccurs(int minOccurs) {
		this.minOccurs = minOccurs;
	}
	public void print(){
		System.out.println("ElementName: "+name+" ElementType: "+type+" MinOccurs: "+minOccurs+" MaxOccurs: "+maxOccurs+" Variable: "+variable+" DefineName: "+defineName);
	}

	/**
	 * Writes this element's member declaration. For example, with name "Port", a simple type named
	 * "U16", maxOccurs 4, an empty defineName and tab "", it emits "struct{" one TAB in, then
	 * "uint _port_count;" and "u16 port[4];" two TABs in, and closes with "}port_wrap;" one TAB
	 * in.
	 */
	public void generateCStructure(IO io,Data data,String tab){

		if(maxOccurs > 1){

			io.writetofile(TAB + tab + "struct{");
			// Only the local copy of tab grows, so members inside the wrapper are indented one
			// level deeper while the caller's tab is unchanged.
			if(tab.length() > 0) tab = tab.concat(TAB);
			else tab = new String(TAB);
			io.writetofile(TAB + tab + "uint _"+name.toLowerCase()+"_count"+";");
		}

		if(isVariable()){
			// A variable element declares only its offset, or an array of offsets. The method
			// returns here after closing any wrapper.
			io.writetofile(TAB + tab + "uint32 _"+name.toLowerCase()+"_offset" + (maxOccurs>1?"["+(defineName.length()>0?defineName:""+maxOccurs)+"];":";"));
			if(maxOccurs>1)
				io.writetofile(tab+"}"+name.toLowerCase()+"_wrap;");
			return;
		}

		// If this lookup returns null, type must name a struct known to Data, because the struct
		// lookup's result is dereferenced without a check.
		SimpleType simpleType = data.getSimpleTypeByName(type);
		if(simpleType != null){
			if(simpleType.isEnumeration()){
				io.writetofile(TAB + tab+simpleType.getName().toLowerCase()+" "+name.toLowerCase()+(maxOccurs>1?"["+(defineName.length()>0?defineName:""+maxOccurs)+"];":";"));
			}else{
				io.writetofile(TAB + tab+simpleType.getName().toLowerCase()+" "+name.toLowerCase()+(maxOccurs>1?"["+(defineName.length()>0?defineName:""+maxOccurs)+"];":";"));
			}
		}
		else{
			if(data.getStructbyType(type).isChoice()){
				io.writetofile(TAB + tab+type.toLowerCase()+" "+name.toLowerCase()+(maxOccurs>1?"["+(defineName.length()>0?defineName:""+maxOccurs)+"];":";"));
			}else
				io.writetofile(TAB + tab+type.toLowerCase()+" "+name.toLowerCase()+(maxOccurs>1?"["+(defineName.length()>0?defineName:""+maxOccurs)+"];":";"));
		}

		// The wrapper's closing line uses the unextended tab, so it lines up with its "struct{"
		// line.
		if(maxOccurs>1)
			io.writetofile(tab+"}"+name.toLowerCase()+"_wrap;");

	}

	/**
	 * Emits a zero-initialised local counter named <name>_count at one TAB of indent.
	 */
	public void IntializeCounter(IO io){
		io.writetofile(TAB+"int " + name.toLowerCase() + "_count = 0;");
	}

	/**
	 * A pointer is declared only for struct-typed elements. The build code assigns the new child
	 * node to a variable with this same name before recursing into it.
	 */
	public void listNodePointers(IO io,Data data){

		SimpleType simpleType = data.getSimpleTypeByName(type);
		if(simpleType == null){
			io.writetofile(TAB + "xmlNodePtr " + name.toLowerCase() + "= NULL; /*XML node pointers for complex data types. */");
		}
	}

	/**
	 * Emits code that matches the current libxml2 node by its exact, case-sensitive element name.
	 * The generated code assumes locals named cur, doc, ptr, temp, error, current_offset_ptr and,
	 * for choice structs, type. The brace opened by the name check, and the count guard's brace
	 * when maxOccurs exceeds 1, are left open when this method returns.
	 */
	public void generateCParseFunctions(IO io, Data data, Struct struct){

		boolean addTAB = false;
		io.writetofile(TAB + TAB + "if ((!strcmp(cur->name, \"" +name+"\"))){");

		// The guard compares against the numeric maxOccurs, even when a defineName bound is
		// declared. Choice-struct members are reached through ptr-><type>_u.
		if(maxOccurs>1){
			//TODO Perform checks for maxoccurs is max occurs f is unbounded or an integer value.
			if(data.getStructbyType(type) != null && data.getStructbyType(type).isChoice())
				io.writetofile(TAB + TAB + TAB + "if (ptr->"+type.toLowerCase()+"_u."+name.toLowerCase()+"_wrap"+"._"+name.toLowerCase()+"_count < "+maxOccurs+"){");
			else
				io.writetofile(TAB + TAB + TAB + "if (ptr->"+name.toLowerCase()+"_wrap"+"._"+name.toLowerCase()+"_count < "+maxOccurs+"){");
			// Code nested inside the count guard gets one extra indent level.
			addTAB = true;
		}

		SimpleType simpleType = data.getSimpleTypeByName(type);
		// For a simple type, the node's text content is read into temp, and conversion happens
		// only if temp is non-null.
		if(simpleType != null){

			io.writetofile(TAB + TAB + TAB + (addTAB?TAB:"")+ "temp" +
					" = xmlNodeListGetString(doc, cur->xmlChildrenNode, 1);");

			io.writetofile(TAB + TAB + TAB + (addTAB?TAB:"")+ "if(temp != NULL){");
			//Check if will call parse_TYPE or do it here.
			if(!simpleType.isShouldDefine()){
				//do a call to parse_TYPE
				io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+ "parse_"+type.toLowerCase()+"(temp, &ptr->"+name.toLowerCase()+");");
				// Delegating to parse_<type> closes the temp check and returns, with no array
				// index or counter increment.
				io.writetofile(TAB + TAB + TAB + (addTAB?TAB:"")+ "}");
				return;
			}else if(!struct.isShouldDefine()){
				// When the enclosing struct is not shouldDefine, the text is copied over the whole
				// struct at ptr, sized by that struct.
				io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+ "memcpy(ptr, temp, sizeof("+struct.getStructName().toLowerCase()+"));");
				io.writetofile(TAB + TAB + TAB + (addTAB?TAB:"")+ "}");
				return;
			}

			// Dispatch is on the XSD base type, compared case-insensitively. A base type not
			// listed here produces an empty temp != NULL block.
			if(simpleType.getType().equalsIgnoreCase("xsd:string")){
				if(simpleType.isEnumeration()){

					io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+ "ptr->" + (maxOccurs>1?name.toLowerCase()+"_wrap.":"") +  name.toLowerCase()+(maxOccurs>1?"[(ptr->" + name.toLowerCase() + "_wrap._" + name.toLowerCase()+"_count)++]":"") + " = str2enum("+type.toLowerCase()+", temp);");
				}else{
					// strncpy writes at the current count without incrementing it. The terminator
					// line below then increments it, so each item advances the count once. For
					// example, with count 2, the string goes into [2], [2][maxLength] is set to 0,
					// and count becomes 3.
					io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+ "strncpy(ptr->" + (maxOccurs>1?name.toLowerCase()+"_wrap.":"") +  name.toLowerCase()+(maxOccurs>1?"[ptr->" + name.toLowerCase() + "_wrap._" + name.toLowerCase()+"_count]":"") + ", temp, "+simpleType.getMaxLength()+");");

					io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+ "ptr->" + (maxOccurs>1?name.toLowerCase()+"_wrap.":"") +  name.toLowerCase()+(maxOccurs>1?"[(ptr->" + name.toLowerCase() + "_wrap._" + name.toLowerCase()+"_count)++]":"") +  "["+simpleType.getMaxLength()+"] = 0;");
				}
			}else if(simpleType.getType().equalsIgnoreCase("xsd:unsignedShort")){

				// An unsignedShort is converted with atoi and a cast to uint16.
				io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+ "ptr->" + (maxOccurs>1?name.toLowerCase()+"_wrap.":"") +  name.toLowerCase()+(maxOccurs>1?"[(ptr->" + name.toLowerCase() + "_wrap._" + name.toLowerCase()+"_count)++]":"") +  " = (uint16) atoi(temp);");
			}else if(simpleType.getType().equalsIgnoreCase("xsd:unsignedShort")){

				io.writetofile(TAB + TAB + TAB + TAB +   (addTAB?TAB:"")+ "sscanf(temp, \"%hu\", &ptr->" + (maxOccurs>1?name.toLowerCase()+"_wrap.":"") + name.toLowerCase()+(maxOccurs>1?"[(ptr->" + name.toLowerCase() + "_wrap._" + name.toLowerCase()+"_count)++]);":");"));
			}else if(simpleType.getType().equalsIgnoreCase("xsd:short")){

				// Each numeric type uses the sscanf conversion that matches its C width: %hd, %u,
				// %d, %llu and %lld.
				io.writetofile(TAB + TAB + TAB + TAB +  (addTAB?TAB:"")+ "sscanf(temp, \"%hd\", &ptr->" + (maxOccurs>1?name.toLowerCase()+"_wrap.":"") + name.toLowerCase()+(maxOccurs>1?"[(ptr->" + name.toLowerCase() + "_wrap._" + name.toLowerCase()+"_count)++]);":");"));
			}else if(simpleType.getType().equalsIgnoreCase("xsd:unsignedInt")){

				io.writetofile(TAB + TAB + TAB + TAB +  (addTAB?TAB:"")+ "sscanf(temp, \"%u\", &ptr->" + (maxOccurs>1?name.toLowerCase()+"_wrap.":"") + name.toLowerCase()+(maxOccurs>1?"[(ptr->" + name.toLowerCase() + "_wrap._" + name.toLowerCase()+"_count)++]);":");"));
			}else if(simpleType.getType().equalsIgnoreCase("xsd:integer")){

				io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+ "sscanf(temp, \"%d\", &ptr->" + (maxOccurs>1?name.toLowerCase()+"_wrap.":"") + name.toLowerCase()+(maxOccurs>1?"[(ptr->" + name.toLowerCase() + "_wrap._" + name.toLowerCase()+"_count)++]);":");"));
			}else if(simpleType.getType().equalsIgnoreCase("xsd:unsignedLong")){

				io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+ "sscanf(temp, \"%llu\", &ptr->" + (maxOccurs>1?name.toLowerCase()+"_wrap.":"") + name.toLowerCase()+(maxOccurs>1?"[(ptr->" + name.toLowerCase() + "_wrap._" + name.toLowerCase()+"_count)++]);":");"));
			}else if(simpleType.getType().equalsIgnoreCase("xsd:long")){

				io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+ "sscanf(temp, \"%lld\", &ptr->" + (maxOccurs>1?name.toLowerCase()+"_wrap.":"") + name.toLowerCase()+(maxOccurs>1?"[(ptr->" + name.toLowerCase() + "_wrap._" + name.toLowerCase()+"_count)++]);":");"));
			}else if(simpleType.getType().equalsIgnoreCase("xsd:boolean")){

				// Only the exact text "true" gives TRUE; any other text gives FALSE. Only one
				// branch runs, so the count advances once.
				io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+ "if(!strcmp(temp, \"true\"))");
				io.writetofile(TAB + TAB + TAB + TAB + TAB + (addTAB?TAB:"")+ "ptr->" + (maxOccurs>1?name.toLowerCase()+"_wrap.":"") + name.toLowerCase()+(maxOccurs>1?"[(ptr->" + name.toLowerCase() + "_wrap._" + name.toLowerCase()+"_count)++]":"") + " = TRUE;");
				io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+ "else");
				io.writetofile(TAB + TAB + TAB + TAB + TAB + (addTAB?TAB:"")+ "ptr->" + (maxOccurs>1?name.toLowerCase()+"_wrap.":"") + name.toLowerCase()+(maxOccurs>1?"[(ptr->" + name.toLowerCase() + "_wrap._" + name.toLowerCase()+"_count)++]":"") + " = FALSE;");
			}

			io.writetofile(TAB + TAB + TAB + (addTAB?TAB:"")+"}");
			return;


		}


		// Struct types are parsed by a recursive parse<type> call. For a choice type, it also
		// receives a pointer to the union's type discriminator.
		if(data.getStructbyType(type).isChoice()){
			// A non-variable element is parsed in place in ptr. A variable one is parsed into a
			// local named after the element, which is copied into the offset area later.
			if(!isVariable())
				io.writetofile(TAB + TAB + TAB + (addTAB?TAB:"")+"error = parse"+type.toLowerCase()+"(doc, cur, current_offset_ptr, &(ptr->"+type.toLowerCase()+"_u."+(maxOccurs>1?name.toLowerCase()+"_wrap.":"")+name.toLowerCase()+(maxOccurs>1?"[(ptr->"+type.toLowerCase()+"_u."+name.toLowerCase()+"_wrap._"+name.toLowerCase()+"_count)++]":"")+"), &(ptr->"+type.toLowerCase()+"_u."+(maxOccurs>1?name.toLowerCase()+"_wrap.":"")+"type));");
			else
				io.writetofile(TAB + TAB + TAB + (addTAB?TAB:"")+"error = parse"+type.toLowerCase()+"(doc, cur, current_offset_ptr, &("+name.toLowerCase()+"), &(ptr->"+type.toLowerCase()+"_u."+(maxOccurs>1?name.toLowerCase()+"_wrap.":"")+"type));");
		}else{
			if(!isVariable())
				io.writetofile(TAB + TAB + TAB + (addTAB?TAB:"")+"error = parse"+type.toLowerCase()+"(doc, cur, current_offset_ptr, &(ptr->"+(maxOccurs>1?name.toLowerCase()+"_wrap.":"")+name.toLowerCase()+(maxOccurs>1?"[(ptr->" + name.toLowerCase() + "_wrap._" + name.toLowerCase()+"_count)++])":")")+");");
			else
				io.writetofile(TAB + TAB + TAB + (addTAB?TAB:"")+"error = parse"+type.toLowerCase()+"(doc, cur, current_offset_ptr, &("+name.toLowerCase()+"));");
		}

		// A nonzero error from the nested parse is returned at once from the generated function.
		io.writetofile(TAB + TAB + TAB + (addTAB?TAB:"")+"if(error != 0){");
		io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+"return error;");
		io.writetofile(TAB + TAB + TAB + (addTAB?TAB:"")+"}");
		io.writetofile(TAB + TAB + TAB + (addTAB?TAB:"")+"else{");

		// Inside a choice struct, records which member was parsed. For example, struct "Addr" with
		// element "Ipv4" sets *type to ADDR__IPV4.
		if(struct.isChoice()) io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+"*type = "+struct.getStructName().toUpperCase() + "__" + name.toUpperCase() + ";");
		// The order matters: copy the parsed value to *current_offset_ptr, store its offset from
		// ptr, then advance the pointer. For example, with ptr at 0x1000 and the pointer at
		// 0x1040, the stored offset is 0x40 and the pointer moves past the value.
		if(isVariable()){
			io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+"memcpy(*current_offset_ptr, &"+name.toLowerCase()+", sizeof("+type.toLowerCase()+"));");
			io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+"ptr->"+(maxOccurs>1?name.toLowerCase()+"_wrap."+"_":"_")+name.toLowerCase()+"_offset"+(maxOccurs>1?"[(ptr->" + name.toLowerCase() + "_wrap._" + name.toLowerCase()+"_count)++]":"")+" = (uint32) ((uint32)*current_offset_ptr - (uint32)ptr);");
			io.writetofile(TAB + TAB + TAB + TAB + (addTAB?TAB:"")+"(*current_offset_ptr) += sizeof("+type.toLowerCase()+");");

		}

		io.writetofile(TAB + TAB + TAB + (addTAB?TAB:"")+"}");

	}

	/**
	 * Emits the reverse of the parse code: each value becomes a child of the generated variable
	 * literally named parent. The parent argument is used only to form the GET_<PARENT>__<NAME>
	 * accessor name for variable elements.
	 */
	public void generateCBuildFunctions(IO io, Data data, String parent, String tabs, Struct struct){

		boolean addTAB = false;
		SimpleType simpleType = data.getSimpleTypeByName(type);
		if(maxOccurs > 1){

			// The loop index is declared before the loop, at the base indent, since addTAB is
			// still false.
			io.writetofile(tabs + TAB + (addTAB?TAB:"")+ "int i = 0;");

			if(data.getStructbyType(type) != null && data.getStructbyType(type).isChoice())
				io.writetofile(tabs + TAB + (addTAB?TAB:"")+ "for(i=0; i<ptr->"+ type.toLowerCase()+"_u."+name.toLowerCase()+"_wrap._" + name.toLowerCase() + "_count; i++){");
			else
				io.writetofile(tabs + TAB + (addTAB?TAB:"")+ "for(i=0; i<ptr->"+ name.toLowerCase()+"_wrap._" + name.toLowerCase() + "_count; i++){");
			// Everything emitted after this is inside the loop body and gets one extra indent
			// level.
			addTAB = true;
		}

		// Mirrors the parse side's memcpy. The whole struct is copied into temp and written as one
		// child's text, and any loop is closed before returning.
		if(!struct.isShouldDefine()){
			io.writetofile(tabs+TAB + (addTAB?TAB:"")+ "memcpy(temp, ptr, sizeof("+struct.getStructName().toLowerCase()+"));");
			//xmlNewChild(xmlNodePtr parent, xmlNsPtr ns, const xmlChar *name, const xmlChar *content)
			io.writetofile(tabs + TAB + (addTAB?TAB:"") + "xmlNewChild("+"parent"+" , NULL, BAD_CAST \""+name+"\", BAD_CAST temp);");
			if(maxOccurs>1)
				io.writetofile(tabs + TAB + "}");
			return;
		}

		if(simpleType != null){

			if(!simpleType.isShouldDefine()){
				// A non-shouldDefine simple type is converted by build_<type>, which must return
				// the text for the child node.
				io.writetofile(tabs + TAB + (addTAB?TAB:"") + "xmlNewChild("+"parent"+" , NULL, BAD_CAST \""+name+"\", BAD_CAST build_"+type.toLowerCase()+"(&ptr->"+name.toLowerCase()+"));");
				if(maxOccurs>1)
					io.writetofile(tabs + TAB + "}");
				return;
			}
			if(simpleType.getType().equalsIgnoreCase("xsd:string")){
				if(simpleType.isEnumeration()){

					io.writetofile(tabs + TAB + (addTAB?TAB:"") + "xmlNewChild("+"parent"+" , NULL, BAD_CAST \""+name+"\", BAD_CAST enum2str("+type.toLowerCase()+", ptr->"+(maxOccurs>1?name.toLowerCase()+"_wrap.":"")+name.toLowerCase()+(maxOccurs>1?"[i]));":"));"));
				}else{
					io.writetofile(tabs + TAB + (addTAB?TAB:"") + "xmlNewChild("+"parent"+" , NULL, BAD_CAST \""+name+"\", BAD_CAST ptr->"+(maxOccurs>1?name.toLowerCase()+"_wrap.":"")+name.toLowerCase()+(maxOccurs>1?"[i]);":");"));
				}

			}else if(simpleType.getType().equalsIgnoreCase("xsd:unsignedShort")){

				// Numeric values are formatted into temp with snprintf, bounded by
				// MAX_TEMP_STR_SIZE, and temp then becomes the child's text content.
				io.writetofile(tabs + TAB + "snprintf(temp, MAX_TEMP_STR_SIZE, \"%hu\", ptr->"+(maxOccurs>1?name.toLowerCase()+"_wrap.":"")+name.toLowerCase()+(maxOccurs>1?"[i]);":");"));
				io.writetofile(tabs + TAB + (addTAB?TAB:"") + "xmlNewChild("+"parent"+" , NULL, BAD_CAST \""+name+"\", BAD_CAST temp);");
			}else if(simpleType.getType().equalsIgnoreCase("xsd:short")){

				io.writetofile(tabs + TAB + "snprintf(temp, MAX_TEMP_STR_SIZE, \"%hd\", ptr->"+(maxOccurs>1?name.toLowerCase()+"_wrap.":"")+name.toLowerCase()+(maxOccurs>1?"[i]);":");"));
				io.writetofile(tabs + TAB + (addTAB?TAB:"") + "xmlNewChild("+"parent"+" , NULL, BAD_CAST \""+name+"\", BAD_CAST temp);");
			}else if(simpleType.getType().equalsIgnoreCase("xsd:unsignedInt")){

				io.writetofile(tabs + TAB + "snprintf(temp, MAX_TEMP_STR_SIZE, \"%u\", ptr->"+(maxOccurs>1?name.toLowerCase()+"_wrap.":"")+name.toLowerCase()+(maxOccurs>1?"[i]);":");"));
				io.writetofile(tabs + TAB + (addTAB?TAB:"") + "xmlNewChild("+"parent"+" , NULL, BAD_CAST \""+name+"\", BAD_CAST temp);");
			}else if(simpleType.getType().equalsIgnoreCase("xsd:integer")){

				io.writetofile(tabs + TAB + "snprintf(temp, MAX_TEMP_STR_SIZE, \"%d\", ptr->"+(maxOccurs>1?name.toLowerCase()+"_wrap.":"")+name.toLowerCase()+(maxOccurs>1?"[i]);":");"));
				io.writetofile(tabs + TAB + (addTAB?TAB:"") + "xmlNewChild("+"parent"+" , NULL, BAD_CAST \""+name+"\", BAD_CAST temp);");
			}else if(simpleType.getType().equalsIgnoreCase("xsd:unsignedLong")){

				io.writetofile(tabs + TAB + "snprintf(temp,MAX_TEMP_STR_SIZE, \"%llu\", ptr->"+(maxOccurs>1?name.toLowerCase()+"_wrap.":"")+name.toLowerCase()+(maxOccurs>1?"[i]);":");"));
				io.writetofile(tabs + TAB + (addTAB?TAB:"") + "xmlNewChild("+"parent"+" , NULL, BAD_CAST \""+name+"\", BAD_CAST temp);");
			}else if(simpleType.getType().equalsIgnoreCase("xsd:long")){

				io.writetofile(tabs + TAB + "snprintf(temp, MAX_TEMP_STR_SIZE, \"%lld\", ptr->"+(maxOccurs>1?name.toLowerCase()+"_wrap.":"")+name.toLowerCase()+(maxOccurs>1?"[i]);":");"));
				io.writetofile(tabs + TAB + (addTAB?TAB:"") + "xmlNewChild("+"parent"+" , NULL, BAD_CAST \""+name+"\", BAD_CAST temp);");
			}else if(simpleType.getType().equalsIgnoreCase("xsd:boolean")){

				// Booleans are written as the literals "true" or "false", matching what the parse
				// code accepts as TRUE.
				io.writetofile(TAB + (addTAB?TAB:"")+ "if(ptr->"+(maxOccurs>1?name.toLowerCase()+"_wrap.":"")+name.toLowerCase()+(maxOccurs>1?"[i]":"")+ " == TRUE)");
				io.writetofile(TAB  + TAB +(addTAB?TAB:"") + "xmlNewChild("+"parent"+" , NULL, BAD_CAST \""+name+"\", BAD_CAST \"true\");");
				io.writetofile(TAB + (addTAB?TAB:"")+ "else");
				io.writetofile(TAB  + TAB +(addTAB?TAB:"") + "xmlNewChild("+"parent"+" , NULL, BAD_CAST \""+name+"\", BAD_CAST \"false\");");
			}

		}else{
			// A struct element first gets an empty child node, stored in the pointer that
			// listNodePointers declares. The recursive build<type> call then fills that node from
			// rootPtr and the member.
			io.writetofile(tabs + TAB + (addTAB?TAB:"") + name.toLowerCase()+" = xmlNewChild("+"parent"+", NULL, BAD_CAST \""+name+"\", BAD_CAST NULL);");
			if(data.getStructbyType(type).isChoice()){
				if(isVariable()){
					// A variable element's data is reached through the GET_<PARENT>__<NAME>
					// accessor, with rootPtr, ptr and i, instead of a direct member address.
					io.writetofile(tabs + TAB + (addTAB?TAB:"")+"build"+type.toLowerCase() + "("+name.toLowerCase()+", rootPtr, ("+type.toLowerCase()+" *) GET_"+parent.toUpperCase() + "__" + name.toUpperCase()+"(rootPtr, ptr, i)"+", ptr->"+type.toLowerCase()+"_u."+(maxOccurs > 1? name.toLowerCase() + "_wrap." : "")+"type);");
				}else
					io.writetofile(tabs + TAB + (addTAB?TAB:"")+"build"+type.toLowerCase() + "("+name.toLowerCase()+", rootPtr, &(ptr->"+type.toLowerCase() + "_u." + (maxOccurs>1?name.toLowerCase()+"_wrap.":"") + name.toLowerCase()+(maxOccurs>1?"[i])":")")+", ptr->"+type.toLowerCase()+"_u."+(maxOccurs > 1? name.toLowerCase() + "_wrap." : "")+"type);");
			}else{
				if(isVariable()){
					io.writetofile(tabs + TAB + (addTAB?TAB:"")+"build"+type.toLowerCase() + "("+name.toLowerCase()+", rootPtr, ("+type.toLowerCase()+" *) GET_"+parent.toUpperCase() + "__" + name.toUpperCase()+"(rootPtr, ptr, i)"+");");
				}else
					io.writetofile(tabs + TAB + (addTAB?TAB:"")+"build"+type.toLowerCase() + "("+name.toLowerCase()+", rootPtr, &(ptr->"+(maxOccurs>1?name.toLowerCase()+"_wrap.":"")+name.toLowerCase()+(maxOccurs>1?"[i])":")")+");");
			}

		}
		// Closes the loop opened for repeated elements; paths that return early close it
		// themselves.
		if(maxOccurs>1)
			io.writetofile(tabs + TAB + "}");

	}

	public boolean isVariable() {
		return variable;
	}

	public void setVariable(boolean variable) {
		this.variable = variable;
	}

	public String getDefineName() {
		return defineName;
	}

	public void setDefineName(String defineName) {
		this.defineName = defineName;
	}


	
}
