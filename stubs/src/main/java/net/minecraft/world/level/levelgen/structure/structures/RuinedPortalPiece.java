// Stand-in for Minecraft's RuinedPortalPiece: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.structures;

import com.mojang.serialization.Codec;
import java.util.Locale;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class RuinedPortalPiece extends StructurePiece {
    private final VerticalPlacement verticalPlacement;
    private final Properties properties;

    public RuinedPortalPiece(StructureTemplateManager templateManager, BlockPos templatePosition, VerticalPlacement verticalPlacement, Properties properties, Identifier templateLocation, StructureTemplate template, Rotation rotation, Mirror mirror, BlockPos pivot) {
        // The piece type is null, and location, template manager, rotation and mirror are unused
        // here, unlike Minecraft.
        super(null, 0, template.getBoundingBox(templatePosition, rotation, pivot, mirror));
        this.verticalPlacement = verticalPlacement;
        this.properties = properties;
    }

    public RuinedPortalPiece(StructureTemplateManager templateManager, CompoundTag tag) {
        // The tag is ignored, giving UNIFORM and default properties, unlike Minecraft, which reads
        // both from it.
        super(null, tag);
        this.verticalPlacement = VerticalPlacement.UNIFORM;
        this.properties = new Properties();
    }

    public static Heightmap.Types heightmapFor(VerticalPlacement placement) {
        return placement == VerticalPlacement.OCEAN_FLOOR ? Heightmap.Types.OCEAN_FLOOR_WG : Heightmap.Types.WORLD_SURFACE_WG;
    }

    public static class Properties {
        public boolean cold;
        public float mossiness;
        public boolean airPocket;
        public boolean overgrown;
        public boolean vines;
        public boolean replaceWithBlackstone;
        public boolean potato;
    }

    public enum VerticalPlacement {
        UNIFORM,
        ABOVE_BOTTOM,
        IN_RANGE,
        SURFACE_OFFSET,
        OCEAN_FLOOR;

        public static final Codec<VerticalPlacement> CODEC = Codec.stringResolver(value -> value.name().toLowerCase(Locale.ROOT), name -> VerticalPlacement.valueOf(name.toUpperCase(Locale.ROOT)));
    }
}
