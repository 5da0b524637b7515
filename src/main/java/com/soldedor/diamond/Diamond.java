/*
 * Hosts a Cocos2d-x game activity. It loads the native libraries and initializes analytics and the
 * EgamePay SDK. It turns purchase requests into SDK payments, turning a numeric item code into a
 * "TOOL<n>" alias paid with SMS priority, and reports the outcome through the native
 * purchaseSucceed or purchaseFailed methods. The static _act reference is set in onCreate and
 * shared by the static payment, more-games and exit calls, so onCreate must run before any of
 * them.
 */
package com.soldedor.diamond;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.umeng.mobclickcpp.MobClickCppHelper;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class Diamond extends Cocos2dxActivity {
	
	static {
		// Native libraries load when the class is first loaded, before onCreate, so the native
		// methods declared below can bind.
		MobClickCppHelper.loadLibrary();
        System.loadLibrary("Diamond");
    }
	
	private Cocos2dxGLSurfaceView mGLView;
	private RelativeLayout rl;
	private static Activity _act;
	private static Handler mHandler = new Handler(Looper.getMainLooper());  
	private static String TAG = "DIAMOND_DEBUG";	
	private String BillingIndex;
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	MobClickCppHelper.init(this);
    	
    	EgamePay.init(this);
    	_act = this;
    	
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
    			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	
    	 // Create GLSurfaceView
    	mGLView = new Cocos2dxGLSurfaceView(this);
    	
    	mGLView.setEGLContextClientVersion(2);
    	mGLView.setCocos2dxRenderer(new Cocos2dxRenderer());

        rl = new RelativeLayout(this);
    	rl.addView(mGLView);
    	
    	setContentView(rl);
	}
    
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
	    Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

		// Diamond should create stencil buffer
	    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
	    return glSurfaceView;
	}
	
	@Override
    public boolean onKeyDown(final int keyCode, final KeyEvent evt) {
        return false; // don't intercept '<--- Back' event
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent evt) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            runOnUiThread(new Runnable(){
				public void run(){
					// Releasing the back key opens the SDK exit dialog on the UI thread instead of
					// closing the activity directly.
					EgamePay.exit(_act, new EgameExitListener() {
						@Override
						public void cancel() {
						}

						@Override
						public void exit() {
							finish();
						}
					});
				}        	
            });
        }
        return super.onKeyUp(keyCode, evt);
    }
    
    static void Pay(HashMap<String,String> payParams){
		EgamePay.pay(_act, payParams, new EgamePayListener(){
			@Override
			public void paySuccess(Map<String,String> params){
				purchaseSucceed();
			}		
			
			@Override
			public void payFailed(Map<String,String> params, int errorInt){
				purchaseFailed();
			}
			
			@Override
			public void payCancel(Map<String,String> params){
				purchaseFailed();
			}			
		});
	}
    
    public static void moreGame(){
    	EgamePay.moreGame(_act);
    }
    
    public static native void purchaseSucceed();
    public static native void purchaseFailed();
    
    public static void requirePurchase(final String code){
    	
	    	// A non-numeric code throws NumberFormatException here, before anything is posted; for
	    	// example, "3" gives the alias "TOOL3".
	    	final int codeValue = Integer.parseInt(code);
	    	final String toolsAliasValue = String.format("TOOL%d",codeValue);

	        // Posting to the main looper runs the payment on the UI thread, whatever thread calls
	        // this method.
	        mHandler.post(new Runnable(){
				public void run(){
					HashMap<String,String> payParams = new HashMap<String,String>();
					
					payParams.put("toolsAlias", toolsAliasValue);
					payParams.put("priority", "sms");
					Log.d(Diamond.TAG, payParams.get("toolsAlias") + payParams.get("priority"));
					
					Pay(payParams);
				}
	        	
	        });
    }
}
