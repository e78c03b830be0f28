package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the two servers the app talks to and that can't be had here: its own backend
 * (http://203.0.113.10:8080/vaccine/vaccineServlet/*.action) and the drug-code site
 * (http://sp.drugadmin.com/ivr/code/codeQuery.jhtml). One JDK HTTP server on 127.0.0.1 answers by
 * path, computing each answer from the request, its own state (verified phones, SMS codes and
 * counts, query counts, uploaded vaccines) and data.json beside this file. The app reaches it as
 * its HTTP proxy: start() sets http.proxyHost and http.proxyPort, so the fixed addresses named in
 * the tasks are never contacted. The SMS gateway is a stand-in too: a sent code is only kept, and
 * smsCode tells it.
 */
public class VaccineServer implements HttpHandler {

	static final File DIR = new File("stubs/run/server");

	/** The markers the instructions are split on, in their order. */
	private static final String[] SECTIONS = { "药品名称", "成分和性状", "接种对象",
			"作用与用途", "规格", "免疫程序和剂量", "不良反应", "禁忌", "注意事项", "贮藏",
			"包装", "有效期", "执行标准", "批准文号", "生产企业" };

	/** The drug-code page's fields, in the order the page lists them. */
	private static final String[][] FIELDS = { { "药品通用名", "name" },
			{ "剂型", "dosage_form" }, { "制剂规格", "standard" }, { "包装规格", "pack" },
			{ "生产企业", "company" }, { "生产日期", "date" }, { "产品批号", "lot" },
			{ "有效期至", "cutoff" }, { "批准文号", "appronumber" } };

	private final JSONObject data;
	private final HttpServer server;
	private final Set<String> verifiedPhones = new HashSet<String>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, Integer> smsCounts = new HashMap<String, Integer>();
	private final Map<String, Integer> codeQueries = new HashMap<String, Integer>();
	private final List<Map<String, String>> uploads = new ArrayList<Map<String, String>>();
	private final Random random = new Random();

	private VaccineServer() throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(new File(DIR,
				"data.json").toPath()), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Starts the server and makes it the proxy of the app's HTTP requests. */
	public static VaccineServer start() throws IOException, JSONException {
		VaccineServer vaccineServer = new VaccineServer();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(vaccineServer.server.getAddress().getPort()));
		return vaccineServer;
	}

	public void stop() {
		server.stop(0);
	}

	/** The code the SMS gateway stand-in was asked to send to this phone last. */
	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** The vaccines added through addVaccine, each as the parameters it was sent. */
	public synchronized List<Map<String, String>> uploads() {
		return new ArrayList<Map<String, String>>(uploads);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		try {
			Map<String, String> params = params(exchange);
			if (path.contains("/vaccineServlet/")) {
				respond(exchange, "application/json", action(name, params, exchange).toString());
			} else if (name.equals("codeQuery.jhtml")) {
				respond(exchange, "text/html", codePage(params.get("code")));
			} else if (path.startsWith("/vaccine/files/") && new File(DIR, name).isFile()) {
				send(exchange, 200, "application/octet-stream",
						Files.readAllBytes(new File(DIR, name).toPath()));
			} else {
				send(exchange, 404, "text/plain", new byte[0]);
			}
		} catch (JSONException e) {
			send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject action(String name, Map<String, String> params, HttpExchange exchange)
			throws JSONException {
		String phone = params.get("phone");
		switch (name) {
		case "sendMessage.action":
			return result(sendMessage(phone));
		case "querySmsCode.action":
			boolean match = params.get("sms_code") != null
					&& params.get("sms_code").equals(smsCodes.get(phone));
			if (match) {
				verifiedPhones.add(phone);
			}
			return result(match ? "Y" : "N");
		case "queryPhoneExist.action":
			return result(verifiedPhones.contains(phone) ? "Y"
					: data.getBoolean("sms_on") ? "N" : "lock");
		case "addVaccine.action":
			uploads.add(params);
			return result("Y");
		case "queryTips.action":
			return page(data.getJSONArray("tips"), params);
		case "queryNews.action":
			return page(data.getJSONArray("news"), params);
		case "queryTitles.action":
			return article(params.get("id"), exchange);
		case "queryApproContent.action":
			return new JSONObject().put("specification", instructions(params.get("appronumber")));
		case "queryAddress.action":
			return points(params);
		case "queryVersion.action":
			return version(params.get("version"), exchange);
		default:
			return result("N");
		}
	}

	private String sendMessage(String phone) throws JSONException {
		if (verifiedPhones.contains(phone)) {
			return "exist";
		}
		if (!data.getBoolean("sms_on")) {
			return "lock";
		}
		String key = phone + "@" + LocalDate.now();
		int sent = smsCounts.containsKey(key) ? smsCounts.get(key) : 0;
		if (sent >= data.getInt("sms_daily_limit")) {
			return "limit";
		}
		smsCounts.put(key, sent + 1);
		smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
		return "send";
	}

	private static JSONObject result(String value) throws JSONException {
		return new JSONObject().put("result", value);
	}

	/** One page (numbered from 1) of titles, ids and dates; N past the end. */
	private static JSONObject page(JSONArray articles, Map<String, String> params)
			throws JSONException {
		int size = Integer.parseInt(params.get("size"));
		int from = (Integer.parseInt(params.get("page")) - 1) * size;
		if (from < 0 || from >= articles.length()) {
			return result("N");
		}
		JSONArray value = new JSONArray();
		for (int i = from; i < Math.min(from + size, articles.length()); i++) {
			JSONObject article = articles.getJSONObject(i);
			value.put(new JSONObject().put("id", String.valueOf(article.getInt("id")))
					.put("title", article.getString("title"))
					.put("date", article.getString("date")));
		}
		return result("Y").put("value", value);
	}

	private JSONObject article(String id, HttpExchange exchange) throws JSONException {
		for (String kind : new String[] { "tips", "news" }) {
			JSONArray articles = data.getJSONArray(kind);
			for (int i = 0; i < articles.length(); i++) {
				JSONObject article = articles.getJSONObject(i);
				if (String.valueOf(article.getInt("id")).equals(id)) {
					return result("Y").put("content", article.getString("content"))
							.put("pic_url", fileUrl(exchange, article.getString("pic")));
				}
			}
		}
		return result("N");
	}

	private String instructions(String approvalNumber) throws JSONException {
		JSONObject all = data.getJSONObject("instructions");
		if (approvalNumber == null || !all.has(approvalNumber)) {
			return "N";
		}
		JSONArray texts = all.getJSONArray(approvalNumber);
		StringBuilder html = new StringBuilder();
		for (int i = 0; i < SECTIONS.length; i++) {
			html.append("<p>【").append(SECTIONS[i]).append("】").append(texts.getString(i))
					.append("</p>");
		}
		return html.toString();
	}

	private JSONObject points(Map<String, String> params) throws JSONException {
		JSONArray all = data.getJSONArray("points");
		JSONArray value = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject point = all.getJSONObject(i);
			if (point.getString("province").equals(params.get("province"))
					&& point.getString("city").equals(params.get("city"))
					&& point.getString("district").equals(params.get("district"))) {
				value.put(new JSONObject().put("name", point.getString("name"))
						.put("phone", point.getString("phone"))
						.put("address", point.getString("address"))
						.put("community", point.getString("community")));
			}
		}
		return value.length() == 0 ? result("N") : result("Y").put("value", value);
	}

	private JSONObject version(String current, HttpExchange exchange) throws JSONException {
		JSONObject latest = data.getJSONObject("version");
		if (!newer(latest.getString("version"), current)) {
			return result("N");
		}
		return result("Y").put("version", latest.getString("version"))
				.put("url", fileUrl(exchange, latest.getString("package")))
				.put("android_log", latest.getString("android_log"))
				.put("clear_localSet", latest.getString("clear_localSet"));
	}

	/** Whether dotted version a is above b; a missing or unreadable b is below any. */
	static boolean newer(String a, String b) {
		String[] left = a.split("\\.");
		String[] right = b == null ? new String[0] : b.split("\\.");
		for (int i = 0; i < Math.max(left.length, right.length); i++) {
			int l = i < left.length ? Integer.parseInt(left[i]) : 0;
			int r = 0;
			try {
				r = i < right.length ? Integer.parseInt(right[i]) : 0;
			} catch (NumberFormatException e) {
				return true;
			}
			if (l != r) {
				return l > r;
			}
		}
		return false;
	}

	/** The drug-code site's page for a code: its fields, or a page without them. */
	private String codePage(String code) throws JSONException {
		JSONArray vaccines = data.getJSONArray("vaccines");
		for (int i = 0; i < vaccines.length(); i++) {
			JSONObject vaccine = vaccines.getJSONObject(i);
			if (vaccine.getString("code").equalsIgnoreCase(String.valueOf(code))) {
				int count = codeQueries.containsKey(code) ? codeQueries.get(code) + 1 : 1;
				codeQueries.put(code, count);
				StringBuilder html = new StringBuilder("<html><body><ul>");
				for (String[] field : FIELDS) {
					html.append("<li>【").append(field[0]).append("】")
							.append(vaccine.getString(field[1])).append("</li>");
				}
				return html.append("</ul><p>该药品").append(vaccine.getString("state"))
						.append(", 此监管码已被查询").append(count).append("次</p></body></html>")
						.toString();
			}
		}
		return "<html><body><p>未查询到监管码" + code + "的信息</p></body></html>";
	}

	/** An address of this server's files, on the host the request was sent to. */
	private static String fileUrl(HttpExchange exchange, String file) {
		return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/vaccine/files/" + file;
	}

	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
		Map<String, String> params = new HashMap<String, String>();
		for (String pairs : new String[] { query, body }) {
			if (pairs == null || pairs.isEmpty()) {
				continue;
			}
			for (String pair : pairs.split("&")) {
				int eq = pair.indexOf('=');
				params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	/** Text answers are gzipped when the client accepts it. */
	private static void respond(HttpExchange exchange, String type, String text)
			throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
		if (accept != null && accept.contains("gzip")) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(zipped);
			gzip.write(bytes);
			gzip.close();
			bytes = zipped.toByteArray();
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		send(exchange, 200, type + ";charset=UTF-8", bytes);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] bytes)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		}
		return bytes.toByteArray();
	}
}
