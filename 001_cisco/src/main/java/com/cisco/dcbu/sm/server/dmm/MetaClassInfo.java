/*
 * Collects the attributes of one schema struct and writes a complete Java source file for it, one
 * class per struct, in the current working directory. generateJavaFile prints the header and
 * imports and picks the implemented interface from the class name. It then has each
 * MetaAttributeInfo print its field, then its accessors, and finally generateIOMethod builds
 * toByteArray, fromByteArray and toString from the same attribute list. Both writing and reading
 * walk the list in insertion order, so the order of addAttribute calls fixes the byte layout on
 * the stream.
 */
package com.cisco.dcbu.sm.server.dmm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

//==========================================================================================
// struct in the schema
//==========================================================================================
class MetaClassInfo {
    String m_structName;
    String m_className;
    /**
     * Attributes in the order they were added; this order sets both the field order of the
     * generated class and the byte order on the stream.
     */
    List m_attributes;

    MetaClassInfo(String structName) {
        m_structName = structName;
        m_className =  toClassName(m_structName) ;
        m_attributes = new ArrayList();
    }

    void addAttribute(MetaAttributeInfo attr) {
        m_attributes.add(attr);
    }

     /**
      * Splits the name on underscores, upper-cases the first letter of each part and joins the
      * parts: "dmm_pdu_hdr" becomes DmmPduHdr. StringTokenizer drops empty parts, so repeated or
      * edge underscores vanish, and an empty name yields an empty string. Only "int" is
      * special-cased, to Integer.
      */
     static String toClassName(String structName) {
        if(structName.equals("int"))
            return "Integer";
        
        // (\w*)_([^_])
        StringBuffer ret = new StringBuffer("");
        StringTokenizer tokenizer = new StringTokenizer(structName,"_");
        while (tokenizer.hasMoreTokens()) {
            String ele = tokenizer.nextToken();
            ret.append(ele.substring(0, 1).toUpperCase() +
                ele.substring(1));
        }

        return ret.toString();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(m_className);
        buf.append("  ");
        buf.append(m_structName);
        buf.append("\n");
        return buf.toString();

    }

    /**
    * @return Returns the attributes.
    */
    public List getAttributes() {
        return m_attributes;
    }

    /**
     * @param attributes The attributes to set.
     */
    public void setAttributes(List attributes) {
        m_attributes = attributes;
    }

    /**
     * @return Returns the className.
     */
    public String getClassName() {
        return m_className;
    }

    /**
     * @param className The className to set.
     */
    public void setClassName(String className) {
        m_className = className;
    }

    /**
     * @return Returns the m_structName.
     */
    public String getStructName() {
        return m_structName;
    }

    /**
     * @param structName The m_structName to set.
     */
    public void setStructName(String structName) {
        m_structName = structName;
    }

    void generateJavaFile() {
        try {
            // A class whose name contains DmmPduHdr gets no file.
            if(m_className.indexOf("DmmPduHdr")>=0)
                return; 
            // The file is named after the class and created relative to the working directory;
            // FileOutputStream replaces any existing file of that name.
            File file = new File(m_className + ".java");
            System.out.println("generate: " + file.getAbsolutePath());
            PrintWriter writer = new PrintWriter(new FileOutputStream(file));
            writer.print("package com.cisco.dcbu.sm.server.dmm.pdu;\n\n");
            writer.print("/**\n");
            writer.print("* @comment this is a generated code\n");
            writer.print("*  meta info is from dmm.xml\n" );
            writer.print("*/\n");

            writer.print("import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;\n");
            writer.print("import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;\n");
            writer.print("import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;\n");
            writer.print("import com.cisco.dcbu.sm.server.dmm.SshMediatorRespPdu;\n");
            writer.print("import java.io.IOException;\n");
            writer.print("import java.nio.ByteBuffer;\n");
            writer.print("import java.util.List;\n");
            writer.print("import com.cisco.dcbu.lib.jnm.Wwn;\n");
            writer.print("import java.util.ArrayList;\n");
            writer.print("\n");


            // Names ending in Req implement the request interface. Names ending in Resp implement
            // the response interface only when some attribute name contains "reason"; all others
            // implement the plain PDU interface.
            if(m_className.endsWith("Req")) {
                writer.print("public class " + m_className + " implements SshMediatorReqPdu {\n");
            }else if(m_className.endsWith("Resp")&& hasReason()) {
                writer.print("public class " + m_className + " implements SshMediatorRespPdu {\n");
            } else {
                writer.print("public class " + m_className + " implements SshMediatorPdu {\n");
            }

            // Fields, then the no-argument constructor, then all accessors are printed in separate
            // passes, so each group stays together in the output.
            Iterator iterator = m_attributes.iterator();
            while (iterator.hasNext()) {
                MetaAttributeInfo attr = (MetaAttributeInfo) iterator.next();
                attr.generateAttrCode(writer);
            }

            
            //default constructor
            writer.print("	public " + m_className + "() {\n");            
            writer.print("	}\n\n");

            iterator = m_attributes.iterator();
            while (iterator.hasNext()) {
                MetaAttributeInfo attr = (MetaAttributeInfo) iterator.next();
                attr.generateAttrMethodCode(writer);
            }
            
            
            generateIOMethod(writer);

            writer.print("\n}\n");
            writer.close();

        }
        catch (Exception ex) {
            // Any failure, such as an unwritable file, is printed and not rethrown.
            ex.printStackTrace();
        }

    }

     /**
      * Case-insensitive substring match: an attribute named resp_Reason or reasonCode counts.
      */
     boolean hasReason() {
        boolean ret=false;
         Iterator iterator = m_attributes.iterator();
         while (iterator.hasNext()) {
             MetaAttributeInfo attr = (MetaAttributeInfo) iterator.next();
             if(attr.m_name.toLowerCase().indexOf("reason")>-1) 
                return true;
         }
        return ret;
    }
    
    void generateIOMethod(PrintWriter writer) {
        Iterator iterator;
        writer.print("	public byte[] toByteArray() throws IOException { \n");
        // The generated toByteArray writes into a fixed 10000-byte buffer, then copies out only
        // the bytes up to the current position.
        writer.print("		ByteBuffer stream = ByteBuffer.allocate(10000); \n");
        iterator = m_attributes.iterator();
        while (iterator.hasNext()) {
            MetaAttributeInfo attr = (MetaAttributeInfo) iterator.next();
            attr.generateOutputCode(writer);
        }
        writer.print("		int pos =  stream.position();\n");
        writer.print("		stream.rewind();\n");
        writer.print("		byte[] ret = new byte[pos];\n");
        writer.print("		stream.get(ret, 0, pos);\n");
        writer.print("		return ret;\n");
        writer.print("	}\n\n");
        
        // The generated fromByteArray reads the attributes in the same order that toByteArray
        // writes them.
        writer.print("	public void fromByteArray(ByteBuffer stream) throws IOException { \n");
         iterator = m_attributes.iterator();
        while (iterator.hasNext()) {
            MetaAttributeInfo attr = (MetaAttributeInfo) iterator.next();
            attr.generateInputCode(writer);
        }
        writer.print("	}\n");
        
        
        writer.print("	public String toString() { \n");
        // The generated toString wraps its output as "(ClassName:" followed by each field and a
        // closing ")".
        writer.print("		StringBuffer buf = new StringBuffer(\"("+m_className+":\");\n");
        iterator = m_attributes.iterator();
        while (iterator.hasNext()) {
            MetaAttributeInfo attr = (MetaAttributeInfo) iterator.next();
            attr.generateToStringCode(writer);
        }
        writer.print("		buf.append(\")\");\n");
        writer.print("		return buf.toString();\n");
        writer.print("	}\n");
        
    }
}
