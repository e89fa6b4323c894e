/*
 * Keeps one lazily created PrinterJob shared by all static calls, so setPrintable, printDialog and
 * print act on the same job and the printable must be set before printing.
 */
package com.cisco.dcbu.lib.ui;

import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public class PrintUtil
{
	private static PrinterJob _PrintJob;

	public static PrinterJob getPrintJob()
	{
		if(_PrintJob == null) _PrintJob = PrinterJob.getPrinterJob();
		return _PrintJob;
	}

	/**
	 * Returns false when the user cancels the dialog.
	 */
	public static boolean printDialog() { return getPrintJob().printDialog(); }

	public static void print() throws PrinterException { getPrintJob().print(); }

	public static void setPrintable(Printable printable) { getPrintJob().setPrintable(printable); }
}
