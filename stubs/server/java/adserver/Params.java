package adserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/** The form parameters of a request body (a=1&b=2), decoded. Part of the stand-in server. */
public final class Params {

	public static Map parse(String body) throws UnsupportedEncodingException {
		Map params = new HashMap();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return params;
	}
}
