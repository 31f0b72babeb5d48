/*
 * Plain holder for one current weather report. The caller fills it through setters on the parts,
 * and only the icon code and the current temperature can be read back.
 */
package clockWidget.models;

/**
 * One current weather report. The parts are created with the report, while location stays null
 * until the parser has read it.
 */
public class Weather {
    /**
     * Null on a new report, so a Location must be assigned before its setters can be called
     * through this field.
     */
    public Location location;
    /**
     * The part objects exist from construction, so a caller can write, for example,
     * weather.wind.setSpeed(3.5f) on a fresh report.
     */
    public CurrentCondition currentCondition = new CurrentCondition();
    public Temperature temperature = new Temperature();
    public Wind wind = new Wind();
    public Clouds clouds = new Clouds();

    public static class CurrentCondition {
        private int weatherId;
        private String condition;
        private String descr;
        private String icon;
        private int humidity;
        private int pressure;

        public void setWeatherId(int weatherId) {
            this.weatherId = weatherId;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        /**
         * Icon code of the weather service, for example "01d".
         */
        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setHumidity(int humidity) {
            this.humidity = humidity;
        }

        public void setPressure(int pressure) {
            this.pressure = pressure;
        }
    }

    /**
     * Temperatures in kelvin, as the weather service sends them.
     */
    public static class Temperature {
        private float temp;
        private float minTemp;
        private float maxTemp;

        /**
         * In kelvin, so 293.15 means 20 °C and 273.15 means 0 °C.
         */
        public float getTemp() {
            return temp;
        }

        public void setTemp(float temp) {
            this.temp = temp;
        }

        public void setMinTemp(float minTemp) {
            this.minTemp = minTemp;
        }

        public void setMaxTemp(float maxTemp) {
            this.maxTemp = maxTemp;
        }
    }

    public static class Wind {
        private float speed;
        private float deg;

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public void setDeg(float deg) {
            this.deg = deg;
        }
    }

    public static class Clouds {
        private int perc;

        public void setPerc(int perc) {
            this.perc = perc;
        }
    }
}
