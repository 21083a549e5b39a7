/*
 * Reads and sets a device's bat_type over PreLink with JSON messages and shows the current type.
 * onCreate registers a reply callback and sends a get request. It also wires three buttons that
 * each send a set request with a fixed type string. A reply holding bat_type.get.cur_type is
 * passed through handler to the TextView.
 */
package com.pritevo.anycam.activity.settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.settings.prelink.PreLink;

import org.json.JSONObject;

public class TestSBAcitvity extends AppCompatActivity {
    private TextView textView;
    /**
     * Bound to the looper of the thread that creates the activity; the message's obj string is
     * written into textView there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            textView.setText((String) message.obj);
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_s_b_acitvity);

        textView = findViewById(R.id.text);

        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] bytes) {
                super.onIOCtrlByManu(bytes);

                try {
                    String json = new String(bytes);
                    // Only replies with a bat_type.get object yield a value; any other reply
                    // throws here and is only logged, leaving the text unchanged.
                    JSONObject jsonObject = new JSONObject(json).getJSONObject("bat_type").getJSONObject("get");
                    String cur_type = jsonObject.getString("cur_type");
                    Message message = handler.obtainMessage(1);
                    message.obj = cur_type;
                    handler.sendMessage(message);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onIOCtrl(int type, byte[] msg) {
                super.onIOCtrl(type, msg);
            }

        });
        // Sent after the callback is registered, so the reply has a receiver.
        PreLink.getInstance().SendManu("{\"bat_type\":{\"get\" : null}}".getBytes());

        findViewById(R.id.a2).setOnClickListener(v -> PreLink.getInstance().SendManu("{\"bat_type\":{\"set\":{\"type\":\"2A\"}}}".getBytes()));

        findViewById(R.id.a10).setOnClickListener(v -> PreLink.getInstance().SendManu("{\"bat_type\":{\"set\":{\"type\":\"12A\"}}}".getBytes()));

        findViewById(R.id.a30).setOnClickListener(v -> PreLink.getInstance().SendManu("{\"bat_type\":{\"set\":{\"type\":\"30A\"}}}".getBytes()));
    }

    @Override
    protected void onDestroy() {
        // Drops queued text updates so none runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
