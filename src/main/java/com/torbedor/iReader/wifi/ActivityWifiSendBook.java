package com.torbedor.iReader.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.read.R;
import com.torbedor.read.databinding.WifiSendbookBinding;

import app.httpserver.AssetHandler;
import app.httpserver.HttpServer;
import app.httpserver.ServerConfig;
import app.httpserver.UploadHandler;

/**
 * Send books from a computer over Wi-Fi: while this screen is open a small web server on port 10123
 * serves the upload page (assets wifi/) and imports each uploaded file to the shelf (UploadHandler,
 * which reports each book with message 213). Without a Wi-Fi address the screen offers the Wi-Fi
 * settings instead.
 */
public class ActivityWifiSendBook extends ActivityBase {
	public static final int PORT = 10123;

	public WifiSendbookBinding binding;
	public HttpServer server;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = WifiSendbookBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.btnCancelOne.setText(R.string.btn_cancel);
		binding.btnCancelOne.setOnClickListener(v -> finish());
		binding.linWifiConnect.setOnClickListener(v -> onGotoSettingWifi());

		String ip = getWifiAddress(this);
		if (ip == null) {
			binding.httpip.setText(R.string.wifi_send_book_no_wifi);
			binding.linWifiConnect.setVisibility(View.VISIBLE);
			return;
		}
		binding.linWifiConnect.setVisibility(View.GONE);
		binding.httpip.setText(getString(R.string.wifi_send_book_address, "http://" + ip + ":" + PORT));

		ServerConfig config = new ServerConfig();
		config.setPort(PORT);
		server = new HttpServer(config);
		server.addHandler(new AssetHandler());
		server.addHandler(new UploadHandler());
		server.start();
	}

	/** The phone's address on the Wi-Fi network, or null when it is not on one. */
	public static String getWifiAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		int ip = wifi == null || !wifi.isWifiEnabled() || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
		if (ip == 0) {
			return null;
		}
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}

	@Override
	public void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		if (msg.what == 213) {
			binding.bookShelfUploadSuccess.setText(getString(R.string.wifi_send_book_done, String.valueOf(msg.obj)));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (server != null) {
			try {
				server.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
