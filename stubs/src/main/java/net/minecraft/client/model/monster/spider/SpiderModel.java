// Stand-in for Minecraft's SpiderModel: only the members this mod uses.
package net.minecraft.client.model.monster.spider;

public class SpiderModel {
}
