package jobs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The ids of the tracker's jobs, and the ids of the jobs others wait for.
 */
public final class JobConstants {

    public static final String INIT_JOB = "JobInit";
    public static final String INSTALL_JOB = "JobInstall";
    public static final String PAYLOAD_QUEUE_A = "JobPayloadQueueEvents";
    public static final String PAYLOAD_QUEUE_B = "JobPayloadQueueUpdates";
    public static final String PAYLOAD_QUEUE_C = "JobPayloadQueueIdentityLinks";
    public static final String RETRIEVAL_JOB_ID = "JobRetrievedInstallAttributionWait";
    public static final String CHANGE_CHECK_JOB = "DependencyInstallChangeCheck";
    public static final String INTERVAL_CHECK_JOB = "DependencyIdentityLinkIntervalCheck";
    public static final String INSTALL_CHECK_JOB = "DependencyInstallCheck";
    public static final String CUSTOM_DEVICE_ID_JOB = "JobCustomDeviceIdentifiers";

    /** The job the payload queues wait for: the install must have been sent. */
    public static final String DEPENDENCY_ID = INSTALL_CHECK_JOB;
    public static final String QUEUE_DEPENDENCY = INSTALL_CHECK_JOB;
    /** Custom device identifiers wait for the init answer. */
    public static final String DEVICE_ID_DEPENDENCY = INIT_JOB;

    public static final List<String> ALL_JOBS = Collections.unmodifiableList(Arrays.asList(
            INIT_JOB, INSTALL_JOB, PAYLOAD_QUEUE_A, PAYLOAD_QUEUE_B, PAYLOAD_QUEUE_C, RETRIEVAL_JOB_ID,
            CHANGE_CHECK_JOB, INTERVAL_CHECK_JOB, INSTALL_CHECK_JOB, CUSTOM_DEVICE_ID_JOB));
    public static final List<String> JOB_IDS = ALL_JOBS;

    private JobConstants() {
    }
}
