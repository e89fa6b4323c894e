package com.cisco.dcbu.lib.ui;

/**
 *  Class holds information regarding how aspects of the UI should be
 *  treated, allows perspective on same classes of panels to be
 *  adjusted on a product by product basis without having to
 *  modify lots of standard coded panels.
 */
public class PerspectiveManager {

    private static PerspectiveManager _Instance = null;
    private PerspectiveIf   	      _view = null;


    /**
	 *  lazy initialization
     */
    public static PerspectiveManager getInstance() {
        if (_Instance == null) {
            synchronized (PerspectiveManager.class) {
                // ceremonial double check
                if (_Instance == null) {
                    _Instance = new PerspectiveManager();
                }
            }
        }
        return _Instance;
    }

    /**
     * Constructor.
     */
    private PerspectiveManager() {
    }
    
    /**
     * gets the listener view of the changed content
     */
    public PerspectiveIf getView() {
    	return _view;
    }
    
    /**
     * sets the view out of the changes to widget,
     * menu etc to be seen in perspective
     */
    public void setView(PerspectiveIf view) {
    	_view = view;
    }
}
