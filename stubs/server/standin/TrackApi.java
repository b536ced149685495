/*
 * Stand-in server (see StandInServer): the tracking server. Takes the six upload paths of the
 * track package, decodes each body (plain JSON, or Base64 of the Crypto stand-in's cipher) and
 * keeps the events by kind (the last part of the path, e.g. "SDKPageViewData"), each marked
 * "sealed" when it came encrypted.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualerel.lib.biz.openssl.Crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TrackApi {

    static final String PATH = "/wireless/Trajectory/1/";

    /** Every event received, each with its kind under "kind" and whether it came encrypted under "sealed". */
    private final List<JsonObject> events = new ArrayList<>();

    TrackApi(StandInServer server) {
        for (String kind : new String[]{"SDKPageViewData", "SDKSaveEventListData", "SDKResourceData",
                "SDKMemberData", "SDKOrderData", "SDKStartData"}) {
            server.registerPath(PATH + kind, body -> {
                boolean sealed = !body.trim().startsWith("[");
                JsonArray batch = JsonParser.parseString(decode(body)).getAsJsonArray();
                synchronized (events) {
                    for (JsonElement e : batch) {
                        JsonObject event = e.getAsJsonObject();
                        event.addProperty("kind", kind);
                        event.addProperty("sealed", sealed);
                        events.add(event);
                    }
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("received", batch.size());
                return reply.toString();
            });
        }
    }

    /** The events of one kind received so far, in order. */
    public List<JsonObject> events(String kind) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (events) {
            for (JsonObject e : events) {
                if (e.get("kind").getAsString().equals(kind)) out.add(e);
            }
        }
        return out;
    }

    /** Plain JSON as it is; else Base64 of AES with the Crypto stand-in's key. */
    private static String decode(String body) {
        String text = body.trim();
        if (text.startsWith("[")) return text;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Crypto.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
