/*
 * Abstract source of int IDs, with a local implementation that steps through a fixed range by 1009
 * and wraps around.
 */
package com.cisco.nm.esper.lib;

public abstract class IDGenerator {
    abstract public int nextID();

    public static class Local extends IDGenerator {
        int nxtID;
        int range;
        int idInc;

        public Local() {
            this(1 << 24);
        }

        public Local(int _range) {
            super();

            // The range must exceed the step of 1009, so that one step cannot run past the range
            // twice.
            if (_range <= 1009) {
                throw new IllegalArgumentException("Incorrect range: " + _range);
            }

            range = _range;

            nxtID = 0;
            idInc = 1009;
        }

        /**
         * Returns the current value, then advances by 1009 and subtracts the range on overflow.
         * With a range of 2000, the IDs go 0, 1009, 18, 1027, 36. The default range is 1<<24
         * (16777216).
         */
        synchronized public int nextID() {
            int id = nxtID;

            if ((nxtID += getIncrement()) >= getRange()) {
                nxtID -= getRange();
            }

            return id;
        }

        public int getRange() {
            return range;
        }

        public int getIncrement() {
            return idInc;
        }
    }
}
