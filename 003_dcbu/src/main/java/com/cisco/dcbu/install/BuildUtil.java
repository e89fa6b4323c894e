/*
 * Build-time helpers selected by name from the command line: main looks up a static method taking
 * String[] by its first argument and passes it the remaining arguments. mergeWebXml rewrites the
 * first web.xml using servlet and servlet-mapping elements from both files, plus mime-mapping and
 * welcome-file-list from the first. stripCopyright copies a text file while dropping a delimited
 * header block.
 */
package com.cisco.dcbu.install;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Utility used during the build phase.
 */
public final class BuildUtil {
    static final String XMLHEAD = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n"
	+ "<!DOCTYPE web-app\n" +
	"PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.2//EN\"\n" +
	"\"http://java.sun.com/j2ee/dtds/web-app_2_2.dtd\">\n" +
	"<web-app>\n";
    
    static final String XMLTAIL = "\n</web-app>";
    
    /**
     * Serializes each descendant element named tagName, without an XML declaration, one per line
     * and in document order; when nothing matches, nothing is written.
     */
    static void writeNodes(Element elem, String tagName, BufferedWriter wr) 
	throws Exception {
	NodeList children = elem.getElementsByTagName(tagName);
	Transformer t = TransformerFactory.newInstance().newTransformer();
	t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
	for (int i = 0; i < children.getLength(); i++) {
	    StringWriter sw = new StringWriter();
	    t.transform(new DOMSource(children.item(i)), new StreamResult(sw));
	    String line = sw.toString();
	    wr.write(line);
	    wr.newLine();
	}
    }

    /**
     * Needs exactly two paths, otherwise does nothing. Both files are parsed fully before args[0]
     * is opened for writing, because FileWriter truncates it. Any other elements of the first file
     * are not carried over.
     */
    static void mergeWebXml(String[] args) throws Exception {
	if (args.length != 2) {
	    return;
	}

	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	factory.setValidating(false);
	factory.setNamespaceAware(false);
	// keep external entities and DTDs from being resolved
	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	DocumentBuilder builder = factory.newDocumentBuilder();
	Document doc = builder.parse(args[0]);
	Element webapp = doc.getDocumentElement();
	Document doc2 = builder.parse(args[1]);
	Element webapp2 = doc2.getDocumentElement();
	
	BufferedWriter wr = null;
	try {
	    wr = new BufferedWriter(new FileWriter(args[0]));
	    wr.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n"
		+ "<!DOCTYPE web-app\n" +
		"PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.2//EN\"\n" +
		"\"http://java.sun.com/j2ee/dtds/web-app_2_2.dtd\">\n" +
		"<web-app>\n");

	    writeNodes(webapp, "servlet", wr);
	    writeNodes(webapp2, "servlet", wr);
	    writeNodes(webapp, "servlet-mapping", wr);
	    writeNodes(webapp2, "servlet-mapping", wr);
	    writeNodes(webapp, "mime-mapping", wr);
	    writeNodes(webapp, "welcome-file-list", wr);
	    wr.write("\n</web-app>");
	    wr.newLine();
	} finally {
	    if (wr != null) wr.close();
	}
    }

    /**
     * Arguments are input, output, start marker and end marker; any other count does nothing. Only
     * a block that begins on the first line is skipped: lines are dropped from there through the
     * first line ending with the end marker, and every later line is copied. A first line that
     * both starts and ends the block is the only line dropped.
     */
    static void stripCopyright(String[] args) throws Exception {
		if (args.length != 4) {
		    return;
		}
		BufferedReader r = null;
		BufferedWriter w = null;
		try {
		    r = new BufferedReader(new FileReader(args[0]));
		    w = new BufferedWriter(new FileWriter(args[1]));
		    String l = r.readLine();
		    if (l != null) {
				boolean b = (l.startsWith(args[2])); // start copyright
				do {
					if (b) {
					    b = !(l.endsWith(args[3])); // end copyright
					} else {
					    w.write(l);
					    w.newLine();
					}
				} while ((l = r.readLine()) != null);
		    } 
		} finally {
		    if (w != null) w.close();
		    if (r != null) r.close();
		}
    }
    
    /**
     * Main program
     * @param args A set of command-line arguments
     */
    public static void main(String[] args) {
		if (args.length > 0) {
		    try {
				Class clazz = BuildUtil.class;
				String methodName = args[0];
				// The lookup needs a parameter type of String[], which args.getClass() supplies;
				// getDeclaredMethod also finds these package-private methods.
				Class[] ptypes = new Class[] { args.getClass() };
				Method meth = clazz.getDeclaredMethod (methodName, ptypes);
				// Drops the method name, so "mergeWebXml a.xml b.xml" passes {a.xml, b.xml}.
				String[] newArgs = new String[args.length -1];
				if (args.length > 1) {
				    	System.arraycopy(args, 1, newArgs, 0, args.length -1);
				}
			   	meth.invoke(null, new Object[] { newArgs });
			} catch (Exception ex) {
			    	System.err.println(ex.getMessage());
			    	ex.printStackTrace(System.err);
			    	// Rethrown unchecked so a build step sees the failure; an unknown method name
			    	// fails here as NoSuchMethodException.
			    	throw new RuntimeException(ex.getMessage());
			}
	    }
    }
}
