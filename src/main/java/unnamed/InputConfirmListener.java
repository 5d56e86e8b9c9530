package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.welmelor.attackTitan2.R;
import com.welmelor.lib.input.YoInputWindow;

public final class InputConfirmListener implements View.OnClickListener {
	private YoInputWindow window;

	public InputConfirmListener( YoInputWindow paramYoInputWindow ) {
		window = paramYoInputWindow;
	}

	@Override
	public final void onClick( View paramView ) {
		String str1 = ( (EditText)window
				.findViewById( R.id.editText1 ) ).getText().toString();

		str1 = str1.replaceAll( " ", "" );

		// A limit applies only when maxLength is positive and the text's byte length exceeds it.
		if( ( YoInputWindow.maxLength > 0 )
				&& ( str1.getBytes().length > YoInputWindow.maxLength ) ) {
			String str2 = "";
			for( int i = 1; i <= str1.length(); i++ ) {
				str2 = str1.substring( 0, i );
				// Grows a prefix until its estimated size passes the limit: bytes/3*2 + bytes%3 +
				// 1; e.g. 7 bytes gives 4 + 1 + 1 = 6.
				if( str2.getBytes().length / 3
						* 2 + str2.getBytes().length % 3 + 1 > YoInputWindow.maxLength ) {
					break;
				}
			}

			if( str2.length() > YoInputWindow.maxLength ) {
				str2 = str2.substring( 0, YoInputWindow.maxLength );
			}
			str1 = str2;
		}

		// The text goes back to the activity that started the window, under "text".
		window.setResult( Activity.RESULT_OK, new Intent().putExtra( "text", str1 ) );
		window.finish();
	}
}
