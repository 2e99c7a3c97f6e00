package com.melrivik.efeksuarabinatang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);

		Thread splashThread = new Thread(){

			public void run() {
				int waited = 0;
				try{
					// Sleeping in 100 ms steps for a 2,000 ms total keeps the splash screen up for
					// about two seconds.
					while(waited < 2000){
						sleep(100);
						waited += 100;
					}
				}catch(InterruptedException e){
					// an interrupted wait still opens the main screen
				}finally{
					// Runs in finally, so the main screen opens even if the wait is interrupted,
					// unless Back has already closed the splash screen.
					// The splash screen then finishes, so it drops off the back stack.
					if (!isFinishing()) {
						Intent i = new Intent(getApplicationContext(),MainActivity.class);	
						startActivity(i);
						finish();
					}
				}
			}
		};
		splashThread.start();
		
	}
}
