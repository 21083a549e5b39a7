package com.pritevo.anycam.activity.video.playstate;

/**
 * Told how many windows the grid shows (1 or 4), whether the channel pager is to be shown
 * (a View visibility) and whether any window plays.
 */
public interface IVideoViewState {
    void updateVideoNumbers(int videoNumbers, int pageVisibility, boolean isHaveVideo);
}
