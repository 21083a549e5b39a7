/*
 * Connects a native channel to a Java IDataSourceForJava. The constructor hands native_setup a
 * weak reference to itself plus the channel's native context. postEventFromNative takes that weak
 * reference with a numeric code, two ints and an object, and queues them to an EventHandler, which
 * runs the matching datasource callback on the thread of the looper chosen at construction.
 * Data-carrying callbacks such as video, audio and IO control are private methods that pass their
 * arguments straight to datasource. release, also called from finalize, calls native_release.
 */
package glnk.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class JNIDataAdapter {

	private long mNativeContext; //存储C代码对应的对象
	private IDataSourceForJava datasource;
	public final String TAG = "JNIDataAdapter java";
	private EventHandler mEventHandler = null;
	 private int tellu =0;

	public JNIDataAdapter( IDataSourceForJava ds, DataChannel glnkRealDataChannel){

		// Handler callbacks run on the constructing thread's looper if it has one, otherwise on
		// the main looper; with neither, mEventHandler stays null and queued events are dropped.
		Looper looper = Looper.myLooper();
        if (looper != null) {
        	mEventHandler = new EventHandler(this, looper);
        } else {
        	looper = Looper.getMainLooper();
        	if (looper != null)
            	mEventHandler = new EventHandler(this, looper);
            else
            	mEventHandler = null;
        }

		this.datasource = ds;
		// datasource is set before native_setup so it is in place once native code holds the
		// reference; passing a WeakReference keeps that reference from holding this adapter alive.
		native_setup(new WeakReference<JNIDataAdapter>(this), glnkRealDataChannel.getChannelContext());
	}

	private native void native_setup(Object datasource_weak, long channelContext);

	/**
	 * Also invoked from finalize, so an adapter that is collected without an explicit release
	 * still reaches native_release.
	 */
	public final void release(){
		native_release();
	}
	private native void native_release();

	/**
	 * Each private on... method below forwards its arguments unchanged to the same-named
	 * datasource method; EventHandler routes some message codes through them.
	 */
	private	void onGetFwdAddr(int nResult, String sAddr, int nPort ){
		datasource.onGetFwdAddr( nResult, sAddr, nPort );
	}
	private void onConnected(int nTime, String adminName , int nNetMode){
		datasource.onConnected(nTime, adminName, nNetMode);
	}
	private void onModeChanged(int nMode, String adminname, int nType ){
		datasource.onModeChanged( nMode, adminname, nType );
	}
	private void onDisconnected(int result){
		datasource.onDisconnected( result );
	}
	private void onAuthorized (int timeout) {
        datasource.onAuthorized (timeout );
    }

	private void onAVStreamFormat(byte[] format) {
		datasource.onAVStreamFormat(format);
	}
	private void onVideoData(byte[] b, int videoFormat, int width, boolean key) {
		datasource.onVideoData(b, videoFormat, width, key);
	}
	private void onAudioData(byte[] b, int timestamp ) {
		datasource.onAudioData(b, timestamp );
	}
	private void onIOCtrl(int ioCmd, byte[] b) {
		datasource.onIOCtrl(ioCmd, b);
	}
	private void onTalkingResp(int statu , int exParam1 , int exParam2 , int exParam3, int exParam4){
		datasource.onTalkingResp(statu, exParam1, exParam2, exParam3, exParam4 );
	}

	private void onVideoDataByManu( byte[] sData, byte[] sHeadInfo, int nResult, int nNetType, int nTimeStamp  )
	{
		datasource.onVideoDataByManu(sData, sHeadInfo, nResult, nNetType, nTimeStamp );
	}

	private void onAudioDataByManu( byte[] sData, byte[] sHeadInfo, int nTimeStmp  )
	{
		datasource.onAudioDataByManu( sData, sHeadInfo, nTimeStmp  );
	}

	private void onIOCtrlByManu( byte[] sData )
	{
		datasource.onIOCtrlByManu( sData );
	}

	private void onRemoteFileSearchItem( String name, int year,
			int month, int day, int hour, int minute, int second, int end_hour, int end_minute,
			int end_second, int start_milli_sec,
			int start_micro_sec, int end_milli_sec, int end_micro_sec,
			int type, int file_size ){
		datasource.onRemoteFileSearchItem( name, year,
				month, day, hour, minute, second, end_hour, end_minute,
				end_second, start_milli_sec,
				start_micro_sec, end_milli_sec, end_micro_sec, type,
				file_size );
	}

	private void onRemoteFileSearchItem2( int start_hour, int start_minute, int start_second, int start_milli_sec,
			int start_micro_sec, int end_milli_sec, int end_micro_sec,int offset,
			int start_m, int start_y, int start_d,
			int end_m, int end_y, int end_d,
			int type){
		datasource.onRemoteFileSearchItem2( start_hour, start_minute, start_second, start_milli_sec,
				start_micro_sec, end_milli_sec, end_micro_sec, offset,
				start_m, start_y, start_d,
				end_m, end_y, end_d,
				type);
	}

	private void onDownloadData( byte[] data ) {
		datasource.onDownloadData( data );
	}

	private void onSwitchStreamResp( byte[] b ) {
		datasource.onSwitchStreamResp( b );
	}

	private void onPanoFileDownload( int start_hour, int start_minute,
			byte[] data,
	        byte[] time, int data_size){
		datasource.onPanoFileDownload(start_hour, start_minute, data, time, data_size);
	}

	private void incomingData( byte[] b ) { datasource.incomingData(b); };

	private void onChaneDevPasswd(int nRet, int nzip) {
		datasource.onChaneDevPasswd( nRet, nzip );
	}

	private void onOptLockResp(int nRet, int nzip){
		datasource.onOptLockResp( nRet, nzip );
	}

	private void onPrivateProtocolRsep(byte[] data, int userData) {
		datasource.onPrivateProtocolRsep(data, userData);
	}

	private void onJsonDataRsp(byte[] data){
		datasource.onJsonDataRsp(data);
	}

	@Override
	protected void finalize() throws Throwable {
		// Native resources are released before the superclass finalizer runs.
		release();
		super.finalize();
	}

	private static void postEventFromNative(Object adapter_ref, int msgType, int arg1, int arg2, Object obj){
		// Events are dropped when there is no reference, when the adapter has already been
		// collected, or when it has no handler.
		if (adapter_ref == null)
			return;

		JNIDataAdapter adapter = (JNIDataAdapter)((WeakReference) adapter_ref ).get();
        if (adapter == null) {
                return;
        }

        if (adapter.mEventHandler != null) {
        	// what becomes msgType while arg1, arg2 and obj pass as given; sendMessage only queues
        	// it, so the callback runs later on the handler's looper thread, not on the calling
        	// thread.
        	Message m = adapter.mEventHandler.obtainMessage(msgType, arg1, arg2, obj);
        	adapter.mEventHandler.sendMessage(m);
        }
	}

	/**
	 * A static nested class, so the handler reaches the adapter only through its explicit field.
	 */
	private static class EventHandler extends Handler
    {
		/**
		 * A strong reference, so a queued message keeps the adapter alive until it is handled.
		 */
		private JNIDataAdapter mDataAdapter;

		public EventHandler( JNIDataAdapter adapter, Looper looper) {
			super(looper);
			mDataAdapter = adapter;
		}

		@Override
		public void handleMessage( Message msg ) {
			int msgType = msg.what;
			// Codes not listed match no case and are ignored.
			switch(msgType){
			case 1://connecting
				mDataAdapter.datasource.onConnecting();
				break;
			case 2://connected
				// arg1, obj and arg2 fill the first, second and third parameters; obj must be a
				// String or the cast throws, and case 4 follows the same mapping.
				mDataAdapter.onConnected( msg.arg1, (String)msg.obj, msg.arg2);
				break ;
			case 3://disconnected
				mDataAdapter.onDisconnected(msg.arg1);
				break;
			case 4://mode change
				mDataAdapter.onModeChanged( msg.arg1, (String)msg.obj, msg.arg2);
				break;
			case 5 ://authorized(登录验证)
				// One code triggers two callbacks: arg1 goes to onAuthorized, then arg2 to
				// onPermision.
				mDataAdapter.onAuthorized(msg.arg1);
				mDataAdapter.datasource.onPermision(msg.arg2);
				break;
			case 6 ://传送数据码率
				mDataAdapter.datasource.onDataRate(msg.arg1);
				break;
			case 7 ://reconnecting
				mDataAdapter.datasource.onReConnecting();
				break;
			case 8 ://keeplive time
				mDataAdapter.datasource.onKeepliveResp(msg.arg1);
				break;
			case 41 :
				// Codes 41 and 42 carry the same two ints to different datasource callbacks.
				mDataAdapter.datasource.onRemoteFileSearchResp( msg.arg1, msg.arg2 );
				break;
			case 42:
				mDataAdapter.datasource.onRemoteFileSearchResp2(msg.arg1,msg.arg2);
				break;
			case 51:
				// arg1 packs two values: high 16 bits and low 16 bits
				int nResp = msg.arg1;
				int nVason, nRes;
				// Example: arg1 0x00030002 gives nVason 3 and nRes 2; the shift is signed, so a
				// set top bit makes nVason negative.
				nVason = nResp >> 16;
				nRes = nResp & 0xffff;
				mDataAdapter.datasource.onRemoteFileResp( nVason, nRes, msg.arg2 );
				break;
			case 52:
				mDataAdapter.datasource.onRemoteFileCtrlResp(msg.arg1,msg.arg2);
				break;
			case 53:
				mDataAdapter.datasource.onRemoteFileCtrlResp2(msg.arg1,msg.arg2);
				break;
			case 54:
				mDataAdapter.datasource.onEndOfFileCtrl( msg.arg1 );
				break;
			case 59:
				mDataAdapter.datasource.onRemoteFileEOF( );
				break;
			case 60:
				mDataAdapter.datasource.onDevRecVersion( msg.arg1, msg.arg2 );
				break;
			case 64:
				mDataAdapter.datasource.onDownloadResp( msg.arg1, msg.arg2 );
				break;
			case 66:
				mDataAdapter.datasource.onDownloadDataInfo( msg.arg1, msg.arg2 );
				break;
			case 67:
				mDataAdapter.datasource.onDownloadEOF( msg.arg1 );
				break;
			case 69:
				// Codes 69 to 71 read only arg2; arg1 is ignored.
				mDataAdapter.datasource.onOpenVideoProcess( msg.arg2 );
				break;
			case 70:
				mDataAdapter.datasource.onVideoFrameRate( msg.arg2 );
				break;
			case 71:
				mDataAdapter.datasource.onAppVideoFrameRate( msg.arg2 );
				break;
			case 10 :
				// arg1 is the result, obj the address string and arg2 the port.
				mDataAdapter.onGetFwdAddr(msg.arg1, (String) msg.obj, msg.arg2);
				break;
			}
		}
    }
}
