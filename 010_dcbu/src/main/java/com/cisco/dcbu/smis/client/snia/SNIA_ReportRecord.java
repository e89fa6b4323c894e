/*
 * Marks a report record type that adds only a class-version query to the base interface.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface SNIA_ReportRecord extends CIMBaseInterface {
    public String getClassVersion();

}
