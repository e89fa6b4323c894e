/*
 * Serializable holder, bound by JAXB as XML type DashBoardState, that pairs a user and a view with
 * the dashboard data saved for them. The data is a single string that is stored and returned as
 * is, and nothing here reads its format.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A saved dashboard layout of a user and view.
 */
@XmlType(name = "DashBoardState")
@XmlAccessorType(XmlAccessType.FIELD)
public class DashBoardStateDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String data;
    private String user;
    private String view;

    public String getData() {
        return data;
    }

    public void setData(String value) {
        this.data = value;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String value) {
        this.user = value;
    }

    public String getView() {
        return view;
    }

    public void setView(String value) {
        this.view = value;
    }
}
