// Stand-in for Minecraft's BlockEntity; no block in the stand-in holds one.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
