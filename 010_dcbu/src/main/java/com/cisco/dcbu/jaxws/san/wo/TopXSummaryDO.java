/*
 * Bundles a data-source label with two arrays of statistics entries for XML transfer by field
 * access. dataSource starts as an empty string, so it is non-null until a caller passes null,
 * while both arrays start null. Nothing here links the two arrays; each setter stores the array
 * reference it is given.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType( name = "TopXSummary" )
@XmlAccessorType ( XmlAccessType.FIELD )
public class TopXSummaryDO implements Serializable {
    protected String             dataSource = "";
    protected StatisticsDataDO[] dataProvider;
    protected StatisticsDataDO[] dataProvider2;

    public TopXSummaryDO() {
    }
    
    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public StatisticsDataDO[] getDataProvider() {
        return dataProvider;
    }

    public void setDataProvider(StatisticsDataDO[] dataProvider) {
        this.dataProvider = dataProvider;
    }

    public StatisticsDataDO[] getDataProvider2() {
        return dataProvider2;
    }

    public void setDataProvider2(StatisticsDataDO[] dataProvider2) {
        this.dataProvider2 = dataProvider2;
    }

}
