/*
 * Contract for supplying a structure template's block infos for a position and placement settings,
 * with a boolean option whose meaning is left to implementers.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public interface TemplateBlockInfoProvider {
    List<StructureTemplate.StructureBlockInfo> getBlockInfos(BlockPos pos, StructurePlaceSettings settings, boolean option);
}
