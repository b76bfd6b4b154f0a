// Stand-in for Minecraft's CriteriaTriggers (newer package): the same triggers under the newer name.
package net.minecraft.advancements.triggers;

public class CriteriaTriggers extends net.minecraft.advancements.CriteriaTriggers {
}
