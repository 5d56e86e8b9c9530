/*
 * Activity that shows a text entry screen from the textinput layout. It clears the edit box, posts
 * a ShowKeyboardTask for it 200 ms after creation and gives the button an InputConfirmListener
 * bound to this activity. Its static fields form class-wide state that outlives any one instance.
 */
package com.welmelor.lib.input;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.welmelor.attackTitan2.R;

import unnamed.InputConfirmListener;
import unnamed.InputListener;
import unnamed.InputLoader;
import unnamed.ShowKeyboardTask;

/**
 * Input text box window. 
 */
public class YoInputWindow extends Activity {
	
	public static int maxLength=-1;
	static InputLoader pendingLoader=null;
	static InputListener pendingListener=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.textinput);
		
		Button bt = (Button)findViewById(R.id.button1);
		
		EditText editText=(EditText)findViewById(R.id.editText1);
		
		editText.setText(null);
		
		// postDelayed runs the task on this thread's looper after onCreate has returned, so the
		// view hierarchy set above already exists.
		new Handler().postDelayed(
				new ShowKeyboardTask(this, editText), 200);
		
		bt.setOnClickListener(new InputConfirmListener(this));
		
		this.setTitle(null);
		
		
	}	
	
	
	
}
