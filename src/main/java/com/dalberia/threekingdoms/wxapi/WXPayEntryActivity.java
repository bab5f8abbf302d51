/*
 * Receives WeChat Pay results and turns them into PaymentEvents on the hyper event bus. onCreate
 * and onNewIntent both pass the incoming intent to the WeChat API, which calls back onReq or
 * onResp. Only pay responses are acted on; after dispatching the event the activity finishes and
 * the payment module's payFinish is called.
 */
package com.dalberia.threekingdoms.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kh.hyper.core.Module;
import kh.hyper.event.EventManager;
import kh.hyper.utils.HL;

import ru.threeguns.engine.billing.PaypalPaymentManagerImpl;
import ru.threeguns.event.PaymentEvent;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(this.getIntent(), this);
	}
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    	
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
        	HL.w(">>>>>>>>>>>>>>>>>>--------:" +resp.errCode);
           // ERR_OK dispatches a PaymentEvent with code 0 and any other errCode one with code 2;
           // responses that are not pay responses are ignored and leave the activity open.
           if(resp.errCode == BaseResp.ErrCode.ERR_OK){
        	   EventManager.instance.dispatch(new PaymentEvent(0, null));
           }else{
        	   EventManager.instance.dispatch(new PaymentEvent(2, null));
           }
           finish();
           Module.of(PaypalPaymentManagerImpl.class).payFinish();
           
        }
    }
}
