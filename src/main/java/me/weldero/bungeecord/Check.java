/*
 * Handles /check for players. Given exactly one name, it looks up that online player and reports
 * the name of the server their current connection points to. Console senders, a missing permission
 * and a wrong argument count each get their own red error.
 */
package me.weldero.bungeecord;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class Check extends Command{

	public Check() {
		super("check");
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		// Console and other non-player senders are refused before any permission or argument
		// check.
		if(sender instanceof ProxiedPlayer){
			ProxiedPlayer pp = (ProxiedPlayer) sender;
			if(pp.hasPermission("onl.check")){
				if(args.length == 1){
					String name = args[0];
						ProxiedPlayer target = BungeeCord.getInstance().getPlayer(name);
						if(target == null){
							sender.sendMessage(new TextComponent(ChatColor.RED + "Player not found"));
						}else{
							// The server name comes from the target's current server connection
							// info.
							String servername = target.getServer().getInfo().getName();
							sender.sendMessage(new TextComponent(ChatColor.DARK_GREEN + target.getName() + ChatColor.GREEN + " is connected to " + servername));
						}
				}else{
					sender.sendMessage(new TextComponent(ChatColor.RED + "Usage: /check <player>"));
				}
			}else{
				sender.sendMessage(new TextComponent(ChatColor.RED + "No Permission"));
			}
		}else{
			sender.sendMessage(new TextComponent(ChatColor.RED + "Only players can use this command"));
		}
	}
	
}
