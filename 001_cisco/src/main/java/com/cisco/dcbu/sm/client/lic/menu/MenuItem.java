/*
 * Swing menu item that carries the FMMenuItemAction the registry configures before display. Only
 * the action constructor registers that action as a click listener. The other constructors keep a
 * default action that receives no clicks.
 */
package com.cisco.dcbu.sm.client.lic.menu;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

public abstract class MenuItem extends JMenuItem {

    /**
     * Default value, so items made by the other constructors still return an action.
     */
    FMMenuItemAction action = new FMMenuItemAction();
    private boolean isSeperator = false;

    public MenuItem(FMMenuItemAction action) {
        this.action = action;
        addActionListener(action);
    }
    /**
     * Creates a <code>JMenuItem</code> where the properties are taken from the
     * <code>Action</code> supplied.
     *
     * @param a an <code>Action</code>
     */
    public MenuItem(Action a) {
      super(a);
    }

    public MenuItem(Icon icon) {
      super(icon);
    }

    public MenuItem(String text) {
      super(text);
    }

    public MenuItem(String text, Icon icon) {
      super(text,icon);
    }

    public MenuItem(Action menuAction,String text,Icon icon) {
      super(menuAction);
      setText(text);
      setIcon(icon);
    }
    public MenuItem(boolean isSeperator) {
       super();
       // Only this constructor sets the flag; all the others leave it false.
       this.isSeperator = isSeperator;
    }
    public boolean isSeperator() {
        return this.isSeperator;
    }
    public FMMenuItemAction getFMMenuItemAction() {
        return this.action;
    }
    /**
     * Replaces the stored action without touching listeners, so clicks still go to the one added
     * at construction.
     */
    public void setFMMenuItemAction(FMMenuItemAction action) {
        this.action = action;
    }


}
