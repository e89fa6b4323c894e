package com.cisco.nm.esper.model.io;

import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.xml.beans.XMLEncoder;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A GraphOutputStream writes Graph data in an XML format. GraphOutputStream
 * uses a GraphEncoder and encoders for other object types to do the actual
 * work, calling writeGraph for each graph. E.g use of the method is:
 * <code><pre>
 *  GraphOutputStream out =
 *		new GraphOutputStream(
 *		    new BufferedOutputStream(
 *			new FileOutputStream(filename)));
 *  out.writeGraph(graph);
 *  out.close();
 * </pre></code>
 *
 * @see com.cisco.nm.esper.model.io.GraphInputStream
 *
 */ 

public class GraphOutputStream extends FilterOutputStream {

    private XMLEncoder writer;

    public GraphOutputStream(OutputStream out) {
		super(out);
		writer = new XMLEncoder(out);
    }

    public void writeGraph(Graph graph) throws IOException {
		writeGraph(graph, new GraphEncoder());
    }
    
    public void writeGraph(Graph graph, GraphEncoder encoder) throws IOException {
		writer.add(encoder);
		writer.remove(BoundsEncoder.INSTANCE);
		writer.remove(IconNodePainterEncoder.INSTANCE);
		writer.remove(PaintableImageEncoder.INSTANCE);		
		writer.add(BoundsEncoder.INSTANCE);
		writer.add(IconNodePainterEncoder.INSTANCE);
		writer.add(PaintableImageEncoder.INSTANCE);		
		writer.encodeObject(graph);
    }
    
    public void close() throws IOException {
		writer.close();
    }
}
