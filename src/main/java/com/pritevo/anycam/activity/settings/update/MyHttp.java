/*
 * Posts update-related requests and parses their replies. An instance holds a URL suffix, a body
 * string and a callback. startPost runs HttpTask, which posts the body to Constants.ServerURL plus
 * the suffix on a background thread and passes the response text to the callback on the UI thread.
 * Static helpers build OkHttp clients with the platform's default trust for asynchronous posts,
 * RC4-encrypt and Base64-encode strings, and reverse that when reading JSON fields. Input
 * validators return 0 on success and negative codes for each kind of failure.
 */
package com.pritevo.anycam.activity.settings.update;

import android.os.AsyncTask;
import android.util.Log;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.utils.Base64;
import com.pritevo.anycam.utils.RC4Test;
import com.pritevo.anycam.utils.ULog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyHttp {

	/**
	 * Receives the post result in onPostExecute, on the UI thread.
	 */
	private MyHttpCallBack mListener;

	/**
	 * Appended as-is to Constants.ServerURL to form the post URL.
	 */
	private String Suffix;

	/**
	 * Request body, sent as UTF-8 bytes.
	 */
	private String postChar;
	
	/**
	 * Key used by the one-argument decryption and by parseJSONDecryption(json, postion).
	 */
	private static final String RC4_KEY = "YOUR_RC4_KEY";
	
	private boolean isUpdate;
	/**
	 * Marks whether this request relates to an update.
	 */
	public void setIsUpdateRelateRequst(boolean isUpdate){
		this.isUpdate = isUpdate;
	}

	public MyHttp(MyHttpCallBack mListener, String Suffix, String postChar) {
		this.mListener = mListener;
		this.Suffix = Suffix;
		this.postChar = postChar;
		this.isUpdate = false;
	}

	public interface MyHttpCallBack {
		public void onGetHttpResult(String result);
	}

	/**
	 * Returns a builder rather than a client so callers can add settings. trustManagers[0] is cast
	 * to X509TrustManager for OkHttp's sslSocketFactory overload. If building the SSL context
	 * fails, a plain builder with OkHttp's own defaults is returned instead.
	 */
	public static OkHttpClient.Builder buildOKHttpClient() {
		OkHttpClient.Builder client = null;
		try {
			final TrustManager[] trustManagers = buildTrustManagers();
			final SSLContext sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, trustManagers, new SecureRandom());
			final SSLSocketFactory sslSocketFactory = sslContext
					.getSocketFactory();
			client = new OkHttpClient.Builder();
			client.sslSocketFactory(sslSocketFactory,
					(X509TrustManager) trustManagers[0]);

		} catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
			e.printStackTrace();
			client = new OkHttpClient.Builder();
		}
		return client;
	}

	/**
	 * A new client is built for every call. enqueue returns at once, and OkHttp runs the callback
	 * on its own worker thread, not the UI thread.
	 */
	public static void okHttpPost(String string, String url, Callback callback) {
		RequestBody body = RequestBody.create(
				MediaType.parse("application/octet-stream"), string);
		Request request = new Request.Builder().url(url).post(body).build();
		MyHttp.buildOKHttpClient().build().newCall(request)
				.enqueue(callback);
	}

	// Platform default trust managers, backed by the system certificate store
	private static TrustManager[] buildTrustManagers() throws NoSuchAlgorithmException, KeyStoreException {
		TrustManagerFactory factory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		return factory.getTrustManagers();
	}

	/**
	 * Non-static inner class so that doInBackground can call the enclosing instance's HttpPost and
	 * onPostExecute can reach mListener.
	 */
	class HttpTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// params[0] is the suffix and params[1] the body, in the order startPost passes them.
			return HttpPost(params[0], params[1]);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			ULog.i("", "result:" + result);
			mListener.onGetHttpResult(result);
		}

	}

	public void startPost() {
		// A new task is created on each call because an AsyncTask instance can be executed only
		// once.
		new HttpTask().execute(Suffix, postChar);
	}

	private String HttpPost(String Suffix, String postChar) {

		String rt = "";
		// Plain concatenation, so the suffix must carry any path separator that the base URL
		// lacks.
		String url = Constants.ServerURL + Suffix;

		Log.i("MyHttps", "post url:" + url);

		URL connectUrl;
		HttpURLConnection conn = null;
		try {
			connectUrl = new URL(url);
			byte b[] = postChar.getBytes("UTF-8"); // 转换成UTF-8格式字节码
			Log.i("MyHttps", "post char:" + postChar + " length: " + b.length);
			conn = (HttpURLConnection) connectUrl
					.openConnection();
			// Times are in milliseconds: 15 s to connect and 60 s to wait for data.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			conn.setDoInput(true);
			conn.setDoOutput(true);

			conn.setRequestProperty("Accept", "*/*");
			conn.setRequestProperty("Connection", "keep-alive");
			conn.setRequestProperty("cache-control", "no-cache");
			conn.setRequestProperty("Content-Type", "text/plain");
			conn.setRequestProperty("User-Agent",
					System.getProperty("http.agent"));
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			// Writing and closing the body sends the request; getResponseCode then blocks until
			// the status line arrives.
			OutputStream os = conn.getOutputStream();
			os.write(b);
			os.close();
			int statusCode = conn.getResponseCode();
			Log.i("MyHttps", "http res:" + statusCode);
			// Only 200 reads the body. Any other status leaves rt as "", the same value returned
			// after an IOException, so callers see both as an empty result.
			if (statusCode == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				rt = dealResponseResult(is);
				is.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on success and on failure, so the connection is released either way.
			if (conn != null) {
				conn.disconnect();
			}
		}

		return rt;
	}

	/**
	 * Reads 1024-byte chunks until read returns -1. On a read error the bytes gathered so far are
	 * still decoded, using the platform default charset. The stream is left open for the caller to
	 * close.
	 */
	public static String dealResponseResult(InputStream inputStream) {
		String resultData = null; // 存储处理结果
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int len = 0;
		try {
			while ((len = inputStream.read(data)) != -1) {
				byteArrayOutputStream.write(data, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		resultData = new String(byteArrayOutputStream.toByteArray());
		return resultData;
	}

	/**
	 * Issues an Apache POST with no body to the fixed update host plus the suffix, after removing
	 * all whitespace from the URL. It returns null for a non-200 status, a ClientProtocolException
	 * or an IOException. An IllegalArgumentException is only printed, so "" is returned. Carriage
	 * returns are stripped from a successful body.
	 */
	private String HttpGet(String Suffix) {

		String url = "http://update.example" + Suffix;

		// 去掉url中的空白字符
		url = replaceBlank(url);
		ULog.i("", "request http url:" + url);

		String getString = "";

		try {
			HttpPost httpPost = new HttpPost(url);
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
			// 15 s to connect, 10 s socket timeout.
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// return code
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				getString = EntityUtils.toString(httpEntity);
				ULog.i("", "http response succ:" + getString);
			} else {
				return null;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		getString = getString.replace("\r", "");
		return getString;
	}

	// split String
	public static String[] split(String original, String regex) {
		if (null == original || null == regex)
			return null;
		String[] strs = null;
		List<String> list = new ArrayList<String>();
		int index = -1;
		String temp = original;
		while ((index = temp.indexOf(regex)) != -1) {
			list.add(temp.substring(index - index, index));
			temp = temp.substring(index + regex.length());
		}
		list.add(temp);
		strs = list.toArray(new String[] {});
		return strs;
	}

	/**
	 * 去掉字符串中的所有空白字符（空格、回车、换行、制表符等）
	 */
	private static String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			Pattern p = Pattern.compile("\\s|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	/**
	 * Encodes the text with the platform default charset, applies RC4 with the given key, then
	 * Base64. Null input or any exception yields "" rather than null.
	 */
	public static String encryption(String string, String EncryptionKey) {
		String postEncryption = "";
		if (string == null) {
			postEncryption = "";
		} else {
			try {
				byte[] data = RC4Test.RC4(string.getBytes(), EncryptionKey);

				postEncryption = new String(Base64.encode(data));

			} catch (Exception e) {
				postEncryption = "";
				e.printStackTrace();
			}
		}
		return postEncryption;
	}
	
	/**
	 * Accepts 1 to 10 characters, all digits, returning 0. The length is checked first (-1), then
	 * the digits (-2), and the numeric value is not checked: "8080" gives 0, "" gives -1, "80a"
	 * gives -2.
	 */
	public static int portVerification(String ip) {
		if (ip.length() >= 1 && ip.length() <= 10) {
			if (!ip.matches("[0-9]+"))
				return -2;
			return 0;
		}
		return -1;
	}
	/**
	 * Space Verification
	 */
	public static int spaceVerification(String text, int[] spaceValidRange) {
		// Any space returns -1 before the length is examined. Otherwise a length within
		// spaceValidRange[0]..spaceValidRange[1], both inclusive, gives 0, and any other length
		// gives -2. With range {6, 20}: "ab cdef" gives -1, "abc" gives -2, "abcdef" gives 0.
		boolean spaceFlag = false;
		for (int k = 0; k < text.length(); k++) {
			if (" ".indexOf(text.charAt(k)) >= 0)
				return spaceFlag==false ? -1 : 0;
		}
		spaceFlag = (text.length() >= spaceValidRange[0] && text.length() <= spaceValidRange[1]) ? true : false;
		return spaceFlag==true ? 0 : -2;
	}
	/**
	 * Mail box Verification
	 */
	public static int mailBoxVerification(String text) {

		// Empty gives -1, a failed format check gives -2, and anything else gives 0.
		if (text.length() == 0)// mail can't be empty
			return -1;
		else if (!isEmail(text))
			return -2;
		else
			return 0;
	}
	/**
	 * id verification
	 */
	public static int accountVerification(String id) {
		// Only exactly ten digits pass, for example "0123456789"; a wrong length is reported as -1
		// before non-digits as -2.
		if (id.length() != 10)// id  length
			return -1;
		else if (!id.matches("[0-9]+"))
			return -2;
		else
			return 0;
	}
	/**
	 * check Mailbox Format
	 */
	private static boolean isEmail(String email) {
		String str = "\\w+@(\\w+.)+[a-z]{2,3}";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(email);
		return m.matches();
	}
	/**
	 * Parses the server response, reading the given keys.
	 */
	public static String[] parseJSON(String json, String[] postion) {
		// A leading byte-order mark is stripped before parsing.
		if (json != null && json.startsWith("\uFEFF")) {
			json = json.substring(1);
		}
		ULog.i("UpdateFirmwareActivity2"," getNewVersion  = "+json);
		// Always sized to postion, in the same order. A missing key leaves its slot null, and
		// unparseable JSON leaves every slot null.
		String result[] = new String[postion.length];
		try {
			JSONObject jsonObject = new JSONObject(json);
			for (int i = 0; i < postion.length; i++) {
				try {
					result[i] = jsonObject.getString(postion[i]);
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.i("", "Decryption value:" + Arrays.toString(result));
		return result;
	}
	/**
	 * Returns one row per array element with columns in postion order. A whole-array parse failure
	 * returns null. No byte-order mark is stripped here. An element that is not a JSON object
	 * makes the cast throw, which the outer catch swallows, so that row and all later rows keep
	 * null entries. The log line prints row references, not values.
	 */
	public static String[][] parseJSONArray(String json, String[] postion) {
	
		String[][] result = null;
		try {
			JSONArray josarray = new JSONArray(json);
			int len = josarray.length();
			result = new String[len][postion.length];
			
			for (int j = 0; j < len; j++) {
				JSONObject json2 = (JSONObject) josarray.opt(j);
				for (int i = 0; i < postion.length; i++) {
					try {
						result[j][i] = json2.getString(postion[i]);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.i("", "Decryption value:" + Arrays.toString(result));
		return result;
	}
	/**
	 * Parses the server response and decrypts the values of the given keys.
	 */
	public static String[] parseJSONDecryption(String json, String[] postion) {
		// Each value is Base64-decoded and then RC4-decrypted with RC4_KEY; a key that fails
		// leaves its slot null without affecting the others.
		if (json != null && json.startsWith("\uFEFF")) {
			json = json.substring(1);
		}
		String result[] = new String[postion.length];
		try {
			JSONObject jsonObject = new JSONObject(json);
			for (int i = 0; i < postion.length; i++) {
				try {
					result[i] = decryption(jsonObject.getString(postion[i]));
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.i("", "Decryption value:" + Arrays.toString(result));
		return result;
	}
	/**
	 * return Server/camera data decryption
	 */
	public static String decryption(String string) throws UnsupportedEncodingException{
		// Null or empty input returns "" rather than null; decrypted bytes are decoded with the
		// platform default charset.
		if (string != null && string.length() > 0) {
			return  new String(RC4Test.RC4(Base64.decode(string.getBytes()),
					RC4_KEY));
		}
		return "";
	}
	
	public static void parseJSON(String[] postion) {
		
	}

	/**
	 * return Server/camera data decryption with the given key
	 */
	public static String[] parseJSONDecryption(String key,String json, String[] postion) {
		if (json != null && json.startsWith("\uFEFF")) {
			json = json.substring(1);
		}
		String result[] = new String[postion.length];
		try {
			JSONObject jsonObject = new JSONObject(json);
			for (int i = 0; i < postion.length; i++) {
				try {
					result[i] = decryption(jsonObject.getString(postion[i]),key);
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.i("", "Decryption value:" + Arrays.toString(result));
		return result;
	}
	
	/**
	 * return data decryption
	 */
	public static String decryption(String string,String rc4Key) throws UnsupportedEncodingException{
		if (string != null && string.length() > 0) {
			return  new String(RC4Test.RC4(Base64.decode(string.getBytes()),
					rc4Key));
		}
		return "";
	}
}
