package com.cisco.nm.esper.model.io;

import com.cisco.nm.esper.model.ui.PaintableImage;
import com.cisco.nm.xml.beans.ObjectEncoder;
import com.cisco.nm.xml.beans.XMLEncoder;

import java.io.IOException;

public class PaintableImageEncoder extends ObjectEncoder.Default {
	
	public static final ObjectEncoder INSTANCE = new PaintableImageEncoder();
	
    protected PaintableImageEncoder() {
    }
    
    public boolean encodeStart(Object object, XMLEncoder e) throws IOException {
		super.encodeStart(object, e);
		e.encodeObject(((PaintableImage)object).getImageSource());
		return false;
    }    

    public Class getObjectClass() {
    return paintableImageClass==null?(paintableImageClass=classForName("com.cisco.nm.esper.model.ui.PaintableImage")):paintableImageClass;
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
	
	static Class paintableImageClass;
}
