/*
 * Sends HTTP GET requests to the weather service for current weather by city ID or name and for
 * location search, returning the response body as text or null. The API key is appended to every
 * query, and the caller supplies an already encoded location or keyword. A separate reachability
 * probe caches its answer in static fields, so it reaches the network at most once per 20 seconds
 * across all instances.
 */
package clockWidget.weatherSupportHelpers;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class WeatherHttpClient {
	
	public static final String LOG_TAG = "WeatherHttpClient";

	// Paths only: every call prefixes them with serviceUrl().
	private static String BASE_URL_BY_ID = "/data/2.5/weather?id=";
	private static String BASE_URL = "/data/2.5/weather?q=";
    private static String SEARCH_URL_PREFIX = "/data/2.5/find?q=";
    private static String SEARCH_URL_SUFIX = "&type=like&mode=json";
	private static String IMG_URL = "http://openweathermap.org/img/w/";
	private static String APP_ID_PREFIX = "&APPID=";
	private static final long MIN_SERVER_AVAILABILITY_CHECK_INTERVAL = 20000;

	private static boolean isServerAvailable;
	private static long lastServerAvailabilityCheckTime;

	public WeatherHttpClient(){

	}

	/**
	 * The service address, read on every call from the system property clockWidget.weatherServiceUrl
	 * (default: the real service), so runs and tests can point the client at a local stand-in.
	 */
	private static String serviceUrl() {
		return System.getProperty("clockWidget.weatherServiceUrl", "https://api.openweathermap.org");
	}

	/**
	 * Within 20 seconds of the last check, the cached answer is returned without any request. The
	 * check time is stamped before connecting, so a slow or failed probe still blocks rechecks for
	 * the interval. Any exception counts as unavailable, and a successful connect counts as
	 * available whatever the HTTP status.
	 */
	public boolean isServerAvailable(){
		// ideja je da se provjera ne radi cesce od svakih 20 sec
		if (System.currentTimeMillis() - lastServerAvailabilityCheckTime < MIN_SERVER_AVAILABILITY_CHECK_INTERVAL) {
			return isServerAvailable;
		}
		lastServerAvailabilityCheckTime = System.currentTimeMillis();

		String SENTINEL_URL_STR = serviceUrl() + "/data/2.5/weather?q=abcdefg&type=like&mode=json";
		HttpURLConnection urlConnection= null;
		try {

			URL url = new URL(SENTINEL_URL_STR);
			urlConnection = (HttpURLConnection) url.openConnection();

			urlConnection.setRequestMethod("GET");
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setConnectTimeout(70000);
			urlConnection.connect();
			urlConnection.disconnect();
			isServerAvailable = true;
			return true;

		} catch (Throwable e) {
			Log.i(LOG_TAG, "HttpClient, server nedostupan");
			isServerAvailable = false;
			return false;
		}
		finally{
			try {
				urlConnection.disconnect();
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Lines are joined with CRLF. buffer is created only after connect succeeds, so a failure
	 * before that returns null. A failure while reading, such as an HTTP error status that makes
	 * getInputStream throw, returns what was read so far, often an empty string.
	 */
	public String getWeatherData(String location, boolean isLocationId, String apiAppId) {

		HttpURLConnection urlConnection = null;
		StringBuffer buffer = null;
		InputStream inputStream = null;

		try {
			String requestString = serviceUrl();
			if(isLocationId) {
				requestString += BASE_URL_BY_ID;
			}
			else{
				requestString += BASE_URL;
			}
			// For example, an ID lookup with location "123" requests serviceUrl() +
			// "/data/2.5/weather?id=123&APPID=" followed by the key.
			URL url = new URL(requestString + location + APP_ID_PREFIX + apiAppId);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setConnectTimeout(70000);
			urlConnection.connect();

			buffer = new StringBuffer();

			inputStream = null;
			inputStream = urlConnection.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String line = null;
			while ((line = reader.readLine()) != null) {
				buffer.append(line + "\r\n");
			}

			inputStream.close();
			urlConnection.disconnect();
		} catch (Throwable t) {

			Log.i(LOG_TAG, "HttpClient, getWeatherData, greska kod konekcije. Location: " + location + ", useLocationId: " + isLocationId);

		}
		finally{
			try {
				inputStream.close();
			} catch (Throwable e) {
			}
			try {
				urlConnection.disconnect();
			} catch (Throwable e) {
			}
		}

		if(buffer == null)
			return null;
		
		return buffer.toString();
	}


    /**
     * Uses a 7 s connect timeout and an 11 s read timeout. Returns null when the URL cannot be
     * built, when the status is not 200, or on any failure while reading. Lines are concatenated
     * with no separator.
     */
    public String searchKeywordForLocations(String keyword, String apiAppId){

        URL url = null;
        URLConnection hc = null;
        try {
            url = new URL(serviceUrl() + SEARCH_URL_PREFIX + keyword + SEARCH_URL_SUFIX  + APP_ID_PREFIX + apiAppId);
            hc = url.openConnection();
            hc.setRequestProperty("Accept-Charset", "UTF-8");
            hc.setConnectTimeout(7000);
            hc.setReadTimeout(11000);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (hc == null) {
            return null;
        }

        BufferedReader in;
        StringBuilder sb = new StringBuilder();
        try {
            if( ((HttpURLConnection)hc).getResponseCode() == HttpURLConnection.HTTP_OK){
                in = new BufferedReader(new InputStreamReader(hc.getInputStream()));
                String line;
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                }
            }
            else{
                return null;
            }
        }
        catch (Exception e) {
            Log.i(LOG_TAG, "HttpClient, searchKeywordForLocations, greska kod konekcije. keyword: " + keyword);
            return null;
        }
        finally {
            // Also closes the response stream.
            ((HttpURLConnection)hc).disconnect();
        }

        return sb.toString();
    }
}
