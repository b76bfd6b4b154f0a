/*
 * Returns false without touching the world when the config lists no templates or the chosen id
 * does not resolve. Otherwise it reports the template's own placement result.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Places one of the configured structure templates, picked at random, at the origin: turned by the
 * config's forced rotation when it gives one, else by a random rotation.
 */
public class StructureTemplateFeature extends Feature<TemplateFeatureConfig> {
    public StructureTemplateFeature(Codec<TemplateFeatureConfig> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<TemplateFeatureConfig> context) {
        List<Identifier> templates = context.config().getTemplates();
        if (templates.isEmpty()) return false;
        RandomSource random = context.random();
        // Uniform pick: with 3 ids, nextInt(3) yields index 0, 1 or 2.
        Identifier id = templates.get(random.nextInt(templates.size()));
        Optional<StructureTemplate> template = context.level().getLevel().getStructureManager().get(id);
        if (template.isEmpty()) return false;

        // The fallback draws one of the four Rotation values with equal chance; mirroring is
        // always off.
        Rotation rotation = context.config().getForcedRotation().orElseGet(() -> Rotation.values()[random.nextInt(Rotation.values().length)]);
        StructurePlaceSettings settings = new StructurePlaceSettings().setRotation(rotation).setMirror(Mirror.NONE).setRandom(random);
        // The origin serves as both placement corner and rotation pivot, so a turned template
        // swings around that block. Flag 2 sends block updates to clients without neighbour
        // updates.
        return template.get().placeInWorld(context.level(), context.origin(), context.origin(), settings, random, 2);
    }
}
