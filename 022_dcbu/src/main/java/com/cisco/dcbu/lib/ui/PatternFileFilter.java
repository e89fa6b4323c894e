/*
 * Accepts file names matching a pattern with at most one '*', testing the text before it as a
 * prefix and the text after it as a suffix.
 */
package com.cisco.dcbu.lib.ui;

import java.io.File;
import java.io.FilenameFilter;

class PatternFileFilter
	implements FilenameFilter
{
	String _prefix;
	String _postfix;

	PatternFileFilter(String pattern)
	{
		int ind;
		if ((ind = pattern.indexOf('*')) != -1)
			_prefix = pattern.substring(0, ind);
		// Without a '*', ind goes from -1 to 0, so the whole pattern becomes the suffix;
		// "log*.txt" gives "log" and ".txt".
		ind++;
		_postfix = pattern.substring(ind);
	}

	public boolean accept(File dir, String name)
	{
		if (_prefix != null && !name.startsWith(_prefix))
			return false;
		if (_postfix != null && !name.endsWith(_postfix))
			return false;
		return true;
	}
}
