// Stand-in for Minecraft's Tiers.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    WOOD(0, 59, 0.0F),
    STONE(1, 131, 1.0F),
    IRON(2, 250, 2.0F),
    DIAMOND(3, 1561, 3.0F),
    GOLD(0, 32, 0.0F),
    NETHERITE(4, 2031, 4.0F);

    private final int level;
    private final int uses;
    private final float attackBonus;

    Tiers(int level, int uses, float attackBonus) {
        this.level = level;
        this.uses = uses;
        this.attackBonus = attackBonus;
    }

    @Override
    public int getUses() { return uses; }

    @Override
    public float getAttackDamageBonus() { return attackBonus; }

    @Override
    public int getLevel() { return level; }
}
