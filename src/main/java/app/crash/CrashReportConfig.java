package app.crash;

import app.feedback.lib.report.loader.tasks.ReportSink;

/**
 * Where CrashReportHandler stores and sends its reports.
 */
public class CrashReportConfig
{
  public final ReportSink<String> sink;

  public CrashReportConfig(ReportSink<String> sink)
  {
    this.sink = sink;
  }
}
