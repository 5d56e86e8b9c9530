/*
 * Each accelerometer event stores a copy of its values in the display and marks that an event has
 * arrived, which SensorBridge.getValues checks.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.solvomex.ADDisplay;

public final class SensorEventHandler implements SensorEventListener {
	private final ADDisplay display;

	public SensorEventHandler(ADDisplay display) {
		this.display = display;
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		// The copy is needed because the platform may reuse the event's values array for later
		// events.
		ADDisplay.setSensorValues(display, event.values.clone());
		ADDisplay.setSensorFired(display, true);
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
