package app.crash;

import android.util.Log;

/**
 * A readable report of one throwable: a header line, then the throwable itself, then its stack
 * trace.
 */
public class CrashReport
{
  public final Throwable throwable;

  public CrashReport(Throwable throwable)
  {
    this.throwable = throwable;
  }

  /**
   * The stack trace as Log prints it.
   */
  public String raw()
  {
    return Log.getStackTraceString(throwable);
  }

  @Override
  public String toString()
  {
    return "Crash Report\n" + throwable + "\n" + raw();
  }
}
