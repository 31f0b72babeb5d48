package clockWidget.models;

/**
 * Place of a weather report: coordinates, country, city, and sunrise and sunset as Unix times.
 */
public class Location {
    private float latitude;
    private float longitude;
    private String country;
    private String city;
    private long sunrise;
    private long sunset;

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSunrise(long sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(long sunset) {
        this.sunset = sunset;
    }
}
