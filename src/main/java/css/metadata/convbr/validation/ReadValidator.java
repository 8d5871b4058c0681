/*
 * Brings the configuration and channel windows into a consistent state after values are read. It
 * waits for both windows, locks the Rx frequency while auto-calculation is on, and offers
 * auto-calculation when the Tx frequency is in the 700 or 800 band. It then refreshes the RMC
 * attenuation, gain and electronic attenuation fields from their saved values. For any action
 * other than "open" it also reconciles the requested time reference with the actual one. Band
 * checks come from one static IvdConstants instance that both validators create, and validate
 * returns true on every path that finishes.
 */
package css.metadata.convbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_br.validation_ivd.IvdConstants;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;

/**
 * Read-side validator; it adjusts field state and values but never reports failure through its
 * return value.
 */
public class ReadValidator implements ObjectValidatorIfc
{
   private static final CssLogger LOG = CssLogger.getCssLogger(ReadValidator.class);
   private static IvdConstants m_ivdConstants = new IvdConstants();
      
	/**
	 * sArgs[0] names the action and must exist; field lookup and RMC update errors inside the try
	 * are logged as warnings, and the method still returns true.
	 */
	public boolean validate(Object sArgs[])
	{
		LOG.enter("validate", sArgs);
		
		// Fields are looked up only after both windows report ready, so the getField calls below
		// see populated windows.
		CSSUtilities.waitForWindowReady("br_configuration");
		CSSUtilities.waitForWindowReady(ConvbrConstants.CHANNEL_WINDOW) ;
		
		try{			
			XField oTxFreqField = CSSUtilities.getField(ConvbrConstants.CHANNEL_WINDOW, "br_channel_tx_freq_fld" );
			XField oRxFreqField = CSSUtilities.getField(ConvbrConstants.CHANNEL_WINDOW, "br_channel_rx_freq_fld" );
			XField oAutoCalcField = CSSUtilities.getField(ConvbrConstants.CHANNEL_WINDOW, "br_autocalculate_freq_fld");
			// If any of the three channel fields is missing, nothing is adjusted, and
			// updateRMCFields is skipped as well.
			if (null == oTxFreqField || null == oRxFreqField || null == oAutoCalcField)
			{
				LOG.error("validate - cannot find field: txFreqField=" + oTxFreqField + ", rxFreqField="+oRxFreqField + ", oAutoCalcField=" + oAutoCalcField );
				
			}
			else
			{
				// The current, possibly user-edited, Tx frequency decides whether auto-calculation
				// is offered.
				int nCurrTxFreq = ValidationUtilities.frequencyToInt(oTxFreqField.get_current_value());
					
				if (oAutoCalcField != null)
				{
					// A value of 1 means auto-calculation is on; a non-numeric value throws and
					// lands in the catch below.
					if(Integer.parseInt(oAutoCalcField.get_current_value()) == 1)
					{
						CSSUtilities.disableField(oRxFreqField);
					}		
						
					// This only enables the field; for Tx frequencies outside 700/800 the field
					// keeps whatever state it already had.
					if(m_ivdConstants.isFreqIn800TxRange(nCurrTxFreq) || m_ivdConstants.isFreqIn700TxRange(nCurrTxFreq))
					{
						CSSUtilities.enableField(oAutoCalcField);
					}	
				}		
				
				updateRMCFields();
			}
		}catch(Exception ex) {
			LOG.warn("Unexpected excpetion while waiting for validataion to be completed", ex);
		}		
			
		// A null or any non-"open" first argument runs the time reference check; it sits outside
		// the try, so its exceptions are not caught here.
		if (false == "open".equals(sArgs[0]))
		{
			validateTimeReference();
		}
		LOG.exit("validate", Boolean.TRUE);
      return true;
	}
	
	/**
	 * Chooses the time reference the hardware should report. With simulcast option 1 and frequency
	 * reference 9 or 3, an actual value of 2 or 3 is accepted and anything else becomes 2. With
	 * simulcast 1 and any other frequency reference, only 3 is accepted. Without simulcast, only 1
	 * is accepted. For example, simulcast 1, frequency reference 5 and actual 2 give a new value
	 * of 3 and a warning.
	 */
	private void validateTimeReference()
	{
		LOG.enter("validateTimeReference");
		
		XField oTimeRefActual = null;
		XField oTimeRefField =  null;
		XField oSimulcastOption = null;
		
		oTimeRefField = CSSUtilities.getField("br_configuration", "brTimeRefReq" );
		oTimeRefActual = CSSUtilities.getField("br_configuration", "hiddenBrTimeRefAct" );
		oSimulcastOption = CSSUtilities.getField("br_configuration", "convBRSimulcastOpt");
		
		if (null == oTimeRefActual || null == oTimeRefField || null == oSimulcastOption)
		{
			LOG.error("validateTimeReference - null pointer for field");
		}
		else
		{
			int nTimeRefActual = Integer.parseInt(oTimeRefActual.get_current_value());
			int nSimulcastOption = Integer.parseInt(oSimulcastOption.get_current_value());
			// nShouldUpdate is a 0/1 flag; nNewTimeRefValue is meaningful only when the flag is 1.
			int nNewTimeRefValue = 0;
			int nShouldUpdate = 0;
			
			XField oFreqRefField = CSSUtilities.getField("br_configuration", "brFreqRefReq"); 
			if (null != oFreqRefField)
			{
				int nFreqRefReq = Integer.parseInt(oFreqRefField.get_current_value());
				
				if (1 == nSimulcastOption)
				{
					if (9 == nFreqRefReq || 3 == nFreqRefReq)
					{
						if (2 != nTimeRefActual && 3 != nTimeRefActual)
						{
							nNewTimeRefValue = 2;
							nShouldUpdate = 1;
						}
					}
					else if (3 != nTimeRefActual)
					{
						nNewTimeRefValue = 3;
						nShouldUpdate = 1;
					}
				}
				else
				{
					if (1 != nTimeRefActual)
					{
						nNewTimeRefValue = 1;
						nShouldUpdate = 1;
					}
				}
				
				//if nShouldUpdate = 1, update field value otherwise if they're different; update it.
				if (1 == nShouldUpdate)
				{
					// The saved value is set to the actual setting while the current value holds
					// the corrected one, so the field differs from its saved value, and the user
					// is warned.
					oTimeRefField.set_saved_value( oTimeRefActual.get_current_value());
					CSSUtilities.setFieldCurrentValue(oTimeRefField, Integer.toString(nNewTimeRefValue));
					PnmDialog.warning(EngineUtilities.getMainApplicationWindow(), "invalid_time_reference_value");
				}
				else if(false == oTimeRefField.get_current_value().equalsIgnoreCase(oTimeRefActual.get_current_value()))
				{
					// When no correction is needed, the requested field simply mirrors the actual
					// value; the comparison ignores case.
					oTimeRefField.set_saved_value(oTimeRefActual.get_current_value());
					CSSUtilities.setFieldCurrentValue(oTimeRefField, oTimeRefActual.get_current_value());
				}
			}
			else
			{
				LOG.error("validateTimeReference - null pointer for field");
			}
			
		}
		
		LOG.exit("validateTimeReference");
	}
	
	/**
	 * Updates RMC-related fields from saved values, which are the read values rather than user
	 * edits. Missing RMC config, site RMC config, gain, electronic attenuation or Rx frequency
	 * fields throw, and so do non-numeric values; the catch logs a warning and the remaining
	 * fields stay as they were. The site and cabinet attenuation and the system gain fields are
	 * optional and only logged when absent.
	 */
	private void updateRMCFields()
	{
		LOG.enter("updateRMCFields");
		try{   
			
			XField oRmcConfigField =          CSSUtilities.getField("br_configuration", "brRMCConfigSetting");
			if (null == oRmcConfigField)
				throw new Exception("oRmcConfigField is null");
			// The RMC config setting drives every enable/disable decision below; the checks use
			// modes 1 and 3.
			int nRmcConfig = Integer.parseInt(oRmcConfigField.get_saved_value());			
			
			XField oSiteRmcConfigField =          CSSUtilities.getField("br_configuration", "brSiteRMCConfigSetting");
			if (null == oSiteRmcConfigField)
				throw new Exception("oSiteRmcConfigField is null");
			String sSiteRmcConfigFieldSavedValue = oSiteRmcConfigField.get_saved_value();
			
			XField oSiteRmcAttenuationField =     CSSUtilities.getField("br_configuration", "site_rmc_attenuation");
			XField oBrSiteRmcAttenuationField = CSSUtilities.getField("br_configuration", "brSiteRMCAttenuation");
			
			XField oCabinetRmcAttenuationField = CSSUtilities.getField("br_configuration", "cabinet_rmc_attenuation");
			XField oBrCabinetRmcAttenuationField = CSSUtilities.getField("br_configuration", "brCabinetRMCAttenuation");
			
			XField oSystemGainField =             CSSUtilities.getField("br_configuration", "system_gain");
			
			XField oBrRmcGainField = CSSUtilities.getField("br_configuration", "brRMCGain");
			if (null == oBrRmcGainField)
				throw new Exception("oBrRmcGainField is null");
			String sBrRmcGainFieldSavedValue = oBrRmcGainField.get_saved_value();
			
			int nBrRmcGainFieldSavedValue = Integer.parseInt(sBrRmcGainFieldSavedValue);			
			
			XField oXcvrElecAttenuationField = CSSUtilities.getField("br_configuration", "brXcvrElecAtten");
			if (null == oXcvrElecAttenuationField)
				throw new Exception("oXcvrElecAttenField is null");
			String sXcvrElecAttenuationFieldSavedValue = oXcvrElecAttenuationField.get_saved_value();
			
			XField oBrRxFreqField = CSSUtilities.getField( ConvbrConstants.CHANNEL_WINDOW, "br_channel_rx_freq_fld");
			if (null == oBrRxFreqField)
				throw new Exception("oBrRxFreqField is null");
			// The saved Rx frequency, not the current one, selects the band for the rules below.
			int nRxFreq = ValidationUtilities.frequencyToInt(oBrRxFreqField.get_saved_value());
			
			Object oCurrentValue = null;
			
			// Site RMC config is editable only in mode 3 with an Rx frequency outside the VHF and
			// UHF R1 ranges.
			if (3 == nRmcConfig && false == m_ivdConstants.isFreqInVHFRxRange(nRxFreq) && false == m_ivdConstants.isFreqInUHFRxR1Range(nRxFreq))
				CSSUtilities.enableField(oSiteRmcConfigField);
			else
				CSSUtilities.disableField(oSiteRmcConfigField);
				
			if (null != oSiteRmcAttenuationField && null != oBrSiteRmcAttenuationField)
			{
				// Site attenuation also needs the saved site RMC config to be "1".
				if (3 == nRmcConfig && 
						false == m_ivdConstants.isFreqInVHFRxRange(nRxFreq) && 
						false == m_ivdConstants.isFreqInUHFRxR1Range(nRxFreq) &&
						sSiteRmcConfigFieldSavedValue.equals("1"))
					CSSUtilities.enableField(oSiteRmcAttenuationField);
				else
					CSSUtilities.disableField(oSiteRmcAttenuationField);
				
				
				//site rmc attenuation
				if (oSiteRmcAttenuationField != null && oBrSiteRmcAttenuationField != null)
				{
					oCurrentValue = oSiteRmcAttenuationField.get_current_value();
					String sInitialValue = oBrSiteRmcAttenuationField.get_saved_value();
					// A saved attenuation of "32" is shown as "Not Applicable"; any other value is
					// copied only when it differs from what is displayed.
					if (sInitialValue.equals("32")) 
					{
						CSSUtilities.setFieldValue(oSiteRmcAttenuationField, "Not Applicable");
					}
					else if (!oCurrentValue.equals(sInitialValue))
					{
						CSSUtilities.setFieldValue(oSiteRmcAttenuationField, sInitialValue);
					}
				}
			}
			else
			{
				LOG.error("updateRMCFields - sSiteRmcAttenuationField or oBrSiteRmcAttenuationField is null");
			}
			
			if (null != oBrCabinetRmcAttenuationField && null != oCabinetRmcAttenuationField)
			{
				
				// Cabinet attenuation uses the same rule as the site RMC config, without the "1"
				// condition.
				if (3 == nRmcConfig && false == m_ivdConstants.isFreqInVHFRxRange(nRxFreq) && false == m_ivdConstants.isFreqInUHFRxR1Range(nRxFreq))
					CSSUtilities.enableField(oCabinetRmcAttenuationField);
				else
					CSSUtilities.disableField(oCabinetRmcAttenuationField);
				
				//cabinet rmc attenuation
				if (oCabinetRmcAttenuationField != null && oBrCabinetRmcAttenuationField != null)
				{
					oCurrentValue = oCabinetRmcAttenuationField.get_current_value();
					String sInitialValue = oBrCabinetRmcAttenuationField.get_saved_value();
					// Same "32" rule as the site attenuation.
					if (sInitialValue.equals("32")) 
					{
						CSSUtilities.setFieldValue(oCabinetRmcAttenuationField, "Not Applicable" );
					}
					else if (!oCurrentValue.equals(sInitialValue))
					{
						CSSUtilities.setFieldValue(oCabinetRmcAttenuationField, sInitialValue );	
					}
				}
			}
			else
			{
				LOG.error("updateRMCFields - oBrCabinetRmcAttenuationField or oCabinetRmcAttenuationField is null");
			}
			 
			
			if (null != oSystemGainField)
			{
				// System gain is editable in mode 1, or in mode 3 only when the Rx frequency is
				// VHF or UHF R1, which is the exact opposite of the cabinet attenuation rule
				// within mode 3.
				if (1 == nRmcConfig || 
						(3 == nRmcConfig && 
							(m_ivdConstants.isFreqInVHFRxRange(nRxFreq) || m_ivdConstants.isFreqInUHFRxR1Range(nRxFreq))))
				{
					CSSUtilities.enableField(oSystemGainField);
				}
				else
				{
					CSSUtilities.disableField(oSystemGainField);
				}				
				
				//saved values above 128 stand for negative gains
				if (nBrRmcGainFieldSavedValue > 128)
					sBrRmcGainFieldSavedValue = Integer.toString(-1*(nBrRmcGainFieldSavedValue - 128));
				
				// The comparison uses the converted text: a saved 131 becomes "-3", while 128 and
				// below are compared as stored.
				if (false == oSystemGainField.get_current_value().equals(sBrRmcGainFieldSavedValue))
					CSSUtilities.setFieldValue(oSystemGainField, sBrRmcGainFieldSavedValue);
			}
			else
			{
				LOG.error("updateRMCFields - oBrRmcGainField or oSystemGainField is null");
			}
			
			// Electronic attenuation is always overwritten with its saved value, without a
			// comparison; this line runs only if nothing above threw.
			CSSUtilities.setFieldValue(oXcvrElecAttenuationField, sXcvrElecAttenuationFieldSavedValue);
			   
		}catch(Exception ex) {
			// A warning, not an error, so validate continues and still returns true.
			LOG.warn("Unexpected exception caught while RMC validation", ex);
		}			

		LOG.exit("updateRMCFields");
	}


}
