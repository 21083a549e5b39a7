/*
 * Video format record mapped to a fixed 16-byte little-endian layout of two ints, two shorts and
 * four single bytes. serialize and the byte-array constructor use the same field order, so a round
 * trip gives back the same values. GetStructSize reports that length for callers that size
 * buffers.
 */
package com.pritevo.anycam.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OWSP_VideoDataFormat {

	 public byte[] serialize() {
		 // The fields take 4+4+2+2+1+1+1+1 = 16 bytes, which fills the buffer exactly, so
		 // bb.array() has no trailing padding.
		 ByteBuffer bb = ByteBuffer.allocate(16);
		 bb.order(ByteOrder.LITTLE_ENDIAN);

		 bb.putInt(codec);
		 bb.putInt(bitrate);
		 bb.putShort(width);
		 bb.putShort(height);
		 bb.put(framerate);
		 bb.put(colorDepth);
		 bb.put(frameInterval);
		 bb.put(reserve);

		 return bb.array();
	 }
	/**
	 * Reads the fields in the same order as serialize, using little-endian byte
	 * order. buf needs at least 16 bytes or a BufferUnderflowException is thrown.
	 */
	public OWSP_VideoDataFormat(byte[] buf) {
		ByteBuffer bb = ByteBuffer.wrap(buf);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		codec = bb.getInt();
		bitrate = bb.getInt();
		width = bb.getShort();
		height = bb.getShort();
		// Java bytes are signed, so a stored 200 reads back as -56 unless the caller masks it with
		// 0xFF.
		framerate = bb.get();
		colorDepth = bb.get();
		frameInterval = bb.get();
		reserve = bb.get();
	}
	    public int codec;        //编码格式，eVideoCodec
	    public int bitrate;      //bitrate
	    public short width;      //宽
	    public short height;
	    public byte framerate;  //fps
	    public byte colorDepth; //颜色深度
	    public byte frameInterval;//关键帧间隔
	    public byte reserve;      //保留
	    
	    public static int GetStructSize()
	    {
	    	return 16;
	    }
	    @Override
	    public String toString()
	    {
	    	// Builds tab-separated "name = value" pairs, one per field, in layout order.
	    	StringBuffer strb = new StringBuffer();
			strb.append("codec  = " + codec).append("\t"); 
			strb.append("bitrate = " + bitrate).append("\t"); 
			strb.append("width = " + width).append("\t"); 
			strb.append("height = " + height).append("\t");
			strb.append("framerate = " + framerate).append("\t");
			strb.append("colorDepth = " + colorDepth).append("\t");
			strb.append("frameInterval = " + frameInterval).append("\t");
			strb.append("reserve = " + reserve).append("\t");
			
			return strb.toString();
	    }
}
