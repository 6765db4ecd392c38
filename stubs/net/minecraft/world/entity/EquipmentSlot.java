// Stand-in for Minecraft's EquipmentSlot: the two hand slots.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND
}
