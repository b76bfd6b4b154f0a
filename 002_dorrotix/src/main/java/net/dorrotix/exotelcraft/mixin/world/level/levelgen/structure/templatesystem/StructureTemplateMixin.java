/*
 * Lets a structure template report the blocks it would place without placing them.
 * getTemplateBlocks picks one palette with the place settings and optionally moves each block into
 * world space. It drops blocks outside the settings' bounding box and returns new entries with
 * rotated states.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.structure.templatesystem;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.dorrotix.exotelcraft.TemplateBlockSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(StructureTemplate.class)
public abstract class StructureTemplateMixin implements TemplateBlockSource
{
    @Shadow @Final private List<StructureTemplate.Palette> palettes;

    @Shadow public static BlockPos calculateRelativePosition(StructurePlaceSettings structurePlaceSettings, BlockPos blockPos) {return null;}

	@Override
	public ObjectArrayList<StructureTemplate.StructureBlockInfo> getTemplateBlocks(BlockPos blockPos, StructurePlaceSettings structurePlaceSettings, boolean bl) {
		ObjectArrayList<StructureTemplate.StructureBlockInfo> objectArrayList = new ObjectArrayList<>();
		BoundingBox boundingBox = structurePlaceSettings.getBoundingBox();
		// With no palettes the method returns the empty list, so getRandomPalette is never asked
		// to choose from nothing.
		if (this.palettes.isEmpty()) return objectArrayList;

		for (StructureTemplate.StructureBlockInfo structureBlockInfo : structurePlaceSettings.getRandomPalette(this.palettes, blockPos).blocks()) {
			// With bl true, the local position is mirrored, rotated and pivoted per the settings,
			// then offset by blockPos. For example, local (1, 0, 0) with no rotation or mirror and
			// origin (100, 64, 200) becomes (101, 64, 200). With bl false the local position is
			// kept, and the bounding-box check below tests that local position.
			BlockPos blockPos2 = bl ? StructureTemplate.calculateRelativePosition(structurePlaceSettings, structureBlockInfo.pos()).offset(blockPos) : structureBlockInfo.pos();
			if (boundingBox != null && !boundingBox.isInside(blockPos2)) continue;
			objectArrayList.add(new StructureTemplate.StructureBlockInfo(blockPos2, structureBlockInfo.state().rotate(structurePlaceSettings.getRotation()), structureBlockInfo.nbt()));
		}
		return objectArrayList;
	}
}
