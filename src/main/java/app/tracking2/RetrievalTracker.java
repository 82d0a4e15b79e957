/*
 * A job that reports done only once a configured wait has passed since install. checkExpiry stays
 * pending until the session has received its config and recorded an install; it then compares the
 * current time with the install time plus the config's retrievalWait. The name and scope key
 * passed to the Job constructor are fixed in the static initializer.
 */
package app.tracking2;

import androidx.activity.result.d_2;

import context.JobContext;

import perf.jobs.model.JobDecision;
import perf.jobs.model.OverriddenDescriptors;

import jobs.Job;
import jobs.JobConstants;
import jobs.TrackerJobContext;

import scope.Scope2;
import scope.ScopeKey;

import scoping.ScopeFactory;

import session.InstallState;
import session.Session;

import util.TimeUtils;

public final class RetrievalTracker extends Job {

  public static final ScopeKey TRACKER_INFO;
  public static final String TRACKER_NAME;

  public RetrievalTracker() {
    super(TRACKER_NAME, TRACKER_INFO);
  }

  @Override
  public final OverriddenDescriptors createInitialResult(JobContext jobContext) {
    // The cast requires a TrackerJobContext; any other context type throws ClassCastException,
    // here and in checkExpiry.
    TrackerJobContext context = (TrackerJobContext) jobContext;
    return new OverriddenDescriptors(false);
  }

  @Override
  public final JobDecision checkExpiry(JobContext jobContext) {
    TrackerJobContext context = (TrackerJobContext) jobContext;
    // Both checks must pass before the config response and install time are read below.
    if (!((Session) context.session).getConfigState().isReceived()) {
      return JobDecision.pending();
    } else if (!((Session) context.session).getInstallState().isInstalled()) {
      return JobDecision.pending();
    } else {
      InstallState installState = ((Session) context.session).getInstallState();
      long installTimeMillis;
      // Reads the install time under the install state's lock, so code locking the same object
      // cannot change it mid-read.
      synchronized (installState) {
        installTimeMillis = installState.installTimeMillis;
      }

      long waitMillis = TimeUtils.toMillis(((Session) context.session).getConfigState().getResponse().config.retrievalWait);
      long readyTimeMillis = waitMillis + installTimeMillis;
      long now = System.currentTimeMillis();
      // Example: installed at 1,000 ms with a 500 ms wait gives a ready time of 1,500, so at 1,200
      // it asks to run again after about 300 ms, and once the time passes 1,500 it is done. The
      // delay uses a second clock reading, so it can come out slightly shorter.
      return now > readyTimeMillis ? JobDecision.done() : JobDecision.after(readyTimeMillis - System.currentTimeMillis());
    }
  }

  static {
    TRACKER_NAME = JobConstants.RETRIEVAL_JOB_ID;
    Scope2 scope = ScopeFactory.getInstance();
    String trackerName = TRACKER_NAME;
    TRACKER_INFO = d_2.scopeKey(scope, scope, "Tracker", trackerName);
  }
}
