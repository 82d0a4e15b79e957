package work;

import java.util.List;

/**
 * A job a host can schedule: its id and the ids of the jobs it waits for.
 */
public interface JobRequest {

    String getId();

    List<String> getDependencies();
}
