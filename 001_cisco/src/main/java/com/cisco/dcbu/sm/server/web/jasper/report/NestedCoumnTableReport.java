/*
 * Builds a JasperReports design for a table whose columns can be grouped under nested headers.
 * getJasperDesign loads a template, registers the shared styles, declares a "TableData" dataset
 * whose fields come from the first data object's bean properties, and adds a detail band holding
 * one table component. The table's columns come from the builder's column sets: sets with a header
 * become column groups, built recursively, and other sets become plain columns. The styles and the
 * nesting depth are kept in fields, so the styles must exist before columns are made and the depth
 * must be known before any header row span is chosen.
 */
package com.cisco.dcbu.sm.server.web.jasper.report;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.sm.common.model.TableColumn;
import com.cisco.dcbu.sm.server.web.report.ColumnSet;

import java.awt.Color;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Date;

import net.sf.jasperreports.components.table.DesignCell;
import net.sf.jasperreports.components.table.StandardColumn;
import net.sf.jasperreports.components.table.StandardColumnGroup;
import net.sf.jasperreports.components.table.StandardTable;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.component.ComponentKey;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignComponentElement;
import net.sf.jasperreports.engine.design.JRDesignConditionalStyle;
import net.sf.jasperreports.engine.design.JRDesignDataset;
import net.sf.jasperreports.engine.design.JRDesignDatasetParameter;
import net.sf.jasperreports.engine.design.JRDesignDatasetRun;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignStaticText;
import net.sf.jasperreports.engine.design.JRDesignStyle;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.FillEnum;
import net.sf.jasperreports.engine.type.HorizontalAlignEnum;
import net.sf.jasperreports.engine.type.LineStyleEnum;
import net.sf.jasperreports.engine.type.ModeEnum;
import net.sf.jasperreports.engine.type.PositionTypeEnum;
import net.sf.jasperreports.engine.type.RotationEnum;
import net.sf.jasperreports.engine.type.ScaleImageEnum;
import net.sf.jasperreports.engine.type.SplitTypeEnum;
import net.sf.jasperreports.engine.type.VerticalAlignEnum;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

/**
 * Each instance reads its columns, data objects, title and alignments from one JasperReportBuilder
 * and writes into the design it loads in getJasperDesign.
 */
public class NestedCoumnTableReport {
    private static Logger _Logger = Logger.getLogger("fms");

    private JasperReportBuilder tableReportBuilder;
    /**
     * Set by createStyles and reused by every header cell, so it must be filled before createTable
     * runs.
     */
    private JRDesignStyle columnHeaderStyle;
    private JRDesignStyle columnTitleStyle;
    /**
     * Left-aligned detail style, chosen for String and Date properties or an explicit LEFT
     * alignment.
     */
    private JRDesignStyle tableDetailStyle;
    /**
     * Right-aligned detail style, chosen for all other property types or an explicit RIGHT
     * alignment.
     */
    private JRDesignStyle tableDetailStyleNumeric;
    private JRDesignStyle subReportTitleStyle;
    private JasperDesign jasperDesign;
    /**
     * The table built by createTable; addNestedColumn adds top-level groups to it directly.
     */
    private StandardTable tableComponent;
    /**
     * Number of header rows taken by the deepest nested group; it starts at 1 and
     * updateNestedColumnDepth only ever raises it.
     */
    private int nestedColumnDepth = 1;

    public NestedCoumnTableReport(JasperReportBuilder tableReportBuilder) {
        this.tableReportBuilder = tableReportBuilder;
    }

    /**
     * The steps run in a fixed order: createStyles fills the style fields that createDetailBand's
     * columns use, and the dataset is declared before the table that runs it.
     */
    public JasperDesign getJasperDesign() throws JRException {
        jasperDesign = new JasperDesign();

        // The template load replaces the empty design made on the line above, so everything later
        // is added on top of the template's contents.
        jasperDesign = JRXmlLoader.load(JasperReportUtil.getFullPath("/conf/template.jrxml"));
        createStyles();
        createSubDataSet();
        createDetailBand();

        return jasperDesign;
    }

    /**
     * Besides the styles, this sets the report name, margins, scriptlet class and pagination on
     * the loaded design.
     */
    private void createStyles() throws JRException {
        jasperDesign.setName("DCNM Table Report");
        jasperDesign.setProperty("net.sf.jasperreports.awt.ignore.missing.font", "true");

        jasperDesign.setLeftMargin(JasperReportStyle.MARGIN);
        jasperDesign.setRightMargin(JasperReportStyle.MARGIN);
        jasperDesign.setTopMargin(JasperReportStyle.MARGIN);
        jasperDesign.setBottomMargin(0);
        // With pagination ignored the whole table is laid out as one long page.
        jasperDesign.setIgnorePagination(true);
        jasperDesign.setScriptletClass("com.cisco.dcbu.sm.server.web.jasper.report.Scriptlet");

        columnHeaderStyle = new JRDesignStyle();
        columnHeaderStyle.setName("ColumnHeader_Style");
        columnHeaderStyle.setMode(ModeEnum.OPAQUE);
        columnHeaderStyle.setBackcolor(new Color(12632256));
        columnHeaderStyle.getLineBox().getPen().setLineStyle(LineStyleEnum.SOLID);
        columnHeaderStyle.getLineBox().getPen().setLineWidth(0.5f);

        columnHeaderStyle.getLineBox().getTopPen().setLineWidth(2f);
        columnHeaderStyle.getLineBox().getTopPen().setLineStyle(LineStyleEnum.SOLID);

        columnHeaderStyle.getLineBox().getBottomPen().setLineWidth(2f);
        columnHeaderStyle.getLineBox().getBottomPen().setLineStyle(LineStyleEnum.SOLID);

        columnHeaderStyle.getLineBox().getPen().setLineColor(new Color(0));
        jasperDesign.addStyle(columnHeaderStyle);

        JRDesignStyle tableFooterStyle = new JRDesignStyle();
        tableFooterStyle.setName("TableFooter");
        tableFooterStyle.setMode(ModeEnum.OPAQUE);
        tableFooterStyle.setBackcolor(new Color(12632256));
        jasperDesign.addStyle(tableFooterStyle);

        tableDetailStyle = new JRDesignStyle();
        tableDetailStyle.setName("TableDetail_Style");
        tableDetailStyle.setMode(ModeEnum.TRANSPARENT);
        tableDetailStyle.setBackcolor(new Color(16777215));
        tableDetailStyle.setForecolor(new Color(0));
        tableDetailStyle.setVerticalAlignment(VerticalAlignEnum.MIDDLE);
        tableDetailStyle.setHorizontalAlignment(HorizontalAlignEnum.LEFT);
        tableDetailStyle.getLineBox().setPadding(2);
        tableDetailStyle.setBlankWhenNull(true);
        tableDetailStyle.setRotation(RotationEnum.NONE);
        tableDetailStyle.setFontName("Arial");
        tableDetailStyle.setFontSize(12);
        tableDetailStyle.setBold(false);
        tableDetailStyle.setItalic(false);
        tableDetailStyle.setUnderline(false);
        tableDetailStyle.setPdfEmbedded(false);
        tableDetailStyle.setScaleImage(ScaleImageEnum.CLIP);
        tableDetailStyle.setFill(FillEnum.SOLID);
        tableDetailStyle.setRadius(0);

        // Both detail styles share this condition: rows with an even REPORT_COUNT get an opaque
        // background, and odd rows stay transparent, giving alternating row shading.
        JRDesignConditionalStyle conditionalStyle = new JRDesignConditionalStyle();
        conditionalStyle.setMode(ModeEnum.OPAQUE);
        conditionalStyle.setBackcolor(new Color(12632256));
        JRDesignExpression expression = new JRDesignExpression();
        expression.setValueClass(Boolean.class);
        expression.setText("new java.lang.Boolean(((Number)$V{REPORT_COUNT}).doubleValue() % 2 == 0)");
        conditionalStyle.setConditionExpression(expression);

        tableDetailStyle.addConditionalStyle(conditionalStyle);
        jasperDesign.addStyle(tableDetailStyle);

        tableDetailStyleNumeric = new JRDesignStyle();
        tableDetailStyleNumeric.setName("TableDetail_Style_Numeric");
        tableDetailStyleNumeric.setMode(ModeEnum.TRANSPARENT);
        tableDetailStyleNumeric.setBackcolor(new Color(16777215));
        tableDetailStyleNumeric.setForecolor(new Color(0));
        tableDetailStyleNumeric.setVerticalAlignment(VerticalAlignEnum.MIDDLE);
        tableDetailStyleNumeric.setHorizontalAlignment(HorizontalAlignEnum.RIGHT);
        tableDetailStyleNumeric.getLineBox().setPadding(2);
        tableDetailStyleNumeric.setBlankWhenNull(true);
        tableDetailStyleNumeric.setRotation(RotationEnum.NONE);
        tableDetailStyleNumeric.setFontName("Arial");
        tableDetailStyleNumeric.setFontSize(12);
        tableDetailStyleNumeric.setBold(false);
        tableDetailStyleNumeric.setItalic(false);
        tableDetailStyleNumeric.setUnderline(false);
        tableDetailStyleNumeric.setPdfEmbedded(false);
        tableDetailStyleNumeric.setScaleImage(ScaleImageEnum.CLIP);
        tableDetailStyleNumeric.setFill(FillEnum.SOLID);
        tableDetailStyleNumeric.setRadius(0);

        tableDetailStyleNumeric.addConditionalStyle(conditionalStyle);
        jasperDesign.addStyle(tableDetailStyleNumeric);

        // Title style for header cells; both plain column headers and group headers use it.
        columnTitleStyle = new JRDesignStyle();
        columnTitleStyle.setName("ColumnDetail_Style");
        columnTitleStyle.setMode(ModeEnum.OPAQUE);
        columnTitleStyle.setBackcolor(new Color(12632256));
        columnTitleStyle.setForecolor(new Color(255));
        columnTitleStyle.setVerticalAlignment(VerticalAlignEnum.MIDDLE);
        columnTitleStyle.setHorizontalAlignment(HorizontalAlignEnum.LEFT);
        columnTitleStyle.setBlankWhenNull(true);
        columnTitleStyle.setRotation(RotationEnum.NONE);
        columnTitleStyle.setFontName("Arial");
        columnTitleStyle.setFontSize(12);
        columnTitleStyle.setBold(false);
        columnTitleStyle.setItalic(false);
        columnTitleStyle.setUnderline(false);
        columnTitleStyle.setPdfEmbedded(false);
        columnTitleStyle.setFill(FillEnum.SOLID);
        columnTitleStyle.setRadius(0);
        jasperDesign.addStyle(columnTitleStyle);

        subReportTitleStyle = new JRDesignStyle();
        subReportTitleStyle.setName("SubReportTitle_Style");
        subReportTitleStyle.setFontName("Arial");
        subReportTitleStyle.setFontSize(16);
        subReportTitleStyle.setBold(true);
        subReportTitleStyle.setVerticalAlignment(VerticalAlignEnum.MIDDLE);
        subReportTitleStyle.setHorizontalAlignment(HorizontalAlignEnum.LEFT);
        jasperDesign.addStyle(subReportTitleStyle);
    }

    /**
     * Declares the "TableData" dataset that the table component runs, with one field per usable
     * property of the first data object.
     */
    private void createSubDataSet() {
        if (_Logger.isTraceEnabled()) {
            _Logger.error("NetstedColumnTableReport -> createSubDataSet()");
        }
        try {

            JRDesignField field = null;
            JRDesignDataset dataset = new JRDesignDataset(false);
            dataset.setName("TableData");

            // The array is sized by the column sets so that updateColumnProperty can fill one slot
            // per column.
            int size = JasperReportUtil.getColumnSetsSize(tableReportBuilder.getColumnSets(), 0);

            // With no data objects, the "TableData" dataset is declared without fields.
            if (tableReportBuilder.getDataObjects() == null || tableReportBuilder.getDataObjects().size() < 1) {
                jasperDesign.addDataset(dataset);
                return;
            }
            // Only the first data object is inspected, so every object in the collection must
            // expose the same properties.
            Object dataObj = tableReportBuilder.getDataObjects().toArray()[0];

            PropertyDescriptor[] properties = new PropertyDescriptor[size];
            JasperReportUtil.updateColumnProperty(tableReportBuilder.getColumnSets(), properties, dataObj);

            for (int i = 0; i < properties.length; i++) {
                PropertyDescriptor property = properties[i];

                // Slots left empty, or holding a property that the builder rejects, get no field.
                if (property == null || !TableReportBuilder.isValidProperty(property))
                    continue;

                field = new JRDesignField();
                // The field name is the bean property name, which createColumn later references as
                // $F{property}.
                field.setName(property.getName());
                field.setValueClass(tableReportBuilder.getPropertyTypeClass(property));
                dataset.addField(field);
            }

            jasperDesign.addDataset(dataset);
        } catch (JRException e) {
            _Logger.error("Unable to create SubDatatSet " + e.getMessage(), e);
        }
    }

    /**
     * Puts the builder's title in a page-header band; the title is set as a quoted string literal
     * in the expression.
     */
    private void createPageHeader() {
        JRDesignBand band = new JRDesignBand();
        band.setHeight(30);

        JRDesignTextField textField = new JRDesignTextField();

        textField.setStretchWithOverflow(true);
        textField.setHeight(30);
        textField.setWidth(575);
        textField.setRemoveLineWhenBlank(true);
        textField.setStyle(subReportTitleStyle);
        textField.setPositionType(PositionTypeEnum.FLOAT);

        JRDesignExpression exp = new JRDesignExpression();
        exp.setValueClass(String.class);
        exp.setText("\"" + tableReportBuilder.getTitle() + "\"");
        textField.setExpression(exp);

        // An anchor name is only set when the builder has an anchor string.
        if (tableReportBuilder.getAnchorString() != null) {
            JRDesignExpression anchDesignExpression = new JRDesignExpression();
            anchDesignExpression.setValueClass(String.class);
            anchDesignExpression.setText("\"" + tableReportBuilder.getAnchorString() + "\"");
            textField.setAnchorNameExpression(anchDesignExpression);
        }

        band.addElement(textField);

        jasperDesign.setPageHeader(band);
    }

    /**
     * Wraps the table from createTable in a component element inside one detail band, appended to
     * the design's detail section.
     */
    private void createDetailBand() throws JRException {
        JRDesignBand band = new JRDesignBand();
        band.setHeight(40);
        // PREVENT keeps the band from being split across pages.
        band.setSplitType(SplitTypeEnum.PREVENT);

        JRDesignComponentElement componentElement = new JRDesignComponentElement();

        componentElement.setWidth(555);

        componentElement.setPositionType(PositionTypeEnum.FLOAT);

        StandardTable table = createTable();
        componentElement.setComponent(table);
        // The namespace, prefix "c" and name "table" tell JasperReports that this element is a
        // table component.
        componentElement.setComponentKey(new ComponentKey("http://jasperreports.sourceforge.net/jasperreports/components", "c",
                "table"));

        band.addElement(componentElement);
        ((JRDesignSection) jasperDesign.getDetailSection()).addBand(band);
    }

    /**
     * Adds a title text field to the given band, using the same quoted-title expression as the
     * page header.
     */
    private void addSubReportTitle(JRDesignBand titleBand) {
        JRDesignTextField textField = new JRDesignTextField();
        textField.setStretchWithOverflow(true);
        textField.setWidth(500);
        textField.setStyle(subReportTitleStyle);
        textField.setPositionType(PositionTypeEnum.FLOAT);

        JRDesignExpression exp = new JRDesignExpression();
        exp.setValueClass(String.class);
        exp.setText("\"" + tableReportBuilder.getTitle() + "\"");
        textField.setExpression(exp);

        titleBand.addElement(textField);
    }

    /**
     * Feeds the table from the main report's REPORT_DATA_SOURCE parameter. It then adds one column
     * group per column set that has a header, and plain columns for every other set.
     */
    private StandardTable createTable() throws JRException {
        tableComponent = new StandardTable();

        JRDesignDatasetRun datasetRun = new JRDesignDatasetRun();
        datasetRun.setDatasetName("TableData");
        JRDesignDatasetParameter datasetParameter = new JRDesignDatasetParameter();
        datasetParameter.setName("REPORT_DATA_SOURCE");
        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("$P{REPORT_DATA_SOURCE}");
        exp.setValueClass(JRBeanCollectionDataSource.class);
        datasetParameter.setExpression(exp);
        datasetRun.setDataSourceExpression(exp);
        tableComponent.setDatasetRun(datasetRun);

        // The depth must be known before any column is made, because it fixes how many header rows
        // each header cell spans.
        updateNestedColumnDepth(tableReportBuilder.getColumnSets());
        for (ColumnSet columnSet : tableReportBuilder.getColumnSets()) {
            if (columnSet.getHeader() != null) {// Has nested list of columns
                addNestedColumn(columnSet, null, nestedColumnDepth);
                continue;
            }

            // Plain columns span every group header row plus the title row. For example, with a
            // depth of 2 their header spans 3 rows and is 60 pixels tall, which matches a group's
            // 20-pixel header above its 40-pixel columns.
            StandardColumn[] stdColumns = createStdColumns(columnSet, false, nestedColumnDepth + 1/* Plus title Row */);

            for (int idx = 0; idx < stdColumns.length; idx++) {
                // Entries that are not TableColumn, or that failed to build, are left null and
                // skipped.
                if (stdColumns[idx] != null)
                    tableComponent.addColumn(stdColumns[idx]);
            }

        }

        return tableComponent;
    }

    /**
     * Raises nestedColumnDepth to the largest depth found among the top-level sets that have a
     * header.
     */
    private void updateNestedColumnDepth(Collection<ColumnSet> columnSetCol) {
        for (ColumnSet columnSet : columnSetCol) {
            if (columnSet.getHeader() != null) {// Has nested list of columns
                int depth = getColumnDepth(columnSet, 1);
                if (nestedColumnDepth < depth) {
                    nestedColumnDepth = depth;
                }

            }
        }

    }

    /**
     * Starts from the given depth and passes the current value plus one into each child set that
     * has its own header. A chain of three headed sets, one inside the next, gives 3.
     */
    private int getColumnDepth(ColumnSet columnSet, int depth) {
        for (Object obj : columnSet.getColumnSet()) {
            if (obj instanceof ColumnSet) {
                if (((ColumnSet) obj).getHeader() != null) { // has nested list of columns
                    depth = getColumnDepth((ColumnSet) obj, depth + 1);
                }
            }
        }

        return depth;
    }

    /**
     * The set's own columns span rowSpan rows beneath a 20-pixel group header. Nested headed sets
     * are built with rowSpan - 1, so each level down adds one header row and loses one span row,
     * keeping the total height equal at every level.
     */
    private void addNestedColumn(ColumnSet columnSet, StandardColumnGroup parentColumn, int rowSpan) {
        StandardColumn[] stdColumns = createStdColumns(columnSet, true, rowSpan);

        // The group starts as wide as its own columns; child groups widen it below.
        int groupColumnWidth = getGroupColumnWidth(stdColumns);
        if (_Logger.isTraceEnabled()) {
            _Logger.info("group column Name ->>> " + columnSet.getHeader());
            _Logger.info("group column Name ->>> " + groupColumnWidth);
        }

        // create column group
        StandardColumnGroup columnGroup = new StandardColumnGroup();
        columnGroup.setWidth(groupColumnWidth);

        // create column group header
        DesignCell cell = new DesignCell();
        cell.setStyle(columnHeaderStyle);
        cell.setHeight(20);

        JRDesignStaticText text = new JRDesignStaticText();
        text.setStyle(columnTitleStyle); // Style to represent Nested table Column
        text.setText(columnSet.getHeader());
        text.setX(0);
        text.setY(0);
        text.setWidth(groupColumnWidth);
        text.setHeight(20);
        text.setVerticalAlignment(VerticalAlignEnum.MIDDLE);
        text.setFontSize(12);
        text.setBold(false);
        cell.addElement(text);

        columnGroup.setColumnHeader(cell);

        // addColumns to the columnGroup
        for (int idx = 0; idx < stdColumns.length; idx++) {
            if (stdColumns[idx] != null)
                columnGroup.addColumn(stdColumns[idx]);
        }

        // Child groups are built after this group's own columns, so they appear to the right of
        // them inside the group.
        for (Object obj : columnSet.getColumnSet()) {

            if (obj instanceof ColumnSet) {
                if (((ColumnSet) obj).getHeader() != null) { // has nested list of columns
                    addNestedColumn((ColumnSet) obj, columnGroup, rowSpan - 1);
                }
            }
        }

        // Top-level groups go straight into the table. A child group instead adds its width to the
        // parent and stretches the parent's header text, element 0, to the new width.
        if (parentColumn == null) {
            tableComponent.addColumn(columnGroup);
        } else {
            // change the colspan width of the parent group
            parentColumn.setWidth(parentColumn.getWidth() + columnGroup.getWidth());
            parentColumn.getColumnHeader().getElements()[0].setWidth(parentColumn.getWidth());
            parentColumn.addColumn(columnGroup);
        }
    }

    /**
     * Sums the widths of the non-null columns. An array of nulls gives 0, which makes an empty
     * group.
     */
    private int getGroupColumnWidth(StandardColumn[] columns) {
        int groupColumnWidth = 0;
        for (int idx = 0; idx < columns.length; idx++) {
            if (columns[idx] != null)
                groupColumnWidth += columns[idx].getWidth();
        }
        return groupColumnWidth;
    }

    /**
     * Returns an array with one slot per entry in the set, in the same order. Only TableColumn
     * entries get a column; other slots stay null.
     */
    private StandardColumn[] createStdColumns(ColumnSet columnSet, boolean nestedColumn, int rowSpan) {
        Object[] columnSetobj = columnSet.getColumnSet().toArray();
        StandardColumn[] columns = new StandardColumn[columnSetobj.length];

        // With no data objects, no property can be looked up, so every slot is returned as null.
        if (tableReportBuilder.getDataObjects() == null || tableReportBuilder.getDataObjects().size() < 1)
            return columns;
        Object obj = tableReportBuilder.getDataObjects().toArray()[0];

        for (int idx = 0; idx < columnSetobj.length; idx++) {
            try {
                if (!(columnSetobj[idx] instanceof TableColumn))
                    continue;

                // The property is resolved against the first data object; a reflection failure is
                // logged and that column's slot stays null.
                PropertyDescriptor propertyDesc = PropertyUtils.getPropertyDescriptor(obj,
                        ((TableColumn) columnSetobj[idx]).getProperty());
                String columnName = ((TableColumn) columnSetobj[idx]).getName();
                String columnAttribute = ((TableColumn) columnSetobj[idx]).getProperty();
                Class valueClass = tableReportBuilder.getPropertyTypeClass(propertyDesc);

                int width = tableReportBuilder.getColumnWidth(propertyDesc);
                // The width is raised to at least 6 pixels per title character. For example,
                // "Status" has 6 characters, so it gets at least 36.
                if (width < columnName.length() * 6)
                    width = columnName.length() * 6;

                if (_Logger.isTraceEnabled()) {
                    _Logger.info("Column Name ->>>> " + columnName);
                    _Logger.info("Column Attribute ->>>> " + columnAttribute);
                    _Logger.info("Column Type ->>>> " + propertyDesc.getPropertyType());
                    _Logger.info("Column Width ->>>> " + width);
                }

                // Lets the builder record this column's alignment under its name before
                // setColumnAllignment reads it back.
                tableReportBuilder.updateColumnAlignment((TableColumn) columnSetobj[idx], columnName);
                StandardColumn column = createColumn(columnName, columnAttribute, valueClass, width, nestedColumn, rowSpan,
                        propertyDesc);

                columns[idx] = column;
            } catch (IllegalAccessException e) {
                _Logger.error("Unable to create Colmn... ", e);
            } catch (InvocationTargetException e) {
                _Logger.error("Unable to create Colmn... ", e);
            } catch (NoSuchMethodException e) {
                _Logger.error("Unable to create Colmn... ", e);
            }
        }

        return columns;
    }

    /**
     * Builds one column: a header cell spanning rowSpan rows at 20 pixels each, over a 20-pixel
     * detail cell that prints the bean field named by attribute.
     */
    private StandardColumn createColumn(String name, String attribute, Class valueClass, int width, boolean nestedColumn,
            int rowSpan, PropertyDescriptor propertyDesc) {

        // Titles containing a dot get 6 extra pixels on top of the width already chosen.
        if (name.contains(".")) {
            width = width + 6;
        }

        StandardColumn column = new StandardColumn();
        column.setWidth(width);
        DesignCell cell = new DesignCell();

        cell.setStyle(columnHeaderStyle);
        // The cell height and the text height both scale with rowSpan, so a span of 3 gives 60
        // pixels.
        cell.setHeight(20 * rowSpan);
        cell.setRowSpan(rowSpan);
        JRDesignStaticText text = new JRDesignStaticText();
        text.setStyle(columnTitleStyle);

        text.setText(name);
        text.setX(0);
        text.setY(0);
        text.setWidth(width);
        text.setHeight(20 * rowSpan);
        text.setVerticalAlignment(VerticalAlignEnum.MIDDLE);
        cell.addElement(text);
        column.setColumnHeader(cell);

        DesignCell detailCell = new DesignCell();
        detailCell.setHeight(20);

        // Left, bottom and right borders draw the grid lines; there is no top pen here.
        detailCell.getLineBox().getLeftPen().setLineWidth(0.5f);
        detailCell.getLineBox().getBottomPen().setLineWidth(0.5f);
        detailCell.getLineBox().getRightPen().setLineWidth(0.5f);

        JRDesignTextField detailTextField = new JRDesignTextField();

        setColumnAllignment(name, detailTextField, propertyDesc);
        detailTextField.setBlankWhenNull(true);
        detailTextField.setX(0);
        detailTextField.setY(0);
        detailTextField.setPositionType(PositionTypeEnum.FLOAT);
        detailTextField.setWidth(width);
        detailTextField.setHeight(20);

        // Stretching is only turned on for columns that are not inside a group.
        if (!nestedColumn) // We will set the stretch overflow only for top level tables
            detailTextField.setStretchWithOverflow(true);

        JRDesignExpression exp = new JRDesignExpression();
        exp.setValueClass(valueClass);
        // The attribute must match a field declared by createSubDataSet, which uses the same
        // property names.
        exp.setText("$F{" + attribute + "}");
        detailTextField.setExpression(exp);

        detailCell.addElement(detailTextField);
        column.setDetailCell(detailCell);
        return column;
    }

    /**
     * The style is first chosen from the property type, then replaced by the builder's explicit
     * alignment for this title when that alignment is LEFT or RIGHT. Any other recorded value
     * keeps the choice based on type.
     */
    private void setColumnAllignment(String columnTitle, JRDesignTextField detailTextField, PropertyDescriptor property) {

        if (String.class.isAssignableFrom(property.getPropertyType()) || Date.class.isAssignableFrom(property.getPropertyType())) {
            detailTextField.setStyle(tableDetailStyle);
        }

        else {
            detailTextField.setStyle(tableDetailStyleNumeric);
        }

        if (tableReportBuilder.columnAllignment != null && tableReportBuilder.columnAllignment.get(columnTitle) != null) {
            if (HorizontalAlign.LEFT == tableReportBuilder.columnAllignment.get(columnTitle)) {
                detailTextField.setStyle(tableDetailStyle);
            } else if (HorizontalAlign.RIGHT == tableReportBuilder.columnAllignment.get(columnTitle)) {
                detailTextField.setStyle(tableDetailStyleNumeric);
            }
        }
    }

}
