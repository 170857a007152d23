// Stand-in for Minecraft's LivingEntity, which can't be had here: jumping, potion effects and
// held items (none, unless a subclass holds some).
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

public class LivingEntity extends Entity {
    private final Map<Effect, EffectInstance> effects = new HashMap<>();

    public LivingEntity(World world) {
        super(world);
    }

    /**
     * Always 0.42 up; Minecraft adds jump boost and a sprint push.
     */
    public void func_70664_aZ() {
        func_213293_j(func_213322_ci().field_72450_a, 0.42, func_213322_ci().field_72449_c);
    }

    /**
     * Here always replaces and returns true; Minecraft may refuse or merge effects.
     */
    public boolean func_195064_c(EffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean func_195063_d(Effect effect) {
        return effects.remove(effect) != null;
    }

    public boolean func_70644_a(Effect effect) {
        return effects.containsKey(effect);
    }

    public EffectInstance func_70660_b(Effect effect) {
        return effects.get(effect);
    }

    public ItemStack func_184586_b(Hand hand) {
        return ItemStack.field_190927_a;
    }

    public ItemStack func_184592_cb() {
        return func_184586_b(Hand.OFF_HAND);
    }
}
