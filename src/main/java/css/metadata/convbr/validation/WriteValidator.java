/*
 * Checks the configuration against the limits the connected device reports before a write goes
 * ahead. It first reads the channel Tx and Rx frequencies and applies the same auto-calculation
 * field rules as the read validator. For "save" and "save as" it stops there and returns true.
 * Otherwise it fetches six device limits over SNMP and checks, in order, Tx power out, battery
 * backup power, Tx frequency, Rx frequency and site ID. The first failure shows a popup, writes
 * the device limits into the matching min/max fields where that check has them, and returns false;
 * any exception also returns false.
 */
package css.metadata.convbr.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_br.validation_ivd.IvdConstants;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;

public class WriteValidator implements ObjectValidatorIfc
{
   private static final CssLogger LOG = CssLogger.getCssLogger(WriteValidator.class);
   private static IvdConstants m_ivdConstants = new IvdConstants();
   
	public boolean validate(Object sArgs[])
	{
		LOG.enter("validate", new Object[]{sArgs});
		   
       // The device address is the target of the SNMP limit query below.
       String sDeviceIPAddress = ConnectionService.getIPAddress();
       // The order matters: returned values are read by index, with 0/1 for power min/max, 2/3 for
       // Tx frequency min/max and 4/5 for Rx frequency min/max.
       String sProperty[] =	
	                { 	ConvbrConstants.CONVBR_TX_POWEROUT_MIN, ConvbrConstants.CONVBR_TX_POWEROUT_MAX,
			   			ConvbrConstants.CONVBR_TX_FREQ_MIN, ConvbrConstants.CONVBR_TX_FREQ_MAX,
			   			ConvbrConstants.CONVBR_RX_FREQ_MIN, ConvbrConstants.CONVBR_RX_FREQ_MAX};
	   
	   int nTxMinPower = 0;
	   int nTxMaxPower = 0;
	   int nRxMinFreq = 0;
	   int nRxMaxFreq = 0;
	   String sRxMinFreq = null;
	   String sRxMaxFreq = null;
	   int nRxFreq = 0;
	   int nTxMinFreq = 0;
	   int nTxMaxFreq = 0;
	   String sTxPowerOutMin = null;
	   String sTxPowerOutMax = null;
	   String sTxMaxFreq = null;
	   String sTxMinFreq = null;
	   int nTxPowerOut = 0;
	   int nTxPowerLvlBattBck = 0;
	   int nTxFreq = 0;
	   XField oTxPowerOutMinField = null;
	   XField oTxPowerOutMaxField = null;
	   XField oRxMinFreqField = null;
	   XField oRxMaxFreqField = null;
	   XField oTxMinFreqField = null;
	   XField oTxMaxFreqField = null;
	   XField oHwconfigTxPowerOutField = null;
	   XField oTxPwrLvlBattBckField = null;
	   XField oAutoCalcField = null;
	      
	   	   
	   // One popup instance is reused for whichever check fails first.
	   ErrorPopup oErrorPopupWindow = new ErrorPopup();
	   	      
	   //validate transmit freq
	   CSSUtilities.waitForWindowReady(ConvbrConstants.CHANNEL_WINDOW);
	   
	   XField oTxFreqField = CSSUtilities.getField(ConvbrConstants.CHANNEL_WINDOW, "br_channel_tx_freq_fld" );
	   // A missing Tx or Rx frequency field ends validation with false before any device query.
	   if ( null == oTxFreqField)
	   {
		   LOG.error("validate - Null pointer dereference for txFreqField");
		   LOG.exit("validate", Boolean.FALSE);
		   return false;
	   }
	   else
	   {
		   nTxFreq = ValidationUtilities.frequencyToInt(oTxFreqField.get_current_value());
	   }	  
	   
	   XField oRxFreqField = CSSUtilities.getField(ConvbrConstants.CHANNEL_WINDOW, "br_channel_rx_freq_fld" );	
	   if(null == oRxFreqField)
	   {
		   	LOG.error("validate - Null pointer dereference for rxFreqField");
		   	LOG.exit("validate", Boolean.FALSE);
		   	return false;
	   }	   
	   else
	   {
		   nRxFreq = ValidationUtilities.frequencyToInt(oRxFreqField.get_current_value());
	   }
		   
	   
	   //lock the Rx frequency while auto-calculation is on; offer auto-calculation for 700/800 MHz Tx frequencies
	   oAutoCalcField = CSSUtilities.getField(ConvbrConstants.CHANNEL_WINDOW, "br_autocalculate_freq_fld");
	   if (oAutoCalcField != null)
	   {
		   // A value of 1 means auto-calculation is on; the parse sits outside any try block.
		   if (Integer.parseInt(oAutoCalcField.get_current_value()) == 1)
		   {
			   CSSUtilities.disableField(oRxFreqField);
		   }		
			   
		   if(m_ivdConstants.isFreqIn800TxRange(nTxFreq) || m_ivdConstants.isFreqIn700TxRange(nTxFreq))
		   {
			   CSSUtilities.enableField(oAutoCalcField);
		   }			   
	   }
	            
	   //validate transmit power and freq.
	   if ("save".equals(sArgs[0]) || "save as".equals(sArgs[0]))
       {
	      
       }
       else
       {
    	   try
           {           
             String[] sReturnValues;		     	    
		     
		     // A failed query, a short result array or a non-numeric entry throws and is turned
		     // into false by the catch below.
		     sReturnValues = SnmpEngineUtilities.getDeviceFieldValues(sDeviceIPAddress, sProperty); 
		     
		     nTxMinPower = Integer.parseInt(sReturnValues[0]);
		     sTxPowerOutMin = sReturnValues[0];
		     nTxMaxPower = Integer.parseInt(sReturnValues[1]);
		     sTxPowerOutMax = sReturnValues[1];

		     nTxMinFreq = Integer.parseInt(sReturnValues[2]);
		     // Integer division gives whole MHz for display and field text, so 851500000 becomes
		     // "851"; the range checks still use the raw values.
		     sTxMinFreq = Integer.toString(nTxMinFreq/1000000);
		     nTxMaxFreq = Integer.parseInt(sReturnValues[3]);
		     sTxMaxFreq = Integer.toString(nTxMaxFreq/1000000);
		     
		     nRxMinFreq = Integer.parseInt(sReturnValues[4]);
		     sRxMinFreq = Integer.toString(nRxMinFreq/1000000);
		     nRxMaxFreq = Integer.parseInt(sReturnValues[5]);
		     sRxMaxFreq = Integer.toString(nRxMaxFreq/1000000);
		     		   
		     //locate the configuration window
	 	      XWindow oBrWindow = null;
	 	      // The first window named "br_configuration", compared without regard to case, is
	 	      // used; without one, validation fails.
	 	      Enumeration eEnumWin = Window.getInstances();
	 	      while (eEnumWin.hasMoreElements())
	 	      {
	 		      XWindow oWindow = (XWindow) eEnumWin.nextElement();
	 		      if (oWindow != null && oWindow.get_window_name().equalsIgnoreCase("br_configuration"))
	 		      {			    	
	 		    	  oBrWindow = oWindow;
	 		    	  break;  //already found it
	 		      }
	 	      }		
	 	      
	 	      if (oBrWindow == null)
	 	      {	
	 	    	  LOG.error("validate - Null pointer dereference");
	 	    	  LOG.exit("validate", Boolean.FALSE);
			       return false;
	 	      }
	 	      else
	 	      {
	 	    	  // One pass collects the power values and the min/max fields. If the power out or
	 	    	  // battery backup field is absent, its value stays 0 and must still fall within
	 	    	  // the device range.
	 	    	  Enumeration eFields = oBrWindow.getFieldsInWindow();	 	    	  	  		 	    	  
		 		  while (eFields.hasMoreElements())
		 		  {
		 			  XField oField = (XField) eFields.nextElement();
		 			  String sPropertyName = oField.get_field_name();		 		     
		 			  if (sPropertyName.equalsIgnoreCase(ConvbrConstants.CONVBR_HWCONFIG_TXPOWEROUT))
		 			  {
		 				 nTxPowerOut = Integer.parseInt(oField.get_current_value());		 				
		 			  }
		 			  else if (sPropertyName.equalsIgnoreCase(ConvbrConstants.CONVBR_BATTERY_BACKUP))
		 			  {
		 				 nTxPowerLvlBattBck = Integer.parseInt(oField.get_current_value());		 				 
		 			  }		 			  
		 			  else if (sPropertyName.equalsIgnoreCase(ConvbrConstants.CONVBR_TX_POWEROUT_MIN))
		 			  {
		 				 oTxPowerOutMinField = oField;
		 			  }
		 			  else if (sPropertyName.equalsIgnoreCase(ConvbrConstants.CONVBR_TX_POWEROUT_MAX))
		 			  {
		 				 oTxPowerOutMaxField = oField;
		 			  }		      
		 		  }
	 	      	
               // The bounds are inclusive: a power equal to the device minimum or maximum passes.
               if (nTxPowerOut > nTxMaxPower || nTxPowerOut < nTxMinPower)
               {
                  String sMessage = "Tx Power Out value is not in range of the device minimum "+ nTxMinPower + " (Watts) and maximum " + nTxMaxPower +  " (Watts).";       
                  oErrorPopupWindow.display(sMessage);
                  
                  //show the device limits in the min/max fields
                  CSSUtilities.setFieldValue( oTxPowerOutMinField, sTxPowerOutMin);
                  CSSUtilities.setFieldValue( oTxPowerOutMaxField, sTxPowerOutMax);
                                   
                  LOG.exit("validate - Tx Power Out value is not in range", Boolean.FALSE);
                  return false;
               }
                                     
               //check tx power lvl battery backup
               if (nTxPowerLvlBattBck > nTxMaxPower || nTxPowerLvlBattBck < nTxMinPower)
               {
                  String sMessage = "Tx Power Level Battery Backup value is not in range of the device minimum "+ nTxMinPower + " (Watts) and maximum " + nTxMaxPower +  " (Watts).";       
                  oErrorPopupWindow.display(sMessage);
	 		      
                  //show the device limits in the min/max fields
                  CSSUtilities.setFieldValue(oTxPowerOutMinField, sTxPowerOutMin);
                  CSSUtilities.setFieldValue(oTxPowerOutMaxField, sTxPowerOutMax);
                  
	 		      LOG.exit("validate - Tx Power Level Battery backup is not in range", Boolean.FALSE);
                  return false;
               }
               
               //validate tx and rx freq
               oTxMinFreqField = CSSUtilities.getField(ConvbrConstants.CHANNEL_WINDOW, ConvbrConstants.CONVBR_TX_FREQ_MIN);
               oTxMaxFreqField = CSSUtilities.getField(ConvbrConstants.CHANNEL_WINDOW, ConvbrConstants.CONVBR_TX_FREQ_MAX);
               oRxMinFreqField = CSSUtilities.getField(ConvbrConstants.CHANNEL_WINDOW, ConvbrConstants.CONVBR_RX_FREQ_MIN);
               oRxMaxFreqField = CSSUtilities.getField(ConvbrConstants.CHANNEL_WINDOW, ConvbrConstants.CONVBR_RX_FREQ_MAX);
               
               if (null == oTxMinFreqField || null == oTxMaxFreqField || null ==  oRxMinFreqField || null == oRxMaxFreqField)
               {
            	   LOG.error("validate - Null pointer dereference for Tx or Rx frequency fields");
            	   LOG.exit("validate", Boolean.FALSE);
	 		       return false;
               }
               
               // For example, limits of 136000000 and 174000000 with a Tx value above 174000000
               // report "136 (MHz) and maximum 174 (MHz)".
               if (nTxFreq > nTxMaxFreq || nTxFreq < nTxMinFreq)
               {
            	   String sMessage = "Tx Frequency value is not in range of the device minimum "+ nTxMinFreq/1000000 + 
                   " (MHz) and maximum " + nTxMaxFreq/1000000 + " (MHz).";       
            	   
                  oErrorPopupWindow.display(sMessage);
                  
                  //show the device limits in the min/max fields
                  CSSUtilities.setFieldValue(oTxMinFreqField,sTxMinFreq);
                  CSSUtilities.setFieldValue(oTxMaxFreqField,sTxMaxFreq);
                  
                  LOG.exit("validate - Tx frequency is out of range", Boolean.FALSE);
                  return false;
               }
               
               // Same inclusive check for Rx, reached only when the Tx frequency passed.
               if (nRxFreq > nRxMaxFreq || nRxFreq < nRxMinFreq)
               {               
            	   String sMessage = "Rx Frequency value is not in range of the device minimum "+ nRxMinFreq/1000000 + 
                   " (MHz) and maximum " + nRxMaxFreq/1000000 + " (MHz).";
                  
                   oErrorPopupWindow.display(sMessage);
                  
                   //show the device limits in the min/max fields
                   CSSUtilities.setFieldValue(oRxMinFreqField, sRxMinFreq);
                   CSSUtilities.setFieldValue(oRxMaxFreqField, sRxMaxFreq);
                  
                   LOG.exit("validate - Rx frequency is out of range", Boolean.FALSE);
                   return false;
               }
               
               // The site ID check is skipped when the field is missing or its value is empty.
               XField oSiteId = CSSUtilities.getField(ConvbrConstants.CONVBR_SITE_WINDOW, ConvbrConstants.CONVBR_SITE_ID);
               
               if(oSiteId != null)
               {
            	   String sSiteId = oSiteId.get_current_value();
            	   if(sSiteId != null && !sSiteId.equals(""))
            	   {
            		   // Bounds come from the field's own metadata; a null bound or a non-numeric
            		   // ID throws, and the catch turns that into false.
            		   Integer nMinValue = oSiteId.get_min_value();
            		   Integer nMaxValue = oSiteId.get_max_value();
            		   
            		   Integer nCurrentValue = Integer.parseInt(sSiteId); 
                       if(nCurrentValue < nMinValue || nCurrentValue > nMaxValue )
                       {
                    	   String sMessage = "Site ID is not in valid range.";                       
                           oErrorPopupWindow.display(sMessage);                    	   
                           LOG.exit("validate: Site ID is out of range");
                           return false; 
                       }                                   
            		   
            	   }            	   
               }               
	 	     }
       
           }
           catch (Exception ex)
           {
	   			// Every exception in the device-check path is logged as an error and rejects the
	   			// write.
	   			LOG.error("validate - return false because exception was caught", ex);
		   		LOG.exit("validate", Boolean.FALSE);
			   return false;
           }
           
       }//end of else
        
      // Reached for save operations or when every check passes.
      LOG.exit("validate");
      return true;
   }

}
