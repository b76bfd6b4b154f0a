/*
 * Lets Mixin add mixin classes at load time depending on which mod loader PlatformBridge reports.
 * Mixin calls getMixins after onLoad and applies the returned names along with those listed in the
 * config file. Each name is resolved under the configured mixin package. shouldApplyMixin approves
 * every mixin, and the remaining hooks do nothing.
 */
package net.dorrotix.exotelcraft.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.dorrotix.exotelcraft.GeneratorPreset;
import net.dorrotix.exotelcraft.PlatformBridge;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

// Adds the platform-specific mixins for the loader the mod is running on.
public class ExotelcraftMixinPlugin implements IMixinConfigPlugin {

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        // Returning null leaves the refmap choice to the mixin config itself.
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // No mixin is filtered out, whatever its target.
        return true;
    }

    @Override
    public List<String> getMixins() {
        // A new list is built per call; on a platform that is neither NeoForge nor Fabric it stays
        // empty, so only the config's own mixins apply.
        List<String> mixins = new ArrayList<>();
        // At most one branch runs, chosen by the loader constant PlatformBridge exposes, so a
        // change to one loader's mixin set belongs in its branch.
        if (PlatformBridge.PLATFORM_TYPE == GeneratorPreset.NEOFORGE) {
            mixins.add("specific.NeoForge.CommonHooksMixin");
            mixins.add("specific.NeoForge.world.level.block.CropBlockNeoForgeMixin");
            mixins.add("specific.NeoForge.network.syncher.EntityDataSerializersMixin");

            mixins.add("specific.NeoForge.server.players.PlayerListMixin");
            mixins.add("specific.NeoForge.RegistryManagerMixin");
            mixins.add("specific.NeoForge.DataMapHooksMixin");
            mixins.add("specific.NeoForge.AddServerReloadListenersEventMixin");
            mixins.add("specific.Fabric.fabric.ServerGamePacketListenerImplMixin");
            mixins.add("specific.NeoForge.world.item.ShearsItemNeoForgeMixin");
            mixins.add("specific.NeoForge.network.chat.contents.TranslatableContentsMixin");
            mixins.add("specific.NeoForge.util.random.WeightedListBuilderMixin");
            mixins.add("specific.NeoForge.world.level.block.entity.AbstractFurnaceBlockEntityMixin");

            mixins.add("specific.NeoForge.client.renderer.entity.player.AvatarRendererMixin");
            mixins.add("specific.NeoForge.client.multiplayer.ClientPacketListenerMixin");
            mixins.add("specific.NeoForge.client.gui.NeoForgeGuiMixin");

            // Temporary fixes
            mixins.add("specific.NeoForge.GameRuleRegistryFixTempMixin");
            mixins.add("specific.NeoForge.LevelRendererTempMixin");


        }
        else if (PlatformBridge.PLATFORM_TYPE == GeneratorPreset.FABRIC) {
            mixins.add("specific.Fabric.renderer.entity.player.PlayerRendererMixin");
            mixins.add("specific.Fabric.fabric.CropBlockFabricMixin");
            mixins.add("specific.Fabric.fabric.PlayerListFabricMixin");
            mixins.add("specific.Fabric.fabric.ServerGamePacketListenerImplMixin");
            mixins.add("specific.Fabric.flashback.ReplayGamePacketHandlerMixin");
            mixins.add("specific.Fabric.loading.PackRepositoryMixin");
            mixins.add("specific.Fabric.random.WeightedListBuilderMixin");
            mixins.add("specific.Fabric.resources.ReloadableResourceManagerMixin");
            mixins.add("specific.NeoForge.world.level.block.entity.AbstractFurnaceBlockEntityMixin");
            mixins.add("specific.NeoForge.network.syncher.EntityDataSerializersMixin");
            mixins.add("specific.Fabric.util.datafix.DataFixersMixin");

            // Temporary fixes
            mixins.add("specific.Fabric.GameRuleRegistryFixTempMixin");
            mixins.add("specific.Fabric.LevelRendererTempMixin");
        }

        // Never returns null; an empty list adds nothing.
        return mixins;
    }

    /**
     * Left empty because the choice of mixins depends only on the platform, not on which classes
     * this or other configs target.
     */
    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    /**
     * Nothing is done to the target class before a mixin is applied.
     */
    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    /**
     * As with preApply, the merged class is left as Mixin produced it.
     */
    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
