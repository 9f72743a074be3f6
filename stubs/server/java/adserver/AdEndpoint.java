package adserver;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad server's POST /ftad/appadreq; it is not the real service. It answers from
 * stubs/server/www/ad/inventory.json, in the JSON shape AdResponse.parse reads: of the ads listed
 * under the request's publisherid, those whose view type the request's adtype list asks for (the
 * list names families: 6 stands for 6.2 and 6.3, 8 for 8, 8.2 and 8.3), with the report tasks
 * listed for that publisher; an empty adcontent list when none fits. An unknown publisherid gets an
 * error object, not an ad reply. The session and user ids are made from the device's imei.
 */
public final class AdEndpoint {

	public static String answer(Map params) throws IOException {
		String publisher = (String) params.get("publisherid");
		try {
			JSONObject inventory = Params.inventory("ad/inventory.json");
			JSONObject entry = publisher == null ? null : inventory.getJSONObject("publishers").optJSONObject(publisher);
			if (entry == null) {
				return new JSONObject().put("error", "unknown publisherid").toString();
			}
			List asked = Arrays.asList(String.valueOf(params.get("adtype")).split(","));
			JSONArray ids = entry.getJSONArray("ads");
			JSONArray contents = new JSONArray();
			for (int i = 0; i < ids.length(); i++) {
				JSONObject ad = inventory.getJSONObject("ads").getJSONObject(ids.getString(i));
				if (asked.contains(ad.getString("adviewtype").split("\\.")[0])) contents.put(ad);
			}
			JSONObject ftad = Params.ftad(params, "3.0", "ad-");
			ftad.put("tasks", new JSONObject().put("task", entry.has("tasks") ? entry.getJSONArray("tasks") : new JSONArray()));
			ftad.put("adcontents", new JSONObject().put("interval", inventory.getInt("interval")).put("adcontent", contents));
			return new JSONObject().put("ftad", ftad).toString();
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}
}
