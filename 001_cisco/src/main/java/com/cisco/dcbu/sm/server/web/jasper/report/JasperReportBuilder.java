/*
 * Turns a collection of data objects into a DynamicJasper report layout and a matching
 * JasperReports data source. init() picks one of four layouts. Nested column sets, charts and
 * tables of contents are handed to helper classes, which receive this builder and return a
 * JasperDesign. Otherwise a plain table is built, with columns taken from column sets, from
 * parallel header/property arrays, or from the bean properties of the first object. Column widths
 * are estimated from cell text and titles at six units per character and capped at 300. Alignments
 * are kept in a map keyed by column title, which is read when each column's style is applied.
 */
package com.cisco.dcbu.sm.server.web.jasper.report;

import ar.com.fdvs.dj.domain.DJHyperLink;
import ar.com.fdvs.dj.domain.StringExpression;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.builders.ColumnBuilder;
import ar.com.fdvs.dj.domain.builders.ColumnBuilderException;
import ar.com.fdvs.dj.domain.builders.FastReportBuilder;
import ar.com.fdvs.dj.domain.constants.HorizontalAlign;
import ar.com.fdvs.dj.domain.entities.columns.AbstractColumn;

import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.sm.common.model.TableColumn;
import com.cisco.dcbu.sm.server.web.report.ColumnSet;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

/*
 * A wrapper to the DynamicJasper report class to build a formatted Jasper report and its underlying datasource.
 */
public class JasperReportBuilder extends FastReportBuilder {
	
	/**
	 * Messages are logged at info level, but only when trace is enabled for this logger.
	 */
	private static Logger _Logger = Logger.getLogger("fms");

	/*
	 * Report properties
	 */
	protected String title;
	protected String dataSourceKey;
	/**
	 * Only the first element decides the data source kind and which bean properties become
	 * columns. Width estimation, however, reads every element.
	 */
	protected Collection dataObjects;
	/**
	 * Parallel to columnProperty: entry i is the title of the column built from property i. For
	 * DBEntryDO data only this array is used, and each title doubles as the cell key.
	 */
	protected String[] columnHeader;
	protected String[] columnProperty;
	protected Collection<ColumnSet> columnSets;
	/**
	 * Set to true by init() when the column sets contain nesting.
	 */
	protected boolean nestedColumn=false;

	protected JasperDesign jasperDesign;
	/**
	 * Report parameters. The nested and plain layouts put "title"; only the plain layout adds
	 * "anchor", and only when it is non-blank.
	 */
	protected Map params = new HashMap();
	/**
	 * When true, createColumnHeaderFromColumnSets attaches a per-row hyperlink to the first
	 * column.
	 */
	protected boolean isMarkupLink=false;
	protected String anchorString;

	/**
	 * Selects the chart layout in init(), but only when the column sets are not nested.
	 */
	protected boolean isChartBuilder = false;
	protected List<String[]> chartList;
      protected boolean export2Xls=false;

	/**
	 * Selects the table-of-contents layout; it is checked after the nested and chart cases.
	 */
	protected boolean isTocBuilder = false;
	protected List<String[]> tocList;
	
	/**
	 *  Diagnostic report flag
	 */

	private boolean isDiagnostic = false;
    
	public boolean isDiagnostic() {
		return isDiagnostic;
	}

	public void setDiagnostic(boolean isDiagnostic) {
		this.isDiagnostic = isDiagnostic;
	}


	/**
	 * Keyed by column title. It is filled by updateColumnAlignment and read by both setColumnStyle
	 * overloads, so an entry must exist before that column's style is set.
	 */
	protected HashMap<String,HorizontalAlign> columnAllignment = new HashMap<String,HorizontalAlign>();
	
	/*
	 * Builds the jasper datasource for the report's data objects.
	 */
	public JRDataSource getDataSource() {	
		if (_Logger.isTraceEnabled()){
			_Logger.info("Inside JasperReportBuilder - > getDataSource()");
		}
		JRDataSource ds = null;
		// A null or empty collection yields null, so callers must handle a missing data source.
		if (dataObjects == null) return ds;
		if (dataObjects.toArray().length == 0) return ds;
		
		// For a DBEntryDO, only this first entry is wrapped and any later elements are ignored.
		// Every other kind of element is exposed through bean getters.
		Object obj = dataObjects.toArray()[0];				
		Object o; 
		if(obj instanceof DBEntryDO){
			if (_Logger.isTraceEnabled()){
				_Logger.info("Data source from DBEntryDO");
			}
			DBEntryDO dbEntryDO = (DBEntryDO) obj;
			o = new DBEntryDODataSource(dbEntryDO);
		}
		else{
			o = new JRBeanCollectionDataSource(dataObjects);
		}
		
		return (JRDataSource) o;
	}

	/* 
	 * Sets up the report design and parameters so that the report will be displayed properly and also creates the columns. 
	 */
	protected void init() throws ColumnBuilderException, ClassNotFoundException {
		if (_Logger.isTraceEnabled()){
			_Logger.info("Inside JasperReportBuilder - > init()");
		}

		// Branch order matters: nested column sets win over the chart and TOC flags, and the plain
		// table is built only when none of them apply.
		if(getColumnSets()!=null && JasperReportUtil.isNestedColumn(columnSets)){

			try {
				if (_Logger.isTraceEnabled()){
					_Logger.info("Inside JasperReportBuilder - > Nested Column true !!!");
				}
				nestedColumn = true;
				// JRException from the helper is rethrown as ColumnBuilderException, so callers of
				// init() deal with a single builder exception type.
				NestedCoumnTableReport nestedCoumnTableReport = new NestedCoumnTableReport(this);
				jasperDesign = nestedCoumnTableReport.getJasperDesign();
				params.put("title", title);
			} catch (JRException e) {
				_Logger.error(e.getMessage(), e);
				throw new ColumnBuilderException("Unable to create Nested Column Table: " + e.getMessage());
			}
		}else if(isChartBuilder){
			try {
				if (_Logger.isTraceEnabled()){
					_Logger.info("Inside JasperReportBuilder - > isChartBuilder true !!!");
				}
				// Unlike the nested and plain branches, the chart and TOC branches put no "title"
				// into params.
				ChartReport imageReport = new ChartReport(this);
				jasperDesign = imageReport.getJasperDesign();

			} catch (JRException e) {
				_Logger.error(e.getMessage(), e);
				throw new ColumnBuilderException("Unable to create image report: " + e.getMessage());
			}		
		}else if(isTocBuilder){
			try {
				if (_Logger.isTraceEnabled()){
					_Logger.info("Inside JasperReportBuilder - > isTocBuilder true !!!");
				}
				TocReport tocReport = new TocReport(this);
				jasperDesign = tocReport.getJasperDesign();

			} catch (JRException e) {
				_Logger.error(e.getMessage(), e);
				throw new ColumnBuilderException("Unable to create tco report: " + e.getMessage());
			}		
		}else{

			if (_Logger.isTraceEnabled()){
				_Logger.info("Inside JasperReportBuilder - > Nested Column false !!!");
			}		
			setIgnorePagination(false);
			setMargins(JasperReportStyle.MARGIN,0,JasperReportStyle.MARGIN,JasperReportStyle.MARGIN);
			setUseFullPageWidth(false);		
			// This later call overrides the earlier false, so the plain table is built with
			// pagination ignored.
			setIgnorePagination(true);
			setPrintBackgroundOnOddRows(true);	
			// Tells JasperReports' AWT text measuring to carry on when a font is not installed,
			// instead of failing the render.
			setProperty("net.sf.jasperreports.awt.ignore.missing.font", "true");
			setOddRowBackgroundStyle(JasperReportStyle.getOddRowStyle());
			setTitleStyle(JasperReportStyle.getSubReportTitleStyle());		        	

			// The template is resolved under the directory named by the mds.nmsRoot system
			// property.
			setTemplateFile(System.getProperty("mds.nmsRoot")+"/conf/template.jrxml");			
			params.put("title", title);
			if(anchorString!=null && anchorString.trim().length() > 0){
				params.put("anchor", anchorString);
			}				
			// Columns are added only after the page styles and template are set.
			createColumn();
		}
	}

	public Map getParams() {
		return params;
	}

	private void createColumn() throws ColumnBuilderException, ClassNotFoundException {

		// Precedence: column sets first, then both header and property arrays together, and
		// finally introspection of the first data object.
		if(getColumnSets()!=null){
			createColumnHeaderFromColumnSets();
		}
		else if(columnHeader!=null && columnProperty!=null){
			createColumnHeaderFromProperties();
		}
		else{
			createColumnHeader();
		}

	}
	
	public String getDataSourceKey(){
		return dataSourceKey;
	}
	
	
	/*
	 * Create column headers from the bean properties of the first data object.
	 */
	protected void createColumnHeader() throws ColumnBuilderException, ClassNotFoundException {
		
		Style headerStyle = JasperReportStyle.getHeaderStyle();
		
		// Requires a non-empty dataObjects; this path has no emptiness check.
		Object obj = dataObjects.toArray()[0];
		// Descriptors include the getClass-derived "class" property and unsupported types, which
		// isValidProperty filters out.
		PropertyDescriptor[] properties =  PropertyUtils.getPropertyDescriptors(obj);
		
		for (int i = 0; i < properties.length; i++) {
			PropertyDescriptor property = properties[i];
			if (property != null && isValidProperty(property)) {
				
				//Calculate column width				
				int columnWidth = getColumnWidth(property);
				// The title sets a floor on the width. For example, property "portSpeed" gives the
				// title "Port Speed" (10 characters), so the column is at least 60 wide.
				if(columnWidth < (getColumnTitle(property).length()*6)){
					columnWidth = getColumnTitle(property).length()*6;
				}
				
				AbstractColumn column = ColumnBuilder.getNew().
										setColumnProperty(property.getName(), getPropertyType(property)).
										setTitle(getColumnTitle(property)).
										setFixedWidth(true).setWidth(columnWidth).
										setHeaderStyle(headerStyle).build();

				setColumnStyle(column, property);
				addColumn(column);	

			}
		}
	}
	
	/*
	 * Create column header from property while generating data table.
	 */	
	protected void createColumnHeaderFromProperties() throws ColumnBuilderException, ClassNotFoundException{		
		if (_Logger.isTraceEnabled()){
			_Logger.info("Inside JasperReportBuilder - > createColumnHeaderFromProperties()");
		}		
		
		Style headerStyle = JasperReportStyle.getHeaderStyle();	
		Style detailStyle = JasperReportStyle.getDetailStyle();

		if(dataObjects == null || dataObjects.toArray().length == 0){
			_Logger.warn("dataObects size is zero.  Returning....");
			return;
		}
		
		Object obj = dataObjects.toArray()[0];
		AbstractColumn column;
		
		// DBEntryDO columns are all typed String and keyed by their header text, which
		// DBEntryDODataSource must resolve.
		if(obj instanceof DBEntryDO){
			if(_Logger.isTraceEnabled()) {
				_Logger.info("Inside JasperReportBuilder - > Creating column headers from DBEntryDO");	
			}
			
			DBEntryDO entryDO = (DBEntryDO) obj;
			
			for(int idx=0;idx < columnHeader.length;idx++){			
				int columnWidth = 0;
				columnWidth = getColumnWidth(entryDO, columnHeader[idx]);
				
				if (_Logger.isTraceEnabled()){
					_Logger.info("Column Title: " + columnHeader[idx]);
				}
				
				// An empty header marks the row-index column, which is bound to the "Index" key.
				if(columnHeader[idx].equals("")){		
					if (_Logger.isTraceEnabled()){
						_Logger.info("Column Property: " + "Index");
					}
					
					column = ColumnBuilder.getNew().
						setColumnProperty("Index", String.class.getName()).
						setTitle(columnHeader[idx]).setFixedWidth(true).
						setWidth(columnWidth).
						setStyle(detailStyle).setHeaderStyle(headerStyle).build();
					setColumnStyle(column);					
					addColumn(column);
				}else{
					if (_Logger.isTraceEnabled()){
						_Logger.info("Column Property: " + columnHeader[idx]);
					}
					
					column = ColumnBuilder.getNew().
						setColumnProperty(columnHeader[idx], String.class.getName()).
						setTitle(columnHeader[idx]).setFixedWidth(true).setWidth(columnWidth).
						setStyle(detailStyle).setHeaderStyle(headerStyle).build();
					setColumnStyle(column);					
					addColumn(column);						
				}	
			}
		}
		else{
			
			if (_Logger.isTraceEnabled()){
				_Logger.info("Inside JasperReportBuilder - > Creating column headers from column property...");
			}
			
			// Entries stay aligned with columnProperty. If any lookup throws, the loop stops and
			// the exception is ignored. That descriptor and all later ones stay null and are
			// skipped below, so those columns do not appear.
			PropertyDescriptor[] properties = new PropertyDescriptor[columnProperty.length];
			try {
				for (int i = 0; i < columnProperty.length; i++) {
					String propertiesName = columnProperty[i];
					properties[i] = PropertyUtils.getPropertyDescriptor(obj, propertiesName);
				}	
			} catch (Exception ex) {
			}
			
			for (int i = 0; i < properties.length; i++) {
				PropertyDescriptor property = properties[i];
				
				if (property != null && isValidProperty(property)) {
					int columnWidth = getColumnWidth(property);
					// Titles are indexed with the property index, so columnHeader must be at least
					// as long as columnProperty.
					if(columnWidth < (columnHeader[i].length())*6){
						columnWidth = (columnHeader[i].length())*6;
					}
					
					if (_Logger.isTraceEnabled()){
						_Logger.info("Column Title: " + columnHeader[i]);
						_Logger.info("Column Property: " + property.getName());
					}
					column = ColumnBuilder.getNew().
								setColumnProperty(property.getName(), getPropertyType(property)).
								setTitle(columnHeader[i]).setFixedWidth(true).setWidth(columnWidth).
								setHeaderStyle(headerStyle).build();

					setColumnStyle(column, property);
					addColumn(column);	
				}
			}
			
		}
		
	}
	
	/*
	 * Create column header from column set.
	 */
	protected void createColumnHeaderFromColumnSets()  throws ColumnBuilderException, ClassNotFoundException{
		if (_Logger.isTraceEnabled()){
			_Logger.info("Inside JasperReportBuilder - > createColumnHeaderFromColumnSets()");
		}
		if (dataObjects == null || dataObjects.isEmpty()) {
			_Logger.warn("dataObject is null, returning !!!");
			return;
		}
		
		Style headerStyle = JasperReportStyle.getHeaderStyle();
		int idx ;
		
		// The computed size is only logged.
		int size = JasperReportUtil.getColumnSetsSize(columnSets,0);
		if (_Logger.isTraceEnabled()){
			_Logger.info("Inside JasperReportBuilder - > size: " + size);
		}
		
		Object obj = dataObjects.toArray()[0];
				
		try{
			// Columns follow column-set order and then the order within each set. Each TableColumn
			// names both the bean property and the title.
			for(ColumnSet columnSet : columnSets) {
				Object[] columnSetobj = columnSet.getColumnSet().toArray();							

				for(idx=0;idx<columnSetobj.length;idx++){
					PropertyDescriptor property = PropertyUtils.getPropertyDescriptor(obj,((TableColumn) columnSetobj[idx]).getProperty());
					if(property!= null && isValidProperty(property)){
						int columnWidth = getColumnWidth(property);
						if(columnWidth < (((TableColumn)columnSetobj[idx]).getName().length()*6)){
							columnWidth = ((TableColumn)columnSetobj[idx]).getName().length()*6;
						}

						AbstractColumn column = ColumnBuilder.getNew().
						setColumnProperty(property.getName(), getPropertyType(property)).
						setTitle(((TableColumn)columnSetobj[idx]).getName()).
						setFixedWidth(true).setWidth(columnWidth).
						setHeaderStyle(headerStyle).build();

						// A second floor of ten units per title character is applied after
						// building. For example, "Status" (6 characters) raises a 50-wide column
						// to 60.
						if(column.getWidth().intValue() < (column.getTitle().length()*10)){
							column.setWidth(column.getTitle().length()*10);
						}						
						

						// Alignment is recorded before setColumnStyle, because that method looks
						// it up by the same title.
						updateColumnAlignment((TableColumn)columnSetobj[idx],((TableColumn)columnSetobj[idx]).getName());
						
						setColumnStyle(column, property);
						addColumn(column);	
					}else{
						_Logger.warn("PropertyDescriptor is null or invalid !!!");
					}
				}
			}
		}catch (Exception ex) {
			_Logger.error(ex.getMessage(), ex);
		}		

		/* 
		 * Add working hyperlink to report display.
		 */				
		if(isMarkupLink){
			DJHyperLink djlink = new DJHyperLink();
			StringExpression expression = new StringExpression(){
				public Object evaluate(Map fields,Map variables,Map parameters)
				{
					try {
						JRBeanCollectionDataSource ds = (JRBeanCollectionDataSource) parameters.get("REPORT_DATA_SOURCE");

						Field currentBeanField = ds.getClass().getDeclaredField("currentBean");
						currentBeanField.setAccessible(true);

						Object obj = currentBeanField.get(ds);
						// A null parameter array asks for the no-argument getLinkName method.
						Method method = obj.getClass().getMethod("getLinkName", null);

						return method.invoke(obj);

					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
					}
					// Any reflection failure prints the stack trace and leaves that row without a
					// link target.
					return null;
				}
			};
			djlink.setExpression(expression);
			getColumn(0).setLink(djlink);
		}
	}
	
	/**
	 * String and Date properties get the plain detail style; all other accepted types (numbers,
	 * Boolean) get the numeric detail style. A title-keyed alignment, if present, then overrides
	 * the style's horizontal alignment.
	 */
	public void setColumnStyle(AbstractColumn column, PropertyDescriptor property){
		Style detailStyle = JasperReportStyle.getDetailStyle();			
		Style numeriDetailStyle = JasperReportStyle.getDetailStyleNumeric();
	
		if(String.class.isAssignableFrom(property.getPropertyType()) 
				|| Date.class.isAssignableFrom(property.getPropertyType())){
			column.setStyle(detailStyle);
		}else{
			column.setStyle(numeriDetailStyle);
		}	
		
		if(columnAllignment != null && columnAllignment.get(column.getTitle())!= null){
			column.getStyle().setHorizontalAlign(columnAllignment.get(column.getTitle()));
		}
	}

	/**
	 * Used for DBEntryDO columns, whose values are all strings, so only the plain detail style
	 * applies.
	 */
	public void setColumnStyle(AbstractColumn column){
		Style detailStyle = JasperReportStyle.getDetailStyle();
		column.setStyle(detailStyle);
		
		if(columnAllignment != null && columnAllignment.get(column.getTitle())!= null){
			column.getStyle().setHorizontalAlign(columnAllignment.get(column.getTitle()));
		}		
	}
	
	public static boolean isValidProperty(PropertyDescriptor property) {
		return !"class".equals(property.getName()) && isValidPropertyClass(property);

	}

	private static boolean isValidPropertyClass(PropertyDescriptor property) {
		
		Class type = property.getPropertyType();
		// Primitive int and double match through Class.toString() ("int", "double"). Other
		// primitives such as long or boolean are rejected, because Number.class.isAssignableFrom
		// is false for primitive classes.
		return	type.toString().equals("int") ||
		type.toString().equals("double") ||
		Number.class.isAssignableFrom(type) || 
		type == String.class || 
		Date.class.isAssignableFrom(type) ||
		type == Boolean.class;
	}

	
	/**
	 * Capitalises the first letter and inserts a space before every later uppercase letter. For
	 * example, "ifIndex" becomes "If Index".
	 */
	private static String getColumnTitle(PropertyDescriptor property) {
		StringBuffer buffer = new StringBuffer();

		String name = property.getName();
		buffer.append(Character.toUpperCase(name.charAt(0)));

		for (int i = 1; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isUpperCase(c)) {
				buffer.append(' ');
			}
			buffer.append(c);
		}

		return buffer.toString();
	}

	/**
	 * Starts at 50 and, for each data object, measures the longest line of the property's string
	 * value at six units per character. The result is 30 for an "Index" title and is capped at
	 * 300.
	 */
	public int getColumnWidth(PropertyDescriptor property) {
		int width = 50;
		for(Object obj : this.dataObjects){				
			try {
				// Null values are skipped. Checked reflection exceptions are printed and the next
				// object is measured.
				if(property.getReadMethod().invoke(obj)!= null){
					String value = property.getReadMethod().invoke(obj).toString();
					if(value != null){
						if(value.contains("<BR/>") || value.contains("\n")){
							if(value.contains("<BR/>")){
								value = value.replace("<BR/>", "\n");
							}
							// When a value holds "<BR/>" markers they are rewritten to newlines
							// and stored back into the bean through its setter when it has one,
							// so measuring widths also changes the report data.
							if(property.getWriteMethod() != null){
								property.getWriteMethod().invoke(obj, value);
							}
							String[] tempStr = value.split("\n");
							for(String str:tempStr){
								str = removeSpecialCharacters(str);
								if(width < (str.length())*6){
									width = (str.toString().length())*6;
								}		
							}
						}else{
							value = removeSpecialCharacters(value);
							if(width < (value.length())*6){
								width = value.toString().length()*6;
							}
						}
					}					
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		
		// The Index override applies regardless of content, because it comes before the cap.
		if(getColumnTitle(property)!= null && getColumnTitle(property).equalsIgnoreCase("Index")){
			width = 30;
		}
		if(width >= 300){//maximum column width
			width = 300;
		}
		
		return width;
	}
	
	
	/**
	 * Removes '.', ':' and lowercase 'i' so narrow characters add nothing, then appends six spaces
	 * (36 width units). Null or blank input is returned unchanged. For example, "up" becomes 8
	 * characters, or 48 units, so the default width of 50 remains.
	 */
	private String removeSpecialCharacters(String str){
		
		if(str != null && str.trim().length() > 0){
			if (str.contains(".")) {
				str = str.replaceAll("\\.", "");
			}
			if (str.contains(":")) {
				str = str.replaceAll(":", "");
			}
			if (str.contains("i")) {
				str = str.replaceAll("i", "");
			}					
			
			str = str.concat("      ");//padding added to the measured width
		}
		
		return str;
	}
	
	
	/**
	 * Column width for a column of a DBEntryDO table, based on its title and cell values.
	 */
	
	public int getColumnWidth(DBEntryDO obj, String columnTitle) {				
		int columnWidth = 50;
		
		// An empty title is looked up as the "Index" column, matching how
		// createColumnHeaderFromProperties binds blank headers.
		if(columnTitle.equalsIgnoreCase("")){
			columnTitle = "Index";
		}
		
		int columnIdx = JasperReportUtil.getColumnIndex(obj, columnTitle);
		DBRowDO[] rows = obj.getRows();
				
		for(int idx = 0; idx < rows.length; idx++){
			// For "Scope", the column index is looked up again for each row through the row-aware
			// overload, instead of reusing the index found from the title alone.
			if(columnTitle.equalsIgnoreCase("Scope")){
				columnIdx = JasperReportUtil.getColumnIndex(obj, columnTitle, idx);
			}
			String value = rows[idx].getEntry()[columnIdx];	

			if(value != null){
				if(value.contains("<BR/>") || value.contains("\n")){
					// Here the newline conversion is local only; unlike the bean-based overload,
					// nothing is written back to the rows.
					value = value.replace("<BR/>", "\n");
					String[] tempStr = value.split("\n");
					for(String str:tempStr){
						str = removeSpecialCharacters(str);
						if(columnWidth < (str.length())*6){
							columnWidth = (str.toString().length())*6;
						}		
					}
				}else{
					value = removeSpecialCharacters(value);
					if(columnWidth < (value.length())*6){
						columnWidth = value.toString().length()*6;
					}
				}
				
			}
		}

		// Index columns are fixed at 30; every other column is at least six units per title
		// character, and the 300 cap then applies.
		if(columnTitle.equalsIgnoreCase("Index")){
			columnWidth = 30;
		}else{ 
			if(columnWidth < (columnTitle.length())*6){
				columnWidth = columnTitle.length()*6;
			}
		}		


		if(columnWidth >= 300){//maximum column width
			columnWidth = 300;
		}
		return columnWidth;
	}

	
	/**
	 * Maps primitive double, int and boolean to their wrapper class names, because column
	 * properties are declared by class name. Any other type's own name is returned.
	 */
	public String getPropertyType(PropertyDescriptor property) {
		if(property.getPropertyType().toString().equals("double")){
			return Double.class.getName();
		}else if (property.getPropertyType().toString().equals("int")){
			return Integer.class.getName();
		}else if (property.getPropertyType().toString().equals("boolean")){
			return Boolean.class.getName();
		}else{
			return property.getPropertyType().getName();
		}
	}
	
	/**
	 * Same mapping as getPropertyType, but returns the Class object instead of its name.
	 */
	public Class getPropertyTypeClass(PropertyDescriptor property) {
		if(property.getPropertyType().toString().equals("double")){
			return Double.class;
		}else if (property.getPropertyType().toString().equals("int")){
			return Integer.class;
		}else if (property.getPropertyType().toString().equals("boolean")){
			return Boolean.class;
		}else{
			return property.getPropertyType();
		}
	}
	

	public String[] getColumnProperties() {
		return columnProperty;
	}

	/**
	 * Replaces the property-name array that createColumnHeaderFromProperties pairs index-by-index
	 * with columnHeader.
	 */
	public void setColumnPropertiesNames(String[] columnPropertiesNames) {
		this.columnProperty = columnPropertiesNames;

	}

	public Collection<ColumnSet> getColumnSets() {
		return columnSets;
	}

	public Collection getDataObjects() {
		return dataObjects;
	}

	public JasperDesign getJasperDesign() {
		return jasperDesign;
	}

	public String getTitle() {
		return title;
	}

	public List<String[]> getChartList() {
		return chartList;
	}

	public List<String[]> getTocList() {
		return tocList;
	}

	public String getAnchorString() {
		return anchorString;
	}	
	
	
	/**
	 * Records an alignment only when anchorString is set. Codes other than 1 and 2 add no entry,
	 * so the column keeps its style's own alignment. The key must equal the column title that
	 * setColumnStyle looks up.
	 */
	public void updateColumnAlignment(TableColumn tableColumn, String key){
		if(anchorString != null){
			// 1 = left, 2 = right
			if(1 == tableColumn.getAlignment()){
				columnAllignment.put(key, HorizontalAlign.LEFT);
			}else if(2 == tableColumn.getAlignment()){
				columnAllignment.put(key, HorizontalAlign.RIGHT);
			}
		}
	}	
}
