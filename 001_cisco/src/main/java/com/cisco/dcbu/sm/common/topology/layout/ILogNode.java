/*
 * Layout node holding a double-precision icon center plus label, WWN and host, storage and
 * visibility flags; the GraphNodeIf int accessors read and write that same center.
 */
package com.cisco.dcbu.sm.common.topology.layout;

public class ILogNode implements ILogNodeIf, GraphNodeIf {

	private double iconCenterX;
	private double iconCenterY;
	
	private boolean isHost = false;
	private boolean isStorage = false;
	private boolean isVisible = true;	
	
	/**
	 * ILogGraph builds neighbor keys from this label, so two nodes with the same label cannot be
	 * told apart there.
	 */
	protected String nodeLabel = "";
	private String wwn ="";
	
	public double getIconCenterX() {
		return iconCenterX;
	}
	
	public double getIconCenterY() {
		return iconCenterY;
	}
	
	/**
	 * Same value as getY(), truncated from the stored double.
	 */
	public int getY_cord(){
		return (int)iconCenterY;
	}
	public boolean isHost() {
		return isHost;
	}
	
	public void setHost(boolean host) {
		isHost = host;
	}

	public boolean isStorage() {
		return isStorage;
	}

	public void setStorage(boolean isStorage) {
		this.isStorage = isStorage;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public void setIconCenter(double x, double y) {
		this.iconCenterX = x;
		this.iconCenterY = y;
	}

	public String getNodeLabel() {
		return nodeLabel;
	}
	
	public void setNodeLabel(String nodeLabel) {
		this.nodeLabel = nodeLabel;
	}
	
	public String getWwn() {
		return wwn;
	}
	public void setWwn(String wwn) {
		this.wwn= wwn;
	}	

    public int getX() {
        return (int) iconCenterX;
    }

	/**
	 * An int setter drops any fractional part the center had, since the whole value is replaced.
	 */
	public void setX(int x) {
		this.iconCenterX = x;
	}

    public int getY() {
        return (int) iconCenterY;
    }

    public void setY(int y) {
    	this.iconCenterY = y;
    }
    
} /* End of Class ILogNode */
