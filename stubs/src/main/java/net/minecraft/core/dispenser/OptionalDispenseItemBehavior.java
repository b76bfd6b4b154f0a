// Stand-in for Minecraft's OptionalDispenseItemBehavior: only the members this mod uses.
package net.minecraft.core.dispenser;

import net.minecraft.world.item.ItemStack;

public class OptionalDispenseItemBehavior implements DispenseItemBehavior {
    private boolean success = true;

    public boolean isSuccess() { return success; }

    public void setSuccess(boolean success) { this.success = success; }

    @Override
    public final ItemStack dispense(BlockSource source, ItemStack stack) { return execute(source, stack); }

    /**
     * Leaves the stack as it is; Minecraft's default ejects one item.
     */
    protected ItemStack execute(BlockSource source, ItemStack stack) { return stack; }
}
