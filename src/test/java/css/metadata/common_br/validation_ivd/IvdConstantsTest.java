/*
 * Checks each of the four band tests at both edges and one Hz beyond each edge. A change from
 * inclusive to exclusive bounds, or to any edge constant, fails here.
 */
package css.metadata.common_br.validation_ivd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IvdConstantsTest
{
	/**
	 * One instance serves every check, as the band tests read only constants.
	 */
	private final IvdConstants m_oIvdConstants = new IvdConstants();

	@Test
	public void bandsIncludeTheirEdgesOnly()
	{
		// The edges themselves, 764000000 and 776000000, must count as inside, which holds the >=
		// and <= of isFreqInRange.
		assertTrue(m_oIvdConstants.isFreqIn700TxRange(764000000));
		assertTrue(m_oIvdConstants.isFreqIn700TxRange(776000000));
		assertFalse(m_oIvdConstants.isFreqIn700TxRange(763999999));
		assertFalse(m_oIvdConstants.isFreqIn700TxRange(776000001));

		assertTrue(m_oIvdConstants.isFreqIn800TxRange(851000000));
		assertTrue(m_oIvdConstants.isFreqIn800TxRange(870000000));
		assertFalse(m_oIvdConstants.isFreqIn800TxRange(850999999));
		assertFalse(m_oIvdConstants.isFreqIn800TxRange(870000001));

		assertTrue(m_oIvdConstants.isFreqInVHFRxRange(136000000));
		assertTrue(m_oIvdConstants.isFreqInVHFRxRange(174000000));
		assertFalse(m_oIvdConstants.isFreqInVHFRxRange(135999999));
		assertFalse(m_oIvdConstants.isFreqInVHFRxRange(174000001));

		assertTrue(m_oIvdConstants.isFreqInUHFRxR1Range(380000000));
		assertTrue(m_oIvdConstants.isFreqInUHFRxR1Range(435000000));
		assertFalse(m_oIvdConstants.isFreqInUHFRxR1Range(379999999));
		assertFalse(m_oIvdConstants.isFreqInUHFRxR1Range(435000001));
	}
}
