/*
 * Builds a Swing table model that groups action trackers by the object they target, with one row
 * per distinct target. setActionData must be called to fill the model. It groups the trackers into
 * targetIndex and builds each row from the target, the joined action contents and a Task that
 * combines the group's statuses. It also records each target's row number in actionIndex. When a
 * tracker changes, updateAction uses that index to repaint only the status cell, and getResult
 * turns a row's Task into a readable report of every action with its errors and message.
 */
package com.cisco.dcbu.sm.client.wizardTask;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Table data for actions that apply on multiple objects
 * The data has 3 columns: target, action content, status
 *
 */
public class BulkActionTableModel extends KTableModel {
    /**
     * The ordinals of these constants are the column positions in each row array, so reordering
     * them moves data between columns.
     */
    public static enum Column {
        TARGET, CONTENT, STATUS
    }
    /**
     * Length of each row array; the constructor requires exactly this many headers.
     */
    final public int ColumnSize = Column.values().length;
    /**
     * Maps each target to its row number; it is rebuilt by every setActionData and emptied by
     * clearData.
     */
    private Map<Object, IndexEntry> actionIndex = new HashMap<Object, IndexEntry>();
    /**
     * Maps each target to the trackers aimed at it, kept in input order.
     */
    private Map<Object, List<ObjectActionTracker>> targetIndex = new HashMap<Object, List<ObjectActionTracker>>();
    private List<ObjectActionTracker> trackerList; //This stores input actions

    /**
     * For actions that are applicable to multiple targets
     */
    public class Task {
        Object target;
        List<ObjectActionTracker> actions;
        /**
         * Text returned by toString; only getStatus refreshes it, so code that displays a Task
         * must call getStatus first.
         */
        String status = "";

        public Task(Object target, List<ObjectActionTracker> actions) {
            this.target = target;
            this.actions = actions;
        }

        /**
         * Folds the statuses of all actions into one: error wins over in progress, which wins over
         * success, then unknown, then blank. Success is reported only when every action succeeded.
         * For three actions with two SUCCESS and one BLANK, successCnt is 2, not 3, so the task
         * reports INPROGRESS. An empty action list yields BLANK.
         */
        public ObjectActionTracker.Status getStatus() {
            boolean inProgress = false;
            boolean success = false;
            boolean error = false;
            boolean unknown = false;
            boolean blank = false;
            int successCnt = 0;
            int defCnt = 0;
            boolean debug = false;

            for (ObjectActionTracker action: actions) {
                // STARTED counts as in progress too.
                if (action.getStatus() == ObjectActionTracker.INPROGRESS ||
                    action.getStatus() == ObjectActionTracker.STARTED) {
                    inProgress = true;
                } else if (action.getStatus() == ObjectActionTracker.SUCCESS) {
                    success = true;
                    successCnt++;
                } else if (action.getStatus() == ObjectActionTracker.FAILED ||
                           action.getStatus() == ObjectActionTracker.ERROR ||
                           action.getStatus() == ObjectActionTracker.WARNING) {
                    error = true;
                } else if (action.getStatus() == ObjectActionTracker.UNKNOW) {
                    unknown = true;
                } else {
                    defCnt++;
                    blank = true;
                }
            }
            if (debug) {
                System.out.println("Unknown: " + unknown + " error: " + error + " inprogress: " + inProgress + " success: " + success);
            }
           // FAILED, ERROR and WARNING all collapse into ERROR for the task.
           if (error) {
               status = "Error";
               return ObjectActionTracker.ERROR;
           } else if (inProgress) {
               status = "In progress";
               return ObjectActionTracker.INPROGRESS;
           } else if (success) {
               if (successCnt == actions.size()) {
                   status = "Success";
                   return ObjectActionTracker.SUCCESS;
               } else {
                   status = "In progress";
                   return ObjectActionTracker.INPROGRESS;
               }

           } else if (unknown) {
               status = "Unknown";
               return ObjectActionTracker.UNKNOW;
           } else  {
               status = "";
               return ObjectActionTracker.BLANK;
           }
        }

        public Object getTarget() {
            return target;
        }
        public List<ObjectActionTracker> getTask() {
            return actions;
        }

        public String toString() {
            return status;
        }
    }

    /**
     * Rejects a null header array or one whose length differs from the number of Column values,
     * then starts with an empty data array.
     */
    public BulkActionTableModel(String[] headers) {
        if (headers == null || Column.values().length != headers.length)
            throw new IllegalArgumentException("headers does not match columns:" + headers);

        setHeaders(headers);
        setEditable(new boolean[]{true, false, false, false});
        setData(new Array());
    }

    public void setActionCount(int cnt) {
        numAction = cnt;
    }

    public int getActionCount() {
        return numAction;
    }

    private int numAction;
    /**
     * Replaces the model's content with rows built from the given trackers, and rejects a null
     * list. Two trackers with the same target share one row, so the row count equals the number of
     * distinct targets, not actionCount.
     */
    public void setActionData(List<ObjectActionTracker> actions) {
        if (actions == null) {
            throw new IllegalArgumentException("Actions cannot be null");
        }

        trackerList = actions;
        // Old rows and both indexes are wiped before regrouping; otherwise trackers from the
        // previous call would stay in targetIndex and end up in the new rows.
        clearData();

        Array tableData = new Array();
        ObjectActionTracker action;
        Object[] rowData;

        setActionCount(actions.size());
        // Targets are grouped by equals and hashCode, because they are HashMap keys.
        for (Iterator<ObjectActionTracker> itr = actions.iterator(); itr.hasNext();) {
            action = itr.next();
            List<ObjectActionTracker> list = targetIndex.get(action.getTarget());
            if (list == null) {
                list = new ArrayList<ObjectActionTracker>();
            }
            list.add(action);
            targetIndex.put(action.getTarget(), list);
        }

        Object target;
        int row = 0;
        actionIndex.clear();

        // Rows follow the HashMap's iteration order, not the input order; the row counter records
        // that order in actionIndex.
        for (Iterator<Object> itr = targetIndex.keySet().iterator(); itr.hasNext();) {
            target = itr.next();
            List<ObjectActionTracker> actList = targetIndex.get(target);
            Task acts = new Task(target, actList);
            rowData = new Object[ColumnSize];
            rowData[Column.TARGET.ordinal()] = target;
            rowData[Column.CONTENT.ordinal()] = getActionContent(actList);
            rowData[Column.STATUS.ordinal()] = acts;
            tableData.addElement(rowData);

            //Store this for fast lookup
            IndexEntry entry = new IndexEntry(target, row);
            actionIndex.put(target, entry);
            row++;
        }

        setData(tableData);
        fireTableDataChanged();
    }

    public List<ObjectActionTracker> getActionData() {
        return trackerList;
    }


    /**
     * Sorting may move rows, so the whole table is told that its data changed.
     */
    protected void performPostSorting() {
        fireTableDataChanged();
    }


   /**
     * Reset all variables
     */
    public void clearData() {
        // Nulls every cell of every row before emptying the array, and empties each grouped
        // tracker list before dropping the map; the trackers themselves are left untouched.
        Array tableData = getData();
        Object[] rowData;

        if (tableData == null) return;
        for (int i=0; i < tableData.size(); i++) {
            rowData = (Object[])tableData.elementAt(i);
            if (rowData == null) continue;

            for (int k=0; k < rowData.length; k++) {
                rowData[k] = null;
            }
        }
        tableData.clear();

        actionIndex.clear();

        //For target index, clear the list in the map first
        for (Iterator<List<ObjectActionTracker>> it = targetIndex.values().iterator(); it.hasNext();) {
            List<ObjectActionTracker> list = it.next();
            list.clear();
        }
        targetIndex.clear();
    }


    /**
     * Joins the target's string form and the content, so target "sw1" with content "save" gives
     * "sw1save".
     */
    public String getActionId(ObjectActionTracker action) {
        return getActionTarget(action) + action.getContent();
    }

    public String getActionTarget(ObjectActionTracker action) {
        return action.getTarget().toString();
    }

    public Object getActionContent(ObjectActionTracker action) {
        return action.getContent();
    }

    /**
     * Puts a newline after each content, so two actions "a" and "b" give "a\nb\n".
     */
    public String getActionContent(List<ObjectActionTracker> list) {
        StringBuffer content = new StringBuffer();
        for (Iterator<ObjectActionTracker> itr = list.iterator(); itr.hasNext();) {
            content.append(itr.next().getContent() + "\n");
        }

        return content.toString();
    }

    /**
     * The action result in the task column
     */
    public String getActionResult(ObjectActionTracker action) {
        // Builds one action's report: its content framed by dashes, then each recorded exception
        // (only for ERROR, FAILED or WARNING), then its message.
        StringBuffer sb = new StringBuffer();
        sb.append("--" + action.getContent() + "--\n\n");

        if ((action.getStatus() == ObjectActionTracker.ERROR) ||
        	(action.getStatus() == ObjectActionTracker.FAILED) ||
        	(action.getStatus() == ObjectActionTracker.WARNING)) {
            List<Exception> errors = action.getErrors();
            if (errors != null && errors.size() > 0) {
                sb.append("Got exceptions:\n");
                for (Iterator<Exception> it = errors.iterator(); it.hasNext();) {
                    Exception error = it.next();
                    // Exceptions without a message fall back to toString; the rest are formatted
                    // by Util.getErrorMessage.
                    sb.append(error.getMessage() == null ? error.toString()
                            : Util.getErrorMessage(error));
                    sb.append("\n");
                }
            }
        }

        sb.append(action.getMessage() + "\n\n");
        return sb.toString();
    }

    /**
     * Concatenates the reports of every tracker in the task, in list order.
     */
    public String getActionResult(Task task) {
        StringBuffer sb = new StringBuffer();
        List<ObjectActionTracker> actions = task.getTask();
        for (Iterator<ObjectActionTracker> it = actions.iterator(); it.hasNext();) {
                ObjectActionTracker action = it.next();
                sb.append(getActionResult(action));
        }

        return sb.toString();
    }

    /**
     * The action has been updated.
     * Notify table value change
     */
    public void updateAction(ObjectActionTracker action) {
          // Finds the row by the tracker's target, so any action in a group refreshes the shared
          // status cell; an unknown target gives -1 and fires nothing.
          int row = findDataIndex(action);
          if (row >=0 && row < this.getData().size() ) {
              fireTableCellUpdated(row, Column.STATUS.ordinal());
          }

    }


    public int findDataIndex(ObjectActionTracker action) {
        return findDataIndex(action.getTarget());
    }

    public int findDataIndex(Object actionId) {
        // Returns the row recorded at the last setActionData, or -1 when the key is absent.
        IndexEntry entry = (IndexEntry)mapLookup(actionId, actionIndex);

        if (entry != null) {
            return entry.arrayIndex;
        }
        return -1;
    }

    public List<ObjectActionTracker> findActionByTarget(Object target) {
        return (List<ObjectActionTracker>)mapLookup(target, targetIndex);
    }

    /**
     * Looks up the value whose key equals the target by scanning the map's keys
     * @param target
     * @param objMap
     * @return  the mapped value, or null if no key matches
     */
    private static Object mapLookup(Object target, Map objMap) {
        // Copies the keys into a list, finds the first key equal to target with indexOf, then
        // fetches the value using that stored key; a null target matches a null key if one exists.
        List<Object> list = Arrays.asList(objMap.keySet().toArray());
        int idxKey;
        idxKey = list.indexOf(target);
        if (idxKey > -1) {
            return objMap.get(list.get(idxKey));
        }

        return null;
    }

    /**
     * @param    row
     * @return  the result of an action for the row number
     */
    public String getResult(int row) {
        // Rows out of range yield an empty string; otherwise the Task in the status column
        // supplies the text.
        if (row >= 0 && row < this.getData().size()) {

            Object[] rowData = (Object[])this.getData().elementAt(row);
            Task task = (Task)rowData[Column.STATUS.ordinal()];
            return getActionResult(task);
        }
        return "";
    }


    /**
     * The entry is used to look up the row number of the table from the actual data of an action
     *
     */
    class IndexEntry {
      public Object target;
      /**
       * Row position assigned to this target in setActionData.
       */
      public int arrayIndex;

      public IndexEntry(Object target, int index) {
         this.target = target;
         this.arrayIndex = index;
      }
    }
}
