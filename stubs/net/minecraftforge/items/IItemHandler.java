// Stand-in for Forge's IItemHandler, which can't be had here: slots of stacks.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    /** Puts the stack into the slot; returns what did not fit. */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** Takes up to amount items out of the slot; returns what was taken. */
    ItemStack extractItem(int slot, int amount, boolean simulate);
}
