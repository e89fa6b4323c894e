package com.cisco.nm.xml.beans;

/** The <code>BeanTags</code> interface contains string constants
  * that represent the names of the elements in
  * the JavaBeans XML persistent object state document.
  * This is so that all handlers can share the same naming convention
  * for the tags that encode appropriate objects.
  */
public interface BeanTags
{
	/* ARCHIVE the root tag containing the serialized bean,
	  * and its versioning information.
	  */
	public static final String ARCHIVE = "java";
	/* Standard JavaBeans array tag. */
	public static final String ARRAY = "array";
	/* Standard JavaBeans byte tag. */
	public static final String BYTE = "byte";
	/* Standard JavaBeans boolean tag. */
	public static final String BOOLEAN = "boolean";
	/* Standard JavaBeans char tag. */
	public static final String CHAR = "char";
	/* Standard JavaBeans class tag. */
	public static final String CLASS = "class";
	/* Standard JavaBeans double tag. */
	public static final String DOUBLE = "double";
	/* Standard JavaBeans float tag. */
	public static final String FLOAT = "float";
	/* Standard JavaBeans int tag. */
	public static final String INT = "int";
	/* Standard JavaBeans long tag. */
	public static final String LONG = "long";
	/* Standard JavaBeans null tag. */
	public static final String NULL = "null";
	/* Standard JavaBeans object tag. */
	public static final String OBJECT = "object";
	/* Standard JavaBeans short tag. */
	public static final String SHORT = "short";
	/* Standard JavaBeans string tag. */
	public static final String STRING = "string";
	/* Standard JavaBeans void tag. */
	public static final String VOID = "void";

	/* Standard JavaBeans method parameter name. */
	public static final String METHOD = "method";
	/* Standard JavaBeans property parameter name. */
	public static final String PROPERTY = "property";
	/* Standard JavaBeans field parameter name. */
	public static final String FIELD = "field";
	/* Standard JavaBeans array index parameter name. */
	public static final String INDEX = "index";
	/* Standard JavaBeans ID parameter name. */
	public static final String ID = "id";
	/* Standard JavaBeans ID reference parameter name. */
	public static final String IDREF = "idref";
	/* Standard JavaBeans tag version parameter name. */
	public static final String VERSION = "version";

	/* Array length parameter name. */
	public static final String LENGTH = "length";

}
