/*
 * Picks the XML data-preparation mode from two flags; the online flag matters only when
 * preparation is requested.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.xml.SMEPrepareDataEnum;

public class DiskPrepareDataMapper
{
    public static SMEPrepareDataEnum mapTo(boolean prepareData, boolean online)
    {
        // Without preparation the result is null, whatever online is.
        if(prepareData)
        {
            return online ? SMEPrepareDataEnum.SME___DATA___PREPARE___ONLINE : SMEPrepareDataEnum.SME___DATA___PREPARE___OFFLINE;
        }
        else
            return null;
    }
}
