/*
 * Page scripts reach the accelerometer through two methods: start registers the display's listener
 * at game rate and marks the sensor as registered, and getValues reads the latest readings that
 * the listener stored in the display.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.webkit.JavascriptInterface;

import com.solvomex.ADDisplay;

// the page's "sensor" object: sensor.start(), then sensor.getValues() -> "x,y,z" ("" before the first event)
public final class SensorBridge {
	private final ADDisplay display;

	public SensorBridge(ADDisplay display) {
		this.display = display;
	}

	@JavascriptInterface
	public final void start() {
		SensorManager manager = ADDisplay.getSensorManager(display);
		manager.registerListener(ADDisplay.getSensorListener(display),
				manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		ADDisplay.setRegisteredSensor(display, true);
	}

	@JavascriptInterface
	public final String getValues() {
		float[] v = ADDisplay.getSensorValues(display);
		if (!ADDisplay.getSensorFired(display) || v == null)
			return "";
		// Example: readings 0.1, 9.8 and 0.3 give "0.1,9.8,0.3", using Java's default float text.
		return v[0] + "," + v[1] + "," + v[2];
	}
}
