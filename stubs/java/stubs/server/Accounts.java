/*
 * Answers the account API from memory: install() puts one handler per path into
 * CloudServer.routes, and each handler reads the request through the Call, finds the caller by its
 * "ua" field, changes the shared static maps and returns a JSON reply (the avatar route returns
 * raw bytes). An account's key in users is also its userid and the key of its device list. A
 * shared device is a copy of the owner's entry with ownerflag 0 and a new did; removing the
 * owner's entry or account removes every copy. load() and keep() carry nextId, users and devices
 * across starts, but not codes or plans.
 */
package stubs.server;

import static stubs.server.CloudServer.json;
import static stubs.server.CloudServer.routes;
import static stubs.server.CloudServer.settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the account servers of the cloud: sign-in (password, phone code, WeChat), sign-up,
 * user info, password and security question, avatar, phone codes and binding (the SMS a real
 * service would send is printed to standard output), account deletion, each user's devices and
 * shares, cloud-storage plans per device (none bought: payment answers unpaid).
 */
final class Accounts {

    /** Paths of the account API under Constants.ServerURL (the app's addrMap holds the same). */
    static final String USER_LOGIN = "/sign.php", USER_REGISTER = "/reg.php", USER_INFO_POST = "/uinfoedit.php",
            USER_INFO = "/uinfo.php", USER_LOGOUT = "/signout.php", UPLOAD_HEAD = "/uploadhead.php",
            DEVICE_ADD = "/devadd.php", DEVICE_DEL = "/devdel.php", DEVICE_EDIT = "/devedit.php",
            QUERY_STORAGE = "/querystorage.php", CLOUD_PAY = "/cloudpay.php", STO_WX_PAY = "/sto_wxpay.php",
            QUERY_WXPAY_RESULT = "/query_wxpay.php", GET_SECURITYQU = "/securityqu.php",
            GET_SECURITYAN = "/securityan.php", GET_VERIFY_CODE = "/verifycode.php", SHAREDEVICE = "/sharedev.php",
            DELSHARE = "/delshare.php", GETSHAREACCOUTS = "/shareaccounts.php", UPLOADTOKEN = "/uploadtoken.php",
            GET_VLIST = "/vlist.php", AUTH_REG = "/authreg.php";

    static final String[] UINFO = {"rid", "userid", "userpwd", "openid", "nickname", "sex", "province", "city",
            "country", "headimgurl", "stoken", "jaldezoID"};
    static final String[] DLIST = {"did", "devno", "devname", "devuser", "devpwd", "chanums", "pushflag",
            "shareflag", "talkflag", "voiceflag", "pubflag", "recflag", "comid", "gwflag", "ownerflag", "gidtype",
            "openflag", "openkey", "opendelay"};

    /** Users by account; each user's devices; codes last sent, by phone or account; plans bought, by device. */
    static final Map<String, JSONObject> users = new LinkedHashMap<>();
    static final Map<String, List<JSONObject>> devices = new HashMap<>();
    static final Map<String, String> codes = new HashMap<>();
    static final Map<String, JSONArray> plans = new HashMap<>();
    static final SecureRandom random = new SecureRandom();
    private static int nextId = 1;

    /** -Dcloud.data=FILE: where the accounts and their devices stay from one start to the next, as on a real server. */
    static final String KEPT = System.getProperty("cloud.data", "");

    private Accounts() {
    }

    /** Takes back the accounts and devices that an earlier start kept in the cloud.data file. */
    static void load() throws Exception {
        File file = new File(KEPT);
        if (KEPT.isEmpty() || !file.exists()) {
            return;
        }
        JSONObject kept = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        nextId = kept.getInt("nextId");
        JSONObject u = kept.getJSONObject("users"), d = kept.getJSONObject("devices");
        for (Iterator<String> i = u.keys(); i.hasNext(); ) {
            String account = i.next();
            users.put(account, u.getJSONObject(account));
            List<JSONObject> list = new ArrayList<>();
            JSONArray a = d.getJSONArray(account);
            for (int n = 0; n < a.length(); n++) {
                list.add(a.getJSONObject(n));
            }
            devices.put(account, list);
        }
    }

    /** Writes the accounts and devices to the cloud.data file, if one is named; called after each request. */
    static void keep() throws Exception {
        if (!KEPT.isEmpty()) {
            JSONObject kept = json("nextId", nextId, "users", new JSONObject(users), "devices", new JSONObject(devices));
            Files.write(new File(KEPT).toPath(), kept.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static void install() {
        routes.put(USER_LOGIN, Accounts::signIn);
        routes.put(USER_REGISTER, Accounts::register);
        routes.put(USER_INFO_POST, Accounts::editInfo);
        routes.put(USER_INFO, c -> {
            JSONObject u = user(c);
            return u == null ? json("re", "4", "uinfo", new JSONObject()) : json("re", "1", "uinfo", pick(u, UINFO));
        });
        routes.put(USER_LOGOUT, c -> {
            JSONObject u = user(c);
            if (u == null) {
                return json("re", "4");
            }
            u.put("stoken", "").put("token", "");
            return json("re", "1");
        });
        routes.put(UPLOAD_HEAD, Accounts::uploadHead);
        routes.put("/head.php", c -> {
            c.contentType = "image/jpeg";
            JSONObject u = users.get(decodeQuery(c, "ua"));
            String picture = u == null ? "" : u.optString("headimg");
            return picture.isEmpty() ? null : Base64.getMimeDecoder().decode(picture);
        });
        routes.put(DEVICE_ADD, Accounts::addDevice);
        routes.put(DEVICE_EDIT, Accounts::editDevice);
        routes.put(DEVICE_DEL, Accounts::deleteDevice);
        routes.put(QUERY_STORAGE, Accounts::queryStorage);
        routes.put(CLOUD_PAY, Accounts::unpaid);
        routes.put(STO_WX_PAY, Accounts::unpaid);
        routes.put(QUERY_WXPAY_RESULT, c -> json("re", user(c) == null ? "4" : Services.orders.containsKey(c.in.optString("prepayid")) ? "2" : "3"));
        routes.put(GET_SECURITYQU, c -> {
            JSONObject u = user(c);
            return u == null ? json("re", "4") : json("re", "1", "info", json("securityQu", u.optString("securityQu")));
        });
        routes.put(GET_SECURITYAN, c -> {
            JSONObject u = user(c);
            if (u == null) {
                return json("re", "4");
            }
            return u.optString("securityAn").equals(c.in.optString("securityAn"))
                    ? json("re", "1", "up", u.optString("userpwd")) : json("re", "2");
        });
        routes.put(GET_VERIFY_CODE, c -> {
            // Sign-up code for an account name (often an e-mail address): the app compares it itself.
            String ua = c.json().optString("ua");
            return ua.isEmpty() ? json("re", "2") : json("re", "1", "code", send(ua, "account"));
        });
        routes.put(SHAREDEVICE, Accounts::share);
        routes.put(DELSHARE, c -> {
            JSONObject u = user(c);
            JSONObject d = u == null ? null : find(u, c.in.optString("devno"));
            if (d == null || !"0".equals(d.optString("ownerflag"))) {
                return json("re", "2");
            }
            devices.get(u.optString("userid")).remove(d);
            return json("re", "1");
        });
        routes.put(GETSHAREACCOUTS, c -> {
            JSONObject u = user(c);
            String devno = c.in.optString("devno");
            JSONObject own = u == null ? null : find(u, devno);
            if (own == null || !"1".equals(own.optString("ownerflag"))) {
                return json("re", "2");
            }
            JSONArray list = new JSONArray();
            for (String other : users.keySet()) {
                JSONObject d = find(users.get(other), devno);
                if (d != null && "0".equals(d.optString("ownerflag"))) {
                    list.put(json("userid", other));
                }
            }
            return json("re", "1", "shareList", list);
        });
        routes.put(UPLOADTOKEN, c -> user(c) == null ? json("re", "4")
                : json("re", "1", "AccessKeyId", digits(16), "AccessKeySecret", digits(30), "SecurityToken", digits(40)));
        routes.put(GET_VLIST, c -> {
            c.json();
            JSONArray list = new JSONArray();
            for (List<JSONObject> ds : devices.values()) {
                for (JSONObject d : ds) {
                    if ("1".equals(d.optString("pubflag")) && "1".equals(d.optString("ownerflag"))) {
                        list.put(json("typeid", c.in.optString("tid"), "rid", d.optString("did"), "devno", d.optString("devno"),
                                "devname", d.optString("devname"), "devuser", d.optString("devuser"), "devpwd",
                                d.optString("devpwd"), "chanums", d.optString("chanums"), "devgps", "", "devplace", "",
                                "activities", "", "showflag", "1", "imgurl", "", "contentid", d.optString("did")));
                    }
                }
            }
            return json("re", "1", "vlist", list);
        });
        routes.put(AUTH_REG, c -> {
            String token = c.json().optString("token");
            for (JSONObject u : users.values()) {
                if (!token.isEmpty() && token.equals(u.optString("guest"))) {
                    return json("re", "1", "ua", u.optString("userid"), "pwd", u.optString("userpwd"));
                }
            }
            JSONObject u = newUser("guest" + digits(8), digits(8));
            u.put("guest", token);
            return json("re", "1", "ua", u.optString("userid"), "pwd", u.optString("userpwd"));
        });
        routes.put("/napp_getDevList.php", c -> {
            JSONObject u = user(c);
            JSONArray flags = new JSONArray();
            for (JSONObject d : u == null ? new ArrayList<JSONObject>() : devices.get(u.optString("userid"))) {
                flags.put(json("gid", d.optString("devno"), "ad_flag", "0"));
            }
            return json("gid_ad_flag", flags);
        });
        routes.put("/Userdel.php", Accounts::deleteUser);
        routes.put("/api/Vcode", Accounts::vcode);
        routes.put("/api/Resetpwd", Accounts::resetPassword);
        routes.put("/api/BindPhone", Accounts::bindPhone);
    }

    static JSONObject user(CloudServer.Call c) {
        return users.get(c.json().optString("ua"));
    }

    static JSONObject byField(String field, String value) {
        for (JSONObject u : users.values()) {
            if (!value.isEmpty() && value.equals(u.optString(field))) {
                return u;
            }
        }
        return null;
    }

    static JSONObject find(JSONObject user, String devno) {
        for (JSONObject d : devices.get(user.optString("userid"))) {
            if (d.optString("devno").equalsIgnoreCase(devno)) {
                return d;
            }
        }
        return null;
    }

    static JSONObject pick(JSONObject from, String[] fields) throws JSONException {
        JSONObject to = new JSONObject();
        for (String f : fields) {
            to.put(f, from.optString(f));
        }
        return to;
    }

    static String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    private static String decodeQuery(CloudServer.Call c, String name) throws Exception {
        return java.net.URLDecoder.decode(c.query.getOrDefault(name, ""), "UTF-8");
    }

    static JSONObject newUser(String account, String password) throws JSONException {
        JSONObject u = json("rid", String.valueOf(nextId++), "userid", account, "userpwd", password, "openid", "",
                "nickname", "", "sex", "0", "province", "", "city", "", "country", "", "headimgurl", "",
                "stoken", "", "jaldezoID", account, "phone", "", "securityQu", "", "securityAn", "");
        users.put(account, u);
        devices.put(account, new ArrayList<>());
        return u;
    }

    /** Makes and "sends" a verification code: printed, as the SMS a real service would send. */
    static String send(String to, String how) {
        String code = digits(6);
        codes.put(to, code);
        System.out.println("[cloud] verification code for " + how + " " + to + ": " + code);
        return code;
    }

    /** True when the code is the one last sent to this phone or account; a code serves once. */
    static boolean verify(String to, String code) {
        if (to.isEmpty() || code.isEmpty() || !code.equals(codes.get(to))) {
            return false;
        }
        codes.remove(to);
        return true;
    }

    static Object signIn(CloudServer.Call c) throws Exception {
        JSONObject in = c.json();
        String flag = in.optString("signflag");
        JSONObject u;
        if ("1".equals(flag)) {
            JSONObject wx = CloudServer.parse(in.optString("userinfo"));
            String openid = wx == null ? "" : wx.optString("openid");
            if (openid.isEmpty()) {
                return json("re", "2");
            }
            u = byField("openid", openid);
            if (u == null) {
                u = newUser(openid, "");
                u.put("openid", openid).put("nickname", wx.optString("nickname"))
                        .put("headimgurl", wx.optString("headimgurl")).put("sex", wx.optString("sex"));
            }
        } else if ("2".equals(flag)) {
            u = byField("phone", in.optString("phone"));
            if (u == null) {
                return json("re", "2");
            }
            if (!verify(in.optString("phone"), in.optString("v_code"))) {
                return json("re", "6");
            }
        } else {
            u = "3".equals(flag) ? byField("phone", in.optString("phone")) : users.get(in.optString("ua"));
            if (u == null) {
                return json("re", "2");
            }
            if (!u.optString("userpwd").equals(in.optString("up"))) {
                return json("re", "3");
            }
        }
        String old = u.optString("stoken");
        u.put("stoken", in.optString("stoken")).put("token", in.optString("token"));
        JSONArray dlist = new JSONArray();
        JSONObject stodevlist = new JSONObject();
        for (JSONObject d : devices.get(u.optString("userid"))) {
            dlist.put(pick(d, DLIST));
            JSONArray bought = plans.get(d.optString("devno"));
            // Every camera has cloud storage enabled ("status" 1); one with no plan has no days ("-1").
            stodevlist.put(d.optString("devno"), bought != null && bought.length() > 0 ? bought
                    : new JSONArray().put(json("devno", d.optString("devno"), "status", "1", "days", "-1")));
        }
        return json("re", "1", "oldtoken", old, "dlist", dlist, "stodevlist", stodevlist, "slist", "",
                "uinfo", pick(u, UINFO));
    }

    /** Sign-up (USER_REGISTER and /reg.php): 1 done, 4 account or phone taken, 2 fields missing. */
    static Object register(CloudServer.Call c) throws Exception {
        JSONObject in = c.json();
        String ua = in.optString("ua"), up = in.optString("up"), phone = in.optString("phone");
        if (ua.isEmpty() || up.isEmpty()) {
            return json("re", "2");
        }
        if (users.containsKey(ua) || byField("phone", phone) != null) {
            return json("re", "4");
        }
        newUser(ua, up).put("phone", phone).put("securityQu", in.optString("securityQu"))
                .put("securityAn", in.optString("securityAn"));
        System.out.println("[cloud] account " + ua + " registered");
        return json("re", "1");
    }

    /** Edit user info: password and profile (when userpwd is sent) or security question; needs the password. */
    static Object editInfo(CloudServer.Call c) throws Exception {
        JSONObject u = user(c), in = c.in;
        if (u == null) {
            return json("re", "4");
        }
        if (!u.optString("userpwd").equals(in.optString("userpwd0"))) {
            return json("re", "3");
        }
        if (in.has("userpwd")) {
            for (String f : new String[]{"userpwd", "openid", "nickname", "sex", "province", "city", "country", "headimgurl"}) {
                if (!in.optString(f).isEmpty()) {
                    u.put(f, in.optString(f));
                }
            }
        } else {
            u.put("securityQu", in.optString("securityQu")).put("securityAn", in.optString("securityAn"));
        }
        return json("re", "1");
    }

    static Object uploadHead(CloudServer.Call c) throws Exception {
        JSONObject u = user(c);
        if (u == null) {
            return json("re", "4");
        }
        String ua = u.optString("userid");
        u.put("headimg", c.in.optString("filedata")); // the picture stays with the account (the app is told only UINFO)
        u.put("headimgurl", c.base() + "/head.php?ua=" + URLEncoder.encode(ua, "UTF-8") + "&v=" + digits(4));
        return json("re", "1");
    }

    /** The device's company id if the cloud knows the device (cloud.properties: device.GID=COMID), else null. */
    static String knownDevice(String gid) {
        for (String name : settings.stringPropertyNames()) {
            if (name.equalsIgnoreCase("device." + gid)) {
                return settings.getProperty(name).trim();
            }
        }
        return null;
    }

    static JSONObject owner(String devno) {
        for (JSONObject u : users.values()) {
            JSONObject d = find(u, devno);
            if (d != null && "1".equals(d.optString("ownerflag"))) {
                return u;
            }
        }
        return null;
    }

    /** 1 added, 2 no such user, 4 unknown device, 6 already in the list, 7 owned by another account. */
    static Object addDevice(CloudServer.Call c) throws Exception {
        JSONObject u = user(c), in = c.in;
        String gid = in.optString("dev");
        if (u == null) {
            return json("re", "2");
        }
        String comid = knownDevice(gid);
        if (comid == null) {
            return json("re", "4");
        }
        if (find(u, gid) != null) {
            return json("re", "6");
        }
        if (owner(gid) != null) {
            return json("re", "7");
        }
        JSONObject d = json("did", String.valueOf(nextId++), "devno", gid, "devname", in.optString("dname"),
                "devuser", in.optString("duser"), "devpwd", in.optString("dpwd"), "chanums", in.optString("dchanums", "1"),
                "pushflag", in.optString("pushflag", "0"), "shareflag", "0", "talkflag", "1", "voiceflag", "1",
                "pubflag", "0", "recflag", "0", "comid", comid, "gwflag", in.optString("gwflag", "0"), "ownerflag", "1",
                "gidtype", in.optString("gidtype"), "openflag", "0", "openkey", "", "opendelay", "0");
        devices.get(u.optString("userid")).add(d);
        return json("re", "1", "devid", d.optString("did"), "comid", comid);
    }

    /** Edit by did: 1 done, 2 no such user, 4 no such device in the user's list. */
    static Object editDevice(CloudServer.Call c) throws Exception {
        JSONObject u = user(c), in = c.in;
        if (u == null) {
            return json("re", "2");
        }
        for (JSONObject d : devices.get(u.optString("userid"))) {
            if (d.optString("did").equals(in.optString("did"))) {
                String[][] fields = {{"dname", "devname"}, {"duser", "devuser"}, {"dpwd", "devpwd"}, {"dchanums", "chanums"},
                        {"pushflag", "pushflag"}, {"shareflag", "shareflag"}, {"talkflag", "talkflag"},
                        {"voiceflag", "voiceflag"}, {"recflag", "recflag"}, {"gwflag", "gwflag"},
                        {"openflag", "openflag"}, {"openkey", "openkey"}, {"opendelay", "opendelay"}};
                for (String[] f : fields) {
                    if (in.has(f[0])) {
                        d.put(f[1], in.optString(f[0]));
                    }
                }
                return json("re", "1");
            }
        }
        return json("re", "4");
    }

    /** Delete from the user's list; the owner deleting also ends its shares. 1 done, 2 not in the list. */
    static Object deleteDevice(CloudServer.Call c) {
        JSONObject u = user(c);
        String devno = c.in.optString("devno");
        JSONObject d = u == null ? null : find(u, devno);
        if (d == null) {
            return json("re", "2");
        }
        if ("1".equals(d.optString("ownerflag"))) {
            for (JSONObject other : users.values()) {
                JSONObject copy = find(other, devno);
                if (copy != null) {
                    devices.get(other.optString("userid")).remove(copy);
                }
            }
        } else {
            devices.get(u.optString("userid")).remove(d);
        }
        return json("re", "1");
    }

    /** Cloud-storage plans of a device of the user's: 1 with the plans bought, 6 none bought, 2 not the user's. */
    static Object queryStorage(CloudServer.Call c) throws Exception {
        JSONObject u = user(c);
        String devno = c.in.optString("devno");
        if (u == null || find(u, devno) == null) {
            return json("re", "2");
        }
        JSONArray bought = plans.get(devno);
        if (bought == null || bought.length() == 0) {
            return json("re", "6", "watch", "0", "order", "1", "stodevlist", new JSONObject());
        }
        return json("re", "1", "watch", "1", "order", "0", "stodevlist", json(devno, bought));
    }

    /** Payments: nothing can be paid here, so every order stays unpaid (2 = failed, 4 = no such user). */
    static Object unpaid(CloudServer.Call c) {
        return json("re", user(c) == null ? "4" : "2");
    }

    /** 1 shared, 2 the owner does not own it, 6 the account has it already, 7 no such account. */
    static Object share(CloudServer.Call c) throws Exception {
        JSONObject target = user(c), in = c.in;
        JSONObject owner = users.get(in.optString("ownerUA"));
        String gid = in.optString("dev");
        if (target == null) {
            return json("re", "7");
        }
        JSONObject own = owner == null ? null : find(owner, gid);
        if (own == null || !"1".equals(own.optString("ownerflag"))) {
            return json("re", "2");
        }
        if (find(target, gid) != null) {
            return json("re", "6");
        }
        JSONObject copy = new JSONObject(own.toString());
        copy.put("did", String.valueOf(nextId++)).put("ownerflag", "0").put("shareflag", "1")
                .put("devname", in.optString("dname", own.optString("devname")));
        devices.get(target.optString("userid")).add(copy);
        return json("re", "1");
    }

    /** Account deletion: 1 deleted, 3 password wrong (account login), 4 no such account. */
    static Object deleteUser(CloudServer.Call c) {
        JSONObject in = c.json();
        c.replyKey = CloudServer.DEFAULT;
        JSONObject u = users.get(in.optString("account"));
        if (u == null) {
            return json("re", "4");
        }
        if (in.optInt("user_type") == 1 && !u.optString("userpwd").equals(in.optString("passwd"))) {
            return json("re", "3");
        }
        for (JSONObject d : new ArrayList<>(devices.get(u.optString("userid")))) {
            if ("1".equals(d.optString("ownerflag"))) {
                for (JSONObject other : users.values()) {
                    JSONObject copy = find(other, d.optString("devno"));
                    if (copy != null) {
                        devices.get(other.optString("userid")).remove(copy);
                    }
                }
            }
        }
        users.remove(u.optString("userid"));
        devices.remove(u.optString("userid"));
        System.out.println("[cloud] account " + u.optString("userid") + " deleted");
        return json("re", "1");
    }

    /** Phone codes; action_flag 1 login, 2 bind, 3 register, 4 reset. 200 sent, 407 phone unknown, 406 phone taken. */
    static Object vcode(CloudServer.Call c) {
        JSONObject in = c.json();
        int action = in.optInt("action_flag");
        String phone = in.optString("phone");
        JSONObject u = byField("phone", phone);
        if (phone.isEmpty()) {
            return json("code", "405", "message", "phone number missing", "account", "", "v_code", "");
        }
        if ((action == 1 || action == 4) && u == null) {
            return json("code", "407", "message", "phone number not registered", "account", "", "v_code", "");
        }
        if ((action == 2 || action == 3) && u != null && !u.optString("userid").equals(in.optString("account"))) {
            return json("code", "406", "message", "phone number already bound", "account", "", "v_code", "");
        }
        String code = send(phone, "phone");
        return json("code", "200", "message", "sent", "account", u == null ? in.optString("account") : u.optString("userid"), "v_code", code);
    }

    static Object resetPassword(CloudServer.Call c) {
        JSONObject in = c.json();
        JSONObject u = users.get(in.optString("account"));
        if (u == null) {
            return json("code", "407", "message", "account not found");
        }
        if (u.optString("userpwd").equals(in.optString("new_pwd"))) {
            return json("code", "406", "message", "new password equals the old one");
        }
        if (!verify(u.optString("phone"), in.optString("v_code"))) {
            return json("code", "405", "message", "wrong verification code");
        }
        putQuiet(u, "userpwd", in.optString("new_pwd"));
        return json("code", "200", "message", "ok");
    }

    /** action_flag 1: is the account's phone bound (200 + phone, or 406); 2: bind it with the code sent. */
    static Object bindPhone(CloudServer.Call c) {
        JSONObject in = c.json();
        JSONObject u = users.get(in.optString("account"));
        if (u == null) {
            return json("code", "407", "message", "account not found", "phone", "");
        }
        if (in.optInt("action_flag") == 1) {
            String phone = u.optString("phone");
            return phone.isEmpty() ? json("code", "406", "message", "no phone bound", "phone", "")
                    : json("code", "200", "message", "ok", "phone", phone);
        }
        String phone = in.optString("phone");
        JSONObject holder = byField("phone", phone);
        if (holder != null && holder != u) {
            return json("code", "406", "message", "phone number already bound", "phone", "");
        }
        if (!verify(phone, in.optString("v_code"))) {
            return json("code", "405", "message", "wrong verification code", "phone", "");
        }
        putQuiet(u, "phone", phone);
        return json("code", "200", "message", "ok", "phone", phone);
    }

    static void putQuiet(JSONObject o, String k, String v) {
        try {
            o.put(k, v);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
