/*
 * A structure that reports structureTypeD as its type. Its piece config is a ToggleConfig built
 * once in the constructor from a constant int and a constant boolean. CODEC2 builds instances
 * through simpleCodec, so only the base settings are decoded.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class ExoStructure extends ExotelStructure {
	public static final MapCodec<ExoStructure> CODEC2 = simpleCodec(ExoStructure::new);
	/**
	 * Public and mutable, so any code that replaces it changes what getPieceConfig returns.
	 */
	public ToggleConfig settings;

	@Override
	public StructureType<?> type() {
		return Structures.structureTypeD;
	}

	public ExoStructure(Structure.StructureSettings settings) {
		super(settings);
		this.settings = new ToggleConfig(((int) 199310896L | 0xbe13e30) - ((int) 199310896L & 0xbe13e30), ((int) -188801693L ^ -188801694) != 0);
	}

	@Override
	public ToggleConfig getPieceConfig() {
		return settings;
	}
}
