/*
 * Reports an uncaught exception, then passes it on. uncaughtException builds a JSON object holding
 * a random UUID id, a title, the report's raw and text forms, and the time in milliseconds. It
 * hands that string to config.sink.store, then calls config.sink.send. Finally it calls the
 * previous handler, or a do-nothing handler when none was given.
 */
package app.crash;

import app.network.ApiClient;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler
{
  public static final Thread.UncaughtExceptionHandler DEFAULT_HANDLER = new Thread.UncaughtExceptionHandler()
  {
    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
    }
  };

  public final Thread.UncaughtExceptionHandler previousHandler;
  public final CrashReportConfig config;

  public CrashReportHandler(CrashReportConfig config, Thread.UncaughtExceptionHandler previousHandler)
  {
    this.config = config;
    this.previousHandler = previousHandler == null ? DEFAULT_HANDLER : previousHandler;
  }

  @Override
  public void uncaughtException(Thread t, Throwable e)
  {
    ApiClient.requireNonNull(e, "throwable == null");
    ApiClient.requireNonNull(new Date(), "date == null");

    UUID id = UUID.randomUUID();

    // If building the JSON throws JSONException, json stays null, and that null is still passed to
    // store.
    String json = null;
    try
    {
      CrashReport report = new CrashReport(e);
      JSONObject reportJson = new JSONObject();
      reportJson.put("id", id.toString());
      String title = "Crash Report";
      String[] lines = report.toString().split("\n");
      // The second line of the report is used as the title when present.
      if (lines.length > 1)
      {
        title = lines[1];
      }
      reportJson.put("title", title);
      reportJson.put("raw", report.raw());
      reportJson.put("message", report.toString());
      reportJson.put("date", new Date().getTime());
      json = reportJson.toString();
    }
    catch (JSONException e1)
    {
    }

    config.sink.store(json);
    
    config.sink.send();

    // Runs last, so the report is stored and sent before any earlier handling of the crash takes
    // place.
    previousHandler.uncaughtException(t, e);
  }

}
