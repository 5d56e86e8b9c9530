package com.welmelor.lib.input;

import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welmelor.attackTitan2.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YoInputWindowTest
{
	@Test
	public void opensEmptyWithKeyboardAndOkCloses()
	{
		YoInputWindow window = Robolectric.buildActivity(YoInputWindow.class).setup().get();
		EditText text = (EditText)window.findViewById(R.id.editText1);
		assertEquals("", text.getText().toString());
		InputMethodManager imm = (InputMethodManager)window.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertFalse(shadowOf(imm).isSoftInputVisible());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(shadowOf(imm).isSoftInputVisible());
		assertTrue(text.hasFocus());
		text.setText("Hero");
		window.findViewById(R.id.button1).performClick();
		assertTrue(window.isFinishing());
	}
}
