/*
 * Single callback through which ad events reach the game as a key and a value string.
 */
package com.velsavex.ad;

// The game implements this and hands it in; every ad event reaches it.
public interface IAdListeners {
    void sendEvent(String key, String value);
}
