package app.feedback.lib.report.loader.tasks;

/**
 * Keeps reports and sends the kept ones on.
 */
public interface ReportSink<T>
{
  void store(T report);

  void send();
}
