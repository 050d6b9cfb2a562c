/*
 * Stand-in for the app's chat servers, which cannot be had: the address probe (a client writes
 * "SMAP" and gets "threshold-host-port" naming the chat port) and the chat socket speaking the
 * app's binary protocol (socket/SocketClient.java): login, alive, send, push and push ack, with
 * messages relayed between connected users and kept until the receiver acknowledges them.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

final class ChatServer {
	static final int LOGIN = 0x06001000, LOGIN_ACK = 0x06001001, ALIVE = 0x06001002, ALIVE_ACK = 0x06001003,
			SEND = 0x06001004, SERVER_RECEIVE = 0x06001006, PUSH = 0x06001007, PUSH_ACK = 0x06001008,
			END = 0x88888888;
	/** Every uid % 255 is at most this, so every client takes the address the probe names. */
	static final int THRESHOLD = 254;
	private static final int MAX_CONNECTIONS = 64;

	private static final class Pending {
		final String key; // the 8 opaque bytes of the push, echoed in its ack
		final int from;
		final String body;

		Pending(String key, int from, String body) {
			this.key = key;
			this.from = from;
			this.body = body;
		}
	}

	private final Store store;
	private final ServerSocket probe, chat;
	private final Map<Integer, Conn> byUid = new HashMap<>();
	private final Set<Conn> all = ConcurrentHashMap.newKeySet();
	private final Map<Integer, LinkedHashMap<String, Pending>> pending = new HashMap<>();
	private final List<String> log = new ArrayList<>();
	private final Semaphore slots = new Semaphore(MAX_CONNECTIONS);
	private int nextMessage = 1;

	ChatServer(Store store, ServerSocket probe, ServerSocket chat) {
		this.store = store;
		this.probe = probe;
		this.chat = chat;
	}

	void start() {
		daemon(this::probeLoop, "standin-probe").start();
		daemon(this::chatLoop, "standin-chat").start();
	}

	void stop() {
		try {
			probe.close();
			chat.close();
		} catch (IOException ignored) {
		}
		for (Conn c : all)
			c.close();
	}

	private static Thread daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	private void probeLoop() {
		while (!probe.isClosed()) {
			try (Socket s = probe.accept()) {
				s.setSoTimeout(3000);
				byte[] ask = new byte[4];
				new DataInputStream(s.getInputStream()).readFully(ask);
				if (new String(ask, StandardCharsets.US_ASCII).equals("SMAP")) {
					// the whole reply in one write: the client reads once what is available
					s.getOutputStream().write((THRESHOLD + "-127.0.0.1-" + chat.getLocalPort())
							.getBytes(StandardCharsets.US_ASCII));
					s.getOutputStream().flush();
				}
				InputStream in = s.getInputStream();
				while (in.available() > 0 && in.read() >= 0) {
					// drain, so the close does not reset the connection
				}
			} catch (IOException e) {
				// a closed server socket ends the loop; a bad client is dropped
			}
		}
	}

	private void chatLoop() {
		while (!chat.isClosed()) {
			try {
				Socket s = chat.accept();
				if (!slots.tryAcquire()) {
					s.close();
					continue;
				}
				Conn c = new Conn(s);
				all.add(c);
				daemon(c, "standin-chat-" + s.getPort()).start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	boolean isOnline(int uid) {
		synchronized (this) {
			Conn c = byUid.get(uid);
			return c != null && c.alive;
		}
	}

	List<String> log() {
		synchronized (this) {
			return new ArrayList<>(log);
		}
	}

	/** Queues a message for toUid and pushes it now if toUid is online. */
	synchronized boolean relay(int fromUid, int toUid, String body) {
		Pending m = new Pending(String.format("%08d", nextMessage++ % 100000000), fromUid, body);
		pending.computeIfAbsent(toUid, k -> new LinkedHashMap<>()).put(m.key, m);
		log.add(fromUid + "->" + toUid + ":" + body);
		if (log.size() > 1000)
			log.remove(0);
		Conn c = byUid.get(toUid);
		if (c == null || !c.alive)
			return false;
		return c.push(m);
	}

	private synchronized void online(Conn c) {
		Conn old = byUid.put(c.uid, c);
		if (old != null && old != c)
			old.close();
	}

	/** Acks an alive; the first one after a login also delivers what waited for this uid. */
	private synchronized void aliveAcked(Conn c) throws IOException {
		c.alive = true;
		c.write(ints(ALIVE_ACK, c.uid, END));
		if (c.delivered)
			return;
		c.delivered = true;
		LinkedHashMap<String, Pending> list = pending.get(c.uid);
		if (list != null)
			for (Pending m : new ArrayList<>(list.values()))
				if (!c.push(m))
					return;
	}

	private synchronized void acked(int uid, String key) {
		LinkedHashMap<String, Pending> list = pending.get(uid);
		if (list != null)
			list.remove(key);
	}

	private synchronized void gone(Conn c) {
		if (byUid.get(c.uid) == c)
			byUid.remove(c.uid);
	}

	static byte[] intBytes(int v) {
		return new byte[] { (byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v };
	}

	static byte[] ints(int... values) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int v : values)
			b.writeBytes(intBytes(v));
		return b.toByteArray();
	}

	/** Reads bytes up to and including the end marker; returns those before it. */
	static byte[] untilEnd(DataInputStream in, int max) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		while (true) {
			b.write(in.readUnsignedByte());
			byte[] a = b.toByteArray();
			int n = a.length;
			if (n >= 4 && (a[n - 1] & 0xff) == 0x88 && (a[n - 2] & 0xff) == 0x88 && (a[n - 3] & 0xff) == 0x88
					&& (a[n - 4] & 0xff) == 0x88)
				return java.util.Arrays.copyOf(a, n - 4);
			if (n > max)
				throw new IOException("no end marker");
		}
	}

	static int intAt(byte[] a, int i) {
		return ((a[i] & 0xff) << 24) | ((a[i + 1] & 0xff) << 16) | ((a[i + 2] & 0xff) << 8) | (a[i + 3] & 0xff);
	}

	/** One client connection, read on its own thread. */
	private final class Conn implements Runnable {
		final Socket socket;
		DataInputStream in;
		DataOutputStream out;
		volatile int uid = -1;
		volatile boolean alive, delivered, closed;

		Conn(Socket socket) {
			this.socket = socket;
		}

		public void run() {
			try {
				in = new DataInputStream(socket.getInputStream());
				out = new DataOutputStream(socket.getOutputStream());
				while (true) {
					int code = in.readInt();
					if (code == LOGIN) {
						uid = in.readInt();
						while (in.readInt() != END) {
						}
						alive = false;
						delivered = false;
						online(this);
						write(ints(LOGIN_ACK, uid, END));
					} else if (code == ALIVE) {
						int who = in.readInt();
						String token = new String(untilEnd(in, 256), StandardCharsets.US_ASCII);
						synchronized (store) {
							if (store.auth(String.valueOf(who), token) == null)
								return; // not a valid login: the connection is dropped
						}
						if (who != uid) {
							uid = who;
							online(this);
						}
						aliveAcked(this);
					} else if (code == SEND) {
						if (!send())
							return;
					} else if (code == PUSH_ACK) {
						int who = in.readInt();
						byte[] rest = untilEnd(in, 300);
						if (rest.length >= 8)
							acked(who, new String(rest, rest.length - 8, 8, StandardCharsets.US_ASCII));
					}
					// any other int is skipped, as the app's reader does
				}
			} catch (IOException e) {
				// the client went away
			} finally {
				close();
			}
		}

		/**
		 * code · len=54+N · token · from · to · 0 · uint16 N · body · END. The token's length is
		 * not sent, so the packet is read up to the end marker that follows N body bytes.
		 */
		private boolean send() throws IOException {
			int n = in.readInt() - 54;
			if (n < 0 || n > 65535)
				return false;
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] a;
			while (true) {
				b.write(in.readUnsignedByte());
				a = b.toByteArray();
				int size = a.length;
				if (size >= 18 + n && intAt(a, size - 4) == END
						&& (((a[size - 6 - n] & 0xff) << 8) | (a[size - 5 - n] & 0xff)) == n)
					break;
				if (size > 18 + n + 512)
					return false;
			}
			int t = a.length - 18 - n;
			String token = new String(a, 0, t, StandardCharsets.US_ASCII);
			int from = intAt(a, t), to = intAt(a, t + 4);
			String body = new String(a, t + 14, n, StandardCharsets.UTF_8);
			synchronized (store) {
				if (store.auth(String.valueOf(from), token) == null)
					return false;
			}
			write(ints(SERVER_RECEIVE, from, to, 0));
			relay(from, to, body);
			return true;
		}

		/** code · len · 8 opaque bytes · uint32 time · from · uint16 N · URL-encoded body · END */
		boolean push(Pending m) {
			byte[] body = URLEncoder.encode(m.body, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8);
			if (body.length > 65535)
				return true;
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			b.writeBytes(ints(PUSH, 30 + body.length));
			b.writeBytes(m.key.getBytes(StandardCharsets.US_ASCII));
			b.writeBytes(ints((int) (System.currentTimeMillis() / 1000), m.from));
			b.write(body.length >> 8);
			b.write(body.length);
			b.writeBytes(body);
			b.writeBytes(intBytes(END));
			try {
				write(b.toByteArray());
				return true;
			} catch (IOException e) {
				close();
				return false;
			}
		}

		synchronized void write(byte[] bytes) throws IOException {
			out.write(bytes);
			out.flush();
		}

		void close() {
			synchronized (this) {
				if (closed)
					return;
				closed = true;
			}
			alive = false;
			try {
				socket.close();
			} catch (IOException ignored) {
			}
			all.remove(this);
			gone(this);
			slots.release();
		}
	}
}
