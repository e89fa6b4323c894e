package com.cisco.nm.esper;

import java.awt.Color;
import java.awt.Font;

/**
 * Allows fine-tuning of current print job.  Contains margins, headers, footers, page numbers,
 * adjacent page markers, cropmarks, etc.
 */
public class GraphPrintJobAttributes {

  /** Convenience constant for header and footer alignment. */
  public static final int LEFT = 0;

  /** Convenience constant for header and footer alignment. */
  public static final int CENTER = LEFT + 1;

  /** Convenience constant for header and footer alignment. */
  public static final int RIGHT = CENTER + 1;

  /* Instance data */

  private int leftMrg;
  private int rightMrg;
  private int topMrg;
  private int bottomMrg;

  /**
   * Header and footer text are never set by the constructor, so they stay null until setHeader or
   * setFooter is called.
   */
  private String header;
  private String footer;
  private Font headerFont;
  private Font footerFont;
  private Font pageNbrFont;
  private Font adjPgFont;
  private Color headerColor;
  private Color footerColor;
  private Color markColor;
  private Color pageNbrColor;
  private Color adjNbrMarkColor;

  private int cropMarkLgth;
  /**
   * Header and footer alignments are meant to hold LEFT (0), CENTER (1) or RIGHT (2); the setters
   * store any int without a range check.
   */
  private int headerAlign;
  private int footerAlign;

  /**
   * The constructor never sets this flag, so background printing is off by default.
   */
  private boolean prntBg;
  private boolean adjNbrPrinted;

  private String pgNbrFormat;
  private Color adjNbrColor;

  private boolean cropmarked;

  /**
   * Creates a PrintJobAttributes object with default settings.
   */
  public GraphPrintJobAttributes() {
    // Defaults are applied through the public setters, so a subclass overriding any of them runs
    // its override before its own fields are initialized.
    setLeftMargin(40);
    setRightMargin(40);
    setTopMargin(40);
    setBottomMargin(60);
    setHeaderFont(new Font("Times New Roman", Font.PLAIN, 12));
    setFooterFont(new Font("Times New Roman", Font.PLAIN, 12));
    setHeaderColor(Color.black);
    setFooterColor(Color.black);
    setHeaderAlignment(CENTER);
    setFooterAlignment(CENTER);
    setAdjacentPageNbrFont(new Font("Arial", Font.PLAIN, 10));
    setAdjacentPageNbrPrinted(true);
    setAdjacentPageNbrColor(Color.darkGray);
    setAdjacentPageMarkerColor(new Color(0xFAEBD7));
    setCropMarkColor(Color.gray);
    setCropMarkLength(30);
    setCropMarked(true);
    setPageNumberFont(new Font("Times New Roman", Font.PLAIN, 12));
    setPageNumberColor(Color.black);
    // The default format "%p" prints only the current page number, with no row, column or total.
    setPageNumberFormat("%p");
  }

  /* read-only methods */

  /**
   * Retrieves the left margin value.
   * @return the left margin value.
   */
  public int getLeftMargin() {
    return leftMrg;
  }

  /**
   * Retrieves the right margin value.
   * @return the right margin value.
   */
  public int getRightMargin() {
    return rightMrg;
  }

  /**
   * Retrieves the top margin value.
   * @return the top margin value.
   */
  public int getTopMargin() {
    return topMrg;
  }

  /**
   * Retrieves the bottom margin value.
   * @return the bottom margin value.
   */
  public int getBottomMargin() {
    return bottomMrg;
  }

  /* Read/write methods */

  /**
   * Sets the left margin value
   * @param leftMrg the new left margin value
   */
  public void setLeftMargin(int leftMrg) {
    // Margins are stored exactly as given; negative or oversized values are not rejected here.
    this.leftMrg = leftMrg;
  }

  /**
   * Sets the right margin value.
   * @param rightMrg the new right margin value.
   */
  public void setRightMargin(int rightMrg) {
    this.rightMrg = rightMrg;
  }

  /**
   * Sets the top margin value.
   * @param topMrg the new top margin value.
   */
  public void setTopMargin(int topMrg) {
    this.topMrg = topMrg;
  }

  /**
   * Sets the bottom margin value.
   * @param bottomMrg the new bottom margin value.
   */
  public void setBottomMargin(int bottomMrg) {
    this.bottomMrg = bottomMrg;
  }

  /**
   * Retrieves the font of the header.
   * @return the font of the header.
   */
  public Font getHeaderFont() {
    return headerFont;
  }

  /**
   * Retrieves the font of the footer.
   * @return the font of the footer.
   */
  public Font getFooterFont() {
    return footerFont;
  }

  /**
   * Assigns a new font to the header.
   * @param headerFont the new font for the header.
   */
  public void setHeaderFont(Font headerFont) {
    this.headerFont = headerFont;
  }

  /**
   * Assigns a new font to the footer.
   * @param footerFont the new font for the footer.
   */
  public void setFooterFont(Font footerFont) {
    this.footerFont = footerFont;
  }

  /**
   * Retrieves the current header color.
   * @return the current header color.
   */
  public Color getHeaderColor() {
    return headerColor;
  }

  /**
   * Retrieves the current footer color.
   * @return the current footer color.
   */
  public Color getFooterColor() {
    return footerColor;
  }

  /**
   * Assigns a new color for the header.
   * @param headerColor assigns a new color for the header.
   */
  public void setHeaderColor(Color headerColor) {
    this.headerColor = headerColor;
  }

  /**
   * Assigns a new color for the footer.
   * @param footerColor the new footer color to be assigned.
   */
  public void setFooterColor(Color footerColor) {
    this.footerColor = footerColor;
  }

  /**
   * Returns an int representing the alignment of the header.
   * @return an int representing the alignment of the header.
   */
  public int getHeaderAlignment() {
    return headerAlign;
  }

  /**
   * Returns an int representing the alignment of the footer.
   * @return an int representing the alignment of the footer.
   */
  public int getFooterAlignment() {
    return footerAlign;
  }

  /**
   * Assigns a new alignment for the header.
   * @param headerAlign the header alignment to assign.
   */
  public void setHeaderAlignment(int headerAlign) {
    this.headerAlign = headerAlign;
  }

  /**
   * Assigns a new alignment for the footer.
   * @param footerAlign new alignment value for the footer.
   */
  public void setFooterAlignment(int footerAlign) {
    this.footerAlign = footerAlign;
  }

  /**
   * Retrieves a string representing the text to appear as this page's header.
   * @return the contents of the header.
   */
  public String getHeader() {
    return header;
  }

  /**
   * Retrieves a string representing the text to appear as this page's footer.
   * @return the contents of the footer.
   */
  public String getFooter() {
    return footer;
  }

  /**
   * Assigns a new header to the page.
   * @param header the header text.
   */
  public void setHeader(String header) {
    this.header = header;
  }

  /**
   * Assigns a new footer to the page.
   * @param footer the footer text.
   */
  public void setFooter(String footer) {
    this.footer = footer;
  }

  /**
   * Retrieves the color to be used when drawing the crop marks.
   * @return the crop mark color.
   */
  public Color getCropMarkColor() {
    return markColor;
  }

  /**
   * Assigns a new color to be used when drawing the crop marks.
   * @param markColor the new crop mark color.
   */
  public void setCropMarkColor(Color markColor) {
    this.markColor = markColor;
  }

  /**
   * Retrieves the length of a crop mark edge.
   * @return the length of a crop mark edge.
   */
  public int getCropMarkLength() {
    return cropMarkLgth;
  }

  /**
   * Sets the length used to print a crop mark.
   * @param cropMarkLgth new crop mark length.
   */
  public void setCropMarkLength(int cropMarkLgth) {
    this.cropMarkLgth = cropMarkLgth;
  }

  /**
   * Sets a cropmarked state for the job - true will mean crop marks are drawn.
   * @param cropmarked true to draw crop marks on the page boundaries.
   */
  public void setCropMarked(boolean cropmarked) {
    this.cropmarked = cropmarked;
  }

  /**
   * Reveals if the cropmarked state is true or not.
   * @return state of the cropmarked flag for this job.
   */
  public boolean isCropMarked() {
    return cropmarked;
  }

  /**
   * Retrieves the currently set page number font for the attributes object.
   * @return the font for drawing a page number.
   */
  public Font getPageNumberFont() {
    return pageNbrFont;
  }

  /**
   * Assigns a new font for the page number object.
   * @param pageNbrFont the font with which to generate a page number. Can be null, which suppresses the page number text.
   */
  public void setPageNumberFont(Font pageNbrFont) {
    this.pageNbrFont = pageNbrFont;
  }

  /**
   * Reveals if the background should be printed.
   * @return true if the background is to be printed, false otherwise.
   */
  public boolean isBackgroundPrinted() {
    return prntBg;
  }

  /**
   * Assigns a flag to the PrintJobAttributes object to note whether or not to print the background.
   * @param prntBg true to print the background.
   */
  public void setBackgroundPrinted(boolean prntBg) {
    this.prntBg = prntBg;
  }

  /**
   * Assigns a new page number color setting for the job.
   * @param pageNbrColor the color to use when drawing the page number.
   */
  public void setPageNumberColor(Color pageNbrColor) {
    this.pageNbrColor = pageNbrColor;
  }

  /**
   * Retrieves the currently set color to use when drawing the page number.
   * @return the currently set color to use when drawing the page number.
   */
  public Color getPageNumberColor() {
    return pageNbrColor;
  }

  /**
   * Sets the printing-adjacent-pages-numbers flag.
   * @param adjNbrPrinted true to print the numbers of adjacent pages.
   */
  public void setAdjacentPageNbrPrinted(boolean adjNbrPrinted) {
    this.adjNbrPrinted = adjNbrPrinted;
  }

  /**
   * Reveals the current assignment of the printing-adjacent-pages-numbers flag.
   * @return boolean indicating state of the flag.
   */
  public boolean isAdjacentPageNbrPrinted() {
    return adjNbrPrinted;
  }

  /**
   * Retrieves the pagenumber format of the attributes object.  The format comprises a String with the special cases
   * "%c", "%r", "%t" and "%p", which get replaced by the associated page values column, row, total pages and page.
   * See setPageNumberFormat(String) for more info.
   * @return the page number format string of this job
   */
  public String getPageNumberFormat() {
    return pgNbrFormat;
  }

  public void setAdjacentPageNbrFont(Font adjPgFont) {
    this.adjPgFont = adjPgFont;
  }

  public Font getAdjacentPageNbrFont() {
    return adjPgFont;
  }

  public void setAdjacentPageNbrColor(Color adjNbrColor) {
    this.adjNbrColor = adjNbrColor;
  }

  public Color getAdjacentPageNbrColor() {
    return adjNbrColor;
  }

  /**
   * The marker color is kept separately from the adjacent page number color set through
   * setAdjacentPageNbrColor.
   */
  public void setAdjacentPageMarkerColor(Color adjNbrMarkColor) {
    this.adjNbrMarkColor = adjNbrMarkColor;
  }

  public Color getAdjacentPageMarkerColor() {
    return adjNbrMarkColor;
  }

  /**
   * Defines the format of the page number text.  To add current values that will contain page number row, column, and
   * total page number data, use % followed by
   *
   * <ul>
   * <li> "c" for the column number
   * <li> "r" for the row number
   * <li> "t" for total page number count
   * <li> "p" for current page number
   * </ul>
   *
   * Any other character following % is inserted as is. A page number format of "page %p of %t" for the 19th page
   * of 25 total pages will produce "page 19 of 25".
   *
   * @param pageNbrFormat the page number format string.
   */
  public void setPageNumberFormat(String pageNbrFormat) {
    this.pgNbrFormat = pageNbrFormat;
  }

  /**
   * Retrieves the page number appropriately formatted (and populated).
   * @param pageNbr Page number for this page.
   * @param row Row coordinate of this page's position in the overall page set.
   * @param col Column coordinate of this page's position in the overall page set.
   * @param totalNbrPages Total pages printed for this job.
   * @return String with % values replaced by formatted-properly text, or an empty string if no page number font is set.
   *         See setPageNumberFormat for more info.
   */
  public String getPageNumberText(int pageNbr, int row, int col, int totalNbrPages) {

    // With no page number font the method returns "" before it ever reads the format, so a null
    // format is only tolerated while the font is also null.
    if (null == this.getPageNumberFont()) {
      return "";
    }

    StringBuffer text = new StringBuffer();

    // Each recognised code is replaced by the decimal value of its argument; for the format
    // "%r-%c" with row 2 and column 3 the result is "2-3".
    for (int i = 0; i < this.getPageNumberFormat().length(); i++) {
      char c = this.getPageNumberFormat().charAt(i);
      // Only '%' starts a code; every other character, including a bare 'c', 'r', 't' or 'p', is
      // copied literally.
      if (c != '%') {
        text.append(c);
      } else {
        // Pre-increment consumes the character after '%' so the loop does not copy it again; the
        // format must not end in a lone '%', because that read then goes past the end and throws
        // StringIndexOutOfBoundsException.
        c = this.getPageNumberFormat().charAt(++i);
        switch (c) {
          case 'c':
            text.append(col); //int to String implicit
            break;
          case 'r':
            text.append(row);
            break;
          case 't':
            text.append(totalNbrPages);
            break;
          case 'p':
            text.append(pageNbr);
            break;
          // Unknown codes are copied without their '%', so "%%" yields "%" and "%x" yields "x".
          default:
            text.append(c);
        }
      }
    }
    return text.toString();
  }
}
