/*
 * Exports the display metrics of the app's resources to JavaScript as constants of the
 * RNDeviceMetrics module, read when React Native asks the module for its constants.
 */
package com.allatia.devicemetrics;

import android.util.DisplayMetrics;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

public class RNDeviceMetricsModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;

    public RNDeviceMetricsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "RNDeviceMetrics";
    }

    /**
     * Each key maps one DisplayMetrics field. DENSITY is the logical density factor and
     * DENSITY_DPI the bucketed dots per inch. The PIXELS pair is the display size in raw pixels,
     * and XDPI and YDPI are the physical pixels per inch along each axis.
     */
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        DisplayMetrics metrics = null;
        try {
            metrics = getReactApplicationContext().getResources()
                    .getDisplayMetrics();
        } catch ( Exception exception ) {
            // A failure to read the metrics is shown only as a short toast with the exception
            // text.
            Toast.makeText(getReactApplicationContext(),  "Exception " + exception,
                    Toast.LENGTH_SHORT).show();
        }
        constants.put("DENSITY", metrics.density);
        constants.put("DENSITY_DPI", metrics.densityDpi);
        constants.put("HEIGHT_PIXELS", metrics.heightPixels);
        constants.put("WIDTH_PIXELS", metrics.widthPixels);
        constants.put("SCALED_DENSITY", metrics.scaledDensity);
        constants.put("XDPI", metrics.xdpi);
        constants.put("YDPI", metrics.ydpi);
        return constants;
    }
}
