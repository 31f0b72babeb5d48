/*
 * Fetches, on a background task, either the current weather for a stored location ID or a list of
 * locations matching a search string, and writes the outcome to the "AppPrefs" preferences. All
 * work starts from the constructor. The static fields carry state across instances: the shuffled
 * API key list, the last start time, the running-task flag and the single task instance. The task
 * tries keys in order, and its post-execute step stores the weather or search results and then
 * calls the listener.
 */
package clockWidget.weatherSupportHelpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import clockWidget.R;
import clockWidget.activities.StartActivity;
import clockWidget.fragments.WeatherSettingsSectionFragment;
import clockWidget.models.LocationSearchResults;
import clockWidget.models.Weather;
import clockWidget.parsers.JSONWeatherParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class WeatherAsyncTaskHelper  {

    public static final String LOG_TAG = "WeatherAsyncTaskHelper";

    /**
     * When true, the next helper constructed while online writes the placeholder temperature and
     * clears the running flag, then resets this to false.
     */
    public static boolean shouldClearWeatherInfo= false;
    public static String searchString = null;
    private Context context;
    private static SharedPreferences prefs;
    private RefreshInterface mListener = null;
    private static long lastStartTime;
    private static boolean isAsyncTaskAlreadyStarted;
    private static JSONWeatherTask taskInstance;
    private static List<String> apiAppIdsList;

    public interface RefreshInterface{
        void OnRefreshFinish(Context context);
    }

    public WeatherAsyncTaskHelper(Context context, RefreshInterface listener) {
        initWeatherAsyncTaskHelper(context,listener);
    }

    private void initWeatherAsyncTaskHelper(Context context, RefreshInterface listener) {
        this.context= context;

        //region shuffle apiAppIds
        if(apiAppIdsList == null) {
            String[] apiAppIds = context.getResources().getStringArray(R.array.api_app_ids);
            apiAppIdsList = new ArrayList<>(Arrays.asList(apiAppIds));
            Collections.shuffle(apiAppIdsList);
        }
        //endregion


        if(!StartActivity.isOnline(this.context)) {
            return;      //provjera da li uopste ima mreze
        }

        prefs= this.context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);

        if (shouldClearWeatherInfo) {
            storeNoWeatherInfo();
            shouldClearWeatherInfo = false;
            isAsyncTaskAlreadyStarted = false;
        }

        // ako je obratio zadnji put prije zadnjih 60 sekundi.
        if (System.currentTimeMillis() > lastStartTime + 60000) {
            isAsyncTaskAlreadyStarted = false;
        }

        // operation 1: current weather by location id, 2: search keywords for locations
        if (isAsyncTaskAlreadyStarted && prefs.getInt("WeatherOperation", 1)== 1) {
            return;
        } else {
            lastStartTime = System.currentTimeMillis();
            isAsyncTaskAlreadyStarted = true;
        }
        mListener = listener;
        String location = "";
        int currOpr= prefs.getInt("WeatherOperation", 1);
        if( currOpr== 1 ){
            // The ID is appended to an empty string, so a missing ID yields "-1", which is
            // non-empty and is still sent.
            location += prefs.getInt("LocationID", -1);
        }
        else{
            if( this.searchString != null )
                location = this.searchString;
        }

        // Only one task is kept. The earlier one is cancelled, and a cancelled AsyncTask skips
        // onPostExecute, so its result is never stored.
        if (taskInstance != null) {
            taskInstance.cancel(true);
            taskInstance= null;
        }
        taskInstance= new JSONWeatherTask();
        taskInstance.localString= location;
        taskInstance.execute(location);

    }

    private void storeWeatherInfo(Weather weather){
        if(weather == null || weather.location == null) {
            storeNoWeatherInfo();
        }
        else{
            storeCorrectWeatherInfo(weather);
        }
    }

    private void storeCorrectWeatherInfo(Weather weather){

        // temp is in Kelvin: 293.15 K gives "20°C", or "68°F" when the scale is F. Any other scale
        // value, including the empty default, uses Celsius.
        float temp = weather.temperature.getTemp();
        String temperatureText;
        if( prefs.getString( "TemperatureScale", "" ).equalsIgnoreCase("F")) {
            temperatureText = String.valueOf(Math.round(kelvinToFahrenheit(temp))) + "\u00b0F";
        }else{
            temperatureText = String.valueOf(Math.round(kelvinToCelsius(temp))) + "\u00b0C";
        }

        // The raw Kelvin value and the update time are stored too, and the icon code gets a
        // leading underscore.
        prefs.edit()
                .putLong( "LastWeatherUpdateTime", System.currentTimeMillis() )
                .putFloat( "TemperatureValueFloat", temp )
                .putString( "TemperatureValueString", temperatureText )
                .putString( "WeatherIcon", "_" + weather.currentCondition.getIcon() )
                .apply();
    }

    private void storeNoWeatherInfo(){
        String temperatureText;
        if( prefs.getString( "TemperatureScale", "" ).equalsIgnoreCase("F")) {
            temperatureText = "--\u00b0F";
        }else{
            temperatureText = "--\u00b0C";
        }
        // Only the text and the icon are overwritten; LastWeatherUpdateTime and
        // TemperatureValueFloat keep their last values.
        prefs.edit()
                .putString( "TemperatureValueString", temperatureText )
                .putString( "WeatherIcon", "" )
                .apply();
    }

    public static float kelvinToCelsius(float tempKelvin){
        return (float) (tempKelvin-273.15);
    }

    public static float kelvinToFahrenheit(float tempKelvin){
        return (float) ((tempKelvin-273.15) * 1.8f + 32);
    }

    public class JSONWeatherTask extends AsyncTask<String, Void, Object> {

        String localString;
        private int currentOperation;
        /**
         * Reads the operation from preferences again, so it follows the current setting rather
         * than the one the constructor saw. The location is URL-encoded once, then each API key is
         * tried in turn. Only a JSONException moves on to the next key; a result is returned at
         * once, and any other exception, an empty location or lost network ends the loop with
         * null.
         */
        @Override
        protected Object doInBackground(String... strings) {

            currentOperation= prefs.getInt("WeatherOperation", 1);

            String location ="";
            try{
                location = URLEncoder.encode(strings[0], "UTF-8");
            }
            catch(UnsupportedEncodingException e) {
                location = URLEncoder.encode(strings[0]);
            }

            for( int i = 0; i < apiAppIdsList.size(); i++){

                String currAppId= apiAppIdsList.get(i);
                boolean shouldTryAnotherKey= false;
                try{
                    if(location.length() > 0 && StartActivity.isOnline(context)) {
                        if (currentOperation == 1) {
                            WeatherHttpClient weatherHttpClient = new WeatherHttpClient();
                            String data = weatherHttpClient.getWeatherData(location,true, currAppId);
                            return JSONWeatherParser.getWeather(data);
                        } else if (currentOperation == 2) {
                            WeatherHttpClient weatherHttpClient = new WeatherHttpClient();
                            String data = weatherHttpClient.searchKeywordForLocations(location, currAppId);
                            LocationSearchResults results = JSONWeatherParser.getLocationSearchResults(data);

                            if (results != null)
                                results.searchString = strings[0];
                            return results;
                        }
                    }
                }
                catch(JSONException e) {
                    Log.i(LOG_TAG, "JSON Exception, pokusacemo sa sledecim api key");
                    shouldTryAnotherKey= true;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                if(!shouldTryAnotherKey)
                    break;
            }

            return null;
        }

        /**
         * A null result stores nothing, but the listener is still notified. Search results are
         * saved only when their list is non-null.
         */
        @Override
        protected void onPostExecute(Object object) {
            try {
                if (object instanceof Weather) {
                    Weather weather = (Weather) object;
                    super.onPostExecute(weather);
                    storeWeatherInfo(weather);

                } else if (object instanceof LocationSearchResults) {
                    LocationSearchResults results = (LocationSearchResults) object;
                    if (results.searchResults != null) {
                        WeatherSettingsSectionFragment.saveResultsToPrefs(context, results);
                    }
                    super.onPostExecute(results);
                }
                if (mListener != null) {
                    mListener.OnRefreshFinish(context);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
