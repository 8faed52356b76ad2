/*
 * Initializes DKPlatform, TCAgent and Uad once, when the application process starts and before any
 * activity runs. TCAgent logging is turned on before its init, and uncaught-exception reporting is
 * turned on after it.
 */
package com.aldedor.baidu;

import android.app.Application;

import com.duoku.platform.single.DKPlatform;
import com.gla.km.tti.ntu.Uad;
import com.tendcloud.tenddata.TCAgent;

public class MyGameApp extends Application 
{
	  @Override  
	    public void onCreate() {  
	    	 super.onCreate();
			 DKPlatform.getInstance().invokeBDInitApplication(this);
			 TCAgent.LOG_ON = true;
			 TCAgent.init(getApplicationContext(), "YOUR_TALKINGDATA_APP_ID", "百度15201");
			 TCAgent.setReportUncaughtExceptions(true);
			 Uad.start(getApplicationContext(),"YOUR_UAD_APP_ID");
	    }
}
