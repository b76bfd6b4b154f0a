/*
 * Supplies a climate settings builder through asBuilder.
 */
package net.dorrotix.exotelcraft;

public interface BuilderProvider {
    ClimateSettingsBuilders.ClimateSettingsBuilder asBuilder();
}
