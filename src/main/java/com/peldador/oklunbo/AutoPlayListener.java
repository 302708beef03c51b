/*
 * Declares a two-method callback for the start and stop of automatic playback.
 */
package com.peldador.oklunbo;

public interface AutoPlayListener {
   void onPlay();

   void onStop();
}
