/*
 * Keeps two filled-map translation keys alive through applyToMap. Calls to Map.remove inside that
 * method are skipped for those keys. After it returns, each preserved key that has a rename entry
 * gets the value now stored under its new key copied back, so old and new keys resolve to the same
 * text.
 */
package net.dorrotix.exotelcraft.mixin.locale;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.Map;
import java.util.Set;

import net.minecraft.locale.DeprecatedTranslationsInfo;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DeprecatedTranslationsInfo.class)
public class DeprecatedTranslationsInfoMixin {
	@Shadow @Final private Map<String, String> renamed;

	@Unique
	private static final Set<String> PRESERVED_KEYS = Set.of(
			"filled_map.mansion",
			"filled_map.monument"
	);

	@WrapOperation(method = "applyToMap", at = @At(value = "INVOKE", target = "Ljava/util/Map;remove(Ljava/lang/Object;)Ljava/lang/Object;"))
	private Object preventRemoval(Map<String, String> instance, Object key, Operation<Object> original) {
        // Returning null makes the caller see the key as absent, even though the entry stays in
        // the map.
        if (PRESERVED_KEYS.contains(key)) return null;
        return original.call(instance, key);
    }

	@Inject(method = "applyToMap", at = @At("RETURN"))
	private void restoreRenamedKeys(Map<String, String> map, CallbackInfo ci) {
		for (String key : PRESERVED_KEYS) {
			if (renamed.containsKey(key)) {
				String newKey = renamed.get(key);
				String val = map.get(newKey);
				// Copies only when the new key holds a value; otherwise the old key keeps whatever
				// it had.
				if (val != null) {
					map.put(key, val);
				}
			}
		}
	}
}
