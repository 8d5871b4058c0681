package css.core.util.popup;

/**
 * Stand-in for the configuration program's error popup: the message prints on standard output.
 */
public class ErrorPopup
{
	public void display(String sMessage)
	{
		System.out.println("error: " + sMessage);
	}
}
