package adserver;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the push server's POST /ftad/appadpushreq; it is not the real service. It answers
 * from stubs/server/www/push/inventory.json with the pushes listed under the request's
 * publisherid (none for an unknown one), in the JSON shape PushResponse.parse reads. Each push gets
 * view and click report URLs under http://adserver.example/report/push/ that name the push and the
 * publisher; the session and user ids are made from the device's imei.
 */
public final class PushEndpoint {

	public static String answer(Map params) throws IOException {
		String publisher = (String) params.get("publisherid");
		try {
			JSONObject inventory = Params.inventory("push/inventory.json");
			JSONArray pushes = publisher == null ? null : inventory.optJSONArray(publisher);
			JSONArray contents = new JSONArray();
			for (int i = 0; pushes != null && i < pushes.length(); i++) {
				JSONObject push = new JSONObject(pushes.getJSONObject(i).toString());
				String query = "?push=" + push.remove("id") + "&publisherid=" + URLEncoder.encode(publisher, "UTF-8");
				push.put("adviewstaturl1", "http://adserver.example/report/push/view" + query);
				push.put("adclickstaturl1", "http://adserver.example/report/push/click" + query);
				contents.put(push);
			}
			JSONObject ftad = Params.ftad(params, "1.0", "push-");
			ftad.put("adcontents", new JSONObject().put("interval", 30).put("adcontent", contents));
			return new JSONObject().put("ftad", ftad).toString();
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}
}
