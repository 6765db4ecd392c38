/*
 * Loads mods for the client side, builds a server, its overworld and a local player at the origin,
 * and places a four-block iron-ore vein in front of the player with an iron pickaxe in the main
 * hand. It then holds the use key for 25 client and server ticks, releases it and ticks once more
 * so the release is handled. Finally it prints which vein blocks are still ore, every item entity
 * within 8 blocks of the origin, and the pickaxe's damage.
 */
package com.cyvenia.multiboing.example;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** Loads the mod as the client does, charges an iron pickaxe at an iron-ore vein and lets go. */
public final class SmashExample {
    private SmashExample() {
    }

    public static void main(String[] args) {
        // Mods are loaded before the server and level exist, so their handlers are in place when
        // those are created.
        ModLoader.loadMods(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = new LocalPlayer(server, level);
        player.setPos(0.5, 0.0, 0.5);
        level.addFreshEntity(player);
        // The client tick reads mc.player and mc.level, so both must point at the same player and
        // level the server ticks.
        mc.player = player;
        mc.level = level;

        // The player looks south at the first ore; the rest of the vein touches it.
        List<BlockPos> vein = List.of(new BlockPos(0, 1, 2), new BlockPos(0, 1, 3), new BlockPos(1, 1, 3),
                new BlockPos(0, 2, 3));
        // Flag 3 is the usual block update plus client notification, as for a normal placement.
        vein.forEach(pos -> level.setBlock(pos, Blocks.IRON_ORE.defaultBlockState(), 3));
        ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
        player.setItemInHand(InteractionHand.MAIN_HAND, pickaxe);

        mc.options.keyUse.setDown(true);
        // 25 ticks is past the 20-tick minimum charge set in SmashChargeUtil, so the release below
        // should smash.
        for (int tick = 0; tick < 25; tick++) {
            mc.tick();
            server.tick();
        }
        // The release is seen only on the next client tick, and the server acts on it in its own
        // tick that follows.
        mc.options.keyUse.setDown(false);
        mc.tick();
        server.tick();

        System.out.println("Ore left in the vein: "
                + vein.stream().filter(pos -> level.getBlockState(pos).is(Blocks.IRON_ORE)).toList());
        // The box spans 8 blocks each way from the origin, which covers the whole vein, and the
        // filter accepts every item entity.
        for (ItemEntity drop : level.getEntitiesOfClass(ItemEntity.class, new AABB(-8, -8, -8, 8, 8, 8), e -> true)) {
            System.out.println("Dropped " + drop.getItem().getCount() + " x "
                    + (drop.getItem().is(Items.RAW_IRON) ? "raw iron" : "other") + " at " + drop.position());
        }
        System.out.println("Pickaxe damage: " + pickaxe.getDamageValue());
    }
}
