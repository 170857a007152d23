// Stand-in for Minecraft's PlayerInventory, which can't be had here: 36 main slots (0 to 8 the
// hotbar), then 4 armour slots and the off-hand, all starting with the EMPTY stack.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class PlayerInventory {
    public static final int OFF_HAND_SLOT = 40;

    private final PlayerEntity player;
    private final NonNullList<ItemStack> mainInventory = NonNullList.withSize(36, ItemStack.field_190927_a);
    /** Armour: 0 feet, 1 legs, 2 chest, 3 head. */
    public final NonNullList<ItemStack> field_70460_b = NonNullList.withSize(4, ItemStack.field_190927_a);
    private final NonNullList<ItemStack> offHandInventory = NonNullList.withSize(1, ItemStack.field_190927_a);
    public int currentItem;

    public PlayerInventory(PlayerEntity player) {
        this.player = player;
    }

    public static boolean func_184435_e(int slot) {
        return slot >= 0 && slot < func_70451_h();
    }

    public static int func_70451_h() {
        return 9;
    }

    public ItemStack func_70448_g() {
        return mainInventory.get(currentItem);
    }

    public int func_70302_i_() {
        return OFF_HAND_SLOT + 1;
    }

    public ItemStack func_70301_a(int slot) {
        return slot < 36 ? mainInventory.get(slot) : slot < OFF_HAND_SLOT ? field_70460_b.get(slot - 36) : offHandInventory.get(0);
    }

    public void func_70299_a(int slot, ItemStack stack) {
        if (slot < 36) {
            mainInventory.set(slot, stack);
        } else if (slot < OFF_HAND_SLOT) {
            field_70460_b.set(slot - 36, stack);
        } else {
            offHandInventory.set(0, stack);
        }
    }

    /** Moves the stack into the first free main slot, leaving the given stack empty. */
    public boolean func_70441_a(ItemStack stack) {
        for (int slot = 0; slot < 36 && !stack.func_190926_b(); slot++) {
            if (mainInventory.get(slot).func_190926_b()) {
                mainInventory.set(slot, stack.copy());
                stack.func_190918_g(stack.func_190916_E());
                return true;
            }
        }
        return false;
    }

    /** Ticks each carried item with its slot and whether it is the selected one. */
    public void tick() {
        for (int slot = 0; slot < func_70302_i_(); slot++) {
            ItemStack stack = func_70301_a(slot);
            if (!stack.func_190926_b()) {
                stack.func_77973_b().func_77663_a(stack, player.field_70170_p, player, slot, slot == currentItem);
            }
        }
    }
}
