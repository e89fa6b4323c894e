/*
 * Holds one struct from se.xml, its derived Java class name and its ordered list of attribute
 * descriptions, and writes that class out as a Java source file. The class name is derived from
 * the struct name in the constructor, and the generator appends attributes in document order.
 * generateJavaFile prints the package, imports and class header, then hands fields, accessors and
 * the byte and string conversion code to each MetaAttributeInfo. Every pass walks the attribute
 * list in the same order, so the written and read byte layouts line up.
 */
package com.cisco.dcbu.sm.server.se;

import com.cisco.dcbu.sm.server.dmm.MetaAttributeInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * internal data holder for classes to be generated
 *
 */
public class SEMetaClassInfo
{
	String m_structName;

	String m_className;

	/**
	 * Ordered MetaAttributeInfo entries; their order fixes the order of fields and of bytes in the
	 * generated class.
	 */
	List m_attributes;

	/**
	 * ctor
	 */
	SEMetaClassInfo(String structName)
	{
		m_structName = structName;
		m_className = toClassName(m_structName);
		m_attributes = new ArrayList();
	}

	void addAttribute(MetaAttributeInfo attr)
	{
		m_attributes.add(attr);
	}

	/**
	 * Splits on underscores and capitalises the first letter of each piece, e.g.
	 * "se_get_vi_list_req" gives "SeGetViListReq". StringTokenizer skips empty pieces, so repeated
	 * underscores add nothing.
	 */
	static String toClassName(String structName)
	{
		StringBuffer ret = new StringBuffer("");
		StringTokenizer tokenizer = new StringTokenizer(structName, "_");
		while (tokenizer.hasMoreTokens())
		{
			String ele = tokenizer.nextToken();
			ret.append(ele.substring(0, 1).toUpperCase() + ele.substring(1));
		}

		return ret.toString();
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer(m_className);
		buf.append("  ");
		buf.append(m_structName);
		buf.append("\n");
		return buf.toString();
	}

	public List getAttributes()
	{
		return m_attributes;
	}

	public void setAttributes(List attributes)
	{
		m_attributes = attributes;
	}

	public String getClassName()
	{
		return m_className;
	}

	public void setClassName(String className)
	{
		m_className = className;
	}

	public String getStructName()
	{
		return m_structName;
	}

	public void setStructName(String structName)
	{
		m_structName = structName;
	}

	/**
	 * generate java file for this class
	 */
	public void generateJavaFile()
	{
		
		try
		{
			// The file is created in the current working directory, named after the class, and
			// overwrites any existing file of that name.
			File file = new File(m_className + ".java");
			System.out.println("generate: " + file.getAbsolutePath());
			PrintWriter writer = new PrintWriter(new FileOutputStream(file));
			/**
			 * print preamble
			 */
			writer.print("package com.cisco.dcbu.sm.server.se.pdu;\n\n");
			writer.print("/**\n");
			writer.print("* @comment this is a generated code\n");
			writer.print("*  meta info is from se.xml\n");
			writer.print("*/\n");
			writer.print("import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;\n");
			writer.print("import com.cisco.dcbu.sm.server.se.SESshMediatorPdu;\n");
			writer.print("import com.cisco.dcbu.sm.server.se.SESshMediatorReqPdu;\n");
			writer.print("import com.cisco.dcbu.sm.server.se.SESshMediatorRespPdu;\n");
			writer.print("import java.io.IOException;\n");
			writer.print("import java.nio.ByteBuffer;\n");
			writer.print("import java.util.List;\n");
			writer.print("import com.cisco.dcbu.lib.jnm.Wwn;\n");
			writer.print("import java.util.ArrayList;\n");
			writer.print("\n");
			
			/**
			 * print class
			 */
			if (this.m_className.endsWith("Req"))
			{
				writer.print("public class " + m_className
						+ " implements SESshMediatorReqPdu {\n");
			}
			else if (this.m_className.endsWith("Resp"))
			{
				writer.print("public class " + m_className
						+ " implements SESshMediatorRespPdu {\n");
			}
			else
			{
				writer.print("public class " + m_className
						+ " implements SESshMediatorPdu {\n");
			}

			/**
			 * print attr
			 */
			Iterator iterator = m_attributes.iterator();
			while (iterator.hasNext())
			{
				MetaAttributeInfo attr = (MetaAttributeInfo) iterator.next();
				attr.generateAttrCode(writer);
			}

			/**
			 * generate ctor
			 */
			writer.print("\tpublic " + m_className + "() {\n");
			writer.print("\t}\n\n");

			/**
			 * generate attr methods
			 */
			iterator = m_attributes.iterator();
			while (iterator.hasNext())
			{
				MetaAttributeInfo attr = (MetaAttributeInfo) iterator.next();
				attr.generateAttrMethodCode(writer);
			}

			/**
			 * generate IO methods
			 */
			this.generateIOMethod(writer);

			/**
			 * close class
			 */
			writer.print("\n}\n");
			writer.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

	/**
	 * True when any attribute name contains "reason", compared in lower case, e.g. "FailReason"
	 * matches.
	 */
	boolean hasReason()
	{
		boolean ret = false;
		Iterator iterator = this.m_attributes.iterator();
		while (iterator.hasNext())
		{
			MetaAttributeInfo attr = (MetaAttributeInfo) iterator.next();
			if (attr.m_name.toLowerCase().indexOf("reason") > -1)
			{
				return true;
			}
		}
		return ret;
	}

	/**
	 * print IO methods
	 */
	void generateIOMethod(PrintWriter writer)
	{
		/**
		 * printOutputMethod
		 */

		writer.print("\tpublic byte[] toByteArray() throws IOException { \n");
		// The generated toByteArray writes into a fixed 10000-byte buffer, so one message must
		// encode to no more than that.
		writer
				.print("\t\tByteBuffer stream = ByteBuffer.allocate(10000); \n");
		Iterator iterator = m_attributes.iterator();
		while (iterator.hasNext())
		{
			MetaAttributeInfo attr = (MetaAttributeInfo) iterator.next();
			attr.generateOutputCode(writer);
		}

		// Only the bytes written so far are copied out: the position is saved, the buffer is
		// rewound, and that many bytes are read into the result.
		writer.print("\t\tint pos =  stream.position();\n");
		writer.print("\t\tstream.rewind();\n");
		writer.print("\t\tbyte[] ret = new byte[pos];\n");
		writer.print("\t\tstream.get(ret, 0, pos);\n");
		writer.print("\t\treturn ret;\n");
		writer.print("\t}\n\n");

		/**
		 * print input method
		 */

		writer
				.print("\tpublic void fromByteArray(ByteBuffer stream) throws IOException { \n");

		// Input code is generated in the same attribute order as the output code, so fromByteArray
		// reads fields back in the order toByteArray wrote them.
		iterator = m_attributes.iterator();
		while (iterator.hasNext())
		{
			MetaAttributeInfo attr = (MetaAttributeInfo) iterator.next();
			attr.generateInputCode(writer);
		}

		writer.print("\t}\n");

		/**
		 * print toString method
		 */
		writer.print("\tpublic String toString() { \n");
		// The generated text takes the form "(ClassName:" followed by each attribute's
		// contribution and a closing ")".
		writer
				.print("\t\tStringBuffer buf = new StringBuffer(\"(" + m_className
						+ ":\");\n");
		iterator = m_attributes.iterator();
		while (iterator.hasNext())
		{
			MetaAttributeInfo attr = (MetaAttributeInfo) iterator.next();
			attr.generateToStringCode(writer);
		}
		writer.print("\t\tbuf.append(\")\");\n");
		writer.print("\t\treturn buf.toString();\n\t}\n");

	}
}
