/*
 * Declares one accessor through which an implementer hands out its BiomeBuilder.
 */
package net.dorrotix.exotelcraft;

public interface SourceProvider {
    BiomeBuilder getSource();
}
