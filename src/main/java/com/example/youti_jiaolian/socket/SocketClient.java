package com.example.youti_jiaolian.socket;

import static com.example.youti_jiaolian.socket.PacketBytes.intToBytes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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
	public static Boolean active = false;
	static int userId = 0;
	static String token = "";
	private static SocketClient instance = null;
	private Timer reconnectTimer;
	private Timer heartbeatTimer;
	private Socket socket;
	private Socket probeSocket;
	private DataOutputStream out;
	private DataInputStream input;
	private Notification notification;
	private NotificationManager notificationManager;
	private List callbacks;
	private String asciiCharsetName = "ascii";
	private String utf8CharsetName = "UTF8";
	private String host = "";
	private String port = "";
	static YoutiApplication app;
	private final int zeroCode = 0;
	private final int loginCode = 100667392;
	private final int loginAckCode = 100667393;
	private final int aliveCode = 100667394;
	private final int aliveAckCode = 100667395;
	private final int sendCode = 100667396;
	private final int serverReceiveCode = 100667398;
	private final int pushCode = 100667399;
	private final int pushAckCode = 100667400;
	public final int endMarker = -2004318072;
	public Boolean online = false;
	public int ackCount;
	private ArrayList pendingPackets = new ArrayList();

	private SocketClient() {
		this.callbacks = new ArrayList();
		this.notification = new Notification();
		this.notificationManager = ((NotificationManager) YoutiApplication
				.getAppContext().getSystemService("notification"));

		this.reconnectTimer = new Timer();
		this.heartbeatTimer = new Timer();
		this.heartbeatTimer.cancel();
		this.heartbeatTimer = new Timer();
		this.heartbeatTimer.schedule(new HeartbeatTask(this), 1000L, 1000L);

		new Thread(new ConnectRunnable(this)).start();
	}

	public static synchronized SocketClient getInstance(
			YoutiApplication paramYotiApplication,
			String paramString1, String paramString2) {
		// set before the connect thread starts: its login reads the prefs through it
		app = paramYotiApplication;
		if (!token.equals(paramString2)) {
			userId = Integer.parseInt(paramString1);
			token = paramString2;

			if (instance == null)
				instance = new SocketClient();
			else
				instance.login();
		}

		active = true;
		
		return instance;
	}

	private WeakReference findRefById(int paramInt) {
		WeakReference localWeakReference = null;
		Iterator localIterator = this.callbacks.iterator();

		while (true) {
			if (!localIterator.hasNext()) {
				return localWeakReference;
			}
			WeakReference localWeakReference2 = (WeakReference) localIterator
					.next();
			if ((localWeakReference2.get() == null)
					|| (((MessageListener) localWeakReference2
							.get()).chatId != paramInt))
				continue;
			localWeakReference = localWeakReference2;
		}
	}

	private synchronized void showMessage(int paramInt, String paramString) {
		purgeDeadReferences();

		if (findRefById(paramInt) == null) {
			Intent intent = new Intent(YoutiApplication.getAppContext(), CoachChatList.class);
			intent.setAction("" + System.currentTimeMillis());
			intent.setFlags(268435456);
			intent.putExtra("cid", (long) paramInt);

			PendingIntent pendingIntent = PendingIntent.getActivity(
					YoutiApplication.getAppContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
			// setLatestEventInfo is gone from the SDK: the builder sets the same icon, sound and
			// vibration (defaults 3), blue light, auto-cancel, title and intent
			Notification.Builder builder = new Notification.Builder(YoutiApplication.getAppContext());
			if (Build.VERSION.SDK_INT >= 26) {
				NotificationChannel channel = new NotificationChannel("youti_message", "你有新的消息",
						NotificationManager.IMPORTANCE_DEFAULT);
				channel.enableLights(true);
				channel.setLightColor(-16776961);
				channel.enableVibration(true);
				this.notificationManager.createNotificationChannel(channel);
				builder.setChannelId("youti_message");
			}
			this.notification = builder.setSmallIcon(R.drawable.youti_logo).setDefaults(3)
					.setLights(-16776961, 5000, 0).setAutoCancel(true)
					.setContentTitle("你有新的消息").setContentIntent(pendingIntent).build();
			this.notificationManager.notify(1002, this.notification);

			SQLiteDatabase dbase = YoutiApplication.getAppContext()
					.openOrCreateDatabase("Yoti_jiaolian_DB.db", 0, null);

			String dbn = (userId + "_" + paramInt);

			dbase.execSQL("CREATE TABLE IF NOT EXISTS table_"
					+ dbn
					+ " (id INTEGER PRIMARY KEY AUTOINCREMENT,chats TEXT,uri TEXT,path TEXT,url TEXT,thumb TEXT,refer INTEGER,time TEXT)");
			JSONObject localJSONObject1 = null;

			try {
				localJSONObject1 = new JSONObject(paramString);
			} catch (JSONException localJSONException1) {
				localJSONException1.printStackTrace();
			}

			if ((localJSONObject1 != null) && (localJSONObject1.has("type"))) {
				try {
					int dbtype = localJSONObject1.getInt("type");
					final String body = localJSONObject1.getString("body");
					
					if (dbtype == 0) {
						ContentValues values = new ContentValues();
						values.put("chats", body);
						values.put("uri", "null");
						values.put("path", "null");
						values.put("url", "null");
						values.put("thumb", "null");
						values.put("refer", 1);
						values.put("time", formatNow());
						
						dbase.insert(("table_" + dbn), "id", values);
					} else if (dbtype == 1) {
						String[] split = body.split(",");
						if (split.length == 2) {
							ContentValues values = new ContentValues();
							values.put("chats", "null");
							values.put("uri", "null");
							values.put("path", "null");
							values.put("url", split[1]);
							values.put("thumb", split[0]);
							values.put("refer", 1);
							values.put("time", formatNow());
							
							dbase.insert(("table_" + dbn), "id", values);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			dbase.close();
		} else {
			dispatchMessage(paramInt, paramString);
		}
	}

	private static byte[] concatBytes(byte[]... paramArrayOfByte) {
		byte[] arrayOfByte1 = null;

		if (paramArrayOfByte.length != 0) {
			if (paramArrayOfByte.length == 1) {
				arrayOfByte1 = paramArrayOfByte[0];
			} else {
				arrayOfByte1 = new byte[0];
				int i = paramArrayOfByte.length;
				int j = 0;

				while (true) {
					if (j >= i)
						break;

					byte[] arrayOfByte2 = paramArrayOfByte[j];
					byte[] arrayOfByte3 = new byte[arrayOfByte1.length
							+ arrayOfByte2.length];
					System.arraycopy(arrayOfByte1, 0, arrayOfByte3, 0,
							arrayOfByte1.length);
					System.arraycopy(arrayOfByte2, 0, arrayOfByte3,
							arrayOfByte1.length, arrayOfByte2.length);

					arrayOfByte1 = arrayOfByte3;
					
					j++;
				}
			}
		}

		return arrayOfByte1;
	}

	private synchronized void dispatchMessage(int paramInt, String paramString) {
		purgeDeadReferences();

		WeakReference localWeakReference = findRefById(paramInt);
		if (localWeakReference.get() != null)
			((MessageListener) localWeakReference.get()).onMessage(paramString);
	}

	private WeakReference findRefByListener(MessageListener paramMessageListener) {
		WeakReference localWeakReference = null;
		Iterator localIterator = this.callbacks.iterator();

		while (true) {
			if (!localIterator.hasNext()) {
				return localWeakReference;
			}

			WeakReference localWeakReference2 = (WeakReference) localIterator
					.next();

			if (localWeakReference2.get() == null)
				continue;
			if ((localWeakReference2.get() != paramMessageListener)
					&& (((MessageListener) localWeakReference2.get()).chatId != paramMessageListener.chatId))
				continue;
			localWeakReference = localWeakReference2;
		}
	}

	private void scheduleReconnect() {
		this.reconnectTimer.cancel();
		this.reconnectTimer = new Timer();
		this.reconnectTimer.schedule(new ReconnectTask(this), 1000L);
	}

	private void checkOnline() {
		Log.e("cc", userId + "/" + "检查是否在线");

		RequestParams params = new RequestParams();
		
		params.put("phone", this.app.prefs.getPhone());
		params.put("token", token);
		params.put("uid", this.app.prefs.getUid());
		
		HttpUtil.request("https://api.sports.example/user/isonline", params,
				new OnlineCheckCallback(this));
	}

	public final void disconnect() {
		if ((this.socket == null) || (!this.socket.isConnected())) {
			return;
		}

		try {
			this.out.close();
			this.input.close();
			this.socket.close();
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		}

		active = false;
	}

	private void flushPending() {
		while (this.pendingPackets.size() > 0)
			try {
				this.out.write((byte[]) this.pendingPackets.get(0));
				this.pendingPackets.remove(0);
				out.flush();
			} catch (IOException localIOException) {
				// a failed write leaves the packet queued for the next acknowledged alive
				localIOException.printStackTrace();
				return;
			}
	}
	
	private static String formatNow() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return sdf.format(date);
	}

	public final synchronized void sendMessage(int paramInt1, int paramInt2,
			String paramString) {
		try {
			byte[] arrayOfByte1 = intToBytes(100667396);
			byte[] arrayOfByte2 = paramString.getBytes(this.utf8CharsetName);
			byte[] arrayOfByte3 = intToBytes(54 + arrayOfByte2.length);
			byte[] arrayOfByte4 = token.getBytes(this.asciiCharsetName);
			byte[] arrayOfByte5 = intToBytes(paramInt1);
			byte[] arrayOfByte6 = intToBytes(paramInt2);
			byte[] arrayOfByte7 = intToBytes(0);
			byte[] arrayOfByte8 = new byte[2];
			byte[] arrayOfByte11 = intToBytes(-2004318072);

			arrayOfByte8[0] = (byte) (0xFF & arrayOfByte2.length >> 8);
			arrayOfByte8[1] = (byte) (0xFF & arrayOfByte2.length);

			byte[] packet = concatBytes(arrayOfByte1, arrayOfByte3,
					arrayOfByte4, arrayOfByte5, arrayOfByte6, arrayOfByte7,
					arrayOfByte8, arrayOfByte2, arrayOfByte11);

			this.pendingPackets.add(packet);
			// queued packets are written once the server acknowledges the alive packet
			sendAlive();
		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			localUnsupportedEncodingException.printStackTrace();
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		}
	}

	public final synchronized void addListener(
			MessageListener paramMessageListener) {
		if (findRefByListener(paramMessageListener) == null)
			this.callbacks.add(new WeakReference(paramMessageListener));
	}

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

			byte[] arrayOfByte;
			do {
				arrayOfByte = new byte[probeIn.available()];
			} while (arrayOfByte.length == 0);

			probeIn.read(arrayOfByte);

			String str = new String(arrayOfByte, this.asciiCharsetName);

			// "bound-host-port" entries: the first whose bound is not below userId % 255
			for (String entry : str.split(",")) {
				String[] arrayOfString = entry.split("-");

				if (userId % 255 <= Integer.parseInt(arrayOfString[0])) {
					this.host = arrayOfString[1];
					this.port = arrayOfString[2];
					login();
					break;
				}
			}

			probeOut.close();
			probeIn.close();
			this.probeSocket.close();
		} catch (UnknownHostException localUnknownHostException) {
			scheduleReconnect();
			localUnknownHostException.printStackTrace();
		} catch (IOException localIOException) {
			scheduleReconnect();
			localIOException.printStackTrace();
		}
	}

	private synchronized void purgeDeadReferences() {
		int i = 0;

		while (true) {
			if (i >= this.callbacks.size())
				return;
			if (((WeakReference) this.callbacks.get(i)).get() == null) {
				this.callbacks.remove(i);
				i--;
			}

			i++;
		}
	}

	public final synchronized void removeListener(
			MessageListener paramMessageListener) {
		purgeDeadReferences();

		WeakReference localWeakReference = findRefByListener(paramMessageListener);
		if (localWeakReference != null)
			this.callbacks.remove(localWeakReference);
	}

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

				byte[] packet = concatBytes(intToBytes(100667392),
						intToBytes(userId), intToBytes(zeroCode),
						intToBytes(endMarker));
				
				Log.e("cc", userId + "/" + "Login");
				out.write(packet);
				out.flush();
			} catch (UnknownHostException localUnknownHostException) {
				localUnknownHostException.printStackTrace();
				Log.e("cc", userId + "/" + "Login error1");
			} catch (IOException localIOException) {
				localIOException.printStackTrace();
				Log.e("cc", userId + "/" + "Login error2");
			}
		}
	}

	public final synchronized void sendAlive() {
		if ((this.app.prefs.isLogin()) && (this.socket != null)
				&& (this.socket.isConnected())) {
			try {
				byte[] packet = concatBytes(intToBytes(100667394),
						intToBytes(userId), token.getBytes(this.asciiCharsetName), intToBytes(-2004318072));

				this.out.write(packet);
				this.out.flush();
				
				Log.e("cc", userId + "/" + "Alive"); 

			} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
				localUnsupportedEncodingException.printStackTrace();
				Log.e("cc", userId + "/" + "Alive error1");
				checkOnline();
			} catch (Exception localException) {
				localException.printStackTrace();
				Log.e("cc", userId + "/" + "Alive error2");
				checkOnline();
			}
		}
	}

	public final synchronized void receivePackets() {
		if ((this.socket == null) || (!this.socket.isConnected()) || this.socket.isClosed()) {
			return;
		}

		try {
			int i;

			while (true) {
				if (this.input.available() >= 4) {
					i = this.input.readInt();

					switch (i) {
					case aliveAckCode:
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
						while (this.input.available() < 12) {
						}
						
						int sender_id = this.input.readInt();
						int receiver_id = this.input.readInt();
						this.input.readInt();
						
						Log.e("cc", sender_id + "/" + receiver_id + "ServerReceive");
						continue;

					default:
						continue;

					case pushCode:
						// the pushed chat message is read below
					}
				} else {
					return;
				}

				while (this.input.available() < 4)
					wait(100L);

				int packetlen = this.input.readInt();

				byte[]	unknownField = new byte[8];
				
				this.input.readFully(unknownField);

				long stamp = this.input.readInt();
				stamp &= 0xFFFFFFFF;

				int send_id = this.input.readInt();

				int strlen = this.input.readUnsignedShort();
				byte[] arrayOfByte = new byte[strlen];

				this.input.readFully(arrayOfByte);

				this.input.readInt();

				try {
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd hh:mm:ss");
					String date = format.format(Long.valueOf(stamp));
					String str1 = URLDecoder.decode(new String(arrayOfByte,
							this.utf8CharsetName));

					Log.e("cc", date + " / " + send_id + " / " + str1); 

					try {
						byte[] arrayOfByte5 = intToBytes(100667400);
						byte[] arrayOfByte6 = intToBytes(userId);
						byte[] arrayOfByte7 = token
								.getBytes(this.asciiCharsetName);
						byte[] arrayOfByte8 = intToBytes(-2004318072);
						byte[] packet = concatBytes(arrayOfByte5, arrayOfByte6, arrayOfByte7, unknownField, arrayOfByte8);
						
						this.out.write(packet);
						this.out.flush();
						++this.ackCount;
					} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
						localUnsupportedEncodingException.printStackTrace();
					} catch (IOException localIOException) {
						localIOException.printStackTrace();
					}

					showMessage(send_id, str1);
				} catch (UnsupportedEncodingException localUnsupportedEncodingException1) {
					localUnsupportedEncodingException1.printStackTrace();
				}
			}
		} catch (UnsupportedEncodingException localUnsupportedEncodingException2) {
			localUnsupportedEncodingException2.printStackTrace();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
