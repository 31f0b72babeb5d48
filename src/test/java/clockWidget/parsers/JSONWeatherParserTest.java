/*
 * Feeds JSONWeatherParser canned replies: a full current-weather reply for Paris, an error body,
 * empty, truncated and non-JSON text, and search replies made by embedding the Paris reply in a
 * list. It checks what getWeather and getLocationSearchResults return on success and how they
 * degrade. Every broken input tried still gives a Weather, with its location left null. Search
 * returns null only for null input, and otherwise a results object whose array may be null or
 * partly empty.
 */
package clockWidget.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import clockWidget.models.LocationSearchResults;
import clockWidget.models.Weather;

/**
 * The weather service's answers: current weather and location search, good and broken.
 */
@RunWith(RobolectricTestRunner.class)
public class JSONWeatherParserTest {

    private static final String PARIS = "{\"coord\":{\"lon\":2.3488,\"lat\":48.8534},"
            + "\"weather\":[{\"id\":800,\"main\":\"Clear\",\"description\":\"clear sky\",\"icon\":\"01d\"}],"
            + "\"main\":{\"temp\":293.15,\"temp_min\":291.9,\"temp_max\":294.8,\"pressure\":1016,\"humidity\":60},"
            + "\"wind\":{\"speed\":3.6,\"deg\":200},\"clouds\":{\"all\":0},\"dt\":1718370000,"
            + "\"sys\":{\"country\":\"FR\",\"sunrise\":1718336774,\"sunset\":1718394757},"
            + "\"id\":2988507,\"name\":\"Paris\",\"cod\":200}";

    /**
     * An error reply carries only a code and message, with none of the parts a weather reply has.
     */
    private static final String INVALID_KEY = "{\"cod\":401, \"message\": \"Invalid API key.\"}";

    @Test
    public void weatherAnswerGivesTemperatureAndIcon() throws Exception {
        Weather weather = JSONWeatherParser.getWeather(PARIS);
        assertNotNull(weather.location);
        // The temperature comes back exactly as given in the reply, within 0.001.
        assertEquals(293.15f, weather.temperature.getTemp(), 0.001f);
        assertEquals("01d", weather.currentCondition.getIcon());
    }

    @Test
    public void brokenWeatherAnswerGivesWeatherWithoutLocation() throws Exception {
        // No location: the app then shows dashes instead of a temperature
        for (String data : new String[]{null, "", "{\"coord\":", INVALID_KEY}) {
            Weather weather = JSONWeatherParser.getWeather(data);
            assertNotNull(data, weather);
            assertNull(data, weather.location);
        }
        // Parsing stops at the first missing part and keeps what was read before it
        Weather partial = JSONWeatherParser.getWeather(PARIS.replace("\"weather\":", "\"w\":"));
        assertNotNull(partial.location);
        assertNull(partial.currentCondition.getIcon());
        assertEquals(0f, partial.temperature.getTemp(), 0f);
    }

    @Test
    public void searchAnswerListsNameAndCountry() throws Exception {
        // The second entry is the same reply with only its id and country changed.
        String us = PARIS.replace("2988507", "4717560").replace("\"FR\"", "\"US\"");
        LocationSearchResults results = JSONWeatherParser.getLocationSearchResults(
                "{\"message\":\"like\",\"cod\":\"200\",\"count\":2,\"list\":[" + PARIS + "," + us + "]}");
        assertEquals(2, results.searchResults.length);
        assertEquals(2988507, results.searchResults[0].getId());
        // The name shown combines the city name and the country code, separated by a comma.
        assertEquals("Paris, FR", results.searchResults[0].getName());
        assertEquals(4717560, results.searchResults[1].getId());
        assertEquals("Paris, US", results.searchResults[1].getName());

        // An empty list gives a zero-length array, not null.
        assertEquals(0, JSONWeatherParser.getLocationSearchResults("{\"count\":0,\"list\":[]}").searchResults.length);
    }

    @Test
    public void brokenSearchAnswer() throws Exception {
        assertNull(JSONWeatherParser.getLocationSearchResults(null));
        // No list: results without an array, which the app does not store
        assertNull(JSONWeatherParser.getLocationSearchResults(INVALID_KEY).searchResults);
        assertNull(JSONWeatherParser.getLocationSearchResults("not json").searchResults);
        // An entry without its country stops the parse: it and the entries after it stay empty
        LocationSearchResults results = JSONWeatherParser.getLocationSearchResults(
                "{\"list\":[" + PARIS + ",{\"id\":1,\"name\":\"Nowhere\"}," + PARIS + "]}");
        assertEquals(3, results.searchResults.length);
        assertEquals("Paris, FR", results.searchResults[0].getName());
        assertNull(results.searchResults[1]);
        assertNull(results.searchResults[2]);
    }
}
