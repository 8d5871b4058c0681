package pnm.config.configwindow;

/**
 * Stand-in for a field of the configuration program's windows: a current and a saved value, an
 * optional range and an enabled state.
 */
public class XField
{
	private final String m_sName;
	private String m_sCurrentValue;
	private String m_sSavedValue;
	private Integer m_nMinValue;
	private Integer m_nMaxValue;
	private boolean m_bEnabled = true;

	/** A field whose current and saved value are both sValue, as after a read. */
	public XField(String sName, String sValue)
	{
		m_sName = sName;
		m_sCurrentValue = sValue;
		m_sSavedValue = sValue;
	}

	public String get_field_name()
	{
		return m_sName;
	}

	public String get_current_value()
	{
		return m_sCurrentValue;
	}

	public void set_current_value(String sValue)
	{
		m_sCurrentValue = sValue;
	}

	public String get_saved_value()
	{
		return m_sSavedValue;
	}

	public void set_saved_value(String sValue)
	{
		m_sSavedValue = sValue;
	}

	public Integer get_min_value()
	{
		return m_nMinValue;
	}

	public void set_min_value(Integer nValue)
	{
		m_nMinValue = nValue;
	}

	public Integer get_max_value()
	{
		return m_nMaxValue;
	}

	public void set_max_value(Integer nValue)
	{
		m_nMaxValue = nValue;
	}

	public boolean is_enabled()
	{
		return m_bEnabled;
	}

	public void set_enabled(boolean bEnabled)
	{
		m_bEnabled = bEnabled;
	}
}
