// Stand-in for Minecraft's Slot, which can't be had here: one slot of a container, read live.
package net.minecraft.inventory.container;

import java.util.function.Supplier;

import net.minecraft.item.ItemStack;

public class Slot {
    private final Supplier<ItemStack> stack;

    public Slot(Supplier<ItemStack> stack) {
        this.stack = stack;
    }

    public ItemStack func_75211_c() {
        return stack.get();
    }
}
