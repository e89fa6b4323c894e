package com.cisco.nm.esper.model.io;

import com.cisco.nm.esper.model.Graph;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;

/**
 * A Graph wrapped as a clipboard Transferable.
 *
 */
public class GraphSelection implements Transferable, ClipboardOwner {
    
    static Class graphClass;

    public static 
	final DataFlavor GRAPH_FLAVOR = 
	new DataFlavor(graphClass==null?(graphClass=classForName("com.cisco.nm.esper.model.Graph")):graphClass, "Graph");
    
    public static 
	final DataFlavor STRING_FLAVOR = DataFlavor.stringFlavor;
	
    public static 
	final DataFlavor XML_FLAVOR =
	new DataFlavor("text/xml; charset=unicode; class=java.io.Reader", "XML");
    
    private static final DataFlavor[] FLAVORS = {
	STRING_FLAVOR, XML_FLAVOR, GRAPH_FLAVOR};
    
    private Graph graph;
    private String xml;

    public GraphSelection(Graph graph) {
		super();
		this.graph = graph;
	}

    // 
    // java.awt.datatransfer.Transferable API
    // 

    public DataFlavor[] getTransferDataFlavors() {
		return FLAVORS.clone();
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
		for (int i=0; i < FLAVORS.length; i++) {
	    	if (FLAVORS[i].equals(flavor)) {
				return true; 
	    	}
		}
		return false;
    }

    public Object getTransferData(DataFlavor flavor) throws IOException,  UnsupportedFlavorException {

		if (GRAPH_FLAVOR.equals(flavor)) {
			return graph;
		} else if (STRING_FLAVOR.equals(flavor)) {
			if (xml == null) {
				xml = toString(graph);
			}
			return xml;
		} else if (XML_FLAVOR.equals(flavor)) {
			if (xml == null) {
				xml = toString(graph);
			}
			return new StringReader(xml);
		} else {
			throw new UnsupportedFlavorException(flavor);
		}
    }

    private static String toString(Graph graph) {
		try {
	    	ByteArrayOutputStream out = new ByteArrayOutputStream();
    		GraphOutputStream oos = new GraphOutputStream(out);
			oos.writeGraph(graph);
			oos.close();
			return out.toString();
		} catch (IOException e) {
		    throw new InternalError("IO Exception "+e.getMessage()); 
		} 
    }

    // 
    // java.awt.datatransfer.ClipboardOwner API
    // 
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
    }
    
	/**
	 * Returns the Class object associated with the class or interface with the
	 * given string name. Converts the checked exception,
	 * ClassNotFoundException to the unchecked exception, NoClassDefFoundError.
	 * 
	 * @param className
	 *            fully qualified name of the desired class.
	 * @return the &lt;CODE&gt;Class&lt;/CODE&gt; object for the class with the
	 *         specified name.
	 * @throws NoClassDefFoundError
	 *             is thrown if the requested class can not be found.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
