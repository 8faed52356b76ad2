/*
 * Bridges DKPlatform's init, login, payment and account-switch flows to the Lua side through
 * Helper. Each public method hands DKPlatform an IDKSDKCallBack and returns, and DKPlatform later
 * calls it with a JSON string. The login-type callbacks act only when function_code is 7000: they
 * pass bd_uid to Lua as the open id and send "1" as the login-over flag. doPay maps a numeric
 * price to a props id and title, then opens the pay center with the shared RechargeCallback.
 */
package com.aldedor.baidu;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.gartetor.org.Helper;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONObject;

/**
 * Single-instance enum, so the listeners and act are shared by every caller; initLogin sets act and
 * each doPay replaces it, the activity that the payment callback and account switch use.
 */
public enum BaiduSdk{
	INSTANCE;
	private IDKSDKCallBack initlistener;  
	private IDKSDKCallBack loginlistener;
	/**
	 * Only a successful LoginSdk reply writes this. The init and switch-account callbacks pass
	 * bd_uid to Lua without updating it.
	 */
	protected static String uid = "";
	public Activity act= null;
	
	public void initLogin(Activity act) 
	{
		this.act = act;
		initlistener = new IDKSDKCallBack() {  //非阻塞, baidusdk回调函数
	           @Override  
	           public void onResponse(String paramString)   
	           {
	   					Log.i("sshd","initlogin haha"+ paramString);
	        	   		try
	        	   		{
	        	   			// Both keys are read before the code is checked. A reply without
	        	   			// bd_uid throws JSONException, which is caught and printed, so Lua is
	        	   			// never notified for that reply.
	        	   			JSONObject jsonObject = new JSONObject(paramString);  
	        	   			int mFunctionCode = jsonObject.getInt("function_code");   //通过function_code区分回调结果类型
	        	   			String bduid = jsonObject.getString("bd_uid");  
	        	   			if (mFunctionCode == 7000)  
	        	   			{  
	        	   				Helper.androidToluaSetOpenId(bduid);
	        	   				Helper.androidToluaSetSDKLoginOver("1");
	        	   			}
	        	   		} catch (Exception e) {
							e.printStackTrace();
						}
	           } 
	       };
	       DKPlatform.getInstance().invokeBDInit(act, initlistener);
        
	}

	/**
	 * Unlike initLogin, this uses act only for the call and leaves the field unchanged. On success
	 * it also stores bd_uid in the static uid before notifying Lua.
	 */
	public void LoginSdk(Activity act)
	{
		loginlistener = new IDKSDKCallBack()   
	    {  
	        @Override  
	        public void onResponse(String paramString)   
	        {
	 					Log.i("sshd","login "+ paramString);  
	 					try
	 					{
			 					Log.i("sshd","try");
	 							JSONObject jsonObject = new JSONObject(paramString);  
	 							int mFunctionCode = jsonObject.getInt("function_code"); 
	 							String bduid = jsonObject.getString("bd_uid");  
	 							if (mFunctionCode == 7000)  
	 							{    
	 								uid = bduid;
	 								Log.i("sshd"," login success "+mFunctionCode);
	 								Log.i("sshd","登录成功账号="+bduid);

	 								Helper.androidToluaSetOpenId(bduid);
	 								Helper.androidToluaSetSDKLoginOver("1");
     						}
	 					} catch (Exception e) {
							e.printStackTrace();
						}
	        }
	    }; 
	    DKPlatform.getInstance().invokeBDLogin(act,loginlistener);  
	}
	
	/**
	 * Reads function_status_code, a different key from the function_code that the login callbacks
	 * check.
	 */
	IDKSDKCallBack RechargeCallback = new IDKSDKCallBack() { //非阻塞, 支付回调函数  
		
        @Override  
        public void onResponse(String paramString)
        {
				Log.i("sshd","支付结果"+paramString);  
				try  
				{
						int mStatusCode = new JSONObject(paramString).getInt("function_status_code");  
						// 3010 sends "1" to Lua; 3011 and 3013 show a message. Any other code and
						// any parse error end silently.
						switch (mStatusCode)  
						{
								case 3010:
									Helper.androidToluasetSetPayResult("1");
								break;
								case 3011:
									Toast.makeText(act, "购买失败", Toast.LENGTH_LONG).show();  
								break;  
								case 3013:
									Toast.makeText(act, "购买出现异常", Toast.LENGTH_LONG).show();   
								break;
						}
				}catch (Exception e){}
        }
    };
    
    /**
     * price must be a decimal integer string, because Integer.parseInt throws
     * NumberFormatException before any payment starts. The same price string is passed unchanged
     * to GamePropsInfo. A type of 1 selects the "alipay" channel argument, and any other value
     * selects "tencentmm".
     */
    public void doPay(Activity act,String price,int type,String order)
    {
    	this.act = act;
    	Log.i("sshd","dopay");
		String mPropsId="";
		String mTitle=""; 
		
		// Example: price "30" gives props id 47137 and title 300000金币.
		switch (Integer.parseInt(price))
		{
			 case 1:
			 	mPropsId = "57808";
			 	mTitle = "20000";
			 	break;  
			 case 10: 
			 	
				mPropsId = "47136";
				mTitle = "100000金币";
			    break;
			 case 30:
				mPropsId = "47137";
				mTitle = "300000金币";   
			    break;  
			 case 50: 
				mPropsId = "47138";
				mTitle = "500000金币";
			    break;
			 case 100:
				mPropsId = "47139";
			 	mTitle = "1000000金币";
			 	break;  
			 case 328:
				 mPropsId = "47140";
				 mTitle = "3280000金币";
				break;
			 case 648:
				 mPropsId = "47141";
				 mTitle = "6480000金币";
				break;
		     default:
			    break;
		}
		Log.i("sshd",mPropsId);
	
		GamePropsInfo gamePropsInfo = new GamePropsInfo(mPropsId,price,mTitle,order);  
		 if(type==1)
		    	DKPlatform.getInstance().invokePayCenterActivity(act, gamePropsInfo, RechargeCallback,"alipay"); 
		    else
		    	DKPlatform.getInstance().invokePayCenterActivity(act, gamePropsInfo, RechargeCallback,"tencentmm"); 
    }
    
    /**
     * Builds a new listener on each call instead of keeping it in a field. On success it reports
     * bd_uid to Lua the same way initLogin's callback does, and it does not update uid.
     */
    public void doSdkSwitchAccount() 
    {
    	IDKSDKCallBack    switchAccountlistener= new IDKSDKCallBack()   
        {  
            @Override  
            public void onResponse(String paramString)   
            {
     					Log.i("sshd","switchaccount haha"+ paramString);  
     					try
     					{
	         					JSONObject jsonObject = new JSONObject(paramString);  
	         					int mFunctionCode = jsonObject.getInt("function_code"); 
	         					String bduid = jsonObject.getString("bd_uid");  
	         					if (mFunctionCode == 7000)  
	         					{   
	         						
	     							Helper.androidToluaSetOpenId(bduid);
	     							Helper.androidToluaSetSDKLoginOver("1");
     							}
     						}catch (Exception e) {
								e.printStackTrace();
							}
            }
        }; 
         
    	// act is the field set by initLogin and replaced by each doPay.
    	DKPlatform.getInstance().invokeBDChangeAccount(act, switchAccountlistener);  

    	
     }
    
}
