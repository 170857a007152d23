// Stand-in for Minecraft's PlayerEntity, which can't be had here: the inventory, the abilities and
// the tick, which posts Forge's LivingUpdateEvent and then ticks every item the player carries.
package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEntity extends LivingEntity {
    public final PlayerInventory field_71071_by = new PlayerInventory(this);
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();

    public PlayerEntity(World world) {
        super(world);
    }

    public boolean func_184812_l_() {
        return field_71075_bZ.isCreativeMode;
    }

    @Override
    public ItemStack func_184586_b(Hand hand) {
        return hand == Hand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.func_70301_a(PlayerInventory.OFF_HAND_SLOT);
    }

    public void tick() {
        startTick();
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this));
        field_71071_by.tick();
    }
}
