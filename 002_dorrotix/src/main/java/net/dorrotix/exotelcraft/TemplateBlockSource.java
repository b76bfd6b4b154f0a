package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Added to structure templates by StructureTemplateMixin: lists the template's blocks for the given placement.
 */
public interface TemplateBlockSource {
    /**
     * The list type is mutable. Whether it is shared with the template depends on the
     * implementation, so don't change it unless it is known to be a copy.
     */
    ObjectArrayList<StructureTemplate.StructureBlockInfo> getTemplateBlocks(BlockPos blockPos, StructurePlaceSettings structurePlaceSettings, boolean bl);
}
