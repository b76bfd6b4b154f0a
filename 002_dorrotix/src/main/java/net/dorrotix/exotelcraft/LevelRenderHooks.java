/*
 * Gathers per-frame camera data and passes it to a WorldRenderHook to draw grids for one render
 * layer. renderLevelLayer reads the partial tick and camera position from the Minecraft singleton,
 * chooses a frustum, and switches the profiler section by translucency. It then calls
 * hook.renderGrids. The two profiler section names live in strings, which the static initializer
 * fills before any call.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class LevelRenderHooks {
    private static String[] strings = new String[2];

    static {
        initStrings();
    }

    public static void renderLevelLayer(WorldRenderHook hook, Level level, ProfilerFiller profiler, Matrix4f matrix4f, Frustum frustum, Frustum frustum2, boolean translucent) {
        float gameTimeDeltaPartialTick = Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(false);
        Vec3 position = Minecraft.getInstance().gameRenderer.getMainCamera().position();
        double x = position.x();
        double y = position.y();
        double z = position.z();

        // The first frustum wins whenever it is non-null. Only that one is prepared with the
        // camera position here; frustum2 is passed on unprepared. If both are null, the hook
        // receives null.
        boolean notNull = frustum != null;

        Vec3 cameraPosition = Minecraft.getInstance().gameRenderer.getMainCamera().position();

        Frustum activeFrustum;
        if (notNull) {
            activeFrustum = frustum;
            activeFrustum.prepare(cameraPosition.x, cameraPosition.y, cameraPosition.z);
        } else {
            activeFrustum = frustum2;
        }

        // popPush closes the current profiler section and opens the named one, so the caller must
        // already have a section open. Opaque and translucent passes are profiled under separate
        // names.
        if (!translucent) {
            profiler.popPush(strings[0]);
        } else {
            profiler.popPush(strings[1]);
        }

        // The hook receives the camera position split into x, y and z rather than as a Vec3, along
        // with the partial tick read above.
        hook.renderGrids(level, matrix4f, gameTimeDeltaPartialTick, x, y, z, activeFrustum, translucent);
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0xDA07L, 0xEA0E2C31);
        strings[1] = decodeString("".toCharArray(), 0x4255L, 0x3D3B5EF2);
    }

    // Decodes an obfuscated string literal in place.
    private static String decodeString(char[] chars, long seed, int key) {
        int mask = 0x1FB57A3E ^ key;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            int offset = key - index * chars.length;
            mask = index + (-(mixed ^ offset) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seed ^= shift;
        }
        return new String(chars);
    }

}
