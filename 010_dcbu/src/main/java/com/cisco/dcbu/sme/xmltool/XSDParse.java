/*
 * Walks a DOM tree of an XSD schema in document order and fills one Data instance with SimpleType
 * and Struct records, which the generate methods then turn into C through Data. A complexType
 * registers a new struct. Each later xsd:element is appended to the struct Data last received, and
 * xsd:choice marks that struct as a union. Which struct owns an element therefore depends entirely
 * on document order. The hidden flag passed to parse is copied unchanged to every record created
 * beneath that call.
 */
package com.cisco.dcbu.sme.xmltool;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XSDParse {

   /**
    * Shared by every parse and generate call on this instance; each generate method passes the
    * same object back to Data as its lookup source.
    */
   private Data data;
   private final String TAB = "     ";

   public XSDParse() {
      data = new Data();
   }

   public void print() {
      System.out.println(" ");
      System.out.println("Printing Data ");
      data.print();
   }
   
   public void generateCBuildFunctions(IO ios) {
      System.out.println(" ");
      System.out.println("Generating C Build functions in file");
      data.generateCBuildFunctions(ios, data);
   }
   
   public void generateCParseFunctions(IO ios) {
      System.out.println(" ");
      System.out.println("Generating C Parse functions in file");
      data.generateCParseFunctions(ios, data);
   }

   public void generateCBuildFunctionsDefines(IO ios) {
      System.out.println(" ");
      System.out.println("Generating C Build functions in file");
      data.generateCBuildFunctionsDefines(ios, data);
   }
   
   public void generateCParseFunctionsDefines(IO ios) {
      System.out.println(" ");
      System.out.println("Generating C Parse functions in file");
      data.generateCParseFunctionsDefines(ios, data);
   }
   
  
   public void generateCStructures(IO ios) {
      
      // Enum lists are sorted before both structure and enum output, so both see the same order
      // whichever runs first.
      data.sortEnumLists();
      
      System.out.println(" ");
      System.out.println("Generating C Datastructures in file");
      data.generateCStructures(ios, data);
   }
 
   public void generateCEnums(IO ios) {
      
      data.sortEnumLists();
      
      System.out.println(" ");
      System.out.println("Generating C Enums in file");
      data.generateCEnums(ios, data);
   }
   
   public void generateCDefines(IO ios) {
      
      System.out.println(" ");
      System.out.println("Generating C Defines in file");
      data.generateDefines(ios, data);
   }
   
   public void generateEndianFunctionsDefines(IO ios) {
      
      System.out.println(" ");
      System.out.println("Generating Endian functions defines in file");
      data.generateEndianFunctionsDefines(ios, data);
   }
   
   public void generateEndianFunctions(IO ios) {
      
      System.out.println(" ");
      System.out.println("Generating Endian functions in file");
      data.generateEndianFunctions(ios, data);
   }

   /**
    * getElementsByTagName searches all descendants, not only direct children, and returns the
    * first match in document order, or null if there is none.
    */
   public static Node getNodeByName(Element ele, String tagName) {

      NodeList nl = ele.getElementsByTagName(tagName);
      if (nl != null && nl.getLength() > 0) {
         return nl.item(0);
      }

      return null;
   }

   /**
    * Handles the current node, then recurses into its element children. A complexType therefore
    * registers its Struct before its nested xsd:element nodes are reached, and those elements
    * attach to it.
    */
   public void parse(Element node, Boolean hidden) {
      
     if(node == null)
        return;
      
      // simple Type related operationtype
      if (node.getNodeName().equals("xsd:simpleType")) {
              
         System.out.println("Simple Type: " + node.getAttribute("name"));
         System.out.println("Simple Type define name: " + node.getAttribute("xtra:defineName"));

         Element restrictionNode = (Element) XSDParse.getNodeByName(node, "xsd:restriction");
         // Because the search covers all descendants, maxLength and minLength are found anywhere
         // under the simpleType, inside or outside the restriction.
         Element maxLengthNode = (Element) XSDParse.getNodeByName(node, "xsd:maxLength");
         Element minLengthNode = (Element) XSDParse.getNodeByName(node, "xsd:minLength");

         if (restrictionNode != null) {
            System.out.println("     restriction: "+ restrictionNode.getAttribute("base"));
         }
         if (maxLengthNode != null) {
            System.out.println("     maxLength: "+ maxLengthNode.getAttribute("value"));
         }
         if (minLengthNode != null) {
            System.out.println("     minLength: "+ minLengthNode.getAttribute("value"));
         }

         SimpleType s = new SimpleType();
         s.setHidden(hidden);
         s.setName(node.getAttribute("name"));
         s.setDefineName(node.getAttribute("xtra:defineName"));
         
         // A missing attribute reads as an empty string, so the default stays; only "NO" in any
         // letter case turns definition off.
         if(node.getAttribute("xtra:generateCDefinition").equalsIgnoreCase("NO")) {
            s.setShouldDefine(false);
         }
         
         if (restrictionNode != null) {

            s.setType(restrictionNode.getAttribute("base"));
            
            // Starts at the first enumeration under the restriction and walks its siblings;
            // siblings with other names, such as a maxLength, are passed over without stopping the
            // loop.
            Element enumNode = (Element) XSDParse.getNodeByName(restrictionNode, "xsd:enumeration");

            // Enum Type related operationtype
            while (enumNode != null) {
               
               if (enumNode.getNodeName().equalsIgnoreCase("xsd:enumeration")) {
                  EnumList enumitem = new EnumList();
                  enumitem.setLable(enumNode.getAttribute("value"));
                  // Each value is appended in the order it appears, and the type is marked as an
                  // enumeration once any value is found.
                  s.setEnumList(enumitem);
                  s.setEnumeration(true);
               }
               
               // Moves to the next element sibling, skipping text, comment and other non-element
               // nodes. The loop ends when no further element sibling exists.
               Node next = enumNode.getNextSibling();
               while (next != null && next.getNodeType() != Node.ELEMENT_NODE) {
                  next = next.getNextSibling();
               }
               enumNode = (Element) next;
   
            }
         }
         
                  
         if (maxLengthNode != null) {
            // A non-numeric value makes the Integer constructor throw NumberFormatException, which
            // ends the parse.
            s.setMaxLength(new Integer(maxLengthNode.getAttribute("value")));
         }
         
         if (minLengthNode != null) {
            s.setMinLength(new Integer(minLengthNode.getAttribute("value")));
         }
         
         data.setSimpleType(s);
      }

      
      // Data structure related operationtype
      if (node.getNodeName().equals("xsd:complexType")) {
         
         System.out.println(" ");
         System.out.println("Structure: " + node.getAttribute("name") + " has:");
         Struct s = new Struct();
         s.setHidden(hidden);
         s.setStructName(node.getAttribute("name")); 

         if(node.getAttribute("xtra:generateCDefinition").equalsIgnoreCase("NO")) {
            s.setShouldDefine(false);
         }
         
         // The Struct is registered before its children are visited, so Data can hand it back as
         // the last struct for the elements that follow.
         data.setStruct(s);

         
      } else if (node.getNodeName().equals("xsd:element")) {

         System.out.println("   Element: " + node.getAttribute("name") + " type: " + node.getAttribute("type") + " minOccurs: "+ node.getAttribute("minOccurs")+ " maxOccurs: "+ node.getAttribute("maxOccurs") + " Variable: "+ node.getAttribute("variable"));
         
         // Data struct element
         StructElement ele = new StructElement();
         ele.setName(node.getAttribute("name"));
         ele.setType(node.getAttribute("type"));
         // minOccurs and maxOccurs are set only when present. A value such as "unbounded" is not
         // numeric and throws NumberFormatException.
         if(node.getAttribute("minOccurs").length()>0)
            ele.setMinOccurs(new Integer(node.getAttribute("minOccurs")));
         if(node.getAttribute("maxOccurs").length()>0)
            ele.setMaxOccurs(new Integer(node.getAttribute("maxOccurs")));
         // Only "true", in any letter case, marks the element as variable; any other value leaves
         // the default from StructElement.
         if(node.getAttribute("xtra:variable").length()>0) { 
            if(node.getAttribute("xtra:variable").equalsIgnoreCase("true")) {
               ele.setVariable(true);
            }
         }
         ele.setDefineName(node.getAttribute("xtra:defineName"));
         // setElement returns the same Struct, so this appends the element and hands Data back the
         // object it already holds.
         data.setLastStruct(data.getLastStruct().setElement(ele));

      } else if (node.getNodeName().equalsIgnoreCase("xsd:choice")) {
      
         System.out.println(" ");
         System.out.println("This is a Union");
         // The choice flag is set on whichever struct was registered last, so it applies to the
         // enclosing complexType.
         data.setLastStruct(data.getLastStruct().setChoice(true));
      }
      
      NodeList xsdChilds = node.getChildNodes();
      
      if (xsdChilds != null) {
         for (int i = 0; i < xsdChilds.getLength(); i++) {          
         
            // Text and comment children are skipped; only elements are parsed, which keeps the
            // cast to Element valid.
            if(xsdChilds.item(i).getNodeType() == Node.ELEMENT_NODE) 
            {
               parse((Element) xsdChilds.item(i), hidden);
            }
         }
      }
   }

}
