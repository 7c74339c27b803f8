package de.sellerix.minimaltext.weather;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Android's geocoder for the tests: knows the places added here and finds them by name. (Robolectric's own
 * ShadowGeocoder does not answer the synchronous name search the app uses.)
 */
@Implements(Geocoder.class)
public class ShadowPlacesGeocoder {
    private static final List<Address> places = new ArrayList<Address>();

    static void addPlace(String name, double latitude, double longitude) {
        Address address = new Address(Locale.ENGLISH);
        address.setLocality(name);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        places.add(address);
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> found = new ArrayList<Address>();
        for (Address place : places) {
            if (found.size() < maxResults && place.getLocality().equalsIgnoreCase(locationName.trim())) {
                found.add(place);
            }
        }
        return found;
    }

    static void reset() {
        places.clear();
    }
}
