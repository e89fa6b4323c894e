/*
 * Contract the layout server reads from a link: endpoints through source and target, visibility
 * and dummy flags to choose which links feed the layout, and a slot for the layout's own link
 * object.
 */
package com.cisco.dcbu.sm.common.visio;

public interface VisioLinkIntf {

		public VisioNodeIntf 	getFromNode();
		public void 		setFromNode( VisioNodeIntf node );
		
		public VisioNodeIntf 	getToNode();
		public void 		setToNode( VisioNodeIntf node );
		
		/**
		 * When this is true, the layout uses the link only if isDummyLink is also true; otherwise
		 * it uses isVisible.
		 */
		public boolean 		hasDummyLink();
		public void			setHasDummyLink( boolean hasDummyLink );
		
		public boolean 		isVisible();
		public void		   		setVisible( boolean isVisible );
		
		public boolean isDashed();
		public void setDashed( boolean isDashed );
		
		public boolean isDotted();
		public void setDotteded( boolean isDotted );
		
		public boolean isDotDashed();
		public void setDotDashed( boolean isDotDashed );
		
		public boolean isDotDotDashed();
		public void setDotDotDashed( boolean isDotDotDashed );
		
		public boolean 		isDummyLink();
		public void		   		setIsDummyLink( boolean isDummyLink );
		
		public boolean 		isDimmed();

		public Object 		getModel();
		public void 		setModel( Object model );
		
		public VisioNodeIntf		getSourceNode();

		public VisioNodeIntf		getTargetNode();
		
	    public void       			setUserObject(Object userObject);
}
