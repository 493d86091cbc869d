/*
 * Holds a single shared constant, ONE, a boxed Short with value 1.
 */
package app.core;

public final class ConstantHolder
{
  public static final Short ONE = 1;
}
