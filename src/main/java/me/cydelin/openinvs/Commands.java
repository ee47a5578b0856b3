/*
 * Handles five chat commands for players: opening their own or an online player's ender chest or
 * inventory, opening a crafting grid, and reloading the plugin's messages. Non-player senders get
 * no reply. openinvies is matched by the command's registered name, while the other four are
 * matched by the label that was typed. Every action needs a command-specific permission plus
 * openinvies.admin. Message text comes from Main's public fields, which Main.loadMessages fills,
 * and passes through Colour before it is sent.
 */
package me.cydelin.openinvs;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands
implements CommandExecutor {
    /**
     * Shared plugin instance that supplies the message strings and the config reload.
     */
    public Main m;

    public Commands(Main main) {
        this.m = main;
    }

    /**
     * Returns true for every handled case, including denials and bad arguments, so Bukkit prints
     * nothing extra; only a command that falls through every branch reaches the false at the end.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
        // The cast to Player further down relies on this check having returned early for any other
        // sender.
        if (!(sender instanceof Player)) {
            return true;
        }
        //Reload System!
        if(cmd.getName().equalsIgnoreCase("openinvies")) {
            // With no argument, admins get the reload usage line and everyone else gets the
            // no-permission message.
            if(args.length < 1) {
                if(sender.hasPermission("openinvies.admin")) {
                    sender.sendMessage(ChatColor.RED + "USAGE: /Openinvies Reload: " + ChatColor.GRAY + "Reload the config.");
                    return true;
                }
                else {
                    sender.sendMessage(this.Colour(this.m.nopermm));
                    return true;
                }
            } else if(args[0].equalsIgnoreCase("reload")) {
                if(sender.hasPermission("openinvies.admin")) {
                    // The file must be re-read before loadMessages copies its strings into Main's
                    // fields; in the other order the old messages would be kept.
                    m.reloadConfig();
                    m.loadMessages();
                    sender.sendMessage(ChatColor.RED + "OpenInvies: " + ChatColor.GRAY + "Reloaded config!");
                    return true;
                } else {
                    sender.sendMessage(this.Colour(this.m.nopermm));
                    return true;
                }
            }
        }
        Player player = (Player) sender;
        if (cmdlabel.equalsIgnoreCase("enderchest")) {
            if (args.length == 0) {
                // Both the own-chest permission and the admin permission are required; having only
                // one of them gives the no-permission message.
                if(player.hasPermission("enderchest.own") && player.hasPermission("openinvies.admin")) {
                    player.openInventory(player.getEnderChest());
                    player.sendMessage(this.Colour(this.m.ecown));
                    return true;
                } else {
                    player.sendMessage(this.Colour(this.m.nopermm));
                    return true;
                }
            } else if (args.length == 1) {
                if(player.hasPermission("enderchest.access") && player.hasPermission("openinvies.admin")) {
                    // getPlayer returns null when no online player matches the name, which leads
                    // to the not-online message below.
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target != null) {
                        player.openInventory(target.getEnderChest());
                        // The {0} placeholder is replaced after colour translation, so any & codes
                        // in the player's name are not translated.
                        player.sendMessage(this.Colour(this.m.ecother).replace("{0}", target.getName()));
                        return true;
                    }
                    player.sendMessage(this.Colour(this.m.piom));
                } else {
                    player.sendMessage(this.Colour(this.m.nopermm));
                    return true;
                }
                return true;
            } else {
                // Reached with two or more arguments.
                player.sendMessage("§cUSAGE: /Enderchest <player>");
                return true;
            }
        }
        if (cmdlabel.equalsIgnoreCase("openinv")) {
            if (args.length == 0) {
                // Opens the player's own inventory view, under the same two-permission rule as the
                // ender chest branch.
                if(player.hasPermission("openinv.own") && player.hasPermission("openinvies.admin")) {
                    player.openInventory(player.getInventory());
                    player.sendMessage("§eYou have been open your Inventory.");
                    return true;
                } else {
                    player.sendMessage(this.Colour(this.m.nopermm));
                    return true;
                }
            } else if (args.length == 1) {
                if(player.hasPermission("openinv.access") && player.hasPermission("openinvies.admin")) {
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target != null) {
                        player.openInventory(target.getInventory());
                        player.sendMessage(this.Colour(this.m.invm).replace("{0}", target.getName()));
                        return true;
                    }
                    player.sendMessage(this.Colour(this.m.piom));
                } else {
                    player.sendMessage(this.Colour(this.m.nopermm));
                    return true;
                }
                return true;
            } else {
                player.sendMessage("§cUSAGE: /Openinv <player>");
                return true;
            }
        }
        if (cmdlabel.equalsIgnoreCase("workbench")) {

            if(player.hasPermission("workbench.access") && player.hasPermission("openinvies.admin")) {
                // A null location with force set to true opens a crafting grid at the player
                // without needing a real crafting table block.
                player.openWorkbench(null, true);
                player.sendMessage(this.Colour(this.m.wbm));
                return true;
            } else {
                player.sendMessage(this.Colour(this.m.nopermm));
                return true;
            }
        }
        // Behaves the same as workbench and checks the same workbench.access permission; only the
        // message sent differs.
        if (cmdlabel.equalsIgnoreCase("craft")) {
            if(player.hasPermission("workbench.access") && player.hasPermission("openinvies.admin")) {
                player.openWorkbench(null, true);
                player.sendMessage(this.Colour(this.m.craftm));
                return true;
            } else {
                player.sendMessage(this.Colour(this.m.nopermm));
                return true;
            }
        }
        // Returning false makes Bukkit show the command's usage text.
        return false;
    }

    /**
     * Turns & colour codes, such as &c, into the section-sign codes that the client renders.
     */
    public String Colour(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
