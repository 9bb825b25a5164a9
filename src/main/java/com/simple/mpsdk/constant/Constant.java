package com.simple.mpsdk.constant;

/**
 * Constants of the ad layer.
 */
public class Constant {

    /** Banner sizes, by the loaders' size codes. */
    public enum Banner {
        BANNER(1000),
        MREC(1004);

        private final int value;

        Banner(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
