/*
 * Extends the game's registry data loader in three ways. Two static-initializer hooks add an entry
 * for the mod's custom registry key to the first and second varargs List.of lists built there: the
 * first entry is paired with worldgen data, the second with synced data. When a loading context is
 * created, every built-in registry and the mod's codec registry are copied into the matching
 * writable registries reachable from that context; keys already present are left alone. After
 * either load overload finishes, the returned future is chained so that the shovel, axe and hoe
 * block transformers in the frozen result get extra transforms, written into their holders by
 * reflection.
 */
package net.dorrotix.exotelcraft.mixin.resources;

import com.google.common.collect.ImmutableList;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.dorrotix.exotelcraft.CustomRegistryData;
import net.dorrotix.exotelcraft.FarmlandTransformers;
import net.dorrotix.exotelcraft.FlattenTransformers;
import net.dorrotix.exotelcraft.ModRegistryKeys;
import net.dorrotix.exotelcraft.ModRegistries;
import net.dorrotix.exotelcraft.StrippableBlocks;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.RegistrationInfo;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.component.BlockTransformer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.component.BlockTransformers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RegistryDataLoader.class)
public class RegistryDataLoaderMixin {

    /**
     * Ordinal 0 targets the first varargs List.of call in the static initializer. The result is
     * copied into an ArrayList because that list cannot be added to, and List.copyOf makes it
     * unmodifiable again before it replaces the original value.
     */
    @ModifyExpressionValue(
            method = "<clinit>",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/List;of([Ljava/lang/Object;)Ljava/util/List;",
                    ordinal = 0
            )
    )
    private static List<RegistryDataLoader.RegistryData<?>> addWorldgenRegistry(List<RegistryDataLoader.RegistryData<?>> list) {
        List<RegistryDataLoader.RegistryData<?>> newList = new ArrayList<>(list);
        newList.add(new RegistryDataLoader.RegistryData<>(ModRegistryKeys.worldgenRegistryKey, CustomRegistryData.WORLDGEN_DATA));
        return List.copyOf(newList);
    }

    /**
     * Works the same way on the second varargs List.of call (ordinal 1). It uses the same registry
     * key but pairs it with the synced data instead of the worldgen data.
     */
    @ModifyExpressionValue(
            method = "<clinit>",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/List;of([Ljava/lang/Object;)Ljava/util/List;",
                    ordinal = 1
            )
    )
    private static List<RegistryDataLoader.RegistryData<?>> addSynchronizedRegistry(List<RegistryDataLoader.RegistryData<?>> list) {
        List<RegistryDataLoader.RegistryData<?>> newList = new ArrayList<>(list);
        newList.add(new RegistryDataLoader.RegistryData<>(ModRegistryKeys.worldgenRegistryKey, CustomRegistryData.SYNCED_DATA));
        return List.copyOf(newList);
    }

    /**
     * Runs at RETURN, so the lookup that createContext built already exists and can be read from
     * the callback before anyone uses it.
     */
    @Inject(
            method = "createContext",
            at = @At("RETURN")
    )
    private static void mergeStaticIntoDynamic(
            List<?> loadingInfos,
            List<?> codecDependencies,
            CallbackInfoReturnable<RegistryOps.RegistryInfoLookup> cir) {

        RegistryOps.RegistryInfoLookup dynamicGetterGroup = cir.getReturnValue();

        // Each built-in registry is copied under its own key. The mod's codec registry is copied
        // afterwards under the custom key added in the static-initializer hooks.
        for (var staticRegistry : BuiltInRegistries.REGISTRY) {
            copyStaticRegistry(dynamicGetterGroup, codecDependencies, staticRegistry.key(), staticRegistry);
        }
        copyStaticRegistry(dynamicGetterGroup, codecDependencies, ModRegistryKeys.worldgenRegistryKey, ModRegistries.CODEC_REGISTRY);
    }

    /**
     * Both load overloads are matched by full descriptor. Cancellable is required so that
     * setReturnValue can swap in the chained future.
     */
    @Inject(
            method = {
                    "load(Lnet/minecraft/server/packs/resources/ResourceManager;Ljava/util/List;Ljava/util/List;Ljava/util/concurrent/Executor;)Ljava/util/concurrent/CompletableFuture;",
                    "load(Ljava/util/Map;Lnet/minecraft/server/packs/resources/ResourceProvider;Ljava/util/List;Ljava/util/List;Ljava/util/concurrent/Executor;)Ljava/util/concurrent/CompletableFuture;"
            },
            at = @At("RETURN"),
            cancellable = true
    )
    private static void onRegistriesLoaded(CallbackInfoReturnable<CompletableFuture<RegistryAccess.Frozen>> cir) {

        // thenApply runs the changes only when the future completes normally; a failed load passes
        // its exception through untouched. The same frozen instance is returned, so callers see
        // the modified holders.
        cir.setReturnValue(cir.getReturnValue().thenApply(frozenRegistry -> {
            applyCustomBlockTransformers(frozenRegistry);
            return frozenRegistry;
        }));
    }

    @Unique
    private static void applyCustomBlockTransformers(RegistryAccess.Frozen frozenRegistry) {

        Optional<Registry<BlockTransformer>> transformerRegistryOpt = frozenRegistry.lookup(Registries.BLOCK_TRANSFORMER);

        // Without a block transformer registry in the result, nothing is changed.
        if (transformerRegistryOpt.isEmpty()) return;

        Registry<BlockTransformer> transformerRegistry = transformerRegistryOpt.get();

        // For each tool, the existing transforms are copied into a mutable list, the helper
        // appends to it, and an ImmutableList of the result is wrapped in a new BlockTransformer.
        // An entry that is absent from the registry is skipped by ifPresent.
        transformerRegistry.get(BlockTransformers.SHOVEL).ifPresent(holder -> {
            ArrayList<BlockTransformer.Transform> transformers = new ArrayList<>(holder.value().transforms());
            FlattenTransformers.registerTransformers(transformers);
            updateHolderValue(holder, new BlockTransformer(ImmutableList.copyOf(transformers)));
        });

        transformerRegistry.get(BlockTransformers.AXE).ifPresent(holder -> {
            ArrayList<BlockTransformer.Transform> transformers = new ArrayList<>(holder.value().transforms());
            StrippableBlocks.registerStrippables(transformers);
            updateHolderValue(holder, new BlockTransformer(ImmutableList.copyOf(transformers)));
        });

        transformerRegistry.get(BlockTransformers.HOE).ifPresent(holder -> {
            ArrayList<BlockTransformer.Transform> transformers = new ArrayList<>(holder.value().transforms());
            FarmlandTransformers.addTransformers(transformers);
            updateHolderValue(holder, new BlockTransformer(ImmutableList.copyOf(transformers)));
        });
    }

    /**
     * First tries to write the holder's private value field directly. If that throws, it falls
     * back to calling bindValue. If both fail, only a stack trace is printed and the holder keeps
     * its old value.
     */
    @Unique
    private static void updateHolderValue(Holder.Reference<BlockTransformer> holder, BlockTransformer newValue) {
        try {
            Field valueField = Holder.Reference.class.getDeclaredField("value");
            valueField.setAccessible(true);
            valueField.set(holder, newValue);
        } catch (Exception e) {
            try {
                java.lang.reflect.Method bindMethod = Holder.Reference.class.getDeclaredMethod("bindValue", Object.class);
                bindMethod.setAccessible(true);
                bindMethod.invoke(holder, newValue);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Three routes to a writable registry are tried in order: the getter itself, the instance
     * enclosing the getter, and a scan of codecDependencies. If the lookup has no entry for the
     * key, nothing is copied.
     */
    @Unique
    private static void copyStaticRegistry(RegistryOps.RegistryInfoLookup dynamicGetterGroup, List<?> codecDependencies,
                                           ResourceKey<? extends Registry<?>> registryKey, Registry<?> staticRegistry) {
        Optional<?> getterOpt = dynamicGetterGroup.lookup(registryKey);

        if (getterOpt.isPresent()) {
            HolderGetter<?> getter = (HolderGetter<?>) getterOpt.get();

            WritableRegistry<?> writableRegistry = null;
            if (getter instanceof WritableRegistry) {
                writableRegistry = (WritableRegistry<?>) getter;
            } else {
                try {
                    // this$0 is the field javac gives a non-static inner class for its enclosing
                    // instance. Reading it recovers the registry when the getter is an inner-class
                    // view of it.
                    var innerField = getter.getClass().getDeclaredField("this$0");
                    innerField.setAccessible(true);
                    Object outer = innerField.get(getter);
                    if (outer instanceof WritableRegistry) {
                        writableRegistry = (WritableRegistry<?>) outer;
                    }
                } catch (Exception e) {
                }
            }

            // Reached when the getter is neither a writable registry nor an inner class of one, or
            // when reading this$0 failed. Tasks are matched by comparing the registry key.
            if (writableRegistry == null) {
                for (Object task : codecDependencies) {
                    WritableRegistry<?> taskRegistry = getRegistryFromTask(task);
                    if (taskRegistry != null && taskRegistry.key().equals(registryKey)) {
                        writableRegistry = taskRegistry;
                        break;
                    }
                }
            }

            if (writableRegistry != null) {
                copyRegistryEntries(staticRegistry, writableRegistry);
            }
        }
    }

    /**
     * Walks from the task's class up through its superclasses, stopping before Object. It returns
     * the value of the first declared field whose type is WritableRegistry or a subtype, which may
     * itself be null. It returns null if no such field exists. An exception in one class skips to
     * its superclass.
     */
    @Unique
    private static WritableRegistry<?> getRegistryFromTask(Object task) {
        Class<?> clazz = task.getClass();
        while (clazz != null && clazz != Object.class) {
            try {
                for (var field : clazz.getDeclaredFields()) {
                    if (WritableRegistry.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        return (WritableRegistry<?>) field.get(task);
                    }
                }
            } catch (Exception e) {
                // skip the rest of this class and go on with its superclass
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * The target is a raw WritableRegistry so that wildcard-typed entry values can be passed to
     * register without a capture mismatch. A key the target already contains is left as is, which
     * also avoids registering it twice.
     */
    @Unique
    private static void copyRegistryEntries(Registry<?> source, WritableRegistry target) {
        for (var entry : source.entrySet()) {
            ResourceKey<?> key = entry.getKey();

            if (!target.containsKey(key)) {
                target.register(key, entry.getValue(), RegistrationInfo.BUILT_IN);
            }
        }
    }
}
