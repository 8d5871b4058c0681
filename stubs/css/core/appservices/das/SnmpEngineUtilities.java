package css.core.appservices.das;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the radio, reached over SNMP in the configuration program: the values that each
 * radio known by its address holds under their names.
 */
public class SnmpEngineUtilities
{
	private static final Map<String, Map<String, String>> m_mDevices = new HashMap<String, Map<String, String>>();

	/** The radio at sIPAddress holds sValue under sName. */
	public static void setDeviceFieldValue(String sIPAddress, String sName, String sValue)
	{
		Map<String, String> mValues = m_mDevices.get(sIPAddress);
		if (null == mValues)
		{
			mValues = new HashMap<String, String>();
			m_mDevices.put(sIPAddress, mValues);
		}
		mValues.put(sName, sValue);
	}

	/** The values, in order, that the radio at sIPAddress holds under sNames. */
	public static String[] getDeviceFieldValues(String sIPAddress, String[] sNames) throws Exception
	{
		Map<String, String> mValues = m_mDevices.get(sIPAddress);
		if (null == mValues)
			throw new Exception("no radio at " + sIPAddress);
		String[] sValues = new String[sNames.length];
		for (int i = 0; i < sNames.length; i++)
		{
			if (!mValues.containsKey(sNames[i]))
				throw new Exception("radio at " + sIPAddress + " has no " + sNames[i]);
			sValues[i] = mValues.get(sNames[i]);
		}
		return sValues;
	}
}
