// Stand-in for Minecraft's Pack: only the members this mod uses.
package net.minecraft.server.packs.repository;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.world.flag.FeatureFlagSet;

public class Pack {
    private final PackLocationInfo location;
    private final ResourcesSupplier resources;
    private final Metadata metadata;
    private final PackSelectionConfig selectionConfig;

    public Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata, PackSelectionConfig selectionConfig) {
        this.location = location;
        this.resources = resources;
        this.metadata = metadata;
        this.selectionConfig = selectionConfig;
    }

    public String getId() {
        return location.id();
    }

    public Component getTitle() {
        return location.title();
    }

    public Component getDescription() {
        return metadata.description();
    }

    public PackSource getPackSource() {
        return location.source();
    }

    public FeatureFlagSet getRequestedFeatures() {
        return metadata.requestedFeatures();
    }

    public interface ResourcesSupplier {
    }

    public record Metadata(Component description, PackCompatibility compatibility, FeatureFlagSet requestedFeatures, List<String> overlays) {
    }

    public enum Position {
        TOP,
        BOTTOM;
    }
}
