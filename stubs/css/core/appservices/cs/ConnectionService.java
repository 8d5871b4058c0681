package css.core.appservices.cs;

/**
 * Stand-in for the configuration program's connection: the address of the radio that the program
 * is connected to, as the program set it.
 */
public class ConnectionService
{
	private static String m_sIPAddress;

	/** The radio's address, or null when not connected. */
	public static String getIPAddress()
	{
		return m_sIPAddress;
	}

	public static void setIPAddress(String sIPAddress)
	{
		m_sIPAddress = sIPAddress;
	}
}
