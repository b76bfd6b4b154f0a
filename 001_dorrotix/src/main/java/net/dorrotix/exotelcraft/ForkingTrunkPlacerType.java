package net.dorrotix.exotelcraft;

import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

/**
 * The trunk placer type that ForkingTrunkPlacer reports; it serializes placers through their codec.
 */
public final class ForkingTrunkPlacerType {
	/**
	 * One shared instance, so every ForkingTrunkPlacer reports the same type.
	 */
	public static final TrunkPlacerType<ForkingTrunkPlacer> INSTANCE = new TrunkPlacerType<>(ForkingTrunkPlacer.CODEC);

	/**
	 * Not instantiable; only the constant is used.
	 */
	private ForkingTrunkPlacerType() {
	}
}
