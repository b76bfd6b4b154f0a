/*
 * Structure decoded from its settings alone through CODEC, reporting StructureTypes.THIRD_TYPE as
 * its type.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class GenericStructure extends SecondStructure {
    public static final MapCodec<GenericStructure> CODEC = simpleCodec(GenericStructure::new);

    /**
     * Each instance gets its own config, and getPieceConfig returns this same object, so callers
     * of getPieceConfig see any changes made to it.
     */
    public ToggleConfig spawnConfig = new ToggleConfig(0, true);

    public GenericStructure(Structure.StructureSettings structureSettings) {
        super(structureSettings);
    }

    @Override
    public StructureType<?> type() {
        return StructureTypes.THIRD_TYPE;
    }

    @Override
    public ToggleConfig getPieceConfig() {
        return spawnConfig;
    }
}
