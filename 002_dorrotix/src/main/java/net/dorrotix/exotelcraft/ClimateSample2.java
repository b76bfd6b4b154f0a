/*
 * Holds a three-value climate point; the two-value constructor sets weird to 0.5, and measure
 * returns squared Euclidean distance without a square root.
 */
package net.dorrotix.exotelcraft;

public record ClimateSample2(double temp, double rain, double weird) implements ObjectToDouble<ClimateSample2> {
   public ClimateSample2(double temp, double rain) {
      this(temp, rain, 0.5D);
   }

   @Override
   public double measure(ClimateSample2 other) {
      return ((temp - other.temp) * (temp - other.temp) + (rain - other.rain) * (rain - other.rain) + (weird - other.weird) * (weird - other.weird));
   }
}
