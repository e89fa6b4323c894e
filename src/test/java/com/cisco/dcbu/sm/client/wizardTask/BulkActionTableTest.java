/*
 * Checks that convertToHtml wraps plain text in HTML and BODY tags with each newline turned into
 * BR, and returns text already wrapped in an html tag unchanged.
 */
package com.cisco.dcbu.sm.client.wizardTask;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The result text shown for a bulk action row. */
public class BulkActionTableTest
{
    @Test
    public void plainTextBecomesHtmlAndHtmlStaysAsIs()
    {
        assertEquals("<HTML><BODY>done<BR>port 3 failed</BODY></HTML>", BulkActionTable.convertToHtml("done\nport 3 failed"));
        assertEquals("<html>done</html>", BulkActionTable.convertToHtml("<html>done</html>"));
    }
}
