package adserver;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The form parameters of a request body (a=1&b=2), decoded, and the parts both endpoints answer
 * with. Part of the stand-in server.
 */
public final class Params {

	public static Map parse(String body) throws UnsupportedEncodingException {
		Map params = new HashMap();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return params;
	}

	/** An inventory file under stubs/server/www. */
	public static JSONObject inventory(String path) throws IOException, JSONException {
		return new JSONObject(new String(Files.readAllBytes(new File(StandInServer.WWW, path).toPath()), "UTF-8"));
	}

	/** The "ftad" header of an answer: version, and the session and user ids made from the imei. */
	public static JSONObject ftad(Map params, String version, String sessionPrefix) throws JSONException {
		String id = Integer.toHexString(String.valueOf(params.get("imei")).hashCode());
		String user = (String) params.get("ftaduserid");
		JSONObject ftad = new JSONObject();
		ftad.put("version", version);
		ftad.put("sessionid", sessionPrefix + id);
		ftad.put("ftaduserid", user != null && user.length() > 0 ? user : "user-" + id);
		return ftad;
	}
}
