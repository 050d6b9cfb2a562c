/*
 * Keeps one TCP chat connection for the app. A probe connection fetches a server list and picks a
 * host by user id, login opens the chat socket, and the heartbeat handler then alternates
 * sendAlive and receivePackets. Outgoing messages wait in pendingPackets until an alive ack
 * arrives, and then flushPending writes them. Incoming pushes are acknowledged, then either handed
 * to the listener registered for the sender or turned into a notification plus a SQLite row. Probe
 * failures are retried every second, and a failed alive write starts an HTTP online check.
 */
package com.example.youti_jiaolian.socket;

import static com.example.youti_jiaolian.socket.PacketBytes.intToBytes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.example.util.HttpUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.coach.ui.CoachChatList;
import com.loopj.android.http.RequestParams;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocketClient {
	/**
	 * Set true on every getInstance call and false only when disconnect closes a connected socket.
	 */
	public static Boolean active = false;
	static int userId = 0;
	static String token = "";
	private static SocketClient instance = null;
	private Timer reconnectTimer;
	private Timer receiveTimer;
	private Socket socket;
	private Socket probeSocket;
	private DataOutputStream out;
	private DataInputStream input;
	private Notification notification;
	private NotificationManager notificationManager;
	/**
	 * Holds weak references to MessageListener objects, so a listener nobody else holds can be
	 * collected and is then purged. A caller must keep its own reference for delivery to continue.
	 */
	private List listeners;
	private String asciiCharsetName = "ascii";
	private String utf8CharsetName = "UTF8";
	private String host = "";
	private String port = "";
	static YoutiApplication app;
	private final int zeroCode = 0;
	/**
	 * Command codes sent as a packet's first big-endian int; each ack code is its request code
	 * plus one.
	 */
	private final int loginCode = 100667392;
	private final int loginAckCode = 100667393;
	private final int aliveCode = 100667394;
	private final int aliveAckCode = 100667395;
	private final int sendCode = 100667396;
	private final int serverReceiveCode = 100667398;
	private final int pushCode = 100667399;
	private final int pushAckCode = 100667400;
	/**
	 * Closes every packet; receivePackets skips ints up to this marker to get past an ack's body.
	 */
	public final int endMarker = -2004318072;
	/**
	 * False from each login until an alive ack arrives; the heartbeat uses it to choose the
	 * 3-second or the 240-second interval.
	 */
	public Boolean online = false;
	/**
	 * Counts push acks that were written successfully.
	 */
	public int ackCount;
	/**
	 * Built send packets in first-in, first-out order, held until an alive ack lets flushPending
	 * write them.
	 */
	private ArrayList pendingPackets = new ArrayList();

	private SocketClient() {
		this.listeners = new ArrayList();
		this.notification = new Notification();
		this.notificationManager = ((NotificationManager) YoutiApplication
				.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE));

		this.reconnectTimer = new Timer();
		this.receiveTimer = new Timer();
		this.receiveTimer.cancel();
		this.receiveTimer = new Timer();
		this.receiveTimer.schedule(new ReceiveTask(this), 1000L, 1000L);

		// Connects off the calling thread, since Android refuses socket I/O on the main thread.
		new Thread(new ConnectRunnable(this)).start();
	}

	/**
	 * Only a token different from the stored one changes any state. The first such call parses
	 * uid, which throws NumberFormatException if it is not numeric, and builds the instance, which
	 * starts connecting. Later calls with a new token call login directly. A repeated token
	 * returns the existing instance untouched.
	 */
	public static synchronized SocketClient getInstance(
			YoutiApplication application,
			String uid, String newToken) {
		// set before the connect thread starts: its login reads the prefs through it
		app = application;
		if (!token.equals(newToken)) {
			userId = Integer.parseInt(uid);
			token = newToken;

			if (instance == null)
				instance = new SocketClient();
			else
				instance.login();
		}

		active = true;
		
		return instance;
	}

	/**
	 * Returns the last live listener whose chatId equals chatId, or null; cleared references are
	 * passed over.
	 */
	private WeakReference findRefById(int chatId) {
		WeakReference found = null;
		Iterator iterator = this.listeners.iterator();

		while (true) {
			if (!iterator.hasNext()) {
				return found;
			}
			WeakReference ref = (WeakReference) iterator
					.next();
			if ((ref.get() == null)
					|| (((MessageListener) ref
							.get()).chatId != chatId))
				continue;
			found = ref;
		}
	}

	/**
	 * With a listener registered for senderId, the message goes straight to it. Otherwise the user
	 * gets a notification and the message is written to the local database.
	 */
	private synchronized void showMessage(int senderId, String message) {
		purgeDeadReferences();

		if (findRefById(senderId) == null) {
			Intent intent = new Intent(YoutiApplication.getAppContext(), CoachChatList.class);
			// A unique action per call keeps each PendingIntent distinct, so an earlier one's
			// extras are never reused for a new sender.
			intent.setAction("" + System.currentTimeMillis());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("cid", (long) senderId);

			PendingIntent pendingIntent = PendingIntent.getActivity(
					YoutiApplication.getAppContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
			// sound, vibration and a blue light; a tap opens the chat with the sender and clears it
			Notification.Builder builder = new Notification.Builder(YoutiApplication.getAppContext());
			// Notification channels exist only from API 26 on; on older versions the builder's
			// defaults and lights apply instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel channel = new NotificationChannel("youti_message", "你有新的消息",
						NotificationManager.IMPORTANCE_DEFAULT);
				channel.enableLights(true);
				channel.setLightColor(Color.BLUE);
				channel.enableVibration(true);
				this.notificationManager.createNotificationChannel(channel);
				builder.setChannelId("youti_message");
			}
			this.notification = builder.setSmallIcon(R.drawable.youti_logo)
					.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
					.setLights(Color.BLUE, 5000, 0).setAutoCancel(true)
					.setContentTitle("你有新的消息").setContentIntent(pendingIntent).build();
			// The fixed id 1002 means a newer notification replaces the previous one instead of
			// stacking.
			this.notificationManager.notify(1002, this.notification);

			SQLiteDatabase db = YoutiApplication.getAppContext()
					.openOrCreateDatabase("Yoti_jiaolian_DB.db", Context.MODE_PRIVATE, null);

			// One table per user and peer: user 7 receiving from peer 12 writes to table_7_12.
			String chatKey = (userId + "_" + senderId);

			db.execSQL("CREATE TABLE IF NOT EXISTS table_"
					+ chatKey
					+ " (id INTEGER PRIMARY KEY AUTOINCREMENT,chats TEXT,uri TEXT,path TEXT,url TEXT,thumb TEXT,refer INTEGER,time TEXT)");
			JSONObject json = null;

			try {
				// A body that is not JSON is logged and stored nowhere, though the notification
				// has already been shown.
				json = new JSONObject(message);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if ((json != null) && (json.has("type"))) {
				try {
					int type = json.getInt("type");
					final String body = json.getString("body");
					
					// Type 0 is text kept in chats. Type 1 is "thumb,url": "a.jpg,b.jpg" stores
					// thumb a.jpg and url b.jpg, and any other number of parts stores nothing.
					// Other types are not stored.
					if (type == 0) {
						ContentValues values = new ContentValues();
						values.put("chats", body);
						values.put("uri", "null");
						values.put("path", "null");
						values.put("url", "null");
						values.put("thumb", "null");
						values.put("refer", 1);
						values.put("time", formatNow());
						
						db.insert(("table_" + chatKey), "id", values);
					} else if (type == 1) {
						String[] urls = body.split(",");
						if (urls.length == 2) {
							ContentValues values = new ContentValues();
							values.put("chats", "null");
							values.put("uri", "null");
							values.put("path", "null");
							values.put("url", urls[1]);
							values.put("thumb", urls[0]);
							values.put("refer", 1);
							values.put("time", formatNow());
							
							db.insert(("table_" + chatKey), "id", values);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			db.close();
		} else {
			dispatchMessage(senderId, message);
		}
	}

	/**
	 * Joins the arrays in argument order into a new array. With no arguments it returns null, and
	 * with one it returns that same array uncopied.
	 */
	private static byte[] concatBytes(byte[]... parts) {
		byte[] result = null;

		if (parts.length != 0) {
			if (parts.length == 1) {
				result = parts[0];
			} else {
				result = new byte[0];
				int i = parts.length;
				int j = 0;

				while (true) {
					if (j >= i)
						break;

					byte[] part = parts[j];
					byte[] joined = new byte[result.length
							+ part.length];
					System.arraycopy(result, 0, joined, 0,
							result.length);
					System.arraycopy(part, 0, joined,
							result.length, part.length);

					result = joined;
					
					j++;
				}
			}
		}

		return result;
	}

	/**
	 * Callers must first confirm that a listener for senderId exists, as showMessage does, because
	 * the reference is used without a null check.
	 */
	private synchronized void dispatchMessage(int senderId, String message) {
		purgeDeadReferences();

		WeakReference ref = findRefById(senderId);
		if (ref.get() != null)
			((MessageListener) ref.get()).onMessage(message);
	}

	/**
	 * Matches the same object or any live listener with the same chatId and returns the last
	 * match; as a result, addListener keeps only one listener per chatId.
	 */
	private WeakReference findRefByListener(MessageListener listener) {
		WeakReference found = null;
		Iterator iterator = this.listeners.iterator();

		while (true) {
			if (!iterator.hasNext()) {
				return found;
			}

			WeakReference ref = (WeakReference) iterator
					.next();

			if (ref.get() == null)
				continue;
			if ((ref.get() != listener)
					&& (((MessageListener) ref.get()).chatId != listener.chatId))
				continue;
			found = ref;
		}
	}

	/**
	 * A cancelled Timer cannot take new tasks, so a fresh one is built. Cancelling first drops any
	 * retry still pending, so at most one retry is ever waiting.
	 */
	private void scheduleReconnect() {
		this.reconnectTimer.cancel();
		this.reconnectTimer = new Timer();
		this.reconnectTimer.schedule(new ReconnectTask(this), 1000L);
	}

	/**
	 * Asks the HTTP API whether this user's session is still valid; OnlineCheckCallback acts on
	 * the answer asynchronously.
	 */
	private void checkOnline() {
		Log.e("cc", userId + "/" + "检查是否在线");

		RequestParams params = new RequestParams();
		
		params.put("phone", this.app.prefs.getPhone());
		params.put("token", token);
		params.put("uid", this.app.prefs.getUid());
		
		HttpUtil.request("https://api.sports.example/user/isonline", params,
				new OnlineCheckCallback(this));
	}

	/**
	 * Does nothing unless a socket is connected; active drops to false only after the close
	 * attempt.
	 */
	public final void disconnect() {
		if ((this.socket == null) || (!this.socket.isConnected())) {
			return;
		}

		try {
			this.out.close();
			this.input.close();
			this.socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		active = false;
	}

	/**
	 * Writes queued packets oldest first and stops at the first failure, leaving the later packets
	 * for the next flush.
	 */
	private void flushPending() {
		while (this.pendingPackets.size() > 0)
			try {
				this.out.write((byte[]) this.pendingPackets.get(0));
				this.pendingPackets.remove(0);
				out.flush();
			} catch (IOException e) {
				// a failed write leaves the packet queued for the next acknowledged alive
				e.printStackTrace();
				return;
			}
	}
	
	/**
	 * Local time in the yyyy/MM/dd HH:mm:ss form stored in each row's time column.
	 */
	private static String formatNow() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return sdf.format(date);
	}

	/**
	 * Builds a send packet of code, length, token, from, to, zero, a 2-byte body length, the UTF-8
	 * body and the end marker. It queues the packet and sends an alive, and the packet goes out
	 * only after the server acks that alive.
	 */
	public final synchronized void sendMessage(int fromId, int toId,
			String message) {
		try {
			byte[] command = intToBytes(sendCode);
			byte[] body = message.getBytes(this.utf8CharsetName);
			// The length field is 54 plus the body size, so a 10-byte body gives 64.
			byte[] length = intToBytes(54 + body.length);
			byte[] tokenBytes = token.getBytes(this.asciiCharsetName);
			byte[] from = intToBytes(fromId);
			byte[] to = intToBytes(toId);
			byte[] zero = intToBytes(zeroCode);
			byte[] bodyLength = new byte[2];
			byte[] end = intToBytes(endMarker);

			// The body length goes out as two big-endian bytes: a 300-byte body gives 0x01, 0x2C.
			bodyLength[0] = (byte) (0xFF & body.length >> 8);
			bodyLength[1] = (byte) (0xFF & body.length);

			byte[] packet = concatBytes(command, length,
					tokenBytes, from, to, zero,
					bodyLength, body, end);

			this.pendingPackets.add(packet);
			// queued packets are written once the server acknowledges the alive packet
			sendAlive();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ignored when a live listener with the same object or the same chatId is already registered.
	 */
	public final synchronized void addListener(
			MessageListener listener) {
		if (findRefByListener(listener) == null)
			this.listeners.add(new WeakReference(listener));
	}

	/**
	 * Connects to the probe port and asks for the server list with "SMAP". It then picks the chat
	 * host and port by user id and logs in. Any I/O failure schedules another attempt one second
	 * later, so the fetch keeps retrying until the probe succeeds.
	 */
	public final void fetchServerAddress() {
		try {
			// with youti.server ("host:port") set, the probe goes to host:(port+1)
			String server = HttpUtil.serverAddress();
			if (server != null)
				this.probeSocket = new Socket(server.substring(0, server.lastIndexOf(':')),
						Integer.parseInt(server.substring(server.lastIndexOf(':') + 1)) + 1);
			else
				this.probeSocket = new Socket("203.0.113.10", 9901);
			DataOutputStream probeOut = new DataOutputStream(this.probeSocket.getOutputStream());
			DataInputStream probeIn = new DataInputStream(this.probeSocket.getInputStream());
			probeOut.write("SMAP".getBytes(this.asciiCharsetName));
			probeOut.flush();

			byte[] reply;
			// Spins until the reply starts arriving, then treats only the bytes available at that
			// moment as the whole list.
			do {
				reply = new byte[probeIn.available()];
			} while (reply.length == 0);

			probeIn.read(reply);

			String servers = new String(reply, this.asciiCharsetName);

			// "bound-host-port" entries: the first whose bound is not below userId % 255
			for (String entry : servers.split(",")) {
				String[] fields = entry.split("-");

				// User 600 gives 600 % 255 = 90. In "80-a-9000,100-b-9001" the first entry is
				// skipped, and host b with port 9001 is chosen. If no bound reaches 90, nothing
				// logs in.
				if (userId % 255 <= Integer.parseInt(fields[0])) {
					this.host = fields[1];
					this.port = fields[2];
					login();
					break;
				}
			}

			probeOut.close();
			probeIn.close();
			this.probeSocket.close();
		} catch (UnknownHostException e) {
			scheduleReconnect();
			e.printStackTrace();
		} catch (IOException e) {
			scheduleReconnect();
			e.printStackTrace();
		}
	}

	/**
	 * Removes cleared references in place; stepping i back after a removal keeps the element that
	 * shifted into slot i from being skipped.
	 */
	private synchronized void purgeDeadReferences() {
		int i = 0;

		while (true) {
			if (i >= this.listeners.size())
				return;
			if (((WeakReference) this.listeners.get(i)).get() == null) {
				this.listeners.remove(i);
				i--;
			}

			i++;
		}
	}

	/**
	 * Removes the entry found by findRefByListener, which may be another listener sharing the
	 * chatId rather than this object.
	 */
	public final synchronized void removeListener(
			MessageListener listener) {
		purgeDeadReferences();

		WeakReference ref = findRefByListener(listener);
		if (ref != null)
			this.listeners.remove(ref);
	}

	/**
	 * Replaces any current chat socket with a fresh one and sends the 16-byte login packet. The
	 * server's login ack makes receivePackets send an alive, and that alive's ack sets online.
	 * Resetting online first puts the heartbeat back on its 3-second retry.
	 */
	public final void login() {
		// before the address is fetched, the connect thread logs in once it has it
		if (this.app.prefs.isLogin() && this.port.length() > 0) {
			try {
				this.online = false;

				if ((this.socket != null) && (this.socket.isConnected())) {
					this.out.close();
					this.input.close();
					this.socket.close();
				}

				this.socket = new Socket(this.host, Integer.parseInt(this.port));
				this.out = new DataOutputStream(this.socket.getOutputStream());
				this.input = new DataInputStream(this.socket.getInputStream());

				byte[] packet = concatBytes(intToBytes(loginCode),
						intToBytes(userId), intToBytes(zeroCode),
						intToBytes(endMarker));
				
				Log.e("cc", userId + "/" + "Login");
				out.write(packet);
				out.flush();
			} catch (UnknownHostException e) {
				e.printStackTrace();
				Log.e("cc", userId + "/" + "Login error1");
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("cc", userId + "/" + "Login error2");
			}
		}
	}

	/**
	 * Requires a stored login and a connected socket, and otherwise does nothing. It writes the
	 * code, user id, ASCII token and end marker. Any failure, including a broken socket, starts an
	 * HTTP online check rather than a reconnect.
	 */
	public final synchronized void sendAlive() {
		if ((this.app.prefs.isLogin()) && (this.socket != null)
				&& (this.socket.isConnected())) {
			try {
				byte[] packet = concatBytes(intToBytes(aliveCode),
						intToBytes(userId), token.getBytes(this.asciiCharsetName), intToBytes(endMarker));

				this.out.write(packet);
				this.out.flush();
				
				Log.e("cc", userId + "/" + "Alive"); 

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.e("cc", userId + "/" + "Alive error1");
				checkOnline();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("cc", userId + "/" + "Alive error2");
				checkOnline();
			}
		}
	}

	/**
	 * Reads every complete packet available now and returns when fewer than 4 bytes remain. An
	 * exception ends the pass, and the heartbeat calls this again 1.5 seconds later.
	 */
	public final synchronized void receivePackets() {
		if ((this.socket == null) || (!this.socket.isConnected()) || this.socket.isClosed()) {
			return;
		}

		try {
			int code;

			while (true) {
				if (this.input.available() >= 4) {
					code = this.input.readInt();

					switch (code) {
					case aliveAckCode:
						// Ack bodies are skipped int by int up to the end marker.
						while (this.input.readInt() != endMarker) {
						}

						this.online = true;
						Log.e("cc", userId + "/" + "Alive back");
						flushPending();
						continue;

					case loginAckCode:
						while (this.input.readInt() != endMarker) {
						}

						Log.e("cc", userId + "/" + "Login back"); 
						sendAlive();
						continue;

					case serverReceiveCode:
						// Spins until the 12-byte body is there, then logs the sender and receiver
						// and discards the third int.
						while (this.input.available() < 12) {
						}
						
						int senderId = this.input.readInt();
						int receiverId = this.input.readInt();
						this.input.readInt();
						
						Log.e("cc", senderId + "/" + receiverId + "ServerReceive");
						continue;

					default:
						// An unknown code is dropped, and the next 4 bytes are read as a new code.
						continue;

					case pushCode:
						// the pushed chat message is read below
					}
				} else {
					return;
				}

				// wait releases this object's monitor, so sendMessage or sendAlive can run while a
				// push is only partly received.
				while (this.input.available() < 4)
					wait(100L);

				// The push layout after the code is: length, 8 bytes echoed in the ack, timestamp,
				// sender id, 2-byte body length, body, and a closing int.
				int packetLen = this.input.readInt();

				byte[]	unknownField = new byte[8];
				
				this.input.readFully(unknownField);

				long stamp = this.input.readInt();
				stamp &= 0xFFFFFFFF;

				int fromId = this.input.readInt();

				int bodyLength = this.input.readUnsignedShort();
				byte[] body = new byte[bodyLength];

				this.input.readFully(body);

				this.input.readInt();

				try {
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd hh:mm:ss");
					String date = format.format(Long.valueOf(stamp));
					// The UTF-8 body is URL-decoded, so both "%20" and "+" arrive as a space.
					String text = URLDecoder.decode(new String(body,
							this.utf8CharsetName));

					Log.e("cc", date + " / " + fromId + " / " + text); 

					try {
						byte[] command = intToBytes(pushAckCode);
						byte[] user = intToBytes(userId);
						byte[] tokenBytes = token
								.getBytes(this.asciiCharsetName);
						byte[] end = intToBytes(endMarker);
						// The ack carries the push's 8-byte field between the token and the end
						// marker, and it is sent before the message is shown or stored.
						byte[] packet = concatBytes(command, user, tokenBytes, unknownField, end);
						
						this.out.write(packet);
						this.out.flush();
						++this.ackCount;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					// Runs whether or not the ack was written.
					showMessage(fromId, text);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
