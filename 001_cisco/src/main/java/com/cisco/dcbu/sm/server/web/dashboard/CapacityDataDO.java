package com.cisco.dcbu.sm.server.web.dashboard;

import java.util.ArrayList;

/**
 * Holds the per-day capacity data items for each port speed type and for
 * health.
 */

class CapacityDataDO {

    private static final long serialVersionUID = 1L;
    /**
     * The TYPE_ constants are the codes setCapDataItemDO accepts to pick which array to fill; any
     * other code leaves the object unchanged.
     */
    public final static int TYPE_AVAIL_1G = 1;
    public final static int TYPE_AVAIL_2G = 2;
    public final static int TYPE_AVAIL_4G = 3;
    public final static int TYPE_AVAIL_8G = 4;
    public final static int TYPE_AVAIL_10G = 5;
    public final static int TYPE_AVAIL_16G = 6;
    public final static int TYPE_AVAIL_40G = 7;
    public final static int TYPE_AVAIL_100G = 8;
    public final static int TYPE_AVAIL_NA = 9;
    public final static int TYPE_HEALTH = 10;

    /**
     * Stays 0 unless set through the id constructor or setDbid.
     */
    protected long dbid = 0;

    /**
     * Each array stays null until it is set or first filled by setCapDataItemDO. The getters
     * return the held array itself, so changes made through it show up here.
     */
    CapacityDataItemDO[] avail_1g = null;
    CapacityDataItemDO[] avail_2g = null;
    CapacityDataItemDO[] avail_4g = null;
    CapacityDataItemDO[] avail_8g = null;
    CapacityDataItemDO[] avail_10g = null;
    CapacityDataItemDO[] avail_16g = null;
    CapacityDataItemDO[] avail_40g = null;
    CapacityDataItemDO[] avail_100g = null;
    CapacityDataItemDO[] avail_na = null;
    CapacityDataItemDO[] health = null;

    /**
     * Default constructor
     */
    public CapacityDataDO() {
    }

    /**
     * Use this constructor when using key-based referencing.
     * 
     * @param id
     *            id of the DO
     */
    public CapacityDataDO(long id) {
        this.dbid = id;
    }

    /**
     * Returns the dbid
     * 
     * @return long
     */
    public long getDbid() {
        return this.dbid;
    }

    /**
     * Sets the dbid value for this DO
     * 
     * @param dbid
     *            database id of the DO
     */
    public void setDbid(long dbid) {
        this.dbid = dbid;
    }

    /**
     * Returns the 1g array for this CapacityDataDO
     * 
     * @return CapacityDataItemDO[] array
     */
    public CapacityDataItemDO[] getAvail_1g() {
        return this.avail_1g;
    }

    /**
     * Sets the 1g array for this CapacityDataDO
     * 
     * @param avail_1g
     *            set array
     */
    public void setAvail_1g(CapacityDataItemDO[] avail_1g) {
        this.avail_1g = avail_1g;
    }

    /**
     * Returns the 2g array for this CapacityDataDO
     * 
     * @return CapacityDataItemDO[] array
     */
    public CapacityDataItemDO[] getAvail_2g() {
        return this.avail_2g;
    }

    /**
     * Sets the 2g array for this CapacityDataDO
     * 
     * @param avail_2g
     *            set array
     */
    public void setAvail_2g(CapacityDataItemDO[] avail_2g) {
        this.avail_2g = avail_2g;
    }

    /**
     * Returns the 4g array for this CapacityDataDO
     * 
     * @return CapacityDataItemDO[] array
     */
    public CapacityDataItemDO[] getAvail_4g() {
        return this.avail_4g;
    }

    /**
     * Sets the 4g array for this CapacityDataDO
     * 
     * @param avail_4g
     *            set array
     */
    public void setAvail_4g(CapacityDataItemDO[] avail_4g) {
        this.avail_4g = avail_4g;
    }

    /**
     * Returns the 8g array for this CapacityDataDO
     * 
     * @return CapacityDataItemDO[] array
     */
    public CapacityDataItemDO[] getAvail_8g() {
        return this.avail_8g;
    }

    /**
     * Sets the 8g array for this CapacityDataDO
     * 
     * @param avail_8g
     *            set array
     */
    public void setAvail_8g(CapacityDataItemDO[] avail_8g) {
        this.avail_8g = avail_8g;
    }

    /**
     * Returns the 10g array for this CapacityDataDO
     * 
     * @return CapacityDataItemDO[] array
     */
    public CapacityDataItemDO[] getAvail_10g() {
        return this.avail_10g;
    }

    /**
     * Sets the 10g array for this CapacityDataDO
     * 
     * @param avail_10g
     *            set array
     */
    public void setAvail_10g(CapacityDataItemDO[] avail_10g) {
        this.avail_10g = avail_10g;
    }

    /**
     * Returns the 16g array for this CapacityDataDO
     * 
     * @return CapacityDataItemDO[] array
     */
    public CapacityDataItemDO[] getAvail_16g() {
        return this.avail_16g;
    }

    /**
     * Sets the 16g array for this CapacityDataDO
     * 
     * @param avail_16g
     *            set array
     */
    public void setAvail_16g(CapacityDataItemDO[] avail_16g) {
        this.avail_16g = avail_16g;
    }

    /**
     * Returns the 40g array for this CapacityDataDO
     * 
     * @return CapacityDataItemDO[] array
     */
    public CapacityDataItemDO[] getAvail_40g() {
        return this.avail_40g;
    }

    /**
     * Sets the 40g array for this CapacityDataDO
     * 
     * @param avail_40g
     *            set array
     */
    public void setAvail_40g(CapacityDataItemDO[] avail_40g) {
        this.avail_40g = avail_40g;
    }

    /**
     * Returns the 100g array for this CapacityDataDO
     * 
     * @return CapacityDataItemDO[] array
     */
    public CapacityDataItemDO[] getAvail_100g() {
        return this.avail_100g;
    }

    /**
     * Sets the 100g array for this CapacityDataDO
     * 
     * @param avail_100g
     *            set array
     */
    public void setAvail_100g(CapacityDataItemDO[] avail_100g) {
        this.avail_100g = avail_100g;
    }

    /**
     * Returns the NA array for this CapacityDataDO
     * 
     * @return CapacityDataItemDO[] array
     */
    public CapacityDataItemDO[] getAvail_na() {
        return avail_na;
    }

    /**
     * Sets the NA array for this CapacityDataDO
     * 
     * @param availNa
     *            set array
     */
    public void setAvail_na(CapacityDataItemDO[] availNa) {
        avail_na = availNa;
    }

    /**
     * Returns the Health array for this CapacityDataDO
     * 
     * @return CapacityDataItemDO[] array
     */
    public CapacityDataItemDO[] getHealth() {
        return health;
    }

    /**
     * Sets the Health array for this CapacityDataDO
     * 
     * @param health
     *            set array
     */
    public void setHealth(CapacityDataItemDO[] health) {
        this.health = health;
    }

    /**
     * Fills the array chosen by type from list. The first call for a type copies the list into a
     * new array. Later calls merge the list into the existing array by day, so the list must be
     * sorted by day just as the array is. For a known type, a null list throws
     * NullPointerException.
     */
    public void setCapDataItemDO(ArrayList<CapacityDataItemDO> list, int type) {
        // Every branch has the same shape. A new port speed needs a constant, a field and a branch
        // here and in toString.
        if (type == TYPE_AVAIL_1G) {
            if (avail_1g != null) {
                // The merge writes the sums into the items already held in avail_1g, so item
                // objects handed out earlier see the new totals.
                ArrayList<CapacityDataItemDO> total = mergeData(avail_1g, list);
                avail_1g = total.toArray(new CapacityDataItemDO[total.size()]);
            }
            else {
                avail_1g = list.toArray(new CapacityDataItemDO[list.size()]);
            }
        }
        else if (type == TYPE_AVAIL_2G) {
            if (avail_2g != null) {
                ArrayList<CapacityDataItemDO> total = mergeData(avail_2g, list);
                avail_2g = total.toArray(new CapacityDataItemDO[total.size()]);
            }
            else {
                avail_2g = list.toArray(new CapacityDataItemDO[list.size()]);
            }
        }
        else if (type == TYPE_AVAIL_4G) {
            if (avail_4g != null) {
                ArrayList<CapacityDataItemDO> total = mergeData(avail_4g, list);
                avail_4g = total.toArray(new CapacityDataItemDO[total.size()]);
            }
            else {
                avail_4g = list.toArray(new CapacityDataItemDO[list.size()]);
            }
        }
        else if (type == TYPE_AVAIL_8G) {
            if (avail_8g != null) {
                ArrayList<CapacityDataItemDO> total = mergeData(avail_8g, list);
                avail_8g = total.toArray(new CapacityDataItemDO[total.size()]);
            }
            else {
                avail_8g = list.toArray(new CapacityDataItemDO[list.size()]);
            }
        }
        else if (type == TYPE_AVAIL_10G) {
            if (avail_10g != null) {
                ArrayList<CapacityDataItemDO> total = mergeData(avail_10g, list);
                avail_10g = total.toArray(new CapacityDataItemDO[total.size()]);
            }
            else {
                avail_10g = list.toArray(new CapacityDataItemDO[list.size()]);
            }
        }
        else if (type == TYPE_AVAIL_16G) {
            if (avail_16g != null) {
                ArrayList<CapacityDataItemDO> total = mergeData(avail_16g, list);
                avail_16g = total.toArray(new CapacityDataItemDO[total.size()]);
            }
            else {
                avail_16g = list.toArray(new CapacityDataItemDO[list.size()]);
            }
        }
        else if (type == TYPE_AVAIL_40G) {
            if (avail_40g != null) {
                ArrayList<CapacityDataItemDO> total = mergeData(avail_40g, list);
                avail_40g = total.toArray(new CapacityDataItemDO[total.size()]);
            }
            else {
                avail_40g = list.toArray(new CapacityDataItemDO[list.size()]);
            }
        }
        else if (type == TYPE_AVAIL_100G) {
            if (avail_100g != null) {
                ArrayList<CapacityDataItemDO> total = mergeData(avail_100g, list);
                avail_100g = total.toArray(new CapacityDataItemDO[total.size()]);
            }
            else {
                avail_100g = list.toArray(new CapacityDataItemDO[list.size()]);
            }
        }
        else if (type == TYPE_AVAIL_NA) {
            if (avail_na != null) {
                ArrayList<CapacityDataItemDO> total = mergeData(avail_na, list);
                avail_na = total.toArray(new CapacityDataItemDO[total.size()]);
            }
            else {
                avail_na = list.toArray(new CapacityDataItemDO[list.size()]);
            }
        }
        else if (type == TYPE_HEALTH) {
            if (health != null) {
                ArrayList<CapacityDataItemDO> total = mergeData(health, list);
                health = total.toArray(new CapacityDataItemDO[total.size()]);
            }
            else {
                health = list.toArray(new CapacityDataItemDO[list.size()]);
            }
        }
    }

    /*
     * Merging org data with new data. Sum the available and Total ports for the
     * same day. Prerequisite: 1: original data is from database table so it is
     * already per day; 2: the organdata and newData is sorted based on day
     * already
     */
    private ArrayList<CapacityDataItemDO> mergeData(CapacityDataItemDO[] orgItem, ArrayList<CapacityDataItemDO> newItem) {

        // Ordered merge of two day-sorted sequences; the result reuses the item objects of both
        // inputs. For example, existing days [01, 03] and new days [02, 03, 04] give [01, 02, 03,
        // 04], with day 03 holding the sums.
        ArrayList<CapacityDataItemDO> total = new ArrayList<CapacityDataItemDO>();

        int index1 = 0;
        int index2 = 0;
        while (index1 < orgItem.length && index2 < newItem.size()) {
            // String compareTo is lexicographic, so the order is chronological only when all day
            // strings share one fixed-width layout, such as the "yyyy-MM-dd HH:mm:ss.SSS" pattern
            // CapacityDataItemDO parses. Two items combine only when their day strings are
            // identical.
            int compareIndex = orgItem[index1].getDay().compareTo(newItem.get(index2).getDay());
            if (compareIndex < 0) {
                total.add(orgItem[index1++]);
            }
            else if (compareIndex == 0) {
                // Value rule for a shared day: if both values are present they are summed, if one
                // is NaN the other is kept, and if both are NaN the result stays NaN. For example,
                // 10 and 20 give 30.
                if (!Float.isNaN(orgItem[index1].getValue()) && !Float.isNaN(newItem.get(index2).getValue())) {
                    orgItem[index1].setValue(orgItem[index1].getValue() + newItem.get(index2).getValue());
                }
                else if (!Float.isNaN(orgItem[index1].getValue())) {
                    // setValue still increments numOfEntity, so the value is kept but the count
                    // that getAvgValue divides by goes up.
                    orgItem[index1].setValue(orgItem[index1].getValue());
                }
                else {
                    // Reached when the existing value is NaN; the new value is taken as it is,
                    // even if it is also NaN.
                    orgItem[index1].setValue(newItem.get(index2).getValue());
                }
                // Port counts are summed whether or not the values are NaN. For example, available
                // 5 and 2 give 7, and total 8 and 4 give 12.
                orgItem[index1].setAvailPorts(orgItem[index1].getAvailPorts() + newItem.get(index2).getAvailPorts());
                orgItem[index1].setTotalPorts(orgItem[index1].getTotalPorts() + newItem.get(index2).getTotalPorts());
                total.add(orgItem[index1++]);
                // Each existing item pairs with at most one new item, so a day repeated within one
                // input stays as separate entries and is not summed.
                index2++;
            }
            else {
                total.add(newItem.get(index2++));
            }
        }

        // The loop stops as soon as either input runs out, so at most one of these tails is
        // non-empty, and it is appended unchanged.
        if (index1 < orgItem.length) {
            while (index1 < orgItem.length) {
                total.add(orgItem[index1++]);
            }
        }
        if (index2 < newItem.size()) {
            while (index2 < newItem.size()) {
                total.add(newItem.get(index2++));
            }
        }
        return total;
    }

    /**
     * Print this DO
     */
    @Override
    public String toString() {
        // Build a representation of the object
        StringBuilder sb = new StringBuilder();
        // Each item's toString ends with a newline, so items print one per line under their array
        // heading. Null arrays are left out.
        sb.append("CapacityDO, dbid=" + dbid + "---------\n");
        if (avail_1g != null) {
            sb.append("Available 1G array size is:" + avail_1g.length + "\n");
            for (int i = 0; i < avail_1g.length; i++) {
                sb.append(avail_1g[i]);
            }
        }
        if (avail_2g != null) {
            sb.append("Available 2G array size is:" + avail_2g.length + "\n");
            for (int i = 0; i < avail_2g.length; i++) {
                sb.append(avail_2g[i]);
            }
        }
        if (avail_4g != null) {
            sb.append("Available 4G array size is:" + avail_4g.length + "\n");
            for (int i = 0; i < avail_4g.length; i++) {
                sb.append(avail_4g[i]);
            }
        }
        if (avail_8g != null) {
            sb.append("Available 8G array size is:" + avail_8g.length + "\n");
            for (int i = 0; i < avail_8g.length; i++) {
                sb.append(avail_8g[i]);
            }
        }
        if (avail_10g != null) {
            sb.append("Available 10G array size is:" + avail_10g.length + "\n");
            for (int i = 0; i < avail_10g.length; i++) {
                sb.append(avail_10g[i]);
            }
        }
        if (avail_16g != null) {
            sb.append("Available 16G array size is:" + avail_16g.length + "\n");
            for (int i = 0; i < avail_16g.length; i++) {
                sb.append(avail_16g[i]);
            }
        }
        if (avail_40g != null) {
            sb.append("Available 40G array size is:" + avail_40g.length + "\n");
            for (int i = 0; i < avail_40g.length; i++) {
                sb.append(avail_40g[i]);
            }
        }
        if (avail_100g != null) {
            sb.append("Available 100G array size is:" + avail_100g.length + "\n");
            for (int i = 0; i < avail_100g.length; i++) {
                sb.append(avail_100g[i]);
            }
        }
        if (avail_na != null) {
            sb.append("Available NA array size is:" + avail_na.length + "\n");
            for (int i = 0; i < avail_na.length; i++) {
                sb.append(avail_na[i]);
            }
        }
        if (health != null) {
            sb.append("Health array size is:" + health.length + "\n");
            for (int i = 0; i < health.length; i++) {
                sb.append(health[i]);
            }
        }
        return sb.toString();
    } // end toString()

} // end class CapacityDataDO
