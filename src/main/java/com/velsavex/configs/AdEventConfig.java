/*
 * Holds only constants: event names for the listener's key argument and text for its value
 * argument.
 */
package com.velsavex.configs;

// Each event has its key in AdEventConfig.key and its message, to which the sender appends
// the ad id, error code and message, under the same name here.
public class AdEventConfig {
    /**
     * Each value equals its field name, so a received key can be compared against these constants,
     * as the tests do.
     */
    public static class key {
        public static final String native_mb_intersititial_request = "native_mb_intersititial_request";
        public static final String native_mb_intersititial_request_success = "native_mb_intersititial_request_success";
        public static final String native_mb_intersititial_request_error = "native_mb_intersititial_request_error";
        public static final String native_mb_intersititial_click_success = "native_mb_intersititial_click_success";
        public static final String native_mb_intersititial_show_success = "native_mb_intersititial_show_success";
        public static final String native_mb_intersititial_show_error = "native_mb_intersititial_show_error";
        /**
         * This is the only key without the native_mb prefix; the tests expect it just before
         * show_success when a show succeeds.
         */
        public static final String intersititial_show_all = "intersititial_show_all";
    }

    public static final String native_mb_intersititial_request = "native template interstitial request";
    public static final String native_mb_intersititial_request_success = "native template interstitial loaded";
    public static final String native_mb_intersititial_request_error = "native template interstitial load failed";
    /**
     * The click and shown texts end in a space and the others don't, so text appended straight
     * after them stays separated.
     */
    public static final String native_mb_intersititial_click_success = "native template interstitial clicked ";
    public static final String native_mb_intersititial_show_success = "native template interstitial shown ";
    public static final String native_mb_intersititial_show_error = "native template interstitial show failed";
    /**
     * This text pairs with key.intersititial_show_all, the only event here not tied to the native
     * template ad.
     */
    public static final String intersititial_show_all = "interstitial shown";
}
