/*
 * Part of the stand-in for the app's servers, which cannot be had: a small chat client speaking
 * the app's socket protocol (the "SMAP" probe, then login, alive, send, push ack), so a test or a
 * person can act as the other side of the chat, e.g. a customer talking to the coach.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class ChatPeer implements Closeable {
	/** A pushed message: the sender's uid and the body as the app would see it (URL-decoded). */
	public static final class Message {
		public final int from;
		public final String body;

		Message(int from, String body) {
			this.from = from;
			this.body = body;
		}

		/** The "body" of a {"type":..,"body":..} chat message, or the raw body. */
		public String text() {
			try {
				return new JSONObject(body).getString("body");
			} catch (Exception e) {
				return body;
			}
		}

		public String toString() {
			return from + ": " + body;
		}
	}

	public final int uid;
	private final String token;
	private final Socket socket;
	private final DataInputStream in;
	private final DataOutputStream out;
	private final BlockingQueue<Message> inbox = new LinkedBlockingQueue<>();
	private final CountDownLatch online = new CountDownLatch(1);
	private final AtomicInteger serverReceived = new AtomicInteger();

	/**
	 * Asks the probe at P+1 of address "host:P" for the chat address, as the app does, connects,
	 * logs in and waits until the alive is acknowledged.
	 */
	public static ChatPeer connect(String address, int uid, String token) throws IOException {
		String host = address.substring(0, address.lastIndexOf(':'));
		int port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
		String reply;
		try (Socket probe = new Socket()) {
			probe.connect(new InetSocketAddress(host, port + 1), 3000);
			probe.setSoTimeout(3000);
			probe.getOutputStream().write("SMAP".getBytes(StandardCharsets.US_ASCII));
			probe.getOutputStream().flush();
			reply = new String(probe.getInputStream().readAllBytes(), StandardCharsets.US_ASCII);
		}
		String[] parts = reply.split(",")[0].split("-");
		if (parts.length < 3 || uid % 255 > Integer.parseInt(parts[0].trim()))
			throw new IOException("the probe gave no chat address for uid " + uid + ": " + reply);
		ChatPeer peer = new ChatPeer(parts[1], Integer.parseInt(parts[2].trim()), uid, token);
		try {
			if (!peer.online.await(5, TimeUnit.SECONDS) || !peer.isConnected())
				throw new IOException("chat login of uid " + uid + " was not acknowledged");
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException(e);
		} catch (IOException e) {
			peer.close();
			throw e;
		}
		return peer;
	}

	private ChatPeer(String host, int port, int uid, String token) throws IOException {
		this.uid = uid;
		this.token = token;
		this.socket = new Socket();
		socket.connect(new InetSocketAddress(host, port), 3000);
		this.in = new DataInputStream(socket.getInputStream());
		this.out = new DataOutputStream(socket.getOutputStream());
		Thread reader = new Thread(this::read, "chatpeer-" + uid);
		reader.setDaemon(true);
		reader.start();
		write(ChatServer.ints(ChatServer.LOGIN, uid, 0, ChatServer.END));
	}

	/** Sends a text message to a uid, wrapped as the app's chat JSON {"type":0,"body":text}. */
	public void sendText(int toUid, String text) throws IOException {
		send(toUid, "{\"type\":0,\"body\":" + JSONObject.quote(text) + "}");
	}

	/** Sends a raw body (the app's chat JSON) to a uid, in the app's send packet. */
	public void send(int toUid, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream p = new ByteArrayOutputStream();
		p.writeBytes(ChatServer.ints(ChatServer.SEND, 54 + b.length));
		p.writeBytes(token.getBytes(StandardCharsets.US_ASCII));
		p.writeBytes(ChatServer.ints(uid, toUid, 0));
		p.write(b.length >> 8);
		p.write(b.length);
		p.writeBytes(b);
		p.writeBytes(ChatServer.intBytes(ChatServer.END));
		write(p.toByteArray());
	}

	/** Sends an alive (heartbeat). */
	public void alive() throws IOException {
		ByteArrayOutputStream p = new ByteArrayOutputStream();
		p.writeBytes(ChatServer.ints(ChatServer.ALIVE, uid));
		p.writeBytes(token.getBytes(StandardCharsets.US_ASCII));
		p.writeBytes(ChatServer.intBytes(ChatServer.END));
		write(p.toByteArray());
	}

	/** The next pushed message, or null when none arrives within the time. */
	public Message next(long timeoutMillis) throws InterruptedException {
		return inbox.poll(timeoutMillis, TimeUnit.MILLISECONDS);
	}

	/** How many "server received" replies came back for sent messages. */
	public int serverReceived() {
		return serverReceived.get();
	}

	public boolean isConnected() {
		return !socket.isClosed();
	}

	public void close() {
		try {
			socket.close();
		} catch (IOException ignored) {
		}
	}

	private synchronized void write(byte[] bytes) throws IOException {
		out.write(bytes);
		out.flush();
	}

	private void read() {
		try {
			while (true) {
				int code = in.readInt();
				if (code == ChatServer.LOGIN_ACK) {
					while (in.readInt() != ChatServer.END) {
					}
					alive();
				} else if (code == ChatServer.ALIVE_ACK) {
					while (in.readInt() != ChatServer.END) {
					}
					online.countDown();
				} else if (code == ChatServer.SERVER_RECEIVE) {
					in.readInt();
					in.readInt();
					in.readInt();
					serverReceived.incrementAndGet();
				} else if (code == ChatServer.PUSH) {
					in.readInt(); // packet length
					byte[] key = new byte[8];
					in.readFully(key);
					in.readInt(); // time
					int from = in.readInt();
					byte[] body = new byte[in.readUnsignedShort()];
					in.readFully(body);
					in.readInt(); // end marker
					ByteArrayOutputStream ack = new ByteArrayOutputStream();
					ack.writeBytes(ChatServer.ints(ChatServer.PUSH_ACK, uid));
					ack.writeBytes(token.getBytes(StandardCharsets.US_ASCII));
					ack.writeBytes(key);
					ack.writeBytes(ChatServer.intBytes(ChatServer.END));
					write(ack.toByteArray());
					inbox.add(new Message(from,
							URLDecoder.decode(new String(body, StandardCharsets.UTF_8), StandardCharsets.UTF_8)));
				}
			}
		} catch (IOException e) {
			close();
			online.countDown(); // a refused login ends the wait at once
		}
	}
}
