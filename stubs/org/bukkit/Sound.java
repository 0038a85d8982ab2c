// Stand-in for the Paper API.
package org.bukkit;

public enum Sound { UI_BUTTON_CLICK, ENTITY_VILLAGER_NO, ENTITY_ENDERMAN_TELEPORT }
