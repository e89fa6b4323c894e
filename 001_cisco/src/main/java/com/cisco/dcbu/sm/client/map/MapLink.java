/*
 * Ties a map link between two map nodes to a model object, which supplies its presence, alarm
 * state, equality, order, text and tooltip. Each concrete link class shares one popup menu through
 * a static map keyed by class name. initMenus builds that popup from the constructor, or later
 * from getPopup if it is still missing. Each time getPopup runs, it retitles the popup for the
 * current selection and asks each item's MapAction to validate the item against the owning graph.
 * hashCode caches its value, and update() clears that cache along with the tooltip.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyLinkPainter;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.ui.TitleMenuItem;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.map.actions.AttributesAction;
import com.cisco.dcbu.sm.client.map.actions.MapAction;
import com.cisco.dcbu.sm.client.model.AbstractLink;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.nm.esper.model.BaseObjectPainter;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

public abstract class MapLink extends TopologyLink implements ActionListener
{
	/**
	 * Both end nodes must be non-null. Because super must come first, the checks run after
	 * TopologyLink has already received the nodes.
	 */
	public MapLink(MapNode n1, MapNode n2, int id)
	{
		super(n1, n2);
		if (n1 == null)
			throw new NullPointerException("MapLink() n1 == null");
		if (n2 == null)
			throw new NullPointerException("MapLink() n2 == null");

		initMenus();
	}

	/**
	 * @return True if there is a model object and it reports itself as present.
	 */

	@Override
	public boolean isPresent()
	{
		AbstractModelObject obj = (AbstractModelObject) getModel();
		return obj==null ? false : obj.isPresent();
	}

	/**
	 * The minor-fault state comes from the model's minor alarm flag; a link with no model reports
	 * no fault.
	 */
	@Override
	public boolean hasMinorFault()
	{
		AbstractModelObject obj = (AbstractModelObject) getModel();
		return obj==null ? false : obj.isMinorAlarm();
	}

	/** Two links are equal when their model objects have equal primary keys.
	 */

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		if (this == o)
			return true;
		if ((o instanceof MapLink) == false)
			return false;

		MapLink otherLink = (MapLink) o;
		Object model = getModel();

		// Equality needs a model that has a base model object and a non-null primary key; without
		// these, the link equals only itself (checked above).
		if (model == null || ((AbstractModelObject)model).getBaseModelObject() == null)
			return false;
		PKIf thisPK = ((AbstractModelObject)model).getPK();
		if (thisPK == null)
			return false;
		Object otherLinkModel = null;

		if (otherLink == null || (otherLinkModel = otherLink.getModel()) == null)
			return false;

		PKIf otherPK = ((AbstractModelObject)otherLinkModel).getPK();
		return thisPK.equals(otherPK);
	}

	@Override
	public JPopupMenu getPopup()
	{
		if (_popup == null)
			initMenus();
		if (_popup == null)
			return null;
		// The selection count decides the title: with two or more selected nodes, "Name" becomes
		// "Name...". Component 0 is the TitleMenuItem that initMenus adds first; a failed cast or
		// call is caught and logged at trace level.
		ArrayList links = ((TopologyGraph) getOwner()).getSelectedNodes();

		try
		{
			TitleMenuItem tmi = (TitleMenuItem) _popup.getComponent(0);

			String title = getClassName();
			if (links.size() > 1)
				title = title + "...";
			tmi.setText(title);
		} catch (Exception e)
		{
			_Logger.trace("logEmptyCatch - setText", e);
		}

		// Starts at 1 to skip the title. Only the first MapAction listener of each item validates
		// it, and an exception on one item is logged without stopping the rest.
		for (int i = 1; i < _popup.getComponentCount(); ++i)
		{
			try
			{
				if (_popup.getComponent(i) instanceof JMenuItem)
				{
					JMenuItem mi = (JMenuItem) _popup.getComponent(i);
					ActionListener al[] = mi.getActionListeners();

					if (al != null)
					{
						for (int j = 0; j < al.length; j++)
						{
							if ((al[j] != null) && (al[j] instanceof MapAction))
							{
								((MapAction) al[j]).validate(mi, (TopologyGraph) getOwner());
								break;
							}
						}	//end for
					}	//end if
				}
			}
			catch(Exception ex)
			{
				_Logger.trace("logEmptyCatch - validate", ex);
			}
		}	//end for
		
		return _popup;
	}

	@Override
	public void setPopup(JPopupMenu popup)
	{
		// The popup is shared, so setting it also changes the popup for every link of the same
		// class. Null removes the shared entry, so the next initMenus builds a new one.
		_popup = popup;
		if (_popup == null)
			_Popups.remove(getClass().getName());
		else
			_Popups.put(getClass().getName(), _popup);
		_menuItems = null;
	}

	@Override
	public void actionDoubleClick()
	{
		AttributesAction.getInstance().actionPerformed(null);
	}

	@Override
	public int hashCode()
	{
		// Zero means "not computed", so a real hash of 0 is recomputed on every call. The value
		// comes from toString, or from the model's hash when that text is null or empty.
		if (_hashCode != 0)
			return _hashCode;
		String s = toString();
		if (s == null || s.length() <= 0)
		{
			Object model = getModel();
			_hashCode = (model == null) ? 0 : model.hashCode();
		}
		else
		{
			_hashCode = s.hashCode();
		}
		return _hashCode;
	}

	@Override
	public String toString()
	{
		// Uses the model's text when it can; if the model's toString throws, falls back to "from
		// <-> to". Returns null when there is no model and either endpoint is missing.
		Object model = getModel();

		if (model != null)
		{
			try
			{
				return model.toString();
			}
			catch(Exception e)
			{
				_Logger.trace("logEmptyCatch", e);
			}
		}

		TopologyNode node = getFromNode();
		TopologyNode node2 = getToNode();
		if (node != null && node2 != null)
			return node.toString()+ " <-> " + node2.toString();
		return null;
	}

    public TopologyLinkPainter getRenderer()
    {
    	return TopologyLinkPainter.getInstance();
    }

	@Override
	public BaseObjectPainter getPainter()
	{
		// If a subclass's getRenderer returns null, the superclass painter is used.
		TopologyLinkPainter r = getRenderer();
		if (r != null)
			return r;
		return super.getPainter();
	}

	/**
	 * The default is empty, and the popup title is built from this value, so subclasses override
	 * it to give the popup a title.
	 */
	public String getClassName()
	{
		return "";
	}

	/**
	 * Returns the given array unchanged when non-null; otherwise returns a new one-item array with
	 * the attributes entry. Assigning the parameter only changes the local copy, so callers must
	 * keep the returned array themselves.
	 */
	public static JMenuItem [] getMenuItems(JMenuItem [] _menuItems)
	{
		if (_menuItems != null)
			return _menuItems;

		int i = 0;

		_menuItems = new JMenuItem[1];
		_menuItems[i++] = Util.createMenuItem("Interface Attributes", "interfaceAttributes", "Interface Attributes", AttributesAction.getInstance());

		return _menuItems;
	}

    @Override
    public void actionPerformed(ActionEvent e)
    {
    }

	/** Builds the popup menu, sharing one instance per link class.
	 */

	protected void initMenus()
	{
		// Lookup order is this link's own field, then the per-class shared cache, then a build
		// from MenuFactory. If the factory returns null or nothing, _popup stays null and getPopup
		// returns null.
		if (_popup != null)
			return;

		_popup = (JPopupMenu) _Popups.get(getClass().getName());
		if (_popup != null)
			return;

		JMenuItem [] mi = MenuFactory.getMenuItems(this, _menuItems);
		if (mi == null || mi.length == 0)
			return;

		_popup = new JPopupMenu();
		_popup.add(new TitleMenuItem());

		Component previousVisible = null;
		for (int i = 0; i < mi.length; ++i)
		{
			// Null entries mark separator positions. A separator is added only after a visible
			// item that is not itself a separator, so leading or repeated nulls are dropped: [A,
			// null, null, B] gives A, separator, B.
			if (mi[i]  == null)
			{
				if (previousVisible != null && ((previousVisible instanceof JPopupMenu.Separator) == false))
				{	_popup.addSeparator();
					previousVisible = _popup.getComponent(_popup.getComponentCount()-1);
				}
				continue;
			}
			_popup.add(mi[i]);
			if (mi[i].isVisible())
				previousVisible = mi[i];
		}	//end for
		// A separator that is still the last visible component, as with [A, null], is hidden.
		if (previousVisible instanceof JPopupMenu.Separator)
			previousVisible.setVisible(false);
		_Popups.put(getClass().getName(), _popup);
	}

	public boolean purge()
	  throws Exception
	{
		return false;
	}

	public void  update()
	{
		// Clears the cached tooltip and hash so both are rebuilt from the current model.
		setFormattedTooltip(null);
		_hashCode = 0;
	}

	@Override
	public int compareTo(Object l)
	{
		if (this == l)
			return 0;
		if (l == null)
			return 1;

		// Links with the same model compare as 0. If either model is null, their toString texts
		// are compared instead, with null text sorting first. Otherwise the model's compare
		// decides. A non-MapLink argument fails the cast.
		AbstractModelObject o1 = (AbstractModelObject) getModel();
		AbstractModelObject o2 = (AbstractModelObject) ((MapLink)l).getModel();

		if (o1 == o2)
			return 0;
		if (o1 == null || o2 == null)
		{
			String s1 = toString();
			String s2 = ((MapLink)l).toString();

			if (s1 == null)
				return -1;
			if (s2 == null)
				return 1;
			return s1.compareTo(s2);
		}
		return o1.compare(o1, o2);
	}

	@Override
	public void destroy()
	{
		AbstractModelObject model = (AbstractModelObject) getModel();
		// Detaches this link from the model's user object before the base cleanup runs.
		if (model != null)
			model.setUserObject(null);
		super.destroy();
	}

	@Override
    public String getTooltip()
    {
		AbstractModelObject model = (AbstractModelObject) getModel();
		if (model == null)
			return null;
        TopologyNode n1 = getFromNode();
        TopologyNode n2 = getToNode();

        // The endpoint positions choose the detail form: when the to-node lies left of the
        // from-node, or at the same x with a larger y, known link model types are asked for
        // getDetails(true). Example: from at x=100 and to at x=40 takes this branch; every other
        // case uses getDetails().
        if (n2 .getIconCenterX() < n1.getIconCenterX() || (n2.getIconCenterX() == n1.getIconCenterX() && n1.getIconCenterY() < n2.getIconCenterY()))
        {
        	if (model instanceof com.cisco.dcbu.sm.client.model.AbstractLink)
        		return ((AbstractLink) model).getDetails(true);
        	if (model instanceof NpvLink)
        		return ((NpvLink) model).getDetails(true);
        	if (model instanceof Isl)
        		return ((Isl) model).getDetails(true);
        	if (model instanceof EndPort)
        		return ((EndPort) model).getDetails(true);
        }
        return model.getDetails();
    }

	@Override
	public Color getStrokeColor()
	{
		// A highlighted but unselected link draws light gray. Otherwise the base color is used,
		// replaced by white when the map background is black.
		if (isHighlighted() && isSelected() == false)
		{
			return Color.lightGray;
		}
		Color strokeColor = super.getStrokeColor();
		Color mapBackgroundColor = SmMap.getBackgroundColor();
		if (mapBackgroundColor != null && mapBackgroundColor.equals(Color.BLACK))
		{
			strokeColor = Color.WHITE;
		}
		return strokeColor;
	}

    public long getSpeed()
    {
    	return 0L;
    }

    protected JMenuItem[] _menuItems = null;
    private JPopupMenu _popup = null;
    /**
     * Maps each link class name to its shared popup, so all instances of that class use one menu.
     */
    private static HashMap _Popups = new HashMap();
    int _hashCode = 0;

    
    /** Per class logger instance. */
	public static Logger			_Logger	= Logger.getLogger(MapLink.class);
}
