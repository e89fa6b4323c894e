/*
 * Prints the device manager's physical view as a single page. Page 0 paints the view shifted 20
 * units in from the corner. Any later page index draws the device name below the view's height and
 * reports that no such page exists.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.logging.DefaultLogger;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

class DevicePrinter implements Printable
{
    private int _state = 0;
    int number = 0;

    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
        throws PrinterException
    {
        if (_state == 0) {
            _state = 1;
        }

        // Counts calls, since the printing system may call print more than once for the same page
        // index.
        DefaultLogger._DefLogger.debug("page = " + pageIndex + " : " + number++);

        PhysicalView view = DeviceManager.getInstance().getView();

        if (pageIndex > 0) {
            Discover.getInstance();
            graphics.drawString(Discover.getDeviceName(),
                                view.getWidth()/2,
                                view.getHeight() + graphics.getFontMetrics().getHeight());
            return NO_SUCH_PAGE;
        }

        // The translation is undone afterwards so that the Graphics is left as it was received.
        graphics.translate(20, 20);
        view.paint(graphics);
        graphics.translate(-20, -20);

        return PAGE_EXISTS;
    }
}
