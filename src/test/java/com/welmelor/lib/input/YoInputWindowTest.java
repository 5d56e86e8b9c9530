/*
 * Runs the text input activity on its own and reads what it hands back. Pressing OK finishes the
 * activity with RESULT_OK and puts the typed text, with its spaces removed, in the "text" extra.
 */
package com.welmelor.lib.input;

import android.app.Activity;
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
	/**
	 * Clicks button1 and asserts that the window finished with RESULT_OK, so every caller also
	 * checks for success before reading the extra.
	 */
	private static String result(YoInputWindow window)
	{
		window.findViewById(R.id.button1).performClick();
		assertTrue(window.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(window).getResultCode());
		return shadowOf(window).getResultIntent().getStringExtra("text");
	}

	@Test
	public void opensEmptyWithKeyboardAndOkHandsBackTheTextWithoutSpaces()
	{
		YoInputWindow window = Robolectric.buildActivity(YoInputWindow.class).setup().get();
		EditText text = (EditText)window.findViewById(R.id.editText1);
		assertEquals("", text.getText().toString());
		InputMethodManager imm = (InputMethodManager)window.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertFalse(shadowOf(imm).isSoftInputVisible());
		// The keyboard is hidden right after setup and shows only after 200 ms of main-looper
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(shadowOf(imm).isSoftInputVisible());
		assertTrue(text.hasFocus());
		text.setText("Hero Ichi");
		assertEquals("HeroIchi", result(window));
	}

	@Test
	public void aTextOverTheByteLimitIsCutToIt()
	{
		// With a limit of 6, the spaces go first and the cut comes after. "Hero Ichi Ni" becomes
		// "HeroIchiNi" and is then cut to "HeroIc"; cutting first would give only "HeroI".
		YoInputWindow.maxLength = 6;
		try
		{
			YoInputWindow window = Robolectric.buildActivity(YoInputWindow.class).setup().get();
			((EditText)window.findViewById(R.id.editText1)).setText("Hero Ichi Ni");
			assertEquals("HeroIc", result(window));
		}
		finally
		{
			// maxLength is static, so the finally block puts it back. This keeps the value set
			// here out of other tests, even when an assertion fails.
			YoInputWindow.maxLength = -1;
		}
	}
}
