package com.cisco.dcbu.lib.ui.table;

import com.cisco.dcbu.lib.ui.PrintUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.StringUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * The table component.
 * <p/>
 * Supports copy, paste, undo, export to file and printing.
 */
public class KTable extends JTable implements ActionListener {

    /**
     * Read once when the class loads, so later look-and-feel changes do not reach it.
     */
    public static final Color _BgColor = (Color) UIManager.getDefaults().get("Label.background");

    /**
     * The page margin in pixels.
     */
    static final int PAGE_MARGIN = 20;

    /**
     * The header column height.
     */
    public static final int HEADER_COL_HEIGHT = 18;

    /**
     * The menu items for the popup menu.
     */
    static final String _MenuItems[] = {"Export to File...", "Print Table..."};

    /**
     * The maximum ratio of the table height to the screen: 0.6 means that the table cannot be taller than 60% of the screen.
     */
    static double _MaxScreenRatioHeight = 0.6;

    /**
     * The shared combo renderer.
     */
    static ComboRenderer _ComboRenderer;

    /* Extra width in pixels added to columns for the header. */
    protected static int _HeaderColMargin = -1;

    /**
     * Set to export XML.
     */
    public static boolean _ExportAsXML;

    /**
     * Right-click popup menu.
     */
    protected JPopupMenu _popup;

    /**
     * The sortability flag.
     */
    protected boolean _isSortable;

    private int[] _colPages;

    private int _colPageCount;

    /**
     * Keeps rowSelection the same during model change
     */
    private boolean _preserveSelection;

    private boolean _multiRow;

    /**
     * Create a table with the specified model.
     */
    public KTable(TableModel dataModel) {
        // Undo, paste, deletion and most sizing methods cast the model to KTableModel, so other
        // models fail there.
        super(dataModel);

        setBackground(_BgColor);
        setGridColor(Color.gray);

        //
        // Left-justify and bottom-align the header text.
        //
        TableCellRenderer headerRenderer = getTableHeader().getDefaultRenderer();
        ((JLabel) headerRenderer).setHorizontalAlignment(SwingConstants.LEFT);
        ((JLabel) headerRenderer).setVerticalAlignment(SwingConstants.BOTTOM);

        // Computed once per class from the header renderer's preferred width for empty text, so it
        // holds only the renderer's padding; every later table reuses the first table's value.
        if (_HeaderColMargin == -1) {
            Component comp = headerRenderer.getTableCellRendererComponent(this, "", false, false, 0, 0);
            _HeaderColMargin = (int) comp.getPreferredSize().getWidth();
        }

        //
        // Render Boolean cells with the change-aware renderer.
        //
        setDefaultRenderer(Boolean.class, new ChangedBooleanCellRenderer());

        registerKeys();

        setRowHeight(calcRowHeight());
    }

    /**
     * @return the row height, at least the font height plus 2 pixels.
     */
    private int calcRowHeight() {
        int rowHeight = getRowHeight();
        int h = getFontMetrics(getFont()).getHeight() + 2;

        // Keeps rows at least as tall as the font height plus 2, so a 15-pixel font line gives at
        // least 17.
        if (rowHeight < h) rowHeight = h;
        return rowHeight;
    }

    /**
     * Create a table with the specified model, optionally with multi-line cells.
     */
    public KTable(TableModel dataModel, boolean multiRow) {
        this(dataModel);
        // Set after the delegated constructor has run, so that constructor always sees false.
        this._multiRow = multiRow;
        if (multiRow) {
            setDefaultRenderer(ArrayList.class, new MultiLineTableCellRenderer());
        }
    }

    public void registerKeys() {
        //
        // Copy.
        //
        registerKeyboardAction(
                this, "C",
                KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK),
                JComponent.WHEN_FOCUSED);

        //
        // Paste.
        //
        registerKeyboardAction(
                this, "V",
                KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK),
                JComponent.WHEN_FOCUSED);

        //
        // Undo.
        //
        registerKeyboardAction(
                this, "Z",
                KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK),
                JComponent.WHEN_FOCUSED);
    }

    /**
     * Add the pop-up menu
     */
    public void addPopupMenu() {
        // Both press and release are checked because platforms differ on which one is the popup
        // trigger.
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent me) {
                checkPopup(me);
            }

            public void mouseReleased(MouseEvent me) {
                checkPopup(me);
            }
        });
    }

    /**
     * Clears the selected editable cells when Delete or Backspace is pressed and no editor is active.
     */
    @Override
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {

        // Only bindings for the focused table with auto-start editing enabled are handled here;
        // everything else goes to JTable unchanged.
        if (condition != JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT || !isFocusOwner() || (Boolean.FALSE.equals((Boolean) getClientProperty("JTable.autoStartsEdit")))) {
            return super.processKeyBinding(ks, e, condition, pressed);
        }

        Component editorComponent = getEditorComponent();

        // An active editor receives the key itself.
        if (editorComponent != null) {    //and let our Editor take care of the Event
            return super.processKeyBinding(ks, e, condition, pressed);
        }

        // Only key presses go further; typed and released events return false without reaching
        // JTable.
        if (e == null || e.getID() != KeyEvent.KEY_PRESSED) {
            return false;
        }

        int code = e.getKeyCode();

        if (code == KeyEvent.VK_DELETE || code == KeyEvent.VK_BACK_SPACE) {
            getSelectionModel();
            int[] rows = getSelectedRows();
            int[] columns = getSelectedColumns();
            if (rows != null && rows.length > 0 && columns != null && columns.length > 0) {
                for (int i = 0; i < rows.length; i++) {
                    for (int j = 0; j < columns.length; j++) {
                        if (isCellEditable(rows[i], columns[j])) {
                            // A failure on one cell is dropped so the remaining selected cells are
                            // still cleared.
                            try {
                                Class c = getColumnClass(columns[j]);
                                int modelcol = convertColumnIndexToModel(columns[j]);
                                // String columns are cleared to an empty string, all others to
                                // null.
                                if (c.equals("".getClass()))
                                    getModel().setValueAt("", rows[i], modelcol);
                                else
                                    getModel().setValueAt(null, rows[i], modelcol);
                                ((KTableModel) getModel()).fireTableCellUpdated(rows[i], columns[j]);
                            }
                            catch (Exception ex) {
                            }
                        }

                    }
                }
            }
            // Returns false even after clearing, so the key counts as unconsumed.
            return false;
        }
        return super.processKeyBinding(ks, e, condition, pressed);
    }

    /**
     * Trigger a popup menu.
     */
    protected void checkPopup(MouseEvent me) {
        try {
            //
            // If we got a popup trigger, display the popup menu and consume the event.
            //
            if (me.isPopupTrigger()) {
                // Built on the first trigger and reused afterwards.
                if (_popup == null) {
                    buildPopupMenu();
                }

                //
                // Override setPopupContext() to prepare the popup.
                //
                setPopupContext();

                _popup.show(this, me.getX(), me.getY());
                // Consuming the trigger keeps other mouse listeners from acting on it.
                me.consume();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Build the popup menu with the menu items.
     */
    protected void buildPopupMenu() {
        _popup = new JPopupMenu();
        for (int i = 0; i < _MenuItems.length; i++) {
            // Each item's label doubles as its action command, which actionPerformed dispatches on
            // by first character.
            _popup.add(Util.createMenuItem(_MenuItems[i], _MenuItems[i], this));
        }
    }

    /**
     * @return a new KTableColumnModel.
     */
    protected TableColumnModel createDefaultColumnModel() {
        // JTable's constructor calls this before KTable's fields are set, so it must not read
        // instance state.
        return new KTableColumnModel();
    }


    /**
     * Override if you wish to do something special prior to showing the popup menu.
     */
    protected void setPopupContext() { /* do nothing */ }

    /**
     * Handle the copy, export, print, paste and undo commands.
     */
    public void actionPerformed(ActionEvent e) {
        // The action command's first letter picks the action. Keyboard bindings send "C", "V" and
        // "Z", and menu items send their label, so "Export to File..." maps to 'E' and "Print
        // Table..." to 'P'. A new menu label needs a distinct first letter. Unknown letters are
        // ignored, and an empty command throws.
        switch (e.getActionCommand().charAt(0)) {
            case 'C':
                copy();
                break;

            case 'E':
                String fName = Util.getFileName(Util.getFrameAncestor(this), "*.txt", 1);
                // A null name means no file was chosen, so nothing is written.
                if (fName != null) {
                    export(fName);
                }
                break;

            case 'P':
                try {
                    print("job");
                } catch (PrinterException ex) {
                    Util.errorMessage(this, ex);
                }
                break;

            case 'V':
                paste();
                break;

            case 'Z':
                ((KTableModel) getModel()).undo();
                break;
        }
    }

    /**
     * Get the cell string value.
     */
    protected String getCellString(TableModel model, int row, int col) {
        Object o = model.getValueAt(row, col);
        return (o != null) ? o.toString() : null;
    }

    /**
     * Escape XML markup characters; null gives empty text.
     */
    private static String escapeXml(String text) {
        if (text == null) {
            return "";
        }
        // Ampersands are replaced first so the entities added for angle brackets are not escaped
        // twice: "a<b&c" becomes "a&lt;b&amp;c".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Export the table contents to a file.
     */
    public void export(String fName) {
        File file = new File(fName);
        PrintWriter os = null;
        try {
            // PrintWriter does not throw on write errors, so the catch only sees a failure to open
            // the file. An existing file is overwritten.
            os = new PrintWriter(new FileOutputStream(file));
            TableModel model = getModel();
            String[] cols = null;
            String title = null;

            if (_ExportAsXML) {

                //
                // Remove restricted characters from column names.
                //
                os.println("<?xml version=\"1.0\"?>");
                // The root element is named after the file name as given.
                title = file.getName();
                os.println("<" + title + ">");
                cols = new String[getColumnCount()];
                for (int i = 0; i < cols.length; i++) {
                    // Characters other than letters and digits become underscores so the name can
                    // serve as an element name: "Port (A)" becomes "Port__A_".
                    char[] c = model.getColumnName(convertColumnIndexToModel(i)).toCharArray();
                    for (int j = 0; j < c.length; j++) {
                        if (!Character.isLetterOrDigit(c[j])) {
                            c[j] = '_';
                        }
                    }
                    cols[i] = new String(c);
                }
            } else {
                //
                // Export the headers.
                //
                if (model instanceof KTableModel) {
                    KTableModel ktModel = (KTableModel) model;
                    for (int i = 0; i < getColumnCount(); i++) {
                        // Every header and cell is followed by a tab, including the last one on
                        // the line.
                        os.print(ktModel.getColumnNameWithoutHtml(convertColumnIndexToModel(i)) + "\t");
                    }
                } else {
                    for (int i = 0; i < getColumnCount(); i++) {
                        os.print(model.getColumnName(convertColumnIndexToModel(i)) + "\t");
                    }
                }
                os.println();
            }

            //
            // Export the body.
            //
            if (_ExportAsXML) {
                for (int r = 0; r < model.getRowCount(); r++) {
                    os.println(" <row>");
                    for (int c = 0; c < getColumnCount(); c++) {
                        String cellText = getCellString(model, r, convertColumnIndexToModel(c));
                        os.println("  <" + cols[c] + ">" + escapeXml(cellText) + "</" + cols[c] + ">");
                    }
                    os.println(" </row>");
                }
                os.println("</" + title + ">");
            } else {
                // Rows are written in model order and columns in view order.
                for (int r = 0; r < model.getRowCount(); r++) {
                    for (int c = 0; c < getColumnCount(); c++) {
                        String cellText = getCellString(model, r, convertColumnIndexToModel(c));
                        // Empty and null cells are written as a single space so each field between
                        // tabs has content.
                        if (cellText == null || cellText.length() == 0) {
                            cellText = " ";
                        }
                        os.print(cellText + "\t");
                    }
                    os.println();
                }
            }
        }
        catch (IOException ex) {
            Util.errorMessage(this, ex);
        }
        finally {
            if (os != null) {
                os.close();
            }
        }
    }


    /**
     * Copy table contents to the clipboard.
     */
    public void copy() {
        try {
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

            int[] rows = getSelectedRows();
            int[] cols = getSelectedColumns();
            StringBuffer sb = new StringBuffer(80);
            TableModel model = getModel();
            int r1 = 0, c1 = 0;

            for (int r = 0; r < rows.length; r++) {
                for (int c = 0; c < cols.length; c++) {
                    r1 = rows[r];
                    c1 = convertColumnIndexToModel(cols[c]);

                    // Cells drawn by a password renderer are copied as empty text, so the masked
                    // value is not copied.
                    if (getCellRenderer(r1, cols[c]) instanceof PasswordCellRenderer) {
                        sb.append("");
                    } else {
                        // Output is tab-separated with newlines between rows and no trailing
                        // separator, so a 2×2 selection gives "a\tb\nc\td". A null cell appends
                        // nothing.
                        String cellText = getCellString(model, r1, c1);
                        sb.append(cellText != null ? cellText : "");
                    }
                    if (c + 1 < cols.length) {
                        sb.append('\t');
                    }
                }
                if (r + 1 < rows.length) {
                    sb.append('\n');
                }
            }

            StringSelection selection = new StringSelection(sb.toString());
            clipboard.setContents(selection, null);
        } catch (Exception ex) {
            // Any failure leaves the clipboard unchanged and only beeps.
            Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * Paste clipboard contents to the table.
     */
    public void paste() {
        //
        // If the component being edited supports a paste operation, use it.
        //
        if (isEditing()) {
            Component c = getEditorComponent();
            if (c instanceof JTextComponent) {
                ((JTextComponent) c).paste();
                return;
            }
        }
        Transferable selection = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
        KTableModel model = (KTableModel) getModel();

        try {
            // Clipboard content that is not text throws here and ends in a beep.
            String text = (String) selection.getTransferData(DataFlavor.stringFlavor);
            String[] rows = getCopiedStrings(text, "\n");
            int[] srows = getSelectedRows();
            int[] scols = getSelectedColumns();
            int viewRow, viewCol;

            // More than one selected cell in total means replicate across the selection. A single
            // cell or no selection pastes the clipboard block with its top-left at getCurrentCell,
            // which is (0, 0) with nothing selected.
            if (srows != null && scols != null && srows.length + scols.length > 2) {
                replicate(model, rows, srows, scols);
                model.fireTableRowsUpdated(srows[0], srows[srows.length - 1]);
            } else {
                Cell cell = getCurrentCell();

                for (int r = 0; r < rows.length; r++) {
                    viewRow = r + cell._row;
                    String[] cols = StringUtil.tokenize(rows[r], "\t");
                    for (int c = 0; c < cols.length; c++) {
                        viewCol = convertColumnIndexToModel(c + cell._col);

                        if (model.isCellEditable(viewRow, viewCol)) {
                            model.setValueAt(cols[c], viewRow, viewCol);
                        }
                    }
                }
                // Fires updates for every row the pasted block covers, from the current row down.
                model.fireTableRowsUpdated(cell._row, cell._row + rows.length - 1);
            }
        } catch (Exception ex) {
            Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * @return the text split at the delimiter, keeping empty entries.
     */
    String[] getCopiedStrings(String token, String delim) {

        // With returnDelims set, delimiters come back as tokens, which lets empty entries survive:
        // "a\n\nb" gives ["a", "", "b"], "a\n" gives ["a", ""], and "\na" gives ["", "a"]. The
        // equals check against the delimiter works only for a one-character delimiter.
        StringTokenizer st = new StringTokenizer(token, delim, true);
        List<String> arr = new ArrayList<String>();

        if (token.startsWith(delim)) {
            arr.add("");
        }

        while (st.hasMoreTokens()) {
            String str = st.nextToken();

            if (str.equals(delim)) {
                if (!st.hasMoreElements()) {
                    arr.add("");
                }

                while (st.hasMoreElements()) {
                    String next = st.nextToken();

                    if (!next.equals(delim)) {
                        arr.add(next);
                        break;
                    } else {
                        arr.add("");
                        if (!st.hasMoreElements()) {
                            arr.add("");
                        }
                    }
                }

                //
                // The delimiter.
                //
            } else {
                arr.add(str);
            }
        }
        return arr.toArray(new String[arr.size()]);
    }

    /**
     * Replicate the clipboard contents to the selected rows.
     */
    void replicate(KTableModel model, String[] text, int[] rowIndexes, int[] colsIndexes) {

        //
        // The first line must have one value per selected column.
        //
        String[] cols = getColsText(text[0], "\t");
        int pasteRow, pasteCol, cTextIndex;

        // The first line decides the width: if its value count differs from the number of selected
        // columns, nothing is pasted.
        if (cols.length != colsIndexes.length) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        // Each selected row takes the clipboard line at its position, cycling through the lines
        // when there are more rows than lines. A line with fewer values than selected columns
        // throws, which paste turns into a beep with the earlier writes kept.
        for (int k = 0; k < rowIndexes.length; k++) {
            int r = rowIndexes[k];
            {
                cols = getColsText(text[k % text.length], "\t");

                cTextIndex = 0;
                for (int c : colsIndexes) {
                    pasteRow = r;
                    pasteCol = convertColumnIndexToModel(c);

                    if (model.isCellEditable(pasteRow, pasteCol)) {
                        model.setValueAt(cols[cTextIndex++], pasteRow, pasteCol);
                    } else {
                        // A read-only cell still consumes its value, so later values stay aligned
                        // with their selected columns.
                        cTextIndex++;
                    }
                }
            }
        }
    }

    /**
     * @return cols
     */
    String[] getColsText(String text, String delimiter) {
        // An empty line yields one empty value rather than none.
        return text.equals("") ? new String[]{""} : StringUtil.tokenize(text, "\t");
    }

    /**
     * Scroll the view to ensure that the specified row and column is visible.
     */
    public void see(int row, int col) {
        Rectangle cellRect = getCellRect(row, col, false);
        if (cellRect != null) {
            scrollRectToVisible(cellRect);
        }
    }

    /**
     * @return the current selected cell.
     */
    public Cell getCurrentCell() {
        int[] rows = getSelectedRows();
        int[] cols = getSelectedColumns();
        // Returns view indices of the first selected row and column, with 0 used for either when
        // nothing is selected.
        return new Cell(rows == null || rows.length == 0 ? 0 : rows[0], cols == null || cols.length == 0 ? 0 : cols[0]);
    }

    /**
     * Calculate the width of the specified header text.
     */
    public int getHeaderColumnWidth(FontMetrics fm, int column) {

        String colName = getModel().getColumnName(column);

        if (colName != null && colName.length() > 0) {
            if (colName.charAt(0) == '<' && colName.startsWith("<html>")) {
                //
                // Header contains possible line break -- use the width of the larger line.
                //
                int width, offset;
                // Offset 6 skips "<html>" and 4 skips "<br>", and only the first break splits the
                // text. "<html>Port<br>Speed" measures the wider of "Port" and "Speed", plus the
                // header margin.
                offset = colName.indexOf("<br>", 6);
                String str1 = offset == -1 ? colName.substring(6) : colName.substring(6, offset);
                width = fm.stringWidth(str1);
                if (offset != -1) {
                    String str2 = colName.substring(offset + 4);
                    int width2 = fm.stringWidth(str2);

                    if (width2 > width) {
                        width = width2;
                    }
                }
                return width + _HeaderColMargin;
            } else {
                return fm.stringWidth(colName) + _HeaderColMargin;
            }
        }
        // Null or empty names get 0, without the margin.
        return 0;
    }

    /**
     * Set the column width to the widest column
     *
     * @param viewColumn The visual column number
     * @return the largest column width.
     */
    public int colWidthToWidest(int viewColumn) {

        KTableModel model = (KTableModel) getModel();
        FontMetrics fm = getFontMetrics(getFont());
        int column = convertColumnIndexToModel(viewColumn);

        //
        // Size to the column header text first.
        //
        int widest = getHeaderColumnWidth(fm, column);

        //
        // Editable cells are measured with the ChangedCellRenderer's font.
        //
        if (model.getRowCount() > 0 && model.isCellEditable(0, viewColumn)) {
            fm = getFontMetrics(ChangedCellRenderer._ChangedFont);
        }
        for (int i = 0; i < model.getRowCount(); i++) {
            String os = getCellStringForWidth(model, i, column);
            TableCellRenderer r = getCellRenderer(i, viewColumn);
            int width = 0;
            int w = 0;

            if (r instanceof Component) {
                w = (int) ((Component) r).getPreferredSize().getWidth();
            }

            if (os != null && os.length() > 0) {
                if (_multiRow) {
                    width = (fm.stringWidth(os));
                    if (width > widest) widest = width;
                } else {
                    // A renderer narrower than 6 pixels does not cap the width, and multi-row
                    // cells are never capped.
                    int ts = fm.stringWidth(os);
                    //
                    // Cap the text width at the renderer's preferred width.
                    //
                    if (w > 5 && ts > w) {
                        width = w;
                    } else {
                        width = ts;
                    }
                }
            } else {
                width = w;
            }
            if (width > widest) {
                widest = width;
            }
        }
        // Four pixels of padding: a widest cell of 85 gives a preferred width of 89.
        widest += 4;
        columnModel.getColumn(viewColumn).setPreferredWidth(widest);
        return widest;
    }

    /**
     * @return the cell text, or the longest line of a multi-row cell.
     */
    private String getCellStringForWidth(TableModel model, int row, int col) {

        Object o = model.getValueAt(row, col);
        if (_multiRow && o != null && o instanceof ArrayList<?>) {
            String val = "";
            ArrayList<?> list = (ArrayList<?>) o;
            for (int i = 0; i < list.size(); i++) {
                String valNew = list.get(i).toString();
                // The longest line is chosen by character count, not by pixel width.
                if (valNew.length() > val.length())
                    val = valNew;
            }

            return val;
        }
        return getCellString(model, row, col);
    }

    /**
     * Resize the columns to the width of the largest column.
     *
     * @return the total table width.
     */
    public int colWidthToWidest() {

        //
        // Headers may contain multiple lines; need to set the renderers preferred size
        //
        TableModel model = getModel();

        if (model instanceof KTableModel) {
            int headerLines = ((KTableModel) model)._headerLines;
            JComponent comp = (JComponent) getTableHeader().getDefaultRenderer().getTableCellRendererComponent(this, "", false, false, 0, 0);
            // Header height is headerLines × (row height + 2), so two lines at row height 16 give
            // 36 pixels. The width of 50 is a placeholder; column widths are set separately.
            comp.setPreferredSize(new Dimension(50, headerLines * (calcRowHeight() + 2)));
        }
        int width = 0;

        for (int i = 0; i < getColumnCount(); i++) {
            width += colWidthToWidest(i);
        }
        // Adds one extra pixel per column on top of the preferred widths.
        width += getColumnCount();

        return width;
    }

    /**
     * Size the table to its content, limited by getMaxWidth() and getMaxHeight().
     */
    public Dimension calcPreferredSize() {

        int width = colWidthToWidest();
        int height = getPreferredHeight();
        int maxHeight = getMaxHeight();
        int maxWidth = getMaxWidth();

        //
        // If the width is too large, leave room for the horizontal scroll bar.
        //
        if (width > maxWidth) {
            // 16 pixels are reserved for a scroll bar here and for the vertical one below.
            width = maxWidth;
            height += 16;
        }

        //
        // If the height is too large, leave room for the vertical scroll bar.
        //
        if (height > maxHeight) {
            height = maxHeight;
            width += 16;
        }

        return new Dimension(width, height);
    }

    /**
     * Calculate the preferred height of the table (excluding the scroll panes).
     */
    public int getPreferredHeight() {

        int height = getTableHeader().getPreferredSize().height;
        int numRows = 0;

        KTableModel model = (KTableModel) getModel();
        if (model != null && model._data != null) {
            numRows = model._data.size();
        }

        if (!_multiRow) {
            height += numRows * getRowHeight();
        } else {
            // In multi-row mode this calls calcMultiRowHeight, which also sets each row's height.
            height = height + calcMultiRowHeight() + ((numRows - ((KTableModel) getModel())._data.size()) * getRowHeight());
        }

        return height;
    }

    /**
     * @return the maximum height allowed for a table.
     */
    public static int getMaxHeight() {
        // A 1080-pixel-high screen with the 0.6 ratio allows 648 pixels.
        return (int) (Toolkit.getDefaultToolkit().getScreenSize().height * _MaxScreenRatioHeight);
    }

    /**
     * @return The maximum (usuable) screen width.
     */
    public final static int getMaxWidth() {
        // A 1920-pixel-wide screen gives 1912.
        return Toolkit.getDefaultToolkit().getScreenSize().width - 8;
    }

    /**
     * Print this table
     */
    public void print(String jobName) throws PrinterException {
        // Printing happens only if the dialog is confirmed.
        if (PrintUtil.printDialog()) {
            PrintUtil.setPrintable(getPrintable(PrintMode.NORMAL, null, null));
            PrintUtil.print();
        }
    }

    /**
     * Select the next or previous cell, relative to the current selection, whose text matches the candidate.
     * Beeps if no match is found.
     *
     * @param next       If false then searches up, else down
     * @param candidate  The string to compare against
     * @param ignoreCase If true then the cell text is lower-cased before comparing
     * @param exactMatch If true then exact match is required
     * @param byRow      If true then search row by row, else column by column
     */
    public void find(boolean next, String candidate, boolean ignoreCase, boolean exactMatch, boolean byRow) {

        int row = getSelectedRow();
        int col = convertColumnIndexToModel(getSelectedColumn());
        TableModel model = getModel();

        if (byRow) {
            if (row == -1) {
                row = 0;
            }
            // The search starts one cell past the selection in the search direction and does not
            // wrap; reaching the edge beeps. With no selected column, getSelectedColumn is -1 and
            // convertColumnIndexToModel passes it through, so a downward row search starts at
            // column 0.
            col += next ? 1 : -1;
        } else {
            row += next ? 1 : -1;
            if (col == -1) {
                col = 0;
            }
        }
        if (next) {
            if (byRow) {
                while (row < model.getRowCount()) {
                    while (col < model.getColumnCount()) {
                        if (match(candidate, ignoreCase, exactMatch, row, col)) {
                            return;
                        }
                        col++;
                    }
                    row++;
                    col = 0;
                }
            }
            //
            // Search by col.
            //
            else {
                while (col < model.getColumnCount()) {
                    while (row < model.getRowCount()) {
                        if (match(candidate, ignoreCase, exactMatch, row, col)) {
                            return;
                        }
                        row++;
                    }
                    col++;
                    row = 0;
                }
            }
        }
        //
        // Search up.
        //
        else {
            if (byRow) {
                while (row >= 0) {
                    while (col >= 0) {
                        if (match(candidate, ignoreCase, exactMatch, row, col)) {
                            return;
                        }
                        col--;
                    }
                    row--;
                    col = model.getColumnCount() - 1;
                }
            }
            //
            // Search by col.
            //
            else {
                while (col >= 0) {
                    while (row >= 0) {
                        if (match(candidate, ignoreCase, exactMatch, row, col)) {
                            return;
                        }
                        row--;
                    }
                    col--;
                    row = model.getRowCount() - 1;
                }
            }
        }
        Toolkit.getDefaultToolkit().beep();
    }

    /**
     * Select and show the cell if its text matches the candidate.
     *
     * @return true if the cell matched.
     */
    boolean match(String candidate, boolean ignoreCase, boolean exactMatch, int row, int col) {

        String match = getCellString(getModel(), row, col);
        if (match == null) {
            return false;
        }

        if (ignoreCase) {
            // Only the cell text is lower-cased, so the candidate must already be lower case to
            // match.
            match = match.toLowerCase();
        }
        if ((exactMatch && match.equals(candidate)) || (!exactMatch && match.indexOf(candidate, 0) >= 0)) {
            //
            // Get the view column since setColSelectionInterval doesn't accept model column indexes.
            //
            int viewCol = convertColumnIndexToView(col);

            // A match in a hidden column cannot be selected, so the search continues past it.
            if (viewCol == -1) {
                return false;
            }

            setRowSelectionInterval(row, row);
            setColumnSelectionInterval(viewCol, viewCol);
            see(row, viewCol);
            return true;
        }
        return false;
    }

    /**
     * Use the class variable "_ComboRenderer" to render a combobox.
     */
    public void setRenderer(JComboBox combo) {
        // One renderer is shared by all combo boxes and created on first use.
        if (_ComboRenderer == null) {
            _ComboRenderer = new ComboRenderer();
        }
        combo.setRenderer(_ComboRenderer);
    }

    /**
     * Set the sortability flag.
     */
    public final void setSortable(boolean isSortable) {
        _isSortable = isSortable;
    }

    /**
     * If selected, prevents the row/col selection to be erased upon model updates
     */
    public final void setPreserveSelection(boolean selected) {
        _preserveSelection = selected;
    }

    /**
     * If the "preserve selection" flag is set then don't allow the clear.
     */
    public void clearSelection() {
        // While preserving, every clearSelection call is ignored, including the ones JTable makes
        // itself.
        if (!_preserveSelection) {
            super.clearSelection();
        }
    }

    public boolean editCellAt(int row, int column, EventObject e) {
        // A running edit must stop first; if its editor refuses, no new edit starts.
        if (cellEditor != null && !cellEditor.stopCellEditing()) {
            return false;
        }

        if (!isCellEditable(row, column)) {
            return false;
        }

        TableCellEditor editor = getCellEditor(row, column);

        if (editor != null && editor.isCellEditable(e)) {
            editorComp = prepareEditor(editor, row, column);

            if (editorComp == null) {
                return false;
            }

            editorComp.setBounds(getCellRect(row, column, false));
            add(editorComp);
            editorComp.validate();
            setCellEditor(editor);
            setEditingRow(row);
            setEditingColumn(column);
            // The table listens so that editingStopped and editingCanceled remove the editor.
            editor.addCellEditorListener(this);

            return true;
        }
        return false;
    }

    public void editingStopped(ChangeEvent event) {
        super.editingStopped(event);
        // Repaints the whole table, not just the edited cell.
        repaint();
    }

    public boolean isMultiRow() {
        return _multiRow;
    }

    /**
     * Set each row's height to fit its tallest multi-line cell.
     *
     * @return the total height of all rows.
     */
    public int calcMultiRowHeight() {
        KTableModel model = (KTableModel) getModel();
        int totalRowHt = 0;

        if (!_multiRow) {
            // Without multi-row, row heights are left untouched and the row count times the base
            // height is returned.
            return ((KTableModel) getModel())._data.size() * getRowHeight();
        }
        for (int i = 0; i < model.getRowCount(); i++) {
            int rowHt = getRowHeight();
            for (int j = 0; j < model.getColumnCount(); j++) {
                Object obCol = model.getValueAt(i, j);
                if (obCol != null && obCol instanceof ArrayList<?>) {
                    // A row is as tall as its longest list times the base row height, never less
                    // than the base: a base of 18 and a three-entry list give 54.
                    int rowHeight = getRowHeight() * ((ArrayList<?>) obCol).size();
                    if (rowHeight > rowHt) rowHt = rowHeight;
                }
            }
            setRowHeight(i, rowHt);
            totalRowHt += rowHt;
        }
        return totalRowHt;
    }
}
