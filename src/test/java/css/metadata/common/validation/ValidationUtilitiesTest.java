/*
 * Checks that frequencyToInt turns MHz text into exact whole Hz, "851.0125" giving 851012500, and
 * throws NumberFormatException on text that is no number.
 */
package css.metadata.common.validation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValidationUtilitiesTest
{
	@Test
	public void frequencyToIntGivesWholeHz()
	{
		assertEquals(851000000, ValidationUtilities.frequencyToInt("851"));
		assertEquals(851012500, ValidationUtilities.frequencyToInt("851.0125"));
	}

	@Test(expected = NumberFormatException.class)
	public void frequencyToIntRefusesText()
	{
		ValidationUtilities.frequencyToInt("Not Applicable");
	}
}
