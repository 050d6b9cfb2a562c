/*
 * Stand-in for the app's servers, which cannot be had: the in-memory data of the stand-in
 * (accounts, login and SMS tokens, SMS codes, orders and reviews, courses, areas, board posts,
 * images, feedback), seeded from seed.json. Callers synchronize on the Store.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

final class Store {
	static final DateTimeFormatter ORDER_DATE = DateTimeFormatter.ofPattern("yyyy.MM.dd");
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");
	private static final String[] WEEK = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

	static final class User {
		int uid, sex = 1, age, typeid, ispass, level = 1, fav, thumb;
		String utype = "1", phone, password, name = "", tx = "";
		boolean signedIn;
		final List<String> devices = new ArrayList<>();
	}

	static final class Order {
		int id, coach, customer, state, hour, price;
		LocalDate date;
		String time, pxdd;
		Review review;
	}

	/** A customer's review of an order; replies are {id, pid, comment, date}. */
	static final class Review {
		String id, comment, date;
		double td, zl, nr;
		final List<String[]> replies = new ArrayList<>();

		double score() {
			return Math.round((td + zl + nr) / 3 * 10) / 10.0;
		}
	}

	static final class Course {
		String servid = "", servname = "", adv = "", flow = "", sign = "";
		int price;
		List<String> photos = new ArrayList<>();
	}

	static final class Post {
		int id, uid, zfnum;
		String uname, tx, text, date, time;
		List<String> photos = new ArrayList<>();
		final List<Comment> comments = new ArrayList<>();
	}

	static final class Comment {
		int uid;
		String uname, tx, date, comment;
	}

	static final class Image {
		final byte[] bytes;
		final String type;

		Image(byte[] bytes, String type) {
			this.bytes = bytes;
			this.type = type;
		}
	}

	static final class Code {
		final String code;
		final long issued;

		Code(String code, long issued) {
			this.code = code;
			this.issued = issued;
		}
	}

	final String base; // "http://127.0.0.1:P"
	final LocalDate today = LocalDate.now();
	final Map<Integer, User> users = new TreeMap<>();
	final Map<String, Integer> loginTokens = new HashMap<>();
	final Map<String, String> smsTokens = new HashMap<>(); // token -> phone
	final Map<String, Code> smsCodes = new HashMap<>();
	final Map<String, String> pendingNames = new HashMap<>(); // phone -> name set by /user/named
	final Map<Integer, Order> orders = new TreeMap<>();
	final Map<Integer, Course> courses = new HashMap<>();
	final Map<String, String[]> counties = new LinkedHashMap<>(); // id -> {name}
	final Map<String, List<String[]>> towns = new HashMap<>(); // county id -> [{id, name}]
	final TreeMap<Integer, Post> posts = new TreeMap<>();
	final Map<String, Image> images = new HashMap<>();
	final List<String[]> feedback = new ArrayList<>(); // {uid, text, time}
	final byte[] releaseApk;
	private final SecureRandom random = new SecureRandom();
	int nextUid = 10002, nextPost = 1, nextImage = 1, nextCommentId = 1;

	Store(String base) {
		this.base = base;
		this.releaseApk = makeRelease();
		try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
			if (in == null)
				throw new IllegalStateException("standin/seed.json is not on the class path");
			seed(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		} catch (IOException | org.json.JSONException e) {
			throw new IllegalStateException("cannot read the stand-in seed", e);
		}
	}

	private void seed(JSONObject s) throws org.json.JSONException {
		JSONArray a = s.getJSONArray("images");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			byte[] png = png(48, 48, Integer.parseInt(o.getString("color").substring(1), 16));
			images.put(o.getString("name") + ".png", new Image(png, "image/png"));
			images.put(o.getString("name") + "_thumb.png", new Image(png, "image/png"));
		}
		a = s.getJSONArray("users");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			User u = new User();
			u.uid = o.getInt("uid");
			u.utype = o.getString("utype");
			u.phone = o.getString("phone");
			u.password = o.getString("password");
			u.name = o.getString("name");
			u.sex = o.optInt("sex", 1);
			u.age = o.optInt("age");
			u.typeid = o.optInt("typeid");
			u.tx = url(o.optString("tx"));
			u.ispass = o.optInt("ispass");
			u.level = o.optInt("level", 1);
			u.fav = o.optInt("fav");
			u.thumb = o.optInt("thumb");
			users.put(u.uid, u);
			nextUid = Math.max(nextUid, u.uid + 1);
		}
		a = s.getJSONArray("orders");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Order d = new Order();
			d.id = o.getInt("id");
			d.coach = o.getInt("coach");
			d.customer = o.getInt("customer");
			d.state = o.getInt("state");
			d.date = today.plusDays(o.getInt("day"));
			d.time = o.getString("time");
			d.hour = o.getInt("hour");
			d.price = o.getInt("price");
			d.pxdd = o.getString("pxdd");
			JSONObject r = o.optJSONObject("review");
			if (r != null) {
				d.review = new Review();
				d.review.id = String.valueOf(nextCommentId++);
				d.review.td = r.getDouble("td");
				d.review.zl = r.getDouble("zl");
				d.review.nr = r.getDouble("nr");
				d.review.comment = r.getString("comment");
				d.review.date = today.plusDays(r.getInt("day")).format(DAY);
				JSONArray rs = r.optJSONArray("replies");
				for (int j = 0; rs != null && j < rs.length(); j++)
					d.review.replies.add(new String[] { String.valueOf(nextCommentId++), d.review.id,
							rs.getJSONObject(j).getString("comment"),
							today.plusDays(rs.getJSONObject(j).getInt("day")).format(DAY) });
			}
			orders.put(d.id, d);
		}
		a = s.getJSONArray("courses");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Course c = new Course();
			c.servid = o.getString("servid");
			c.servname = o.getString("servname");
			c.price = o.getInt("price");
			c.adv = o.getString("adv");
			c.flow = o.getString("flow");
			c.sign = o.getString("sign");
			JSONArray p = o.getJSONArray("photo");
			for (int j = 0; j < p.length(); j++)
				c.photos.add(url(p.getString(j)));
			courses.put(o.getInt("coach"), c);
		}
		a = s.getJSONArray("counties");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			counties.put(o.getString("id"), new String[] { o.getString("name") });
			List<String[]> list = new ArrayList<>();
			JSONArray t = o.getJSONArray("towns");
			for (int j = 0; j < t.length(); j++)
				list.add(new String[] { t.getJSONObject(j).getString("id"), t.getJSONObject(j).getString("name") });
			towns.put(o.getString("id"), list);
		}
		a = s.getJSONArray("posts");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			User u = users.get(o.getInt("uid"));
			Post p = new Post();
			p.id = o.getInt("id");
			p.uid = u.uid;
			p.uname = u.name;
			p.tx = u.tx;
			p.text = o.getString("text");
			p.date = today.plusDays(o.getInt("day")).format(DAY);
			p.time = o.getString("time");
			p.zfnum = o.optInt("zfnum");
			JSONArray ph = o.getJSONArray("photo");
			for (int j = 0; j < ph.length(); j++)
				p.photos.add(url(ph.getString(j)));
			JSONArray cs = o.getJSONArray("comments");
			for (int j = 0; j < cs.length(); j++) {
				JSONObject co = cs.getJSONObject(j);
				User cu = users.get(co.getInt("uid"));
				Comment c = new Comment();
				c.uid = cu.uid;
				c.uname = cu.name;
				c.tx = cu.tx;
				c.date = today.plusDays(co.getInt("day")).format(DAY) + " " + co.getString("time");
				c.comment = co.getString("comment");
				p.comments.add(c);
			}
			posts.put(p.id, p);
			nextPost = Math.max(nextPost, p.id + 1);
		}
	}

	/** "img:NAME" / "thumb:NAME" in the seed become the stand-in's own image URLs. */
	private String url(String ref) {
		if (ref.startsWith("img:"))
			return base + "/photo/" + ref.substring(4) + ".png";
		if (ref.startsWith("thumb:"))
			return base + "/photo/" + ref.substring(6) + "_thumb.png";
		return ref;
	}

	// ---- accounts and tokens

	String newToken() {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b)
			sb.append(String.format("%02x", x));
		return sb.toString(); // 32 ASCII characters, as the socket's length field assumes
	}

	String newCode() {
		return String.format("%06d", random.nextInt(1000000));
	}

	User byPhone(String phone) {
		for (User u : users.values())
			if (u.phone.equals(phone))
				return u;
		return null;
	}

	/** The account a login token belongs to, checked against the uid sent with it. */
	User auth(String uid, String token) {
		Integer owner = token == null ? null : loginTokens.get(token);
		if (owner == null || uid == null || !uid.trim().equals(String.valueOf(owner)))
			return null;
		return users.get(owner);
	}

	String issueToken(int uid) {
		String t = newToken();
		loginTokens.put(t, uid);
		return t;
	}

	static String week(LocalDate d) {
		return WEEK[d.getDayOfWeek().getValue() - 1];
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
	}

	// ---- images

	/** Stores uploaded image bytes; returns the file name (its thumb is NAME_thumb.EXT). */
	String addImage(byte[] bytes) {
		String ext, type;
		if (bytes.length > 8 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
			ext = "png";
			type = "image/png";
		} else if (bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
			ext = "jpg";
			type = "image/jpeg";
		} else if (bytes.length > 12 && new String(bytes, 8, 4, StandardCharsets.ISO_8859_1).equals("WEBP")) {
			ext = "webp";
			type = "image/webp";
		} else {
			return null;
		}
		String name = "u" + (nextImage++);
		Image img = new Image(bytes, type);
		images.put(name + "." + ext, img);
		images.put(name + "_thumb." + ext, img); // the thumb is the same picture
		return name + "." + ext;
	}

	/** A solid-colour PNG with a lighter square in its middle. */
	static byte[] png(int w, int h, int rgb) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			for (int y = 0; y < h; y++) {
				raw.write(0);
				for (int x = 0; x < w; x++) {
					boolean inner = x > w / 4 && x < 3 * w / 4 && y > h / 4 && y < 3 * h / 4;
					for (int shift = 16; shift >= 0; shift -= 8) {
						int c = (rgb >> shift) & 0xff;
						raw.write(inner ? (c + 255) / 2 : c);
					}
				}
			}
			Deflater d = new Deflater();
			d.setInput(raw.toByteArray());
			d.finish();
			ByteArrayOutputStream z = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			while (!d.finished())
				z.write(buf, 0, d.deflate(buf));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			ihdr.write(ChatServer.intBytes(w));
			ihdr.write(ChatServer.intBytes(h));
			ihdr.write(new byte[] { 8, 2, 0, 0, 0 });
			chunk(out, "IHDR", ihdr.toByteArray());
			chunk(out, "IDAT", z.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		out.write(ChatServer.intBytes(data.length));
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(ChatServer.intBytes((int) crc.getValue()));
	}

	/** The stand-in's own "release": a small zip archive in the shape of an apk. */
	private static byte[] makeRelease() {
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			try (ZipOutputStream z = new ZipOutputStream(b)) {
				z.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
				z.write("Manifest-Version: 1.0\nCreated-By: standin\n".getBytes(StandardCharsets.US_ASCII));
				z.putNextEntry(new ZipEntry("assets/release.txt"));
				z.write("UpdateYotiRelease from the stand-in server\n".getBytes(StandardCharsets.UTF_8));
				z.putNextEntry(new ZipEntry("assets/padding.bin"));
				z.write(new byte[16384]);
			}
			return b.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
