/*
 * Handles four chat commands for players: opening their own or another online player's ender chest
 * or inventory, and opening a portable crafting grid. Commands are matched on the typed label, and
 * each first checks that the sender is an operator and holds the listed permissions.
 */
package me.cydelin;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders get true, so the command silently does nothing and
		// Bukkit prints no usage text.
		if (!(sender instanceof Player))
			return true;
		Player p = (Player) sender;

		if (label.equalsIgnoreCase("enderchest")) {
			// Access needs op status plus both enderchest.access and enderchest.own; lacking any
			// one of the three denies.
			if (!p.isOp() || !p.hasPermission("enderchest.access") || !p.hasPermission("enderchest.own") ) {
				p.sendMessage("§cYou don't have permission to use this command.");
				return true;
			}
			if (args.length == 0) {

				if (!p.isOp() || !p.hasPermission("enderchest.own")) {
					p.sendMessage("§cYou don't have permission to use this command.");
					return true;
				}

				p.openInventory(p.getEnderChest());
				p.sendMessage("§eYou have been open Your Ender chest.");
			} else if (args.length == 1) {
				// Returns null when no online player matches the name, which the next check
				// reports.
				Player p2 = Bukkit.getPlayer(args[0]);
				if (p2 == null) {
					p.sendMessage("§cPlayer is'nt online");
					return true;
				} else {
					p.openInventory(p2.getEnderChest());
					p.sendMessage("§eYou have been open §b§l" + p2.getName() + "§e's Ender chest.");
				}
			} else {
				p.sendMessage("§cUSAGE: /Enderchest <player>");
				return true;
			}
			return true;
		}
		if (label.equalsIgnoreCase("openinv")) {
			if (!p.isOp() || !p.hasPermission("openinv.access")) {
				p.sendMessage("§cYou don't have permission to use this command.");
				return true;
			}
			if (args.length == 0) {
				// With no argument the sender's own inventory is opened, without a confirmation
				// message.
				p.openInventory(p.getInventory());
			} else if (args.length == 1) {
				Player p2 = Bukkit.getPlayer(args[0]);
				if (p2 == null) {
					p.sendMessage("§cPlayer is'nt online");
					return true;
				} else {
					p.openInventory(p2.getInventory());
					p.sendMessage("§eYou have been open §b§l" + p2.getName() + "§e's Inventory.");
				}
			} else {
				p.sendMessage("§cUSAGE: /Openinv <player>");
				return true;
			}
			return true;
		}
		
		if (label.equalsIgnoreCase("workbench")) {
			if (!p.isOp() || !p.hasPermission("workbench.access")) {
				p.sendMessage("§cYou don't have permission to use this command.");
				return true;
			}

				// A null location with force set opens a crafting grid at the player without
				// needing a workbench block.
				p.openWorkbench(null, true);
				p.sendMessage("§eYou have been open your Workbench!");
				return true;
		}
		if (label.equalsIgnoreCase("craft")) {
			if (!p.isOp() || !p.hasPermission("workbench.access")) {
				p.sendMessage("§cYou don't have permission to use this command.");
				return true;
			}

				p.openWorkbench(null, true);
				p.sendMessage("§eYou have been open your Crafting Table!");
				return true;
		}
		// Returning false for an unmatched label lets Bukkit show the command's configured usage.
		return false;
	}
}
