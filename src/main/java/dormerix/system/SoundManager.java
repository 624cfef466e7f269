/*
 * Plays looping MIDI music through one MMAPI Player and keeps the sound settings. The static
 * volume fields are shared with the options screen: a currentVolume of 0 means sound off, and
 * toggleMusic switches between 0 and sfxVolume while setting musicEnabled to match. playMidi
 * replaces any current player with a new looping one and retries on failure, while stopMusic and
 * stopAllPlayers stop and close players and drop their references.
 */
package dormerix.system;

import dormerix.core.GameConfig;
import dormerix.core.Log;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundManager {


    public static int lastTrack = 0;
    public static int musicVolume = 100;
    public static int sfxVolume = 100;
    public static int voiceVolume = 100;
    private boolean mixingSupported = false;
    /**
     * Starts at 0, meaning sound off, until loadSettings or toggleMusic changes it.
     */
    public static int currentVolume = 0;
    private boolean musicEnabled = true;
    private boolean sfxEnabled = true;
    private static final String[] musicPaths = {
        "/antigravity.mid", "/breakneck.mid", "/skiJump.mid", "/antigravity.mid", "/breakneck.mid", "/skiJump.mid", "/antigravity.mid", "/breakneck.mid", "/skiJump.mid", "/antigravity.mid", "/breakneck.mid", "/skiJump.mid", "/antigravity.mid", "/breakneck.mid", "/skiJump.mid", "/antigravity.mid", "/breakneck.mid", "/skiJump.mid"
    };
    private static final String[] sfxPaths = {
        "/crowd_1.wav", "/snow_skate_1.wav", "/snow_skate_2.wav", "/beep_start_1.wav", "/beep_start_2.wav"
    };
    private Player currentPlayer;
    /**
     * Fifteen slots, the bound that stopAllPlayers walks.
     */
    private Player[] players = new Player[15];
    private boolean[] channelEnabled = {
        true, true, true, true
    };

    public final void enableMusic() {
        this.musicEnabled = true;
    }

    public final void disableMusic() {
        this.musicEnabled = false;
    }

    public final boolean isMusicEnabled() {
        return this.musicEnabled;
    }

    /**
     * Returns at once when music is disabled. Each of up to ten attempts waits 20 ms, closes the
     * previous player, builds a new one from the resource stream and starts it, leaving the loop
     * on the first success. If the player was made but start failed, the next attempt closes it
     * first; after ten failures no music plays.
     */
    public final void playMidi(String path) {
        if (!this.musicEnabled) {
            return;
        }
        int n = 0;
        java.io.InputStream stream = null;
        while (n < 10) {
            try {
                Thread.sleep(20L);
                if (this.currentPlayer != null) {
                    this.currentPlayer.stop();
                    this.currentPlayer.close();
                    this.currentPlayer = null;
                }
                this.currentPlayer = Manager.createPlayer(stream = this.getClass().getResourceAsStream(path), "audio/midi");
                // A loop count of -1 makes the player repeat until it is stopped.
                this.currentPlayer.setLoopCount(-1);
                this.currentPlayer.start();
                break;
            } catch (Exception exception) {
                exception.printStackTrace();
                Log.write(2, "Playing mid failed");
                ++n;
                // a player that was made owns the stream
                if (this.currentPlayer == null && stream != null) {
                    try {
                        stream.close();
                    } catch (Exception closing) {
                    }
                }
            }
        }
    }

    public static void flushSounds() {
    }

    public final void stopMusic() {
        this.stopCurrentPlayer();
    }

    /**
     * Does nothing when no player is set; errors from stop or close are ignored.
     */
    public final void stopCurrentPlayer() {
        try {
            if (this.currentPlayer != null) {
                this.currentPlayer.stop();
                this.currentPlayer.close();
                this.currentPlayer = null;
            }
        } catch (Exception exception) {
        }
    }

    public final void stopAllPlayers() {
        
        this.stopCurrentPlayer();
        // Each slot has its own try, so one player that fails to stop does not keep the others
        // from being closed.
        for (int i = 0; i < 15; ++i) {
            try {
                if (players[i] != null) {
                    players[i].stop();
                    players[i].close();
                    players[i] = null;
                }
            } catch (Exception ex) {
            }
        }
        
    }

    /**
     * A missing property makes compareTo throw on null, so the method returns false and leaves
     * mixingSupported unchanged; otherwise it returns true, and the flag is true only for the
     * exact value "true".
     */
    public final boolean checkMixingSupport() {
        try {
            this.mixingSupported = System.getProperty("supports.mixing").compareTo("true") == 0;
        } catch (Exception exception) {
            return false;
        }
        return true;
    }

    /**
     * From 0 it turns sound on at sfxVolume and enables music; from sfxVolume it stops every
     * player and turns sound off. With the default of 100, calls go 0, then 100, then 0, while any
     * other nonzero volume is left as it is.
     */
    public final void toggleMusic(int n) {
        if (currentVolume == 0) {
            musicEnabled = true;
            currentVolume = sfxVolume;
            return;
        }
        if (sfxVolume == currentVolume) {
            GameConfig.sound.stopAllPlayers();
            musicEnabled = false;
            currentVolume = 0;
        }
    }
}
