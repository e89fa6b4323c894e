package com.cisco.nm.esper.model.io;

import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.xml.beans.XMLDecoder;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A GraphInputStream creates objects by reading the XML data
 * written by a GraphOutputStream.
 * 
 * The readGraph method can be used to read Graph data. For example,
 * the following fragment uses GraphInputStream to reconstitute Graph data whose
 * representation is stored in an XML document:
 *   <code><pre>
 *   GraphInputStream in = new GraphInputStream(
 *			new BufferedInputStream(
 *			     new FileInputStream(filename)));
 *   Graph graph = in.readGraph();
 *   in.close(); </pre></code>
 *   
 * @see com.cisco.nm.esper.model.io.GraphOutputStream
 *
 */

public class GraphInputStream extends FilterInputStream {

    private XMLDecoder decoder;

    public GraphInputStream(InputStream in) {
		super(in);
		setXMLDecoder(new XMLDecoder(this));
    }

    /**
     * Sets the <code>decoder</code> of this graph input stream to 
     * be the specified object.
     *
     * @see    #getXMLDecoder
     */
    public void setXMLDecoder(XMLDecoder newDecoder) {
		decoder = newDecoder;
    }

    /**
     * Returns the value of this graph input stream's <code>decoder</code>
     * field.
     * 
     * @return  the <code>decoder</code> of this graph input stream.
     * @see     #setXMLDecoder
     */
    public XMLDecoder getXMLDecoder() {
		return decoder;
    }
	
    public Graph readGraph() throws IOException {
	long time = System.currentTimeMillis();
	Graph graph = (Graph)getXMLDecoder().readObject();
	time = System.currentTimeMillis() - time;
	return graph;
    }
}
