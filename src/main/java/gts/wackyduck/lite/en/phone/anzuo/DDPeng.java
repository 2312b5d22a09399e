/*
 * Hosts a native game engine in an Android activity and connects it to platform services in both
 * directions. The native libraries load once at class initialization. onCreate then pushes a
 * stored device id and the locale's country to native code, may report a device-model match or
 * missing connectivity, and builds the two handlers and the static state. Native code calls
 * sendJniMessage with a numeric code string, which becomes a Message for JniHandlerListener (codes
 * 1–17: ads, share and store intents, wallpaper and pause flags) or JniRequestListener (100–104:
 * queries answered through the native return methods). Static fields score, pName and urlMobile
 * carry each payload from sendJniMessage to the handler, and mHandler, requestHandler and ctx stay
 * null until onCreate has run.
 */
package gts.wackyduck.lite.en.phone.anzuo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.google.ads.AdRequest;

import peldelin.AddOn.GTActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.UUID;

public class DDPeng extends GTActivity {
	/**
	 * Native entry points resolved from the libraries loaded in the static block below; the
	 * return* methods deliver answers to requests 100–103, and checkOnLine answers code 15.
	 */
	public static native void getMobile();
	public static native void checkOnLine(int result);
	public static native void chickIntent();
	public static native void pussGame();	
	public static native void sendMessageToJNI(String deviceId,String country);
	public static native void  returnUA(String ua);
	public static native void  returnType(String type);
	public static native void  returnIMEI(String imei);
	public static native void  returnCountry(String country);
	public static native void  returnConnect(String connect);
    /////////////////////////////////////////////////////
	static JniHandlerListener mHandler;
	/**
	 * Receives codes 100–104; created in onCreate, so it is null before the activity starts.
	 */
	static JniRequestListener requestHandler;
	/**
	 * The activity itself, set in onCreate; the handlers and static helpers use it to start
	 * intents, read assets and reach system services.
	 */
	static Context ctx;
	/**
	 * Created but not started in onCreate; codes 8–10 replace it with a fresh thread each time.
	 */
	static WallThread wallThread;
	/**
	 * Payload of code 6, read later when the handler builds the score share text.
	 */
	static String score;
	/**
	 * Asset file name set by codes 7–10; savePic and WallThread open it from the assets.
	 */
	static String pName;
	////////////////////////////////////////////////////
	static boolean bShowPauseOK;
	/**
	 * Set by code 104 just before its message is queued, then parsed by openUrl; empty until then.
	 */
	static String urlMobile="";
	static {
		// Loaded once, at class initialization, which happens before onCreate and before any
		// native method above can be called.
		System.loadLibrary("cocosdenshion");
		System.loadLibrary("cocos2d");
		System.loadLibrary("gtsaddon");
		System.loadLibrary("helloworld");
	}
	/**
	 * Language code of the default locale, set in onCreate; the handler compares it with "zh" to
	 * choose the Chinese or English share text.
	 */
	static String sLanguage;
	   
	@Override
	public void onCreate(Bundle savedInstanceState){
	 	super.onCreate(savedInstanceState);
	 	// Sends the persisted id and the lowercase country (not the language) to native code;
	 	// mHandler and ctx are still unset at this point.
	 	sendMessageToJNI(getSavedDeviceId(),getLanguageAndCountry());
	 	////////////////////////背景音音频设置///////////////////////////////////////////
 		super.setPackageName(getApplication().getPackageName());
 		// Hardware volume keys then adjust the music stream that the game plays on.
 		setVolumeControlStream(AudioManager.STREAM_MUSIC);//控制声音
 	//////////////////////////////////////////////////////////////////////////////   
 		sLanguage = Locale.getDefault().getLanguage();
 		ctx=this;
 		mHandler = new JniHandlerListener();
		requestHandler= new JniRequestListener();
		wallThread =new WallThread();
		
		////////////////////////mobile//////////////////////////
 		 String mobile=getTelephoneName();
 		 // Exact, case-sensitive match of Build.MODEL against a fixed list; on a match, native
 		 // getMobile is called once per onCreate.
 		 if(mobile.equals( "GT-I9100")||mobile.equals( "GT-I9100G")
 				 ||mobile.equals( "GT-I9100L")||mobile.equals( "GT-I9100M")
 				 ||mobile.equals( "GT-I9100P")||mobile.equals( "GT-I9100T")
 				 ||mobile.equals( "GT-I9108")||mobile.equals( "GT-I9188")
 				 ||mobile.equals( "GT-S5570")||mobile.equals( "GT-S5360")
 				 ||mobile.equals( "SCH-i919")||mobile.equals( "SC-02C")
 				 ||mobile.equals( "SGH-T979")||mobile.equals( "SGH-T979")
 				 ||mobile.equals( "SGH-T979")||mobile.equals( "SHW-M250K")
 				 ||mobile.equals( "SHW-M250L")||mobile.equals( "SHW-M250S")
 				 ||mobile.equals( "SPH-D710")||mobile.equals( "GT-I9210")
 				 ||mobile.equals( "GT-I9210T")||mobile.equals( "SC-03D")
 				 ||mobile.equals( "SGH-I727R")||mobile.equals( "SHV-E110S")
 				 ||mobile.equals( "SHV-E120L")||mobile.equals( "SHV-E120L")
 				 ||mobile.equals( "MB860")||mobile.equals( "LG-SU660")
 				 ||mobile.equals( "GT-I9003")){
  			getMobile();		
 		 }
		
		/////////////////network/////////////////////////
		if(!isConnectInternet()){
 		    // Tells native code that no available active network was found at startup.
 		    chickIntent();	 			
 		}
		
		 // Pause forwarding to native code stays off until code 16 turns it on.
		 bShowPauseOK=false;
		
		 		
	}

	/**
	 * Logs both language and country but returns only the country, lowercased; for example, a
	 * default locale of zh_CN yields "cn".
	 */
	private String getLanguageAndCountry() {
		
		Locale locale = Locale.getDefault(); 
		String language = locale.getLanguage().toLowerCase(); 
		String country = locale.getCountry().toLowerCase();
		Log.i("test", "language"+language);
		Log.i("test", "country"+country);
			
		return country;		
	}
	
	/**
	 * Returns a per-install id cached in the "xml" preferences under "IMEI". The first call fills
	 * it from TelephonyManager.getDeviceId or a random UUID, and later calls return the stored
	 * value.
	 */
	private String getSavedDeviceId() {
	    String uuid = "";
		SharedPreferences preferences = getSharedPreferences("xml", MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
 		String sIMEI=preferences.getString("IMEI","");
 		if(sIMEI.equals(""))
 		{
 			TelephonyManager telephonyManager;
 			try{
 				telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
 				// Any exception here, such as a missing permission or a null service, is swallowed
 				// and leaves uuid as an empty string.
 				uuid  = telephonyManager.getDeviceId();
 				Log.i("test", "uuid111 = "+uuid);
 			}catch(Exception e){
 				
 			}
 			
			// A null, empty (the lookup threw) or "0" telephony id is replaced with a random UUID
			// so the install still gets a distinct id.
			if(uuid==null||uuid.equals("")||uuid.equals("0"))
			{
				uuid = UUID.randomUUID().toString();
				
			}
			
			// commit writes synchronously, so the id is stored before it is returned, and getIMEI
			// later reads this same value.
			editor.putString("IMEI", uuid);
			editor.commit();			
 		}
 		else
 		{
 			uuid=preferences.getString("IMEI","");
 		}
 		Log.i("test", "uuid333 = "+uuid);
	    return uuid;      
	}
	 /*****************网络状态**********************************/
    public boolean isConnectInternet()     
    {
     	 // True only when an active network exists and reports itself available; no active network
     	 // gives false.
     	 boolean netStatus = false;
    	ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    			//作用是判断网络连接状态，得到网络状态信息。
       	 NetworkInfo info = connectivityManager.getActiveNetworkInfo();     
          if(info != null)   
          {         
          netStatus = info.isAvailable();
          }    
            return netStatus;    
}
    
	/**
	 * Back is consumed: it opens dialog 0 and returns false instead of finishing. Every other key
	 * goes to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg)  
	{
	boolean ret= false ;
	switch(keyCode)     
	{
	case KeyEvent.KEYCODE_BACK:                
	showDialog(0);
	break;  
	  default:             
		    ret= super.onKeyDown(keyCode, msg);      
          }
        return ret;   
     }
       
	public String getTelephoneName()
	{     
		return Build.MODEL;
	} 

	
	/**
	 * pussGame reaches native code only while bShowPauseOK is true, that is, after code 16 and
	 * before code 17; super.onPause runs either way.
	 */
	protected void onPause(){
		Log.v("", "puse");
		if(bShowPauseOK){
        pussGame();
		}
        super.onPause();
 	}	
	
	protected void onResume() {
		Log.v("", "onResume");
		super.onResume();
	}
	
	 /*******************检查网络***********************************/
	public void ClickCheckNet(){
		Log.v("", "ClickCheckNet00");
		if(!isWiFiActive(ctx)&& !isNetworkAvailable(ctx))
		{
			Log.v("", "ClickCheckNet01");
			  checkOnLine(0);       
		}
		else
		{
			Log.v("", "ClickCheckNet02");
			checkOnLine(1 );
		}
	}
	/**
	 * WiFi counts as active only if it is enabled and has a non-zero IP address; a null connection
	 * info is treated as address 0.
	 */
	public static boolean isWiFiActive(Context inContext) 
	{
		   WifiManager mWifiManager = (WifiManager)inContext.getSystemService(Context.WIFI_SERVICE);
	        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
	        int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
	        if (mWifiManager.isWifiEnabled() && ipAddress != 0)
	        {
	            return true;
	        } 
	        else
	     		{
	        	  return false; 
	     	     }  
	}
	
	/**
	 * Same test as isConnectInternet, but static and returning false when there is no
	 * ConnectivityManager.
	 */
	public static boolean isNetworkAvailable(Context context)
	{
	    ConnectivityManager mgr = (ConnectivityManager) context
	            .getSystemService(Context.CONNECTIVITY_SERVICE); // 获取系统的连接服务
	    if (mgr == null)
	    {
	    	return false;
	    }
	    NetworkInfo activeNetInfo = mgr.getActiveNetworkInfo(); // 获取活动网络连接信息
	    if (activeNetInfo != null) // 判断是否有网络
	    {
	        if(activeNetInfo.isAvailable()){
	        	return true;
	        }else {
	        	 return false;  
			} 
	         
	    }else {
	    	 return false; 
		} 
	}
	/**************接受jni消息*******************************/
	public static void  sendJniMessage(String sCallInfo,String sMessage){
		
		if (sCallInfo.equals("1")) 
		{
			  Log.i("test", "  show ad111");
			  Message message01 = new Message();	
			  message01.what=1;
			  mHandler.sendMessage(message01);
		} 
		else if (sCallInfo.equals("2")) 
		{
			Log.i("test", "  hide ad222");
			Message message01 = new Message();
			message01.what=2;
			mHandler.sendMessage(message01);
		} 
		else if (sCallInfo.equals("3")) 
		{
			Message message01 = new Message();
			message01.what=3;
			mHandler.sendMessage(message01);
		} 
		else if (sCallInfo.equals("4")) 
		{
			Message message01 = new Message();
			message01.what=4;
			mHandler.sendMessage(message01);
		} 
		else if (sCallInfo.equals("5")) 
		{
			Message message01 = new Message();
			message01.what=5;
			mHandler.sendMessage(message01);
		}
		else if (sCallInfo.equals("6")) 
		{
			// The payload is stored before the message is queued so the handler can see it. A
			// second code 6 arriving before the first is handled overwrites it; scores 120 then
			// 300 would both share 300.
			score=sMessage;
		
			Message message01 = new Message();
			message01.what=6;
			mHandler.sendMessage(message01);
		} 	
		else if (sCallInfo.equals("7")) 
		{
			// Codes 7–10 all write the same pName field, so whichever of them arrives last decides
			// the asset that gets saved or set.
			pName=sMessage;
			Message message01 = new Message();
			message01.what=7;
			mHandler.sendMessage(message01);
		} 
		
		else if (sCallInfo.equals("8")) 
		{
			pName=sMessage;
			Log.i("test", "set wall paper 01 name = "+pName);
			Message message01 = new Message();
			message01.what=8;
			mHandler.sendMessage(message01);
		} 
		
		else if (sCallInfo.equals("9")) 
		{
			pName=sMessage;
			Log.i("test", "set wall paper 02 name = "+pName);
			Message message01 = new Message();
			message01.what=9;
			mHandler.sendMessage(message01);
		} 		
		
		else if (sCallInfo.equals("10")) 
		{
			pName=sMessage;
			Log.i("test", "set wall paper 02 name = "+pName);
			Message message01 = new Message();
			message01.what=10;
			mHandler.sendMessage(message01);
		} 		
		else if (sCallInfo.equals("11")) 
		{			
			Message message02 = new Message();
			message02.what=11;
			mHandler.sendMessage(message02);
		} 		
		else if (sCallInfo.equals("12")) 
		{			
			Message message02 = new Message();
			message02.what=12;
			mHandler.sendMessage(message02);
		} 		
		else if (sCallInfo.equals("13")) 
		{			
			Message message02 = new Message();
			message02.what=13;
			mHandler.sendMessage(message02);
		} 
		
		else if (sCallInfo.equals("14")) 
		{			
			Message message02 = new Message();
			message02.what=14;
			mHandler.sendMessage(message02);
		} 
		else if (sCallInfo.equals("15")) 
		{			
			Message message02 = new Message();
			message02.what=15;
			mHandler.sendMessage(message02);
		} 
		else if (sCallInfo.equals("16")) 
		{			
			Message message02 = new Message();
			message02.what=16;
			mHandler.sendMessage(message02);
		} 
		else if (sCallInfo.equals("17")) 
		{			
			Message message02 = new Message();
			message02.what=17;
			mHandler.sendMessage(message02);
		}
	
		//////////////////////
		else if (sCallInfo.equals("100")) 
		{			
			// No payload is needed; the answer is computed on the handler and returned through a
			// native return* method.
			requestHandler.sendEmptyMessage(100);
		}
		
		else if (sCallInfo.equals("101")) 
		{			
			requestHandler.sendEmptyMessage(101);
		}
		else if (sCallInfo.equals("102")) 
		{			
			requestHandler.sendEmptyMessage(102);
		}
		else if (sCallInfo.equals("103")) 
		{			
			requestHandler.sendEmptyMessage(103);
		}
		else if (sCallInfo.equals("104")) 
		{		
			// The URL must be stored before the message is queued, because openUrl reads urlMobile
			// only when the handler runs.
			urlMobile=sMessage;
			requestHandler.sendEmptyMessage(104);
		}
		
	}
	
    /**
     * Carries out codes 1–17 on the thread that created it. shareIntent is built for every message
     * but is used only by the share cases.
     */
    public class JniHandlerListener extends Handler{
    public void handleMessage(Message msg)
    {
	   Intent shareIntent= new Intent(Intent.ACTION_SEND);
	   Log.e("test", "msg.what = "+msg.what);
    	switch (msg.what) {
		case 1:
		          // Code 1 loads a fresh AdRequest into the inherited admobAd view and shows it;
		          // code 5 only makes it visible again without reloading.
		          admobAd.loadAd(new AdRequest());
                 admobAd.setVisibility(View.VISIBLE);
                  break;
		  case 2:
	              admobAd.setVisibility(View.GONE); 
	              break;
		case 3:
		
		     shareIntent.setType("text/plain");
		     // Any language other than "zh" gets the English text; both texts end with the device
		     // model and the store link for this package.
		     if (sLanguage.equals("zh")) {
		     	shareIntent.putExtra(Intent.EXTRA_TEXT,"春暖花开！正是玩#怪鸭对对碰#的好时候！” " +  "  on my " + Build.MODEL +" ," +"https://market.android.com/details?id="+ ctx.getPackageName());

			
			} else {
				shareIntent.putExtra(Intent.EXTRA_TEXT,"#wacky duck#  on my " + Build.MODEL +" ," +"https://market.android.com/details?id="+ ctx.getPackageName());

			}
		     ctx.startActivity(shareIntent);
				
			break;
		
		case 4:
			{
				// Code 4 opens this package's store page through ACTION_VIEW.
				final Intent i = new Intent(Intent.ACTION_VIEW);
		       		i.setData(Uri.parse("https://market.android.com/details?id=" + ctx .getPackageName()));
		       		ctx.startActivity(i);
		       		break;
	       		
			}
		case 5:
			admobAd.setVisibility(View.VISIBLE);
			break;
		case 6:
			shareIntent.setType("text/plain");
	            if (sLanguage.equals("zh")) {
	            	shareIntent.putExtra(Intent.EXTRA_TEXT,"哇！我获得了"+score+"分，太给力了！来自#怪鸭对对碰# on my " + Build.MODEL +" ," +"https://market.android.com/details?id="+ ctx.getPackageName());

		 		
			}
	            else {
	            	shareIntent.putExtra(Intent.EXTRA_TEXT, "good！I reached"+score+"score！From the #Wacky Duck# on my " + Build.MODEL +" ," +"https://market.android.com/details?id="+ ctx.getPackageName());
			}
	           
	            ctx.startActivity(shareIntent);
	            
 	    
       	// return leaves handleMessage just as break would, since nothing follows the switch.
       	return;
            
		case 7:
			// Code 7 copies the asset named by pName onto the sdcard.
			savePic();
			break;	
		case 8:
			// a Thread can only be started once, so each request gets a new one
			wallThread =new WallThread();
			wallThread.start();
			break;
		case 9:
			// Codes 9 and 10 do the same as 8; which image becomes the wallpaper depends only on
			// pName.
			wallThread =new WallThread();
			wallThread.start();
			break;	
		case 10:
			wallThread =new WallThread();
			wallThread.start();
			break;
		case 11:
			shareIntent.setType("text/plain");
			if (sLanguage.equals("zh")) {
		    	// Cases 11–13 differ only in the image link appended after the device model.
		    	shareIntent.putExtra(Intent.EXTRA_TEXT, "哈哈！我获得了壁纸一张，来自#怪鸭对对碰# on my " + Build.MODEL+"http://www.gamestudio.example/webgame/upload/ddp1.jpg");
			 		
			}
		    else {
		    	shareIntent.putExtra(Intent.EXTRA_TEXT, "Yes, I received a wacky duck wallpaper. on my " + Build.MODEL+"http://www.gamestudio.example/webgame/upload/ddp1.jpg");
				}
			    ctx.startActivity(shareIntent);		
			
			break;
		case 12:
			shareIntent.setType("text/plain");
				
			if (sLanguage.equals("zh")) {
		    	shareIntent.putExtra(Intent.EXTRA_TEXT, "哈哈！我获得了壁纸一张，来自#怪鸭对对碰# on my " + Build.MODEL+"http://www.gamestudio.example/webgame/upload/ddp2.jpg");
				 		
				}
			else {
		    	shareIntent.putExtra(Intent.EXTRA_TEXT, "Yes, I received a wacky duck wallpaper. on my " + Build.MODEL+"http://www.gamestudio.example/webgame/upload/ddp2.jpg");
				}
			    ctx.startActivity(shareIntent);			
			break;
		
		case 13:
			shareIntent.setType("text/plain");
			if (sLanguage.equals("zh")) {
		    	shareIntent.putExtra(Intent.EXTRA_TEXT, "哈哈！我获得了壁纸一张，来自#怪鸭对对碰# on my " + Build.MODEL+"http://www.gamestudio.example/webgame/upload/ddp3.jpg");
				 		
				}
			else {
		    	shareIntent.putExtra(Intent.EXTRA_TEXT, "Yes, I received a wacky duck wallpaper. on my " + Build.MODEL+"http://www.gamestudio.example/webgame/upload/ddp3.jpg");
						}
			    ctx.startActivity(shareIntent);			
			break;
		case 14:
			sLanguage.equals("zh");
			break;
		case 15:
			// Runs the connectivity check, whose result goes back to native code through
			// checkOnLine.
			ClickCheckNet();
			break;
		case 16:
			// Turns on onPause forwarding to native pussGame; code 17 turns it off.
			bShowPauseOK=true;
			
			break;
		case 17:
			bShowPauseOK=false;
			
			break;
		default:	
			break;
		}

    }
    }
    
    /**
     * Answers native queries 100–104. Each answer goes back through the matching native return
     * method, except 104, which opens urlMobile instead.
     */
    public class JniRequestListener extends Handler{
    	public void handleMessage(Message msg)
        {
    	super.handleMessage(msg);
    	if(msg.what == 100)
    	{
    		getType();
    	}
    	else if(msg.what == 101)
    	{
    		getIMEI();
    	}
    	else if(msg.what == 102)
    	{
    		getCountry();
    	}
    	else if(msg.what == 103)
    	{
    		getConnect();
    	}
    	else if(msg.what == 104)
    	{
    		openUrl();
    	}
        }
    }
    public void openUrl()
    {
    	// Opens urlMobile with ACTION_VIEW; if no activity can handle the URI, startActivity
    	// throws.
    	Uri uri = Uri.parse(urlMobile);
    	Intent it = new Intent(Intent.ACTION_VIEW, uri);
    	startActivity(it); 
    }
    public void getType()
    {
		String type;
		// Landscape maps to "1"; portrait, square or undefined orientation all map to "2".
		int ori = getResources().getConfiguration().orientation;
		if(ori == Configuration.ORIENTATION_LANDSCAPE)
		{
			type="1";
		}
		else
		{
			type="2";
		}
		returnType(type);
    }
    
    /**
     * Same lookup and persistence as getSavedDeviceId, but the result goes back through native
     * returnIMEI. Both use the same preference key, so whichever runs first fixes the value for
     * both.
     */
    public void getIMEI()
    {
    	String imei = "";
		SharedPreferences preferences = getSharedPreferences("xml", MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
 		String sIMEI=preferences.getString("IMEI","");
 		if(sIMEI.equals(""))
 		{
 			TelephonyManager telephonyManager;
 			try{
 				telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
 				imei  = telephonyManager.getDeviceId();
 			}catch(Exception e){
 				
 			}
 			
			// Same fallback as getSavedDeviceId: a missing, empty or "0" id becomes a random UUID.
			if(imei==null||imei.equals("")||imei.equals("0"))
			{
				imei = UUID.randomUUID().toString();
			}
			
			editor.putString("IMEI", imei);
			editor.commit();			
 		}
 		else
 		{
 			imei=preferences.getString("IMEI","");
 		}
		returnIMEI(imei);
    }
    
    public void getCountry()
    {
		// Lowercased country of the default locale, so US becomes "us"; the string is empty when
		// the locale has no country.
		String country = Locale.getDefault().getCountry().toLowerCase();
		returnCountry(country);
    }
    
    public void getConnect()
    {
    	String mconnect;
 		// Reports "1" when either test passes, so enabled WiFi with an IP address counts even
 		// without an active network.
 		if(isWiFiActive(ctx)|| isNetworkAvailable(ctx))
		{
    		mconnect="1";
		}
		else
		{
			mconnect="0";
		}
 		returnConnect(mconnect);
    }
    
      /**
       * Copies asset pName to a file of the same name under the ddpeng directory on the sdcard,
       * creating the directory and file if needed. Any IOException is logged and ends the copy.
       */
      public void savePic() 
      {  
    
    Log.i("test", "save SD");   
    String savePath = "//sdcard//ddpeng//" + pName; //保存路径   
    File file;  

  	try {
		 File dir = new File("//sdcard//ddpeng");
		  if (!dir.exists()) {
			  dir.mkdir();
			  }
		  		file = new File(savePath);
				  
					 if (!file.exists()) {      
					        file.createNewFile();   
					        }
					   InputStream is =getAssets().open(pName); 
					  // The buffer is sized from is.available() and filled by a single read call.
					  byte b[] = new byte[is.available()];  
					  is.read(b);  
					  is.close();  
					   
					  // FileOutputStream truncates an existing file, so saving the same name again
					  // replaces the earlier content.
					  FileOutputStream fos = new FileOutputStream(savePath);
		   
		   // A zero-length asset writes nothing and leaves the file empty.
		   if (b.length > 0) 
			{        
		      	fos.write(b, 0, b.length);     
		          	} 
		   fos.close();
	} catch (IOException e) {
		Log.i("test", "save error ="+e.getMessage() );
		e.printStackTrace();
	} 
  	  
  }  
      
      /**
       * Decodes a file saved by savePic from the same directory; decodeFile returns null for a
       * missing or undecodable file, and that null is returned.
       */
      public Bitmap  readPic(String strName) {

          Log.i("test", "read SD "); 
           	String savePath = "//sdcard//ddpeng//" +strName;
        	Bitmap bitmap = null;
          	try {
          		bitmap = BitmapFactory.decodeFile(savePath);

          } 
          	catch (Exception e) 
          	{
	  		e.printStackTrace();
	  	 } 
          
          return bitmap;
      }
    
    /**
     * Decodes asset pName off the handler's thread and passes it to the activity's setWallpaper. A
     * failed open or decode leaves bitmap null, and setWallpaper is still called.
     */
    public class WallThread extends Thread 
    {
        public void run() 
        {
            Bitmap bitmap = null;
            try
            {
				// pName is read when the thread runs, not when it is created, so a later code 7–10
				// can change which asset is used.
				InputStream is = ctx.getAssets().open(pName);
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
            }
            catch (Exception e) 
              {
           
            }
            try
            {
            	Log.i("test", "set wallpaper" );
            	setWallpaper(bitmap);
            }
            catch (Exception e) 
              {
            	Log.i("test", "set wallpaper error = "+e.getMessage());
           	e.printStackTrace();
            }
        }
    }    
}
