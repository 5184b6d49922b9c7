package app.media;

import java.util.List;

/** Receives a job's progress and, for list jobs, its result. */
public interface ProgressListener {
    void update(double progress);

    void onResult(List<byte[]> result);
}
