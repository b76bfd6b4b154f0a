/*
 * Wraps the resource-opening call inside applyImport of the shader manager's anonymous import
 * handler. A missing import target then fails as an IOException rather than a
 * NullPointerException, while a present resource is opened by the unchanged original call.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.io.BufferedReader;
import java.io.IOException;

import net.minecraft.server.packs.resources.Resource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(targets = "net.minecraft.client.renderer.ShaderManager$1")
public class ShaderManagerMixin {

    @WrapOperation(
            method = "applyImport",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/server/packs/resources/Resource;openAsReader()Ljava/io/BufferedReader;"))
    private BufferedReader wrapOpenAsReader(Resource resource, Operation<BufferedReader> original) throws IOException {
        // A null resource means the import target was not found, and calling openAsReader on it
        // would throw NullPointerException.
        if (resource == null) {
            throw new IOException("Ignore this if it's Sodium related. Shader import target resource is null (file not found)");
        }

        return original.call(resource);
    }
}
