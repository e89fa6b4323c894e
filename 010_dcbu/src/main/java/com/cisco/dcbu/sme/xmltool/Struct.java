/*
 * Holds one complex type read from a schema (a name, up to 100 elements in document order, and
 * choice, define and hidden flags) and writes the C text for it through IO.writetofile. Output is
 * split into passes meant to run over all structs in turn: pass 1 writes forward typedefs, pass 2
 * writes member enums for unions, pass 3 writes tagged wrappers, pass 4 writes offset getter
 * macros, and pass 5 writes full bodies. Later passes refer to names that earlier passes emit,
 * such as x_enum, and C needs them declared first. Parse, build, prototype and endian generators
 * use the same element list, and Data resolves element types.
 */
package com.cisco.dcbu.sme.xmltool;

public class Struct
{
   private String structName;
   /**
    * Fixed capacity of 100: adding a 101st element throws ArrayIndexOutOfBoundsException, and
    * slots at or past index stay null.
    */
   private StructElement[] element;
   /**
    * Count of elements added, which is also the next free slot; every loop stops here and never
    * reads the null tail.
    */
   private int index;
   private final String TAB = "     ";
   private boolean choice; // If this a choice
   /**
    * Checked by passes 2 and 5 and by every function generator, but not by pass 1, 3 or 4, so
    * typedefs and wrappers can still appear for a struct with no body.
    */
   private boolean shouldDefine; // False if no C definition should be generated
   /**
    * Stored for callers only; no method here reads it.
    */
   private boolean hidden;
   
   public Struct() {
      this.element = new StructElement[100];
      this.index = 0;
      this.choice = false;
      this.shouldDefine = true;
      this.hidden = false;
   }
   
   public StructElement[] getallElement() {
      return element;
   }

   /**
    * Returns this so that a call can be chained, as XSDParse does when it writes the result back
    * through setLastStruct.
    */
   public Struct setElement(StructElement element) {
      this.element[index++] = element;
      return this;
   }

   public String getStructName() {
      return structName;
   }

   public void setStructName(String structName) {
      this.structName = structName;
   }
   
   public void print() {
      System.out.println("StructName: "+getStructName()+" elements: "+index);
      for(int i = 0; i < index; i++) {
         element[i].print();
      }
   }
   
   /**
    * Emits one #define per element with a non-empty define name, using maxOccurs as its value. An
    * element with define name MAX_X and maxOccurs 8 gives "#define MAX_X   8". The endian
    * generator later uses that name as a loop bound.
    */
   public void generateDefines(IO io, Data d) {
      
      for(int i = 0; i < index; i++) {
         if (element[i].getDefineName().length() != 0) {
            io.writetofile("#define "+element[i].getDefineName()+"   "+element[i].getMaxOccurs());
         }
      }      
   }

   
   /**
    * This just defines the Type 
    * 
    * For type x: typedef struct x_ x; 
    * 
    * @param io
    * @param d
    */
   public void generateCStructuresPass1(IO io, Data d) {
      // An empty struct emits nothing, here and in every other generator, so no C type is ever
      // declared for it.
      if(this.index == 0)
         return;
      
      if(isChoice()) {
         io.writetofile("typedef union "+structName.toLowerCase()+"_ "+structName.toLowerCase()+";");
   
      } else {
         io.writetofile("typedef struct "+structName.toLowerCase()+"_ "+structName.toLowerCase()+";");
      }
   }
   
   /**
    * Generate enum (only for unions)
    * 
    *  For x there will be x_enum  
    * 
    * @param io
    * @param d
    */
   public void generateCStructuresPass2(IO io, Data d) {

      if(this.index == 0)
         return;

      if(shouldDefine == false)
         return;

      if(isChoice()) {
          // Generate enum
           io.writetofile("typedef enum "+structName.toLowerCase()+"_enum {");                           
           // Numbering starts at 1, in element order. A union Opt with members a and b gives
           // OPT__A = 1 and OPT__B = 2. These constant names are the case labels that
           // generateCBuildFunctions writes.
           for(int i = 0; i < this.index; i++) { // With Index = element 

           // C enumerators are comma-separated, so every one but the last gets a trailing comma.
           if(i < this.index-1) {       
                  io.writetofile(TAB+structName.toUpperCase()+"__"+element[i].getName().toUpperCase()+" = "+(i+1)+",");                   
               } else {
                  io.writetofile(TAB+structName.toUpperCase()+"__"+element[i].getName().toUpperCase()+" = "+(i+1));
               }
           }
           
           io.writetofile("}"+structName.toLowerCase()+"_enum_t;");
           
           io.writetofile(" ");
      }

   }
   

   
   /**
    * Generate child structs that wrap choice members
    * 
    * struct y_u_ {
    *    enum y_enum type;
    *    ...
    * }y_u;
    * 
    * @param io
    * @param d
    */

   public void generateCStructuresPass3(IO io, Data d) {
      
      if(this.index == 0)
         return;
      
      for(int i = 0; i < this.index; i++) { // With Index = element 
         
         // isSimpleType is checked first so that getStructbyType is only asked about non-simple
         // types.
         if((!d.isSimpleType(element[i].getType())) && d.getStructbyType(element[i].getType()).isChoice()) {
 
               io.writetofile("typedef struct "+element[i].getType().toLowerCase()+"_u_{ ");
               io.writetofile(TAB+"enum "+element[i].getType().toLowerCase()+"_enum "+"type;");

               element[i].generateCStructure(io, d, "");
               
               io.writetofile("}"+element[i].getType().toLowerCase()+"_u;");
               io.writetofile(" ");
         }
        
      }
   }
   
   /**
    * Generate Getters of the Macros 
    * GET_<STRUCT>__<ATTRIBUTE_NAME>(root, parent, index)
    * for variable elements
    * 
    * @param io
    * @param d
    */
   public void generateCStructuresPass4(IO io, Data d) {
      
      if(this.index == 0)
         return;
      
      for(int i = 0; i < this.index; i++) { // With Index = element 
         
         // Only elements marked variable get a macro. It adds the offset stored in the parent's
         // _wrap array at offset_id to rootPtr, giving a char pointer into the same buffer.
         if(element[i].isVariable()) {
            
             if(isChoice()) {
                io.writetofile("#define GET_"+structName.toUpperCase()+"__"+element[i].getName().toUpperCase()+"(rootPtr, parentPtr, offset_id) ((char* )rootPtr +  parentPtr->"+element[i].getName().toLowerCase()+"_wrap._"+element[i].getName().toLowerCase()+"_offset"+"[offset_id])");        
             } else {
                io.writetofile("#define GET_"+structName.toUpperCase()+"__"+element[i].getName().toUpperCase()+"(rootPtr, parentPtr, offset_id) ((char* )rootPtr +  parentPtr->"+element[i].getName().toLowerCase()+"_wrap._"+element[i].getName().toLowerCase()+"_offset"+"[offset_id])");    
             }
             io.writetofile(" ");
         } 
      }
      
   }
   
   
   /**
    * Generate the complete struct
    * 
    * typedef struct <structname>_{
    *   Stuff
    * } <structname>;
    * 
    * @param io
    * @param d
    */

   public void generateCStructuresPass5(IO io, Data d) {
      
      if(this.index == 0)
         return;
      
      if(shouldDefine == false)
         return;
      
      io.writetofile(" ");

      
      if(isChoice()) {
         io.writetofile("typedef union "+structName.toLowerCase()+"_{");
      } else {
         io.writetofile("typedef struct "+structName.toLowerCase()+"_{");      
      }

      // Generate attributes 
      for(int i = 0; i < this.index; i++) { // With Index = element 
         
         // When a member's type is itself a union, it is wrapped inline in an anonymous struct
         // with an enum type tag, and the member is named <type>_u. Every other member is emitted
         // directly by the element itself.
         if(!d.isSimpleType(element[i].getType())) {
      
            System.out.println(structName +" "+element[i].getName()+" "+i);
            if(d.getStructbyType(element[i].getType()).isChoice()){

               io.writetofile(TAB+"struct{");
               io.writetofile(TAB+TAB+"enum "+element[i].getType().toLowerCase()+"_enum "+"type;");

               element[i].generateCStructure(io, d, TAB);
               
               io.writetofile(TAB+"}"+element[i].getType().toLowerCase()+"_u;");

            } else {
               element[i].generateCStructure(io, d, "");
            }

         } else {
            element[i].generateCStructure(io, d, "");
         }
      }
      
      io.writetofile("}"+ this.getStructName().toLowerCase()+";");
      io.writetofile(" ");
   }

   // These are functions to generate the functions
   public void generateCParseFunctions(IO io, Data d) {
      
      if(shouldDefine == false)
         return;  
   
      if(index == 0)
         return;
      
      io.writetofile(" ");
      io.writetofile("/* Method to parse "+ structName+" node */");
      // Union parsers take an extra enum pointer, so the parser can report which member it filled
      // in. The prototype generator writes the same signature with ";".
      io.writetofile("uint parse"+structName.toLowerCase()+"(xmlDocPtr doc, xmlNodePtr cur"+", void **current_offset_ptr"+", "+structName.toLowerCase()+" *ptr"+(isChoice() ? ", enum "+structName.toLowerCase()+"_enum *type){" : "){"));
      io.writetofile(" ");
      io.writetofile(TAB+"xmlChar *temp = NULL;");
      io.writetofile(TAB+"uint error = 0;");
      io.writetofile(" ");
      
      // declare all variables
      for(int i = 0; i < index; i++) {
         if(element[i].isVariable()) { 
            io.writetofile(TAB+element[i].getType().toLowerCase()+" "+element[i].getName().toLowerCase()+";");
         }
      }
      
      // The generated parser zeroes the whole target first, so any child absent from the XML
      // leaves its field as 0.
      io.writetofile(TAB+"memset(ptr, 0, sizeof("+structName.toLowerCase()+"));");
      io.writetofile(" ");
      
      // The generated loop walks the direct children of the node it is given.
      io.writetofile(TAB+"cur = cur->xmlChildrenNode;");
      io.writetofile(" ");
      

      io.writetofile(TAB+"while (cur != NULL) {");
      for(int i = 0; i < index; i++) {
         element[i].generateCParseFunctions(io, d, this);
         // Writes one closing brace per element, and a second one when maxOccurs exceeds 1. The
         // element's parse generator must leave exactly that many blocks open.
         if (element[i].getMaxOccurs() > 1) {
            io.writetofile("               }");
         }
         io.writetofile(TAB+TAB+"}");
      }

      // The generated code frees temp and resets it to NULL after each child, so the next child
      // starts with no string held.
      io.writetofile(TAB+TAB+"if(temp != NULL){");
      io.writetofile(TAB+TAB+TAB+"xmlFree(temp);");
      io.writetofile(TAB+TAB+TAB+"temp = NULL;");
      io.writetofile(TAB+TAB+"}");
      io.writetofile(TAB+TAB+"cur = cur->next;");      
      io.writetofile(TAB+"}");
      io.writetofile(TAB+"return error;");
      io.writetofile("}");
   }
   
   // These are functions to generate the functions
   public void generateCBuildFunctions(IO io, Data d) {
      
      if(shouldDefine == false)
         return;
      
      if(index == 0)
         return;

      io.writetofile(" ");
      io.writetofile("/* Method to build "+ structName+" node */");
      io.writetofile(" ");
      
      // Union builders take a memberid that selects one case of the generated switch, so only one
      // member is written out.
      io.writetofile("xmlNodePtr build"+structName.toLowerCase()+"(xmlNodePtr parent, void *rootPtr, "+structName.toLowerCase()+" *ptr"+(isChoice() ? ", uint memberid" : "")+"){");
      
      for(int i = 0; i < index; i++) { // Declare the node pointers of each element
         this.element[i].listNodePointers(io, d);
      }

      io.writetofile(" ");
      
      // Creates the parent node if NULL
      io.writetofile("     if(parent == NULL)");
      // Strips a trailing "_T" from the node name, case-sensitively: "FOO_T" becomes "FOO", while
      // "FOO_t" and "FOO" stay as they are.
      io.writetofile("          parent = xmlNewNode(NULL, BAD_CAST \""+ structName.split("_T$")[0] +"\");");
      io.writetofile(" ");

      if(isChoice())
      {
         io.writetofile(TAB+"switch(memberid){");       
      }

      for(int i = 0; i < index; i++) {
         
         if(isChoice())
         {         
            // Case labels reuse the STRUCT__MEMBER constants from pass 2, so pass 2 output must
            // come before these builders in the C.
            io.writetofile(TAB+TAB+"case "+structName.toUpperCase()+"__"+element[i].getName().toUpperCase()+": {");         
         }
         element[i].generateCBuildFunctions(io, d, structName, isChoice() ? (TAB+TAB) : "", this);
         if(isChoice())
         {
            io.writetofile(TAB+TAB+TAB+"break;");
            io.writetofile(TAB+TAB+"}");
         }
            io.writetofile(" ");
      }
      
      if(isChoice())
      {
         io.writetofile(TAB+"}");         
      }
      
      io.writetofile(TAB+"return parent;");
      io.writetofile("}");
    
   }
   
   // These are functions to generate the functions
   public void generateCParseFunctionsDefines(IO io, Data d) {
      
      if(shouldDefine == false)
         return;
      if(index == 0)
         return;
      
      io.writetofile(" ");
      io.writetofile("/* Method to parse "+ structName+" node */");
      // Prototype only. It must match generateCParseFunctions exactly, parameter for parameter.
      io.writetofile("uint parse"+structName.toLowerCase()+"(xmlDocPtr doc, xmlNodePtr cur"+", void **current_offset_ptr"+", "+structName.toLowerCase()+" *ptr"+(isChoice() ? ", enum "+structName.toLowerCase()+"_enum *type);" : ");"));
      
   }
   
   // These are functions to generate the functions
   public void generateCBuildFunctionsDefines(IO io, Data d) {
      if(shouldDefine == false)
         return;

      if(index == 0)
         return;

      io.writetofile(" ");
      io.writetofile("/* Method to build "+ structName+" node */");
      io.writetofile(" ");
      
      // Prototype only, matching the header written by generateCBuildFunctions.
      io.writetofile("xmlNodePtr build"+structName.toLowerCase()+"(xmlNodePtr parent, void *rootPtr, "+structName.toLowerCase()+" *ptr"+(isChoice() ? ", uint memberid" : "")+");");    
   }

   public boolean isChoice() {
      return choice;
   }

   public Struct setChoice(boolean choice) {
      this.choice = choice;
      return this;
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
  
   /**
    * 
    * Functions to generate the endian conversion 
    * 
    * @param io
    * @param data
    * @param ntoh
    * @param gen_header
    */
   public void generateEndianConversion(IO io, Data data, boolean ntoh, boolean gen_header) {
      
      if(shouldDefine == false)
         return;
      
      if(index == 0)
         return;
      
      String suffix = ntoh ? "_ntoh" : "_hton";
      
      // Unions get no conversion function, not even a prototype, because shouldDefine, index and
      // choice are all checked before anything is written.
      if(isChoice()) {
         return;  // Do nothing for choice
      }

      // With gen_header, only the prototype plus a newline is written and the method returns;
      // otherwise the same line opens the definition.
      io.writetofile("void "+ structName.toLowerCase()+suffix+ "( "+structName.toLowerCase()+" *"+structName.toLowerCase()+")" + (gen_header ? ";\n" : ""));
      
      if (gen_header) { return; }
      
      io.writetofile("{");
      
      // Loop for all elements and do the conversion here (note no error collection now)
      for(int i = 0; i < index; i++) { // With Index = element 
    
         String ele_type  = element[i].getType().toLowerCase();
         String ele_name  = element[i].getName().toLowerCase();
         String struct_name  = structName.toLowerCase();
         Struct struct = data.getStructbyType(element[i].getType()); 

         if((struct != null) && (struct.isChoice() == false)) {  // Non-choice struct type
             String tab = TAB;
    
            // Check if it has multiple elements ? 
            if(element[i].getMaxOccurs() > 1) {
               // For a repeated struct member, the _count field is converted in place first. The
               // loop then covers every slot up to the define name or maxOccurs, not just the used
               // count.
               String cstr = struct_name+"->"+ele_name+"_wrap._"+ele_name;
               io.writetofile(tab+cstr+"_count = "+(ntoh ? "ntohl(" : "htonl(")+cstr+"_count);");
               io.writetofile(tab+"{");
               tab = tab+TAB;
               io.writetofile(tab+"int count;");
               // For example, the define name MAX_X gives "count < MAX_X", and with no define name
               // and maxOccurs 4 it gives "count < 4".
               io.writetofile(tab+"for (count = 0; count < "+(element[i].getDefineName().length() > 0 ? element[i].getDefineName() : (""+element[i].getMaxOccurs()))+"; count++) ");
               tab = tab+TAB;
               // Variable members hold only offsets, so those 32-bit values are byte-swapped with
               // ntohl or htonl instead of calling the member type's own conversion.
               if (element[i].isVariable()) {
                  io.writetofile(tab+cstr+"_offset[count] = "+(ntoh ? "ntohl(" : "htonl(")+cstr+"_offset[count]);");
               } else {
                  String sstr = struct_name+"->"+ele_name+"_wrap."+ele_name;
                  io.writetofile(tab+ele_type + suffix + "(&" + sstr + "[count]);"); 
               }
               io.writetofile(TAB+"}");
            } else {
               io.writetofile(tab+ele_type + suffix + "(&" + struct_name + "->" + ele_name + ");");
            }
         }
         
         // This runs independently of the struct branch above, so a type known both as a struct
         // and as a simple type gets both conversions.
         SimpleType simpleType = data.getSimpleTypeByName(element[i].getType());
         if(simpleType != null) {
            if (simpleType.EndianFunction(ntoh) != null) { // If endian function is there 
               // If the simple type has no C definition, its endian function is called with a
               // pointer; otherwise the field is assigned the function's return value.
               if(simpleType.isShouldDefine() == false) { // If does not define just call function 
                  io.writetofile(TAB+""+simpleType.EndianFunction(ntoh)+"(&"+structName.toLowerCase()+"->"+element[i].getName().toLowerCase()+");");
               } else {
                  io.writetofile(TAB+""+structName.toLowerCase()+"->"+element[i].getName().toLowerCase()+ " = "+simpleType.EndianFunction(ntoh)+"("+structName.toLowerCase()+"->"+element[i].getName().toLowerCase()+");");               
               }
            }
         } 
      }
      
      io.writetofile("}\n");
      
   }
}
