package com.cisco.dcbu.sm.common.topology.layout;

/**
 * Simple interface to be implemented by topology node that will be used as datasource for
 * the iLog based graph layout.
 * 
 * @see LayoutServerIf#layout
 * 
 */
public interface ILogNodeIf {

    /**
     * @return whether node is visible
     */
    boolean isVisible();

    /**
     * Sets the center coordinates of the icon.
     */
    void setIconCenter(double x, double y);

    /**
     * X coord of the center of the icon.
     */
    double getIconCenterX();

    /**
     * Y coord of the center of the icon.
     */
    double getIconCenterY();

    /**
     * @return whether node is a storage device
     */
    boolean isStorage();

    /**
     * @return whether node is a host
     */
    boolean isHost();

    /**
     * @return the node label
     */
    String getNodeLabel();
    
    /**
     * @return the y coordinate
     */
    int getY_cord();


	/**
	 * @return the node's WWN
	 */
	String getWwn();
	
	/**
	 * @param wwn Sets the node's WWN.
	 */
	void setWwn(String wwn);	

}
