/*
 * Declares six no-argument, no-result callbacks for an implementing class to supply.
 */
package com.pritevo.anycam.handle;

public interface FourIconHandler {
    void fullscreen();
    void fastspeed();
    void record();
    void listen();
    void takephoto();
    void pause();
}
