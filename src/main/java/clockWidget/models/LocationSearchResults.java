package clockWidget.models;

/**
 * Locations found for one search text. Entries are created through an instance, as
 * results.new LocationInfo().
 */
public class LocationSearchResults {
    public String searchString;
    public LocationInfo[] searchResults;

    public class LocationInfo {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Display name, for example "Paris, FR".
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
