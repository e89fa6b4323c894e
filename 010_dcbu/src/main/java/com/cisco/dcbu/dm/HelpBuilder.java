package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.JFrame;

/**
 * Build the JavaHelp for all MIB modules. This is created as a command line
 * application. The SystemOid is set to 0.0, so everything is built for free
 * form mode.
 * 
 */
public class HelpBuilder {
	static final String DTD_TOC = "<?xml version='1.0' encoding='ISO-8859-1' ?>\n"
			+ "<!DOCTYPE toc  PUBLIC \"-//Sun Microsystems Inc.//DTD JavaHelp Toc Version 1.0//EN\""
			+ " \"http://java.sun.com/products/javahelp/toc_1_0.dtd\">";

	static final String DTD_MAP = "<?xml version='1.0' encoding='ISO-8859-1' ?>\n"
			+ "<!DOCTYPE map  PUBLIC \"-//Sun Microsystems Inc.//DTD JavaHelp Map Version 1.0//EN\""
			+ " \"http://java.sun.com/products/javahelp/map_1_0.dtd\">";

	public static void main(String argv[]) {
		if (argv.length != 1) {
			System.err.println("Usage: <deviceDirectory>");
			System.exit(1);
		}

		String dir = argv[0] + File.separator;
		Class dialogsClass = null;
		int zero[] = { 0, 0 };
		Discover._SysObjectID = new SnmpOID(zero);
		PrintStream osToc = null;
		PrintStream osMap = null;

		// In order to print describing text, load the property file.
		Properties descriptions = new Properties();

		// Load the dialogs class, help descriptions, mib data and aliases, and
		// open the TOC and map files.
		try {
			dialogsClass = Class.forName(dir.replace(File.separatorChar, '.')
					+ "dialogs.Dialogs");

			BufferedInputStream is = new BufferedInputStream(
					new FileInputStream(dir + "mibs" + File.separator
							+ "help.properties"));
			descriptions.load(is);
			is.close();

			MibNode.load(dir + "mib.dat");

			SnmpTableModel._Aliases = new HashMap();
			BufferedReader br = new BufferedReader(new FileReader(dir
					+ "alias.properties"));
			Util.load(SnmpTableModel._Aliases, br);
			br.close();

			osToc = new PrintStream(new FileOutputStream(dir + "help"
					+ File.separator + "TOC.xml"));
			osMap = new PrintStream(new FileOutputStream(dir + "help"
					+ File.separator + "map.jhm"));

		} catch (Exception ex) {
			ex.printStackTrace();
			synchronized (argv[0]) {
				try {
					argv[0].wait(10000);
				} catch (InterruptedException iex) {
				}
			}
			System.exit(1);
		}

		osMap.println(DTD_MAP);
		osMap.println("<map version=\"1.0\">");
		// Add the index manually.
		osMap
				.println("<mapID target=\"welcome\" url=\"topics/index.html\" />");

		osToc.println(DTD_TOC);
		osToc.println("<toc version=\"1.0\">");

		// Fetch and sort the methods
		try {
			Method m[] = dialogsClass.getMethods();
			Arrays.sort(m, new Comparator() {
				public int compare(Object a, Object b) {
					return ((Method) a).getName().compareTo(
							((Method) b).getName());
				}
			});
			for (int i = 0; i < m.length; i++) {
				// Build the dialog and access its panels.
				if (m[i].getReturnType() == DMDialog.class) {
					System.out.println(m[i].getName() + " "
							+ m[i].getReturnType());

					DMDialog d = build(dialogsClass, m[i].getName());

					// Loop over each panel, getting the desired information and
					// creating the page.
					for (int j = 0; j < d._tabPanels.size(); j++) {
						DMPanel p = (DMPanel) d._tabPanels.elementAt(j);

						PrintStream os = new PrintStream(
								new FileOutputStream(dir + "help/topics"
										+ File.separator + p._help + ".html"));

						// Create a title with two fields. The first is the
						// method name with underscores turned into spaces, the
						// second comes from the panel title. The mnemonic is
						// removed if present.
						os.print("<HTML><TITLE>");
						String catName = m[i].getName();
						int sp = catName.indexOf('_');
						if (sp != -1)
							catName = catName.replace('_', ' ');
						String title = p._title;
						if (title != null) {
							int mnemonic = title.lastIndexOf('&');
							if (mnemonic != -1)
								title = Util.removeMnemonic(title, mnemonic);
						}
						os.print(catName);
						if (title != null) {
							os.print(" " + title);
						}
						os.println("</TITLE>");

						// Print the TOC. If this is a multi-card dialog, then
						// print first a header and subitems.
						if (j == 0 && d._tabPanels.size() > 1)
							osToc.println("<tocitem text=\"" + catName + "\">");
						osToc.println("  <tocitem text=\""
								+ (title == null ? catName : title)
								+ "\" target=\"" + p._help + "\"/>");
						if (d._tabPanels.size() > 1
								&& j == d._tabPanels.size() - 1)
							osToc.println("</tocitem>");

						// Print the MAP.
						osMap.println("<mapID target=\"" + p._help
								+ "\" url=\"topics/" + p._help + ".html\" />");

						// Print the table header.
						os.println("<BODY><TABLE WIDTH=\"100%\">");
						os
								.print("<CAPTION><FONT FACE=\"Arial\" COLOR=\"#000080\" SIZE=\"4\">"
										+ "<P ALIGN=\"LEFT\"><B>");
						os.print(catName);
						if (title != null)
							os.print(" " + title);
						os.print("</B></FONT></CAPTION>");

						os
								.print("<TR><TD></FONT><FONT FACE=\"Arial\" COLOR=\"#000080\" SIZE=\"2\">"
										+ "<B>Item</B></TD>");
						os
								.print("<TD><FONT FACE=\"Arial\" COLOR=\"#000080\" SIZE=\"2\"><B>"
										+ "Description</B></TD><TR>");

						// Print the variable entries. First walk any helpIndeces
						// and then walk the regular vars.
						if (p._helpIndeces != null) {
							for (int k = 0; k < p._helpIndeces.length; k++) {

								// If not a live index object (i.e. prepended
								// with hyphen) then lookup the description.
								String v = p._helpIndeces[k];
								if (v.charAt(0) != '-') {
									String desc = descriptions.getProperty(v);

									// Write the description.
									if (desc == null)
										desc = "?";

									StringBuffer sb = new StringBuffer(512);
									sb.append("<TR><TD VALIGN=TOP><FONT FACE=\"Arial\" SIZE=\"2\">");
									sb.append(p.trim(p._helpIndeces[k]));
									sb.append("</TD><TD><FONT FACE=\"Arial\" SIZE=\"2\">");
									sb.append(desc);
									sb.append("</TD></TR>");

									os.println(sb.toString());
								} // end if description needed.
							} // end loop over help indices
						}

						for (int k = 0; k < p._vars.length; k++) {

							// If not a live object (i.e. prepended with hyphen)
							// then lookup the description.
							String v = p._vars[k];
							if (v.charAt(0) != '-') {
								String desc = descriptions.getProperty(v);

								// Write the description.
								if (desc == null)
									desc = "?";

								StringBuffer sb = new StringBuffer(512);
								sb.append("<TR><TD VALIGN=TOP><FONT FACE=\"Arial\" SIZE=\"2\">");
								sb.append(p.trim(p._vars[k]));
								sb.append("</TD><TD><FONT FACE=\"Arial\" SIZE=\"2\">");
								sb.append(desc);
								sb.append("</TD></TR>");

								os.println(sb.toString());
							} // end if description needed.
						} // end loop over vars

						os.println("</TABLE>");
						os.println("</BODY></HTML>");
						os.close();
					} // end for each dialog panel.
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			synchronized (argv[0]) {
				try {
					argv[0].wait(10000);
				} catch (InterruptedException iex) {
				}
			}
			System.exit(1);
		}

		osMap.println("</map>");
		osMap.close();
		osToc.println("</toc>");
		osToc.close();

		System.exit(0);
	}

	static DMDialog build(Class c, String methodName) {
		try {
			Class types[] = new Class[2];
			types[0] = JFrame.class;
			types[1] = SnmpPeer.class;
			Object parameters[] = new Object[2];
			Method m = c.getMethod(methodName, types);
			return (DMDialog) m.invoke(c, parameters);

		} catch (InvocationTargetException ex) {
			Exception realEx = (Exception) ex.getTargetException();
			if (realEx == null)
				realEx = (Exception) ex;
			System.err.println(realEx);
			realEx.printStackTrace();
		} catch (NoSuchMethodException ex) {
			System.err.println("No such method: " + methodName);
		} catch (IllegalAccessException ex) {
			System.err.println("Can't access method: " + methodName);
		}
		return null;
	}
}
