/*
 * Lets a value report a numeric distance to another value of its type.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.biome.voronoi;

public interface VoronoiComparable<T>
{
	double calculateDistanceTo(T other);
}
