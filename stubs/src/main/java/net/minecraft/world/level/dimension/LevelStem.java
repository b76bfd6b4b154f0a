// Stand-in for Minecraft's LevelStem: only the members this mod uses.
package net.minecraft.world.level.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record LevelStem(Holder<DimensionType> type, ChunkGenerator generator) {
    public static final Codec<LevelStem> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        DimensionType.CODEC.fieldOf("type").forGetter(LevelStem::type),
        ChunkGenerator.CODEC.fieldOf("generator").forGetter(LevelStem::generator)).apply(instance, LevelStem::new));
}
