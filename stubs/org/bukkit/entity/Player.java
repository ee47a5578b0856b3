// Stand-in for the Bukkit server API: an online player, who keeps what he was sent and has open.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
    private final boolean op;
    public final Set<String> nodes = new HashSet<>();
    private final Inventory inventory;
    private final Inventory enderChest;
    public Inventory open;

    public Player(String name, boolean op) {
        super(name);
        this.op = op;
        inventory = new Inventory(name + "'s inventory");
        enderChest = new Inventory(name + "'s ender chest");
    }

    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String node) {
        return op || nodes.contains(node);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getEnderChest() {
        return enderChest;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        System.out.println(getName() + " sees " + inventory.title);
    }

    /**
     * Location and force are ignored here; in Bukkit, force false with no workbench at the
     * location opens nothing.
     */
    public void openWorkbench(Location location, boolean force) {
        openInventory(new Inventory("a crafting grid"));
    }
}
