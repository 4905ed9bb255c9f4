// Local stand-in for the app's HTTP backend: one JDK HttpServer on 127.0.0.1:80 answering for api.enjoy3c.com, api.service-mall.example, api.service.example, speedtest.example and www.images.example.
package com.lenovo.ekuaibang.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves every URL the app builds, in the {"ekuaibang":{...}} envelope its parsers read. Accounts,
 * tokens, addresses, carts, orders and favourites are kept in memory; the catalogue (regions,
 * product types, products, stations, engineers, comments, seed accounts) is read from data.json.
 * Every API reply is HTTP 200; failures carry errno and error. Two calls are not made by the app
 * but by the other side of a real deployment: /order/pay_notify.json (the payment service reports
 * a paid trade number) and /order/advance.json (the engineer accepts and finishes the service).
 */
public final class LocalServer {
	static final String IMG = "http://www.images.example";
	static final long TOKEN_SECONDS = 7 * 24 * 3600;
	static final String[][] SERVICES = { { "26", "上门服务" }, { "27", "非上门服务" } };
	static final int[] PALETTE = { 0x4F81BD, 0xC0504D, 0x9BBB59, 0x8064A2, 0x4BACC6, 0xF79646 };
	static final Charset ISO = StandardCharsets.ISO_8859_1, UTF8 = StandardCharsets.UTF_8;

	private final Map<String, JSONObject> users = new LinkedHashMap<>(), regions = new LinkedHashMap<>(),
			cities = new LinkedHashMap<>(), stations = new LinkedHashMap<>(), engineers = new LinkedHashMap<>(),
			products = new LinkedHashMap<>();
	private final Map<String, String[]> typeOf = new HashMap<>(); // id -> {top id, top name, subtype name}
	private final List<JSONObject> types, comments, places = new ArrayList<>(), orders = new ArrayList<>(),
			favs = new ArrayList<>();
	private final Map<String, String> tokens = new HashMap<>(); // token -> "uid expiryMillis"
	private final Map<String, byte[]> faces = new HashMap<>();
	private final Map<String, List<JSONObject>> addresses = new HashMap<>();
	private final Map<String, LinkedHashMap<String, Integer>> carts = new HashMap<>();
	private int seq = 10000;
	private HttpServer http;

	static final class Err extends RuntimeException {
		final String code;

		Err(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	LocalServer(JSONObject d) {
		for (JSONObject u : list(d.optJSONArray("users"))) {
			users.put(u.optString("uid"), u);
			seq = Math.max(seq, Integer.parseInt(u.optString("uid")));
		}
		for (JSONObject p : list(d.optJSONArray("provinces")))
			region(p.optString("id"), p.optString("name"), "1", "0");
		for (JSONObject c : list(d.optJSONArray("cities"))) {
			String cid = c.optString("id"), prov = rname(c.optString("province")), city = c.optString("name");
			cities.put(cid, c);
			region(cid, city, "2", c.optString("province"));
			place(city, c, prov, city, "", "", cid);
			for (JSONObject k : list(c.optJSONArray("counties"))) {
				region(k.optString("id"), k.optString("name"), "3", cid);
				place(k.optString("name"), k, prov, city, k.optString("name"), "", cid);
				for (JSONObject s : list(k.optJSONArray("districts")))
					place(s.optString("name"), s, prov, city, k.optString("name"), s.optString("name"), cid);
			}
		}
		types = list(d.optJSONArray("product_types"));
		for (JSONObject t : types) {
			String id = t.optString("type_id"), name = t.optString("type_name");
			typeOf.put(id, new String[] { id, name, "" });
			for (JSONObject s : list(t.optJSONArray("subtype")))
				typeOf.put(s.optString("subtype_id"), new String[] { id, name, s.optString("subtype_name") });
		}
		for (JSONObject s : list(d.optJSONArray("stations"))) {
			stations.put(s.optString("id"), s);
			JSONObject c = cities.get(s.optString("city"));
			String city = c == null ? "" : c.optString("name"), prov = c == null ? "" : rname(c.optString("province"));
			place(s.optString("address"), s, prov, city, rname(s.optString("county")), s.optString("address"), s.optString("city"));
			place(s.optString("name"), s, prov, city, rname(s.optString("county")), s.optString("address"), s.optString("city"));
		}
		for (JSONObject e : list(d.optJSONArray("engineers")))
			engineers.put(e.optString("id"), e);
		for (JSONObject p : list(d.optJSONArray("products")))
			products.put(p.optString("id"), p);
		comments = list(d.optJSONArray("comments"));
	}

	// ---------------------------------------------------------------- start and stop

	/** Starts the server unless something already listens on 127.0.0.1:80 (no static flag: Robolectric reloads classes). */
	public static void startIfNeeded() {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress("127.0.0.1", 80), 500);
			return;
		} catch (IOException notListening) {
			// start below
		}
		try {
			start(dataFile());
		} catch (BindException raced) {
			// another sandbox started it meanwhile
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static LocalServer start(Path data) throws IOException {
		LocalServer server = new LocalServer(json(new String(Files.readAllBytes(data), UTF8)));
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		server.http.createContext("/", ex -> {
			try {
				server.handle(ex);
			} catch (IOException | RuntimeException ignored) {
				// the client went away
			} finally {
				ex.close();
			}
		});
		server.http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "local-server");
			t.setDaemon(true);
			return t;
		}));
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	static Path dataFile() throws IOException {
		String prop = System.getProperty("stubs.data");
		if (prop != null)
			return Paths.get(prop);
		for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
			Path f = d.resolve("stubs/server/data.json");
			if (Files.exists(f))
				return f;
		}
		throw new FileNotFoundException("stubs/server/data.json");
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Paths.get(args[0]) : dataFile());
		System.out.println("Local server listening on http://127.0.0.1:80");
	}

	// ---------------------------------------------------------------- HTTP plumbing

	private void handle(HttpExchange ex) throws IOException {
		String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase(Locale.ROOT);
		String path = ex.getRequestURI().getPath();
		if (host.startsWith("speedtest.")) {
			speed(ex, path);
			return;
		}
		if (host.startsWith("www.images.")) {
			image(ex, path);
			return;
		}
		Map<String, String> p = new HashMap<>();
		Map<String, byte[]> files = new HashMap<>();
		form(ex.getRequestURI().getRawQuery(), p);
		byte[] body = ex.getRequestBody().readAllBytes();
		String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
		if (ct.startsWith("multipart/") && b.find())
			multipart(body, b.group(1), p, files);
		else
			form(new String(body, UTF8), p);
		JSONObject r;
		try {
			synchronized (this) {
				r = api(path, p, files);
			}
		} catch (Err e) {
			r = o("errno", e.code, "error", e.getMessage());
		} catch (RuntimeException e) {
			r = o("errno", "500", "error", "服务器内部错误：" + e);
		}
		reply(ex, 200, "application/json; charset=UTF-8", ascii(o("ekuaibang", r).toString()).getBytes(UTF8));
	}

	static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	/** JSON with every non-ASCII character as a \\u escape. */
	static String ascii(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (char c : s.toCharArray())
			if (c < 128)
				b.append(c);
			else
				b.append(String.format("\\u%04x", (int) c));
		return b.toString();
	}

	/** Form or query text; a bare name (a null value on the app side) reads as empty. */
	static void form(String s, Map<String, String> p) {
		if (s == null || s.isEmpty())
			return;
		for (String kv : s.split("&")) {
			int e = kv.indexOf('=');
			if (!kv.isEmpty())
				p.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF8),
						e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF8));
		}
	}

	static void multipart(byte[] b, String boundary, Map<String, String> p, Map<String, byte[]> files) {
		byte[] dash = ("--" + boundary).getBytes(ISO), gap = "\r\n\r\n".getBytes(ISO);
		int i = indexOf(b, dash, 0);
		while (i >= 0) {
			int start = i + dash.length, headEnd = indexOf(b, gap, start);
			int next = headEnd < 0 ? -1 : indexOf(b, dash, headEnd + 4);
			if (next < 0)
				break;
			String head = new String(b, start, headEnd - start, ISO);
			byte[] value = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
			Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
			Matcher cs = Pattern.compile("charset=([\\w-]+)").matcher(head);
			if (name.find()) {
				if (head.contains("filename="))
					files.put(name.group(1), value);
				else
					p.put(name.group(1), new String(value, cs.find() ? Charset.forName(cs.group(1)) : UTF8));
			}
			i = next;
		}
	}

	static int indexOf(byte[] hay, byte[] needle, int from) {
		outer: for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++)
				if (hay[i + j] != needle[j])
					continue outer;
			return i;
		}
		return -1;
	}

	/** Speed-test files: /images/N.jpg is N KB, written at about 500 KB/s so the test can sample it. */
	static void speed(HttpExchange ex, String path) throws IOException {
		Matcher m = Pattern.compile("/images/(\\d+)\\.jpg").matcher(path);
		if (!m.matches()) {
			reply(ex, 404, "text/plain", "not found".getBytes(ISO));
			return;
		}
		int len = Math.min(Integer.parseInt(m.group(1)), 4096) * 1024;
		ex.getResponseHeaders().set("Content-Type", "image/jpeg");
		ex.sendResponseHeaders(200, len);
		byte[] chunk = new byte[8192];
		chunk[0] = (byte) 0xFF;
		chunk[1] = (byte) 0xD8;
		try (OutputStream os = ex.getResponseBody()) {
			for (int sent = 0; sent < len; sent += chunk.length) {
				os.write(chunk, 0, Math.min(chunk.length, len - sent));
				os.flush();
				Thread.sleep(16);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Images: /Index/File/Kind/id/W/w/H/h; an uploaded avatar (Kind Face) as stored, else a plain PNG of that size. */
	void image(HttpExchange ex, String path) throws IOException {
		String[] seg = path.split("/");
		Map<String, String> kv = new HashMap<>();
		for (int i = 1; i + 1 < seg.length; i++)
			kv.put(seg[i], seg[i + 1]);
		String id = kv.getOrDefault(kv.getOrDefault("File", ""), "");
		byte[] face;
		synchronized (this) {
			face = "Face".equals(kv.get("File")) ? faces.get(id) : null;
		}
		if (face != null) {
			reply(ex, 200, "image/jpeg", face);
			return;
		}
		int w = Math.max(1, Math.min(1024, toInt(kv.get("W"), 160)));
		int h = Math.max(1, Math.min(1024, toInt(kv.get("H"), w)));
		reply(ex, 200, "image/png", png(w, h, PALETTE[Math.floorMod(path.hashCode(), PALETTE.length)]));
	}

	static byte[] png(int w, int h, int rgb) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
			byte[] row = new byte[1 + w * 3];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					int c = x < 2 || y < 2 || x >= w - 2 || y >= h - 2 ? (rgb >> 1) & 0x7F7F7F : rgb;
					row[1 + 3 * x] = (byte) (c >> 16);
					row[2 + 3 * x] = (byte) (c >> 8);
					row[3 + 3 * x] = (byte) c;
				}
				z.write(row);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] { 8, 2, 0, 0, 0 }).array());
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		CRC32 crc = new CRC32();
		byte[] t = type.getBytes(ISO);
		crc.update(t);
		crc.update(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
		out.writeBytes(t);
		out.writeBytes(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	// ---------------------------------------------------------------- routes

	JSONObject api(String path, Map<String, String> p, Map<String, byte[]> files) {
		switch (path) {
		case "/account/login.json": return login(p);
		case "/account/register.json": return register(p);
		case "/account/detail.json": return detail(me(p));
		case "/account/setting.json": return setting(me(p), p, files);
		case "/account/set_passv2.json": return setPassword(me(p), p);
		case "/account/list_addresses.json": return o("address", arr(addressList(me(p))));
		case "/account/set_address.json": return setAddress(me(p), p);
		case "/account/del_address.json": return deleteAddress(me(p), p.get("address_id"));
		case "/account/default_address.json": return defaultAddress(me(p), p.get("address_id"));
		case "/app/get_region.json": return regionList(s(p, "region_id"));
		case "/service/city_list.json": return cityList();
		case "/service/district_list.json": return districtList(s(p, "city_id"));
		case "/service/geocoder.json": return geocode(s(p, "address"), s(p, "location"));
		case "/service/product_types.json": return productTypes();
		case "/service/product_list.json": return productList(p);
		case "/service/product_detail.json": return productDetail(product(s(p, "product_id")));
		case "/service/product_comment_list.json": return commentList(product(s(p, "product_id")), p);
		case "/service/find_engineerv2.json": return findEngineers(p);
		case "/seller/engineer_info.json": return o("engineer", engineerJson(engineer(s(p, "engineer_id")), null, true));
		case "/service/find_stationv2.json": return findStations(p);
		case "/seller/info.json": return stationJson(station(s(p, "seller_id")), null);
		case "/service/fav.json": return favLookup(p);
		case "/service/product_fav.json": return addFav(me(p), "product", product(s(p, "product_id")).optString("id"));
		case "/service/shop_fav.json": return addFav(me(p), "shop", station(s(p, "shop_id")).optString("id"));
		case "/service/engineer_fav.json": return addFav(me(p), "engineer", engineer(s(p, "engineer_id")).optString("id"));
		case "/service/del_fav.json": return deleteFav(me(p), s(p, "fav_id"));
		case "/service/engineer_fav_list.json": return favList(me(p), "engineer", p);
		case "/service/shop_fav_list.json": return favList(me(p), "shop", p);
		case "/service/product_fav_list.json": return favList(me(p), "product", p);
		case "/shop/add_into_cart.json": return addToCart(me(p), p);
		case "/shop/cart_list.json": return cartList(me(p), p);
		case "/shop/update_cart.json": return updateCart(me(p), s(p, "product_id"), s(p, "num"));
		case "/shop/del_out_cart.json": return updateCart(me(p), s(p, "product_id"), null);
		case "/shop/buy.json": return buy(me(p), p);
		case "/order/createv2.json": return createOrders(me(p), p);
		case "/order/list.json": return orderList(me(p), s(p, "order_status"), p);
		case "/order/detail.json": return orderDetail(order(me(p), s(p, "order_id")));
		case "/order/sure_order.json": return confirmOrder(order(me(p), s(p, "order_id")));
		case "/order/del_order.json": return cancelOrder(order(me(p), s(p, "order_id")));
		case "/order/pay_notify.json": return payNotify(s(p, "out_trade_no").isEmpty() ? s(p, "order_id") : s(p, "out_trade_no"));
		case "/order/advance.json": return advance(s(p, "order_id"));
		default: throw new Err("404", "未知接口：" + path);
		}
	}

	// ---------------------------------------------------------------- accounts

	JSONObject me(Map<String, String> p) {
		String t = s(p, "token");
		if (t.isEmpty())
			throw new Err("1002", "请先登录");
		String[] e = tokens.getOrDefault(t, "- 0").split(" ");
		if (Long.parseLong(e[1]) < System.currentTimeMillis() || !users.containsKey(e[0]))
			throw new Err("1003", "登录已失效，请重新登录");
		return users.get(e[0]);
	}

	JSONObject findUser(String name, String appid) {
		for (JSONObject u : users.values())
			if (name.equals(u.optString("name")) && appid.equals(u.optString("appid", "3")))
				return u;
		return null;
	}

	JSONObject newUser(String name, String pass, String nick, String appid) {
		String uid = String.valueOf(++seq);
		JSONObject u = o("uid", uid, "name", name, "pass", pass, "nick", nick, "appid", appid, "gender", "", "email", "");
		users.put(uid, u);
		return u;
	}

	static String nick(JSONObject u) {
		return u.optString("nick").isEmpty() ? u.optString("name") : u.optString("nick");
	}

	/** appid 3: own account by name and password; 1 (QQ) and 2 (Weibo): openid or uid with the access token. */
	JSONObject login(Map<String, String> p) {
		String name = s(p, "user_name"), pass = s(p, "pass"), appid = s(p, "appid").isEmpty() ? "3" : s(p, "appid");
		if (name.isEmpty() || pass.isEmpty())
			throw new Err("1001", "用户名和密码不能为空");
		JSONObject u = findUser(name, appid);
		if ("3".equals(appid)) {
			if (u == null || !pass.equals(u.optString("pass")))
				throw new Err("1001", "用户名或密码错误");
		} else if ("1".equals(appid) || "2".equals(appid)) {
			if (u == null)
				u = newUser(name, pass, ("1".equals(appid) ? "QQ用户" : "微博用户") + name.substring(Math.max(0, name.length() - 4)), appid);
			put(u, "pass", pass);
		} else
			throw new Err("1005", "不支持的登录方式");
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, u.optString("uid") + " " + (System.currentTimeMillis() + TOKEN_SECONDS * 1000));
		return o("account_type", appid, "nick_name", nick(u), "remain_time", String.valueOf(TOKEN_SECONDS), "token", token,
				"uid", u.optString("uid"));
	}

	JSONObject register(Map<String, String> p) {
		String name = s(p, "user_name"), pass = s(p, "pass");
		if (name.isEmpty())
			throw new Err("1101", "用户名不能为空");
		checkPassword(pass, s(p, "pass_again"));
		if (findUser(name, "3") != null)
			throw new Err("1104", "用户名已存在");
		JSONObject u = newUser(name, pass, "", "3");
		return o("uid", u.optString("uid"), "user_name", name);
	}

	static void checkPassword(String pass, String again) {
		if (pass.length() < 6)
			throw new Err("1102", "密码长度不能少于6位");
		if (!pass.equals(again))
			throw new Err("1103", "两次输入的密码不一致");
	}

	JSONObject detail(JSONObject u) {
		String uid = u.optString("uid");
		JSONObject a = addressList(u).stream().findFirst().orElse(null);
		int unpaid = 0, active = 0;
		for (JSONObject order : orders)
			if (uid.equals(order.optString("uid"))) {
				int st = order.optInt("order_status");
				unpaid += st == 0 ? 1 : 0;
				active += st >= 1 && st <= 4 ? 1 : 0;
			}
		return o("uid", uid, "user_name", nick(u), "gender", u.optString("gender"), "email", u.optString("email"),
				"default_tel", a == null ? "" : a.optString("tel"),
				"default_address", a == null ? "" : regionText(a.optString("province"), a.optString("city"), a.optString("county")) + a.optString("address"),
				"face_img", IMG + "/Index/File/Face/" + uid + "/W/160/H/160/C/TRUE", "msg_count", u.optString("msg_count", "0"), "balance", u.optString("balance", "0"),
				"service_order", active == 0 ? "" : String.valueOf(active), "pay_order", unpaid == 0 ? "" : String.valueOf(unpaid));
	}

	JSONObject setting(JSONObject u, Map<String, String> p, Map<String, byte[]> files) {
		if (!s(p, "nick_name").isEmpty())
			put(u, "nick", s(p, "nick_name"));
		for (String k : new String[] { "gender", "email", "mobile_number" })
			if (p.containsKey(k))
				put(u, k, s(p, k));
		byte[] face = files.get("face_img");
		if (face != null && face.length > 0)
			faces.put(u.optString("uid"), face);
		return o("uid", u.optString("uid"));
	}

	JSONObject setPassword(JSONObject u, Map<String, String> p) {
		if (!s(p, "oldpasswd").equals(u.optString("pass")))
			throw new Err("1201", "原密码错误");
		checkPassword(s(p, "newpasswd"), s(p, "cfgpasswd"));
		put(u, "pass", s(p, "newpasswd"));
		return o("succ", true);
	}

	// ---------------------------------------------------------------- addresses and regions

	void region(String id, String name, String type, String parent) {
		regions.put(id, o("region_id", id, "region_name", name, "region_type", type, "region_parent_id", parent));
	}

	String rname(String id) {
		JSONObject r = regions.get(id);
		return r == null ? "" : r.optString("region_name");
	}

	List<JSONObject> addresses(JSONObject u) {
		return addresses.computeIfAbsent(u.optString("uid"), k -> new ArrayList<>());
	}

	/** The user's addresses as the parsers read them, the default first; province, city and county as names. */
	List<JSONObject> addressList(JSONObject u) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject a : addresses(u))
			out.add("1".equals(a.optString("is_default")) ? 0 : out.size(), addressJson(a));
		return out;
	}

	JSONObject addressJson(JSONObject a) {
		return o("address_id", a.optString("id"), "province", rname(a.optString("province_code")), "city", rname(a.optString("city_code")),
				"county", rname(a.optString("county_code")), "address", a.optString("address"), "postcode", a.optString("postcode"),
				"tel", a.optString("tel"), "receiver", a.optString("receiver"), "is_default", a.optString("is_default", "0"));
	}

	JSONObject address(JSONObject u, String id) {
		for (JSONObject a : addresses(u))
			if (a.optString("id").equals(id))
				return a;
		throw new Err("3001", "地址不存在");
	}

	JSONObject setAddress(JSONObject u, Map<String, String> p) {
		boolean isNew = s(p, "address_id").isEmpty();
		JSONObject a = isNew ? o("id", "a" + ++seq, "is_default", "0") : address(u, s(p, "address_id"));
		for (String k : new String[] { "province_code", "city_code", "county_code" })
			if (!s(p, k).isEmpty() && !regions.containsKey(s(p, k)))
				throw new Err("3003", "地区编码无效：" + s(p, k));
		if (isNew && (s(p, "receiver").isEmpty() || s(p, "tel").isEmpty() || s(p, "address").isEmpty()))
			throw new Err("3002", "请填写收货人、电话和详细地址");
		for (String k : new String[] { "province_code", "city_code", "county_code", "address", "postcode", "tel", "receiver" })
			if (p.containsKey(k) && !(k.endsWith("_code") && s(p, k).isEmpty()))
				put(a, k, s(p, k));
		if (isNew)
			addresses(u).add(a);
		if (addresses(u).size() == 1 || "1".equals(s(p, "is_default")))
			defaultAddress(u, a.optString("id"));
		return addressJson(a);
	}

	JSONObject deleteAddress(JSONObject u, String id) {
		JSONObject a = address(u, id);
		addresses(u).remove(a);
		if ("1".equals(a.optString("is_default")) && !addresses(u).isEmpty())
			put(addresses(u).get(0), "is_default", "1");
		return o("succ", true);
	}

	JSONObject defaultAddress(JSONObject u, String id) {
		JSONObject a = address(u, id);
		for (JSONObject other : addresses(u))
			put(other, "is_default", other == a ? "1" : "0");
		return o("succ", true);
	}

	/** Provinces for an empty id, else the children (cities, then counties) of the given region. */
	JSONObject regionList(String parent) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject r : regions.values())
			if (r.optString("region_parent_id").equals(parent.isEmpty() ? "0" : parent))
				out.add(r);
		return o("region", arr(out));
	}

	JSONObject cityList() {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject c : cities.values())
			out.add(o("city_id", c.optString("id"), "city_name", c.optString("name"), "city_pinyin", c.optString("pinyin")));
		return o("city", arr(out));
	}

	JSONObject districtList(String cityId) {
		JSONObject c = cities.get(cityId);
		if (c == null)
			throw new Err("2001", "没有该城市的区县数据");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject k : list(c.optJSONArray("counties"))) {
			JSONObject county = o("county_name", k.optString("name"), "county_id", k.optString("id"), "county_pinyin", k.optString("pinyin"));
			List<JSONObject> ds = new ArrayList<>();
			for (JSONObject s : list(k.optJSONArray("districts")))
				ds.add(o("district_name", s.optString("name"), "district_id", s.optString("id"), "district_pinyin", s.optString("pinyin")));
			if (!ds.isEmpty())
				put(county, "district", arr(ds));
			out.add(county);
		}
		return o("county", arr(out));
	}

	static String regionText(String province, String city, String county) {
		return (province.equals(city) ? "" : province) + city + county;
	}

	void place(String key, JSONObject at, String province, String city, String district, String street, String cityId) {
		street = street.startsWith(regionText(province, city, district)) ? street.substring(regionText(province, city, district).length()) : street;
		places.add(o("key", key, "lat", at.optDouble("lat"), "lng", at.optDouble("lng"), "province", province, "city", city,
				"district", district, "street", street, "city_code", cityId));
	}

	/** Address text to coordinates (the longest known place name in it), or "lat,lng" to the nearest place. */
	JSONObject geocode(String address, String location) {
		JSONObject best = null;
		if (!address.isEmpty()) {
			for (JSONObject pl : places) { // the longest place named in the text, else the shortest naming the text
				String key = pl.optString("key"), was = best == null ? "" : best.optString("key");
				if (address.contains(key) ? !address.contains(was) || key.length() > was.length()
						: key.contains(address) && (best == null || !address.contains(was) && key.length() < was.length()))
					best = pl;
			}
		} else if (location.matches("\\s*-?[\\d.]+\\s*,\\s*-?[\\d.]+\\s*")) {
			String[] ll = location.split(",");
			double[] at = { Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()) };
			for (JSONObject pl : places)
				if (best == null || km(at, pl) < km(at, best))
					best = pl;
		}
		if (best == null)
			throw new Err("2002", "无法解析该地址");
		String prov = best.optString("province"), city = best.optString("city");
		return o("formatted_address", regionText(prov, city, best.optString("district")) + best.optString("street"),
				"business", best.optString("district"), "city_code", best.optString("city_code"),
				"address", o("province", prov, "city", city, "district", best.optString("district"), "street", best.optString("street"), "street_number", ""),
				"location", o("lat", String.valueOf(best.optDouble("lat")), "lng", String.valueOf(best.optDouble("lng"))));
	}

	// ---------------------------------------------------------------- catalogue

	static String img(String kind, String id, int size) {
		return IMG + "/Index/File/" + kind + "/" + id + "/W/" + size + "/H/" + size;
	}

	JSONObject product(String id) {
		JSONObject p = products.get(id);
		if (p == null)
			throw new Err("6001", "商品不存在");
		return p;
	}

	JSONObject engineer(String id) {
		JSONObject e = engineers.get(id);
		if (e == null)
			throw new Err("5404", "工程师不存在");
		return e;
	}

	JSONObject station(String idOrName) {
		for (JSONObject s : stations.values())
			if (s.optString("id").equals(idOrName) || s.optString("name").equals(idOrName))
				return s;
		throw new Err("4404", "服务站不存在");
	}

	/** Whether a type or subtype id is the query id or lies under it. */
	boolean typeMatches(String typeId, String query) {
		String[] t = typeOf.get(typeId);
		return typeId.equals(query) || t != null && t[0].equals(query);
	}

	/** Whether a list of top type ids covers the queried type or subtype. */
	boolean supports(JSONArray tops, String query) {
		String[] q = typeOf.get(query);
		for (int i = 0; q != null && tops != null && i < tops.length(); i++)
			if (tops.optString(i).equals(q[0]))
				return true;
		return false;
	}

	String typeNames(JSONArray tops) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; tops != null && i < tops.length(); i++)
			b.append(typeOf.getOrDefault(tops.optString(i), new String[] { "", "", "" })[1]).append(' ');
		return b.toString();
	}

	JSONObject productTypes() {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject t : types) {
			List<JSONObject> subs = new ArrayList<>();
			for (JSONObject s : list(t.optJSONArray("subtype")))
				subs.add(o("subtype_id", s.optString("subtype_id"), "subtype_name", s.optString("subtype_name"), "subtype_ico", img("Type", s.optString("subtype_id"), 64)));
			out.add(o("type_id", t.optString("type_id"), "type_name", t.optString("type_name"), "type_ico", img("Type", t.optString("type_id"), 64), "subtype", arr(subs)));
		}
		return o("product_type", arr(out));
	}

	List<JSONObject> commentsOf(String productId) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject c : comments)
			if (c.optString("product").equals(productId))
				out.add(0, c);
		return out;
	}

	String star(JSONObject product) {
		List<JSONObject> cs = commentsOf(product.optString("id"));
		double sum = 0;
		for (JSONObject c : cs)
			sum += c.optDouble("star", 0);
		return cs.isEmpty() ? product.optString("star", "0") : String.format(Locale.US, "%.1f", sum / cs.size());
	}

	/** Listed monthly sales plus the units of paid orders. */
	int sales(JSONObject product) {
		int n = product.optInt("sales");
		for (JSONObject order : orders)
			if (order.optInt("order_status") != 0 && order.optInt("order_status") != 5)
				for (JSONObject line : list(order.optJSONArray("product")))
					if (line.optString("product_id").equals(product.optString("id")))
						n += line.optInt("buy_count");
		return n;
	}

	/** The product's service option for a service code (26/27) or name; its first option otherwise. */
	JSONObject option(JSONObject product, String service) {
		for (String[] sv : SERVICES)
			if (sv[0].equals(service))
				service = sv[1];
		List<JSONObject> prices = list(product.optJSONArray("prices"));
		for (JSONObject pr : prices)
			if (pr.optString("hander_over").equals(service))
				return pr;
		return prices.isEmpty() ? o("hander_over", "", "price", "0") : prices.get(0);
	}

	JSONObject productJson(JSONObject p) {
		return o("product_id", p.optString("id"), "product_name", p.optString("name"), "star", star(p), "price", option(p, "").optString("price"),
				"cover", img("Product", p.optString("id"), 240), "product_type", typeOf.getOrDefault(p.optString("type"), new String[] { "", "", "" })[2],
				"product_num", String.valueOf(sales(p)), "hander_over", option(p, "").optString("hander_over"), "prices", p.optJSONArray("prices"));
	}

	/** Products of a station (by id or name) and/or an engineer, of a type or subtype, matching a keyword; paged. */
	JSONObject productList(Map<String, String> p) {
		String seller = s(p, "seller_id"), eid = s(p, "enginner_id").isEmpty() ? s(p, "engineer_id") : s(p, "enginner_id");
		String sub = s(p, "sub_type"), key = s(p, "find_key");
		JSONObject st = seller.isEmpty() ? null : station(seller), eng = eid.isEmpty() ? null : engineer(eid);
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject pr : products.values()) {
			String type = pr.optString("type");
			if (st != null && !pr.optString("station").equals(st.optString("id"))
					|| eng != null && (!pr.optString("station").equals(eng.optString("station")) || !supports(eng.optJSONArray("types"), type))
					|| !sub.isEmpty() && !typeMatches(type, sub)
					|| !key.isEmpty() && !(pr.optString("name") + pr.optString("desc") + typeOf.get(type)[1] + typeOf.get(type)[2]
							+ stations.get(pr.optString("station")).optString("name")).contains(key))
				continue;
			out.add(productJson(pr));
		}
		return paged(p, "product", out);
	}

	JSONObject productDetail(JSONObject p) {
		JSONObject st = stations.get(p.optString("station"));
		String html = "<h3>" + p.optString("name") + "</h3>" + p.optString("desc") + "<p>服务站：" + st.optString("name") + "，" + st.optString("address") + "</p>";
		return o("product_id", p.optString("id"), "product_name", p.optString("name"), "price", option(p, "").optString("price"),
				"hander_over", option(p, "").optString("hander_over"), "star", star(p), "comments", String.valueOf(commentsOf(p.optString("id")).size()),
				"cover", img("Product", p.optString("id"), 240), "product_desc", html, "prices", p.optJSONArray("prices"));
	}

	JSONObject commentList(JSONObject product, Map<String, String> p) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject c : commentsOf(product.optString("id"))) {
			JSONObject u = users.get(c.optString("uid"));
			out.add(o("comment_id", c.optString("id"), "star", c.optString("star"), "comment_content", c.optString("content"),
					"create_time", c.optString("time"), "user", o("uid", c.optString("uid"), "nick_name", u == null ? "" : nick(u))));
		}
		return paged(p, "comment", out);
	}

	// ---------------------------------------------------------------- engineers and stations

	/** The lat/long sent (0,0 counts as unknown), else the centre of the city asked for, else null. */
	double[] origin(Map<String, String> p) {
		double lat = toDouble(s(p, "lat")), lng = toDouble(s(p, "long"));
		if (lat != 0 || lng != 0)
			return new double[] { lat, lng };
		JSONObject c = cities.get(s(p, "city_id"));
		return c == null ? null : new double[] { c.optDouble("lat"), c.optDouble("lng") };
	}

	/** Distance in km from a point (null: the centre of the place's own city). */
	double distance(double[] at, JSONObject place) {
		JSONObject st = stations.containsKey(place.optString("station")) ? stations.get(place.optString("station")) : place;
		JSONObject c = cities.get(st.optString("city"));
		return km(at != null ? at : c == null ? new double[] { place.optDouble("lat"), place.optDouble("lng") }
				: new double[] { c.optDouble("lat"), c.optDouble("lng") }, place);
	}

	static double km(double[] at, JSONObject p) {
		double la1 = Math.toRadians(at[0]), la2 = Math.toRadians(p.optDouble("lat")), dla = la2 - la1;
		double dlo = Math.toRadians(p.optDouble("lng") - at[1]);
		double a = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Offline, busy (an engineer of a paid order not yet serviced) or free. */
	String status(JSONObject e) {
		if (!e.optBoolean("online"))
			return "离线";
		for (JSONObject order : orders)
			if (order.optInt("order_status") >= 1 && order.optInt("order_status") <= 3)
				for (JSONObject line : list(order.optJSONArray("product")))
					if (line.optString("engineer_id").equals(e.optString("id")))
						return "忙碌";
		return "空闲";
	}

	int serviceTimes(JSONObject e) {
		int n = e.optInt("service_times");
		for (JSONObject order : orders)
			if (order.optInt("order_status") == 4 || order.optInt("order_status") == 10)
				for (JSONObject line : list(order.optJSONArray("product")))
					n += line.optString("engineer_id").equals(e.optString("id")) ? 1 : 0;
		return n;
	}

	JSONObject engineerJson(JSONObject e, double[] at, boolean detail) {
		JSONObject st = stations.get(e.optString("station"));
		JSONObject j = o("enginner_id", e.optString("id"), "enginner_name", e.optString("name"), "engineer_face", img("Engineer", e.optString("id"), 120),
				"service_times", String.valueOf(serviceTimes(e)), "star", e.optString("star"), "id_code", e.optString("code"),
				"comments", e.optString("comments"), "status", status(e));
		if (detail)
			put(j, "enginner_des", e.optString("des"));
		else {
			List<JSONObject> ts = new ArrayList<>();
			JSONArray tops = e.optJSONArray("types");
			for (int i = 0; tops != null && i < tops.length(); i++)
				ts.add(o("type_id", tops.optString(i), "type_name", typeOf.get(tops.optString(i))[1], "type_ico", img("Type", tops.optString(i), 64)));
			put(j, "des", e.optString("des"), "distance", String.format(Locale.US, "%.1fkm", distance(at, e)),
					"support_product_types", o("product_type", arr(ts)));
		}
		return put(j, "geo", o("longitude", String.valueOf(e.optDouble("lng")), "latitude", String.valueOf(e.optDouble("lat"))),
				"seller", o("seller_id", st.optString("id"), "seller_name", st.optString("name")));
	}

	/** Shared search filter of engineers and stations. */
	Predicate<JSONObject> near(Map<String, String> p, double[] at, boolean engineer) {
		String city = s(p, "city_id"), seller = s(p, "seller_id"), key = s(p, "find_key"), type = s(p, "product_type_id");
		double radius = toDouble(s(p, "radius"));
		return x -> {
			JSONObject st = engineer ? stations.get(x.optString("station")) : x;
			String text = x.optString("name") + x.optString("des") + x.optString("address") + st.optString("name") + typeNames(x.optJSONArray("types"));
			return (city.isEmpty() || city.equals(st.optString("city")))
					&& (seller.isEmpty() || seller.equals(st.optString("id")) || seller.equals(st.optString("name")))
					&& (key.isEmpty() || text.contains(key)) && (type.isEmpty() || supports(x.optJSONArray("types"), type))
					&& (radius <= 0 || distance(at, x) <= radius) && !(engineer && "1".equals(s(p, "online")) && "离线".equals(status(x)));
		};
	}

	/** Sorts by order (distances, comments, sales) and order_direction (asc, desc). */
	static void sort(List<JSONObject> l, Map<String, String> p, Comparator<JSONObject> byDistance, Comparator<JSONObject> byComments,
			Comparator<JSONObject> bySales) {
		String order = s(p, "order");
		Comparator<JSONObject> c = "comments".equals(order) ? byComments : "sales".equals(order) ? bySales : byDistance;
		l.sort("desc".equalsIgnoreCase(s(p, "order_direction")) ? c.reversed() : c);
	}

	/** page is a page number from 1 (0 reads as 1), as for stations. */
	JSONObject findEngineers(Map<String, String> p) {
		double[] at = origin(p);
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject e : engineers.values())
			if (near(p, at, true).test(e))
				found.add(e);
		sort(found, p, Comparator.comparingDouble(e -> distance(at, e)), Comparator.comparingInt(e -> e.optInt("comments")),
				Comparator.comparingInt(this::serviceTimes));
		int page = Math.max(1, toInt(s(p, "page"), 1)), count = Math.max(1, toInt(s(p, "count"), 10));
		if (found.isEmpty())
			throw new Err("5000", "附近暂时没有找到工程师");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject e : slice(found, (page - 1) * count, count))
			out.add(engineerJson(e, at, false));
		return o("page", page(page, count, found.size()), "engineer", arr(out));
	}

	int stationComments(JSONObject st) {
		int n = 0;
		for (JSONObject pr : products.values())
			n += pr.optString("station").equals(st.optString("id")) ? commentsOf(pr.optString("id")).size() : 0;
		return n;
	}

	int stationSales(JSONObject st) {
		int n = 0;
		for (JSONObject pr : products.values())
			n += pr.optString("station").equals(st.optString("id")) ? sales(pr) : 0;
		return n;
	}

	JSONObject stationJson(JSONObject st, double[] at) {
		JSONObject j = o("geo", o("longitude", String.valueOf(st.optDouble("lng")), "latitude", String.valueOf(st.optDouble("lat"))),
				"station_id", st.optString("id"), "station_name", st.optString("name"), "station_address", st.optString("address"),
				"time_star", st.optString("hours"), "county", rname(st.optString("county")), "station_face", img("Station", st.optString("id"), 160));
		return at == null ? j : put(j, "distance", String.format(Locale.US, "%.1fkm", distance(at, st)));
	}

	/** page is a page number from 1 (0 reads as 1). Success carries no errno key at all. */
	JSONObject findStations(Map<String, String> p) {
		double[] at = origin(p);
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject st : stations.values())
			if (near(p, at, false).test(st))
				found.add(st);
		sort(found, p, Comparator.comparingDouble(st -> distance(at, st)), Comparator.comparingInt(this::stationComments),
				Comparator.comparingInt(this::stationSales));
		int page = Math.max(1, toInt(s(p, "page"), 1)), count = Math.max(1, toInt(s(p, "count"), 10));
		if (found.isEmpty())
			throw new Err("4000", "附近暂时没有找到服务站");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject st : slice(found, (page - 1) * count, count))
			out.add(stationJson(st, at == null ? new double[] { st.optDouble("lat"), st.optDouble("lng") } : at));
		return o("page", page(page, count, found.size()), "station", arr(out));
	}

	// ---------------------------------------------------------------- favourites

	static String favKind(String type) {
		return "2".equals(type) ? "shop" : "3".equals(type) ? "engineer" : "product";
	}

	JSONObject findFav(JSONObject u, String kind, String target) {
		for (JSONObject f : favs)
			if (f.optString("uid").equals(u.optString("uid")) && f.optString("kind").equals(kind) && f.optString("target").equals(target))
				return f;
		return null;
	}

	/** Whether the user has this target (type 1 product, 2 shop) among favourites: its fav_id, or "". */
	JSONObject favLookup(Map<String, String> p) {
		JSONObject f = s(p, "token").isEmpty() ? null : findFav(me(p), favKind(s(p, "type")), s(p, "fav_id"));
		return o("fav_id", f == null ? "" : f.optString("fav_id"));
	}

	JSONObject addFav(JSONObject u, String kind, String target) {
		JSONObject f = findFav(u, kind, target);
		if (f == null)
			favs.add(f = o("fav_id", "f" + ++seq, "uid", u.optString("uid"), "kind", kind, "target", target));
		return o("fav_id", f.optString("fav_id"));
	}

	JSONObject deleteFav(JSONObject u, String favId) {
		if (!favs.removeIf(f -> f.optString("fav_id").equals(favId) && f.optString("uid").equals(u.optString("uid"))))
			throw new Err("7002", "收藏不存在");
		return o("succ", true);
	}

	JSONObject favList(JSONObject u, String kind, Map<String, String> p) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject f : favs) {
			if (!f.optString("uid").equals(u.optString("uid")) || !f.optString("kind").equals(kind))
				continue;
			String id = f.optString("target");
			if ("engineer".equals(kind)) {
				JSONObject e = engineers.get(id), st = stations.get(e.optString("station"));
				out.add(o("enginner_id", id, "enginner_name", e.optString("name"), "des", status(e), "shop_id", st.optString("id"),
						"shop_name", st.optString("name"), "enginner_photo", img("Engineer", id, 120)));
			} else if ("shop".equals(kind)) {
				JSONObject st = stations.get(id);
				out.add(o("shop_address", st.optString("address"), "shop_photo", img("Station", id, 160), "shop_uid", id, "shop_name", st.optString("name")));
			} else {
				JSONObject pr = products.get(id), st = stations.get(pr.optString("station"));
				out.add(o("product_id", id, "product_name", pr.optString("name"), "price", option(pr, "").optString("price"), "cover", img("Product", id, 240),
						"shop_id", st.optString("id"), "shop_name", st.optString("name"), "product_parent_type_name", typeOf.get(pr.optString("type"))[1]));
			}
		}
		return paged(p, "engineer".equals(kind) ? "engineer" : "shop".equals(kind) ? "shop" : "product", out);
	}

	// ---------------------------------------------------------------- cart and orders

	LinkedHashMap<String, Integer> cart(JSONObject u) {
		return carts.computeIfAbsent(u.optString("uid"), k -> new LinkedHashMap<>());
	}

	static int quantity(String text) {
		int n = text.isEmpty() ? 1 : toInt(text, 0);
		if (n < 1)
			throw new Err("8001", "购买数量无效");
		return n;
	}

	JSONObject addToCart(JSONObject u, Map<String, String> p) {
		cart(u).merge(product(s(p, "product_id")).optString("id"), quantity(s(p, "count")), Integer::sum);
		return o("succ_count", String.valueOf(cart(u).size()));
	}

	JSONObject cartList(JSONObject u, Map<String, String> p) {
		List<JSONObject> out = new ArrayList<>();
		for (Map.Entry<String, Integer> e : cart(u).entrySet()) {
			JSONObject pr = products.get(e.getKey());
			out.add(o("dealer_name", stations.get(pr.optString("station")).optString("name"), "product_id", e.getKey(), "product_name", pr.optString("name"),
					"buy_count", String.valueOf(e.getValue()), "buy_price", option(pr, "").optString("price"), "cover", img("Product", e.getKey(), 240)));
		}
		return paged(p, "product", out);
	}

	/** num null removes the product from the cart, else sets its quantity. */
	JSONObject updateCart(JSONObject u, String productId, String num) {
		if (!cart(u).containsKey(productId))
			throw new Err("8002", "购物车中没有该商品");
		if (num == null)
			cart(u).remove(productId);
		else
			cart(u).put(productId, quantity(num.isEmpty() ? "0" : num));
		return o("succ", true);
	}

	/** The lines of products_tar ([{product_id, buy_count}]); for a cart checkout without them, the cart. */
	List<String[]> lines(JSONObject u, Map<String, String> p) {
		List<String[]> out = new ArrayList<>();
		try {
			for (JSONObject it : list(new JSONArray(s(p, "products_tar"))))
				out.add(new String[] { it.optString("product_id"), it.optString("buy_count", "1") });
		} catch (Exception notAnArray) {
			// fall back to the cart below
		}
		if (out.isEmpty() && "2".equals(s(p, "type")))
			for (Map.Entry<String, Integer> e : cart(u).entrySet())
				out.add(new String[] { e.getKey(), String.valueOf(e.getValue()) });
		if (out.isEmpty())
			throw new Err("8003", "没有要购买的商品");
		return out;
	}

	/** Order preview: total, the user's addresses and the products with the chosen service's prices. */
	JSONObject buy(JSONObject u, Map<String, String> p) {
		double total = 0;
		List<JSONObject> out = new ArrayList<>();
		for (String[] line : lines(u, p)) {
			JSONObject pr = product(line[0]), opt = option(pr, s(p, "hand_over")), st = stations.get(pr.optString("station"));
			int n = quantity(line[1]);
			total += toDouble(opt.optString("price")) * n;
			out.add(o("product_id", line[0], "product_name", pr.optString("name"), "product_type", typeOf.get(pr.optString("type"))[2],
					"hander_over", opt.optString("hander_over"), "price", opt.optString("price"), "cover", img("Product", line[0], 240),
					"buy_count", String.valueOf(n), "dealer_name", st.optString("name"), "dealer_uid", st.optString("id")));
		}
		return o("products_total", money(total), "addresses", o("address", arr(addressList(u))), "buy_products", o("product", arr(out)));
	}

	/**
	 * One unpaid order per station from products [{id, name, type (service code), price, count, eid}].
	 * order_type 1 buy now, 2 cart checkout (the bought products leave the cart), 3 a published
	 * demand: id is a product type and price the fee the user offers.
	 */
	JSONObject createOrders(JSONObject u, Map<String, String> p) {
		String type = s(p, "order_type");
		List<JSONObject> items;
		try {
			items = list(new JSONArray(s(p, "products")));
		} catch (Exception e) {
			items = new ArrayList<>();
		}
		if (items.isEmpty())
			throw new Err("8003", "请选择商品或服务类别");
		JSONObject a = addresses(u).stream().filter(x -> x.optString("id").equals(s(p, "address_id"))).findFirst()
				.orElseThrow(() -> new Err("3004", "请选择服务地址"));
		Map<String, List<JSONObject>> byShop = new LinkedHashMap<>();
		for (JSONObject it : items) {
			String id = it.optString("id"), service = it.optString("type");
			for (String[] sv : SERVICES)
				service = sv[0].equals(service) ? sv[1] : service;
			JSONObject line;
			if ("3".equals(type)) {
				String[] t = typeOf.get(id);
				if (toDouble(it.optString("price")) <= 0)
					throw new Err("8004", "请填写有效的服务价格");
				line = o("product_id", id, "product_name", it.optString("name", t == null ? "" : t[1]), "product_top_type_name", t == null ? "" : t[1],
						"product_type", t == null ? "" : t[2], "engineer_id", "0", "engineer_name", "", "enginner_face", "",
						"buy_price", money(toDouble(it.optString("price"))), "cover", img("Type", id, 64), "buy_count", "1", "hander_over", service);
			} else {
				JSONObject pr = product(id), opt = option(pr, it.optString("type"));
				JSONObject eng = engineers.get(it.optString("eid"));
				for (JSONObject e : engineers.values())
					if (eng == null && e.optString("station").equals(pr.optString("station")) && supports(e.optJSONArray("types"), pr.optString("type")))
						eng = e;
				line = o("product_id", id, "product_name", pr.optString("name"), "product_top_type_name", typeOf.get(pr.optString("type"))[1],
						"product_type", typeOf.get(pr.optString("type"))[2], "engineer_id", eng == null ? "0" : eng.optString("id"),
						"engineer_name", eng == null ? "" : eng.optString("name"), "enginner_face", eng == null ? "" : img("Engineer", eng.optString("id"), 120),
						"buy_price", opt.optString("price"), "cover", img("Product", id, 240), "buy_count", String.valueOf(quantity(it.optString("count"))),
						"hander_over", opt.optString("hander_over"));
			}
			byShop.computeIfAbsent("3".equals(type) ? "" : products.get(id).optString("station"), k -> new ArrayList<>()).add(line);
		}
		List<JSONObject> ids = new ArrayList<>();
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		for (Map.Entry<String, List<JSONObject>> e : byShop.entrySet()) {
			JSONObject st = stations.getOrDefault(e.getKey(), new JSONObject());
			double total = 0;
			for (JSONObject line : e.getValue())
				total += toDouble(line.optString("buy_price")) * line.optInt("buy_count");
			JSONObject order = o("order_id", day + ++seq, "uid", u.optString("uid"), "order_status", "0", "order_time", now(),
					"shop_name", st.optString("name"), "shop_tel", st.optString("tel"), "shop_id", st.optString("id"),
					"receiver_province", rname(a.optString("province_code")), "receiver_city", rname(a.optString("city_code")),
					"receiver_county", rname(a.optString("county_code")), "receiver_address", a.optString("address"),
					"receiver_tel", a.optString("tel"), "receiver", a.optString("receiver"), "pay_type", s(p, "pay_type"), "pay_code", "未支付",
					"total", money(total), "service_date", s(p, "service_date"), "service_time", s(p, "service_time"),
					"publish_type", "3".equals(type) ? "1" : "0", "memo", s(p, "order_desc"), "product", arr(e.getValue()), "action", new JSONArray());
			act(order, "订单已提交，等待付款");
			orders.add(order);
			ids.add(o("order_id", order.optString("order_id")));
			if ("2".equals(type))
				for (JSONObject line : e.getValue())
					cart(u).remove(line.optString("product_id"));
		}
		return o("ekuaibang", arr(ids));
	}

	static void act(JSONObject order, String text) {
		order.optJSONArray("action").put(o("action_time", now(), "action_desc", text));
	}

	JSONObject order(JSONObject u, String id) {
		for (JSONObject order : orders)
			if (order.optString("order_id").equals(id) && (u == null || order.optString("uid").equals(u.optString("uid"))))
				return order;
		throw new Err("9001", "订单不存在");
	}

	/** order_status 1: unpaid (0); 2: paid and not finished (1-4); 3: cancelled or finished (5, 10); else all. */
	JSONObject orderList(JSONObject u, String filter, Map<String, String> p) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject order : orders) {
			int st = order.optInt("order_status");
			boolean in = "1".equals(filter) ? st == 0 : "2".equals(filter) ? st >= 1 && st <= 4 : !"3".equals(filter) || st == 5 || st == 10;
			if (!in || !order.optString("uid").equals(u.optString("uid")))
				continue;
			List<JSONObject> lines = new ArrayList<>();
			for (JSONObject l : list(order.optJSONArray("product")))
				lines.add(o("product_id", l.optString("product_id"), "product_name", l.optString("product_name"), "buy_price", l.optString("buy_price"),
						"cover", l.optString("cover"), "buy_count", l.optString("buy_count"), "hander_over", l.optString("hander_over")));
			out.add(0, o("order_id", order.optString("order_id"), "shop_tel", order.optString("shop_tel"), "order_status", order.optString("order_status"),
					"order_time", order.optString("order_time"), "shop_name", order.optString("shop_name"), "total", order.optString("total"),
					"publish_type", order.optString("publish_type"), "product", arr(lines)));
		}
		return paged(p, "order_info", out);
	}

	JSONObject orderDetail(JSONObject order) {
		JSONObject j = new JSONObject();
		for (String k : new String[] { "order_id", "order_status", "order_time", "shop_name", "shop_tel", "shop_id", "receiver_province", "receiver_city",
				"receiver_county", "receiver_address", "receiver_tel", "receiver", "pay_type", "pay_code", "total", "service_date", "service_time", "publish_type", "memo" })
			put(j, k, order.optString(k));
		List<JSONObject> lines = new ArrayList<>();
		for (JSONObject l : list(order.optJSONArray("product")))
			lines.add(put(json(l.toString()), "action", order.optJSONArray("action")));
		return put(j, "product", arr(lines));
	}

	JSONObject move(JSONObject order, int to, String text) {
		put(order, "order_status", String.valueOf(to));
		act(order, text);
		return o("succ", true);
	}

	/** 3 (service done) -> 4 confirmed, awaiting evaluation; 4 -> 10 evaluated. */
	JSONObject confirmOrder(JSONObject order) {
		int st = order.optInt("order_status");
		if (st == 3)
			return move(order, 4, "用户已确认服务完成");
		if (st == 4)
			return move(order, 10, "用户已评价，订单完成");
		throw new Err("9002", "当前订单状态不能确认");
	}

	JSONObject cancelOrder(JSONObject order) {
		if (order.optInt("order_status") != 0)
			throw new Err("9003", "只能取消未付款的订单");
		return move(order, 5, "订单已取消");
	}

	/** The payment service's notice: the trade number is the order ids joined by "_". */
	JSONObject payNotify(String tradeNo) {
		for (String id : tradeNo.split("_")) {
			JSONObject order = order(null, id);
			if (order.optInt("order_status") == 0) {
				put(order, "pay_code", "已支付");
				move(order, 1, "订单已付款，等待工程师接单");
			}
		}
		return o("succ", true);
	}

	/** The engineer's side: 1 (paid) -> 2 accepted, 2 -> 3 service done, awaiting the user's confirmation. */
	JSONObject advance(String id) {
		JSONObject order = order(null, id);
		int st = order.optInt("order_status");
		if (st == 1)
			return move(order, 2, "工程师已接单");
		if (st == 2)
			return move(order, 3, "服务已完成，等待用户确认");
		throw new Err("9002", "当前订单状态不能推进");
	}

	// ---------------------------------------------------------------- small helpers

	static String s(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null ? "" : v.trim();
	}

	static int toInt(String v, int def) {
		try {
			return Integer.parseInt(v.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	static double toDouble(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** Integer text for whole amounts ("50"), else two decimals. */
	static String money(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.2f", v);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** {current, next, previous} as integer text (0 = none), plus total; count 0 means one page of everything. */
	static JSONObject page(int current, int count, int total) {
		boolean more = count > 0 && current * count < total;
		return o("current", String.valueOf(current), "next", String.valueOf(more ? current + 1 : 0),
				"previous", String.valueOf(current > 1 ? current - 1 : 0), "total", String.valueOf(total));
	}

	/** The request's page (page from 1, count rows; no count: everything) of out under key, with its page numbers. */
	static JSONObject paged(Map<String, String> p, String key, List<JSONObject> out) {
		int count = toInt(s(p, "count"), 0), page = Math.max(1, toInt(s(p, "page"), 1));
		return o("page", page(page, count, out.size()), key, arr(slice(out, (page - 1) * count, count)));
	}

	static <T> List<T> slice(List<T> l, int from, int count) {
		if (count <= 0)
			return l;
		return l.subList(Math.min(from, l.size()), Math.min(from + count, l.size()));
	}

	static List<JSONObject> list(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++)
			if (a.optJSONObject(i) != null)
				l.add(a.optJSONObject(i));
		return l;
	}

	static JSONArray arr(Collection<?> c) {
		JSONArray a = new JSONArray();
		for (Object x : c)
			a.put(x);
		return a;
	}

	static JSONObject put(JSONObject j, Object... kv) {
		try {
			for (int i = 0; i < kv.length; i += 2)
				j.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
			return j;
		} catch (org.json.JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	static JSONObject json(String text) {
		try {
			return new JSONObject(text);
		} catch (org.json.JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	static JSONObject o(Object... kv) {
		return put(new JSONObject(), kv);
	}
}
