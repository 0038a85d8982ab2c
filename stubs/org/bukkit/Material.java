// Stand-in for the Paper API.
package org.bukkit;

public enum Material {
    AIR, WATER, LAVA, GRASS_BLOCK, NETHERRACK, END_STONE;

    public boolean isSolid() { return this != AIR && this != WATER && this != LAVA; }
}
