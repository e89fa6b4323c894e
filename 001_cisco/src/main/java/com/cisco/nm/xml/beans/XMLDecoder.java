package com.cisco.nm.xml.beans;

import com.cisco.nm.lib.ExceptionListener;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the objects of a Java Beans XML archive, as written by XMLEncoder, one after the other.
 * The whole archive is parsed by a BeanDocumentHandler on the first read.
 */
public class XMLDecoder {
    private final InputStream in;
    private final BeanDocumentHandler handler;
    private Object[] objects;
    private int next = 0;

    public XMLDecoder(InputStream in) {
        this(in, new BeanDocumentHandler());
    }

    public XMLDecoder(InputStream in, BeanDocumentHandler handler) {
        this.in = in;
        this.handler = handler;
    }

    public void setExceptionListener(ExceptionListener listener) {
        handler.setExceptionListener(listener);
    }

    public ExceptionListener getExceptionListener() {
        return handler.getExceptionListener();
    }

    private void parse() throws IOException {
        if (objects != null)
            return;
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            handler.reset();
            parser.parse(in, handler);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            IOException io = new IOException(e.getMessage());
            io.initCause(e);
            throw io;
        }
        objects = handler.objects();
        if (objects == null)
            objects = new Object[0];
    }

    /**
     * The next object of the archive.
     *
     * @throws ArrayIndexOutOfBoundsException when the archive holds no more objects
     */
    public Object readObject() throws IOException {
        parse();
        if (next >= objects.length)
            throw new ArrayIndexOutOfBoundsException("No more objects in the archive");
        return objects[next++];
    }

    public void close() throws IOException {
        in.close();
    }
}
