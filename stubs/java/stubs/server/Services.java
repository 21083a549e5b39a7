package stubs.server;

import static stubs.server.CloudServer.json;
import static stubs.server.CloudServer.routes;
import static stubs.server.CloudServer.settings;

import com.pritevo.anycam.utils.RC4Test;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the cloud's other services: SIM cards of 4G devices and their plans, recharge cards,
 * the IoT card and 4G traffic queries, the AI service (tokens, services per device, registered
 * faces), app and firmware version checks, the alarm server and the shop pages (which sell nothing:
 * payment answers unpaid). SIM cards, shop plans and version tables come from
 * stubs/server/cloud.properties; what changes (recharges, faces, tokens) is kept in memory.
 */
final class Services {

    /** Paths under Constants.ServerURLTle and Constants.AlarmUrl (the app's addrMap holds the same). */
    static final String TLE_QUERY = "/4g_query.php", TLE_QUERY_CARD_STATUS = "/4g_cardstatus.php",
            DELALARMBYGID = "/delalarmbygid.php", DELALARMBYID = "/delalarmbyid.php", GET_VERSON = "/version.php";

    static final String DATE = "yyyy-MM-dd HH:mm:ss";
    static final long DAY = 24L * 3600 * 1000;

    /** SIM cards by ICCID: devno, type ("1" in use), regtime, exptime, totalFlow and usedFlow (MB), imei, imsi. */
    static final Map<String, JSONObject> sims = new LinkedHashMap<>();
    static final Set<String> usedCards = new HashSet<>();
    /** Recharge cards by number, with the days each adds: a card is bought, and nothing can be bought here, so none (a test may add one). */
    static final Map<String, Integer> cards = new HashMap<>();
    /** Cloud-storage orders by WeChat prepay id (ua, devno, plan): WeChat's stand-in pays none, so all stay unpaid. */
    static final Map<String, JSONObject> orders = new HashMap<>();
    /** AI tokens by device; registered faces by camera, then name, as image bytes. */
    static final Map<String, String> aiTokens = new HashMap<>();
    static final Map<String, Map<String, byte[]>> faces = new HashMap<>();
    /** AI services bought, by device (service_id, regtime, exptime, status, ai_type_id): nothing can be paid here, so none. */
    static final Map<String, JSONObject> aiServices = new HashMap<>();

    private Services() {
    }

    static String date(long millis) {
        return new SimpleDateFormat(DATE).format(new Date(millis));
    }

    static void install() throws Exception {
        long now = System.currentTimeMillis();
        for (String name : settings.stringPropertyNames()) {
            if (name.startsWith("sim.")) {
                String type = "1";
                for (String iccid : settings.getProperty(name).split(",")) {
                    String[] plan = settings.getProperty("simplan." + iccid.trim(), "30,1024,0").split(",");
                    sims.put(iccid.trim(), json("devno", name.substring(4), "type", type, "regtime", date(now),
                            "exptime", date(now + Long.parseLong(plan[0].trim()) * DAY), "totalFlow", plan[1].trim(),
                            "usedFlow", plan[2].trim(), "imei", "86" + Accounts.digits(13), "imsi", "460" + Accounts.digits(12)));
                    type = "0";
                }
            }
        }
        routes.put("/getSim.php", Services::getSim);
        routes.put("/recharge.php", Services::recharge);
        routes.put("/iot/queryCard.php", c -> {
            JSONObject in = c.json(), sim = sims.get(in.optString("iccid"));
            c.replyKey = CloudServer.PLAIN;
            if (sim == null || !sim.optString("devno").equalsIgnoreCase(in.optString("gid"))) {
                return json("re", 0, "data", json("factory_type", 0, "card_type", 0, "status", 0, "is_cycle", 0));
            }
            // Every card here meters its data (a plan of so many MB): one of the platform whose data left the traffic query tells (4g_query.php).
            return json("re", 1, "data", json("regtime", sim.optString("regtime"), "exptime", sim.optString("exptime"),
                    "factory_type", 1, "status", expired(sim) ? 0 : 1, "is_cycle", 0, "card_type", 1));
        });
        routes.put(TLE_QUERY, Services::traffic);
        routes.put(TLE_QUERY_CARD_STATUS, Services::traffic);
        routes.put("/iot/queryCardTraffic.php", c -> {
            JSONObject sim = sims.get(c.json().optString("iccid"));
            c.replyKey = CloudServer.PLAIN;
            return sim == null ? json("code", "1", "msg", "card not found")
                    : json("code", "0", "data", json("residualFlow", residual(sim), "expiredTime", sim.optString("exptime")));
        });
        routes.put("/4g_devno_geticcid.php", c -> {
            String devno = c.json().optString("devno");
            for (Map.Entry<String, JSONObject> e : sims.entrySet()) {
                if (e.getValue().optString("devno").equalsIgnoreCase(devno) && "1".equals(e.getValue().optString("type"))) {
                    return json("re", "1", "iccid", e.getKey());
                }
            }
            return json("re", "2", "iccid", "");
        });
        routes.put("/4g_devno_iccid.php", c -> {
            JSONObject in = c.json(), sim = sims.get(in.optString("iccid"));
            if (sim == null || !sim.optString("devno").equalsIgnoreCase(in.optString("devno"))) {
                return json("re", "2");
            }
            for (JSONObject other : sims.values()) {
                if (other.optString("devno").equals(sim.optString("devno"))) {
                    other.put("type", other == sim ? "1" : "0");
                }
            }
            return json("re", "1");
        });

        routes.put("/get_AI_token.php", c -> {
            String devno = c.json().optString("devno");
            if (Accounts.owner(devno) == null) {
                return json("code", "404");
            }
            aiTokens.putIfAbsent(devno, Accounts.digits(24));
            return json("code", "200", "token", aiTokens.get(devno));
        });
        routes.put("/api/Aidevs", c -> {
            JSONObject u = Accounts.user(c), bought = aiServices.get(c.in.optString("gid"));
            if (u == null || Accounts.find(u, c.in.optString("gid")) == null) {
                return json("code", "405", "data", new JSONArray());
            }
            // A device of the user's with no AI service bought has none (404).
            return json("code", bought == null ? "404" : "200", "data", bought == null ? new JSONArray() : new JSONArray().put(bought));
        });
        routes.put("/api/Buycheck", c -> {
            JSONObject u = Accounts.user(c);
            JSONObject d = u == null ? null : Accounts.find(u, c.in.optString("gid"));
            if (d == null) {
                return json("code", "405");
            }
            int owner = "1".equals(d.optString("ownerflag")) ? 1 : 0;
            return json("code", "200", "data", json("ai_face_buy_able", owner, "ai_intelligent_buy_able", owner));
        });
        routes.put("/ipc/get_records", c -> ai(c, (form, known) ->
                // Records come from the camera's AI events; no event reaches this cloud, so the day is empty.
                json("code", 200, "data", json("records", json("face", new JSONObject())))));
        routes.put("/ipc/get_face", c -> ai(c, (form, known) -> {
            JSONObject records = new JSONObject();
            for (String name : known.keySet()) {
                records.put(name, c.base() + "/ipc/face_image?camera_id=" + URLEncoder.encode(form.get("camera_id"), "UTF-8")
                        + "&name=" + URLEncoder.encode(name, "UTF-8"));
            }
            return json("code", 200, "data", json("records", records));
        }));
        routes.put("/ipc/register_face", c -> ai(c, (form, known) -> {
            if (known.containsKey(form.get("name"))) {
                return json("code", 409);
            }
            known.put(form.get("name"), Base64.getMimeDecoder().decode(form.getOrDefault("base64Image", "")));
            return json("code", 200);
        }));
        routes.put("/ipc/delete_face", c -> ai(c, (form, known) -> json("code", known.remove(form.get("name")) != null ? 200 : 404)));
        routes.put("/ipc/update_name", c -> ai(c, (form, known) -> {
            String name = form.get("name"), newName = form.getOrDefault("new_name", "");
            if (!known.containsKey(name) || newName.isEmpty() || known.containsKey(newName)) {
                return json("code", known.containsKey(name) ? 409 : 404);
            }
            known.put(newName, known.remove(name));
            return json("code", 200);
        }));
        routes.put("/ipc/face_image", c -> {
            c.contentType = "image/jpeg";
            Map<String, byte[]> known = faces.getOrDefault(URLDecoder.decode(c.query.getOrDefault("camera_id", ""), "UTF-8"), new HashMap<>());
            return known.get(URLDecoder.decode(c.query.getOrDefault("name", ""), "UTF-8"));
        });

        routes.put(GET_VERSON, Services::appVersion);
        routes.put("/g_version_match.php", Services::firmware);
        routes.put("/app.apk", c -> ("app package, version " + c.query.getOrDefault("v", "") + "\n").repeat(4096).getBytes(StandardCharsets.UTF_8));
        routes.put("/firmware.php", c -> firmwareFile(URLDecoder.decode(c.query.getOrDefault("v", ""), "UTF-8")));
        routes.put(DELALARMBYGID, c -> json("re", Accounts.owner(c.json().optString("devId")) != null ? "1" : "2"));
        routes.put(DELALARMBYID, c -> {
            // Alarms reach the app by push and are kept on the phone: this cloud holds none to delete.
            JSONObject in = CloudServer.parse(new String(RC4Test.RC4(c.body, CloudServer.ALARM_KEY), StandardCharsets.UTF_8));
            return RC4Test.RC4(json("re", in == null ? "-1" : "2").toString().getBytes(StandardCharsets.UTF_8), CloudServer.ALARM_KEY);
        });

        for (String page : new String[]{"/sto_index_2.php", "/4g_index_3.php", "/api/Buy2/simservice", "/api/buy/facerecognition",
                "/api/buy/facerecognition2", "/api/buy/intelligentrecognition", "/api/buy/intelligentrecognition2"}) {
            routes.put(page, Services::shop);
        }
        routes.put("/pay_3.php", Services::order);
        for (String back : new String[]{"/AliPayReturn.php", "/4gAliPayReturn.php", "/paypal_pay.php", "/4g_paypal_pay.php"}) {
            routes.put(back, c -> page(c, "<div id=\"res\">0</div><p>Not paid.</p>"));
        }
        routes.put("/preview/thressjs/preview.php", c -> {
            JSONObject in = CloudServer.decode(c.query.getOrDefault("pic_url", ""), CloudServer.DEFAULT);
            return page(c, "<img src=\"" + CloudServer.escapeHtml(in == null ? "" : in.optString("url")) + "\">");
        });
    }

    static boolean expired(JSONObject sim) throws Exception {
        return new SimpleDateFormat(DATE).parse(sim.optString("exptime")).getTime() < System.currentTimeMillis();
    }

    static String residual(JSONObject sim) {
        return String.valueOf(Math.max(0, Long.parseLong(sim.optString("totalFlow")) - Long.parseLong(sim.optString("usedFlow"))));
    }

    /** SIM cards of a device: plain JSON whatever key the request came in. */
    static Object getSim(CloudServer.Call c) throws Exception {
        String devno = c.json().optString("devno");
        c.replyKey = CloudServer.PLAIN;
        JSONObject arr = json("iccid1", "", "iccid2", "");
        String exptime = "";
        int n = 0;
        for (Map.Entry<String, JSONObject> e : sims.entrySet()) {
            JSONObject sim = e.getValue();
            if (sim.optString("devno").equalsIgnoreCase(devno) && n < 2) {
                arr.put("iccid" + (++n), json("sim", e.getKey(), "type", sim.optString("type")));
                if ("1".equals(sim.optString("type"))) {
                    exptime = sim.optString("exptime");
                }
            }
        }
        return json("data", json("iccid_arr", arr, "service_arr", json("exptime", exptime)));
    }

    /** 1 recharged, 3 card not for this device's SIM, 4 no such card, 5 card used already, 6 not the user's device. */
    static Object recharge(CloudServer.Call c) throws Exception {
        JSONObject in = c.json();
        JSONObject u = Accounts.users.get(in.optString("account"));
        String card = in.optString("card");
        Integer days = cards.get(card);
        JSONObject sim = sims.get(in.optString("iccid"));
        if (u == null || Accounts.find(u, in.optString("devno")) == null) {
            return json("re", "6");
        }
        if (days == null) {
            return json("re", "4");
        }
        if (usedCards.contains(card)) {
            return json("re", "5");
        }
        if (sim == null || !sim.optString("devno").equalsIgnoreCase(in.optString("devno"))) {
            return json("re", "3");
        }
        long from = Math.max(System.currentTimeMillis(), new SimpleDateFormat(DATE).parse(sim.optString("exptime")).getTime());
        sim.put("exptime", date(from + days * DAY));
        usedCards.add(card);
        System.out.println("[cloud] card " + card + " recharged SIM " + in.optString("iccid") + " until " + sim.optString("exptime"));
        return json("re", "1");
    }

    /** 4G traffic of a SIM card (plain JSON): code 0 found, 1 unknown card. */
    static Object traffic(CloudServer.Call c) throws Exception {
        JSONObject sim = sims.get(c.json().optString("iccid"));
        c.replyKey = CloudServer.PLAIN;
        if (sim == null) {
            return json("msg", "card not found", "code", 1);
        }
        return json("msg", "ok", "code", 0, "data", json("totalFlow", sim.optString("totalFlow"), "effectiveTime",
                sim.optString("regtime"), "activeTime", sim.optString("regtime"), "usedFlow", sim.optString("usedFlow"),
                "imei", sim.optString("imei"), "imsi", sim.optString("imsi"), "residualFlow", residual(sim),
                "expiredTime", sim.optString("exptime"), "code", expired(sim) ? 1 : 0));
    }

    interface FaceCall {
        Object handle(Map<String, String> form, Map<String, byte[]> known) throws Exception;
    }

    /** The AI face service: plain JSON; the token header must be the one handed out for the camera. */
    static Object ai(CloudServer.Call c, FaceCall call) throws Exception {
        Map<String, String> form = CloudServer.form(c);
        String camera = form.getOrDefault("camera_id", "");
        String token = c.exchange.getRequestHeaders().getFirst("token");
        if (token == null || !token.equals(aiTokens.get(camera))) {
            return json("code", 401);
        }
        return call.handle(form, faces.computeIfAbsent(camera, k -> new LinkedHashMap<>()));
    }

    /** App version check: request in the version-check key, reply in the storage key. 1 newer, 5 newer and required, 2 up to date, 4 unknown app. */
    static Object appVersion(CloudServer.Call c) {
        JSONObject in = c.json();
        c.replyKey = CloudServer.STORAGE_KEY;
        String app = "app." + in.optString("appname") + "." + in.optString("appos");
        String latest = settings.getProperty(app);
        if (latest == null) {
            return json("re", "4");
        }
        String[] v = latest.split(",");
        if (Long.parseLong(v[0].trim()) <= Long.parseLong(in.optString("buildtime", "0").trim())) {
            return json("re", "2");
        }
        return json("re", v.length > 1 && "mandatory".equals(v[1].trim()) ? "5" : "1", "durl", settings.getProperty(app + ".url", ""));
    }

    /**
     * Firmware check: each value RC4+Base64 on its own (RC4_KEY, or Goolink2014 from the legacy screen).
     * cloud.properties: firmware.AppCom.SolCom.HDVersion=latest ReleaseTime. 1 newer, 2 same, 3 device newer, 4 unknown model.
     */
    static Object firmware(CloudServer.Call c) throws Exception {
        String text = c.text().startsWith("\uFEFF") ? c.text().substring(1) : c.text();
        JSONObject in = new JSONObject(text);
        String key = null;
        for (String k : new String[]{CloudServer.RC4_KEY, "Goolink2014"}) {
            if (field(in, "AppCom", k).matches("[\\x20-\\x7e]*")) {
                key = k;
                break;
            }
        }
        String appCom = field(in, "AppCom", key), solCom = field(in, "SolCom", key), hd = field(in, "HDVersion", key);
        String release = field(in, "ReleaseTime", key);
        String latest = settings.getProperty("firmware." + appCom + "." + solCom + "." + hd);
        String re = latest == null ? "4" : latest.compareTo(release) > 0 ? "1" : latest.equals(release) ? "2" : "3";
        String version = appCom + "." + solCom + "." + hd + "." + (latest == null ? release : latest);
        String url = c.base() + "/firmware.php?v=" + URLEncoder.encode(version, "UTF-8");
        String md5 = "";
        for (byte b : MessageDigest.getInstance("MD5").digest(firmwareFile(version))) {
            md5 += String.format("%02x", b);
        }
        JSONObject out = new JSONObject();
        for (String[] f : new String[][]{{"re", re}, {"downurl", url}, {"version", version}, {"md5", md5}}) {
            out.put(f[0], Base64.getEncoder().encodeToString(RC4Test.RC4(f[1].getBytes(StandardCharsets.UTF_8), key)));
        }
        return out.toString();
    }

    static String field(JSONObject in, String name, String key) {
        byte[] data = Base64.getMimeDecoder().decode(in.optString(name));
        return new String(RC4Test.RC4(data, key == null ? CloudServer.RC4_KEY : key), StandardCharsets.UTF_8);
    }

    /** The firmware image handed out for a version: a stand-in file made from the version name. */
    static byte[] firmwareFile(String version) {
        return ("firmware image " + version + "\n").repeat(256).getBytes(StandardCharsets.UTF_8);
    }

    /** Shop pages: what the device has and what is on sale; payment is not available here. */
    static Object shop(CloudServer.Call c) throws Exception {
        String param = c.query.containsKey("c") ? c.query.get("c") : c.query.getOrDefault("info", "");
        JSONObject in = param.isEmpty() ? new JSONObject() : c.json(param);
        String devno = in.optString("devno");
        StringBuilder html = new StringBuilder("<h3>Device " + CloudServer.escapeHtml(devno) + "</h3><ul>");
        if (c.path.startsWith("/sto_index")) {
            JSONArray bought = Accounts.plans.get(devno);
            html.append("<li>Cloud storage bought: ").append(bought == null ? 0 : bought.length()).append("</li>");
            for (String name : settings.stringPropertyNames()) {
                if (name.startsWith("plan.")) {
                    String order = CloudServer.encode(json("ua", in.optString("ua"), "devno", devno, "plan", name.substring(5)).toString(), CloudServer.DEFAULT);
                    html.append("<li><a href=\"/pay_3.php?c=").append(URLEncoder.encode(order, "UTF-8")).append("\">")
                            .append(CloudServer.escapeHtml(settings.getProperty(name))).append("</a></li>");
                }
            }
        } else if (c.path.startsWith("/api/buy/")) {
            JSONObject bought = aiServices.get(devno);
            if (bought == null) {
                html.append("<li>AI services of this device: none</li>");
            } else {
                // The page of a bought service leads to the faces: the app opens them when a page ending "clickbutton" has loaded.
                html.append("<li>Face recognition until ").append(CloudServer.escapeHtml(bought.optString("exptime")))
                        .append("</li><li><a id=\"faces\" href=\"").append(c.path).append("?clickbutton=1&amp;info=").append(URLEncoder.encode(param, "UTF-8")).append("\">Faces</a></li>");
            }
        } else {
            for (Map.Entry<String, JSONObject> e : sims.entrySet()) {
                if (e.getValue().optString("devno").equalsIgnoreCase(devno)) {
                    html.append("<li>SIM ").append(e.getKey()).append(": until ").append(e.getValue().optString("exptime"))
                            .append(", ").append(residual(e.getValue())).append(" MB left</li>");
                }
            }
        }
        return page(c, html.append("</ul><p id=\"message\">Payment is not available here: nothing can be bought.</p>").toString());
    }

    /**
     * The shop's WeChat order (pay_3.php?c=ENC{ua, devno, plan}, a plan's link on the shop page): for a plan on sale
     * and a device of the user's, re 1 and the order for WeChat's SDK (kept in orders); else re 2 (failed).
     */
    static Object order(CloudServer.Call c) throws Exception {
        JSONObject in = c.json(c.query.getOrDefault("c", "")), u = Accounts.users.get(in.optString("ua")), wxre = new JSONObject();
        if (u != null && Accounts.find(u, in.optString("devno")) != null && settings.getProperty("plan." + in.optString("plan")) != null) {
            String prepayid = "wx" + Accounts.digits(28);
            orders.put(prepayid, in);
            wxre = json("appid", "YOUR_WECHAT_APP_ID", "partnerid", Accounts.digits(10), "prepayid", prepayid,
                    "noncestr", Accounts.digits(16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "package", "Sign=WXPay", "sign", Accounts.digits(32));
        }
        return page(c, "<div id=\"isMotion\">0</div><div id=\"payrid\">2</div><div id=\"message\">Payment is not available here: nothing was charged.</div><div id=\"response\">"
                + CloudServer.encode(json("re", wxre.length() > 0 ? "1" : "2", "wxre", wxre).toString(), CloudServer.DEFAULT) + "</div>");
    }

    static String page(CloudServer.Call c, String body) {
        c.contentType = "text/html; charset=utf-8";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }
}
