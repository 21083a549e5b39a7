/*
 * Builds an 8-byte little-endian request that holds the video stream state and then the audio
 * stream state as ints.
 */
package com.pritevo.anycam.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

//控制视音频流状态
public class TLV_Control_Stream_Req {
	public int video; //视频流的状态
	public int audio; //音频流的状态

	public byte[] seriealize() {
		ByteBuffer bb = ByteBuffer.allocate(8);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.putInt(video);
		bb.putInt(audio);
		return bb.array();
	}

}
