// Stand-in for Forge's ItemStackHandler, which can't be had here: a fixed number of slots, each
// holding up to its item's stack size.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * Unlike Forge's ItemStackHandler, this stub checks no slot range, isItemValid or overridable slot
 * limit, only caps by the item's maximum stack size, and never calls a change callback after
 * inserting or extracting.
 */
public class ItemStackHandler implements IItemHandler {
    private final NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) {
        stacks = NonNullList.withSize(size, ItemStack.field_190927_a);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        boolean empty = existing.func_190926_b();
        if (stack.func_190926_b() || !empty && existing.func_77973_b() != stack.func_77973_b()) {
            return stack;
        }
        int room = stack.func_77973_b().getMaxStackSize() - (empty ? 0 : existing.func_190916_E());
        int moved = Math.min(room, stack.func_190916_E());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            ItemStack placed = stack.copy();
            placed.func_190918_g(stack.func_190916_E() - moved - (empty ? 0 : existing.func_190916_E()));
            stacks.set(slot, placed);
        }
        ItemStack rest = stack.copy();
        rest.func_190918_g(moved);
        return rest.func_190926_b() ? ItemStack.field_190927_a : rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (existing.func_190926_b() || amount <= 0) {
            return ItemStack.field_190927_a;
        }
        int taken = Math.min(amount, existing.func_190916_E());
        ItemStack out = existing.copy();
        out.func_190918_g(out.func_190916_E() - taken);
        if (!simulate) {
            if (taken == existing.func_190916_E()) {
                stacks.set(slot, ItemStack.field_190927_a);
            } else {
                existing.func_190918_g(taken);
            }
        }
        return out;
    }
}
