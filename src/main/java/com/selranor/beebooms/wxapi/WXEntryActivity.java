/*
 * Receives WeChat's result intent and passes it to the OpenSDK, which reports the outcome through
 * onResp. The result code is then mapped to a share success or failure message for the Laya
 * platform callback.
 */
package com.selranor.beebooms.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import layaair.game.PlatformInterface.LayaPlatformCallback;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	@Override  
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		// The false argument turns off the SDK's signature check.
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);	 
        // finish() runs right after the intent is handled, so this activity never stays on screen.
        api.handleIntent(getIntent(), this);  finish();}  
	/**
	 * Requests coming from WeChat are ignored.
	 */
	public void onReq(BaseReq req) {}
	public void onResp(BaseResp resp) {
		   // Only ERR_OK sends onShareSuccess; denied, cancelled and every other code fall through
		   // to onShareFailed.
		   switch (resp.errCode) {
			    case BaseResp.ErrCode.ERR_AUTH_DENIED:
			    case BaseResp.ErrCode.ERR_USER_CANCEL:
				 LayaPlatformCallback.GetInstance().LP_SendMessageToPlatformCallback("onShareFailed");
			     break;
			    case BaseResp.ErrCode.ERR_OK:
				 LayaPlatformCallback.GetInstance().LP_SendMessageToPlatformCallback("onShareSuccess");
			     break;default:LayaPlatformCallback.GetInstance().LP_SendMessageToPlatformCallback("onShareFailed");}
	}
}
