package pnm.config.deviceIfc;

/**
 * Stand-in for the configuration program's validator plug-in interface: the program calls
 * validate with the operation as the first argument.
 */
public interface ObjectValidatorIfc
{
	boolean validate(Object sArgs[]);
}
