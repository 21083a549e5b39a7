/*
 * Plays a raw sound resource through MediaPlayer as an INotify strategy. init builds the player at
 * the current music stream volume, notifyUser plays the sound four times in a row through the
 * completion callback, and stopNotify releases the player. All three calls share the mediaPlayer
 * field, which is null before init and after a stop, so notifyUser needs init to have run first.
 */
package com.pritevo.anycam.notification;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class SoundNotify implements INotify{
    private Context context;
    private int resId;
    MediaPlayer mediaPlayer;
    private static SoundNotify soundNotify;
    private int count;


    /**
     * Each call replaces the static instance with a new object instead of reusing the old one.
     */
    public static SoundNotify getInstance(Context context, int resId) {
        soundNotify = new SoundNotify(context, resId);
        return soundNotify;
    }
    
    private SoundNotify(Context context, int resId) {
        this.context=context;
        this.resId=resId;
    }

    @Override
    public void init() {
        mediaPlayer = MediaPlayer.create(context, resId);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.setLooping(false);
    }

    public boolean isPlaying() {
    	if (mediaPlayer != null) {
    		return mediaPlayer.isPlaying();
    	}
    	return false;
    }
    
    @Override
    public void notifyUser() {
        // Resetting the counter gives every call to notifyUser its own four plays.
        count=0;
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completions 1 to 3 restart playback; on the fourth completion count reaches 4,
                // so the player is released instead.
                count++;
                // play 4 times
                if (count >= 4) {
                    stopNotify();
                    count = 0;
                    return;
                }
                mp.start();
            }
        });
        mediaPlayer.start();
    }

    @Override
    public void stopNotify() {
        // The null check lets stopNotify run before init, or twice in a row, without touching a
        // released player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
