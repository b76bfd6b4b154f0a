// Stand-in for Minecraft's OverworldBiomeBuilder: only the members this mod uses.
package net.minecraft.world.level.biome;

public final class OverworldBiomeBuilder {
    /**
     * Here each returns the number as text; Minecraft returns a range label.
     */
    public static String getDebugStringForPeaksAndValleys(double peaksAndValleys) { return String.valueOf(peaksAndValleys); }
    public String getDebugStringForContinentalness(double continentalness) { return String.valueOf(continentalness); }
    public String getDebugStringForErosion(double erosion) { return String.valueOf(erosion); }
    public String getDebugStringForTemperature(double temperature) { return String.valueOf(temperature); }
    public String getDebugStringForHumidity(double humidity) { return String.valueOf(humidity); }
}
