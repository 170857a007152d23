// Example: does the host's part and no more. Loads the mods as Forge would, makes a server world
// and a player with a fire dragon in the hotbar and dragon meal in the inventory, ticks the player,
// right-clicks the dragon, and prints what the mod did.
package example;

import com.github.alexthe666.iceandfire.entity.EntityDragonFireCharge;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.inventorypets.InventoryPets;
import com.renrara.petsanddragons.PetsAndDragons;
import com.renrara.petsanddragons.init.PetInit;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraftforge.fml.ModLoader;

public class FireDragonExample {
    public static void main(String[] args) throws ReflectiveOperationException {
        ModLoader.loadMods(InventoryPets.class, PetsAndDragons.class);
        World world = new World(false, new DimensionType(true));
        PlayerEntity player = new PlayerEntity(world);
        world.func_217376_c(player);
        player.func_70107_b(10, 64, 5);
        player.field_70177_z = -90;
        player.field_71071_by.func_70299_a(0, new ItemStack(PetInit.PET_FIRE_DRAGON.get()));
        player.field_71071_by.func_70299_a(5, new ItemStack(IafItemRegistry.DRAGON_MEAL, 16));

        int ticks = Integer.parseInt(args.length > 0 ? args[0] : "150");
        for (int i = 0; i < ticks; i++) {
            // Unlike Minecraft's player tick, which also runs movement and physics, the tick here
            // only records the start position, posts LivingUpdateEvent and ticks the carried
            // items, so the player stays at (10, 64, 5) unless a handler moves it.
            player.tick();
        }
        System.out.println("after " + ticks + " ticks, may fly: " + player.field_71075_bZ.field_75101_c);
        System.out.println("dragon meal left: " + player.field_71071_by.func_70301_a(5));

        ItemStack dragon = player.field_71071_by.func_70448_g();
        ActionResult<ItemStack> result = dragon.func_77973_b().func_77659_a(world, player, Hand.MAIN_HAND);
        System.out.println("right-click: " + result.getType() + ", pet now " + result.getResult());
        for (Entity entity : world.getEntities()) {
            if (entity instanceof EntityDragonFireCharge) {
                EntityDragonFireCharge charge = (EntityDragonFireCharge) entity;
                System.out.println("fire charge at (" + charge.func_226277_ct_() + ", " + charge.func_226278_cu_() + ", " + charge.func_226281_cx_()
                        + "), acceleration " + charge.acceleration + ", shot by a dragon at y " + charge.shooter.func_226278_cu_());
            }
        }
        System.out.println("played: " + world.played);
    }
}
