// Stand-in for the EasyWayLocation library (not served): what it tells its user.
package com.example.easywaylocation;

import android.location.Location;

public interface Listener {
    void locationOn();

    void currentLocation(Location location);

    void locationCancelled();
}
