package com.dranovel.sip.command;

import android.os.AsyncTask;

import com.dranovel.sip.R;
import com.dranovel.sip.VippieApplication;
import com.voipswitch.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends getCommand() for the app's account to the command server that R.string.command_server
 * names, in the background, and hands the response to onResponse on the main thread.
 * The request is one line, the command and the account; the answer is the status line, then a
 * line for each value. A failed connection gives ERROR with no values.
 */
public abstract class CommandTask extends AsyncTask<Void, Void, CommandResponse>
{
	public abstract Command getCommand();

	public abstract void onResponse(CommandResponse response);

	@Override
	protected CommandResponse doInBackground(Void... params)
	{
		String[] server = VippieApplication.getContext().getString(R.string.command_server).split(":");
		String request = getCommand().name() + " " + VippieApplication.getAccount().getUsername() + "\n";
		List<String> lines = new ArrayList<String>();
		try (Socket socket = new Socket(server[0], Integer.parseInt(server[1])))
		{
			OutputStream out = socket.getOutputStream();
			out.write(request.getBytes(StandardCharsets.UTF_8));
			out.flush();
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			for (String line = in.readLine(); line != null; line = in.readLine())
				lines.add(line);
		}
		catch (IOException e)
		{
			Logger.exception("Command " + getCommand().name() + " failed", e);
			return new CommandResponse(ResponseStatus.ERROR, new ArrayList<String>());
		}
		return new CommandResponse(ResponseStatus.valueOf(lines.remove(0)), lines);
	}

	@Override
	protected void onPostExecute(CommandResponse response)
	{
		onResponse(response);
	}
}
