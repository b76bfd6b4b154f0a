package net.dorrotix.exotelcraft;

// One biome point of the map settings: the arid, wet and temperate biome ids and the climate point (temperature, humidity, erosion) they sit at
public class ItemEntry {
    /**
     * Immutable: every field is set once in the constructor.
     */
    private final String arid;
    private final String wet;
    private final String temperate;
    private final double temperature;
    private final double humidity;
    private final double erosion;

    /**
     * Values are stored as given, with no null check on the ids and no range check on the climate
     * numbers.
     */
    public ItemEntry(String arid, String wet, String temperate, double temperature, double humidity, double erosion) {
        this.arid = arid;
        this.wet = wet;
        this.temperate = temperate;
        this.temperature = temperature;
        this.humidity = humidity;
        this.erosion = erosion;
    }

    public String getArid() {
        return this.arid;
    }

    public String getWet() {
        return this.wet;
    }

    public String getTemperate() {
        return this.temperate;
    }

    public double getTemperature() {
        return this.temperature;
    }

    public double getHumidity() {
        return this.humidity;
    }

    public double getErosion() {
        return this.erosion;
    }
}
