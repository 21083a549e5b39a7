/*
 * Reads shared device data that the user enters or copies, and opens the device-add screen with
 * it. On a button press it takes the trimmed text from the input field. If the field is empty, it
 * uses the first clipboard item's text, or falls back to ClipManager's stored data. The text is
 * decoded by ShareDataUtl and parsed as JSON for "gid" and "pwd", which are passed with a
 * "qr_share" marker to DeviceAddActivity. Any decode or parse failure ends in an error toast.
 */
package com.pritevo.anycam.activity.device.AutoAddDevice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.api.clipboard.ClipManager;
import com.pritevo.anycam.utils.ShareDataUtl;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceQRCodeActivity extends AppActivity {

    private EditText editQRjson;
    private ClipboardManager cm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_qrcode;
    }

    @Override
    protected void initView() {
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titlebar);
        titleBarView.setTitle(R.string.device_add_qrcode_title);
        // The clipboard manager is fetched once here and read on each click.
        cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        editQRjson = (EditText) findViewById(R.id.edit_qr_json);
        editQRjson.setEnabled(true);
        findViewById(R.id.btn_share_device_add_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareJson = "";
                if (!TextUtils.isEmpty(editQRjson.getText().toString().trim())) {
                    shareJson = editQRjson.getText().toString().trim();
                } else {
                    // Runs only when the input field is blank or whitespace. If there is no
                    // primary clip at all, shareJson stays empty.
                    ClipData clipboard = cm.getPrimaryClip();
                    if (clipboard != null) {
                        ClipData.Item shareItem = clipboard.getItemAt(0);
                        if (shareItem != null && !TextUtils.isEmpty(shareItem.getText()))
                            shareJson = shareItem.getText().toString();
                        else
                            shareJson = ClipManager.getInstance().getClipData();
                    }
                }
                // A null result means the text could not be decoded, which skips straight to the
                // error toast.
                String jsonTxt = ShareDataUtl.decodeShareJson(shareJson);
                if (jsonTxt != null) {
                    try {
                        JSONObject jo = new JSONObject(jsonTxt);
                        // optString gives an empty string for a missing key, so JSON lacking "gid"
                        // or "pwd" still opens the add screen with empty values.
                        String gid = jo.optString("gid");
                        String pwd = jo.optString("pwd");
                        Intent intent = new Intent(AddDeviceQRCodeActivity.this, DeviceAddActivity.class);
                        intent.putExtra("gid", gid);
                        intent.putExtra("qr_share", "qr_share");
                        intent.putExtra("device_psw", pwd);
                        startActivity(intent);
                        // Returning here keeps the error toast below from showing after a
                        // successful launch.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached when decoding returns null or the decoded text is not valid JSON.
                showToast(R.string.qrcode_json_err);
            }
        });
    }

    @Override
    protected void initData() {

    }
}
