/*
 * Pairs each biome with three sets of surface blocks: one for normal ground, one for sandy beaches
 * and one for gravel beaches. The presets are fixed constants. surfaceForBiome picks one of them
 * by testing a biome holder against a series of keys.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public record BiomeSurface(SurfaceBlocks normal, SurfaceBlocks beachSand, SurfaceBlocks beachGravel) {
	/**
	 * Gives the same value as the record's own beachGravel() accessor.
	 */
	public SurfaceBlocks getBeachGravel()
	{
		return beachGravel;
	}
	/**
	 * Uses the one-argument constructor, so all three slots hold DEFAULT_SURFACE.
	 */
	public static final BiomeSurface UNIFORM_ALL = new BiomeSurface(SurfaceBlocks.DEFAULT_SURFACE);
	public static final BiomeSurface STONY_SHORE = new BiomeSurface(SurfaceBlocks.BADLANDS_SURFACE, SurfaceBlocks.DEEPSLATE_SURFACE, SurfaceBlocks.MUD_SURFACE);
	public static final BiomeSurface ROCKY_MOUNTAIN = new BiomeSurface(SurfaceBlocks.NETHER_SURFACE, SurfaceBlocks.DEEPSLATE_SURFACE, SurfaceBlocks.MUD_SURFACE);
	public static final BiomeSurface UNIFORM_ALT = new BiomeSurface(SurfaceBlocks.BARE_SURFACE);
	public static final BiomeSurface FROZEN_SURFACE = new BiomeSurface(SurfaceBlocks.BASALT_SURFACE, SurfaceBlocks.DEEPSLATE_SURFACE, SurfaceBlocks.MUD_SURFACE);
	public static final BiomeSurface SWAMP_SURFACE = new BiomeSurface(SurfaceBlocks.WARPED_SURFACE, SurfaceBlocks.DEEPSLATE_SURFACE, SurfaceBlocks.MUD_SURFACE);
	public static final BiomeSurface PLAIN_SURFACE = new BiomeSurface(SurfaceBlocks.MUD_SURFACE, SurfaceBlocks.MUD_SURFACE, SurfaceBlocks.MUD_SURFACE);
	public static final BiomeSurface SANDY_GRAVEL = new BiomeSurface(SurfaceBlocks.PLAIN_SURFACE, SurfaceBlocks.PLAIN_SURFACE, SurfaceBlocks.GRAVEL_SURFACE);
	public static final BiomeSurface DESERT_SURFACE = new BiomeSurface(SurfaceBlocks.SOUL_SOIL_SURFACE, SurfaceBlocks.SOUL_SAND_SURFACE, SurfaceBlocks.MUD_SURFACE);
	public static final BiomeSurface JUNGLE_SURFACE = new BiomeSurface(SurfaceBlocks.SOUL_SOIL_SURFACE_PLAIN, SurfaceBlocks.DEEPSLATE_SURFACE, SurfaceBlocks.MUD_SURFACE);

	public static final BiomeSurface DEFAULT = new BiomeSurface(SurfaceBlocks.DEFAULT_SURFACE, SurfaceBlocks.PLAIN_SURFACE, SurfaceBlocks.GRAVEL_SURFACE);

	/**
	 * Fills all three slots with the one SurfaceBlocks it is given. Because it is private, only
	 * the presets in this record can use it.
	 */
	private BiomeSurface(SurfaceBlocks surface) {
		this(surface, surface, surface);
	}

	/**
	 * Tests the keys in order and returns the preset for the first key the holder matches. For
	 * example, a holder for biomeKey21 fails the six checks before it and gets PLAIN_SURFACE.
	 */
	public static BiomeSurface surfaceForBiome(Holder<Biome> biome)
	{
		if (biome.is(Biomes2.biomeKey01))
		{
			return STONY_SHORE;
		}
		if (biome.is(Biomes2.biomeKey12))
		{
			return STONY_SHORE;
		}
		if (biome.is(Biomes2.biomeKey05))
		{
			return SWAMP_SURFACE;
		}
		if (biome.is(Biomes2.biomeKey22))
		{
			return ROCKY_MOUNTAIN;
		}
		if (biome.is(Biomes2.biomeKey17))
		{
			return JUNGLE_SURFACE;
		}
		if (biome.is(Biomes2.biomeKey07))
		{
			return FROZEN_SURFACE;
		}
		if (biome.is(Biomes2.biomeKey21))
		{
			return PLAIN_SURFACE;
		}
		if (biome.is(Biomes2.biomeKey09))
		{
			return DESERT_SURFACE;
		}
		if (biome.is(Biomes2.biomeKey12))
		{
			return STONY_SHORE;
		}
		// Any biome that matches none of the keys above falls back to DEFAULT.
		return DEFAULT;
	}
	/**
	 * Gives the same value as normal().
	 */
	public SurfaceBlocks getNormal() {
		return normal;
	}
	/**
	 * Gives the same value as beachSand().
	 */
	public SurfaceBlocks getBeachSand() {
		return beachSand;
	}
}
