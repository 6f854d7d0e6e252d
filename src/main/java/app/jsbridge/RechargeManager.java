/*
 * Turns server order and charging JSON into payment actions. handleOrder first records download,
 * chapter and catalog data in the AutoOrderManager session. Then, by FeeType, it either marks the
 * file pending and posts message 601, or passes SMS data to doCharge with status 1. handleCharging
 * routes a ChargingType to doCharge with status 2, or for "UnionPay" to a TclFeeTask built by
 * parseChannel. Failures end in message 602 or a log line.
 */
package app.jsbridge;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import app.datastore.PayManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import app.autoorder.AutoOrderManager;
import app.autoorder.TclFeeTask;
import app.autoorder.WxPayTask;
import app.autoorder.SmsBatchTask;
import app.autoorder.AlipayOrderTask;
import app.autoorder.SmsTask;
import app.autoorder.SmsLoopTask;
import app.autoorder.PayOrderHandler;
import app.autoorder.OrderParams;
import app.download2.CartoonHeadManager;

public class RechargeManager {

	/**
	 * Picks a handler by case-insensitive type name. An unknown type leaves order null and falls
	 * through to message 602 with status and 0. Only data that checkOrderResponse accepts starts a
	 * payment, and "sms4" skips the VIP refresh tip. For Google Play, a failure reports -1 when
	 * billing is not ready, so a caller can tell that case apart from rejected order data.
	 */
	private void doCharge(String type, JSONObject orderdata, int status) {
		PayOrderHandler order = null;
		if (type.equalsIgnoreCase("sms2")) {
			order = new SmsBatchTask();
		} else if (type.equalsIgnoreCase("sms3")) {
			order = new SmsLoopTask();
		} else if (type.equalsIgnoreCase("sms4")) {
			order = new SmsTask();
		} else if (type.equalsIgnoreCase("alipay")) {
			order = new AlipayOrderTask();
		} else if (type.equalsIgnoreCase("unicom_wo")) {
			order = new OrderParams();
		} else if (type.equalsIgnoreCase("weixinpay")) {
			order = new WxPayTask();
		} else if (type.equalsIgnoreCase("googleplaypay")) {
			order = PayManager.getInstance();
		}
		if (order != null && order.checkOrderResponse(orderdata)) {
			order.status = status;
			if (!type.equalsIgnoreCase("sms4")) {
				order.refreshVipAfterRecharge(APP
						.getString(R.string.dealing_tip));
			}
			order.onPayStart();
		} else {
			if (order instanceof PayManager) {
				if (!((PayManager) order).isBillingReady()) {
					APP.sendMessage(602, status, -1);
				} else {
					APP.sendMessage(602, status, 0);
				}
			} else {
				APP.sendMessage(602, status, 0);
			}
		}
	}

	/**
	 * Returns the uncanonicalised base + fileName, but only after checking that its canonical form
	 * lies inside the books directory. For example, "../x.epub" resolves outside and throws
	 * IOException, which handleOrder's catch turns into a log line.
	 */
	private static String resolveBookPath(String fileName) throws IOException {
		String base = PATH.booksDir();
		String path = base + fileName;
		String basePath = new File(base).getCanonicalPath();
		// Appending the separator stops a sibling such as "booksX/..." from passing a plain prefix
		// check against "books".
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!new File(path).getCanonicalPath().startsWith(prefix)) {
			throw new IOException("invalid file name: " + fileName);
		}
		return path;
	}

	/**
	 * A missing ChargingChannel makes jchannel null; the resulting exception is caught and null is
	 * returned. A task is returned only if it accepts ChannelData.
	 */
	private TclFeeTask parseChannel(JSONObject result) {
		try {
			JSONObject jchannel = result
					.optJSONObject("ChargingChannel");
			String channelType = jchannel.optString("Channel", "");
			JSONObject data = jchannel.optJSONObject("ChannelData");
			TclFeeTask task = new TclFeeTask(channelType);
			if (task.checkOrderResponse(data)) {
				return task;
			}
		} catch (Exception err) {
		}
		return null;
	}

	public void handleOrder(JSONObject jsonObj) {
		try {
			JSONObject downloadInfo = jsonObj.getJSONObject("DownloadInfo");
			String fileURL = URL.appendAllParams(downloadInfo
					.getString("DownloadUrl"));

			String lowQualityFileURL = downloadInfo
					.getString("Ebk3DownloadUrl");
			String fileName = downloadInfo.getString("FileName");
			// Resolved before any session update, so a rejected file name aborts the whole order
			// with no side effects.
			String savePath = resolveBookPath(fileName);

			int fileId = downloadInfo.getInt("FileId");
			int feeUnit = downloadInfo.getInt("FeeUnit");

			AutoOrderManager.getInstance().forwardToSession(fileURL);
			// A chapter is registered only when ChapterId is present. The Ebk3 URL is preferred;
			// without it, only .epub targets are registered.
			if (downloadInfo.has("ChapterId")) {
				if (lowQualityFileURL.length() > 0) {
					AutoOrderManager.getInstance().updateSessionChapter(fileId,
							savePath, URL.appendAllParams(lowQualityFileURL));
				} else {
					if (savePath != null && savePath.endsWith(".epub")) {
						AutoOrderManager.getInstance().updateSessionChapter(
								fileId, savePath, URL.appendAllParams(fileURL));
					}
				}
			}

			// Catalog values default to "" and 0 when bookCatalog or its data is absent. An
			// orderType of 2 selects the cartoon branch below.
			int orderType = 0;
			JSONObject orderInfo = jsonObj.optJSONObject("bookCatalog");
			String bookName = "";
			int bookId = 0;
			int version = 0;
			if (orderInfo != null) {
				JSONObject odata = orderInfo.optJSONObject("data");
				orderType = orderInfo.optInt("type");
				if (odata != null) {
					bookName = odata.optString("genreName");
					bookId = odata.optInt("genreId");
					version = odata.optInt("orderId");
				}
			}
			HashMap<String, Object> objs = new HashMap<String, Object>();
			objs.put("resourceName", bookName);
			objs.put("resourceId", bookId);
			objs.put("resourceType", orderType);
			objs.put("resourceVersion", version);
			AutoOrderManager.getInstance().updateSessionProgress(objs);

			JSONObject charging = jsonObj.getJSONObject("Charging");
			// FeeType arrives as a string. A non-numeric value throws and ends in the generic log
			// line.
			int feeType = Integer.parseInt(charging.getString("FeeType"));
			// For -1 and 2, the file is only marked pending, and 601 is posted with third argument
			// 1 when FeeUnit is 10, else 0.
			if (feeType == -1 || feeType == 2) {
				if (charging.has("IsWarn")) {
					boolean isWarn = charging.getBoolean("IsWarn");
					AutoOrderManager.getInstance().setPending(fileId, isWarn);
				}
				if(orderType == 2) {
					//处理漫画自动订阅
					int chapterId = downloadInfo.getInt("ChapterId");
					String orderKey = CartoonHeadManager.getInstance().bindHead(fileURL, String.valueOf(fileId), chapterId, true);
					if(feeType == 2 && !TextUtils.isEmpty(orderKey)) {
						CartoonHeadManager.getInstance().recordHead(orderKey);
					}
					APP.sendMessage(601, 1);
					return;
				}
				if (feeUnit == 10) {
					APP.sendMessage(601, 1, 1);
				} else {
					APP.sendMessage(601, 1, 0);
				}
			} else if (feeType == 1) {
				// SmsInfo is the payment data here, unlike handleCharging, which passes Charging.
				String chargingType = jsonObj.getString("ChargingType");
				JSONObject orderdata = jsonObj.getJSONObject("SmsInfo");
				doCharge(chargingType, orderdata, 1);
			} else {
				LOG.E("json", "do_order:FeeType" + feeType);
			}
		} catch (Exception e) {
			LOG.E("json", "do_order");
		}
	}

	/**
	 * Types outside the listed set and "UnionPay" are ignored silently. A missing ChargingType
	 * throws from getString and is logged.
	 */
	public void handleCharging(JSONObject jsonObj) {
		try {
			String type = jsonObj.getString("ChargingType");
			if (type == null)
				return;
			if (type.equalsIgnoreCase("sms2")
					|| type.equalsIgnoreCase("sms3")
					|| type.equalsIgnoreCase("sms4")
					|| type.equalsIgnoreCase("alipay")
					|| type.equalsIgnoreCase("googleplaypay")
					|| type.equalsIgnoreCase("unicom_wo")
					|| type.equalsIgnoreCase("weixinpay")) {
				JSONObject charging = jsonObj.getJSONObject("Charging");
				doCharge(type, charging, 2);
			} else if (type.equalsIgnoreCase("UnionPay")) {
				TclFeeTask order = parseChannel(jsonObj);
				if (order != null) {
					order.refreshVipAfterRecharge(APP
							.getString(R.string.dealing_tip));
					order.onPayStart();
				} else {
					// Status 2 marks this failure as coming from the charging path, matching
					// doCharge's status there.
					APP.sendMessage(602, 2, 0);
				}
			}
		} catch (Exception e) {
			LOG.E("json", "recharge error");
		}
	}

}
