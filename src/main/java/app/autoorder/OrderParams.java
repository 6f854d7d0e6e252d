/*
 * Holds the payment order fields that checkOrderResponse reads from a JSON order reply, reporting
 * through its return value whether every field was present.
 */
package app.autoorder;

import org.json.JSONObject;

public class OrderParams extends PayOrderHandler {
   public String callbackUrl;
   public String appId;
   public String cpCode;
   public String cpId;
   public String vacCode;
   public String customCode;
   public String company;
   public String game;
   public String phone;
   public String buyStr;
   public int money;
   /**
    * Filled from the "orderId" key.
    */
   public String orderId2;
   public String loginName;
   public boolean vacPay;
   public boolean otherPays;

   @Override
   public boolean checkOrderResponse(JSONObject json) {
      try {
         this.orderId2 = json.getString("orderId");
         this.cpId = json.getString("cpId");
         this.cpCode = json.getString("cpCode");
         this.appId = json.getString("appId");
         this.vacCode = json.getString("vacCode");
         this.customCode = json.getString("customCode");
         this.callbackUrl = json.getString("callbackUrl");
         this.company = json.getString("company");
         this.game = json.getString("game");
         this.phone = json.getString("phone");
         this.money = json.getInt("money");
         this.buyStr = json.getString("buyStr");
         this.vacPay = json.getBoolean("vacPay");
         this.otherPays = json.getBoolean("otherPays");
         this.loginName = json.getString("loginName");
         return true;
      } catch (Exception e) {
         return false;
      }
   }

   @Override
   public void onPayStart() {
   }
}
