/*
 * Places a tree of Unlock nodes radially: each visible child goes on a circle around its parent,
 * at an angle spread over the parent's angular window. layout builds one LayoutData per visible
 * node, places every node from the root down, then runs up to 50 rounds of overlap detection and
 * re-placement before shifting all offsets to a zero origin. Positions live in each node's display
 * info via setOffset, and placement reads parent and grandparent positions, so the top-down
 * recursion must place parents first. Only children that nodeFilter reports as unlocked take part.
 */
package net.dorrotix.exotelcraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec2;

public class RadialTreeLayout {
    private static final float ANGLE_STEP = 0.08726647F;
    /**
     * One entry per visible node, filled once by the constructor; pushApart later narrows bounds
     * and changes radius in place, and those values persist across rounds.
     */
    private final Map<Holder<Unlock>, LayoutData> layoutData = new HashMap<>();
    private static String[] strings = new String[1];
    private final DependencyGraph hierarchy;
    private static final float SPACING_FACTOR = 1.1F;
    private static final float MIN_ANGLE_STEP = 0.17453294F;
    private static final int MAX_ITERATIONS = 50;
    private final Holder<Unlock> root;
    private static final float OVERLAP_STEP = 0.025F;
    private final ClientAdvancements nodeFilter;

    static {
        initStrings();
    }

    /**
     * Example: offsets (-3, 2) and (1, -1) give minimums (-3, -1) and become (0, 3) and (4, 0).
     */
    private void normalizeOrigin() {
        float minX = Float.intBitsToFloat(0xa5e38540 ^ 0xda9c7abf);
        float minY = Float.MAX_VALUE;

        for(Map.Entry<Holder<Unlock>, LayoutData> entry : this.layoutData.entrySet()) {
            ItemTooltipInfo display = ((Unlock)((Holder)entry.getKey()).value()).getDisplayInfo();
            minX = Math.min(minX, display.getOffsetX());
            minY = Math.min(minY, display.getOffsetY());
        }

        for(Map.Entry<Holder<Unlock>, LayoutData> entry : this.layoutData.entrySet()) {
            ItemTooltipInfo display = ((Unlock)((Holder)entry.getKey()).value()).getDisplayInfo();
            display.setOffset(display.getOffsetX() - minX, display.getOffsetY() - minY);
        }

    }

    private static Vec2 getNodePosition(Holder<Unlock> node) {
        ItemTooltipInfo display = node.value().getDisplayInfo();
        return new Vec2(display.getOffsetX(), display.getOffsetY());
    }

    /**
     * Radius is 1.1 times the larger of 1 and (subtreeSize + 1) / distance. Example: 6 children
     * over the full circle 6.283 give 7 / 6.283 = 1.114, so 1.225; 3 children give 4 / 6.283 < 1,
     * so 1.1. A NaN distance makes the result NaN and throws.
     */
    private static float computeSpacing(float distance, int subtreeSize) {
        float spacing = 1.1F * Math.max(1.0F, (float) (subtreeSize + 1) / distance);
        if (Float.isNaN(spacing)) {
            throw new IllegalStateException(strings[0]);
        }
        return spacing;
    }

    private void resolveRoot() {
        this.resolveOverlaps(root);
    }

    /**
     * Narrows the node's angular window on the side facing pos by a reserve of 2.5% of the span,
     * capped at 0.1745 radians. Example: a full span 6.283 gives reserve 0.157 and, with 4
     * children, 1.532 radians each, above the 0.0873 limit, so the node itself is adjusted. A root
     * returns unchanged because it has no parent direction.
     */
    private void pushApart(Holder<Unlock> node, LayoutData nodeData, Vec2 pos) {
        Optional<Holder<Unlock>> maybeParent = node.value().getParent();
        if (!maybeParent.isEmpty()) {
            float totalAngle = nodeData.outerBound - nodeData.innerBound;
            float reserve = Math.min(totalAngle * 0.025F, 0.17453294F);
            float adjusted = (totalAngle - reserve) / (float) nodeData.childCount;
            if (adjusted < 0.08726647F) {
                // Walk up past ancestors that have only a single child
                Optional<Holder<Unlock>> maybeParent2 = node.value().getParent();
                Optional<LayoutData> parentData2 = maybeParent2.map(layoutData::get);
                // Climbs from the parent while each ancestor has exactly one visible child,
                // stopping at the first with another count or when the chain or its data runs out.
                for(; maybeParent2.isPresent() && parentData2.isPresent(); maybeParent2 = maybeParent2.get().value().getParent(), parentData2 = maybeParent2.map(layoutData::get)) {
                    if (parentData2.get().childCount != 1) {
                        break;
                    }
                }

                // Only an ancestor that has its own parent is pushed instead, since pushApart
                // needs a parent direction; otherwise the node shrinks its own window.
                if (maybeParent2.isPresent() && maybeParent2.get().value().getParent().isPresent()) {
                    this.pushApart(maybeParent2.get(), parentData2.get(), pos);
                    return;
                }
            }

            Vec2 nodePos = getNodePosition(node);
            Vec2 parentPos = getNodePosition(maybeParent.get());
            Vec2 parentDir = nodePos.add(parentPos.negated()).normalized();
            Vec2 approachDir = pos.add(nodePos.negated()).normalized();
            // Dotting with the perpendicular (y, -x) of the parent-to-node direction tells which
            // side of that line pos lies on, which picks the bound to move.
            float direction = (new Vec2(parentDir.y, -parentDir.x)).dot(approachDir);
            if (direction < Float.intBitsToFloat(0x82da0b31 ^ 0x82da0b31)) {
                nodeData.innerBound += reserve;
            } else {
                nodeData.outerBound -= reserve;
            }

            // Uses totalAngle, the span measured before this shrink.
            nodeData.radius = computeSpacing(totalAngle, nodeData.childCount);
        }
    }

    /**
     * Marks the node resolved, then checks each unlocked sibling, the node included, against every
     * laid-out node except the sibling, the node and their direct children; a squared distance of
     * at most 1.21, a distance within 1.1, triggers one pushApart and ends the scan for that
     * sibling. Any unresolved child clears this node's flag, so the result covers the whole
     * subtree.
     */
    private boolean resolveOverlaps(Holder<Unlock> node) {
        float step = 1.21F;
        LayoutData nodeData = layoutData.get(node);
        nodeData.resolved = true;
        Optional<Holder<Unlock>> maybeParent = node.value().getParent();
        if (maybeParent.isPresent()) {
            for(Holder<Unlock> sibling : this.hierarchy.getChildren(maybeParent.get())) {
                if (nodeFilter.isUnlocked(sibling)) {
                    Vec2 siblingPos = getNodePosition(sibling);

                    label70:
                    for(Map.Entry<Holder<Unlock>, LayoutData> otherEntry : this.layoutData.entrySet()) {
                        Holder<Unlock> other = otherEntry.getKey();
                        if (sibling != other && sibling != other.value().getParent().orElse(null) && node != other && node != other.value().getParent().orElse(null)) {
                            Vec2 otherPos = getNodePosition(other);
                            float distance = siblingPos.distanceToSqr(otherPos);
                            if (distance > 1.21F) {
                                continue;
                            }

                            nodeData.resolved = false;

                            while (true) {
                                this.pushApart(node, nodeData, otherPos);
                                break label70;
                            }
                        }
                    }
                }
            }
        }

        for(Holder<Unlock> child : this.hierarchy.getChildren(node)) {
            if (nodeFilter.isUnlocked(child) && !this.resolveOverlaps(child)) {
                nodeData.resolved = false;
            }
        }

        return nodeData.resolved;
    }

    /**
     * resolved starts false in each new LayoutData, so at least one resolve-and-place round runs;
     * the loop ends after 50 rounds or once a resolve pass finds no overlap under the root.
     */
    public static void layout(DependencyGraph graph, Holder<Unlock> rootNode, ClientAdvancements advancements) {
        RadialTreeLayout radialtreelayout = new RadialTreeLayout(graph, rootNode, advancements);
        radialtreelayout.placeRoot();

        for(int i = 0; i < 50 && !radialtreelayout.isLayoutDone(); ++i) {
            radialtreelayout.resolveRoot();
            radialtreelayout.placeRoot();
        }

        radialtreelayout.normalizeOrigin();
    }

    /**
     * Every node starts with the full window -π to π and a radius sized for its visible children,
     * then takes the largest child radius. childIndex counts only unlocked children, so hidden
     * ones leave no gaps. Example: a child with 8 visible children gets 1.1 × 9 / 6.283 = 1.576,
     * raising a parent with 2 children from 1.1 to 1.576.
     */
    private LayoutData buildLayoutData(Holder<Unlock> root, int depth) {
        LayoutData layout = new LayoutData();
        layout.depth = depth;
        layout.innerBound = -3.1415927F;
        layout.outerBound = 3.1415927F;
        List<Holder<Unlock>> children = this.hierarchy.getChildren(root);
        layout.childCount = (int)children.stream().filter(nodeFilter::isUnlocked).count();
        layout.radius = computeSpacing(6.2831855F, layout.childCount);
        layoutData.put(root, layout);
        int i = 0;

        for(Holder<Unlock> child : children) {
            if (nodeFilter.isUnlocked(child)) {
                LayoutData childLayout = buildLayoutData(child, depth + 1);
                childLayout.childIndex = i++;
                if (childLayout.radius > layout.radius) {
                    layout.radius = childLayout.radius;
                }
            }
        }

        return layout;
    }

    private boolean isLayoutDone() {
        return this.layoutData.get(root).resolved;
    }
    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x144A6L, 0xB3C52B6E);
    }
    private RadialTreeLayout(DependencyGraph graph, Holder<Unlock> holder, ClientAdvancements advancements) {
        this.root = holder;
        this.hierarchy = graph;
        this.nodeFilter = advancements;
        this.buildLayoutData(holder, 0);
    }
    // XOR-decodes the characters with a mask derived from the key and a rotating seed
    private static String decodeString(char[] encodedChars, long key, int noise) {
        int acc = 0x88CA2E25 ^ noise;
        for (int i = 0; i < encodedChars.length; i++) {
            int factor = acc ^ (int) key ^ ~i;
            acc = i + (-(factor ^ (noise - i * encodedChars.length)) * noise & ~i);
            encodedChars[i] = (char) (encodedChars[i] ^ acc);
            int shift = i & 0xFF;
            int wrap = noise >>> -shift;
            noise = wrap + (noise << shift & ~wrap);
            key ^= shift;
        }
        return new String(encodedChars);
    }
    private void placeRoot() {
        this.placeSubtree(root);
    }

    private void placeSubtree(Holder<Unlock> node) {
        ItemTooltipInfo nodeDisplay = node.value().getDisplayInfo();
        Optional<Holder<Unlock>> maybeParent = node.value().getParent();
        LayoutData nodeData = layoutData.get(node);
        if (maybeParent.isPresent()) {
            Holder<Unlock> parent = maybeParent.get();
            LayoutData parentData = layoutData.get(parent);
            float parentX = parent.value().getDisplayInfo().getOffsetX();
            float parentY = parent.value().getDisplayInfo().getOffsetY();
            int childCount = parentData.childCount;
            Vec2 axis;
            int adjustedChildCount;
            // Below the first level the window is centred on the grandparent-to-parent direction
            // and split into childCount + 1 parts, so children sit inside the span rather than on
            // its ends.
            if (parent.value().getParent().isPresent()) {
                axis = getNodePosition(parent).add(getNodePosition(parent.value().getParent().get()).negated()).normalized();
                adjustedChildCount = childCount + 1;
            } else {
                axis = new Vec2(Float.intBitsToFloat(0xc6f104cd ^ 0xf97104cd), Float.intBitsToFloat(0xffcd2554 ^ 0xffcd2554));
                adjustedChildCount = childCount;
            }

            // acos gives 0 to π; the sign flips it for positive y because posY subtracts the sine,
            // so angles run with y pointing down.
            float baseAngle = (float)Math.acos(axis.x);
            int sign;
            if (axis.y > Float.intBitsToFloat(0xde17cd43 ^ 0xde17cd43)) {
                sign = -1;
            } else {
                sign = 1;
            }

            baseAngle *= (float)sign;
            float spanAngle = parentData.outerBound - parentData.innerBound;
            float radians = parentData.radius;
            float angle;
            if (childCount == 1) {
                angle = baseAngle + parentData.innerBound + spanAngle / Float.intBitsToFloat(0x167e60fa ^ 0x567e60fa);
            } else {
                // Example: window -π to π and 3 children under a non-root parent give offsets
                // -π/2, 0 and π/2 from baseAngle, so the middle child continues straight along the
                // grandparent-to-parent line.
                angle = baseAngle + parentData.innerBound + spanAngle * (float)(nodeData.childIndex + 1) / (float)adjustedChildCount;
            }

            float posX = parentX + Mth.cos(angle) * radians;
            float posY = parentY - Mth.sin(angle) * radians;
            nodeDisplay.setOffset(posX, posY);
        } else {
            nodeDisplay.setOffset(Float.intBitsToFloat(0x956dd8a1 ^ 0x956dd8a1), Float.intBitsToFloat(0xc1b01929 ^ 0xc1b01929));
        }

        for(Holder<Unlock> child : this.hierarchy.getChildren(node)) {
            if (nodeFilter.isUnlocked(child)) {
                this.placeSubtree(child);
            }
        }

    }

    /**
     * Mutable per-node state: innerBound and outerBound bound the children's angles relative to
     * baseAngle, radius is their distance from the node, childCount and childIndex count only
     * unlocked nodes, and resolved holds the last overlap result.
     */
    static class LayoutData {
        public float outerBound;
        public float radius;
        public int childCount;
        public int depth;
        public boolean resolved;
        public float innerBound;
        public int childIndex;
    }
}
