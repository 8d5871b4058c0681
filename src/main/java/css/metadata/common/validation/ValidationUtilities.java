package css.metadata.common.validation;

import css.core.util.CssLogger;

import java.math.BigDecimal;

/**
 * Conversions shared by the metadata validators.
 */
public class ValidationUtilities
{
	private static final CssLogger LOG = CssLogger.getCssLogger(ValidationUtilities.class);

	/**
	 * A frequency field's text in MHz ("851.0125") to whole Hz (851012500), exactly. Text that is
	 * no number throws NumberFormatException.
	 */
	public static int frequencyToInt(String sFrequency)
	{
		LOG.enter("frequencyToInt", new Object[]{sFrequency});
		int nFrequency = new BigDecimal(sFrequency).movePointRight(6).intValueExact();
		LOG.exit("frequencyToInt", Integer.valueOf(nFrequency));
		return nFrequency;
	}
}
