/*
 * Turns JSON response text into model objects. getWeather fills a Weather from the coord, sys,
 * weather, main, wind and clouds sections, and getLocationSearchResults turns the list array into
 * id-and-name entries. Both read values through the private helpers, which throw on a missing or
 * mistyped key. Both also catch failures inside their parsing, so a malformed response gives a
 * partly filled result.
 */
package clockWidget.parsers;

import clockWidget.models.Location;
import clockWidget.models.LocationSearchResults;
import clockWidget.models.Weather;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONWeatherParser {

	/**
	 * Fields are filled in source order and the first failure quietly ends parsing. For example, a
	 * response lacking the wind object still returns location, condition and temperature set,
	 * while wind and clouds keep their initial values.
	 */
	public static Weather getWeather(String data) throws JSONException {
		JSONObject jObj;
		Weather weather = new Weather();
		try {
			jObj = new JSONObject(data);
			// Get the main object
			Location loc = new Location();
			JSONObject coordObj = getObject("coord", jObj);
			loc.setLatitude(getFloat("lat", coordObj));
			loc.setLongitude(getFloat("lon", coordObj));

			JSONObject sysObj = getObject("sys", jObj);
			loc.setCountry(getString("country", sysObj));
			loc.setSunrise(getInt("sunrise", sysObj));
			loc.setSunset(getInt("sunset", sysObj));
			// The city name is read from the top-level object, not from sys.
			loc.setCity(getString("name", jObj));
			weather.location = loc;

            // Parse weather info
            JSONArray weatherArr = jObj.getJSONArray("weather");
            // We take only first one
            JSONObject weatherObj = weatherArr.getJSONObject(0);
            // Only element 0 of the weather array is read; an empty array throws here and stops
            // parsing before main, wind and clouds.
            weather.currentCondition.setWeatherId(getInt("id", weatherObj));
            weather.currentCondition.setDescr(getString("description", weatherObj));
            weather.currentCondition.setCondition(getString("main", weatherObj));
            weather.currentCondition.setIcon(getString("icon", weatherObj));

            JSONObject mainObj = getObject("main", jObj);
            weather.currentCondition.setHumidity(getInt("humidity", mainObj));
            weather.currentCondition.setPressure(getInt("pressure", mainObj));
            weather.temperature.setMaxTemp(getFloat("temp_max", mainObj));
            weather.temperature.setMinTemp(getFloat("temp_min", mainObj));
			weather.temperature.setTemp(getFloat("temp", mainObj));

            JSONObject wObj = getObject("wind", jObj);
            weather.wind.setSpeed(getFloat("speed", wObj));
            weather.wind.setDeg(getFloat("deg", wObj));

            JSONObject cObj = getObject("clouds", jObj);
            weather.clouds.setPerc(getInt("all", cObj));

        } catch (Exception ignored) {
        }
        return weather;
	}

	private static JSONObject getObject(String tagName, JSONObject jObj) throws JSONException {
		return jObj.getJSONObject(tagName);
	}

	private static String getString(String tagName, JSONObject jObj) throws JSONException {
		return jObj.getString(tagName);
	}

	private static float getFloat(String tagName, JSONObject jObj) throws JSONException {
		// The double is narrowed to float, so precision beyond about seven significant digits is
		// lost.
		return (float) jObj.getDouble(tagName);
	}

	private static int getInt(String tagName, JSONObject jObj) throws JSONException {
		// Throws JSONException when the key is absent or its value can't be read as a number;
		// fractional values are truncated toward zero.
		return jObj.getInt(tagName);
	}

    public static LocationSearchResults getLocationSearchResults(String data) throws JSONException
    {
        // Null input yields null, while malformed text yields a results object, so callers must
        // handle both.
        if (data == null) return null;

        JSONObject jObj;
        LocationSearchResults results = new LocationSearchResults();
        try
        {
            jObj = new JSONObject(data);
            // Get the list of found locations
            JSONArray locationsArray = jObj.getJSONArray("list");
            // The array is sized before any entry is parsed. If entry 1 of three fails, the loop
            // stops with slot 0 set and slots 1 and 2 still null.
            results.searchResults = new LocationSearchResults.LocationInfo[locationsArray.length()];

            for (int i = 0; i < locationsArray.length(); i++)
            {
                LocationSearchResults.LocationInfo locInfo = results.new LocationInfo();
                JSONObject locationObj = locationsArray.getJSONObject(i);
                final int locationID = getInt("id", locationObj);
                String locationName = getString("name", locationObj);
                String locationCountry = getString("country", getObject("sys", locationObj));
                locInfo.setId(locationID);
                // The display name joins city and country, e.g. name Paris with sys.country FR
                // gives "Paris, FR".
                locInfo.setName(locationName + ", " + locationCountry);
                results.searchResults[i] = locInfo;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return results;
    }
}
