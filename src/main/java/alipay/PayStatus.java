/*
 * Declares numeric states 0 to 8 and a handler receiving a web view, a state and an object.
 */
package alipay;

import com.torbedor.iReader.online.ui.CustomWebView;

public interface PayStatus {

	int STATE_0 = 0;
	int STATE_1 = 1;
	int STATE_2 = 2;
	int STATE_3 = 3;
	int STATE_4 = 4;
	int STATE_5 = 5;
	
	
	int STATE_6 = 6;
	int STATE_7 = 7;
	
	int STATE_8 = 8;
	
	
	void handleWebEvent(CustomWebView cwv, int state, Object obj);

}
