/*
 * Playback states, sent in broadcasts as the constant's name().
 */
package com.mivorio.dev801827.app975584;

final class AudioPlayback {
    /**
     * Playback states named by the audio service's broadcasts.
     */
    enum State {
        Paused
    }
}
