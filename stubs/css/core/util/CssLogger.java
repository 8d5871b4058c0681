/*
 * Logs through java.util.logging under the class name: enter and exit at FINER, error at SEVERE,
 * warn at WARNING.
 */
package css.core.util;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the configuration program's logger, handed on to java.util.logging.
 */
public class CssLogger
{
	private final Logger m_oLogger;

	private CssLogger(Class oClass)
	{
		m_oLogger = Logger.getLogger(oClass.getName());
	}

	public static CssLogger getCssLogger(Class oClass)
	{
		return new CssLogger(oClass);
	}

	public void enter(String sMethod)
	{
		m_oLogger.finer("enter " + sMethod);
	}

	public void enter(String sMethod, Object oArgs[])
	{
		m_oLogger.finer("enter " + sMethod + " " + Arrays.deepToString(oArgs));
	}

	public void exit(String sMethod)
	{
		m_oLogger.finer("exit " + sMethod);
	}

	public void exit(String sMethod, Object oResult)
	{
		m_oLogger.finer("exit " + sMethod + " " + oResult);
	}

	public void error(String sMessage)
	{
		m_oLogger.severe(sMessage);
	}

	public void error(String sMessage, Throwable oThrown)
	{
		m_oLogger.log(Level.SEVERE, sMessage, oThrown);
	}

	public void warn(String sMessage, Throwable oThrown)
	{
		m_oLogger.log(Level.WARNING, sMessage, oThrown);
	}
}
