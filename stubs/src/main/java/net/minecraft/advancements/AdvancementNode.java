// Stand-in for Minecraft's AdvancementNode: only the members this mod uses.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

public class AdvancementNode {
    private final AdvancementHolder holder;
    private final AdvancementNode parent;
    /**
     * Nothing adds children, so this is always empty, unlike Minecraft's tree.
     */
    private final List<AdvancementNode> children = new ArrayList<>();

    public AdvancementNode(AdvancementHolder holder, AdvancementNode parent) {
        this.holder = holder;
        this.parent = parent;
    }

    public AdvancementHolder holder() { return holder; }
    public AdvancementNode parent() { return parent; }
    public Iterable<AdvancementNode> children() { return children; }
    public Advancement advancement() { return holder.value(); }

    public AdvancementNode root() {
        AdvancementNode n = this;
        while (n.parent != null) n = n.parent;
        return n;
    }
}
