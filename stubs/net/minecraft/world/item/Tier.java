// Stand-in for Minecraft's Tier.
package net.minecraft.world.item;

public interface Tier {
    int getUses();

    float getAttackDamageBonus();

    // The highest needs_*_tool level this tier mines: 0 none, 1 stone, 2 iron, 3 diamond.
    int getLevel();
}
