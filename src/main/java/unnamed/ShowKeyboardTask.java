/*
 * As a task, it gives the field focus, then gets the input method service from the activity and
 * asks it to show the keyboard for that field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Focuses the text box and shows the soft keyboard for it.
 */
public final class ShowKeyboardTask implements Runnable
{
	private final Activity activity;
	private final EditText editText;

	public ShowKeyboardTask(Activity activity, EditText editText)
	{
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public final void run()
	{
		// Focus comes first because showSoftInput acts on the view that holds input focus;
		// SHOW_IMPLICIT marks the request as not explicitly made by the user.
		editText.requestFocus();
		((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}
}
