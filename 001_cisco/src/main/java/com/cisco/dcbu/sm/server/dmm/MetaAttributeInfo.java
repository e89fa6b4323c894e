/*
 * Holds one schema attribute and prints Java source fragments for it into a PrintWriter: a private
 * field, a setter and getter, and the lines for the bodies of the generated toByteArray,
 * fromByteArray and toString methods. The constructor turns the schema's string flags into typed
 * state. The stream and text generators then branch on that state in a fixed order: transient
 * first, then collection, then the custom marker, then the type name. Type names other than int,
 * short, byte, long, String and Wwn are treated as generated classes, written through their
 * toByteArray and read back by filling a new instance with fromByteArray. Class and accessor names
 * come from MetaClassInfo.toClassName.
 */
package com.cisco.dcbu.sm.server.dmm;

import java.io.PrintWriter;

//==================================================================================
// attribute in the schema
//==================================================================================
public class MetaAttributeInfo {
    public String m_name;
    String m_type;
    /**
     * Width passed to every read and write helper call; stays -1 when the schema gives no length.
     */
    int m_length = -1;
    /**
     * Name of a related field: for a plain attribute, the size of the list it names is written in
     * place of this field's value; for a collection, it names the field holding the element count
     * that bounds the read loop.
     */
    String m_source;
    /**
     * Null means no custom handling; "in" makes input and toString use the custom path, and any
     * non-null value suppresses output code.
     */
    String m_custom = null;
    boolean m_isCollection = false;
    boolean m_isTransient = false;

    public MetaAttributeInfo(String name, String type, String length,
            String isCollection, String source, String custom,
            String isTransient) {
        m_name = name;
        m_type = type;
        m_source = source;
        m_custom = custom;
        // An empty custom string is normalised to null, so later code only needs a null test to
        // mean "no custom handling".
        if (m_custom.equals(""))
            m_custom = null;
        // The collection and transient flags are set only by the exact string "1"; null or any
        // other value leaves them false.
        if (isCollection != null && isCollection.equals("1"))
            m_isCollection = true;
        if (isTransient != null && isTransient.equals("1"))
            m_isTransient = true;

        // String len format is : x.len
        if (length != null && length.length() > 0) {
            // A dot after the first character marks the x.len form, and only the text after the
            // first dot is parsed, so "4.2" gives 2 while plain "8" gives 8. Non-numeric text
            // makes Integer.parseInt throw NumberFormatException.
            if (length.indexOf(".") > 0) {
                m_length = Integer.parseInt(length.substring(length
                        .indexOf(".") + 1));
            } else {
                m_length = Integer.parseInt(length);
            }
        }
    }

    /**
     * generate the field declaration : private Type m_name;
     */
    public void generateAttrCode(PrintWriter writer) {
        writer.print("     private " + toJavaType() + " m_" + m_name);
        writer.print(";\n\n");
    }

    /**
     * A source longer than one character means this field carries the size of the list it names,
     * so the expression is that list's size, cast down for byte and short: source "ports" with
     * type short gives "(short)m_ports.size()". Otherwise the field's own value is used.
     */
    String getDataSourceName() {
        if (m_source != null && m_source.length() > 1) {
            if (m_type.equals("byte")) {
                return "(byte)m_" + m_source + ".size()";
            } else if (m_type.equals("short")) {
                return "(short)m_" + m_source + ".size()";
            } else {
                return "m_" + m_source + ".size()";
            }
        } else
            return "m_" + m_name;
    }

    /**
     * generate the code writing this field to the stream
     */
    public void generateOutputCode(PrintWriter writer) {
        
        // Transient fields never reach the stream.
        if (m_isTransient)
            return;
        if (m_isCollection) {
            generateCollectionOutputCode(writer);
        }
        else if (m_custom != null) {
            // Any custom marker, including "out", emits nothing here and returns before the
            // trailing newline.
            return;
        } else if (m_type.equals("int")) {
            // Single values become one helper call with the source expression and the width; for
            // example, an int named count with length 4 prints writeInt(stream, m_count,4).
            writer.print("		SshMediatorHelper.writeInt(stream, "
                    + getDataSourceName() + "," + m_length + ");");
        } else if (m_type.equals("short"))
            writer.print("		SshMediatorHelper.writeShort(stream, "
                    + getDataSourceName() + "," + m_length + ");");
        else if (m_type.equals("byte"))
            writer.print("		SshMediatorHelper.writeByte(stream, "
                    + getDataSourceName() + "," + m_length + ");");
        else if (m_type.equals("long"))
            writer.print("		SshMediatorHelper.writeLong(stream, "
                      + getDataSourceName() + "," + m_length + ");");
        else if (m_type.equals("String")) {
            writer.print("		SshMediatorHelper.writeString(stream, "
                    + getDataSourceName() + "," + m_length + ");");
        } else if (m_type.equals("Wwn"))
            writer.print("		SshMediatorHelper.writeWwn(stream, "
                    + getDataSourceName() + "," + m_length + ");");
        else {
            //this must be jam <se_tlv>
            writer.print("		SshMediatorHelper.writeByteArray(stream, m_" + m_name
                      + ".toByteArray()); ");
        }
        writer.print("\n");
        return;
    }

    /**
     * Emits a loop over the list field that casts each element to its wrapper type (int becomes
     * Integer) and writes it with the same width used for a single value. se_TLV elements use
     * writeSeTLV, and any other type falls back to the element's toByteArray.
     */
    private void generateCollectionOutputCode(PrintWriter writer) {
        writer.print("		for(int i=0;i<m_" + m_name + ".size();i++) {\n");
        writer.print("			" + toElementType() + " obj = ("
                + toElementType() + ") m_" + m_name + ".get(i);\n");
        if (m_type.equals("int"))
            writer.print("			SshMediatorHelper.writeInt(stream, obj.intValue(),"
                    + m_length + ");");
        else if (m_type.equals("short"))
            writer.print("			SshMediatorHelper.writeShort(stream,  obj.shortValue(),"
                    + m_length + ");");
        else if (m_type.equals("byte"))
            writer.print("			SshMediatorHelper.writeByte(stream,  obj.byteValue(),"
                    + m_length + ");");
        else if (m_type.equals("long"))
            writer.print("			SshMediatorHelper.writeLong(stream, obj.longValue(),"
                    + m_length + ");");
        else if (m_type.equals("Wwn"))
            writer.print("			SshMediatorHelper.writeWwn(stream, obj.longValue(),"
                    + m_length + ");");
        else if (m_type.equals("String")) {
            writer.print("			SshMediatorHelper.writeString(stream, obj,"
                    + m_length + ");");
        } else if (m_type.equals("se_TLV"))
            writer.print("			SshMediatorHelper.writeSeTLV(stream, obj);");
        else
            writer.print("			SshMediatorHelper.writeByteArray(stream, obj.toByteArray());\n");
        writer.print("		}\n");
    }

    /**
     * generate the code reading this field from the stream
     */
    public void generateInputCode(PrintWriter writer) {
        if (m_isTransient)
            return;
        if (m_isCollection) {
            generateCollectionInputCode(writer);
        } else if (m_custom != null && m_custom.equals("in")) {
            // Custom "in" is checked before the type, so such a field is filled by readCustom,
            // which receives the object being built.
            writer.print("		m_" + m_name + " ="
                    + "SshMediatorHelper.readCustom" + "(stream, this);");
        } else if (m_type.equals("int"))
            writer.print("		m_" + m_name + " ="
                    + "SshMediatorHelper.readInt(stream," + m_length + ");");
        else if (m_type.equals("short"))
            writer.print("		m_" + m_name + " ="
                    + "SshMediatorHelper.readShort(stream," + m_length + ");");
        else if (m_type.equals("byte"))
            writer.print("		m_" + m_name + " ="
                    + "SshMediatorHelper.readByte(stream," + m_length + ");");
        else if (m_type.equals("long"))
            writer.print("		m_" + m_name + " ="
                    + "SshMediatorHelper.readLong(stream," + m_length + ");");
        else if (m_type.equals("String")) {
            writer.print("		m_" + m_name + " ="
                    + "SshMediatorHelper.readString(stream," + m_length + ");");
        } else if (m_type.equals("Wwn"))
            writer.print("		m_" + m_name + " ="
                    + "SshMediatorHelper.readWwn(stream," + m_length + ");");
        //when custom==out, so this field is sucked in somewhere else.
        else if (m_custom == null || !m_custom.equals("out")) {
            // Reached only for a non-built-in type without custom "out": a fresh instance is
            // created and filled from the same buffer, which advances its position. With custom
            // "out", only the newline is emitted.
            writer.print("		m_" + m_name + " = new " + toJavaType() + "();\n");
            writer.print("		m_" + m_name + ".fromByteArray(stream);\n");

        }
        writer.print("\n");
        return;

    }

    /**
     * Appends "m_<name>:" + value + ":" for built-in types and custom "in" fields, and uses
     * toString for Wwn. Non-collection fields of other types add only a line break, so their
     * contents do not appear.
     */
    public void generateToStringCode(PrintWriter writer) {
        if (m_isTransient)
            return;
        if (m_isCollection) {
            generateCollectionToStringCode(writer);
        } else if (m_custom != null && m_custom.equals("in")) {
            writer.print("		buf.append(\"m_" + m_name + ":\" + m_"
                    + m_name + "+\":\");");
        } else if (m_type.equals("int") || m_type.equals("short")
                || m_type.equals("byte") || m_type.equals("long")
                || m_type.equals("String")) {
            writer.print("		buf.append(\"m_" + m_name + ":\" + m_"
                    + m_name + "+\":\");");
        } else if (m_type.equals("Wwn")) {
            writer.print("		buf.append(\"m_" + m_name + ":\" + m_"
                    + m_name + ".toString()+\":\");");
        }

        writer.print("\n");
        return;

    }

    /**
     * A list prints as its label followed by each element, each one prefixed with a colon.
     */
    private void generateCollectionToStringCode(PrintWriter writer) {
        writer.print("		buf.append(\"m_" + m_name + ":\");\n");
        writer.print("		for(int i=0;i<m_" + m_name + ".size();i++) {\n");
        writer.print("			buf.append(\":\" +m_" + m_name
                + ".get(i));\n");
        writer.print("		}\n");
    }

    /**
     * Creates the list, then loops up to the value of the field named by m_source. That count
     * field must come earlier in the attribute order so it is read before this loop runs. Each
     * element is read with its type's helper and boxed into the wrapper class; other types are
     * built and filled through fromByteArray.
     */
    private void generateCollectionInputCode(PrintWriter writer) {
        writer.print("		m_" + m_name + "= new ArrayList();\n");

        writer.print("		for(int i=0;i<m_" + m_source + ";i++) {\n");
        if (m_type.equals("int"))
            writer.print("			" + toElementType() + " obj = new "
                    + toElementType() + "(" + " SshMediatorHelper.readInt(stream,"
                    + m_length + "));\n");
        else if (m_type.equals("short"))
            writer.print("			" + toElementType() + " obj = new "
                    + toElementType() + "("
                    + " SshMediatorHelper.readShort(stream," + m_length + "));\n");
        else if (m_type.equals("byte"))
            writer.print("			" + toElementType() + " obj = new "
                    + toElementType() + "(" + " SshMediatorHelper.readByte(stream,"
                    + m_length + "));\n");
        else if (m_type.equals("long"))
            writer.print("			" + toElementType() + " obj = new "
                    + toElementType() + "(" + " SshMediatorHelper.readLong(stream,"
                    + m_length + "));\n");
        else if (m_type.equals("String")) {
            writer.print("			" + toElementType() + " obj = new "
                    + toElementType() + "(" + " SshMediatorHelper.readString(stream,"
                    + m_length + "));\n");
        } else if (m_type.equals("Wwn"))
            writer.print("			" + toElementType() + " obj = new "
                    + toElementType() + "(" + " SshMediatorHelper.readWwn(stream,"
                    + m_length + "));\n");
        else {
            writer.print("			" + toElementType() + " obj = new "
                    + toElementType() + "();\n");
            writer.print("			obj.fromByteArray(stream);\n");
        }

        writer.print("			m_" + m_name + ".add(obj);\n");
        writer.print("		}\n");
    }

    /**
     * generate code like this :
     * public void setVendorName(String vendor) {
     *       m_vendorName = vendor;
     *   }
     *
     *    public String getVendorName( ) {
     *       return m_vendorName;
     *    }
     *
     */
    public void generateAttrMethodCode(PrintWriter writer) {
        // Accessor names capitalise each underscore-separated part of the attribute name, while
        // the parameter keeps the raw name: "vendor_name" gives setVendorName(String vendor_name)
        // and getVendorName().
        writer.print("     public void set"
                + MetaClassInfo.toClassName(m_name) + "(" + toJavaType() + " "
                + m_name + ") {\n");
        writer.print("         m_" + m_name + " = " + m_name + ";\n");
        writer.print("     }\n\n");
        writer.print("     public " + toJavaType() + " get"
                + MetaClassInfo.toClassName(m_name) + "( ) {\n");
        writer.print("         return m_" + m_name + ";\n");
        writer.print("     }\n\n");
        return;
    }

    /**
     * Collections are declared as a raw List; int, short, byte and long stay primitive, and Wwn is
     * kept as written. Other names go through toClassName, so "String" stays String and "se_tlv"
     * becomes SeTlv.
     */
    String toJavaType() {
        if (m_isCollection)
            return "List";
        else if (m_type.equals("int") || m_type.equals("short")
                || m_type.equals("byte") || m_type.equals("long") || m_type.equals("Wwn"))
            return m_type;
        else
            return MetaClassInfo.toClassName(m_type);
    }

    /**
     * Gives the wrapper or class name used for list elements: "int" maps to Integer, and "long"
     * becomes Long by capitalisation.
     */
    String toElementType() {
        return MetaClassInfo.toClassName(m_type);

    }

}
