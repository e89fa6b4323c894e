/*
 * Prints a Graph through the AWT Printable callback in one of two modes, chosen by whether a
 * region was given at construction. Without a region, printPage tiles the graph's whole bounds
 * across a grid of pages at one graph unit per page unit. It decorates each tile with a header,
 * footer, crop marks, a page number and optional markers giving the numbers of the neighbouring
 * pages. With a region, printRect scales that region to fit a single page. Both modes read
 * margins, fonts, colours and text from the shared GraphPrintJobAttributes, clip to the margin
 * box, move the origin to its corner and paint the graph through a Transform that flips y upward.
 */
package com.cisco.nm.esper;

import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.shape.Bounds;
import com.cisco.nm.esper.shape.BoundsDouble;
import com.cisco.nm.esper.shape.FixedBounds;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

public class GraphPrinter implements Printable {
    private Graph graph;
    /**
     * Region of graph coordinates to print on one page; null selects tiling the whole graph across
     * as many pages as it needs.
     */
    private Bounds bounds;
    private GraphPrintJobAttributes attrs;
    public GraphPrinter(Graph aGraph, GraphPrintJobAttributes someAttributes) {
        this(aGraph, null, someAttributes);
    }
    public GraphPrinter(Graph aGraph, Bounds someBounds, GraphPrintJobAttributes someAttributes) {
        graph = aGraph;
        // A null attribute object is replaced by defaults, so every later attrs call in the
        // printing methods can skip a null check.
        if (null == someAttributes) {
            someAttributes = new GraphPrintJobAttributes();
        }
        attrs = someAttributes;
        // A null region stays null, and that is what makes print choose printPage.
        bounds = (someBounds == null) ? null : new BoundsDouble(someBounds);
    }
    /**
     * The print system may call this more than once for the same index, so both paths work
     * everything out from their arguments and fields and keep no per-page state.
     */
    public int print(Graphics aGraphics, PageFormat aPageFormat, int aPageIndex) {
        if (null != bounds) {
            return printRect(aGraphics, aPageFormat, aPageIndex);
        }
        return printPage(aGraphics, aPageFormat, aPageIndex);
    }
    protected int printPage(Graphics g, PageFormat pf, int pageIndex) {
        FixedBounds b = graph.getBounds();
        double minX = b.getLeft();
        double maxX = b.getRight();
        double minY = b.getBottom();
        double maxY = b.getTop();

        // The imageable size is floored to whole units, and the margins are taken inside it, so
        // pageWidth and pageHeight are the box left for the graph.
        int width = (int) Math.floor(pf.getImageableWidth());
        int height = (int) Math.floor(pf.getImageableHeight());
        int top = attrs.getTopMargin();
        int bottom = attrs.getBottomMargin();
        int left = attrs.getLeftMargin();
        int right = attrs.getRightMargin();
        int pageWidth = width - left - right;
        int pageHeight = height - top - bottom;
        // The tile size in graph units equals the page box size, so one graph unit prints as one
        // page unit.
        double imageWidth = pageWidth/1.0;
        double imageHeight = pageHeight/1.0;
        // Tile counts round up. Example: a graph 1000 wide and 700 high on a 540 by 720 box gives
        // pagesPerRow ceil(1000/540) = 2 and pagesPerColumn ceil(700/720) = 1, so two pages.
        int pagesPerColumn = (int) Math.ceil((maxY-minY)/imageHeight);
        int pagesPerRow = (int) Math.ceil((maxX-minX)/imageWidth);
        int numPages = pagesPerRow * pagesPerColumn;
        // A graph with zero width or height gives zero pages. Returning here, before the row and
        // column division, also avoids dividing by a zero pagesPerRow.
        if (pageIndex >= numPages) {
            return Printable.NO_SUCH_PAGE;
        }
        // Pages are laid out row by row, pagesPerRow pages in each row.
        int row = pageIndex/pagesPerRow;
        int col = pageIndex%pagesPerRow;
        // marginX and marginY are half the slack between the tile grid and the graph, which
        // centres the graph in the grid. In the example above, marginX is (2*540-1000)/2 = 40 and
        // marginY is (720-700)/2 = 10.
        double marginX = (((pagesPerRow * imageWidth)-maxX)+minX)/2;
        double marginY = (((pagesPerColumn * imageHeight)-maxY)+minY)/2;
        // The left and top clip values sit one unit before the margin box, and the right and
        // bottom ones one unit after it. Crop marks drawn on these lines therefore fall just
        // outside the graph's clip rectangle.
        int clipLeft = left - 1;
        int clipRight = width - right;
        int clipTop = top - 1;
        int clipBottom = height - bottom;
        int cropLen = attrs.getCropMarkLength();
        // Each crop mark overshoots the corner by cropOffset, a third of its length, and runs
        // cropLen inward.
        int cropOffset = attrs.getCropMarkLength()/3;
        Polygon leftTriangle = null, rightTriangle = null, topTriangle = null, bottomTriangle = null;
        // Markers are built only when they will be drawn. The same condition guards their use
        // below, so the polygons are non-null there.
        if ((attrs.isAdjacentPageNbrPrinted()) && (numPages > 1)) {
            FontMetrics fm = g.getFontMetrics(attrs.getAdjacentPageNbrFont());
            int pageNbrWidth = fm.stringWidth(Integer.toString(numPages));
            int pageNbrHeight = fm.getMaxAscent();
            // The marker size grows to fit the widest page number string (that of numPages) or the
            // font ascent, with a floor of 20 units.
            int triangleBase = Math.max(20, Math.max(pageNbrWidth, pageNbrHeight));
            int triangleHeight = Math.max(20, Math.max(pageNbrWidth, pageNbrHeight));
            int[] xPoints = new int[4];
            int[] yPoints = new int[4];
            // Each marker is a four-point trapezoid in the margin, centred on the page's middle.
            // Its outer edge spans triangleHeight and its edge on the margin line spans 5/3 of
            // that.
            xPoints[0] = left-triangleBase; yPoints[0] = top+pageHeight/2+triangleHeight/2;
            xPoints[1] = left; yPoints[1] = top+pageHeight/2+5*triangleHeight/6;
            xPoints[2] = left; yPoints[2] = top+pageHeight/2-5*triangleHeight/6;
            xPoints[3] = left-triangleBase; yPoints[3] = top+pageHeight/2-triangleHeight/2;
            leftTriangle = new Polygon(xPoints, yPoints, 4);
            // The right marker keeps the left marker's y values and mirrors x across the right
            // margin line.
            xPoints[0] = width-right+triangleBase; xPoints[3] = width-right+triangleBase;
            xPoints[1] = width-right; xPoints[2] = width-right;
            rightTriangle = new Polygon(xPoints, yPoints, 4);
            // The bottom marker sits in the bottom margin, with its wider edge on the margin line.
            xPoints[0] = left+pageWidth/2-triangleBase/2; yPoints[0] = height-bottom+triangleHeight;
            xPoints[1] = left+pageWidth/2+triangleBase/2; yPoints[1] = height-bottom+triangleHeight;
            xPoints[2] = left+pageWidth/2+5*triangleBase/6; yPoints[2] = height-bottom;
            xPoints[3] = left+pageWidth/2-5*triangleBase/6; yPoints[3] = height-bottom;
            bottomTriangle = new Polygon(xPoints, yPoints, 4);
            // The top marker keeps the bottom marker's x values and mirrors y across the top
            // margin line.
            yPoints[0] = top-triangleHeight; yPoints[1] = top-triangleHeight;
            yPoints[2] = top; yPoints[3] = top;
            topTriangle = new Polygon(xPoints, yPoints, 4);
        }
        // Row 0 starts marginY above the graph's top, and each later row moves one tile height
        // down. Column 0 starts marginX left of the graph, and each column moves one tile width
        // right. In the example, column 1 starts at minX-40+540.
        double startPtY = maxY+(marginY)-imageHeight*row;
        double startPtX = minX-(marginX)+imageWidth*col;
        // b1 is this tile's region in graph coordinates, running from startPtY-imageHeight at the
        // bottom to startPtY at the top.
        FixedBounds b1 = new BoundsDouble(startPtX, startPtY-imageHeight, startPtX+imageWidth, startPtY);

        // Print header
        if ((0 == row) && (null != attrs.getHeader())) {
            // The header goes only on the top row and only once. Alignment 0 puts it at the left
            // of the first column; any other value right-aligns it on the last column.
            g.setFont(attrs.getHeaderFont());
            g.setColor(attrs.getHeaderColor());
            FontMetrics fm = g.getFontMetrics();
            if (0 == attrs.getHeaderAlignment()) {
                if (0 == col) {
                    // The baseline sits max descent plus leading above the top margin line, so the
                    // text stays inside the margin.
                    g.drawString(attrs.getHeader(), left, top-fm.getMaxDescent()-fm.getLeading());
                }
            } else {
                if (col == pagesPerRow - 1) {
                    g.drawString(attrs.getHeader(), width-right-fm.stringWidth(attrs.getHeader()), top-fm.getMaxDescent()-fm.getLeading());
                }
            }
        }
        // Print footer
        if ((row == pagesPerColumn-1) && (null != attrs.getFooter())) {
            // The footer follows the header's rule on the bottom row, with its baseline max ascent
            // plus leading below the bottom margin line.
            g.setFont(attrs.getFooterFont());
            g.setColor(attrs.getFooterColor());
            FontMetrics fm = g.getFontMetrics();
            if (0 == attrs.getFooterAlignment()) {
                if (0 == col) {
                    g.drawString(attrs.getFooter(), left, height-bottom+fm.getMaxAscent()+fm.getLeading());
                }
            } else {
                if (col == pagesPerRow - 1) {
                    g.drawString(attrs.getFooter(), width-right-fm.stringWidth(attrs.getFooter()), height-bottom+fm.getMaxAscent()+fm.getLeading());
                }
            }
        }
        if (attrs.isCropMarked()) {
            // Each corner gets two lines crossing at the clip corner.
            g.setColor(attrs.getCropMarkColor());
            // Top left crop mark
            g.drawLine(clipLeft, clipTop-cropOffset, clipLeft, clipTop+cropLen);
            g.drawLine(clipLeft-cropOffset, clipTop, clipLeft+cropLen, clipTop);
            // Top right crop mark
            g.drawLine(clipRight-cropLen, clipTop, clipRight+cropOffset, clipTop);
            g.drawLine(clipRight, clipTop-cropOffset, clipRight, clipTop+cropLen);
            // Bottom left crop mark
            g.drawLine(clipLeft, clipBottom-cropLen, clipLeft, clipBottom+cropOffset);
            g.drawLine(clipLeft-cropOffset, clipBottom, clipLeft+cropLen, clipBottom);
            // Bottom right crop mark
            g.drawLine(clipRight-cropLen, clipBottom, clipRight+cropOffset, clipBottom);
            g.drawLine(clipRight, clipBottom-cropLen, clipRight, clipBottom+cropOffset);
        }

        // Print page number
        g.setFont(attrs.getPageNumberFont());
        g.setColor(attrs.getPageNumberColor());
        FontMetrics pageNumberFm = g.getFontMetrics();
        // The attributes build the text from the 1-based page number, the tile's row and column,
        // and the page count.
        String pageNumberText = attrs.getPageNumberText(pageIndex+1,row,col,numPages);
        // The text is centred over the page width and also vertically within the bottom margin.
        // Its box bottom, baseline plus max descent, lies (bottom - font height)/2 above the
        // paper's bottom edge.
        g.drawString(pageNumberText,
                left + (pageWidth - pageNumberFm.stringWidth(pageNumberText)) / 2, height - (bottom-pageNumberFm.getHeight())/2 - pageNumberFm.getMaxDescent());
        // Draw adjacent page numbers if they exist.
        if ((numPages > 1) && (attrs.isAdjacentPageNbrPrinted())) {
            // Neighbour numbers are 1-based: left is pageIndex, right pageIndex+2, above
            // pageIndex-pagesPerRow+1 and below pageIndex+pagesPerRow+1. Example: with three tiles
            // per row, pageIndex 4 (row 1, col 1) prints as page 5 and shows 4, 6, 2 and 8.
            g.setFont(attrs.getAdjacentPageNbrFont());
            FontMetrics adjacentPageNbrFM = g.getFontMetrics();
            // A marker appears only where a neighbour exists, so edge tiles show none on the sides
            // facing off the grid.
            if (col > 0) {
                String drawString = Integer.toString(pageIndex);
                g.setColor(attrs.getAdjacentPageMarkerColor());
                g.fillPolygon(leftTriangle.xpoints, leftTriangle.ypoints, 4);
                g.setColor(attrs.getAdjacentPageNbrColor());
                g.drawString(drawString, left-adjacentPageNbrFM.stringWidth(drawString), top + (pageHeight + adjacentPageNbrFM.getMaxAscent()) / 2);
            }
            if (col < pagesPerRow-1) {
                String drawString = Integer.toString(pageIndex+2);
                g.setColor(attrs.getAdjacentPageMarkerColor());
                g.fillPolygon(rightTriangle.xpoints, rightTriangle.ypoints, 4);
                g.setColor(attrs.getAdjacentPageNbrColor());
                g.drawString(drawString, width-right, top + (pageHeight + adjacentPageNbrFM.getMaxAscent()) / 2);
            }
            if (row > 0) {
                String drawString = Integer.toString(pageIndex-pagesPerRow+1);
                g.setColor(attrs.getAdjacentPageMarkerColor());
                g.fillPolygon(topTriangle.xpoints, topTriangle.ypoints, 4);
                g.setColor(attrs.getAdjacentPageNbrColor());
                g.drawString(drawString, left + (pageWidth - adjacentPageNbrFM.stringWidth(drawString)) / 2, top);
            }
            if (row < pagesPerColumn-1) {
                String drawString = Integer.toString(pageIndex+pagesPerRow+1);
                g.setColor(attrs.getAdjacentPageMarkerColor());
                g.fillPolygon(bottomTriangle.xpoints, bottomTriangle.ypoints, 4);
                g.setColor(attrs.getAdjacentPageNbrColor());
                g.drawString(drawString, left + (pageWidth - adjacentPageNbrFM.stringWidth(drawString)) / 2, height-bottom+adjacentPageNbrFM.getMaxAscent());
            }
        }
        // Clip and translate graph.
        g.setClip(clipLeft+1, clipTop+1, pageWidth, pageHeight);
        // The clip is exactly the margin box, and the translation puts the origin at its top-left
        // corner, so the graph paints in box coordinates.
        g.translate(clipLeft+1, clipTop+1);
        Transform t = new Transform();
        // Taking the smaller ratio keeps the aspect ratio and fits the whole region in the box. b1
        // was built with the box's own width and height.
        double scale = Math.min(pageHeight/b1.getHeight(), pageWidth/b1.getWidth());
        t.setScaleX(scale);
        // The negative y scale flips the axis: graph y grows upward, since the top is the largest
        // y, while page y grows downward.
        t.setScaleY(-scale);
        // The offsets put the region's left edge at (pageWidth - scale*width)/2 and its top edge
        // at (pageHeight - scale*height)/2, centring it in whatever space the scale leaves over.
        t.setOffsetX((-scale*b1.getLeft())+((pageWidth-(scale*b1.getWidth()))/2));
        t.setOffsetY((scale*b1.getTop())+((pageHeight-(scale*b1.getHeight()))/2));
        graph.paint(g, t);
        // Undoing the translation returns the Graphics origin to where the print system set it.
        g.translate(-clipLeft-1, -clipTop-1);
        return Printable.PAGE_EXISTS;
    }
    protected int printRect(Graphics g, PageFormat pf, int pageIndex) {
        // The whole region goes on one page, so only index 0 exists.
        if (pageIndex > 0) {
            return Printable.NO_SUCH_PAGE;
        }
        // Setup paper
        int width = (int) Math.floor(pf.getImageableWidth());
        int height = (int) Math.floor(pf.getImageableHeight());
        int top = attrs.getTopMargin();
        int bottom = attrs.getBottomMargin();
        int left = attrs.getLeftMargin();
        int right = attrs.getRightMargin();
        int clipLeft = left - 1;
        int clipRight = width - right;
        int clipTop = top - 1;
        int clipBottom = height - bottom;
        int cropLen = attrs.getCropMarkLength();
        int cropOffset = attrs.getCropMarkLength()/3;
        int pageWidth = width - left - right;
        int pageHeight = height - top - bottom;

        // Draw crop marks.
        if (attrs.isCropMarked()) {
            g.setColor(attrs.getCropMarkColor());
            // Top left crop mark
            g.drawLine(clipLeft, clipTop-cropOffset, clipLeft, clipTop+cropLen);
            g.drawLine(clipLeft-cropOffset, clipTop, clipLeft+cropLen, clipTop);
            // Top right crop mark
            g.drawLine(clipRight-cropLen, clipTop, clipRight+cropOffset, clipTop);
            g.drawLine(clipRight, clipTop-cropOffset, clipRight, clipTop+cropLen);
            // Bottom left crop mark
            g.drawLine(clipLeft, clipBottom-cropLen, clipLeft, clipBottom+cropOffset);
            g.drawLine(clipLeft-cropOffset, clipBottom, clipLeft+cropLen, clipBottom);
            // Bottom right crop mark
            g.drawLine(clipRight-cropLen, clipBottom, clipRight+cropOffset, clipBottom);
            g.drawLine(clipRight, clipBottom-cropLen, clipRight, clipBottom+cropOffset);
        }

        // Draw header.
        if (null != attrs.getHeader()) {
            g.setFont(attrs.getHeaderFont());
            g.setColor(attrs.getHeaderColor());
            FontMetrics fm = g.getFontMetrics();
            // Here alignment 0 is left, 2 is right, and any other value centres the text within
            // the page width.
            if (attrs.getHeaderAlignment() == 0) {
                g.drawString(attrs.getHeader(), left, top-fm.getMaxDescent()-fm.getLeading());
            } else {
                int strWidth = fm.stringWidth(attrs.getHeader());
                if (attrs.getHeaderAlignment() == 2) {
                    g.drawString(attrs.getHeader(), width-right-strWidth, top-fm.getMaxDescent()-fm.getLeading());
                } else {
                    g.drawString(attrs.getHeader(), left + ((pageWidth - strWidth)/2), top-fm.getMaxDescent()-fm.getLeading());
                }
            }
        }
        // Draw footer.
        if (null != attrs.getFooter()) {
            g.setFont(attrs.getFooterFont());
            g.setColor(attrs.getFooterColor());
            FontMetrics fm = g.getFontMetrics();
            if (attrs.getFooterAlignment() == 0) {
                g.drawString(attrs.getFooter(), left, height-bottom+fm.getMaxAscent()+fm.getLeading());
            } else {
                int strWidth = fm.stringWidth(attrs.getFooter());
                if (attrs.getFooterAlignment() == 2) {
                    g.drawString(attrs.getFooter(), width-right-strWidth, height-bottom+fm.getMaxAscent()+fm.getLeading());
                } else {
                    g.drawString(attrs.getFooter(), left + ((pageWidth - strWidth)/2), height-bottom+fm.getMaxAscent()+fm.getLeading());
                }
            }
        }
        // Draw graph.
        Transform t = new Transform();
        // Example: a 200 by 100 region in a 540 by 720 box gives scale min(720/100, 540/200) =
        // 2.7. It prints 540 by 270, with (720-270)/2 = 225 units of space above and below.
        double scale = Math.min(pageHeight/bounds.getHeight(), pageWidth/bounds.getWidth());
        t.setScaleX(scale);
        t.setScaleY(-scale);
        t.setOffsetX((-scale*bounds.getLeft())+((pageWidth-(scale*bounds.getWidth()))/2));
        t.setOffsetY((scale*bounds.getTop())+((pageHeight-(scale*bounds.getHeight()))/2));
        // The width clipRight-clipLeft-1 equals pageWidth and the height clipBottom-clipTop-1
        // equals pageHeight, the same box printPage clips to.
        g.setClip(clipLeft+1, clipTop+1, clipRight-clipLeft-1, clipBottom-clipTop-1);
        g.translate(clipLeft+1, clipTop+1);
        graph.paint(g, t);
        g.translate(-clipLeft-1, -clipTop-1);
        return Printable.PAGE_EXISTS;
    }
}
