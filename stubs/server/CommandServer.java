// Stand-in for the command server, run in this JVM: one request a connection, a line that names
// the command and the account; the answer is OK and the account's balance, a line each, or ERROR
// for another command or an account it doesn't hold.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommandServer
{
	private final Map<String, String> balances = new ConcurrentHashMap<String, String>();
	private ServerSocket socket;

	public void putBalance(String account, String balance)
	{
		balances.put(account, balance);
	}

	public void start(int port) throws IOException
	{
		socket = new ServerSocket(port);
		Thread thread = new Thread(() -> {
			while (!socket.isClosed())
			{
				try (Socket connection = socket.accept())
				{
					answer(connection);
				}
				catch (IOException e)
				{
					// closed, or the client went away
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() throws IOException
	{
		socket.close();
	}

	private void answer(Socket connection) throws IOException
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
		String[] request = in.readLine().split(" ", 2);
		String balance = request[0].equals("Balance") && request.length == 2 ? balances.get(request[1]) : null;
		OutputStream out = connection.getOutputStream();
		out.write((balance == null ? "ERROR\n" : "OK\n" + balance + "\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
	}
}
