/*
 * Holds a temperature, rainfall and depth triple and measures how far it lies from another sample
 * as the squared Euclidean distance over all three values.
 */
package net.dorrotix.exotelcraft;

public record ClimateSample(double temp, double rain, double depth) implements ObjectToDouble<ClimateSample> {
    public double getTemp() {
        return temp;
    }

    public double getRain() {
        return rain;
    }

    public ClimateSample(double temp, double rain){
        this(temp, rain, Double.longBitsToDouble(0xdfbd65788a538f0fL ^ 0xdfbd65788a538f0fL));
    }

    @Override
    public double measure(ClimateSample a) {
        // No square root is taken, so the result is the squared distance; for example, (1, 2, 0)
        // against (4, 6, 0) gives 9 + 16 + 0 = 25.
        return (getTemp() - a.getTemp()) * (getTemp() - a.getTemp()) + (getRain() - a.getRain()) * (getRain() - a.getRain()) + (getDepth() - a.getDepth()) * (getDepth() - a.getDepth());
    }
    public double getDepth() { return depth; }
}
