/*
 * Asks the command server for the Balance command on behalf of a BalanceTracker. When the response
 * is OK, each returned value is parsed by the tracker and pushed to its listeners.
 */
package com.dranovel.sip.balance.provider;

import com.dranovel.sip.command.Command;
import com.dranovel.sip.command.CommandResponse;
import com.dranovel.sip.command.CommandTask;
import com.dranovel.sip.command.ResponseStatus;
import com.dranovel.sip.command.StandardCommand;

/**
 * Task for fetching balance from command server.
 */
class BalanceFetchTask extends CommandTask 
{
	final BalanceTracker tracker;

	BalanceFetchTask(BalanceTracker tracker)
	{
		this.tracker = tracker;
	}

	@Override
	public Command getCommand()
	{
		return StandardCommand.Balance;
	}
	
	@Override
	public void onResponse(CommandResponse response)
	{
		// A response with any status other than OK is dropped without logging, and the tracker's
		// stored balance stays as it was.
		if (ResponseStatus.OK.equals(response.getStatus()))
		{
			// Each value notifies listeners in turn, so with several values the tracker ends up
			// storing the last one.
			for (String content : response.getValues())
			{
				String balance = tracker.parseBalance(content);
				tracker.notifyListeners(balance);
			}
		}
	}
}
