/*
 * Runs /staffchat, which needs onl.staffchat. It builds one line from Messages.staffprefix, the
 * sender's name in green and the joined arguments in gray. It sends that line to each online
 * player holding the same permission, so a player who sends also gets their own copy.
 */
package me.weldero.bungeecord;

import Methods.Messages;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class StaffChat extends Command{

	public StaffChat() {
		super("staffchat", "onl.staffchat");
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		if(args.length == 0){
			sender.sendMessage(new TextComponent(ChatColor.RED + "Usage: /Staffchat <message>"));
		}else{
			// Built once before the loop and reused for every receiver.
			TextComponent message = new TextComponent(Messages.staffprefix + ChatColor.GREEN + sender.getName() + ": " + ChatColor.GRAY + String.join(" ", args));
			// Only players holding onl.staffchat read the staff channel.
			for(ProxiedPlayer pp : ProxyServer.getInstance().getPlayers()){
				if(pp.hasPermission("onl.staffchat")){
					pp.sendMessage(message);
				}
			}
		}
	}

}
