// Stand-in for Minecraft's NoiseRouter: only the members this mod uses.
package net.minecraft.world.level.levelgen;

/**
 * This is a plain class that compares by identity and has no codec, unlike Minecraft's
 * NoiseRouter, which is a record that compares by its density functions.
 */
public class NoiseRouter {
    private final DensityFunction barrierNoise, fluidLevelFloodednessNoise, fluidLevelSpreadNoise, lavaNoise, temperature, vegetation, continents, erosion, depth, ridges, preliminarySurfaceLevel, finalDensity, veinToggle, veinRidged, veinGap;
    private final net.minecraft.world.level.levelgen.densityfunction.DensityFunction chunkSurfaceLevel;

    public NoiseRouter(DensityFunction barrierNoise, DensityFunction fluidLevelFloodednessNoise, DensityFunction fluidLevelSpreadNoise, DensityFunction lavaNoise, DensityFunction temperature, DensityFunction vegetation, DensityFunction continents, DensityFunction erosion, DensityFunction depth, DensityFunction ridges, DensityFunction preliminarySurfaceLevel, DensityFunction finalDensity, DensityFunction veinToggle, DensityFunction veinRidged, DensityFunction veinGap) {
        this.barrierNoise = barrierNoise;
        this.fluidLevelFloodednessNoise = fluidLevelFloodednessNoise;
        this.fluidLevelSpreadNoise = fluidLevelSpreadNoise;
        this.lavaNoise = lavaNoise;
        this.temperature = temperature;
        this.vegetation = vegetation;
        this.continents = continents;
        this.erosion = erosion;
        this.depth = depth;
        this.ridges = ridges;
        this.preliminarySurfaceLevel = preliminarySurfaceLevel;
        this.finalDensity = finalDensity;
        this.veinToggle = veinToggle;
        this.veinRidged = veinRidged;
        this.veinGap = veinGap;
        this.chunkSurfaceLevel = null;
    }

    public NoiseRouter(net.minecraft.world.level.levelgen.densityfunction.DensityFunction temperature, net.minecraft.world.level.levelgen.densityfunction.DensityFunction vegetation, net.minecraft.world.level.levelgen.densityfunction.DensityFunction barrierNoise, net.minecraft.world.level.levelgen.densityfunction.DensityFunction fluidLevelFloodednessNoise, net.minecraft.world.level.levelgen.densityfunction.DensityFunction vegetationLarge, net.minecraft.world.level.levelgen.densityfunction.DensityFunction fluidLevelSpreadNoise, net.minecraft.world.level.levelgen.densityfunction.DensityFunction chunkSurfaceLevel, net.minecraft.world.level.levelgen.densityfunction.DensityFunction finalDensity) {
        this.barrierNoise = this.fluidLevelFloodednessNoise = this.fluidLevelSpreadNoise = this.lavaNoise = this.temperature = this.vegetation = null;
        this.continents = this.erosion = this.depth = this.ridges = this.preliminarySurfaceLevel = this.finalDensity = this.veinToggle = this.veinRidged = this.veinGap = null;
        this.chunkSurfaceLevel = chunkSurfaceLevel;
    }

    public DensityFunction barrierNoise() { return barrierNoise; }
    public DensityFunction fluidLevelFloodednessNoise() { return fluidLevelFloodednessNoise; }
    public DensityFunction fluidLevelSpreadNoise() { return fluidLevelSpreadNoise; }
    public DensityFunction lavaNoise() { return lavaNoise; }
    public DensityFunction temperature() { return temperature; }
    public DensityFunction vegetation() { return vegetation; }
    public DensityFunction continents() { return continents; }
    public DensityFunction erosion() { return erosion; }
    public DensityFunction depth() { return depth; }
    public DensityFunction ridges() { return ridges; }
    public DensityFunction preliminarySurfaceLevel() { return preliminarySurfaceLevel; }
    public DensityFunction finalDensity() { return finalDensity; }
    public DensityFunction veinToggle() { return veinToggle; }
    public DensityFunction veinRidged() { return veinRidged; }
    public DensityFunction veinGap() { return veinGap; }
    public net.minecraft.world.level.levelgen.densityfunction.DensityFunction chunkSurfaceLevel() { return chunkSurfaceLevel; }
}
