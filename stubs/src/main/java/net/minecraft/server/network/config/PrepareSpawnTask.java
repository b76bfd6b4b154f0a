// Stand-in for Minecraft's PrepareSpawnTask: only the members this mod uses.
package net.minecraft.server.network.config;

import net.minecraft.server.network.ConfigurationTask;

public class PrepareSpawnTask implements ConfigurationTask {
}
