/*
 * Registers particle types into the built-in particle registry as the class loads. Each static
 * field triggers one registration, so calling the empty loadClassFromMixin is enough to force all
 * four.
 */
package net.dorrotix.exotelcraft.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ModParticleTypes
{
	public static final SimpleParticleType EXOTEL_PORTAL = register("exotel_portal",false);

	public static final SimpleParticleType POTATO_LIGHTNING = registerMc("lightning",false);
	public static final SimpleParticleType REVERSE_POTATO_LIGHTNING = registerMc("reverse_lightning",false);

	public static final SimpleParticleType FOOTSTEP = registerMc("footstep",true);

	private static SimpleParticleType register(String name,boolean overrideLimiter) {
		// Registers under the exotelcraft namespace. The boolean is handed to the particle type
		// constructor.
		return (SimpleParticleType) Registry.register(BuiltInRegistries.PARTICLE_TYPE, new ResourceLocation("exotelcraft",name), new SimpleParticleType(overrideLimiter));
	}

	private static SimpleParticleType registerMc(String name,boolean overrideLimiter) {
		// The string overload of Registry.register places the id in the default namespace.
		return (SimpleParticleType) Registry.register(BuiltInRegistries.PARTICLE_TYPE, name, new SimpleParticleType(overrideLimiter));
	}

	public static void loadClassFromMixin() {}
}
