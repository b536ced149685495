/*
 * Stand-in server (see StandInServer): the app's own accounts and the 12306 accounts bound to
 * them. Passwords are kept as the app hashes them (Utils_MD5's salted MD5); the register password
 * comes encrypted as the Crypto stand-in does it, the 12306 password as AES does it. SMS codes are
 * issued per number and use, expire after CODE_TTL and are good once; the texts "sent" are kept in
 * sms. A device (androidId) registers one account: registering again from it gives that account.
 */
package standin;

import static standin.StandInServer.str;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualerel.lib.biz.openssl.Crypto;
import com.qualerel.lib.core.encode.b.a_2;
import com.tc.tickets.train.utils.AES;
import com.tc.tickets.train.utils.Utils_MD5;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.StandInServer.Reply;

public class AccountApi {

    public static final long CODE_TTL = 5 * 60 * 1000;
    /** Wrong passwords in a row that lock the password login until the password is reset. */
    public static final int LOCK_COUNT = 10;

    public static final class Account {
        public final String memberId;
        public final String mobile;
        /** md5Salt of the password, null when none is set */
        public String password;
        public int passErrCount;

        Account(String memberId, String mobile) {
            this.memberId = memberId;
            this.mobile = mobile;
        }
    }

    /** Accounts by mobile. */
    public final Map<String, Account> accounts = new HashMap<>();
    /** Last text sent to each mobile. */
    public final Map<String, String> sms = new HashMap<>();
    /** 12306 user name -> {password, mobile}. */
    public final Map<String, String[]> accounts12306 = new HashMap<>();
    /** memberId -> bound 12306 user name. */
    public final Map<String, String> bindings = new HashMap<>();
    /** memberId -> last user info the app reported. */
    public final Map<String, String> reported = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, Object[]> codes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 100001;

    AccountApi(StandInServer server) {
        server.register("CheckMobileRegister", body -> accounts.containsKey(str(body, "mobile"))
                ? Reply.fail("1200", "该手机号已注册") : Reply.ok(null));
        server.register("getverificationcoderegister", body -> accounts.containsKey(str(body, "mobile"))
                ? Reply.fail("1200", "该手机号已注册") : send(str(body, "mobile"), "register"));
        server.register("getlogindynamiccode", body -> find(body, "mobile") == null
                ? Reply.fail("1002", "该手机号未注册") : send(str(body, "mobile"), "1"));
        server.register("sendlocalcode", body -> find(body, "mobile") == null
                ? Reply.fail("1002", "该手机号未注册") : send(str(body, "mobile"), str(body, "usedFor")));
        server.register("registerv2", this::register);
        server.register("loginbydynamiccode", body -> {
            Account account = find(body, "mobile");
            if (account == null) return Reply.fail("1002", "该手机号未注册");
            return take(account.mobile, "1", str(body, "verifyCode")) ? Reply.ok(user(account)) : Reply.fail("1001", "验证码错误或已过期");
        });
        server.register("sendregistormessage", body -> {
            sms.put(str(body, "mobile"), "登录密码：" + decrypt(str(body, "password"), true));
            return Reply.ok(null);
        });
        server.register("loginbypasswordlocal", this::loginByPassword);
        server.register("loginlocalbycode", body -> {
            Account account = find(body, "loginName");
            if (account == null) return Reply.ok(msg("1002", "该手机号未注册", null));
            if (!take(account.mobile, "1", str(body, "vCode"))) return Reply.ok(msg("1001", "验证码错误或已过期", null));
            return Reply.ok(account.password == null ? msg("1003", "请设置登录密码", account) : msg("1000", "登录成功", account));
        });
        server.register("verifypasswordcode", body -> {
            Account account = find(body, "mobile");
            if (account == null) return Reply.ok(msg("1002", "该手机号未注册", null));
            if (!take(account.mobile, str(body, "usedFor"), str(body, "verifyCode"))) return Reply.ok(msg("1001", "验证码错误或已过期", null));
            verified.add(account.mobile);
            Map<String, Object> reply = msg("1000", "验证成功", null);
            reply.put("MemberId", account.memberId);
            return Reply.ok(reply);
        });
        server.register("modifypassword", this::modifyPassword);
        server.register("getregistermobile", body -> {
            for (Account account : accounts.values()) {
                if (account.memberId.equals(str(body, "memberId"))) return Reply.ok(Map.of("mobile", account.mobile));
            }
            return Reply.fail("1002", "会员不存在");
        });
        server.register("insertuserdata", body -> {
            String info = str(body, "userInfo");
            String memberId = info == null ? null : str(new Gson().fromJson(info, JsonObject.class), "memberId");
            if (memberId == null) return Reply.fail("1002", "会员不存在");
            reported.put(memberId, info);
            return Reply.ok(null);
        });
        server.register("Train12306Login", this::login12306);
        server.register("train12306checkaccountbind", body -> Reply.ok(Map.of("Bind12306Status", bindings.containsKey(str(body, "memberId")))));
    }

    /** A registered account with this password (null: none set), as if it had signed up. */
    public synchronized Account add(String mobile, String password) {
        Account account = new Account(String.valueOf(nextId++), mobile);
        account.password = password == null ? null : Utils_MD5.md5Salt(password);
        accounts.put(mobile, account);
        return account;
    }

    /** The code in the last text sent to mobile. */
    public String lastCode(String mobile) {
        return sms.get(mobile).replaceAll("\\D", "");
    }

    private Reply register(JsonObject body) {
        String mobile = str(body, "loginName");
        if (accounts.containsKey(mobile)) return Reply.fail("1200", "该手机号已注册");
        if (!take(mobile, "register", str(body, "verifyCode"))) return Reply.fail("1001", "验证码错误或已过期");
        String device = str(body, "androidId");
        String old = device == null ? null : devices.get(device);
        for (Account account : accounts.values()) {
            if (account.memberId.equals(old)) return Reply.ok(user(account));
        }
        String pwd = decrypt(str(body, "password"), false);
        Account account = add(mobile, pwd.isEmpty() ? null : pwd);
        if (device != null) devices.put(device, account.memberId);
        return Reply.ok(user(account));
    }

    private Reply loginByPassword(JsonObject body) {
        Account account = find(body, "loginName");
        if (account == null) return Reply.ok(msg(1002, "该手机号未注册", null));
        if (account.password == null) return Reply.ok(msg(1004, "该账号尚未设置密码，请使用快捷登录", null));
        if (account.passErrCount >= LOCK_COUNT) return Reply.ok(msg(1004, "密码错误次数过多，请通过忘记密码重新设置", null));
        if (account.password.equals(str(body, "password"))) {
            account.passErrCount = 0;
            return Reply.ok(msg(1000, "登录成功", account));
        }
        account.passErrCount++;
        Map<String, Object> reply = msg(1001, account.passErrCount > 5
                ? "密码已连续输错" + account.passErrCount + "次，输错" + LOCK_COUNT + "次将不能用密码登录，是否重新设置密码？" : "密码错误", null);
        reply.put("PassErrCount", account.passErrCount);
        return Reply.ok(reply);
    }

    /** MsgCode is a number here: 0 set, 1 no such member, 2 code not verified. */
    private Reply modifyPassword(JsonObject body) {
        Account account = find(body, "mobile");
        if (account == null || !account.memberId.equals(str(body, "memberId"))) return Reply.ok(msg(1, "账号不存在", null));
        if (account.password != null && !verified.remove(account.mobile)) return Reply.ok(msg(2, "请先验证短信验证码", null));
        account.password = str(body, "password");
        account.passErrCount = 0;
        return Reply.ok(msg(0, "密码设置成功", null));
    }

    private Reply login12306(JsonObject body) {
        String name = str(body, "UserName");
        String enPwd = str(body, "PassWord");
        if (enPwd == null || !a_2.a(enPwd + name).equals(str(body, "sign"))) return Reply.fail("1006", "签名错误");
        String[] account = accounts12306.get(name);
        if (account == null || !account[0].equals(decrypt(enPwd, true))) return Reply.ok(msg("1001", "12306用户名或密码错误", null));
        String memberId = str(body, "memberId");
        if (memberId != null && !memberId.isEmpty()) bindings.put(memberId, name);
        Map<String, Object> reply = msg("1000", "登录成功", null);
        reply.put("MobileNo", account[1]);
        reply.put("MobileStatus", "1");
        reply.put("RequestId", Long.toHexString(random.nextLong()));
        return Reply.ok(reply);
    }

    private Account find(JsonObject body, String key) {
        return accounts.get(str(body, key));
    }

    private Reply send(String mobile, String usedFor) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "#" + usedFor, new Object[]{code, System.currentTimeMillis() + CODE_TTL});
        sms.put(mobile, "验证码：" + code);
        return Reply.ok(null);
    }

    /** True once for a code that was sent to mobile for this use and has not expired. */
    private boolean take(String mobile, String usedFor, String code) {
        Object[] sent = codes.get(mobile + "#" + usedFor);
        if (sent == null || System.currentTimeMillis() > (Long) sent[1] || !sent[0].equals(code)) return false;
        codes.remove(mobile + "#" + usedFor);
        return true;
    }

    private static Map<String, Object> user(Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("memberId", account.memberId);
        user.put("mobile", account.mobile);
        return user;
    }

    private static Map<String, Object> msg(Object code, String info, Account user) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("MsgCode", code);
        reply.put("MsgInfo", info);
        if (user != null) reply.put("User", user(user));
        return reply;
    }

    /** The app's AES text (aes: AES.KEY/IV, CBC) or Crypto text (ECB with its key), Base64. */
    private static String decrypt(String text, boolean aes) {
        if (text == null || text.isEmpty()) return "";
        try {
            Cipher cipher;
            if (aes) {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec(AES.IV.getBytes(StandardCharsets.UTF_8)));
            } else {
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Crypto.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            }
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decrypt", e);
        }
    }
}
