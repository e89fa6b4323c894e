/*
 * Carries one report file's details for XML and Java serialization, copied from a FileWrapper in
 * its constructor or set through setters. setupMapping turns the same fields into parallel header
 * and value arrays for display. Sorting goes through compare, which reads the field named by the
 * shared static compareMode by reflection and orders reports by that field's string form. A change
 * to compareMode or sortDown therefore affects every later comparison in the JVM, not just one
 * list.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.FileWrapper;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The raw Comparator and Comparable interfaces make compare and compareTo take Object and cast it
 * to ReportDO, so an argument of any other type throws ClassCastException.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Report")
public class ReportDO implements Serializable, Comparator, Comparable
{
   private static final long serialVersionUID = 1L;
    protected String[] displayHdrs = null;
    protected String[] displayValues = null;
    protected int index;
    protected String reportFullName = null;
    protected String link = null;
    protected String displayName = null;
    protected String lastModified;
    protected String creator = null;
    protected String context = null;
    protected String template = null;
    protected boolean selected = false;

    /**
     * Must match a declared field name exactly, because compare resolves compareMode with
     * getDeclaredField.
     */
    public final static String DEFAULT_SORT = "lastModified";
    // name of the declared field used for comparison, looked up by reflection
    public static String compareMode = DEFAULT_SORT;
    // if true, compares in natural order of the field's string value; else reversed
    public static boolean sortDown = true;

    public ReportDO()
    {

    }

    public ReportDO(FileWrapper fw)
    {
       reportFullName = fw.getAbsoluteName();
       displayName = fw.getName();
       lastModified = fw.getLastModifiedStrWithoutConversion();
       creator = fw.getCreator();
       context = fw.getContext();
       template = fw.getParent();
       link = fw.getLink();
       template = fw.getTemplate();
    }

    public String[] getDisplayHdrs() {
        return displayHdrs;
    }

    public int compare(Object obj1, Object obj2) {
        if (obj1==obj2)
            return 0;

        ReportDO rd1 = (ReportDO)obj1;
        ReportDO rd2 = (ReportDO)obj2;

        Class rptDOClass = ReportDO.class;
        Field fld = null;
        Object ob1 = null;
        Object ob2 = null;

        try {
            // Field.get can read these protected fields because the caller is ReportDO itself, and
            // primitive fields come back boxed, e.g. index as an Integer. An unknown name throws
            // NoSuchFieldException, and the empty catch turns that into the lastModified fallback
            // below.
            fld = rptDOClass.getDeclaredField(compareMode);
            ob1 = fld.get(rd1);
            ob2 = fld.get(rd2);
        }
        catch(Exception ex )
        {
        }

        // fall back to lastModified when the field is missing or a value is null
        if(fld ==null || ob1==null || ob2==null)
        {
          // A null value becomes the empty string, which sorts first when sortDown is true.
          String lm1 = rd1.lastModified == null ? "" : rd1.lastModified;
          String lm2 = rd2.lastModified == null ? "" : rd2.lastModified;
          return sortDown?lm1.compareTo(lm2):lm2.compareTo(lm1);
        }

        // Example: with compareMode "creator" and creators "a" and "b", the result is negative
        // when sortDown is true, so the first report comes first; with sortDown false the sign
        // flips.
        return sortDown?ob1.toString().compareTo(ob2.toString()):ob2.toString().compareTo(ob1.toString());
    }

    /**
     * Uses the same static mode and direction as compare.
     */
    public int compareTo(Object obj) {
        return compare(this, obj);
   }

    public void setDisplayHdrs(String[] displayHdrs) {
        this.displayHdrs = displayHdrs;
    }

    public String[] getDisplayValues() {
        return displayValues;
    }

    public void setDisplayValues(String[] displayValues) {
        this.displayValues = displayValues;
    }

    /**
     * Headers and values pair by index, e.g. index 1 is Generation Time with lastModified, and the
     * Report column shows reportFullName rather than displayName. The values are captured at call
     * time, so later setter calls show up only after setupMapping runs again.
     */
    public void setupMapping()
    {
        displayHdrs = new String[]{"Report","Generation Time","Creator", "Context", "Template"};
        displayValues = new String[]{reportFullName,lastModified,creator, context, template};
    }
    public int getIndex() {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public String getReportFullName() {
        return reportFullName;
    }

    public void setReportFullName(String fullName)
    {
        this.reportFullName = fullName;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified)
    {
        this.lastModified = lastModified;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator)
    {
        this.creator = creator;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context)
    {
        this.context = context;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template)
    {
        this.template = template;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
 }
