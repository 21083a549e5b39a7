/*
 * Arranges four SingleVideoView children, either as one full-size view or as a 2x2 grid, and sends
 * play, stop, PTZ, talk, record and data calls to the current focus view. It keeps a map from
 * device gid to channel to a shared play-state object, and pushes the map for the selected gid to
 * channel observers after each change. When a playing view reports a device's channel count, page
 * 0 of that device's channels is played into the grid one second later. In grid mode a horizontal
 * swipe archives the current page's view assignments in VideoPosCeater and stops every view
 * through the handler. Once no view is still stopping, updatePage replays the saved entries for
 * the new page, or fresh channels if the page has none. A double tap outside single mode switches
 * between the grid and one full view.
 */
package com.pritevo.anycam.activity.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.video.playstate.IChannelPlayState;
import com.pritevo.anycam.activity.video.playstate.IChannelStateObserver;
import com.pritevo.anycam.activity.video.playstate.IFocusViewChange;
import com.pritevo.anycam.activity.video.playstate.IRecordState;
import com.pritevo.anycam.activity.video.playstate.IVideoViewState;
import com.pritevo.anycam.activity.video.playstate.PageInfos;
import com.pritevo.anycam.activity.video.playstate.PlayInfoPerVideo;
import com.pritevo.anycam.activity.video.playstate.StartPlayVideo;
import com.pritevo.anycam.activity.video.playstate.StopPlayVideo;
import com.pritevo.anycam.activity.video.playstate.VideoPosCeater;
import com.pritevo.anycam.protocol.OWSP_StreamType;
import com.pritevo.anycam.utils.ULog;

import glnk.media.GlnkDataSource;
import glnk.media.GlnkPlayer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements IGetChannels so that each SingleVideoView started by play() can report its device's
 * channel count back through onUpdateChannels.
 */
public class MultiVideoView extends ViewGroup implements SingleVideoView.IGetChannels {
	private static final String TAG = "MultiVideoView";

	/**
	 * Fixed-size array built in init. Each view's position in it equals its index field and its
	 * quadrant in onLayout.
	 */
	public SingleVideoView[] mAllVideoViews;
	/**
	 * Receives every focus-only call (PTZ, talk, mute, record, frame, data). setFocusView keeps it
	 * in front and greys the others.
	 */
	public SingleVideoView mFocusVideo; // the focus video diffrent low stream
										// play

	public int[] stopchannels;
	/**
	 * Cached result of the last isAnyPlaying call. perFormStopAll reads it without recomputing, so
	 * callers refresh it first.
	 */
	public boolean anyPlaying = false;

	/**
	 * Given to the focus view in each onLayout, and called on every touch event that reaches
	 * onTouchEvent.
	 */
	private onTouchCallBack onTouchCallBack;
	/**
	 * One shared instance is stored in playingState for every channel that starts playing. A
	 * channel with no entry is reported as waitingPlayState by getDeviceChannelState.
	 */
	private StopPlayVideo playingPlayState = new StopPlayVideo(); // playing
	private StartPlayVideo waitingPlayState = new StartPlayVideo();

	private boolean autoPlayFull = false; // is start play the full video for
											// the device

	/**
	 * the all play state
	 */
	private HashMap<String, HashMap<Integer, IChannelPlayState>> playingState = new HashMap<String, HashMap<Integer, IChannelPlayState>>();

	/**
	 * Each observer gets the channel-to-state map of selectGid on every update() call, or null
	 * when that gid has no entry.
	 */
	private ArrayList<IChannelStateObserver> mChannelObservers = new ArrayList<IChannelStateObserver>();
	/**
	 * Each observer gets the view count, the visibility of the page control and whether any view
	 * plays, through updateAllViewNum.
	 */
	private ArrayList<IVideoViewState> mVideoStatesObservers = new ArrayList<IVideoViewState>();

	/**
	 * Set on the chosen view before each play() call, and only when not null.
	 */
	private SingleVideoView.IOnGetDeviceResponse onGetDeviceResponse = null;
	/**
	 * Receives the channel count from onUpdateChannels before the first-page autoplay starts.
	 */
	private SingleVideoView.IGetChannels channelUpdateListener = null;
	private IFocusViewChange focusViewChange = null;

	/**
	 * Stays -1 until playNextFullVideo gets a count. updateAllViewNum shows the page control only
	 * when it is above 1.
	 */
	int channelTotal = -1; // channels number

	/**
	 * Chooses which gid's inner map update() sends to the channel observers. play() overwrites it
	 * on every call, even when the play fails.
	 */
	private String selectGid = null; // select the gid of the video

	/**
	 * Stores PageInfos by page number (archived / restore), so that a page's view-to-channel
	 * entries come back when the user swipes back to it.
	 */
	private VideoPosCeater mPosCreater = new VideoPosCeater();
	private int currentPage = 0;
	/**
	 * Entries of the current page. restore(0) can return null; saveVideoPosition and updatePage
	 * then create a new PageInfos for currentPage.
	 */
	PageInfos mPageInfos = mPosCreater.restore(0);
	/**
	 * Clone of the last play() arguments. It is the template for paging when no view plays, and
	 * for the replay in perFormStopAll.
	 */
	private PlayArguments mBackupPlayArgument = null;
	/**
	 * Highest valid page index. It stays -1 until playNextFullVideo computes it from channelTotal.
	 */
	private int MAX_PAGE = -1;
	private int mViewNums = 0;

	private static final int PAGE_CHANGE = 1;
	/**
	 * This handler is passed to each view's stopInMain during a page change. updatePage must not
	 * start until all views have stopped, or the new plays would land on views that are still
	 * shutting down.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case PAGE_CHANGE: {
					// wait until every view has finished stopping
					for (SingleVideoView singleVideoView : mAllVideoViews) {
						if (singleVideoView.isStoping) {
							// The message is dropped here. The page update runs only when a
							// PAGE_CHANGE message arrives while no view is stopping.
							return;
						}
					}
					updatePage();
				}
				break;
			}
		}
	};

	// 多视图
	public MultiVideoView(Context context) {
		super(context);
		// Every constructor builds four children, reports one view to observers and starts in
		// single mode.
		init(4, 1);
	}

	public MultiVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(4, 1);
	}

	public MultiVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(4, 1);
	}

	public float getScale() {
		// Returns the focus view's lastRatio. This throws if there is no focus view.
		return mFocusVideo.lastRatio;
	}

	/**
	 * play the video
	 *
	 * @param playArguments
	 * @return true if the video has started
	 */
	public boolean play(PlayArguments playArguments) {
		ULog.d(TAG, " play playArguments 100 = " + playArguments.gid + "\n pwd = " + playArguments.pwd);
		SingleVideoView freeVideoView;
		// In single mode the focus view is always reused, so a new play replaces what it shows.
		// Otherwise getIdleView(false) prefers an idle focus view, then the first idle view, and
		// finally the focus view even if it is busy.
		if (viewMode == CODE_MODE_SINGLE) {
			freeVideoView = mFocusVideo;
		} else {
			freeVideoView = getIdleView(false);
		}
		if (freeVideoView == null) {
			return false;
		}

		// When the chosen view is busy, its old gid and channel leave playingState and its page
		// entry is dropped before it is stopped. This keeps observers and the page record from
		// still listing the replaced channel.
		if (freeVideoView.isPlaying()) {
			PlayArguments playingArgs = freeVideoView.getPlayingInfos();
			updateStateForWaiting(playingArgs.gid, playingArgs.channel);
			if (mPageInfos != null) {
				ArrayList<PlayInfoPerVideo> videoInfos = mPageInfos.getVideoInfos();
				freeVideoView.getPlayingInfos();
				PlayInfoPerVideo free = null;
				// Only the first recorded entry of the current page for the reused view is removed.
				// An empty list removes nothing.
				for (PlayInfoPerVideo playInfoPerVideo : videoInfos) {
					if (playInfoPerVideo.videoIndex == freeVideoView.index) {
						free = playInfoPerVideo;
						break;
					}
				}
				if (free != null) {
					videoInfos.remove(free);
				}
			}
			freeVideoView.stopInMain();
		}

		if (onGetDeviceResponse != null) {
			freeVideoView.setOnGetDeviceResponse(onGetDeviceResponse);
		}

		// Registering this view means the first channel count reported by the device reaches
		// onUpdateChannels, which triggers the first-page autoplay.
		freeVideoView.setChannelUpdateListener(this); // when the play page
														// channel update
														// play the fist video

		boolean isPlay = freeVideoView.play(playArguments);
		ULog.d(TAG, " play isPlay = " + isPlay);
		// Only a successful play is recorded. The map is created for a gid the first time, and a
		// channel key that is already present is overwritten.
		if (isPlay) {
			HashMap<Integer, IChannelPlayState> map = playingState.get(playArguments.gid);
			if (map == null) {
				map = new HashMap<Integer, IChannelPlayState>();
				playingState.put(playArguments.gid, map);
			}

			map.put(playArguments.channel, playingPlayState);
		}

		// record video position for gid + channel
		saveVideoPosition(playArguments.gid, playArguments.channel, freeVideoView.index);

		// selectGid points at this device, so the update() below reports this gid's channels.
		selectGid = playArguments.gid;

		// Kept as the template for later page plays, copied with the channel swapped in.
		mBackupPlayArgument = playArguments.clone();
		update();

		return isPlay;
	}

	public void ptz(int command, int speed) {
		// PTZ is silently ignored when there is no focus view.
		if (mFocusVideo != null) {
			mFocusVideo.ptz(command, speed);
		}
	}

	public void stopPTZ() {
		mFocusVideo.stopPTZ();
	}

	public void setPressTalk(boolean startTalk) {
		mFocusVideo.setPressTalk(startTalk);
	}

	public void setSpeakerMute(boolean mute) {
		mFocusVideo.setSpeakerMute(mute);
	}

	public GlnkPlayer getFocusPlayer() {
		return mFocusVideo.getPlayer();
	}

	/**
	 * stop play the focus video
	 */
	public void stopPlaying() {
		mFocusVideo.stopPlaying();
	}

	/**
	 * stop all playing video
	 */
	public void stopAllVideo() {
		// Focus moves to view 0 first, so the listener call at the end describes that view. For
		// each view, the channel it was playing is saved in stopchannels and then the view is
		// stopped.
		if (mFocusVideo != null) {
			stopchannels = new int[mAllVideoViews.length];
			for (int i = 0, j = mAllVideoViews.length; i < j; i++) {
				if (i == 0) {
					setFocusView(mAllVideoViews[i]);
				}
				if (mAllVideoViews[i].isPlaying()) {
					stopchannels[i] = mAllVideoViews[i].getPlayingInfos().channel;
				} else {
					// A value used only for views that were not playing. playForPageInfostop
					// compares page entries against the saved values.
					stopchannels[i] = 1024;
				}

				mAllVideoViews[i].stop();

				// 停止所有视频状态后播放状态也清除
				playingState.clear();
			}

			if (focusViewChange != null) {
				focusViewChange.updateNewFocusInfo(mFocusVideo, false, false, false, OWSP_StreamType.OWSP_VIEWMODE_SD,
						-1);
			}
		}
	}

	/**
	 * stop all playing video in the main side
	 */
	public void stopAllVideoInMain() {
		// Same steps as stopAllVideo, except that each view stops through stopInMain with this
		// view's handler; this is the stop used for page changes.
		if (mFocusVideo != null) {
			stopchannels = new int[mAllVideoViews.length];
			for (int i = 0, j = mAllVideoViews.length; i < j; i++) {
				if (i == 0) {
					setFocusView(mAllVideoViews[i]);
				}
				if (mAllVideoViews[i].isPlaying()) {
					stopchannels[i] = mAllVideoViews[i].getPlayingInfos().channel;
				} else {
					stopchannels[i] = 1024;
				}
				mAllVideoViews[i].stopInMain(handler);

				// 停止所有视频状态后播放状态也清除
				playingState.clear();
			}

			if (focusViewChange != null) {
				focusViewChange.updateNewFocusInfo(mFocusVideo, false, false, false, OWSP_StreamType.OWSP_VIEWMODE_SD,
						-1);
			}
		}
	}

	public void stop(PlayArguments arguments) {
		if (arguments == null) {
			return;
		}

		// Finds the view playing this gid (compared ignoring case) and channel, or falls back to
		// the focus view when none matches.
		SingleVideoView removeTarget = getPlayingVideo(arguments);
		PlayArguments targetArgs = removeTarget.getPlayingInfos();
		// When the fallback view is playing a different channel, only the state entry for the
		// requested channel is removed and observers are updated. The view keeps playing.
		if (removeTarget.isPlaying() && targetArgs != null
				&& !(arguments.gid.equalsIgnoreCase(targetArgs.gid) && arguments.channel == targetArgs.channel)) {
			updateStateForWaiting(arguments.gid, arguments.channel);
			update();
			return;
		}
		removeTarget.clearScreen();
		removeTarget.stop();
		// Only the focus view triggers the listener, with every flag false, the SD stream type and
		// the stopped channel.
		if (removeTarget == mFocusVideo) {
			if (focusViewChange != null) {
				focusViewChange.updateNewFocusInfo(removeTarget, false, false, false, OWSP_StreamType.OWSP_VIEWMODE_SD,
						arguments.channel);
			}
		}

		if (arguments != null) {
			updateStateForWaiting(arguments.gid, arguments.channel);
		}
		update();
	}

	/*
	 * stop the define video view
	 */
	private void stopDefineVideo(SingleVideoView removeTarget) {
		PlayArguments arguments = removeTarget.getPlayingInfos();
		removeTarget.stop();

		if (arguments != null) {
			updateStateForWaiting(arguments.gid, arguments.channel);
		}

		// save the pageinfo
		mPageInfos = mPosCreater.restore(currentPage);
		if (mPageInfos == null) { // the first enter
			mPageInfos = new PageInfos(mAllVideoViews.length, currentPage);
		}

		ArrayList<PlayInfoPerVideo> videoInfos = mPageInfos.getVideoInfos();
		PlayInfoPerVideo free = new PlayInfoPerVideo();
		free.videoIndex = removeTarget.index;
		free.gid = arguments.gid;
		free.channel = arguments.channel;
		if (!videoInfos.contains(free)) {
			videoInfos.add(free);
		}
		mPosCreater.archived(mPageInfos);

		for (int i = 0; i < MAX_PAGE; i++) {
			if (i == currentPage) {
				continue;
			}
			mPageInfos = mPosCreater.restore(i);
			if (mPageInfos == null) {
				continue;
			}
			// remove the videoIndex = removeTarget.index
			if (mPageInfos != null) {
				ArrayList<PlayInfoPerVideo> videoinfos = mPageInfos.getVideoInfos();
				videoinfos.remove(free);
			}
		}
	}

	/**
	 * FULL shows one view after a double tap or setVideoNums(1). NORMAL is the 2x2 grid. SINGLE is
	 * the start mode: play always uses the focus view and double taps are ignored.
	 */
	private final int CODE_MODE_FULL = 1;
	private final int CODE_MODE_NORMAL = 0;
	private final int CODE_MODE_SINGLE = 2;

	private int viewMode = CODE_MODE_NORMAL;

	/**
	 * A count of 1 switches to full mode and sizes the focus view to this view. A count of 4
	 * returns to the grid and resets the focus view's size to 0x0. Any other count only notifies
	 * observers.
	 */
	public synchronized void setVideoNums(int nums) {
		if (nums == 1) {
			viewMode = CODE_MODE_FULL;
			requestLayout();
			mFocusVideo.setSingleView(true);
			mFocusVideo.winSizeReset(getWidth(), getHeight());

		} else if (nums == 4) {
			mFocusVideo.setSingleView(false);
			viewMode = CODE_MODE_NORMAL;
			requestLayout();
			mFocusVideo.winSizeReset(0, 0);
		}

		updateAllViewNum(nums);
	}

	public void perFormStopAll() {

		// If anything was playing, all views are stopped and the current view count is reported
		// again. Otherwise the current page entries whose channels appear in stopchannels are
		// replayed, so this path needs an earlier stop-all to have filled stopchannels.
		if (anyPlaying) {
			playingState.clear();
			stopAllVideo();
			updateAllViewNum(viewMode == CODE_MODE_NORMAL ? 4 : 1);
		} else {
			playForPageInfostop(mPageInfos.getVideoInfos(), mBackupPlayArgument);
		}

		update();
	}
	/**
	 * 判断是否有视频在播放
	 */
	public boolean isAnyPlaying() {
		// Recomputes and caches the flag, returning on the first playing view.
		anyPlaying = false;
		for (int i = 0, j = mAllVideoViews.length; i < j; i++) {
			if (mAllVideoViews[i].isPlaying()) {
				anyPlaying = true;
				return anyPlaying;
			}
		}
		return anyPlaying;
	}

	public IChannelPlayState getDeviceChannelState(String gid, int channel) {

		ULog.d(TAG, " getDeviceChannelState (playingState.get(gid) == null) = " + (playingState.get(gid) == null));
		// A gid with no map, or a channel with no entry, gets waitingPlayState, so callers never
		// receive null.
		if (playingState.get(gid) == null) {
			return waitingPlayState;
		}

		IChannelPlayState state = playingState.get(gid).get(channel);
		ULog.d(TAG, " getDeviceChannelState (state == null) = " + (state == null));
		return state == null ? waitingPlayState : state;
	}

	public GlnkDataSource getSource() {
		return mFocusVideo == null ? null : mFocusVideo.getSource();
	}

	public void clearFocusScreen() {
		mFocusVideo.clearScreen();
	}

	public void release() {
		mFocusVideo.release();
	}

	public boolean isPlaying() {
		return mFocusVideo == null ? false : mFocusVideo.isPlaying();
	}

	public Bitmap getFrame() {
		return mFocusVideo.getFrame();
	}

	/**
	 * start to record video file 开始录制
	 *
	 * @param fileName
	 */
	public boolean startRecordVideo(String fileName) {
		return mFocusVideo.startRecordVideo(fileName);
	}

	/** stop record video 结束录屏 */
	public void stopRecordVideo() {
		mFocusVideo.stopRecordVideo();
	}

	public PlayArguments getFocusPlayingInfos() {
		return mFocusVideo == null ? null : mFocusVideo.getPlayingInfos();
	}

	public void setAutoPlayChannel(String gid, int channel) {
		// The same gid (compared ignoring case) leaves selectGid unchanged. Any other value,
		// including null, replaces it.
		if (selectGid != null && selectGid.equalsIgnoreCase(gid)) {
			return;
		}

		selectGid = gid;
	}

	public void setOnGetDeviceResponse(SingleVideoView.IOnGetDeviceResponse onGetDeviceResponse) {
		this.onGetDeviceResponse = onGetDeviceResponse;
	}

	public void setChannelUpdateListener(SingleVideoView.IGetChannels channelUpdateListener) {
		this.channelUpdateListener = channelUpdateListener;
	}

	public void setFocusVideoChangeListener(IFocusViewChange focusViewChange) {
		this.focusViewChange = focusViewChange;
	}

	public void addObserver(IChannelStateObserver observer) {
		mChannelObservers.add(observer);
	}

	public void addViewNumStateObserver(IVideoViewState observer) {
		mVideoStatesObservers.add(observer);
	}

	public void updateAllViewNum(int nums) {
		boolean isHaveVideo = false;
		// isHaveVideo becomes true as soon as one view is playing.
		for (int i = 0, j = mAllVideoViews.length; i < j; i++) {
			if (mAllVideoViews[i].isPlaying()) {
				isHaveVideo = true;
				break;
			}
		}

		for (IVideoViewState mState : mVideoStatesObservers) {
			// The page control is VISIBLE only for devices with more than one channel, so it stays
			// GONE while channelTotal is still -1.
			mState.updateVideoNumbers(nums, channelTotal > 1 ? View.VISIBLE : View.GONE, isHaveVideo);
		}
	}

	public IRecordState getFocusVideoRecordState() {
		return mFocusVideo == null ? null : mFocusVideo.getRecordVideoState();
	}

	public boolean actionSwitchStream() {
		if (mFocusVideo == null) {
			return false;
		}

		// After a stream switch, setFocusView is called again so the listener receives the focus
		// view's new stream type.
		if (mFocusVideo.isPlaying()) {
			mFocusVideo.actionSwitchStream();
			setFocusView(mFocusVideo);
			return true;
		}

		return false;
	}

	private void init(int max_screen, int init_nums) {
		// Creating a new array replaces the old views. Callers such as onResume must remove the
		// old children first, or the ViewGroup would hold eight.
		mAllVideoViews = new SingleVideoView[max_screen];

		SingleVideoView s = null;
		for (int i = 0; i < max_screen; i++) {
			s = mAllVideoViews[i] = new SingleVideoView(getContext(), i);
			// Children are added in index order. onLayout and getChildCount rely on child i being
			// mAllVideoViews[i].
			addView(s);
			if (i == 0) {
				// The first view becomes the initial focus view.
				// getIdleView and onLayout fall back to the first child when it is null.
				mFocusVideo = mAllVideoViews[0];
			}
		}

		updateAllViewNum(init_nums);
		// Set after updateAllViewNum, so the first report says one view while the mode is SINGLE,
		// not FULL.
		viewMode = CODE_MODE_SINGLE;
		mAllVideoViews[0].setSingleView(true);
	}

	public void onResume() {
		this.removeAllViews();
		// Rebuilds fresh views each time the view resumes. playingState, page data and currentPage
		// are left untouched.
		init(4, 1);
	}

	public void onPause() {
		// Removes only the children. mAllVideoViews still refers to them until onResume rebuilds
		// the array.
		this.removeAllViews();
	}

	/**
	 * Search order: view 0 when there is no focus view, the focus view in single mode, the idle
	 * focus view when force_flag is false, then the first idle view by index, and finally the
	 * focus view even if it is busy.
	 */
	private SingleVideoView getIdleView(boolean force_flag) {
		if (mFocusVideo == null) {
			return setFocusView(mAllVideoViews[0]);
		}

		if (viewMode == CODE_MODE_SINGLE) {
			return mFocusVideo;
		}

		if (!force_flag && !mFocusVideo.isPlaying()) {
			return mFocusVideo;
		}

		for (int i = 0, j = mAllVideoViews.length; i < j; i++) {
			if (!mAllVideoViews[i].isPlaying()) {
				return mAllVideoViews[i];
			}
		}
		return mFocusVideo;
	}

	private void updateStateForWaiting(String gid, int channel) {
		// A null gid cannot key the state map, so nothing is removed.
		if (gid == null)
			return;

		if (playingState.get(gid) != null) {
			playingState.get(gid).remove(Integer.valueOf(channel));
			// An empty inner map is removed, so getDeviceChannelState falls back to
			// waitingPlayState for the whole gid.
			if (playingState.get(gid).size() < 1) {
				playingState.remove(gid);
			}
		}

	}

	/**
	 * Makes the view the focus view and brings it to the front. The listener receives the negation
	 * of getRecording() (true when there is no record state), the talk and tracking flags, the
	 * stream type, and the playing channel or -1.
	 */
	public SingleVideoView setFocusView(SingleVideoView selectView) {
		mFocusVideo = selectView;
		selectView.bringToFront();

		if (focusViewChange != null) {
			IRecordState record = selectView.getRecordVideoState();
			boolean isPause = false;
			if (record != null) {
				isPause = record.getRecording();
			}

			PlayArguments arg = selectView.getPlayingInfos();
			int channel = -1;
			if (arg != null) {
				channel = arg.channel;
			}
			focusViewChange.updateNewFocusInfo(selectView, !isPause, selectView.isTalking(), selectView.isTracking(),
					selectView.getStreamType(), channel);
		}

		// 设置所有视频背景颜色为灰色

		for (int i = 0, j = mAllVideoViews.length; i < j; i++) {
			// Every non-focus view gets the gray background. The focus view's background is not
			// set here.
			if (mFocusVideo != mAllVideoViews[i]) {
				mAllVideoViews[i].setLayoutBg(R.color.GRAY);
			}
		}

		return mFocusVideo;
	}

	/**
	 * Direction of the last page move (-1, 0 or 1), read later by updatePage after the handler
	 * confirms all views have stopped.
	 */
	int direct = 0;
	/**
	 * Template arguments for page plays. Once set, it keeps its value until another playing view
	 * overwrites it.
	 */
	PlayArguments playArguments = null;

	private void playNextFullVideo(int dircount, int count) {
		// A count of -1 means no count is known, and under two channels there is nothing to page.
		// In both cases channelTotal is still updated unless the count was -1.
		if (count == -1) {
			return;
		}

		direct = dircount;
		channelTotal = count;
		if (channelTotal < 2) {
			return;
		}

		// Before the first autoplay the view is forced into the 2x2 grid, so the page channels
		// fill all four quadrants.
		if (!firstPageAutoPlayed) {
			mFocusVideo.setSingleView(false);
			viewMode = CODE_MODE_NORMAL;
			updateAllViewNum(4);
			requestLayout();
		}

		// The page moves first and is moved back if it falls out of range. For example, from page
		// 0 with direction -1 the new page is -1, so currentPage returns to 0 and nothing happens.
		int newPage = currentPage + dircount;
		currentPage = newPage;
		if (newPage < 0) {
			currentPage -= dircount;
			return;
		}

		// With 10 channels and 4 views, the remainder is 2 and channelPage is 2, so MAX_PAGE is 2
		// (pages 0 to 2). With 8 channels the remainder is 0, so MAX_PAGE is 1.
		int restsartPageNumber = (channelTotal) % mAllVideoViews.length;
		int channelPage = (channelTotal) / mAllVideoViews.length;
		if (restsartPageNumber != 0) {
			MAX_PAGE = channelPage;
			if (newPage < 0) {
				currentPage = MAX_PAGE;
			} else if (newPage > MAX_PAGE) {
				currentPage -= dircount;
				return;
			}

		} else {
			MAX_PAGE = channelPage - 1;
			if (newPage < 0) {
				currentPage = MAX_PAGE;
			} else if (newPage > MAX_PAGE) {
				currentPage -= dircount;
				return;
			}
		}

		// The template comes from the first playing view, or from mBackupPlayArgument when nothing
		// plays.
		for (int i = 0, j = mAllVideoViews.length; i < j; i++) {
			if (mAllVideoViews[i].isPlaying()) {
				playArguments = mAllVideoViews[i].getPlayingInfos();
				break;
			}
		}

		if (playArguments == null) {
			playArguments = mBackupPlayArgument;
		}

		// Page 0 autoplay plays channels from 1 up to but not including min(channelTotal, 4). With
		// 10 channels that is channels 1 to 3, and focus then moves to view 0.
		if (dircount == 0) {
			playForNullPageInfo(1, channelTotal > mAllVideoViews.length ? mAllVideoViews.length : channelTotal,
					playArguments);
			updateAllViewNum(4);
			update();
			setFocusView(mAllVideoViews[0]);
			return;
		}

		// Swipe right: the current page is archived, the target page's saved entries (possibly
		// null) are loaded, and all views are stopped through the handler. The new page starts
		// later in updatePage.
		if (dircount == -1) {
			ULog.d(TAG, "direct right == -1" + " + curPage " + currentPage);
			if (mPageInfos != null) {
				mPosCreater.archived(mPageInfos);
			}
			mPageInfos = mPosCreater.restore(currentPage);
			stopAllVideoInMain();
			return;
		}

		// Swipe left follows the same steps as a right swipe, one page forward.
		if (dircount == 1) {
			ULog.d(TAG, "direct == 1" + " + curPage " + currentPage);
			if (mPageInfos != null) {
				mPosCreater.archived(mPageInfos);
			}
			mPageInfos = mPosCreater.restore(currentPage);
			stopAllVideoInMain();
			return;
		}
	}

	/**
	 * Both direction branches end the same way. A page with saved entries is replayed from them. A
	 * page without entries gets a new PageInfos, and its channels from 4*page up to
	 * min(channelTotal, 4*(page+1)) are played; for page 2 with 10 channels that is channels 8 and
	 * 9.
	 */
	public void updatePage() {
		if (direct == -1) {
			if (mPageInfos == null) {
				ULog.d(TAG, "mPageInfos == null " + currentPage);
				mPageInfos = new PageInfos(mAllVideoViews.length, currentPage);
				// Channels of currentPage, capped at channelTotal. With four views and
				// 10 channels, page 1 starts channels 4 through 7.
				int end = channelTotal > (mAllVideoViews.length * (currentPage + 1)) ? (mAllVideoViews.length * (currentPage + 1)) : channelTotal;

				playForNullPageInfo(mAllVideoViews.length * currentPage, end, playArguments);
			} else {
				ArrayList<PlayInfoPerVideo> videoInfos = mPageInfos.getVideoInfos();
				ULog.d(TAG, "mPageInfos  != null " + currentPage + " size = " + videoInfos.size());
				playForPageInfo(videoInfos, playArguments);
			}
		} else {
			if (mPageInfos != null) {
				ArrayList<PlayInfoPerVideo> videoInfos = mPageInfos.getVideoInfos();
				ULog.d(TAG, "mPageInfos  != null " + currentPage + " size = " + videoInfos.size());
				playForPageInfo(videoInfos, playArguments);
			} else {
				ULog.d(TAG, "mPageInfos  == null " + currentPage);
				mPageInfos = new PageInfos(mAllVideoViews.length, currentPage);
				int end = channelTotal > (mAllVideoViews.length * (currentPage + 1)) ? (mAllVideoViews.length * (currentPage + 1)) : channelTotal;

				playForNullPageInfo(mAllVideoViews.length * currentPage, end, playArguments);
			}
		}
		updateAllViewNum(4);
		update();
		setFocusView(mAllVideoViews[0]);
	}

	/**
	 * play the saved videos of the page
	 *
	 * @param infos
	 * @param argum
	 */
	private void playForPageInfo(ArrayList<PlayInfoPerVideo> infos, PlayArguments argum) {
		// Each saved entry is played with a clone of the template and the entry's channel. A
		// videoIndex of -1 lets getIdleView(true) pick the view; any other value reuses the same
		// quadrant as before.
		for (PlayInfoPerVideo playInfoPerVideo : infos) {
			PlayArguments play = argum.clone();
			if (play == null) {
				continue;
			}

			play.channel = playInfoPerVideo.channel;
			SingleVideoView view;
			if (playInfoPerVideo.videoIndex != -1) {
				view = mAllVideoViews[playInfoPerVideo.videoIndex];
			} else {
				view = getIdleView(true);
			}

			// The previous occupant leaves playingState before it is stopped, so observers never
			// see two channels for one view.
			if (view.isPlaying()) {
				PlayArguments playingArgs = view.getPlayingInfos();
				updateStateForWaiting(playingArgs.gid, playingArgs.channel);
				view.stop();
			}

			boolean isPlay = view.play(play);
			if (!isPlay) {
				continue;
			}

			HashMap<Integer, IChannelPlayState> map = playingState.get(play.gid);
			if (map == null) {
				map = new HashMap<Integer, IChannelPlayState>();
				playingState.put(play.gid, map);
			}

			map.put(play.channel, playingPlayState);
			update();
		}
	}

	/**
	 * replay the page videos whose channels were stopped
	 */
	private void playForPageInfostop(ArrayList<PlayInfoPerVideo> infos, PlayArguments argum) {
		// An entry is replayed only if its channel appears in stopchannels. With stopchannels {2,
		// 5, 1024, 1024}, channel 5 matches on the second element and is replayed, while channel 7
		// misses all four and moves on to the next entry.
		videos:
		for (PlayInfoPerVideo playInfoPerVideo : infos) {
			PlayArguments play = argum.clone();
			if (play == null) {
				continue;
			}
			int stopNum = 0;
			// If stopchannels is empty this loop never runs, so the entry is replayed. If it is
			// null, iterating it throws.
			for (int stopchannel : stopchannels) {

				if (playInfoPerVideo.channel != stopchannel) {
					stopNum++;
					if (stopNum == stopchannels.length) {
						continue videos;
					} else
						continue;
				} else {
					break;
				}

			}
			play.channel = playInfoPerVideo.channel;
			SingleVideoView view;
			if (playInfoPerVideo.videoIndex != -1) {
				view = mAllVideoViews[playInfoPerVideo.videoIndex];
			} else {
				view = getIdleView(true);
			}

			if (view.isPlaying()) {
				PlayArguments playingArgs = view.getPlayingInfos();
				updateStateForWaiting(playingArgs.gid, playingArgs.channel);
				view.stop();
			}

			boolean isPlay = view.play(play);
			if (!isPlay) {
				continue;
			}

			HashMap<Integer, IChannelPlayState> map = playingState.get(play.gid);
			if (map == null) {
				map = new HashMap<Integer, IChannelPlayState>();
				playingState.put(play.gid, map);
			}

			map.put(play.channel, playingPlayState);
			update();
		}
	}

	/*
	 * play video
	 *
	 * @param start channel
	 *
	 * @param end channel (exclusive)
	 *
	 * @param playArguments
	 */
	private void playForNullPageInfo(int start, int end, PlayArguments playArguments) {
		// Plays channels start to end-1 into the first idle views. mPageInfos must be non-null,
		// and callers create it first. Each successful play is added to the page entries and to
		// playingState, and the page is archived once at the end.
		for (int i = start; i < end; i++) {

			boolean isExitInCurPage = false;
			for (PlayInfoPerVideo playInfo : mPageInfos.getVideoInfos()) {
				if (playInfo.channel == i) {
					isExitInCurPage = true;
					break;
				}
			}

			PlayArguments play = playArguments.clone();
			if (play == null) {
				continue;
			}

			play.channel = i;
			HashMap<Integer, IChannelPlayState> channls = playingState.get(play.gid);
			if (channls == null) {
				channls = new HashMap<Integer, IChannelPlayState>();
				playingState.put(playArguments.gid, channls);
			}

			IChannelPlayState channelState = channls.get(play.channel);
			// Skips a channel whose stored state reports getState() == 0, so it is not started a
			// second time.
			if (channelState != null && channelState.getState() == 0) {
				continue;
			}

			// Forced search, so the first non-playing view is used. When all four play, the focus
			// view is reused.
			SingleVideoView view = getIdleView(true);
			// start to play the video
			boolean isPlay = view.play(play);
			if (isPlay) {
				PlayInfoPerVideo free = new PlayInfoPerVideo();
				free.channel = play.channel;
				free.videoIndex = view.index;
				free.gid = play.gid;

				mPageInfos.add(free);

				channls.put(play.channel, playingPlayState);
				update();
			}
		}
		mPosCreater.archived(mPageInfos);
	}

	/**
	 * Adds a gid, channel and view entry to the current page, creating the PageInfos on first use.
	 * The page is archived later, when a page change or playForNullPageInfo happens.
	 */
	private void saveVideoPosition(String gid, int channel, int videoIndex) {

		if (mPageInfos == null) { // the first enter
			mPageInfos = new PageInfos(mAllVideoViews.length, currentPage);
		}

		PlayInfoPerVideo free = new PlayInfoPerVideo();
		free.channel = channel;
		free.videoIndex = videoIndex;
		free.gid = gid;

		mPageInfos.add(free);
	}

	private SingleVideoView getPlayingVideo(PlayArguments arguments) {

		SingleVideoView removeTarget = null;
		for (int i = 0, j = mAllVideoViews.length; i < j; i++) {
			PlayArguments a = mAllVideoViews[i].getPlayingInfos();
			if (a != null && arguments.gid.equalsIgnoreCase(a.gid) && arguments.channel == a.channel) {
				removeTarget = mAllVideoViews[i];
				break;
			}
		}
		if (removeTarget == null) {
			removeTarget = mFocusVideo;
		}
		return removeTarget;
	}

	/**
	 * Each observer gets the map for selectGid. That map is null when the selected device has no
	 * playing channel.
	 */
	private void update() {

		for (IChannelStateObserver observer : mChannelObservers) {
			observer.updateChannel(playingState.get(selectGid));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * In single or full mode, or with fewer than two children, only the focus view is laid out at
	 * full size and the others keep their earlier bounds. Otherwise the four children are placed
	 * in quadrants.
	 */
	@Override
	protected void onLayout(boolean changed, final int l, final int t, final int r, final int b) {
		ULog.d(TAG, "onLayout l:" + l + " t:" + t + " r:" + r + " b:" + b);
		final int w = r - l;
		final int h = b - t;
		int count = getChildCount();
		SingleVideoView child = null;
		int childWidth = 0;
		int childHeight = 0;
		int left = 0;
		int top = 0;
		int right = 0;
		int bottom = 0;

		// A null focus view falls back to the first child, so the layout always has a view to
		// place.
		if (mFocusVideo == null) {
			mFocusVideo = (SingleVideoView) getChildAt(0);
			mFocusVideo.bringToFront();
		}
		mFocusVideo.setOnTouchCallBack(onTouchCallBack);
		if (count < 2 || viewMode == CODE_MODE_SINGLE || viewMode == CODE_MODE_FULL) {
			mFocusVideo.layout(0, 0, w, h);
			ULog.d(TAG, "mFocusVideo onlayout l:" + l + " t:" + t + " r:" + r + " b:" + b);
			return;
		}

		for (int i = 0; i < count; i++) {
			child = mAllVideoViews[i];
			// Halves round down. For a 1081x721 area each cell is 540x360, and the right and
			// bottom cells end at w and h, so they take the extra pixel.
			childWidth = w / 2;
			childHeight = h / 2;
			switch (i) {
			case 0:
				left = 0;
				top = 0;
				right = childWidth;
				bottom = childHeight;
				break;
			case 1:
				left = childWidth;
				top = 0;
				right = w;
				bottom = childHeight;
				break;
			case 2:
				left = 0;
				top = childHeight;
				right = childWidth;
				bottom = h;
				break;
			case 3:
				left = childWidth;
				top = childHeight;
				right = w;
				bottom = h;
				break;
			default:
				// Any child with an index of 4 or more gets an empty rectangle.
				left = 0;
				top = 0;
				right = 0;
				bottom = 0;
				break;
			}

			child.layout(left, top, right, bottom);
		}
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Children use margin layout params, read from XML attributes here and defaulting to
		// MATCH_PARENT below.
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	private long lastClickTime = 0;
	private SingleVideoView lastSelectVideo = null;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		ULog.d("dispatch", "dispatch onInterceptTouchEvent  multi");
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			ULog.d("dispatch", "dispatch onIntercept  ACTION_DOWN multi");
			// Raw screen coordinates are stored so that onTouchEvent can measure the swipe and
			// getSelectedVideo can compare against on-screen rectangles.
			startX = ev.getRawX();
			startY = ev.getRawY();// get the sart innitial
			SingleVideoView selectView = getSelectedVideo((int) startX, (int) startY);
			if (viewMode != CODE_MODE_SINGLE) {
				long curTime = System.currentTimeMillis();
				long clickSpace = curTime - lastClickTime;
				// Two downs less than 300 ms apart switch between grid and full. Resetting
				// lastClickTime to 0 means a third quick tap starts a new pair instead of
				// switching again.
				if (clickSpace > 0 && clickSpace < 300) {
					ULog.d(TAG, "dispatch double click  multi");
					dealDoubleClickAction();
					lastClickTime = 0;
					return true;
				} else {
					lastClickTime = curTime;
				}
			}

			// A tap moves focus to the touched view, except in full mode, where the single visible
			// view stays focused.
			if (selectView != mFocusVideo && viewMode != CODE_MODE_FULL) {
				setFocusView(selectView);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			ULog.d("dispatch", "dispatch onIntercept  ACTION_MOVE multi");
			if (viewMode == CODE_MODE_FULL || viewMode == CODE_MODE_SINGLE) {
				return false;
			}

			// In grid mode moves are intercepted so that the swipe reaches this view's
			// onTouchEvent, where the page change is decided.
			if (viewMode == CODE_MODE_NORMAL) {
				return true;
			}
			ULog.d("dispatch", "dispatch onIntercept  ACTION_UP multi");

			return true;
		case MotionEvent.ACTION_UP:
			ULog.d("dispatch", "dispatch onIntercept  ACTION_UP multi");
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public onTouchCallBack getOnTouchCallBack() {
		return onTouchCallBack;
	}

	public void setOnTouchCallBack(onTouchCallBack onTouchCallBack) {
		this.onTouchCallBack = onTouchCallBack;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		ULog.d("dispatch", "dispatch onTouchEvent  multi");
		// The callback runs for every event that reaches this view, not only for taps.
		if (onTouchCallBack != null) {
			onTouchCallBack.callBack();
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			ULog.d("dispatch", "dispatch onTouchEvent  ACTION_DOWN multi");
			return true;
		case MotionEvent.ACTION_MOVE:
			ULog.d("dispatch", "dispatch onTouchEvent  ACTION_MOVE multi");

			return true;
		case MotionEvent.ACTION_UP:
			ULog.d("dispatch", "dispatch onTouchEvent  ACTION_UP multi");
			endX = event.getRawX();
			endY = event.getRawY();
			if (viewMode == CODE_MODE_NORMAL) {
				// a horizontal swipe of more than 100px turns the page
				if ((endX - startX) > 100) {
					ULog.d(TAG, "dispatch Right flip");

					playNextFullVideo(-1, channelTotal);
				} else if ((endX - startX) < -100) {
					ULog.d(TAG, "dispatch left flip");
					playNextFullVideo(1, channelTotal);
				}

				// Start and end points are reset so that the next gesture does not reuse these
				// values.
				endX = 0;
				endY = 0;
				startX = 0;
				startY = 0;
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	float startX = 0;
	float startY = 0;
	float endY = 0;
	float endX = 0;

	private SingleVideoView getSelectedVideo(int x, int y) {
		// Returns the first view whose on-screen rectangle contains the point, or the focus view
		// when none does.
		for (int i = 0, j = mAllVideoViews.length; i < j; i++) {
			Rect rect = getSelectRect(mAllVideoViews[i]);
			if (rect.contains(x, y)) {
				return mAllVideoViews[i];
			}
		}

		return mFocusVideo;
	}

	private void dealDoubleClickAction() {
		// Grid goes to one full view, and any other mode goes to the grid. In single mode this is
		// not reached, because onInterceptTouchEvent checks the mode first.
		if (viewMode == CODE_MODE_NORMAL) {
			setVideoNums(1);
		} else {
			setVideoNums(4);
		}

		lastClickTime = 0;
	}

	Rect rectOld;

	private void moveTouchView(int x, int y) {
		Rect rect = getSelectRect(mFocusVideo);
		rectOld = getSelectRect(mFocusVideo);
		rect.left += x;
		rect.top += y;
		rect.right += x;
		rect.bottom += y;

		mFocusVideo.layout(rect.left, rect.top, rect.right, rect.bottom);
		int movePointX = (rect.left + rect.right) / 2;
		int movePointY = (rect.top + rect.bottom) / 2;
		for (int i = 0, j = mAllVideoViews.length; i < j; i++) {
			SingleVideoView otherView = mAllVideoViews[i];
			if (otherView != mFocusVideo) {
				Rect otherRect = getSelectRect(otherView);
				if (otherRect.contains(movePointX, movePointY)) {
					otherView.layout(rectOld.left, rectOld.top, rectOld.right, rect.bottom);
					rectOld = otherRect;
				}
			}
		}
	}

	private Rect getSelectRect(View view) {
		// The drawing rectangle is moved to screen coordinates. A 540x360 view located at (0, 200)
		// gives (0, 200, 540, 560).
		Rect rect = new Rect();
		int[] location = new int[2];
		view.getDrawingRect(rect);
		view.getLocationOnScreen(location);
		rect.left = location[0];
		rect.top = location[1];
		rect.right += location[0];
		rect.bottom += location[1];

		return rect;
	}

	@Override
	public void onUpdateChannels(final int channelNum) {
		// get first device channels
		if (!firstPageAutoPlayed) {
			if (channelUpdateListener != null) {
				channelUpdateListener.onUpdateChannels(channelNum);
			}
			if (mBackupPlayArgument != null && mBackupPlayArgument.isAlarm) {
				return;
			}

			// when channels update play the first full video view
			postDelayed(new Runnable() {
				@Override
				public void run() {
					playNextFullVideo(0, channelNum);
					firstPageAutoPlayed = true;
				}
			}, 1000);

		}
	}

	private boolean firstPageAutoPlayed = false; // when first play the full video view

	private void refresh() {
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// Clearing firstPageAutoPlayed lets the first-page autoplay run again after the view
		// state is restored.
		firstPageAutoPlayed = false;
		return super.onSaveInstanceState();
	};

	public boolean sendData2Device(int type, byte[] data) {
		// Device data goes only through a playing focus view; otherwise false is returned without
		// sending.
		if (mFocusVideo != null && mFocusVideo.isPlaying()) {
			return mFocusVideo.sendData2Device(type, data);
		}

		return false;
	}

	public boolean sendManuData2Device(byte[] data) {
		if (mFocusVideo != null && mFocusVideo.isPlaying()) {
			return mFocusVideo.sendManuData2Device(data);
		}

		return false;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	};

	@Override
	public void onScreenStateChanged(int screenState) {

		super.onScreenStateChanged(screenState);
	}

	/**
	 * Implemented by the host to hear about every touch event this view receives.
	 */
	public interface onTouchCallBack {
		void callBack();
	}
}
