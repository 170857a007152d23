// Stand-in for Minecraft's Container, which can't be had here: the slots a screen shows.
package net.minecraft.inventory.container;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.items.IItemHandler;

public class Container {
    private final List<Slot> slots = new ArrayList<>();

    /** The player's 36 main slots first, then the handler's. */
    protected void addSlots(PlayerInventory playerInventory, IItemHandler handler) {
        // Minecraft's Slot takes an inventory, index and screen position; these read their stack
        // through a supplier instead.
        for (int i = 0; i < 36; i++) {
            final int slot = i;
            slots.add(new Slot(() -> playerInventory.func_70301_a(slot)));
        }
        for (int i = 0; i < handler.getSlots(); i++) {
            final int slot = i;
            slots.add(new Slot(() -> handler.getStackInSlot(slot)));
        }
    }

    public NonNullList<ItemStack> func_75138_a() {
        NonNullList<ItemStack> stacks = NonNullList.withSize(slots.size(), ItemStack.field_190927_a);
        for (int i = 0; i < slots.size(); i++) {
            stacks.set(i, slots.get(i).func_75211_c());
        }
        return stacks;
    }

    public Slot func_75139_a(int index) {
        return slots.get(index);
    }
}
