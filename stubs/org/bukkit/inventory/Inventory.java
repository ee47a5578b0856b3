// Stand-in for the Bukkit server API: an inventory, known by its title.
package org.bukkit.inventory;

public class Inventory {
    public final String title;

    public Inventory(String title) {
        this.title = title;
    }
}
