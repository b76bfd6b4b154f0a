/*
 * Gives StructureTemplate an implementation of the mod's StructureBlockProvider. getBlocks picks
 * one palette for the position, optionally moves each block into world space, filters by the
 * settings' bounding box and rotates each state. It works on the template's own shadowed palettes
 * list and static position helper.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.structure.templatesystem;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.dorrotix.exotelcraft.StructureBlockProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(StructureTemplate.class)
public abstract class StructureTemplateMixin implements StructureBlockProvider
{
    /**
     * The template's palettes. getBlocks reads them and never changes them.
     */
    @Shadow @Final private List<StructureTemplate.Palette> palettes;

    /**
     * Stub body; the template's own static method runs in its place.
     */
    @Shadow public static BlockPos calculateRelativePosition(StructurePlaceSettings settings, BlockPos pos) {return null;}

    @Override
    public ObjectArrayList<StructureTemplate.StructureBlockInfo> getBlocks(BlockPos pos, StructurePlaceSettings settings, boolean bl) {
        ObjectArrayList<StructureTemplate.StructureBlockInfo> objectArrayList = new ObjectArrayList<>();
        BoundingBox boundingBox = settings.getBoundingBox();
        // A template with no palettes yields an empty list, not an error.
        if (this.palettes.isEmpty()) {
            return objectArrayList;
        } else {
            // getRandomPalette picks a palette from the settings and pos, so the same inputs keep
            // choosing the same palette.
            for (StructureTemplate.StructureBlockInfo structureBlockInfo : settings.getRandomPalette(this.palettes, pos).blocks()) {
                // With bl true, positions are transformed by the settings, then shifted by pos.
                // With false, the raw template-local positions are kept.
                BlockPos blockPos = bl ? calculateRelativePosition(settings, structureBlockInfo.pos()).offset(pos) : structureBlockInfo.pos();
                // A null bounding box keeps every block. Otherwise blocks outside it are dropped
                // after the position step, so the box is in the same space as the chosen
                // positions.
                if (boundingBox == null || boundingBox.isInside(blockPos)) {
                    objectArrayList.add(new StructureTemplate.StructureBlockInfo(blockPos, structureBlockInfo.state().rotate(settings.getRotation()), structureBlockInfo.nbt()));
                }
            }

            return objectArrayList;
        }
    }
}
