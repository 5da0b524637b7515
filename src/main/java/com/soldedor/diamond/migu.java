/*
 * Loads the megjb native library when the application process starts.
 */
package com.soldedor.diamond;

import android.app.Application;

public class migu extends Application{
	@Override
		public void onCreate(){
		System.loadLibrary("megjb");
	}
}
