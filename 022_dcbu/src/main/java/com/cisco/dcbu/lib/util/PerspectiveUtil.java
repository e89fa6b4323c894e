package com.cisco.dcbu.lib.util;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the perspectives (views) of the clients from the XML files in the conf directory. A
 * perspective file is named after its view, e.g. simple.xml, and looks like
 *
 * <pre>
 * &lt;perspective client="dm" tableEditable="false"&gt;
 *   &lt;exclude type="menu" name="Admin" path="Admin"/&gt;
 *   &lt;exclude type="button" name="Delete"/&gt;
 * &lt;/perspective&gt;
 * </pre>
 *
 * client is "sm" for the SAN client (the default) or "dm" for the device manager. type is menu,
 * button, panel, tree, column or feature; path defaults to name.
 */
public class PerspectiveUtil
{
    /** Client type of the SAN client. */
    public static final int SM = 0;
    /** Client type of the device manager. */
    public static final int DM = 1;

    private PerspectiveUtil()
    {
    }

    /**
     * Reads the perspectives of one client from the conf directory.
     *
     * @param clientType SM (0) or DM (1)
     * @return view name to perspective; empty if there are none
     * @throws IllegalArgumentException naming the file and the error, for a file that is not a
     *             valid perspective
     */
    public static Map<String, PerspectiveViewMeta> loadPerspectiveViews(int clientType)
    {
        Map<String, PerspectiveViewMeta> views = new HashMap<String, PerspectiveViewMeta>();
        File[] files = new File(ClientCache.getConfDir()).listFiles(new FileFilter()
        {
            public boolean accept(File f)
            {
                return f.isFile() && f.getName().toLowerCase().endsWith(".xml");
            }
        });
        if (files == null)
            return views;
        String client = (clientType == DM) ? "dm" : "sm";
        for (int i = 0; i < files.length; i++)
        {
            Element root = readRoot(files[i].getPath());
            if (!"perspective".equals(root.getTagName()))
                continue;
            String fileClient = root.getAttribute("client");
            if (fileClient.length() == 0)
                fileClient = "sm";
            if (!client.equals(fileClient))
                continue;
            PerspectiveViewMeta view = toView(viewName(files[i]), root, files[i].getPath());
            views.put(view.getName(), view);
        }
        return views;
    }

    /**
     * Reads one perspective file.
     *
     * @throws IllegalArgumentException naming the file and the error, if it is not a valid
     *             perspective
     */
    public static PerspectiveViewMeta parsePerspectiveDoc(String fileName)
    {
        Element root = readRoot(fileName);
        if (!"perspective".equals(root.getTagName()))
            throw new IllegalArgumentException(fileName + ": not a perspective file");
        return toView(viewName(new File(fileName)), root, fileName);
    }

    private static String viewName(File f)
    {
        String name = f.getName();
        return name.substring(0, name.length() - ".xml".length());
    }

    private static Element readRoot(String fileName)
    {
        try
        {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName));
            return doc.getDocumentElement();
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException(fileName + ": " + e.getMessage(), e);
        }
    }

    private static PerspectiveViewMeta toView(String name, Element root, String fileName)
    {
        PerspectiveViewMeta view = new PerspectiveViewMeta(name);
        if (root.hasAttribute("tableEditable"))
            view.setTableEditable(Boolean.parseBoolean(root.getAttribute("tableEditable")));
        NodeList excludes = root.getElementsByTagName("exclude");
        for (int i = 0; i < excludes.getLength(); i++)
        {
            Element e = (Element) excludes.item(i);
            String elementName = e.getAttribute("name");
            if (elementName.length() == 0)
                throw new IllegalArgumentException(fileName + ": an exclude without a name");
            String path = e.hasAttribute("path") ? e.getAttribute("path") : elementName;
            try
            {
                view.exclude(e.getAttribute("type"), elementName, path);
            }
            catch (IllegalArgumentException ex)
            {
                throw new IllegalArgumentException(fileName + ": " + ex.getMessage());
            }
        }
        return view;
    }
}
