package stubs.server;

import static stubs.server.CloudServer.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The alarm cloud and the push server of the cloud stand-in. A camera reports an alarm
 * (/devalarm.php {gid, type}); the cloud answers with the pushes it makes: one for each account
 * that holds the camera and signed in with a push token (the phone's push device id), carrying the
 * device-alarm text the app's push receivers read:
 * "company|gid||type code||certificate[device name][channel][type name][yyyy-MM-dd HH:mm:ss]"
 * (fields 2 and 4 are not read by the app and stay empty, as does the certificate).
 * The push server (/pda.php {token}) drops a phone's push token from the accounts that signed in
 * with it, so their cameras' alarms no longer reach that phone until it signs in again.
 */
final class AlarmPushes {
    /** Names of the alarm types a camera reports; other codes are named by number. */
    private static final String[][] TYPE_NAMES = {{"1", "Motion detection"}, {"25", "Doorbell"}, {"46", "Call"}};

    private AlarmPushes() {
    }

    static void install() {
        CloudServer.routes.put("/devalarm.php", c -> {
            JSONObject in = CloudServer.parse(c.text());
            String gid = in == null ? "" : in.optString("gid");
            String type = in == null ? "" : in.optString("type");
            String typeName = "Alarm " + type;
            for (String[] t : TYPE_NAMES) {
                if (t[0].equals(type)) {
                    typeName = t[1];
                }
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            JSONArray pushes = new JSONArray();
            for (JSONObject u : Accounts.users.values()) {
                List<JSONObject> list = Accounts.devices.get(u.optString("userid"));
                JSONObject d = list == null ? null : Accounts.find(u, gid);
                if (d == null || u.optString("token").isEmpty()) {
                    continue;
                }
                String body = d.optString("comid") + "|" + d.optString("devno") + "||" + type + "||"
                        + "[" + d.optString("devname") + "][0][" + typeName + "][" + time + "]";
                pushes.put(json("token", u.optString("token"), "title", typeName,
                        "summary", typeName + " from " + d.optString("devname"), "body", body));
            }
            System.out.println("[cloud] alarm " + type + " of " + gid + ": " + pushes.length() + " push(es)");
            return json("re", "1", "pushes", pushes);
        });
        CloudServer.routes.put("/pda.php", c -> {
            JSONObject in = CloudServer.parse(c.text());
            String token = in == null ? "" : in.optString("token");
            int dropped = 0;
            for (JSONObject u : Accounts.users.values()) {
                if (!token.isEmpty() && token.equals(u.optString("token"))) {
                    u.put("token", "");
                    dropped++;
                }
            }
            return json("re", dropped > 0 ? "1" : "2");
        });
    }
}
