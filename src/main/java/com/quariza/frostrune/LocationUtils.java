package com.quariza.frostrune;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LocationUtils {

    /** A position: scaleX latitude, scaleY longitude. */
    public static final class Position {
        public float scaleX;
        public float scaleY;
    }

    private LocationUtils() {
    }

    /** The last position any provider knows, or null (none known, or no permission). */
    public static Position fetchLocation(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    Position position = new Position();
                    position.scaleX = (float) location.getLatitude();
                    position.scaleY = (float) location.getLongitude();
                    return position;
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
