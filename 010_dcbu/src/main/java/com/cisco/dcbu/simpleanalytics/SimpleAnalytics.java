/*
 * Counts hits per pair of client (stored as the source column) and label in memory, then adds them
 * to the simple_analytics_log table on a timer. Callers use the lazily created single instance and
 * call addActionToQueue, which merges counts into a concurrent map under a lock on that map. A
 * Timer thread started by the constructor runs SATimerTask, which swaps the map's contents into a
 * private copy and then writes each entry with an update-then-insert pair of statements. The map
 * lock is the only state shared between callers and the timer thread.
 */
package com.cisco.dcbu.simpleanalytics;

import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class SimpleAnalytics {
    private static final Logger logger = Logger.getLogger(SimpleAnalytics.class);

    private static final String UPDATE_SQL = "UPDATE simple_analytics_log SET hits=(hits + ?) WHERE label=? AND " +
            "source=?";
    private static final String INSERT_SQL = "INSERT INTO simple_analytics_log(hits, label, source) VALUES (?, ?, ?)";

    /**
     * Read again in the constructor from the system property; a missing or non-numeric value makes
     * parseInt throw, and the catch restores this default.
     */
    private static int TIMER_THREAD_INTERVAL = 7200000;//2 hours in ms

    /**
     * Once the map holds this many distinct keys, the next call adds nothing and empties the map
     * instead.
     */
    private static final int MAX_HASHMAP_SIZE = 10000;

    private static SimpleAnalytics instance = null;
    private ConcurrentHashMap<SAHashMapMultiDimensionalKey, Integer> eventCountHashMap = new ConcurrentHashMap<SAHashMapMultiDimensionalKey, Integer>();
    private Timer saveToDbTimer = new Timer();
    private TimerTask saveToDbTask = new SATimerTask();

    //singleton
    private SimpleAnalytics() {
        try {
            TIMER_THREAD_INTERVAL = Integer.parseInt(System.getProperty("simple.analytics.log.webservices.dbWriteInterval"));
        } catch (Throwable t) {
            TIMER_THREAD_INTERVAL = 7200000;//2 hours in ms
        }
        // The delay of 0 makes the first flush run right away, usually on an empty map, and later
        // flushes follow every interval.
        saveToDbTimer.scheduleAtFixedRate(saveToDbTask, 0, TIMER_THREAD_INTERVAL);
    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check keeps two
     * racing first callers from both building one.
     */
    public static SimpleAnalytics getInstance() {
        if (instance == null) {
            synchronized (SimpleAnalytics.class) {
                if (instance == null) {
                    instance = new SimpleAnalytics();
                }
            }
        }
        return instance;
    }

    /**
     * Counts merge by key, so two calls with ("LAN", "3", 1) leave that key at 2 until the next
     * flush.
     */
    public void addActionToQueue(String client, String label, int count) {
        synchronized (eventCountHashMap) {
            if (eventCountHashMap.size() < MAX_HASHMAP_SIZE) {
                SAHashMapMultiDimensionalKey key = new SAHashMapMultiDimensionalKey(client, label);

                // The read and the put below happen under the same lock, so concurrent callers
                // cannot lose an increment for one key.
                Integer actionCount = eventCountHashMap.containsKey(key) ? eventCountHashMap.get(key) : null;
                if (actionCount == null) {
                    eventCountHashMap.put(key, count);
                } else {
                    eventCountHashMap.put(key, (actionCount.intValue() + count));
                }
            } else {
                // the map has grown too large; drop the collected counts
                eventCountHashMap.clear();
            }
        }
    }

    /**
     * Runs on the timer thread; counts that arrive during the database writes go into the now
     * empty map and wait for the next run.
     */
    private void saveToDatabaseAndCleanQueue() {

        HashMap<SAHashMapMultiDimensionalKey, Integer> eventCountHashMapCopy = null;

        // Copying and clearing under the caller's lock means each count is taken by exactly one
        // flush.
        synchronized (eventCountHashMap) {
            eventCountHashMapCopy = new HashMap<SAHashMapMultiDimensionalKey, Integer>(eventCountHashMap);
            eventCountHashMap.clear();
        }


        Connection connection = null;
        PreparedStatement prepStmt = null;
        try {
            connection = ConnectionManager.getConnection();
            // Each entry costs one UPDATE and, for new keys, one INSERT, all on a single
            // connection.
            for (Map.Entry<SAHashMapMultiDimensionalKey, Integer> entry : eventCountHashMapCopy.entrySet()) {
                String label = entry.getKey().label;
                String client = entry.getKey().client;
                int count = entry.getValue().intValue();

                // check if a value exists in the database with the key (label and source)
                prepStmt = connection.prepareStatement(UPDATE_SQL);
                prepStmt.setInt(1, count);
                prepStmt.setString(2, label);
                prepStmt.setString(3, client);
                int rowsAffected = prepStmt.executeUpdate();
                // No matching row means this label and source pair was never stored, so the count
                // starts a new row; with a stored row of 10 hits and a count of 5, the UPDATE
                // alone leaves 15.
                if (rowsAffected <= 0) {
                    // the key is not found in db. nead to insert a new value
                    prepStmt = connection.prepareStatement(INSERT_SQL);
                    prepStmt.setInt(1, count);
                    prepStmt.setString(2, label);
                    prepStmt.setString(3, client);
                    prepStmt.executeUpdate();
                }
            }

        } catch (Throwable t) {
            //make sure no runtime exceptions can get out so the timer thread does not die.
            logger.error(t);
        } finally {
            // Closes only the last statement prepared in the loop, along with the connection.
            DbUtil.close(prepStmt);
            DbUtil.close(connection);
        }

    }

    /**
     * Stops both the scheduled task and the timer thread before the object is collected.
     */
    protected void finalize() throws Throwable {
        try {
            saveToDbTask.cancel();
            saveToDbTimer.cancel();

            eventCountHashMap = null;
            saveToDbTask = null;
            saveToDbTimer = null;

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.finalize();
    }


    protected class SATimerTask extends TimerTask {
        /**
         * The action to be performed by this timer task.
         */
        @Override
        public void run() {
            saveToDatabaseAndCleanQueue();
        }
    }

    /**
     * Key pairing the client and label; equals and hashCode must agree so that repeated calls for
     * one pair share a map entry.
     */
    private class SAHashMapMultiDimensionalKey {
        public String client;
        public String label;

        public SAHashMapMultiDimensionalKey(String client, String label) {
            this.client = client;
            this.label = label;
        }

        @Override
        public boolean equals(Object o) {
            // self check
            if (this == o)
                return true;
            // null check
            if (!(o instanceof SAHashMapMultiDimensionalKey))
                return false;
            // cast
            SAHashMapMultiDimensionalKey key = (SAHashMapMultiDimensionalKey) o;
            // field comparison
            return
                    (Objects.equals(this.client, key.client) &&
                            Objects.equals(this.label, key.label));
        }

        /**
         * Combines the two hashes as 31 times the client hash plus the label hash, so the order of
         * the fields changes the result.
         */
        @Override
        public int hashCode() {
            int result = client.hashCode();
            result = 31 * result + label.hashCode();
            return result;
        }
    }


    // THE FOLLOWING METHODS ARE FOR TESTING PURPOSES
    public static void main(String args[]) {
        // simulate an environment where multiple clients call the addActionToQueue() method with different values
        for (int i = 0; i < 10; i++) {
            // Ten threads each make 20 calls at half-second gaps using labels "0" to "19", so
            // without a flush in between each label reaches a count of 10 under client "LAN".
            Thread t = new Thread() {
                public void run() {

                    for (int k = 0; k < 20; k++) {
                        System.out.println(getName() + ":\tcalling addActionToQueue() with values: " + k);
                        SimpleAnalytics.getInstance().addActionToQueue("LAN", k + "", 1);
                        try {
                            this.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            t.setName("TestThread" + i);
            t.start();
        }
    }

}
