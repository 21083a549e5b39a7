/*
 * Shows a popup for one alarm passed as a serializable Intent extra, optionally sounds an alarm
 * tone, and on "answer" opens a live view of the alarming device. The answer handler finds the
 * device in Constants.listServer by gid, then its feature flags in Constants.listFuntions, and
 * uses them to choose the viewer and pass credentials, the alarm channel and a talk flag. Both
 * buttons and onDestroy end the tone through stopNotify.
 */
package com.pritevo.anycam.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.video.GlnkPlayActivity;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.notification.NotifiyUtils;
import com.pritevo.anycam.notification.SoundNotify;
import com.jaldezo.fisheye.YuyanNewActivity;

public class InternalPopActivity extends AppCompatActivity {
	private TextView messageNameTextView;
	private TextView messageGidTextView;
	private TextView messageTimeTextView;

	private RelativeLayout cancelBtn;
	private RelativeLayout answerBtn;
	private AlarmMessage alarmMessage;
	private String gid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_internal_pop);
		messageNameTextView = (TextView) findViewById(R.id.message_name);
		messageGidTextView = (TextView) findViewById(R.id.message_gid);
		messageTimeTextView = (TextView) findViewById(R.id.message_time);
		answerBtn = (RelativeLayout) findViewById(R.id.answer);
		cancelBtn = (RelativeLayout) findViewById(R.id.cancel);

		// Without this extra there is nothing to show, so the popup closes before any listener or
		// sound is set up.
		AlarmMessage alarmMessage = (AlarmMessage) getIntent().getSerializableExtra(
				"com.pritevo.anycam.neye3ctwo.AlarmMessageTest");
		this.alarmMessage = alarmMessage;
		if (alarmMessage == null) {
			finish();
			return;
		}
		gid = alarmMessage.gid();
		answerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DeviceInfo info = null;
				boolean hasPano = false;
				boolean hasFish = false;
				boolean hasBulb = false;
				// Matching ignores case and stops at the first hit; if nothing matches, info stays
				// null and the intent is sent without device extras.
				for(DeviceInfo i : Constants.listServer){
					if (i.getDevno().equalsIgnoreCase(gid)) {
						info = i;
						break;
					}
				}
				// With no matching function entry, all three flags stay false.
				if(info != null && Constants.listFuntions != null){
					for(DevFunInfo i : Constants.listFuntions)
						if(info.getDevno().equalsIgnoreCase(i.getDevno())){
							hasPano = i.getPanorama() == 1;
							hasFish = i.getFishEye() == 1;
							hasBulb = i.getBulb() == 1;
							break;
						}
				}
				// Panorama or fisheye selects YuyanNewActivity, otherwise GlnkPlayActivity; e.g.
				// panorama 0 and fishEye 1 opens YuyanNewActivity without isV7.
				Intent i = hasPano || hasFish ? new Intent(InternalPopActivity.this, YuyanNewActivity.class)
				: new Intent(InternalPopActivity.this, GlnkPlayActivity.class);
				if(hasPano){
					i.putExtra("isV7",true);
				}
				i.putExtra("_com_from", "alarm");
				i.putExtra("_gid", InternalPopActivity.this.alarmMessage.gid());
				i.putExtra("isBulb", hasBulb);
				if (info != null) {
					i.putExtra("gid", info.getDevno());
					i.putExtra("user", info.getDevuser());
					i.putExtra("pswd", info.getDevpwd());
					i.putExtra("gidtype", info.getGidtype());
					// channelId must be a decimal integer string, or Integer.valueOf throws
					// NumberFormatException here.
					info.setAlarmChannel(Integer.valueOf(InternalPopActivity.this.alarmMessage.channelId()));
					i.putExtra("device", info);
					if (isTakeTalk(InternalPopActivity.this.alarmMessage)) {
						i.putExtra("isOpenTalkFromNotifaction", true);
					}
				}
				// If the target activity is already in the task, the activities above it are
				// cleared instead of a second copy being stacked.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				stopNotify();
				finish();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				stopNotify();
				finish();
			}
		});
		// The tone plays only when Constants.isVirator is set.
		if (Constants.isVirator)
			playSound();
		changeText(alarmMessage);
	}

	public void testMessage() {
		startActivity(new Intent(this, MessageActivity.class));
		finish();
	}

	public void changeText(AlarmMessage alarmMessage) {
		if (alarmMessage != null) {
			this.alarmMessage = alarmMessage;
			gid = alarmMessage.gid();
			String name = alarmMessage.getType();
			String fromText = "from " + alarmMessage.getRecordName();
			String time = alarmMessage.getAlarmTime();
			messageNameTextView.setText(name);
			messageGidTextView.setText(fromText);
			messageTimeTextView.setText(time);
			if (isTakeTalk(alarmMessage)) {
				ImageView talkIcon = (ImageView) findViewById(R.id.alarm_43);
				talkIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Typecodes "46" and "25", compared ignoring case, mark alarms that should open two-way talk.
	 */
	private boolean isTakeTalk(AlarmMessage alarmMessage) {
		return alarmMessage.getTypeCode().equalsIgnoreCase("46")
				|| alarmMessage.getTypeCode().equalsIgnoreCase("25");
	}

	private NotifiyUtils notifiyUtils;

	/**
	 * A tone already playing is stopped before reuse; the first call creates the helper. Either
	 * way the alarm sound is attached and started.
	 */
	private void playSound() {
		SoundNotify mNotify = SoundNotify.getInstance(getApplication(),R.raw.alarm);
		if (notifiyUtils != null) {
			stopNotify();
		} else {
			notifiyUtils = new NotifiyUtils();
		}
		notifiyUtils.setNotifyType(mNotify);
		notifiyUtils.startNotify();
	}

	@Override
	protected void onDestroy() {
		// Stops the tone even when the popup closes without either button being pressed.
		stopNotify();
		super.onDestroy();
	}

	private void stopNotify() {
		if (notifiyUtils != null) {
			notifiyUtils.stop();
		}
	}
}
