/*
 * Builds cross-launch menus from an XML file and hands them out per view and platform. The
 * constructor loads the XML from the classpath or the file system and walks each top-level menu
 * element. It files the resulting items in menuMap under every context string that element lists.
 * A menu with a nested menu-set becomes a JMenu titled with its name, holding one item per
 * sub-entry. getMenu looks up the key view + ".platform." + platform, binds each item's action to
 * the caller's context or helper, and wraps the items in a JMenu titled with the registry name.
 */
package com.cisco.dcbu.sm.client.lic.menu;

import com.cisco.dcbu.sm.client.lic.Logger;
import com.cisco.dcbu.sm.client.lic.UIContextHelper;
import com.cisco.dcbu.sm.client.lic.rep.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class MenuRegistry {
	public static final String FM = "FM";
	public static final String DCNM = "DCNM-LAN";
	/**
	 * Keys are the text of each context element, so they must match the view.platform.platform
	 * form that createMenu looks up. Values mix plain items and submenu JMenus, which fit the list
	 * because JMenu extends JMenuItem.
	 */
	private Hashtable<String, ArrayList<JMenuItem>> menuMap = new Hashtable<String, ArrayList<JMenuItem>>();
	private Document doc = null;

	/**
	 * Overwritten in the constructor before populateMap, because MenuItemFactory picks the item
	 * class from this name.
	 */
	private String menuName = MenuRegistry.FM;

	protected MenuRegistry(String menuName, String xmlMenu) {
		InputStream instr = null;
		try {
			// The classpath is tried first; the path is treated as a file path only if no resource
			// matches.
			instr = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream(xmlMenu);
			if (instr == null) {
				File xmlFile = new File(xmlMenu);
				if (!xmlFile.exists()) {
					// Thrown inside the try, so it is only logged and the registry ends up with no
					// menus.
					throw new RuntimeException(xmlFile.getAbsolutePath()
							+ " does not exist.");
				}
				instr = new FileInputStream(xmlFile);
			}

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities from the menu file
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(instr);

			DOMImplementation domimpl = doc.getImplementation();
			// Without DOM Traversal 2.0 support, the parsed document is dropped and the registry
			// stays empty.
			if (!domimpl.hasFeature("Traversal", "2.0")) {
				doc = null;
			}
		} catch (Exception e) {
			Logger.error("Problem parsing the file: " + e.getMessage());
		}
		// Must come before populateMap, because the items created there take their type from
		// menuName.
		this.menuName = menuName;
		populateMap(doc);
	}

	private void populateMap(Document doc) {
		// Null after any load or parse failure; every getMenu call then returns null.
		if (doc == null) {
			return;
		}
		Node menuSet = doc.getDocumentElement();
		NodeList childNodes = menuSet.getChildNodes();
		if (childNodes != null && childNodes.getLength() > 0) {
			for (int i = 0; i < childNodes.getLength(); i++) {
				if (childNodes.item(i) instanceof Node) {
					Node menu = childNodes.item(i);
					// Only direct children named menu count; whitespace text and other elements
					// are skipped.
					if (menu.getNodeName().equals("menu")) {
						parseMenu(menu);
					}
				}
			}
		}

	}

	private void parseMenu(Node menu) {

		// Non-element nodes such as text have no attributes and are skipped here.
		if (menu.getAttributes() == null) {
			return;
		}
		Attr attr = (Attr) menu.getAttributes().getNamedItem("name");
		String menuTitle = attr.getNodeValue();
		NodeList childNodes = menu.getChildNodes();

		if (childNodes != null && childNodes.getLength() > 0) {
			String icon = null;
			String restlet = null;
			Node contextSet = null;
			Node subMenu = null;

			// If a tag repeats, its last occurrence wins.
			for (int j = 0; j < childNodes.getLength(); j++) {
				if (childNodes.item(j) instanceof Node) {
					Node child = childNodes.item(j);
					if (child.getNodeName().equals("icon")) {
						icon = child.getTextContent();
					} else if (child.getNodeName().equals("restlet")) {
						restlet = child.getTextContent();
					} else if (child.getNodeName().equals("context-set")) {
						contextSet = child;
					} else if (child.getNodeName().equals("menu-set")) {
						subMenu = child;
					}
				}
			}
			// A menu-set takes precedence. The menu's own restlet and context-set are then
			// ignored, and each sub-entry supplies its own.
			if (subMenu == null) {
				addmenusTomap(contextSet, menuTitle, icon, restlet);
			} else {
				NodeList submenuschildNodes = subMenu.getChildNodes();
				for (int k = 0; k < submenuschildNodes.getLength(); k++) {
					// This includes whitespace text nodes; parseSubMenuForTopology returns on them
					// because they have no attributes.
					if (submenuschildNodes.item(k) instanceof Node) {
						parseSubMenuForTopology(submenuschildNodes.item(k),
								menuTitle, icon);
					}
				}
			}
		}
	}

	private void parseSubMenuForTopology(Node menu, String parentMenuTitle,
			String parentMenuicon) {
		if (menu.getAttributes() == null) {
			return;
		}
		Attr attr = (Attr) menu.getAttributes().getNamedItem("name");
		String menuTitle = attr.getNodeValue();
		NodeList childNodes = menu.getChildNodes();

		if (childNodes != null && childNodes.getLength() > 0) {
			String icon = null;
			String restlet = null;
			Node contextSet = null;

			for (int i = 0; i < childNodes.getLength(); i++) {
				if (childNodes.item(i) instanceof Node) {
					Node child = childNodes.item(i);
					if (child.getNodeName().equals("icon")) {
						icon = child.getTextContent();
					} else if (child.getNodeName().equals("restlet")) {
						restlet = child.getTextContent();
					} else if (child.getNodeName().equals("context-set")) {
						contextSet = child;
					}

				}

			}
			// Sub-entry paths get a leading slash, so "launch" becomes "/launch". Top-level
			// restlets are stored as written.
			restlet = "/" + restlet;
			addSubMenuTomap(contextSet, menuTitle, icon, restlet,
					parentMenuTitle, parentMenuicon);
		}
	}

	private void addSubMenuTomap(Node contextSet, String menuTitle,
			String icon, String action, String parentMenuTitle,
			String parentMenuicon) {
		// A sub-entry without a context-set adds nothing to the map.
		if (contextSet == null) {
			return;
		}
		NodeList childNodes = contextSet.getChildNodes();

		if (childNodes != null && childNodes.getLength() > 0) {
			for (int i = 0; i < childNodes.getLength(); i++) {
				if (childNodes.item(i) instanceof Node) {
					Node child = childNodes.item(i);
					if (child.getNodeName().equals("context")) {
						createSubMenuAndAddToMap(child.getTextContent(),
								menuTitle, icon, action, parentMenuTitle,
								parentMenuicon);
					}

				}

			}
		}

	}

	private JMenu createMenu(String view, String platform, Context ctx,
			UIContextHelper uiHelper) {

		// A fresh top menu is made on each call, but the items put into it are the cached
		// instances from menuMap.
		JMenu popupMenu = new JMenu();
		popupMenu.setText(menuName);
		String key = view + ".platform." + platform;
		// Example: view "topology" and platform "n7k" give the key "topology.platform.n7k", which
		// must equal a context string from the XML.
		ArrayList<JMenuItem> menus = menuMap.get(key);
		Object item = null;

		if (menus != null) {
			Iterator iter = menus.iterator();
			while (iter.hasNext()) {
				item = iter.next();
				if (item instanceof MenuItem) {
					MenuItem element = (MenuItem) item;
					FMMenuItemAction action = element.getFMMenuItemAction();
					// The cached action is changed in place, so each call rebinds these shared
					// items to the latest context and helper.
					action.ctx = ctx;
					action.contextHelper = uiHelper;
					popupMenu.add(element);
				} else if (item instanceof JMenu) {
					JMenu menu = (JMenu) item;
					// A JMenu's sub-elements hold its popup menu, whose components are the
					// sub-entry items rebound below.
					MenuElement[] subMenus = menu.getSubElements();

					if (subMenus != null) {
						for (Object subElement : subMenus) {
							JPopupMenu subPopup = (JPopupMenu) subElement;
							int size = subPopup.getComponentCount();

							for (int i = 0; i < size; i++) {
								Object component = subPopup.getComponent(i);

								if (component instanceof MenuItem) {
									MenuItem element = (MenuItem) component;

									FMMenuItemAction action = element
											.getFMMenuItemAction();
									action.ctx = ctx;
									action.contextHelper = uiHelper;
								}
							}
						}
						popupMenu.add(menu);
					}
				}
			}
			return popupMenu;
		} else {
			// No entries exist for the key, so callers get null rather than an empty menu.
			return null;
		}

	}

	private void createSubMenuAndAddToMap(String comp, String menuTitle,
			String icon, String restlet, String parentMenuTitle,
			String parentMenuicon) {
		if (comp == null) {
			return;
		}
		// The first entry for this key creates its list and a JMenu titled with the parent's name.
		if (menuMap.get(comp) == null) {
			menuMap.put(comp, new ArrayList<JMenuItem>());

			JMenu popupMenu = new JMenu();
			popupMenu.setText(parentMenuTitle);

			menuMap.get(comp).add(popupMenu);
		}

		boolean found = false;
		ArrayList<JMenuItem> menus = menuMap.get(comp);
		if (menus != null) {
			Iterator iter = menus.iterator();
			while (iter.hasNext()) {
				Object x = iter.next();
				if (x instanceof JMenu) {
					JMenu menu = (JMenu) x;
					// If no JMenu with this parent title exists, a new one is added below.
					// Example: entries A then B under parent "Launch" for one context yield a
					// single "Launch" JMenu holding A and B.
					if (menu.getText().equals(parentMenuTitle)) {
						found = true;
					}
				}
			}
		}

		if (!found) {
			JMenu popupMenu = new JMenu();
			popupMenu.setText(parentMenuTitle);

			menuMap.get(comp).add(popupMenu);
		}

		Context contextObject = null;
		// The item's context stays null until createMenu binds the caller's context or helper.
		MenuItem crossLaunchMenuItem = MenuItemFactory.getMenuItem(menuName);
		crossLaunchMenuItem.getFMMenuItemAction().setRestlet(restlet);
		crossLaunchMenuItem.getFMMenuItemAction().setContextObject(
				contextObject);
		crossLaunchMenuItem.setText(menuTitle);

		if (menus != null) {
			Iterator iter = menus.iterator();
			while (iter.hasNext()) {
				Object x = iter.next();
				if (x instanceof JMenu) {
					JMenu menu = (JMenu) x;
					if (menu.getText().equals(parentMenuTitle)) {
						// The item goes inside the matching JMenu, which is already in the key's
						// list, so it is not added to the list itself.
						menu.add(crossLaunchMenuItem);
					}
				}
			}
		}
	}

	private void addmenusTomap(Node contextSet, String menuTitle, String icon,
			String action) {
		if (contextSet == null) {
			return;
		}
		NodeList childNodes = contextSet.getChildNodes();

		if (childNodes != null && childNodes.getLength() > 0) {
			for (int i = 0; i < childNodes.getLength(); i++) {
				if (childNodes.item(i) instanceof Node) {
					Node child = childNodes.item(i);
					if (child.getNodeName().equals("context")) {
						createMenuAndAddToMap(child.getTextContent(),
								menuTitle, icon, action);

					}

				}

			}
		}
	}

	private void createMenuAndAddToMap(String comp, String menuTitle,
			String icon, String restlet) {
		if (comp == null) {
			return;
		}
		// Each listed context gets its own item instance. The same title can appear under several
		// keys, and repeats under one key are kept as duplicates.
		if (menuMap.get(comp) == null) {
			menuMap.put(comp, new ArrayList<JMenuItem>());
		}
		MenuItem fmMenuItem = MenuItemFactory.getMenuItem(menuName);
		fmMenuItem.getFMMenuItemAction().setRestlet(restlet);
		Context contextObject = null;
		fmMenuItem.setText(menuTitle);
		menuMap.get(comp).add(fmMenuItem);
	}

	/**
	 * Helper-based variant: actions get no fixed context and read the current selection when
	 * clicked.
	 */
	public JMenu getMenu(UIContextHelper uiHelper, String view, String platform) {

		return createMenu(view, platform, null, uiHelper);

	}

	/**
	 * Context-based variant: the helper is null, so passing a null ctx makes the click fail and
	 * show the error dialog.
	 */
	public JMenu getMenu(String view, String platform, Context ctx) {

		JMenu menu = createMenu(view, platform, ctx, null);
		return menu;

	}

	// Test stub main method.
	public static void main(String... args) throws Exception {
		// Loads the DCNM registry and looks up the key topology.platform.n7k; the result is
		// discarded.
		DCNMMenuRegistry.getInstance().getMenu(null, "topology", "n7k");
	}

}
