/*
 * A closed set of scroll modes: the private constructor lets only the nested classes extend it, so
 * RecyclerViewTab's instanceof checks cover every mode. Direct and Smooth are stateless
 * singletons, while LimitedSmooth carries its item limit.
 */
package com.obdelin.recycleviewlib;

public abstract class ScrollMe {
    private ScrollMe() {}

    public final static class Direct extends ScrollMe {
        public static final Direct INSTANCE = new Direct();
        private Direct() {}
    }

    public final static class Smooth extends ScrollMe {
        public static final Smooth INSTANCE = new Smooth();
        private Smooth() {}
    }

    public final static class LimitedSmooth extends ScrollMe {
        /**
         * Most items the smooth part may cover before an instant jump is used.
         */
        private final int limit;

        public LimitedSmooth(int limit) {
            this.limit = limit;
        }

        public final int getLimit() {
            return this.limit;
        }
    }
}
