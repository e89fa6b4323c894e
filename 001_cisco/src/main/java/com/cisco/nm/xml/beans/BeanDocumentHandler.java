package com.cisco.nm.xml.beans;

import com.cisco.nm.lib.ExceptionListener;

import java.lang.reflect.InvocationTargetException;
import java.util.EmptyStackException;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/** The <code>BeanDocumentHandler</code> converts a
  * Java Beans document represented by
  * a valid set of SAX2 events into the array of Java
  * objects the archive describes.
  *
  * The object tree represented
  * by a Java Beans document can be traversed using
  * <code>Expression</code>
  * objects representing its parts. The whole archive is represented
  * by the root of the expression tree: an object
  * <code>Expression.Archive</code>.
  *
  * The class responds to particular kinds of events
  * by provding corresponding methods handling those
  * events: <code>parseXXXStart</code> and
  * <code>parseXXXEnd</code>, where <code>XXX</code>
  * refers to the generic name of the event.
  *
  * @see Expression
  */
public class BeanDocumentHandler extends DefaultHandler implements BeanTags
{
	/** The current version of the Java Beans specification
	  * as implemented by this class.
	  */
	public static final double SUPPORTED_VERSION = 1.0;

	private Locator _locator;		// For error messages
	private Vector stack = new Vector(10, 10);
	private ExceptionListener exListener;
	/** The buffer collecting the character data of the element
	  * currently being parsed.
	  */
	private StringBuffer chars;
	/** A set of objects created in the archive.
	  * When the parsing of the document is finished,
	  * this array can be fetched
	  *
	  * @see #objects
	  */
	private Object[] objs;
	/** A table keeping references to all objects in the archive that have
	  * identifiers assigned. The objects are kept in the value fields
	  * of Expressions, under the keys that represent the object's ids
	  * in the archive.
	  */
	private Hashtable idMap;

	/** Constructs a new <code>BeanDocumentHandler</code>.
	  */
	public BeanDocumentHandler()
	{
		super();

		chars = new StringBuffer(256);
		idMap = new Hashtable(101);
	}

	/** Sets the <code>Locator</code> of the XML document.
	  * This method is called automatically by the XML reader class
	  * when it initializes the XML document scanning process.
	  * This is done before issuing any other event to its content handler.
	  *
	  * @param locator The locator that will be stored by this
	  *		<code>BeanDocumentHandler</code>.
	  */
	public void setDocumentLocator(Locator locator)
	{
		_locator = locator;
	}

	/** Returns the locator assigned to this object.
	  *
	  * @return The locator assigned to this object.
	  */
	public Locator getDocumentLocator() {
		return _locator;
	}

	/** Issues an "recoverable error" message to <code>System.err</code>.
	  * The default implementation of this method in the
	  * <code>BeanDocumentHandler</code> rethrows
	  * the exception for the reader to handle.
	  *
	  * @param exception The exception that was caught by the XML parser.
	  */
	public void error(SAXParseException exception) throws SAXException
	{
		System.err.println
			("Error in line " + exception.getLineNumber() +
			" in column " + exception.getColumnNumber() + ": " + exception.getMessage());

		throw exception;
	}

	/** Issues an "unrecoverable error" message to <code>System.err</code>.
	  * The default implementation of this method in the
	  * <code>BeanDocumentHandler</code> rethrows
	  * the exception for the reader to handle.
	  *
	  * @param exception The exception that was caught by the XML parser.
	  */
	public void fatalError(SAXParseException exception) throws SAXException
	{
		System.err.println
			("Fatal error in line " + exception.getLineNumber() +
			" in column " + exception.getColumnNumber() + ": " + exception.getMessage());

		throw exception;
	}

	/** Sets the <code>ExceptionListener</code> for this object.
	  * Exceptions arising while handling the document are forwarded to the
	  * <code>ExceptionListener</code> for this object.
	  *
	  * @param el The new <code>ExceptionListener</code> for this object.
	  *		May be <code>null</code>, in which case a default listener
	  *		is created when one is needed.
	  *
	  * @see #getExceptionListener
	  */
	public void setExceptionListener(ExceptionListener el)
	{
		exListener = el;
	}

	/** Returns the <code>ExceptionListener</code> for this object.
	  * If the exception listener for this object is not set,
	  * the method creates a default exception listener,
	  * which is to print errors to the standard error stream
	  * and assigns it to that object.
	  *
	  * @return The <code>ExceptionListener</code> for this object.
	  *		This value is never <code>null</code>.
	  *
	  * @see #setExceptionListener
	  */
	public ExceptionListener getExceptionListener()
	{
		if(exListener == null) exListener = new ErrorReporter();
		return exListener;
	}

	/** Passes an exception to this object's exception
	  * listener. May be overridden to preprocess the exception before
	  * it is passed to the exception listener, or to prohibit
	  * the exception from reaching it at all.
	  *
	  * @param exception The exception to be passed to the exception listener.
	  */
	protected void passException(Exception exception)
	{
		getExceptionListener().exceptionThrown(exception);
	}

	/** Passes an exception to this object's exception
	  * listener. The method first converts the provided message into
	  * a <code>SAXParseException</code> with the current document locator
	  * information attached to it, which is then handed to the
	  * exception listener.
	  *
	  * @param message The error message for the error exception.
	  * @param exception The original exception being processed
	  *		or <code>null</code> if there is no original exception.
	  */
	protected void passException(String message, Exception exception)
	{
		Locator lctr = getDocumentLocator();
		getExceptionListener().exceptionThrown(new SAXParseException("Error in line " + lctr.getLineNumber() +
			(lctr.getColumnNumber() == -1 ? "" : ", column " + lctr.getColumnNumber()) +
			": " + message, lctr, exception));
	}

	/** Called at the start of an element tag.
	  * This method takes the tag name
	  * and calls the appropriate <code>parsexxxStart</code> method.
	  *
	  * @param uri The URI of the Namespace associated with the element, if any.
	  * @param localName The local name of the element.
	  * @param qName The complete name of the element.
	  * @param attributes The set of attributes attached to this element.
	  */
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	throws SAXException
	{
		Expression curr = null;

		chars.setLength(0);
		try {
			if(ARCHIVE.equals(qName))
			{
				curr = parseArchiveStart(attributes);
			}
			else if(ARRAY.equals(qName))
			{
				curr = parseArrayStart(attributes);
			}
			else if(BOOLEAN.equals(qName))
			{
				curr = parsePrimitiveStart
					(booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass,
						attributes);
			}
			else if(BYTE.equals(qName))
			{
				curr = parsePrimitiveStart
					(byteClass == null ? (byteClass = loadClass("java.lang.Byte")) : byteClass,
						attributes);
			}
			else if(CHAR.equals(qName))
			{
				curr = parsePrimitiveStart
					(characterClass == null ? (characterClass = loadClass("java.lang.Character")) : characterClass,
						attributes);
			}
			else if(CLASS.equals(qName))
			{
				curr = parseClassStart(attributes);
			}
			else if(DOUBLE.equals(qName))
			{
				curr = parsePrimitiveStart
					(doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass,
						attributes);
			}
			else if(FLOAT.equals(qName))
			{
				curr = parsePrimitiveStart
					(floatClass == null ? (floatClass = loadClass("java.lang.Float")) : floatClass,
						attributes);
			}
			else if(INT.equals(qName))
			{
				curr = parsePrimitiveStart
					(integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass,
						attributes);
			}
			else if(LONG.equals(qName))
			{
				curr = parsePrimitiveStart
					(longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass,
						attributes);
			}
			else if(NULL.equals(qName))
			{
				curr = parseNullStart(attributes);
			}
			else if(OBJECT.equals(qName))
			{
				curr = parseObjectStart(attributes);
			}
			else if(SHORT.equals(qName))
			{
				curr = parsePrimitiveStart
					(shortClass == null ? (shortClass = loadClass("java.lang.Short")) : shortClass,
						attributes);
			}
			else if(STRING.equals(qName))
			{
				curr = parsePrimitiveStart
					(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
						attributes);
			}
			else if(VOID.equals(qName))
			{
				curr = parseVoidStart(attributes);
			}
			else
			{
				curr = parseUnknownStart(qName, attributes);
			}

			if(curr != null) {
				// If any substantial expression was created
				// register its id (if any)
				String id = attributes.getValue("id");
				if(id != null) store(id, curr);

				push(curr);
			}
		} catch(Exception e) {
			getExceptionListener().exceptionThrown(e);
			push(new Expression.Error());
		}
	}

	/** Called for character data inside an element.
	  * The characters are appended to the buffer of the current element.
	  */
	public void characters(char[] ch, int start, int length)
	throws SAXException
	{
		chars.append(ch, start, length);
	}

	/** Called after a document element has been successfully ended.
	  * This method takes the toplevel expression from its stack
	  * and calls the appropriate <code>parsexxxEnd</code> method.
	  *
	  * @param uri The URI of the Namespace associated with the element, if any.
	  * @param localName The local name of the element.
	  * @param qName The complete name of the element.
	  */
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		Expression curr = pop();

		try {
			if(ARCHIVE.equals(qName))
			{
				parseArchiveEnd(curr);
			}
			else if(ARRAY.equals(qName))
			{
				parseArrayEnd(curr);
			}
			else if(BOOLEAN.equals(qName))
			{
				parsePrimitiveEnd(curr);
			}
			else if(BYTE.equals(qName))
			{
				parsePrimitiveEnd(curr);
			}
			else if(CHAR.equals(qName))
			{
				parsePrimitiveEnd(curr);
			}
			else if(CLASS.equals(qName))
			{
				parseClassEnd(curr);
			}
			else if(DOUBLE.equals(qName))
			{
				parsePrimitiveEnd(curr);
			}
			else if(FLOAT.equals(qName))
			{
				parsePrimitiveEnd(curr);
			}
			else if(INT.equals(qName))
			{
				parsePrimitiveEnd(curr);
			}
			else if(LONG.equals(qName))
			{
				parsePrimitiveEnd(curr);
			}
			else if(NULL.equals(qName))
			{
				parseNullEnd(curr);
			}
			else if(OBJECT.equals(qName))
			{
				parseObjectEnd(curr);
			}
			else if(SHORT.equals(qName))
			{
				parsePrimitiveEnd(curr);
			}
			else if(STRING.equals(qName))
			{
				parsePrimitiveEnd(curr);
			}
			else if(VOID.equals(qName))
			{
				parseVoidEnd(curr);
			}
			else
			{
				parseUnknownEnd(qName, curr);
			}
		} catch(Exception e) {
			getExceptionListener().exceptionThrown(e);
		}

		// We need it after calling parse...End() methods because they
		// may still use accumulated characters
		chars.setLength(0);
	}

	/** Fetches all top-level objects created in the document parsed already.
	  *
	  * @return All objects created in the top level of the parsed document.
	  */
	public Object[] objects()
	{
		return objs;
	}

	/** Clears the contents of the list of objects created during parsing
	  * so that the document handler can be reused for reading another
	  * archive. The stack is cleared as well.
	  */
	public void reset()
	{
		objs = null;
		chars.setLength(0);
		idMap.clear();
		stack.removeAllElements();
	}

	/** Fetches an expression previously stored by a call to
	  * <code>store</code> under the specified id.
	  *
	  * @param id The identifier of the expression.
	  * @return The expression with that identifier.
	  *
	  * @see #store
	  */
	protected Expression fetch(String id)
	{
		return (Expression) idMap.get(id);
	}

	/** Stores an expression under the specified identifier
	  * to let it be retrieved later by a call to <code>fetch</code>.
	  *
	  * @param id The identifier of the expression.
	  * @param expr The expression to be stored.
	  *
	  * @see #fetch
	  */
	protected void store(String id, Expression expr)
	{
		idMap.put(id, expr);
	}

	/** Returns the hashtable of all expressions stored in this object
	  * under their ids.
	  *
	  * @return The current set of expressions stored in this object.
	  *		Elements in this hashtable are indexed by id objects
	  *		and contain <code>Expression</code> objects.
	  */
	protected Hashtable getIdMap()
	{
		return idMap;
	}

	/** Pushes the current subexpression onto the stack.
	  * Note that the expression is pushed even if its value is already
	  * known and it will not be used for further processing.
	  *
	  * @param expr The expression to be pushed onto the stack.
	  */
	protected void push(Expression expr)
	{
		stack.addElement(expr);
	}

	/** Pops a subexpression from the stack.
	  * This will be the current subexpression being parsed or
	  * the subexpression being currently evaluated, depending on the stage
	  * of processing the document is at.
	  *
	  * @return The expression being currently processed.
	  */
	protected Expression pop()
	{
		if(stack.isEmpty()) throw new EmptyStackException();

		int s = stack.size() - 1;	// Avoid calculating more than once
		Expression e = (Expression) stack.elementAt(s);
		stack.removeElementAt(s);

		return e;
	}

	/** Peeks at the subexpression on the top of the stack.
	  *
	  * @return The current subexpression being processed.
	  */
	protected Expression peek()
	{
		return (Expression) stack.elementAt(stack.size() - 1);
	}

	/** Method to handle a start archive tag.
	  * Called at the beginning of a <code>java</code>
	  * element and amounts to creating the
	  * expression representing an archive.
	  *
	  * @param attrs The set of attributes passed with the tag.
	  *
	  * @return An expression representing the root of the archive.
	  */
	protected Expression parseArchiveStart(Attributes attrs) throws Exception
	{
		String version = attrs.getValue("version");

		return new Expression.Archive();
	}

	/** Method to handle an end archive tag.
	  * Called at the end of the <code>java</code>
	  * element and amounts to filling the objects array
	  * in this object with the arguments collected
	  * by the archive expression.
	  *
	  * @param expr The archive expression.
	  *
	  * @see #objects
	  */
	protected void parseArchiveEnd(Expression expr) throws Exception
	{
		objs = expr.getArguments();
	}

	/** Method to handle a start array tag. Called at the beginning
	  * of an <code>array</code> element
	  * and amounts to creating an expression for creating an array.
	  *
	  * @param attrs The set of attributes passed with the tag.
	  *
	  * @return An expression representing the array
	  *		with all parameters of it set.
	  *		The array content is to be added to this
	  *		expression as the elements are parsed.
	  */
	protected Expression parseArrayStart(Attributes attrs) throws Exception
	{
		String classValue = attrs.getValue("class");
		if(classValue == null) throw new IllegalArgumentException
			("array tag must carry the class attribute");

		Expression e = new Expression
			(arrayClass == null ? (arrayClass = loadClass("java.lang.reflect.Array")) : arrayClass,
			"newInstance");
		if(BOOLEAN.equals(classValue))
			e.addArgument(boolean.class);
		else if(CHAR.equals(classValue))
			e.addArgument(char.class);
		else if(BYTE.equals(classValue))
			e.addArgument(byte.class);
		else if(SHORT.equals(classValue))
			e.addArgument(short.class);
		else if (INT.equals(classValue))
			e.addArgument(int.class);
		else if (LONG.equals(classValue))
			e.addArgument(long.class);
		else if (FLOAT.equals(classValue))
			e.addArgument(float.class);
		else if (DOUBLE.equals(classValue))
			e.addArgument(double.class);
		else
			e.addArgument(Class.forName(classValue));
		String lengthValue = attrs.getValue("length");
		if(lengthValue == null)
			e.addArgument("*");	// Allow creation of an unspecified array
		else
			e.addArgument(new Integer(lengthValue));
						
		return e;	
	}

	/** Method to handle an end array tag.
	  * Called at the end of an <code>array</code>
	  * element and amounts to passing the parameter to the
	  * calling object.
	  *
	  * @param e The array expression to be processed.
	  */
	protected void parseArrayEnd(Expression e) throws Exception
	{
		peek().addArgument(e.getValue());
	}

	/** Method to handle a start class tag. Called at the beginning
	  * a <code>class</code> element
	  * and amounts to creating an expression that will resolve a
	  * <code>Class</code> object by a call to <code>Expression.forName()</code>
	  * with the class name passed as the element's character data.
	  *
	  * @param attrs The set of attributes passed with the tag.
	  *		It is ignored.
	  *
	  * @return An expression representing the <code>Class</code>
	  *		whose name is placed inside the element's
	  *		character data and to be filled in by the
	  *		<code>characters()</code> event.
	  */
	protected Expression parseClassStart(Attributes attrs) throws Exception
	{
		return new Expression
			(expressionClass == null ? expressionClass = loadClass("com.cisco.nm.xml.beans.Expression") : expressionClass,
			"forName");
	}
	/** Method to handle an end class tag.
	  * Called at the end of a <code>class</code>
	  * element and amounts to passing the parameter to the
	  * calling object.
	  *
	  * @param e The class expression to be processed.
	  */
	protected void parseClassEnd(Expression e) throws Exception
	{
		e.addArgument(chars.toString());	// The class name for the forName expression
		peek().addArgument(e.getValue());
	}

	/** Method to handle a start null tag. Called at the beginning
	  * a <code>null</code> element
	  * and amounts to returning a constant null expression
	  * representing a <code>null</code> object.
	  *
	  * @param attrs The set of attributes passed with the tag.
	  *		It is ignored.
	  *
	  * @return The null constant expression representing a null object.
	  */
	protected Expression parseNullStart(Attributes attrs) throws Exception
	{
		return Expression.NULL;
	}
	/** Method to handle an end null tag.
	  * Called at the end of a <code>null</code>
	  * element and amounts to passing the parameter to the
	  * calling object.
	  *
	  * @param e The null expression to be processed.
	  */
	protected void parseNullEnd(Expression e) throws Exception
	{
		peek().addArgument(e.getValue());
	}

	/** Method to handle a start object tag. Called at the beginning
	  * an <code>object</code> element
	  * and amounts to creating an expression for creating an object.
	  *
	  * @param attrs The set of attributes passed with the tag.
	  *
	  * @return An expression representing the new object
	  *		with all parameters of it set.
	  *		The method or constructor argument is to be added to this
	  *		expression as the elements are parsed.
	  */
	protected Expression parseObjectStart(Attributes attrs) throws Exception
	{
		Expression e = null;

		String idref = attrs.getValue("idref");
		if(idref != null) {
			if(attrs.getLength() != 1)
				throw new IllegalArgumentException
					("Objects with idref must not have other attributes");
			
			Expression referenced = fetch(idref);
			if(referenced == null)
				throw new IllegalArgumentException
					("Object with id " + idref + " does not exist");

			// Just return a constant expression for the referenced object
			e = new Expression.Constant(referenced.getValue());
		} else {
			String f = attrs.getValue("method");	// f: function
			String v = attrs.getValue("property");	// v: value
			String q = attrs.getValue("field");		// q: field
			int ctr = 0;	// Count how many attributes were specified
			if(f != null) ++ctr;
			if(v != null) ++ctr;
			if(q != null) ++ctr;
			if(ctr > 1) throw new IllegalArgumentException
				("Only one of method or property or field may be specified");

			if(v != null) f = v;
			if(q != null) f = q;
			if(f == null) f = "new";

			String c = null;	// c: class name
			// This is to allow using names like + and - with default class specified
			if("+".equals(f))
			{
				c = (beanMathClass == null ? beanMathClass = loadClass("com.cisco.nm.xml.beans.BeanMath") : beanMathClass).getName();
				f = "add";
			} else if ("-".equals(f)) {
				c = (beanMathClass == null ? beanMathClass = loadClass("com.cisco.nm.xml.beans.BeanMath") : beanMathClass).getName();;
				f = "subtract";
			} else if ("/".equals(f)) {
				c = (beanMathClass == null ? beanMathClass = loadClass("com.cisco.nm.xml.beans.BeanMath") : beanMathClass).getName();;
				f = "divide";
			} else if ("*".equals(f)) {
				c = (beanMathClass == null ? beanMathClass = loadClass("com.cisco.nm.xml.beans.BeanMath") : beanMathClass).getName();;
				f = "multiply";
			}
			if(c == null) c = attrs.getValue("class");	// c: class name

			if(c != null)
			{
				e = new Expression(Expression.forName(c), f);
			
				e.setFieldAccessor(q != null);
				e.setPropertyName(v != null);

				String indexValue = attrs.getValue("index");
				if(indexValue != null) e.addArgument(new Integer(indexValue));
			} else throw new IllegalArgumentException
				("Missing class attribute in object");

		}
						
		return e;
	}
	/** Method to handle an end object tag.
	  * Called at the end of a <code>object</code>
	  * element and amounts to combining the created object
	  * with its calling object.
	  *
	  * @param e The object expression to be processed.
	  */
	protected void parseObjectEnd(Expression e) throws Exception
	{
		peek().addArgument(e.getValue());
	}

	/** Method to handle a start primitive tag. Called at the beginning
	  * of a<code>boolean, byte, char, double, float, int, long, short, string</code>
	  * element by appropriate delegation methods.
	  *
	  * @param primitiveClass The class of the wrapper object for the element.
	  *		This is necessary because the element can contain a string, which is
	  *		passed to the constructor for the class discovered this way.
	  * @param attrs The set of attributes passed with the tag.
	  *
	  * @return An expression constructing the wrapper object;
	  *		the element's text is added to it as its argument.
	  */
	protected Expression parsePrimitiveStart(Class primitiveClass, Attributes attrs) throws Exception
	{
		return new Expression(primitiveClass, "new");	
	}
	/** Method to handle an end primitive tag.
	  * Called at the end of a<code>boolean, byte, char, double, float, int, long, short, string</code>
	  *
	  * @param e The primitive expression to be processed.
	  */
	protected void parsePrimitiveEnd(Expression e) throws Exception
	{
		e.addArgument(chars.toString());
		peek().addArgument(e.getValue());
	}

	/** Method to handle a start tag that is not recognizable.
	  * The default version of the method throws an exception.
	  *
	  * @param name The name of the tag encountered.
	  * @param attrs The set of attributes passed with the tag.
	  */
	protected Expression parseUnknownStart(String name, Attributes attrs) throws Exception
	{
		throw new IllegalArgumentException("Unrecognized opening tag " + name);
	}
	/** Method to handle an end tag that is not recognizable.
	  * The default version of the method throws an exception.
	  *
	  * @param name The name of the tag encountered.
	  * @param expr Currently expression being processed by the handler.
	  */
	protected void parseUnknownEnd(String name, Expression expr) throws Exception
	{
		throw new IllegalArgumentException("Unrecognized closing tag " + name);
	}

	/** Method to handle a start void tag. Called at the beginning
	  * a <code>void</code> element
	  * and amounts to resolving the expression the element represents.
	  *
	  * @param attrs The set of attributes passed with the tag.
	  *
	  * @return An expression representing the void expression
	  *		with all parameters of it set.
	  *		The method or constructor argument is to be added to this
	  *		expression as the elements are parsed.
	  */
	protected Expression parseVoidStart(Attributes attrs) throws Exception
	{
		Expression e = null;

		String idref = attrs.getValue("idref");
		if(idref != null) {
			if(attrs.getLength() != 1)
				throw new IllegalArgumentException
					("Objects with idref must not have other attributes");
			
			Expression referenced = fetch(idref);
			if(referenced == null)
				throw new IllegalArgumentException
					("Object with id " + idref + " does not exist");

			// Just return a constant expression for the referenced object
			e = new Expression.Constant(referenced.getValue());
		} else {
			String f = attrs.getValue("method");	// f: function
			String v = attrs.getValue("property");	// v: value
			String q = attrs.getValue("field");		// q: field
			int ctr = 0;	// Count how many attributes were specified
			if(f != null) ++ctr;
			if(v != null) ++ctr;
			if(q != null) ++ctr;
			if(ctr > 1) throw new IllegalArgumentException
				("Only one of method or property or field may be specified");

			if(v != null) f = v;
			if(q != null) f = q;
			String indexValue = attrs.getValue("index");
			if(f == null) {
				/* If only index is present, an empty property name is used */
				if(indexValue != null) v = f = "";
				else f = "new";
			}

			String c = null;	// c: class name
			// This is to allow using names like + and - with default class specified
			if("+".equals(f))
			{
				c = (beanMathClass == null ? beanMathClass = loadClass("com.cisco.nm.xml.beans.BeanMath") : beanMathClass).getName();
				f = "add";
			} else if ("-".equals(f)) {
				c = (beanMathClass == null ? beanMathClass = loadClass("com.cisco.nm.xml.beans.BeanMath") : beanMathClass).getName();;
				f = "subtract";
			} else if ("/".equals(f)) {
				c = (beanMathClass == null ? beanMathClass = loadClass("com.cisco.nm.xml.beans.BeanMath") : beanMathClass).getName();;
				f = "divide";
			} else if ("*".equals(f)) {
				c = (beanMathClass == null ? beanMathClass = loadClass("com.cisco.nm.xml.beans.BeanMath") : beanMathClass).getName();;
				f = "multiply";
			} else
				c = attrs.getValue("class");	// c: class name
				// Without a class the current object is used as the target

			Object target;
			if(c != null) target = Expression.forName(c);
			else target = peek().getValue();

			e = new Expression(target, f);

			e.setFieldAccessor(q != null);
			e.setPropertyName(v != null);
			if(indexValue != null) e.addArgument(new Integer(indexValue));
		}
						
		return e;
	}

	/** Method to handle an end void tag.
	  * Called at the end of a <code>void</code>
	  * element and amounts to evaluating the void expression,
	  * or checking whether its evaluation has already been done.
	  * Void arguments are not added to the calling object.
	  *
	  * @param e The object expression to be processed.
	  */
	protected void parseVoidEnd(Expression e) throws Exception
	{
		if(!e.isEvaluated())
		{
			String s = chars.toString().trim();
			if(s != null && s.length() > 0)
				e.addArgument(chars.toString());

			e.setValue(e.evaluate());
		}
	}

	static Class loadClass(String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class beanMathClass, expressionClass, arrayClass, shortClass, longClass, integerClass,
		floatClass, doubleClass, characterClass, byteClass, booleanClass, stringClass;

	/** A simple exception listener to report faulty exceptions arising
	  * during parsing a Java Beans document on <code>System.err</code>.
	  */
	class ErrorReporter implements ExceptionListener
	{
		public void exceptionThrown(Exception ex)
		{
			if(getDocumentLocator() == null)
				System.err.println
					("Error: " + ex.getMessage() + " (" + ex.getClass().getName() + ")");
			else {
				System.err.print
				("Error in line " + getDocumentLocator().getLineNumber());
				if(getDocumentLocator().getColumnNumber() != -1)
					System.err.print
					(", column " + getDocumentLocator().getColumnNumber());
				Throwable t = ex;
				if(ex instanceof InvocationTargetException)
				{
					InvocationTargetException ite = (InvocationTargetException) ex;
					if(ite.getTargetException() != null)
						t = ite.getTargetException();
				}

				System.err.println
				(": " + t.getMessage() + " (" + t.getClass().getName() + ")");
			}
		}
	}
}
