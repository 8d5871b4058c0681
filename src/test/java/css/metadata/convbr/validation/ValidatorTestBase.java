package css.metadata.convbr.validation;

import css.core.appservices.cs.ConnectionService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * Plays the program's part for the validator tests: opens fields into windows and keeps what the
 * popups and warnings print.
 */
public abstract class ValidatorTestBase
{
	private final ByteArrayOutputStream m_oOutput = new ByteArrayOutputStream();
	private PrintStream m_oStdout;

	@Before
	public void captureOutput()
	{
		m_oStdout = System.out;
		System.setOut(new PrintStream(m_oOutput, true));
	}

	@After
	public void closeProgram()
	{
		System.setOut(m_oStdout);
		ConnectionService.setIPAddress(null);
		for (Object oWindow : Collections.list(Window.getInstances()))
			((XWindow) oWindow).close();
	}

	/** Opens sWindow with a field whose current and saved value are sValue. */
	protected static XField field(String sWindow, String sName, String sValue)
	{
		XField oField = new XField(sName, sValue);
		Window.open(sWindow).addField(oField);
		return oField;
	}

	/** What the popups and warnings printed since the last call. */
	protected String output()
	{
		String sOutput = m_oOutput.toString().trim();
		m_oOutput.reset();
		return sOutput;
	}
}
