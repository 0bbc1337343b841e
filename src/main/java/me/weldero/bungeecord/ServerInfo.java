/*
 * Handles /serverinfo, telling a player who holds onl.serverinfo the name of the server they are
 * connected to.
 */
package me.weldero.bungeecord;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class ServerInfo extends Command{

	public ServerInfo() {
		super("serverinfo");
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		if(sender instanceof ProxiedPlayer){
			ProxiedPlayer pp = (ProxiedPlayer) sender;
			// A player without the permission gets no reply at all, while the console gets an
			// error.
			if(pp.hasPermission("onl.serverinfo")){
				pp.sendMessage(new TextComponent(ChatColor.GREEN + "You are currently playing on :" + ChatColor.DARK_GREEN + pp.getServer().getInfo().getName()));
			}
		}else{
			sender.sendMessage(new TextComponent(ChatColor.RED + "Only players can use this command"));
		}
	}
	
}
